/*
 * Response-returning form of completion-time ordering for the AT object filter.
 */
package com.talvaria.mes.commons.base.ifc.objects;

import com.datasweep.compatibility.client.Response;

public interface IMESATObjectFilterWithCompletionTimeSortingPNuts extends IMESATObjectFilterPNuts
{
   Response addOrderByCompletionTime(short direction);
}
