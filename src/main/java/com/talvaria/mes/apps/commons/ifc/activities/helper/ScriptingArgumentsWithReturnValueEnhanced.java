package com.talvaria.mes.apps.commons.ifc.activities.helper;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import org.apache.commons.lang3.ClassUtils;

/**
 * Same as ScriptingArgumentsEnhanced with an additional return value.
 */
@SuppressFBWarnings(value = "EQ_DOESNT_OVERRIDE_EQUALS", 
					justification = "no significant information in this subclass")
public class ScriptingArgumentsWithReturnValueEnhanced extends ScriptingArgumentsEnhanced 
{
	/**
	 * serial version uid.
	 */
	private static final long serialVersionUID = 1L;

	/**
     * The return value of the corresponding method
     */
    private String returnValue;

    /**
     * The return value of the corresponding method
     */
    public Class<?> getReturnValue()
    {
        try
        {
            // The return value is kept as a class name; primitive names such as "int" are found too.
            // If it was never set, getClass throws NullPointerException rather than the
            // IllegalArgumentException below.
            return ClassUtils.getClass(ScriptingArgumentsWithReturnValueEnhanced.class.getClassLoader(), returnValue);
        }
        catch (ClassNotFoundException e)
        {
            throw new IllegalArgumentException("Invalid return value: " + returnValue);
        }
    }

    public void setReturnValue(Class<?> returnValue)
    {
        // Only the class name is kept. A null argument throws NullPointerException.
        this.returnValue = returnValue.getName();
    }

    /**
     * String representation of the argument list
     */
    @Override
    public String toString()
    {
        // The simple return type name is put in front of the item count, e.g. "String:2 items
        // configured". This throws when no return value is set.
        return this.getReturnValue().getSimpleName() + ":" + super.toString();
    }
}
