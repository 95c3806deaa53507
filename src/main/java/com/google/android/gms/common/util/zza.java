package com.google.android.gms.common.util;

import android.util.ArrayMap;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;

public class zza extends AbstractSet
{
    private final ArrayMap AJ;

    public zza()
    {
        AJ = new ArrayMap();
    }

    public zza(int i)
    {
        AJ = new ArrayMap(i);
    }

    public zza(Collection collection)
    {
        this(collection.size());
        addAll(collection);
    }

    public boolean add(Object obj)
    {
        if(AJ.containsKey(obj))
        {
            return false;
        } else
        {
            AJ.put(obj, obj);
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

    public boolean zza(zza other)
    {
        int i = size();
        AJ.putAll(other.AJ);
        return size() > i;
    }

    public void clear()
    {
        AJ.clear();
    }

    public boolean contains(Object obj)
    {
        return AJ.containsKey(obj);
    }

    public Iterator iterator()
    {
        return AJ.keySet().iterator();
    }

    public boolean remove(Object obj)
    {
        if(!AJ.containsKey(obj))
        {
            return false;
        } else
        {
            AJ.remove(obj);
            return true;
        }
    }

    public int size()
    {
        return AJ.size();
    }
}
