package com.talvaria.mes.clientfw.pec.ifc.cockpit;

/**
 * View interface for navigator.
 * 
 * 
 */
public interface INavigator {

}
