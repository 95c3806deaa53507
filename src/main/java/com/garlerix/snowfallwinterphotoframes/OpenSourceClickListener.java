/*
 * On click, shows an OpenSourceCreditDialog built on the about dialog's context, then dismisses
 * the about dialog.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.view.View;

class OpenSourceClickListener
    implements android.view.View.OnClickListener
{

    OpenSourceClickListener(AboutDialog aboutdialog)
    {
        dialog = aboutdialog;
    }

    @Override
    public void onClick(View view)
    {
        (new OpenSourceCreditDialog(dialog.context)).show();
        // Runs after show, once the context has been read from this dialog.
        dialog.dismiss();
    }

    final AboutDialog dialog;
}
