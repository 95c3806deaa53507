package com.garlerix.snowfallwinterphotoframes;

import android.content.DialogInterface;

class PositiveDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    PositiveDialogListener(MainActivity mainactivity)
    {
        mainActivity = mainactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
    }

    private final MainActivity mainActivity;
}
