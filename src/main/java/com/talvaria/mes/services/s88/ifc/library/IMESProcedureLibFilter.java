package com.talvaria.mes.services.s88.ifc.library;

import com.talvaria.mes.services.s88.ifc.library.generated.IMESGeneratedProcedureLibFilter;

/**
 * MESProcedureLibFilter
 *
 * Filter for retrieval of {@link IMESProcedureLib} objects by property nuts.
 */
public interface IMESProcedureLibFilter extends IMESGeneratedProcedureLibFilter, ILibraryEntityFilter {

}
