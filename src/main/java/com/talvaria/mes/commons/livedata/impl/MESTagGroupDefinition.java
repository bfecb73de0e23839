/*
 * Stores a tag group definition and manages the tag definitions it owns as a list that loads on
 * first use. The list stays null until something reads or changes it. A stored group then fills it
 * from the database ordered by X_index, while an unsaved group starts it empty.
 * createLDTagDefinition and removeLDTagDefinition only change that in-memory list; Save writes the
 * group and then the list changes in one transaction. Delete loads and deletes every owned tag
 * definition before the group itself. Tag groups built from this definition are created through
 * the tag service and queried by parent each time.
 */
package com.talvaria.mes.commons.livedata.impl;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.AbstractDatabaseOperation;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.commons.base.ifc.objects.dependent.ATObjectList;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.SortedMultiMap;
import com.talvaria.mes.commons.livedata.ifc.IMESLDTagDefinition;
import com.talvaria.mes.commons.livedata.ifc.IMESLDTagService;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroup;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroupDefinition;
import com.talvaria.mes.commons.livedata.ifc.MESTagDuplicateIdentifierException;
import com.talvaria.mes.commons.livedata.impl.generated.MESGeneratedTagGroupDefinition;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Collections;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class represents the real TagGroupDefinition of a datacollection.
 */

public class MESTagGroupDefinition extends MESGeneratedTagGroupDefinition implements IMESTagGroupDefinition {

	private static final Log LOGGER = LogFactory.getLog(MESTagGroupDefinition.class);

	/**
	 * Null means this instance never touched the list, which Save and
	 * addDependentObjectsForBulkSave take as nothing to write.
	 */
	private ATObjectList<IMESLDTagDefinition> tagDefinitions;

	public MESTagGroupDefinition(long key) {
		super(key);
	}

	public MESTagGroupDefinition(MESTagGroupDefinition anObject) {
		super(anObject);
	}

	public MESTagGroupDefinition(ATRow baseATRow) {
		super(baseATRow);
	}

	public MESTagGroupDefinition() {
		super();
	}

	/**
	 * The duplicate check loads the list first, and matching is exact: with a tag T1 stored, T1
	 * throws while t1 is accepted. The new definition is owned by this group and appended to the
	 * list, but it is written only when this group is saved.
	 */
	public IMESLDTagDefinition createLDTagDefinition(final String theTagIdentifier, final short theDataType,
																										final String theEngineeringUnit, final String theDescription,
																										final String theShortDescription, final Long theIndex)
			throws MESTagDuplicateIdentifierException {
		
		if (isDuplicateIdentifier(theTagIdentifier)) {
			throw new MESTagDuplicateIdentifierException("Duplicate identifier for tag group "+getIdentifier(), theTagIdentifier);
		}
		
		final IMESLDTagDefinition tagDef = MESATObjectManager
				.createInstance(IMESLDTagDefinition.class);
		tagDef.setIdentifier(theTagIdentifier);
		tagDef.setLDType(theDataType);
		tagDef.setEngineeringUnit(theEngineeringUnit);
		tagDef.setDescription(theDescription);
		tagDef.setShortDescription(theShortDescription);
		tagDef.setIndex(theIndex);
		tagDef.setOwner(this);
		initTagDefinitionsIfRequired();
		tagDefinitions.add(tagDef);
		return tagDef;
	}

	private boolean isDuplicateIdentifier(final String theTagIdentifier) {
		return getLDTagDefinitionByIdentifier(theTagIdentifier) != null;
	}

	/**
	 * Callers cannot change the returned view; additions and removals must go through
	 * createLDTagDefinition and removeLDTagDefinition so the list records them as changes.
	 */
	@Override
	public List<IMESLDTagDefinition> getLDTagDefinitions() {
		// read-only view
		return Collections.unmodifiableList(getTagDefinitions());
	}

	private List<IMESLDTagDefinition> getTagDefinitions() {
		initTagDefinitionsIfRequired();
		return tagDefinitions.elements();
	}

	/**
	 * Synchronized so that concurrent first calls fill the list only once. A new group has nothing
	 * stored, so it gets an empty list without a query; a stored group reads its definitions by
	 * owner, and a read failure is rethrown unchecked.
	 */
	private synchronized void initTagDefinitionsIfRequired() {
		if (tagDefinitions == null) {
			tagDefinitions = new MESLDTagDefinitionList();
			if (!isNew()) {
				final MESLDTagDefinitionFilter theFilter = new MESLDTagDefinitionFilter();
				try {
					theFilter.forOwnerEqualTo(this);
					theFilter.addOrderATColumnBy("X_index", (short) 1);
					for (final IMESLDTagDefinition tagDef : theFilter.getFilteredObjects()) {
						this.tagDefinitions.add(tagDef);
					}
				} catch (DatasweepException e) {
					throw new MESRuntimeException("Can't read tag definitions", e);
				}
			}
		}
	}

	/**
	 * Scans the loaded list using equals on each stored identifier and returns null when nothing
	 * matches, which includes a null argument.
	 */
	public IMESLDTagDefinition getLDTagDefinitionByIdentifier(final String identifier) {

		for (IMESLDTagDefinition tagDef : getTagDefinitions()) {
			if (tagDef.getIdentifier().equals(identifier)) {
				return tagDef;
			}
		}
		return null;
	}

	public IMESTagGroup createTagGroup(final String identifier) {
		final IMESLDTagService tagService = ServiceFactory.getService(IMESLDTagService.class);
		return tagService.createTagGroup(this, identifier);
	}

	/**
	 * Runs a fresh query by parent on every call and returns the result read-only.
	 */
	public List<IMESTagGroup> getTagGroups() {
		final MESTagGroupFilter theFilter = new MESTagGroupFilter();
		try {
			theFilter.forParentEqualTo(this);
		} catch (DatasweepException e) {
			throw new MESRuntimeException("Can't read tag groups", e);
		}
		return Collections.unmodifiableList(theFilter.getFilteredObjects());
	}

	/**
	 * Hands the work to Saver so the group row and its tag list changes are written in one
	 * transaction.
	 */
	@Override
	@SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
	public void Save(Time time, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
		final Saver saver = new Saver(time, comment, accessPrivilege);
		saver.executeInTransaction();
	}

	@Override
	@SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
	public void Delete(final Time time, final String comment, final AccessPrivilege accessPrivilege) throws DatasweepException {
		final Deleter deleter = new Deleter(time, comment, accessPrivilege);
		deleter.executeInTransaction();
	}

	/**
	 * Does nothing if the list was never loaded. Otherwise pending deletions run at once with no
	 * time or comment and the default privilege, and the modified tag definitions are added under
	 * key 0 for the caller's bulk save.
	 */
	public void addDependentObjectsForBulkSave(final SortedMultiMap<Integer, IMESATObject> dependentObjects) throws DatasweepException {
		if (tagDefinitions != null) {
			tagDefinitions.executePendingDeletions(null, null, PCContext.getDefaultAccessPrivilege());
			dependentObjects.addAll(0, tagDefinitions.getModifiedElements());
		}
	}

	private class Saver extends AbstractDatabaseOperation {

		private Saver(final Time time, final String comment, final AccessPrivilege accessPrivilege) {
			super(time, comment, accessPrivilege);
		}

		@Override
		public Void call() throws DatasweepException {
			// The group is written before its tag definitions, which hold this group as their
			// owner.
			MESTagGroupDefinition.super.Save(time, comment, accessPrivilege);
			if (tagDefinitions != null) {
				tagDefinitions.saveAllChanges(time, comment, accessPrivilege);
			}
			return null;
		}
	}

	/**
	 * Reading the list forces it to load, so a stored definition can be removed even if nothing
	 * was read before. Objects that are not in the list are ignored, and the removal reaches the
	 * database only when the group is saved.
	 */
	public void removeLDTagDefinition(final IMESLDTagDefinition tagDef) {
		if (getTagDefinitions().contains(tagDef)) {
			tagDefinitions.remove(tagDef);
		}
	}


	private class Deleter extends AbstractDatabaseOperation {

		private Deleter(final Time time, final String comment, final AccessPrivilege accessPrivilege) {
			super(time, comment, accessPrivilege);
		}

		@Override
		public Void call() throws DatasweepException {
			// Loads the list even if it was never touched, so every stored tag definition is
			// deleted, and before the group they point to.
			initTagDefinitionsIfRequired();
			tagDefinitions.deleteAll(time, comment, accessPrivilege);
			MESTagGroupDefinition.super.Delete(time, comment, accessPrivilege);
			LOGGER.debug("Deleted " + MESTagGroupDefinition.class.getSimpleName() + " " + MESTagGroupDefinition.this.getIdentifier());
			return null;
		}
	
	}

}
