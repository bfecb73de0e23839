package com.talvaria.mes.services.s88.ifc.library.generated;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;

/**
 * The base interface representing the AT 'X_BuildingBlock2ParamClass'.
 */
public interface IMESGeneratedBuildingBlock2ParamClass extends IMESATObject {


	// Attribute bbType
	public static final String PROP_NAME_BBTYPE = "bbType";

	// Attribute identifier
	public static final String PROP_NAME_IDENTIFIER = "identifier";

	// Attribute index
	public static final String PROP_NAME_INDEX = "index";

	// Attribute paramClass
	public static final String PROP_NAME_PARAMCLASS = "paramClass";

	// Reference phaseLibRef
	public static final String PROP_NAME_PHASELIBREF = "phaseLibRef";

	/**
	 * @return The property bbType.
	 */
	String getBbType();

	/**
	 * Setter for the property 'bbType'.
	 *
	 * @param bbType The type of the building block.
	 */
	void setBbType(String bbType);

	/**
	 * @return The property identifier.
	 */
	String getIdentifier();

	/**
	 * Setter for the property 'identifier'.
	 *
	 * @param identifier The identifier of the building block.
	 */
	void setIdentifier(String identifier);

	/**
	 * @return The property index.
	 */
	Long getIndex();

	/**
	 * Setter for the property 'index'.
	 *
	 * @param index The index of the parameter assignment
	 */
	void setIndex(Long index);

	/**
	 * @return The property paramClass.
	 */
	IMESParameterClass getParamClass();

	/**
	 * Setter for the property 'paramClass'.
	 *
	 * @param paramClass The parameter class of the parameter.
	 */
	void setParamClass(IMESParameterClass paramClass);

	/**
	 * Gets the referenced object.
	 *
	 * @return The referenced object.
	 */
	IMESPhaseLib getPhaseLibRef();

	/**
	 * Sets the reference.
	 *
	 * @param phaseLibRef The referenced object to set.
	 */
	void setPhaseLibRef(IMESPhaseLib phaseLibRef);

}
