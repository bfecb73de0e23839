package com.talvaria.mes.services.s88.ifc.library;

import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.services.s88.ifc.library.generated.IMESGeneratedBuildingBlock2DynParCls;

/**
 * Model interface for BuildingBlock2DynParCls
 */
public interface IMESBuildingBlock2DynParCls extends IMESGeneratedBuildingBlock2DynParCls, IMESDynamicParameterConfigClass, IMESObject {
}
