/*
 * Concrete subclass of the abstract user group revision info model, adding no members.
 */
package com.talvaria.mes.commons.audittrail.impl.model;

import com.talvaria.mes.commons.audittrail.ifc.model.AbstractUserGroupRevisionInfoModel;

public class UserGroupRevisionInfoModel extends AbstractUserGroupRevisionInfoModel
{

}
