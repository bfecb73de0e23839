/*
 * Static lookups around process order items. They lead from an order step or item to its control
 * recipe, to order steps found by their X_number UDA, and to the batch recorded on the item, and
 * back from a batch to the items of every order that references it. A control recipe is the item's
 * runtime recipe of type CONTROL_RECIPE_TYPE, and both getBatch variants refresh that recipe and
 * read again when the batch UDA is empty. Checked DatasweepException from filters and refreshes is
 * rethrown as MESRuntimeException, while "not found" comes back as null, an empty list or false.
 */
package com.talvaria.mes.services.commons.ifc.order;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepFilter;
import com.datasweep.compatibility.client.ProcessOrder;
import com.datasweep.compatibility.client.ProcessOrderFilter;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.ProcessOrderItemFilter;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.security.ifc.IConfidentialObjectAccessPrivilegeService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class ProcessOrderHelper
{
	private static final Log LOGGER = LogFactory.getLog(ProcessOrderHelper.class);

	/**
	 * Recipe type passed to getRuntimeRecipe; the result is cast to ControlRecipe, so this type
	 * must select a control recipe.
	 */
	public static final int CONTROL_RECIPE_TYPE = 0;

	private ProcessOrderHelper()
	{

	}

	public static ProcessOrderItem getProcessOrderItemOfOrderStep(final OrderStep os)
	{
		// If the step has no control recipe, the chained call throws NullPointerException.
		return os.getControlRecipe().getProcessOrderItem();
	}

	public static boolean hasProcessingType(final ProcessOrderItem poi, final IMESChoiceElement processingType)
	{
		// The UDA value may be null; equals then yields false, so an item with no processing type
		// matches no choice element whose value is set.
		final Long processingTypeAsValue = MESNamedUDAProcessOrderItem.getProcessingTypeAsValue(poi);
		return processingType.getValue().equals(processingTypeAsValue);
	}

	public static ControlRecipe getControlRecipe(final ProcessOrderItem poi)
	{
		return (ControlRecipe) poi.getRuntimeRecipe(CONTROL_RECIPE_TYPE);
	}

	public static OrderStep getOrderStepByNumber(final ProcessOrderItem poi, final String number)
	{
		final ControlRecipe controlRecipe = getControlRecipe(poi);
		// Without a control recipe there are no steps to search, so null is returned instead of
		// running a filter with no recipe condition.
		if (controlRecipe == null)
		{
			return null;
		}
		else
		{
			final OrderStepFilter filter = PCContext.getFunctions().createOrderStepFilter();
			filter.forControlRecipeKeyEqualTo(controlRecipe.getKey());
			return getOrderStepByNumber(filter, number);
		}
	}

	public static OrderStep getOrderStepByNumber(final String number)
	{
		// Unlike the item overload, this filter has no control recipe condition and searches order
		// steps of all control recipes.
		return getOrderStepByNumber(PCContext.getFunctions().createOrderStepFilter(), number);
	}

	private static OrderStep getOrderStepByNumber(final OrderStepFilter filter, final String number)
	{
		// Adds the number condition to whatever the caller already set on the filter, so the item
		// overload stays narrowed to one control recipe.
		filter.forUdaEqualTo("X_number", number);

		final List filteredOrderSteps;
		try
		{
			filteredOrderSteps = filter.exec();
		}
		catch (final DatasweepException e)
		{
			throw new MESRuntimeException("Error when filtering order step of order with number: " + number, e);
		}

		if (filteredOrderSteps.isEmpty())
		{
			return null;
		}
		else
		{
			// Only the first match is returned; if several steps share the number, the choice
			// follows the order of the filter result.
			return (OrderStep) filteredOrderSteps.get(0);
		}
	}

	public static Batch getBatch(final ProcessOrderItem poi)
	{
		Batch batch = MESNamedUDAProcessOrderItem.getBatch(poi);
		// An empty batch UDA is not taken as final: the control recipe is refreshed and the batch
		// is read again.
		if (batch == null)
		{
			final ControlRecipe controlRecipe = getControlRecipe(poi);
			if (controlRecipe != null)
			{
				batch = getBatchAfterRefresh(controlRecipe);
			}
		}
		return batch;
	}

	public static Batch getBatch(final ControlRecipe controlRecipe)
	{
		// controlRecipe must not be null; the batch is read from the recipe's own process order
		// item.
		Batch batch = MESNamedUDAProcessOrderItem.getBatch(controlRecipe.getProcessOrderItem());
		if (batch == null)
		{
			batch = getBatchAfterRefresh(controlRecipe);
		}
		return batch;
	}

	private static Batch getBatchAfterRefresh(final ControlRecipe controlRecipe)
	{
		try
		{
			// Refreshing the recipe before rereading lets getProcessOrderItem below see current
			// data; a failed refresh becomes MESRuntimeException.
			controlRecipe.refresh();
		}
		catch (final DatasweepException e)
		{
			throw new MESRuntimeException("Unexpected exception", e);
		}
		return MESNamedUDAProcessOrderItem.getBatch(controlRecipe.getProcessOrderItem());
	}

	public static List<ProcessOrderItem> getProcessOrderItemsOfBatch(final Batch batch)
	{
		final ProcessOrderItemFilter poiFilter = PCContext.getFunctions().createProcessOrderItemFilter();
		// Matches items whose X_batch UDA holds the batch key.
		poiFilter.forUdaEqualTo("X_batch", batch.getKey());

		final ProcessOrderFilter poFilter = PCContext.getFunctions().createProcessOrderFilter();
		// orders that have at least one order item matching the order item filter
		poFilter.addSearchForSubFilter((short) 2, (short) 2, (short) 9, poiFilter);

		final List filteredOrders;
		try
		{
			filteredOrders = poFilter.exec();
		}
		catch (final DatasweepException e)
		{
			throw new MESRuntimeException("Error when filtering order of batch: " + batch.getName(), e);
		}

		// Collects every item of each matching order, so items of that order with another batch or
		// no batch are included too.
		final List poiList = new ArrayList();

		for (final Iterator orders = filteredOrders.iterator(); orders.hasNext();)
		{
			final ProcessOrder order = (ProcessOrder) orders.next();
			poiList.addAll(order.getProcessOrderItems());
		}

		return poiList;
	}

	public static boolean isWorkflowProductionRelevant(final ProcessOrderItem workflow)
	{
		final IMESOrderContextFilter orderContextFilter = ObjectFactory.getInstance().createObject(IMESOrderContextFilter.class);
		try
		{
			orderContextFilter.forOrderEqualTo(workflow);
		}
		catch (final DatasweepException e)
		{
			throw new MESRuntimeException("Filtering order context filter failed", e);
		}

		final List filteredObjects = orderContextFilter.getFilteredObjects();
		// With no order context the workflow counts as not production relevant and a warning is
		// logged; when there are several contexts, only the first one is used.
		if (CollectionUtility.isEmpty(filteredObjects))
		{
			LOGGER.warn("Workflow has no order context! Assuming it is NOT production relevant");
			return false;
		}
		else
		{
			return ((IMESOrderContext) filteredObjects.get(0)).getProductionRelevant();
		}
	}

	/**
	 * Checks if the current user has confidential access to the given process order item.
	 */
	public static boolean isProcessOrderItemVisibleForCurrentUser(final ProcessOrderItem poi)
	{
		// The privilege stored on the item goes to the security service, which decides for the
		// current user.
		final AccessPrivilege accPrivConfidentialObject = MESNamedUDAProcessOrderItem.getAccPrivConfidentialObject(poi);
		final IConfidentialObjectAccessPrivilegeService service = ServiceFactory.getService(IConfidentialObjectAccessPrivilegeService.class);
		return service.hasCurrentUserConfidentialAccessPrivilege(accPrivConfidentialObject);
	}
}
