package com.talvaria.mes.apps.commonmasterdata.impl.datahandler;

import com.talvaria.mes.clientfw.pmc.ifc.datahandler.BasicDataHandler;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * This class implements the data adapter "RetrieveWorkcenters" configured for
 * Workcenter loading.
 * 
 */
public class RetrieveWorkcenters extends BasicDataHandler {

    /**
     * Unfiltered: returns every work center whatever the parent node holds.
     */
    public Object executeHandler() {
        return PCContext.getFunctions().getAllWorkCenters();
    }
}
