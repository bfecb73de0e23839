/*
 * Wraps an S88 equipment parameter as a recipe-editor equipment parameter within a parent recipe
 * element. Its identifier, work center and station come from the wrapped instance. The static
 * helpers map between wrapper lists and S88 instances through the generic ParameterWrapper
 * methods. toString names the work center if there is one, otherwise the station, otherwise a
 * question mark.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.parameter;

import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IEquipmentParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentParameter;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.util.List;

/**
 * {@link IEquipmentParameter} based on {@link IMESEquipmentParameter}.
 *
 */
public class EquipmentParameter extends ParameterWrapper<IMESEquipmentParameter> implements IEquipmentParameter {

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static List<IMESEquipmentParameter> extractS88Instances(List<IEquipmentParameter> parameters) {
		// The generic result is cast through the raw List type to the S88 element type; the cast
		// is unchecked.
		return (List<IMESEquipmentParameter>) (List) ParameterWrapper.extractS88InstancesGeneric(parameters);
	}
	
	public static IEquipmentParameter findParameterWithS88Instance(List<IEquipmentParameter> parameters, IMESEquipmentParameter s88parameterToSearch) {
		return ParameterWrapper.findParameterWithS88InstanceGeneric(parameters, s88parameterToSearch);
	}
	
	public EquipmentParameter(IMESEquipmentParameter parameter, IRecipeElement parent) {
		super(parameter, parent);
	}

	@Override
	public ParameterType getType() {
		return ParameterType.EQUIPMENT;
	}

	@Override
	public ParameterType.ParameterSubType getSubType() {
		return ParameterType.ParameterSubType.NONE;
	}

	@Override
	public String getIdentifier() {
		return getInstance().getIdentifier();
	}

	@Override
	public WorkCenter getWorkCenter() {
		return getInstance().getWorkCenter();
	}

	@Override
	public Station getStation() {
		return getInstance().getStation();
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder("Eqm parameter for "); //$NON-NLS-1$
		// The work center takes precedence over the station; for a work center named W the text is
		// "Eqm parameter for work center 'W'".
		if (getWorkCenter() != null) {
			builder.append("work center '"); //$NON-NLS-1$
			builder.append(getWorkCenter().getName());
		} else if (getStation() != null) {
			builder.append("station '"); //$NON-NLS-1$
			builder.append(getStation().getName());
		} else {
			// With neither set, the opening quote is followed directly by the closing one, giving
			// "Eqm parameter for ? ''".
			builder.append("? '"); //$NON-NLS-1$
		}
		builder.append("'"); //$NON-NLS-1$
		return builder.toString();
	}

	@Override
	public String getDisplayName() {
		// The display name is the same identifier that getIdentifier takes from the wrapped
		// instance.
		return getIdentifier();
	}
	
}
