package com.talvaria.mes.services.commons.impl.order.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.commons.ifc.order.IMESOrderContext;
import com.talvaria.mes.services.commons.ifc.order.IMESOrderContextFilter;
import com.talvaria.mes.services.commons.ifc.order.generated.IMESGeneratedOrderContextFilter;

import java.util.List;

/**
 * Generated base implementation class for the ATDefinition {@code X_OrderContext}.
 * In general, this class should not be modified. If necessary, one can
 * add a new Java source file to this same package, which directly or indirectly extends
 * this class, and achieve the desired behavior.
 */
public abstract class MESGeneratedOrderContextFilter extends MESATObjectFilter implements IMESGeneratedOrderContextFilter  {


	/**
	 * The unique serial id for Java serialization mechanism 
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The ATDefinition name for this filter class, i.e. "X_OrderContext"
	 */

	protected static final String ATDEFINITION_NAME = "X_OrderContext";


	/**
	 * Constructor
	 * 
	 * @param server The instance of the ATServer used by this instance
	 */

	public MESGeneratedOrderContextFilter(Server server) 
	{
		// Binds this filter to the X_OrderContext ATDefinition.
		super(server,ATDEFINITION_NAME);
	}

	/**
	 * Convenience constructor method 
	 */

	public MESGeneratedOrderContextFilter() {

		// Takes the server from the current PCContext; it must be available when this runs.
		this(PCContext.getServerImpl()); // the instance of the ATServer handled by this class

	}


	@Override
	public List<IMESOrderContext> getFilteredObjects() {

		// Runs the filter and returns matching rows as IMESOrderContext objects.
		return  MESATObject.getFilteredMESATObjectList(this,IMESOrderContext.class);

	}

	//
	// Filter by attribute "order"
	//

	@Override
	public IMESOrderContextFilter forOrderEqualTo(ProcessOrderItem value) throws DatasweepException
	{
		// The ProcessOrderItem object itself is passed as the condition value, not its key as with
		// the signature filters.
		return (IMESOrderContextFilter) forColumnNameEqualTo("X_order", value);
	}


	@Override
	public IMESOrderContextFilter forOrderNotEqualTo(ProcessOrderItem value) throws DatasweepException
	{
		return (IMESOrderContextFilter) forColumnNameNotEqualTo("X_order", value);
	}


	//
	// Filter by attribute "productionRelevant"
	//

	@Override
	public IMESOrderContextFilter forProductionRelevantEqualTo(Boolean value) throws DatasweepException
	{
		// Matches the stored Boolean exactly. Rows with no value are matched only if the column
		// filter treats null that way.
		return (IMESOrderContextFilter) forColumnNameEqualTo("X_productionRelevant", value);
	}


	@Override
	public IMESOrderContextFilter forProductionRelevantNotEqualTo(Boolean value) throws DatasweepException
	{
		return (IMESOrderContextFilter) forColumnNameNotEqualTo("X_productionRelevant", value);
	}


}
