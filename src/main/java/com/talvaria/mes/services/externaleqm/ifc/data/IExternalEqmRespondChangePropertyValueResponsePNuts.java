/*
 * Adds nothing to IExternalEqmResponsePNuts, for the change-value reply.
 */
package com.talvaria.mes.services.externaleqm.ifc.data;

public interface IExternalEqmRespondChangePropertyValueResponsePNuts extends IExternalEqmResponsePNuts {

}
