package com.talvaria.mes.services.inventory.impl;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.barcodeparser.TemplateBasedBarcodeParser;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.services.inventory.ifc.ISublotBarcodeParser;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class is the implementation of the service interface ISublotBarcodeParser.
 * It searches for 3 possible identifiers (for sublot, batch and part).
 * 
 */
public class SublotBarcodeParser extends TemplateBasedBarcodeParser implements ISublotBarcodeParser {

	/**
	 * The character of the sublot identifier.
	 */
	private static final char SUBLOT_IDENTIFIER_CHAR = 's';
	
	/**
	 * The character of the batch identifier.
	 */
	private static final char BATCH_IDENTIFIER_CHAR = 'b';
	
	/**
	 * The character of the part identifier.
	 */
	private static final char PART_IDENTIFIER_CHAR = 'p';

	/**
	 * The characters to search for.
	 */
	private static final List<Character> IDENTIFIER_CHARS = Arrays.asList(new Character [] {SUBLOT_IDENTIFIER_CHAR, BATCH_IDENTIFIER_CHAR, PART_IDENTIFIER_CHAR});	
	
	/**
	 * Default constructor. Calls the super constructor with the set of possible identifier chars that are used in barcode templates.
	 */
	public SublotBarcodeParser() {
		// The base parser only recognizes these three characters as placeholders. A template holds
		// a run of each, for example ssss for the sublot part.
		super(IDENTIFIER_CHARS);
	}
	
	
	/**
	 * @inheritDoc
	 */
	@Override
	public String getSublotIdentifier() {
		return super.getIdentifier(SUBLOT_IDENTIFIER_CHAR);
	}

	/**
	 * @inheritDoc
	 */
	@Override
	public String getBatchIdentifier() {
		return super.getIdentifier(BATCH_IDENTIFIER_CHAR);
	}

	/**
	 * @inheritDoc
	 */
	@Override
	public String getPartIdentifier() {
		return super.getIdentifier(PART_IDENTIFIER_CHAR);
	}

	/**
	 * @inheritDoc
	 */
	public String generateSublotBarcodeString(final Sublot sublot) {
		// With a null sublot, all three values become empty strings. Otherwise, batch and part are
		// taken from the sublot itself.
		Map<Character, String> values = this.prepareHashMap(sublot, (sublot != null) ? sublot.getBatch() : null, (sublot != null) ? sublot.getPart() : null);
		return super.generateBarcodeString(InventoryConfigurationSupport.getDefaultSublotBarcodeTemplate(), values);
	}
	
	
	/**
	 * @inheritDoc
	 */
	public String generateSublotBarcodeString(final Batch batch) {
		// The batch variant leaves the sublot placeholder empty and uses the batch template
		// instead of the sublot template.
		Map<Character, String> values = this.prepareHashMap(null, batch, (batch != null) ? batch.getPart() : null);
		return super.generateBarcodeString(InventoryConfigurationSupport.getDefaultBatchBarcodeTemplate(), values);
	}

	
	/**
	 * Prepares the hash map of generic identifiers and for each category its concrete value.
	 * @param sublot the sublot of interest
	 * @param batch the batch of interest
	 * @param part the part of interest
	 * @return the map of category - value entries
	 */
	private Map<Character, String> prepareHashMap(final Sublot sublot, final Batch batch, final Part part) {
		// All three keys are always put in the map. An absent object maps to an empty string
		// rather than being left out.
		Map<Character, String> values = new HashMap<Character, String>();
		String sublotId = this.extractIdentifierFromSublot(sublot);
		values.put(SUBLOT_IDENTIFIER_CHAR, sublotId);
		String batchId = this.extractIdentifierFromBatch(batch);
		values.put(BATCH_IDENTIFIER_CHAR, batchId);
		String partId = this.extractIdentifierFromPart(part);
		values.put(PART_IDENTIFIER_CHAR, partId);
		return values;
	}
	

	/**
	 * Extracts the sublot identifier if the sublot is different to null.
	 * @param sublot the sublot
	 * @return the sublot identifier 
	 */
	private String extractIdentifierFromSublot(final Sublot sublot) {
		return (sublot != null) ? (sublot.getName()) : "";
	}

	/**
	 * Extracts the part identifier from a given part object.
	 * @param part the part
	 * @return the identifier of the part
	 */
	private String extractIdentifierFromPart(final Part part) {
		String partNumberId = (part != null) ? (part.getPartNumber()) : "";
		return partNumberId;
	}

	/**
	 * Extracts the batch identifier from a given batch object.
	 * @param batch the batch
	 * @return the identifier of the batch
	 */
	private String extractIdentifierFromBatch(final Batch batch) {
		String batchId;
		if (batch != null) {
			// When batch identifiers are not configured as unique, the batch name is not used and
			// the identifier comes from BatchService.
			if (InventoryConfigurationSupport.areBatchIdentifiersUnique()) {
				batchId = batch.getName();
			} else {
				batchId = BatchService.retrieveBatchIdentifierInternally(batch);
			}
		} else {
			batchId = "";
		}
		return batchId;
	}
	
	@Override
	public List<String> getConfiguredBarcodeTemplates() {
		// If the configuration entry is absent, the result is a fixed-size one-element list
		// holding the default sublot template.
		List<String> defaultList = Arrays.asList(new String [] {this.getDefaultTemplate()});
		List<String> templateList = MESConfiguration.getMESConfiguration().getList("LibraryHolder/services-inventory-impl.jar/SublotBarcodeTemplates",
																						defaultList,
																						"Sublot barcode templates. "
																						+ "Must be a list of template strings, whereas each template string must be of the form <prefix><ssss...s><bbbb...b><pppp...p>");
		// Configured templates are validated before any of them is returned.
		this.assertConfiguredTemplates(templateList);
		return templateList;
	}

	public String getDefaultTemplate() {
		return InventoryConfigurationSupport.getDefaultSublotBarcodeTemplate();
	}
	
}
