package com.talvaria.mes.services.s88.impl.execution.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcessParameter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcessParameterFilter;
import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedRtProcessParameterFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;

import java.util.List;

/**
 * AT Filter for class X_RtProcessParameter.
 *
 */
public abstract class MESGeneratedRtProcessParameterFilter extends MESATObjectFilter implements IMESGeneratedRtProcessParameterFilter {

	/**
	 * Internal version of this class.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The AT definition name of this class.
	 */
	protected static final String ATDEFINITION_NAME = "X_RtProcessParameter";

	/**
	 * Create a new <code>MESGeneratedRtProcessParameterFilter</code> for a specified
	 * <code>Server</code>.
	 */
	public MESGeneratedRtProcessParameterFilter(Server server) {
		// Every filter built here targets X_RtProcessParameter, the AT class reported by
		// MESGeneratedRtProcessParameter.
		super(server, ATDEFINITION_NAME);
	}

	/**
	 * Creates a new <code>MESGeneratedRtProcessParameterFilter</code> with the
	 * default server.
	 */
	public MESGeneratedRtProcessParameterFilter() {
		// This takes the server from PCContext. Use the other constructor to query a different
		// server.
		this(PCContext.getServerImpl());
	}

	/**
	 * Returns the objects filtered by this <code>MESRtProcessParameterFilter</code>.
	 *
	 * @return A <code>List</code> of <ii>non touched</ii>, i.e. not yet added to
	 * a container object, instances of IMESRtProcessParameter.
	 */
	@Override
	public List<IMESRtProcessParameter> getFilteredObjects() {
		// Rows matched by the criteria added so far come back typed as IMESRtProcessParameter.
		return MESATObject.getFilteredMESATObjectList(this, IMESRtProcessParameter.class);
	}

	/**
	 *
	 * Add a filter criterion on field <code>X_refDataKey</code> to this
	 * <code>MESRtProcessParameterFilter</code> selecting all {@link IMESRtProcessParameter} instances
	 * with <code>X_refDataKey</code> <i>equal to</i> the specified value.
	 *
	 * @param value Denotes which {@link IMESRtProcessParameter} instances to pick from
	 * the source when evaluating the filter.
	 * @return Returns the modified <code>MESRtProcessParameterFilter</code>.
	 * @throws DatasweepException 
	 */
	public IMESRtProcessParameterFilter forRefDataKeyEqualTo(final Long value) throws DatasweepException {
		// The column names are written as literals in this class. They must stay equal to the
		// COL_NAME constants in MESGeneratedRtProcessParameter. The cast succeeds only if the
		// concrete subclass implements IMESRtProcessParameterFilter.
		return (IMESRtProcessParameterFilter) forColumnNameEqualTo("X_refDataKey", value);
	}

	/**
	 *
	 * Add a filter criterion on field <code>X_refDataKey</code> to this
	 * <code>MESRtProcessParameterFilter</code> selecting all {@link IMESRtProcessParameter} instances
	 * with <code>X_refDataKey</code> <i>greater than or equal to</i> the specified
	 * value.
	 *
	 * @param value Denotes which {@link IMESRtProcessParameter} instances to pick from
	 * the source when evaluating the filter.
	 * @return Returns the modified <code>MESRtProcessParameterFilter</code>.
	 * @throws DatasweepException 
	 */
	public IMESRtProcessParameterFilter forRefDataKeyGreaterThanOrEqualTo(final Long value) throws DatasweepException {
		// Combined with forRefDataKeyLessThan, this gives a half-open range. For example, greater
		// than or equal to 100 and less than 200 matches 100 through 199.
		return (IMESRtProcessParameterFilter) forColumnNameGreaterThanOrEqualTo("X_refDataKey", value);
	}

	/**
	 *
	 * Add a filter criterion on field <code>X_refDataKey</code> to this
	 * <code>MESRtProcessParameterFilter</code> selecting all {@link IMESRtProcessParameter} instances
	 * with <code>X_refDataKey</code> <i>less than</i> the specified value.
	 *
	 * @param value Denotes which {@link IMESRtProcessParameter} instances to pick from
	 * the source when evaluating the filter.
	 * @return Returns the modified <code>MESRtProcessParameterFilter</code>.
	 * @throws DatasweepException 
	 */
	public IMESRtProcessParameterFilter forRefDataKeyLessThan(final Long value) throws DatasweepException {
		return (IMESRtProcessParameterFilter) forColumnNameLessThan("X_refDataKey", value);
	}

	/**
	 *
	 * Add a filter criterion on field <code>X_refDataKey</code> to this
	 * <code>MESRtProcessParameterFilter</code> selecting all {@link IMESRtProcessParameter} instances
	 * with <code>X_refDataKey</code> <i>not equal to</i> the specified value.
	 *
	 * @param value Denotes which {@link IMESRtProcessParameter} instances to pick from
	 * the source when evaluating the filter.
	 * @return Returns the modified <code>MESRtProcessParameterFilter</code>.
	 * @throws DatasweepException 
	 */
	public IMESRtProcessParameterFilter forRefDataKeyNotEqualTo(final Long value) throws DatasweepException {
		return (IMESRtProcessParameterFilter) forColumnNameNotEqualTo("X_refDataKey", value);
	}
	/**
	 *
	 * Add a filter criterion on field <code>X_refKey</code> to this
	 * <code>MESRtProcessParameterFilter</code> selecting all {@link IMESRtProcessParameter} instances
	 * with <code>X_refKey</code> <i>equal to</i> the specified value.
	 *
	 * @param value Denotes which {@link IMESRtProcessParameter} instances to pick from
	 * the source when evaluating the filter.
	 * @return Returns the modified <code>MESRtProcessParameterFilter</code>.
	 * @throws DatasweepException 
	 */
	public IMESRtProcessParameterFilter forRefKeyEqualTo(final Long value) throws DatasweepException {
		// X_refKey is a plain Long column and is compared as given, unlike X_refProcessParameter,
		// which is compared by the referenced object's key.
		return (IMESRtProcessParameterFilter) forColumnNameEqualTo("X_refKey", value);
	}

	/**
	 *
	 * Add a filter criterion on field <code>X_refKey</code> to this
	 * <code>MESRtProcessParameterFilter</code> selecting all {@link IMESRtProcessParameter} instances
	 * with <code>X_refKey</code> <i>greater than or equal to</i> the specified
	 * value.
	 *
	 * @param value Denotes which {@link IMESRtProcessParameter} instances to pick from
	 * the source when evaluating the filter.
	 * @return Returns the modified <code>MESRtProcessParameterFilter</code>.
	 * @throws DatasweepException 
	 */
	public IMESRtProcessParameterFilter forRefKeyGreaterThanOrEqualTo(final Long value) throws DatasweepException {
		return (IMESRtProcessParameterFilter) forColumnNameGreaterThanOrEqualTo("X_refKey", value);
	}

	/**
	 *
	 * Add a filter criterion on field <code>X_refKey</code> to this
	 * <code>MESRtProcessParameterFilter</code> selecting all {@link IMESRtProcessParameter} instances
	 * with <code>X_refKey</code> <i>less than</i> the specified value.
	 *
	 * @param value Denotes which {@link IMESRtProcessParameter} instances to pick from
	 * the source when evaluating the filter.
	 * @return Returns the modified <code>MESRtProcessParameterFilter</code>.
	 * @throws DatasweepException 
	 */
	public IMESRtProcessParameterFilter forRefKeyLessThan(final Long value) throws DatasweepException {
		return (IMESRtProcessParameterFilter) forColumnNameLessThan("X_refKey", value);
	}

	/**
	 *
	 * Add a filter criterion on field <code>X_refKey</code> to this
	 * <code>MESRtProcessParameterFilter</code> selecting all {@link IMESRtProcessParameter} instances
	 * with <code>X_refKey</code> <i>not equal to</i> the specified value.
	 *
	 * @param value Denotes which {@link IMESRtProcessParameter} instances to pick from
	 * the source when evaluating the filter.
	 * @return Returns the modified <code>MESRtProcessParameterFilter</code>.
	 * @throws DatasweepException 
	 */
	public IMESRtProcessParameterFilter forRefKeyNotEqualTo(final Long value) throws DatasweepException {
		return (IMESRtProcessParameterFilter) forColumnNameNotEqualTo("X_refKey", value);
	}
	/**
	 *
	 * Add a filter criterion on field <code>X_refProcessParameter</code> to this
	 * <code>MESRtProcessParameterFilter</code> selecting all {@link IMESRtProcessParameter} instances
	 * with <code>X_refProcessParameter</code> <i>equal to</i> the specified value.
	 *
	 * @param value Denotes which {@link IMESRtProcessParameter} instances to pick from
	 * the source when evaluating the filter.
	 * @return Returns the modified <code>MESRtProcessParameterFilter</code>.
	 * @throws DatasweepException 
	 */
	public IMESRtProcessParameterFilter forRefProcessParameterEqualTo(final IMESProcessParameterInstance value) throws DatasweepException {
		// The process parameter instance is compared by its key through Long.valueOf(getKey()). A
		// null instance yields a null criterion value instead of a NullPointerException.
		return (IMESRtProcessParameterFilter) forColumnNameEqualTo("X_refProcessParameter", value == null ? null : Long.valueOf(value.getKey()));
	}

	/**
	 *
	 * Add a filter criterion on field <code>X_refProcessParameter</code> to this
	 * <code>MESRtProcessParameterFilter</code> selecting all {@link IMESRtProcessParameter} instances
	 * with <code>X_refProcessParameter</code> <i>not equal to</i> the specified value.
	 *
	 * @param value Denotes which {@link IMESRtProcessParameter} instances to pick from
	 * the source when evaluating the filter.
	 * @return Returns the modified <code>MESRtProcessParameterFilter</code>.
	 * @throws DatasweepException 
	 */
	public IMESRtProcessParameterFilter forRefProcessParameterNotEqualTo(final IMESProcessParameterInstance value) throws DatasweepException {
		// The same key conversion and null handling as forRefProcessParameterEqualTo applies here.
		return (IMESRtProcessParameterFilter) forColumnNameNotEqualTo("X_refProcessParameter", value == null ? null : Long.valueOf(value.getKey()));
	}
	/**
	 * Add a filter criterion on field <code>X_refType</code> to this
	 * <code>MESRtProcessParameterFilter</code> selecting all {@link IMESRtProcessParameter} instances
	 * with <code>X_refType</code> <i>equal to</i> the specified value.
	 *
	 * @param value Denotes which {@link IMESRtProcessParameter} instances to pick from
	 * the source when evaluating the filter.
	 * @return Returns the modified <code>MESRtProcessParameterFilter</code>.
	 * @throws DatasweepException 
	 */
	public IMESRtProcessParameterFilter forRefTypeEqualTo(final String value) throws DatasweepException {
		// This matches the whole X_refType value. Use forRefTypeContaining or
		// forRefTypeStartingWith for partial matches.
		return (IMESRtProcessParameterFilter) forColumnNameEqualTo("X_refType", value);
	}

	/**
	 * Add a filter criterion on field <code>X_refType</code> to this
	 * <code>MESRtProcessParameterFilter</code> selecting all {@link IMESRtProcessParameter} instances
	 * with <code>X_refType</code> <i>not equal to</i> the specified value.
	 *
	 * @param value Denotes which {@link IMESRtProcessParameter} instances to pick from
	 * the source when evaluating the filter.
	 * @return Returns the modified <code>MESRtProcessParameterFilter</code>.
	 * @throws DatasweepException 
	 */
	public IMESRtProcessParameterFilter forRefTypeNotEqualTo(final String value) throws DatasweepException {
		return (IMESRtProcessParameterFilter) forColumnNameNotEqualTo("X_refType", value);
	}

	/**
	 * Add a filter criterion on field <code>X_refType</code> to this
	 * <code>MESRtProcessParameterFilter</code> selecting all {@link IMESRtProcessParameter} instances
	 * with <code>X_refType</code> <i>containing</i> the specified value.
	 *
	 * @param value Denotes which {@link IMESRtProcessParameter} instances to pick from
	 * the source when evaluating the filter.
	 * @return Returns the modified <code>MESRtProcessParameterFilter</code>.
	 * @throws DatasweepException 
	 */
	public IMESRtProcessParameterFilter forRefTypeContaining(final String value) throws DatasweepException {
		// Containing matches the value anywhere in X_refType, while StartingWith matches it only
		// at the start. For example, "ab" matches "xaby" here but not with forRefTypeStartingWith.
		return (IMESRtProcessParameterFilter) forColumnNameContaining("X_refType", value);
	}

	/**
	 * Add a filter criterion on field <code>X_refType</code> to this
	 * <code>MESRtProcessParameterFilter</code> selecting all {@link IMESRtProcessParameter} instances
	 * with <code>X_refType</code> <i>starting with</i> the specified value.
	 *
	 * @param value Denotes which {@link IMESRtProcessParameter} instances to pick from
	 * the source when evaluating the filter.
	 * @return Returns the modified <code>MESRtProcessParameterFilter</code>.
	 * @throws DatasweepException 
	 */
	public IMESRtProcessParameterFilter forRefTypeStartingWith(final String value) throws DatasweepException {
		return (IMESRtProcessParameterFilter) forColumnNameStartingWith("X_refType", value);
	}
}
