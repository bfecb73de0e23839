/*
 * Imports one equipment entity from an entry of the packed import file, parsed as a B2MML
 * EquipmentType. checkForConflicts runs first: it parses the entry once, adds conflicts and
 * warnings to the result and sets the planned action, SKIP when nothing conflicts and a read-only
 * entity already exists, BUILD otherwise. importEntry may run only when no conflicts were found;
 * it can still switch to SKIP on a barcode clash, and then either fills a resolved or new entity
 * through the builder or records the stored one as skipped. The parsed XML object, the conflict
 * and warning lists and the planned action are instance state shared by both calls.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.importer;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentImportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IEquipmentImportConfigurationBuilder;
import com.talvaria.mes.services.s88eqmexportimport.ifc.builder.IEqmEntityImportBuilder;
import com.talvaria.mes.services.s88eqmexportimport.impl.EqmImportExportLogHelper;
import com.talvaria.mes.services.s88eqmexportimport.impl.EquipmentImportResult;
import com.talvaria.mes.services.s88eqmexportimport.impl.ExportFileType;
import com.talvaria.mes.services.s88eqmexportimport.impl.ImportMetaFile;
import com.talvaria.mes.services.s88eqmexportimport.impl.PackedImportFile;
import com.talvaria.mes.services.s88eqmexportimport.impl.builder.EqmBuilderHelper;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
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

public class EqmEntityImporter
        extends AbstractEqmStatusControlledImporter<IMESS88Equipment, EquipmentType, IEqmEntityImportBuilder> {

    public EqmEntityImporter(PackedImportFile packedImportFile, ImportMetaFile metaFile, String fileEntry,
            IEquipmentImportConfigurationBuilder importConfiguration) {
        super(packedImportFile, metaFile, fileEntry, IEqmEntityImportBuilder.class, importConfiguration);
    }

    @Override
    public void checkForConflicts(EquipmentImportResult importResult)
            throws IOException, XmlException, EquipmentImportException {

        // Called for its side effect of parsing and checking the entry; the boolean result is
        // dropped.
        getXmlTypeFromFileAndCheckSignature(fileEntryName);

        // Both lists are cleared first so that a repeated check starts fresh instead of adding to
        // earlier results.
        conflicts.clear();
        conflicts.addAll(getConflictSignatureIsNotValid());

        // For a first-level import any read-only existing entity is a conflict; otherwise it is
        // one only when it differs from the XML, with assignments left out of the comparison
        // because of the false argument.
        if (isFirstLevelImport()) {
            conflicts.addAll(getConflictObjectExistsReadOnly("eqmEntityExistsReadOnly_conflictMsg"));
        } else {
            conflicts.addAll(getConflictObjectExistsReadOnlyButDifferent(
                    "eqmEntityExistsReadOnlyAndIsDifferent_conflictMsg", false));
        }

        conflicts.addAll(getConflictAssignedWorkCenterDoesNotExist());

        warnings.clear();
        warnings.addAll(getConflictSchemaVersionIsNotCorrect());

        importResult.addConflicts(conflicts);
        importResult.addWarnings(warnings);

        // objectExistsReadOnly is evaluated again here. Example: no conflicts and an existing
        // non-editable entity gives SKIP; an editable or absent entity gives BUILD; with conflicts
        // the action is BUILD, but importEntry then refuses to run.
        if (conflicts.isEmpty() && objectExistsReadOnly()) {
            this.importPlannedAction = ImportPlannedAction.SKIP;
        } else {
            this.importPlannedAction = ImportPlannedAction.BUILD;
        }
    }

    /**
     * Examines only properties whose PharmaSuite extension has work-center assignments set. Each
     * assigned identifier that the work-center service cannot find yields one message naming it
     * and this entity's identifier, so a missing work center referenced twice gives two messages.
     */
    private Collection<? extends String> getConflictAssignedWorkCenterDoesNotExist() {
        List<String> conflicts = new ArrayList<>();
        List<EquipmentPropertyType> equipmentPropertyList = xmlObjectToImport.getEquipmentPropertyList();

        for (EquipmentPropertyType property : equipmentPropertyList) {
            PharmaSuiteEquipmentPropertyType pharmaSuiteEquipmentProperty = property.getPharmaSuiteEquipmentProperty();

            if (pharmaSuiteEquipmentProperty.isSetWorkCenterAssignments()) {
                List<WorkCenterAssignmentType> workCenterAssignmentList = pharmaSuiteEquipmentProperty
                        .getWorkCenterAssignments().getWorkCenterAssignmentList();

                IMESWorkCenterService workCenterService =
                        ServiceFactory.getService(IMESWorkCenterService.class);

                for (WorkCenterAssignmentType assignment : workCenterAssignmentList) {
                    String wcIdentifier = assignment.getWorkCenterIdentifier().getStringValue();

                    if (workCenterService.getWorkCenterByIdentifier(wcIdentifier) == null) {
                        conflicts.add(EqmImportExportLogHelper.getLocalizedMsg("workCenterDoesNotExist_conflictMsg",
                                new Object[] { wcIdentifier, importBuilder.getIdentifier(xmlObjectToImport) }));
                    }
                }
            }
        }

        return conflicts;
    }

    /**
     * Returns true when the meta file names no equipment classes, or when none of the named
     * classes appears among this entity's class IDs. Example: the meta file lists C1; an entity
     * with C2 and C1 gives false, one with only C2 gives true.
     */
    private boolean isFirstLevelImport() {

        List<String> identifierList = metaFile.getEquipmentClassIdentifier();

        if (identifierList.isEmpty()) {
            return true;
        }
        List<String> equipmentClassIDList = EqmBuilderHelper
                .getStringList(xmlObjectToImport.getEquipmentClassIDList());

        for (String classID : identifierList) {
            if (equipmentClassIDList.contains(classID)) {
                return false;
            }
        }

        return true;
    }

    /**
     * The first call reads the entry bytes, parses and validates them into xmlObjectToImport,
     * checks the file signature and the schema version, and returns signatureValidationOK(). Later
     * calls find xmlObjectToImport set and return true without reading again.
     */
    private boolean getXmlTypeFromFileAndCheckSignature(String theFileEntryName)
            throws IOException, XmlException, EquipmentImportException {

        if (xmlObjectToImport != null) {
            return true;
        }

        byte[] fileBytes = packedImportFile.getEntryAsStream(theFileEntryName).toByteArray();

        EquipmentType entityType = getEntityType(fileBytes);
        checkSignatureOfFile(theFileEntryName, fileBytes);
        checkSchemaVersion(entityType.getID(), "3.1");

        return signatureValidationOK();
    }

    /**
     * If parsing or validate throws, xmlObjectToImport stays unset, so a later call reads the
     * entry again.
     */
    private EquipmentType getEntityType(byte[] byteArray) throws XmlException, IOException, EquipmentImportException {
        EquipmentDocument equipmentDocument = EquipmentDocument.Factory.parse(new ByteArrayInputStream(byteArray),
                getXmlOptions());
        validate(equipmentDocument);

        xmlObjectToImport = equipmentDocument.getEquipment();
        return xmlObjectToImport;
    }

    @Override
    public IMESATObject importEntry(final EquipmentImportResult result)
            throws IOException, XmlException, DatasweepException, EquipmentImportException {

        // Any conflict left from checkForConflicts blocks the import.
        if (!getConflicts().isEmpty()) {
            throw new IllegalStateException("call of method not allowed in current state.");
        }

        boolean objectReadFromFile = getXmlTypeFromFileAndCheckSignature(fileEntryName);

        // Only the first read of the entry can return false, when signature validation fails;
        // nothing is imported then.
        if (!objectReadFromFile) {
            return null;
        }

        // Runs before the switch so that a barcode clash can still turn a planned BUILD into SKIP.
        updatePlannedImportActionForDuplicateBarcode(result);

        final String identifier = importBuilder.getIdentifier(xmlObjectToImport);

        IMESATObject object;

        switch (importPlannedAction) {
            case BUILD:
                object = buildEntity(result, identifier);
                break;

            case SKIP:
                object = skipEntity(result, identifier);
                break;

            default:
                throw new IllegalStateException("Unsupported import action: " + importPlannedAction);
        }

        return object;
    }

    /**
     * If the XML sets a barcode already held by an entity with another identifier, the clash is
     * logged, added to the result as a warning and the planned action becomes SKIP. Example:
     * importing E1 with barcode B while E2 holds B gives SKIP; if E1 itself holds B, nothing
     * changes.
     */
    private void updatePlannedImportActionForDuplicateBarcode(final EquipmentImportResult result) {
        if (xmlObjectToImport.isSetBarcode()) {
            String barcode = xmlObjectToImport.getBarcode();
            IS88EquipmentService equipmentService =
                    ServiceFactory.getService(IS88EquipmentService.class);

            IMESS88Equipment otherEqmWithSameBarcode = equipmentService.getEquipmentEntityByBarcode(barcode);

            if (otherEqmWithSameBarcode != null
                    && !otherEqmWithSameBarcode.getIdentifier().equals(importBuilder.getIdentifier(xmlObjectToImport))) {
                String warningText = EqmImportExportLogHelper.getLocalizedMsg("duplicateBarcode_logMsg",
                        new Object[] { importBuilder.getIdentifier(xmlObjectToImport), barcode,
                                otherEqmWithSameBarcode.getIdentifier() });
                logger.warn(warningText);
                this.importPlannedAction = ImportPlannedAction.SKIP;

                result.addWarning(warningText);
            }
        }
    }

    /**
     * Loads the stored entity directly from the equipment service, not from the cache; if none
     * exists, null is returned and nothing is recorded.
     */
    private IMESATObject skipEntity(final EquipmentImportResult result, final String id)
            throws EquipmentImportException {

        IMESS88Equipment equipment = FieldHolder.S88EQUIPMENT_SERVICE.loadEquipmentByIdentifier(id);
        if (equipment != null) {
            ExportFileType.putObjectToCache(equipment);
            result.putImportResultActionSkip(equipment);
        }

        return equipment;
    }

    private IMESATObject buildEntity(final EquipmentImportResult result, final String id)
            throws EquipmentImportException {

        // The change-history event is created on the resolved entity before the builder changes
        // any of its fields.
        final IMESS88Equipment equipment = getEquipment(id);

        // create the history event
        FieldHolder.S88EQUIPMENT_SERVICE.createImportChangeHistoryEvent(equipment);

        // fill the entity from the XML content
        importBuilder.build(equipment, result, xmlObjectToImport);
        result.putImportResultActionAutomatically(equipment);

        // store the object in the cache
        ExportFileType.putObjectToCache(equipment);
        return equipment;
    }

    /**
     * Lookup order is the import cache, then the equipment service, with a loaded entity cached at
     * once, then creation of a new entity, which is not cached here but by buildEntity after
     * building. A cleanup action that finishes change-history monitoring after the save
     * transaction is registered for every new entity, and for an existing one only while it is not
     * yet monitored. Because the base class reaches this method during the conflict check, that
     * registration can already happen there.
     */
    private IMESS88Equipment getEquipment(String identifier) throws EquipmentImportException {

        boolean finishMonitoring = true;

        IMESS88Equipment equipment = ExportFileType.getEquipmentFromCache(identifier);

        if (equipment == null) {
            equipment = FieldHolder.S88EQUIPMENT_SERVICE.loadEquipmentByIdentifier(identifier);
            if (equipment != null) {
                ExportFileType.putObjectToCache(equipment);
            }
        }

        if (equipment != null) {
            finishMonitoring = !equipment.isMonitoredForChangeHistoryEvents();

        } else {
            equipment = FieldHolder.S88EQUIPMENT_SERVICE.createEquipment(identifier);
        }

        if (finishMonitoring) {
            ExportFileType.addAfterSaveTransactionCleanupAction(new FinishMonitoringForChangeHistoryEvents(equipment));
        }

        return equipment;
    }

    /**
     * Routes the base class's read-only checks through getEquipment, so they share its cache
     * lookup and its monitoring registration.
     */
    @Override
    protected IMESS88Equipment getObjectUnderChangeControl(String identifier) throws EquipmentImportException {
        return getEquipment(identifier);
    }

}
