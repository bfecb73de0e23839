package com.talvaria.mes.services.wip.ifc.dcs;

import com.talvaria.mes.commons.base.ifc.exceptions.MESUnlocalizedException;
import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.dcs.ifc.data.IDCSResponse;
import com.talvaria.mes.dcs.ifc.data.IExtendedProducedMaterialResult;
import com.talvaria.mes.dcs.ifc.data.IProducedMaterialParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import java.util.Map;

/**
 * Encapsulation over the S88 component to realize the actual haul operation.
 */
public interface IDCSProduceMaterialService extends IMESService {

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
     * @param controlRecipe
     *            the control recipe
     * @param response
     *            the response
     *
     * @throws MESUnlocalizedException
     *             MES exception
     *
     * @deprecated Use {@link #processProducedMaterial(String, IProducedMaterialParameter, Map, long, IDCSResponse)}
     */
    @Deprecated
    default void processProducedMaterial(String sender, IProducedMaterialParameter parameter, Map<String, Object> otherInformations,
            IMESControlRecipe controlRecipe, IDCSResponse<IExtendedProducedMaterialResult> response)
            throws MESUnlocalizedException {

        // Only the key-based overload has to be implemented; this default reads the key and
        // delegates to it, so overriding this one as well would bypass that overload. A null
        // controlRecipe fails here with a NullPointerException before any processing. Processing
        // for both the deprecated and the current signature ends up in one place. Callers holding
        // only an IMESControlRecipe keep working unchanged, but new code should pass the key
        // directly.
        processProducedMaterial(sender, parameter, otherInformations, controlRecipe.getKey(), response);
    }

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
     *             </ul>
     * @param controlRecipeKey
     *            the control recipe id
     * @param response
     *            the response
     *
     * @throws MESUnlocalizedException
     *             MES exception
     */
    void processProducedMaterial(String sender, IProducedMaterialParameter parameter, Map<String, Object> otherInformations, long controlRecipeKey,
            IDCSResponse<IExtendedProducedMaterialResult> response)
            throws MESUnlocalizedException;

}
