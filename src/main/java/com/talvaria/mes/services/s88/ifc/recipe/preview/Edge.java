/*
 * Holds a directed pair of integer step indices that cannot change after construction. Equality
 * and hashing use both ends, so edges work as set or map keys and [1,2] differs from [2,1].
 */
package com.talvaria.mes.services.s88.ifc.recipe.preview;

import com.datasweep.compatibility.client.ActivitySet;

import java.util.List;

/**
 * Simple edge object between two step indices.
 */
class Edge
{
    private final int from;
    private final int to;


    Edge(final int stepFrom, final int stepTo)
    {
        from = stepFrom;
        to = stepTo;
    }


    int getFrom()
    {
        return from;
    }


    int getTo()
    {
        return to;
    }


    /**
     * Looks up both indices in the given list and formats them as [from,to]; an index outside the
     * list makes get throw IndexOutOfBoundsException.
     */
    String asString(final List<ActivitySet> steps)
    {
        return String.format("[%s,%s]", steps.get(from), steps.get(to));
    }


    @Override
    public int hashCode()
    {
        // With from 2 and to 5 the hash is 31*(31*1+2)+5 = 1028.
        final int prime = 31;
        int result = 1;
        result = prime * result + from;
        result = prime * result + to;
        return result;
    }


    @Override
    public boolean equals(final Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        if (getClass() != obj.getClass())
        {
            return false;
        }
        Edge other = (Edge) obj;
        if (from != other.from)
        {
            return false;
        }
        if (to != other.to)
        {
            return false;
        }
        return true;
    }

}
