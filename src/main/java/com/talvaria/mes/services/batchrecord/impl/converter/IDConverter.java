/*
 * Turns MES objects into B2MML ID-style elements, each built from a single string value. Most
 * overloads reduce their input to a string, such as a key, a name, a part number or a signer's
 * username, and pass it on to the String overload, which wraps it in a new IDType. The typed
 * variants create product, batch, person and product segment IDs in the same way. Batch
 * identifiers come from the inventory batch service obtained through ServiceFactory.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.batchrecord.ifc.B2MMLConvertorHelper;
import com.talvaria.mes.services.batchrecord.ifc.converter.IIDConverter;
import com.talvaria.mes.services.batchrecord.impl.S88DataUtility;
import com.talvaria.mes.services.inventory.ifc.IBatchService;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;

import java.util.ArrayList;
import java.util.Collection;

import org.mesa.xml.b2MMLV0600.BatchIDType;
import org.mesa.xml.b2MMLV0600.IDType;
import org.mesa.xml.b2MMLV0600.PersonIDType;
import org.mesa.xml.b2MMLV0600.ProductIDType;
import org.mesa.xml.b2MMLV0600.ProductSegmentIDType;

public class IDConverter implements IIDConverter {

	@Override
	public IDType convert(final String idString) {
		IDType id = IDType.Factory.newInstance();
		id.setStringValue(idString);
		return id;
	}

	public IDType convertESERPBomHeader(final ATRow bomHeader) {
		// Passes encode as false, choosing the separator the helper returns for that flag.
		return convertESERPBomHeader(bomHeader, false);
	}

	@Override
	public IDType convertESERPBomHeader(final ATRow bomHeader, boolean encode) {
		// The raw value is checked first so that a BOM header without a material returns null
		// before the keyed lookup below.
		Long partid = (Long) bomHeader.getValue("X_material");
		if (partid == null) {
			return null;
		}
		// ID is the material's part number, a separator and the optional BOM alternative
		Keyed material = bomHeader.getKeyed("X_material");
		Part part = (Part) material.getResult();
		// Example: part number P100 with alternative 2 gives P100, the separator, then 2; with no
		// alternative the ID ends with the separator.
		StringBuilder sbId = new StringBuilder(part.getPartNumber());
		sbId.append(B2MMLConvertorHelper.getSeparator(encode));
		Long alternative = (Long) bomHeader.getValue("X_alternative");
		if (alternative != null) {
			sbId.append(alternative.toString());
		}
		return convert(sbId.toString());
	}

	@Override
	public IDType convert(final Keyed keyed) {
		// The object's key is handed to the matching overload and becomes the ID text.
		return convert(keyed.getKey());
	}

	public IDType convert(final long key) {
		return convert(String.valueOf(key));
	}

	@Override
	public IDType convert(final IMESATObject mesATObject) {
		// Delegates to the overload that matches the row's type.
		return convert(mesATObject.getATRow());
	}

	@Override
	public IDType convert(final IRecipeEntity recipeEntity) {
		// Top-level recipe entities are rejected with an IllegalArgumentException; entities at
		// lower levels use their name as the ID.
		if (HierarchyLevel.RECIPE.equals(recipeEntity.getHierarchyLevel())) {
			throw new IllegalArgumentException("For top level elements you must use ITopLevelIdentifierConverter.");
		}
		return convert(recipeEntity.getName());
	}

	public ProductIDType convertToProductID(final Part producedPart) {
		ProductIDType productID = ProductIDType.Factory.newInstance();
		productID.setStringValue(producedPart.getPartNumber());
		return productID;
	}

	@Override
	public BatchIDType convertToBatchID(final IMESControlRecipe controlRecipe) {
		return convertToBatchID(S88DataUtility.getBatch(controlRecipe));
	}

	public BatchIDType convertToBatchID(final Batch batch) {
		BatchIDType batchID = null;
		// Without a batch the method returns null, so no BatchID element is produced instead of an
		// empty one.
		if (batch != null) {
			batchID = BatchIDType.Factory.newInstance();
			// The text is the identifier the batch service reports for the batch, with the service
			// looked up on each call.
			batchID.setStringValue(ServiceFactory.getService(IBatchService.class).retrieveBatchIdentifier(batch));
		}
		return batchID;
	}

	public PersonIDType convertToPersonID(final IMESExceptionComment exceptionComment) {
		PersonIDType personID = PersonIDType.Factory.newInstance();
		// Uses the username from the comment's electronic signature.
		personID.setStringValue(exceptionComment.getESignature().getUsername());
		return personID;
	}

	public Collection<PersonIDType> convertToPersonID(final IMESExceptionRecord exceptionRecord) {
		// The result always holds exactly one person ID, taken from the record's signature
		// username.
		Collection<PersonIDType> personIDs = new ArrayList<>();
		PersonIDType personID = PersonIDType.Factory.newInstance();
		personID.setStringValue(exceptionRecord.getESignature().getUsername());
		personIDs.add(personID);
		return personIDs;
	}

	public ProductSegmentIDType convertToProductSegmentID(IMESUnitProcedure unitProcedure) {
		ProductSegmentIDType primaryID = ProductSegmentIDType.Factory.newInstance();
		// The segment ID is simply the unit procedure's name.
		String unitProcedureName = unitProcedure.getUnitProcedureName();
		primaryID.setStringValue(unitProcedureName);
		return primaryID;
	}

	public IDType convert(IBuildingBlockTemplate bbTemplate) {
		// Templates are identified by their name.
		return convert(bbTemplate.getName());
	}
}
