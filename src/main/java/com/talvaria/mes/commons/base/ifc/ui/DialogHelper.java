package com.talvaria.mes.commons.base.ifc.ui;

import com.datasweep.compatibility.ui.Form;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;

public class DialogHelper
{
	/**
	 * Show the given dialog as resizable dialog.
	 *
	 * @param dialogForm Dialog to show.
	 */
	public static void showAsResizableDialog(Form dialogForm)
	{
		showAsResizableDialog(dialogForm, null);
	}

	/**
	 * Show the given dialog as resizable dialog at a given position.
	 *
	 * @param dialogForm The dialog to show.
	 * @param position The position of the dialog or null.
	 */
	public static void showAsResizableDialog(Form dialogForm, Point position)
	{
		final KeyboardFocusManager kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager();

		// The listener is registered only for the duration of the showAsDialog call. Only a
		// JDialog that gains focus within that call is configured.
		final DialogWindowAdapter dialogWindowAdapter = new DialogWindowAdapter(position);
		kfm.addPropertyChangeListener("focusedWindow", dialogWindowAdapter);
		PCContext.getFunctions().showAsDialog(dialogForm);
		kfm.removePropertyChangeListener("focusedWindow", dialogWindowAdapter);
	}

	/**
	 * Concat the given names and set it
	 *
	 * @param component the component to name
	 * @param namePreFix first part of the name
	 * @param namePostFix second part of the name
	 */
	public static void setConcatedName(JComponent component, String namePreFix, String namePostFix)
	{
		StringBuilder tmpName = new StringBuilder();

		// A null or empty part is skipped. If both are empty, the component gets the name "".
		if (!StringUtils.isEmpty(namePreFix))
		{
			tmpName.append(namePreFix);
		}

		if (!StringUtils.isEmpty(namePostFix))
		{
			tmpName.append(namePostFix);
		}

		component.setName(tmpName.toString());
	}

	/**
	 * Request focus for the component later while the UI thread is processed.
	 * @param component the component
	 */
	public static void focusControlLater(final JComponent component)
	{
		if (component != null)
		{
			// Deferring to the event thread lets pending UI work finish before focus is requested.
			// A null component is ignored.
			SwingUtilities.invokeLater(new Runnable()
			{
				@Override
				public void run()
				{
					component.requestFocus();
				}
			});
		}
	}

	private static class DialogWindowAdapter implements PropertyChangeListener
	{
		private boolean alreadyCalled = false;
		private Point location = null;

		private DialogWindowAdapter(Point location)
		{
			this.location = location;
		}

		@Override
		public void propertyChange(PropertyChangeEvent evt)
		{
			// Only the first JDialog that gains focus is configured. Dialogs focused later in the
			// same call keep their settings.
			if (!alreadyCalled)
			{
				if (evt.getNewValue() instanceof JDialog)
				{
					configureDialog((JDialog) evt.getNewValue());
					alreadyCalled = true;
				}
			}
		}

		private void configureDialog(JDialog dialog)
		{
			dialog.setResizable(true);
			if (location != null)
			{
				dialog.setLocation(location);
			}
		}
	}
}
