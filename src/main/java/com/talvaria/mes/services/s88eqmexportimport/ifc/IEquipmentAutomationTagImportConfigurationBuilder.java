package com.talvaria.mes.services.s88eqmexportimport.ifc;

import java.util.List;

/**
 * 
 * Interface defining the configuration settings for an equipment automation import.
 * 
 */
public interface IEquipmentAutomationTagImportConfigurationBuilder extends IEquipmentImportConfigurationBuilder
{

    /**
     * Get if the import shouldimport automation tags for Attributes.
     * 
     * @return {@code true} or {@code false}
     */
    boolean isImportAutomationAttributes();

    /**
     * Set if the import shouldimport automation tags for the Attributes.
     * 
     * @param newValue The new value.
     * @return The current configuration of this.
     */
    IEquipmentAutomationTagImportConfigurationBuilder importAutomationAttributes(boolean newValue);

    /**
     * Get if the import shouldimport automation tags for Properties.
     * 
     * @return {@code true} or {@code false}
     */
    boolean isImportAutomationProperties();

    /**
     * Set if the import shouldimport automation tags for the Properties.
     * 
     * @param newValue The new value.
     * @return The current configuration of this.
     */
    IEquipmentAutomationTagImportConfigurationBuilder importAutomationProperties(boolean newValue);

    /**
     * Get if the import shouldimport historian tags for Attributes.
     * 
     * @return {@code true} or {@code false}
     */
    boolean isImportHistorianAttributes();

    /**
     * Set if the import shouldimport historian tags for the Attributes.
     * 
     * @param newValue The new value.
     * @return The current configuration of this.
     */
    IEquipmentAutomationTagImportConfigurationBuilder importHistorianAttributes(boolean newValue);

    /**
     * Get if the import shouldimport historian tags for Properties.
     * 
     * @return {@code true} or {@code false}
     */
    boolean isImportHistorianProperties();

    /**
     * Set if the import shouldimport historian tags for the Properties.
     * 
     * @param newValue The new value.
     * @return The current configuration of this.
     */
    IEquipmentAutomationTagImportConfigurationBuilder importHistorianProperties(boolean newValue);

    /**
     * Get if the tags should be verified during import.
     * 
     * @return boolean
     */
    boolean isVerifyAutomationTags();

    /**
     * Set if the automation tags should be verified during import.
     * 
     * @param checkTag If verification should be done or not.
     * @return The current configuration of this object.
     */
    IEquipmentImportConfigurationBuilder verifyAutomationTags(boolean checkTag);

    /**
     * Get a list of {@link IAutomationTextReplacement} that contain instructions for replacing parts of Automation Tag Names, or
     * the complete automation tag name, with another text. Those text replacements specifications will then be used during
     * import to 'automatically' change the automation tag names while storing the equipment object itself with the asset
     * identifier as it is in the export.
     * 
     * @return List
     */
    List<IAutomationTextReplacement> getTextReplacements();

    /**
     * Add a text replacement instruction to the configuration.
     * 
     * @param newValue The new value.
     * @return The current configuration of this.
     */
    IEquipmentImportConfigurationBuilder addTextReplacement(IAutomationTextReplacement newValue);

    /**
     * Interface defining a text replacement instruction.
     * 
     */
    interface IAutomationTextReplacement
    {

        /**
         * Get the part of (or completely) a tag name to be replaced with {@link IAutomationTextReplacement#getReplacementText()}
         * .
         * 
         * @return String
         */
        String getTextToReplace();

        /**
         * Get the text to use for replacing {@link IAutomationTextReplacement#getTextToReplace()}.
         * 
         * @return String
         */
        String getReplacementText();

        /**
         * If this text replacement shall be applied to Automation Tags for Attributes.
         * 
         * @return {@code true} or {@code false}
         */
        boolean appliesToAttribute();

        /**
         * If this text replacement shall be applied to Automation Tags for Properties.
         * 
         * @return {@code true} or {@code false}
         */
        boolean appliesToProperty();

        /**
         * If this text replacement shall be applied to Automation Tags.
         * 
         * @return {@code true} or {@code false}
         */
        boolean appliesToAutomation();

        /**
         * If this text replacement shall be applied to Historian Tags.
         * 
         * @return {@code true} or {@code false}
         */
        boolean appliesToHistorian();

        /**
         * If all occurrences of {@link IAutomationTextReplacement#getTextToReplace()} shall be replaced
         * 
         * @return {@code true} or {@code false}
         */
        boolean isReplaceAll();

        /**
         * If the first occurrence of {@link IAutomationTextReplacement#getTextToReplace()} shall be replaced
         * 
         * @return {@code true} or {@code false}
         */
        boolean isReplaceFirst();

    }

}
