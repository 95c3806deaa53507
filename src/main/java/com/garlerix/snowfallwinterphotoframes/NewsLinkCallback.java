/*
 * Posts each link the news view returns as an OpenLinkTask, through a Handler tied to the calling
 * thread's looper, which that thread must have.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.os.Handler;

import com.garlerix.applist.UrlCallback;

class NewsLinkCallback
    implements UrlCallback
{

    NewsLinkCallback(NewsCheckListener newscheck)
    { 
        newsCheck = newscheck;
    }

    @Override
    public void onResult(String url)
    {
        Handler handler = new Handler();
        handler.post(new OpenLinkTask(this, url));
    }

    final NewsCheckListener newsCheck;
}
