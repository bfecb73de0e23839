/*
 * Gives typed access to one row of the X_SBBUsageIdxEntry Advanced Type, on top of the
 * bulk-saveable base class. Each getter reads its X_-prefixed column from the inherited dgtATRow
 * and casts it to the declared type. Each setter reads the old value, writes the new one to the
 * row and fires a property change under a lower-camel property name. The refresh and save hooks
 * only forward to the superclass, which leaves subclasses a place to extend them.
 */
package com.talvaria.mes.services.s88.impl.bulkchange.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.services.s88.ifc.bulkchange.generated.IMESGeneratedSBBUsageIdxEntry;

/**
 * The base implementation class of the X_SBBUsageIdxEntry Advanced Type.
 * 
 */
public abstract class MESGeneratedSBBUsageIdxEntry extends BulkSaveableMESATObject
		implements IMESGeneratedSBBUsageIdxEntry
{
	@Override
	public String getATDefinitionName()
	{
		// This must stay equal to ATDEFINITION_NAME in MESGeneratedSBBUsageIdxEntryFilter, so that
		// entries and the filter that finds them name the same definition.
		return "X_SBBUsageIdxEntry";
	}

	/**
	 * Each of the four constructors only forwards to BulkSaveableMESATObject: by row id, by
	 * copying another entry, by wrapping an existing ATRow, or empty.
	 */
	public MESGeneratedSBBUsageIdxEntry(long pATRowId)
	{
		super(pATRowId);
	}

	public MESGeneratedSBBUsageIdxEntry(MESGeneratedSBBUsageIdxEntry pObject)
	{
		super(pObject);
	}

	public MESGeneratedSBBUsageIdxEntry(ATRow pBaseATRow)
	{
		super(pBaseATRow);
	}

	public MESGeneratedSBBUsageIdxEntry()
	{
		super();
	}

	@Override
	protected void synchronizeAfterATRowRefresh()
	{
		// This overrides only to call super. A subclass that re-reads derived state after a
		// refresh should override it again and keep the super call.
		super.synchronizeAfterATRowRefresh();
	}

	@Override
	public Boolean getAncestorCBBGroupUsage()
	{
		// A null from the row is returned as null rather than false, because casting null is
		// allowed. A stored value of another type throws ClassCastException.
		return (Boolean) dgtATRow.getValue("X_AncestorCBBGroupUsage");
	}

	@Override
	public void setAncestorCBBGroupUsage(Boolean pTypedValue)
	{
		// The old value must be read before setValue, or listeners would get the new value as both
		// old and new. The event name is the column name without X_ and with a lower-case first
		// letter, for example ancestorCBBGroupUsage.
		Boolean oldTypedValue = getAncestorCBBGroupUsage();
		dgtATRow.setValue("X_AncestorCBBGroupUsage", pTypedValue);
		firePropertyChange("ancestorCBBGroupUsage", oldTypedValue, pTypedValue);
	}

	@Override
	public String getAncestorCBBLevelAsStr()
	{
		return (String) dgtATRow.getValue("X_AncestorCBBLevelAsStr");
	}

	@Override
	public void setAncestorCBBLevelAsStr(String pTypedValue)
	{
		String oldTypedValue = getAncestorCBBLevelAsStr();
		dgtATRow.setValue("X_AncestorCBBLevelAsStr", pTypedValue);
		firePropertyChange("ancestorCBBLevelAsStr", oldTypedValue, pTypedValue);
	}

	@Override
	public String getAncestorCBBName()
	{
		return (String) dgtATRow.getValue("X_AncestorCBBName");
	}

	@Override
	public void setAncestorCBBName(String pTypedValue)
	{
		String oldTypedValue = getAncestorCBBName();
		dgtATRow.setValue("X_AncestorCBBName", pTypedValue);
		firePropertyChange("ancestorCBBName", oldTypedValue, pTypedValue);
	}

	@Override
	public String getAncestorCBBPath()
	{
		return (String) dgtATRow.getValue("X_AncestorCBBPath");
	}

	@Override
	public void setAncestorCBBPath(String pTypedValue)
	{
		String oldTypedValue = getAncestorCBBPath();
		dgtATRow.setValue("X_AncestorCBBPath", pTypedValue);
		firePropertyChange("ancestorCBBPath", oldTypedValue, pTypedValue);
	}

	@Override
	public String getAncestorCBBRevision()
	{
		return (String) dgtATRow.getValue("X_AncestorCBBRevision");
	}

	@Override
	public void setAncestorCBBRevision(String pTypedValue)
	{
		String oldTypedValue = getAncestorCBBRevision();
		dgtATRow.setValue("X_AncestorCBBRevision", pTypedValue);
		firePropertyChange("ancestorCBBRevision", oldTypedValue, pTypedValue);
	}

	@Override
	public Long getHeaderKey()
	{
		// Callers that unbox this into a long get a NullPointerException when the row holds no
		// value.
		return (Long) dgtATRow.getValue("X_HeaderKey");
	}

	@Override
	public void setHeaderKey(Long pTypedValue)
	{
		Long oldTypedValue = getHeaderKey();
		dgtATRow.setValue("X_HeaderKey", pTypedValue);
		firePropertyChange("headerKey", oldTypedValue, pTypedValue);
	}

	@Override
	public String getUsedSBBName()
	{
		return (String) dgtATRow.getValue("X_UsedSBBName");
	}

	@Override
	public void setUsedSBBName(String pTypedValue)
	{
		String oldTypedValue = getUsedSBBName();
		dgtATRow.setValue("X_UsedSBBName", pTypedValue);
		firePropertyChange("usedSBBName", oldTypedValue, pTypedValue);
	}

	@Override
	public String getUsedSBBPath()
	{
		return (String) dgtATRow.getValue("X_UsedSBBPath");
	}

	@Override
	public void setUsedSBBPath(String pTypedValue)
	{
		String oldTypedValue = getUsedSBBPath();
		dgtATRow.setValue("X_UsedSBBPath", pTypedValue);
		firePropertyChange("usedSBBPath", oldTypedValue, pTypedValue);
	}

	@Override
	protected Response prepareATRowForSave()
	{
		// This forwards unchanged, and the superclass Response is returned so callers see the
		// outcome of its checks.
		return super.prepareATRowForSave();
	}
}
