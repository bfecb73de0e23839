/*
 * Orders bill-of-material items by position, then puts cancelled masters first, then replaced
 * items. Positions compare as integers when both parse, so "9" comes before "10". If either does
 * not parse, both compare as text, where "10" comes before "9".
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import java.util.Comparator;

import org.mesa.xml.b2MMLV0600.OperationsMaterialBillItemType;

class ComparatorBOMPositionAndReplace implements Comparator<OperationsMaterialBillItemType>
{
	public static final ComparatorBOMPositionAndReplace INSTANCE = new ComparatorBOMPositionAndReplace();

	public ComparatorBOMPositionAndReplace()
	{
	}

	@Override
	public int compare(final OperationsMaterialBillItemType o1, final OperationsMaterialBillItemType o2)
	{
		int result = 0;

		String pos1 = o1.getBOMPosition();
		String pos2 = o2.getBOMPosition();

		try
		{
			Integer num1 = Integer.valueOf(pos1);
			Integer num2 = Integer.valueOf(pos2);
			result = num1.compareTo(num2);
		}
		catch (NumberFormatException e)
		{
			result = pos1.compareTo(pos2);
		}
		if (result == 0)
		{
			// The arguments are swapped here, so true sorts before false.
			result = Boolean.valueOf(o2.getIsCancelledMaster()).compareTo(o1.getIsCancelledMaster());
		}
		if (result == 0)
		{
			result = Boolean.valueOf(o2.getWasItemReplaced()).compareTo(o1.getWasItemReplaced());
		}

		return result;
	}
}
