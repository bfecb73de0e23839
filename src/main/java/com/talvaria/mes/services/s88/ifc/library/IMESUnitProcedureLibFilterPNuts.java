package com.talvaria.mes.services.s88.ifc.library;

import com.talvaria.mes.services.s88.ifc.library.generated.IMESGeneratedUnitProcedureLibFilterPNuts;

/**
 * MESUnitProcedureLibFilterPNuts
 *
 * Filter for retrieval of {@link IMESUnitProcedureLib} objects by
 * property nuts.
 */
public interface IMESUnitProcedureLibFilterPNuts extends IMESGeneratedUnitProcedureLibFilterPNuts {

}
