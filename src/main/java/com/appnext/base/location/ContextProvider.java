package com.appnext.base.location;

import android.content.Context;

/**
 * Holds the context the location tracker works in; its caller hands it in.
 */
public class ContextProvider {

    private static Context context;

    public static void setContext(Context c) {
        context = c.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
