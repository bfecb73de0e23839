/*
 * Tag group that owns a lazily built list of tags, each made from a tag definition with this group
 * as owner. The list starts empty for a new group, is otherwise loaded by an owner query, and is
 * reloaded after a single refresh. Save stores the group before its tags and Delete removes the
 * tags before the group, each inside executeInTransaction; bulk saves hand modified tags to the
 * caller instead.
 */
package com.talvaria.mes.commons.livedata.impl;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.AbstractDatabaseOperation;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectCacheDisableSingleRefreshDuringBulkLoad;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.SortedMultiMap;
import com.talvaria.mes.commons.livedata.ifc.IMESLDTag;
import com.talvaria.mes.commons.livedata.ifc.IMESLDTagDefinition;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroup;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroupDefinition;
import com.talvaria.mes.commons.livedata.ifc.MESTagDuplicateIdentifierException;
import com.talvaria.mes.commons.livedata.impl.generated.MESGeneratedTagGroup;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Collections;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MESTagGroup extends MESGeneratedTagGroup implements IMESTagGroup {
	private final static Log LOGGER = LogFactory.getLog(MESTagGroup.class);

	public MESTagGroup(long defId) {
		super(defId);
	}

	public MESTagGroup(MESTagGroup src) {
		super(src);
	}

	public MESTagGroup(ATRow row) {
		super(row);
	}

	public MESTagGroup() {
		super();
	}

	/**
	 * Null until first use; every method that touches it calls initTagsIfRequired first.
	 */
	private MESLDTagList tags;

	/**
	 * Identifiers are compared with equals, so case matters; the new tag goes only into the
	 * in-memory list and is written by the next Save through saveAllChanges.
	 */
	public void addTag(final IMESLDTagDefinition tagDefinition) throws MESTagDuplicateIdentifierException {
		if (isDuplicateTagIdentifier(tagDefinition.getIdentifier())) {
			throw new MESTagDuplicateIdentifierException("The tag group has already a tag named " + tagDefinition.getIdentifier() , tagDefinition.getIdentifier());
		}
		IMESLDTag tag = MESATObjectManager.createInstance(IMESLDTag.class);
		tag.setParent(tagDefinition);
		tag.setOwner(this);
		initTagsIfRequired();
		tags.add(tag);
	}

	private boolean isDuplicateTagIdentifier(String identifier) {
		return getLDTagByIdentifier(identifier) != null;
	}

	/**
	 * Adds one tag per definition in list order; a duplicate identifier stops the loop with the
	 * exception and keeps tags added before it.
	 */
	public void createLDTagsForParentTagGroupDefinition() throws MESTagDuplicateIdentifierException {
		IMESTagGroupDefinition tagGroupDefinition = getParent();
		if (tagGroupDefinition == null) {
			throw new IllegalStateException("MESTagGroup " + getIdentifier() + " has no tag group definition!");
		}
		@SuppressWarnings("unchecked")
		List<IMESLDTagDefinition> ldTagDefinitions = tagGroupDefinition.getLDTagDefinitions();
		for (IMESLDTagDefinition mesldTagDefinition : ldTagDefinitions) {
			addTag(mesldTagDefinition);
		}
	}

	@Override
	public List<IMESLDTag> getLDTags() {
		return Collections.unmodifiableList(getTags());
	}

	/**
	 * Linear search on each tag's identifier from its parent definition; null when none matches,
	 * which the duplicate check in addTag relies on.
	 */
	public IMESLDTag getLDTagByIdentifier(String identifier) {
		initTagsIfRequired();
		for (IMESLDTag t : tags.elements()) {
			if (t.getTagIdentifier().equals(identifier)) {
				return t;
			}
		}
		return null;
	}

	private List<IMESLDTag> getTags() {
		initTagsIfRequired();
		return Collections.unmodifiableList(tags.elements());
	}

	/**
	 * Synchronized so two threads cannot both create the list; a new group has no stored tags to
	 * query.
	 */
	private synchronized void initTagsIfRequired() {
		if (tags == null) {
			tags = new MESLDTagList();
			if (!isNew()) {
				initTagsFromDB();
			}
		}
	}

	/**
	 * A DatasweepException from the query is rethrown unchecked as MESRuntimeException.
	 */
	private void initTagsFromDB() {
		MESLDTagFilter ldtagsFilterAll = new MESLDTagFilter();
		try {
			ldtagsFilterAll.forOwnerEqualTo(this);
			tags.addAll(ldtagsFilterAll.getFilteredObjects());
		} catch (DatasweepException e) {
			throw new MESRuntimeException("Can't read tags", e);
		}
	}

	@Override
	public synchronized boolean refresh() {
		return super.refresh();

	}

	/**
	 * When isEnabledSingleRefresh is true the cached tags are dropped and reloaded from the
	 * database; otherwise the current list is kept.
	 */
	@Override
	protected synchronized void synchronizeAfterATRowRefresh() {
		super.synchronizeAfterATRowRefresh();
		if (MESATObjectCacheDisableSingleRefreshDuringBulkLoad.isEnabledSingleRefresh(this)) {
			tags = null;
			initTagsIfRequired();
		}
	}

	@Override
	@SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
	public void Save(Time time, String comment, AccessPrivilege accessPrivilege)  throws DatasweepException {
			new Saver(time, comment, accessPrivilege).executeInTransaction();
	}

	private class Saver extends AbstractDatabaseOperation {

		private Saver(final Time time, final String comment, final AccessPrivilege accessPrivilege) {
			super(time, comment, accessPrivilege);
		}

		@Override
		public Void call() throws DatasweepException {
			MESTagGroup.super.Save(time, comment, accessPrivilege);
			// Loading here makes sure the list exists even if the tags were never read before
			// saving.
			initTagsIfRequired();
			tags.saveAllChanges(time, comment, accessPrivilege);
			return null;
		}
	}

	@Override
	@SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
	public void Delete(final Time time, final String comment, final AccessPrivilege accessPrivilege) throws DatasweepException {
		new Deleter(time, comment, accessPrivilege).executeInTransaction();
	}

	private class Deleter extends AbstractDatabaseOperation {

		private Deleter(Time time, String comment, AccessPrivilege accessPrivilege) {
			super(time, comment, accessPrivilege);
		}

		@Override
		public Void call() throws DatasweepException {
			// The list is loaded first so stored tags never read are deleted too, before the group
			// itself.
			initTagsIfRequired();
			tags.deleteAll(time, comment, accessPrivilege);
			MESTagGroup.super.Delete(time, comment, accessPrivilege);
			LOGGER.debug("Deleted MESTagGroup " + MESTagGroup.this.getIdentifier());
			return null;
		}

	}

	/**
	 * Runs pending tag deletions now with no time or comment and the default access privilege,
	 * then puts the modified tags under key 0 for the bulk saver.
	 */
	public void addDependentObjectsForBulkSave(SortedMultiMap<Integer, IMESATObject> dependentObjects) throws DatasweepException {
		initTagsIfRequired();
		tags.executePendingDeletions(null, null, PCContext.getDefaultAccessPrivilege());
		dependentObjects.addAll(0, tags.getModifiedElements());
	}

	/**
	 * Also true when the tag list reports modifications, so unsaved tag changes mark the group for
	 * saving; the call may load the tags from the database.
	 */
	public boolean requiresSave() {
		initTagsIfRequired();
		return isNew() || isChanged() || tags.isModified();
	}
}
