/*
 * Scale listener that keeps the label updates of its base class and also stores each new non-null
 * display string in the tare model as the tare currently shown.
 */
package com.talvaria.mes.phase.product.wdtare;

import com.talvaria.mes.shared.product.wd.ScalesListener0610;

import java.beans.PropertyChangeEvent;

import javax.swing.JLabel;

/**
 * A ScalesListener that additionally updates the tare with every scale update.
 */
public class TareScalesListener0610
    extends ScalesListener0610
{

    /**
     * The listener writes the current displayed tare into this model.
     */
    private IWDTareModel0610 model;

    public TareScalesListener0610(JLabel theLabel, IWDTareModel0610 theModel)
    {
        super(theLabel);
        model = theModel;
    }

    /* (non-Javadoc)
     * @see com.talvaria.mes.shared.product.wd.ScalesListener0610#propertyChange(java.beans.PropertyChangeEvent) */
    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        // The base class handles the event first; the model update only adds to that.
        super.propertyChange(evt);
        // Only "displayString" events with a value update the model; null values are skipped.
        if ("displayString".equals(evt.getPropertyName()) && (evt.getNewValue() != null))
        {
            model.setCurrentDisplayedTare(getDisplayString(evt));
        }
    }

}
