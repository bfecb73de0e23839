/*
 * Concrete subclass of the abstract access privilege revision info model, adding no members.
 */
package com.talvaria.mes.commons.audittrail.impl.model;

import com.talvaria.mes.commons.audittrail.ifc.model.AbstractAccessPrivilegeRevisionInfoModel;

public class AccessPrivilegeRevisionInfoModel extends AbstractAccessPrivilegeRevisionInfoModel
{

}
