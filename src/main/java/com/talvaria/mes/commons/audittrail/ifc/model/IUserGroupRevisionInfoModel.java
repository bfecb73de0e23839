/*
 * Declares no methods; AbstractUserGroupRevisionInfoModel implements it as a marker type.
 */
package com.talvaria.mes.commons.audittrail.ifc.model;

public interface IUserGroupRevisionInfoModel {
}
