package com.talvaria.mes.commons.base.ifc.barcodeparser;

import com.talvaria.mes.commons.base.ifc.exceptions.MESInvalidBarcodeException;
import com.talvaria.mes.commons.base.ifc.objects.IMESObject;

import java.util.List;
import java.util.Map;

/**
 * Splits barcode strings into identifier values by the positions of identifier chars in a
 * template. The results of the last parse call are kept for getIdentifier.
 */
public interface ITemplateBasedBarcodeParser extends IMESObject {

    /**
     * The given barcode string will be matched (parsed) with the given
     * template.
     * <p>
     * A template consists of an optional prefix char followed by identifier
     * chars. Each run of an identifier char marks the positions of its
     * identifier within the barcode string.
     * <p>
     * Example:
     * <p>
     * <pre>
     * <code>
     * barcodeString   "123456789"
     * barcodeTemplate "EEEEEERKK"
     * </code>
     * </pre>
     * yields "123456" for 'E', "7" for 'R' and "89" for 'K'.
     * <p>
     * The values can be retrieved afterwards with
     * {@link #getIdentifier(Character)}.
     * Surrounding blanks of an identifier value are removed.
     * <p>
     * @param barcodeString
     * @param barcodeTemplate
     * @throws MESInvalidBarcodeException 
     */
    void parse(final String barcodeString, final String barcodeTemplate) throws MESInvalidBarcodeException;
    
    /**
     * Each entry maps a barcode string to the template it is parsed with. Two identical barcode
     * strings can therefore carry only one template.
     */
    void parse(final Map<String, String> matchedBarcodeTemplates) throws MESInvalidBarcodeException;
    
    /**
     * Parses the barcode with whichever of the configured templates matches it. Throws when no
     * template matches.
     */
    void parse(final String barcodeString) throws MESInvalidBarcodeException;

    
    /**
     * @param identifierChar
     * @return
     * <p>
     * Returns the identifier (extracted from the barcode string) for the given identifierChar.
     * <p>
     * If the specified charId is not found OR if the corresponding identifier is an empty 
     * string, then null is returned.
     */
    String getIdentifier(Character identifierChar);

    /**
     * Writes the given values for their identifierChar to the barcode 
     * template and returns the resulting barcode.
     * <p>
     * 
     * @param barcodeTemplate
     * @param identifierValueMap
     * @return
     */
    String generateBarcodeString(final String barcodeTemplate, final Map<Character, String> identifierValueMap);

    /**
     * Check if String begins with the configured prefix, @see getPrefix().
     * 
     * @param barcodeString
     * @return <code>true</code> if and only if the String is neither null nor empty
     * and begins with the configured prefix char, otherwise false;
     */
    boolean barcodeStartsWithPrefix(final String barcodeString);
    
    /**
     * Returns the prefix char of the default template.
     * @return
     */
    char getPrefix();
    
    /**
     * Returns the first char of the given template, or '\0' if it is an identifier char.
     */
    char getPrefix(final String templateString);
    
    /**
     * Assigns each barcode one template, using each template at most once. Throws if any barcode
     * cannot be assigned.
     */
    Map<String, String> getMatchingBarcodeTemplateMap(final List<String> barcodes, final List<String> templates) throws MESInvalidBarcodeException;

    /**
     * The template used by getPrefix() without an argument.
     */
    String getDefaultTemplate();

    /**
     * Templates available to the one-argument parse.
     */
    List<String> getConfiguredBarcodeTemplates();
}
