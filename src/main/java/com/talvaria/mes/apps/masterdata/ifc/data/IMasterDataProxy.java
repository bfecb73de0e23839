package com.talvaria.mes.apps.masterdata.ifc.data;

import com.talvaria.mes.apps.masterdata.ifc.ui.ITileable;
import com.talvaria.mes.commons.base.ifc.objects.MESObjectDeletedCheckedException;

/**
 * A proxy for a master data object handled by the masterdata tool (MDT). If shall be used when the information of
 * references are needed when loading all objects. It shall reduce the memory usage, improve the performance and
 * provides additional information about the object then the plain {@link IMasterDataObjectType} would. The proxy can
 * be invested into the {@link IMasterDataHolder} it represents.
 * 
 * @param <HolderType> Type of the referenced holder.
 */
public interface IMasterDataProxy<HolderType extends IMasterDataHolder> extends ITileable {
	
	/**
	 * Method must return the object type of the handled masterdata object.
	 * 
	 * @return The object type of the handled object.
	 */
	IMasterDataObjectType getObjectType();
	
	/**
	 * Returns the database key of the master data object.
	 * 
	 * @return The database key of the master data object.
	 */
	long getDBKey();
	
	/**
	 * Returns the identifier of the master data object. The identifier must be stored in order to be able to load the
	 * data by identifier from the DB.
	 * 
	 * @return The identifier of the master data object.
	 */
	String getIdentifier();
	
	/**
	 * Determines, if this proxy is a representation of an object passed with the specified {@link IMasterDataHolder}. If
	 * so this proxy is bound to the {@link IMasterDataHolder} in the meaning that a holder can be opened by
	 * double-clicking on the tile representing this proxy.<br/>
	 * A {@link IMasterDataProxy} may refer to more than one {@link IMasterDataHolder} for example every new master data
	 * object who's {@link NewObjectHolder} is not saved yet is referenced by the proxy.
	 * 
	 * @param holder The data holder to be represented by this proxy.
	 * @return {@code true} if this proxy represents the object held in {@code holder}.
	 */
	boolean representsSameObjectAs(IMasterDataHolder holder);
	
	/**
	 * @return The data holder of the master data object (may be cached).
	 * @throws MESObjectDeletedCheckedException If the object was deleted in the database.
	 */
	HolderType getDataHolder() throws MESObjectDeletedCheckedException;
	
	/**
	 * Provides the functionality to check the equality between two proxy objects. This is used when objects are loaded
	 * from the DataSweep DB. Each time when the masterdata tool is opened all the objects that are to be displayed are
	 * loaded from the DB freshly. In order to know which objects that are in the list shall be erased from the display
	 * if they are not in the list any more or if the objects have changed the {@code equals} method can be overwritten.
	 * If it is not overwritten then the method just check if its the same object, otherwise other fields except for for
	 * example the identifier can be checked.
	 * 
	 * @return {@code true} If the objects are the same.
	 */
	@Override
	boolean equals(Object obj);
	
	/**
	 * Computes a trivial hash code.
	 * 
	 * @return The trivial hash.
	 */
	@Override
	int hashCode();
	
	/**
	 * Normalize the proxy object i.e. store only the necessary data.
	 */
	void normalize();
	
}
