/*
 * Reads the metadata.xml entry of an import archive, parses it into the XMLBeans metafile type,
 * checks its signature and turns it into a MetaFile. Each entry of that MetaFile pairs an
 * identifier, a file name and an ExportFileType. getMetaFile is the entry point: it takes the
 * bytes from the PackedImportFile, which must already have had startExtraction called, then builds
 * the object and records the signature result. The import flow then calls checkConflicts with the
 * archive's file names to collect localized conflict messages. It uses the identifier getters to
 * find which classes, equipment, templates, property types and status graphs the archive declares.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl;

import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.s88eqmexportimport.impl.importer.EqmImporter;
import com.rockwellsoftware.ftps.b2MMlMetafile.EquipmentExportMetafileTypeDocument;
import com.rockwellsoftware.ftps.b2MMlMetafile.EquipmentExportMetafileTypeType;
import com.rockwellsoftware.ftps.b2MMlMetafile.ExportEntryType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.xmlbeans.XmlException;

public class ImportMetaFile extends MetaFile
{
    public static ImportMetaFile getMetaFile(final PackedImportFile packedImportFile) throws IOException, XmlException
    {
        // The parsed metafile and the signature flag come back together as one Pair, so the entry
        // is extracted from the archive only once.
        final Pair<EquipmentExportMetafileTypeType, Boolean> metaFileXML = getMetaFileXML(packedImportFile);
        final EquipmentExportMetafileTypeType metaFileType = metaFileXML.getFirst();
        final Boolean signatureValid = metaFileXML.getSecond();

        final ImportMetaFile importMetaFile = buildImportMetaFile(metaFileType);
        // The flag is set after building because buildImportMetaFile only sees the XML content;
        // signatureValidationOK reads the flag later.
        importMetaFile.setSignatureIsValid(signatureValid);
        return importMetaFile;
    }

    private static Pair<EquipmentExportMetafileTypeType, Boolean> getMetaFileXML(PackedImportFile packedImportFile)
            throws IOException, XmlException
    {
        // XML
        final ByteArrayOutputStream byteArrayOutputStream = packedImportFile.getMetaFileAsStream();
        final EquipmentExportMetafileTypeType metaFileType = getXmlType(byteArrayOutputStream.toByteArray());

        // Signature
        final Boolean signatureValid = EqmImporter.checkSignature(META_FILE_NAME, byteArrayOutputStream.toByteArray());
        return new Pair<EquipmentExportMetafileTypeType, Boolean>(metaFileType, signatureValid);
    }

    private static EquipmentExportMetafileTypeType getXmlType(final byte[] byteArrayOutputStream)
            throws XmlException, IOException
    {
        EquipmentExportMetafileTypeDocument equipmentExportMetafileTypeDocument =
                EquipmentExportMetafileTypeDocument.Factory
                        .parse(new ByteArrayInputStream(byteArrayOutputStream), EqmImporter.getXmlOptions());
        return equipmentExportMetafileTypeDocument.getEquipmentExportMetafileType();
    }

    private static ImportMetaFile buildImportMetaFile(final EquipmentExportMetafileTypeType metafileType)
    {
        final String id = metafileType.getID();
        // Several description elements are joined with single spaces, e.g. "Line" and "A" become
        // "Line A"; with no description elements the result is an empty string.
        final String description = StringUtils.join(metafileType.getDescriptionList(), ' ');
        final ImportMetaFile result = new ImportMetaFile(id, description);

        final List<ExportEntryType> exportEntryList = metafileType.getExportEntryList();
        // Entries are added in document order. An equipment object type that build does not map is
        // stored as a null object type, and none of the identifier getters return such an entry.
        for (final ExportEntryType exportEntryType : exportEntryList)
        {
            result.addEntryInfo(exportEntryType.getID(), exportEntryType.getFileName(),
                    build(exportEntryType.getEquipmentObjectType()));
        }
        return result;
    }

    /**
     * Boxed so that a missing result can be held as null; signatureValidationOK treats null as
     * passed.
     */
    private Boolean signatureIsValid;

    public ImportMetaFile(final String theID, final String description)
    {
        super(theID, description);
    }

    private void setSignatureIsValid(final Boolean sigValid)
    {
        this.signatureIsValid = sigValid;
    }

    public boolean signatureValidationOK()
    {
        return signatureIsValid == null ? true : signatureIsValid.booleanValue();
    }

    /**
     * A failed signature adds one conflict message naming metadata.xml, followed by any file-list
     * conflicts; an empty result means the archive matches its metadata.
     */
    public List<String> checkConflicts(List<String> fileEntries)
    {
        List<String> conflicts = new ArrayList<String>();
        if (!signatureValidationOK())
        {
            conflicts.add(EqmImportExportLogHelper.getLocalizedMsg("invalidSignature_logMsg",
                    new String[] { META_FILE_NAME }));
        }
        conflicts.addAll(checkFileEntries(fileEntries));
        return conflicts;
    }

    private List<String> checkFileEntries(final List<String> fileEntries)
    {
        List<String> conflicts = new ArrayList<String>();

        // Compares the archive's entry count with the number of metadata entries, e.g. 3 files
        // against 2 entries yields one message carrying 3 and 2.
        if (fileEntries.size() != exportEntries.size())
        {
            conflicts.add(EqmImportExportLogHelper.getLocalizedMsg("differentNrFiles_conflictMsg",
                    new String[] { Integer.toString(fileEntries.size()), Integer.toString(exportEntries.size()) }));
        }

        // Only reached when some archive file is not named in the metadata. With metadata [a, b]
        // and archive [a, b, c] nothing is missing, so c is reported as additional; with metadata
        // [a, b] and archive [a, c], b is reported as missing. An archive that only lacks files,
        // such as [a] against [a, b], gets just the count message above.
        if (!getFileNames().containsAll(fileEntries))
        {
            String text = null;
            final List<String> importFiles = getFileNames();
            // getFileNames returns a new list, so removing from it leaves exportEntries untouched.
            importFiles.removeAll(fileEntries);
            if (importFiles.isEmpty())
            {
                final List<String> toImportFiles = new ArrayList<>(fileEntries);
                toImportFiles.removeAll(getFileNames());
                text = EqmImportExportLogHelper.getLocalizedMsg("additionalFiles_conflictMsg",
                        new String[] { StringConstants.LINE_BREAK + toImportFiles.toString() });
            }
            else
            {
                text = EqmImportExportLogHelper.getLocalizedMsg("missingFiles_conflictMsg",
                        new String[] { StringConstants.LINE_BREAK + importFiles.toString() });
            }

            conflicts.add(text);
        }
        return conflicts;
    }

    /**
     * Duplicates and null file names are kept exactly as they appear in the metadata entries.
     */
    private List<String> getFileNames()
    {
        List<String> resultList = new ArrayList<String>();
        for (MetaEntryType metaEntryType : exportEntries)
        {
            resultList.add(metaEntryType.getFileName());
        }
        return resultList;
    }

    /**
     * Returns the identifiers of equipment-class entries in metadata order; the next four getters
     * do the same for their own ExportFileType.
     */
    public List<String> getEquipmentClassIdentifier()
    {
        List<String> resultList = new ArrayList<String>();
        for (MetaEntryType metaEntryType : exportEntries)
        {
            if (ExportFileType.EQUIPMENT_CLASS.equals(metaEntryType.getObjectType()))
            {
                resultList.add(metaEntryType.getIdentifier());
            }
        }
        return resultList;
    }

    public List<String> getEquipmentIdentifier()
    {
        List<String> resultList = new ArrayList<String>();
        for (MetaEntryType metaEntryType : exportEntries)
        {
            if (ExportFileType.EQUIPMENT_ENTITY.equals(metaEntryType.getObjectType()))
            {
                resultList.add(metaEntryType.getIdentifier());
            }
        }
        return resultList;
    }

    public List<String> getTemplateEntityIdentifier()
    {
        List<String> resultList = new ArrayList<String>();
        for (MetaEntryType metaEntryType : exportEntries)
        {
            if (ExportFileType.TEMPLATE_ENTITY.equals(metaEntryType.getObjectType()))
            {
                resultList.add(metaEntryType.getIdentifier());
            }
        }
        return resultList;
    }

    public List<String> getEquipmentPropertyTypeIdentifier()
    {
        List<String> resultList = new ArrayList<String>();
        for (MetaEntryType metaEntryType : exportEntries)
        {
            if (ExportFileType.EQUIPMENT_PROPERTY_TYPE.equals(metaEntryType.getObjectType()))
            {
                resultList.add(metaEntryType.getIdentifier());
            }
        }
        return resultList;
    }

    public List<String> getEquipmentStatusGraphIdentifiers()
    {
        List<String> resultList = new ArrayList<String>();
        for (MetaEntryType metaEntryType : exportEntries)
        {
            if (ExportFileType.EQUIPMENT_STATUS_GRAPH.equals(metaEntryType.getObjectType()))
            {
                resultList.add(metaEntryType.getIdentifier());
            }
        }
        return resultList;
    }

    /**
     * Builds the class identifier list anew on every call, so each lookup walks all metadata
     * entries.
     */
    public boolean isClassPartOfImport(final String classIdentifier)
    {
        return getEquipmentClassIdentifier().contains(classIdentifier);
    }

}
