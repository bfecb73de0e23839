/*
 * Handles manual tare entry. It creates the tare panel, saves the typed tare to the model tagged
 * as an offline tare, and lets callers read the tare either from the panel or from the model.
 * createInputPanel must be called first, because the other UI methods use the panel it stores.
 * getInfoLabelAndText supplies a weighing-method label and value only in net-weight operation
 * mode.
 */
package com.talvaria.mes.phase.product.getweight.phasemode;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.parameter.product.gwoperationmode.GetWeightOperationModeChoicelistEnum0500;
import com.talvaria.mes.phase.product.getweight.IGetWeightModel0610;
import com.talvaria.mes.phase.product.getweight.IManualTareProvider0610;
import com.talvaria.mes.services.order.ifc.EnumTareType;
import com.talvaria.mes.shared.product.wd.IManualScaleModeTareHandler0610;
import com.talvaria.mes.shared.product.wd.IWeighModeUIHandler0610;
import com.talvaria.mes.shared.product.wd.ManualScaleTareModePanel0610;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class ManualScaleModeTareHandler0610 implements IManualScaleModeTareHandler0610, IWeighModeUIHandler0610, IManualTareProvider0610
{
	private static final String MSGCAT = "GetWeight0610";
	private IGetWeightModel0610 model;
	/**
	 * Null until createInputPanel runs; the methods below use it without a check.
	 */
	private ManualScaleTareModePanel0610 inputPanelManualTare = null;

	public ManualScaleModeTareHandler0610(final IGetWeightModel0610 weighModel)
	{
		model = weighModel;
	}

	@Override
	public JComponent createInputPanel()
	{
		inputPanelManualTare = new ManualScaleTareModePanel0610(model, this, MSGCAT);
		return inputPanelManualTare;
	}

	@Override
	public void syncUIDataToModel()
	{
		MeasuredValue tare = this.inputPanelManualTare.getTare();
		IMESChoiceElement tareType = EnumTareType.OFFLINE;
		// The tare is set first as the transient value and then saved with the SAVE action, always
		// with type OFFLINE.
		this.model.setTransientTareAndTareType(tare, tareType);
		this.model.setTareAndTareType(tare, tareType, IGetWeightModel0610.ActionEnum.SAVE);
		// The field is refreshed after saving so it shows the tare as the model now holds it.
		this.inputPanelManualTare.refreshTareInputTextField();

	}

	@Override
	public void syncModelDataToUI()
	{
		this.inputPanelManualTare.refreshTareInputTextField();
	}

	@Override
	public void blockInput()
	{
		this.inputPanelManualTare.blockInput();
	}

	@Override
	public JComponent getDefaultFocusComponent()
	{
		return inputPanelManualTare.getTareInputTextField();
	}

	public MeasuredValue getTareFromModel()
	{
		return this.model.getTare();
	}

	@Override
	public IMeasuredValue getTare()
	{
		// Returns what is currently in the panel, which can differ from getTareFromModel until
		// syncUIDataToModel has run.
		return inputPanelManualTare.getTare();
	}

	@Override
	public JTextField getTareInputField()
	{
		return inputPanelManualTare.getTareInputTextField();
	}

	public Pair<String, String> getInfoLabelAndText()
	{
		if (model.getOperationModeEnum() == GetWeightOperationModeChoicelistEnum0500.GET_NET_WEIGHT)
		{
			String label = I18nMessageUtility.getLocalizedMessage(MSGCAT, "WeighingMethod_Label");
			String value = model.getGetWeightWeighingMethodEnum().getLocalizedString();
			return new Pair<String, String>(label, value);
		}
		// Null in every other operation mode, so callers must check before using the pair.
		return null;
	}

}
