/*
 * Answers a confirm prompt from AdController. On yes, it opens the system uninstall screen for the
 * package named in adController.packageName. It then finishes MainActivity either way.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.content.Intent;
import android.net.Uri;

import com.ads.AdController;
import com.ads.ConfirmListener;

class UninstallListener
    implements ConfirmListener
{

    UninstallListener(MainActivity mainactivity, AdController adcontroller)
    {
        mainActivity = mainactivity;
        adController = adcontroller;
    }

    @Override
    public void onConfirm(boolean confirmed)
    {
        if(confirmed)
            try
            {
                // Launch errors are swallowed so that finish still runs after a failed start.
                Intent intent = new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", adController.packageName, null));
                mainActivity.startActivity(intent);
            }
            catch(Exception exception) { }
        mainActivity.finish();
    }

    final AdController adController;
    private final MainActivity mainActivity;
}
