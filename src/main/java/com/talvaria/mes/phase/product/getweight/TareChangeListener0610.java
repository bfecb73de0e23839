/*
 * Keeps a Swing label or text field showing the current tare in step with model property changes.
 * Each event is handled later on the event dispatch thread. Both tare properties rewrite the text,
 * and a tare-type change can disable the component.
 */
package com.talvaria.mes.phase.product.getweight;

import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.phase.product.getweight.enums.GetWeightPropertyEnum0610;
import com.talvaria.mes.services.order.ifc.EnumTareType;
import com.talvaria.mes.shared.product.wd.WDHelper0610;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Objects;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class TareChangeListener0610 implements PropertyChangeListener
{

	/**
	 * This is always a JLabel or a JTextField, because the constructor rejects anything else,
	 * including null.
	 */
	private final JComponent jComponent;

	public TareChangeListener0610(final JComponent component)
	{
		assertComponentType(component);
		this.jComponent = component;
	}

	private void assertComponentType(final JComponent component)
	{
		if (component == null)
		{
			throw new IllegalArgumentException("Component must not be null");
		}
		if (!(component instanceof JLabel) && !(component instanceof JTextField))
		{
			throw new IllegalArgumentException("Class: " + component.getClass().getSimpleName() +
					" is not supported. Only JLabel and JTextField are supported");
		}
	}

	@Override
	public void propertyChange(final PropertyChangeEvent evt)
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				String propertyName = evt.getPropertyName();
				// Both tare properties render the same way; a null new value is passed through to
				// toDisplayString.
				if (GetWeightPropertyEnum0610.TARE.name().equals(propertyName) || GetWeightPropertyEnum0610.OVERRIDE_DEFAULT_TARE.name().equals(propertyName))
				{
					setTareValue((IMeasuredValue) evt.getNewValue());
				}
				else if(GetWeightPropertyEnum0610.TARE_TYPE.name().equals(propertyName))
				{
					IMESChoiceElement newValue = (IMESChoiceElement)evt.getNewValue();
					// This step can only ever disable the component: an enabled component becomes
					// disabled when the new type is OFFLINE, and a disabled one stays disabled
					// whatever the type.
					boolean enabled = getComponent().isEnabled();
					getComponent().setEnabled(enabled && !Objects.equals(EnumTareType.OFFLINE, newValue));
				}
			}

			private void setTareValue(final IMeasuredValue tareValue)
			{
				if (jComponent instanceof JLabel)
				{
					String s = WDHelper0610.toDisplayString(tareValue);
					((JLabel) jComponent).setText(s);
				}
				else if (jComponent instanceof JTextField)
				{
					// The text field shows the value after MeasuredValueUtilities.createScalar,
					// while the label formats the measured value directly.
					String s = WDHelper0610.toDisplayString(tareValue != null ? 
							MeasuredValueUtilities.createScalar(tareValue) : null);
					((JTextField) jComponent).setText(s);
				}
				else
				{
					throw new IllegalArgumentException("Class: " + jComponent.getClass().getSimpleName() +
							" is not supported");
				}
			}

		});
	}

	protected JComponent getComponent()
	{
		return jComponent;
	}
}
