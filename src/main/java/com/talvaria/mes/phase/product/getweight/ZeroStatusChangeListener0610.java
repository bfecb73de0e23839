/*
 * Shows the zero status in a label, updating it on the event dispatch thread from each property
 * change it receives; a null value shows the Unknown status text.
 */
package com.talvaria.mes.phase.product.getweight;

import com.talvaria.mes.phase.product.getweight.enums.ZeroStatusEnum0610;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

public class ZeroStatusChangeListener0610 implements PropertyChangeListener
{

	private final JLabel label;

	public ZeroStatusChangeListener0610(final JLabel aLabel)
	{
		this.label = aLabel;
	}

	@Override
	public void propertyChange(final PropertyChangeEvent evt)
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				// The property name is not checked, so every event reaching this listener must
				// carry a ZeroStatusEnum0610 value, or the cast fails.
				ZeroStatusEnum0610 newValue = (ZeroStatusEnum0610) evt.getNewValue();
				String s = newValue != null ? newValue.getLocalizedString() : ZeroStatusEnum0610.Unknown.getLocalizedString();
				label.setText(s);
			}
		});
	}

}
