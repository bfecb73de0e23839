package com.talvaria.mes.commons.base.ifc.services;

/**
 * Defines a Service. A service provides services for a specific functional module of the MES.
 */
public interface IMESService {
}
