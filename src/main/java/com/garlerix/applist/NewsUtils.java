/*
 * Declares an empty public class that final prevents anyone from subclassing.
 */
package com.garlerix.applist;

public final class NewsUtils
{
}
