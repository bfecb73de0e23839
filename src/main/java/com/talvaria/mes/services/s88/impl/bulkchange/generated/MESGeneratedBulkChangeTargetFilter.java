/*
 * Builds query conditions against rows of the X_BulkChangeTarget application table and returns the
 * matching rows as IMESBulkChangeTarget objects. Each for... method pairs one property with one
 * comparison: it hands a hard-coded X_ column name and the value to the matching inherited
 * forColumnName... method and casts the result to IMESBulkChangeTargetFilter. Callers apply
 * conditions through these methods, then call getFilteredObjects, which passes this filter to
 * MESATObject.getFilteredMESATObjectList. Methods declared by the interface are public with
 * @Override. Methods for columns outside the interface are protected, so only subclasses can
 * filter on those columns.
 */
package com.talvaria.mes.services.s88.impl.bulkchange.generated;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequest;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeTarget;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeTargetFilter;
import com.talvaria.mes.services.s88.ifc.bulkchange.generated.IMESGeneratedBulkChangeTargetFilter;

import java.util.List;

/**
 * The class is abstract, so a concrete subclass provides the actual instance. Every cast to
 * IMESBulkChangeTargetFilter below depends on the object returned by the inherited method
 * implementing that interface; if it does not, the cast throws ClassCastException at run time.
 */
public abstract class MESGeneratedBulkChangeTargetFilter extends MESATObjectFilter implements IMESGeneratedBulkChangeTargetFilter {

	/**
	 * Java serialization uses this fixed value to check whether a stream matches the class.
	 * Changing it makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Both constructors pass this table name to the superclass, and every column name used below
	 * belongs to this table. It is protected static so subclasses can use the same name.
	 */
	protected static final String ATDEFINITION_NAME = "X_BulkChangeTarget";

	/**
	 * This is the only constructor that reaches the superclass, so every instance is bound to
	 * ATDEFINITION_NAME on the server given here.
	 */
	public MESGeneratedBulkChangeTargetFilter(Server server) {
		super(server, ATDEFINITION_NAME);
	}

	/**
	 * Takes its server from the static PCContext.getServerImpl() and chains to the Server
	 * constructor. The table binding is therefore the same whichever constructor is used.
	 */
	public MESGeneratedBulkChangeTargetFilter() {
		this(PCContext.getServerImpl());
	}

	/**
	 * Passes this filter and IMESBulkChangeTarget.class to the shared static helper, which gives
	 * the result its element type. Any conditions should be applied before this call.
	 */
	@Override
	public List<IMESBulkChangeTarget> getFilteredObjects() {
		return MESATObject.getFilteredMESATObjectList(this, IMESBulkChangeTarget.class);
	}

	/**
	 * Passes the AccessPrivilege object itself as the column value. Request-based filters pass a
	 * key instead. Because this method is protected rather than part of the interface, only
	 * subclasses can filter on this column.
	 */
	protected IMESBulkChangeTargetFilter forAccPrvConfObjOfTargetEqualTo(AccessPrivilege value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameEqualTo("X_accPrvConfObjOfTarget", value);
	}

	protected IMESBulkChangeTargetFilter forAccPrvConfObjOfTargetNotEqualTo(AccessPrivilege value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameNotEqualTo("X_accPrvConfObjOfTarget", value);
	}

	/**
	 * The column stores the request's key, not the object, so the request is reduced to getKey().
	 * A null request becomes a null value instead of being dereferenced, so this line cannot throw
	 * NullPointerException for a null argument.
	 */
	@Override
	public IMESBulkChangeTargetFilter forBulkChangeRequestEqualTo(IMESBulkChangeRequest value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameEqualTo("X_bulkChangeRequest", value == null ? null : value.getKey());
	}

	/**
	 * Uses the same null-to-null mapping as the EqualTo variant. Both methods must map requests to
	 * keys in the same way, or equality and inequality filters would compare different kinds of
	 * value.
	 */
	@Override
	public IMESBulkChangeTargetFilter forBulkChangeRequestNotEqualTo(IMESBulkChangeRequest value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameNotEqualTo("X_bulkChangeRequest", value == null ? null : value.getKey());
	}

	/**
	 * The four X_executionError methods are protected and appear in no interface. They pass the
	 * String unchanged, so any case or trimming handling happens in the inherited methods.
	 */
	protected IMESBulkChangeTargetFilter forExecutionErrorContaining(String value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameContaining("X_executionError", value);
	}

	protected IMESBulkChangeTargetFilter forExecutionErrorEqualTo(String value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameEqualTo("X_executionError", value);
	}

	protected IMESBulkChangeTargetFilter forExecutionErrorNotEqualTo(String value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameNotEqualTo("X_executionError", value);
	}

	protected IMESBulkChangeTargetFilter forExecutionErrorStartingWith(String value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameStartingWith("X_executionError", value);
	}

	/**
	 * Each Long column offers four comparisons: EqualTo, NotEqualTo, GreaterThanOrEqualTo and
	 * LessThan. If both bounds are applied and all conditions must hold, GreaterThanOrEqualTo(5L)
	 * with LessThan(10L) selects priorities 5 through 9.
	 */
	@Override
	public IMESBulkChangeTargetFilter forExecutionPriorityEqualTo(Long value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameEqualTo("X_executionPriority", value);
	}

	@Override
	public IMESBulkChangeTargetFilter forExecutionPriorityGreaterThanOrEqualTo(Long value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameGreaterThanOrEqualTo("X_executionPriority", value);
	}

	/**
	 * The upper bound is strict, with no LessThanOrEqualTo variant. To include 10, pass 11L.
	 */
	@Override
	public IMESBulkChangeTargetFilter forExecutionPriorityLessThan(Long value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameLessThan("X_executionPriority", value);
	}

	@Override
	public IMESBulkChangeTargetFilter forExecutionPriorityNotEqualTo(Long value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameNotEqualTo("X_executionPriority", value);
	}

	/**
	 * Like the execution error group, the X_executionProgress methods are protected and forward
	 * the String unchanged.
	 */
	protected IMESBulkChangeTargetFilter forExecutionProgressContaining(String value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameContaining("X_executionProgress", value);
	}

	protected IMESBulkChangeTargetFilter forExecutionProgressEqualTo(String value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameEqualTo("X_executionProgress", value);
	}

	protected IMESBulkChangeTargetFilter forExecutionProgressNotEqualTo(String value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameNotEqualTo("X_executionProgress", value);
	}

	protected IMESBulkChangeTargetFilter forExecutionProgressStartingWith(String value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameStartingWith("X_executionProgress", value);
	}

	/**
	 * The target key is a plain Long column compared as a number. Unlike the request filters, no
	 * object is converted to a key here.
	 */
	@Override
	public IMESBulkChangeTargetFilter forKeyOfTargetEqualTo(Long value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameEqualTo("X_keyOfTarget", value);
	}

	@Override
	public IMESBulkChangeTargetFilter forKeyOfTargetGreaterThanOrEqualTo(Long value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameGreaterThanOrEqualTo("X_keyOfTarget", value);
	}

	@Override
	public IMESBulkChangeTargetFilter forKeyOfTargetLessThan(Long value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameLessThan("X_keyOfTarget", value);
	}

	@Override
	public IMESBulkChangeTargetFilter forKeyOfTargetNotEqualTo(Long value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameNotEqualTo("X_keyOfTarget", value);
	}

	/**
	 * The name filters are public through the interface. The four String comparisons reach the
	 * inherited Containing, EqualTo, NotEqualTo and StartingWith methods with the value unchanged.
	 */
	@Override
	public IMESBulkChangeTargetFilter forNameOfTargetContaining(String value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameContaining("X_nameOfTarget", value);
	}

	@Override
	public IMESBulkChangeTargetFilter forNameOfTargetEqualTo(String value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameEqualTo("X_nameOfTarget", value);
	}

	@Override
	public IMESBulkChangeTargetFilter forNameOfTargetNotEqualTo(String value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameNotEqualTo("X_nameOfTarget", value);
	}

	@Override
	public IMESBulkChangeTargetFilter forNameOfTargetStartingWith(String value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameStartingWith("X_nameOfTarget", value);
	}

	/**
	 * X_newKeyOfTarget is a separate column from X_keyOfTarget. Swapping the two methods would
	 * filter on the other column without any error.
	 */
	@Override
	public IMESBulkChangeTargetFilter forNewKeyOfTargetEqualTo(Long value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameEqualTo("X_newKeyOfTarget", value);
	}

	@Override
	public IMESBulkChangeTargetFilter forNewKeyOfTargetGreaterThanOrEqualTo(Long value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameGreaterThanOrEqualTo("X_newKeyOfTarget", value);
	}

	@Override
	public IMESBulkChangeTargetFilter forNewKeyOfTargetLessThan(Long value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameLessThan("X_newKeyOfTarget", value);
	}

	@Override
	public IMESBulkChangeTargetFilter forNewKeyOfTargetNotEqualTo(Long value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameNotEqualTo("X_newKeyOfTarget", value);
	}

	/**
	 * Status and version columns come in old and new org-structure pairs. Each pair has its own X_
	 * column name, so each of the four groups must keep its own literal.
	 */
	@Override
	public IMESBulkChangeTargetFilter forNewStatusOrgStructureContaining(String value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameContaining("X_newStatusOrgStructure", value);
	}

	@Override
	public IMESBulkChangeTargetFilter forNewStatusOrgStructureEqualTo(String value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameEqualTo("X_newStatusOrgStructure", value);
	}

	@Override
	public IMESBulkChangeTargetFilter forNewStatusOrgStructureNotEqualTo(String value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameNotEqualTo("X_newStatusOrgStructure", value);
	}

	@Override
	public IMESBulkChangeTargetFilter forNewStatusOrgStructureStartingWith(String value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameStartingWith("X_newStatusOrgStructure", value);
	}

	@Override
	public IMESBulkChangeTargetFilter forNewVersionOrgStructureContaining(String value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameContaining("X_newVersionOrgStructure", value);
	}

	@Override
	public IMESBulkChangeTargetFilter forNewVersionOrgStructureEqualTo(String value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameEqualTo("X_newVersionOrgStructure", value);
	}

	@Override
	public IMESBulkChangeTargetFilter forNewVersionOrgStructureNotEqualTo(String value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameNotEqualTo("X_newVersionOrgStructure", value);
	}

	@Override
	public IMESBulkChangeTargetFilter forNewVersionOrgStructureStartingWith(String value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameStartingWith("X_newVersionOrgStructure", value);
	}

	/**
	 * The old-status methods mirror the new-status group, differing only in the column literal
	 * X_oldStatusOrgStructure.
	 */
	@Override
	public IMESBulkChangeTargetFilter forOldStatusOrgStructureContaining(String value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameContaining("X_oldStatusOrgStructure", value);
	}

	@Override
	public IMESBulkChangeTargetFilter forOldStatusOrgStructureEqualTo(String value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameEqualTo("X_oldStatusOrgStructure", value);
	}

	@Override
	public IMESBulkChangeTargetFilter forOldStatusOrgStructureNotEqualTo(String value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameNotEqualTo("X_oldStatusOrgStructure", value);
	}

	@Override
	public IMESBulkChangeTargetFilter forOldStatusOrgStructureStartingWith(String value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameStartingWith("X_oldStatusOrgStructure", value);
	}

	@Override
	public IMESBulkChangeTargetFilter forOldVersionOrgStructureContaining(String value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameContaining("X_oldVersionOrgStructure", value);
	}

	@Override
	public IMESBulkChangeTargetFilter forOldVersionOrgStructureEqualTo(String value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameEqualTo("X_oldVersionOrgStructure", value);
	}

	@Override
	public IMESBulkChangeTargetFilter forOldVersionOrgStructureNotEqualTo(String value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameNotEqualTo("X_oldVersionOrgStructure", value);
	}

	@Override
	public IMESBulkChangeTargetFilter forOldVersionOrgStructureStartingWith(String value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameStartingWith("X_oldVersionOrgStructure", value);
	}

	/**
	 * X_statusNewStructure is a separate column from X_newStatusOrgStructure despite the similar
	 * name. Choosing the wrong method filters the other column.
	 */
	@Override
	public IMESBulkChangeTargetFilter forStatusNewStructureContaining(String value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameContaining("X_statusNewStructure", value);
	}

	@Override
	public IMESBulkChangeTargetFilter forStatusNewStructureEqualTo(String value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameEqualTo("X_statusNewStructure", value);
	}

	@Override
	public IMESBulkChangeTargetFilter forStatusNewStructureNotEqualTo(String value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameNotEqualTo("X_statusNewStructure", value);
	}

	@Override
	public IMESBulkChangeTargetFilter forStatusNewStructureStartingWith(String value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameStartingWith("X_statusNewStructure", value);
	}

	/**
	 * The replacement-status methods are protected and appear in no interface, so only subclasses
	 * can use them.
	 */
	protected IMESBulkChangeTargetFilter forStatusOfReplacementContaining(String value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameContaining("X_statusOfReplacement", value);
	}

	protected IMESBulkChangeTargetFilter forStatusOfReplacementEqualTo(String value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameEqualTo("X_statusOfReplacement", value);
	}

	protected IMESBulkChangeTargetFilter forStatusOfReplacementNotEqualTo(String value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameNotEqualTo("X_statusOfReplacement", value);
	}

	protected IMESBulkChangeTargetFilter forStatusOfReplacementStartingWith(String value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameStartingWith("X_statusOfReplacement", value);
	}

	/**
	 * Takes a boxed Boolean and passes it unchanged, so null reaches the inherited method. Only
	 * equality and inequality are offered for this column.
	 */
	@Override
	public IMESBulkChangeTargetFilter forTriggeredByUserEqualTo(Boolean value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameEqualTo("X_triggeredByUser", value);
	}

	@Override
	public IMESBulkChangeTargetFilter forTriggeredByUserNotEqualTo(Boolean value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameNotEqualTo("X_triggeredByUser", value);
	}

	/**
	 * The target-type filters are protected, like the other non-interface String columns.
	 */
	protected IMESBulkChangeTargetFilter forTypeOfTargetContaining(String value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameContaining("X_typeOfTarget", value);
	}

	protected IMESBulkChangeTargetFilter forTypeOfTargetEqualTo(String value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameEqualTo("X_typeOfTarget", value);
	}

	protected IMESBulkChangeTargetFilter forTypeOfTargetNotEqualTo(String value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameNotEqualTo("X_typeOfTarget", value);
	}

	protected IMESBulkChangeTargetFilter forTypeOfTargetStartingWith(String value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameStartingWith("X_typeOfTarget", value);
	}

	/**
	 * X_versionNewStructure is separate from X_newVersionOrgStructure. This group is the last of
	 * the public String filters.
	 */
	@Override
	public IMESBulkChangeTargetFilter forVersionNewStructureContaining(String value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameContaining("X_versionNewStructure", value);
	}

	@Override
	public IMESBulkChangeTargetFilter forVersionNewStructureEqualTo(String value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameEqualTo("X_versionNewStructure", value);
	}

	@Override
	public IMESBulkChangeTargetFilter forVersionNewStructureNotEqualTo(String value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameNotEqualTo("X_versionNewStructure", value);
	}

	@Override
	public IMESBulkChangeTargetFilter forVersionNewStructureStartingWith(String value) throws DatasweepException {
		return (IMESBulkChangeTargetFilter) forColumnNameStartingWith("X_versionNewStructure", value);
	}

}
