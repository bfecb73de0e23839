package com.talvaria.mes.services.s88.impl.bulkchange.generated;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeDefinition;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeDefinitionFilter;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequest;
import com.talvaria.mes.services.s88.ifc.bulkchange.generated.IMESGeneratedBulkChangeDefinitionFilter;

import java.util.List;

/**
 * Provides typed methods for filtering query results of the Bulk Change Definition AT.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class MESGeneratedBulkChangeDefinitionFilter extends MESATObjectFilter implements IMESGeneratedBulkChangeDefinitionFilter {


	// The id is fixed so that serialized filters keep one version id. Change it only when the
	// serialized form changes incompatibly.
	private static final long serialVersionUID = 1l;


	/**
	 * the name of the Attribute Type, this class is filtering for
	 */
	protected static final String ATDEFINITION_NAME = "X_BulkChangeDefinition";

	/**
	 * Creates a new instance.
	 */
	public MESGeneratedBulkChangeDefinitionFilter(Server server) {
		// The AT name must match getATDefinitionName in MESGeneratedBulkChangeDefinition. The
		// filter and the objects it returns refer to the same AT.
		super(server, ATDEFINITION_NAME);
	}

	/**
	 * Creates a new instance.
	 */
	public MESGeneratedBulkChangeDefinitionFilter() {
		// The server is taken from PCContext once, when the filter is built, and is not looked up
		// again when the query runs.
		this(PCContext.getServerImpl());
	}

	/**
	 * Returns the result of a filter query as a List of instances of MESBulkChangeDefinition.
	 * This overrides the implementation provided by MESATObjectFilter to add a cast to the returned elements
	 *
	 * @return the List of MESBulkChangeDefinition instances that matches the filtering criteria
	 */
	@Override
	public List<IMESBulkChangeDefinition> getFilteredObjects() {
		// The class argument sets the element type of the returned list. Elements are typed by the
		// IMESBulkChangeDefinition interface, not by the generated class.
		return MESATObject.getFilteredMESATObjectList(this, IMESBulkChangeDefinition.class);
	}

	/**
	 * Filter query according to foreign key <bulkChangeRequest>. Matches records from the target setting to be
	 * equal to the given <code>value</code> for the <bulkChangeRequest>
	 *
	 * @param value the instance of MESBulkChangeRequest for which the filtering should be done
	 * @return <code>this</code>
	 */
	public IMESBulkChangeDefinitionFilter forBulkChangeRequestEqualTo(IMESBulkChangeRequest value) throws DatasweepException {
		// This is the only foreign key matched by the referenced object's numeric key, boxed as a
		// Long. A null request is passed on as a null criterion, without calling getKey, which
		// would throw NullPointerException on null.
		return (IMESBulkChangeDefinitionFilter) forColumnNameEqualTo("X_bulkChangeRequest", value == null ? null : Long.valueOf(value.getKey()));
	}

	/**
	 * Filter query according to foreign key <bulkChangeRequest>. Matches records from the target setting to not be equal
	 * to the given <code>value</code> for the <bulkChangeRequest>
	 *
	 * @param value the instance of MESBulkChangeRequest for which the filtering should be done
	 * @return <code>this</code>
	 */
	public IMESBulkChangeDefinitionFilter forBulkChangeRequestNotEqualTo(IMESBulkChangeRequest value) throws DatasweepException {
		// As with the EqualTo variant, a null request becomes a null criterion; what a null
		// NotEqualTo matches is left to forColumnNameNotEqualTo.
		return (IMESBulkChangeDefinitionFilter) forColumnNameNotEqualTo("X_bulkChangeRequest", value == null ? null : Long.valueOf(value.getKey()));
	}


	/**
	 * Filter query according to foreign key <newAccPrvConfidentObj>. Matches records from the target setting to be
	 * equal to the given <code>value</code> for the <newAccPrvConfidentObj>
	 *
	 * @param value the instance of AccessPrivilege for which the filtering should be done
	 * @return <code>this</code>
	 */
	public IMESBulkChangeDefinitionFilter forNewAccPrvConfidentObjEqualTo(AccessPrivilege value) throws DatasweepException {
		// Unlike the bulkChangeRequest filters, this passes the AccessPrivilege object itself to
		// the criterion rather than its key. A null value is passed through as is.
		return (IMESBulkChangeDefinitionFilter) forColumnNameEqualTo("X_newAccPrvConfidentObj", value);
	}

	/**
	 * Filter query according to foreign key <newAccPrvConfidentObj>. Matches records from the target setting to not be equal
	 * to the given <code>value</code> for the <newAccPrvConfidentObj>
	 *
	 * @param value the instance of AccessPrivilege for which the filtering should be done
	 * @return <code>this</code>
	 */
	public IMESBulkChangeDefinitionFilter forNewAccPrvConfidentObjNotEqualTo(AccessPrivilege value) throws DatasweepException {
		return (IMESBulkChangeDefinitionFilter) forColumnNameNotEqualTo("X_newAccPrvConfidentObj", value);
	}


	/**
	 * Filter query according to the strict comparison <newAllowedUsageTypes> <b>E</b>qual <b>To</b> operation
	 *
	 * @param value the value, to which the <newAllowedUsageTypes> is compared to for filtering
	 * @return <code>this</code>
	 */
	protected IMESBulkChangeDefinitionFilter forNewAllowedUsageTypesEqualTo(Long value) throws DatasweepException {
		// The allowed-usage-types filters are protected, so they cannot be called through a filter
		// reference from outside code. Only subclasses and classes in this package can use them.
		return (IMESBulkChangeDefinitionFilter) forColumnNameEqualTo("X_newAllowedUsageTypes", value);
	}

	/**
	 * Filter query according to the strict comparison <newAllowedUsageTypes> <b>G</b>reater <b>T</b>han or
	 * <b>E</b>qual <b>To</b> operation
	 *
	 * @param value the value, to which the <newAllowedUsageTypes> is compared to for filtering
	 * @return <code>this</code>
	 */
	protected IMESBulkChangeDefinitionFilter forNewAllowedUsageTypesGreaterThanOrEqualTo(Long value) throws DatasweepException {
		return (IMESBulkChangeDefinitionFilter) forColumnNameGreaterThanOrEqualTo("X_newAllowedUsageTypes", value);
	}

	/**
	 * Filter query according to the strict comparison <newAllowedUsageTypes> <b>L</b>ess <b>T</b>han operation
	 *
	 * @param value the value, to which the <newAllowedUsageTypes> is compared to for filtering
	 * @return <code>this</code>
	 */
	protected IMESBulkChangeDefinitionFilter forNewAllowedUsageTypesLessThan(Long value) throws DatasweepException {
		return (IMESBulkChangeDefinitionFilter) forColumnNameLessThan("X_newAllowedUsageTypes", value);
	}

	/**
	 * Filter query according to the strict comparison <newAllowedUsageTypes> <b>N</b>ot <b>E</b>qual <b>To</b> operation
	 *
	 * @param value the value, to which the <newAllowedUsageTypes> is compared to for filtering
	 * @return <code>this</code>
	 */
	protected IMESBulkChangeDefinitionFilter forNewAllowedUsageTypesNotEqualTo(Long value) throws DatasweepException {
		return (IMESBulkChangeDefinitionFilter) forColumnNameNotEqualTo("X_newAllowedUsageTypes", value);
	}

	/**
	 * Filter query according to the strict comparison <newBBKey> <b>E</b>qual <b>To</b> operation
	 *
	 * @param value the value, to which the <newBBKey> is compared to for filtering
	 * @return <code>this</code>
	 */
	public IMESBulkChangeDefinitionFilter forNewBBKeyEqualTo(Long value) throws DatasweepException {
		// Every filter method casts what the forColumnName call returns, which is this filter. The
		// cast succeeds only when the concrete subclass implements IMESBulkChangeDefinitionFilter,
		// and otherwise throws ClassCastException at the call.
		return (IMESBulkChangeDefinitionFilter) forColumnNameEqualTo("X_newBBKey", value);
	}

	/**
	 * Filter query according to the strict comparison <newBBKey> <b>G</b>reater <b>T</b>han or <b>E</b>qual <b>To</b>
	 * operation
	 *
	 * @param value the value, to which the <newBBKey> is compared to for filtering
	 * @return <code>this</code>
	 */
	public IMESBulkChangeDefinitionFilter forNewBBKeyGreaterThanOrEqualTo(Long value) throws DatasweepException {
		// Key ranges compare the raw numbers. LessThan(100) leaves out key 100, so an inclusive
		// upper key bound is written as that key plus 1.
		return (IMESBulkChangeDefinitionFilter) forColumnNameGreaterThanOrEqualTo("X_newBBKey", value);
	}

	/**
	 * Filter query according to the strict comparison <newBBKey> <b>L</b>ess <b>T</b>han operation
	 *
	 * @param value the value, to which the <newBBKey> is compared to for filtering
	 * @return <code>this</code>
	 */
	public IMESBulkChangeDefinitionFilter forNewBBKeyLessThan(Long value) throws DatasweepException {
		return (IMESBulkChangeDefinitionFilter) forColumnNameLessThan("X_newBBKey", value);
	}

	/**
	 * Filter query according to the strict comparison <newBBKey> <b>N</b>ot <b>E</b>qual <b>To</b> operation
	 *
	 * @param value the value, to which the <newBBKey> is compared to for filtering
	 * @return <code>this</code>
	 */
	public IMESBulkChangeDefinitionFilter forNewBBKeyNotEqualTo(Long value) throws DatasweepException {
		return (IMESBulkChangeDefinitionFilter) forColumnNameNotEqualTo("X_newBBKey", value);
	}

	/**
	 * Filter query according to the wildcard comparison <newBBName> <b>Contain</b>i<b>ng</b> operation
	 *
	 * @param value the value, to which the <newBBName> is compared to for filtering
	 * @return <code>this</code>
	 */
	public IMESBulkChangeDefinitionFilter forNewBBNameContaining(String value) throws DatasweepException {
		// Only String columns get Containing and StartingWith. The Long columns get EqualTo,
		// NotEqualTo, GreaterThanOrEqualTo and LessThan instead.
		return (IMESBulkChangeDefinitionFilter) forColumnNameContaining("X_newBBName", value);
	}

	/**
	 * Filter query according to the wildcard comparison <newBBName> <b>E</b>qual <b>To</b> operation
	 *
	 * @param value the value, to which the <newBBName> is compared to for filtering
	 * @return <code>this</code>
	 */
	public IMESBulkChangeDefinitionFilter forNewBBNameEqualTo(String value) throws DatasweepException {
		// The column names here are literals repeated from MESGeneratedBulkChangeDefinition.
		// Renaming a column means changing both files.
		return (IMESBulkChangeDefinitionFilter) forColumnNameEqualTo("X_newBBName", value);
	}

	/**
	 * Filter query according to the wildcard comparison <newBBName> <b>N</b>ot <b>E</b>qual <b>To</b> operation
	 *
	 * @param value the value, to which the <newBBName> is compared to for filtering
	 * @return <code>this</code>
	 */
	public IMESBulkChangeDefinitionFilter forNewBBNameNotEqualTo(String value) throws DatasweepException {
		return (IMESBulkChangeDefinitionFilter) forColumnNameNotEqualTo("X_newBBName", value);
	}

	/**
	 * Filter query according to the wildcard comparison <newBBName> <b>S</b>tarting <b>W</b>ith operation
	 *
	 * @param value the value, to which the <newBBName> is compared to for filtering
	 * @return <code>this</code>
	 */
	public IMESBulkChangeDefinitionFilter forNewBBNameStartingWith(String value) throws DatasweepException {
		return (IMESBulkChangeDefinitionFilter) forColumnNameStartingWith("X_newBBName", value);
	}

	/**
	 * Filter query according to the wildcard comparison <newBBRevision> <b>Contain</b>i<b>ng</b> operation
	 *
	 * @param value the value, to which the <newBBRevision> is compared to for filtering
	 * @return <code>this</code>
	 */
	public IMESBulkChangeDefinitionFilter forNewBBRevisionContaining(String value) throws DatasweepException {
		return (IMESBulkChangeDefinitionFilter) forColumnNameContaining("X_newBBRevision", value);
	}

	/**
	 * Filter query according to the wildcard comparison <newBBRevision> <b>E</b>qual <b>To</b> operation
	 *
	 * @param value the value, to which the <newBBRevision> is compared to for filtering
	 * @return <code>this</code>
	 */
	public IMESBulkChangeDefinitionFilter forNewBBRevisionEqualTo(String value) throws DatasweepException {
		return (IMESBulkChangeDefinitionFilter) forColumnNameEqualTo("X_newBBRevision", value);
	}

	/**
	 * Filter query according to the wildcard comparison <newBBRevision> <b>N</b>ot <b>E</b>qual <b>To</b> operation
	 *
	 * @param value the value, to which the <newBBRevision> is compared to for filtering
	 * @return <code>this</code>
	 */
	public IMESBulkChangeDefinitionFilter forNewBBRevisionNotEqualTo(String value) throws DatasweepException {
		return (IMESBulkChangeDefinitionFilter) forColumnNameNotEqualTo("X_newBBRevision", value);
	}

	/**
	 * Filter query according to the wildcard comparison <newBBRevision> <b>S</b>tarting <b>W</b>ith operation
	 *
	 * @param value the value, to which the <newBBRevision> is compared to for filtering
	 * @return <code>this</code>
	 */
	public IMESBulkChangeDefinitionFilter forNewBBRevisionStartingWith(String value) throws DatasweepException {
		return (IMESBulkChangeDefinitionFilter) forColumnNameStartingWith("X_newBBRevision", value);
	}

	/**
	 * Filter query according to the wildcard comparison <newBBStatus> <b>Contain</b>i<b>ng</b> operation
	 *
	 * @param value the value, to which the <newBBStatus> is compared to for filtering
	 * @return <code>this</code>
	 */
	public IMESBulkChangeDefinitionFilter forNewBBStatusContaining(String value) throws DatasweepException {
		return (IMESBulkChangeDefinitionFilter) forColumnNameContaining("X_newBBStatus", value);
	}

	/**
	 * Filter query according to the wildcard comparison <newBBStatus> <b>E</b>qual <b>To</b> operation
	 *
	 * @param value the value, to which the <newBBStatus> is compared to for filtering
	 * @return <code>this</code>
	 */
	public IMESBulkChangeDefinitionFilter forNewBBStatusEqualTo(String value) throws DatasweepException {
		return (IMESBulkChangeDefinitionFilter) forColumnNameEqualTo("X_newBBStatus", value);
	}

	/**
	 * Filter query according to the wildcard comparison <newBBStatus> <b>N</b>ot <b>E</b>qual <b>To</b> operation
	 *
	 * @param value the value, to which the <newBBStatus> is compared to for filtering
	 * @return <code>this</code>
	 */
	public IMESBulkChangeDefinitionFilter forNewBBStatusNotEqualTo(String value) throws DatasweepException {
		return (IMESBulkChangeDefinitionFilter) forColumnNameNotEqualTo("X_newBBStatus", value);
	}

	/**
	 * Filter query according to the wildcard comparison <newBBStatus> <b>S</b>tarting <b>W</b>ith operation
	 *
	 * @param value the value, to which the <newBBStatus> is compared to for filtering
	 * @return <code>this</code>
	 */
	public IMESBulkChangeDefinitionFilter forNewBBStatusStartingWith(String value) throws DatasweepException {
		return (IMESBulkChangeDefinitionFilter) forColumnNameStartingWith("X_newBBStatus", value);
	}


	/**
	 * Filter query according to foreign key <oldAccPrvConfidentObj>. Matches records from the target setting to be
	 * equal to the given <code>value</code> for the <oldAccPrvConfidentObj>
	 *
	 * @param value the instance of AccessPrivilege for which the filtering should be done
	 * @return <code>this</code>
	 */
	public IMESBulkChangeDefinitionFilter forOldAccPrvConfidentObjEqualTo(AccessPrivilege value) throws DatasweepException {
		// This uses the same object-based matching as newAccPrvConfidentObj: the privilege object
		// is passed as given, and null is passed through.
		return (IMESBulkChangeDefinitionFilter) forColumnNameEqualTo("X_oldAccPrvConfidentObj", value);
	}

	/**
	 * Filter query according to foreign key <oldAccPrvConfidentObj>. Matches records from the target setting to not be equal
	 * to the given <code>value</code> for the <oldAccPrvConfidentObj>
	 *
	 * @param value the instance of AccessPrivilege for which the filtering should be done
	 * @return <code>this</code>
	 */
	public IMESBulkChangeDefinitionFilter forOldAccPrvConfidentObjNotEqualTo(AccessPrivilege value) throws DatasweepException {
		return (IMESBulkChangeDefinitionFilter) forColumnNameNotEqualTo("X_oldAccPrvConfidentObj", value);
	}


	/**
	 * Filter query according to the strict comparison <oldAllowedUsageTypes> <b>E</b>qual <b>To</b> operation
	 *
	 * @param value the value, to which the <oldAllowedUsageTypes> is compared to for filtering
	 * @return <code>this</code>
	 */
	protected IMESBulkChangeDefinitionFilter forOldAllowedUsageTypesEqualTo(Long value) throws DatasweepException {
		// These have the same protected visibility as the newAllowedUsageTypes filters.
		return (IMESBulkChangeDefinitionFilter) forColumnNameEqualTo("X_oldAllowedUsageTypes", value);
	}

	/**
	 * Filter query according to the strict comparison <oldAllowedUsageTypes> <b>G</b>reater <b>T</b>han or
	 * <b>E</b>qual <b>To</b> operation
	 *
	 * @param value the value, to which the <oldAllowedUsageTypes> is compared to for filtering
	 * @return <code>this</code>
	 */
	protected IMESBulkChangeDefinitionFilter forOldAllowedUsageTypesGreaterThanOrEqualTo(Long value) throws DatasweepException {
		return (IMESBulkChangeDefinitionFilter) forColumnNameGreaterThanOrEqualTo("X_oldAllowedUsageTypes", value);
	}

	/**
	 * Filter query according to the strict comparison <oldAllowedUsageTypes> <b>L</b>ess <b>T</b>han operation
	 *
	 * @param value the value, to which the <oldAllowedUsageTypes> is compared to for filtering
	 * @return <code>this</code>
	 */
	protected IMESBulkChangeDefinitionFilter forOldAllowedUsageTypesLessThan(Long value) throws DatasweepException {
		return (IMESBulkChangeDefinitionFilter) forColumnNameLessThan("X_oldAllowedUsageTypes", value);
	}

	/**
	 * Filter query according to the strict comparison <oldAllowedUsageTypes> <b>N</b>ot <b>E</b>qual <b>To</b> operation
	 *
	 * @param value the value, to which the <oldAllowedUsageTypes> is compared to for filtering
	 * @return <code>this</code>
	 */
	protected IMESBulkChangeDefinitionFilter forOldAllowedUsageTypesNotEqualTo(Long value) throws DatasweepException {
		return (IMESBulkChangeDefinitionFilter) forColumnNameNotEqualTo("X_oldAllowedUsageTypes", value);
	}

	/**
	 * Filter query according to the strict comparison <oldBBKey> <b>E</b>qual <b>To</b> operation
	 *
	 * @param value the value, to which the <oldBBKey> is compared to for filtering
	 * @return <code>this</code>
	 */
	public IMESBulkChangeDefinitionFilter forOldBBKeyEqualTo(Long value) throws DatasweepException {
		// A null Long is passed straight to the criterion; what it matches is decided by
		// forColumnNameEqualTo.
		return (IMESBulkChangeDefinitionFilter) forColumnNameEqualTo("X_oldBBKey", value);
	}

	/**
	 * Filter query according to the strict comparison <oldBBKey> <b>G</b>reater <b>T</b>han or <b>E</b>qual <b>To</b>
	 * operation
	 *
	 * @param value the value, to which the <oldBBKey> is compared to for filtering
	 * @return <code>this</code>
	 */
	public IMESBulkChangeDefinitionFilter forOldBBKeyGreaterThanOrEqualTo(Long value) throws DatasweepException {
		return (IMESBulkChangeDefinitionFilter) forColumnNameGreaterThanOrEqualTo("X_oldBBKey", value);
	}

	/**
	 * Filter query according to the strict comparison <oldBBKey> <b>L</b>ess <b>T</b>han operation
	 *
	 * @param value the value, to which the <oldBBKey> is compared to for filtering
	 * @return <code>this</code>
	 */
	public IMESBulkChangeDefinitionFilter forOldBBKeyLessThan(Long value) throws DatasweepException {
		return (IMESBulkChangeDefinitionFilter) forColumnNameLessThan("X_oldBBKey", value);
	}

	/**
	 * Filter query according to the strict comparison <oldBBKey> <b>N</b>ot <b>E</b>qual <b>To</b> operation
	 *
	 * @param value the value, to which the <oldBBKey> is compared to for filtering
	 * @return <code>this</code>
	 */
	public IMESBulkChangeDefinitionFilter forOldBBKeyNotEqualTo(Long value) throws DatasweepException {
		return (IMESBulkChangeDefinitionFilter) forColumnNameNotEqualTo("X_oldBBKey", value);
	}

	/**
	 * Filter query according to the wildcard comparison <oldBBName> <b>Contain</b>i<b>ng</b> operation
	 *
	 * @param value the value, to which the <oldBBName> is compared to for filtering
	 * @return <code>this</code>
	 */
	public IMESBulkChangeDefinitionFilter forOldBBNameContaining(String value) throws DatasweepException {
		return (IMESBulkChangeDefinitionFilter) forColumnNameContaining("X_oldBBName", value);
	}

	/**
	 * Filter query according to the wildcard comparison <oldBBName> <b>E</b>qual <b>To</b> operation
	 *
	 * @param value the value, to which the <oldBBName> is compared to for filtering
	 * @return <code>this</code>
	 */
	public IMESBulkChangeDefinitionFilter forOldBBNameEqualTo(String value) throws DatasweepException {
		return (IMESBulkChangeDefinitionFilter) forColumnNameEqualTo("X_oldBBName", value);
	}

	/**
	 * Filter query according to the wildcard comparison <oldBBName> <b>N</b>ot <b>E</b>qual <b>To</b> operation
	 *
	 * @param value the value, to which the <oldBBName> is compared to for filtering
	 * @return <code>this</code>
	 */
	public IMESBulkChangeDefinitionFilter forOldBBNameNotEqualTo(String value) throws DatasweepException {
		return (IMESBulkChangeDefinitionFilter) forColumnNameNotEqualTo("X_oldBBName", value);
	}

	/**
	 * Filter query according to the wildcard comparison <oldBBName> <b>S</b>tarting <b>W</b>ith operation
	 *
	 * @param value the value, to which the <oldBBName> is compared to for filtering
	 * @return <code>this</code>
	 */
	public IMESBulkChangeDefinitionFilter forOldBBNameStartingWith(String value) throws DatasweepException {
		return (IMESBulkChangeDefinitionFilter) forColumnNameStartingWith("X_oldBBName", value);
	}

	/**
	 * Filter query according to the wildcard comparison <oldBBRevision> <b>Contain</b>i<b>ng</b> operation
	 *
	 * @param value the value, to which the <oldBBRevision> is compared to for filtering
	 * @return <code>this</code>
	 */
	public IMESBulkChangeDefinitionFilter forOldBBRevisionContaining(String value) throws DatasweepException {
		return (IMESBulkChangeDefinitionFilter) forColumnNameContaining("X_oldBBRevision", value);
	}

	/**
	 * Filter query according to the wildcard comparison <oldBBRevision> <b>E</b>qual <b>To</b> operation
	 *
	 * @param value the value, to which the <oldBBRevision> is compared to for filtering
	 * @return <code>this</code>
	 */
	public IMESBulkChangeDefinitionFilter forOldBBRevisionEqualTo(String value) throws DatasweepException {
		return (IMESBulkChangeDefinitionFilter) forColumnNameEqualTo("X_oldBBRevision", value);
	}

	/**
	 * Filter query according to the wildcard comparison <oldBBRevision> <b>N</b>ot <b>E</b>qual <b>To</b> operation
	 *
	 * @param value the value, to which the <oldBBRevision> is compared to for filtering
	 * @return <code>this</code>
	 */
	public IMESBulkChangeDefinitionFilter forOldBBRevisionNotEqualTo(String value) throws DatasweepException {
		return (IMESBulkChangeDefinitionFilter) forColumnNameNotEqualTo("X_oldBBRevision", value);
	}

	/**
	 * Filter query according to the wildcard comparison <oldBBRevision> <b>S</b>tarting <b>W</b>ith operation
	 *
	 * @param value the value, to which the <oldBBRevision> is compared to for filtering
	 * @return <code>this</code>
	 */
	public IMESBulkChangeDefinitionFilter forOldBBRevisionStartingWith(String value) throws DatasweepException {
		return (IMESBulkChangeDefinitionFilter) forColumnNameStartingWith("X_oldBBRevision", value);
	}

	/**
	 * Filter query according to the wildcard comparison <oldBBStatus> <b>Contain</b>i<b>ng</b> operation
	 *
	 * @param value the value, to which the <oldBBStatus> is compared to for filtering
	 * @return <code>this</code>
	 */
	public IMESBulkChangeDefinitionFilter forOldBBStatusContaining(String value) throws DatasweepException {
		return (IMESBulkChangeDefinitionFilter) forColumnNameContaining("X_oldBBStatus", value);
	}

	/**
	 * Filter query according to the wildcard comparison <oldBBStatus> <b>E</b>qual <b>To</b> operation
	 *
	 * @param value the value, to which the <oldBBStatus> is compared to for filtering
	 * @return <code>this</code>
	 */
	public IMESBulkChangeDefinitionFilter forOldBBStatusEqualTo(String value) throws DatasweepException {
		return (IMESBulkChangeDefinitionFilter) forColumnNameEqualTo("X_oldBBStatus", value);
	}

	/**
	 * Filter query according to the wildcard comparison <oldBBStatus> <b>N</b>ot <b>E</b>qual <b>To</b> operation
	 *
	 * @param value the value, to which the <oldBBStatus> is compared to for filtering
	 * @return <code>this</code>
	 */
	public IMESBulkChangeDefinitionFilter forOldBBStatusNotEqualTo(String value) throws DatasweepException {
		return (IMESBulkChangeDefinitionFilter) forColumnNameNotEqualTo("X_oldBBStatus", value);
	}

	/**
	 * Filter query according to the wildcard comparison <oldBBStatus> <b>S</b>tarting <b>W</b>ith operation
	 *
	 * @param value the value, to which the <oldBBStatus> is compared to for filtering
	 * @return <code>this</code>
	 */
	public IMESBulkChangeDefinitionFilter forOldBBStatusStartingWith(String value) throws DatasweepException {
		return (IMESBulkChangeDefinitionFilter) forColumnNameStartingWith("X_oldBBStatus", value);
	}

	/**
	 * Filter query according to the strict comparison <position> <b>E</b>qual <b>To</b> operation
	 *
	 * @param value the value, to which the <position> is compared to for filtering
	 * @return <code>this</code>
	 */
	public IMESBulkChangeDefinitionFilter forPositionEqualTo(Long value) throws DatasweepException {
		return (IMESBulkChangeDefinitionFilter) forColumnNameEqualTo("X_position", value);
	}

	/**
	 * Filter query according to the strict comparison <position> <b>G</b>reater <b>T</b>han or <b>E</b>qual <b>To</b>
	 * operation
	 *
	 * @param value the value, to which the <position> is compared to for filtering
	 * @return <code>this</code>
	 */
	public IMESBulkChangeDefinitionFilter forPositionGreaterThanOrEqualTo(Long value) throws DatasweepException {
		return (IMESBulkChangeDefinitionFilter) forColumnNameGreaterThanOrEqualTo("X_position", value);
	}

	/**
	 * Filter query according to the strict comparison <position> <b>L</b>ess <b>T</b>han operation
	 *
	 * @param value the value, to which the <position> is compared to for filtering
	 * @return <code>this</code>
	 */
	public IMESBulkChangeDefinitionFilter forPositionLessThan(Long value) throws DatasweepException {
		// There is no LessThanOrEqualTo or GreaterThan, so ranges are half-open. Positions 3 to 5
		// inclusive need GreaterThanOrEqualTo(3) together with LessThan(6). An inclusive upper
		// bound of Long.MAX_VALUE cannot be written this way, because adding 1 overflows to
		// Long.MIN_VALUE.
		return (IMESBulkChangeDefinitionFilter) forColumnNameLessThan("X_position", value);
	}

	/**
	 * Filter query according to the strict comparison <position> <b>N</b>ot <b>E</b>qual <b>To</b> operation
	 *
	 * @param value the value, to which the <position> is compared to for filtering
	 * @return <code>this</code>
	 */
	public IMESBulkChangeDefinitionFilter forPositionNotEqualTo(Long value) throws DatasweepException {
		return (IMESBulkChangeDefinitionFilter) forColumnNameNotEqualTo("X_position", value);
	}

}
