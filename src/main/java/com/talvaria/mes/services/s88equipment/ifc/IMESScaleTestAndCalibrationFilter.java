/*
 * Declares no members beyond the generated scale test-and-calibration filter it extends.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedScaleTestAndCalibrationFilter;

public interface IMESScaleTestAndCalibrationFilter extends IMESGeneratedScaleTestAndCalibrationFilter {
}
