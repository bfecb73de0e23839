package com.talvaria.mes.services.order.ifc;

import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.fsm.IFSMContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.commons.ifc.order.ProcessOrderHelper;
import com.talvaria.mes.services.s88.ifc.IS88OrderAppendService;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import java.util.List;

/**
 * <p>
 * Used to enable blocking of order-review, if appended orders are not yet reviewed.
 * </p>
 * <p>
 * If an order appended to the order to review does not have the semantic property
 * {@link #FSM_SEM_ORDER_ALLOW_REFERENCING_POI_REVIEW} in its current status, the order to review must not be reviewed yet.
 * </p>
 */
public final class ReviewAllowedByAppendedOrdersListener extends AbstractProcessOrderItemStatusTransitionEventListener
{

	/**
	 * The semantic property an appended order needs so that the order referencing it as appendix may be reviewed.
	 */
	public static final String FSM_SEM_ORDER_ALLOW_REFERENCING_POI_REVIEW
		= "processOrderItem.allow.ReviewOfOrderReferencingThisAsAppendix";

	/**
	 * Vetoes the review at the first appended order whose current status lacks the property; an
	 * empty Response lets the transition proceed.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Response handlePreTransitionEvent( final IFSMContext fsmContext )
	{
		ProcessOrderItem poi = (ProcessOrderItem) fsmContext.getStatefulObject();
		ControlRecipe cr = ProcessOrderHelper.getControlRecipe( poi );
		// The S88 control recipe gives access to the runtime procedures and unit procedures that
		// the append service works on.
		IMESControlRecipe ctrlRecipe = ServiceFactory.getService( IS88RecipeService.class )
				.createControlRecipe( cr );

		IS88OrderAppendService orderAppendSvs = ServiceFactory
				.getService( IS88OrderAppendService.class );
		// for all rtUps check for appending orders
		for ( IMESRtProcedure rtProcedure : ctrlRecipe.getAllRtProcedures() )
		{
			// Appended orders are looked up per runtime unit procedure, so every unit procedure of
			// every procedure is checked.
			for ( IMESRtUnitProcedure rtUP : rtProcedure.getAllRtUnitProcedures() )
			{
				// for all appending orders check if they are reviewed
				List<ProcessOrderItem> pois = orderAppendSvs.getAllAppendedOrders( rtUP );
				for ( ProcessOrderItem appendedPoi : pois )
				{
					if (!FSMHelper.hasSemanticProperty( appendedPoi, "orderStatus",
							FSM_SEM_ORDER_ALLOW_REFERENCING_POI_REVIEW ))
					{
						// 112 is the state key used to look up the localized name of the reviewed status
						String reachedState = FSMHelper.getLocalizedStatusName( (short) 112, "orderStatus", "Reviewed" );
						// The message names the order being reviewed and the localized name of the
						// reviewed state.
						Object[] parms = new Object[] { poi.getName(), reachedState };
						return new Response( createError( poi, "reviewNotAllowedByAppendedOrder", parms ) );
					}
				}
			}
		}

		return new Response();
	}

	@Override
	public void handlePostTransitionEvent( final IFSMContext fsmContext )
	{
		// nothing to do after the transition
	}

}
