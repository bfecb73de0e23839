package com.talvaria.mes.services.s88eqmexportimport.ifc;

import java.io.File;

/**
 * Interface holding the access to all available configuration settings for an {@link IS88EquipmentExportImportService} import.
 * 
 */
public interface IEquipmentImportConfigurationBuilder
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
    IEquipmentImportConfigurationBuilder actionFile(File newValue);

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
    IEquipmentImportConfigurationBuilder logFile(File newValue);

    /**
     * If the logicalAIServerName references in the AutomationProvider should be overwritten by the default AIServer on the
     * corresponding site.
     * 
     * @return {@code true} or {@code false}
     */
    boolean isImportOverrideAIServerName();

    /**
     * Set if the logicalAIServerName references in the AutomationProvider should be overwritten by the default AIServer on the
     * corresponding site.
     * 
     * @param newValue The new value.
     * @return The current configuration of this.
     */
    IEquipmentImportConfigurationBuilder importOverrideAIServerName(boolean newValue);

    /**
     * If the logicalLDAreaPath references in the AutomationProvider should be overwritten by the default LDAreaPath on the
     * corresponding site.
     * 
     * @return {@code true} or {@code false}
     */
    boolean isImportOverrideLDAreaPath();

    /**
     * Set if the logicalLDAreaPath references in the AutomationProvider should be overwritten by the default LDAreaPath on the
     * corresponding site.
     * 
     * @param newValue The new value.
     * @return The current configuration of this.
     */
    IEquipmentImportConfigurationBuilder importOverrideLDAreaPath(boolean newValue);

    /**
     * If the attributeTagPath should be set to null on import if import is via automation tags.
     * 
     * @return {@code true} or {@code false}
     */
    boolean isImportPropertyTagPath();

    /**
     * Set if the attributeTagPath should be set to null on import if import is via automation tags.
     * 
     * @param newValue The new value.
     * @return The current configuration of this.
     */
    IEquipmentImportConfigurationBuilder importPropertyTagPath(boolean newValue);

    /**
     * If the logicalHistorianAccessServerName references in the AutomationProvider should be overwritten by the default
     * HistorianAccessServer on the corresponding site.
     * 
     * @return {@code true} or {@code false}
     */
    boolean isImportOverrideHistorianAccessServerName();

    /**
     * Set if the logicalHistorianAccessServerName references in the AutomationProvider should be overwritten by the default
     * HistorianAccessServer on the corresponding site.
     * 
     * @param newValue The new value.
     * @return The current configuration of this.
     */
    IEquipmentImportConfigurationBuilder importOverrideHistorianAccessServerName(boolean newValue);

    /**
     * If the logicalHistorianServerName references in the HistorianProvider should be overwritten by the default
     * HistorianServer on the corresponding site.
     * 
     * @return {@code true} or {@code false}
     */
    boolean isImportOverrideHistorianServerName();

    /**
     * Set if the logicalHistorianServerName references in the HistorianProvider should be overwritten by the default
     * HistorianServer on the corresponding site.
     * 
     * @param newValue The new value.
     * @return The current configuration of this.
     */
    IEquipmentImportConfigurationBuilder importOverrideHistorianServerName(boolean newValue);

    /**
     * If the logicalAIServerName references in the HistorianProvider should be overwritten by the default AIServer on the
     * corresponding site.
     * 
     * @return {@code true} or {@code false}
     */
    boolean isImportOverrideHistorianAIServerName();

    /**
     * Set if the logicalAIServerName references in the HistorianProvider should be overwritten by the default AIServer on the
     * corresponding site.
     * 
     * @param newValue The new value.
     * @return The current configuration of this.
     */
    IEquipmentImportConfigurationBuilder importOverrideHistorianAIServerName(boolean newValue);

    /**
     * If the attributeTagPath in the HistorianProvider should be set to null on import if import is via automation tags.
     * 
     * @return {@code true} or {@code false}
     */
    boolean isImportOverrideHistorianPropertyTagPath();

    /**
     * Set if the attributeTagPath in the HistorianProvider should be set to null on import if import is via automation tags.
     * 
     * @param newValue The new value.
     * @return The current configuration of this.
     */
    IEquipmentImportConfigurationBuilder importOverrideHistorianPropertyTagPath(boolean newValue);

    /**
     * If checksum checking should be ignored when importing EquipmentClasses
     * 
     * @return {@code true} or {@code false}
     */
    boolean isImportIgnoreChecksum();

    /**
     * Set if checksum checking should be ignored when importing EquipmentClasses
     * 
     * @param newValue The new value.
     * @return The current configuration of this.
     */
    IEquipmentImportConfigurationBuilder importIgnoreChecksum(boolean newValue);

}
