package com.talvaria.mes.services.commons.impl.versionhistory.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.commons.ifc.versionhistory.IMESVersionHistory;
import com.talvaria.mes.services.commons.ifc.versionhistory.IMESVersionHistoryFilter;
import com.talvaria.mes.services.commons.ifc.versionhistory.generated.IMESGeneratedVersionHistoryFilter;

import java.util.List;

/**
 * Abstract base filter over the X_VersionHistory AT definition. Each for... method maps one
 * attribute to an X_-prefixed column name written as a string literal, so a misspelt name compiles
 * and only fails when the query runs. String attributes offer contains, equal, not-equal and
 * starts-with. Time and Long attributes offer equal, not-equal, greater-or-equal and less-than.
 * The signature reference offers only equal and not-equal.
 */
public abstract class MESGeneratedVersionHistoryFilter extends MESATObjectFilter implements IMESGeneratedVersionHistoryFilter
{

	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Both constructors pass this name to the superclass, so it decides which AT definition every
	 * column literal below refers to. Each of those X_ column names must exist in this definition.
	 * Subclasses can read the name because it is protected.
	 */
	protected static final String ATDEFINITION_NAME = "X_VersionHistory";

	/**
	 * Use this constructor when the filter must run against a given server rather than the one
	 * returned by PCContext.getServerImpl.
	 */
	public MESGeneratedVersionHistoryFilter(Server pServer)
	{
		super(pServer, ATDEFINITION_NAME);
	}

	/**
	 * This delegates to the server-taking constructor instead of calling super directly, so the
	 * definition name is set in only one place. The server is taken from PCContext once, when the
	 * filter is built, not when it is run.
	 */
	public MESGeneratedVersionHistoryFilter()
	{
		this(PCContext.getServerImpl());
	}

	public List<IMESVersionHistory> getFilteredObjects() {
		// The class token tells getFilteredMESATObjectList which interface to type the results as.
		// Callers therefore receive IMESVersionHistory elements without casting them.
		return MESATObject.getFilteredMESATObjectList(this, IMESVersionHistory.class);
	}

	    /**
     * Creates if needed and adds constraint to select objects where activeDBDatabaseName is null or contains the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forActiveDBDatabaseNameContaining( String value ) throws DatasweepException
	{
		// Every method in this class casts the superclass result to IMESVersionHistoryFilter. The
		// cast is checked only at run time: if forColumnName... returns an object that does not
		// implement that interface, the call throws ClassCastException rather than failing to
		// compile.
		return (IMESVersionHistoryFilter) forColumnNameContaining( "X_activeDBDatabaseName", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where activeDBDatabaseName is equal to the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forActiveDBDatabaseNameEqualTo( String value ) throws DatasweepException
	{
		// Equality on a String column is exact text comparison of the whole value. Use the
		// contains or starts-with variants for partial matches.
		return (IMESVersionHistoryFilter) forColumnNameEqualTo( "X_activeDBDatabaseName", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where activeDBDatabaseName is not equal to the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forActiveDBDatabaseNameNotEqualTo( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameNotEqualTo( "X_activeDBDatabaseName", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where activeDBDatabaseName is null or starts with the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forActiveDBDatabaseNameStartingWith( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameStartingWith( "X_activeDBDatabaseName", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where activeDBDatabaseUrl is null or contains the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forActiveDBDatabaseUrlContaining( String value ) throws DatasweepException
	{
		// The column literal differs from the method name only by the X_ prefix. Keep that prefix
		// when adding operators, or the constraint names a column the definition does not have.
		return (IMESVersionHistoryFilter) forColumnNameContaining( "X_activeDBDatabaseUrl", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where activeDBDatabaseUrl is equal to the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forActiveDBDatabaseUrlEqualTo( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameEqualTo( "X_activeDBDatabaseUrl", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where activeDBDatabaseUrl is not equal to the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forActiveDBDatabaseUrlNotEqualTo( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameNotEqualTo( "X_activeDBDatabaseUrl", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where activeDBDatabaseUrl is null or starts with the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forActiveDBDatabaseUrlStartingWith( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameStartingWith( "X_activeDBDatabaseUrl", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where activeDBSiteId is null or contains the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forActiveDBSiteIdContaining( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameContaining( "X_activeDBSiteId", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where activeDBSiteId is equal to the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forActiveDBSiteIdEqualTo( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameEqualTo( "X_activeDBSiteId", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where activeDBSiteId is not equal to the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forActiveDBSiteIdNotEqualTo( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameNotEqualTo( "X_activeDBSiteId", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where activeDBSiteId is null or starts with the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forActiveDBSiteIdStartingWith( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameStartingWith( "X_activeDBSiteId", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where approvedBy is null or contains the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forApprovedByContaining( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameContaining( "X_approvedBy", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where approvedBy is equal to the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forApprovedByEqualTo( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameEqualTo( "X_approvedBy", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where approvedBy is not equal to the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forApprovedByNotEqualTo( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameNotEqualTo( "X_approvedBy", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where approvedBy is null or starts with the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forApprovedByStartingWith( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameStartingWith( "X_approvedBy", value );
	}

	    /**
     * Creates if needed and add constraint to select objects where assignedSignature is equal to the specified <tt>IMESSignature</tt> expression.
     *
     * @param value the IMESSignature expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forAssignedSignatureEqualTo( final IMESSignature value ) throws DatasweepException
	{
		// The column is compared against the signature's key as a Long, not against the signature
		// object, so getKey is boxed with Long.valueOf. A null signature is passed on as a null
		// value rather than dereferenced, so no NullPointerException is raised here. What a null
		// value then matches is decided by forColumnNameEqualTo.
		return (IMESVersionHistoryFilter) forColumnNameEqualTo( "X_assignedSignature", value==null?null:Long.valueOf(value.getKey()) );
	}

	    /**
     * Creates if needed and add constraint to select objects where assignedSignature is not equal to the specified <tt>IMESSignature</tt> expression.
     *
     * @param value the IMESSignature expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forAssignedSignatureNotEqualTo( final IMESSignature value ) throws DatasweepException
	{
		// This uses the same key conversion and null handling as forAssignedSignatureEqualTo. Keep
		// the two in step: if one of them changes how the key is derived, equal and not-equal
		// would compare different values against the same column.
		return (IMESVersionHistoryFilter) forColumnNameNotEqualTo( "X_assignedSignature", value==null?null:Long.valueOf(value.getKey()) );
	}

	    /**
     * Add order by clauses to order objects returned by the logical order in relation to a given controled object. The corresponding column name is creationTime. 
     *
     * @param order specify the order of the sort
     */
	@Override
	public void addOrderByCreationTime( final short order )
	{
		// The first sort key is chosen by the numeric code passed to addOrderBy. The sequence
		// index column is added only afterwards, so it ranks below that key and only decides the
		// order among rows that tie on it. Swapping the two calls would make X_creationSeqIndex
		// the main sort key and change the order of the results.
		this.addOrderBy((short) 5, order);
		// Both keys get the same order value, so ascending or descending applies to the tie-break
		// as well. Rows that tie on the first key come back in a fixed relative order only when
		// their X_creationSeqIndex values differ.
		this.addOrderATColumnBy("X_creationSeqIndex", order);
	}

	    /**
     * Creates if needed and adds constraint to select objects where effectivityEnd is equal to the specified <tt>Time</tt> expression.
     *
     * @param value the Time expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forEffectivityEndEqualTo( Time value ) throws DatasweepException
	{
		// Time equality needs the stored value and the passed value to be the same instant. A
		// value that differs only by a fraction of the stored precision does not match.
		return (IMESVersionHistoryFilter) forColumnNameEqualTo( "X_effectivityEnd", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where effectivityEnd is greater than or equal to the specified <tt>Time</tt> expression.
     *
     * @param value the Time expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forEffectivityEndGreaterThanOrEqualTo( Time value ) throws DatasweepException
	{
		// The same bound rule holds here: greater-or-equal includes value itself. Paired with
		// forEffectivityEndLessThan, a window 10:00 to 11:00 admits an end of 10:00 but not one of
		// 11:00.
		return (IMESVersionHistoryFilter) forColumnNameGreaterThanOrEqualTo( "X_effectivityEnd", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where effectivityEnd is less than the specified <tt>Time</tt> expression.
     *
     * @param value the Time expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forEffectivityEndLessThan( Time value ) throws DatasweepException
	{
		// The comparison is strict, so an effectivityEnd exactly equal to value is left out.
		return (IMESVersionHistoryFilter) forColumnNameLessThan( "X_effectivityEnd", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where effectivityEnd is not equal to the specified <tt>Time</tt> expression.
     *
     * @param value the Time expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forEffectivityEndNotEqualTo( Time value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameNotEqualTo( "X_effectivityEnd", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where effectivityStart is equal to the specified <tt>Time</tt> expression.
     *
     * @param value the Time expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forEffectivityStartEqualTo( Time value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameEqualTo( "X_effectivityStart", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where effectivityStart is greater than or equal to the specified <tt>Time</tt> expression.
     *
     * @param value the Time expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forEffectivityStartGreaterThanOrEqualTo( Time value ) throws DatasweepException
	{
		// The lower bound is inclusive, like the other greater-or-equal methods. With
		// forEffectivityStartLessThan it forms a window whose lower edge is in and whose upper
		// edge is out.
		return (IMESVersionHistoryFilter) forColumnNameGreaterThanOrEqualTo( "X_effectivityStart", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where effectivityStart is less than the specified <tt>Time</tt> expression.
     *
     * @param value the Time expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forEffectivityStartLessThan( Time value ) throws DatasweepException
	{
		// The comparison is strict, so an effectivityStart exactly equal to value is left out.
		return (IMESVersionHistoryFilter) forColumnNameLessThan( "X_effectivityStart", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where effectivityStart is not equal to the specified <tt>Time</tt> expression.
     *
     * @param value the Time expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forEffectivityStartNotEqualTo( Time value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameNotEqualTo( "X_effectivityStart", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where fromStatus is null or contains the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forFromStatusContaining( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameContaining( "X_fromStatus", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where fromStatus is equal to the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forFromStatusEqualTo( String value ) throws DatasweepException
	{
		// X_fromStatus and X_fromStatusName are separate columns. A constraint on one does not
		// filter the other, so the value must match what is stored in the column being named.
		return (IMESVersionHistoryFilter) forColumnNameEqualTo( "X_fromStatus", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where fromStatus is not equal to the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forFromStatusNotEqualTo( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameNotEqualTo( "X_fromStatus", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where fromStatus is null or starts with the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forFromStatusStartingWith( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameStartingWith( "X_fromStatus", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where fromStatusName is null or contains the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forFromStatusNameContaining( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameContaining( "X_fromStatusName", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where fromStatusName is equal to the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forFromStatusNameEqualTo( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameEqualTo( "X_fromStatusName", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where fromStatusName is not equal to the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forFromStatusNameNotEqualTo( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameNotEqualTo( "X_fromStatusName", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where fromStatusName is null or starts with the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forFromStatusNameStartingWith( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameStartingWith( "X_fromStatusName", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where fromVersion is null or contains the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forFromVersionContaining( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameContaining( "X_fromVersion", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where fromVersion is equal to the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forFromVersionEqualTo( String value ) throws DatasweepException
	{
		// Versions are stored as strings here, so comparison is textual. There is no greater-than
		// or less-than for X_fromVersion, and a value such as 10 is compared character by
		// character, not numerically.
		return (IMESVersionHistoryFilter) forColumnNameEqualTo( "X_fromVersion", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where fromVersion is not equal to the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forFromVersionNotEqualTo( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameNotEqualTo( "X_fromVersion", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where fromVersion is null or starts with the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forFromVersionStartingWith( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameStartingWith( "X_fromVersion", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where httpUrl is null or contains the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forHttpUrlContaining( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameContaining( "X_httpUrl", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where httpUrl is equal to the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forHttpUrlEqualTo( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameEqualTo( "X_httpUrl", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where httpUrl is not equal to the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forHttpUrlNotEqualTo( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameNotEqualTo( "X_httpUrl", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where httpUrl is null or starts with the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forHttpUrlStartingWith( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameStartingWith( "X_httpUrl", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where iiopUrl is null or contains the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forIiopUrlContaining( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameContaining( "X_iiopUrl", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where iiopUrl is equal to the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forIiopUrlEqualTo( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameEqualTo( "X_iiopUrl", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where iiopUrl is not equal to the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forIiopUrlNotEqualTo( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameNotEqualTo( "X_iiopUrl", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where iiopUrl is null or starts with the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forIiopUrlStartingWith( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameStartingWith( "X_iiopUrl", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where refKey is equal to the specified <tt>Long</tt> expression.
     *
     * @param value the Long expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forRefKeyEqualTo( Long value ) throws DatasweepException
	{
		// refKey is a Long column, so only equality and range operators exist for it and no
		// substring matching. The value is boxed, so null can be passed; what null matches is left
		// to the superclass method.
		return (IMESVersionHistoryFilter) forColumnNameEqualTo( "X_refKey", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where refKey is greater than or equal to the specified <tt>Long</tt> expression.
     *
     * @param value the Long expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forRefKeyGreaterThanOrEqualTo( Long value ) throws DatasweepException
	{
		// The lower bound is inclusive, so with forRefKeyLessThan the bounds 100 and 200 admit
		// keys 100 through 199 and exclude 200.
		return (IMESVersionHistoryFilter) forColumnNameGreaterThanOrEqualTo( "X_refKey", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where refKey is less than the specified <tt>Long</tt> expression.
     *
     * @param value the Long expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forRefKeyLessThan( Long value ) throws DatasweepException
	{
		// The comparison is strict, so a refKey equal to value is not selected.
		return (IMESVersionHistoryFilter) forColumnNameLessThan( "X_refKey", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where refKey is not equal to the specified <tt>Long</tt> expression.
     *
     * @param value the Long expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forRefKeyNotEqualTo( Long value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameNotEqualTo( "X_refKey", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where refType is null or contains the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forRefTypeContaining( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameContaining( "X_refType", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where refType is equal to the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forRefTypeEqualTo( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameEqualTo( "X_refType", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where refType is not equal to the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forRefTypeNotEqualTo( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameNotEqualTo( "X_refType", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where refType is null or starts with the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forRefTypeStartingWith( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameStartingWith( "X_refType", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where timestamp is equal to the specified <tt>Time</tt> expression.
     *
     * @param value the Time expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forTimestampEqualTo( Time value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameEqualTo( "X_timestamp", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where timestamp is greater than or equal to the specified <tt>Time</tt> expression.
     *
     * @param value the Time expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forTimestampGreaterThanOrEqualTo( Time value ) throws DatasweepException
	{
		// Only greater-or-equal and less-than are offered for ordered values, so a lower bound
		// includes its endpoint and an upper bound excludes it. For example, with bounds 10:00 and
		// 11:00, a row stamped 10:00 passes both, while a row stamped 11:00 fails the less-than
		// bound. Adjacent windows 10:00 to 11:00 and 11:00 to 12:00 therefore never share a row.
		return (IMESVersionHistoryFilter) forColumnNameGreaterThanOrEqualTo( "X_timestamp", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where timestamp is less than the specified <tt>Time</tt> expression.
     *
     * @param value the Time expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forTimestampLessThan( Time value ) throws DatasweepException
	{
		// The comparison is strict, so a row whose timestamp equals value is not selected. To
		// include an end instant, pass the next instant after it.
		return (IMESVersionHistoryFilter) forColumnNameLessThan( "X_timestamp", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where timestamp is not equal to the specified <tt>Time</tt> expression.
     *
     * @param value the Time expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forTimestampNotEqualTo( Time value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameNotEqualTo( "X_timestamp", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where toStatus is null or contains the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forToStatusContaining( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameContaining( "X_toStatus", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where toStatus is equal to the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forToStatusEqualTo( String value ) throws DatasweepException
	{
		// X_toStatus and X_toStatusName are separate columns, as on the from side. Filtering one
		// leaves the other unconstrained.
		return (IMESVersionHistoryFilter) forColumnNameEqualTo( "X_toStatus", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where toStatus is not equal to the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forToStatusNotEqualTo( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameNotEqualTo( "X_toStatus", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where toStatus is null or starts with the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forToStatusStartingWith( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameStartingWith( "X_toStatus", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where toStatusName is null or contains the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forToStatusNameContaining( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameContaining( "X_toStatusName", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where toStatusName is equal to the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forToStatusNameEqualTo( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameEqualTo( "X_toStatusName", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where toStatusName is not equal to the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forToStatusNameNotEqualTo( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameNotEqualTo( "X_toStatusName", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where toStatusName is null or starts with the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forToStatusNameStartingWith( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameStartingWith( "X_toStatusName", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where toVersion is null or contains the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forToVersionContaining( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameContaining( "X_toVersion", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where toVersion is equal to the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forToVersionEqualTo( String value ) throws DatasweepException
	{
		// As with fromVersion, X_toVersion is a String column offering only textual operators; no
		// ordering of versions is available through this filter.
		return (IMESVersionHistoryFilter) forColumnNameEqualTo( "X_toVersion", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where toVersion is not equal to the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forToVersionNotEqualTo( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameNotEqualTo( "X_toVersion", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where toVersion is null or starts with the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forToVersionStartingWith( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameStartingWith( "X_toVersion", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where transition is null or contains the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forTransitionContaining( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameContaining( "X_transition", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where transition is equal to the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forTransitionEqualTo( String value ) throws DatasweepException
	{
		// X_transition, X_transitionInstance and X_transitionName are three separate columns. A
		// value matched against one of them is not compared with the other two.
		return (IMESVersionHistoryFilter) forColumnNameEqualTo( "X_transition", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where transition is not equal to the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forTransitionNotEqualTo( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameNotEqualTo( "X_transition", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where transition is null or starts with the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forTransitionStartingWith( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameStartingWith( "X_transition", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where transitionInstance is null or contains the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forTransitionInstanceContaining( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameContaining( "X_transitionInstance", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where transitionInstance is equal to the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forTransitionInstanceEqualTo( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameEqualTo( "X_transitionInstance", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where transitionInstance is not equal to the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forTransitionInstanceNotEqualTo( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameNotEqualTo( "X_transitionInstance", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where transitionInstance is null or starts with the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forTransitionInstanceStartingWith( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameStartingWith( "X_transitionInstance", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where transitionName is null or contains the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forTransitionNameContaining( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameContaining( "X_transitionName", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where transitionName is equal to the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forTransitionNameEqualTo( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameEqualTo( "X_transitionName", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where transitionName is not equal to the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forTransitionNameNotEqualTo( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameNotEqualTo( "X_transitionName", value );
	}

	    /**
     * Creates if needed and adds constraint to select objects where transitionName is null or starts with the specified <tt>String</tt> expression.
     *
     * @param value the String expression being compared to the attribute
     * @return this object filter
     * @throws DatasweepException
     */
	@Override
	public IMESVersionHistoryFilter forTransitionNameStartingWith( String value ) throws DatasweepException
	{
		return (IMESVersionHistoryFilter) forColumnNameStartingWith( "X_transitionName", value );
	}

	}
