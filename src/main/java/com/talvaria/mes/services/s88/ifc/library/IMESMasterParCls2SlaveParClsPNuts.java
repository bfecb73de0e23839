package com.talvaria.mes.services.s88.ifc.library;

import com.talvaria.mes.services.s88.ifc.library.generated.IMESGeneratedMasterParCls2SlaveParClsPNuts;

/**
 * Retrieves property nuts for an instance of master parameter class - slave parameter class relation. For available properties and associations
 * see MES Object Model.
 *
 */
public interface IMESMasterParCls2SlaveParClsPNuts extends IMESGeneratedMasterParCls2SlaveParClsPNuts {

}
