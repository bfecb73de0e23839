/*
 * Contract for entities that keep equipment parameters. A parameter can be added ready-made or
 * created from a work center or a station, removed with a boolean result, or loaded in bulk from a
 * collection.
 */
package com.talvaria.mes.services.s88.ifc;

import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentParameter;

import java.util.Collection;
import java.util.List;

public interface IEquipmentParameterizableEntity {
	
	/**
	 * Property name for changes to the equipment parameter set.
	 */
	public static final String PROPERTY_EQUIPMENT_PARAMETERS_DELTA = "equipmentParametersDelta";

	List<IMESEquipmentParameter> getEquipmentParameters();

	void addEquipmentParameter(IMESEquipmentParameter eqpParam);

	IMESEquipmentParameter addEquipmentParameter(WorkCenter rtArea);

	IMESEquipmentParameter addEquipmentParameter(Station rtEqm);

	boolean removeEquipmentParameter(IMESEquipmentParameter eqpParam);

	void populateEquipmentParameters(Collection<? extends IMESEquipmentParameter> eqpParams);
	
}
