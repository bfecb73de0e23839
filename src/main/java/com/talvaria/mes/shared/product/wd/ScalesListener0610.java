/*
 * Mirrors a scale's display string into a label: propertyChange reacts only to the displayString
 * property and writes the formatted text to the JLabel.
 */
package com.talvaria.mes.shared.product.wd;

import com.talvaria.mes.clientfw.pec.ifc.scalescontrol.JScalesControl;
import com.talvaria.scales.Scales;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JLabel;

public class ScalesListener0610 implements PropertyChangeListener {
    private final JLabel label;

    public ScalesListener0610(JLabel theLabel) {
        label = theLabel;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {

        if ("displayString".equals(evt.getPropertyName())) {
            label.setText(getDisplayString(evt));
        }
    }

    protected String getDisplayString(PropertyChangeEvent evt) {
        String value = (String) evt.getNewValue();
        // Events whose source is a Scales are formatted through JScalesControl; any other source
        // shows the raw new value.
        if (evt.getSource() instanceof Scales) {
            return JScalesControl.getDisplayString((Scales) evt.getSource(), value);
        }
        return value;
    }

}
