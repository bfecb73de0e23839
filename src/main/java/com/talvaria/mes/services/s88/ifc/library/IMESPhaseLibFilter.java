package com.talvaria.mes.services.s88.ifc.library;

import com.talvaria.mes.services.s88.ifc.library.generated.IMESGeneratedPhaseLibFilter;

/**
 * MESPhaseLibFilter
 *
 * Filter for retrieval of {@link IMESPhaseLib} objects by property nuts.
 */
public interface IMESPhaseLibFilter extends IMESGeneratedPhaseLibFilter, ILibraryEntityFilter {

}
