package com.talvaria.mes.apps.order.impl.action;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.apps.order.impl.model.CCOrderStepInputData;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.deviation.ifc.SignatureSaveCallback;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.wd.ifc.IWDOrderStepInputService;

import java.util.ArrayList;
import java.util.List;

/**
 * Action for the reactivation of Order Step Input (OSI) in MES Client.
 * 
 *
 */
public class ReactivateOrderStepInput extends AbstractActionNewOSI {

    /** Version ID for serialization */
    private static final long serialVersionUID = 2492499695401831956L;
    /** Checker for the preconditions of this action */
    private ReactivateOSICheckPreconditions preconditionsChecker;
    /** Name of the signature to be used for this action */
    static final String SIGNATURE_DEFINITION = "WD_ES_REACTIVATE_OSI";
    
    /**
     * Create new instance of the ReactivateOrderStepInput action 
     */
    public ReactivateOrderStepInput() {
        super(true);
    }
    
    @Override
    AbstractCheckPreconditionsNewOSI createPreconditionChecker() {
        this.preconditionsChecker = new ReactivateOSICheckPreconditions(this);
        return this.preconditionsChecker;
    }

    @Override
    Keyed getSignatureContext() {
        return this.preconditionsChecker.getOsiAffected();
    }
    
    @Override
    public Object executeAction() {
        return doExecuteAction(SIGNATURE_DEFINITION);
    }
    
    /**
     * Reactivates the given, previously aborted Order Step Input. No new OSI is created.
     * 
     * @param theOSIAffected Already aborted Order Step Input to reactivate
     * @return Returns reactivated Order Step Input
     */
    private OrderStepInput reactivateOSI(final OrderStepInput theOSIAffected) {
        // Reactivates in place and returns the same object. Both checked exception types are
        // wrapped in MESRuntimeException with the OSI's display name.
        IWDOrderStepInputService osiService = getOSIService();
        
        try {
            osiService.reactivateBomItem(theOSIAffected);
            return theOSIAffected;
            
        } catch (DatasweepException e) {
            // nls-exclude - error message or implicitly NLS Exclude
            throw new MESRuntimeException("Problem creating additional OSI for OSI: " + ExtendedBeanUtility.getDisplayName(theOSIAffected), e);
        } catch (MESException e) {
            // nls-exclude - error message or implicitly NLS Exclude
            throw new MESRuntimeException("Problem creating additional OSI for OSI: " + ExtendedBeanUtility.getDisplayName(theOSIAffected), e);
        }
        
    }
    
    @Override
    public List<OrderStepInput> createNewOSI() {
        // The list always holds exactly one element, the reactivated OSI itself rather than a
        // newly created one.
        OrderStepInput newOSI = reactivateOSI(this.preconditionsChecker.getOsiAffected());
        List<OrderStepInput> newOSIList = new ArrayList<OrderStepInput>();
        newOSIList.add(newOSI);
        return newOSIList;
    }
    
    @Override
    String getExceptionMessage() {
        // The message is built from the part number and position of the checker's OSI data.
        CCOrderStepInputData osiModel = getPreconditionChecker().getOsiData();
        String componentPartNumber = osiModel.getPart().getPartNumber();
        String componentPosition = osiModel.getPosition();

        // nls-exclude - unrelevant message
        return I18nMessageUtility.getLocalizedMessage("ui_Order", "ExceptionReactivateOSI", //$NON-NLS-1$
                new Object[] { componentPartNumber, componentPosition });
    }
    
    @Override
    long getRiskClassForActionNewOSI() {
        // Read from the order configuration path; it falls back to the high risk class when the
        // key is not configured.
        return MESConfiguration.getMESConfiguration().getLong(getOrderConfigPath() + "ReactivateOSIExcRisk",
                IMESExceptionRecord.RiskClass.high.longValue(), "Risk class for an exception added to the active runtime unit procedure by reactivating the OSI.");
    }
    
    @Override
    IMESExceptionRecord.ExceptionCause getExceptionCause() {
        return IMESExceptionRecord.ExceptionCause.reactivateOSI;
    }

    @Override
    protected SignatureSaveCallback getOSICallback() {
    	// Null: this action supplies no signature save callback.
    	return null;
    }
}
