/*
 * Declares no members beyond the generated scale test weight filter it extends.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedScaleTestWeightFilter;

public interface IMESScaleTestWeightFilter extends IMESGeneratedScaleTestWeightFilter {
}
