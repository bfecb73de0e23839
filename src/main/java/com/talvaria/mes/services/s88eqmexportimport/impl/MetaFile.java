/*
 * Holds the contents of an export metadata file: an id, a description and an ordered list of
 * entries. Each entry names an exported object's identifier, its file name in the archive and its
 * ExportFileType. The static convert and build methods translate between ExportFileType and the
 * XMLBeans EquipmentObjectTypeType enum in both directions. MetaEntryType.convert uses the first
 * of them to turn an entry into its XML form. Subclasses fill the entries through addEntryInfo and
 * read the protected list directly.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl;

import com.rockwellsoftware.ftps.b2MMlMetafile.EquipmentObjectTypeType;
import com.rockwellsoftware.ftps.b2MMlMetafile.ExportEntryType;

import java.util.ArrayList;
import java.util.List;

public class MetaFile
{
    /**
     * Name of the archive entry that holds the metadata; both import and export use it, and the
     * import's file list leaves it out.
     */
    public static final String META_FILE_NAME = "metadata.xml";

    /**
     * Maps each ExportFileType to its XML enum value, e.g. EQUIPMENT_ENTITY to EQUIPMENT and
     * TEMPLATE_ENTITY to EQUIPMENT_TEMPLATE; any other value, including null, gives null.
     */
    protected static EquipmentObjectTypeType.Enum convert(final ExportFileType objectType)
    {
        if (ExportFileType.EQUIPMENT_PROPERTY_TYPE.equals(objectType))
        {
            return EquipmentObjectTypeType.EQUIPMENT_PROPERTY_TYPE;
        }
        if (ExportFileType.EQUIPMENT_ENTITY.equals(objectType))
        {
            return EquipmentObjectTypeType.EQUIPMENT;
        }
        if (ExportFileType.TEMPLATE_ENTITY.equals(objectType))
        {
            return EquipmentObjectTypeType.EQUIPMENT_TEMPLATE;
        }
        if (ExportFileType.EQUIPMENT_CLASS.equals(objectType))
        {
            return EquipmentObjectTypeType.EQUIPMENT_CLASS;
        }
        if (ExportFileType.EQUIPMENT_STATUS_GRAPH.equals(objectType))
        {
            return EquipmentObjectTypeType.EQUIPMENT_STATUS_GRAPH;
        }

        return null;
    }

    /**
     * Inverse of convert for the same five pairs; an unmatched or null enum value gives null.
     */
    protected static ExportFileType build(final EquipmentObjectTypeType.Enum objectType)
    {
        if (EquipmentObjectTypeType.EQUIPMENT_PROPERTY_TYPE.equals(objectType))
        {
            return ExportFileType.EQUIPMENT_PROPERTY_TYPE;
        }
        if (EquipmentObjectTypeType.EQUIPMENT.equals(objectType))
        {
            return ExportFileType.EQUIPMENT_ENTITY;
        }
        if (EquipmentObjectTypeType.EQUIPMENT_TEMPLATE.equals(objectType))
        {
            return ExportFileType.TEMPLATE_ENTITY;
        }
        if (EquipmentObjectTypeType.EQUIPMENT_CLASS.equals(objectType))
        {
            return ExportFileType.EQUIPMENT_CLASS;
        }
        if (EquipmentObjectTypeType.EQUIPMENT_STATUS_GRAPH.equals(objectType))
        {
            return ExportFileType.EQUIPMENT_STATUS_GRAPH;
        }
        return null;
    }

    protected final String id;
    protected String description;
    /**
     * Kept in insertion order with no duplicate check, so the same identifier or file name can
     * appear twice.
     */
    protected final List<MetaEntryType> exportEntries;

    public MetaFile(final String theID, final String theDescription)
    {
        this.exportEntries = new ArrayList<MetaEntryType>();
        this.id = theID;
        this.description = theDescription;
    }

    public void addEntryInfo(final String identifier, final String fileName, final ExportFileType objectType)
    {
        final MetaEntryType metaEntryType = new MetaEntryType(identifier, fileName, objectType);
        this.exportEntries.add(metaEntryType);
    }

    protected static class MetaEntryType
    {
        private String identifier;
        private String fileName;
        private ExportFileType objectType;

        public MetaEntryType(final String theIdentifier, final String theFileName, final ExportFileType theObjectType)
        {
            this.identifier = theIdentifier;
            this.fileName = theFileName;
            this.objectType = theObjectType;
        }

        public String getFileName()
        {
            return this.fileName;
        }

        public void setFileName(final String fileName)
        {
            this.fileName = fileName;
        }

        public ExportFileType getObjectType()
        {
            return this.objectType;
        }

        public void setObjectType(final ExportFileType objectType)
        {
            this.objectType = objectType;
        }

        public String getIdentifier()
        {
            return this.identifier;
        }

        public void setIdentifier(final String identifier)
        {
            this.identifier = identifier;
        }

        public ExportEntryType convert()
        {
            final ExportEntryType result = ExportEntryType.Factory.newInstance();
            result.setID(this.identifier);
            result.setFileName(this.fileName);
            // The object type goes through MetaFile.convert, so an entry whose type has no mapping
            // gets a null equipment object type.
            result.setEquipmentObjectType(MetaFile.convert(this.objectType));
            return result;
        }
    }

}
