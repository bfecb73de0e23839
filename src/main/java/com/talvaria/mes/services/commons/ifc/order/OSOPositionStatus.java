/*
 * Lists the completion states of an order step output position, each bound to a choice list
 * meaning, and reads the current state from an output's total position status value.
 */
package com.talvaria.mes.services.commons.ifc.order;

import com.datasweep.compatibility.client.OrderStepOutput;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepOutput;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

public enum OSOPositionStatus implements IMESChoiceListEnum<OSOPositionStatus> {
	NOT_STARTED("NotStarted"),

	IN_PROCESS("InProcess"),

	COMPLETED_UNDERWEIGH("CompletedUnderweigh"),

	COMPLETED_INTOLERANCE("CompletedIntolerance"),

	COMPLETED_OVERWEIGH("CompletedOverweigh"),

	COMPLETED_DONE("CompletedDone");

	/**
	 * Holds the four completed states, excluding NOT_STARTED and IN_PROCESS; the list cannot be
	 * modified.
	 */
	public static final Collection<OSOPositionStatus> COMPLETED_STATES = Collections.unmodifiableList(Arrays.asList(COMPLETED_DONE,
			COMPLETED_INTOLERANCE, COMPLETED_OVERWEIGH, COMPLETED_UNDERWEIGH));

	private final ChoiceListEnumDelegate<OSOPositionStatus> enumDelegateOSOPositionStatus;

	private OSOPositionStatus(final String theMeaning) {
		// Every constant uses the choice list name OSOPositionStatus with its own meaning string.
		this.enumDelegateOSOPositionStatus = new ChoiceListEnumDelegate<OSOPositionStatus>("OSOPositionStatus", theMeaning);
	}

	public static OSOPositionStatus get(final OrderStepOutput theOSO) {
		final Long totalPositionStatus = MESNamedUDAOrderStepOutput.getTotalPositionStatus(theOSO);
		if (totalPositionStatus != null) {
			// The stored long is narrowed to int before the delegate maps it to a constant.
			return ChoiceListEnumDelegate.valueOf(values(), totalPositionStatus.intValue());
		}
		// An output without a total position status gives null, not NOT_STARTED.
		return null;
	}

	public IMESChoiceElement getChoiceElement() {
		return enumDelegateOSOPositionStatus.getChoiceElement();
	}

	public long longValue() {
		return this.enumDelegateOSOPositionStatus.longValue();
	}
}
