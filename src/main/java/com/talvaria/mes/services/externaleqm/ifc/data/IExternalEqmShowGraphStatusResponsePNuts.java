/*
 * Adds nothing to IExternalEqmResponsePNuts, for the graph status reply.
 */
package com.talvaria.mes.services.externaleqm.ifc.data;

public interface IExternalEqmShowGraphStatusResponsePNuts extends IExternalEqmResponsePNuts {

}
