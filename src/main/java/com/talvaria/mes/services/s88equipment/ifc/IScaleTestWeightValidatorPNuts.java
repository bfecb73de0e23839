/*
 * Exposes the test weight validator's single check with a Response result in place of the error
 * string list.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

public interface IScaleTestWeightValidatorPNuts extends IMESServicePNuts {

  Response validateScaleTestWeight(IScaleTestWeight scaleTestWeight);

}
