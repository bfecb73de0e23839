/*
 * Wraps the platform's work-center objects, obtained through PCContext functions, into
 * IMESWorkCenter wrappers for listing, sorting, lookup by key or name, existence checks, creation
 * and copying. Every method that returns a wrapper builds it through createWorkCenter(WorkCenter).
 * That method rejects null and adds a create-event history entry only while the wrapped object is
 * still new. getCurrentWorkCenter falls back to the station's work center when none is set, and
 * stores that value back as current.
 */
package com.talvaria.mes.services.workcenter.impl;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.client.WorkCenterFilter;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.GenericCopyUtility;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenter;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenterService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * <b>Default</b> implementation of {@link IMESWorkCenterService}.
 *
 */
public class MESWorkCenterService implements IMESWorkCenterService
{
	public List<IMESWorkCenter> getAllWorkCenters()
	{
		// A new list is built on each call, so callers may change it; getAllWorkCentersSorted
		// sorts it in place.
		final List<IMESWorkCenter> res = new ArrayList<>();
		final Iterator<WorkCenter> workCenterIt = PCContext.getFunctions().getAllWorkCenters().iterator();
		while (workCenterIt.hasNext())
		{
			final WorkCenter sfWorkCenter = workCenterIt.next();
			res.add(createWorkCenter(sfWorkCenter));
		}
		return res;
	}

	public List<IMESWorkCenter> getAllWorkCentersSorted(final Comparator<IMESWorkCenter> sortBy, final boolean asc)
	{
		final List<IMESWorkCenter> res = getAllWorkCenters();
		// When asc is false the comparator is reversed, so a by-name sort of A, B, C gives C, B,
		// A. Collections.sort is stable, so elements the comparator treats as equal keep their
		// retrieval order in both directions.
		Collections.sort(res, asc ? sortBy : Collections.reverseOrder(sortBy));
		return res;
	}

	public boolean existsWorkCenter(final String workCenterIdentifier)
	{
		WorkCenterFilter sfFilter = PCContext.getFunctions().createWorkCenterFilter();
		try
		{
			// Matches on the exact name. Any count above zero counts as existing, so a duplicate
			// name still yields true.
			sfFilter.forNameEqualTo(workCenterIdentifier);
			return sfFilter.getCount() > 0;
		}
		catch (final DatasweepException e)
		{
			// The checked DatasweepException is wrapped in the unchecked MESRuntimeException, so
			// callers need not declare it.
			throw new MESRuntimeException("Filtering for work-centers failed", e);
		}
	}

	public IMESWorkCenter getWorkCenterByKey(final long pKey)
	{
		final WorkCenter sfWorkCenter = PCContext.getFunctions().getWorkCenterByKey(pKey);
		// An unknown key gives null rather than an exception, so callers must check the result.
		if (sfWorkCenter == null)
		{
			return null;
		}
		return createWorkCenter(sfWorkCenter);
	}

	public IMESWorkCenter getWorkCenterByIdentifier(final String name)
	{
		final WorkCenter sfWorkCenter = PCContext.getFunctions().getWorkCenterByName(name);
		if (sfWorkCenter == null)
		{
			return null;
		}
		return createWorkCenter(sfWorkCenter);
	}

	public IMESWorkCenter getCurrentWorkCenter()
	{
		WorkCenter sfWorkCenter = PCContext.getFunctions().getCurrentWorkCenter();
		if (sfWorkCenter == null)
		{
			// With no current work center set, it is taken from the station. The station's value
			// is stored back as current even when it is null.
			final Station sfStation = PCContext.getFunctions().getStation();
			if (sfStation != null)
			{
				sfWorkCenter = sfStation.getWorkCenter();
				PCContext.getFunctions().setCurrentWorkCenter(sfWorkCenter);
			}
		}
		// Null is returned when neither a current work center nor a station work center is found.
		return sfWorkCenter == null ? null : createWorkCenter(sfWorkCenter);
	}

	public IMESWorkCenter createWorkCenter(final String name)
	{
		// The platform object is wrapped at once. If it reports isNew, the wrapper records its
		// create event here.
		return createWorkCenter(PCContext.getFunctions().createWorkCenter(name));
	}

	@Override
	public IMESWorkCenter createWorkCenter(final WorkCenter pcWorkCenter)
	{
		if (pcWorkCenter == null)
		{
			// Null is rejected up front, so each wrapper returned by this service wraps a real
			// platform object.
			throw new IllegalArgumentException("WorkCenter must not be null");
		}

		final MESWorkCenter wc = new MESWorkCenter(pcWorkCenter);

		// Only objects not yet stored get a create entry. Wrapping loaded work centers, as in
		// getAllWorkCenters, records nothing.
		if (pcWorkCenter.isNew())
		{
			wc.createChangeHistoryEntryForCreateEvent();
		}

		return wc;
	}

	public IMESWorkCenter copyWorkCenter(final String newName, final IMESWorkCenter original)
	{
		// The new work center is created first, with its create event if it is new. Then
		// properties with matching names are copied onto it from the original.
		final IMESWorkCenter newWorkCenter = createWorkCenter(newName);
		GenericCopyUtility.copyPropertiesWithSameName(original, newWorkCenter);
		return newWorkCenter;
	}
}
