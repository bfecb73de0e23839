/*
 * Builds the Swing view for a weighing phase, in an active or a completed state. In the active
 * state, a supplied weigh UI handler selects manual input, with an optional tare input panel.
 * Without one, the view shows live weighing: a scale readout label, a scales control, a status
 * grid and the delegate's action buttons. The status grid is laid out by GridBagLayout through the
 * addLabel and addComponent helpers, with rows for weighing method, zeroing, tare, planned
 * quantity and weight with result. Listeners attached to the delegate and the scales while
 * building are kept in fields so unregisterListeners can detach them and release the scale.
 */
package com.talvaria.mes.phase.product.getweight.mainviews;

import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.SwingPhasePanelFocusTraversalPolicy;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.apps.wd.ifc.ScalesResource;
import com.talvaria.mes.clientfw.pec.ifc.scalescontrol.JScalesControl;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.parameter.product.gwoperationmode.GetWeightOperationModeChoicelistEnum0500;
import com.talvaria.mes.parameter.product.gwweighingmethod.GetWeightWeighingMethodChoicelistEnum0510;
import com.talvaria.mes.phase.product.getweight.IDelegateGetWeight0610;
import com.talvaria.mes.phase.product.getweight.IGetWeightModel0610;
import com.talvaria.mes.phase.product.getweight.IManualTareProvider0610;
import com.talvaria.mes.phase.product.getweight.InputManualTareModel0610;
import com.talvaria.mes.phase.product.getweight.InputPanelManualTareGross0610;
import com.talvaria.mes.phase.product.getweight.MESRtPhaseDataGetWeight0610;
import com.talvaria.mes.phase.product.getweight.TareChangeListener0610;
import com.talvaria.mes.phase.product.getweight.ZeroStatusChangeListener0610;
import com.talvaria.mes.phase.product.getweight.enums.GetWeightPropertyEnum0610;
import com.talvaria.mes.phase.product.getweight.enums.GetWeightResultEnum0610;
import com.talvaria.mes.shared.product.wd.IWeighModeUIHandler0610;
import com.talvaria.mes.shared.product.wd.ScalesListener0610;
import com.talvaria.mes.shared.product.wd.WDHelper0610;
import com.talvaria.mes.shared.product.wd.WDScalesHelper0610;
import com.talvaria.mes.shared.product.wd.buttons.ComponentGroupCreator0610;
import com.talvaria.scales.Scales;

import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GetWeightView0610 extends AbstractGetWeightView0610 {

    private static final long serialVersionUID = 1L;
    protected static final Log LOGGER = LogFactory.getLog(GetWeightView0610.class);

    /**
     * Kept in a field so unregisterScalesListener can detach it from the scales; it is set only on
     * the live-scales path and is nulled once removed.
     */
    private transient ScalesListener0610 scalesListener;
    /**
     * Set only while the phase is active and the gross or net status grid shows zeroing;
     * unregisterScaleStatusListener removes it from the delegate.
     */
    private transient ZeroStatusChangeListener0610 zeroStatusChangeListener;
    /**
     * Holds the tare listener from whichever tare path ran last; each path replaces it, so only
     * the latest one is removed on unregister.
     */
    private transient TareChangeListener0610 tareChangeListener;

    /**
     * Created only by createScaleValuePanel, so switchToManualWeighInputMode relies on the
     * live-scales path having run first.
     */
    private JLabel scalesValueLabel = null;
    /**
     * A non-null value selects manual weight input in createUIActive; null selects live scales
     * mode.
     */
    private transient IWeighModeUIHandler0610 weighUIHandler;
    /**
     * Only consulted when weighUIHandler is non-null, and must then also implement
     * IManualTareProvider0610 because addManualScaleModeTarePanel casts it.
     */
    private transient IWeighModeUIHandler0610 tareUIHandler;

    /**
     * Either handler may be null: a null weightHandler gives live scales mode, and tareHandler
     * only adds a manual tare panel alongside a non-null weightHandler.
     */
    public GetWeightView0610(final IDelegateGetWeight0610 delegate, IWeighModeUIHandler0610 weightHandler,
            IWeighModeUIHandler0610 tareHandler) {
        super(delegate);
        this.weighUIHandler = weightHandler;
        this.tareUIHandler = tareHandler;
    }

    @Override
    protected void createUIActive() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(createInstructionTextPanel(false));

        confirmBtnPanel = PhaseSwingHelper
                .createPanel(PhaseColumnLayout.Layout.LAYOUT_SINGLE_COLUMN, getModel().getStatus());

        // Manual mode adds input panels from the handlers; the else branch builds the live-scales
        // layout instead.
        if (weighUIHandler != null) {
            JComponent focusComponent = null;
            // The tare panel is added before the weight panel, and its default focus component
            // takes priority over the weight handler's.
            if (tareUIHandler != null) {
                addManualScaleModeTarePanel();
                focusComponent = tareUIHandler.getDefaultFocusComponent();
            } else {
                // The method label appears only for removal weighing or when no scales equipment
                // is in use, and createWeighingMethodLabelPanel still returns null unless the mode
                // is net weighing.
                if (getModel().isRemovalWeighing() || (!getModel().isScalesEquipmentInUse())) {
                    JPanel panel = createWeighingMethodLabelPanel();
                    if (panel != null) {
                        add(panel);
                    }
                }
            }
            addManualModeWeightPanel();
            if (focusComponent == null) {
                focusComponent = weighUIHandler.getDefaultFocusComponent();
            }
            // The focus policy is needed so the chosen input field, tare first if present,
            // receives initial focus.
            setFocusTraversalPolicy(new SwingPhasePanelFocusTraversalPolicy(focusComponent));
            setFocusTraversalPolicyProvider(true);
        } else {
            // createScaleValuePanel must run before the offline check below, because
            // switchToManualWeighInputMode writes to the label it creates.
            add(createScaleValuePanel());
            add(createScaleControlPanel());
            add(createStatusPanel());
            JPanel panel = createActionButtonPanel();
            confirmBtnPanel.add(panel, PhaseColumnLayout.Column.FIRST_COLUMN);

            // With an offline scale already signed, live weighing is stopped and the stored weight
            // is shown instead.
            if (getModel().isOfflineScaleIsSigned()) {
                switchToManualWeighInputMode();
            }
        }

        // The confirm panel is added last so it sits below all mode-specific content.
        add(confirmBtnPanel);
        configureConfirmButton();
    }

    /**
     * When a scale value was already entered, the handler copies model data back into its fields,
     * and a blocked model then disables input.
     */
    protected void addManualModeWeightPanel() {
        add(weighUIHandler.createInputPanel());

        if (getModel().getScaleValueEntered() != null) {
            weighUIHandler.syncModelDataToUI();
            if (getModel().isBlocked()) {
                switchToReadOnlyModeIfApplicable();
            }
        }
    }

    protected void addManualScaleModeTarePanel() {
        add(tareUIHandler.createInputPanel());

        // This model supplies the default tare and whether it may be edited; the handler is
        // registered on the phase model as its manual tare provider.
        InputManualTareModel0610 model = new InputManualTareModel0610(getModel());
        getModel().setManualTareProvider((IManualTareProvider0610) tareUIHandler);

        JTextField tareInputField = ((IManualTareProvider0610) tareUIHandler).getTareInputField();
        IMeasuredValue defaultValueWithScalesUom = model.getDefaultValueWithScalesUom();
        // The field is prefilled only when a default tare exists, shown as a scalar display string
        // without unit object wrapping.
        if (defaultValueWithScalesUom != null) {
            tareInputField.setText(
                    MeasuredValueUtilities.toDisplayString(
                            MeasuredValueUtilities.createScalar(defaultValueWithScalesUom)
                    )
            );
        }
        // A non-editable default tare leaves the prefilled value but blocks the tare input.
        if (!model.isDefaultValueEditable()) {
            tareUIHandler.blockInput();
        }

        // One listener updates the field on both TARE and OVERRIDE_DEFAULT_TARE changes from the
        // delegate.
        tareChangeListener = new TareChangeListener0610(tareInputField);
        getDelegate().addPropertyChangeListener(GetWeightPropertyEnum0610.TARE.name(), tareChangeListener);
        getDelegate()
                .addPropertyChangeListener(GetWeightPropertyEnum0610.OVERRIDE_DEFAULT_TARE.name(), tareChangeListener);

        // An existing tare is pushed back into the UI, and a blocked model also turns the panels
        // read-only.
        if (getModel().getTare() != null) {
            tareUIHandler.syncModelDataToUI();
            if (getModel().isBlocked()) {
                switchToReadOnlyModeIfApplicable();
            }
        }
    }

    /**
     * Returns null for any mode other than net weighing; otherwise a fixed 40 pixel high row with
     * a 109 pixel left indent, the label, a 9 pixel gap and the localized method name.
     */
    protected JPanel createWeighingMethodLabelPanel() {
        if (getModel().getOperationModeEnum() != GetWeightOperationModeChoicelistEnum0500.GET_NET_WEIGHT) {
            return null;
        }

        JPanel panel = PhaseSwingHelper.createPanel();
        Dimension dim = new Dimension(UIConstants.DEFAULT_PANEL_WIDTH, 40);
        panel.setPreferredSize(dim);
        panel.setMaximumSize(dim);
        panel.setMinimumSize(dim);
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        panel.add(Box.createRigidArea(new Dimension(109, 0)));
        String msg = I18nMessageUtility.getLocalizedMessage("GetWeight0610", "WeighingMethod_Label");
        String weighingMethodNlsString = getModel().getGetWeightWeighingMethodEnum().getLocalizedString();
        JLabel labelWeighingMethod = PhaseSwingHelper.createJLabelSmall(msg, "weighingMethodLabel");
        JLabel labelWeighingMethodValue = PhaseSwingHelper.createJLabelSmall(weighingMethodNlsString,
                "weighingMethod");
        panel.add(labelWeighingMethod);
        panel.add(Box.createRigidArea(new Dimension(9, 0)));
        panel.add(labelWeighingMethodValue);
        panel.add(Box.createHorizontalGlue());
        return panel;
    }

    /**
     * The label shows "---" until the scale reports a value; the listener then keeps it updated,
     * and an online scale gets its current display string immediately.
     */
    private JPanel createScaleValuePanel() {
        JPanel panel = PhaseSwingHelper.createPanel(PhaseColumnLayout.Layout.LAYOUT_ICON_TWO_1ST_WIDER_COLUMN,
                getModel().getStatus());

        scalesValueLabel = PhaseSwingHelper.createJLabelBig("---");
        scalesValueLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        scalesValueLabel.setFocusable(false);

        panel.add(scalesValueLabel, PhaseColumnLayout.Column.SECOND_COLUMN);

        Scales scales = getModel().getAndConnectToSelectedScales();

        scalesListener = new ScalesListener0610(scalesValueLabel);
        scales.addPropertyChangeListener(scalesListener);

        setInitialWeighValue(scales);

        // The layout's built-in confirm panel is removed because the view adds its own
        // confirmBtnPanel.
        panel.remove(((PhaseColumnLayout) panel.getLayout()).getConfirmPanel());
        return panel;
    }

    private void setInitialWeighValue(final Scales scales) {
        if (scales.isOnline()) {
            scalesValueLabel.setText(JScalesControl.getDisplayString(scales, scales.getDisplayString()));
        }
    }

    private JPanel createScaleControlPanel() {
        // Looks up the same selected scales as createScaleValuePanel, so both panels observe one
        // device.
        Scales scales = getModel().getAndConnectToSelectedScales();

        JPanel panel = PhaseSwingHelper.createPanel();
        panel.setLayout(new BorderLayout());
        panel.setBorder(BorderFactory.createEmptyBorder(0, 9, 0, 9));

        JScalesControl control = new JScalesControl();
        control.setFTPS40Behavior(true);
        control.setPreferredSize(new Dimension(976, 160));
        control.setScales(scales);

        // Permanent weighing started here is stopped again by switchToManualWeighInputMode or
        // releaseScalesResource.
        WDScalesHelper0610.startPermanentWeighing();
        // Nominal and tolerance values are set on the model before the control receives the
        // model's tare.
        getModel().setNominalWithTolerances();
        control.setTare(getModel().getTare());

        panel.add(control, BorderLayout.CENTER);

        return panel;
    }

    private JPanel createActionButtonPanel() {
        // Buttons follow the order of the delegate's configuration list, one per configuration.
        List<JComponent> componentList = createButtons();
        return ComponentGroupCreator0610.FACTORY.createComponentGroupPanel(componentList);
    }

    private List<JComponent> createButtons() {
        return getDelegate().getButtonConfigurationList().stream()
                .map(ButtonConfiguration0610::createButton)
                .collect(Collectors.toList());
    }

    private JPanel createStatusPanel() {
        JPanel panel = PhaseSwingHelper
                .createPanel(PhaseColumnLayout.Layout.LAYOUT_SINGLE_COLUMN, getModel().getStatus());
        panel.setOpaque(false);

        // The layout's confirm panel is dropped only for an active phase; a completed view keeps
        // it.
        if (getModel().getStatus() == IPhaseExecutor.Status.ACTIVE) {
            panel.remove(((PhaseColumnLayout) panel.getLayout()).getConfirmPanel());
        }

        JPanel rowPanel = new JPanel();
        rowPanel.setLayout(new BoxLayout(rowPanel, BoxLayout.X_AXIS));
        rowPanel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        rowPanel.setOpaque(false);
        rowPanel.add(createStatusContentPanel());
        rowPanel.add(ComponentGroupCreator0610.FACTORY.createMaxFiller());

        panel.add(rowPanel, PhaseColumnLayout.Column.FIRST_COLUMN);
        return panel;
    }

    /**
     * The mode-specific builder returns the last grid row it used, and a completed phase appends
     * two rows after it: for net weighing rows 0 and 1 are used, so planned goes to row 2 and
     * weight to row 3.
     */
    private JPanel createStatusContentPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        panel.setOpaque(false);

        int row = 0;
        GetWeightOperationModeChoicelistEnum0500 operationModeEnum =
                getModel().getOperationModeEnum();
        if (operationModeEnum == GetWeightOperationModeChoicelistEnum0500.GET_GROSS_WEIGHT) {
            row = createStatusContentPanelGrossWeighing(panel);
        } else if (operationModeEnum == GetWeightOperationModeChoicelistEnum0500.GET_NET_WEIGHT) {
            row = createStatusContentPanelNetWeighing(panel);
        } else {
            // should never happen
            throw new IllegalStateException("No UI for operation mode: " + operationModeEnum);
        }

        if (getModel().isPhaseCompleted()) {
            ++row;
            addNominalQuantityRow(panel, row);
            ++row;
            addWeightAndResultRow(panel, row);
        }

        return panel;
    }

    private int createStatusContentPanelGrossWeighing(final JPanel contentPanel) {
        int row = 0;
        // Zeroing is shown unless the phase is completed with a manual scale; gross weighing
        // therefore uses at most row 0.
        if (!getModel().isPhaseCompleted()
                || !Boolean.TRUE.equals(getModel().getRtPhaseData()
                        .getManualScale())) {
            int col = 0;
            createZeroingContent(contentPanel, col, row);
        }
        return row;
    }

    /**
     * @return the resulting column.
     */
    private int createZeroingContent(final JPanel contentPanel, final int x, final int y) {
        // With x 0 the zeroing label sits in column 0, the status in column 1, and 1 is returned.
        int col = x;
        int row = y;

        String msg = I18nMessageUtility.getLocalizedMessage("GetWeight0610", "Zeroing_Label");
        addLabel(contentPanel, col, row, msg, "zeroingLabel");
        ++col;

        String zroStatusTxt = getModel().getZeroStatusEnum().getLocalizedString();
        JLabel zroStatusLabel = addLabel(contentPanel, col, row, zroStatusTxt, "zeroStatus");

        // The status label is only kept live while the phase runs; a completed view shows a fixed
        // value.
        if (getModel().isPhaseActive()) {
            zeroStatusChangeListener = new ZeroStatusChangeListener0610(zroStatusLabel);
            getDelegate().addPropertyChangeListener(
                    GetWeightPropertyEnum0610.ZERO_STATUS.name(),
                    zeroStatusChangeListener);
        }

        return col;
    }

    /**
     * Row 0 places the method label across columns 0 and 1 and its value across columns 2 and 3;
     * row 1 holds zeroing and tare.
     */
    private int createStatusContentPanelNetWeighing(final JPanel contentPanel) {
        // line 1, column 1
        int col = 0;
        int row = 0;
        String msg = I18nMessageUtility.getLocalizedMessage("GetWeight0610", "WeighingMethod_Label");
        addLabel(contentPanel, col, row, 2, msg, "weighingMethodLabel");
        col += 2;
        String weighingMethodNlsString = getModel().getGetWeightWeighingMethodEnum().getLocalizedString();
        addLabel(contentPanel, col, row, 2, weighingMethodNlsString, "weighingMethod");

        // line 2, column 1
        col = 0;
        ++row;
        if (!getModel().isPhaseCompleted()
                || !Boolean.TRUE.equals(getModel().getRtPhaseData()
                        .getManualScale())) {
            // With zeroing shown, the returned column 1 plus one puts tare at column 2, which
            // addComponent indents by 18 pixels; otherwise tare starts at column 0.
            if (getModel().isScalesEquipmentInUse()) {
                col = createZeroingContent(contentPanel, col, row);
                ++col;
            }
        }
        createTareContent(contentPanel, col, row);

        return row;
    }

    /**
     * An editable tare input appears only for gross weighing in an active phase; otherwise the
     * tare is a plain label, kept live only while the phase is active.
     */
    private void createTareContent(final JPanel contentPanel, final int x, final int y) {
        int col = x;
        int row = y;

        String msg = I18nMessageUtility.getLocalizedMessage("GetWeight0610", "Tare_Label");
        addLabel(contentPanel, col, row, msg, "tareLabel");
        ++col;
        if (getModel().getGetWeightWeighingMethodEnum() == GetWeightWeighingMethodChoicelistEnum0510.GrossWeighing
                && getModel().isPhaseActive()) {
            createTareContentGrossForStatusActive(contentPanel, col, row);
        } else {
            String tare = WDHelper0610.toDisplayString(getModel().getTare());
            JLabel tareLabel = addLabel(contentPanel, col, row, tare, "tareValue");

            if (getModel().isPhaseActive()) {
                tareChangeListener = new TareChangeListener0610(tareLabel);
                getDelegate().addPropertyChangeListener(GetWeightPropertyEnum0610.TARE.name(), tareChangeListener);
            }
        }
    }

    private void createTareContentGrossForStatusActive(final JPanel contentPanel, final int x, final int y) {
        int row = y;
        int cols = 2;
        // The tare input group spans two columns starting after the tare label.
        addComponent(contentPanel, x, row, cols, createInputPanelManualTareGross());
    }

    /**
     * @return the panel containing the tare input field.
     */
    private JComponent createInputPanelManualTareGross() {
        IManualTareProvider0610 provider = InputPanelManualTareGross0610.createInputPanelManualTare(
                new InputManualTareModel0610(getModel()),
                "GetWeight0610");
        // Registering the provider lets the phase model read the manually entered tare.
        getModel().setManualTareProvider(provider);
        JTextField tareInput = provider.getTareInputField();

        // The input field follows TARE, TARE_TYPE and OVERRIDE_DEFAULT_TARE changes from the
        // delegate.
        tareChangeListener = new TareChangeListener0610(tareInput);
        getDelegate().addPropertyChangeListener(GetWeightPropertyEnum0610.TARE.name(), tareChangeListener);
        getDelegate().addPropertyChangeListener(GetWeightPropertyEnum0610.TARE_TYPE.name(), tareChangeListener);
        getDelegate()
                .addPropertyChangeListener(GetWeightPropertyEnum0610.OVERRIDE_DEFAULT_TARE.name(), tareChangeListener);

        // The field's parent container is returned so the whole input group, not just the text
        // field, is placed in the grid.
        JComponent component = (JComponent) tareInput.getParent();
        return component;
    }

    /**
     * The planned label is always added; the nominal value with limits, spanning three columns,
     * appears only when a planned quantity exists and its display string is not empty.
     */
    private void addNominalQuantityRow(final JPanel contentPanel, final int row) {
        int col = 0;
        String msg = I18nMessageUtility.getLocalizedMessage("GetWeight0610", "Planned_Label");
        addLabel(contentPanel, col, row, msg, "plannedLabel");
        if (getModel().hasPlannedQuantity()) {
            ++col;
            String displayString = getModel().getNominalWithLimitsDisplayString();
            if (StringUtils.isNotEmpty(displayString)) {
                addLabel(contentPanel, col, row, 3, displayString, "nominalWithTolerances");
            }
        }
    }

    private void addWeightAndResultRow(final JPanel contentPanel, final int row) {
        int col = 0;
        String msg = I18nMessageUtility.getLocalizedMessage(
                "GetWeight0610",
                "Weight_Label");
        addLabel(contentPanel, col, row, msg, "weight_Label");
        ++col;

        // Weight and localized result are combined through the weightWithResult_Format message
        // into one label spanning three columns.
        String weight = WDHelper0610.toDisplayString(getModel().getWeight());
        final GetWeightResultEnum0610 resultEnum = getModel().getResultEnum();
        // allow to handle unexpected values in production
        final String resultString = resultEnum != null
                ? resultEnum.getChoiceElement().getLocalizedMessage()
                : "???";
        msg = I18nMessageUtility.getLocalizedMessage(
                "GetWeight0610",
                "weightWithResult_Format",
                weight, resultString);
        addLabel(contentPanel, col, row, 3, msg, "weightWithResult");
    }

    /**
     * Single-column overload of addLabel.
     */
    private JLabel addLabel(final JPanel panel, final int x, final int y, final String msg, final String id) {
        return addLabel(panel, x, y, 1, msg, id);
    }

    private JLabel addLabel(
            final JPanel panel,
            final int x,
            final int y,
            final int cols,
            final String msg,
            final String id) {
        JLabel label = PhaseSwingHelper.createJLabelSmall(msg, id);
        return addComponent(panel, x, y, cols, label);
    }

    /**
     * Every cell fills horizontally; only non-label components get weightx 1, so the tare input
     * absorbs extra width. Column 0 gets a 9 pixel right gap, column 2 an 18 pixel left and 9
     * pixel right gap, and other columns none.
     */
    private <T extends JComponent> T addComponent(
            final JPanel panel,
            final int x,
            final int y,
            final int cols,
            final T component) {
        // insets are used for uniform spaces
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = cols;
        c.fill = GridBagConstraints.HORIZONTAL;
        if (isTareInputField(component)) {
            c.weightx = 1d;
        }
        if (x == 0) {
            c.insets = new Insets(0, 0, 0, 9);
        } else if (x == 2) {
            c.insets = new Insets(0, 18, 0, 9);
        } else {
            c.insets = new Insets(0, 0, 0, 0);
        }
        panel.add(component, c);
        return component;
    }

    /**
     * Every non-label component is treated as the tare input, which only holds while the tare
     * group is the sole non-label added to the grid.
     */
    private boolean isTareInputField(final JComponent component) {
        return !(component instanceof JLabel); // Label is also a JComponent
    }

    /**
     * The completed view shows only the instruction text and the status grid, with no scales
     * control or buttons.
     */
    @Override
    protected void createUICompleted() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(createInstructionTextPanel(false));
        add(createStatusPanel());
    }

    @Override
    public void unregisterListeners() {
        unregisterScalesListener();
        unregisterScaleStatusListener();
        unregisterTareValueListener();
        releaseScalesResource();
        super.unregisterListeners();
    }

    private void releaseScalesResource() {
        // Permanent weighing is stopped and the current scale freed only if the model reports the
        // scale resource was initialized.
        if (getModel().wasScalesResourceInitialized()) {
            WDScalesHelper0610.stopPermanentWeighing();
            ScalesResource.getInstance().freeCurrentScale();
        }
    }

    private void unregisterScaleStatusListener() {
        if (zeroStatusChangeListener != null) {
            getDelegate().removePropertyChangeListener(zeroStatusChangeListener);
        }
    }

    private void unregisterScalesListener() {
        if (scalesListener != null) {
            // The listener is removed and cleared only when the scales lookup returns a device;
            // otherwise the field stays set.
            Scales scales = getModel().getAndConnectToSelectedScales();
            if (scales != null) {
                scales.removePropertyChangeListener(scalesListener);
                scalesListener = null;
            }
        }
    }

    private void unregisterTareValueListener() {
        if (tareChangeListener != null) {
            getDelegate().removePropertyChangeListener(tareChangeListener);
        }
    }

    /**
     * Only acts in live scales mode: it stops permanent weighing, detaches the scale listener and
     * freezes the readout at the model's stored weight.
     */
    private void switchToManualWeighInputMode() {
        if (weighUIHandler == null) {
            WDScalesHelper0610.stopPermanentWeighing();
            unregisterScalesListener();
            scalesValueLabel.setText(WDHelper0610.toDisplayString(getModel().getWeight()));
        }
    }

    @Override
    public void switchToReadOnlyModeIfApplicable() {
        if (weighUIHandler != null) {
            weighUIHandler.blockInput();
        }
        if (tareUIHandler != null) {
            tareUIHandler.blockInput();
        }
    }

    /**
     * Shows "---" in the navigator when the model has no weight to display.
     */
    protected String getNavigatorInfoColumn() {
        return WDHelper0610.toDisplayString(getModel().getWeight(), "---");
    }

}
