package com.talvaria.mes.phase.writecontextdata;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.StandardColumnConfig;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.phase.writecontextdata.ui.WriteContextDataGrid0100;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * View for Write Context data Phase version 0100.
 */
public class RtPhaseViewWriteContextData0100 extends AbstractPhaseContextDataView0100<RtPhaseModelWriteContextData0100>
        implements IContextDataModelChangedListener0100 {
    // fields for localized messages
    private static final String FIELD_CONTEXT_ID = "contextId";

    /** Version */
    private static final long serialVersionUID = 1L;

    private WriteContextDataGrid0100 contextDataParametersGrid;

    /**
     * Column width constant in the context data grid. Both grid columns have equal width.
     */
    private static final int GRID_COLUMN_WIDTH = 497;

    /**
     * Constructor
     *
     * @param theModel
     *            Model
     */
    protected RtPhaseViewWriteContextData0100(final RtPhaseModelWriteContextData0100 theModel) {
        super(theModel);
    }

    /**
     * Shows the context identifier in the navigator's info column.
     */
    public String getNavigatorInfoColumn() {
        return getModel().getContextIdentifier();
    }

    /***
     * Refresh grid with latest data from controller.
     */
    public void refresh() {
        // Hands the grid its own rows again so it redraws them with the current values of the
        // shared wrappers. The row set is not reloaded from the model.
        contextDataParametersGrid.setObjects(this.contextDataParametersGrid.getObjects());
    }

    protected void createUI() {
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        this.setOpaque(false);

        // add standard top part to GUI
        this.add(createInstructionPanel(getModel().getInstructionTextColumn1(), UIConstants.DEFAULT_PANEL_WIDTH));
        this.add(createMainPanel());
        // separator
        this.add(Box.createRigidArea(new Dimension(0, 9)));
        this.add(createContextDataParameterPanel());
        // Must follow the panel creation above, which assigns the grid field this call uses.
        setContextDataParametersGridData();
        // add standard bottom part (confirmation panel) to GUI
        this.add(createSpecificConfirmPanel());

        // Add ourselves as a listener of changes of the model
        if (!getModel().getStatus().equals(IPhaseExecutor.Status.COMPLETED)) {
            // A completed phase is not registered for model changes, so its grid is never
            // refreshed.
            getModel().addListener(this);
        }
    }

    /**
     * Creates the main panel.
     *
     * @return panel
     */
    private JPanel createMainPanel() {
        // build main panel
        JPanel mainPanelLocal = createBasicPanel("mainPanel");
        // build context information panel
        JPanel contextInfoPanel = createBasicPanel("infoPanel");
        // context ID text label
        addContextIDLabel(contextInfoPanel);

        // place context information panel inside main panel
        final int gap = 9;
        GridBagConstraints contextInfoConstraints = new GridBagConstraints();
        contextInfoConstraints.gridx = 0;
        contextInfoConstraints.gridy = 0;
        contextInfoConstraints.insets = new Insets(gap, gap, gap, gap);
        contextInfoConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contextInfoConstraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanelLocal.add(contextInfoPanel, contextInfoConstraints);
        return mainPanelLocal;
    }

    /**
     * @param name
     *            Panel name
     * @return panel
     */
    private JPanel createBasicPanel(String name) {
        JPanel panel = new JPanel();
        panel.setName(name);
        // Panels are enabled only while the phase is ACTIVE.
        panel.setEnabled(getModel().getStatus().equals(IPhaseExecutor.Status.ACTIVE));
        panel.setOpaque(false);
        panel.setLayout(new GridBagLayout());
        return panel;
    }

    /**
     * Add label {@code FIELD_CONTEXT_ID} to {@code contextInfoPanel}
     *
     * @param contextInfoPanel
     *            Panel
     */
    public void addContextIDLabel(JPanel contextInfoPanel) {
        // Add the description
        String contextId = getModel().getContextIdentifier();
        // A missing identifier is shown as an empty value in the caption instead of passing null
        // into the message.
        if (contextId == null) {
            contextId = "";
        }
        String fieldCaption = I18nMessageUtility.getLocalizedMessage("PhaseWriteContextData0100",
                FIELD_CONTEXT_ID, new Object[] { contextId });
        // The width 976 is the instruction width of 994 minus the 9-pixel inset on each side of
        // the info panel: 994 − 2 × 9 = 976.
        JLabel label = PhaseSwingHelper.createMultiLineLabel(fieldCaption, 976,
                "_" + FIELD_CONTEXT_ID);
        // The label update is queued on the event dispatch thread, so it runs after the current UI
        // build has finished.
        SwingUtilities.invokeLater(createLabelUpdateRunnable(fieldCaption, label));
        contextInfoPanel.add(label);
    }

    /**
     * @return Panel
     */
    private JPanel createContextDataParameterPanel() {
        // create dynamic parameters panel
        JPanel dynamicParameters = PhaseSwingHelper.createPanel();
        dynamicParameters.setLayout(new BorderLayout());

        // configure grid columns
        List<StandardColumnConfig> parameterGridColumnsConfiguration = generateContextDataParameterColumnsConfiguration();
        // create grid & and parameter and configuration view to panel
        contextDataParametersGrid = new WriteContextDataGrid0100(getModel().getStatus(), ContextDataWrapper0100.class);
        contextDataParametersGrid.configureGrid(parameterGridColumnsConfiguration);
        // cell decoration (e.g. color) supported by the grid model
        contextDataParametersGrid.setCellDecorationEnabled(true);
        contextDataParametersGrid.startup();
        // Selection is cleared after startup so no row appears selected when the grid is first
        // shown.
        contextDataParametersGrid.setAllRowObjectsDeSelected();

        dynamicParameters.add(contextDataParametersGrid, BorderLayout.CENTER);
        return dynamicParameters;
    }

    /**
     * Generate column configuration for parameter grid
     *
     * @return list of StandardColumnConfig for parameter grid
     */
    private List<StandardColumnConfig> generateContextDataParameterColumnsConfiguration() {
        // Two columns of GRID_COLUMN_WIDTH each give 2 × 497 = 994, the same width passed for the
        // instruction panel.
        List<StandardColumnConfig> gridColumnsConfigurationDynamicParameter = new ArrayList<>();

        // add grid columns for data key and value
        gridColumnsConfigurationDynamicParameter.add(new StandardColumnConfig("dataKey",
                GRID_COLUMN_WIDTH, StandardColumnConfig.LineType.MULTI_LINE, SwingConstants.LEFT));
        gridColumnsConfigurationDynamicParameter.add(new StandardColumnConfig("valueAsString",
                GRID_COLUMN_WIDTH, StandardColumnConfig.LineType.MULTI_LINE, SwingConstants.RIGHT));
        return gridColumnsConfigurationDynamicParameter;
    }

    /***
     * Method to set the data of the grid.
     */
    private void setContextDataParametersGridData() {
        // Set the context data parameters as grid rows
        this.contextDataParametersGrid.setObjects(getModel().getContextDataParameters());
    }

    /**
     * Create specific confirmation panel for writing context data.
     *
     * @return a new JPanel
     */
    private JPanel createSpecificConfirmPanel() {
        // The barcode type of the confirm button depends on the phase status. The button must be
        // set before configureConfirmButton and getConfirmButton below use it.
        setConfirmButton(new ConfirmButton(PhaseSwingHelper.getBarcodeType(getModel().getStatus())));
        configureConfirmButton();
        // create confirmation panel
        JPanel interfaceSpecificConfirmaPanel = createBasicPanel("confirmPanel");
        final int gap = 9;
        GridBagConstraints confirmPanelConstraints = new GridBagConstraints();
        confirmPanelConstraints.insets = new Insets(gap, gap, gap, gap);
        // Column 0 stays empty. With both weights at 1.0 and LAST_LINE_END, the button is pushed
        // into the bottom right corner of the panel.
        confirmPanelConstraints.gridx = 1;
        confirmPanelConstraints.gridy = 0;
        confirmPanelConstraints.weighty = 1.0;
        confirmPanelConstraints.weightx = 1.0;
        confirmPanelConstraints.anchor = GridBagConstraints.LAST_LINE_END;
        interfaceSpecificConfirmaPanel.add(getConfirmButton(), confirmPanelConstraints);
        return interfaceSpecificConfirmaPanel;
    }

    @Override
    public void onModelChanged() {
        // Called on model change notifications after createUI has registered this view, which
        // happens only when the phase is not completed.
        this.refresh();
    }
}
