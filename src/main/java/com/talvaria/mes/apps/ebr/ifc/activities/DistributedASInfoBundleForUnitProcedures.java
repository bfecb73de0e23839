package com.talvaria.mes.apps.ebr.ifc.activities;

import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

/**
 * Bundle of distributed activity set information for
 * {@link com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure rt unit procedures}.
 */
class DistributedASInfoBundleForUnitProcedures extends
  DistributedASInfoBundle<IMESRtUnitProcedure, DistributedASInfoForUnitProcedure> {

}
