/*
 * Keeps the work centers assigned to an equipment property in two forms: a working set of work
 * centers and a list of link objects loaded by filtering on this property. Reads build the set
 * lazily from the link list, loading the list from the database first when it is absent.
 * setWorkCenters replaces the set, reconciles the link list against it and fires a "workCenters"
 * property change. Bulk save reconciles again and executes pending deletions before adding the
 * modified links as dependents; bulk delete adds all links. A row refresh discards both forms and
 * rebuilds them from the database.
 */
package com.talvaria.mes.services.s88equipment.impl;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.BulkDatabaseOperationSupportForMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.SortedMultiMap;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equ2WorkCenter;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equ2WorkCenterFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESWorkCenterAssignmentEquipmentProperty;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenter;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Equipment property holding the work centers assigned to an equipment object.
 */
public class MESWorkCenterAssignmentEquipmentProperty extends MESEquipmentProperty<Object> implements
		IMESWorkCenterAssignmentEquipmentProperty
{
	/**
	 * Link objects as held by the persistence layer; null until first loaded and again briefly
	 * during a refresh.
	 */
	private volatile WorkCentersObjectList persistentWorkCenters;
	/**
	 * Working set of work centers seen by callers; null means it must be rebuilt from the link
	 * list.
	 */
	private volatile Set<IMESWorkCenter> transientWorkCenters;

	public MESWorkCenterAssignmentEquipmentProperty()
	{
		super();
	}

	public MESWorkCenterAssignmentEquipmentProperty(final ATRow baseATRow)
	{
		super(baseATRow);
	}

	@Override
	public synchronized Set<IMESWorkCenter> getWorkCenters()
	{
		initializeWorkCentersIfRequired();
		// Returns a copy, so callers cannot change the working set directly; the add and remove
		// helpers edit this copy and pass it back through setWorkCenters.
		return new HashSet<>(transientWorkCenters);
	}

	/**
	 * Builds the working set only once; several links to the same work center collapse into one
	 * set entry.
	 */
	private void initializeWorkCentersIfRequired()
	{
		if (transientWorkCenters != null)
		{
			return;
		}
		if (persistentWorkCenters == null)
		{
			initializeWorkCenters();
		}

		transientWorkCenters = new HashSet<>();
		for (Iterator iterator = persistentWorkCenters.iterator(); iterator.hasNext();)
		{
			IMESS88Equ2WorkCenter eqm2wc = (IMESS88Equ2WorkCenter) iterator.next();
			IMESWorkCenter theworkCenter = eqm2wc.getMESWorkCenter();
			transientWorkCenters.add(theworkCenter);
		}
	}

	public synchronized void initializeWorkCenters()
	{
		persistentWorkCenters = loadWorkCentersFromDatabase();
	}

	private WorkCentersObjectList loadWorkCentersFromDatabase()
	{
		WorkCentersObjectList theResult = new WorkCentersObjectList();
		IMESS88Equ2WorkCenterFilter filter = new MESS88Equ2WorkCenterFilter();
		try
		{
			// Restricts the query to links whose equipment property is this object; the checked
			// DatasweepException is rethrown unchecked as MESRuntimeException.
			filter.forEquipmentPropertyEqualTo(this);
		}
		catch (DatasweepException e)
		{
			throw new MESRuntimeException(e);
		}
		theResult.addAll(filter.getFilteredObjects());
		return theResult;
	}

	public synchronized void setWorkCenters(final Set<IMESWorkCenter> workCenters)
	{
		// For a parent that is an equipment class the call does nothing and fires no change event.
		if (parentIsEquipmentClass())
		{
			return;
		}

		// Besides supplying the old value for the event, this call guarantees transientWorkCenters
		// is non-null before it is cleared.
		Set<IMESWorkCenter> oldWorkCenters = getWorkCenters();
		transientWorkCenters.clear();
		for (IMESWorkCenter workCenter : workCenters)
		{
			transientWorkCenters.add(workCenter);
		}
		updatePersistentWorkCenterList();
		// The new value passed to listeners is the live working set, not a copy.
		pcs.firePropertyChange("workCenters", oldWorkCenters, transientWorkCenters);
	}

	/**
	 * Make sure that the list of work centers in the persistence layer contains what we want. Do not explictly trigger
	 * any dB modifications please.
	 */
	private void updatePersistentWorkCenterList()
	{
		// Example: links exist for A and B and the working set is {B, C}; B is matched and dropped
		// from the to-add set, A's link is collected and removed, and a link for C is added,
		// leaving links for B and C. Obsolete links are collected first so the list is not changed
		// while it is being iterated.
		initializeWorkCentersIfRequired();

		Set<IMESWorkCenter> workCentersToBeAdded = new HashSet<>(transientWorkCenters);
		List<IMESS88Equ2WorkCenter> potentiallyObsoletePersistentObjects = new ArrayList<>();

		for (Iterator iterator = persistentWorkCenters.iterator(); iterator.hasNext();)
		{
			IMESS88Equ2WorkCenter equ2wc = (IMESS88Equ2WorkCenter) iterator.next();
			IMESWorkCenter workCenter = equ2wc.getMESWorkCenter();
			if (workCentersToBeAdded.contains(workCenter))
			{
				workCentersToBeAdded.remove(workCenter);
			}
			else
			{
				// This persistent object must no longer exist
				potentiallyObsoletePersistentObjects.add(equ2wc);
			}
		}
		for (IMESS88Equ2WorkCenter equ2WorkCenter : potentiallyObsoletePersistentObjects)
		{
			persistentWorkCenters.remove(equ2WorkCenter);
		}
		for (IMESWorkCenter workCenter : workCentersToBeAdded)
		{
			// Creates a new link between this property and the work center.
			persistentWorkCenters.add(this, workCenter);
		}
	}

	@Override
	public synchronized boolean refresh()
	{
		return super.refresh();
	}

	@Override
	protected synchronized void synchronizeAfterATRowRefresh()
	{
		super.synchronizeAfterATRowRefresh();
		initializeWorkCentersIfRequired();
		// Everything based on old persistant state is invalidated
		persistentWorkCenters = null;
		transientWorkCenters = null;
		// Both forms were cleared above, so this reloads the links from the database; assignment
		// changes not yet saved before the refresh are lost.
		initializeWorkCentersIfRequired();
	}

	@Override
	public void addDependentObjectsForBulkSave(final SortedMultiMap<Integer, IMESATObject> dependentObjects)
			throws DatasweepException
	{
		super.addDependentObjectsForBulkSave(dependentObjects);

		updatePersistentWorkCenterList();
		// Pending deletions run before collecting modified elements, with no timestamp or comment
		// and the default access privilege.
		persistentWorkCenters.executePendingDeletions(null, null, PCContext.getDefaultAccessPrivilege());
		// The modified links are registered under key 0 of the dependent object map.
		dependentObjects.addAll(0, persistentWorkCenters.getModifiedElements());
	}

	@Override
	public void addDependentObjectsForBulkDelete(SortedMultiMap<Integer, IMESATObject> dependentObjects)
			throws DatasweepException
	{
		super.addDependentObjectsForBulkDelete(dependentObjects);

		initializeWorkCentersIfRequired();
		if (persistentWorkCenters != null)
		{
			persistentWorkCenters.executePendingDeletions(null, null, PCContext.getDefaultAccessPrivilege());
			// All remaining links are registered under key 0 so they are deleted together with
			// this property.
			dependentObjects.addAll(0, persistentWorkCenters.elements());
		}
	}

	@Override
	@SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
	public synchronized void Delete(final Time timestamp, final String comment, final AccessPrivilege accessPrivilege)
			throws DatasweepException
	{
		// Deletion goes through the bulk helper with this object as the only element.
		BulkDatabaseOperationSupportForMESATObject.deleteOptimized(Collections.singletonList(this), timestamp, comment,
				accessPrivilege);
	}

	@Override
	public synchronized boolean requiresSave()
	{
		boolean hasChanges = super.requiresSave();
		if (persistentWorkCenters != null)
		{
			// Link changes count only when the link list has been loaded; an unloaded list cannot
			// hold changes.
			hasChanges |= persistentWorkCenters.isModified();
		}
		return hasChanges;
	}

	@Override
	public synchronized boolean isChanged()
	{
		boolean hasChanges = super.isChanged();
		if (persistentWorkCenters != null)
		{
			hasChanges |= persistentWorkCenters.isModified();
		}
		return hasChanges;
	}

	public boolean addWorkCenterAssignment(final IMESWorkCenter newWorkcenter)
	{
		// Returns false and fires no event when the work center is already assigned.
		final Set<IMESWorkCenter> workCenters = getWorkCenters();
		if (!workCenters.contains(newWorkcenter))
		{
			workCenters.add(newWorkcenter);
			setWorkCenters(workCenters);
			return true;
		}
		else
		{
			return false;
		}
	}

	public boolean removeWorkCenterAssignment(final IMESWorkCenter workcenter)
	{
		final Set<IMESWorkCenter> workCenters = getWorkCenters();
		if (workCenters.contains(workcenter))
		{
			workCenters.remove(workcenter);
			setWorkCenters(workCenters);
			return true;
		}
		else
		{
			return false;
		}
	}

	public void clearWorkCenterAssignments()
	{
		// An empty set makes the reconciliation collect every existing link for removal.
		setWorkCenters(Collections.<IMESWorkCenter>emptySet());
	}
}
