/*
 * Exposes the generated expiry change error filter interface unchanged, adding no members of its
 * own.
 */
package com.talvaria.mes.services.s88.ifc.execution.equipment;

import com.talvaria.mes.services.s88.ifc.execution.equipment.generated.IMESGeneratedEqmExpiryChangeErrorFilter;

public interface IMESEqmExpiryChangeErrorFilter extends IMESGeneratedEqmExpiryChangeErrorFilter {
}
