/*
 * Builds the exception panel of a weigh phase and turns the operator's entries into recorded
 * exceptions. createUI either shows only a warehouse-error panel, or stacks a fall-through panel,
 * a manual-weigh panel and a use-by-date override panel, with separators between them. Each
 * confirm button fires a view property change that carries a key, the model's current value and
 * the raw text from the field. The static fill methods take that text together with the phase
 * executor. They parse and check it, then either record a parameterized exception or show an error
 * dialog and return without recording.
 */
package com.talvaria.mes.phase.product.owweigh;

import static com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout.Column.FIRST_COLUMN;
import static com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout.Column.SECOND_COLUMN;
import static com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout.Column.THIRD_COLUMN;
import static com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout.Layout.LAYOUT_THREE_COLUMN;
import static com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout.Layout.LAYOUT_TWO_1ST_WIDER_COLUMN;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseExceptionPanelUI;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSeparator;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.phase.product.owweigh.enums.OWTargetWeightCheckResultEnum0610;
import com.talvaria.mes.shared.product.wd.AbstractWeighExceptionView0610;
import com.talvaria.mes.shared.product.wd.IDelegate0610;
import com.talvaria.mes.shared.product.wd.ManualScalesValueHelper0610;
import com.talvaria.mes.shared.product.wd.OWAbstractWeighExceptionView0610;
import com.talvaria.mes.shared.product.wd.ScalesListener0610;
import com.talvaria.mes.shared.product.wd.WDHelper0610;
import com.talvaria.mes.shared.product.wd.WDManualScaleInputIncompatiblePrecisionException0610;
import com.talvaria.mes.shared.product.wd.WDManualScaleInputParseException0610;
import com.talvaria.scales.Scales;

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
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Exception view of the Weigh phase: offers the exceptions for entering the weight manually, overriding the use-by
 * date and recording a warehouse error.
 */
public class OWWeighExceptionView0610 extends OWAbstractWeighExceptionView0610<IOWWeighModel0610> {

	protected final static Log LOGGER = LogFactory.getLog(OWWeighExceptionView0610.class);

	/**
	 * Key of the out-of-tolerance confirmation; showExceptionDialogTargetWeightOutOfTolerance
	 * displays its dialog under this key, and isManualWeighExceptionBlocked asks the executor
	 * whether it has been signed.
	 */
	public static final String EXCEPTION_CHECK_KEY_CONFIRM_OUT_OF_TOLERANCE = "ExceptionCheckKeyConfirmOutOfTolerance";
	private static final String PARAMETER_CONFIRM_OUT_OF_TOLERANCE = "Tolerance check configuration";

	private static final long serialVersionUID = 1L;

	/**
	 * Parameter name handed to fillParameterizedException together with MANUAL_WEIGH, which is
	 * also the property name fired by the manual-weigh confirm button.
	 */
	private static final String PARAMETER_MANUAL_WEIGH = "Enter weight manually";
	public static final String               MANUAL_WEIGH = "MANUAL_WEIGH";
	
	private static final String PARAMETER_OVERRIDE_USEBYDATE = "Override use-by date";
	public static final String               MANUAL_USEBY_DATE = "MANUAL_USEBY_DATE";

	/**
	 * Exclusive upper bound: a parsed use-by date must fall before 1 January of this year, so
	 * 31.12.9999 passes and any date in the year 10000 is rejected.
	 */
	private static final int MAX_USE_BY_DATE_YEAR = 10000;

	private static final String      WAREHOUSE_ERROR_INSTRUCTION_TEXT_LABEL_NAME = "recordWarehouseErrorLabel";
	public static final String               RECORD_WAREHOUSE_ERROR = "WAREHOUSE_ERROR";

	/**
	 * Removed from the selected scales and reset to null by unregisterScalesListener.
	 */
	private ScalesListener0610		scalesListener;
	/**
	 * Both input fields stay null until their panels are built; the text getters then return an
	 * empty string.
	 */
	private JTextField					weightInput				= null;
	private JTextField					useByDateInput			= null;

	/**
	 * Constructor.
	 */
	public OWWeighExceptionView0610(final IDelegate0610<IOWWeighModel0610> delegate) {
		super(delegate);
	}

	protected void createUI() {
		// Stacks the panels vertically in the order they are added.
		setLayout(new BoxLayout (this, BoxLayout.Y_AXIS));

		// special path for 'Warehouse Error'
		if (getModel().isBlockedByWarehouseError()) {
			add(createRecordWarehouseErrorPanel());
			return;
		}

		add(createFallThroughPanel());
		add(new PhaseSeparator());

		// Computed once and applied to both the manual-weigh panel and the override-date panel.
		boolean shouldDisableManualWeighAndOverrideDateException = shouldDisableManualWeighAndOverrideDateException();

		JPanel manualWeighPanel = createManualWeighExceptionPanel();
		add(manualWeighPanel);
		// Manual entry is disabled for a manual scale, when no scales equipment is in use, or by
		// the prepare-only rule; for example, a manual scale disables it even when the phase is
		// not prepare-only.
		if (getModel().isManualScale() || !(getModel().isScalesEquipmentInUse())
				|| shouldDisableManualWeighAndOverrideDateException) {
			WDHelper0610.disableComponentTree(manualWeighPanel);
		}

		add(new PhaseSeparator());

		JPanel overrideDatePanel = createOverrideDateExceptionPanel();
		add(overrideDatePanel);
		// Only the prepare-only rule disables this panel, so a use-by-date override stays possible
		// with a manual scale.
		if (shouldDisableManualWeighAndOverrideDateException) {
			WDHelper0610.disableComponentTree(overrideDatePanel);
		}

		add(new PhaseSeparator());

		// Runs after all panels are built; in this class switching only unregisters the scales
		// listener.
		if (getModel().isManualWeighInputMode()) {
			switchToManualWeighInputMode();
		}
	}


	/**
	 * True only when the phase is prepare-only and cannot produce a sublot: prepareOnly=true with
	 * canProduceSublot=false gives true, and prepareOnly=false gives false whatever the sublot
	 * flag is.
	 */
	private boolean shouldDisableManualWeighAndOverrideDateException() {
		boolean canProduceSublot = getModel().canProduceSublot();
		return (getModel().isPrepareOnly() && !canProduceSublot);
	}

	private JPanel createOverrideDateExceptionPanel() {
		// Three columns hold the instruction, the current date and the entry for the new date; the
		// confirm button comes from the layout.
		JPanel panel = PhaseSwingHelper.createExceptionPanel(LAYOUT_THREE_COLUMN);
		panel.setUI(new PhaseExceptionPanelUI(panel));

		panel.add(PhaseSwingHelper.createJLabelSmall(
				I18nMessageUtility.getLocalizedMessage("wd_Weigh0610", "overrideUseByDateExceptionText"), "OverrideUseByDate"),
				FIRST_COLUMN);

		JPanel currentDatePanel = PhaseSwingHelper.createPanel();
		currentDatePanel.setLayout(new GridLayout(0, 1));

		currentDatePanel.add(PhaseSwingHelper.createJLabelSmall(
				I18nMessageUtility.getLocalizedMessage("wd_Weigh0610", "overrideUseByDateCurrentExceptionText"), "CurrentUseByDate"));

		// Shown as a placeholder when the model has no use-by date.
		String currentUseByDateText = "---";
		Date useByDate = getModel().getUseByDate();
		if (useByDate != null)
		{
			// Uses the same date-only pattern and locale that fillManualUseByDateException uses
			// for parsing, so the displayed date and the expected input share one format.
			SimpleDateFormat dateFormat = (new SimpleDateFormat(
					MESDateUtility.getDateTimePattern(IMESDateFormatConfig.DATE_ALONE).getPattern(), PCContext.getEnvironment().getCurrentLocale()));

			currentUseByDateText = dateFormat.format(useByDate);
		}

		currentDatePanel.add(PhaseSwingHelper.createJLabelSmall(currentUseByDateText, "CurrentDate"));

		panel.add(currentDatePanel, SECOND_COLUMN);
		JPanel newDatePanel = PhaseSwingHelper.createPanel();
		newDatePanel.setLayout(new GridLayout(0, 1));

		final String localizedMessage = I18nMessageUtility.getLocalizedMessage("wd_Weigh0610", "overrideUseByDateNewExceptionText");
		newDatePanel.add(PhaseSwingHelper.createJLabelSmall(localizedMessage, "NewDate"));
		// The same localized text serves as the label of the field and as the title of the touch
		// field.
		useByDateInput = PhaseSwingHelper.createAlphaNumericTouchField(IPhaseExecutor.Status.ACTIVE, localizedMessage);
		useByDateInput.setName("phaseEditNewDate");

		newDatePanel.add(useByDateInput);
		panel.add(newDatePanel, THIRD_COLUMN);
		// The cast relies on createExceptionPanel having installed a PhaseColumnLayout, which
		// supplies the confirm button.
		ConfirmButton confirmButton = ((PhaseColumnLayout) panel.getLayout()).getConfirmButton();
		confirmButton.setName("OverrideUseByDate");
		confirmButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Sends the model's use-by date as the old value and the unchecked field text as
				// the new value; parsing happens later in fillManualUseByDateException.
				fireViewPropertyChange(MANUAL_USEBY_DATE,
						getModel().getUseByDate(),
						getUseByDateText());
			}
		});

		return panel;
	}
	
	private JPanel createManualWeighExceptionPanel() {
		JPanel panel = PhaseSwingHelper.createExceptionPanel(LAYOUT_TWO_1ST_WIDER_COLUMN);
		panel.setUI(new PhaseExceptionPanelUI(panel));


		panel.add(PhaseSwingHelper.createJLabelSmall(
				I18nMessageUtility.getLocalizedMessage("wd_Weigh0610", "manualWeighExceptionText"), "EnterManually"),
		FIRST_COLUMN);

		// With scales equipment the field is built for the selected scales; otherwise it is a
		// quantity field in the unit of the order step output, taking the first element of the
		// returned pair.
		if (getModel().isScalesEquipmentInUse()) {
			weightInput = ManualScalesValueHelper0610.createManualScaleValueInput(getModel().getSelectedScalesEquipment(), "", "manual_weigh_label", "EnterManuallyUOM");
		} else {
			Part part = getModel().getOrderStepOutput().getPart();
			weightInput = ManualScalesValueHelper0610.createQuantityValueAndUoMInputField(getModel().getUnitOfMeasureOfOrderStepOutput(), part, "", "manual_weigh_label", "EnterManuallyUOM")
					.getFirst();
		}
		weightInput.setName("phaseEditEnterManually");

		// Adds the container that the helper placed the field in, not the bare field, so the field
		// must already have a parent.
		panel.add(weightInput.getParent(), SECOND_COLUMN);
		ConfirmButton confirmButton = ((PhaseColumnLayout) panel.getLayout()).getConfirmButton();
		confirmButton.setName("EnterManually");
		confirmButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				// Sends the current scale weight as the old value and the unchecked manual text as
				// the new one.
				fireViewPropertyChange(MANUAL_WEIGH, getModel().getScaleWeight(), getManualWeighInputText());
			}
		});

		// Once the out-of-tolerance confirmation is signed, the panel, the field and the button
		// are each disabled, so manual entry cannot be used.
		if (isManualWeighExceptionBlocked()) {
			panel.setEnabled(false);
			weightInput.setEnabled(false);
			((PhaseColumnLayout) panel.getLayout()).getConfirmButton().setEnabled(false);
		}

		return panel;
	}

	//create RecordWarehouseError panel
	private JPanel createRecordWarehouseErrorPanel() {
		// Holds only an instruction label and a confirm button, which fires
		// RECORD_WAREHOUSE_ERROR.
		JPanel panel = PhaseSwingHelper.createExceptionPanel(LAYOUT_TWO_1ST_WIDER_COLUMN);
		panel.setUI(new PhaseExceptionPanelUI(panel));

		// Label
        JLabel label = PhaseSwingHelper.createJLabelSmall(I18nMessageUtility.getLocalizedMessage(getModel().getMessagePackWarehouseError(), "RecordWarehouseError_Label"),
                WAREHOUSE_ERROR_INSTRUCTION_TEXT_LABEL_NAME);
        // Sets the name again, the same value that was passed to createJLabelSmall.
        label.setName(WAREHOUSE_ERROR_INSTRUCTION_TEXT_LABEL_NAME);
        panel.add(label, FIRST_COLUMN);

		createConfirmButtonRecordWarehouseError(panel);

		return panel;
	}
	
	//create RecordWarehouseError button
	private void createConfirmButtonRecordWarehouseError(JPanel exceptionPanel) {
		ConfirmButton confirmButton = ((PhaseColumnLayout) exceptionPanel.getLayout()).getConfirmButton();
		confirmButton.setName("ConfirmButtonWarehouseError");
		// Wires the button through the inherited helper to fire RECORD_WAREHOUSE_ERROR.
		configureViewPropertyButton(confirmButton, RECORD_WAREHOUSE_ERROR);
	}


	private boolean isManualWeighExceptionBlocked() {
		return getDelegate().getExecutor().isExceptionSigned(EXCEPTION_CHECK_KEY_CONFIRM_OUT_OF_TOLERANCE);
	}

	@Override
	public void unregisterListeners() {
		// Detaches from the scales before the superclass removes its own listeners.
		unregisterScalesListener();
		super.unregisterListeners();
	}

	private void unregisterScalesListener() {
		final Scales scale = getModel().getAndConnectToSelectedScales();

		// If no scales are returned, the field is kept, so a later call can still remove the
		// listener.
		if (scalesListener != null && scale != null) {
			scale.removePropertyChangeListener(scalesListener);
			scalesListener = null;
		}
	}

	public void switchToManualWeighInputMode() {
		unregisterScalesListener();
		// Logs a warning on every call when warn logging is on; the only other effect is dropping
		// the scales listener.
		if (LOGGER.isWarnEnabled())LOGGER.warn("switchToManualWeighInputMode() called: weightLabel required?");
	}

	/**
	 * Gets the content of the input field depending on what field is visible.
	 * @return the content of the input field
	 */
	public String getManualWeighInputText() {

		// Returns "" when the panel was never built, for example on the warehouse-error path.
		return existsWeightInput() ? weightInput.getText() : "";
	}
	
	/**
	 * Checks if the inputfield exists
	 * @return inputfield exists
	 */
	private boolean existsWeightInput() {

		return weightInput != null && weightInput.getText() != null;
	}

	/**
	 * Gets the content of the input field depending on what field is visible.
	 * @return the content of the input field
	 */
	public String getUseByDateText() {

		return existsUseByDateInput() ? useByDateInput.getText() : "";
	}
	
	/**
	 * Checks if the inputfield exists
	 * @return inputfield exists
	 */
	private boolean existsUseByDateInput() {

		return useByDateInput != null && useByDateInput.getText() != null;
	}

	/**
	 * Parsing follows the selected scales equipment. Unparsable text shows an error naming the
	 * input, a precision mismatch shows a message without arguments, and both return without
	 * recording. On success the measured value's toString is placed into the localized exception
	 * text.
	 */
	public static void fillManualWeighException(final String weighText, final RtPhaseExecutorOWWeigh0610 executor)  {
		MeasuredValue manualWeight;
		try {
			manualWeight = ManualScalesValueHelper0610.parseManualScaleValueInput(weighText, executor.getModel().getSelectedScalesEquipment());
		} catch (WDManualScaleInputParseException0610 e) {
			WDHelper0610.showErrorDialog("wd_Weigh0610", "invalidManualWeight_ErrorMsg", new Object[] {weighText});
			return;
		} catch (WDManualScaleInputIncompatiblePrecisionException0610 e) {
			WDHelper0610.showErrorDialog("wd_UIMessage0610", "incompatiblePrecision_ErrorMsg", new Object[] {});
			return;
		}

		fillParameterizedException(PARAMETER_MANUAL_WEIGH, MANUAL_WEIGH, executor,
				I18nMessageUtility.getLocalizedMessage("wd_Weigh0610", "manualWeighPrefixExceptionText",
						manualWeight.toString()));
	}

	/**
	 * Empty or null text is not an error: newUseByDate stays null and the exception is recorded
	 * with an empty new date.
	 */
	static public void fillManualUseByDateException(final String useByDateText, final RtPhaseExecutorOWWeigh0610 executor)  {
		Date previousUseByDate = executor.getModel().getUseByDate();

		SimpleDateFormat dateFormat = (new SimpleDateFormat(
				MESDateUtility.getDateTimePattern(IMESDateFormatConfig.DATE_ALONE).getPattern(), PCContext.getEnvironment().getCurrentLocale()));

		// Try to parse/check the user input
		Date newUseByDate = null;
		if (StringUtils.isEmpty(useByDateText)) {
			newUseByDate = null;
		} else {
			// Strict parsing rejects impossible dates such as a thirteenth month instead of
			// rolling them over into the next year.
			dateFormat.setLenient(false); // Enforces strict check of the date
			try {
				newUseByDate = dateFormat.parse(useByDateText);

				// Reject dates on or after January 1st of the year MAX_USE_BY_DATE_YEAR
				Calendar maxPermittedDate = Calendar.getInstance(PCContext.getEnvironment().getCurrentLocale());
				maxPermittedDate .set(Calendar.MILLISECOND, 0);
				maxPermittedDate .set(Calendar.SECOND, 0);
				maxPermittedDate .set(Calendar.MINUTE, 0);
				maxPermittedDate .set(Calendar.HOUR_OF_DAY, 0);
				maxPermittedDate .set(Calendar.DAY_OF_MONTH, 1);
				maxPermittedDate .set(Calendar.MONTH, Calendar.JANUARY);
				maxPermittedDate .set(Calendar.YEAR, MAX_USE_BY_DATE_YEAR);
				// A date that is not before the bound is turned into a ParseException, so it gets
				// the same error dialog as text that cannot be parsed.
				if (!newUseByDate.before(maxPermittedDate .getTime())) {
					throw new ParseException("Year must be 9999 or before.", 0);
				}
			} catch (ParseException e) {
				// The localized pattern shows the user the expected format in the locale's own
				// symbols.
				String datePattern = dateFormat.toLocalizedPattern();
				WDHelper0610.showErrorDialog("wd_Weigh0610", "invalidUseByDate_ErrorMsg", new Object[] {useByDateText, datePattern} );
				return;
			}
		}


		// A missing previous date is shown as "", so the text stays well formed on the first
		// override.
		fillParameterizedException(PARAMETER_OVERRIDE_USEBYDATE, MANUAL_USEBY_DATE, executor,
				I18nMessageUtility.getLocalizedMessage("wd_Weigh0610",
						"useByDatePrefixExceptionText", previousUseByDate != null ? dateFormat.format(previousUseByDate) : "", 
								newUseByDate != null ? dateFormat.format(newUseByDate) : ""));
	}

	public static void showExceptionDialogTargetWeightOutOfTolerance(RtPhaseExecutorOWWeigh0610 executor) {
		IMeasuredValue[] nominalAndLimits;
		nominalAndLimits = executor.getModel().getTargetWeightNominalAndLimits();
		// A null result shows a generic error and stops; otherwise the array must have at least
		// three elements.
		if (nominalAndLimits == null) {
			WDHelper0610.showErrorDialog("wad_ExceptionMessage",
					"errorGettingNominal_ErrorMsg", (Throwable) null);
			return;
		}
		// Element 0 is shown as the nominal value, element 1 as the lower limit and element 2 as
		// the upper limit.
		String nominalStr = WDHelper0610.toDisplayString(nominalAndLimits[0]);
		String lowerlimitStr = WDHelper0610.toDisplayString(nominalAndLimits[1]);
		String upperlimitStr = WDHelper0610.toDisplayString(nominalAndLimits[2]);
		String currentWeightStr = WDHelper0610.toDisplayString(executor.getModel().getScaleWeight());
		// Combines the nominal value and both limits into one localized target string for the
		// message.
		String targetWeightStr = I18nMessageUtility.getLocalizedMessage("wd_UIMessage0610", "nominalWithTolerances_Format", nominalStr, lowerlimitStr, upperlimitStr);

		String targetWeightOutOfRangeText = OWTargetWeightCheckResultEnum0610.OutOfTolerance.getChoiceElement().getLocalizedMessage();
		
		// Uses the same key that isManualWeighExceptionBlocked checks, which ties this
		// confirmation to whether manual weighing can still be used.
		displayParametrizedExceptionDialog(PARAMETER_CONFIRM_OUT_OF_TOLERANCE, EXCEPTION_CHECK_KEY_CONFIRM_OUT_OF_TOLERANCE, executor,
				I18nMessageUtility.getLocalizedMessage("ow_Weigh0610", "targetWeightOutOfTolerance_ErrorMsg", targetWeightOutOfRangeText, targetWeightStr, currentWeightStr));
	}
}
