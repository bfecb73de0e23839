/*
 * Adds nothing to IExternalEqmResponsePNuts, for the Void-result bind acknowledgement.
 */
package com.talvaria.mes.services.externaleqm.ifc.data;

public interface IExternalEqmAcknowledgeBindResponsePNuts extends IExternalEqmResponsePNuts {

}
