package com.talvaria.mes.services.recipe.impl.audittrail;

import com.talvaria.mes.commons.audittrail.ifc.helper.IObjectRevision;
import com.talvaria.mes.services.recipe.ifc.audittrail.IRSHintRevisionInfo;

/**
 * The revision interface for RSHint.
 */
public interface IRSHintRevision extends IObjectRevision, IRSHintRevisionInfo {
}
