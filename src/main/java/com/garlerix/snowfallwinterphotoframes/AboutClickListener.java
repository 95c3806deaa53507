/*
 * Each click on the attached view creates and shows a new AboutDialog for the held MainActivity.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.view.View;

class AboutClickListener
    implements android.view.View.OnClickListener
{

    AboutClickListener(MainActivity mainactivity)
    {
        mainActivity = mainactivity;
    }

    @Override
    public void onClick(View view)
    {
        (new AboutDialog(mainActivity)).show();
    }

    private final MainActivity mainActivity;
}
