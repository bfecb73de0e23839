/*
 * Builds query conditions on the X_EQMUsageIdxEntry Advanced Type and returns the matching rows as
 * IMESEQMUsageIdxEntry objects. Each for... method turns one typed column into a call to a generic
 * inherited comparison, passing the literal column name and the caller's value. It then casts the
 * result back to the entry-specific filter interface so conditions can be chained. String columns
 * get Containing, EqualTo, NotEqualTo and StartingWith forms, and Long columns get EqualTo,
 * GreaterThanOrEqualTo, LessThan and NotEqualTo. Conditions are added first, and
 * getFilteredObjects is called afterwards to get the list; the class is abstract, so a concrete
 * subclass supplies the instance.
 */
package com.talvaria.mes.services.s88.impl.bulkchange.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESEQMUsageIdxEntry;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESEQMUsageIdxEntryFilter;
import com.talvaria.mes.services.s88.ifc.bulkchange.generated.IMESGeneratedEQMUsageIdxEntryFilter;

import java.util.List;

/**
 * The base filter class of the X_EQMUsageIdxEntry Advanced Type.
 * 
 */
public abstract class MESGeneratedEQMUsageIdxEntryFilter extends MESATObjectFilter
		implements IMESGeneratedEQMUsageIdxEntryFilter
{
	/**
	 * This only matters for Java serialization: giving it a new value makes filters of this class
	 * that were serialized before fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	
	/**
	 * This name is handed to the superclass constructor along with the server. It must stay equal
	 * to the name reported by the matching entry class, and every X_ column name used below must
	 * exist on this definition.
	 */
	protected static final String ATDEFINITION_NAME = "X_EQMUsageIdxEntry";
	
	/**
	 * Use this constructor when the caller already holds a server, so the filter does not depend
	 * on the ambient context.
	 */
	public MESGeneratedEQMUsageIdxEntryFilter(Server pServer)
	{
		super(pServer, ATDEFINITION_NAME);
	}

	public MESGeneratedEQMUsageIdxEntryFilter()
	{
		// Whatever PCContext.getServerImpl() returns, null included, is passed on unchanged, so
		// that context must be set up before a filter is built with this constructor.
		this(PCContext.getServerImpl());
	}


	@Override
	public List<IMESEQMUsageIdxEntry> getFilteredObjects()
	{
		// This passes the filter itself, with the conditions added so far, and the entry interface
		// to the shared helper, which yields a list typed to IMESEQMUsageIdxEntry. Call it after
		// the for... conditions are in place.
		return MESATObject.getFilteredMESATObjectList(this, IMESEQMUsageIdxEntry.class);
	}
	
	@Override
	public IMESEQMUsageIdxEntryFilter forEquipmentNameContaining(String pValue) throws DatasweepException
	{
		// The cast lets callers chain further entry-specific conditions. If the inherited call
		// returned an object that does not implement IMESEQMUsageIdxEntryFilter, the cast would
		// throw ClassCastException.
		return (IMESEQMUsageIdxEntryFilter) forColumnNameContaining("X_EquipmentName", pValue);
	}
	
	@Override
	public IMESEQMUsageIdxEntryFilter forEquipmentNameEqualTo(String pValue) throws DatasweepException
	{
		// The column literal is not checked by the compiler, so it must be kept identical to the
		// Advanced Type column by hand. The same holds for every column string in this class.
		return (IMESEQMUsageIdxEntryFilter) forColumnNameEqualTo("X_EquipmentName", pValue);
	}
	
	@Override
	public IMESEQMUsageIdxEntryFilter forEquipmentNameNotEqualTo(String pValue) throws DatasweepException
	{
		return (IMESEQMUsageIdxEntryFilter) forColumnNameNotEqualTo("X_EquipmentName", pValue);
	}
	
	@Override
	public IMESEQMUsageIdxEntryFilter forEquipmentNameStartingWith(String pValue) throws DatasweepException
	{
		return (IMESEQMUsageIdxEntryFilter) forColumnNameStartingWith("X_EquipmentName", pValue);
	}
	
	
	@Override
	public IMESEQMUsageIdxEntryFilter forEquipmentTypeEqualTo(Long pValue) throws DatasweepException
	{
		// Numeric conditions take a boxed Long, so a primitive long from the caller is autoboxed,
		// and the value reaches the inherited comparison unchanged.
		return (IMESEQMUsageIdxEntryFilter) forColumnNameEqualTo("X_EquipmentType", pValue);
	}
	
	/** Filters all Object with AT column EquipmentType, greater than or equal to the pValue */
	public IMESEQMUsageIdxEntryFilter forEquipmentTypeGreaterThanOrEqualTo(Long pValue) throws DatasweepException
	{
		// Together with forEquipmentTypeLessThan this gives a half-open range:
		// GreaterThanOrEqualTo(3) with LessThan(7) describes 3, 4, 5 and 6, provided both
		// conditions must hold.
		return (IMESEQMUsageIdxEntryFilter) forColumnNameGreaterThanOrEqualTo("X_EquipmentType", pValue);
	}
	
	/** Filters all Object with AT column EquipmentType, less than the pValue */
	public IMESEQMUsageIdxEntryFilter forEquipmentTypeLessThan(Long pValue) throws DatasweepException
	{
		// There is no less-than-or-equal form, so an inclusive upper bound on this whole-number
		// column is written as the next value: to keep types up to 5, pass 6. Adding one to
		// Long.MAX_VALUE wraps to Long.MIN_VALUE, so that bound cannot be written this way.
		return (IMESEQMUsageIdxEntryFilter) forColumnNameLessThan("X_EquipmentType", pValue);
	}
	
	/** Filters all Object with AT column EquipmentType, not equal to the pValue */
	public IMESEQMUsageIdxEntryFilter forEquipmentTypeNotEqualTo(Long pValue) throws DatasweepException
	{
		return (IMESEQMUsageIdxEntryFilter) forColumnNameNotEqualTo("X_EquipmentType", pValue);
	}
	
	
	@Override
	public IMESEQMUsageIdxEntryFilter forHeaderKeyEqualTo(Long pValue) throws DatasweepException
	{
		// X_HeaderKey gets the same four Long comparisons as X_EquipmentType. The SBB entry filter
		// uses the same column name, but each filter carries its own definition name.
		return (IMESEQMUsageIdxEntryFilter) forColumnNameEqualTo("X_HeaderKey", pValue);
	}
	
	/** Filters all Object with AT column HeaderKey, greater than or equal to the pValue */
	public IMESEQMUsageIdxEntryFilter forHeaderKeyGreaterThanOrEqualTo(Long pValue) throws DatasweepException
	{
		return (IMESEQMUsageIdxEntryFilter) forColumnNameGreaterThanOrEqualTo("X_HeaderKey", pValue);
	}
	
	/** Filters all Object with AT column HeaderKey, less than the pValue */
	public IMESEQMUsageIdxEntryFilter forHeaderKeyLessThan(Long pValue) throws DatasweepException
	{
		// The inclusive-bound rule applies here too: keys up to 100 need LessThan(101).
		return (IMESEQMUsageIdxEntryFilter) forColumnNameLessThan("X_HeaderKey", pValue);
	}
	
	/** Filters all Object with AT column HeaderKey, not equal to the pValue */
	public IMESEQMUsageIdxEntryFilter forHeaderKeyNotEqualTo(Long pValue) throws DatasweepException
	{
		return (IMESEQMUsageIdxEntryFilter) forColumnNameNotEqualTo("X_HeaderKey", pValue);
	}
	
	
	@Override
	public IMESEQMUsageIdxEntryFilter forParameterChildNameContaining(String pValue) throws DatasweepException
	{
		// Each string column group maps its four methods onto the same four inherited string
		// comparisons and changes only the column literal.
		return (IMESEQMUsageIdxEntryFilter) forColumnNameContaining("X_ParameterChildName", pValue);
	}
	
	@Override
	public IMESEQMUsageIdxEntryFilter forParameterChildNameEqualTo(String pValue) throws DatasweepException
	{
		return (IMESEQMUsageIdxEntryFilter) forColumnNameEqualTo("X_ParameterChildName", pValue);
	}
	
	@Override
	public IMESEQMUsageIdxEntryFilter forParameterChildNameNotEqualTo(String pValue) throws DatasweepException
	{
		return (IMESEQMUsageIdxEntryFilter) forColumnNameNotEqualTo("X_ParameterChildName", pValue);
	}
	
	@Override
	public IMESEQMUsageIdxEntryFilter forParameterChildNameStartingWith(String pValue) throws DatasweepException
	{
		// The prefix value is passed verbatim; only the inherited method called distinguishes this
		// from the Containing form.
		return (IMESEQMUsageIdxEntryFilter) forColumnNameStartingWith("X_ParameterChildName", pValue);
	}
	
	
	@Override
	public IMESEQMUsageIdxEntryFilter forParameterClassNameContaining(String pValue) throws DatasweepException
	{
		// X_ParameterClassName must match the Advanced Type column exactly, because a typo here is
		// only a different string to the compiler.
		return (IMESEQMUsageIdxEntryFilter) forColumnNameContaining("X_ParameterClassName", pValue);
	}
	
	@Override
	public IMESEQMUsageIdxEntryFilter forParameterClassNameEqualTo(String pValue) throws DatasweepException
	{
		return (IMESEQMUsageIdxEntryFilter) forColumnNameEqualTo("X_ParameterClassName", pValue);
	}
	
	@Override
	public IMESEQMUsageIdxEntryFilter forParameterClassNameNotEqualTo(String pValue) throws DatasweepException
	{
		return (IMESEQMUsageIdxEntryFilter) forColumnNameNotEqualTo("X_ParameterClassName", pValue);
	}
	
	@Override
	public IMESEQMUsageIdxEntryFilter forParameterClassNameStartingWith(String pValue) throws DatasweepException
	{
		return (IMESEQMUsageIdxEntryFilter) forColumnNameStartingWith("X_ParameterClassName", pValue);
	}
	
	
	@Override
	public IMESEQMUsageIdxEntryFilter forParameterNameContaining(String pValue) throws DatasweepException
	{
		// This is the same text pattern applied to X_ParameterName.
		return (IMESEQMUsageIdxEntryFilter) forColumnNameContaining("X_ParameterName", pValue);
	}
	
	@Override
	public IMESEQMUsageIdxEntryFilter forParameterNameEqualTo(String pValue) throws DatasweepException
	{
		return (IMESEQMUsageIdxEntryFilter) forColumnNameEqualTo("X_ParameterName", pValue);
	}
	
	@Override
	public IMESEQMUsageIdxEntryFilter forParameterNameNotEqualTo(String pValue) throws DatasweepException
	{
		return (IMESEQMUsageIdxEntryFilter) forColumnNameNotEqualTo("X_ParameterName", pValue);
	}
	
	@Override
	public IMESEQMUsageIdxEntryFilter forParameterNameStartingWith(String pValue) throws DatasweepException
	{
		return (IMESEQMUsageIdxEntryFilter) forColumnNameStartingWith("X_ParameterName", pValue);
	}
	
	
	@Override
	public IMESEQMUsageIdxEntryFilter forPathToUsageContaining(String pValue) throws DatasweepException
	{
		// X_PathToUsage is a String column, so only the four text conditions exist for it and no
		// ordering comparisons.
		return (IMESEQMUsageIdxEntryFilter) forColumnNameContaining("X_PathToUsage", pValue);
	}
	
	@Override
	public IMESEQMUsageIdxEntryFilter forPathToUsageEqualTo(String pValue) throws DatasweepException
	{
		return (IMESEQMUsageIdxEntryFilter) forColumnNameEqualTo("X_PathToUsage", pValue);
	}
	
	@Override
	public IMESEQMUsageIdxEntryFilter forPathToUsageNotEqualTo(String pValue) throws DatasweepException
	{
		return (IMESEQMUsageIdxEntryFilter) forColumnNameNotEqualTo("X_PathToUsage", pValue);
	}
	
	@Override
	public IMESEQMUsageIdxEntryFilter forPathToUsageStartingWith(String pValue) throws DatasweepException
	{
		return (IMESEQMUsageIdxEntryFilter) forColumnNameStartingWith("X_PathToUsage", pValue);
	}
	
	
	@Override
	public IMESEQMUsageIdxEntryFilter forTransitionNameContaining(String pValue) throws DatasweepException
	{
		// This is the same text pattern applied to X_TransitionName.
		return (IMESEQMUsageIdxEntryFilter) forColumnNameContaining("X_TransitionName", pValue);
	}
	
	@Override
	public IMESEQMUsageIdxEntryFilter forTransitionNameEqualTo(String pValue) throws DatasweepException
	{
		return (IMESEQMUsageIdxEntryFilter) forColumnNameEqualTo("X_TransitionName", pValue);
	}
	
	@Override
	public IMESEQMUsageIdxEntryFilter forTransitionNameNotEqualTo(String pValue) throws DatasweepException
	{
		return (IMESEQMUsageIdxEntryFilter) forColumnNameNotEqualTo("X_TransitionName", pValue);
	}
	
	@Override
	public IMESEQMUsageIdxEntryFilter forTransitionNameStartingWith(String pValue) throws DatasweepException
	{
		return (IMESEQMUsageIdxEntryFilter) forColumnNameStartingWith("X_TransitionName", pValue);
	}
	
	
	@Override
	public IMESEQMUsageIdxEntryFilter forUsageTypeEqualTo(Long pValue) throws DatasweepException
	{
		// X_UsageType is the last Long column and gets the same four comparisons as
		// X_EquipmentType and X_HeaderKey.
		return (IMESEQMUsageIdxEntryFilter) forColumnNameEqualTo("X_UsageType", pValue);
	}
	
	/** Filters all Object with AT column UsageType, greater than or equal to the pValue */
	public IMESEQMUsageIdxEntryFilter forUsageTypeGreaterThanOrEqualTo(Long pValue) throws DatasweepException
	{
		return (IMESEQMUsageIdxEntryFilter) forColumnNameGreaterThanOrEqualTo("X_UsageType", pValue);
	}
	
	/** Filters all Object with AT column UsageType, less than the pValue */
	public IMESEQMUsageIdxEntryFilter forUsageTypeLessThan(Long pValue) throws DatasweepException
	{
		// This bound is strict: LessThan(2) keeps usage types up to 1, and an inclusive bound of 2
		// is written as LessThan(3).
		return (IMESEQMUsageIdxEntryFilter) forColumnNameLessThan("X_UsageType", pValue);
	}
	
	/** Filters all Object with AT column UsageType, not equal to the pValue */
	public IMESEQMUsageIdxEntryFilter forUsageTypeNotEqualTo(Long pValue) throws DatasweepException
	{
		return (IMESEQMUsageIdxEntryFilter) forColumnNameNotEqualTo("X_UsageType", pValue);
	}
	
}
