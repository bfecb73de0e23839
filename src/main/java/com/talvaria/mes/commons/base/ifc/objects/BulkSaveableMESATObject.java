package com.talvaria.mes.commons.base.ifc.objects;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.SortedMultiMap;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Collection;
import java.util.List;

/**
 * Abstract base class for all MESATObject implementations which support the bulk save function.
 * 
 * <p>
 * The bulk save consists of three phases, which subclasses may implement:
 * <ol>
 * <li>Save of business data. See {@link #prepareATRowForSave} method.</li>
 * <li>Save of referenced data. See {@link #addReferencedObjectsForBulkSave} method.</li>
 * <li>Save of dependent data. See {@link #addDependentObjectsForBulkSave} method.</li>
 * </ol>
 */
public abstract class BulkSaveableMESATObject extends MESATObject implements IBulkSaveableMESATObject {

  /**
   * Constructs an object of a new AT row.
   */
  public BulkSaveableMESATObject() {
    super();
  }

  /**
   * Constructs an object of the AT row with key <code>key</code>.
   * 
   * @param key
   *          key
   */
  public BulkSaveableMESATObject(final long key) {
    super(key);
  }

  /**
   * Constructs an object that uses the given <code>baseATRow</code> directly.
   * 
   * @param baseATRow
   *          given {@link ATRow} object
   */
  public BulkSaveableMESATObject(final ATRow baseATRow) {
    super(baseATRow);
  }

  /**
   * Constructs an object using a newly created ATRow object of the same AT definition with attribute values copied from <code>source</code>.
   * 
   * @param source
   *          instance of {@link MESATObject}
   */
  public BulkSaveableMESATObject(final BulkSaveableMESATObject source) {
    super(source);
  }

  /**
   * This default implementation calls {@link #prepareATRowForSave()}.
   */
  @Override
  public Response prepareATRowForSave(final boolean isBulkSave) {
    // Bulk and single saves run the same checks by default. Subclasses override this method to
    // make them depend on isBulkSave.
    return prepareATRowForSave();
  }

  /**
   * This default implementation does nothing.
   */
  @Override
  public void addReferencedObjectsForBulkSave(final SortedMultiMap<Integer, IMESATObject> referencedObjectsByLevel) throws DatasweepException {
  }

  /**
   * This default implementation does nothing.
   */
  @Override
  public void addDependentObjectsForBulkSave(final SortedMultiMap<Integer, IMESATObject> dependentObjects) throws DatasweepException {
  }

  /**
   * This default implementation does nothing.
   */
  @Override
  public void afterBulkSave() {
  }

  /**
   * This overridden method calls {@link #prepareATRowForSave(boolean)} with <code>isBulkSave == false</code> before it executes
   * the default save.
   */
  @Override
  @SuppressFBWarnings(justification = "super class", value = "NM_METHOD_NAMING_CONVENTION")
  public void Save(final Time time, final String comment, final AccessPrivilege accessPrivilege) throws DatasweepException {
    // The boolean hook is used, not the no-arg one, so a subclass that overrides only the
    // bulk-aware hook still has its checks run on a single save. An error response stops the save
    // before anything is written.
    Response response = prepareATRowForSave(false);
    if (response.isError()) {
      throw new DatasweepException(response);
    }
    // The row and the object cache are touched only after preparation has passed.
    saveAndModifyObjectCache(time, comment, accessPrivilege);
  }

    
	/**
	 * Saves the given <code>objects</code> without time and comment, using the default access privilege.
	 * 
	 * @param objects
	 *            the objects to be saved.
	 * 
	 * @throws DatasweepException
	 *             if there was an error at server side.
	 */
	public static void saveOptimized(final Collection<? extends IMESATObject> objects) throws DatasweepException {
		// Time and comment are passed as null.
		saveOptimized(objects, null, null, PCContext.getDefaultAccessPrivilege());
	}

	/**
	 * Saves the given <code>objects</code> collectively.
	 * 
	 * @param objects
	 *            the objects to be saved.
	 * @param time
	 *            time of save.
	 * @param comment
	 *            comment of save.
	 * @param accessPrivilege
	 *            {@link AccessPrivilege}.
	 * 
	 * @throws DatasweepException
	 *             if there was an error at server side.
	 */
	public static void saveOptimized(final Collection<? extends IMESATObject> objects, final Time time, final String comment, final AccessPrivilege accessPrivilege) throws DatasweepException {
		// The three bulk-save phases are carried out by the support class, not by this type.
		BulkDatabaseOperationSupportForMESATObject.saveOptimized(objects, time, comment, accessPrivilege);
	}
	
	/**
	 * Bulk saves the given ATRows.
	 * 
	 * @param atRowsWithCommonATDef
	 *            The objects to save, where all ATRows must be of the same ATDefinition.
	 * @param time
	 *            See {@link #Save(Time, String, AccessPrivilege)}.
	 * @param comment
	 *            See {@link #Save(Time, String, AccessPrivilege)}.
	 * @param accessPrivilege
	 *            See {@link #Save(Time, String, AccessPrivilege)}.
	 * @throws DatasweepException
	 *             See {@link #Save(Time, String, AccessPrivilege)}.
	 */
	public static void bulkSaveATRows(final List<ATRow> atRowsWithCommonATDef, final Time time, final String comment, final AccessPrivilege accessPrivilege)
			throws DatasweepException {
		// All rows must share one AT definition. Mixing definitions in one list breaks the stated
		// precondition.
		BulkDatabaseOperationSupportForMESATObject.bulkSaveATRows(atRowsWithCommonATDef, time, comment, accessPrivilege);
	}
	
}
