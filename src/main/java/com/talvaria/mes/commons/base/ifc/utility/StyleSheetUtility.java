package com.talvaria.mes.commons.base.ifc.utility;

import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.CContainer;
import com.datasweep.compatibility.ui.CControl;
import com.datasweep.compatibility.ui.EmbeddedForm;
import com.datasweep.compatibility.ui.Form;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.persistence.XmlManager;
import com.talvaria.stylesheet.elements.ColorValue;
import com.talvaria.stylesheet.elements.Declaration;
import com.talvaria.stylesheet.elements.Rule;
import com.talvaria.stylesheet.elements.SingleValue;
import com.talvaria.stylesheet.elements.StyleDeclaration;
import com.talvaria.stylesheet.elements.StyleProperty;
import com.talvaria.stylesheet.elements.StyleRule;
import com.talvaria.stylesheet.elements.StyleSelectorList;
import com.talvaria.stylesheet.elements.StyleSheet;
import com.talvaria.stylesheet.elements.StyleValue;
import com.talvaria.stylesheet.elements.Value;
import com.talvaria.stylesheet.manager.GStyleManager;
import com.talvaria.stylesheet.productioncentresupport.ProductionCentreStyleUtility;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.css.sac.AttributeCondition;
import org.w3c.css.sac.Condition;
import org.w3c.css.sac.ConditionalSelector;
import org.w3c.css.sac.ElementSelector;
import org.w3c.css.sac.Selector;
import org.w3c.css.sac.SelectorList;
import org.w3c.flute.parser.selectors.ClassConditionImpl;

/**
 * Utility for AVEVA MES style sheet functions.
 */
public final class StyleSheetUtility {
	private static final Log LOGGER = LogFactory.getLog(StyleSheetUtility.class);

	static {
		// Runs once when the class is first used. The names are not kept, so the loop's only
		// effect is that every installed font is queried at that point.
		Font[] fonts = GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts();
		for (Font font : fonts) {
			font.getPSName();
		}
	}

	private static String dialogStyleSheet = null;

	private StyleSheetUtility() {

	}

	/**
	 * Get the main style sheet.
	 *
	 * @return The stylesheet.
	 */
	public static StyleSheet getMainStyleSheet() {
		return GStyleManager.lastStyleSheet;
	}

	/**
	 * Set the main style sheet.
	 *
	 * @param toStyleSheet
	 *            The style sheet.
	 */
	public static void setMainStyleSheet(StyleSheet toStyleSheet) {
		GStyleManager.lastStyleSheet = toStyleSheet;
		// Only the cached dialog sheet is dropped; the style managers keep their current style.
		clearStyleSheet(false);
	}

	/**
	 * Set the style sheet from a string.
	 *
	 * @param styleSheet
	 *            The style sheet as string.
	 */
    public static void setStyleSheet(String styleSheet) {
        try {
            // Any failure, including a parse error, is rethrown unchecked.
            ProductionCentreStyleUtility.style(new StringReader(styleSheet), null);
        } catch (Exception e) {
            throw new MESRuntimeException("setStyleSheet()", e);
        }
    }

	/**
	 * Clears the cached dialog style sheet and, if requested, sets the current
	 * style sheet to null in all style managers.
	 *
	 * @param complete
	 *            if true, the style managers are cleared as well.
	 */
	public static void clearStyleSheet(boolean complete) {
	    dialogStyleSheet = null;
	    if (complete) {
	        clearStyleSheet("productionCenterManager");
	        clearStyleSheet("swingManager");
	    }
	}

	/**
	 * Sets the current style sheet to null in all style managers.
	 */
	public static void clearStyleSheet() {
	    clearStyleSheet(true);
	}

	private static void clearStyleSheet(String fieldName) {
		// The field names must match static GStyleManager fields of ProductionCentreStyleUtility,
		// because they are read by reflection.
		GStyleManager styleManager = (GStyleManager) ReflectionUtility.getStaticFieldValue(ProductionCentreStyleUtility.class, fieldName);
		styleManager.setStyle(null);
	}

	/**
	 * Checks whether style selector matches the component identifier.
	 *
	 * @param selector
	 *            The Selector.
	 * @param identifier
	 *            The String in format "ComponentBaseType#CompName;type".
	 * @return True, if identifier belongs to selected style class, otherwise
	 *         false.
	 */
	private static boolean selectorMatchComponent(Selector selector, String identifier) {
		String regEx = null;
			String type = null;

		// Splits "Edit#name;type" into regEx "Edit" and type "name;type". Without '#', the whole
		// identifier is the pattern and type stays null.
		int pos = identifier.indexOf('#');

		if (pos > -1) {
				regEx = identifier.substring(0, pos);
				type = identifier.substring(pos + 1);
		} else {
			regEx = identifier;
		}


		if (selector instanceof ElementSelector) {
			ElementSelector simpleSelector = (ElementSelector) selector;

			// The identifier part is the regular expression and must match the whole selector
			// name. A selector without a local name matches any identifier.
			if (simpleSelector.getLocalName() == null || simpleSelector.getLocalName().matches(regEx)) {
				return true;
			}
		} else if (selector instanceof ConditionalSelector) {
			ConditionalSelector conditionSelector = (ConditionalSelector) selector;

			// The recursive call gets no '#', so the simple selector is checked by element name
			// only.
			if (!selectorMatchComponent(conditionSelector.getSimpleSelector(), regEx)) {
				return false;
			}

			Condition cond = conditionSelector.getCondition();

			switch (cond.getConditionType()) {
			case Condition.SAC_CLASS_CONDITION:
				// With type "nameX;t", class ".name" matches because only a prefix is compared. A
				// null type never matches a class condition.
				String value = ((ClassConditionImpl) cond).getValue();

				// the type starts with the value of the class selector.
				if (type == null || !type.startsWith(value)) {
					return false;
				}

				break;
			case Condition.SAC_ID_CONDITION:
				String idValue = ((AttributeCondition) cond).getValue();

				// An id condition must equal the entire text after '#', including any ";type"
				// suffix.
				if (!idValue.equals(type)) {
					return false;
				}

				break;
			default:
				break;
			}

			// Condition kinds other than class and id are not checked and count as a match.
			return true;
		}

		// Selector kinds other than element and conditional never match.
		return false;
	}

	/**
	 * Get declarations for specified control identifier.
	 *
	 * @param controlName
	 *            The identifier.
	 * @return The list of declarations.
	 */
	private static List<Declaration> getDeclarations(String controlName) {
		return getDeclarations(null, controlName);
	}

	/**
	 * Get declarations for specified control identifier.
	 *
	 * @param style The style sheet.
	 * @param controlName The identifier.
	 * @return The list of declarations.
	 */
	private static List<Declaration> getDeclarations(StyleSheet style, String controlName) {
		// A null sheet argument falls back to the main sheet. If that is also null, the empty list
		// makes every caller return its default.
		StyleSheet sheet = (style != null) ? style : getMainStyleSheet();

		List<Declaration> list = new Vector<Declaration>();

		if (sheet != null) {
			for (int i = 0; i < sheet.getRulesCount(); i++) {
				StyleRule rule = (StyleRule) sheet.getRule(i);

				StyleSelectorList selectors = (StyleSelectorList) rule.getSelectors();

				for (int j = 0; j < selectors.getLength(); j++) {
					if (selectorMatchComponent(selectors.item(j), controlName)) {
						// Prepending reverses sheet order, so rules later in the sheet come first,
						// and every getConfigured lookup returns the first match. A later rule
						// therefore overrides an earlier one. A rule with two matching selectors
						// is added twice.
						list.add(0, rule.getDeclarations());
					}
				}
			}
		}

		return list;
	}

	private static Value getStylePropertyValue(final Declaration declarationBlock, final String propName) {
		if (declarationBlock == null) {
			return null;
		}

		Value value = null;

		for (int i = 0; i < declarationBlock.getLength(); i++) {
			StyleProperty property = declarationBlock.getProperty(i);

			// The first property with this name in a block wins.
			if (propName.equals(property.getName())) {
				value = property.getValue();

				break;
			}
		}

		return value;
	}

	/**
	 * Get color from configured style sheet.
	 *
	 * @param controlName
	 *            The control identifier.
	 * @param propertyName
	 *            The property name.
	 * @param defaultColor
	 *            The default color.
	 * @return The color.
	 */
	public static Color getConfiguredColor(String controlName, String propertyName, Color defaultColor) {
		return getConfiguredColor(null, controlName, propertyName, defaultColor);
	}

	/**
	 * Get color from configured style sheet.
	 *
	 * @param style The style sheet.
	 * @param controlName
	 *            The control identifier.
	 * @param propertyName
	 *            The property name.
	 * @param defaultColor
	 *            The default color.
	 * @return The color.
	 */
	public static Color getConfiguredColor(StyleSheet style, String controlName, String propertyName, Color defaultColor) {
		List<Declaration> declarations = getDeclarations(style, controlName);

		for (Declaration declaration : declarations) {
			// A value of another type under this name is skipped, and the search continues in the
			// next declaration.
			if (getStylePropertyValue(declaration, propertyName) instanceof ColorValue) {
				ColorValue colorValue = (ColorValue) getStylePropertyValue(declaration, propertyName);

				return colorValue.getColor();
			}
		}

		return defaultColor;
	}

	/**
	 * Get boolean configured for identifier from configured style sheet.
	 *
	 * @param controlName
	 *            The identifier.
	 * @param propertyName
	 *            The property name.
	 * @param defaultValue
	 *            The default value.
	 * @return The value.
	 */
	public static boolean getConfiguredBool(String controlName, String propertyName, boolean defaultValue) {
		return getConfiguredBool(null, controlName, propertyName, defaultValue);
	}

	/**
	 * Get boolean configured for identifier from configured style sheet.
	 *
	 * @param style The style sheet.
	 * @param controlName
	 *            The identifier.
	 * @param propertyName
	 *            The property name.
	 * @param defaultValue
	 *            The default value.
	 * @return The value.
	 */
	public static boolean getConfiguredBool(StyleSheet style, String controlName, String propertyName, boolean defaultValue) {
		List<Declaration> declarations = getDeclarations(style, controlName);

		for (Declaration declaration : declarations) {
			if (getStylePropertyValue(declaration, propertyName) instanceof StyleValue) {
				StyleValue styleValue = (StyleValue) getStylePropertyValue(declaration, propertyName);

				return styleValue.getBooleanValue();
			}
		}

		return defaultValue;
	}

	/**
	 * Get vertical alignment configured for identifier from configured style
	 * sheet.
	 *
	 * @param controlName
	 *            The identifier.
	 * @param propertyName
	 *            The property name.
	 * @param defaultAlignment
	 *            The default vertical alignment.
	 * @return The vertical alignment.
	 */
	public static int getConfiguredVerticalAlignment(String controlName, String propertyName, int defaultAlignment) {
		return getConfiguredVerticalAlignment(null, controlName, propertyName, defaultAlignment);
	}

	/**
	 * Get vertical alignment configured for identifier from configured style
	 * sheet.
	 *
	 * @param style The style sheet.
	 * @param controlName
	 *            The identifier.
	 * @param propertyName
	 *            The property name.
	 * @param defaultAlignment
	 *            The default vertical alignment.
	 * @return The vertical alignment.
	 */
	public static int getConfiguredVerticalAlignment(StyleSheet style, String controlName, String propertyName, int defaultAlignment) {
		List<Declaration> declarationBlock = getDeclarations(style, controlName);

		// The int default is turned into a string and back, so an unknown default such as 5
		// becomes "center" and then 0. A configured string other than top, center or bottom yields
		// -1.
		return getVerticalAlignment(getStringValue(declarationBlock, propertyName, getVerticalAlignment(defaultAlignment)));
	}

	// top = 1, center = 0, bottom = 3
	private static int getVerticalAlignment(String alignment) {
		if (alignment.equals("top")) {
			return 1;
		} else if (alignment.equals("center")) {
			return 0;
		} else if (alignment.equals("bottom")) {
			return 3;
		} else {
			return -1;
		}
	}

	private static String getVerticalAlignment(int alignment) {
		switch (alignment) {
		case 0:
			return "center";
		case 1:
			return "top";
		case 3:
			return "bottom";
		default:
			return "center";
		}
	}

	/**
	 * Get background color configured for identifier from configured style sheet.
	 *
	 * @param controlName
	 *            The identifier.
	 * @return The background color.
	 */
	public static Color getConfiguredBackgroundColor(String controlName) {
		return getConfiguredColor(controlName, "background-color", Color.WHITE);
	}

	/**
	 * Get background color configured.
	 *
	 * @return The background color.
	 */
	private static Color getConfiguredBackgroundColor() {
		return getConfiguredBackgroundColor("Edit");
	}

	/**
	 * Get mandatory color configured.
	 *
	 * @return The mandatory color.
	 */
	private static Color getConfiguredMandatoryColor() {
		return getConfiguredColor("ObjectBinderEnhanced", "back-color-warning", Color.YELLOW);
	}

	/**
	 * Get error color configured.
	 *
	 * @return The error color.
	 */
	private static Color getConfiguredErrorColor() {
		return getConfiguredColor("ObjectBinderEnhanced", "back-color-error", Color.RED);
	}

	/**
	 * Get warning color configured.
	 *
	 * @return The warning color.
	 */
	private static Color getConfiguredWarningColor() {
		return getConfiguredColor("ReferenceSelector", "back-color-warning", Color.PINK);
	}

	/**
	 * Get background color.
	 *
	 * @return The background color.
	 */
	public static Color getBackgroundColor() {
		return getConfiguredBackgroundColor();
	}

	/**
	 * Get mandatory color.
	 *
	 * @return The mandatory color.
	 */
	public static Color getMandatoryColor() {
		return getConfiguredMandatoryColor();
	}

	/**
	 * Get error color.
	 *
	 * @return The error color.
	 */
	public static Color getErrorColor() {
		return getConfiguredErrorColor();
	}

	/**
	 * Get warning color.
	 *
	 * @return The warning color.
	 */
	public static Color getWarningColor() {
		return getConfiguredWarningColor();
	}

	/**
	 * Get string value configured for identifier from configured style sheet.
	 *
	 * @param declarations
	 *           The identifier declarationBlock.
	 * @param propertyName
	 *            The property name.
	 * @param defaultValue
	 *            The default value.
	 * @return The value.
	 */
	private static String getStringValue(List<Declaration> declarations, String propertyName, String defaultValue) {
		for (Declaration declaration : declarations) {
			Object valueObj = getStylePropertyValue(declaration, propertyName);

			if (valueObj instanceof SingleValue) {
				SingleValue value = (SingleValue) valueObj;

				return value.getStringValue();
			}
		}

		return defaultValue;
	}

	/**
	 * Get point value configured for identifier from configured style sheet.
	 *
	 * @param declarations
	 *           The identifier declarationBlock.
	 * @param propertyName
	 *            The property name.
	 * @param defaultValue
	 *            The default value.
	 * @return The value.
	 */
	private static float getPtValue(List<Declaration> declarations, String propertyName, float defaultValue) {
		for (Declaration declaration : declarations) {
			Object valueObj = getStylePropertyValue(declaration, propertyName);

			if (valueObj instanceof SingleValue) {
				SingleValue value = (SingleValue) valueObj;

				return value.getFloatValue();
			}
		}

		return defaultValue;
	}

	/**
	 * Get value configured for identifier from configured style sheet.
	 *
	 * @param declarations
	 *           The identifier declarationBlock.
	 * @param propertyName
	 *            The property name.
	 * @param defaultValue
	 *            The default value.
	 * @return The value.
	 */
	private static int getFontStyle(List<Declaration> declarations, String propertyName, int defaultValue) {
		for (Declaration declaration : declarations) {
			Object valueObj = getStylePropertyValue(declaration, propertyName);

			// An unrecognised style string falls through to the next, earlier-ranked declaration
			// rather than to the default.
			if (valueObj instanceof SingleValue) {
				SingleValue value = (SingleValue) valueObj;

				String valuestring = value.getStringValue();

				if ("plain".equals(valuestring)) {
					return Font.PLAIN;
				}

				if ("bold".equals(valuestring)) {
					return Font.BOLD;
				}

				if ("italic".equals(valuestring)) {
					return Font.ITALIC;
				}

				if ("italic-bold".equals(valuestring)) {
					// Combines both flags into a single style value.
					return Font.ITALIC | Font.BOLD;
				}

			}
		}

		return defaultValue;
	}

	/**
	 * Get font configured.
	 *
	 * @param controlName
	 *            The identifier.
	 * @param defaultFont
	 *            The default font.
	 * @return The font.
	 */
	private static Font getConfiguredFont(StyleSheet style, String controlName, String propertyFamily, String propertyStyle, String propertySize, Font defaultFont) {
		String defaultName = defaultFont == null ? null : defaultFont.getFamily();
		int defaultStyle = defaultFont == null ? -1 : defaultFont.getStyle();
		// -1 marks a missing default. The check below then returns null unless the style sheet
		// supplies the value.
		float defaultSize = defaultFont == null ? -1 : defaultFont.getSize2D();

		List<Declaration> declarations = getDeclarations(style, controlName);

		String familyName = getStringValue(declarations, propertyFamily, defaultName);
		int psStyle = getFontStyle(declarations, propertyStyle, defaultStyle);
		// The size is truncated to whole points, e.g. 10.5 becomes 10.
		int psSize = (int) getPtValue(declarations, propertySize, defaultSize);

		// The font is built only when family, style and size were all found or defaulted.
		if (familyName != null && psStyle != -1 && psSize != -1) {
			return new Font(familyName, psStyle, psSize);
		}

		return null;
	}

	/**
	 * Get font configured for identifier from configured style sheet.
	 *
	 * @param controlName
	 *            The identifier.
	 * @param defaultFont
	 *            The default font to return, if no font was found with given
	 *            identifier.
	 * @return The Font.
	 */
	public static Font getConfiguredFont(String controlName, String prefix, Font defaultFont) {
		return getConfiguredFont(null, controlName, prefix, defaultFont);
	}

	/**
	 * Get font configured for identifier from configured style sheet.
	 *
	 * @param style The style sheet.
	 * @param controlName
	 *            The identifier.
	 * @param defaultFont
	 *            The default font to return, if no font was found with given
	 *            identifier.
	 * @return The Font.
	 */
	public static Font getConfiguredFont(StyleSheet style, String controlName, String prefix, Font defaultFont) {
		String propertyFamily;
		String propertyStyle;
		String propertySize;

		if (StringUtils.isNotEmpty(prefix)) {
			// No separator is inserted: prefix "header-" gives "header-fontfamily", unlike the
			// hyphenated CSS names used without a prefix.
			propertyFamily = prefix + "fontfamily";
			propertyStyle = prefix + "fontstyle";
			propertySize = prefix + "fontsize";
		} else {
			propertyFamily = "font-family";
			propertyStyle = "font-style";
			propertySize = "font-size";
		}

		return getConfiguredFont(style, controlName, propertyFamily, propertyStyle, propertySize, defaultFont);
	}

	/**
	 * Get font name configured for identifier from configured style sheet.
	 *
	 * @param controlName
	 *            The identifier.
	 * @param defaultFontName
	 *            The default font name.
	 * @return The font name.
	 */
	public static String getConfiguredFontName(String controlName, String defaultFontName) {
		List<Declaration> declaration = getDeclarations(controlName);

		return getStringValue(declaration, "font-family", defaultFontName);
	}

	/**
	 * Load a list(= stylesheet) from the system. Returns the StyleSheet as xml
	 * string.
	 *
	 * @param styleSheetName The name of the list to load.
	 *
	 * @return The StyleSheet as Xml.
	 */
	public static String loadStyleSheet(String styleSheetName) {
		return loadStyleSheet(styleSheetName, false);
	}

	/**
	 * Load a list(= stylesheet) from the system. Returns the StyleSheet as xml
	 * string.
	 *
	 * @param styleSheetName The name of the list to load.
	 * @param refresh if true the style-sheet is reload
	 *
	 * @return The StyleSheet as Xml.
	 */
	public static String loadStyleSheet(final String styleSheetName, final boolean refresh) {
	    return DsListUtility.getList(styleSheetName, refresh, false);
	}

	/**
	 * Tries to read the stylesheet from a local file. The filename will be the
	 * value provided with xml extension.
	 *
	 * @param styleSheetName
	 *            the stylesheet filepath (eg: "c:\style" will search for the
	 *            style.xml file).
	 * @return the stylesheet as string if presents
	 * @throws MESRuntimeException
	 *             if the file cannot be read
	 */
	public static String readStyleSheetFromFile(String styleSheetName) {
		try {
			// Only CRLF pairs are removed; lone LF characters stay. "c:\style" reads
			// "c:\style.xml".
			return XmlManager.readAsciiFile(styleSheetName + ".xml").replaceAll("\\r\\n", "");
		} catch (IOException e) {
			throw new MESRuntimeException("Could not load stylesheet '" + styleSheetName + "'", e);
		}
	}

	/**
	 *
	 * @param refresh When this flag is TRUE the stylesheet will be reloaded.
	 * @return Returns the style-sheet for dialogs.
	 */
	private static String getDialogStyleSheet(final boolean refresh) {
        // The refresh flag reaches the loader only while the cache is empty. A cached sheet is
        // returned as is until clearStyleSheet resets the field.
        if (dialogStyleSheet == null) {
            dialogStyleSheet = loadStyleSheet("dlg_StyleSheet", refresh);
        }

        return dialogStyleSheet;
	}

	/**
	 * The dialog-stylesheet is cached.
	 *
	 * @param toStyleSheet This string is appended
	 * @param refresh if this flag is true then it is reloaded from the database.
	 * @return Returns the concatenation of {@code toStyleSheet} and the dialog-stylesheet.
	 */
	public static String appendDialogStyleSheet(final String toStyleSheet, final boolean refresh) {
        return toStyleSheet + getDialogStyleSheet(refresh);
	}

    /**
     * Load the style-sheet of the list 'additionalStyleSheetName' and append it to the main style-sheet.
     *
     * @param additionalStyleSheetName Name of the style-sheet-list.
     */
	public static synchronized void appendAdditionalStyleSheetToMainStyleSheet(final String additionalStyleSheetName) {
	    // A style-sheet is appended only once; a marker rule records which ones were already appended.
        final StyleSheet mainStyleSheet = getMainStyleSheet();
        // Synchronized so that the check for a marker and the adding of rules and marker happen
        // together.
        if (mainStyleSheet == null) {
            throw new IllegalStateException("The main style-sheet must be initialized first");
        }

	    // Checked before loading, so an already appended sheet is not fetched again.
	    if (checkStyleSheetAlreadyAppended(mainStyleSheet, additionalStyleSheetName)) {
	        return;
	    }

        String styleSheet = loadStyleSheet(additionalStyleSheetName);
        // An empty or missing list is rejected before parsing.
        if (StringUtils.isEmpty(styleSheet)) {
            throw new IllegalArgumentException("The additional style-sheet was not found. List name=" + additionalStyleSheetName);
        }

        try {
            final StyleSheet additionalStyleSheet = ProductionCentreStyleUtility.toStyleSheet(styleSheet);

            for (int i = 0; i < additionalStyleSheet.getRulesCount(); ++i) {
                // Appended rules land after the main rules. Because getDeclarations reverses
                // order, they take precedence over main-sheet rules for the same control.
                mainStyleSheet.addRule(additionalStyleSheet.getRule(i));
            }
            // The marker is added only after every rule is copied. A parse failure leaves no
            // marker, so the same name can be tried again.
            markStyleSheetAppended(mainStyleSheet, additionalStyleSheetName);
        } catch (final Exception e) {
            // Failures from parsing or from adding rules are both reported as
            // IllegalArgumentException.
            throw new IllegalArgumentException("Problem parsing the additional style-sheet: " + additionalStyleSheetName, e);
        }
	}

    /**
     * Added to the main-style-sheet an artificial style-rule, only knowing the name of the style-sheet. It is used to check if one single style-sheet
     * is already added to the main-style-sheet. As a StyleRule has to define its style-selector
     * and some declaration, empty lists are used.
     */
    private static class MarkStyleSheetAppended extends StyleRule {
        private static final long serialVersionUID = 1L;
        /**
         * With zero selectors, getDeclarations never tests a marker against a control, so markers
         * contribute no declarations.
         */
        private static final StyleSelectorList EMPTY_SELECTORS = new StyleSelectorList(0);
        private static final StyleDeclaration EMPTY_DECLARATION = new StyleDeclaration();

        private final String appendedStyleSheetName;

        private MarkStyleSheetAppended(final String appendedStyleSheetNameToMark) {
            this.appendedStyleSheetName = appendedStyleSheetNameToMark;
        }

        @Override
        public Declaration getDeclarations() {
            return EMPTY_DECLARATION;
        }

        @Override
        public SelectorList getSelectors() {
            return EMPTY_SELECTORS;
        }
    }

    /**
     * Add a marker rule to the style-sheet indication appending the style-sheet with the given name.
     *
     * @param mainStyleSheet The main-style-sheet
     * @param additionalStyleSheetName The name of the style-sheet to be added.
     */
    private static void markStyleSheetAppended(final StyleSheet mainStyleSheet, final String additionalStyleSheetName) {
        mainStyleSheet.addRule(new MarkStyleSheetAppended(additionalStyleSheetName));
    }

    private static boolean checkStyleSheetAlreadyAppended(final StyleSheet mainStyleSheet, final String additionalStyleSheetName) {
        // Markers are always added at the end, so scanning backwards finds them sooner.
        for (int idx = mainStyleSheet.getRulesCount() - 1; idx >= 0; --idx) {
            Rule rule = mainStyleSheet.getRule(idx);
            if (rule instanceof MarkStyleSheetAppended && additionalStyleSheetName.equals(((MarkStyleSheetAppended)rule).appendedStyleSheetName)) {
                return true;
            }
        }

        return false;
    }

	/**
	 * Load the stylesheet defined in configuration. If the tag does not exist a
	 * default value is used.
	 *
	 * @param styleSheetPath
	 *            the MESConfiguration path
	 * @return the Stylesheet found in database
	 */
	public static String loadStyleSheetFromConfiguration(String styleSheetPath) {
		StringBuilder res = new StringBuilder();
		MESConfiguration configuration = MESConfiguration.getMESConfiguration();
		List<String> defaultList = new Vector<String>();
		// With no configured entry, the single space is used, so the result is " " followed by the
		// dialog sheet.
		defaultList.add(" ");

		List<String> lists = configuration.getList(styleSheetPath, defaultList, "The style sheet.");
		for (String listName : lists) {
			// Entries are concatenated as they are, without a separator.
			res.append(listName);
		}

        // The dialog sheet always comes last and is taken from the cache when present.
        res.append(getDialogStyleSheet(false));

		return res.toString();
	}

	public static void initStyleSheetFromConfiguration(String styleSheetPath) {
		setStyleSheet(loadStyleSheetFromConfiguration(styleSheetPath));
	}

	/**
	 * Applies the specified style sheet to the component.
	 *
	 * @param control
	 *            when it is a AVEVA MES com.datasweep.compatibility.ui.Form, the
	 *            last applied stylesheet is applied, to get the same behavior like
	 *            setting the stylesheet using the Form.applyStylesheet() method.
	 */
	public static void style(CControl control) {
		try {
			if (control instanceof Form) {
				Form form = (Form) control;
				// A Form gets its last applied sheet, matching Form.applyStylesheet behaviour.
				form.applyLastUsedStylesheet();
			} else {
				ProductionCentreStyleUtility.style(control);
			}
		} catch (Exception e) {
			// Styling errors are only logged, so the special styling below still runs.
			LOGGER.error("error while applying style", e);
		}
		applySpecialStylingAfterStyleSheet(control);
	}

	private static void applySpecialStylingAfterStyleSheet(CComponent control) {
		if (control instanceof IEspeciallyStylable) {
			((IEspeciallyStylable) control).applySpecialStyling();
		}
		CContainer container = null;
		if (control instanceof CContainer) {
			container = (CContainer) control;
		} else if (control instanceof EmbeddedForm) {
			// An embedded form's inner form is walked, so its controls get special styling too.
			container = ((EmbeddedForm) control).getDsForm();
		}
		if (container != null) {
			CComponent[] subControls = container.getControls();
			// Depth first: a parent's special styling runs before its children's.
			for (CComponent subcontrol : subControls) {
				applySpecialStylingAfterStyleSheet(subcontrol);
			}
		}
	}

	/**
	 * Applies the specified style sheet to the Form.
	 *
	 * @param form
	 *            the AVEVA MES Form.
	 * @param style
	 *            the styleSheet to apply, null will be ignored.
	 */
	public static void style(Form form, String style) {
		// A null style skips both the sheet and the special styling.
		if (style != null) {
			try {
				form.applyStylesheet(style, true);
			} catch (Exception e) {
				LOGGER.error("error while applying style", e);
			}
			applySpecialStylingAfterStyleSheet(form);
		}
	}

	/**
	 * Applies the specified style sheet to the component.
	 *
	 * @param component
	 *            the Swing component.
	 */
	public static void style(JComponent component) {
		// Unlike the CControl version, exceptions here are not caught and propagate to the caller.
		ProductionCentreStyleUtility.style(component);
		applySpecialStylingSwing(component);
	}

	private static void applySpecialStylingSwing(JComponent control) {
		if (control instanceof IEspeciallyStylable) {
			((IEspeciallyStylable) control).applySpecialStyling();
		}
		for (Component subcontrol : control.getComponents()) {
			// Non-Swing children and everything below them are not visited.
			if (subcontrol instanceof JComponent) {
				applySpecialStylingSwing((JComponent) subcontrol);
			}
		}
	}
}
