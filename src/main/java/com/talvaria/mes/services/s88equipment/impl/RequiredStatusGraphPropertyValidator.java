package com.talvaria.mes.services.s88equipment.impl;

import com.talvaria.mes.services.s88equipment.ifc.IEquipmentClassEntityCommons;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.EquipmentStatusGraphPropertiesValidationErrorResult;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESRefPropTypeOfStatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;

import java.util.List;

/**
 * Checks whether the graph has properties which are not assigned to the equipment entity or equipment class.
 *
 */
public class RequiredStatusGraphPropertyValidator
{
	private IEquipmentClassEntityCommons objectToValidate;
	private IMESS88StatusGraph statusGraph;
	

	/**
	 * Creates an equipment status graph property validator. For an {@link IEquipmentClassEntityCommons} and an {@link IMESS88StatusGraph} 
	 * It is checked if all properties that are defined in the graph are assigned to the equipment object. If not, an error will be added 
	 * in the {@link EquipmentStatusGraphPropertiesValidationErrorResult}.
	 * @param theEquipmentObject equipment object to be validated.
	 * @param theGraph the status graph enrolled at given equipment.
	 */
	public RequiredStatusGraphPropertyValidator(final IEquipmentClassEntityCommons theEquipmentObject, final IMESS88StatusGraph theGraph)
	{
		objectToValidate = theEquipmentObject;
		this.statusGraph = theGraph;
	}

	/**
	 * Executes the validation. If validation was successful "NULL" will be returned.
	 * @return The result of the validation.
	 */
	public EquipmentStatusGraphPropertiesValidationErrorResult validate()
	{
		// Checks every property type the graph references, so the result lists all missing types
		// and not just the first one. Returns null when nothing is missing, which includes a graph
		// that references no property types.
		EquipmentStatusGraphPropertiesValidationErrorResult ret = new EquipmentStatusGraphPropertiesValidationErrorResult(this.objectToValidate, this.statusGraph);
		for (IMESRefPropTypeOfStatusGraph ref : (List<IMESRefPropTypeOfStatusGraph>) (List) this.statusGraph.getReferencedPropertyTypes())
		{
			if (this.objectToValidate.getPropertyOfType(ref.getEquipmentPropertyType()) == null)
			{
				ret.addMissingProperty(ref.getEquipmentPropertyType());
			}
		}
		return ret.hasErrors() ? ret : null;
	}
}
