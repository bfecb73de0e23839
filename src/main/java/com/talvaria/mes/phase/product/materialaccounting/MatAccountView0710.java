/*
 * Builds the main view of the material accounting phase from top to bottom. It holds the grid, the
 * Account and Refresh buttons with a hidden modified label, the result toggle buttons and the
 * confirm panel, and then fills the grid from the model. Button actions only call the shared
 * listener. refreshView, setModified and getChangedRows are the entry points for showing model
 * changes and reading the selection. Stop and Continue exist only when the model's loop parameter
 * is set, and the fields stay null otherwise.
 */
package com.talvaria.mes.phase.product.materialaccounting;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseMainView0200;
import com.talvaria.mes.shared.product.material.AbstractMaterialDAO0710;
import com.talvaria.mes.shared.product.material.AccountMaterialDAO0710;
import com.talvaria.mes.shared.product.material.PhaseResult0710;
import com.talvaria.mes.shared0400.product.ui.basics.impl.ColumnInfo;
import com.talvaria.mes.shared0400.product.ui.basics.impl.PhaseStandardGrid;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

/**
 * Main view of the material accounting phase: the grid of the input materials with their
 * identified sublots and accounted quantities, the Account and Refresh buttons, the Done, Stop and
 * Continue buttons and the confirm button.
 */
public class MatAccountView0710 extends AbstractPhaseMainView0200<MatAccountModel0710> {

    private static final long serialVersionUID = 1L;

    private static final String MSG_PACK = "PhaseProductAccountMaterial0710";

    /**
     * Transient because the view is Serializable while the listener interface is not.
     */
    private final transient IMatAccountEventListener0710 eventListener;

    private PhaseStandardGrid materialGrid;
    private JLabel modifiedLabel;
    private JToggleButton doneButton;
    private JToggleButton stopButton;
    private JToggleButton continueButton;
    /**
     * The shared ButtonGroup makes Done, Stop and Continue mutually exclusive, so selecting one
     * deselects the others.
     */
    private final ButtonGroup resultButtons = new ButtonGroup();

    public MatAccountView0710(final MatAccountModel0710 theModel, final IMatAccountEventListener0710 theListener) {
        super(theModel);
        eventListener = theListener;
    }

    @Override
    protected void createUI() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setOpaque(false);

        add(createMaterialPanel());
        add(createAccountPanel());
        add(createResultPanel());
        add(createConfirmPanel());

        // Runs after all panels exist, so the grid is filled on the first display.
        refreshView();
    }

    private JPanel createMaterialPanel() {
        final List<ColumnInfo> columns = new ArrayList<>();
        columns.add(new ColumnInfo("materialDisplayString", 220, true));
        columns.add(new ColumnInfo("mfcPosition", 60, false));
        columns.add(new ColumnInfo("batchOrSublot", 130, false));
        columns.add(new ColumnInfo("identifiedQty", 110, false));
        columns.add(new ColumnInfo("consumedQty", 110, false));
        columns.add(new ColumnInfo("wastedAndSampledQty", 110, true));
        columns.add(new ColumnInfo("returnedQty", 110, false));
        columns.add(new ColumnInfo("statusString", 124, true));

        materialGrid = new PhaseStandardGrid(getModel().getStatus(), AccountMaterialDAO0710.class, columns,
            new AbstractMaterialDAO0710.MaterialPhaseStandardGridConfigurator());
        // Multi-selection lets one Account action cover several rows, which getChangedRows
        // returns.
        materialGrid.getMESGrid().setAllowMultiSelection(Boolean.TRUE);
        materialGrid.getMESGrid().setName("materialGrid");

        final JPanel panel = PhaseSwingHelper.createPanel();
        panel.setLayout(new BorderLayout());
        panel.add(materialGrid.getMESGrid(), BorderLayout.CENTER);
        panel.setName("materialPanel");
        return panel;
    }

    private JPanel createAccountPanel() {
        final JPanel panel = PhaseSwingHelper.createPanel();
        panel.setLayout(new FlowLayout(FlowLayout.LEFT, UIConstants.DEFAULT_GAP, UIConstants.DEFAULT_GAP));

        final PhaseButton accountButton = PhaseSwingHelper.createPhaseButton(
            I18nMessageUtility.getLocalizedMessage(MSG_PACK, "Account_Label"), getModel().getStatus());
        accountButton.setName("buttonAccount");
        accountButton.addActionListener(e -> eventListener.onAccount());
        panel.add(accountButton);

        final PhaseButton refreshButton = PhaseSwingHelper.createPhaseButton(
            I18nMessageUtility.getLocalizedMessage(MSG_PACK, "Refresh_Label"), getModel().getStatus());
        refreshButton.setName("buttonRefresh");
        refreshButton.addActionListener(e -> eventListener.onRefresh());
        panel.add(refreshButton);

        modifiedLabel = PhaseSwingHelper.createJLabel(I18nMessageUtility.getLocalizedMessage(MSG_PACK, "Modified_Label"));
        modifiedLabel.setName("modifiedLabel");
        // Hidden until setModified; nothing in this class hides it again.
        modifiedLabel.setVisible(false);
        panel.add(modifiedLabel);

        panel.setName("accountPanel");
        return panel;
    }

    private JPanel createResultPanel() {
        final JPanel panel = PhaseSwingHelper.createPanel();
        panel.setLayout(new FlowLayout(FlowLayout.RIGHT, UIConstants.DEFAULT_GAP, UIConstants.DEFAULT_GAP));
        // The result buttons are enabled only while the phase is ACTIVE; in any other status the
        // preselected result is shown read-only.
        final boolean active = IPhaseExecutor.Status.ACTIVE.equals(getModel().getStatus());

        doneButton = createResultButton(PhaseResult0710.DONE, active, "buttonDone");
        doneButton.addActionListener(e -> {
            eventListener.onDoneButtonPressed();
            // Each result button first lets the listener record the choice and then enables the
            // confirm button in the same action.
            eventListener.enableConfirmButton(true);
        });
        panel.add(doneButton);

        // Stop and Continue are only offered for a phase that loops.
        if (getModel().mustLoop()) {
            // Without looping, stopButton and continueButton stay null, so all later uses check
            // them for null.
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

        final PhaseResult0710 result = getModel().getPhaseResult();
        // Preselects the button for the model's result; a stored STOP or CONTINUE without those
        // buttons falls back to Done. setSelected fires no action event, so neither the listener
        // nor the confirm button is triggered here.
        if (PhaseResult0710.STOP.equals(result) && stopButton != null) {
            stopButton.setSelected(true);
        } else if (PhaseResult0710.CONTINUE.equals(result) && continueButton != null) {
            continueButton.setSelected(true);
        } else {
            doneButton.setSelected(true);
        }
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

    @Override
    protected String getNavigatorInfoColumn() {
        // The navigator shows the localized result only once the phase is completed; otherwise it
        // shows an empty string.
        if (IPhaseExecutor.Status.COMPLETED.equals(getModel().getStatus())) {
            return getModel().getPhaseResult().getLocalizedString();
        }
        return "";
    }

    /**
     * Shows the current material list.
     */
    public void refreshView() {
        // The grid is null before createUI, and then the call only revalidates and repaints.
        if (materialGrid != null) {
            materialGrid.setObjects(getModel().getMaterialList());
        }
        revalidate();
        repaint();
    }

    /**
     * Shows that sublots were accounted in this phase.
     */
    public void setModified() {
        if (modifiedLabel != null) {
            modifiedLabel.setVisible(true);
        }
    }

    /**
     * @return the rows selected in the grid
     */
    @SuppressWarnings("unchecked")
    public List<AccountMaterialDAO0710> getChangedRows() {
        // Needs createUI to have run, since materialGrid is otherwise null; the selection, header
        // rows included, is returned as a new list that the caller may change.
        final List<AccountMaterialDAO0710> selected = materialGrid.getMESGrid().getSelectedRowObjects();
        return selected != null ? new ArrayList<>(selected) : new ArrayList<>();
    }
}
