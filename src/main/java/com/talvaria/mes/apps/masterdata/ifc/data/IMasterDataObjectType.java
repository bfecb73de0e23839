package com.talvaria.mes.apps.masterdata.ifc.data;

import java.util.Collection;

/**
 * Interface for the masterdata object type (MDT). As in {@link IMasterDataHolder} various object types are managed in
 * the MDT,
 */
public interface IMasterDataObjectType {
	
	/**
	 * Returns the human readable name of the object type e.g. {@code "Route"}.
	 * 
	 * @return the human readable name of the object type.
	 * @see #getLocalizedLabel()
	 * @see #getLocalizedTitle()
	 */
	String getName();
	
	/**
	 * Returns the CamelCase name of the object type e.g. {@code "Route"}.
	 * 
	 * @return the CamelCase name of the object type.
	 */
	String nameCamelCase();
	
	/**
	 * Returns the localized label of the MDT editor for this object type.
	 * 
	 * @return the localized label of the object type.
	 */
	String getLocalizedLabel();
	
	/**
	 * Returns the localized short label of the MDT editor for this object type.
	 * 
	 * @return the localized short label of the object type.
	 */
	String getLocalizedShortLabel();
	
	/**
	 * Returns the localized title the MDT editor for this object type.
	 * 
	 * @return the localized title of the object type.
	 */
	String getLocalizedTitle();
	
	/**
	 * Returns the localized term of this object type.
	 * 
	 * @return the localized term of the object type.
	 */
	String getLocalizedTerm();
	
	/**
	 * @return the {@link IDataHandler} that is used to handle the object of this type.
	 */
	IDataHandler getDataHandler();
	
	/**
	 * @return Class reference of the data dictionary class that describes the fields of the master data object handled by
	 *         this objectType.
	 */
	Class getFacadeOfDataDictClass();
	
	/**
	 * @return true if the kind of objects handled by this object type can be created and edited with the MDT.
	 */
	boolean areInstancesEditable();
	
	/**
	 * @return true if the kind of objects handled by this archive type can be archived with the MDT.
	 */
	boolean areInstancesArchivable();
	
	/**
	 * @return The trivial sort ID to sort the object types in the menu/result list.
	 */
	String getSortID();
	
	/**
	 * @return The name of the icon that identifies this object type in the menu or in the results tiles.
	 */
	String getIcon();
	
	/**
	 * As the references between master data types are non-generic classes currently the the references must be stored
	 * manually.
	 * 
	 * @return The object type referencing this instance (e.g. for a material, the referencing object types could be a
	 *         work center, a phase note or a recipe).
	 */
	Collection<IMasterDataObjectType> getReferencingObjectTypes();
	
	/**
	 * Validates the identifier and returns the validated String.
	 * 
	 * @param identifier The identifier to validate.
	 * @return The validated identifier or null.
	 */
	String validateIdentifier(String identifier);
	
}
