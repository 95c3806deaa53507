/*
 * OK handler for the camera explanation dialog: asks the system again for the CAMERA permission,
 * using the same request code 0 that CameraPermissionListener uses for its direct request.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.Manifest;
import android.content.DialogInterface;

class PositiveDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    PositiveDialogListener(MainActivity mainactivity)
    {
        mainActivity = mainactivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        android.support.v4.app.ActivityCompat.requestPermissions(mainActivity, new String[] {
            Manifest.permission.CAMERA
        }, 0);
    }

    private final MainActivity mainActivity;
}
