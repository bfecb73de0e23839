package com.talvaria.mes.apps.masterdata.ifc.data;

import com.talvaria.mes.commons.base.ifc.objects.MESObjectDeletedCheckedException;

import java.util.Collection;
import java.util.List;

/**
 * Each object type within the masterdata tool (MDT) gets a data handler. Each data handler handles a specific type of
 * objects. The MDT delegates for example the loading of master data objects to the data handler.
 * 
 * @param <HolderType> Holder type the data handler deals with.
 * @param <MasterDataObjectType> Master data object type the data handler deals with.
 * @param <ProxyType> Proxy type the data handler deals with.
 */
public interface IDataHandler<HolderType extends IMasterDataHolder,
		MasterDataObjectType,
		ProxyType extends IMasterDataProxy> {
	/**
	 * Get the type of the objects that are handled by this data handler.
	 * 
	 * @return The object type of the objects that are handled by this data handler.
	 */
	IMasterDataObjectType getObjectTypeOfHandledObjects();
	
	/**
	 * Load all objects that are to be edited by the data handler.
	 * 
	 * @param context The context in which loading proxies is done.
	 * @return A not modifiable collection of {@link IMasterDataProxy}s of the loaded objects.
	 */
	Collection<ProxyType> loadAllDataFromDB(ILoadMasterDataProxiesContext context);
	
	/**
	 * Get the number of master data objects that are currently loaded in this data handler. This method is storage type
	 * specific. For DB objects this returns the number of objects that have staus SELECTED in the data repository. For
	 * XML type objects this returns the number of objects that are held by the data handler.
	 * 
	 * @return The number of master data objects that are currently loaded in this data handler.
	 */
	long getNumberOfSelectedObjects();
	
	/**
	 * Create a proxy object for a given master data object. Each master data object type shall provide a proxy to avoid
	 * loading of the whole data holder for the object if possible. But be careful! A proxy created from a master data
	 * object may also hold a reference to that object, for example to override the equals method of the proxy. But this
	 * results in unpredictable behavior when the proxy is created from an object and then the object is removed from the
	 * object manager. In this case the holder of the proxy holds a reference to the object. So for a save() of the
	 * holder a new object is created in the object manager.
	 * 
	 * @param obj A master data object acting as reference for the creation of the proxy.
	 * @return A proxy representing the specified object which is bound to the object. (But may NOT reference the
	 *         object, see above!)
	 */
	ProxyType createProxy(MasterDataObjectType obj);
	
	/**
	 * Get a data holder for a master data object. The data holder is returned from the cache if it already exists. This
	 * implementation is intended for cases when only the PK of the object is known. This in turn requires a database
	 * roundtrip to get the object.
	 * 
	 * @param masterDataObjectKey The master data object key.
	 * @return The data holder of the master data object.
	 * @throws MESObjectDeletedCheckedException If the object with the PK {@code masterDataObjectKey} was deleted from
	 *         the DB this exception is thrown.
	 */
	HolderType getDataHolder(long masterDataObjectKey) throws MESObjectDeletedCheckedException;
	
	/**
	 * Get a data holder for a master data object. The data holder is returned from the cache if it already exists. This
	 * implementation is intended for cases when a valid reference to the object is known.
	 * 
	 * @param masterDataObject A live reference to the object.
	 * @return The data holder of the master data object.
	 */
	HolderType getDataHolder(MasterDataObjectType masterDataObject);
	
	/**
	 * Stores an {@link IMasterDataHolder} into the cache that is generated for the specified object data.
	 * 
	 * @param dataHolderToStore The {@link IMasterDataHolder} to store in the cache.
	 * @param objectDBKey The database key of the object data handled by the ({@link IMasterDataHolder}).
	 */
	void replaceDataHolderInCache(HolderType dataHolderToStore, long objectDBKey);
	
	/**
	 * Removes all data holders for the handled objects from all active {@link Cacheable}s that are valid and not read
	 * only.
	 */
	void cleanUpDataHolderCaches();
	
	/**
	 * Check whether data for a given identifier exists in the data handler. This can be for example a database object
	 * with the same identifier or an item in a cached list.
	 * 
	 * @param identifier The identifier to search for.
	 * @return {@code true} if there is an object.
	 */
	boolean existsData(String identifier);
	
	/**
	 * Get the error string from the application depending on the PC error.
	 * 
	 * @param errorFromServer The error to translate.
	 * @param errorParameters Collection of parameters for the error string or {@code null} if no parameters are
	 *        required.
	 * @return The message ID of the error string in the PC message library that fits to the error.
	 */
	String getErrorMessageIDForPCError(com.datasweep.compatibility.client.Error errorFromServer,
			List<String> errorParameters);
	
	/**
	 * Can be overwritten to provide an error message which will be shown if an object that cannot exist "twice" in the
	 * system raises an error in the DB (e.g. a locked form that already exists in the DB).
	 * 
	 * @return The error message or null if not supported.
	 */
	default String getErrorMessageForObjectWithIdentifierAlreadyExistsError() {
		// A null result means no dedicated message exists for a duplicate identifier. Callers then
		// have to fall back to another error text, so an override should return a non-null message
		// only when it can describe that case. This default does not look at the error at all. A
		// handler whose objects can be rejected by the database for an already existing identifier
		// needs to override it to give the user a specific explanation.
		return null;
	}
	
	/**
	 * Create a new object of the type handled by this controller. The controller must know the technical details about
	 * creating the object and creates and returns a data holder for this new object. The data handler must make sure
	 * that master identification parts as for example the plant or the creation time (if the object has one) are
	 * created. The method may for example pop up a dialog to get the master identification data from the user.<br/>
	 * <br/>
	 * Note: If this method returns {@code null} this indicates often that something was wrong (e.g. user pressed
	 * Cancel).
	 * 
	 * @param systemStatus The system status to which the identifier has to match. This is only needed for WIP objects.
	 *        When in doubt leave it empty.
	 * @return The new object or {@code null} if creation was canceled or if something went wrong.
	 */
	HolderType createNewObject(String systemStatus);
	
	/**
	 * Create a duplicate of an existing object in the data handler.
	 * 
	 * @param source The object to create a duplicate from.
	 * @param systemStatus The system status to which the identifier has to match. This is only needed for WIP objects.
	 *        When in doubt leave it empty.
	 * @return The duplicate of the specified object.
	 */
	HolderType createDuplicate(HolderType source, String systemStatus);
	
	/**
	 * Can be overwritten to provide the possibility for an object to be copied together with its assigned objects.
	 * 
	 * @param objectToCopy The object to create a duplicate from.
	 * @param identifier The identifier for the duplicate.
	 * @return The duplicate of the specified object.
	 */
	default HolderType createDuplicateWithAssignedObjects(HolderType objectToCopy, String identifier) {
		// Copying with assigned objects is unsupported unless a handler overrides this method.
		// Callers must therefore expect an UnsupportedOperationException for any type that keeps
		// the default. The message names the object type and the requested identifier, taken from
		// objectToCopy.getObjectType() and identifier. Because objectToCopy is dereferenced while
		// the message is built, a null objectToCopy ends in a NullPointerException rather than the
		// UnsupportedOperationException. A null identifier is simply written as "null" by string
		// concatenation. Nothing is copied or cached before the throw, so an unsupported call
		// leaves the handler's state unchanged.
		throw new UnsupportedOperationException(
				"Copy with assigned objects is not supported for " + objectToCopy.getObjectType() + " "
						+ identifier + ".");
	}
	
	/**
	 * Determines, if an {@link IMasterDataHolder} for the specified object data is stored in the cache.
	 * 
	 * @param objectDBKey The database key of the object to check.
	 * @return If an {@link IMasterDataHolder} for the specified object data is stored in the cache.
	 */
	boolean isDataHolderWithKeyInCache(long objectDBKey);
	
}
