/*
 * Imports one equipment class from an entry of the packed import file, parsed as a B2MML
 * EquipmentClassType. checkForConflicts parses the entry once, reports an invalid signature and
 * any existing read-only class as conflicts and schema-version findings as warnings, and always
 * plans BUILD. importEntry runs only when no conflicts remain, and either fills a resolved or
 * newly created class through the builder or, for SKIP, records the stored class. The parsed XML,
 * the conflict and warning lists and the planned action are instance state kept between the two
 * calls.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.importer;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentImportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IEquipmentImportConfigurationBuilder;
import com.talvaria.mes.services.s88eqmexportimport.ifc.builder.IEqmEquipmentClassImportBuilder;
import com.talvaria.mes.services.s88eqmexportimport.impl.EquipmentImportResult;
import com.talvaria.mes.services.s88eqmexportimport.impl.ExportFileType;
import com.talvaria.mes.services.s88eqmexportimport.impl.ImportMetaFile;
import com.talvaria.mes.services.s88eqmexportimport.impl.PackedImportFile;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.apache.xmlbeans.XmlException;
import org.mesa.xml.b2MMLV0600.EquipmentClassDocument;
import org.mesa.xml.b2MMLV0600.EquipmentClassType;

/**
 * This class extracts all the information from a ISA-95 EquipmentClass Type and
 * imports it into the MES
 */
public class EqmEquipmentClassImporter
        extends AbstractEqmStatusControlledImporter<IMESS88EquipmentClass, EquipmentClassType, IEqmEquipmentClassImportBuilder> {

    public EqmEquipmentClassImporter(PackedImportFile packedImportFile, ImportMetaFile metaFile, String fileEntry,
            IEquipmentImportConfigurationBuilder importConfiguration) {
        super(packedImportFile, metaFile, fileEntry, IEqmEquipmentClassImportBuilder.class, importConfiguration);
    }

    @Override
    public void checkForConflicts(EquipmentImportResult importResult) throws IOException, XmlException, EquipmentImportException {

        // Called for its side effect of parsing and checking the entry; the boolean result is
        // dropped.
        getXmlTypeFromFileAndCheckSignature(fileEntryName);

        // Both lists are cleared first so that a repeated check starts fresh instead of adding to
        // earlier results.
        conflicts.clear();
        conflicts.addAll(getConflictSignatureIsNotValid());
        // Unlike the entity importer, any existing read-only class is a conflict, whether or not
        // its content matches the XML.
        conflicts.addAll(getConflictObjectExistsReadOnly("eqmClassExistsReadOnly_conflictMsg"));

        warnings.clear();
        warnings.addAll(getConflictSchemaVersionIsNotCorrect());

        // Set unconditionally, so BUILD is planned here both for a new class and for an existing
        // editable one.
        this.importPlannedAction = ImportPlannedAction.BUILD;

        importResult.addConflicts(conflicts);
        importResult.addWarnings(warnings);
    }

    /**
     * The first call reads, parses and validates the entry into xmlObjectToImport, then checks the
     * signature and schema version and returns signatureValidationOK(); later calls return true at
     * once without reading again.
     */
    private boolean getXmlTypeFromFileAndCheckSignature(String theFileEntryName) throws IOException, XmlException, EquipmentImportException {

        if (xmlObjectToImport != null) {
            return true;
        }

        byte[] fileBytes = packedImportFile.getEntryAsStream(theFileEntryName).toByteArray();
        EquipmentClassType equipmentClassType = getClassType(fileBytes);

        checkSignatureOfFile(theFileEntryName, fileBytes);
        checkSchemaVersion(equipmentClassType.getID(), "3.1");

        return signatureValidationOK();
    }

    /**
     * If parsing or validate throws, xmlObjectToImport stays unset and a later call reads the
     * entry again.
     */
    private EquipmentClassType getClassType(byte[] byteArray) throws XmlException, IOException, EquipmentImportException {
        EquipmentClassDocument equipmentClassDoc =
                EquipmentClassDocument.Factory.parse(new ByteArrayInputStream(byteArray), getXmlOptions());
        validate(equipmentClassDoc);

        xmlObjectToImport = equipmentClassDoc.getEquipmentClass();
        return xmlObjectToImport;
    }

    @Override
    public IMESATObject importEntry(final EquipmentImportResult result)
            throws IOException, XmlException, DatasweepException, EquipmentImportException {

        // Any conflict left from checkForConflicts blocks the import.
        if (!getConflicts().isEmpty()) {
            throw new IllegalStateException("call of method not allowed in current state.");
        }

        boolean classReadFromFile = getXmlTypeFromFileAndCheckSignature(fileEntryName);

        // Only the first read of the entry can return false, when signature validation fails;
        // nothing is imported then.
        if (!classReadFromFile) {
            return null;
        }

        final String identifier = importBuilder.getIdentifier(xmlObjectToImport);

        IMESATObject object;

        switch (importPlannedAction) {
            case BUILD:
                object = buildClass(result, identifier);
                break;

            case SKIP:
                object = skipClass(result, identifier);
                break;

            default:
                throw new IllegalStateException("Unsupported import action: " + importPlannedAction);
        }

        return object;
    }

    /**
     * Loads the stored class from the equipment service, bypassing the cache lookup, then caches
     * it and records it as skipped.
     */
    private IMESATObject skipClass(final EquipmentImportResult result, final String identifier)
            throws EquipmentImportException {
        IMESS88EquipmentClass equipmentClass =
                FieldHolder.S88EQUIPMENT_SERVICE.loadEquipmentClassByIdentifier(identifier);
        ExportFileType.putObjectToCache(equipmentClass);
        result.putImportResultActionSkip(equipmentClass);

        return equipmentClass;
    }

    private IMESATObject buildClass(final EquipmentImportResult result, final String identifier)
            throws EquipmentImportException {
        // The change-history event is created on the resolved class before the builder fills any
        // of its fields.
        final IMESS88EquipmentClass equipmentClass = getClass(identifier);

        // create the history event
        FieldHolder.S88EQUIPMENT_SERVICE.createImportChangeHistoryEvent(equipmentClass);

        // fill the class from the XML content
        importBuilder.build(equipmentClass, result, xmlObjectToImport);
        result.putImportResultActionAutomatically(equipmentClass);

        // store the object in the cache
        ExportFileType.putObjectToCache(equipmentClass);
        return equipmentClass;
    }

    /**
     * Lookup order is the import cache, then the equipment service, with a loaded class cached at
     * once, then creation of a new class, which buildClass caches after building. A cleanup action
     * that finishes change-history monitoring after the save transaction is registered for every
     * new class, and for an existing one only while it is not yet monitored.
     */
    private IMESS88EquipmentClass getClass(final String identifier) throws EquipmentImportException {

        boolean finishMonitoring = true;

        IMESS88EquipmentClass equipmentClass = ExportFileType.getEquipmentClassFromCache(identifier);

        if (equipmentClass == null) {
            equipmentClass = FieldHolder.S88EQUIPMENT_SERVICE.loadEquipmentClassByIdentifier(identifier);
            if (equipmentClass != null) {
                ExportFileType.putObjectToCache(equipmentClass);
            }
        }

        if (equipmentClass != null) {
            finishMonitoring = !equipmentClass.isMonitoredForChangeHistoryEvents();

        } else {
            equipmentClass = FieldHolder.S88EQUIPMENT_SERVICE.createEquipmentClass(identifier);
        }

        if (finishMonitoring) {
            ExportFileType.addAfterSaveTransactionCleanupAction(new FinishMonitoringForChangeHistoryEvents(equipmentClass));
        }

        return equipmentClass;
    }

    /**
     * Routes the base class's read-only checks through getClass, so the conflict check already
     * shares its cache lookup and may register the monitoring cleanup.
     */
    @Override
    protected IMESS88EquipmentClass getObjectUnderChangeControl(String identifier) throws EquipmentImportException {
        return getClass(identifier);
    }

}
