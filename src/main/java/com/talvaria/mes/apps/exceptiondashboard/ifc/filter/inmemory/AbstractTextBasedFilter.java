package com.talvaria.mes.apps.exceptiondashboard.ifc.filter.inmemory;

import com.jidesoft.filter.AbstractFilter;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

/**
 * filter with modifiable input value
 *
 * Filter using this class gets the value to be compared using the method given by {@link #setMethodNameToCallInFilter(String)} as a parameter.
 *
 * @see #setStringToBeFiltered(String)
 * @see #setMethodNameToCallInFilter(String)
 *
 * @param <T> type of the values which are compared
 *
 */
public abstract class AbstractTextBasedFilter<T> extends AbstractFilter<T> {
    private static final long serialVersionUID = 1L;

    private String stringToBeFiltered;
    private String methodName;

    @SuppressWarnings("unchecked")
    @Override
    public boolean isValueFiltered(T value) {
        // A null or empty filter string lets every value through.
        if (!StringUtilsEx.isEmpty(stringToBeFiltered)) {
    		// The named method is called on each value, and its result must be a String. Any other
    		// return type fails at this cast.
    		String valueToBeFiltered = (String) ReflectionUtility.callMethod(value, methodName);
            // A value without text cannot contain the filter string, so it is hidden.
            if (valueToBeFiltered == null) {
                return true;
            }
            // Case-insensitive substring match. True means the value is filtered out.
            return ! StringUtilsEx.containsIgnoreCase(valueToBeFiltered, stringToBeFiltered);
        }
        return false;
    }

    /**
     * sets the string used in filtering. Must be set right before applying the filter
     *
     * @param string the string
     */
    public void setStringToBeFiltered(final String string) {
        stringToBeFiltered = string;
    }


    /**
     * sets the method name of the method called in filter
     *
     * @param theMethodName the method name
     */
    public void setMethodNameToCallInFilter(final String theMethodName) {
		methodName = theMethodName;
    }
}
