package com.talvaria.mes.commons.base.ifc.utility;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Logs the behaviour of the global {@link java.awt.KeyboardFocusManager} using a
 * logging facility compliant to Apache Commons. The logging is only performed
 * if the {@link Log#isDebugEnabled()} method returns <code>true</code>.
 * Otherwise, nothing happens as fast as possible for performance reasons.
 */
public class LogFocusTracker implements PropertyChangeListener
{
	protected static final Log LOGGER = LogFactory.getLog(LogFocusTracker.class);

	@Override
	public void propertyChange(PropertyChangeEvent evt)
	{
		// Checking first avoids formatting when debug logging is off. Property names other than
		// the three below are ignored.
		if (LogFocusTracker.isActivated())
		{
			String propertyName = evt.getPropertyName();
			if ("focusOwner".equals(propertyName))
			{
				LOGGER.debug(String.format("<focus> focus owner changed: %s -> %s",
						getFromIdent(evt), getToIdent(evt)));
			}
			else if ("currentFocusCycleRoot".equals(propertyName))
			{
				LOGGER.debug(String.format("<focus> focus cycle root changed: %s -> %s",
						getFromIdent(evt), getToIdent(evt)));
			}
			else if ("defaultFocusTraversalPolicy".equals(propertyName))
			{
				// Both old and new policy must be non-null here, since getClass is called on each.
				String oldName = evt.getOldValue().getClass().getSimpleName();
				String newName = evt.getNewValue().getClass().getSimpleName();
				LOGGER.debug(String.format("<focus> default focus traversal policy changed: %s -> %s",
						oldName, newName));
			}
		}
	}

	/**
	 * Returns a flag whether logging must be performed or not
	 *
	 * @return {@code true} if logging needs to be performed; else {@code false}
	 */
	public static boolean isActivated()
	{
		return LOGGER.isDebugEnabled();
	}

	private String getToIdent(PropertyChangeEvent evt)
	{
		// Values that are not Components, including null, show as "-???-".
		return (evt.getNewValue() instanceof Component)
				? DebugUtils.getIdentOf((Component) evt.getNewValue())
				: "-???-";
	}

	private String getFromIdent(PropertyChangeEvent evt)
	{
		// Same rule as getToIdent, applied to the old value.
		return (evt.getOldValue() instanceof Component)
				? DebugUtils.getIdentOf((Component) evt.getOldValue())
				: "-???-";
	}
}
