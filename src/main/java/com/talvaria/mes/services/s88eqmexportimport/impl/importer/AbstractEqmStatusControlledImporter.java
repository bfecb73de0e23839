/*
 * Supplies the shared read-only checks for importers whose target MES object has a status that
 * either allows or forbids changes. Subclasses supply the existing object through
 * getObjectUnderChangeControl, and objectExistsReadOnly combines the builder's existence check
 * with that object's isEditable flag. Both conflict methods build on this test: one reports any
 * read-only match, the other reports it only when the builder finds that the XML content differs
 * from the stored object. All three read importBuilder and xmlObjectToImport from the superclass,
 * so the XML object must already be parsed before any of them runs.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.importer;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.versioning.ifc.fsm.IStatusControlled;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentImportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IEquipmentImportConfigurationBuilder;
import com.talvaria.mes.services.s88eqmexportimport.ifc.builder.IEqmTopLevelObjectBuilder;
import com.talvaria.mes.services.s88eqmexportimport.impl.EqmImportExportLogHelper;
import com.talvaria.mes.services.s88eqmexportimport.impl.ExportFileType;
import com.talvaria.mes.services.s88eqmexportimport.impl.ImportMetaFile;
import com.talvaria.mes.services.s88eqmexportimport.impl.PackedImportFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.xmlbeans.XmlObject;

/**
 * This is the base class for all equipment entity status controlled importer
 * types.
 */
public abstract class AbstractEqmStatusControlledImporter<T extends IMESATObject & IStatusControlled, XML_TYPE extends XmlObject, BUILDER_TYPE extends IEqmTopLevelObjectBuilder>
        extends EqmImporter<XML_TYPE, BUILDER_TYPE> {

    protected AbstractEqmStatusControlledImporter(PackedImportFile thePackedImportFile, ImportMetaFile theMetaFile,
            String fileEntry, Class<BUILDER_TYPE> builderClass,
            IEquipmentImportConfigurationBuilder importConfiguration) {
        super(thePackedImportFile, theMetaFile, fileEntry, builderClass, importConfiguration);
    }

    /**
     * Returns the existing MES object for the identifier; objectExistsReadOnly calls it only after
     * the builder has reported that the object exists.
     */
    protected abstract T getObjectUnderChangeControl(String identifier) throws EquipmentImportException;

    /**
     * Yields at most one localized message, built from errMsgId with the identifier as its only
     * argument; considerAssignments selects whether the comparison includes assignments or ignores
     * them.
     */
    protected List<String> getConflictObjectExistsReadOnlyButDifferent(String errMsgId, boolean considerAssignments)
            throws EquipmentImportException {

        if (!objectExistsReadOnly()) {
            return Collections.emptyList();
        }

        boolean existingObjectEqual;
        String identifier = importBuilder.getIdentifier(xmlObjectToImport);

        if (considerAssignments) {
            existingObjectEqual = importBuilder.isExistingObjectEqual(xmlObjectToImport);
        } else {
            existingObjectEqual = importBuilder.isExistingObjectEqualApartFromAssignments(xmlObjectToImport);
        }

        if (!existingObjectEqual) {
            List<String> conflicts = new ArrayList<>();
            conflicts.add(EqmImportExportLogHelper.getLocalizedMsg(errMsgId, new String[] { identifier }));
            return conflicts;
        }

        // An equal read-only object raises no conflict and is put into the import cache here,
        // because objectExistsReadOnly caches only editable objects.
        ExportFileType.putObjectToCache(getObjectUnderChangeControl(identifier));

        return Collections.emptyList();
    }

    /**
     * Default handling for entities that are status controlled. If an entity with
     * the same identifier already exists in the MES and this entity has a status
     * that does not allow changes to it, a conflict with the given message is
     * returned. Subclasses may overwrite this method.
     */
    protected List<String> getConflictObjectExistsReadOnly(String errMsgId) throws EquipmentImportException {

        if (!objectExistsReadOnly()) {
            return Collections.emptyList();
        }

        List<String> conflicts = new ArrayList<>();
        String identifier = importBuilder.getIdentifier(xmlObjectToImport);

        conflicts.add(EqmImportExportLogHelper.getLocalizedMsg(errMsgId, new String[] { identifier }));
        return conflicts;
    }

    /**
     * True only when the object exists and is not editable; an editable existing object is cached
     * before false is returned. Nothing is remembered between calls, so each call asks the builder
     * and the subclass again.
     */
    protected boolean objectExistsReadOnly() throws EquipmentImportException {
        if (!importBuilder.exists(xmlObjectToImport)) {
            return false;
        }

        IMESATObject objectUnderChangeControl = getObjectUnderChangeControl(
                importBuilder.getIdentifier(xmlObjectToImport));
        // The type bound on T makes every object from getObjectUnderChangeControl an
        // IStatusControlled, so this cast holds.
        IStatusControlled statusControlled = (IStatusControlled) objectUnderChangeControl;

        if (statusControlled.isEditable()) {
            ExportFileType.putObjectToCache(objectUnderChangeControl);
            return false;
        }

        return true;
    }
}
