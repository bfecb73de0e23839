/*
 * Wraps a stored EQM usage index entry row, adding only a constant with its table name and a way
 * to link the entry to a usage index header by key.
 */
package com.talvaria.mes.services.s88.impl.bulkchange;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESEQMUsageIdxEntry;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESUsageIdxHeader;
import com.talvaria.mes.services.s88.impl.bulkchange.generated.MESGeneratedEQMUsageIdxEntry;

public class MESEQMUsageIdxEntry extends MESGeneratedEQMUsageIdxEntry implements IMESEQMUsageIdxEntry {

    public static final String TABLE = "AT_X_EQMUsageIdxEntry";

    public MESEQMUsageIdxEntry(long key) {
        super(key);
    }

    public MESEQMUsageIdxEntry(MESEQMUsageIdxEntry source) {
        super(source);
    }

    public MESEQMUsageIdxEntry(ATRow baseATRow) {
        super(baseATRow);
    }

    public MESEQMUsageIdxEntry() { }

    /**
     * A null header clears the link; a header that is still new is refused with
     * MESRuntimeException because it has no stored key to reference yet; otherwise only its key is
     * kept, not the object.
     */
    public void setHeader(IMESUsageIdxHeader header) {
        if (header == null) {
            setHeaderKey(null);
        } else {
            if (header.isNew()) {
                throw new MESRuntimeException("header must be persistent");
            }
            setHeaderKey(header.getKey());
        }
    }
}
