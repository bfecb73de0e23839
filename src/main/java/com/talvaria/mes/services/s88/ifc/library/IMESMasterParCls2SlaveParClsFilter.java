package com.talvaria.mes.services.s88.ifc.library;

import com.talvaria.mes.services.s88.ifc.library.generated.IMESGeneratedMasterParCls2SlaveParClsFilter;

/**
 * Filters master parameter class - slave parameter class relations.
 */
public interface IMESMasterParCls2SlaveParClsFilter extends IMESGeneratedMasterParCls2SlaveParClsFilter {

}
