package com.talvaria.mes.services.recipe.impl.audittrail;

import com.talvaria.mes.commons.audittrail.ifc.helper.IObjectRevision;
import com.talvaria.mes.services.recipe.ifc.audittrail.IGHSStatementRevisionInfo;

/**
 * The revision interface for GHS Statement.
 */
public interface IGHSStatementRevision extends IObjectRevision, IGHSStatementRevisionInfo {
}
