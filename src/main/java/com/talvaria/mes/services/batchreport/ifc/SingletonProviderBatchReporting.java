package com.talvaria.mes.services.batchreport.ifc;

import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

/**
 * Provider for batch reporting singletons.
 */
public class SingletonProviderBatchReporting {

    /**
     * @return the instance of the report manager
     */
    public static IMESReportManager getReportManager() {
        // Each call looks the singleton up in the ObjectFactory again, so nothing is cached in
        // this class.
        return ObjectFactory.getInstance().getSingletonInstance(IMESReportManager.class);
    }
}
