/*
 * Response-returning counterparts of the five methods IMESScaleTestWeight adds, with isEquivalent
 * still taking a plain IScaleTestWeight.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedScaleTestWeightPNuts;

public interface IMESScaleTestWeightPNuts extends IMESGeneratedScaleTestWeightPNuts {

    Response hasUnsavedChanges();

    Response isEquivalent(IScaleTestWeight other);

    Response toDisplayString();

    Response toExtendedDisplayString();

    Response toExtendedUnlocalizedDisplayString();
}
