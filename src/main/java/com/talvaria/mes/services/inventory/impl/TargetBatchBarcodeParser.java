/*
 * Reads and writes batch barcodes through a template in which the character 'b' marks the batch
 * identifier and 'p' the part number, and hands both characters to the template-based parent
 * parser. To generate a barcode, the batch is loaded through the batch service and its identifiers
 * are filled into the default template. The batch is found by its plain identifier when
 * identifiers are unique, and by batch plus part otherwise. After parsing, the parsed identifiers
 * are read back per character, and getMandatoryIdentifier combines them into the key a batch is
 * looked up by.
 */
package com.talvaria.mes.services.inventory.impl;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.commons.base.ifc.barcodeparser.TemplateBasedBarcodeParser;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.inventory.ifc.IBatchService;
import com.talvaria.mes.services.inventory.ifc.ITargetBatchBarcodeParser;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TargetBatchBarcodeParser extends TemplateBasedBarcodeParser implements ITargetBatchBarcodeParser {

	private static final char BATCH_IDENTIFIER_CHAR = 'b';
	private static final char PART_IDENTIFIER_CHAR = 'p';
	/**
	 * Passed to the parent constructor; the same two characters key the value map built in
	 * prepareHashMap, so a new placeholder needs an entry in both places.
	 */
	private static final List<Character> IDENTIFIER_CHARS = Arrays.asList(BATCH_IDENTIFIER_CHAR, PART_IDENTIFIER_CHAR);

	public TargetBatchBarcodeParser() {
		super(IDENTIFIER_CHARS);
	}

	public String getBatchIdentifier() {
		return super.getIdentifier(BATCH_IDENTIFIER_CHAR);
	}

	public String getPartIdentifier() {
		return super.getIdentifier(PART_IDENTIFIER_CHAR);
	}
	
	private String generateBatchBarcodeString(Batch ds4_batch) {
		// A null batch yields a null part too, so both placeholders become empty strings instead
		// of causing a failure.
		Map<Character, String> valueMap = prepareHashMap(ds4_batch, null == ds4_batch ? null : ds4_batch.getPart());
		return super.generateBarcodeString(this.getDefaultTemplate(), valueMap);
	}

	private Map<Character, String> prepareHashMap(Batch ds4_batch, Part ds4_part) {
		Map<Character, String> idMap = new HashMap<Character, String>();
		
		final String batchIdentifier = extractIdentifierFromBatch(ds4_batch);
		idMap.put(BATCH_IDENTIFIER_CHAR, batchIdentifier);

		final String partIdentifier = this.extractIdentifierFromPart(ds4_part);
		idMap.put(PART_IDENTIFIER_CHAR, partIdentifier);
		
		return idMap;
	}

	private String extractIdentifierFromPart(Part ds4_part) {
		return null == ds4_part ? "" : ds4_part.getPartNumber();
	}

	private String extractIdentifierFromBatch(Batch ds4_batch) {
		String batchIdentifier;
		if (ds4_batch != null) {
			// With unique batch identifiers the batch name alone identifies the batch; otherwise
			// the batch service derives the identifier from the batch.
			if (InventoryConfigurationSupport.areBatchIdentifiersUnique() ) {
				batchIdentifier = ds4_batch.getName();	
			} else {
				batchIdentifier = BatchService.retrieveBatchIdentifierInternally(ds4_batch);
			}			
		} else {
			batchIdentifier = "";
		}
		return batchIdentifier;
	}

	public String getDefaultTemplate() {
		return InventoryConfigurationSupport.getDefaultBatchBarcodeTemplate();
	}

	public String generateBarcodeString(String batchIdentifier, String partIdentifier) {
		final IBatchService batchService = ServiceFactory.getService(IBatchService.class);
		// The lookup matches the identifier mode, so with unique identifiers the part identifier
		// is ignored; if loading returns null, the barcode is built from empty values.
		final Batch ds4_batch = batchService.areBatchIdentifiersUnique() ? batchService.loadBatch(batchIdentifier) : batchService.loadBatchByCompoundIdentifier(batchIdentifier, partIdentifier);
		return generateBatchBarcodeString(ds4_batch);
	}

	public List<String> getConfiguredBarcodeTemplates() {
		List<String> defaultList = Arrays.asList(InventoryConfigurationSupport.getDefaultBatchBarcodeTemplate());
		MESConfiguration cfgMgr = MESConfiguration.getMESConfiguration();
		final String description = "Batch barcode templates. Must be a list of template strings, whereas each template string must be of the form <prefix><bbbb...b><pppp...p>";
		// Uses a one-entry list holding the default template as the fallback value, and the result
		// is passed through assertConfiguredTemplates before it is returned.
		final List<String> configuredList = cfgMgr.getList("LibraryHolder/services-inventory-impl.jar/BatchBarcodeTemplates", defaultList, description);
		assertConfiguredTemplates(configuredList);
		return configuredList;
	}

	public String getMandatoryIdentifier() {
		// With unique identifiers the parsed 'b' value is returned as is; otherwise the parsed 'b'
		// and 'p' values are merged by the batch service into a compound identifier.
		if (InventoryConfigurationSupport.areBatchIdentifiersUnique()) {
			return getBatchIdentifier();
		} else {
			return ServiceFactory.getService(IBatchService.class).createBatchCompoundIdentifier(getBatchIdentifier(), getPartIdentifier());
		}
	}
}
