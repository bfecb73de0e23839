/*
 * Wraps a Keyed object for UI lists, showing its name and ordering by it. Equality and hash code
 * follow the wrapped object, while ordering follows the display text, so two distinct objects with
 * the same name compare as 0.
 */
package com.talvaria.mes.clientfw.commons.ifc.helper;

import com.datasweep.compatibility.client.Keyed;

import java.util.Objects;

import org.apache.commons.lang3.ObjectUtils;

public class UIWrapperForKeyed < K extends Keyed> implements Comparable<UIWrapperForKeyed<K>>
{

    private final K object;

    public UIWrapperForKeyed( final K wrappedObject )
    {
        object = wrappedObject;
    }

    public K getObject()
    {
        return object;
    }


    public String getObjectName()
    {
        return object != null ? object.getName() : null;
    }


    public String getDisplayString()
    {
        // An empty wrapper shows a single space rather than null, unlike getObjectName.
        return object != null ? object.getName() : " ";
    }


    @Override
    public int compareTo( final UIWrapperForKeyed<K> other )
    {
        // Null wrapped objects sort first, and two empty wrappers compare equal through this
        // identity check.
        if ( this.object == other.object )
        {
            return 0;
        }
        if ( this.object == null )
        {
            return -1;
        }
        if ( other.object == null )
        {
            return 1;
        }

        // ObjectUtils.compare also places a null name before any non-null name.
        return ObjectUtils.compare( this.getDisplayString(), other.getDisplayString() );
    }


    @Override
    public final String toString()
    {
        return getDisplayString();
    }


    @Override
    public int hashCode()
    {
        return object == null ? 0 : object.hashCode();
    }


    @Override
    public boolean equals( final Object obj )
    {
        if ( this == obj )
        {
            return true;
        }

        if ( obj == null || getClass() != obj.getClass() )
        {
            return false;
        }

        @SuppressWarnings( "unchecked" )
        final UIWrapperForKeyed<K> other = (UIWrapperForKeyed<K>) obj;
        return Objects.equals( this.object, other.object );
    }
}
