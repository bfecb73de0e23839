package com.talvaria.mes.services.s88.ifc.library;

import com.talvaria.mes.services.s88.ifc.library.generated.IMESGeneratedBuildingBlock2DynParClsPNuts;

/**
 * MESBuildingBlock2DynParClsPNuts
 *
 * Retrieves property nuts for an instance of {@link IMESBuildingBlock2DynParCls}.
 */
public interface IMESBuildingBlock2DynParClsPNuts extends IMESGeneratedBuildingBlock2DynParClsPNuts {

}
