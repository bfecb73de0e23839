package com.talvaria.mes.services.s88.ifc.library;

import com.talvaria.mes.services.s88.ifc.library.generated.IMESGeneratedProcedureLibFilterPNuts;

/**
 * MESProcedureLibFilterPNuts
 *
 * Filter for retrieval of {@link IMESProcedureLib} objects by property nuts.
 */
public interface IMESProcedureLibFilterPNuts extends IMESGeneratedProcedureLibFilterPNuts {

}
