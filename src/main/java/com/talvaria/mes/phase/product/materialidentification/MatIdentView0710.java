/*
 * Lays out the main screen of the material identification phase from top to bottom: a grid of the
 * model's material rows, a barcode field with Identify and Refresh buttons, the result toggle
 * buttons and the confirm panel. Every button only forwards to the IMatIdentEventListener0710, and
 * the result buttons also enable confirm. The public methods refill the grid from the model's
 * list, clear the input, and lock or force the result choice. createUI must build the panels
 * before refreshView can fill them.
 */
package com.talvaria.mes.phase.product.materialidentification;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseMainView0200;
import com.talvaria.mes.shared.product.material.AbstractMaterialDAO0710;
import com.talvaria.mes.shared.product.material.IdentifiedMaterialDAO0710;
import com.talvaria.mes.shared.product.material.PhaseResult0710;
import com.talvaria.mes.shared0400.product.ui.basics.impl.ColumnInfo;
import com.talvaria.mes.shared0400.product.ui.basics.impl.PhaseStandardGrid;
import com.talvaria.mes.shared0400.product.ui.basics.util.ProductPhaseSwingHelper;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

/**
 * Main view of the material identification phase: the grid of the input materials with their
 * identified sublots, the barcode input for identification, the Done, Stop and Continue buttons
 * and the confirm button.
 */
public class MatIdentView0710 extends AbstractPhaseMainView0200<MatIdentModel0710> {

    private static final long serialVersionUID = 1L;

    private static final String MSG_PACK = "PhaseProductIdentifyMaterial0710";

    /**
     * Transient, so it is not serialized with the view; every button handler goes through it.
     */
    private final transient IMatIdentEventListener0710 eventListener;

    private PhaseStandardGrid materialGrid;
    private JTextField inputField;
    private JToggleButton doneButton;
    private JToggleButton stopButton;
    private JToggleButton continueButton;
    /**
     * Grouping the result toggles allows at most one to be selected; clearing the group leaves
     * none selected.
     */
    private final ButtonGroup resultButtons = new ButtonGroup();

    public MatIdentView0710(final MatIdentModel0710 theModel, final IMatIdentEventListener0710 theListener) {
        super(theModel);
        eventListener = theListener;
    }

    @Override
    protected void createUI() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setOpaque(false);

        add(createMaterialPanel());
        add(createIdentificationPanel());
        add(createResultPanel());
        add(createConfirmPanel());

        // Runs after the fields exist, so the grid gets the model's current list and the input
        // starts empty.
        refreshView();
    }

    private JPanel createMaterialPanel() {
        final List<ColumnInfo> columns = new ArrayList<>();
        // The column keys match row values that refreshMaterialsList fills, such as
        // plannedQtyWithLimits and statusString; the six widths add up to 994.
        columns.add(new ColumnInfo("materialDisplayString", 250, true));
        columns.add(new ColumnInfo("mfcPosition", 70, false));
        columns.add(new ColumnInfo("plannedQtyWithLimits", 170, true));
        columns.add(new ColumnInfo("processedQty", 120, false));
        columns.add(new ColumnInfo("relatedBatchesSublotsDisplayString", 214, true));
        columns.add(new ColumnInfo("statusString", 170, true));

        // The grid follows the phase status and shows IdentifiedMaterialDAO0710 rows; its
        // component is named so it can be found by that name.
        materialGrid = new PhaseStandardGrid(getModel().getStatus(), IdentifiedMaterialDAO0710.class, columns,
            new AbstractMaterialDAO0710.MaterialPhaseStandardGridConfigurator());
        materialGrid.getMESGrid().setName("materialGrid");

        final JPanel panel = PhaseSwingHelper.createPanel();
        panel.setLayout(new BorderLayout());
        panel.add(materialGrid.getMESGrid(), BorderLayout.CENTER);
        panel.setName("materialPanel");
        return panel;
    }

    private JPanel createIdentificationPanel() {
        final JPanel panel = PhaseSwingHelper.createPanel();
        panel.setLayout(new FlowLayout(FlowLayout.LEFT, UIConstants.DEFAULT_GAP, UIConstants.DEFAULT_GAP));

        final JLabel label = ProductPhaseSwingHelper.createJLabel(
            I18nMessageUtility.getLocalizedMessage(MSG_PACK, "InstructionIdent"), UIConstants.DEFAULT_PANEL_WIDTH / 2);
        panel.add(label);

        // The field takes the phase status like the buttons do; getEnteredBarcode reads it and
        // refreshView clears it.
        inputField = ProductPhaseSwingHelper.createPhaseSwingAlphaNumericTouchField(getModel().getStatus(), "", SwingConstants.LEFT);
        inputField.setName("identInputField");
        panel.add(inputField);

        final PhaseButton identButton = PhaseSwingHelper.createPhaseButton(
            I18nMessageUtility.getLocalizedMessage(MSG_PACK, "Identify_Label"), getModel().getStatus());
        identButton.setName("buttonIdent");
        // The handler receives no text; the entered barcode is available through
        // getEnteredBarcode.
        identButton.addActionListener(e -> eventListener.onIdent());
        panel.add(identButton);

        final PhaseButton refreshButton = PhaseSwingHelper.createPhaseButton(
            I18nMessageUtility.getLocalizedMessage(MSG_PACK, "Refresh_Label"), getModel().getStatus());
        refreshButton.setName("buttonRefresh");
        refreshButton.addActionListener(e -> eventListener.onRefresh());
        panel.add(refreshButton);

        panel.setName("identPanel");
        return panel;
    }

    private JPanel createResultPanel() {
        final JPanel panel = PhaseSwingHelper.createPanel();
        panel.setLayout(new FlowLayout(FlowLayout.RIGHT, UIConstants.DEFAULT_GAP, UIConstants.DEFAULT_GAP));
        // The result buttons are enabled only while the phase is ACTIVE.
        final boolean active = IPhaseExecutor.Status.ACTIVE.equals(getModel().getStatus());

        doneButton = createResultButton(PhaseResult0710.DONE, active, "buttonDone");
        // Each result choice first informs the listener and then enables confirm, which undoes
        // lockCompleteButton.
        doneButton.addActionListener(e -> {
            eventListener.onDoneButtonPressed();
            eventListener.enableConfirmButton(true);
        });
        panel.add(doneButton);

        // Stop and Continue are only offered for a phase that loops.
        if (getModel().mustLoop()) {
            stopButton = createResultButton(PhaseResult0710.STOP, active, "buttonStop");
            stopButton.addActionListener(e -> {
                eventListener.onStopButtonPressed();
                eventListener.enableConfirmButton(true);
            });
            panel.add(stopButton);

            continueButton = createResultButton(PhaseResult0710.CONTINUE, active, "buttonContinue");
            continueButton.addActionListener(e -> {
                eventListener.onContinueButtonPressed();
                eventListener.enableConfirmButton(true);
            });
            panel.add(continueButton);
        }

        // Preselects the model's result, which is DONE unless the phase data stores another.
        selectResultButton(getModel().getPhaseResult());
        panel.setName("resultPanel");
        return panel;
    }

    private JToggleButton createResultButton(final PhaseResult0710 result, final boolean enabled, final String name) {
        final JToggleButton button = new JToggleButton(result.getLocalizedString());
        button.setEnabled(enabled);
        button.setName(name);
        resultButtons.add(button);
        return button;
    }

    private void selectResultButton(final PhaseResult0710 result) {
        // A stored STOP or CONTINUE on a phase that does not loop finds no button, so nothing is
        // selected.
        if (PhaseResult0710.DONE.equals(result)) {
            doneButton.setSelected(true);
        } else if (PhaseResult0710.STOP.equals(result) && stopButton != null) {
            stopButton.setSelected(true);
        } else if (PhaseResult0710.CONTINUE.equals(result) && continueButton != null) {
            continueButton.setSelected(true);
        }
    }

    @Override
    protected String getNavigatorInfoColumn() {
        // A completed phase shows its result in the navigator; otherwise the column is empty.
        if (IPhaseExecutor.Status.COMPLETED.equals(getModel().getStatus())) {
            return getModel().getPhaseResult().getLocalizedString();
        }
        return "";
    }

    /**
     * Shows the current material list and clears the barcode input.
     */
    public void refreshView() {
        // The null checks let this run before createUI has built the grid and the field.
        if (materialGrid != null) {
            materialGrid.setObjects(getModel().getMatInputList());
        }
        if (inputField != null) {
            inputField.setText("");
        }
        // revalidate and repaint make Swing lay out and redraw the view after the grid data
        // changed.
        revalidate();
        repaint();
    }

    /**
     * Lets scanned barcodes through to the phase again.
     */
    public void reenableBarcodeScanning() {
        enableBarcodeInput(true);
    }

    /**
     * Locks the confirm button after a failed completion; choosing a result again unlocks it.
     */
    public void lockCompleteButton() {
        // Clearing the group deselects every result, so the user must choose again, and that
        // choice's handler enables confirm once more.
        resultButtons.clearSelection();
        enableConfirmButton(false);
    }

    /**
     * Selects the Done result and disables the result buttons, as a signed force completion
     * leaves no other choice.
     */
    public void selectDoneButtonAndDisable() {
        // Done is selected before the buttons are disabled, and the loop buttons are touched only
        // if they exist.
        doneButton.setSelected(true);
        doneButton.setEnabled(false);
        if (stopButton != null) {
            stopButton.setEnabled(false);
        }
        if (continueButton != null) {
            continueButton.setEnabled(false);
        }
    }

    public String getEnteredBarcode() {
        return inputField.getText();
    }

    public JTextField getInputField() {
        return inputField;
    }

    public IMatIdentEventListener0710 getEventListener() {
        return eventListener;
    }
}
