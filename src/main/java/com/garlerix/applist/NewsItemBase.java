/*
 * Declares an empty class visible only inside this package.
 */
package com.garlerix.applist;

class NewsItemBase
{
}
