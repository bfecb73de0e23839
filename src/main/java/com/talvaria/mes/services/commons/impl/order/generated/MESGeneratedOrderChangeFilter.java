/*
 * Builds queries over X_OrderChange rows. Each forXxx method adds one condition on a named column
 * through an inherited forColumnName... method and casts the returned filter to
 * IMESOrderChangeFilter so calls can be chained; the cast throws ClassCastException if that object
 * does not implement the interface. The class is abstract, so a concrete subclass is created,
 * conditions are added, and getFilteredObjects is called last to run the query and get typed
 * results. The columns match the attributes read and written by MESGeneratedOrderChange.
 */
package com.talvaria.mes.services.commons.impl.order.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.commons.ifc.order.IMESOrderChange;
import com.talvaria.mes.services.commons.ifc.order.IMESOrderChangeFilter;
import com.talvaria.mes.services.commons.ifc.order.generated.IMESGeneratedOrderChangeFilter;

import java.util.List;

/**
 * Generated base implementation class for the ATDefinition {@code X_OrderChange}.
 * In general, this class should not be modified. If necessary, one can
 * add a new Java source file to this same package, which directly or indirectly extends
 * this class, and achieve the desired behavior.
 */
public abstract class MESGeneratedOrderChangeFilter extends MESATObjectFilter implements IMESGeneratedOrderChangeFilter  {


	/**
	 * The unique serial id for Java serialization mechanism 
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The ATDefinition name for this filter class, i.e. "X_OrderChange"
	 */

	protected static final String ATDEFINITION_NAME = "X_OrderChange";


	/**
	 * Constructor
	 * 
	 * @param server The instance of the ATServer used by this instance
	 */

	public MESGeneratedOrderChangeFilter(Server server) 
	{
		// Passing ATDEFINITION_NAME binds the base filter to X_OrderChange rows on the given
		// server; every column name used below belongs to that definition.
		super(server,ATDEFINITION_NAME);
	}

	/**
	 * Convenience constructor method 
	 */

	public MESGeneratedOrderChangeFilter() {

		// Takes the server from PCContext at construction time, so that context must already be
		// set up when this constructor runs.
		this(PCContext.getServerImpl()); // the instance of the ATServer handled by this class

	}


	@Override
	public List<IMESOrderChange> getFilteredObjects() {

		// Hands the filter and the IMESOrderChange class to the shared helper, which builds the
		// list of matching objects; conditions added after this call do not affect the list it
		// returned.
		return  MESATObject.getFilteredMESATObjectList(this,IMESOrderChange.class);

	}

	//
	// Filter by attribute "changeType"
	//

	@Override
	public IMESOrderChangeFilter forChangeTypeEqualTo(Long value) throws DatasweepException
	{
		// X_changeType holds the Long value of an OrderChangeType choice element, not its meaning,
		// so pass getValue() of the element.
		return (IMESOrderChangeFilter) forColumnNameEqualTo("X_changeType", value);
	}


	@Override
	public IMESOrderChangeFilter forChangeTypeGreaterThanOrEqualTo(Long value) throws DatasweepException
	{
		// Combined with forChangeTypeLessThan this gives a half-open range; for example, >= 2 and
		// < 5 keeps values 2, 3 and 4.
		return (IMESOrderChangeFilter) forColumnNameGreaterThanOrEqualTo("X_changeType", value);
	}


	@Override
	public IMESOrderChangeFilter forChangeTypeLessThan(Long value) throws DatasweepException
	{
		// Strict comparison: a row whose value equals the argument is excluded.
		return (IMESOrderChangeFilter) forColumnNameLessThan("X_changeType", value);
	}


	@Override
	public IMESOrderChangeFilter forChangeTypeNotEqualTo(Long value) throws DatasweepException
	{
		return (IMESOrderChangeFilter) forColumnNameNotEqualTo("X_changeType", value);
	}


	//
	// Filter by attribute "description"
	//

	@Override
	public IMESOrderChangeFilter forDescriptionContaining(String value) throws DatasweepException
	{
		// Matches the value anywhere in the description, while forDescriptionStartingWith only
		// matches it as a prefix.
		return (IMESOrderChangeFilter) forColumnNameContaining("X_description", value);
	}


	@Override
	public IMESOrderChangeFilter forDescriptionEqualTo(String value) throws DatasweepException
	{
		// Compares the whole stored description, so a partial text matches nothing here.
		return (IMESOrderChangeFilter) forColumnNameEqualTo("X_description", value);
	}


	@Override
	public IMESOrderChangeFilter forDescriptionNotEqualTo(String value) throws DatasweepException
	{
		return (IMESOrderChangeFilter) forColumnNameNotEqualTo("X_description", value);
	}


	@Override
	public IMESOrderChangeFilter forDescriptionStartingWith(String value) throws DatasweepException
	{
		return (IMESOrderChangeFilter) forColumnNameStartingWith("X_description", value);
	}


	//
	// Filter by attribute "loggedInUser"
	//

	@Override
	public IMESOrderChangeFilter forLoggedInUserContaining(String value) throws DatasweepException
	{
		// X_loggedInUser is a plain string column, so the same four text conditions apply as for
		// the description.
		return (IMESOrderChangeFilter) forColumnNameContaining("X_loggedInUser", value);
	}


	@Override
	public IMESOrderChangeFilter forLoggedInUserEqualTo(String value) throws DatasweepException
	{
		return (IMESOrderChangeFilter) forColumnNameEqualTo("X_loggedInUser", value);
	}


	@Override
	public IMESOrderChangeFilter forLoggedInUserNotEqualTo(String value) throws DatasweepException
	{
		return (IMESOrderChangeFilter) forColumnNameNotEqualTo("X_loggedInUser", value);
	}


	@Override
	public IMESOrderChangeFilter forLoggedInUserStartingWith(String value) throws DatasweepException
	{
		return (IMESOrderChangeFilter) forColumnNameStartingWith("X_loggedInUser", value);
	}


	//
	// Filter by attribute "loggedInUserFirstName"
	//

	@Override
	public IMESOrderChangeFilter forLoggedInUserFirstNameContaining(String value) throws DatasweepException
	{
		// First and last name are separate columns, so a search on a full name needs one condition
		// on each.
		return (IMESOrderChangeFilter) forColumnNameContaining("X_loggedInUserFirstName", value);
	}


	@Override
	public IMESOrderChangeFilter forLoggedInUserFirstNameEqualTo(String value) throws DatasweepException
	{
		return (IMESOrderChangeFilter) forColumnNameEqualTo("X_loggedInUserFirstName", value);
	}


	@Override
	public IMESOrderChangeFilter forLoggedInUserFirstNameNotEqualTo(String value) throws DatasweepException
	{
		return (IMESOrderChangeFilter) forColumnNameNotEqualTo("X_loggedInUserFirstName", value);
	}


	@Override
	public IMESOrderChangeFilter forLoggedInUserFirstNameStartingWith(String value) throws DatasweepException
	{
		return (IMESOrderChangeFilter) forColumnNameStartingWith("X_loggedInUserFirstName", value);
	}


	//
	// Filter by attribute "loggedInUserLastName"
	//

	@Override
	public IMESOrderChangeFilter forLoggedInUserLastNameContaining(String value) throws DatasweepException
	{
		return (IMESOrderChangeFilter) forColumnNameContaining("X_loggedInUserLastName", value);
	}


	@Override
	public IMESOrderChangeFilter forLoggedInUserLastNameEqualTo(String value) throws DatasweepException
	{
		return (IMESOrderChangeFilter) forColumnNameEqualTo("X_loggedInUserLastName", value);
	}


	@Override
	public IMESOrderChangeFilter forLoggedInUserLastNameNotEqualTo(String value) throws DatasweepException
	{
		return (IMESOrderChangeFilter) forColumnNameNotEqualTo("X_loggedInUserLastName", value);
	}


	@Override
	public IMESOrderChangeFilter forLoggedInUserLastNameStartingWith(String value) throws DatasweepException
	{
		return (IMESOrderChangeFilter) forColumnNameStartingWith("X_loggedInUserLastName", value);
	}


	//
	// Filter by attribute "processOrderItemKey"
	//

	@Override
	public IMESOrderChangeFilter forProcessOrderItemKeyEqualTo(Long value) throws DatasweepException
	{
		// The order item key is compared as a plain Long, with the same range rules as changeType.
		return (IMESOrderChangeFilter) forColumnNameEqualTo("X_processOrderItemKey", value);
	}


	@Override
	public IMESOrderChangeFilter forProcessOrderItemKeyGreaterThanOrEqualTo(Long value) throws DatasweepException
	{
		return (IMESOrderChangeFilter) forColumnNameGreaterThanOrEqualTo("X_processOrderItemKey", value);
	}


	@Override
	public IMESOrderChangeFilter forProcessOrderItemKeyLessThan(Long value) throws DatasweepException
	{
		return (IMESOrderChangeFilter) forColumnNameLessThan("X_processOrderItemKey", value);
	}


	@Override
	public IMESOrderChangeFilter forProcessOrderItemKeyNotEqualTo(Long value) throws DatasweepException
	{
		return (IMESOrderChangeFilter) forColumnNameNotEqualTo("X_processOrderItemKey", value);
	}


	//
	// Filter by attribute "signature"
	//

	@Override
	public IMESOrderChangeFilter forSignatureEqualTo(IMESSignature value) throws DatasweepException
	{
		// The signature column stores the referenced object's key, so the object is turned into
		// its key first; for example, a signature with key 42 becomes Long 42. A null argument is
		// passed as null instead of calling getKey on it.
		return (IMESOrderChangeFilter) forColumnNameEqualTo("X_signature", (value == null) ? null : Long.valueOf(value.getKey()));
	}


	@Override
	public IMESOrderChangeFilter forSignatureNotEqualTo(IMESSignature value) throws DatasweepException
	{
		// Uses the same key conversion and null handling as forSignatureEqualTo.
		return (IMESOrderChangeFilter) forColumnNameNotEqualTo("X_signature", (value == null) ? null : Long.valueOf(value.getKey()));
	}


	//
	// Filter by attribute "timestamp"
	//

	@Override
	public IMESOrderChangeFilter forTimestampEqualTo(Time value) throws DatasweepException
	{
		// Exact match on a Time value, so only rows with this exact timestamp are kept.
		return (IMESOrderChangeFilter) forColumnNameEqualTo("X_timestamp", value);
	}


	@Override
	public IMESOrderChangeFilter forTimestampGreaterThanOrEqualTo(Time value) throws DatasweepException
	{
		// With forTimestampLessThan this selects a time window that includes its start and
		// excludes its end, so adjacent windows never share a row.
		return (IMESOrderChangeFilter) forColumnNameGreaterThanOrEqualTo("X_timestamp", value);
	}


	@Override
	public IMESOrderChangeFilter forTimestampLessThan(Time value) throws DatasweepException
	{
		return (IMESOrderChangeFilter) forColumnNameLessThan("X_timestamp", value);
	}


	@Override
	public IMESOrderChangeFilter forTimestampNotEqualTo(Time value) throws DatasweepException
	{
		// Keeps every row whose timestamp differs from the argument.
		return (IMESOrderChangeFilter) forColumnNameNotEqualTo("X_timestamp", value);
	}


}
