/*
 * Names of the order item status state model, its transitions, its states and its semantic
 * properties, plus reads of an order item's current state. The two allow checks ask
 * FSMSemanticPropertyHelper whether the item's current state in the orderStatus relationship
 * carries a given semantic property. State reads go through a fast bean reader that fills
 * OrderItemFastBeanModel from PROCESS_ORDER_ITEM. Each bean holds the state name and the key of
 * its state model, and getCurrentState loads that model by key and looks the state up by name.
 * getCurrentOrderState builds on getOrderFastBeanModel, while getOrderStatesForOrderNames fetches
 * many items in one query.
 */
package com.talvaria.mes.services.commons.ifc.order;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.State;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.FastBeanReaderSingletonProvider;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReader;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReaderFilter;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IKeyedFastBeanModel;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Column;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Id;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.ObjectType;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Table;
import com.talvaria.mes.commons.base.ifc.fsm.FSMSemanticPropertyHelper;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ProcessOrderItemFSMConstants
{
	public static final String ORDER_STATUS_FSM_RELATIONSHIP_NAME = "orderStatus";
	/**
	 * Alias with the same value as ORDER_STATUS_FSM_RELATIONSHIP_NAME; the checks and the bean's
	 * State annotations use this name.
	 */
	public static final String FSM_REL_SHIP                       = ORDER_STATUS_FSM_RELATIONSHIP_NAME;
	public static final String ORDER_STATUS_FSM_NAME              = "ProcessOrderItemStatus83";

	/**
	 * Transition names of the order status model; spaces and case, as in "start 1st OS", are part
	 * of each name.
	 */
	public static final String FSM_TRANS_EXPLODE         = "explode";
	public static final String FSM_TRANS_RESET           = "reset";
	public static final String FSM_TRANS_DELETE          = "delete";
	public static final String FSM_TRANS_RELEASE         = "release";
	public static final String FSM_TRANS_UNDORELEASE     = "undoRelease";
	public static final String FSM_TRANS_START1OS        = "start 1st OS";
	public static final String FSM_TRANS_CANCEL          = "cancel";
	public static final String FSM_TRANS_UPDATE          = "update";
	public static final String FSM_TRANS_FINISH          = "finish";
	public static final String FSM_TRANS_FINISH_WITH_ABORTED = "finishWithAborted";
	public static final String FSM_TRANS_PRODUCTIONREVIEW= "productionReview";
	public static final String FSM_TRANS_REVIEW          = "review";

	/**
	 * State names of the order status model, spaces included, as in "In process".
	 */
	public static final String FSM_STATE_DEFINED     = "Defined";
	public static final String FSM_STATE_EXPLODED    = "Exploded";
	public static final String FSM_STATE_RELEASED    = "Released";
	public static final String FSM_STATE_INPROCESS   = "In process";
	public static final String FSM_STATE_FINISHED    = "Finished";
	public static final String FSM_STATE_ANNULLED    = "Annulled";
	public static final String FSM_STATE_CANCELLED   = "Cancelled";
	public static final String FSM_STATE_REACTIVATED = "Reactivated";
	public static final String FSM_STATE_PRODUCTIONREVIEWED = "ProductionReviewed";
	public static final String FSM_STATE_REVIEWED    = "Reviewed";

	/**
	 * Semantic property names attached to states; a check such as allowAssignmentOfOrders is true
	 * only when the item's current state carries the named property.
	 */
	public static final String FSM_SEM_POI_ALLOW_ORDERSTEP_START                = "processOrderItem.allow.OrderStep.start";
	public static final String FSM_SEM_POI_ALLOW_ORDERSTEP_REACTIVATE           = "processOrderItem.allow.OrderStep.reactivate";
	public static final String FSM_SEM_POI_ALLOW_ORDERSTEP_ABORT                = "processOrderItem.allow.OrderStep.abort";
	public static final String FSM_SEM_POI_ALLOW_CR_START                       = "processOrderItem.allow.ControlRecipe.start";
	public static final String FSM_SEM_POI_ALLOW_CR_CANCEL                      = "processOrderItem.allow.ControlRecipe.cancel";
	public static final String FSM_SEM_POI_ALLOW_CR_FINISH_WITH_ABORTED         = "processOrderItem.allow.ControlRecipe.finishWithAborted";
	public static final String FSM_SEM_POI_ALLOW_CR_RELEASE                     = "processOrderItem.allow.ControlRecipe.release";
	public static final String FSM_SEM_POI_ALLOW_ORDER_APPEND                   = "processOrderItem.allow.Order.append";
	public static final String FSM_SEM_POI_ALLOW_WORKCENTER_ASSIGNMENT          = "processOrderItem.allow.WorkCenter.assign";
	public static final String FSM_SEM_POI_ALLOW_COMMENT_TO_EXECUTION           = "processOrderItem.allow.commentToExecution";
	public static final String FSM_SEM_POI_ALLOW_USERNOTIFICATIO_PURGE          = "processOrderItem.allow.UserNotification.deleteObsolete";
	public static final String FSM_SEM_POI_ALLOW_APPEND_TO_RTUP                 = "processOrderItem.allow.appendToRtUnitProc";
	public static final String FSM_SEM_POI_DEFAULT_STATUS_APPEND_FILTER			= "processOrderItem.defaultStatusForAppendFilter";
	public static final String FSM_SEM_POI_PMC_DONOTTRACKORDERCHANGES			= "pmc.DoNotTrackOrderChanges";

	private ProcessOrderItemFSMConstants()
	{

	}

	public static final boolean allowAssignmentOfOrders(final ProcessOrderItem processOrderItem)
	{
		// The result depends only on the properties of the item's current state, so moving this
		// property between states in the model changes the outcome without code changes.
		return FSMSemanticPropertyHelper.hasCurrentStateSemanticPropertyAssigned(processOrderItem, FSM_REL_SHIP, FSM_SEM_POI_ALLOW_ORDER_APPEND);
	}

	public static final boolean allowAssignmentOfWorkCenters(final ProcessOrderItem processOrderItem)
	{
		return FSMSemanticPropertyHelper.hasCurrentStateSemanticPropertyAssigned(processOrderItem, FSM_REL_SHIP, FSM_SEM_POI_ALLOW_WORKCENTER_ASSIGNMENT);
	}

	/**
	 * Fetches for given process order item names their corresponding order states.
	 * 
	 * @param identifiersOfOrders - The names of the process order items.
	 * @return A map from order item name to its current state.
	 */
	public static Map<String, State> getOrderStatesForOrderNames(Collection<String> identifiersOfOrders)
	{
		IFastBeanReader fastBeanReader = FastBeanReaderSingletonProvider.getFastBeanReader();
		IFastBeanReaderFilter filter = fastBeanReader.createFilter(OrderItemFastBeanModel.class);
		filter.forProperty(OrderItemFastBeanModel.PROPERTY_NAME_NAME, (short) 2, identifiersOfOrders);
		filter.orderByProperty(OrderItemFastBeanModel.PROPERTY_NAME_NAME, IFastBeanReaderFilter.OrderingDirection.ASCENDING);
		List<OrderItemFastBeanModel> orderItems = fastBeanReader.fetchData(filter);
		// Results are keyed by name in a HashMap, so the ascending sort is not kept. Names with no
		// stored item are absent, and if two items share a name the later one in the sorted list
		// wins. Example: asking for A and B when only A exists gives a map with the single entry
		// A.
		Map<String, State> orderStates = new HashMap<String, State>();
		for (OrderItemFastBeanModel orderItem : orderItems)
		{
			// Each getCurrentState call loads the item's state model by key, so the cost of this
			// loop grows with the number of items found.
			orderStates.put(orderItem.getName(), orderItem.getCurrentState());
		}
		return orderStates;
	}

	/**
	 * Gets a PI order item fast bean model by key.
	 * 
	 * @param poiKey - The key of the PI order item.
	 * @return A PI order fast bean model object or null if nothing is found.
	 */
	public static OrderItemFastBeanModel getOrderFastBeanModel(long poiKey)
	{
		IFastBeanReader fastBeanReader = FastBeanReaderSingletonProvider.getFastBeanReader();
		IFastBeanReaderFilter filter = fastBeanReader.createFilter(OrderItemFastBeanModel.class);
		filter.forProperty(OrderItemFastBeanModel.PROPERTY_NAME_KEY, (short) 1, poiKey);
		// The first fetched bean is returned, and an empty result yields null.
		List<OrderItemFastBeanModel> orderItems = fastBeanReader.fetchData(filter);
		Iterator<OrderItemFastBeanModel> iterator = orderItems.iterator();
		if (iterator.hasNext())
		{
			return iterator.next();
		}
		else
		{
			return null;
		}
	}

	/**
	 * Gets the current State of a PI order.
	 * 
	 * @param poiKey - The key of the PI order.
	 * @return the State object.
	 */
	public static State getCurrentOrderState(long poiKey)
	{
		OrderItemFastBeanModel orderItemFastBean = getOrderFastBeanModel(poiKey);
		if (orderItemFastBean == null)
		{
			// An unknown key gives null rather than an exception, so callers must handle null.
			return null;
		}
		else
		{
			return orderItemFastBean.getCurrentState();
		}
	}

	/**
	 * Lightweight view of a process order item row. Key and name come from columns, while the
	 * state name and the state model key come through the State annotations on the orderStatus
	 * relationship, joined via order_item_key.
	 */
	@Table(name = "PROCESS_ORDER_ITEM")
	@ObjectType(type = ProcessOrderItem.class)
	public static class OrderItemFastBeanModel implements IKeyedFastBeanModel
	{
		/**
		 * Property names used by the outer class's filters; they match the key and name getters.
		 */
		private static final String PROPERTY_NAME_KEY = "key";
		private static final String PROPERTY_NAME_NAME = "name";

		private long key;
		private String name;
		private String orderStateName;
		private long fsmKey;

		@Id
		@Column(name = "order_item_key")
		public long getKey()
		{
			return key;
		}

		public void setKey(final long value)
		{
			key = value;
		}

		@Column(name = "order_item_name")
		public String getName()
		{
			return name;
		}

		public void setName(final String name)
		{
			this.name = name;
		}

		/**
		 * Holds the name of the current state; getCurrentState resolves it against the state model
		 * whose key is in fsmKey.
		 */
		@com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.State(fsmName = FSM_REL_SHIP, keyName = "order_item_key", type = 112)
		public String getOrderStateName()
		{
			return this.orderStateName;
		}

		public void setOrderStateName(final String status)
		{
			this.orderStateName = status;
		}

		/**
		 * Same relationship as the state name, but read from the fsm_key column, so the bean knows
		 * which state model the name belongs to.
		 */
		@com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.State(fsmName = FSM_REL_SHIP, keyName = "order_item_key", type = 112, stateColumnName = "fsm_key")
		public long getFSMKey()
		{
			return this.fsmKey;
		}

		public void setFSMKey(final long flexibleStateModelKey)
		{
			this.fsmKey = flexibleStateModelKey;
		}
		
		public State getCurrentState()
		{
			// The stored name is resolved against the item's own state model, which is loaded
			// again on each call.
			return getFSM().getStateByName(orderStateName);
		}
		
		private FlexibleStateModel getFSM()
		{
			try
			{
				// Loads the model by fsmKey through the server's FlexibleStateModelManager; the
				// checked DatasweepException is wrapped, so getCurrentState throws only unchecked
				// exceptions.
				return (FlexibleStateModel) PCContext.getServerImpl().getFlexibleStateModelManager().getObject(getFSMKey());
			}
			catch(DatasweepException ex)
			{
				throw new MESRuntimeException(ex);
			}
		}

		@Override
		public String toString()
		{
			// Example: a bean named PO-1 with key 42 prints as "OrderItemFastBeanModel: PO-1
			// [42]".
			return this.getClass().getSimpleName() + ": " + this.getName() + " [" + this.getKey() + "]";
		}
	}
}
