package com.talvaria.mes.commons.base.ifc.services;

/**
 * This is a marker interface: all service interface which are to be exposed to PNuts directly
 * must implement this one.
 */
public interface IMESServicePNuts extends IMESService {
}
