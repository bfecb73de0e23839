package com.talvaria.mes.commons.base.ifc.comparators;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * A comparator for comparing ATRow objects based on their modification time.<br>
 * <br>
 * <b><u>Note:</u></b> {@link java.io.Serializable Serialization} is not
 * supported.
 * 
 */
@SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", justification = "serializablity not supported")
public class ATRowObjectModificationTimeComparator extends
        AbstractObjectComparator<IMESATObject, Time> {

    //----------------------------------------------------------------------
    // CONSTRUCTORS
    //----------------------------------------------------------------------

    /**
     * Creates a new instance of ATRowObjectModificationTimeComparator.
     */
    public ATRowObjectModificationTimeComparator() {
    }

    //----------------------------------------------------------------------
    // PROTECTED METHODS
    //----------------------------------------------------------------------

    /**
     * <i>{@inheritDoc}</i>
     */
    @Override
    protected Time getValue(final IMESATObject obj) {
        // The sort key is the row's last modified time, and a null row throws here. How the
        // returned Time values, including null times, are ordered is left to
        // AbstractObjectComparator.
        return obj.getLastModifiedTime();
    }
}
