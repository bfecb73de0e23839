/*
 * Adds no members, so filtering comes entirely from the generated equipment-to-work-center filter.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedS88Equ2WorkCenterFilter;

public interface IMESS88Equ2WorkCenterFilter extends IMESGeneratedS88Equ2WorkCenterFilter{
}
