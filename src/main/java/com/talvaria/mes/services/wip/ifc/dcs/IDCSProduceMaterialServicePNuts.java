package com.talvaria.mes.services.wip.ifc.dcs;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.dcs.ifc.data.IDCSResponse;
import com.talvaria.mes.dcs.ifc.data.IProducedMaterialParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import java.util.Map;

/**
 * PNuts version for wrapper
 */
public interface IDCSProduceMaterialServicePNuts extends IMESServicePNuts {

    /**
     * Processes the produced material in execution service.
     *
     * @param sender
     *            the sender
     * @param parameter
     *            the parameter
     * @param otherInformations
     *            map with other informations needed to process the produce
     *            material task.
     *            <ul>
     *            <li>Key:"REIMPORT_OVERWRITE", Description:"Objectname of the
     *            control equipment which is responsible to reimport the DCS
     *            response data. The produced material controlvalues have to be
     *            overwritten with the data from the DCS response.
     *
     *            </ul>
     * @param controlRecipeKey
     *            the control recipe id
     * @param response
     *            the response
     */
    Response processProducedMaterial(String sender, IProducedMaterialParameter parameter, Map otherInformations, long controlRecipeKey,
            IDCSResponse response);

    /**
     * @deprecated Use {@link #processProducedMaterial(String, IProducedMaterialParameter, Map, long, IDCSResponse)}
     */
    Response processProducedMaterial(String sender, IProducedMaterialParameter parameter, Map otherInformations, IMESControlRecipe controlRecipe,
            IDCSResponse response);

}
