package com.talvaria.mes.phase.product.owweigh.phasemode;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.apps.wd.ifc.IWDEquipmentService;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.Tolerances;
import com.talvaria.mes.phase.product.owweigh.IOWWeighModel0610;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.mes.shared.product.wd.IQuantityEntryHandler0610;
import com.talvaria.mes.shared.product.wd.IWeighModeUIHandler0610;
import com.talvaria.mes.shared.product.wd.QuantityEntryPanel0610;
import com.talvaria.mes.shared.product.wd.WDCalcServiceHelper0610;
import com.talvaria.mes.shared.product.wd.WDHelper0610;

import javax.swing.JComponent;

/**
 * Concrete strategy class to handle entry of weight value for quantity entry mode
 *
 *
 */
public class QuantityEntryModeOWWeigh0610 implements IQuantityEntryHandler0610, IWeighModeUIHandler0610 {

	/** Message constants for localized UI labels */
	private static final String MSGCAT = "wd_UIMessage0610";
	/**
	 * Message id for the tolerance info label.
	 */
	private static final String LABEL_TEXT_WEIGHT_INFO_MSG_ID = "quantityEntryInfoText_Label";

	/** My model instance */
	private IOWWeighModel0610 model;

	/** The quantity entry specific input panel */
	private QuantityEntryPanel0610 inputPanelQuantityEntry = null;

	/**
	 * Constructor
	 *
	 * @param weighModel
	 *            the model
	 */
	public QuantityEntryModeOWWeigh0610(final IOWWeighModel0610 weighModel) {
		this.model = weighModel;
	}

	/**
	 * Create the input panel to accept weighing value when "quantity entry" mode is active
	 * <p>
	 * {@inheritDoc}
	 */
	@Override
	public JComponent createInputPanel() {
		// The panel is created only here. The sync, block and focus methods dereference it, so
		// this must run first.
		this.inputPanelQuantityEntry = new QuantityEntryPanel0610(this, MSGCAT);
		return this.inputPanelQuantityEntry;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void syncUIDataToModel() {
		MeasuredValue newValue = this.inputPanelQuantityEntry.getQuantity();

		// The entered quantity is stored directly as the scale weight, with no tare handling.
		this.model.setScaleWeight(newValue);

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void syncModelDataToUI() {
		this.inputPanelQuantityEntry.refreshQuantityInputTextField();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void blockInput() {
		this.inputPanelQuantityEntry.blockInput();
	}

	/**
	 * Get localized info text for all tolerance values that are displayed in additional info label in UI
	 *
	 * @return localized info text for all tolerance values
	 */
	public String getInfoLabelText() {
		// The text stays null unless target weight enforcement is active.
		String infoLabelText = null; // on default no text is displayed. In case that target weight is active a text
										// with info about tolerances is shown.

		if (this.model.isTargetWeightEnforcementActive()) {
			// if target weight enforcement is active it needs be calculated to be displayed as quantity to user

			// target weight and tolerances need to be converted to same unit type as default unit.

			// use service for conversion and calculation of tolerances for display
			String nominalText = WDHelper0610.getNotApplicableMessage();
			String minusText = WDHelper0610.getNotApplicableMessage();
			String plusText = WDHelper0610.getNotApplicableMessage();
			final IMeasuredValue MVNominalTargetWeight = this.model.getNominalTargetWeight();
			final IMeasuredValue MVLowerTolTargetWeight = this.model.getNominalTargetWeightLowerTolerance();
			final IMeasuredValue MVUpperTolTargetWeight = this.model.getNominalTargetWeightUpperTolerance();

			// Nominal and both tolerances are converted to the output's unit of measure, using the
			// output material for the conversion. The service therefore compares values in one
			// unit.
			final IUnitOfMeasure UomOfPlannedQuantity = this.getUomOfPlannedQuantity();

			final Part materialOfOutput = getMaterial();
			final IMeasuredValue MVNominalTargetWeightConverted = WDCalcServiceHelper0610
					.convertToUOM(materialOfOutput, MVNominalTargetWeight, UomOfPlannedQuantity);
			final IMeasuredValue MVLowerTolTargetWeightConverted = WDCalcServiceHelper0610
					.convertToUOM(materialOfOutput, MVLowerTolTargetWeight, UomOfPlannedQuantity);
			final IMeasuredValue MVUpperTolTargetWeightConverted = WDCalcServiceHelper0610
					.convertToUOM(materialOfOutput, MVUpperTolTargetWeight, UomOfPlannedQuantity);

			final Tolerances MVToleranceTargetWeight = new Tolerances(MVLowerTolTargetWeightConverted,
					MVUpperTolTargetWeightConverted);

			// Precedence: as-defined wins, then none; anything else counts as as-produced.
			PlannedQuantityMode plannedQuantityMode;
			if (this.model.isPlannedQuantityModeAsDefined())
				plannedQuantityMode = PlannedQuantityMode.AS_DEFINED;
			else if (this.model.isPlannedQuantityModeNone())
				plannedQuantityMode = PlannedQuantityMode.NONE;
			else
				plannedQuantityMode = PlannedQuantityMode.AS_PRODUCED;

			// No scale equipment is passed, unlike in manual scale mode.
			IMeasuredValue[] tolerances = ServiceFactory.getService(IWDEquipmentService.class)
					.getNominalAndTolerances(MVNominalTargetWeightConverted, MVToleranceTargetWeight, null,
							plannedQuantityMode);

			if (tolerances != null) {
				// The result is read as nominal, plus, minus. Without a result, all three show the
				// not-applicable text.
				nominalText = WDHelper0610.toDisplayString(tolerances[0]);
				plusText = WDHelper0610.toDisplayString(tolerances[1]);
				minusText = WDHelper0610.toDisplayString(tolerances[2]);
			}
			infoLabelText = I18nMessageUtility.getLocalizedMessage(MSGCAT, LABEL_TEXT_WEIGHT_INFO_MSG_ID, plusText,
					nominalText, minusText);
		}
		return infoLabelText;
	}

	/**
	 * @return the scale weight of the model
	 */
	public MeasuredValue getQuantityFromModel() {
		return this.model.getScaleWeight();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public JComponent getDefaultFocusComponent() {
		// set default of focus on input text element for weighing value
		return this.inputPanelQuantityEntry.getQuantityInputTextField();
	}

	/**
	 * @return the unit of measure of the order step output
	 */
	public IUnitOfMeasure getUomOfPlannedQuantity() {
		return this.model.getUnitOfMeasureOfOrderStepOutput();
	}

	/**
	 * @return the material of the order step output
	 */
	public Part getMaterial() {
		// This requires the model to have an order step output.
		return this.model.getOrderStepOutput().getPart();
	}
}
