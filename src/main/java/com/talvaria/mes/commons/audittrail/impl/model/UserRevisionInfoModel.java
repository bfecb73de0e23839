/*
 * Concrete subclass of the abstract user revision info model, adding no members.
 */
package com.talvaria.mes.commons.audittrail.impl.model;

import com.talvaria.mes.commons.audittrail.ifc.model.AbstractUserRevisionInfoModel;

public class UserRevisionInfoModel extends AbstractUserRevisionInfoModel
{

}
