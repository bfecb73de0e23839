/*
 * PNuts counterpart of the test-and-calibration filter, declaring no members of its own.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedScaleTestAndCalibrationFilterPNuts;

public interface IMESScaleTestAndCalibrationFilterPNuts extends IMESGeneratedScaleTestAndCalibrationFilterPNuts {}
