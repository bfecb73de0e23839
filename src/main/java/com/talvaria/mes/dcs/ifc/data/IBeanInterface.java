/*
 * Empty marker interface with no methods, extended by many of these data interfaces.
 */
package com.talvaria.mes.dcs.ifc.data;

public interface IBeanInterface {
}
