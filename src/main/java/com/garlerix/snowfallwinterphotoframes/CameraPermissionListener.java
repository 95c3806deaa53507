/*
 * Makes opening the camera screen depend on the CAMERA runtime permission. With it granted, the
 * click starts CameraPreview. Otherwise it either asks the system at once or first shows an
 * explanation dialog, whose buttons are the two dialog listeners.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

class CameraPermissionListener
    implements android.view.View.OnClickListener
{

    CameraPermissionListener(MainActivity mainactivity)
    { 
        mainActivity = mainactivity;
    }

    @Override
    public void onClick(View view)
    {
    	
        if(android.support.v4.content.ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
        {
            // The rationale flag becomes true after an earlier refusal, so only repeat askers see
            // the explanation. Request code 0 matches the one PositiveDialogListener uses.
            if(!android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(mainActivity, Manifest.permission.CAMERA))
                android.support.v4.app.ActivityCompat.requestPermissions(mainActivity, new String[] {
                    Manifest.permission.CAMERA
                }, 0);
            else
                // refused before: say why, and ask again on OK
                new android.app.AlertDialog.Builder(mainActivity)
                    .setMessage(R.string.camera_permission_needed)
                    .setPositiveButton(R.string.ok, new PositiveDialogListener(mainActivity))
                    .setNegativeButton(R.string.cancel, new NegativeDialogListener(mainActivity))
                    .show();
        } else
        {
            Intent intent = new Intent(mainActivity, CameraPreview.class);
            
            mainActivity.startActivity(intent);
        }
    }

    private final MainActivity mainActivity;
}
