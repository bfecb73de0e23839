/*
 * Response-returning counterpart of IRecipeBuildingBlockConverter, for building-block templates
 * with their compact S88 structures and MFC data.
 */
package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactMFCStructure;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactS88Structure;

import org.mesa.xml.b2MMLV0600.RecipeBuildingBlockType;
import org.mesa.xml.b2MMLV0600AllExtensions.MFCStructure;

public interface IRecipeBuildingBlockConverterPNuts extends
        IDataConverterPNuts {
    Response convert(IBuildingBlockTemplate s88BuildingBlockTemplate,
            ICompactS88Structure buildingBlockS88Structure);

    /**
     * This three-argument form adds the includeMFCDetails flag that the two-argument form lacks.
     */
    Response convert(IBuildingBlockTemplate s88BuildingBlockTemplate,
            ICompactS88Structure s88Structure, boolean includeMFCDetails);

    /**
     * The typed addMFCData and createMFCIdNumbers return void, yet both forms here return a
     * Response.
     */
    Response addMFCData(ICompactS88Structure s88Structure,
            RecipeBuildingBlockType processOrderS88Structure);

    Response createMFCIdNumbers(ICompactMFCStructure runtimeEngineMFC,
            MFCStructure b2mmlMFC);
}
