package com.talvaria.mes.services.s88.ifc.library;

import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.services.s88.ifc.library.generated.IMESGeneratedMasterParCls2SlaveParCls;

/**
 * Represents an instance of a master parameter class - slave parameter class relation. For available properties and associations see MES
 * Object Model.
 */
public interface IMESMasterParCls2SlaveParCls extends IMESGeneratedMasterParCls2SlaveParCls, IMESObject {

}
