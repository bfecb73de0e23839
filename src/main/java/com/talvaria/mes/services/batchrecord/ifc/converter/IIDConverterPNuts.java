package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;

/**
 * Interface for ID data converter.
 */
public interface IIDConverterPNuts extends IDataConverterPNuts {

    /**
     * Converts given inputs to an PersonIDType.
     *
     * @param erRecord Exception record
     * @return PersonIDType MESA converted ID
     */
    public Response convertToPersonID(IMESExceptionRecord erRecord);

    /**
     * Converts given inputs to an BatchIDType.
     *
     * @param batch Batch object
     * @return BatchIDType MESA converted ID
     */
    public Response convertToBatchID(Batch batch);

    /**
     * Converts given inputs to an BatchIDType.
     *
     * @param controlRecipe Control recipe
     * @return BatchIDType MESA converted ID
     */
    public Response convertToBatchID(IMESControlRecipe controlRecipe);

    /**
     * Converts given inputs to an IDType.
     *
     * @param keyedObj Keyed Container object
     * @return IDType MESA converted ID
     */
    public Response convert(Keyed keyedObj);

    /**
     * Converts given inputs to an IDType.
     *
     * @param obj Keyed object
     * @return IDType MESA converted ID
     */
    public Response convert(IMESATObject obj);

    /**
     * Converts given inputs to an IDType.
     *
     * @param buildingBlock Recipe entity
     * @return IDType MESA converted ID
     */
    public Response convert(IRecipeEntity buildingBlock);

    /**
     * Converts given inputs to an IDType.
     *
     * @param buildingBlockTemplate Building block template
     * @return IDType MESA converted ID
     */
    public Response convert(IBuildingBlockTemplate buildingBlockTemplate);

    /**
     * Converts given inputs to an IDType.
     *
     * @param id ID as string
     * @return IDType MESA converted ID
     */
    public Response convert(String id);

    /**
     * Converts given inputs to an IDType.
     *
     * @param id ID
     * @return IDType MESA converted ID
     */
    public Response convert(long id);

    /**
     * Converts given inputs to an IDType.
     *
     * @param bom BOM
     * @return IDType MESA converted ID
     */
    public Response convertESERPBomHeader(ATRow bom);

    /**
     * Converts given inputs to an IDType.
     *
     * @param bom BOM
     * @param includeGroupName Include group name or not
     * @return IDType MESA converted ID
     */
    public Response convertESERPBomHeader(ATRow bom, boolean includeGroupName);

    /**
     * Converts given inputs to an PersonIDType.
     *
     * @param model Exception comment model
     * @return PersonIDType MESA converted ID
     */
    public Response convertToPersonID(IMESExceptionComment model);

    /**
     * Converts given inputs to an ProductIDType.
     *
     * @param mat Material
     * @return ProductIDType MESA converted ID
     */
    public Response convertToProductID(Part mat);

    /**
     * Converts given inputs to an ProductSegmentIDType.
     *
     * @param uproc Unit procedure
     * @return ProductSegmentIDType MESA converted ID
     */
    public Response convertToProductSegmentID(final IMESUnitProcedure uproc);
}
