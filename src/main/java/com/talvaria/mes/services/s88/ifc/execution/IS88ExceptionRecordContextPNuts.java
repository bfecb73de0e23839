/*
 * Script-facing exception record context, in which the process order item getter and the
 * has-records flag each return a Response.
 */
package com.talvaria.mes.services.s88.ifc.execution;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

public interface IS88ExceptionRecordContextPNuts extends IMESATObjectPNuts
    {
    Response getProcessOrderItem();

    Response markHasExceptionRecords();
    }
