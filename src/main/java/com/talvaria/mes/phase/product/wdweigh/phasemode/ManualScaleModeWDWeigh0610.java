package com.talvaria.mes.phase.product.wdweigh.phasemode;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.apps.wd.ifc.IWDEquipmentService;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.Tolerances;
import com.talvaria.mes.phase.product.wdweigh.IWDWeighModel0610;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.mes.shared.product.wd.IManualScaleWeighModeHandler0610;
import com.talvaria.mes.shared.product.wd.IWeighModeUIHandler0610;
import com.talvaria.mes.shared.product.wd.ManualScaleWeighModePanel0610;
import com.talvaria.mes.shared.product.wd.WDHelper0610;
import com.talvaria.mes.shared.product.wd.WDOSIServiceHelper0610;

import javax.swing.JComponent;

/**
 * The Class ManualScaleModeWDWeigh0610.
 * <p>
 * This class holds the MVC Controller for WDWeighing Manual scale weighing mode
 */
public class ManualScaleModeWDWeigh0610 implements IManualScaleWeighModeHandler0610, IWeighModeUIHandler0610 {

	private static final String MSGCAT = "wd_UIMessage0610";
	
	private static final String LABEL_TEXT_WEIGHT_INFO_MSG_ID = "manualScaleInfoText_Label";

	
	/** The model. */
	private IWDWeighModel0610 model; 	
	
	/** The input panel manual weighing. */
	private ManualScaleWeighModePanel0610 inputPanelManualWeighing = null;

	/**
	 * Instantiates a new manual scale mode WD weigh 0610.
	 *
	 * @param weighModel the weigh model
	 */
	public ManualScaleModeWDWeigh0610(final IWDWeighModel0610 weighModel) {
		this.model = weighModel;
	}

	
	/* (non-Javadoc)
	 * @see com.talvaria.mes.shared.product.wd.IWeighModeUIHandler0610#createInputPanel()
	 */
	@Override
	public JComponent createInputPanel() {
		// Every other UI method dereferences this panel, so this must run first; calling
		// syncUIDataToModel, syncModelDataToUI, blockInput or getDefaultFocusComponent before it
		// throws NullPointerException.
		this.inputPanelManualWeighing = new ManualScaleWeighModePanel0610(this.model, this);

		return this.inputPanelManualWeighing;
	}

	/* (non-Javadoc)
	 * @see com.talvaria.mes.shared.product.wd.IWeighModeUIHandler0610#syncUIDataToModel()
	 */
	@Override
	public void syncUIDataToModel() {
		MeasuredValue value = this.inputPanelManualWeighing.getWeight();
		MeasuredValue grossWeight = null;
		MeasuredValue scaleWeight = null;

		// Net entry goes to the model unchanged as the scale weight.
		if (this.inputPanelManualWeighing.isNet()) {
			scaleWeight = value;
			this.model.setIsEnteredValueGross(Boolean.FALSE);
		} else {
			try {
				// Gross entry has the model's tare subtracted, e.g. entered 12 kg with tare 2 kg
				// stores 10 kg. An empty entry gives a null scale weight, and any failure in
				// subtract is rethrown unchecked.
				grossWeight = value != null ? value.subtract(this.model.getTare()) : null;
			}
			catch (Exception e) {
				throw new MESRuntimeException(e);
			}
			scaleWeight = grossWeight;
			this.model.setIsEnteredValueGross(Boolean.TRUE);

		}
				
		this.model.setScaleWeight(scaleWeight);
		// The raw entry is kept next to the derived scale weight, so together with the gross flag
		// the value the user typed can be shown again.
		this.model.setScaleValueEntered(value);
		
		// refresh the panel with the new model data
		this.inputPanelManualWeighing.refreshUI();
	}

	/* (non-Javadoc)
	 * @see com.talvaria.mes.shared.product.wd.IWeighModeUIHandler0610#syncModelDataToUI()
	 */
	@Override
	public void syncModelDataToUI() {
		this.inputPanelManualWeighing.refreshWeightInputTextField();
		this.inputPanelManualWeighing.refreshUI();
	}
	
	
	/* (non-Javadoc)
	 * @see com.talvaria.mes.shared.product.wd.IWeighModeUIHandler0610#blockInput()
	 */
	@Override
	public void blockInput() {
		this.inputPanelManualWeighing.blockInput();
	}

	/**
	 * Gets the manual scale info text.
	 *
	 * @return the manual scale info text
	 */
	public String getManualScaleInfoText() {
		// Each text stays "not applicable" when the service returns no array.
		String strLowerToleranceText = WDHelper0610.getNotApplicableMessage();
		String strUpperToleranceText = WDHelper0610.getNotApplicableMessage();
		String strNominalText = WDHelper0610.getNotApplicableMessage();

		IMeasuredValue[] arrayNominalLowerUpperVal = null;

		PlannedQuantityMode plannedQuantityMode = WDOSIServiceHelper0610.getPlannedQuantityMode(this.model.getSelectedOSI());

		// The model's scale-property values and its planned nominal values are alternatives, and
		// only one source is read.
		if(WDOSIServiceHelper0610.isPlannedQtyModeNone(this.model.getSelectedOSI())) {
			// Planned qty mode = none -> use nominal and tolerances based on the scale properties
			MeasuredValue[] nominalAndTolerances = this.model.getNominalAndTolerancesBasedOnScaleProperties(); // get Nominal, Lower and Upper tolerance
			MeasuredValue nominal = nominalAndTolerances[0];
			MeasuredValue lower = nominalAndTolerances[1];
			MeasuredValue upper = nominalAndTolerances[2];
			Tolerances tolerances = new Tolerances(lower, upper);
			arrayNominalLowerUpperVal = ServiceFactory.getService(IWDEquipmentService.class).
					getNominalAndTolerances(nominal, tolerances, this.model.getSelectedScalesEquipment(), plannedQuantityMode);
		}
		else {
			// Planned qty mode != none -> use nominal quantity and tolerances of the model
			Tolerances tolerances = new Tolerances(this.model.getNominalLowerTolerance(), this.model.getNominalUpperTolerance());
			arrayNominalLowerUpperVal = ServiceFactory.getService(IWDEquipmentService.class).
					getNominalAndTolerances(this.model.getNominalQuantity(), tolerances, this.model.getSelectedScalesEquipment(), plannedQuantityMode);
		}

		// The returned array is read as nominal, lower, upper.
		if (arrayNominalLowerUpperVal != null) {
			strNominalText = WDHelper0610.toDisplayString(arrayNominalLowerUpperVal[0]);
			strLowerToleranceText = WDHelper0610.toDisplayString(arrayNominalLowerUpperVal[1]);
			strUpperToleranceText = WDHelper0610.toDisplayString(arrayNominalLowerUpperVal[2]);
		}

		// The message arguments are ordered lower, nominal, upper, which differs from the array
		// order.
		return I18nMessageUtility.getLocalizedMessage(MSGCAT, LABEL_TEXT_WEIGHT_INFO_MSG_ID, new Object[] {
				strLowerToleranceText, strNominalText, strUpperToleranceText });
	}

	/**
	 * Gets the weight from model.
	 *
	 * @return the weight from model
	 */
	public MeasuredValue getScaleWeight() {
		return (MeasuredValue) this.model.getScaleWeight();
	}

	/**
	 * Gets the value entered from the UI
	 *
	 * @return the entered value
	 */
	public MeasuredValue getScaleValueEntered() {
		return (MeasuredValue) this.model.getScaleValueEntered();
	}

	/**
	 * Gets if the value entered is gross or net
	 *
	 * @return true if gross
	 */
	public Boolean isEnteredValueGross(){
		return this.model.isEnteredValueGross();
	}

	/* (non-Javadoc)
	 * @see com.talvaria.mes.shared.product.wd.IWeighModeUIHandler0610#getDefaultFocusComponent()
	 */
	@Override
	public JComponent getDefaultFocusComponent() {
		return this.inputPanelManualWeighing.getWeightInputTextField();
	}
	
	/**
	 * Gets whether the gross button should be selected by a default
	 * @return true if gross is the default operation
	 */
	public boolean isDefaultOperationGross() {
		// Gross is preselected for gross or pallet weighing.
		return this.model.isGrossWeighing() ||  this.model.isPalletWeighing();
	}


	/**
	 * Checks if is operation gross applicable.
	 *
	 * @return true, if is operation gross applicable
	 */
	public boolean isOperationGrossApplicable() {
		// Gross entry is not offered for removal weighing.
		return !this.model.isRemovalWeighing();
	}


	/**
	 * Checks if is operation net applicable.
	 *
	 * @return true, if is operation net applicable
	 */
	public boolean isOperationNetApplicable() {
		// Net entry is offered in every weighing type.
		return true;
	}

}
