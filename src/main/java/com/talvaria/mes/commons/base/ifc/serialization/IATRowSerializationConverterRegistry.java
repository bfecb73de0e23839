package com.talvaria.mes.commons.base.ifc.serialization;

import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

import java.io.ObjectInputStream;

/**
 * Converter maps are kept per ObjectInputStream, so streams read at the same time can each map
 * definition names to their own converters.
 */
public interface IATRowSerializationConverterRegistry extends ObjectFactory.ISingleton {

	/**
	 * @param inputStream the InputStream to get the information about used ClassLoaders from.
	 * @return the converter for aTDefinitionName
	 */
	IATRowSerializationConverter getConverter(ObjectInputStream inputStream, String aTDefinitionName);

	/**
	 * Adds a mapping of ATDefinitionName to {@link IATRowSerializationConverter} for theInputStream.
	 * 
	 * @param theInputStream
	 * @param theDescriptions a list of description objects that contain the actual converter class
	 */
	void addConverterMap(ObjectInputStream theInputStream, Iterable<ATDefinitionDescription> theDescriptions);

	/**
	 * Counterpart of addConverterMap for the same stream.
	 */
	void removeConverterMap(ObjectInputStream theInputStream);

}
