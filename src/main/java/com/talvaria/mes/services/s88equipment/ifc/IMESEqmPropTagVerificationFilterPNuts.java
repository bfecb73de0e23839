/*
 * Adds no members to the generated PNuts tag verification filter contract.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEqmPropTagVerificationFilterPNuts;

public interface IMESEqmPropTagVerificationFilterPNuts extends IMESGeneratedEqmPropTagVerificationFilterPNuts {

}
