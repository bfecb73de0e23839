/*
 * Device object combining the generated device contract with the IMESObject marker.
 */
package com.talvaria.mes.commons.base.ifc.objects;

import com.talvaria.mes.commons.base.ifc.objects.generated.IMESGeneratedDevice;

public interface IMESDevice extends IMESGeneratedDevice, IMESObject
{

}
