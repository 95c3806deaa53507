/*
 * Declares a one-method callback through which an implementer receives a single URL string.
 */
package com.garlerix.applist;

public interface UrlCallback {
    public void onResult(String url);
}
