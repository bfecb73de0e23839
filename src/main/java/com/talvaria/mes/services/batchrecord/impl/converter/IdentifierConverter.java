/*
 * Produces B2MML identifier, name and typed ID elements, mostly from fast-bean read models and
 * signature data. Each identifier overload reduces its input to a string, often a key in decimal
 * form, and wraps it in a new IdentifierType through the String overload. Signature identifiers
 * are the signature key, optionally prefixed by the signer's position. Name conversion returns
 * collections that callers can add directly, with different handling of missing usernames
 * depending on the source.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IKeyedFastBeanModel;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.batchrecord.ifc.converter.IIdentifierConverter;
import com.talvaria.mes.services.batchrecord.impl.S88DataUtility;
import com.talvaria.mes.services.inventory.ifc.IBatchService;
import com.talvaria.mes.services.order.ifc.IMESOrderDefChangeHistory;
import com.talvaria.mes.services.s88.ifc.model.ExceptionCommentFastBeanModel;
import com.talvaria.mes.services.s88.ifc.model.ExceptionRecordFastBeanModel;
import com.talvaria.mes.services.s88.ifc.model.IESignatureFastBeanModel;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;

import java.util.ArrayList;
import java.util.Collection;

import org.mesa.xml.b2MMLV0600.BatchIDType;
import org.mesa.xml.b2MMLV0600.IdentifierType;
import org.mesa.xml.b2MMLV0600.NameType;
import org.mesa.xml.b2MMLV0600.PersonIDType;
import org.mesa.xml.b2MMLV0600.ProductIDType;
import org.mesa.xml.b2MMLV0600.ProductSegmentIDType;

public class IdentifierConverter implements IIdentifierConverter {

	@Override
	public IdentifierType convert(final String idString) {
		IdentifierType id = IdentifierType.Factory.newInstance();
		id.setStringValue(idString);
		return id;
	}

	@Override
	public IdentifierType convert(final IKeyedFastBeanModel keyed) {
		// The key is rendered with String.valueOf, so a key of 42 becomes the text 42.
		return convert(String.valueOf(keyed.getKey()));
	}

	public IdentifierType convertESig(final IESignatureFastBeanModel sig) {
		return convert(String.valueOf(sig.getEsigKey()));
	}

	@Override
	public IdentifierType convertESigFirstSigner(IESignatureFastBeanModel sig) {
		// Prefixing the signer position keeps both signers of one signature distinct: key 4711
		// gives 1.4711 here and 2.4711 for the second signer, while convertESig gives plain 4711.
		return convert("1." + String.valueOf(sig.getEsigKey()));
	}

	@Override
	public IdentifierType convertESigSecondSigner(IESignatureFastBeanModel sig) {
		return convert("2." + String.valueOf(sig.getEsigKey()));
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.talvaria.mes.services.batchrecord.ifc.converter.IIdentifierConverter#convert(com.datasweep.compatibility.client.Keyed)
	 */
	@Override
	public IdentifierType convert(final Keyed keyed) {
		return convert(String.valueOf(keyed.getKey()));
	}

	@Override
	public IdentifierType convert(final IMESATObject mesATObject) {
		// Delegates to the overload that matches the row's type.
		return convert(mesATObject.getATRow());
	}

	@Override
	public ProductIDType convertToProductID(final Part producedPart) {
		ProductIDType productID = ProductIDType.Factory.newInstance();
		// The product ID is the part number unchanged.
		productID.setStringValue(producedPart.getPartNumber());
		return productID;
	}

	public BatchIDType convertToBatchID(final IMESControlRecipe controlRecipe) {
		// The batch comes from the S88 data utility; the Batch overload decides what happens when
		// it is missing.
		return convertToBatchID(S88DataUtility.getBatch(controlRecipe));
	}

	public BatchIDType convertToBatchID(final Batch batch) {
		BatchIDType batchID = null;
		// Without a batch the result is null, so no BatchID is written.
		if (batch != null) {
			batchID = BatchIDType.Factory.newInstance();
			batchID.setStringValue(ServiceFactory.getService(IBatchService.class).retrieveBatchIdentifier(batch));
		}
		return batchID;
	}

	public PersonIDType convertToPersonID(final ExceptionCommentFastBeanModel exceptionComment) {
		PersonIDType personID = PersonIDType.Factory.newInstance();
		// Only the first signer's username is used.
		personID.setStringValue(exceptionComment.getEsigUsername1());
		return personID;
	}

	public Collection<PersonIDType> convertToPersonID(final ExceptionRecordFastBeanModel exceptionRecord) {
		// Returns a single-entry list holding the first signer's username.
		Collection<PersonIDType> personIDs = new ArrayList<>();
		PersonIDType personID = PersonIDType.Factory.newInstance();
		personID.setStringValue(exceptionRecord.getEsigUsername1());
		personIDs.add(personID);
		return personIDs;
	}

	@Override
	public ProductSegmentIDType convertToProductSegmentID(IMESUnitProcedure unitProcedure) {
		ProductSegmentIDType primaryID = ProductSegmentIDType.Factory.newInstance();
		String unitProcedureName = unitProcedure.getUnitProcedureName();
		primaryID.setStringValue(unitProcedureName);
		return primaryID;
	}

	@Override
	public Collection<NameType> convertToName(ExceptionRecordFastBeanModel exceptionRecord) {
		// Both exception models are handled as signature models, so they share the username rules
		// of the IESignatureFastBeanModel overload.
		return convertToName((IESignatureFastBeanModel) exceptionRecord);
	}

	@Override
	public Collection<NameType> convertToName(ExceptionCommentFastBeanModel exceptionComment) {
		return convertToName((IESignatureFastBeanModel) exceptionComment);
	}

	public Collection<NameType> convertToName(IMESOrderDefChangeHistory orderDefChangeHistory) {
		Collection<NameType> nameList = new ArrayList<>();
		NameType name = NameType.Factory.newInstance();

		IMESSignature eSignature = orderDefChangeHistory.getSignature();

		// Unlike the signature-model overload, this list always holds one name; without a
		// signature or username that name has no string value.
		if (eSignature != null && eSignature.getUsername() != null)
			name.setStringValue(orderDefChangeHistory.getSignature().getUsername());

		nameList.add(name);

		return nameList;
	}

	@Override
	public Collection<NameType> convertToName(IESignatureFastBeanModel eventRecord) {
		Collection<NameType> nameList = new ArrayList<>();
		// A null record or a missing first-signer username yields an empty list rather than a
		// blank name.
		if (eventRecord != null && eventRecord.getEsigUsername1() != null) {
			NameType name = NameType.Factory.newInstance();
			name.setStringValue(eventRecord.getEsigUsername1());
			nameList.add(name);
		}
		return nameList;
	}
}
