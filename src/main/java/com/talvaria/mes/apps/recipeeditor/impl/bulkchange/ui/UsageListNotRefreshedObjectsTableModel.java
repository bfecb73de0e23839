/*
 * Keeps one row per structure header that could not be refreshed and remembers which of those rows
 * are marked critical, so the table can paint them with a dark blue background.
 * setNotRefreshedObjects first clears both the critical markers and the rows, then adds one row
 * per header. Rows are marked critical by matching incoming descriptors either by structure or by
 * name and revision. Each match is added to a set, and the changed row is redrawn. The JIDE
 * StyleModel methods then look up each painted row in that set to decide its style.
 */
package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.ui;

import com.jidesoft.grid.StyleModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.RDThirdPartyAdapter;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESExtendedBeanIntrospectionSupport;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.MESCellStyle;
import com.talvaria.mes.services.s88.ifc.IS88StructureDescriptor;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureDescriptorByNameAndVersion;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureHeader;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * See {@link UsageListNotRefreshedObject} for the background of what this model is about.<br>
 * The coloring of the model takes place here.
 *
 */
public class UsageListNotRefreshedObjectsTableModel extends BasicTableModelEx<UsageListNotRefreshedObject> implements StyleModel
{
	private static final long serialVersionUID = 1L;  // Class is serializable

	private MESCellStyle criticalObjectCellStyle = new MESCellStyle();  // 'Critical objects' will be displayed in this style

	/**
	 * Rows currently marked critical. Membership uses the row's equals and hashCode, which
	 * delegate to its structure header, so marking the same header twice adds nothing.
	 */
	private Set<UsageListNotRefreshedObject> criticalNotRefreshedObjects = new HashSet<>();

	UsageListNotRefreshedObjectsTableModel()
	{
		super(MESExtendedBeanIntrospectionSupport.initIntrospection(UsageListNotRefreshedObject.class, null, null));
		// The critical style is built once here and the same instance is returned for every
		// critical cell.
		criticalObjectCellStyle.setBackground(RDThirdPartyAdapter.BUILDINGBLOCK_COLOR_DARK_BLUE);
	}

	public void setNotRefreshedObjects(Collection<IS88StructureHeader> notRefreshedObjects)
	{
		clear();

		for (IS88StructureHeader structureHeader : notRefreshedObjects)
		{
			// Fill the table
			addObject(new UsageListNotRefreshedObject(structureHeader));
		}
	}

	@Override
	public void clear()
	{
		// Markers are dropped before the rows so that no critical entry outlives the row it refers
		// to.
		clearCriticalMarkers();
		super.clear();
	}

	public boolean hasCriticalNotRefreshedObjects()
	{
		return !criticalNotRefreshedObjects.isEmpty();
	}

	/**
	 * Returns -1 when nothing is marked. A HashSet has no defined order, so every critical row is
	 * scanned and the smallest index is kept; for critical rows at 4 and 1 the result is 1.
	 */
	public int getRowIndexOfFirstCriticalNotRefreshedObject()
	{
		if (criticalNotRefreshedObjects.isEmpty())
		{
			return -1;
		}

		int firstIndexFound = Integer.MAX_VALUE;

		for (UsageListNotRefreshedObject critical : criticalNotRefreshedObjects)
		{
			firstIndexFound = Math.min(firstIndexFound, indexOfObject(critical));
		}

		return firstIndexFound;
	}

	public void clearCriticalMarkers()
	{
		criticalNotRefreshedObjects.clear();
		// Redraws every row so that rows that were critical lose the dark blue style.
		fireTableRowsUpdated(0, getRowCount() - 1);
	}

	public boolean markAsCriticalIfNotRefreshed(Collection<? extends IS88StructureDescriptor> structureDescriptors)
	{
		boolean changed = false;

		for (IS88StructureDescriptor structureDescriptor : structureDescriptors)
		{
			UsageListNotRefreshedObject notRefreshedObject = getCorrespondingObject(structureDescriptor);
			// The mark call is placed first so it runs for every descriptor; written as changed ||
			// mark(...), the first true result would skip marking the remaining rows.
			changed = markNotRefreshedObjectAsCritical(notRefreshedObject) || changed;
		}

		return changed;
	}

	public boolean markNotRefreshedObjectAsCritical(UsageListNotRefreshedObject notRefreshedObject)
	{
		if (notRefreshedObject == null)
		{
			return false;
		}

		// Set.add returns false when the row was already critical, and then the caller reports no
		// change.
		boolean changed = criticalNotRefreshedObjects.add(notRefreshedObject);

		int notRefreshedObjectRowIndex = indexOfObject(notRefreshedObject);

		fireTableRowsUpdated(notRefreshedObjectRowIndex, notRefreshedObjectRowIndex);

		return changed;
	}

	/**
	 * Linear scan that returns the first row whose header describes the same structure, or null if
	 * none does; a null result makes markNotRefreshedObjectAsCritical return false.
	 */
	public UsageListNotRefreshedObject getCorrespondingObject(IS88StructureDescriptor structureDescriptor)
	{
		// getObjects is cast through the raw List type to iterate the rows with their concrete
		// type.
		for (UsageListNotRefreshedObject notRefreshedObject : (List<UsageListNotRefreshedObject>) (List) getObjects())
		{
			if (notRefreshedObject.getStructureHeader().describesSameStructure(structureDescriptor))
			{
				return notRefreshedObject;
			}
		}

		return null;
	}

	public boolean markAsCriticalByNameAndVersionIfNotRefreshed(Collection<? extends IS88StructureDescriptorByNameAndVersion> structureDescriptors)
	{
		boolean changed = false;

		for (IS88StructureDescriptorByNameAndVersion structureDescriptor : structureDescriptors)
		{
			UsageListNotRefreshedObject correspondingObject = getCorrespondingObjectByNameAndVersion(structureDescriptor);
			// As above, the mark call comes first so no descriptor is skipped once changed is
			// true.
			changed = markNotRefreshedObjectAsCritical(correspondingObject) || changed;
		}

		return changed;
	}

	public UsageListNotRefreshedObject getCorrespondingObjectByNameAndVersion(IS88StructureDescriptorByNameAndVersion structureDescriptor)
	{
		for (UsageListNotRefreshedObject notRefreshedObject : (List<UsageListNotRefreshedObject>) (List) getObjects())
		{
			if (notRefreshedObject.getStructureHeader().describesSameStructureByNameAndRevision(structureDescriptor))
			{
				return notRefreshedObject;
			}
		}

		return null;
	}

	/*
		StyleModel API
	 */
	@Override
	public boolean isCellStyleOn()
	{
		// Always true, so the table asks getCellStyleAt for every cell.
		return true;
	}

	@Override
	public MESCellStyle getCellStyleAt(int rowIndex, int columnIndex)
	{
		UsageListNotRefreshedObject rowObject = getObject(rowIndex);

		if (isCritical(rowObject))
		{
			return criticalObjectCellStyle;
		}
		else
		{
			// Non-critical rows get no custom style from this model.
			return null;
		}
	}

	private boolean isCritical(UsageListNotRefreshedObject unrefreshedObject)
	{
		return criticalNotRefreshedObjects.contains(unrefreshedObject);
	}
}
