/*
 * Imports one equipment template entity from a single entry of a packed import file, in two
 * phases. checkForConflicts parses the entry's XML once, checks its signature and schema version,
 * adds conflicts and warnings to the result, and chooses BUILD or SKIP. importEntry then refuses
 * to run if any conflict exists, may switch to SKIP on a barcode clash, and either builds the
 * template through the import builder or just loads the existing one. The parsed XML is kept in
 * the inherited xmlObjectToImport so the entry is read only once, and templates pass through the
 * ExportFileType cache so later lookups in the same import get the same object.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.importer;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentImportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IEquipmentImportConfigurationBuilder;
import com.talvaria.mes.services.s88eqmexportimport.ifc.builder.IEqmTemplateEntityImportBuilder;
import com.talvaria.mes.services.s88eqmexportimport.impl.EqmImportExportLogHelper;
import com.talvaria.mes.services.s88eqmexportimport.impl.EquipmentImportResult;
import com.talvaria.mes.services.s88eqmexportimport.impl.ExportFileType;
import com.talvaria.mes.services.s88eqmexportimport.impl.ImportMetaFile;
import com.talvaria.mes.services.s88eqmexportimport.impl.PackedImportFile;
import com.talvaria.mes.services.s88eqmexportimport.impl.builder.EqmBuilderHelper;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.services.s88equipment.ifc.IS88TemplateEntity;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenterService;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.xmlbeans.XmlException;
import org.mesa.xml.b2MMLV0600.EquipmentDocument;
import org.mesa.xml.b2MMLV0600.EquipmentPropertyType;
import org.mesa.xml.b2MMLV0600.EquipmentType;
import org.mesa.xml.b2MMLV0600AllExtensions.PharmaSuiteEquipmentPropertyType;
import org.mesa.xml.b2MMLV0600AllExtensions.WorkCenterAssignmentType;

public class EqmTemplateEntityImporter extends AbstractEqmStatusControlledImporter<IS88TemplateEntity, EquipmentType, IEqmTemplateEntityImportBuilder>{
	/**
	 * Expected schema version, handed to checkSchemaVersion together with the ID of the parsed
	 * equipment.
	 */
	private static final String	CURRENT_SCHEMA_VERSION	= "3.1";

	public EqmTemplateEntityImporter(final PackedImportFile packedImportFile,
			final ImportMetaFile fileMetaData,
			final String fileEntry,
			final IEquipmentImportConfigurationBuilder importConfiguration) {
		super(packedImportFile, fileMetaData, fileEntry, IEqmTemplateEntityImportBuilder.class, importConfiguration);
	}

	@Override
	public void checkForConflicts(final EquipmentImportResult importResult) throws IOException, XmlException, EquipmentImportException {
		// Parsing must come first because every later check reads xmlObjectToImport; the boolean
		// result is ignored here because the signature outcome is turned into a conflict on the
		// next lines.
		getXmlTypeFromFileAndCheckSignature(fileEntryName);
		// Both lists are cleared before refilling, so calling this method again does not add the
		// same messages twice.
		conflicts.clear();
		conflicts.addAll(getConflictSignatureIsNotValid());
		// A template imported directly conflicts whenever a read-only copy exists; one reached
		// only through its equipment class conflicts only if the read-only copy differs from the
		// XML.
		if (isFirstLevelImport()) {
			conflicts.addAll(getConflictObjectExistsReadOnly("eqmTemplateExistsReadOnly_conflictMsg"));
		} else {
			conflicts.addAll(getConflictObjectExistsReadOnlyButDifferent("eqmTemplateExistsReadOnlyAndIsDifferent_conflictMsg", false));
		}
		conflicts.addAll(getConflictAssignedWorkCenterDoesNotExist());
		warnings.clear();
		// A schema version mismatch lands in the warnings, so on its own it never blocks the
		// import.
		warnings.addAll(getConflictSchemaVersionIsNotCorrect());
		importResult.addConflicts(conflicts);
		importResult.addWarnings(warnings);

		// SKIP is chosen only when nothing conflicts and the object already exists read-only; with
		// conflicts BUILD is set, but importEntry throws before using it.
		if (conflicts.isEmpty() && objectExistsReadOnly())
			importPlannedAction = EqmImporter.ImportPlannedAction.SKIP;
		else
			importPlannedAction = EqmImporter.ImportPlannedAction.BUILD;
	}

	/*
	 * isFirstLevelImport return true means that this TemplateEntity will be imported directly
	 */
	private boolean isFirstLevelImport() {
		// Example: the meta file lists class identifiers ["C1"] and this equipment's class IDs are
		// ["C1", "C2"], so the loop finds C1 and the method returns false; an empty meta list
		// always returns true.
		List<String> equipmentClassIdentifier = metaFile.getEquipmentClassIdentifier();
		if (equipmentClassIdentifier.isEmpty()) {
			return true;
		}
		List<String> equipmentClassIDList = EqmBuilderHelper.getStringList(xmlObjectToImport.getEquipmentClassIDList());
		for (String clsIdentifier : equipmentClassIdentifier) {
			if (equipmentClassIDList.contains(clsIdentifier))
				return false;
		}
		return true;
	}

	/**
	 * Adds one message per work center identifier that cannot be found, so an identifier that is
	 * missing and referenced twice yields two messages.
	 */
	private Collection<? extends String> getConflictAssignedWorkCenterDoesNotExist() {
		List<String> conflictList = new ArrayList<String>();
		for (EquipmentPropertyType eqmProperty : xmlObjectToImport.getEquipmentPropertyList()) {
			PharmaSuiteEquipmentPropertyType pcsProp = eqmProperty.getPharmaSuiteEquipmentProperty();
			if (pcsProp.isSetWorkCenterAssignments()) {
				List<WorkCenterAssignmentType> workCenterAssignmentList = pcsProp.getWorkCenterAssignments().getWorkCenterAssignmentList();
				// The service is fetched once for each property that has work center assignments,
				// not once per assignment.
				IMESWorkCenterService workCenterService = ServiceFactory.getService(IMESWorkCenterService.class);
				for (WorkCenterAssignmentType assign : workCenterAssignmentList) {
					String wcIdentifier = assign.getWorkCenterIdentifier().getStringValue();
					if (workCenterService.getWorkCenterByIdentifier(wcIdentifier) == null) {
						String conflictMsg = EqmImportExportLogHelper.getLocalizedMsg("workCenterDoesNotExist_conflictMsg",
								new Object[] { wcIdentifier, importBuilder.getIdentifier(xmlObjectToImport) });
						conflictList.add(conflictMsg);
					}
				}
			}
		}
		return conflictList;
	}

	// deserialize XML into objects
	// make signature check
	private boolean getXmlTypeFromFileAndCheckSignature(final String theFileEntryName)
			throws IOException, XmlException, EquipmentImportException {

		// After the first parse the cached object is reused, and the method returns true without
		// reading the entry or repeating the checks.
		if (xmlObjectToImport != null)// already deserialized
			return true;

		byte[] xmlContent = packedImportFile.getEntryAsStream(theFileEntryName).toByteArray();
		// getEntityType also stores the parsed equipment in xmlObjectToImport, which is what the
		// early return above relies on.
		EquipmentType entityType = getEntityType(xmlContent);
		checkSignatureOfFile(theFileEntryName, xmlContent);
		checkSchemaVersion(entityType.getID(), CURRENT_SCHEMA_VERSION);
		// The return value reflects only the signature check; the schema version check does not
		// affect it.
		return signatureValidationOK();
	}

	private EquipmentType getEntityType(final byte[] bytes) throws XmlException, IOException, EquipmentImportException {
		EquipmentDocument xEqpDoc = EquipmentDocument.Factory.parse(new ByteArrayInputStream(bytes), getXmlOptions());
		validate(xEqpDoc);
		xmlObjectToImport = xEqpDoc.getEquipment();
		return xmlObjectToImport;
	}

	// this method does the actual import of the xml read from packedImportFile
	@Override
	public IMESATObject importEntry(final EquipmentImportResult result) throws IOException, XmlException, DatasweepException, EquipmentImportException {
		// First Check if we have any conflicts - if yes do nothing and issue exception
		if (!getConflicts().isEmpty())
			throw new IllegalStateException("call of method not allowed in current state.");

		IMESATObject atObject = null;
		// If this returns false, importEntry returns null and records nothing in the result.
		if (getXmlTypeFromFileAndCheckSignature(fileEntryName)) {
			// This must run before the switch, because a barcode clash can change a planned BUILD
			// into SKIP.
			updatePlannedImportActionForDuplicateBarcode(result);
			final String id = importBuilder.getIdentifier(xmlObjectToImport);
			switch (importPlannedAction) {
			case BUILD:
				atObject = buildTemplateEntity(result, id);
				break;
			case SKIP:
				atObject = skipTemplateEntity(result, id);
				break;
			default:
				throw new IllegalStateException("Unsupported import action: " + importPlannedAction);
			}
		}

		return atObject;
	}

	/**
	 * If another equipment entity with a different identifier already uses the barcode of the imported TemplateEntity,
	 * the import of the current object is skipped and a warning is added to the result.
	 */
	private void updatePlannedImportActionForDuplicateBarcode(final EquipmentImportResult result) {
		// The lookup runs only when the XML sets a barcode; an existing entity whose identifier
		// matches the imported one is the same object, so it is not treated as a clash.
		if (xmlObjectToImport.isSetBarcode()) {
			final String barcode = xmlObjectToImport.getBarcode();
			IS88EquipmentService equipmentService = ServiceFactory.getService(IS88EquipmentService.class);
			IMESS88Equipment templateWithSameBarcode = equipmentService.getEquipmentEntityByBarcode(barcode);
			if (templateWithSameBarcode != null && !templateWithSameBarcode.getIdentifier().equals(importBuilder.getIdentifier(xmlObjectToImport))) {
				final String logMsg = EqmImportExportLogHelper.getLocalizedMsg("duplicateBarcode_logMsg",
						new Object[] { importBuilder.getIdentifier(xmlObjectToImport), barcode,
						templateWithSameBarcode.getIdentifier() });
				logger.warn(logMsg);
				importPlannedAction = EqmImporter.ImportPlannedAction.SKIP;
				result.addWarning(logMsg);
			}
		}
	}

	/**
	 * Order matters: the template is fetched or created first, a change-history event is recorded
	 * for it, the builder then writes the XML data into it, and only then is the action recorded
	 * and the cache updated.
	 */
	private IMESATObject buildTemplateEntity(final EquipmentImportResult result, final String id) throws EquipmentImportException {
		IS88TemplateEntity template = getTemplateEntity(id);
		EqmImporter.FieldHolder.S88EQUIPMENT_SERVICE.createImportChangeHistoryEvent(template);
		importBuilder.build(template, result, xmlObjectToImport);
		result.putImportResultActionAutomatically(template);
		ExportFileType.putObjectToCache(template);
		return template;
	}

	/**
	 * Looks the template up in the cache first, then in persistence, and creates a new one only if
	 * both return null; anything loaded from persistence is put back into the cache.
	 */
	private IS88TemplateEntity getTemplateEntity(final String identifier) throws EquipmentImportException {
		IS88TemplateEntity eqmTemplate = ExportFileType.getTemplateEntityFromCache(identifier);
		boolean startToMonitorForChangeHistoryEvents = true;
		if (eqmTemplate == null) {
			// Not retrieved from Cache
			eqmTemplate = EqmImporter.FieldHolder.S88EQUIPMENT_SERVICE.loadTemplateEntityByIdentifier(identifier);
			if (eqmTemplate != null) {
				// Cache back
				ExportFileType.putObjectToCache(eqmTemplate);
			}
		}
		if (eqmTemplate != null) {
			// A template that is already monitored gets no second cleanup action, so each
			// monitored template has just one finishing step registered after the save
			// transaction.
			startToMonitorForChangeHistoryEvents = !eqmTemplate.isMonitoredForChangeHistoryEvents();
		} else {
			eqmTemplate = EqmImporter.FieldHolder.S88EQUIPMENT_SERVICE.createTemplateEntity(identifier);
		}
		if (startToMonitorForChangeHistoryEvents) {
			// finish the monitoring for change history events once the save transaction is done
			ExportFileType.addAfterSaveTransactionCleanupAction(
					new EqmImporter.FinishMonitoringForChangeHistoryEvents(eqmTemplate));
		}
		return eqmTemplate;
	}

	/**
	 * Skipping only loads the existing template and caches it; if none exists, it returns null and
	 * the result gets no skip entry.
	 */
	private IMESATObject skipTemplateEntity(final EquipmentImportResult result, final String id) throws EquipmentImportException {
		IS88TemplateEntity template = EqmImporter.FieldHolder.S88EQUIPMENT_SERVICE.loadTemplateEntityByIdentifier(id);
		if (template != null) {
			ExportFileType.putObjectToCache(template);
			result.putImportResultActionSkip(template);
		}
		return template;
	}

	@Override
	protected IS88TemplateEntity getObjectUnderChangeControl(final String identifier) throws EquipmentImportException {
		// Uses the same lookup as the build path, so change control sees the cached instance and
		// the monitoring registration is shared.
		return getTemplateEntity(identifier);
	}
}
