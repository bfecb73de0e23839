package com.talvaria.mes.commons.audittrail.ifc.helper;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.ui.Time;

public abstract class ATRowObjectRevision extends ObjectRevision
{
    @Override
    public Time getAuditTimeCoreObject()
    {
        // coreObject must be an ATRow here; any other type fails with a ClassCastException.
        return ((ATRow) coreObject).getAuditTime();
    }

    @Override
    public Time getCreationTimeCoreObject()
    {
        return ((ATRow) coreObject).getCreationTime();
    }

    @Override
    public Time getModificationTimeCoreObject()
    {
        // If the row has been modified, prefer the time of the transaction info (if it has one) over the
        // row's own last-modified time.
        Time timeRow = ((ATRow) coreObject).getLastModifiedTime();
        // Without a row time the result is null, even if the transaction info has a time.
        if(timeRow == null)
        {
            return timeRow;
        }
        // getTransactionInfo() must not return null at this point.
        Time timeTrx = getTransactionInfo().getTime();
        if(timeTrx != null)
        {
            return timeTrx;
        }
        else
        {
            return timeRow;
        }
    }
}
