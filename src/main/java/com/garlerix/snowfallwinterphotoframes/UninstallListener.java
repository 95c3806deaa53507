package com.garlerix.snowfallwinterphotoframes;

import android.content.Intent;
import android.net.Uri;

import com.ads.AdController;
import com.ads.ConfirmListener;

class UninstallListener
    implements ConfirmListener
{

    UninstallListener(MainActivity mainactivity, AdController adcontrollerinfo)
    {
        mainActivity = mainactivity;
        info = adcontrollerinfo;
    }

    @Override
    public void onConfirm(boolean flag)
    {
        if(flag)
            try
            {
                Intent intent = new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", info.packageName, null));
                mainActivity.startActivity(intent);
            }
            catch(Exception exception) { }
        mainActivity.finish();
    }

    final AdController info;
    private final MainActivity mainActivity;
}
