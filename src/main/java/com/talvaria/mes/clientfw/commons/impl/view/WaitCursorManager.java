package com.talvaria.mes.clientfw.commons.impl.view;

import com.talvaria.mes.clientfw.commons.ifc.view.IWaitCursorManager;
import com.talvaria.mes.commons.base.ifc.utility.WaitCursorWithTextGlassPane;

import java.awt.Component;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Wait cursor support based on the glass pane of a component
 */
@Deprecated
public class WaitCursorManager implements IWaitCursorManager
{
	private static final Log LOGGER = LogFactory.getLog(WaitCursorManager.class);

	private WaitCursorWithTextGlassPane waitCursor = null;

	/**
	 * Sets the component used for the wait cursor/glass pane.
	 * @param component The component
	 * @param loadingText The text shown while the wait cursor is active
	 */
	public void setActiveComponent(final Component component, final String loadingText)
    {
		// The guard avoids building the message strings when debug logging is off.
		if (LOGGER.isDebugEnabled())
		{
			if (component != null)
			{
				LOGGER.debug("WaitCursorManager: Setting active component: " + component.getClass().getName() + ": " + component);
			}
			else
			{
				LOGGER.debug("WaitCursorManager: Setting active component: (null)");
			}
		}

		// Replacing the component while a wait cursor is active only logs an error; the old glass
		// pane is dropped either way.
		if (this.waitCursor != null)
		{
			if (this.waitCursor.isWaitCursorActive())
			{
				LOGGER.error("Setting PEC wait cursor component while a wait cursor is still active! " + component + "; " + this.waitCursor);
			}

			this.waitCursor = null;
		}

		// A null component leaves no wait cursor, so later start and stop calls do nothing.
		if (component != null)
		{
			this.waitCursor = new WaitCursorWithTextGlassPane(component, loadingText);
		}
    }

	/**
	 * Starts the wait cursor on the active component
	 */
	public synchronized void startWaitCursor()
	{
		LOGGER.debug("WaitCursorManager: startWaitCursor() -> start wait cursor");

		// Does nothing until a non-null component has been set.
		if (this.waitCursor != null)
		{
			this.waitCursor.begin();
		}
	}

	/**
	 * Stops the wait cursor
	 */
	public synchronized void stopWaitCursor()
	{
		LOGGER.debug("WaitCursorManager: stopWaitCursor() -> stop wait cursor");

		if (this.waitCursor != null)
		{
			this.waitCursor.end();
		}
    }
}
