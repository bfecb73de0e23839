package com.talvaria.mes.commons.base.ifc.serialization;

/**
 * Converts the values of an ATRow after deserialization.
 *
 */
public interface IATRowSerializationConverter {

	/**
	 * Converts the values in serializedValues.
	 * 
	 * @param serializedValues
	 * @return the converted values
	 */
	Object[] convertDeserializedATRowValues(Object[] serializedValues);

}
