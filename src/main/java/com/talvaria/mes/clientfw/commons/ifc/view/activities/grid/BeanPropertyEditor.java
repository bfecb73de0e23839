/*
 * Edits a bean-valued property through a panel that shows the value's toString and a "..." button.
 * The button opens a property sheet dialog on a copy of the current value. The copy comes from the
 * bean's own public clone, a serialization round trip, or is the same object when neither applies.
 * After the dialog call returns, the edited value is stored only if it differs from the original
 * or the original was null, and every store also refreshes the label.
 */
package com.talvaria.mes.clientfw.commons.ifc.view.activities.grid;

import com.datasweep.plantops.property.editor.EditorSupport;
import com.talvaria.mes.clientfw.commons.ifc.layout.ComponentOrientationAwareJPanel;
import com.talvaria.operationalreporting.ByteArrayUtility;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * Property editor for redirecting a bean.
 * 
 *
 */
public class BeanPropertyEditor extends EditorSupport implements ActionListener {

    private JLabel lblLabel = new JLabel();
    private JButton button = new JButton("...");
    
    public BeanPropertyEditor() {
        super();
        
        button.setMargin(BUTTON_MARGIN);
        button.addActionListener(this);
        panel = new ComponentOrientationAwareJPanel();
        panel.setLayout(new BorderLayout());
        panel.add(lblLabel, BorderLayout.CENTER);
        panel.add(button, BorderLayout.EAST);
    }
    
    /**
     * An interface for beans which provide their own public clone.
     * 
     */
    public interface ICloneable extends Cloneable {
        /*
         * (non-Javadoc)
         * @see java.lang.Object#clone()
         */
        Object clone();
    }

    /*
     * (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent evt) {
        // Only button clicks are handled; events from other sources are ignored.
        final Object src = evt.getSource();
        if (!(src instanceof JButton)) {
            return;
        }
        
        Object aObject = getValue();
        // This starts as the original itself. If neither copy branch applies, the dialog edits the
        // live object and the equality check below sees no change.
        Object oValue = aObject;
        
        // Clone the object to have a backup.
        if (aObject instanceof ICloneable) {
            oValue = ((ICloneable) aObject).clone();
        } else if (aObject instanceof Serializable) {
            // Serialize the object and get its clone.
            try {
                byte[] serializedValue = ByteArrayUtility.objectToByteArray(aObject);
                oValue = ByteArrayUtility.byteArrayToObject(serializedValue);
            } catch (Exception e) {
                // If the serialization round trip fails, the editor falls back to editing the
                // original object.
                oValue = aObject;
            }
        }
        
        final Point p = ((JButton) src).getLocationOnScreen();
        // The dialog is placed 100 pixels left of and above the button's screen position.
        p.setLocation(p.getX() - 100, p.getY() - 100);
        final DlgBeanPropertySheet dlg = new DlgBeanPropertySheet(panel, oValue);
        dlg.setLocation(p);
        dlg.setVisible(true);
        lblLabel.invalidate();
        // The check compares the edited copy with the original. A copy whose class keeps
        // Object.equals counts as changed even when nothing was edited, so it replaces the
        // original.
        if (aObject == null || !aObject.equals(oValue)) {
            setValue(oValue);
        }
    }
    
    /*
     * (non-Javadoc)
     * @see com.datasweep.plantops.property.editor.EditorSupport#setValue(java.lang.Object)
     */
    @Override
    public void setValue(Object value) {
        // A null value clears the label instead of calling toString on null.
        if (value == null) {
            lblLabel.setText(null);
        } else {
            lblLabel.setText(value.toString());
        }
        super.setValue(value);
    }
}
