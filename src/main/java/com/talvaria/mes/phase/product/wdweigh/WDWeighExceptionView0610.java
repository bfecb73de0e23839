package com.talvaria.mes.phase.product.wdweigh;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseExceptionPanelUI;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSeparator;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.clientfw.pec.ifc.scalescontrol.JScalesControl;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.mes.services.wd.ifc.IWDOrderStepInputService;
import com.talvaria.mes.shared.product.wd.AbstractWeighExceptionView0610;
import com.talvaria.mes.shared.product.wd.IDelegate0610;
import com.talvaria.mes.shared.product.wd.ManualScalesValueHelper0610;
import com.talvaria.mes.shared.product.wd.ScalesListener0610;
import com.talvaria.mes.shared.product.wd.WDHelper0610;
import com.talvaria.mes.shared.product.wd.WDManualScaleInputIncompatiblePrecisionException0610;
import com.talvaria.mes.shared.product.wd.WDManualScaleInputParseException0610;
import com.talvaria.mes.shared.product.wd.WDOSIServiceHelper0610;
import com.talvaria.mes.shared.product.wd.WDOWAbstractWeighExceptionView0610;
import com.talvaria.scales.Scales;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.commons.lang3.StringUtils;

/**
 * Exception view of the weigh phase. It shows either the warehouse error panel alone or the
 * fall-through, underweight, manual weigh and, when a use-by date applies, use-by date override
 * panels. The static fill methods write the matching exception texts for the executor.
 */
public class WDWeighExceptionView0610
    extends WDOWAbstractWeighExceptionView0610<IWDWeighModel0610>
{

    /** Persistence support. */
    private static final long serialVersionUID = 1L;

    /**
     * The parameter name and the MANUAL_WEIGH key are passed as a pair to
     * fillParameterizedException.
     */
    private static final String PARAMETER_MANUAL_WEIGH = "Enter weight manually";

    public static final String MANUAL_WEIGH = "MANUAL_WEIGH";

    private static final String PARAMETER_CONFIRM_UNDERWEIGHT = "Confirm underweight";

    /** view property key for confirm underweight. */
    public static final String EVENT_CONFIRM_UNDERWEIGHT = "EventConfirmUnderweight";

    /** key to identify underweight exception. */
    public static final String EXCEPTION_CHECK_KEY_CONFIRM_UNDERWEIGHT = "ExceptionCheckKeyConfirmUnderweight";

    /**
     * Paired with MANUAL_USEBY_DATE when the override exception is filled.
     */
    private static final String PARAMETER_OVERRIDE_USEBYDATE = "Override use-by date";

    public static final String MANUAL_USEBY_DATE = "MANUAL_USEBY_DATE";

    private static final String PARAMETER_CONFIRM_OVERWEIGHT = "Confirm overweight";

    /** Key that identifies overweight exceptions. */
    public static final String EXCEPTION_CHECK_KEY_CONFIRM_OVERWEIGHT = "ExceptionCheckKeyConfirmOverweight";

    private static final String WAREHOUSE_ERROR_INSTRUCTION_TEXT_LABEL_NAME = "recordWarehouseErrorLabel";

    public static final String RECORD_WAREHOUSE_ERROR = "WAREHOUSE_ERROR";

    /** The maximum year allowed for a user supplied use-by date. */
    private static final int MAX_USE_BY_DATE_YEAR = 10000;

    /** The scale listener to display updated weight values */
    private ScalesListener0610 scalesListener;

    /** The weight text input used. control by "manual mode" **/
    private JTextField weightInput = null;

    /** The use-by date input. **/
    private JTextField useByDateInput = null;

    /**
     * The weight label to display the current weighed value.
     */
    private JLabel weightLabel = null;

    /**
     * Creates the exception view.
     * 
     * @param delegate the view delegate
     */

    public WDWeighExceptionView0610(IDelegate0610<IWDWeighModel0610> delegate)
    {
        super(delegate);
    }

    /**
     * Fills the exception UI panel.
     */
    @Override
    protected void createUI()
    {
        // The panels are stacked vertically in the order they are added.
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        String weightLabelValue = "";
        // A warehouse error replaces every other exception. Only the record panel is built, and
        // weightLabel, the inputs and the scales listener stay null.
        if(getModel().isBlockedByWarehouseError()) {
            this.add(createRecordWarehouseErrorPanel());
        } else {
            this.add(createFallThroughPanel());
            this.add(new PhaseSeparator());

            // The initial reading is taken only from connected, non-manual scales. Otherwise the
            // label starts empty until it is filled elsewhere.
            if (!getModel().isManualScale() && getModel().isScalesEquipmentInUse())
            {
                Scales scales = getModel().getAndConnectToSelectedScales();
                weightLabelValue = JScalesControl.getDisplayString(scales, scales.getDisplayString());
            }
            // The label must exist before createConfirmUnderweigh, which sets its text, attaches
            // the scales listener to it and adds it to the panel. switchToManualWeighInputMode
            // also writes to it.
            this.weightLabel = PhaseSwingHelper.createJLabelSmall(weightLabelValue, "UnderWeightValue");
            this.add(createConfirmUnderweigh());
            this.add(new PhaseSeparator());

            JPanel manualWeigh = createManualWeighExceptionPanel();
            this.add(manualWeigh);

            // special case: we switch off everything in the manual weigh panel for "automatic weighing"
            if (getModel().isManualScale() || !getModel().isScalesEquipmentInUse())
            {
                WDHelper0610.disableComponentTree(new Component[] {manualWeigh});
            }

            // only create the override date exception panel when a use-by date is applicable.
            if (getModel().isUseByDateApplicable())
            {
                this.add(new PhaseSeparator());
                this.add(createOverrideDateExceptionPanel());
            }

            // special case: when the model is in manual weigh input mode we switch from automatic weighing to
            // manual weighing mode
            if (getModel().isManualWeighInputMode())
            {
                // This runs last because it removes the scales listener registered by
                // createConfirmUnderweigh and overwrites the label text set while building the
                // panels.
                switchToManualWeighInputMode();
            }
        }
    }

    private JPanel createOverrideDateExceptionPanel()
    {
        PhaseColumnLayout.Layout layout = PhaseColumnLayout.Layout.LAYOUT_THREE_COLUMN;
        JPanel panel = PhaseSwingHelper.createExceptionPanel(layout);
        panel.setUI(new PhaseExceptionPanelUI(panel));

        JLabel info = PhaseSwingHelper.createJLabelSmall(I18nMessageUtility.getLocalizedMessage("wd_Weigh0610",
            "overrideUseByDateExceptionText"), "OverrideUseByDate");
        panel.add(info, PhaseColumnLayout.Column.FIRST_COLUMN);

        JPanel newValuesPanel = PhaseSwingHelper.createPanel();

        newValuesPanel.setLayout(new GridLayout(0, 1));
        newValuesPanel.add(PhaseSwingHelper.createJLabelSmall(I18nMessageUtility.getLocalizedMessage("wd_Weigh0610",
            "overrideUseByDateCurrentExceptionText"), "CurrentUseByDate"));
        Date useByDate = getModel().getUseByDate();
        // Shown when the step has no use-by date.
        String useByDateString = "---";
        if (useByDate != null)
        {
            // This is the same date-only pattern and locale used to parse the override. The
            // displayed date therefore shows the format the user must type.
            useByDateString = new SimpleDateFormat(MESDateUtility.getDateTimePattern(IMESDateFormatConfig.DATE_ALONE)
                .getPattern(), PCContext.getEnvironment().getCurrentLocale()).format(useByDate);
        }
        newValuesPanel.add(PhaseSwingHelper.createJLabelSmall(useByDateString, "CurrentDate"));
        panel.add(newValuesPanel, PhaseColumnLayout.Column.SECOND_COLUMN);

        JPanel overridePanel = PhaseSwingHelper.createPanel();
        overridePanel.setLayout(new GridLayout(0, 1));
        String enterValueTitle = I18nMessageUtility.getLocalizedMessage("wd_Weigh0610",
            "overrideUseByDateNewExceptionText");
        overridePanel.add(PhaseSwingHelper.createJLabelSmall(enterValueTitle, "NewDate"));
        this.useByDateInput = PhaseSwingHelper.createAlphaNumericTouchField(IPhaseExecutor.Status.ACTIVE,
            enterValueTitle);
        this.useByDateInput.setName("phaseEditNewDate");
        overridePanel.add(useByDateInput);
        panel.add(overridePanel, PhaseColumnLayout.Column.THIRD_COLUMN);

        ConfirmButton okButton = ((PhaseColumnLayout) panel.getLayout()).getConfirmButton();
        okButton.setName("OverrideUseByDate");

        okButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // The raw text is sent together with the current use-by date. Parsing and
                // validation happen later in fillManualUseByDateException.
                fireViewPropertyChange(MANUAL_USEBY_DATE, getModel().getUseByDate(), getUseByDateText());
            }
        });
        return panel;
    }

    /**
     * Creates the manual weighing exception panel
     * 
     * @return the manual weighing exception panel
     */
    private JPanel createManualWeighExceptionPanel()
    {
        PhaseColumnLayout.Layout layout = PhaseColumnLayout.Layout.LAYOUT_TWO_1ST_WIDER_COLUMN;
        JPanel panel = PhaseSwingHelper.createExceptionPanel(layout);
        panel.setUI(new PhaseExceptionPanelUI(panel));

        JLabel info = PhaseSwingHelper.createJLabelSmall(I18nMessageUtility.getLocalizedMessage("wd_Weigh0610",
            "manualWeighExceptionText"), "EnterManually");

        panel.add(info, PhaseColumnLayout.Column.FIRST_COLUMN);

        if (getModel().isScalesEquipmentInUse())
        {
            // With scales equipment, the input is built for that equipment and its parsing rules.
            this.weightInput = ManualScalesValueHelper0610.createManualScaleValueInput(getModel()
                .getSelectedScalesEquipment(), "", "manual_weigh_label", "EnterManuallyUOM");
        }
        else
        {
            // Without scales, the unit comes from the planned quantity. When the planned quantity
            // mode is none, no unit is passed.
            Part part = getModel().getSelectedOSI().getPart();
            this.weightInput = ManualScalesValueHelper0610.createQuantityValueAndUoMInputField(
                WDOSIServiceHelper0610.isPlannedQtyModeNone(getModel().getSelectedOSI()) ? null
                    : getModel().getSelectedOSI().getPlannedQuantity().getUnitOfMeasure(), part, "",
                "manual_weigh_label", "EnterManuallyUOM").getFirst();
        }

        this.weightInput.setName("phaseEditEnterManually");

        // The helper places the field in its own container, which holds the field and its unit.
        // That container is added instead of the bare field.
        panel.add(this.weightInput.getParent(), PhaseColumnLayout.Column.SECOND_COLUMN);

        ConfirmButton okButton = ((PhaseColumnLayout) panel.getLayout()).getConfirmButton();
        okButton.setName("EnterManually");
        okButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // The raw text is sent together with the current scale weight. Parsing happens
                // later in fillManualWeighException.
                fireViewPropertyChange(MANUAL_WEIGH, getModel().getScaleWeight(), getManualWeighInputText());
            }
        });

        if (isManualWeighExceptionBlocked())
        {
            // An overweight or underweight exception is already signed, so we disable anything on the panel
            // but still render it for generic description purposes.
            panel.setEnabled(false);
            this.weightInput.setEnabled(false);
            ((PhaseColumnLayout) panel.getLayout()).getConfirmButton().setEnabled(false);
        }

        return panel;
    }

    /**
     * Returns whether the manual weigh exception is blocked, meaning it cannot be used because an overweight or
     * underweight exception was already signed.
     * 
     * @return whether the manual weigh exception is blocked
     */
    private boolean isManualWeighExceptionBlocked()
    {
        // Signing either the overweight or the underweight exception is enough to block manual
        // weighing.
        return getDelegate().getExecutor().isExceptionSigned(EXCEPTION_CHECK_KEY_CONFIRM_OVERWEIGHT)
            || getDelegate().getExecutor().isExceptionSigned(EXCEPTION_CHECK_KEY_CONFIRM_UNDERWEIGHT);
    }

    /**
     * Shared by underweight confirm buttons. The listener fires the view property it was created
     * with.
     */
    class UnderWeighButtonListener
        implements ActionListener
    {

        private final String viewProperty;

        public UnderWeighButtonListener(String viewProperty)
        {
            this.viewProperty = viewProperty;
        }

        @Override
        public void actionPerformed(ActionEvent e)
        {
            // Detaching the listener first stops scale readings from changing the displayed weight
            // once underweight is being confirmed.
            unregisterScalesListener();
            // The property always goes from false to true, so listeners see a change on every
            // click.
            fireViewPropertyChange(this.viewProperty, false, true);
        }
    }

    /**
     * Creates the confirm underweight exception panel
     * 
     * @return the confirm underweight exception panel
     */
    private JPanel createConfirmUnderweigh()
    {

        PhaseColumnLayout.Layout layout = PhaseColumnLayout.Layout.LAYOUT_TWO_1ST_WIDER_COLUMN;
        JPanel panel = PhaseSwingHelper.createExceptionPanel(layout);
        panel.setUI(new PhaseExceptionPanelUI(panel));

        JPanel confirmUnderWeightPanel = PhaseSwingHelper.createPanel();
        confirmUnderWeightPanel.setLayout(new BorderLayout());
        confirmUnderWeightPanel.add(PhaseSwingHelper.createJLabelSmall(I18nMessageUtility.getLocalizedMessage(
            "wd_Weigh0610", "confirmUnderweighLabelText"), "InfoConfirmUnderWeight"));
        panel.add(confirmUnderWeightPanel, PhaseColumnLayout.Column.FIRST_COLUMN);

        JPanel valuePanel = PhaseSwingHelper.createPanel();
        valuePanel.setLayout(new BorderLayout());

        if (getModel().isManualWeighInputMode())
        {
            // A missing weight is shown as an empty label. In that case the confirm button is
            // disabled further down.
            String currentValue = getModel().getScaleWeight() != null ? getModel().getScaleWeight().toString() : "";
            weightLabel.setText(currentValue);
        }
        else
        {
            Scales scales = getModel().getAndConnectToSelectedScales();
            if (scales != null)
            {
                // The listener keeps the label in step with the scales. It is kept in a field so
                // unregisterScalesListener can remove it.
                this.scalesListener = new ScalesListener0610(weightLabel);
                scales.addPropertyChangeListener(scalesListener);
            }
        }
        valuePanel.add(weightLabel);
        panel.add(valuePanel, PhaseColumnLayout.Column.SECOND_COLUMN);

        ((PhaseColumnLayout) panel.getLayout()).getConfirmButton().setName("UnderWeight");
        ((PhaseColumnLayout) panel.getLayout()).getConfirmButton().addActionListener(
            new UnderWeighButtonListener(EVENT_CONFIRM_UNDERWEIGHT));

        // can only be used if planned quantity mode is not NONE
        // disable the underweight exception when in manual weigh input mode and current weight is null
        if (PlannedQuantityMode.NONE.equals(ServiceFactory.getService(IWDOrderStepInputService.class)
            .getPlannedQuantityMode(getModel().getSelectedOSI()))
            || (getModel().isManualWeighInputMode() && getModel().getScaleWeight() == null))
        {
            panel.setEnabled(false);
            ((PhaseColumnLayout) panel.getLayout()).getConfirmButton().setEnabled(false);
        }
        return panel;
    }

    /**
     * Creates the confirm Warehouse Error panel
     * 
     * @return the confirm Warehouse Error panel
     */
    private JPanel createRecordWarehouseErrorPanel()
    {
        PhaseColumnLayout.Layout layout = PhaseColumnLayout.Layout.LAYOUT_TWO_1ST_WIDER_COLUMN;
        JPanel recordWarehouseErrorPanel = PhaseSwingHelper.createExceptionPanel(layout);
        recordWarehouseErrorPanel.setUI(new PhaseExceptionPanelUI(recordWarehouseErrorPanel));

        JLabel lblRecordWarehouseErrorInstructionText = PhaseSwingHelper.createJLabelSmall(
            I18nMessageUtility.getLocalizedMessage(getModel().getMessagePackWarehouseError(),
                "RecordWarehouseError_Label"), WDWeighExceptionView0610.WAREHOUSE_ERROR_INSTRUCTION_TEXT_LABEL_NAME);
        lblRecordWarehouseErrorInstructionText.setName(
            WDWeighExceptionView0610.WAREHOUSE_ERROR_INSTRUCTION_TEXT_LABEL_NAME);
        recordWarehouseErrorPanel.add(lblRecordWarehouseErrorInstructionText,
            PhaseColumnLayout.Column.FIRST_COLUMN);

        createConfirmButtonRecordWarehouseError(recordWarehouseErrorPanel);

        return recordWarehouseErrorPanel;
    }

    /**
     * creates the confirm button to Record Warehouse Error
     * 
     * @param exceptionPanel the panel to add the confirm button
     */
    private void createConfirmButtonRecordWarehouseError(JPanel exceptionPanel)
    {
        ConfirmButton okButton_Weighing = ((PhaseColumnLayout) exceptionPanel.getLayout()).getConfirmButton();
        okButton_Weighing.setName("ConfirmButtonWarehouseError");
        // The button fires RECORD_WAREHOUSE_ERROR as a view property through the inherited helper.
        configureViewPropertyButton(okButton_Weighing, WDWeighExceptionView0610.RECORD_WAREHOUSE_ERROR);
    }

    @Override
    public void unregisterListeners()
    {
        // The scales listener is removed before the inherited listeners are released.
        unregisterScalesListener();
        super.unregisterListeners();
    }

    /**
     * Unregisters the {@link ScalesListener0610} if the current weighing setup uses a scale
     */
    private void unregisterScalesListener()
    {

        // Clearing the field makes a second call a no-op. This matters because both the
        // underweight button and unregisterListeners call this method.
        if (getModel().isScalesEquipmentInUse())
        {
            Scales scales = getModel().getAndConnectToSelectedScales();
            if (this.scalesListener != null && scales != null)
            {
                scales.removePropertyChangeListener(this.scalesListener);
                this.scalesListener = null;
            }
        }
    }

    /**
     * Switch from automatic weighing into manual weighing input mode. Used to show the appropriate instructions and
     * input fields.
     */
    public void switchToManualWeighInputMode()
    {
        unregisterScalesListener();
        // A null scale weight leaves the label empty.
        String currentValue = getModel().getScaleWeight() != null ? getModel().getScaleWeight().toString() : "";
        weightLabel.setText(currentValue);
    }

    /**
     * @return the current weight input text. Returns just the text before you parse this manually!
     */
    public String getManualWeighInputText()
    {
        // Returns an empty string when the field was never built, for example after a warehouse
        // error.
        return (this.weightInput != null && this.weightInput.getText() != null) ? this.weightInput.getText() : "";
    }

    /**
     * @return the new use by date supplied by the User. Returns just the text before you parse this manually!
     */
    public String getUseByDateText()
    {
        // Returns an empty string when the use-by date panel was never built. An empty string
        // counts as removal in fillManualUseByDateException.
        return (this.useByDateInput != null && this.useByDateInput.getText() != null) ? this.useByDateInput.getText()
            : "";
    }

    /**
     * Fills an exception for "manual weigh" to the weigh exception report.
     * 
     * @param newPointAmount the new amount to set
     * @param executor the executor to fill the exception for
     */
    public static void fillManualWeighException(String newPointAmount, RtPhaseExecutorWDWeigh0610 executor)
    {
        MeasuredValue value = null;

        try {
            // Parsing follows the selected scales equipment. On a parse or precision error a
            // dialog is shown and no exception is filled. After this block, value is never null.
            value = ManualScalesValueHelper0610.parseManualScaleValueInput(newPointAmount, executor.getModel()
                .getSelectedScalesEquipment());
        } catch (WDManualScaleInputParseException0610 e) {
            WDHelper0610.showErrorDialog("wd_Weigh0610", "invalidManualWeight_ErrorMsg", newPointAmount);
            return;
        } catch (WDManualScaleInputIncompatiblePrecisionException0610 e) {
            // The precision error has no arguments, so an empty argument array is passed.
            WDHelper0610.showErrorDialog("wd_UIMessage0610", "incompatiblePrecision_ErrorMsg", new Object[0]);
            return;
        }

        AbstractWeighExceptionView0610.fillParameterizedException(PARAMETER_MANUAL_WEIGH, MANUAL_WEIGH, executor,
            I18nMessageUtility.getLocalizedMessage("wd_Weigh0610", "manualWeighPrefixExceptionText",
                value.toString()));
    }

    /**
     * Fills an exception for "manual use by date" to the weigh exception report.
     * 
     * @param newUseByDate the new use by date to set
     * @param executor the executor to fill the exception for
     */
    public static void fillManualUseByDateException(String newUseByDate, RtPhaseExecutorWDWeigh0610 executor)
    {
        Date currentDate = executor.getModel().getUseByDate();
        SimpleDateFormat sdf = new SimpleDateFormat(MESDateUtility.getDateTimePattern(IMESDateFormatConfig.DATE_ALONE)
            .getPattern(), PCContext.getEnvironment().getCurrentLocale());
        Date parsedDate = null;

        // Empty input is not an error. It records the removal of the use-by date, and the
        // exception text then shows an empty new date.
        if (StringUtils.isEmpty(newUseByDate))
        {
            // if no use-by date is entered, this is handled as a manual removal of the use-by date.
            parsedDate = null;
        }
        else
        {
            // Non-lenient parsing rejects impossible dates such as day 32 instead of rolling them
            // into the next month.
            sdf.setLenient(false);
            try
            {
                parsedDate = sdf.parse(newUseByDate);

                // Check for the use by date not to be after year 9999.

                // get Calendar instance for the greatest useful value for a use-by date
                Calendar maxUseByDate = Calendar.getInstance(PCContext.getEnvironment().getCurrentLocale());
                // Every field below the year is reset because getInstance starts from the current
                // time. Otherwise the bound would carry today's month, day and clock time instead
                // of the start of the year.
                maxUseByDate.set(Calendar.MILLISECOND, 0);
                maxUseByDate.set(Calendar.SECOND, 0);
                maxUseByDate.set(Calendar.MINUTE, 0);
                maxUseByDate.set(Calendar.HOUR_OF_DAY, 0);
                maxUseByDate.set(Calendar.DAY_OF_MONTH, 1);
                maxUseByDate.set(Calendar.MONTH, 0);
                maxUseByDate.set(Calendar.YEAR, WDWeighExceptionView0610.MAX_USE_BY_DATE_YEAR);

                // The bound is 1 January 10000 at 00:00:00.000 local time, and the check is
                // strict. So 31 December 9999 is accepted and any date in year 10000 or later is
                // rejected. The ParseException sends this case to the same error dialog as a
                // malformed date.
                if (!parsedDate.before(maxUseByDate.getTime()))
                {
                    throw new ParseException("Year must be " + (MAX_USE_BY_DATE_YEAR - 1) + " or before.", 0);
                }
            } catch (ParseException e) {
                // The dialog shows the expected pattern in localized form so the user can correct
                // the entry.
                String dateLocalizedPattern = sdf.toLocalizedPattern();
                WDHelper0610.showErrorDialog("wd_Weigh0610", "invalidUseByDate_ErrorMsg", newUseByDate,
                    dateLocalizedPattern);
                return;
            }
        }

        // Missing old or new dates are passed as empty strings, so the message always receives
        // both arguments.
        AbstractWeighExceptionView0610.fillParameterizedException(PARAMETER_OVERRIDE_USEBYDATE, MANUAL_USEBY_DATE,
            executor, I18nMessageUtility
                .getLocalizedMessage("wd_Weigh0610", "useByDatePrefixExceptionText",
                    currentDate != null ? sdf.format(currentDate) : "", parsedDate != null ? sdf
                        .format(parsedDate) : ""));
    }

    /**
     * Fills an underweight exception description into the provided executor.
     * 
     * @param executor the executor to fill the exception description for
     */
    public static void fillUnderweighException(RtPhaseExecutorWDWeigh0610 executor)
    {
        // The text includes the model's current scale weight at the moment of filling.
        AbstractWeighExceptionView0610.fillParameterizedException(PARAMETER_CONFIRM_UNDERWEIGHT,
            EXCEPTION_CHECK_KEY_CONFIRM_UNDERWEIGHT, executor,
            I18nMessageUtility.getLocalizedMessage("wd_Weigh0610", "confirmUnderweightExtensionExceptionText",
                executor.getModel().getScaleWeight()));
    }

    /**
     * Shows the overweight exception dialog for the provided executor.
     * 
     * @param executor the executor to show the exception dialog for
     */
    public static void showExceptionDialogOverweight(RtPhaseExecutorWDWeigh0610 executor)
    {
        // Unlike the other static methods, this one displays the dialog for the overweight
        // exception instead of only filling its text.
        AbstractWeighExceptionView0610.displayParametrizedExceptionDialog(PARAMETER_CONFIRM_OVERWEIGHT,
            EXCEPTION_CHECK_KEY_CONFIRM_OVERWEIGHT, executor,
            I18nMessageUtility.getLocalizedMessage("wd_Weigh0610", "confirmOverweightExtensionExceptionText",
                executor.getModel().getScaleWeight()));
    }

}
