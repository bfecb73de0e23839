/*
 * Orders order step inputs in ascending order of the number read through
 * MESNamedUDAOrderStepInput, each converted to a Long first.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;

import java.util.Comparator;

class ComparatorOrderStepInput implements Comparator<OrderStepInput>
{
	public static final ComparatorOrderStepInput INSTANCE = new ComparatorOrderStepInput();

	public ComparatorOrderStepInput()
	{
	}

	@Override
	public int compare(OrderStepInput osi1, OrderStepInput osi2)
	{
		Long number1 = Long.valueOf(MESNamedUDAOrderStepInput.getNumber(osi1));
		Long number2 = Long.valueOf(MESNamedUDAOrderStepInput.getNumber(osi2));
		// The comparison is numeric, so a number 9 sorts before a number 10.
		return number1.compareTo(number2);
	}
}
