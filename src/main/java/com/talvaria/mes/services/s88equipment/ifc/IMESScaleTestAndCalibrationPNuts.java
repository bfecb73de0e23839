/*
 * Response-returning counterparts of the methods IMESScaleTestAndCalibration adds, covering the
 * test weight list, unsaved-change and emptiness checks, and display strings; addTestWeight and
 * clearTestWeights return a Response where the plain interface returns void.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedScaleTestAndCalibrationPNuts;

public interface IMESScaleTestAndCalibrationPNuts extends IMESGeneratedScaleTestAndCalibrationPNuts{

    Response hasUnsavedChanges();

    Response isEmpty();

    Response removeTestWeight(IMESScaleTestWeight testWeight);

    Response createTestWeight();

    Response toDisplayString();

    Response toUnlocalizedString();

    Response getTestWeights();

    Response addTestWeight(IMESScaleTestWeight testWeight);

    Response clearTestWeights();
}
