package com.talvaria.mes.apps.order.impl.action;

import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.apps.order.impl.model.CCOrderStepInputData;
import com.talvaria.mes.apps.order.impl.model.OrderStepInputModel;
import com.talvaria.mes.apps.order.impl.model.ReactivateOSIIntermediateData;
import com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.services.order.ifc.EnumOrderStepInputStatus;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.wd.ifc.IWDOrderStepInputService;

/**
 * Class provides methods checking preconditions for intermediate reactivate order step input action.
 *
 */
public class ReactivateOSICheckPreconditions extends AbstractCheckPreconditionsNewOSI  {
 
    /** Intermediate object containing all data to create reactivated OSI */
    private ReactivateOSIIntermediateData osiData;
    /** OSI to reactivate (also available in {@link #osiData}) */
    private OrderStepInput osiAffected;
    
    /**
     * Create new instance of ReactivateOSICheckPreconditions class
     * @param theAction Instance of BasicAction or Intermediate Action referencing current ReactivateOSIIntermediate
     */
    public ReactivateOSICheckPreconditions(final BasicAction theAction) {
        // Context data is not read here; setContextData fills osiData and osiAffected later, so
        // both stay null until it runs.
        super(theAction);
    }
    
    OrderStepInput getOsiAffected() {
        return this.osiAffected;
    }
    
    @Override
    ReactivateOSIIntermediateData getOsiData() {
        return osiData;
    }

    @Override
    CCOrderStepInputData setContextData() {
        CCOrderStepInputData osiIntermediateData = super.setContextData();
        
        OrderStepInputModel osiModelOriginal;
        
        if (osiIntermediateData != null) {
            // Non-null context data is always treated as reactivate data, so the context must come
            // from a reactivate intermediate.
            this.osiData = (ReactivateOSIIntermediateData) osiIntermediateData;
            osiModelOriginal = osiData.getOsiModelOriginal();
        }
        else {
            osiModelOriginal = getAction().getAffectedObject(OrderStepInputModel.class);
        }
        
        this.osiAffected = osiModelOriginal.getOsi();
        
        return osiIntermediateData;
    }

    @Override
    boolean checkPreconditions(final boolean silent) {
        if (!checkOrderStates(silent, "OrderOfOSIFinished_ErrorMsg", "OrderStepNotFinishedAndNotReactivated_ErrorMsg")) {
            return false;
        }
        
        if (!OrderUtils.isWeighingStep(getOrderStep())) {
            return handleVeto("OrderStepOfOSINotWeighingType_ErrorMsg", silent);
        }

        // isSpitCopy may be null and then uneqal to Boolean.TRUE. In this case it is not
        // a split position
        if (MesClassUtility.isTrue(MESNamedUDAOrderStepInput.getIsSpitCopy(this.osiAffected))) {
            return handleVeto("OSIIsSplitPosition_ErrorMsg", silent);
        }

        IMESChoiceElement status = MESNamedUDAOrderStepInput.getStatus(this.osiAffected);
        if (!EnumOrderStepInputStatus.OSI_STATUS_COMPLETED.equals(status)) {
            return handleVeto("OSINotCompleted_ErrorMsg", silent);
        }

        IWDOrderStepInputService service = ServiceFactory.getService(IWDOrderStepInputService.class);
        
        if (!service.isBomItemAborted(this.osiAffected)) {
            return handleVeto("OSINotAborted_ErrorMsg", silent);
        }
        
        return true;
    }

    @Override
    boolean checkPreconditions(final boolean silent, final CCOrderStepInputData theOsiData) {
        // Own checks run first, so the base class checks are only reached for an OSI that may be
        // reactivated at all.
        if (!checkPreconditions(silent)) {
            return false;
        }
        
        return super.checkPreconditions(silent, theOsiData);
    }
    
    @Override
    boolean checkQuantity(final CCOrderStepInputData theOsiData, final boolean silent) {
        return checkQuantity(theOsiData, silent, true);
    }
    
    /**
     * Checks whether the reactivate action is allowed regarding the sequence.
     * 
     * @return true if allowed, otherwise false and displays an error message to inform the user of the disallowing reason.
     */
    boolean isReactivateAllowedRegardingSequence() {
        // Must run first, because this method can be called on a fresh checker whose osiAffected
        // is still null.
        this.setContextData();
     
        IWDOrderStepInputService orderStepInputService = ServiceFactory.getService(IWDOrderStepInputService.class);
        
        if (!orderStepInputService.isAllowedToReactivate(this.osiAffected)) {
            String bomItems = orderStepInputService.getInOutputsPreventReactivate(this.osiAffected); 
            // Not silent, so the user always sees the veto; the BOM items that block reactivation
            // fill the message placeholder.
            return handleVeto("ReactivateReplaceOsiSequence_ErrorMsg", false, new String[] { bomItems } );
        } else {
            return true;
        }
    }
}
