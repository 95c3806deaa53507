/*
 * Opens a news link as an ACTION_VIEW intent from MainActivity, reached through the callback
 * chain.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.content.Intent;
import android.net.Uri;

class OpenLinkTask
    implements Runnable
{

    OpenLinkTask(NewsLinkCallback newslinkcallback, String url)
    { 
        newsListener = newslinkcallback;
        this.url = url;
    }

    @Override
    public void run()
    {
        try
        {
            // The URL goes through trimChar with '\n' first. Any failure, such as no app to handle
            // the link, is silently dropped.
            Uri uri = Uri.parse(newsListener.newsCheck.mainActivity.trimChar(url, '\n'));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            newsListener.newsCheck.mainActivity.startActivity(intent);
        }
        catch(Exception exception) { }
    }

    final String url;
    final NewsLinkCallback newsListener;
}
