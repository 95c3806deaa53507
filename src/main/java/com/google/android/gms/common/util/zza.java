package com.google.android.gms.common.util;

import android.support.v4.d.a_2;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;

public class zza extends AbstractSet
{
    private final a_2 AJ;

    public zza()
    {
        AJ = new a_2();
    }

    public zza(int i)
    {
        AJ = new a_2(i);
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
        AJ.a(other.AJ);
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
