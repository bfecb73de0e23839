package com.talvaria.mes.commons.audittrail.impl;

import com.talvaria.mes.commons.audittrail.ifc.IApplicationRevisionInfo;
import com.talvaria.mes.commons.audittrail.ifc.helper.IObjectRevision;

/**
 * DS Application revision interface.
 *
 */
public interface IApplicationRevision
    extends
        IObjectRevision, IApplicationRevisionInfo {

}
