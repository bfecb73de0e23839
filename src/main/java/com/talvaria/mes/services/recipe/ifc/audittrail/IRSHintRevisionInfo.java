package com.talvaria.mes.services.recipe.ifc.audittrail;

import com.talvaria.mes.commons.audittrail.ifc.IObjectRevisionInfo;

/**
 * EqSoNo revision object for RC RS hint objects.
 */
public interface IRSHintRevisionInfo extends IObjectRevisionInfo {

}
