package com.talvaria.mes.shared.product.wd;

import com.talvaria.mes.clientfw.pec.ifc.scalescontrol.JScalesControl;
import com.talvaria.scales.Scales;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JLabel;

/**
 * Helper class for weigh scales.
 * 
 */
public class ScalesListener0500 implements PropertyChangeListener
{
    private final JLabel label;

    /**
     * Creates an instance
     * 
     * @param label
     *            - label to show in display
     */
    public ScalesListener0500(JLabel label)
    {
        this.label = label;
    }

    /**
     * Only processes "displayString" events. Changes the label text to the display string determined by
     * {@link #getDisplayString(PropertyChangeEvent)}.
     * 
     * @param evt
     *            - the property change event
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        if ("displayString".equals(evt.getPropertyName()))
        {
            // Other property names are ignored, so the label only ever shows display strings.
            label.setText(getDisplayString(evt));
            // requestFocus(true) asks for temporary focus.
            label.requestFocus(true);
        }
    }

    /**
     * Determines the string to display to the user, according to the new weight state of specified scales.
     * 
     */
    protected String getDisplayString(PropertyChangeEvent evt)
    {
        // Any non-String new value fails here with a ClassCastException.
        String evtNewValue = (String) evt.getNewValue();

        if (evt.getSource() instanceof Scales)
        {
            return JScalesControl.getDisplayString((Scales) evt.getSource(), evtNewValue);
        }

        // Sources other than Scales show the raw new value unchanged.
        return evtNewValue;
    }

}
