/*
 * Signals a batch identifier that is already in use, carrying the identifier as the message
 * argument; annotated with SuppressExceptionLog.
 */
package com.talvaria.mes.services.inventory.ifc.exceptions;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.services.SuppressExceptionLog;

@SuppressExceptionLog
public class MESBatchIdentifierNotUniqueException extends MESException {
    private static final long serialVersionUID = -8328820936108726012L;
    public MESBatchIdentifierNotUniqueException(String batchIdentifier) {
        // The fourth argument is a built English text, e.g. identifier B1 gives "Batch identifier
        // <B1> is not unique".
        super("srv_inventory.checks", "BatchIdentifierNotUnique_ErrorMsg", new Object[]{batchIdentifier}, "Batch identifier <"+batchIdentifier+"> is not unique");
    }
}
