package com.talvaria.mes.commons.audittrail.impl;

import com.talvaria.mes.commons.audittrail.ifc.IListRevisionInfo;
import com.talvaria.mes.commons.audittrail.ifc.helper.IObjectRevision;

/**
 * List revision interface.
 *
 */
public interface IListRevision extends IObjectRevision, IListRevisionInfo {

}
