/*
 * Adds no members to the generated tag verification filter contract.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEqmPropTagVerificationFilter;

public interface IMESEqmPropTagVerificationFilter extends IMESGeneratedEqmPropTagVerificationFilter {

}
