/*
 * Handles a loaded news feed entry. It drops null or already-seen news and requires the target to
 * be ALL or FREE. It then records the news id in default shared preferences. It shows the news
 * through ImageLoader only when this app's versionCode lies within the entry's min–max range.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.garlerix.applist.AppListCallback;
import com.garlerix.applist.AppListResponse;
import com.garlerix.applist.ImageLoader;

class NewsCheckListener
    implements AppListCallback
{

    NewsCheckListener(MainActivity mainactivity)
    { 
        mainActivity = mainactivity;
    }

    @Override
    public void onFeedLoaded(AppListResponse response)
    {
        if(response == null)
        	
            return;
        // skip news that was already shown
        if(mainActivity.lastNewsNo != null && mainActivity.lastNewsNo.equals(response.newsId))
           
        	return; 
        String targetPackages = mainActivity.trimChar(response.targetPackages, '\n');
        if(!targetPackages.equals("ALL") && !targetPackages.equals("FREE"))
        {
            // Other targets only toast and do not save the id, so the same entry is checked again
            // on each load.
            Toast.makeText(mainActivity, "NONE TARGET PKG NEWS", Toast.LENGTH_SHORT).show();
        } else
        {
            // If a lookup or parse throws, the values not yet set keep these defaults; an empty
            // bound also stays 0.
            int version = 1;
            int maxVersion = 0;
            int minVersion = 0;
            try
            {
                PackageInfo info = mainActivity.getPackageManager().getPackageInfo(mainActivity.getPackageName(), 0);
                version = info.versionCode;
                if(!response.maxVersionCode.isEmpty())
                    maxVersion = Integer.parseInt(mainActivity.trimChar(response.maxVersionCode, '\n'));
                if(!response.minVersionCode.isEmpty())
                    minVersion = Integer.parseInt(mainActivity.trimChar(response.minVersionCode, '\n'));
            }
            catch(Exception exception) { }
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mainActivity).edit();
            // Saved before the range check, so an out-of-range entry is recorded as well.
            editor.putString("LastSuitCamNewsNo", response.newsId);
            editor.commit();
            // The range is inclusive: with min 10 and max 12, versionCodes 10 to 12 show the news
            // and 13 only logs.
            if(version <= maxVersion && version >= minVersion)
            {
                (new ImageLoader(mainActivity, response, new NewsLinkCallback(this))).show();
            } else
            {
                Log.d("NEWS", "Not an affected version.");
            }
        }
    }

    final MainActivity mainActivity;
}
