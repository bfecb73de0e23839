/*
 * Exposes the generated PNuts expiry change error filter interface unchanged, adding no members.
 */
package com.talvaria.mes.services.s88.ifc.execution.equipment;

import com.talvaria.mes.services.s88.ifc.execution.equipment.generated.IMESGeneratedEqmExpiryChangeErrorFilterPNuts;

public interface IMESEqmExpiryChangeErrorFilterPNuts extends IMESGeneratedEqmExpiryChangeErrorFilterPNuts {
}
