package com.talvaria.mes.apps.order.impl.datahandler;

import java.util.Comparator;

/**
 * Base class for comparing objects(by identifier):<br>
 * - two objects with initialized identifiers<br>
 * - all other
 *
 */
public abstract class IdentifierComparator implements Comparator {

	/**
     * Flag for that case, when each value of a pair compared object
     * is not null.
     */
    static final int NO_NULL_VALUES = 2;
    
    /**
     * Check for every value object (<code>object1</code> & <code>object2</code>)
     * if they are null.
     * 
     * @param object1 first object
     * @param object2 second object
     * @return <code>NO_NULL_VALUES</code> or 0, -1 or 1 depending
     *  	on which values are null
     */
    protected int checkNullValues(final Object object1, final Object object2) {
        // NO_NULL_VALUES (2) lies outside -1..1, so a caller can tell "both non-null" apart from a
        // decided result.
        int ret = NO_NULL_VALUES;
        if ((object1 == null) && (object2 == null)) 
            ret = 0;
        else if ((object1 == null) && (object2 != null)) 
            ret = -1;
        else if ((object1 != null) && (object2 == null)) 
            ret = 1;
        return ret;
    }
    
    /**
     * Returns identifier of object - without null for identifier
     * @param object the object to get the identifier for
     * @return identifier of object
     */
    protected abstract String getIdentifier(Object object);
    
    /**
     * 
     * {@inheritDoc}
     */
	public int compare(Object arg0, Object arg1) {
        // Nulls sort first: null against non-null gives -1, and two nulls are equal.
        int compRet = checkNullValues(arg0, arg1);
        if (compRet == NO_NULL_VALUES) {
            String first = getIdentifier(arg0);
            String second = getIdentifier(arg1);
            // Null identifiers are ordered the same way before any string comparison, so compareTo
            // never sees a null.
            compRet = checkNullValues(first, second);
            if (compRet == NO_NULL_VALUES)
                compRet = first.compareTo(second);
        }
        return compRet;
	}

}
