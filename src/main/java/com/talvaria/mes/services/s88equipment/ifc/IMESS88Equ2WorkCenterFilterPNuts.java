/*
 * Adds no members, so every operation comes from the generated equipment-to-work-center filter
 * PNuts type.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedS88Equ2WorkCenterFilterPNuts;

public interface IMESS88Equ2WorkCenterFilterPNuts extends IMESGeneratedS88Equ2WorkCenterFilterPNuts{

}
