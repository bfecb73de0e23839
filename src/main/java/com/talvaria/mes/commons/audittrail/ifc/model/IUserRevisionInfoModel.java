/*
 * Declares no methods; AbstractUserRevisionInfoModel implements it as a marker type.
 */
package com.talvaria.mes.commons.audittrail.ifc.model;

public interface IUserRevisionInfoModel {
}
