package com.talvaria.mes.commons.base.ifc.serialization;

import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

/**
 * A registry for retrieving {@link ATDefinitionDescription}s.
 *
 */
public interface IATDefinitionDescriptionRegistry extends ObjectFactory.ISingleton {

	/**
	 * @param atDefinitionName the name of an ATDefinition that must be registered.
	 * @return the description of atDefinitionName
	 */
	ATDefinitionDescription getATDefinitionDescription(String atDefinitionName);
}
