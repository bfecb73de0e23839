package com.talvaria.mes.phase.product.owmanageproducedmaterial;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout.Column;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.Limits;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipment;
import com.talvaria.mes.services.inventory.ifc.SublotOutputStatus;
import com.talvaria.mes.shared.product.wd.IDelegate0610;
import com.talvaria.mes.shared.product.wd.WDHelper0610;
import com.talvaria.mes.shared.product.wd.WDOWAbstractWeighPhaseView0610;
import com.talvaria.mes.shared.product.wd.radiobuttons.IRadioButtonListener0610;
import com.talvaria.mes.shared.product.wd.radiobuttons.RadioButtonConfigurationBuilder0610;
import com.talvaria.mes.shared.product.wd.radiobuttons.RadioButtonGroup0610;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.EnumSet;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import org.apache.commons.lang3.event.EventListenerSupport;

/**
 * <b>View for user interface.</b> <br>
 *
 */
public class OWManProdMatView0610 extends WDOWAbstractWeighPhaseView0610<IOWManProdMatModel0610> {

    /** Serial Version UID. */
    private static final long serialVersionUID = 1L;

    /**
     * The confirm-button to use.
     */
    private JButton confirmButton;

    /** For icons */
    private static final String ICON_FILE_NAME = "ebr_ow_ManProdMat0610";

    /** Loads and holds the icon of this phase */
    private static final ImageIcon ICON = PCContext.getFunctions().getImage(ICON_FILE_NAME);

    /**
     * Grid which shows all Sublots created during execution of this Phase.
     */
    private OWManProdMatGrid0610 grid;

    /** Message category for phase's messages */
    public static final String MSGCAT = "ow_ManProdMat0610";

    /**
     * Label shows yield
     */
    private final JLabel labelYield = PhaseSwingHelper.createJLabelSmall("", "CalculatedYield"); //$NON-NLS-1$

    /**
     * Label shows prorate factor
     */
    private final JLabel labelProrate = PhaseSwingHelper.createJLabelSmall("", "CalculatedProrateFactor"); //$NON-NLS-1$

    /**
     * Label shows tolerances
     */
    private final JLabel labelTolerances = PhaseSwingHelper.createJLabelSmall("", "Tolerances"); //$NON-NLS-1$

    /**
     * Label shows number of expected sublots
     */
    private final JLabel labelSublotsExpected = PhaseSwingHelper.createJLabelSmall("", "NumberOfSublots"); //$NON-NLS-1$

    /** Localized text for first radio-button <code>Continue</code> **/
    private static final String LABEL_TEXT_CONTINUE = I18nMessageUtility.getLocalizedMessage(MSGCAT,
            "Continue_Label");

    /**
     * Localized text for second radio-button <code>Done</code>
     **/
    private static final String LABEL_TEXT_DONE = I18nMessageUtility.getLocalizedMessage(MSGCAT, "Done_Label");

    /** Sets yield-label's width */
    private static final Dimension PREFERRED_SIZE_LABEL_YIELD = new Dimension(300, 30);

    /** Sets prorate-label's width */
    private static final Dimension PREFERRED_SIZE_LABEL_PRORATE = new Dimension(300, 30);

    /** Sets tolerance-label's width */
    private static final Dimension PREFERRED_SIZE_LABEL_TOLERANCES = new Dimension(300, 30);

    /** Sets sublots-label's width */
    private static final Dimension PREFERRED_SIZE_LABEL_SUBLOTS = new Dimension(300, 30);

    /** Defines free space left of a label */
    private static final Dimension FREE_SPACE_LEFT = new Dimension(15, 0);

    /** Defines ident for radio-button Done **/
    private static final String BUTTON_IDENT_DONE = "buttonDone"; //$NON-NLS-1$

    /**
     * Defines ident for radio-button Continue
     **/
    private static final String BUTTON_IDENT_CONTINUE = "buttonContinue"; //$NON-NLS-1$

    /** Defines ident for radio-button label Done **/
    private static final String LABEL_IDENT_DONE = "labelDone"; //$NON-NLS-1$

    /**
     * Defines ident for radio-button label Continue
     **/
    private static final String LABEL_IDENT_CONTINUE = "labelContinue"; //$NON-NLS-1$

    /**
     * Container holding registered DoneState-listeners.
     */
    private final EventListenerSupport<IDoneStateEventListener0610> doneStateListeners = EventListenerSupport
            .create(IDoneStateEventListener0610.class);

    /**
     * Constructor
     * 
     * @param delegate
     *            the {@link IDelegate0610} to associate
     */
    public OWManProdMatView0610(final IDelegate0610<IOWManProdMatModel0610> delegate) {
        super(delegate);
    }

    /**
     * Listeners are notified of radio-button changes and of each grid-triggered refresh.
     */
    public void registerDoneStateListener(final IDoneStateEventListener0610 listener) {
        doneStateListeners.addListener(listener);
    }

    public void unregisterDoneStateListener(final IDoneStateEventListener0610 listener) {
        doneStateListeners.removeListener(listener);
    }

    protected JButton getConfirmButton() {
        return this.confirmButton;
    }

    @Override
    protected String getNavigatorInfoColumn() {

        // A fall-through phase shows only a placeholder in the navigator.
        if (getModel().isFallThrough()) {
            return "---"; //$NON-NLS-1$
        } else {

            String tableBatchOrContainer = null;
            String sublotOrContainer = null;

            // Get current sublot (may be null) to show on the navigator
            final Sublot lastSublot = getModel().getLastSublotFromPhaseData();

            // Only when this flag is false are the table batch and part number shown. Otherwise
            // the last sublot is read, so it must then be non-null. The flag is unboxed here, so a
            // null flag throws.
            if (getModel().getRtPhaseData().getLastSublotIdentified() == false) {
                tableBatchOrContainer = getModel().getRtPhaseData().getTableBatch();

                sublotOrContainer = getModel().getOrderStepOutput().getPart().getPartNumber();
            } else {
                tableBatchOrContainer = lastSublot.getBatchName();

                sublotOrContainer = lastSublot.getName();
            }

            // Only the batch side falls back to the not-applicable text; the sublot or part side
            // is passed on unchanged.
            tableBatchOrContainer = tableBatchOrContainer != null ? tableBatchOrContainer
                    : WDHelper0610.getNotApplicableMessage();

            return I18nMessageUtility.getLocalizedMessage(MSGCAT, "Navigator_Column", //$NON-NLS-1$
                    tableBatchOrContainer, sublotOrContainer);
        }
    }

    protected void createUI() {

        // Non-opaque, so the phase background shows through.
        setOpaque(false);

        // Only these three statuses build anything. Any other status, or a fall-through phase in
        // PREVIEW or ACTIVE, leaves the view empty.
        switch (getModel().getStatus()) {

        case PREVIEW:
            if (getModel().isFallThrough() == false) {
                createUIForPreviewWithoutGrid();
            }
            break;

        case ACTIVE:
            if (getModel().isFallThrough() == false) {
                createUIWithGrid();
            }
            break;

        // A completed phase shows the full grid only if it ended with Done; otherwise it shows the
        // compact summary.
        case COMPLETED:
            if (getModel().isDone()) {
                createUIWithGrid();
            } else {
                createUIForCompletedWithoutGrid();
            }
            break;
        }
    }

    /**
     * Creates UI with a grid containing all sublots.
     */
    private void createUIWithGrid() {

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        // The panels stack top to bottom in this order. Only the operation-mode panel keeps its
        // confirm button, so it must stay the one that sets the confirmButton field.
        add(createHeaderPanel());
        add(createSublotAndTolerancesPanel());
        add(createGridPanel(OWManProdMatModel0610.SUBLOT_FILTER_ALLOW_ALL));
        add(createCalculationPanel());
        add(createOWOperationModeButtonPanel());

        // Add or remove the completion signature panel
        configureSignaturePanel();
    }

    /**
     * Creates the view when the phase is in preview state
     */
    private void createUIForPreviewWithoutGrid() {

        setLayout(new PhaseColumnLayout(this, PhaseColumnLayout.Layout.LAYOUT_ICON_SINGLE_COLUMN, getModel()
                .getStatus()));

        add(new JLabel(ICON), Column.FIRST_COLUMN);
        add(PhaseSwingHelper.createJLabelBig(getModel().getInstructionTextColumn1(), "InstructionText1"), //$NON-NLS-1$
                Column.SECOND_COLUMN);

        enableOrRemoveConfirmButton(this, false);
    }

    private JPanel createHeaderPanel() {

        final JPanel panel = PhaseSwingHelper.createPanel();

        panel.setLayout(new PhaseColumnLayout(panel, PhaseColumnLayout.Layout.LAYOUT_ICON_SINGLE_COLUMN, getModel()
                .getStatus()));

        panel.add(new JLabel(ICON), Column.FIRST_COLUMN);
        // A completed phase uses the medium instruction label; other statuses use the big one.
        panel.add(
                getModel().getStatus().equals(IPhaseExecutor.Status.COMPLETED) ? PhaseSwingHelper.createJLabelMedium(
                        getModel().getInstructionTextColumn1(), "InstructionText1") : //$NON-NLS-1$
                        PhaseSwingHelper.createJLabelBig(getModel().getInstructionTextColumn1(), "InstructionText1"), //$NON-NLS-1$
                Column.SECOND_COLUMN);

        enableOrRemoveConfirmButton(panel, false);

        return panel;
    }

    private JPanel createSublotAndTolerancesPanel() {

        displaySublotsAndTolerances();

        final JPanel sublotPanel = createTransparentPanelWithBoxLayoutXAxis();
        sublotPanel.add(Box.createRigidArea(FREE_SPACE_LEFT));
        sublotPanel.add(labelSublotsExpected);

        final JPanel panel = PhaseSwingHelper.createPanel();
        panel.setOpaque(false);

        panel.setLayout(new PhaseColumnLayout(panel, PhaseColumnLayout.Layout.LAYOUT_TWO_1ST_WIDER_COLUMN,
                getModel().getStatus()));

        panel.add(sublotPanel, Column.FIRST_COLUMN);
        panel.add(labelTolerances, Column.SECOND_COLUMN);

        enableOrRemoveConfirmButton(panel, false);

        return panel;
    }

    /**
     * Shows how many sublots are expected to be created and what are the tolerance limits.
     */
    private void displaySublotsAndTolerances() {
        // Get tolerance limits
        final Limits limits = getModel().determineLimits();

        // The counts come from the model as ready-made strings and are inserted as minimum and
        // maximum.
        final String min = getModel().getMinimumNumberOfRequiredSublotsAsString();
        final String max = getModel().getMaximumNumberOfRequiredSublotsAsString();

        labelSublotsExpected.setText(I18nMessageUtility.getLocalizedMessage(MSGCAT, "ItemsExpected_Label", min,
                max));

        // Both limits are cast to IMeasuredValue, so determineLimits must return measured values.
        labelTolerances.setText(I18nMessageUtility.getLocalizedMessage(MSGCAT, "Tolerances_Label",
                WDHelper0610.toDisplayString((IMeasuredValue) limits.getLower()),
                WDHelper0610.toDisplayString((IMeasuredValue) limits.getUpper())));

        // Fixed preferred sizes keep the labels from resizing when the text changes.
        labelSublotsExpected.setPreferredSize(PREFERRED_SIZE_LABEL_SUBLOTS);
        labelTolerances.setPreferredSize(PREFERRED_SIZE_LABEL_TOLERANCES);
    }

    /**
     * Re-reads counts and limits, e.g. after the model changes them.
     */
    public void updateNumberSublotsAndLimits() {
        displaySublotsAndTolerances();
    }

    /**
     * Create the object containing the grid.
     */
    public void buildSublotsGrid(final IOWManProdMatModel0610 model) {
        // Replaces the grid field; a grid built earlier is no longer referenced by this view.
        grid = new OWManProdMatGrid0610(model.getStatus());
    }

    /**
     * Refreshes the grid.
     * 
     * @param filterStatusSet
     *            The sublot statuses which should show up in the grid
     */
    private void refreshGrid(final EnumSet<SublotOutputStatus> filterStatusSet) {

        // Lazy refresh to make sure data is always consistent.
        getModel().requestLazyRefreshOfSublotsAndContainers();

        // Refresh rows in grid showing the sublots
        @SuppressWarnings("unchecked")
        final List<OWManProdMatRow0610> rowList = getModel().getRowListForGrid(filterStatusSet);
        grid.setObjects(rowList);
        // Rows are editable only while the phase is ACTIVE. All rows are deselected after every
        // refresh.
        grid.setEnabled(getModel().getStatus().equals(IPhaseExecutor.Status.ACTIVE));
        grid.setAllRowObjectsDeSelected();
    }

    /**
     * @return List of all rows in the grid
     */
    public List<OWManProdMatRow0610> getGridList() {
        return (List<OWManProdMatRow0610>) (List<?>) grid.getObjects();
    }

    /**
     * Refreshes the view when the screen has focus again. It updates the displayed information for sublots (if any),
     * tolerances and yield.
     */
    public void refreshView() {

        // Refresh the order step first
        final OrderStep orderStep = getModel().getOrderStep();

        try {
            // The checked DatasweepException is rethrown unchecked, so a failed refresh stops the
            // whole view refresh.
            orderStep.refresh();
        } catch (final DatasweepException e) {
            throw new MESRuntimeException("Orderstep could not be refreshed", e); //$NON-NLS-1$
        }

        // Refresh all sublots
        getModel().requestLazyRefreshOfSublotsAndContainers();

        // All sublots (allow success and error)
        refreshGrid(OWManProdMatModel0610.SUBLOT_FILTER_ALLOW_ALL);

        // Runs after the order step and sublot refresh, so yield and prorate use current data.
        updateYieldAndProrate(getModel().calculateYield(), getModel().calculateProrateFactor());

        // Calculate OSO position status
        getModel().calculateOSOPositionStatus();

        // Update OSO position status
        updateOSOPositionStatusInGrid();
    }

    /**
     * Inner class that implements the listener that refreshes the view.
     */
    private class RefreshViewListener implements AncestorListener {

        /** Filter applied to the sublots shown in the grid */
        private final EnumSet<SublotOutputStatus> sublotFilter;

        /**
         * Constructor
         * 
         * @param s
         *            Specifies how to filter the sublot when refreshing the grid.
         */
        RefreshViewListener(final EnumSet<SublotOutputStatus> s) {
            this.sublotFilter = s;
        }

        @Override
        public void ancestorAdded(final AncestorEvent event) {
            // Runs each time the grid becomes part of a shown hierarchy, e.g. when the screen
            // regains focus.
            refreshView();
        }

        /**
         * Differs from the outer refreshView: it does not refresh the order step, yield, prorate
         * or OSO status. It also tells done-state listeners first.
         */
        private void refreshView() {

            // Calls every registered listener; with none registered, nothing happens.
            doneStateListeners.fire().refreshDoneStateView();

            refreshGrid(this.sublotFilter);

            updateNumberSublotsAndLimits();

        }

        @Override
        public void ancestorRemoved(final AncestorEvent event) {
        }

        @Override
        public void ancestorMoved(final AncestorEvent event) {
        }
    }

    /**
     * Updates the OSO position status.
     */
    @SuppressWarnings("unchecked")
    public void updateOSOPositionStatusInGrid() {

        // Rows for all sublots
        final List<OWManProdMatRow0610> rowList = getModel().getRowListForGrid(
                OWManProdMatModel0610.SUBLOT_FILTER_ALLOW_ALL);

        // Update the oso position status for the first row - this is the
        // position status
        rowList.get(0).setStatusRaw(getModel().getCalculatedOSOPositionStatus().getChoiceElement().getValue());

        // Unlike refreshGrid, this neither requests a lazy refresh nor deselects rows.
        grid.setObjects(rowList);
        grid.setEnabled(getModel().getStatus().equals(IPhaseExecutor.Status.ACTIVE));
    }

    /**
     * Creates the panel for the grid containing all sublots.
     * 
     * @param sublotStatusSet
     *            Set specifying how and what sublots are shown in the grid.
     * @return The new panel.
     */
    private OWManProdMatGrid0610 createGridPanel(final EnumSet<SublotOutputStatus> sublotStatusSet) {

        buildSublotsGrid(getModel());

        // Each newly built grid gets its own listener, keeping the filter it was created with.
        grid.addAncestorListener(new RefreshViewListener(sublotStatusSet));

        return grid;
    }

    /**
     * Displays the results from the yield calculation.
     * 
     * @return The new calculation panel.
     */
    private JPanel createCalculationPanel() {

        final JPanel panel = PhaseSwingHelper.createPanel();

        panel.setLayout(new PhaseColumnLayout(panel, PhaseColumnLayout.Layout.LAYOUT_TWO_1ST_WIDER_COLUMN, getModel()
                .getStatus()));

        final JPanel yieldPanel = createTransparentPanelWithBoxLayoutXAxis();
        yieldPanel.add(Box.createRigidArea(FREE_SPACE_LEFT));
        yieldPanel.add(labelYield);

        panel.add(yieldPanel, Column.FIRST_COLUMN);
        panel.add(labelProrate, Column.SECOND_COLUMN);

        // Display yield and prorate factor
        updateYieldAndProrate(getModel().calculateYield(), getModel().calculateProrateFactor());

        enableOrRemoveConfirmButton(panel, false);

        return panel;
    }

    /**
     * Creates the operation mode button bar to decide between further weighing or completing OW operation
     * 
     * @return The panel holding operation related buttons
     */
    private JPanel createOWOperationModeButtonPanel() {

        final JPanel panel = PhaseSwingHelper.createPanel();

        panel.setLayout(new PhaseColumnLayout(panel, PhaseColumnLayout.Layout.LAYOUT_SINGLE_COLUMN, getModel()
                .getStatus()));

        final JPanel buttonPanel = createTransparentPanelWithBoxLayoutXAxis();

        buttonPanel.add(createOperationButtons());
        panel.add(buttonPanel, Column.FIRST_COLUMN);

        // Keep and configure the confirm button
        enableOrRemoveConfirmButton(panel, true);

        return panel;
    }

    /**
     * Creates the two operation-status buttons.
     * 
     * @return Created panel.
     */
    @SuppressWarnings("unchecked")
    private JPanel createOperationButtons() {

        RadioButtonGroup0610 buttonGroup;

        // Add radio buttons in display order
        RadioButtonConfigurationBuilder0610 uiConfigurationBuilder = new RadioButtonConfigurationBuilder0610();
        uiConfigurationBuilder.addButtonSpecification(BUTTON_IDENT_CONTINUE, LABEL_IDENT_CONTINUE, LABEL_TEXT_CONTINUE) //
                .addButtonSpecification(BUTTON_IDENT_DONE, LABEL_IDENT_DONE, LABEL_TEXT_DONE);

        // Create group for the phase's status
        buttonGroup = new RadioButtonGroup0610(uiConfigurationBuilder, getModel().getStatus());
        final JPanel buttonGroupPanel = buttonGroup.createButtonGroupPanel();

        // Hook up listeners
        if (getModel().isPhaseActive()) {
            // Only an active phase reacts to button changes. In other statuses the buttons just
            // show the stored choice.
            buttonGroup.registerListener(new RadioButtonListener());
        }

        // Set value; value is based on data
        if (getModel().isContinue()) {
            buttonGroup.setButton(BUTTON_IDENT_CONTINUE);
        } else {
            buttonGroup.setButton(BUTTON_IDENT_DONE);
        }

        return buttonGroupPanel;
    }

    private class RadioButtonListener implements IRadioButtonListener0610 {

        @Override
        public void statusChanged(final String isActive, final String wasActive) {

            // Any ident other than Done, including null, maps to WEIGH.
            final OWManProdMatOutputResult0610 result = BUTTON_IDENT_DONE.equals(isActive) ? OWManProdMatOutputResult0610.COMPLETED
                    : OWManProdMatOutputResult0610.WEIGH;

            doneStateListeners.fire().stateChanged(result);

        }
    }

    public void configureSignaturePanel() {

        // Done adds the signature panel and Continue removes it. If neither flag is set, the panel
        // stays as it was.
        if (getModel().isDone()) {

            addCompletionSignaturePanel(getDelegate().getExecutor());

        } else if (getModel().isContinue()) {

            removeCompletionSignaturePanel(getDelegate().getExecutor());

        }

    }

    void updateYieldAndProrate(final IMeasuredValue yield, final IMeasuredValue prorate) {

        // Format yield percentage
        final String s = determineYieldDisplayText(yield);
        labelYield.setText(s);
        labelYield.setPreferredSize(PREFERRED_SIZE_LABEL_YIELD);

        // Format prorate in the way it is returned by the business model
        labelProrate.setText(I18nMessageUtility.getLocalizedMessage(MSGCAT, "Prorate_Label", prorate == null ? WDHelper0610.getNotApplicableMessage() : prorate)); // $NON-NLS-1$
        // Set label prorate size
        labelProrate.setPreferredSize(PREFERRED_SIZE_LABEL_PRORATE);
    }

    /**
     * Builds the yield label text, showing the yield as percentage.
     * 
     * @param yield
     *            the calculated yield, may be null
     * @return the localized yield text
     */
    private String determineYieldDisplayText(final IMeasuredValue yield) {
        String s;
        // A null yield shows the not-applicable text instead of a percentage.
        if (yield == null) {
            s = I18nMessageUtility.getLocalizedMessage(MSGCAT, "Yield_Label",
                    WDHelper0610.getNotApplicableMessage()); // $NON-NLS-1$
        } else {
            // The yield arrives as a scalar and is converted to a percentage only for display.
            final IMeasuredValue yieldInPercent = MeasuredValueUtilities.convertScalarToPercentage(yield);
            s = I18nMessageUtility.getLocalizedMessage(MSGCAT, "Yield_Label", yieldInPercent); // $NON-NLS-1$
        }
        return s;
    }

    /**
     * Either keeps and configures the confirm button of the panel's layout or removes the content of its confirm
     * panel.
     * 
     * @param panel
     *            The panel holding the working area.
     * @param state
     *            true to keep and configure the confirm button, false to remove it.
     */
    private void enableOrRemoveConfirmButton(final JPanel panel, final boolean state) {

        // The cast requires that setLayout was already called with a PhaseColumnLayout; any other
        // layout throws ClassCastException.
        final JComponent confirmPanel = ((PhaseColumnLayout) panel.getLayout()).getConfirmPanel();

        if (state) {
            // The field is overwritten on each call with true, so the last panel built this way
            // owns the confirm button.
            confirmButton = ((PhaseColumnLayout) panel.getLayout()).getConfirmButton();
            configureConfirmButton();
        } else {
            // Each PhaseColumnLayout brings its own confirm panel. Emptying it on every other
            // panel leaves a single confirm button in the view.
            confirmPanel.removeAll();
        }
    }

    /**
     * Creates UI for completed - except the grid for the sublotlist.
     */
    private void createUIForCompletedWithoutGrid() {
        this.setLayout(new PhaseColumnLayout(this, PhaseColumnLayout.Layout.LAYOUT_ICON_TWO_1ST_WIDER_COLUMN,
                getModel().getStatus()));

        add(new JLabel(ICON), Column.FIRST_COLUMN);

        final JPanel batchPanel = createTransparentPanelWithBorderLayout();
        batchPanel.add(PhaseSwingHelper.createJLabelMedium(getMaterialDescriptionString(), "Material"), //$NON-NLS-1$
                BorderLayout.NORTH);
        final Sublot sublot = getModel().getLastSublotFromPhaseData();
        // With no last sublot, the batch label stays empty.
        final String batchName = sublot == null ? "" : sublot.getBatchName();
        batchPanel.add(PhaseSwingHelper.createJLabelMedium(batchName, "Batch"), BorderLayout.SOUTH); //$NON-NLS-1$
        add(batchPanel, Column.SECOND_COLUMN);

        final JPanel quantityPanel = createTransparentPanelWithBorderLayout();
        final OrderStepOutput orderStepOutput = getModel().getOrderStepOutput();
        // Without an order step output, the planned quantity label stays empty.
        final String plannedQuantity = orderStepOutput != null ? orderStepOutput
                .getPlannedQuantity().toString(getDefaultLocale()) : "";
        quantityPanel.add(PhaseSwingHelper.createJLabelMedium(plannedQuantity, "Quantity"), BorderLayout.NORTH); //$NON-NLS-1$
        
        String sublotString = "";
        final Boolean isSublotCreated = getModel().getRtPhaseData().getLastSublotIdentified();
        final Boolean isContainerCreated = getModel().getRtPhaseData().getLastContainerIdentified();
        // A sublot takes precedence over a container. If neither was identified, the label stays
        // empty.
        if (isSublotCreated) {
            sublotString = sublot != null ? sublot.getName() : "";
        } else if (isContainerCreated) {
            final IMESContainerEquipment eqm = getModel().getLastContainerFromPhaseData();
            // A missing container leaves the label empty.
            sublotString = eqm != null ? eqm.getName() : "";
        }
        quantityPanel.add(PhaseSwingHelper.createJLabelMedium(sublotString, "Sublot"), BorderLayout.SOUTH);
        add(quantityPanel, Column.THIRD_COLUMN);
    }

    /**
     * Returns a material description to be displayed in the completed phase view.
     * 
     * @return the string describing the material
     */
    private String getMaterialDescriptionString() {
        String materialDescriptionString = "";
        final OrderStepOutput orderStepOutput = getModel().getOrderStepOutput();
        // Without an order step output, the material label stays empty. A missing short
        // description is shown as empty text.
        if (orderStepOutput != null) {
            final Part part = orderStepOutput.getPart();
            final String materialNumber = part.getPartNumber();
            final String materialDescription = MESNamedUDAPart.getShortDescription(part);
            final String materialDescriptionText = (materialDescription != null) ? materialDescription : "";
            materialDescriptionString = I18nMessageUtility.getLocalizedMessage(
                    MSGCAT,
                    "Material_Completed_Label",
                    materialNumber, materialDescriptionText);
        }

        return materialDescriptionString;
    }

    private JPanel createTransparentPanelWithBoxLayoutXAxis() {
        final JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        panel.setEnabled(true);
        // Transparent, so the enclosing phase panel's background shows through.
        panel.setOpaque(false);
        return panel;
    }

    private JPanel createTransparentPanelWithBorderLayout() {
        final JPanel panel = new JPanel();
        panel.setEnabled(true);
        panel.setOpaque(false);
        panel.setLayout(new BorderLayout());
        return panel;
    }
}
