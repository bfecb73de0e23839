package com.talvaria.mes.commons.base.ifc.services;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Categorical;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsImage;
import com.datasweep.compatibility.client.Equipment;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.LibraryHolder;
import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessBillOfMaterials;
import com.datasweep.compatibility.client.ProductionLine;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Route;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.pnuts.Functions;
import com.datasweep.compatibility.ui.Time;

import javax.swing.ImageIcon;

/**
 * Extended functions interface with additional methods.
 */
public interface IFunctionsEx extends Functions {

	/**
	 * Object revisioning level value for all objects, taken from
	 * {@link ObjectRevisionLevel#ALL_OBJECTS}.
	 */
	public final static int OBJECT_REVISIONING_ALL_OBJECTS = ObjectRevisionLevel.ALL_OBJECTS
			.getFtpcLevel();
	/**
	 * Object revisioning level value for disabled revisioning.
	 */
	public final static int OBJECT_REVISIONING_DISABLED = 0;

	/**
	 * Returns a new Equipment for the given key. The three create methods below follow the same
	 * pattern for Station, ProductionLine and WorkCenter.
	 */
	public Equipment createEquipment(String key);

	public Station createStation(String key);

	public ProductionLine createProductionLine(String key);

	public WorkCenter createWorkCenter(String key);

	/**
	 * Looks up a library holder by its internal name, not by a display name.
	 */
	public LibraryHolder getLibraryHolder(String internalName);

	/**
	 * All four values are passed as strings, accuracy included. In the delete and save groups that
	 * follow, each operation has three forms: a deprecated one that reports through a Response, a
	 * plain one that throws DatasweepException, and a capitalised Delete/Save that takes time,
	 * signature and access privilege and also throws. Names that differ only in case are separate
	 * methods. Save also returns a long.
	 */
	public UnitOfMeasure createUnitOfMeasure(String primary, String title, String unit, String accuracy);

	/**
	 * Deletes an object from the database and returns the result as a response.
	 */
	@Deprecated
	Response delete(Keyed object, Time time, String signature, AccessPrivilege accessPrivilege);
	/**
	 * Deletes an object from the database.
	 */
	void delete(Keyed object) throws DatasweepException;
	
	/**
	 * Deletes an object from the database.
	 *
	 * @param ob the object to delete
	 * @param time Date and time of request
	 * @param es Electronic signature
	 * @param ap Access privilege which is used for the purpose of
	 *        access control.
	 */
	void Delete(Keyed ob, Time time, String es, AccessPrivilege ap)
			throws DatasweepException;

	/**
	 * Saves the given object with check-out and check-in.
	 * 
	 * @see #isCheckinCheckoutEnabledForBuildtimeObjects()
	 */
	public void saveWithCheckOutCheckIn(final Categorical object, final Time time, final String es, final AccessPrivilege ap);
	/**
	 * Saves the given object with check-out and check-in.
	 * 
	 * @see #isCheckinCheckoutEnabledForBuildtimeObjects()
	 */
	public void saveWithCheckOutCheckIn(final Categorical object);
	
	/**
	 * @return true if the buildtime objects have CheckIn/CheckOut enabled
	 */
	public boolean isCheckinCheckoutEnabledForBuildtimeObjects();

	/**
	 * Saves an object to the database and returns the result as a response.
	 */
	@Deprecated
	Response save(Keyed object, Time time, String signature,
			AccessPrivilege accessPrivilege);

	/**
	 * Saves an object to the database.
	 */
	void save(Keyed object) throws DatasweepException;

	/**
	 * Saves an object to the database.
	 *
	 * @param keyed the object to save
	 * @param time Date and time of request.
	 * @param signature Electronic signature.
	 * @param accessPrivilege Access privilege which is used for the purpose of
	 *        access control.
	 */
	public long Save(final Keyed keyed, final Time time,
			final String signature, final AccessPrivilege accessPrivilege)
			throws DatasweepException;

	/** Duplicates a part.
	 * 
	 * @param part the part which will be duplicated
	 * @return duplicated part
	 */
	public Part duplicatePart(final Part part);

	/** Duplicates a process bom.
	 * 
	 * @param processBom the process bom which will be duplicated
	 * @return duplicated process bom
	 */
	public ProcessBillOfMaterials duplicateProcessBom(final ProcessBillOfMaterials processBom);

	/** Duplicates a route.
	 * 
	 * @param route the route which will be duplicated
	 * @return duplicated route
	 */
	public Route duplicateRoute(final Route route);

	/**
	 * Looks up a stored object by a numeric type code and its key. The overload below does the
	 * same lookup by Java class. Both declare DatasweepException.
	 */
	public Keyed getObject(final short type, final long key) throws DatasweepException;

	/**
	 * Same lookup keyed by a raw Class, so any class compiles here and the caller casts the
	 * returned Keyed.
	 */
	public Keyed getObject(final Class type, final long key)
			throws DatasweepException;

	/**
	 * Removes the given object from the cache.
	 * 
	 * @param keyed
	 *            the object under cache control
	 */
	public void removeObjectFromCache(final Object keyed);

	/**
	 * @param classHint
	 *            class of the cached object
	 * @param domainId
	 *            key of the cached object
	 * @return the cache instance if it was present
	 */
	public Object clearObjectCacheForObject(final Class classHint,
			final long domainId);

	/**
	 * @param atDefinitionKey
	 *            key of the AT definition of the cached row
	 * @param objectKey
	 *            key of the cached row
	 * @return the cache instance if it was present
	 */
	public Object clearATRowCacheForObject(final long atDefinitionKey,
			final long objectKey);
	
	/**
	 * workaround for multi language proposals
	 */
	public String i18nWorkaroundForProposalResult(String s);
	
	/**
	 * @return array with all units of measure
	 */
	Object[] getAllUnitOfMeasures() throws DatasweepException;
	
	/**
	 * @param insertNullAtFirstPos
	 *            if true, a null entry is put before the sorted units of measure
	 */
	Object[] getAllUnitOfMeasures(boolean insertNullAtFirstPos) throws DatasweepException;
	
	/** 
	 * Calls the pnuts function with the given name and arguments.
	 */
	public Object callPnutsFunction(String functionName, final Object args[]) throws DatasweepException;
	
	/**
	 * @return the current work area
	 */
	public Location getCurrentWorkArea();
	/**
	 * Sets a new work area.
	 * @param area to set
	 */
	void setCurrentWorkArea(Location area);
	
	
	/** Gets the image from the server by name.
	 */
	public ImageIcon getImage(String fullPathName, boolean createMessage);

	/** Gets the image from the server by name.
	 */
	public DsImage getDsImage(String fullPathName, boolean createMessage);
	
	/**
	 * Sets the current station.
	 */
	void setCurrentStation(Station s);
	
}
