package com.talvaria.mes.services.s88.ifc.library;

import com.talvaria.mes.services.s88.ifc.library.generated.IMESGeneratedBuildingBlock2ParamClass;

/**
 <h3>MESBuildingBlock2ParamClass</h3>
 <div>
 Interface for a particular building block / parameter class relation
 object.
 </div>
 */
public interface IMESBuildingBlock2ParamClass extends IMESGeneratedBuildingBlock2ParamClass {

}
