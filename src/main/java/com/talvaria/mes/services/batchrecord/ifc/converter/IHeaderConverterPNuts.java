package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.IVPVersionObject;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import org.mesa.xml.b2MMLV0600.HeaderType;

/**
 * Interface for header data converter.
 */
public interface IHeaderConverterPNuts extends IDataConverterPNuts {

    /**
     * Converts given inputs to a HeaderType.
     *
     * @param controlRecipe Control recipe
     * @return HeaderType MESA converted HeaderType
     */
    public Response convert(IMESControlRecipe controlRecipe);

    /**
     * Converts given inputs to a HeaderType.
     *
     * @param controlRecipe Control recipe
     * @return HeaderType MESA converted HeaderType
     */
    public Response convert(ControlRecipe controlRecipe);

    /**
     * Converts given inputs to a HeaderType.
     *
     * @param masterRecipe Master recipe
     * @return HeaderType MESA converted HeaderType
     */
    public Response convert(MasterRecipe masterRecipe);

    /**
     * Converts given inputs to a HeaderType.
     *
     * @param buildingBlockTemplate Building Block Template
     * @return HeaderType MESA converted HeaderType
     */
    public Response convert(IBuildingBlockTemplate buildingBlockTemplate);
    
    /**
     * Converts given inputs to a HeaderType.
     *
     * @param material Material object
     * @return HeaderType MESA converted HeaderType
     */
    public Response convert(Part material);

    /**
     * Augments given HeaderType with additional information from the given version object.
     *
     * @param versionedObj Versioned object
     * @param header Header type object instance
     */
    public Response convertVersionInfo(final IVPVersionObject versionedObj, HeaderType header);

    /**
     * Augments given HeaderType with batch size information from the given master recipe.
     *
     * @param masterRecipe Master recipe
     * @param header Header type object instance
     */
    public Response convertBatchSize(final MasterRecipe masterRecipe, HeaderType header);
}
