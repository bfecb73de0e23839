package com.talvaria.mes.commons.base.ifc.objects;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * {@link MESATObject} sub-class whose <code>Save()</code> and
 * <code>Delete()</code> methods also save or delete the referenced and dependent
 * objects within one transaction.
 * <ul>
 * <li>Objects referenced by the current class must be saved in method
 * <code>saveReferencedObjects(...)</code>.
 * <li>The main object is then saved in method
 * <code>saveMainObject(...)</code>.
 * <li>Objects depending on the current class must be
 * saved in method <code>saveDependentObjects(...)</code>.
 * </ul>
 * Deleting runs in the order dependent objects, main object, referenced objects.
 */
public abstract class MESATObjectWithReferences extends MESATObject {

	// Constructors
	/**
	 * Creates an empty object.
	 */
	public MESATObjectWithReferences() {
		super();
	}

	/**
	 * Creates an object for the given key.
	 * 
	 * @param key
	 *            the key of the existing database record.
	 */
	public MESATObjectWithReferences(long key) {
		super(key);
	}

	/**
	 * Constructor from a corresponding Datasweep <code>ATRow</code> instance
	 */
	public MESATObjectWithReferences(ATRow baseATRow) {
		super(baseATRow);
	}

	/**
	 * Copy constructor.
	 * 
	 * @param source
	 *            An instance of the class to be copied.
	 */
	public MESATObjectWithReferences(MESATObjectWithReferences source) {
		super(source);
	}

	/**
	 * Orchestrate the saving of the three types of object: referenced objects (parents), this main object, and
	 * dependent objects (children).
	 */
	@SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
	@Override
	public void Save(final Time time, final String comment, final AccessPrivilege accessPrivilege)
			throws DatasweepException {
		// Saver fixes the order referenced, main, dependent. All three steps run inside one
		// transaction.
		new Saver(time, comment, accessPrivilege).executeInTransaction();
	}

	/**
	 * This method saves this object. Note that the objects referenced by the columns of the table represented by the
	 * current class have to be saved in method <code>saveReferencedObjects(...)</code>. Objects that depend on this
	 * object (this class represents the parent in DB relation) have to be saved in method
	 * <code>saveDependentObjects(...)</code>.
	 */
	protected void saveMainObject(final Time aTime, final String aComment, final AccessPrivilege aAccessPrivilege)
			throws DatasweepException {
		// This calls super.Save and not Save, because this class's Save would start a new Saver
		// and recurse.
		super.Save(aTime, aComment, aAccessPrivilege);
	}

	/**
	 * Sub-classes can save all objects that are referenced from the current class.
	 */
	protected abstract void saveReferencedObjects(final Time aTime, final String aComment,
			final AccessPrivilege aAccessPrivilege) throws DatasweepException;

	/**
	 * Sub-classes can save all objects that depend on the current class. The instances of the depending classes should
	 * reference the current instance in question (e.g. with a key-property).
	 */
	protected abstract void saveDependentObjects(final Time aTime, final String aComment,
			final AccessPrivilege aAccessPrivilege) throws DatasweepException;

	/**
	 * Orchestrate the deleting of the three types of object: dependent objects (children), this main object, and
	 * referenced objects (parents).
	 */
	@SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
	@Override
	public void Delete(final Time time, final String comment, final AccessPrivilege accessPrivilege)
			throws DatasweepException {
		// Deleter runs the reverse of the save order inside one transaction.
		new Deleter(time, comment, accessPrivilege).executeInTransaction();
	}

	/**
	 * This method deletes this object from the database.
	 */
	protected void deleteMainObject(final Time aTime, final String aComment, final AccessPrivilege aAccessPrivilege)
			throws DatasweepException {
		// This calls super.Delete for the same reason as saveMainObject: Delete here would recurse
		// through a new Deleter.
		super.Delete(aTime, aComment, aAccessPrivilege);
	}

	/**
	 * Sub-classes can delete the dependent objects that must be deleted before this instance is deleted.
	 */
	protected abstract void deleteDependentObjects(final Time aTime, final String aComment,
			final AccessPrivilege aAccessPrivilege) throws DatasweepException;

	/**
	 * Sub-classes can delete the referenced objects that must be deleted after this instance was deleted.
	 */
	protected abstract void deleteReferencedObjects(final Time aTime, final String aComment,
			final AccessPrivilege aAccessPrivilege) throws DatasweepException;

	/**
	 * Helper class used to order the execution of the delete operation.
	 */
	private class Deleter extends AbstractDatabaseOperation {

		public Deleter(Time aTime, String aComment, AccessPrivilege aAccessPrivilege) {
			super(aTime, aComment, aAccessPrivilege);
		}

		@Override
		public Void call() throws DatasweepException {
			// Dependents go first because their rows reference this object's key.
			deleteDependentObjects(time, comment, accessPrivilege);
			deleteMainObject(time, comment, accessPrivilege);
			// Referenced objects go last because this object's row points to them until it is
			// deleted.
			deleteReferencedObjects(time, comment, accessPrivilege);
			return null;
		}

	}

	/**
	 * Helper class used to order the execution of the save operation.
	 */
	private class Saver extends AbstractDatabaseOperation {

		public Saver(Time aTime, String aComment, AccessPrivilege aAccessPrivilege) {
			super(aTime, aComment, aAccessPrivilege);
		}

		@Override
		public Void call() throws DatasweepException {
			// Referenced objects are saved first so they have keys before this object's row refers
			// to them.
			saveReferencedObjects(time, comment, accessPrivilege);
			saveMainObject(time, comment, accessPrivilege);
			// Dependents are saved last because they need this object's key.
			saveDependentObjects(time, comment, accessPrivilege);
			return null;
		}

	}

}
