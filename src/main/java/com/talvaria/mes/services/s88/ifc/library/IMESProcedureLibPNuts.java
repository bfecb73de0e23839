package com.talvaria.mes.services.s88.ifc.library;

import com.talvaria.mes.services.s88.ifc.library.generated.IMESGeneratedProcedureLibPNuts;

/**
 * MESProcedureLibPNuts
 *
 * Retrieves property nuts for an instance of {@link IMESProcedureLib} .
 */
public interface IMESProcedureLibPNuts extends IMESGeneratedProcedureLibPNuts {
}
