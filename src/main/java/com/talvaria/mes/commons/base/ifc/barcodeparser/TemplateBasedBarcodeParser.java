package com.talvaria.mes.commons.base.ifc.barcodeparser;

import com.talvaria.mes.commons.base.ifc.exceptions.MESInvalidBarcodeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.BarcodeHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * An instance keeps the results of its last parse in fields. Calls that share an instance
 * therefore see and replace each other's results.
 */
public abstract class TemplateBasedBarcodeParser implements
               ITemplateBasedBarcodeParser {
    
    private static final Log LOGGER = LogFactory.getLog(TemplateBasedBarcodeParser.class);

    
    /**
     * Key is the barcode string, value its template. Replaced completely by every parse.
     */
    private final Map<String, String> barcodeTemplateMap = new HashMap<String, String>();

    /**
     * Trimmed identifier value per identifier char from the last parse.
     */
    private final Map<Character, String> parseResult = new HashMap<Character, String>();
    
    /**
     * This value is returned by String#indexOf() if the required charId is not found.
     */
    protected static final int NOT_FOUND = -1;
    /**
     * Template pattern: any one optional prefix char followed by one or more identifier chars.
     * Chars with a meaning inside a regex character class would change the pattern.
     */
    private final String regExForBarcode;
    
    /**
     * Valid chars for an Identifier.
     */
    private final List<Character> identifierCharList;
    
    /**
     * Begin position and length per identifier char. Every listed char gets an entry on each
     * parse, {0, 0} if no template contains it. An unlisted char never gets one.
     */
    private final Map<Character, CharacterPositionInTemplate> identifierAttributesMap = new HashMap<Character, CharacterPositionInTemplate>();
    
    /**
     * Constructor.
     */
    public TemplateBasedBarcodeParser(final List<Character> identifiers) {
        // The list is stored as given, but the pattern is built once here. Later changes to the
        // list update the char checks but not the pattern.
        this.identifierCharList = identifiers;
        StringBuilder allChars = new StringBuilder();
        for (Character identifierChar : identifiers) {
            allChars.append(identifierChar);
        }
        // With identifiers E, R, K this is ".?[ERK]+". It accepts "XEEERKK" and "EEERKK", but not
        // "XYEEE".
        this.regExForBarcode = ".?[" + allChars.toString() + "]+";
    }
    
    @Override
    public void parse(final String barcodeString, final String barcodeTemplate) throws MESInvalidBarcodeException {
        barcodeTemplateMap.clear();
        barcodeTemplateMap.put(barcodeString, barcodeTemplate);
        parseBarcodeTemplateMap();
    }
    
    @Override
    public void parse(final Map<String, String> matchedBarcodeTemplates) throws MESInvalidBarcodeException {
        barcodeTemplateMap.clear();
        barcodeTemplateMap.putAll(matchedBarcodeTemplates);
        parseBarcodeTemplateMap();
    }

    @Override
    public void parse(final String barcodeString) throws MESInvalidBarcodeException {
        List<String> configuredBarcodeTemplates = getConfiguredBarcodeTemplates();
        parse(getMatchingBarcodeTemplateMap(Collections.singletonList(barcodeString), configuredBarcodeTemplates));
    }
    /**
     * Parses the grammar of the given barcode template.
     * The start positions and the lengths for each identifierChars are calculated.
     */
    private void parseBarcodeTemplateMap() {
    	// Dropped first, so a template that fails validation leaves no identifiers from an earlier
    	// parse behind.
    	parseResult.clear();
    	
    	// Validation of every template
        for(String barcodeTemplate:barcodeTemplateMap.values()) {
	        // matches() must cover the whole template. All templates are checked before any value
	        // is extracted.
	        if (!barcodeTemplate.matches(regExForBarcode)) {
	            throw new MESRuntimeException("Barcode template string <"
	                            + barcodeTemplate + "> does not match the regular expression: "
	                            + regExForBarcode);
	        }
        }
        determineAllAttribs();
    }
    
    /**
     * Fills the identifierAttributesMap. 
     */
    private void determineAllAttribs() {
        for (Character identifierChar : identifierCharList) {
            determineAttribs(identifierChar);
        }
    }

    /**
     * The start positions and lengths of the given identifierChar is determined and
     *  - stored into the identifierAttributesMap
     *  - and the identifier is retrieved and stored into the parseResult
     *  
     * @param identifierChar
     */
	private void determineAttribs(final Character identifierChar) {
	    
	    // If no template contains the char, the position stays {0, 0} and parseResult gets no
	    // entry.
	    int identifierLength = 0;
	    int identifierStartPos = 0;
	    CharacterPositionInTemplate charPositionInTemplate = new CharacterPositionInTemplate(identifierStartPos, identifierLength);
	    // Only the first template containing the char is used. HashMap iteration order is not
	    // defined, so with several such templates the choice is not fixed.
	    for (Map.Entry<String, String> entry : this.barcodeTemplateMap.entrySet()) {
	        String barcodeString = entry.getKey();
	        String barcodeTemplate = entry.getValue();
	        identifierStartPos = barcodeTemplate.indexOf(identifierChar);
	        if (identifierStartPos == NOT_FOUND) {
	            continue;
	        }
	        
	        identifierLength = determineIdentifierTemplateLength(barcodeTemplate, identifierStartPos, identifierChar);
	        
	        charPositionInTemplate = new CharacterPositionInTemplate(identifierStartPos, identifierLength);
	        // The barcode must reach at least the end of the run, otherwise substring throws
	        // StringIndexOutOfBoundsException.
	        String identifier = barcodeString.substring(identifierStartPos, identifierStartPos + identifierLength);

	        // " 12 " becomes "12". An all-blank value becomes "", which getIdentifier reports as
	        // null.
	        parseResult.put(identifierChar, identifier.trim());
	        break;
	    }
	    identifierAttributesMap.put(identifierChar, charPositionInTemplate);
	}

    /**
     * Determines the length for the given identifierChar.
     * Examples:
     * 
     * barcodeTemplateString = "EEERLL"
     * "EEE" --> length 3, startPos is 0
     * "R" --> length 1, startPos is 3
     * 
     * @param barcodeTemplateString
     * @param identifierStartPos
     * @param identifierChar
     * @return length
     */
	private int determineIdentifierTemplateLength(
	                final String barcodeTemplateString, final int identifierStartPos,
	                final Character identifierChar) {
	    final int identifierEndPos = barcodeTemplateString.lastIndexOf(identifierChar);
	    // For 'L' in "EEERLL": first index 4, last index 5, length 2.
	    final int identifierTemplateLength = identifierEndPos - identifierStartPos + 1;
	    
	    // Every char between the first and the last occurrence must be the identifierChar.
	    // (Otherwise the template is invalid).
	    final int len = identifierTemplateLength;
	    // A split run such as "EERE" fails here: for 'E' the span 0..3 has 'R' at index 2.
	    for (int i = 0 ; i < len ; i++) {
	        if (barcodeTemplateString.charAt(identifierStartPos + i) != identifierChar) {
	            throw new MESRuntimeException("Barcode template string <"
	                            + barcodeTemplateString + "> is invalid.");
	        }
	    }
	    return identifierTemplateLength;
	}
    
    /**
     * <p> 
     * Returns the beginPos for the given identifierChar as determined (parsed) from the barcode template.
     * <p>
     * This value is used by methods who want to use the position of the given beginChar within a (any) barcodeTemplate string.
     * 
     * @param identifierChar
     * @return beginPos
     */
    protected int getIdentifierBeginPos(final Character identifierChar) {
        // Throws NullPointerException for a char not in the identifier list, or before the first
        // parse.
        return identifierAttributesMap.get(identifierChar).getBeginPos();
    }

    /**
     * <p>
     * Returns the length for the given identifierChar as determined (parsed) from the barcode template.
     * <p>
     * This value is used by methods who want to use the Length of the given charId within a (any) barcodeTemplate string.
     * @param identifierChar
     * @return length
     */
	protected int getIdentifierLength(final Character identifierChar) {
        return identifierAttributesMap.get(identifierChar).getLength();
    }
	
	@Override
    public String getIdentifier(final Character identifierChar) {
	    String identifier = parseResult.get(identifierChar);
	    // Both a missing entry and an empty value yield null.
	    if (StringUtils.isEmpty(identifier)) {
	        return null;
	    }
	    return identifier;
	}
    
    @Override
    public boolean barcodeStartsWithPrefix(String barcodeString) {
    	// Null or empty barcodes return false without logging.
    	if (StringUtils.isNotEmpty(barcodeString)) {
        	//has prefix
        	char barcodePrefix = barcodeString.charAt(0);
            char configuredPrefix = getPrefix();
        	boolean res = barcodePrefix == configuredPrefix;
        	if (!res && TemplateBasedBarcodeParser.LOGGER.isDebugEnabled()) {
        	    LOGGER.debug(String.format("Ignore barcode '%s' because it does not start with the expected prefix '%s'", barcodeString, configuredPrefix));
        	}
        	return res;
    	}
    	return false;
    }
    
    
    public char getPrefix() {
    	return getPrefix(getDefaultTemplate());
    }
  
    @Override
    public char getPrefix(final String templateString) {
    	// An empty template makes charAt throw. '\0' means the template has no prefix.
    	char prefix = templateString.charAt(0);
    	if (identifierCharList.contains(prefix)) {
    	   return '\0';
    	}
    	return prefix;
    }
    
    
    /**
     * generates the barcode by formatting the given template with the identifierChars and their values. 
     */
	@Override
    public String generateBarcodeString(final String barcodeTemplate, final Map<Character, String> identifierValueMap) {
	    try {
            // Parsing the template against itself computes the positions. This also validates the
            // template, throwing MESRuntimeException if it does not match the pattern.
            parse(barcodeTemplate, barcodeTemplate);
        } catch (MESInvalidBarcodeException e) {
            // cannot happen
            throw new MESRuntimeException("Unexpected error", e);
        }
	    
	    // Starting from the template leaves the prefix and any identifier without a value as
	    // template chars.
	    StringBuilder barcodeString = new StringBuilder(barcodeTemplate); 
	    for (Map.Entry<Character, String> entry : identifierValueMap.entrySet()) {
	        Character identifierChar = entry.getKey();
	        String identifier = entry.getValue();
	        if (identifierCharList.indexOf(identifierChar) == NOT_FOUND) {
	            throw new MESRuntimeException(
	                            String.format("Barcode cannot be generated for the given identifierChar '%s'." +
	                                            "Allowed identifierChars are %s", identifierChar, identifierCharList));
	        }
        	// A listed char that is absent from the template has position {0, 0}.
        	putIdentifierIntoBarcode(identifierChar, identifier, barcodeString);
	    }
	    return barcodeString.toString();
	}
	  
    /**
     * Writes the identifier into the barcode at the position of its identifierChar via BarcodeHelper.putStringIntoBarcode();
     */
	private void putIdentifierIntoBarcode(final Character identifierChar, final String identifier, final StringBuilder barcode) {
        CharacterPositionInTemplate characterPositionInTemplate = identifierAttributesMap.get(identifierChar);
	    BarcodeHelper.putStringIntoBarcode(barcode,
	                    (identifier == null ? "" : identifier),
	                    characterPositionInTemplate.getBeginPos(),
	                    characterPositionInTemplate.getLength());
	}
    
    /**
     * The default implementation should work for most cases. 
     * Overwrite this method if necessary.
     */
    @Override
    public Map<String, String> getMatchingBarcodeTemplateMap(final List<String> barcodes, final List<String> templates)
                    throws MESInvalidBarcodeException {
        // Greedy: barcodes are handled in list order, and each takes the first remaining template
        // that fits. There is no backtracking, so an earlier barcode can take a template a later
        // one needed.
        Map<String, String> matchingBarcodeTemplates = new HashMap<String, String>(barcodes.size());
        List<String> remainingTemplates = new ArrayList<String>(templates);
        for (String barcode : barcodes) {
            boolean found = false;
            for (String template : remainingTemplates) {
                if (isMatchingBarcodeTemplate(barcode, template)) {
                    matchingBarcodeTemplates.put(barcode, template);
                    // Removing while iterating is only sound because the loop breaks right after.
                    remainingTemplates.remove(template);
                    found = true;
                    break;
                }
            }
            if (!found) { // one barcode could not be matched -> not mapping possible !
                // Re-runs the matching with logging, then throws.
                debugGetMatchingBarcodeTemplateMap(barcodes, templates);
                throw new MESInvalidBarcodeException(barcodes, MESInvalidBarcodeException.Reason.NO_MATCHING_TEMPLATES); 
            }
        }
        return matchingBarcodeTemplates;
    }
 
    
    /**
     * this is a copy of getMatchingBarcodeTemplateMap with (verbose) logging to debug it 
     */
    private void debugGetMatchingBarcodeTemplateMap(final List<String> barcodes, final List<String> templates) {
        // Logged at error level regardless of the configured log level.
        LOGGER.error(String.format("getMatchingBarcodeTemplateMap barcodes: %s, templates: %s", barcodes, templates));
        Map<String, String> matchingBarcodeTemplates = new HashMap<String, String>(barcodes.size());
        List<String> remainingTemplates = new ArrayList<String>(templates);
        for (String barcode : barcodes) {
            LOGGER.error(String.format(" barcode   %s.", barcode));
            boolean found = false;
            for (String template : remainingTemplates) {
                LOGGER.error(String.format("  template %s.", template));
                if (isMatchingBarcodeTemplateDebug(barcode, template)) {
                    matchingBarcodeTemplates.put(barcode, template);
                    remainingTemplates.remove(template);
                    found = true;
                    break;
                }
            }
            LOGGER.error(String.format(" found: %s.", found));
        }
        LOGGER.error(String.format(" matchingBarcodeTemplates: %s", matchingBarcodeTemplates));
    }
    
    /**
     * this is a copy of isMatchingBarcodeTemplate with (verbose) logging to debug it 
     */
    private boolean isMatchingBarcodeTemplateDebug(final String barcode, final String template) {
        char prefix = getPrefix(template);
        LOGGER.error(String.format("   isMatchingBarcodeTemplate prefix %c, barcode.length=%d, template.length=%d, barcode.charAt(0)=%c.",
                prefix, barcode.length(), template.length(), barcode.isEmpty() ? null : barcode.charAt(0)));
        LOGGER.error(String.format("     barcode.length() == template.length():%b && (prefix == barcode.charAt(0):%b || prefix == 0:%b)",
                        barcode.length() == template.length(),
                        !barcode.isEmpty() && prefix == barcode.charAt(0),
                        prefix == '\0'));
        return (barcode.length() == template.length()) && (prefix == barcode.charAt(0) || prefix == '\0');
    }
    
    private boolean isMatchingBarcodeTemplate(final String barcode, final String template) {
        char prefix = getPrefix(template);
        // A template without a prefix matches any barcode of equal length. "XEEE" matches "X123"
        // but not "Y123", while "EEEE" matches both. charAt(0) is only reached when the lengths
        // are equal.
        return (barcode.length() == template.length()) && (prefix == barcode.charAt(0) || prefix == '\0');
    }
    
    /**
     * Throws a MESRuntimeException if the given template list is empty.
     * @param barcodeTemplates
     */
    protected void assertConfiguredTemplates(final List<String> barcodeTemplates) {
        if (barcodeTemplates.isEmpty()) {
            throw new MESRuntimeException("No barcode configuration templates available.");
        }
    }
    
    /**
     * Offset and run length of one identifier within a template.
     */
    private static class CharacterPositionInTemplate {
        private final int beginPos;
        private final int length;
        
        CharacterPositionInTemplate(final int beginPos, final int length) {
            this.beginPos = beginPos;
            this.length = length;
        }
        
        public int getBeginPos() {
            return beginPos;
        }
        public int getLength() {
            return length;
        }
    }
}
