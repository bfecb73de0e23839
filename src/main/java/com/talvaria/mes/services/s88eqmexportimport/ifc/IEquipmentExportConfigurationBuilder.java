package com.talvaria.mes.services.s88eqmexportimport.ifc;

import java.io.File;

/**
 * Interface holding the access to all available configuration settings for an {@link IS88EquipmentExportImportService} export.
 * 
 */
public interface IEquipmentExportConfigurationBuilder
{

    /**
     * Get the action file to use during the current operation.
     * 
     * @return File
     */
    File getActionFile();

    /**
     * Set the action file to use during the current operation.
     * 
     * @param newValue The new value.
     * @return The current configuration of this.
     */
    IEquipmentExportConfigurationBuilder actionFile(File newValue);

    /**
     * Get the log file to use during the current operation.
     * 
     * @return File
     */
    File getLogFile();

    /**
     * Set the log file to use during the current operation.
     * 
     * @param newValue The new value.
     * @return The current configuration of this.
     */
    IEquipmentExportConfigurationBuilder logFile(File newValue);

    /**
     * Set if old Entities with status archive in the result should be exports as well or only non-archived entities.
     * 
     * @param exportArchived If archived entities should be exports as well
     * @return The current configuration of this.
     */
    IEquipmentExportConfigurationBuilder exportArchivedEntities(boolean exportArchived);

    /**
     * Get if old Entities with status archive in the result should be exports as well or only non-archived entities.
     * 
     * @return true if archived objects will also be exports.
     */
    boolean isExportArchivedEntities();

    /**
     * Set if generated entities should be included into the export.
     * 
     * @param exportGenerated If generated entities should be included or not.
     * @return The current configuration of this.
     */
    IEquipmentExportConfigurationBuilder exportGeneratedEntities(boolean exportGenerated);

    /**
     * Get if generated entities should be included into the export.
     * 
     * @return {@code true} or {@code false}
     */
    boolean isExportGeneratedEntities();

}
