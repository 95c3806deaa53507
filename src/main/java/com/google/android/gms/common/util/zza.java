/*
 * Implements a Set on top of an ArrayMap, storing each element as both key and value so
 * membership, removal and iteration all go through the map's keys.
 */
package com.google.android.gms.common.util;

import android.util.ArrayMap;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;

public class zza extends AbstractSet
{
    private final ArrayMap map;

    public zza()
    {
        map = new ArrayMap();
    }

    public zza(int capacity)
    {
        map = new ArrayMap(capacity);
    }

    public zza(Collection collection)
    {
        this(collection.size());
        addAll(collection);
    }

    /**
     * A duplicate leaves the stored element in place and returns false.
     */
    public boolean add(Object obj)
    {
        if(map.containsKey(obj))
        {
            return false;
        } else
        {
            map.put(obj, obj);
            return true;
        }
    }

    public boolean addAll(Collection collection)
    {
        if(collection instanceof zza)
            return zza((zza)collection);
        else
            return super.addAll(collection);
    }

    /**
     * Bulk-adds another set through putAll and reports a change by comparing sizes: {a,b} merged
     * with {b,c} grows from 2 to 3, so it returns true.
     */
    public boolean zza(zza other)
    {
        int i = size();
        map.putAll(other.map);
        return size() > i;
    }

    public void clear()
    {
        map.clear();
    }

    public boolean contains(Object obj)
    {
        return map.containsKey(obj);
    }

    public Iterator iterator()
    {
        return map.keySet().iterator();
    }

    public boolean remove(Object obj)
    {
        if(!map.containsKey(obj))
        {
            return false;
        } else
        {
            map.remove(obj);
            return true;
        }
    }

    public int size()
    {
        return map.size();
    }
}
