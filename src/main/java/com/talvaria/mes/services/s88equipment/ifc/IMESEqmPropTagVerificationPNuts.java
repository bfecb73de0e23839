/*
 * Adds no members to the generated PNuts tag verification contract.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEqmPropTagVerificationPNuts;

public interface IMESEqmPropTagVerificationPNuts extends IMESGeneratedEqmPropTagVerificationPNuts {

}
