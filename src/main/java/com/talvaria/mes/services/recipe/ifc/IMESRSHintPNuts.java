/*
 * Redeclares the generated RS hint identifier getter so that it returns a Response instead of a
 * String.
 */
package com.talvaria.mes.services.recipe.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedRSHintPNuts;

public interface IMESRSHintPNuts
    extends
    IMESGeneratedRSHintPNuts {
    @Override
    Response getIdentifier();
}
