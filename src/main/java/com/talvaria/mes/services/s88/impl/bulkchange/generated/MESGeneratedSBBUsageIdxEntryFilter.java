/*
 * Builds query conditions on the X_SBBUsageIdxEntry Advanced Type and returns the matching rows as
 * IMESSBBUsageIdxEntry objects. Each for... method passes one column literal and the caller's
 * value to an inherited comparison, then casts the result to the entry-specific filter interface
 * so calls can be chained. The Boolean column gets only EqualTo and NotEqualTo. String columns get
 * Containing, EqualTo, NotEqualTo and StartingWith, and the Long header key gets EqualTo,
 * GreaterThanOrEqualTo, LessThan and NotEqualTo. Conditions are added first, and
 * getFilteredObjects is called last to get the typed list.
 */
package com.talvaria.mes.services.s88.impl.bulkchange.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESSBBUsageIdxEntry;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESSBBUsageIdxEntryFilter;
import com.talvaria.mes.services.s88.ifc.bulkchange.generated.IMESGeneratedSBBUsageIdxEntryFilter;

import java.util.List;

/**
 * The base filter class of the X_SBBUsageIdxEntry Advanced Type.
 * 
 */
public abstract class MESGeneratedSBBUsageIdxEntryFilter extends MESATObjectFilter
		implements IMESGeneratedSBBUsageIdxEntryFilter
{
	/**
	 * Changing this value makes filters of this class that were serialized earlier fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	
	/**
	 * This must match the name returned by MESGeneratedSBBUsageIdxEntry.getATDefinitionName,
	 * because that is the type this filter's results are typed to.
	 */
	protected static final String ATDEFINITION_NAME = "X_SBBUsageIdxEntry";
	
	/**
	 * This constructor binds the filter to an explicit server and the fixed definition name.
	 */
	public MESGeneratedSBBUsageIdxEntryFilter(Server pServer)
	{
		super(pServer, ATDEFINITION_NAME);
	}

	public MESGeneratedSBBUsageIdxEntryFilter()
	{
		// This relies on PCContext.getServerImpl() being ready when the filter is created, and its
		// result, null included, is passed on as is.
		this(PCContext.getServerImpl());
	}


	@Override
	public List<IMESSBBUsageIdxEntry> getFilteredObjects()
	{
		// Call this after the conditions are added: it hands this filter and the entry interface
		// to the shared helper, which returns the list typed to IMESSBBUsageIdxEntry.
		return MESATObject.getFilteredMESATObjectList(this, IMESSBBUsageIdxEntry.class);
	}
	
	@Override
	public IMESSBBUsageIdxEntryFilter forAncestorCBBGroupUsageEqualTo(Boolean pValue) throws DatasweepException
	{
		// Autoboxing lets callers pass true or false directly. A Boolean column has no text or
		// ordering forms, only equality and inequality.
		return (IMESSBBUsageIdxEntryFilter) forColumnNameEqualTo("X_AncestorCBBGroupUsage", pValue);
	}
	
	@Override
	public IMESSBBUsageIdxEntryFilter forAncestorCBBGroupUsageNotEqualTo(Boolean pValue) throws DatasweepException
	{
		// The cast back to IMESSBBUsageIdxEntryFilter keeps chaining possible, and it throws
		// ClassCastException if the inherited call returns something else.
		return (IMESSBBUsageIdxEntryFilter) forColumnNameNotEqualTo("X_AncestorCBBGroupUsage", pValue);
	}
	
	
	@Override
	public IMESSBBUsageIdxEntryFilter forAncestorCBBLevelAsStrContaining(String pValue) throws DatasweepException
	{
		// Because the level is stored as a String, only the four text conditions exist for it and
		// there is no numeric ordering. A prefix or containment test with "1" would also match a
		// value such as "10".
		return (IMESSBBUsageIdxEntryFilter) forColumnNameContaining("X_AncestorCBBLevelAsStr", pValue);
	}
	
	@Override
	public IMESSBBUsageIdxEntryFilter forAncestorCBBLevelAsStrEqualTo(String pValue) throws DatasweepException
	{
		return (IMESSBBUsageIdxEntryFilter) forColumnNameEqualTo("X_AncestorCBBLevelAsStr", pValue);
	}
	
	@Override
	public IMESSBBUsageIdxEntryFilter forAncestorCBBLevelAsStrNotEqualTo(String pValue) throws DatasweepException
	{
		return (IMESSBBUsageIdxEntryFilter) forColumnNameNotEqualTo("X_AncestorCBBLevelAsStr", pValue);
	}
	
	@Override
	public IMESSBBUsageIdxEntryFilter forAncestorCBBLevelAsStrStartingWith(String pValue) throws DatasweepException
	{
		return (IMESSBBUsageIdxEntryFilter) forColumnNameStartingWith("X_AncestorCBBLevelAsStr", pValue);
	}
	
	
	@Override
	public IMESSBBUsageIdxEntryFilter forAncestorCBBNameContaining(String pValue) throws DatasweepException
	{
		// Each name, path and revision group uses the same four text conditions and differs only
		// in the column literal, which the compiler does not check.
		return (IMESSBBUsageIdxEntryFilter) forColumnNameContaining("X_AncestorCBBName", pValue);
	}
	
	@Override
	public IMESSBBUsageIdxEntryFilter forAncestorCBBNameEqualTo(String pValue) throws DatasweepException
	{
		return (IMESSBBUsageIdxEntryFilter) forColumnNameEqualTo("X_AncestorCBBName", pValue);
	}
	
	@Override
	public IMESSBBUsageIdxEntryFilter forAncestorCBBNameNotEqualTo(String pValue) throws DatasweepException
	{
		return (IMESSBBUsageIdxEntryFilter) forColumnNameNotEqualTo("X_AncestorCBBName", pValue);
	}
	
	@Override
	public IMESSBBUsageIdxEntryFilter forAncestorCBBNameStartingWith(String pValue) throws DatasweepException
	{
		return (IMESSBBUsageIdxEntryFilter) forColumnNameStartingWith("X_AncestorCBBName", pValue);
	}
	
	
	@Override
	public IMESSBBUsageIdxEntryFilter forAncestorCBBPathContaining(String pValue) throws DatasweepException
	{
		// X_AncestorCBBPath must be spelled exactly as on the Advanced Type.
		return (IMESSBBUsageIdxEntryFilter) forColumnNameContaining("X_AncestorCBBPath", pValue);
	}
	
	@Override
	public IMESSBBUsageIdxEntryFilter forAncestorCBBPathEqualTo(String pValue) throws DatasweepException
	{
		return (IMESSBBUsageIdxEntryFilter) forColumnNameEqualTo("X_AncestorCBBPath", pValue);
	}
	
	@Override
	public IMESSBBUsageIdxEntryFilter forAncestorCBBPathNotEqualTo(String pValue) throws DatasweepException
	{
		return (IMESSBBUsageIdxEntryFilter) forColumnNameNotEqualTo("X_AncestorCBBPath", pValue);
	}
	
	@Override
	public IMESSBBUsageIdxEntryFilter forAncestorCBBPathStartingWith(String pValue) throws DatasweepException
	{
		return (IMESSBBUsageIdxEntryFilter) forColumnNameStartingWith("X_AncestorCBBPath", pValue);
	}
	
	
	@Override
	public IMESSBBUsageIdxEntryFilter forAncestorCBBRevisionContaining(String pValue) throws DatasweepException
	{
		// Revisions are text here too, so they have no greater-than or less-than comparisons.
		return (IMESSBBUsageIdxEntryFilter) forColumnNameContaining("X_AncestorCBBRevision", pValue);
	}
	
	@Override
	public IMESSBBUsageIdxEntryFilter forAncestorCBBRevisionEqualTo(String pValue) throws DatasweepException
	{
		return (IMESSBBUsageIdxEntryFilter) forColumnNameEqualTo("X_AncestorCBBRevision", pValue);
	}
	
	@Override
	public IMESSBBUsageIdxEntryFilter forAncestorCBBRevisionNotEqualTo(String pValue) throws DatasweepException
	{
		return (IMESSBBUsageIdxEntryFilter) forColumnNameNotEqualTo("X_AncestorCBBRevision", pValue);
	}
	
	@Override
	public IMESSBBUsageIdxEntryFilter forAncestorCBBRevisionStartingWith(String pValue) throws DatasweepException
	{
		return (IMESSBBUsageIdxEntryFilter) forColumnNameStartingWith("X_AncestorCBBRevision", pValue);
	}
	
	
	@Override
	public IMESSBBUsageIdxEntryFilter forHeaderKeyEqualTo(Long pValue) throws DatasweepException
	{
		// X_HeaderKey is the only Long column in this filter, and the EQM entry filter uses the
		// same name for its own definition.
		return (IMESSBBUsageIdxEntryFilter) forColumnNameEqualTo("X_HeaderKey", pValue);
	}
	
	/** Filters all Object with AT column HeaderKey, greater than or equal to the pValue */
	public IMESSBBUsageIdxEntryFilter forHeaderKeyGreaterThanOrEqualTo(Long pValue) throws DatasweepException
	{
		// Combined with forHeaderKeyLessThan this gives a half-open range:
		// GreaterThanOrEqualTo(10) with LessThan(20) describes keys 10 through 19, provided both
		// conditions must hold.
		return (IMESSBBUsageIdxEntryFilter) forColumnNameGreaterThanOrEqualTo("X_HeaderKey", pValue);
	}
	
	/** Filters all Object with AT column HeaderKey, less than the pValue */
	public IMESSBBUsageIdxEntryFilter forHeaderKeyLessThan(Long pValue) throws DatasweepException
	{
		// There is no less-than-or-equal form, so an inclusive bound of 19 is written as
		// LessThan(20). Adding one to Long.MAX_VALUE wraps to Long.MIN_VALUE, so that bound cannot
		// be written this way.
		return (IMESSBBUsageIdxEntryFilter) forColumnNameLessThan("X_HeaderKey", pValue);
	}
	
	/** Filters all Object with AT column HeaderKey, not equal to the pValue */
	public IMESSBBUsageIdxEntryFilter forHeaderKeyNotEqualTo(Long pValue) throws DatasweepException
	{
		return (IMESSBBUsageIdxEntryFilter) forColumnNameNotEqualTo("X_HeaderKey", pValue);
	}
	
	
	@Override
	public IMESSBBUsageIdxEntryFilter forUsedSBBNameContaining(String pValue) throws DatasweepException
	{
		// X_UsedSBBName gets the same four text conditions as the ancestor columns.
		return (IMESSBBUsageIdxEntryFilter) forColumnNameContaining("X_UsedSBBName", pValue);
	}
	
	@Override
	public IMESSBBUsageIdxEntryFilter forUsedSBBNameEqualTo(String pValue) throws DatasweepException
	{
		return (IMESSBBUsageIdxEntryFilter) forColumnNameEqualTo("X_UsedSBBName", pValue);
	}
	
	@Override
	public IMESSBBUsageIdxEntryFilter forUsedSBBNameNotEqualTo(String pValue) throws DatasweepException
	{
		return (IMESSBBUsageIdxEntryFilter) forColumnNameNotEqualTo("X_UsedSBBName", pValue);
	}
	
	@Override
	public IMESSBBUsageIdxEntryFilter forUsedSBBNameStartingWith(String pValue) throws DatasweepException
	{
		return (IMESSBBUsageIdxEntryFilter) forColumnNameStartingWith("X_UsedSBBName", pValue);
	}
	
	
	@Override
	public IMESSBBUsageIdxEntryFilter forUsedSBBPathContaining(String pValue) throws DatasweepException
	{
		// X_UsedSBBPath is the last column group and follows the same text pattern; only the
		// literal changes.
		return (IMESSBBUsageIdxEntryFilter) forColumnNameContaining("X_UsedSBBPath", pValue);
	}
	
	@Override
	public IMESSBBUsageIdxEntryFilter forUsedSBBPathEqualTo(String pValue) throws DatasweepException
	{
		return (IMESSBBUsageIdxEntryFilter) forColumnNameEqualTo("X_UsedSBBPath", pValue);
	}
	
	@Override
	public IMESSBBUsageIdxEntryFilter forUsedSBBPathNotEqualTo(String pValue) throws DatasweepException
	{
		return (IMESSBBUsageIdxEntryFilter) forColumnNameNotEqualTo("X_UsedSBBPath", pValue);
	}
	
	@Override
	public IMESSBBUsageIdxEntryFilter forUsedSBBPathStartingWith(String pValue) throws DatasweepException
	{
		return (IMESSBBUsageIdxEntryFilter) forColumnNameStartingWith("X_UsedSBBPath", pValue);
	}
	
}
