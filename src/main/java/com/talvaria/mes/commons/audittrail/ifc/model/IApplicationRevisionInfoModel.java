/*
 * Declares no methods; AbstractApplicationRevisionInfoModel implements it as a marker type.
 */
package com.talvaria.mes.commons.audittrail.ifc.model;

public interface IApplicationRevisionInfoModel {
}
