package com.talvaria.mes.commons.base.ifc.objects;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.utility.SortedMultiMap;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Collections;

/**
 * Base class for {@link MESATObject} instances whose save and delete operations
 * are executed through {@link BulkDatabaseOperationSupportForMESATObject}.
 */
public abstract class MESATObjectSupportingBulkDBOperations extends MESATObject implements IBulkSaveableMESATObject, IBulkDeleteableMESATObject {

	// Constructors
	public MESATObjectSupportingBulkDBOperations() {
		super();
	}

	public MESATObjectSupportingBulkDBOperations(long key) {
		super(key);
	}

	public MESATObjectSupportingBulkDBOperations(ATRow baseATRow) {
		super(baseATRow);
	}

	public MESATObjectSupportingBulkDBOperations(MESATObjectSupportingBulkDBOperations source) {
		super(source);
	}

	@SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
	@Override
	public final void Save(final Time time, final String comment, final AccessPrivilege accessPrivilege) throws DatasweepException {
		// Even a single object is saved through the bulk path. Save is final so that subclasses
		// cannot bypass it.
		BulkDatabaseOperationSupportForMESATObject.saveOptimized(Collections.singletonList(this), time, comment, accessPrivilege);
	}

	/**
	 * The bulk flag is not used. Both single and bulk saves prepare the row through the
	 * no-argument variant.
	 */
	@Override
	public final Response prepareATRowForSave(boolean isBulkSave) {
		// the bulk flag is ignored
		return this.prepareATRowForSave();
	}

	/**
	 * No-op method, in which sub-classes can add objects referenced by this
	 * instance that must be saved along with it.
	 */
	@Override
	public void addReferencedObjectsForBulkSave(final SortedMultiMap<Integer, IMESATObject> referencedObjectsByLevel) throws DatasweepException {
		// no-op
	}

	/**
	 * A hook for subclasses that need dependent objects saved along with this one.
	 */
	@Override
	public void addDependentObjectsForBulkSave(SortedMultiMap<Integer, IMESATObject> dependentObjects) throws DatasweepException {
		// no-op
	}

	/**
	 * A hook that runs after a bulk save. It does nothing unless overridden.
	 */
	@Override
	public void afterBulkSave() {
		// no-op
	}

	@SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
	@Override
	public final void Delete(Time time, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
		// A single delete also goes through the bulk delete path. Time, comment and privilege are
		// not passed to it.
		BulkDatabaseOperationSupportForMESATObject.deleteOptimized(Collections.singleton(this));
	}

	/**
	 * No-op method, in which sub-classes can implement logic to add objects that
	 * must be deleted as the dependants of this instance.
	 */
	@Override
	public void addDependentObjectsForBulkDelete(SortedMultiMap<Integer, IMESATObject> dependentObjects)
			throws DatasweepException {
		// no-op
	}

	/**
	 * No-op method, in which sub-classes can implement logic to add objects that
	 * must be deleted as the referenced objects of this instance.
	 */
	@Override
	public void addReferencedObjectsForBulkDelete(SortedMultiMap<Integer, IMESATObject> referencedObjectsByLevel)
			throws DatasweepException {
		// no-op
	}

	/**
	 * No-op implementation of this method, in which sub-classes may implement logic
	 * that must be executed before the object is deleted.
	 */
	@Override
	public void beforeBulkDelete() throws DatasweepException {
		// no-op
	}

	/**
	 * No-op implementation of this method, in which sub-classes may implement logic
	 * that must be executed after the object was deleted.
	 */
	@Override
	public void afterBulkDelete() throws DatasweepException {
		// no-op
	}
	

}
