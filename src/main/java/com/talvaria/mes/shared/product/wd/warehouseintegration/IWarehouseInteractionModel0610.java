package com.talvaria.mes.shared.product.wd.warehouseintegration;

import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.execution.RtPhaseContext;
import com.talvaria.mes.services.warehouseintegration.ifc.WarehouseRuntimeException;

import java.util.List;

/**
 * The interface to the model for warehouse interaction that needs to be implemented by each action for warehouse
 * interaction that might produce an exception.
 *
 */
public interface IWarehouseInteractionModel0610 extends IWarehouseInteractionContextPropertyModel0610 {
    
    /**
     * Implemented method to get the phase context represented by this model.
     *
     * @return the phase context represented by this model.
     */
    @Override
    public RtPhaseContext getContext();
    
    /**
     * Returns whether the warehouse application is available or not.
     *
     * @return whether the warehouse application is available or not.
     */
    public boolean isWarehauseApplicationAvailable();
    
    /**
     * Returns whether the last warehouse call has failed.
     *
     * @return whether the last warehouse call has failed.
     */
    public boolean lastWarehouseCallFailed();
    
    /**
     * Sets received exception parameter and generated error message parameter.
     *
     * @param exceptionFromLastWarehouseCall
     * @param errorFromLastWarehouseCall
     */
    public void setLastWarehouseExceptionAndError(WarehouseRuntimeException exceptionFromLastWarehouseCall,
            String errorFromLastWarehouseCall);
    
    /**
     * Creates warehouse error message.
     *
     * @param messageID
     * @param parameters
     * @param specialCaseWhereMessageWontBePacked
     * @return the generated error message.
     */
    public String createWarehouseErrorMessage(String messageID, List<String> parameters,
            boolean specialCaseWhereMessageWontBePacked);
    
    /**
     * Resets the last warehouse exception and error.
     */
    public void resetLastWarehouseExceptionAndError();
    
    /**
     * Fills record for warehouse interaction exception.
     *
     * @param messageID
     * @param parameters
     */
    public void fillRecordWarehouseErrorException(String messageID, List<String> parameters);
    
    /**
     * Records the warehouse interaction error as MES exception.
     *
     * @param code
     * @return the record for interaction error as MES exception.
     */
    public IMESExceptionRecord recordSystemTriggeredWarehouseInteractionException(String code);
    
    /**
     * Gets the flag whether phase execution is blocked by the warehouse error.
     *
     * @return the flag whether phase execution is blocked by the warehouse error.
     */
    public boolean isBlockedByWarehouseError();
    
    /**
     * Gets message pack error raised by the warehouse.
     *
     * @return the message pack error raised by the warehouse
     */
    public String getMessagePackWarehouseError();
    
}
