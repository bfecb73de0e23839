package com.talvaria.mes.apps.masterdata.ifc.data;

/**
 * Common interface for static and dynamic object descriptors.
 */
public interface IObjectDescriptor {
	
	/**
	 * Returns the identifier of the described object.
	 * 
	 * @return The identifier of the described object.
	 */
	String getIdentifier();
	
	/**
	 * Returns the localized label identifying the type of the described object.
	 * 
	 * @return The localized label identifying the type.
	 */
	String getLocalizedTypeLabel();
	
	/**
	 * Returns the localize term identifying the type of the described object.
	 * 
	 * @return The localized term identifying the type.
	 */
	String getLocalizedTypeTerm();
	
	/**
	 * Returns the type of the described object.
	 * 
	 * @return The type of the described object.
	 */
	IMasterDataObjectType getType();
	
	/**
	 * Changes the identifier of the described object to the given value.
	 * 
	 * @param identifier The new identifier.
	 * @return The changed object descriptor with the new identifier.
	 */
	IObjectDescriptor changeIdentifier(String identifier);
}
