package com.talvaria.mes.phase.product.wdweigh.phasemode;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.apps.wd.ifc.IWDEquipmentService;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.Tolerances;
import com.talvaria.mes.phase.product.wdweigh.IWDWeighModel0610;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.mes.shared.product.wd.IQuantityEntryHandler0610;
import com.talvaria.mes.shared.product.wd.IWeighModeUIHandler0610;
import com.talvaria.mes.shared.product.wd.QuantityEntryPanel0610;
import com.talvaria.mes.shared.product.wd.WDCalcServiceHelper0610;
import com.talvaria.mes.shared.product.wd.WDHelper0610;
import com.talvaria.mes.shared.product.wd.WDOSIServiceHelper0610;

import javax.swing.JComponent;

/**
 * Implementation for UI Controller and Weighing Scale specific stuff for example for the quantity entry controller.
 * 
 */
public class QuantityEntryModeWDWeigh0610 implements IQuantityEntryHandler0610, IWeighModeUIHandler0610 {

	private static final String LABEL_TEXT_WEIGHT_INFO_MSG_ID = "quantityEntryInfoText_Label";	
	private static final String MSGCAT = "wd_UIMessage0610";	
	
	/** The model. */
	private IWDWeighModel0610 model;
	
	/** The Quantity Entry Panel. */
	private QuantityEntryPanel0610 inputPanelQuantityEntry = null;

	/**
	 * Instantiates a new quantity entry mode WD weigh 0610.
	 *
	 * @param weighModel the model
	 */
	public QuantityEntryModeWDWeigh0610(final IWDWeighModel0610 weighModel) {
		this.model = weighModel;
	}


	/* (non-Javadoc)
	 * @see com.talvaria.mes.shared.product.wd.IWeighModeUIHandler0610#createInputPanel()
	 */
	@Override
	public JComponent createInputPanel() {
		// The panel exists only after this call; syncUIDataToModel, syncModelDataToUI, blockInput
		// and getDefaultFocusComponent dereference it.
		this.inputPanelQuantityEntry = new QuantityEntryPanel0610(this, MSGCAT);
		
		return this.inputPanelQuantityEntry;
	}
	
	/* (non-Javadoc)
	 * @see com.talvaria.mes.shared.product.wd.IWeighModeUIHandler0610#syncUIDataToModel()
	 */
	@Override
	public void syncUIDataToModel() {
		MeasuredValue quantityVal = this.inputPanelQuantityEntry.getQuantity();
		// The quantity is stored as the scale weight directly. This mode applies no tare and sets
		// no gross flag.
		this.model.setScaleWeight(quantityVal);
	}

	/* (non-Javadoc)
	 * @see com.talvaria.mes.shared.product.wd.IWeighModeUIHandler0610#syncModelDataToUI()
	 */
	@Override
	public void syncModelDataToUI() {
		this.inputPanelQuantityEntry.refreshQuantityInputTextField();
	}
	
	
	/* (non-Javadoc)
	 * @see com.talvaria.mes.shared.product.wd.IWeighModeUIHandler0610#blockInput()
	 */
	@Override
	public void blockInput() {
		this.inputPanelQuantityEntry.blockInput();
	}

	
	/**
	 * Gets the info label text with nominal quantity and tolerances.
	 *
	 * @return the info label text
	 */
	public String getInfoLabelText() {
		String strLowerToleranceText = WDHelper0610.getNotApplicableMessage();
		String strUpperToleranceText = WDHelper0610.getNotApplicableMessage();
		String strNominalText = WDHelper0610.getNotApplicableMessage();

		IMeasuredValue[] arrayNominalLowerUpperVal = null;
		
		PlannedQuantityMode plannedQuantityMode = WDOSIServiceHelper0610.getPlannedQuantityMode(this.model.getSelectedOSI());

		// With planned quantity mode none, nominal and both tolerances stay "not applicable".
		if (!WDOSIServiceHelper0610.isPlannedQtyModeNone(this.model.getSelectedOSI())) {
			IMeasuredValue nominal = this.model.getNominalQuantity();
			IMeasuredValue lower = this.model.getNominalLowerTolerance();
			IMeasuredValue upper = this.model.getNominalUpperTolerance();
			// Nominal and tolerances are converted to one unit before they reach the service, so
			// the three displayed values share that unit.
			IUnitOfMeasure unitOfMeasure = (WDOSIServiceHelper0610.isPlannedQtyModeNone(this.model.getSelectedOSI())
							? MESNamedUDAPart.getUnitOfMeasure(this.model.getSelectedOSI().getPart())
							: this.model.getSelectedOSI().getPlannedQuantity().getUnitOfMeasure());
			Part materialPart = this.model.getSelectedOSI().getPart();
			nominal = WDCalcServiceHelper0610.convertToUOM(materialPart, nominal, unitOfMeasure);
			lower = WDCalcServiceHelper0610.convertToUOM(materialPart, lower, unitOfMeasure);
			upper = WDCalcServiceHelper0610.convertToUOM(materialPart, upper, unitOfMeasure);
			Tolerances tolerances = new Tolerances(lower, upper);
			// No scale equipment is passed here, unlike manual scale mode, which passes the
			// selected scale.
			arrayNominalLowerUpperVal = ServiceFactory.getService(IWDEquipmentService.class).
					getNominalAndTolerances(nominal, tolerances, null, plannedQuantityMode);
		}

		// The returned array is read as nominal, lower, upper.
		if (arrayNominalLowerUpperVal != null) {
			strNominalText = WDHelper0610.toDisplayString(arrayNominalLowerUpperVal[0]);
			strLowerToleranceText = WDHelper0610.toDisplayString(arrayNominalLowerUpperVal[1]);
			strUpperToleranceText = WDHelper0610.toDisplayString(arrayNominalLowerUpperVal[2]);
		}

		// The message arguments are ordered lower, nominal, upper.
		return I18nMessageUtility.getLocalizedMessage(MSGCAT, LABEL_TEXT_WEIGHT_INFO_MSG_ID, new Object[] { strLowerToleranceText,
						strNominalText, strUpperToleranceText });
	}
	/**
	 * Gets the quantity from model.
	 *
	 * @return the quantity from model
	 */
	public MeasuredValue getQuantityFromModel() {
		// Returns the same model field that syncUIDataToModel writes.
		return (MeasuredValue) this.model.getScaleWeight();
	}


	/* (non-Javadoc)
	 * @see com.talvaria.mes.shared.product.wd.IWeighModeUIHandler0610#getDefaultFocusComponent()
	 */
	@Override
	public JComponent getDefaultFocusComponent() {
		return inputPanelQuantityEntry.getQuantityInputTextField();
	}

	/**
	 * Gets the unit of measure of the planned quantity.
	 *
	 * @return the unit of measure, or null if the planned quantity mode is none
	 */
	public IUnitOfMeasure getUomOfPlannedQuantity() {
		// Stays null when planned quantity mode is none, so callers must handle a missing unit.
		IUnitOfMeasure plannedQuantityUnitOfMeasure = null;
		if (!WDOSIServiceHelper0610.isPlannedQtyModeNone(this.model.getSelectedOSI())) {
			plannedQuantityUnitOfMeasure = this.model.getSelectedOSI().getPlannedQuantity().getUnitOfMeasure();
		}
		return plannedQuantityUnitOfMeasure;
	}

	/**
	 * The getter for the model to get the product which is processed.
	 * 
	 * @return The material which is processed.
	 */
	public Part getMaterial() {
		return this.model.getSelectedOSI().getPart();
	}
}
