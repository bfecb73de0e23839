/*
 * Immutable carrier for one export progress or error message: a message ID, its parameters, and
 * optional detail text taken from an exception. The message pack is always
 * srv_archivepurge.archive.
 */
package com.talvaria.mes.services.archivepurge.impl.archive.info;

import org.apache.commons.lang3.ArrayUtils;

public final class ExportRecordMessage {
    
    public static final String MSG_PACK_NAME = "srv_archivepurge.archive";
    
    private final String ident;
    private final Object[] parameter;
    private final String detailInfo;
    
    /**
     * A call with only an ID resolves here rather than to the varargs constructor; the parameters
     * become an empty array.
     */
    public ExportRecordMessage(String msgID) {
        this.ident = msgID;
        this.parameter = ArrayUtils.EMPTY_OBJECT_ARRAY;
        this.detailInfo = null;
    }
    
    public ExportRecordMessage(String msgID, Object... param) {
        this.ident = msgID;
        this.parameter = param;
        this.detailInfo = null;
    }
    
    /**
     * Takes the detail text from the exception's localized message, so the exception must not be
     * null.
     */
    public ExportRecordMessage(Exception exception, String msgID) {
        this.ident = msgID;
        this.parameter = ArrayUtils.EMPTY_OBJECT_ARRAY;
        this.detailInfo = exception.getLocalizedMessage();
    }

    public String getMessageID() {
        return this.ident;
    }

    public String getMessagePackName() {
        return MSG_PACK_NAME;
    }

    /**
     * Returns a clone, so callers cannot change the stored parameters through the returned array.
     */
    public Object[] getMessageParameter() {
        return this.parameter.clone();
    }
    
    public String getDetailInfo() {
        return this.detailInfo;
    }
}
