package com.talvaria.mes.services.s88.ifc.library;

import com.talvaria.mes.services.s88.ifc.library.generated.IMESGeneratedMasterParCls2SlaveParClsFilterPNuts;

/**
 * Filters master parameter class - slave parameter class relations by property nuts. For available properties and associations see MES Object
 * Model.
 *
 */
public interface IMESMasterParCls2SlaveParClsFilterPNuts extends IMESGeneratedMasterParCls2SlaveParClsFilterPNuts {

}
