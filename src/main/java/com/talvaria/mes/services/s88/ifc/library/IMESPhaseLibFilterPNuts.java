package com.talvaria.mes.services.s88.ifc.library;

import com.talvaria.mes.services.s88.ifc.library.generated.IMESGeneratedPhaseLibFilterPNuts;

/**
 * MESPhaseLibFilterPNuts
 *
 * Filter for retrieval of {@link IMESPhaseLib} objects by property nuts.
 */
public interface IMESPhaseLibFilterPNuts extends IMESGeneratedPhaseLibFilterPNuts {

}
