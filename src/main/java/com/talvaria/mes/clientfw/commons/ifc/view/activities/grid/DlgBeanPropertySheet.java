/*
 * Shows a modal dialog that binds the given object to a property sheet, with properties sorted and
 * descriptions visible. An OK button only hides the dialog. The object must be stored before
 * initForm runs because the binding happens there.
 */
package com.talvaria.mes.clientfw.commons.ifc.view.activities.grid;

import com.datasweep.plantops.property.BeanBinder;
import com.l2fprod.common.propertysheet.PropertySheetPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class DlgBeanPropertySheet extends JDialog {

    private static final long serialVersionUID = 4419812718997763075L;

    private Object value;

    private PropertySheetPanel propertySheet;
    private JButton bOk;

    public DlgBeanPropertySheet(Component parent, Object pValue) {
        // The owner is the parent if it is a Frame, otherwise its nearest Frame ancestor, which
        // may be null; true makes the dialog modal.
        super(parent instanceof Frame ? (Frame) parent : (Frame) SwingUtilities.getAncestorOfClass(Frame.class, parent),
                true);
        this.value = pValue;
        initForm();
    }

    private void initForm() {
        bOk = new JButton();
        bOk.setText("OK");
        bOk.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Hides the dialog without disposing it, so the dialog can be shown again.
                setVisible(false);
            }
        });

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        buttonPanel.add(bOk);

        propertySheet = new PropertySheetPanel();
        propertySheet.setSortingProperties(true);
        propertySheet.setDescriptionVisible(true);

        // Runs during construction, so value must already be assigned.
        new BeanBinder(propertySheet, null).bind(value);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(propertySheet, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        setTitle("Column descriptor");
        setSize(400, 300);
    }
}
