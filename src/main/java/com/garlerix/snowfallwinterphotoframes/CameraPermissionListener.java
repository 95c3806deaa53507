package com.garlerix.snowfallwinterphotoframes;

import android.content.Intent;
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
    	
        if(android.support.v4.content.ContextCompat.checkSelfPermission(mainActivity, "android.permission.CAMERA") != 0)
        {
            if(!android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(mainActivity, "android.permission.CAMERA"))
                android.support.v4.app.ActivityCompat.requestPermissions(mainActivity, new String[] {
                    "android.permission.CAMERA"
                }, 0);
        } else
        {
            Intent intent = new Intent(mainActivity, CameraPreview.class);
            
            mainActivity.startActivity(intent);
        }
    }

    private final MainActivity mainActivity;
}
