/*
 * Makes the generated equipment-to-work-center type an IMESObject and adds a getter that returns
 * the work center typed as IMESWorkCenter.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedS88Equ2WorkCenter;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenter;

public interface IMESS88Equ2WorkCenter extends IMESGeneratedS88Equ2WorkCenter, IMESObject{

	public IMESWorkCenter getMESWorkCenter();

}
