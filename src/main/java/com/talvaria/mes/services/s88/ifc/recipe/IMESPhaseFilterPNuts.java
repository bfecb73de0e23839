/*
 * Reuses the generated phase PNuts filter contract, adding no methods.
 */
package com.talvaria.mes.services.s88.ifc.recipe;

import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedPhaseFilterPNuts;

public interface IMESPhaseFilterPNuts extends IMESGeneratedPhaseFilterPNuts {

}
