/*
 * Builds the post-action panels of the material identification phase. getActionButtonTexts names
 * two actions, and createActionPanel, given the chosen index, lays out an instruction label in the
 * wider first column and a text field in the second. The column panel's confirm button passes the
 * field's text, read at click time, to the event listener, either as an additional identification
 * or as an undo. Whether the warehouse application is available decides which instruction texts
 * appear.
 */
package com.talvaria.mes.phase.product.materialidentification;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseExceptionPanelUI;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseActionView0200;
import com.talvaria.mes.shared0400.product.ui.basics.impl.ProductPhaseColumnLayoutPanel;
import com.talvaria.mes.shared0400.product.ui.basics.util.ProductPhaseSwingHelper;

import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Action view of the material identification phase with its two post actions: identify a sublot or
 * logistic unit additionally, and undo an identification.
 */
public class ActionView0710 extends AbstractPhaseActionView0200<MatIdentModel0710> {

    private static final long serialVersionUID = 1L;

    private static final String MSG_PACK = "PhaseProductIdentifyMaterial0710";

    /**
     * These values index into the list built by getActionButtonTexts, so the order of that list
     * must stay matched to them.
     */
    private static final int ACTION_ADDITIONAL_IDENT = 0;
    private static final int ACTION_UNDO_IDENT = 1;

    /**
     * Transient, so it is not serialized with the view; it receives the confirmed input of both
     * actions.
     */
    private final transient IMatIdentEventListener0710 eventListener;

    /**
     * Replaced each time createActionPanel runs; the confirm handlers read this field at click
     * time, so they see whichever text field was created last.
     */
    private JTextField itemInput;

    public ActionView0710(final MatIdentModel0710 theModel, final IMatIdentEventListener0710 theListener) {
        super(theModel);
        eventListener = theListener;
    }

    @Override
    protected void createActionPanel(final int actionIndex) {
        // The view itself becomes a vertical box that holds the single column panel added at the
        // end.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setOpaque(false);

        // When the warehouse application is available, the LU-prefixed message keys are used
        // instead of the plain ones for both actions.
        final boolean warehouseAvailable = getModel().isWarehauseApplicationAvailable();
        final String instruction;
        final String controlName;
        if (actionIndex == ACTION_ADDITIONAL_IDENT) {
            instruction = I18nMessageUtility.getLocalizedMessage(MSG_PACK,
                warehouseAvailable ? "LUInstructionManualIdent" : "InstructionManualIdent");
            controlName = "AdditionalIdent";
        } else if (actionIndex == ACTION_UNDO_IDENT) {
            instruction = I18nMessageUtility.getLocalizedMessage(MSG_PACK,
                warehouseAvailable ? "LUInstructionUndoIdent" : "InstructionUndoIdent");
            controlName = "UndoIdentAction";
        } else {
            // Any index other than the two defined ones fails here, before any component has been
            // added.
            throw new MESRuntimeException("unsupported actionIndex");
        }

        // The panel status is fixed to ACTIVE rather than taken from the model.
        final ProductPhaseColumnLayoutPanel panel = new ProductPhaseColumnLayoutPanel(
            ProductPhaseColumnLayoutPanel.Layout.LAYOUT_TWO_1ST_WIDER_COLUMN, IPhaseExecutor.Status.ACTIVE);

        final JPanel instructionLabelPanel = new JPanel(new GridBagLayout());
        // The label is limited to the width of the wider first column of the same layout, so long
        // instructions stay in that column.
        final JLabel label = ProductPhaseSwingHelper.createJLabel(instruction,
            ProductPhaseColumnLayoutPanel.Layout.LAYOUT_TWO_1ST_WIDER_COLUMN
                .getColumnWidth(ProductPhaseColumnLayoutPanel.Column.FIRST_COLUMN));
        label.setVerticalAlignment(SwingConstants.TOP);
        instructionLabelPanel.add(label, ProductPhaseSwingHelper.createLabelWithTextFieldConstraints());
        panel.addToColumn(ProductPhaseColumnLayoutPanel.Column.FIRST_COLUMN, instructionLabelPanel, 1);

        final JPanel inputPanel = new JPanel(new GridBagLayout());
        // The instruction text is handed to the text field as well as to the label.
        itemInput = ProductPhaseSwingHelper.createPhaseSwingAlphaNumericTouchField(IPhaseExecutor.Status.ACTIVE, instruction, SwingConstants.LEFT);
        // Appends the control name to the helper's default name, for example adding
        // AdditionalIdent, so the fields of the two actions get different names.
        itemInput.setName(itemInput.getName().concat(controlName));
        inputPanel.add(itemInput, ProductPhaseSwingHelper.createTextFieldConstraints());
        panel.addToColumn(ProductPhaseColumnLayoutPanel.Column.SECOND_COLUMN, inputPanel, 1);

        final ConfirmButton confirmButton = panel.getConfirmButton();
        // getText runs when the button fires, not when the panel is built, so the listener gets
        // what the user typed last.
        if (actionIndex == ACTION_ADDITIONAL_IDENT) {
            confirmButton.addActionListener(e -> eventListener.onAdditionalIdent(itemInput.getText()));
        } else {
            confirmButton.addActionListener(e -> eventListener.onUndoIdentAction(itemInput.getText()));
        }
        // Yields buttonAdditionalIdent or buttonUndoIdentAction, matching the suffix given to the
        // text field.
        confirmButton.setName("button" + controlName);
        panel.setUI(new PhaseExceptionPanelUI(this));
        add(panel);
    }

    @Override
    protected List<String> getActionButtonTexts() {
        // The list order defines the action indexes: the first entry is index 0 (additional
        // identification) and the second is index 1 (undo), as createActionPanel expects.
        final List<String> texts = new ArrayList<>();
        texts.add(I18nMessageUtility.getLocalizedMessage(MSG_PACK, "AdditionalIdentAction_Label"));
        texts.add(I18nMessageUtility.getLocalizedMessage(MSG_PACK, "UndoIdentAction_Label"));
        return texts;
    }
}
