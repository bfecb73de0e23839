package com.talvaria.mes.commons.base.ifc.utility;

import com.datasweep.client.event.KeyedStatusListener;
import com.datasweep.compatibility.client.Keyed;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Lets callers pass any object. Listener calls reach only Keyed objects; anything else is ignored
 * and at most logged.
 */
public final class KeyedStatusUtility
{
	private static final Log LOGGER = LogFactory.getLog(KeyedStatusUtility.class);

    /**
     * Check if an (unchecked) object is a subclass of Keyed
     * @param beanToWatch
     * @return true if object is a Keyed subclass, false otherwise
     */
    public static boolean checkKeyed(Object beanToWatch)
    {
		if (beanToWatch instanceof Keyed)
			return true;
		else
		{
			// null is treated as not Keyed and is not logged.
			if (beanToWatch != null && LOGGER.isInfoEnabled())
				// only logged, no exception is thrown
				LOGGER.info("Attention! Object " + beanToWatch + " of class " + beanToWatch.getClass().getSimpleName() + " is no subclass of 'Keyed'.");
			return false;
		}
    }

    /**
     * Add keyed status listener to object with safe type check
     * @param beanToWatch
     * @param keyedStatusListener
     */
    public static void addKeyedStatusListener(Object beanToWatch, KeyedStatusListener keyedStatusListener)
    {
		if (KeyedStatusUtility.checkKeyed(beanToWatch))
		{
			((Keyed)beanToWatch).addKeyedStatusListener(keyedStatusListener);
		}
    }

    /**
     * Remove keyed status listener from object with safe type check
     * @param beanToWatch
     * @param keyedStatusListener
     */
    public static void removeKeyedStatusListener(Object beanToWatch, KeyedStatusListener keyedStatusListener)
    {
		if (KeyedStatusUtility.checkKeyed(beanToWatch))
		{
			((Keyed)beanToWatch).removeKeyedStatusListener(keyedStatusListener);
		}
    }

    /**
     * Move keyed status listener from the last object to the next object
     * @param lastObject
     * @param nextObject
     * @param keyedStatusListener
     */
    public static void moveKeyedStatusListener(Object lastObject, Object nextObject, KeyedStatusListener keyedStatusListener)
    {
		// Removing before adding leaves the listener registered when both arguments are the same
		// object. Either step is skipped on its own for null or non-Keyed input.
		KeyedStatusUtility.removeKeyedStatusListener(lastObject, keyedStatusListener);
		KeyedStatusUtility.addKeyedStatusListener(nextObject, keyedStatusListener);
    }

}
