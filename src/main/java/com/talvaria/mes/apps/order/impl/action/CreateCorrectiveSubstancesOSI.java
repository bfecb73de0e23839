package com.talvaria.mes.apps.order.impl.action;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.apps.order.impl.model.CCOrderStepInputData;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListLabels;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.deviation.ifc.SignatureSaveCallback;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;

/**
 * Adds an OSI for a corrective substance under the signature WD_ES_ADDITIONAL_OSI. It uses no
 * OSI-specific callback and records an exception entry of cause newAdditionalOSI.
 */
public class CreateCorrectiveSubstancesOSI extends BaseCreateOSI {

    private static final long serialVersionUID = 2669871532224231938L;

    static final String SIGNATURE_DEFINITION = "WD_ES_ADDITIONAL_OSI";

    
    public CreateCorrectiveSubstancesOSI() {
        super(true);
    }

    
    //-------------------------- overridden methods ------------------------------

    /**
     * Name of the signature definition for this action.
     * @return name of the signature definition for this action.
     */
    @Override 
    String getSignatureName() {
        return SIGNATURE_DEFINITION;
    }

    @Override
    AbstractCheckPreconditionsNewOSI createPreconditionChecker() {
        return new CreateCorrectiveSubstancesOSICheckPreconditions(this);
    }   
    
    /**
     * Getter for the OSI callback method which should be used as callback. The callback
     * is necessary gather some additional information.
     * @return the OSI callback or <code>null</code> if no OSI specific action is
     *         required.
     */
   @Override
   protected SignatureSaveCallback getOSICallback(){
       return null;
   }
   
   
    public Object executeAction() {
        return super.doExecuteAction(SIGNATURE_DEFINITION);
    }

    /**
     * Retrieves the node to refresh. The method will be called after a new OSI instance
     * was created through this action.  
     * @param newOsi the OSI in reference.
     * @param orderStepNode the order step node in the client tree.
     * @return the node to refresh.
     */
    @Override
    @SuppressWarnings("unchecked")
    IDataNode findNodeToRefresh(OrderStepInput newOsi, IDataNode orderStepNode){
        // Both arguments are ignored, and the enclosing order step node is refreshed.
        return getParentNode(OrderStep.class);
    }
    
    /**
     * Builds the exception message from the data of the new OSI.
     * @return Exception message.
     */
    @Override
    String getExceptionMessage() {
        CCOrderStepInputData osiData = getPreconditionChecker().getOsiData();
        String matNo = osiData.getPart().getPartNumber();

        String plannedQuantity = null;
        PlannedQuantityMode mode = PlannedQuantityMode.valueOf(osiData.getPlannedQuantityMode().longValue());
        // With mode NONE the message shows the display of null instead of the entered quantity.
        if (PlannedQuantityMode.NONE.equals(mode)) {
            plannedQuantity = toDisplayString(null);
        } else {
            plannedQuantity = toDisplayString(osiData.getQuantity());
        }
        String tolMin = toDisplayString(osiData.getLowerToleranceRel());
        String tolMax = toDisplayString(osiData.getUpperToleranceRel());

        String position = osiData.getPosition();

        String weighingMethods =
                MESChoiceListLabels.toLocalizedMultiSelectionLabel("WeighingMethod", osiData.getAllowedWeighingMethods());

        String defaultWeighingMethods =
                MESChoiceListLabels.toLocalizedMultiSelectionLabel("WeighingMethod", osiData.getDefaultWeighingMethod());

        String tolMinAbs = toDisplayString(osiData.getLowerToleranceAbs());
        String tolMaxAbs = toDisplayString(osiData.getUpperToleranceAbs());
        String potency = toDisplayString(osiData.getPlannedPotency());
        // The argument order must match the placeholders of ExceptionNewAdditionalOSI: step
        // number, material, quantity, absolute tolerances, relative tolerances, potency, position,
        // allowed methods, default method.
        return I18nMessageUtility.getLocalizedMessage("ui_Order", "ExceptionNewAdditionalOSI",
                new Object[] {MESNamedUDAOrderStep.getNumber(osiData.getOrderStep()), matNo, plannedQuantity,
                tolMinAbs, tolMaxAbs, tolMin, tolMax, potency, position, weighingMethods,
                defaultWeighingMethods});

    }

    /**
     * Returns the risk class for the exception entry for this action.
     * @return risk class
     */
    @Override
    long getRiskClassForActionNewOSI(){
    	// The key is read under the order configuration path and defaults to risk class high when
    	// unset.
    	return MESConfiguration.getMESConfiguration().getLong(getOrderConfigPath() +
                "NewCorrectiveOSIExcRisk", IMESExceptionRecord.RiskClass.high.longValue(),
                "Risk class for an exception added to the active runtime unit procedure by creating a new OSI for corrective substance");
    }
    
 
    /**
     * Getter for the exception cause.
     * @return <code>ExceptionCause</code> for this action.
     */
    @Override 
    IMESExceptionRecord.ExceptionCause getExceptionCause(){
    	return IMESExceptionRecord.ExceptionCause.newAdditionalOSI;
    }
    
}
