/*
 * After an order-step transition, fully consumes the live sublots produced through step outputs
 * that feed no step input. This runs only when the step's recipe usage type enables
 * auto-consumption of stand-alone target sublots and the step is not non-weighing. Each output's
 * produced-sublot infos lead to their sublots, and consumeSublots handles them one at a time. Each
 * consumption gets a transaction history context carrying the step, the parent order's name, and
 * the item's confidential access privilege. A failed consumption is logged and rethrown as a
 * runtime exception, which stops all remaining outputs and sublots.
 */
package com.talvaria.mes.services.order.impl.listener.orderstep;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.ProducedSublotInfo;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fsm.IFSMContext;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.inventory.ifc.ISublotService;
import com.talvaria.mes.services.inventory.ifc.TransactionHistoryContext;
import com.talvaria.mes.services.inventory.ifc.TransactionSubtype;
import com.talvaria.mes.services.order.ifc.AbstractOrderStepStatusTransitionEventListener;
import com.talvaria.mes.services.recipe.ifc.Config4RecipeUsageType;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumRouteStepTypes;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * On transition-polymorphic events, this class consumes all target sublots of
 * an order step which has no order step input items associated.
 */
public final class ConsumeStandAloneTargetSublotsListener extends AbstractOrderStepStatusTransitionEventListener
{    
    
    /** {@inheritDoc} */
    @Override
    public Response handlePreTransitionEvent(IFSMContext fsmContext)
    {
        // The pre phase always returns an empty Response, so this listener never blocks the
        // transition.
        return new Response();
    }    
    
    /** {@inheritDoc} */
    @Override
    public void handlePostTransitionEvent(IFSMContext fsmContext)
    {        
        OrderStep os = (OrderStep) fsmContext.getStatefulObject();
        // The usage type read from the step's named UDA selects the auto-consume configuration
        // checked next.
        IMESChoiceElement recipeUsageType = MESNamedUDAOrderStep.getUsageType(os);
        // check if auto consume is configured
        if (Config4RecipeUsageType.getAutoConsumeStandaloneTargetSublot(recipeUsageType))
        {
            // do not auto-consume if order step is a non-weighing order step
            IMESChoiceElement type = MESNamedUDAOrderStep.getType(os);
            // equals is called on the constant, so a null step type counts as "not non-weighing"
            // and consumption proceeds.
            if (!EnumRouteStepTypes.NONWEIGHING.equals(type))
            {         
	            // The list is raw, so its elements are cast to OrderStepOutput below.
	            List osoItems = os.getOrderStepOutputItems();
	            ProcessOrderItem poi = getProcessOrderItem(fsmContext);
	            // The batch string is the name of the item's parent. It becomes the order
	            // identifier in each history record.
	            String batch = poi.getParent().getName();
	            // Read once per event and shared by every sublot consumed below.
	            AccessPrivilege confObj = MESNamedUDAProcessOrderItem.getAccPrivConfidentialObject(poi);
	            for (Iterator osoIter = osoItems.iterator(); osoIter.hasNext();)
	            {
	                OrderStepOutput oso = (OrderStepOutput) osoIter.next();
	                List aosiList = oso.getAssociatedOrderStepInputs();
	                // Only outputs with no associated inputs count as stand-alone. An output that
	                // feeds even one input is skipped completely.
	                if (aosiList.size() == 0)
	                {
	                    List psliList = oso.getProducedSublotInfoItems();
	                    for (Iterator psliIter = psliList.iterator(); psliIter.hasNext();)
	                    {
	                        ProducedSublotInfo psli = (ProducedSublotInfo) psliIter.next();
		                    // Every produced-sublot info of a stand-alone output is processed. An
		                    // output with none consumes nothing.
		                    consumeSublots(psli, os, batch, confObj);
	                    }
	                }
	            }
            }
	    }
    }
    
    /**
     * consume all sublots 
     * 
     * @param psli ProducedSublotInfo
     * @param os OrderStep
     * @param batch order number
     * @param confObj AccessPrivilege
     */
    private static void consumeSublots(ProducedSublotInfo psli, OrderStep os, String batch, 
            AccessPrivilege confObj)
    {
        // Each sublot of the info is visited in list order. An empty list does nothing.
        List<Sublot> sublots = psli.getSublots();
        for (Iterator<Sublot> sublotIter = sublots.iterator(); sublotIter.hasNext();)
        {
            Sublot sublot = sublotIter.next();
            // The sublot service is looked up again for every sublot rather than once per call.
            ISublotService sublotSvc = ServiceFactory.getService(ISublotService.class);
            // Sublots already logically deleted are skipped and never passed to consumeSublot.
            if (!sublotSvc.isSublotLogicallyDeleted(sublot))
            {    
	            TransactionHistoryContext trHistoryContext = new TransactionHistoryContext();
	            // Every record uses the production-output-material subtype and the fixed remark
	            // below, whatever transition fired.
	            trHistoryContext.setTransactionHistorySubtype(TransactionSubtype.PRODUCTION_OUTPUT_MATERIAL);
	            trHistoryContext.setOrderStepIdentifier(os);
	            trHistoryContext.setOrderIdentifier(batch);
	            trHistoryContext.setAccessPrivilegeConfidentialObject(confObj);
	            trHistoryContext.setRemark("Auto-consumed for W&D-stand-alone");
	            
	            try
	            {
	                // Consumes the sublot's whole current quantity in a single call.
	                sublotSvc.consumeSublot(sublot, sublot.getQuantity(), true, null, trHistoryContext);
	            }
	            catch (MESException exc)
	            {
	                // The log entry identifies the step by its named-UDA number.
	                LOGGER.error("ConsumeStandAloneTargetSublotsTransitionEventListener(" + MESNamedUDAOrderStep.getNumber(os) + ")", exc);
	                final String msg = exc.getMessage();
	                // Keeps the original message. Throwing here ends both loops, so later sublots
	                // and outputs are not visited.
	                throw new MESRuntimeException(msg, exc);
	            }
            }
        }
    }
    
    /**
     * the log
     */
    private static final Log LOGGER = LogFactory.getLog(ConsumeStandAloneTargetSublotsListener.class);
}
