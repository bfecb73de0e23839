/*
 * Adds nothing to IExternalEqmResponsePNuts, for the Void-result release acknowledgement.
 */
package com.talvaria.mes.services.externaleqm.ifc.data;

public interface IExternalEqmAcknowledgeReleaseResponsePNuts extends IExternalEqmResponsePNuts {

}
