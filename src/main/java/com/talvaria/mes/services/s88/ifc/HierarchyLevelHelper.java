/*
 * Builds message ids for hierarchy levels and recipe structure categories and resolves them to
 * localized labels from one fixed message pack. The level and category lookups all end in
 * getLocalizedName(String, LetterCase, boolean), which builds the id with getMessageId and looks
 * it up. It also decides which levels may be used as groups.
 */
package com.talvaria.mes.services.s88.ifc;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureCategory;

public class HierarchyLevelHelper {

    
  /**
   * Get a Users Readable Name in Singular, sentence case
   */
    public static String getLocalizedName(final HierarchyLevel level) {

        // Default form: singular and sentence case.
        return getLocalizedName(level, LetterCase.SENTENCE_CASE, true);
    }


    /**
     * Get a Users Readable Name in Plural or Singular
     */
    public static String getLocalizedName(
    		final HierarchyLevel level,
            final LetterCase     letterCase,
            final boolean        inSingular) {

        // The level's camel-case name becomes the message base name.
        return getLocalizedName(level.nameCamelCase(), letterCase, inSingular);
    }



    public static String getMessageId(
    		final String     baseName,
            final LetterCase letterCase,
            final boolean    inSingular) {

        StringBuilder builder = new StringBuilder();

        builder.append(baseName);

        if (!inSingular) {
            // Plural only appends "s" to the base name, ahead of any case suffix.
            builder.append("s");
        }

        // Only TITLE_CASE and LOWER_CASE add a suffix; SENTENCE_CASE, UPPER_CASE and CAMEL_CASE
        // share the id with no suffix. Example: "RecipeStructureType_Workflow" as a title-case
        // plural becomes "RecipeStructureType_Workflows_TitleCase_Label".
        switch (letterCase) {

            case TITLE_CASE :
                builder.append("_TitleCase");
                break;

            case LOWER_CASE :
                builder.append("_LowerCase");
                break;
        }

        builder.append("_Label");

        return builder.toString();
    }



    /**
     * Get a Users Readable Name in Plural or Singular
     */
    public static String getLocalizedName(
    		final String     baseName,
            final LetterCase letterCase,
            final boolean    inSingular) {

        return getMessage(getMessageId(baseName, letterCase, inSingular));
    }



    public static String getLocalizedCategory(
    		final IS88StructureCategory structureCategory,
            final LetterCase            letterCase,
            final boolean               inSingular) {

        // Tested in this order; a category matching none of the three is rejected with an
        // IllegalArgumentException.
        if (structureCategory.isBuildingBlock()) {

            // Building blocks are labelled with the name of their root hierarchy level.
            return getLocalizedName(structureCategory.getRootLevel(), letterCase, inSingular);

        } else if (structureCategory.isMasterRecipe()) {

            return getLocalizedName("RecipeStructureType_MasterRecipe", letterCase, inSingular);

        } else if (structureCategory.isMasterWorkflow()) {

            return getLocalizedName("RecipeStructureType_Workflow", letterCase, inSingular);

        }
        else {

            throw new IllegalArgumentException("Unsupported category " + structureCategory);
        }
    }



    private static String getMessage(final String msgID) {

        // All labels come from the "ui_RecipeDesigner" message pack.
        return getMessage(msgID, "ui_RecipeDesigner");
    }



    private static String getMessage(
    		final String msgID,
            final String msgPack) {

        return I18nMessageUtility.getLocalizedMessage(msgPack, msgID);
    }







    public static boolean isUsageAsGroupSupported(final HierarchyLevel level) {

        // True only for UNIT_PROCEDURE and OPERATION; null and every other level give false.
        if (level == HierarchyLevel.UNIT_PROCEDURE || 
        		level == HierarchyLevel.OPERATION) {
            
            return true;
        }
        
        else {
            return false;
        }
    }




    public enum LetterCase {
    	
        SENTENCE_CASE, UPPER_CASE, TITLE_CASE, LOWER_CASE, CAMEL_CASE
        
    }
    
}
