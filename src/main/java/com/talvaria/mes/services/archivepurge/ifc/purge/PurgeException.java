/*
 * Signals a failed purge and carries its purge log entries; one constructor looks up a message
 * code in the IPurgeService.MSGCAT catalogue, the other passes no message or cause.
 */
package com.talvaria.mes.services.archivepurge.ifc.purge;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;

import java.util.ArrayList;
import java.util.List;

public class PurgeException extends MESException {
    private static final long serialVersionUID = 1;

    private List<IMESPurgeLog> myPurgeLog = new ArrayList<IMESPurgeLog>();

    public PurgeException(final String messageCode, final List<IMESPurgeLog> purgeLog) {
        super(IPurgeService.MSGCAT, messageCode);
        // Keeps the caller's list reference itself, so later changes to that list show through
        // getPurgeLog.
        myPurgeLog = purgeLog;
    }

    public PurgeException(final List<IMESPurgeLog> purgeLog) {
        super((String)null, (Throwable)null);
        myPurgeLog = purgeLog;
    }

    /**
     * Gets the PurgeLog of the failed purge action.
     * 
     * @return the myPurgeLog.
     */
    public List<IMESPurgeLog> getPurgeLog() {
        return myPurgeLog;
    }
}
