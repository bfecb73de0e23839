/*
 * Reports a batch identifier longer than allowed, with the identifier and the maximum length as
 * the two message arguments.
 */
package com.talvaria.mes.services.inventory.ifc.exceptions;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.services.SuppressExceptionLog;

@SuppressExceptionLog
public class MESBatchIdentifierTooLongException extends MESException {
    private static final long serialVersionUID = 1L;
  
    /**
     * Used only by the deprecated one-argument constructor.
     */
    private static final int DEFAULT_MAXIMUM_LENGTH = 10;
    
    /**
     * @deprecated Use {@link #MESBatchIdentifierTooLongException(String, Integer)} instead to supply the maximum length
     */
    @Deprecated
	public MESBatchIdentifierTooLongException(String batchIdentifier) {
        // Delegating keeps both constructors building the same message; e.g. "ABCDEFGHIJK" is
        // reported against a limit of 10.
        this(batchIdentifier, Integer.valueOf(DEFAULT_MAXIMUM_LENGTH));
    }
    
    public MESBatchIdentifierTooLongException(String batchIdentifier, Integer maximumLength) {
        super("ui_GoodsReceipt", "batchIdentifierTooLong_ErrorMsg", new Object[]{batchIdentifier, maximumLength});
    }
}
