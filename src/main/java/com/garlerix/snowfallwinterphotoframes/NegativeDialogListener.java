/*
 * Cancel handler for the camera permission explanation dialog. It does nothing, so pressing it
 * only dismisses the dialog and no request is made.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.content.DialogInterface;

class NegativeDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    NegativeDialogListener(MainActivity mainactivity)
    {
        mainActivity = mainactivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }

    private final MainActivity mainActivity;
}
