package com.talvaria.mes.services.s88.ifc.library;

import com.talvaria.mes.services.s88.ifc.library.generated.IMESGeneratedBuildingBlock2ParamClassPNuts;

/**
 * MESBuildingBlock2ParamClassPNuts
 *
 * Retrieves property nuts for an instance of
 * {@link IMESBuildingBlock2ParamClass} .
 */
public interface IMESBuildingBlock2ParamClassPNuts extends IMESGeneratedBuildingBlock2ParamClassPNuts {
}
