package com.talvaria.mes.services.s88eqmexportimport.impl;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IEquipmentAutomationTagImportConfigurationBuilder;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Applies configured text replacements to one value. The traits bitmask must carry one level bit
 * (attribute or property) and one target bit (automation or historian).
 */
public class ApplyAutomationTextReplacements {

    /**
     * Level bits sit in the low nibble and target bits in the high nibble, so one of each can be
     * OR-ed together, e.g. 0x01 | 0x10 = 0x11.
     */
    public static final int ATTRIBUTE_LEVEL_BIT = 0x01;
    public static final int PROPERTY_LEVEL_BIT  = 0x02;
    public static final int AUTOMATION_LEVEL_BIT = 0x10;
    public static final int HISTORIAN_LEVEL_BIT  = 0x20;


    /**
     * Replacements run in list order, each on the result of the one before. So "A"->"B" followed
     * by "B"->"C" turns "A" into "C". An empty list returns the value unchanged.
     */
    public static String applyTextReplacements(final String originalValue,
                                               final int originalValueTraits,
                                               List<IEquipmentAutomationTagImportConfigurationBuilder.IAutomationTextReplacement> textReplacements)
    {
        String result = originalValue;
        for (IEquipmentAutomationTagImportConfigurationBuilder.IAutomationTextReplacement replacement : textReplacements) {
            result = applyTextReplacement(result, originalValueTraits, replacement);
        }
        return result;
    }


    private static String applyTextReplacement(final String originalValue,
                                               final int originalValueTraits,
                                               IEquipmentAutomationTagImportConfigurationBuilder.IAutomationTextReplacement textReplacement)
    {
        if (doesTextReplacementApply(originalValue, originalValueTraits, textReplacement)) {
            return applyTextReplacement(originalValue, textReplacement);
        }
        return originalValue;
    }


    private static boolean doesTextReplacementApply(final String originalValue,
                                                    final int originalValueTraits,
                                                    IEquipmentAutomationTagImportConfigurationBuilder.IAutomationTextReplacement textReplacement)
    {
        // first check compatibility of replacement level and type of position we deal with
        if ((originalValueTraits & ATTRIBUTE_LEVEL_BIT) != 0) {
            // this is an attribute; so only replacements applying to attributes qualify
            if (!textReplacement.appliesToAttribute()) {
                return false;
            }
            
        } else if ((originalValueTraits & PROPERTY_LEVEL_BIT) != 0) {
            // this is a property; so only replacements applying to properties qualify
            if (!textReplacement.appliesToProperty()) {
                return false;
            }
            
        } else {
            throw new MESRuntimeException("Undefined level type for " + originalValue);
        }
        
        // now check block type target via textReplacement.appliesToAutomation() or .appliesToHistorian();
        // if not matching, the replacement does not apply
        if ((originalValueTraits & AUTOMATION_LEVEL_BIT) != 0) {
            // this is an automation value; so only replacements applying to automation qualify
            if (!textReplacement.appliesToAutomation()) {
                return false;
            }
            
        } else if ((originalValueTraits & HISTORIAN_LEVEL_BIT) != 0) {
            // this is a historian value; so only replacements applying to historian qualify
            if (!textReplacement.appliesToHistorian()) {
                return false;
            }
            
        } else {
            throw new MESRuntimeException("Undefined automation level type for " + originalValue);
        }
        
        // This check runs after the trait checks, so bad traits throw even for a null value. A
        // null value with valid traits passes through unchanged.
        if (originalValue == null) {
            return false;
        }
        
        return true;
    }


    private static String applyTextReplacement(final String originalValue,
                                               IEquipmentAutomationTagImportConfigurationBuilder.IAutomationTextReplacement textReplacement)
    {
        String textToReplace = textReplacement.getTextToReplace();
        // An empty search text would match between every pair of characters, so it is rejected.
        if (StringUtils.isEmpty(textToReplace)) {
            throw new MESRuntimeException("Invalid text to replace for " + originalValue);
        }
        
        String replacementText = textReplacement.getReplacementText();
        if (replacementText == null) {
            // safety; replacing with null string should not ever happen, but if it does,
            // simply replace with "" (delete the string without replacement)
            replacementText = "";
        }
        
        // Exactly one of replace-all and replace-first must be set. Both set, or neither, throws.
        if (textReplacement.isReplaceAll()) {
            if (textReplacement.isReplaceFirst()) {
                throw new MESRuntimeException("Invalid replacement type for " + originalValue);
            }
            // Pattern.quote makes the search text literal, so "." matches only a dot.
            return originalValue.replaceAll(Pattern.quote(textToReplace), Matcher.quoteReplacement(replacementText));

        } else if (textReplacement.isReplaceFirst()) {
            if (textReplacement.isReplaceAll()) {
                throw new MESRuntimeException("Invalid replacement type for " + originalValue);
            }
            return originalValue.replaceFirst(Pattern.quote(textToReplace), Matcher.quoteReplacement(replacementText));
            
        } else {
            throw new MESRuntimeException("Undefined replacement type for " + originalValue);
        }
    }

}
