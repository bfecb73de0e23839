/*
 * Creates touch input fields and their panel for phase screens, with editability tied to the phase
 * status. Only an ACTIVE status makes a field enabled and reachable by tab, and only then is its
 * tab index set and its focus marker added. The alphanumeric and numeric factories follow the same
 * steps and differ only in the field class they create.
 */
package com.talvaria.mes.apps.ebr.ifc.phase;

import com.datasweep.compatibility.ui.Panel;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor.Status;
import com.talvaria.mes.clientfw.commons.ifc.swing.CommonSwingHelper;
import com.talvaria.mes.clientfw.pec.ifc.view.AlphaNumericTouchField;
import com.talvaria.mes.clientfw.pec.ifc.view.NumericTouchField;
import com.talvaria.mes.clientfw.pec.ifc.view.TouchField;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class PhaseEditHelper {

    private PhaseEditHelper() {
    }

    /**
     * Inactive fields get no tab index and no focus marker, so keyboard focus passes over them.
     */
    public static TouchField createAlphaNumericEditField(final Status status) {
        final AlphaNumericTouchField editField = new AlphaNumericTouchField();
        editField.setEnabled(status == Status.ACTIVE);
        editField.setTabStop(status == Status.ACTIVE);
        editField.getInputField().setTabStop(status == Status.ACTIVE);
        if (status == Status.ACTIVE) {
            editField.setTabIndex(0);
            editField.getInputField().setTabIndex(0);
            configureTouchFieldFocusMarker(editField);
        }
        PhaseControlHelper.setTransparent(editField);

        return editField;
    }

    /**
     * Assumes the input field's native component is a JPanel whose first child is a JTextField;
     * any other layout fails at the casts with a ClassCastException.
     */
    public static void configureTouchFieldFocusMarker(final TouchField inputField) {
        final Component textField = ((JPanel) inputField.getInputField().getNativeComponent()).getComponent(0);
        CommonSwingHelper.configureTextFieldFocusMarker((JTextField) textField);

    }

    public static TouchField createNumericEditField(final Status status) {
        final NumericTouchField editField = new NumericTouchField();
        editField.setEnabled(status == Status.ACTIVE);
        editField.setTabStop(status == Status.ACTIVE);
        editField.getInputField().setTabStop(status == Status.ACTIVE);
        if (status == Status.ACTIVE) {
            editField.setTabIndex(0);
            editField.getInputField().setTabIndex(0);
            configureTouchFieldFocusMarker(editField);
        }
        PhaseControlHelper.setTransparent(editField);

        return editField;
    }

    /**
     * The 420x25 panel is meant to hold one edit field row and is made transparent like the other
     * phase panels.
     */
    public static Panel createEditPanel() {
        final Panel panel = new Panel();
        panel.setLayoutStyle(0);
        panel.setPreferredSize(new Dimension(420, 25));
        panel.setDock(5);
        panel.setBorderStyle(0);
        panel.setName("panelPhaseEdit");
        PhaseControlHelper.setTransparent(panel);

        return panel;
    }

}
