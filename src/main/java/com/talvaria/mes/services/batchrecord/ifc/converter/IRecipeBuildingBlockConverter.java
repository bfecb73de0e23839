package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactMFCStructure;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactS88Structure;

import org.mesa.xml.b2MMLV0600.RecipeBuildingBlockType;
import org.mesa.xml.b2MMLV0600AllExtensions.MFCStructure;

public interface IRecipeBuildingBlockConverter extends IDataConverter {
    /**
     * Two-argument form; the three-argument overload adds the includeMFCDetails flag.
     */
    RecipeBuildingBlockType convert(
            final IBuildingBlockTemplate s88BuildingBlockTemplate,
            final ICompactS88Structure buildingBlockS88Structure);

    /**
     * Same inputs as the two-argument form, plus includeMFCDetails.
     */
    RecipeBuildingBlockType convert(
            final IBuildingBlockTemplate s88BuildingBlockTemplate,
            final ICompactS88Structure s88Structure,
            final boolean includeMFCDetails);

    /**
     * Returns nothing, so its whole effect is on the passed processOrderS88Structure, filled from
     * s88Structure.
     */
    void addMFCData(final ICompactS88Structure s88Structure,
            RecipeBuildingBlockType processOrderS88Structure);

    /**
     * Add the runtime engine's MFC data structure's ID numbers to this
     * B2MML MFCStructure object.
     *
     * @param runtimeEngineMFC
     *            MFC data from the Runtime DB.
     * @param b2mmlMFC
     *            MFC data for Batch Record.
     */
    void createMFCIdNumbers(ICompactMFCStructure runtimeEngineMFC,
            MFCStructure b2mmlMFC);
}
