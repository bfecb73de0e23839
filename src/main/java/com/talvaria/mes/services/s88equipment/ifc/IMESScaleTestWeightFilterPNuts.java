/*
 * PNuts counterpart of the scale test weight filter, with no members of its own.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedScaleTestWeightFilterPNuts;

public interface IMESScaleTestWeightFilterPNuts extends IMESGeneratedScaleTestWeightFilterPNuts {
}
