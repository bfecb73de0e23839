/*
 * Builds the Swing exception panel of the material identification phase and forwards user actions
 * to the IMatIdentEventListener0710 given at construction. When the model reports a warehouse
 * error, createUI shows only a panel for recording that error. Otherwise it stacks three panels:
 * undo an identification, identify manually, and force completion. The undo and manual panels each
 * keep their text field so the accessors and refreshView can read and clear them, and their
 * confirm buttons pass the current field text to the listener. When the model marks the phase
 * blocked, these panels are still built but are then disabled as a whole.
 */
package com.talvaria.mes.phase.product.materialidentification;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseExceptionPanelUI;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExceptionView0200;
import com.talvaria.mes.commons.shared.phase.mvc.PhaseViewHelper0200;
import com.talvaria.mes.shared0400.product.ui.basics.impl.PhaseSeparator;
import com.talvaria.mes.shared0400.product.ui.basics.impl.ProductPhaseColumnLayoutPanel;
import com.talvaria.mes.shared0400.product.ui.basics.util.ProductPhaseSwingHelper;

import java.awt.Component;
import java.awt.GridBagLayout;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * This class is used to build the exception view for material identification.
 */
public class MatIdentExceptionView0710 extends AbstractPhaseExceptionView0200<MatIdentModel0710> {

    private static final long serialVersionUID = 1L;
    /**
     * Base for component names: the panel becomes "recordWarehouseErrorLabelPanel" and its label
     * "recordWarehouseErrorLabelLabel".
     */
    private static final String RECORD_WAREHOUSE_ERROR_LABEL = "recordWarehouseErrorLabel";
    private static final String PANEL_RECORD_WAREHOUSE_ERROR_LABEL = RECORD_WAREHOUSE_ERROR_LABEL + "Panel";
    private static final String LABEL_RECORD_WAREHOUSE_ERROR_LABEL = RECORD_WAREHOUSE_ERROR_LABEL + "Label";

    /* +++++++++++++++++++++++++++++++++++++++++++++++++++++++++
     * member variables
     +++++++++++++++++++++++++++++++++++++++++++++++++++++++++ */
    private JTextField itemInputManual;
    /**
     * Both input fields are assigned only by createPanel, so they stay null when createUI takes
     * the warehouse-error branch. The accessors, the clear methods and refreshView expect the
     * normal panels to exist.
     */
    private JTextField itemInputUndo;
    /**
     * Receives every confirm-button action; being transient, it is not written when the view is
     * serialized.
     */
    private transient IMatIdentEventListener0710 eventListener;

    /** Enum used to provide the different base use cases for exceptions. */
    private enum ExceptionType {
        /**
         * controlName is appended to the input field's name and follows "button" in the confirm
         * button's name, e.g. "buttonUndo".
         */
        MANUAL("Manual"), UNDO("Undo");

        private String controlName;

        /**
         * Constructor that sets the name of the panel control related to the exception type.
         *
         * @param argControlName related name
         */
        private ExceptionType(final String argControlName) {
            this.controlName = argControlName;
        }
    }


    /**
     * Constructor.
     *
     * @param theModel is the model instance.
     * @param theListener is the registered event listener.
     */
    public MatIdentExceptionView0710(final MatIdentModel0710 theModel, final IMatIdentEventListener0710 theListener) {
        super(theModel);
        this.eventListener = theListener;
    }


    /*+++++++++++++++++++++++++++++++++++++++++++++++++++++++
     * accessors for the View-Model-Communication
     +++++++++++++++++++++++++++++++++++++++++++++++++++++++*/
    /**
     * Provide the identification number from the text field for manual identification.
     *
     * @return identification number
     */
    public String getItemIDForManualIdent() {
        return this.itemInputManual.getText();
    }

    /**
     * Clear the item input controller for manual identification.
     */
    public void clearManualInputField() {
        this.itemInputManual.setText("");
    }

    /**
     * Provide the identification number from the text field for undo identification.
     *
     * @return identification number
     */
    public String getItemIDForUndoIdent() {
        return this.itemInputUndo.getText();
    }

    /**
     * Clear the item input controller for undo identification.
     */
    public void clearUndoInputField() {
        this.itemInputUndo.setText("");
    }

    @Override
    public void createUI() {
        setOpaque(false);
        setEnabled(true);

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        // A warehouse error takes precedence: only the record panel is added, and neither the
        // other panels nor the blocking check follow.
        if (getModel().isBlockedByWarehouseError()) {
            this.add(createRecordWarehouseErrorPanel("recordWarehouseError"));
            return;
        }

        // On screen the panels appear as undo, then manual, then force completion, each followed
        // by a separator.
        this.add(createPanel(ExceptionType.UNDO));
        this.add(new PhaseSeparator());

        this.add(createPanel(ExceptionType.MANUAL));
        this.add(new PhaseSeparator());

        this.add(createForceCompletionPanel());
        this.add(new PhaseSeparator());
        
		// A blocked phase still shows all three panels, but the whole component tree of this view
		// is disabled.
		if (getModel().isPhaseBlocked()) {
			PhaseViewHelper0200.disableComponentTree(this);
		}
        
    }

    private ProductPhaseColumnLayoutPanel createPanel(final ExceptionType exception) {
        final ProductPhaseColumnLayoutPanel panel = new ProductPhaseColumnLayoutPanel(
            ProductPhaseColumnLayoutPanel.Layout.LAYOUT_TWO_1ST_WIDER_COLUMN, IPhaseExecutor.Status.ACTIVE);

        JPanel instructionLabelPanel = new JPanel(new GridBagLayout());
        String instruction = getInstruction(exception);

        // The label width is limited to the first column's width in the two-column layout.
        JLabel label = ProductPhaseSwingHelper.createJLabel(instruction,
            (ProductPhaseColumnLayoutPanel.Layout.LAYOUT_TWO_1ST_WIDER_COLUMN
                .getColumnWidth(ProductPhaseColumnLayoutPanel.Column.FIRST_COLUMN)));
        label.setVerticalAlignment(SwingConstants.TOP);
        instructionLabelPanel.add(label, ProductPhaseSwingHelper.createLabelWithTextFieldConstraints());
        panel.addToColumn(ProductPhaseColumnLayoutPanel.Column.FIRST_COLUMN, instructionLabelPanel, 1);

        JPanel inputPanel = new JPanel();
        inputPanel.setLayout(new GridBagLayout());

        // The same instruction text is passed when the touch field is created, and the field keeps
        // its helper-given name with controlName appended, e.g. ending in "Manual".
        JTextField inputField = ProductPhaseSwingHelper.createPhaseSwingAlphaNumericTouchField(
            IPhaseExecutor.Status.ACTIVE, instruction, SwingConstants.LEFT);
        inputField.setName(inputField.getName().concat(exception.controlName));
        inputPanel.add(inputField, ProductPhaseSwingHelper.createTextFieldConstraints());
        panel.addToColumn(ProductPhaseColumnLayoutPanel.Column.SECOND_COLUMN, inputPanel, 1);

        ConfirmButton confirmButton = panel.getConfirmButton();
        // The field is stored per type, and each button listener reads it at click time through
        // the accessor, so the listener gets the text present on confirm, not the text at
        // creation.
        switch (exception) {
            case MANUAL:
                this.itemInputManual = inputField;
                confirmButton.addActionListener(e -> {
                    this.eventListener.onManualIdent(getItemIDForManualIdent());
                });
                break;
            case UNDO:
                this.itemInputUndo = inputField;
                confirmButton.addActionListener(e -> {
                    this.eventListener.onUndoIdent(getItemIDForUndoIdent());
                });
                break;
            default:
                break;
        }
        confirmButton.setName("button" + exception.controlName);
        panel.setUI(new PhaseExceptionPanelUI(this));
        return panel;
    }

    private JPanel createRecordWarehouseErrorPanel(final String controlName) {
        final JPanel recordWarehouseErrorPanel = PhaseSwingHelper
            .createExceptionPanel(PhaseColumnLayout.Layout.LAYOUT_TWO_1ST_WIDER_COLUMN);
        recordWarehouseErrorPanel.setName(PANEL_RECORD_WAREHOUSE_ERROR_LABEL);
        recordWarehouseErrorPanel.setUI(new PhaseExceptionPanelUI(recordWarehouseErrorPanel));

        // The message label width is the sum of the three column widths.
        recordWarehouseErrorPanel.add(PhaseSwingHelper.createMultiLineLabel(
            I18nMessageUtility.getLocalizedMessage("PhaseProductMaterial0710", "RecordWarehouseError_Label"),
            PhaseColumnLayout.LEFT_COLUMN_WIDTH + PhaseColumnLayout.MIDDLE_COLUMN_WIDTH
                + PhaseColumnLayout.RIGHT_COLUMN_WIDTH,
            LABEL_RECORD_WAREHOUSE_ERROR_LABEL), PhaseColumnLayout.Column.FIRST_COLUMN);

        // The confirm button belongs to the layout, which is cast to PhaseColumnLayout; this
        // relies on createExceptionPanel installing that layout.
        final ConfirmButton confirmButton = ((PhaseColumnLayout) recordWarehouseErrorPanel.getLayout())
            .getConfirmButton();
        confirmButton.addActionListener(e -> this.eventListener.onWarehouseErrorRecordRequest());

        // With the argument passed by createUI, the name becomes "buttonrecordWarehouseError".
        confirmButton.setName("button" + controlName);

        return recordWarehouseErrorPanel;
    }

    private String getInstruction(final ExceptionType exception) {
        // When a warehouse application is available the LU-prefixed message keys are used, e.g.
        // "LUInstructionUndoIdent" instead of "InstructionUndoIdent".
        boolean warehauseApplicationAvailable = getModel().isWarehauseApplicationAvailable();
        // The empty fallback would only be returned for a type without a case; both current
        // constants have one.
        String panelInstruction = "";
        switch (exception) {
            case MANUAL:
                panelInstruction = I18nMessageUtility.getLocalizedMessage("PhaseProductIdentifyMaterial0710",
                    warehauseApplicationAvailable ? "LUInstructionManualIdent" : "InstructionManualIdent");
                break;
            case UNDO:
                panelInstruction = I18nMessageUtility.getLocalizedMessage("PhaseProductIdentifyMaterial0710",
                    warehauseApplicationAvailable ? "LUInstructionUndoIdent" : "InstructionUndoIdent");
                break;
            default:
                break;
        }
        return panelInstruction;
    }

    private Component createForceCompletionPanel() {
        final ProductPhaseColumnLayoutPanel panel = new ProductPhaseColumnLayoutPanel(
            ProductPhaseColumnLayoutPanel.Layout.LAYOUT_TWO_1ST_WIDER_COLUMN, IPhaseExecutor.Status.ACTIVE);

        JPanel instructionLabelPanel = new JPanel(new GridBagLayout());
        String instruction = I18nMessageUtility.getLocalizedMessage("PhaseProductIdentifyMaterial0710",
            "InstructionExceptionForceCompletion");

        JLabel label = ProductPhaseSwingHelper.createJLabel(instruction,
            (ProductPhaseColumnLayoutPanel.Layout.LAYOUT_TWO_1ST_WIDER_COLUMN
                .getColumnWidth(ProductPhaseColumnLayoutPanel.Column.FIRST_COLUMN)));
        label.setVerticalAlignment(SwingConstants.TOP);
        instructionLabelPanel.add(label, ProductPhaseSwingHelper.createLabelWithTextFieldConstraints());
        panel.addToColumn(ProductPhaseColumnLayoutPanel.Column.FIRST_COLUMN, instructionLabelPanel, 1);

        ConfirmButton confirmButton = panel.getConfirmButton();
        // Forcing completion sends no input text; only the listener callback is invoked.
        confirmButton.addActionListener(e -> {
            this.eventListener.onForceCompletion();
        });

        confirmButton.setName("buttonForceCompletion");
        panel.setUI(new PhaseExceptionPanelUI(this));
        return panel;
    }

    /**
     * This method refresh the view and clear the text field.
     */
    public void refreshView() {
    	// Clears both fields, the same as calling clearManualInputField and clearUndoInputField.
    	this.itemInputManual.setText("");
    	this.itemInputUndo.setText("");
    }

}
