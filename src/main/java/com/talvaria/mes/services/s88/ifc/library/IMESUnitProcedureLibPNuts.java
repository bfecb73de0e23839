package com.talvaria.mes.services.s88.ifc.library;

import com.talvaria.mes.services.s88.ifc.library.generated.IMESGeneratedUnitProcedureLibPNuts;

/**
 * MESUnitProcedureLibPNuts
 *
 * Retrieves property nuts for an instance of {@link IMESUnitProcedureLib}.
 */
public interface IMESUnitProcedureLibPNuts extends IMESGeneratedUnitProcedureLibPNuts {

}
