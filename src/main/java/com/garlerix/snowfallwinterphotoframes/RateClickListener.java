/*
 * Opens this app's store listing, built from the package name, as an ACTION_VIEW intent started by
 * MainActivity; the system picks the app that shows it.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateClickListener
    implements android.view.View.OnClickListener
{

    RateClickListener(MainActivity mainactivity)
    {
        mainActivity = mainactivity;
    }

    @Override
    public void onClick(View view)
    {
        Uri uri = Uri.parse("https://market.android.com/details?id=" + mainActivity.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        mainActivity.startActivity(intent);
    }

    private final MainActivity mainActivity;
}
