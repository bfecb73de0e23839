/*
 * Makes a button's text bold while the mouse is over it and plain again when the mouse leaves,
 * with the button's rollover effect switched off. One shared mouse listener serves every
 * registered button. A shared property listener turns rollover off again whenever it is set back
 * to true.
 */
package com.talvaria.mes.clientfw.commons.ifc.helper;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;

public class ChangeFontMouseListener implements MouseListener
{
	private static ChangeFontMouseListener changeFontInstance = new ChangeFontMouseListener();

	private static ResetRolloverEnabledListener resetRollOverEnabledInstance = new ResetRolloverEnabledListener();

	private void toggleFont(Component comp, boolean isHover)
	{
		// Components other than JButton are ignored. deriveFont keeps the current family and size
		// and changes only the style.
		if (comp instanceof JButton)
		{
			JButton btn = (JButton)comp;
			Font currentFont = btn.getFont();

			btn.setFont(currentFont.deriveFont(isHover ? Font.BOLD : Font.PLAIN));
		}
	}

	@Override
	public void mouseClicked(MouseEvent e)
	{
		// nothing to do...
	}

	@Override
	public void mousePressed(MouseEvent e)
	{
		// nothing to do...
	}

	@Override
	public void mouseReleased(MouseEvent e)
	{
		// nothing to do...
	}

	@Override
	public void mouseEntered(MouseEvent e)
	{
		toggleFont(e.getComponent(), true);
	}

	@Override
	public void mouseExited(MouseEvent e)
	{
		toggleFont(e.getComponent(), false);
	}

	public static void addChangeFontListener(JButton theButton)
	{
		// Rollover is disabled first, and the listener registered next disables it again on any
		// later change to true. This keeps the font change as the only hover effect.
		theButton.setRolloverEnabled(false);
		theButton.addPropertyChangeListener("rolloverEnabled", resetRollOverEnabledInstance);
		theButton.addMouseListener(changeFontInstance);
	}

	private static class ResetRolloverEnabledListener implements PropertyChangeListener
	{
		@Override
		public void propertyChange(PropertyChangeEvent evt)
		{
			Object srcObj = evt.getSource();
			Object newValue = evt.getNewValue();
			if (srcObj instanceof JButton && newValue instanceof Boolean)
			{
				JButton b = (JButton)evt.getSource();
				boolean newEnabled = (Boolean)evt.getNewValue();
				// A change to false needs no action, and setting false here does not fire another
				// true event.
				if (newEnabled)
				{
					b.setRolloverEnabled(false);
				}
			}
		}
	}
}
