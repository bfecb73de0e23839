package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IKeyedFastBeanModel;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.services.order.ifc.IMESOrderDefChangeHistory;
import com.talvaria.mes.services.s88.ifc.model.ExceptionCommentFastBeanModel;
import com.talvaria.mes.services.s88.ifc.model.ExceptionRecordFastBeanModel;
import com.talvaria.mes.services.s88.ifc.model.IESignatureFastBeanModel;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;

/**
 * Interface for identifier data converter.
 */
@SuppressWarnings("deprecation")
public interface IIdentifierConverterPNuts extends IDataConverterPNuts {

    /**
     * Converts given inputs to a collection of NameType merged together in one.
     *
     * @param orderDefChangeHistory IMESOrderDefChangeHistory instance
     * @return Collection&lt;NameType&gt; MESA converted NameType, collected form IMESOrderDefChangeHistory information
     */
    public Response convertToName(IMESOrderDefChangeHistory orderDefChangeHistory);

    /**
     * Converts given inputs to a collection of NameType merged together in one.
     *
     * @param comFastBeanModel ExceptionCommentFastBeanModel instance
     * @return Collection&lt;NameType&gt; MESA converted NameType, collected form ExceptionCommentFastBeanModel
     *         information
     */
    public Response convertToName(ExceptionCommentFastBeanModel comFastBeanModel);

    /**
     * Converts given inputs to an NameType.
     *
     * @param erRecord Exception record fast bean model
     * @return NameType MESA converted NameType
     */
    public Response convertToName(ExceptionRecordFastBeanModel erRecord);

    /**
     * Converts given inputs to an NameType.
     *
     * @param eSig eSignature
     * @return NameType MESA converted NameType
     */
    public Response convertToName(IESignatureFastBeanModel eSig);

    /**
     * Converts given inputs to an PersonIDType.
     *
     * @param err Exception record fast bean model
     * @return PersonIDType MESA converted ID
     */
    public Response convertToPersonID(ExceptionRecordFastBeanModel err);
    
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
     * Converts given inputs to an IdentifierType.
     *
     * @param keyedObj Keyed Container object
     * @return IDType MESA converted ID
     */
    public Response convert(Keyed keyedObj);

    /**
     * Converts given inputs to an IdentifierType.
     *
     * @param obj Keyed fast bean model
     * @return IDType MESA converted ID
     */
    public Response convert(IKeyedFastBeanModel obj);

    /**
     * Converts given inputs to an IdentifierType.
     *
     * @param obj Keyed object
     * @return IDType MESA converted ID
     */
    public Response convert(IMESATObject obj);

    /**
     * Converts given inputs to an IdentifierType.
     *
     * @param id ID as string
     * @return IDType MESA converted ID
     */
    public Response convert(String id);

    /**
     * Converts given inputs to an IdentifierType.
     *
     * @param eSig ESignature
     * @return IdentifierType MESA converted ID
     */
    public Response convertESig(IESignatureFastBeanModel eSig);

    /**
     * Converts given inputs to an IdentifierType.
     *
     * @param eSig ESignature
     * @return IdentifierType MESA converted ID
     */
    public Response convertESigFirstSigner(IESignatureFastBeanModel eSig);

    /**
     * Converts given inputs to an IdentifierType.
     *
     * @param eSig ESignature
     * @return IdentifierType MESA converted ID
     */
    public Response convertESigSecondSigner(IESignatureFastBeanModel eSig);

    /**
     * Converts given inputs to an PersonIDType.
     *
     * @param model Exception comment model
     * @return PersonIDType MESA converted ID
     */
    public Response convertToPersonID(ExceptionCommentFastBeanModel model);

    /**
     * Converts given inputs to an ProductIDType.
     *
     * @param mat Material object instance
     * @return ProductIDType MESA converted ID
     */
    public Response convertToProductID(Part mat);

    /**
     * Converts given inputs to an ProductSegmentIDType.
     *
     * @param uproc UnitProcedure instance
     * @return ProductSegmentIDType MESA converted ID
     */
    public Response convertToProductSegmentID(final IMESUnitProcedure uproc);
}
