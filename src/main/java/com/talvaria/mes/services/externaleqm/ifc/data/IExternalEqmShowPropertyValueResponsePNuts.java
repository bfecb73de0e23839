/*
 * Adds nothing to IExternalEqmResponsePNuts, for the property value reply.
 */
package com.talvaria.mes.services.externaleqm.ifc.data;

public interface IExternalEqmShowPropertyValueResponsePNuts extends IExternalEqmResponsePNuts {

}
