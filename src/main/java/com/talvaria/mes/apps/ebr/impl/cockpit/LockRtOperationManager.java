package com.talvaria.mes.apps.ebr.impl.cockpit;

import com.talvaria.mes.clientfw.pec.ifc.dialog.ErrorDialog;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockResult;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockService;
import com.talvaria.mes.commons.base.ifc.objectlock.ObjectLockFailureHelper;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;

/**
 * This enum singleton holds no state; every lock call goes to the object lock service.
 */
public enum LockRtOperationManager
{
    /**
     * the singleton instance.
     */
    INSTANCE;

    private static final String MSGCAT          = "pec_ExceptionMessage";
    
    /**
     * Locks RtOperation. Weigh and dispense operations are not locked. In case of failure an error dialog is shown automatically
     * @return true if lock was successful
     */
    public boolean lockRtOperation(IMESRtOperation rtOperation)
    {
        // Weigh and dispense operations count as locked without contacting the lock service.
        if (rtOperation.getOperation().isWeighAndDispense())
            return true;
        
        IMESObjectLockService objectLockService = ServiceFactory.getService(IMESObjectLockService.class);
        IMESObjectLockResult result = objectLockService.acquireLock(rtOperation, true, false);
        if (!result.isSuccessful())
        {
            // The dialog is shown before false is returned, so callers need not report the failure
            // again.
            handleError(result);
            return false;
        }
        
        return result.isSuccessful();
    }
    
    /**
     * Locks RtOperation. Weigh and dispense operations are not locked. In case of failure NO error dialog is shown
     * @return true if lock was successful
     */
    public boolean lockRtOperationWithoutErrorDialog(IMESRtOperation rtOperation)
    {
        if (rtOperation.getOperation().isWeighAndDispense())
            return true;

        IMESObjectLockService objectLockService = ServiceFactory.getService(IMESObjectLockService.class);
        IMESObjectLockResult result = objectLockService.acquireLock(rtOperation, true, false);
        
        // No dialog is shown, so the caller must handle a false result itself.
        return result.isSuccessful();
    }

    /**
     * A dialog for informing the user about the circumstances for a failed operation locking.
     * 
     * @param lockResult result of the failed locking
     */
    private void handleError(final IMESObjectLockResult lockResult)
    {
        // The key is the failure message ID with the prefix "operation_" in catalog
        // pec_ExceptionMessage; for example, ID "X" gives key "operation_X".
        String errorText = I18nMessageUtility.getLocalizedMessage(MSGCAT,
                "operation_" + ObjectLockFailureHelper.getMessageIDForFailureMessage(lockResult),
                ObjectLockFailureHelper.getArgumentsForFailureMessage(lockResult));
        new ErrorDialog().showDialog(errorText); 
    }

    /**
     * removes lock to {@link IMESRtOperation}.
     * 
     * @param rtOperation a lockable {@link IMESRtOperation}
     */
    public void unlockRtOperation(IMESRtOperation rtOperation)
    {
        // Weigh and dispense operations are skipped, since the lock methods never lock them.
        if (rtOperation.isWeighAndDispense())
            return;
                
        IMESObjectLockService objectLockService = ServiceFactory.getService(IMESObjectLockService.class);
        objectLockService.releaseLock(rtOperation.getLockableKeyed());
    }
}
