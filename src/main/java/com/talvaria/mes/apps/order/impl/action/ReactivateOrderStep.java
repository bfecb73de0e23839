package com.talvaria.mes.apps.order.impl.action;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStep;
import com.talvaria.mes.apps.order.ifc.model.IOrderModel;
import com.talvaria.mes.apps.order.impl.model.IntermediateOrderStep;
import com.talvaria.mes.clientfw.pmc.ifc.utility.FsmUtility;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.services.order.ifc.OrderUtils;

/**
 * Action for the reactivation of order steps in the MES Client. 
 * 
 */
public class ReactivateOrderStep extends AbstractReactivateOrderStep
{
    /**
     * Version ID for serialization
     */
    private static final long serialVersionUID = 1L;

    /**
     * The order step that shall be reactivated.
     */
    private OrderStep orderStep;

    @Override
    void refreshOrderData() {
        try {
            this.orderStep.refresh();
        } catch (DatasweepException e) {
        	// nls-exclude - error message or implicitly NLS Exclude 
            throw new MESRuntimeException("Error when refreshing order step", e);
        }
    }
    
    // JavaDoc inherited
    @Override
    public boolean isEnabled()
    {
    	// Check if basic enablement is fulfilled
    	if (!super.isEnabled()) {
    		return false;
    	}
        
        // Determine order step if current client object is no order step
        this.orderStep = OrderStepRelatedActionHelper.determineOrderStep(this);
        
		// Try-with-resources closes the wait cursor even if the transition check throws.
		try ( AutoWaitCursor cursor = new AutoWaitCursor() ) {
            return checkReactivateTransition(this.orderStep);
		}
    			
    }

    // JavaDoc inherited
    @Override
    public Object executeAction()
    {
    	// Determine order step if current client object is no order step
        this.orderStep = OrderStepRelatedActionHelper.determineOrderStep(this);
        
        // Get parent model (maybe null)
        IOrderModel parentModel = getParentObject(IOrderModel.class);
        
        AccessPrivilege privilege = null;
        
        // Weighing steps skip the privilege lookup, so the privilege stays null for them. Other
        // steps take the update transition privilege of the status field.
        if (!OrderUtils.isWeighingStep(this.orderStep))
        {
        	// Get transition privilege from status field
			IntermediateOrderStep intermediateStep = new IntermediateOrderStep(this.orderStep,
					"orderStepStatus",
					parentModel != null ? parentModel.getProcessOrderItem() : null);
			
			privilege = FsmUtility.getTransitionPrivilege(intermediateStep, 
													      "update", 
													      false,
													      "mes.value.StatusTransitionSignature");
        }
        
        String privilegeName = null;
        
        if (privilege != null) 
        {
        	privilegeName = privilege.getName();
        }
        
        // Null whenever no privilege was found or the step is a weighing step.
        String functionName = privilegeName;
        
		doExecuteAction(this.orderStep, functionName);
        
        // No new object was created.
        return NO_NEW_OBJECT;
    }
    
    @Override
    public boolean ignorePropertyChangeEvents()
    {
        // Property change events are ignored by this action.
        return true;
    }

}
