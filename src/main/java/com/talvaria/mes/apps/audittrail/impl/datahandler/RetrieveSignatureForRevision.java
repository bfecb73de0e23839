package com.talvaria.mes.apps.audittrail.impl.datahandler;

import com.talvaria.mes.clientfw.pmc.ifc.datahandler.BasicDataHandler;
import com.talvaria.mes.commons.audittrail.ifc.helper.ObjectRevisionInfoModel;

/**
 * Returns the signatures of the revision held by the parent node.
 */
public class RetrieveSignatureForRevision extends BasicDataHandler {

    /**
     * {@inheritDoc}
     */
    @Override
    public Object executeHandler() {
        // The parent node's data must be an ObjectRevisionInfoModel, otherwise the cast throws
        // ClassCastException.
        Object data = getDataNode().getParent().getData();
        return ((ObjectRevisionInfoModel) data).getSignatures();
    }

}
