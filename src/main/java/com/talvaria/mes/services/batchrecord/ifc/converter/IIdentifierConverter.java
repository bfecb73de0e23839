package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IKeyedFastBeanModel;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.services.order.ifc.IMESOrderDefChangeHistory;
import com.talvaria.mes.services.s88.ifc.model.ExceptionCommentFastBeanModel;
import com.talvaria.mes.services.s88.ifc.model.ExceptionRecordFastBeanModel;
import com.talvaria.mes.services.s88.ifc.model.IESignatureFastBeanModel;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;

import java.util.Collection;

import org.mesa.xml.b2MMLV0600.BatchIDType;
import org.mesa.xml.b2MMLV0600.IdentifierType;
import org.mesa.xml.b2MMLV0600.NameType;
import org.mesa.xml.b2MMLV0600.PersonIDType;
import org.mesa.xml.b2MMLV0600.ProductIDType;
import org.mesa.xml.b2MMLV0600.ProductSegmentIDType;

/**
 * Interface for identifier data converter.
 */
@SuppressWarnings("deprecation")
public interface IIdentifierConverter extends IDataConverter {

    /**
     * Interface fields are implicitly public, static and final. The two prefixes differ only in
     * their leading digit, so prepending them to the same entry ID "42" gives the distinct values
     * "1.42" and "2.42".
     */
    String ENTRY_ID_FIRST_SIGNER_PREFIX = "1.";
    String ENTRY_ID_SECOND_SIGNER_PREFIX = "2.";

	/**
	 * Converts given inputs to an IdentifierType.
	 *
	 * @param id ID
	 * @return IDType MESA converted ID
	 */
	public IdentifierType convert(String id);

	/**
	 * Converts given inputs to an IdentifierType.
	 *
	 * @param obj Keyed object
	 * @return IDType MESA converted ID
	 */
	public IdentifierType convert(IKeyedFastBeanModel obj);

	/**
	 * Converts given inputs to an IdentifierType.
	 *
	 * @param eSig ESignature
	 * @return IdentifierType MESA converted ID
	 */
	public IdentifierType convertESig(IESignatureFastBeanModel eSig);

    /**
     * Converts given inputs to an IdentifierType.
     *
     * @param eSig ESignature
     * @return IdentifierType MESA converted ID
     */
    public IdentifierType convertESigFirstSigner(IESignatureFastBeanModel eSig);

    /**
     * Converts given inputs to an IdentifierType.
     *
     * @param eSig ESignature
     * @return IdentifierType MESA converted ID
     */
    public IdentifierType convertESigSecondSigner(IESignatureFastBeanModel eSig);

	/**
	 * Converts given inputs to an IdentifierType.
	 *
	 * @param keyedObj Keyed Container object
	 * @return IDType MESA converted ID
	 */
	public IdentifierType convert(Keyed keyedObj);

	/**
	 * Converts given inputs to an IdentifierType.
	 *
	 * @param obj Keyed object
	 * @return IDType MESA converted ID
	 */
	public IdentifierType convert(IMESATObject obj);

	/**
	 * Converts given inputs to an ProductIDType.
	 *
	 * @param mat Material object instance
	 * @return ProductIDType MESA converted ID
	 */
	public ProductIDType convertToProductID(Part mat);

	/**
	 * Converts given inputs to an BatchIDType.
	 *
	 * @param controlRecipe Control recipe
	 * @return BatchIDType MESA converted ID
	 */
	public BatchIDType convertToBatchID(IMESControlRecipe controlRecipe);

	/**
	 * Converts given inputs to an BatchIDType.
	 *
	 * @param batch Batch object
	 * @return BatchIDType MESA converted ID
	 */
	public BatchIDType convertToBatchID(Batch batch);

	/**
	 * Converts given inputs to an PersonIDType.
	 *
	 * @param model Exception comment model
	 * @return PersonIDType MESA converted ID
	 */
	public PersonIDType convertToPersonID(ExceptionCommentFastBeanModel model);

	/**
	 * Converts given inputs to an PersonIDType.
	 *
	 * @param err Exception record
	 * @return PersonIDType MESA converted ID
	 */
	public Collection<PersonIDType> convertToPersonID(ExceptionRecordFastBeanModel err);

	/**
	 * Converts given inputs to a NameType.
	 *
	 * @param erRecord Exception record fast bean model
	 * @return NameType MESA converted NameType
	 */
	public Collection<NameType> convertToName(ExceptionRecordFastBeanModel erRecord);
    /**
     * These overloads differ only in parameter type. A bare null argument does not compile without
     * a cast, and an argument whose type implements more than one of these parameter types makes
     * the call ambiguous. Each overload returns a collection, so one source may yield several
     * names.
     */
    public Collection<NameType> convertToName(IESignatureFastBeanModel eSig);
	public Collection<NameType> convertToName(ExceptionCommentFastBeanModel comFastBeanModel);
	public Collection<NameType> convertToName(IMESOrderDefChangeHistory orderDefChangeHistoryEntity);

	/**
	 * Converts given inputs to an ProductSegmentIDType.
	 *
	 * @param uproc UnitProcedure instance
	 * @return ProductSegmentIDType MESA converted ID
	 */
	public ProductSegmentIDType convertToProductSegmentID(final IMESUnitProcedure uproc);
}
