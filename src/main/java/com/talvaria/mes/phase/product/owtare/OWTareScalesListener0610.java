/*
 * Lets the base listener handle each scales property change first, then copies every non-null
 * displayString value into the tare model as its currently displayed tare.
 */
package com.talvaria.mes.phase.product.owtare;

import com.talvaria.mes.shared.product.wd.ScalesListener0610;

import java.beans.PropertyChangeEvent;

import javax.swing.JLabel;

/**
 * Listener to get the scales display strings
 */
public class OWTareScalesListener0610 extends ScalesListener0610
{
	private IOWTareModel0610 model;
	
	public OWTareScalesListener0610(JLabel theLabel, IOWTareModel0610 theModel)
	{
		super(theLabel);
		this.model = theModel;
	}
	
	@Override
    public void propertyChange(PropertyChangeEvent evt)
    {
		super.propertyChange(evt);
		
        if ("displayString".equals(evt.getPropertyName()))
        {
            // Null new values leave the model's last displayed tare unchanged.
            if (evt.getNewValue() != null)
            {
            	model.setCurrentDisplayedTare(getDisplayString(evt));
            }
        }
    }
}
