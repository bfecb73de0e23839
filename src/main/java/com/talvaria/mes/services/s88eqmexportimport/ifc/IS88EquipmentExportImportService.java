package com.talvaria.mes.services.s88eqmexportimport.ifc;

import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;

import java.io.File;
import java.util.List;

/**
 * 
 * Interface definition of the equipment export/import service. This service provides methods to export and import parts of the
 * equipment definition from one system to another (or multiple others).
 * 
 *
 */
public interface IS88EquipmentExportImportService extends IMESService
{

    /**
     * The message pack name this service belongs to. You can use this name to access the messages of this service. The message
     * text will be contained in the according resource file, depending on the current language setting of the user.<br>
     * <code>t("my.message.text", {pack="srv_s88eqmexportimport"})</code>.
     */
    String MSG_PACK = "srv_s88eqmexportimport";

    /**
     * The extension of files containing exported entity metadata. All created files will have this extension if not specified
     * any other
     */
    String BML_EXTENSION = ".bml";
    /**
     * The extension of zip archives containing entity metadata and their associated graphics. All created zip files will have
     * this extension if not specified any other
     */
    String ZIP_EXTENSION = ".zip";

    // PropertyTypes --------------------------------------------------------------------------------------------------------

    /**
     * Method to export a list of Property Types into a BML file.
     * 
     * @param zipFile The Final Zip file after the export has been completed
     * @param outputFile The File to use as the output of the export.
     * @param propertyTypes The list of Property Types to export.
     */
    void exportEquipmentPropertyTypes(File zipFile, File outputFile, List<IMESEquipmentPropertyType> propertyTypes)
            throws EquipmentExportException;

    // S88EquipmentEntity ---------------------------------------------------------------------------------------------------

    /**
     * Method to export a list of equipment entities and their templates into a BML file.
     * 
     * @param zipFile The Final Zip file after the export has been completed
     * @param metadataFile The File to use as the output of the export.
     * @param equipmentEntities The list of equipment entities to export.
     */
    void exportArbitraryEquipmentEntities(File zipFile, File metadataFile, List<? extends IS88EquipmentEntityBase> equipmentEntities)
            throws EquipmentExportException;

    /**
     * Method to export the automation tag definitions for a list of {@link IMESS88Equipment}.
     * 
     * @param zipFile The Final Zip file after the export has been completed
     * @param metadataFile The File to use as the output of the export.
     * @param equipmentEntities The list of equipment.
     */
    void exportAutomationTagsForEquipmentEntities(File zipFile, File metadataFile, List<? extends IMESS88Equipment> equipmentEntities)
            throws EquipmentExportException;

    /**
     * Method to export a list of equipment entities and their templates into a BML file.
     * 
     * @param zipFile The Final Zip file after the export has been completed
     * @param metadataFile The File to use as the output of the export.
     * @param equipmentEntities The list of equipment entities to export.
     */
    void exportEquipmentEntities(File zipFile, File metadataFile, List<IMESS88Equipment> equipmentEntities)
            throws EquipmentExportException;

    // S88EquipmentClass ----------------------------------------------------------------------------------------------------

    /**
     * Method to export a list of equipment classes and all related classes into a BML file.
     * 
     * @param zipFile The Final Zip file after the export has been completed
     * @param metadataFile The File to use as the output of the export.
     * @param classes The list of equipment classes to export.
     */
    void exportEquipmentClasses(File zipFile, File metadataFile, List<IMESS88EquipmentClass> classes) throws EquipmentExportException;

    /**
     * Method to export a list of equipment classes and all related classes into a BML file.
     * 
     * @param zipFile The Final Zip file after the export has been completed
     * @param metadataFile The File to use as the output of the export.
     * @param baseClass The list of equipment classes to export.
     * @param configurationBuilder The configuration for the export.
     */
    void exportEquipmentClasses(File zipFile, File metadataFile, List<IMESS88EquipmentClass> baseClass, IEquipmentExportConfigurationBuilder configurationBuilder)
            throws EquipmentExportException;

    /**
     * Method to export the automation tag definitions for a list of {@link IMESS88EquipmentClass}.
     * 
     * @param zipFile The Final Zip file after the export has been completed
     * @param metadataFile The File to use as the output of the export.
     * @param classes The list of entities to process.
     * @param configurationBuilder The configuration for the export.
     */
    void exportAutomationTagsForEquipmentClasses(File zipFile, File metadataFile, List<IMESS88EquipmentClass> classes, IEquipmentExportConfigurationBuilder configurationBuilder)
            throws EquipmentExportException;

    // S88StatusGraphs ------------------------------------------------------------------------------------------------------

    /**
     * Method to export a list of Status graphs and their entities into a BML file.
     * 
     * @param zipFile The Final Zip file after the export has been completed
     * @param metadataFile The File to use as the output of the export.
     * @param statusGraphs The list of statusGraphs to export.
     */
    void exportEquipmentStatusGraphs(File zipFile, File metadataFile, List<IMESS88StatusGraph> statusGraphs) throws EquipmentExportException;

    // Import use Cases -----------------------------------------------------------------------------------------------------

    /**
     * Returns the list of identifiers for the EquipmentEntities of the given file.
     * 
     * @param metafile The importfile to check.
     * @return The list of Equipment AssetIdentifiers.
     */
    List<String> getEquipmentIdentifier(File metafile) throws EquipmentImportException;

    /**
     * Returns The Description of the metafile.
     * 
     * @param metafile The importfile to check.
     * @return The Description property from the metafile.
     */
    String getDescriptionContent(File metafile) throws EquipmentImportException;

    /**
     * This needs to be used before a real import is attempted. It checks if there are any conflicts that would prohibit the
     * import. The returned result is not complete in terms of actions or warnings.
     * 
     * @param configurationBuilder The Configuration for the import.
     * @return The returned result is not complete in terms of actions or warnings
     */
    IEquipmentImportResult checkForConflicts(IEquipmentImportConfigurationBuilder configurationBuilder) throws EquipmentImportException;

    /***
     * This is the standard import use case for the equipment import.
     * 
     * @param configurationBuilder The Configuration for the import.
     * @return The result of thge import
     */
    IEquipmentImportResult importEquipment(IEquipmentImportConfigurationBuilder configurationBuilder) throws EquipmentImportException;

    /***
     * This use case is for import of automation tags only. There will be no attribute values imported.Import of automation tags
     * is available for property and attribute values. Specific snippets in the tags can be replaced via the configuration
     * settings.
     * 
     * @param configurationBuilder The Configuration for the import.
     * @return The result of thge import
     */
    IEquipmentImportResult importAutomationTags(IEquipmentAutomationTagImportConfigurationBuilder configurationBuilder)
            throws EquipmentImportException;
}
