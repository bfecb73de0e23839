package com.talvaria.mes.phase.product.getweight;

import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESPropertyChangeSupport;
import com.talvaria.mes.phase.product.getweight.enums.ZeroStatusEnum0610;
import com.talvaria.mes.phase.product.getweight.mainviews.ButtonConfiguration0610;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.shared.product.wd.IDelegate0610;

import java.util.List;

/**
 * Provides methods to be used by the views and command handlers.
 *
 */
public interface IDelegateGetWeight0610 extends IDelegate0610<IGetWeightModel0610>, IMESPropertyChangeSupport {

    /** {@inheritDoc} */
	@Override
	RtPhaseExecutorGetWeight0610 getExecutor();

	/**
	 * @return the list containing the {@link ButtonConfiguration0610}s to be used.
	 */
	List<ButtonConfiguration0610> getButtonConfigurationList();

	/**
	 * @return the current {@link IPhaseModeHandler0610}.
	 */
	IPhaseModeHandler0610 getPhaseModeHandler();

	/**
	 * @return the text that the user has entered as the extension for the last exception.
	 */
	String getUserTriggeredExceptionInputText();

	/** @return {@code true} if the operation mode is {@code getNetWeight}, {@code false} otherwise. */
	boolean isOperationModeNetWeighing();

	/** @return {@code true} if the weighing method is {@code gross weighing}, {@code false} otherwise. */
	boolean isWeighingMethodGrossWeighing();

	/** @return {@code true} if the weighing method is {@code quantity entry}, {@code false} otherwise. */
	boolean isWeighingMethodQuantityEntry();

	/**
	 * @return the scales selected to be used during weighing.
	 */
	IMESScaleEquipment getSelectedScalesEquipmentPlain();

	/** @return the zero status. */
	ZeroStatusEnum0610 getZeroStatusEnum();

	/** @return {@code true} if default tare is changeable, {@code false} otherwise. */
	boolean isDefaultTareEditable();

	/**
	 * @return the transient tare type
	 */
	IMESChoiceElement getTransientTareType();

	/**
	 * @return the transient tare
	 */
	IMeasuredValue getTransientTare();

	/**
	 * @return the transient weight
	 */
	IMeasuredValue getTransientWeight();
}
