/*
 * Handles weight entry for a manually operated scale. It builds the manual input panel, copies the
 * entered value into the model as a net scale weight (subtracting the model's tare when the
 * operator entered gross), and builds the tolerance info text. createInputPanel must run before
 * the sync, block and focus methods, because they all use the panel it stores.
 */
package com.talvaria.mes.phase.product.owweigh.phasemode;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.apps.wd.ifc.IWDEquipmentService;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.Tolerances;
import com.talvaria.mes.phase.product.owweigh.IOWWeighModel0610;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.mes.shared.product.wd.IManualScaleWeighModeHandler0610;
import com.talvaria.mes.shared.product.wd.IWeighModeUIHandler0610;
import com.talvaria.mes.shared.product.wd.ManualScaleWeighModePanel0610;
import com.talvaria.mes.shared.product.wd.WDHelper0610;

import javax.swing.JComponent;

/**
 * Concrete strategy class to handle entry of weight value for manual weighing mode
 *
 *
 */
public class ManualScaleModeOWWeigh0610 implements IManualScaleWeighModeHandler0610, IWeighModeUIHandler0610 {

	// Message ID and category for localized UI labels
	private static final String LABEL_TEXT_WEIGHT_INFO_MSG_ID = "manualScaleInfoText_Label";
	private static final String MSGCAT = "wd_UIMessage0610";

	/** My model instance */
	private IOWWeighModel0610 model;

	/** The manual weighing specific input panel */
	private ManualScaleWeighModePanel0610 inputPanelManualWeighing = null;

	/**
	 * Constructor
	 *
	 * @param weighModel
	 *            the model
	 */
	public ManualScaleModeOWWeigh0610(final IOWWeighModel0610 weighModel) {
		this.model = weighModel;
	}

	/**
	 * Create the input panel for accepting weight when "manual scale" mode is active
	 * <p>
	 * {@inheritDoc}
	 */
	@Override
	public JComponent createInputPanel() {
		this.inputPanelManualWeighing = new ManualScaleWeighModePanel0610(this.model, this);
		return this.inputPanelManualWeighing;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void syncUIDataToModel() {
		// With an entered gross value of 12 kg and a model tare of 2 kg, the scale weight becomes
		// 10 kg, the entered value stays 12 kg and the gross flag is true; a null entry leaves the
		// weight null.
		MeasuredValue value = inputPanelManualWeighing.getWeight();
		MeasuredValue weight;
		if (inputPanelManualWeighing.isNet()) {
			weight = value;
			model.setIsEnteredValueGross(false);
		} else {
			try {
				weight = value != null ? value.subtract(model.getTare()) : null;
			} catch (final Exception e) {
				// Any subtraction failure, for example with units that do not match, is rethrown
				// unchecked.
				throw new MESRuntimeException(e);
			}
			model.setIsEnteredValueGross(true);
		}
		model.setScaleWeight(weight);
		// The raw entry is kept apart from the net weight so that both remain available from the
		// model.
		model.setScaleValueEntered(value);

		// Refreshed only after the model holds the new values, so the panel shows the updated
		// state.
		this.inputPanelManualWeighing.refreshUI();

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void syncModelDataToUI() {
		// update UI
		this.inputPanelManualWeighing.refreshWeightInputTextField();
		// The weight text field is refreshed before the rest of the panel.
		this.inputPanelManualWeighing.refreshUI();
	}

	/**
	 * {@inheritDoc}
	 */

	@Override
	public void blockInput() {
		this.inputPanelManualWeighing.blockInput();
	}

	/**
	 * Get localized info text for all tolerance values that are displayed in additional info label in UI
	 *
	 * @return localized info text for all tolerance values
	 */
	public String getManualScaleInfoText() {
		String infoLabelText = null;
		// use service to get tolerances
		String nominalText = WDHelper0610.getNotApplicableMessage();
		String minusText = WDHelper0610.getNotApplicableMessage();
		String plusText = WDHelper0610.getNotApplicableMessage();
		IMeasuredValue[] tolerances = null;

		PlannedQuantityMode plannedQuantityMode;
		// AS_DEFINED takes precedence over NONE, and any other case falls back to AS_PRODUCED.
		if (this.model.isPlannedQuantityModeAsDefined())
			plannedQuantityMode = PlannedQuantityMode.AS_DEFINED;
		else if (this.model.isPlannedQuantityModeNone())
			plannedQuantityMode = PlannedQuantityMode.NONE;
		else
			plannedQuantityMode = PlannedQuantityMode.AS_PRODUCED;

		// With enforcement active, the model's target, its tolerances and the chosen planned mode
		// are used; otherwise scale-property values are used, and the mode is always NONE.
		if (this.model.isTargetWeightEnforcementActive()) {
			final IMeasuredValue MVNominalTargetWeight = this.model.getNominalTargetWeight();
			final Tolerances MVToleranceTargetWeight = new Tolerances(this.model.getNominalTargetWeightLowerTolerance(),
					this.model.getNominalTargetWeightUpperTolerance());
			tolerances = ServiceFactory.getService(IWDEquipmentService.class)
					.getNominalAndTolerances(MVNominalTargetWeight, MVToleranceTargetWeight,
							this.model.getSelectedScalesEquipment(), plannedQuantityMode);
		} else {
			// The array is read positionally as nominal, lower tolerance and upper tolerance.
			final MeasuredValue[] nominalsAndTolerances = this.model.getNominalAndTolerancesBasedOnScaleProperties();
			final MeasuredValue nominal = nominalsAndTolerances[0];
			final MeasuredValue lowerTolerance = nominalsAndTolerances[1];
			final MeasuredValue upperTolerance = nominalsAndTolerances[2];

			final Tolerances MVToleranceTargetWeight = new Tolerances(lowerTolerance, upperTolerance);
			tolerances = ServiceFactory.getService(IWDEquipmentService.class)
					.getNominalAndTolerances(nominal, MVToleranceTargetWeight, this.model.getSelectedScalesEquipment(),
							PlannedQuantityMode.NONE);
		}
		// A null service result leaves all three texts at the not-applicable message.
		if (tolerances != null) {
			nominalText = WDHelper0610.toDisplayString(tolerances[0]);
			// Index 1 feeds the plus text and index 2 the minus text, and the message receives
			// them in the order plus, nominal, minus.
			plusText = WDHelper0610.toDisplayString(tolerances[1]);
			minusText = WDHelper0610.toDisplayString(tolerances[2]);
		}
		infoLabelText = I18nMessageUtility.getLocalizedMessage(MSGCAT, LABEL_TEXT_WEIGHT_INFO_MSG_ID, plusText,
				nominalText, minusText);
		return infoLabelText;

	}

	/**
	 * @return The scale weight.
	 */
	public MeasuredValue getScaleWeight() {
		return this.model.getScaleWeight();
	}

	/**
	 * @return The scale value as it was entered
	 */
	public MeasuredValue getScaleValueEntered() {
		return (MeasuredValue) this.model.getScaleValueEntered();
	}

	/**
	 * @return Returns true if the gross value was entered
	 */
	public Boolean isEnteredValueGross() {
		return this.model.isEnteredValueGross();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public JComponent getDefaultFocusComponent() {
		// Fails if createInputPanel has not run, since the panel field starts as null.
		return inputPanelManualWeighing.getWeightInputTextField();
	}

	public boolean isDefaultOperationGross() {
		// Gross entry is preselected for gross weighing and for pallet weighing; net is the
		// default otherwise.
		return model.isGrossWeighing() || model.isPalletWeighing();
	}

	/**
	 * Both gross and net entry are always offered, whatever the default is.
	 */
	public boolean isOperationGrossApplicable() {
		return true;
	}

	public boolean isOperationNetApplicable() {
		return true;
	}

}
