/*
 * Response-style device contract that adds nothing beyond the generated device interface.
 */
package com.talvaria.mes.commons.base.ifc.objects;

import com.talvaria.mes.commons.base.ifc.objects.generated.IMESGeneratedDevicePNuts;

public interface IMESDevicePNuts extends IMESGeneratedDevicePNuts
{

}
