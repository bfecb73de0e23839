/*
 * Response-returning form of creation-time ordering for the AT object filter.
 */
package com.talvaria.mes.commons.base.ifc.objects;

import com.datasweep.compatibility.client.Response;

public interface IMESATObjectFilterWithCreationTimeSortingPNuts extends IMESATObjectFilterPNuts
{
   Response addOrderByCreationTime(short direction);
}
