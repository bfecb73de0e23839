/*
 * Handles manual weight entry for a manual scale. It builds the input panel and copies the entered
 * value into the weigh model and back. It also builds an info text showing the nominal weight and
 * its limits. createInputPanel must run before syncUIDataToModel, syncModelDataToUI, blockInput or
 * getDefaultFocusComponent, because all of them use the panel field it sets. When saving, a gross
 * entry is turned into net by subtracting the model's tare, while the raw entry is stored
 * separately along with a flag saying whether it was gross.
 */
package com.talvaria.mes.phase.product.getweight.phasemode;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.apps.wd.ifc.IWDEquipmentService;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.Tolerances;
import com.talvaria.mes.parameter.product.gwoperationmode.GetWeightOperationModeChoicelistEnum0500;
import com.talvaria.mes.phase.product.getweight.IGetWeightModel0610;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.mes.services.wd.ifc.InvalidDataException;
import com.talvaria.mes.shared.product.wd.IManualScaleWeighModeHandler0610;
import com.talvaria.mes.shared.product.wd.IWeighModeUIHandler0610;
import com.talvaria.mes.shared.product.wd.ManualScaleWeighModePanel0610;
import com.talvaria.mes.shared.product.wd.WDHelper0610;

import javax.swing.JComponent;

public class ManualScaleModeGetWeight0610 implements IManualScaleWeighModeHandler0610, IWeighModeUIHandler0610
{
	private static final String LABEL_TEXT_WEIGHT_INFO_MSG_ID = "manualScaleInfoText_Label";
	private static final String MSGCAT = "wd_UIMessage0610";
	private IGetWeightModel0610 model;
	/**
	 * Null until createInputPanel runs; the UI methods below use it without a null check.
	 */
	private ManualScaleWeighModePanel0610 inputPanelManualWeighing = null;

	public ManualScaleModeGetWeight0610(final IGetWeightModel0610 weighModel)
	{
		model = weighModel;
	}

	@Override
	public JComponent createInputPanel()
	{
		inputPanelManualWeighing = new ManualScaleWeighModePanel0610(model, this);
		return inputPanelManualWeighing;
	}

	@Override
	public void syncUIDataToModel()
	{
		MeasuredValue weight = inputPanelManualWeighing.getWeight();
		MeasuredValue weightToStore = null;
		// Net entries are stored as typed. Gross entries have the model's tare subtracted, e.g. a
		// gross entry of 12.5 kg with a 2.5 kg tare stores 10 kg as the weight.
		if (inputPanelManualWeighing.isNet())
		{
			weightToStore = weight;
			model.setIsEnteredValueGross(Boolean.FALSE);
		}
		else
		{
			try
			{
				// A null entry stays null instead of reaching the subtraction; any exception from
				// the subtraction is rethrown as an unchecked MESRuntimeException.
				weightToStore = weight != null ? MeasuredValueUtilities.subtractArgsOptional(weight, model.getTare(), null) : null;
			}
			catch (Exception e)
			{
				throw new MESRuntimeException(e);
			}
			model.setIsEnteredValueGross(Boolean.TRUE);
		}
		// The computed net value becomes the scale weight in manual input mode, while the next
		// line keeps the raw typed value so a gross entry can be shown again as entered.
		model.setScaleWeightAndManualInputMode(weightToStore, true, IGetWeightModel0610.ActionEnum.SAVE);
		model.setScaleValueEntered(weight);
		inputPanelManualWeighing.refreshUI();
	}

	@Override
	public void syncModelDataToUI()
	{
		inputPanelManualWeighing.refreshWeightInputTextField();
		inputPanelManualWeighing.refreshUI();
	}

	@Override
	public void blockInput()
	{
		inputPanelManualWeighing.blockInput();
	}

	public String getManualScaleInfoText()
	{
		String nominalWeightAsString, lowerLimitAsString, upperLimitAsString;
		// All three texts start as the not-applicable message and keep it if no limits are found.
		nominalWeightAsString = lowerLimitAsString = upperLimitAsString = WDHelper0610.getNotApplicableMessage();
		IMeasuredValue[] nominalWithLimits = null;

		// Without a planned quantity, the model gives nominal, lower and upper tolerance in that
		// order from the scale properties, and the equipment service turns them into limits for
		// the selected scale. With a planned quantity, the model gives the limits directly.
		if (!model.hasPlannedQuantity())
		{
			final MeasuredValue[] nominalAndTolerancesBasedOnScaleProperties = model.getNominalAndTolerancesBasedOnScaleProperties();

			final MeasuredValue nominalInOrderUnit = nominalAndTolerancesBasedOnScaleProperties[0];
			final MeasuredValue lowerToleranceInOrderUnit = nominalAndTolerancesBasedOnScaleProperties[1];
			final MeasuredValue upperToleranceInOrderUnit = nominalAndTolerancesBasedOnScaleProperties[2];

			final Tolerances tolerances = new Tolerances(lowerToleranceInOrderUnit, upperToleranceInOrderUnit);
			final IMESScaleEquipment currentMesScale = model.getSelectedScalesEquipment();
			nominalWithLimits = retrieveNominalAndTolerances(nominalInOrderUnit, tolerances, currentMesScale);
		}
		else
		{
			nominalWithLimits = getLimits();
		}

		if (nominalWithLimits != null)
		{
			nominalWeightAsString = WDHelper0610.toDisplayString(nominalWithLimits[0]);
			lowerLimitAsString = WDHelper0610.toDisplayString(nominalWithLimits[1]);
			upperLimitAsString = WDHelper0610.toDisplayString(nominalWithLimits[2]);
		}
		// Arguments are passed as lower, nominal, upper, so the message pattern's placeholders
		// must follow that order.
		return I18nMessageUtility.getLocalizedMessage(MSGCAT, LABEL_TEXT_WEIGHT_INFO_MSG_ID, new Object[] { lowerLimitAsString, nominalWeightAsString, upperLimitAsString });
	}

	private IMeasuredValue[] retrieveNominalAndTolerances(final IMeasuredValue nominalValue, final Tolerances tolerances, final IMESScaleEquipment currentMESScale)
	{
		// In scale test mode the limits are computed without the resolution offset; otherwise they
		// use PlannedQuantityMode.NONE.
		if (model.isScaleTestMode())
		{
			return ServiceFactory.getService(IWDEquipmentService.class).getNominalAndTolerancesWithoutResolutionOffset(nominalValue, tolerances, currentMESScale);
		}
		return ServiceFactory.getService(IWDEquipmentService.class).getNominalAndTolerances(nominalValue, tolerances,
				currentMESScale, PlannedQuantityMode.NONE);
	}

	private IMeasuredValue[] getLimits()
	{
		IMeasuredValue[] nominalWithLimits;
		try
		{

			nominalWithLimits = model.getNominalWithLimits();
		}
		catch (final InvalidDataException e)
		{
			// The checked InvalidDataException is rethrown unchecked, so callers of
			// getManualScaleInfoText need no handler.
			throw new MESRuntimeException("Unexpected runtime excepton, when determing limits.", e);
		}
		return nominalWithLimits;
	}

	public MeasuredValue getScaleWeight()
	{
		return model.getWeight();
	}

	public MeasuredValue getScaleValueEntered()
	{
		// The cast throws ClassCastException if the model holds another IMeasuredValue
		// implementation.
		return (MeasuredValue) model.getScaleValueEntered();
	}

	public Boolean isEnteredValueGross()
	{
		return model.isEnteredValueGross();
	}

	@Override
	public JComponent getDefaultFocusComponent()
	{
		return inputPanelManualWeighing.getWeightInputTextField();
	}

	public boolean isDefaultOperationGross()
	{
		// Gross is the default when the operation mode is get-gross-weight or the weighing method
		// is gross weighing.
		return model.getOperationModeEnum() == GetWeightOperationModeChoicelistEnum0500.GET_GROSS_WEIGHT || model.isWeighingMethodGrossWeighing();
	}

	public boolean isOperationGrossApplicable()
	{
		// Gross entry is offered in every case except removal weighing.
		return !model.isRemovalWeighing();
	}

	public boolean isOperationNetApplicable()
	{
		// Net entry is offered in every operation mode except get-gross-weight.
		return model.getOperationModeEnum() != GetWeightOperationModeChoicelistEnum0500.GET_GROSS_WEIGHT;
	}
}
