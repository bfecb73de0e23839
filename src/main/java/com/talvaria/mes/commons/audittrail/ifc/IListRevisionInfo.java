package com.talvaria.mes.commons.audittrail.ifc;

/**
 * Contains revision information of the List object.
 *
 */
public interface IListRevisionInfo extends IObjectRevisionInfo {
}
