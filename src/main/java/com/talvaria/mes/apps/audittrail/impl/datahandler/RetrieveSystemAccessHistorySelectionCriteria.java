package com.talvaria.mes.apps.audittrail.impl.datahandler;

import com.talvaria.mes.apps.audittrail.impl.model.ObjectAuditTrailForSystemAccess;
import com.talvaria.mes.clientfw.pmc.ifc.datahandler.BasicDataHandler;

/**
 * Returns new, empty selection criteria for the system access history.
 */
public class RetrieveSystemAccessHistorySelectionCriteria extends BasicDataHandler {

    /**
     * {@inheritDoc}
     */
    public Object executeHandler() {
        // A new instance on each call, so no criteria carry over between searches.
        return new ObjectAuditTrailForSystemAccess();
    }

}
