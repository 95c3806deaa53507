/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.garlerix.applist;

@SuppressWarnings("unused")
class NewsFeedBase
{
}
