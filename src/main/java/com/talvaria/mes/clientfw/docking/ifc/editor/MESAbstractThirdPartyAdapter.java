/*
 * Sets up the MES client's Swing and JIDE look: localized UI strings, colors, style-sheet fonts
 * and Office 2003 theme entries, all written into the UIManager. It also keeps a
 * message-id-to-text map for later lookups. The first instance built registers itself as the
 * static singleton, and every static accessor and setMessage goes through that instance's map. A
 * subclass calls initializeProperties once. That runs string copying, colors, the abstract
 * applyStyleSheet and then fonts. Each string comes from the "ui_DockingFramework" message pack,
 * goes into UIManager under the same key, and is also stored in the map.
 */
package com.talvaria.mes.clientfw.docking.ifc.editor;

import com.datasweep.compatibility.ui.Form;
import com.datasweep.plantops.swing.UIConstants;
import com.jidesoft.plaf.office2003.Office2003Painter;
import com.jidesoft.plaf.office2003.Office2003Theme;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.stylesheet.elements.StyleSheet;

import java.awt.Color;
import java.awt.Font;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Abstract Third Party Adapter, which inter alia provides knowledge about Swing properties and their MES equivalents
 */
public abstract class MESAbstractThirdPartyAdapter {

	private static final Log LOGGER = LogFactory.getLog(MESAbstractThirdPartyAdapter.class);
	/**
	 * Set by the first constructor call and never reset in this class; getResourceString,
	 * setMessage and the other static methods read and write through it.
	 */
	private static MESAbstractThirdPartyAdapter singletonInstance;
	/**
	 * Filled only through setMessage, which always writes into the singleton's map, so a second
	 * instance's own map stays empty.
	 */
	private final Map<String, String> resourceStringMapping = new HashMap<>(); /* NOT static */

	/**
	 * Public, so callers can find the property pane button label keys that
	 * fillJidePropertyPaneProperties copies from the message pack.
	 */
	public static final List<String> PROPERTYPANE_BUTTONLABEL_KEYS;
	public static final ColorUIResource COLOR_CONTROL_NORMAL;
	public static final ColorUIResource COLOR_CONTROL_LIGHT;
	public static final ColorUIResource COLOR_CONTROL_DARK;
	public static final ColorUIResource COLOR_CONTROL_BACKGROUND; // average of normal and light control color
	public static final Color BUTTON_COLOR_DARK_BLUE; // also used for ProgressBar.foreground
	public static final Color BUTTON_COLOR_LIGHT_BLUE;
	public static final Color ACTIVE_SELECTED_TAB_COLOR_DARK_ORANGE; // for active selected tab
	public static final Color ACTIVE_SELECTED_TAB_COLOR_LIGHT_ORANGE; // for active selected tab
	public static final String TABBED_PANE_NO_TABS_BACKGROUND = "RA.MESEditorTabbedPane.noTabs.background";
	public static final String TEXT_FIELD_DEFAULT_BACKGROUND = "TextField.background";
	public static final String TEXT_FIELD_INACTIVE_BACKGROUND = "TextField.inactiveBackground";

	static {
		// The static block runs at class load, so the JIDE Office 2003 painter must be usable
		// before anything touches this class.
		PROPERTYPANE_BUTTONLABEL_KEYS = CollectionUtility.createUnmodifiableListWithElements("Pane.categorized", "Pane.alphabetic", "Pane.showdescription", "Pane.expand", "Pane.collapse");

		// The theme is read once here, so the control color constants keep the theme colors
		// current at class load even if the theme changes later.
		Office2003Theme currentTheme = ((Office2003Painter) Office2003Painter.getInstance()).getCurrentTheme();

		COLOR_CONTROL_NORMAL = getColorResource(currentTheme, "control");
		COLOR_CONTROL_LIGHT = getColorResource(currentTheme, "controlLt");
		COLOR_CONTROL_DARK = getColorResource(currentTheme, "controlDk");
		// Each channel is averaged with integer division, which truncates: normal red 201 and
		// light red 240 give (201 + 240) / 2 = 220.
		COLOR_CONTROL_BACKGROUND = new ColorUIResource((COLOR_CONTROL_NORMAL.getRed() + COLOR_CONTROL_LIGHT.getRed()) / 2,
				(COLOR_CONTROL_NORMAL.getGreen() + COLOR_CONTROL_LIGHT.getGreen()) / 2,
				(COLOR_CONTROL_NORMAL.getBlue() + COLOR_CONTROL_LIGHT.getBlue()) / 2);
		// These fixed RGB values do not depend on the theme, unlike the three control colors
		// above.
		BUTTON_COLOR_DARK_BLUE = new Color(51, 76, 117);
		BUTTON_COLOR_LIGHT_BLUE = new Color(104, 141, 194);
		ACTIVE_SELECTED_TAB_COLOR_DARK_ORANGE = new Color(255, 171, 85);
		ACTIVE_SELECTED_TAB_COLOR_LIGHT_ORANGE = new Color(255, 206, 141);
	}

	/**
	 * Per-instance guard so initializeProperties does its UIManager writes only once for this
	 * object.
	 */
	private boolean initialized = false;
	/**
	 * Null until applyStyleSheet(String) assigns it, and useConfiguredFont passes it as it stands
	 * to StyleSheetUtility.getConfiguredFont.
	 */
	private StyleSheet styleSheet;

	/**
	 * Protected constructor, registers the first created instance as singleton
	 */
	protected MESAbstractThirdPartyAdapter() {

		// Runs on every construction, including a second instance that is not registered as the
		// singleton.
		UIConstants.init(Locale.US);
		// The first instance wins. A later instance is still fully constructed and usable, but the
		// static lookups never see its map.
		if (singletonInstance == null) {
			singletonInstance = this;
		} else {
			LOGGER.warn("Tried to create second instance of Third Party Adapter.");
		}
	}

	/**
	 * Initialize Swing properties: I18N Strings, Colors, StyleSheet and Fonts (only once)
	 */
	protected void initializeProperties() {

		// Only this instance's flag is checked, so a separate instance would run the whole
		// sequence again and overwrite the same global UIManager keys.
		if (!this.initialized) {

			// by default don't consume Popup close event
			UIManager.put("PopupMenu.consumeEventOnClose", Boolean.FALSE);

			// Order matters: fillFontProperties reads the styleSheet field, which is only set once
			// the subclass's applyStyleSheet has run.
			fillI18NProperties();
			fillColorProperties();
			applyStyleSheet();
			fillFontProperties();

			// Set only after all four steps return; if one throws, the flag stays false and a
			// later call reruns every step.
			this.initialized = true;
		}
	}

	/**
	 * Fill the I18N properties of Swing and Jide into the UI Manager
	 */
	protected void fillI18NProperties() {
		// Overridable hooks; a subclass can add keys by overriding one group and calling super.
		fillSwingProperties();
		fillJideProperties();
	}

	protected void fillSwingProperties() {
		fillSwingButtonProperties();
	}

	protected void fillSwingButtonProperties() {
		// Each id serves both as the message-pack key and as the UIManager key, through the
		// one-argument overload.
		copyMessageToProperty("OptionPane.okButtonText");
		copyMessageToProperty("OptionPane.cancelButtonText");
		copyMessageToProperty("OptionPane.yesButtonText");
		copyMessageToProperty("OptionPane.noButtonText");
		copyMessageToProperty("OptionPane.helpButtonText");
		copyMessageToProperty("OptionPane.detailsButtonText");
		copyMessageToProperty("ContextMenu.cutButtonText");
		copyMessageToProperty("ContextMenu.copyButtonText");
		copyMessageToProperty("ContextMenu.pasteButtonText");
		copyMessageToProperty("ContextMenu.selectAllButtonText");
	}

	protected void fillJideProperties() {
		// Eight JIDE groups run in a fixed order; each key is written independently, so the order
		// only matters if two groups share a key.
		fillJideDockingProperties();
		fillJideTabbedPaneProperties();
		fillJidePropertyPaneProperties();
		fillJideFilterProperties();
		fillCellEditorProperties();
		fillCodeEditorProperties();
		fillJideDateProperties();
		fillJideTableColumnChooserProperties();
	}

	protected void fillJideDockingProperties() {
		copyMessageToProperty("DockableBar.rearrangeable");
		copyMessageToProperty("DockableBar.hidable");
		copyMessageToProperty("DockableBar.floatable");

		// Text, mnemonic and tooltip entries are separate message ids, so each needs its own entry
		// in the message pack.
		copyMessageToProperty("DockableFrameTitlePane.autohidableText");
		copyMessageToProperty("DockableFrameTitlePane.autohidableMnemonic");
		copyMessageToProperty("DockableFrameTitlePane.autohideText");
		copyMessageToProperty("DockableFrameTitlePane.autohideMnemonic");
		copyMessageToProperty("DockableFrameTitlePane.autohideTooltip");
		copyMessageToProperty("DockableFrameTitlePane.close");
		copyMessageToProperty("DockableFrameTitlePane.closeText");
		copyMessageToProperty("DockableFrameTitlePane.closeMnemonic");
		copyMessageToProperty("DockableFrameTitlePane.closeTooltip");
		copyMessageToProperty("DockableFrameTitlePane.dockableText");
		copyMessageToProperty("DockableFrameTitlePane.dockableMnemonic");
		copyMessageToProperty("DockableFrameTitlePane.dockableTooltip");
		copyMessageToProperty("DockableFrameTitlePane.floatableText");
		copyMessageToProperty("DockableFrameTitlePane.floatableMnemonic");
		copyMessageToProperty("DockableFrameTitlePane.floatingText");
		copyMessageToProperty("DockableFrameTitlePane.floatingMnemonic");
		copyMessageToProperty("DockableFrameTitlePane.floatingTooltip");
		copyMessageToProperty("DockableFrameTitlePane.hidableText");
		copyMessageToProperty("DockableFrameTitlePane.hidableMnemonic");
		copyMessageToProperty("DockableFrameTitlePane.hideAutohideText");
		copyMessageToProperty("DockableFrameTitlePane.hideAutohideMnemonic");
		copyMessageToProperty("DockableFrameTitlePane.hideAutohideTooltip");
		copyMessageToProperty("DockableFrameTitlePane.maximizeText");
		copyMessageToProperty("DockableFrameTitlePane.maximizeMnemonic");
		copyMessageToProperty("DockableFrameTitlePane.maximizeTooltip");
		copyMessageToProperty("DockableFrameTitlePane.toggleAutohide");
		copyMessageToProperty("DockableFrameTitlePane.toggleDockable");
		copyMessageToProperty("DockableFrameTitlePane.toggleFloating");
		copyMessageToProperty("DockableFrameTitlePane.toggleMaximize");
		copyMessageToProperty("DockableFrameTitlePane.restoreText");
		copyMessageToProperty("DockableFrameTitlePane.restoreMnemonic");

		copyMessageToProperty("Undo.dragging");
		copyMessageToProperty("Undo.hide");
		copyMessageToProperty("Undo.moving");
		copyMessageToProperty("Undo.resizing");
		copyMessageToProperty("Undo.toggle");
		copyMessageToProperty("Undo.toggleAutohide");
		copyMessageToProperty("Undo.maximize");
		copyMessageToProperty("Undo.restore");

		copyMessageToProperty("AbstractUndoableEdit.undoText");
		copyMessageToProperty("AbstractUndoableEdit.redoText");
	}

	protected void fillJideTabbedPaneProperties() {
		copyMessageToProperty("JideTabbedPane.close");
		copyMessageToProperty("JideTabbedPane.scrollBackward");
		copyMessageToProperty("JideTabbedPane.scrollForward");
		copyMessageToProperty("JideTabbedPane.showList");
	}

	protected void fillJidePropertyPaneProperties() {
		// Iterating the public constant keeps these copied keys identical to the list other code
		// reads.
		for (String buttonLabelKey : PROPERTYPANE_BUTTONLABEL_KEYS) {
			copyMessageToProperty(buttonLabelKey);
		}
	}

	protected void fillCellEditorProperties() {
		copyMessageToProperty("ComboBox.multilineStringTitle");
		copyMessageToProperty("ColorChooser.okText");
		copyMessageToProperty("ColorChooser.cancelText");
		copyMessageToProperty("ColorChooser.resetText");
		copyMessageToProperty("ColorChooser.resetMnemonic");
	}

	protected void fillJideFilterProperties() {
		copyMessageToProperty("Filter.caseSensitive.text");
		copyMessageToProperty("Filter.caseInsensitive.text");
		copyMessageToProperty("Filter.caseSensitive.mnemonic");
		copyMessageToProperty("Filter.caseInsensitive.mnemonic");
		copyMessageToProperty("Filter.useWildcards.text");
		copyMessageToProperty("Filter.useWildcards.mnemonic");
		copyMessageToProperty("Filter.useRegex.text");
		copyMessageToProperty("Filter.useRegex.mnemonic");
		copyMessageToProperty("Filter.matchFromStart.text");
		copyMessageToProperty("Filter.matchFromStart.mnemonic");
		copyMessageToProperty("Filter.matchExactly.text");
		copyMessageToProperty("Filter.matchExactly.mnemonic");
		copyMessageToProperty("Filter.matchAnywhere.text");
		copyMessageToProperty("Filter.matchAnywhere.mnemonic");
		copyMessageToProperty("Filter.keepAllChildren.text");
		copyMessageToProperty("Filter.keepAllChildren.mnemonic");
		copyMessageToProperty("Filter.keepParentRow.text");
		copyMessageToProperty("Filter.keepParentRow.mnemonic");
		// Like every key here, a missing translation is still stored, and getResourceString later
		// reports it as empty.
		copyMessageToProperty("Filter.null");

		copyMessageToProperty("Search.all");
		copyMessageToProperty("Search.allItem");
		copyMessageToProperty("Search.nullValue");
		copyMessageToProperty("Search.emptyString");
		copyMessageToProperty("Searchable.searchFor");
		copyMessageToProperty("Searchable.noMatch");
		copyMessageToProperty("CheckBoxList.all");

	}

	protected void fillCodeEditorProperties() {

		// Goto-line and find/replace dialog strings follow; as elsewhere, ".mnemonic" ids are
		// separate pack entries from their text.
		copyMessageToProperty("CodeEditor.gotoLine");
		copyMessageToProperty("CodeEditor.gotoLine.invalid");

		copyMessageToProperty("FindAndReplace.backward");
		copyMessageToProperty("FindAndReplace.backward.mnemonic");
		copyMessageToProperty("FindAndReplace.close");
		copyMessageToProperty("FindAndReplace.close.mnemonic");
		copyMessageToProperty("FindAndReplace.direction");
		copyMessageToProperty("FindAndReplace.entireScope");
		copyMessageToProperty("FindAndReplace.entireScope.mnemonic");
		copyMessageToProperty("FindAndReplace.find");
		copyMessageToProperty("FindAndReplace.find.mnemonic");
		copyMessageToProperty("FindAndReplace.findAll");
		copyMessageToProperty("FindAndReplace.findAll.mnemonic");
		copyMessageToProperty("FindAndReplace.findTitle");
		copyMessageToProperty("FindAndReplace.findWhat");
		copyMessageToProperty("FindAndReplace.forward");
		copyMessageToProperty("FindAndReplace.forward.mnemonic");
		copyMessageToProperty("FindAndReplace.forwardSearchKeyStroke");
		copyMessageToProperty("FindAndReplace.fromCursor");
		copyMessageToProperty("FindAndReplace.fromCursor.mnemonic");
		copyMessageToProperty("FindAndReplace.global");
		copyMessageToProperty("FindAndReplace.matchCase");
		copyMessageToProperty("FindAndReplace.matchCase.mnemonic");
		copyMessageToProperty("FindAndReplace.matchWholeWord");
		copyMessageToProperty("FindAndReplace.matchWholeWord.mnemonic");
		copyMessageToProperty("FindAndReplace.options");
		copyMessageToProperty("FindAndReplace.origin");
		copyMessageToProperty("FindAndReplace.regexHelp");
		copyMessageToProperty("FindAndReplace.regularExpressions");
		copyMessageToProperty("FindAndReplace.regularExpressions.mnemonic");
		copyMessageToProperty("FindAndReplace.replaceTitle");
		copyMessageToProperty("FindAndReplace.replaceWith");
		copyMessageToProperty("FindAndReplace.replaceWith.mnemonic");
		copyMessageToProperty("FindAndReplace.selectedText");
		copyMessageToProperty("FindAndReplace.target");
		copyMessageToProperty("FindAndReplace.use");
		copyMessageToProperty("FindAndReplace.use.mnemonic");
		copyMessageToProperty("FindAndReplace.wildcards");
		copyMessageToProperty("FindAndReplace.wildcards.mnemonic");
		copyMessageToProperty("FindAndReplace.regexHelperPeriod");
		copyMessageToProperty("FindAndReplace.regexHelperStar");
		copyMessageToProperty("FindAndReplace.regexHelperPlus");
		copyMessageToProperty("FindAndReplace.regexHelperQuestionMark");
		copyMessageToProperty("FindAndReplace.regexHelperRepeatExactly");
		copyMessageToProperty("FindAndReplace.regexHelperRepeatAtLeast");
		copyMessageToProperty("FindAndReplace.regexHelperRepeatBetween");
		copyMessageToProperty("FindAndReplace.regexHelperAnyCharInSet");
		copyMessageToProperty("FindAndReplace.regexHelperVetoAnyCharInSet");
		copyMessageToProperty("FindAndReplace.regexHelperOr");
		copyMessageToProperty("FindAndReplace.regexHelperEscape");
		copyMessageToProperty("FindAndReplace.regexHelperDigit");
		copyMessageToProperty("FindAndReplace.regexHelperNonDigit");
		copyMessageToProperty("FindAndReplace.regexHelperWhitespace");
		copyMessageToProperty("FindAndReplace.regexHelperNonWhitespace");
		copyMessageToProperty("FindAndReplace.regexHelperWordChar");
		copyMessageToProperty("FindAndReplace.regexHelperNonWordChar");
		copyMessageToProperty("FindAndReplace.regexHelperLineBegin");
		copyMessageToProperty("FindAndReplace.regexHelperLineEnd");
		copyMessageToProperty("FindAndReplace.regexHelperWordBoundary");
		copyMessageToProperty("FindAndReplace.regexHelperNonWordBoundary");
		copyMessageToProperty("FindAndReplace.wildcardHelperQuestionMark");
		copyMessageToProperty("FindAndReplace.wildcardHelperStar");
		copyMessageToProperty("FindAndReplace.wildcardHelperPond");
		copyMessageToProperty("FindAndReplace.wildcardHelperAnyCharInSet");
		copyMessageToProperty("FindAndReplace.wildcardHelperVetoAnyCharInSet");
		copyMessageToProperty("FindAndReplace.wildcardHelperEscape");
		copyMessageToProperty("FindAndReplace.notFound");
		copyMessageToProperty("FindAndReplace.notFoundFromTop");
		copyMessageToProperty("FindAndReplace.notFoundFromBottom");
		copyMessageToProperty("FindAndReplace.replaceMessage");
		copyMessageToProperty("FindAndReplace.replaceTitle");
		copyMessageToProperty("FindAndReplace.backwardSearchKeyStroke");
		copyMessageToProperty("FindAndReplace.forwardSearchKeyStroke");
		copyMessageToProperty("FindAndReplace.skip");
		copyMessageToProperty("FindAndReplace.replace");
		copyMessageToProperty("FindAndReplace.replaceAllInFile");
		copyMessageToProperty("FindAndReplace.replaceAll");
		copyMessageToProperty("FindAndReplace.skip.mnemonic");
		copyMessageToProperty("FindAndReplace.replace.mnemonic");
		copyMessageToProperty("FindAndReplace.replaceAllInFile.mnemonic");
		copyMessageToProperty("FindAndReplace.replaceAll.mnemonic");
	}

	protected void fillJideDateProperties() {
		// Date chooser button labels, each paired with its own mnemonic id.
		copyMessageToProperty("Date.today");
		copyMessageToProperty("Date.today.mnemonic");
		copyMessageToProperty("Date.now");
		copyMessageToProperty("Date.now.mnemonic");
		copyMessageToProperty("Date.none");
		copyMessageToProperty("Date.none.mnemonic");
		copyMessageToProperty("Date.ok");
		copyMessageToProperty("Date.ok.mnemonic");
		copyMessageToProperty("Date.thismonth");
		copyMessageToProperty("Date.thismonth.mnemonic");
	}

	protected void fillJideTableColumnChooserProperties() {
		// Column chooser menu and dialog texts; the dialog keys use their own
		// "TableColumnChooserDialog" prefix.
		copyMessageToProperty("TableColumnChooser.autoResize");
		copyMessageToProperty("TableColumnChooser.autoResizeAll");
		copyMessageToProperty("TableColumnChooser.selectNone");
		copyMessageToProperty("TableColumnChooser.dialogTitle");
		copyMessageToProperty("TableColumnChooser.hide");
		copyMessageToProperty("TableColumnChooser.showAll");
		copyMessageToProperty("TableColumnChooser.otherColumns");
		copyMessageToProperty("TableColumnChooser.resetColumns");
		copyMessageToProperty("TableColumnChooser.more");
		copyMessageToProperty("TableColumnChooserDialog.dispayMessage");
		copyMessageToProperty("TableColumnChooserDialog.errorMessage");
		copyMessageToProperty("TableColumnChooserDialog.availableColumns");
		copyMessageToProperty("TableColumnChooserDialog.visibleColumns");
	}

	/**
	 * @param msgID the message id
	 */
	protected void copyMessageToProperty(String msgID) {
		// Delegates with the same string as message id and UIManager property.
		copyMessageToProperty(msgID, msgID);
	}

	/**
	 * @param msgID    the message id
	 * @param property the UI Manager Property
	 */
	protected void copyMessageToProperty(String msgID, String property) {

		// The value is stored whatever it is, so an empty or missing translation ends up in both
		// UIManager and the map.
		final String messageFromMessagePack = getMessageFromMessagePack(msgID);
		// UIManager.put passes to UIDefaults.put, which removes the key when the value is null.
		UIManager.put(property, messageFromMessagePack);
		// setMessage dereferences the singleton; it is non-null here because a constructor has
		// always run before an instance method can.
		setMessage(msgID, messageFromMessagePack);
	}

	/**
	 * Fill the color properties of the UI Manager and the Office 2003 theme
	 */
	protected void fillColorProperties() {

		// general control background
		UIManager.put("control", MESAbstractThirdPartyAdapter.COLOR_CONTROL_BACKGROUND);
		// Panels, viewports, buttons, labels and the other background keys all share the averaged
		// color, so they blend with the theme.
		UIManager.put("Panel.background", MESAbstractThirdPartyAdapter.COLOR_CONTROL_BACKGROUND);
		UIManager.put("Viewport.background", MESAbstractThirdPartyAdapter.COLOR_CONTROL_BACKGROUND);
		UIManager.put("Button.background", MESAbstractThirdPartyAdapter.COLOR_CONTROL_BACKGROUND);
		UIManager.put("Label.background", MESAbstractThirdPartyAdapter.COLOR_CONTROL_BACKGROUND);
		UIManager.put("CheckBox.background", MESAbstractThirdPartyAdapter.COLOR_CONTROL_BACKGROUND);
		UIManager.put("RadioButton.background", MESAbstractThirdPartyAdapter.COLOR_CONTROL_BACKGROUND);
		UIManager.put("TableHeader.background", MESAbstractThirdPartyAdapter.COLOR_CONTROL_BACKGROUND);
		UIManager.put("ScrollPane.background", MESAbstractThirdPartyAdapter.COLOR_CONTROL_BACKGROUND);

		// tabbed pane
		UIManager.put("JideTabbedPane.tabAreaBackgroundDk", MESAbstractThirdPartyAdapter.COLOR_CONTROL_NORMAL);
		// The tab area's dark end uses the theme's normal control color and its light end uses
		// white.
		UIManager.put("JideTabbedPane.tabAreaBackgroundLt", Color.WHITE);
		UIManager.put("JideTabbedPane.background", Color.WHITE);
		// A custom key under this client's own prefix, readable by other code through the public
		// constant.
		UIManager.put(MESAbstractThirdPartyAdapter.TABBED_PANE_NO_TABS_BACKGROUND, MESAbstractThirdPartyAdapter.COLOR_CONTROL_BACKGROUND);
		// A local RGB value used only for titled-border titles; unlike the control colors, it is
		// not taken from the theme.
		final ColorUIResource logonBoxTitleColor = new ColorUIResource(94, 129, 188);// title color of titled borders
		UIManager.put("OptionPane.background", MESAbstractThirdPartyAdapter.COLOR_CONTROL_BACKGROUND);
		UIManager.put("ToolBar.background", MESAbstractThirdPartyAdapter.COLOR_CONTROL_BACKGROUND);
		UIManager.put("TitledBorder.titleColor", logonBoxTitleColor);

		// white background
		UIManager.put("List.background", Color.WHITE);
		UIManager.put("TextField.background", Color.WHITE);
		UIManager.put("Tree.background", Color.WHITE);
		UIManager.put("JideButton.background", MESAbstractThirdPartyAdapter.COLOR_CONTROL_BACKGROUND);

		UIManager.put("ContentContainer.background", MESAbstractThirdPartyAdapter.COLOR_CONTROL_NORMAL);
		UIManager.put("StatusBar.background", MESAbstractThirdPartyAdapter.COLOR_CONTROL_NORMAL);
		UIManager.put("Desktop.background", MESAbstractThirdPartyAdapter.COLOR_CONTROL_BACKGROUND);

		// selection colors
		final Color selectionBackground = new Color(32, 55, 112);
		UIManager.put("Table.selectionBackground", selectionBackground);
		UIManager.put("List.selectionBackground", selectionBackground);
		UIManager.put("Tree.selectionBackground", selectionBackground);
		UIManager.put("TextField.selectionBackground", selectionBackground);
		UIManager.put("Table.selectionForeground", Color.WHITE);
		UIManager.put("List.selectionForeground", Color.WHITE);
		UIManager.put("TextField.selectionForeground", Color.WHITE);

		// black foreground
		UIManager.put("Button.foreground", Color.BLACK);
		UIManager.put("JideTabbedPane.foreground", Color.BLACK);
		UIManager.put("Label.foreground", Color.BLACK);
		UIManager.put("List.foreground", Color.BLACK);
		UIManager.put("Menu.foreground", Color.BLACK);
		UIManager.put("Table.foreground", Color.BLACK);
		UIManager.put("TableHeader.foreground", Color.BLACK);
		UIManager.put("TextField.foreground", Color.BLACK);
		UIManager.put("ToolTip.foreground", Color.BLACK);
		UIManager.put("Tree.textForeground", Color.BLACK);

		// misc
		UIManager.put("ScrollBar.thumbHighlight", MESAbstractThirdPartyAdapter.COLOR_CONTROL_LIGHT);
		UIManager.put("ScrollBar.thumbShadow", MESAbstractThirdPartyAdapter.COLOR_CONTROL_DARK);
		UIManager.put("ScrollBar.thumbDarkShadow", Color.BLACK);
		UIManager.put("ScrollBar.track", MESAbstractThirdPartyAdapter.COLOR_CONTROL_LIGHT);
		UIManager.put("ScrollBar.trackForeground", MESAbstractThirdPartyAdapter.COLOR_CONTROL_LIGHT);
		UIManager.put("ScrollBar.trackHighlight", MESAbstractThirdPartyAdapter.COLOR_CONTROL_BACKGROUND);
		UIManager.put("ScrollBar.trackHighlightForeground", MESAbstractThirdPartyAdapter.COLOR_CONTROL_BACKGROUND);

		// The same dark blue as the button constant, as its field comment notes.
		UIManager.put("ProgressBar.foreground", BUTTON_COLOR_DARK_BLUE);
		UIManager.put("ProgressBar.selectionForeground", Color.WHITE);
		UIManager.put("ProgressBar.selectionBackground", Color.BLACK);

		UIManager.put("TabbedPane.selected", Color.WHITE);
		UIManager.put("Chevron.alwaysVisible", Boolean.TRUE); // if true, Chevron menu and button are always available from horizontal collapsible toolbars

		// properties for office 2003 theme
		Office2003Theme currentTheme = ((Office2003Painter) Office2003Painter.getInstance()).getCurrentTheme();

		// CollapsiblePanes lighter and darker colors
		currentTheme.put("CollapsiblePanes.backgroundLt", MESAbstractThirdPartyAdapter.COLOR_CONTROL_BACKGROUND);
		currentTheme.put("CollapsiblePanes.backgroundDk", MESAbstractThirdPartyAdapter.COLOR_CONTROL_BACKGROUND);
		currentTheme.put("CollapsiblePaneTitlePane.backgroundLt", MESAbstractThirdPartyAdapter.COLOR_CONTROL_BACKGROUND);
	}

	/**
	 * Fill the font properties of the UI Manager from the style sheet
	 */
	protected void fillFontProperties() {

		// Changes made through this UIDefaults object take effect for the current look and feel.
		UIDefaults defaults = UIManager.getDefaults();

		// The two-argument form always uses the ".font" suffix, so this writes "Label.font".
		useConfiguredFont(defaults, "Label");
		useConfiguredFont(defaults, "JideLabel");
		useConfiguredFont(defaults, "ToolBar");
		useConfiguredFont(defaults, "Button");
		useConfiguredFont(defaults, "ToggleButton");
		useConfiguredFont(defaults, "JideButton");
		useConfiguredFont(defaults, "ToolTip");
		useConfiguredFont(defaults, "TextArea");
		useConfiguredFont(defaults, "TextField");
		useConfiguredFont(defaults, "PasswordField");
		useConfiguredFont(defaults, "TextPane");
		useConfiguredFont(defaults, "ScrollPane");
		useConfiguredFont(defaults, "Viewport");
		useConfiguredFont(defaults, "Panel");
		// The key becomes "InternalFrame.titleFont", but the style sheet is still queried under
		// "InternalFrame" alone.
		useConfiguredFont(defaults, "InternalFrame", ".titleFont");
		useConfiguredFont(defaults, "DockableFrameTitlePane");
		useConfiguredFont(defaults, "SidePane");
		useConfiguredFont(defaults, "TitledBorder");
		useConfiguredFont(defaults, "List");
		useConfiguredFont(defaults, "TableHeader");
		useConfiguredFont(defaults, "Table");
		useConfiguredFont(defaults, "Tree");
		useConfiguredFont(defaults, "CheckBox");
		useConfiguredFont(defaults, "CheckBoxMenuItem");
		useConfiguredFont(defaults, "ComboBox");

		useConfiguredFont(defaults, "JideTabbedPane");
		// The suffix never reaches the style-sheet lookup, so ".font" and ".selectedTabFont" are
		// resolved for the same class name, each with its own current font as the fallback.
		useConfiguredFont(defaults, "JideTabbedPane", ".selectedTabFont");

		useConfiguredFont(defaults, "CommandBar");
		useConfiguredFont(defaults, "CommandBar", ".titleBarFont");
		useConfiguredFont(defaults, "Menu");
		useConfiguredFont(defaults, "MenuItem");
		useConfiguredFont(defaults, "MenuItem", ".acceleratorFont");
		useConfiguredFont(defaults, "PopupMenu");

		useConfiguredFont(defaults, "OptionPane");
		// Three OptionPane keys are resolved against the same "OptionPane" style-sheet entry.
		useConfiguredFont(defaults, "OptionPane", ".buttonFont");
		useConfiguredFont(defaults, "OptionPane", ".messageFont");
	}

	/**
	 * Set font property of uiClassName + suffix to default font defined in style sheet, if it differs from the default defined property
	 *
	 * @param uiDefaults  the UI defaults for the current look and feel
	 * @param uiClassName the name of the UI class
	 * @param suffix      the suffix after the UI class name (e.g. ".font" or ".titleFont")
	 */
	protected void useConfiguredFont(UIDefaults uiDefaults, String uiClassName, String suffix) {
		// For example, "OptionPane" and ".buttonFont" give the key "OptionPane.buttonFont".
		String key = uiClassName + suffix;
		// UIDefaults.getFont returns null when the key is absent or its value is not a Font, and
		// that null is passed on as the fallback.
		Font defaultFont = uiDefaults.getFont(key);
		Font configuredFont = StyleSheetUtility.getConfiguredFont(styleSheet, uiClassName, null, defaultFont);
		// Writes only when the lookup yields a font that differs from the current one; a null
		// result or an equal font leaves the existing entry untouched.
		if (configuredFont != null && !(configuredFont.equals(defaultFont))) {
			uiDefaults.put(key, configuredFont);
		}
	}

	protected void useConfiguredFont(UIDefaults uiDefaults, String uiClassName) {
		// Convenience overload for the common ".font" key.
		useConfiguredFont(uiDefaults, uiClassName, ".font");
	}

	/**
	 * Apply StyleSheet Properties (e.g. by calling applyStyleSheet(mainFormName))
	 */
	protected abstract void applyStyleSheet();

	/**
	 * Apply StyleSheet Properties of the given main form, unless a main style sheet is already set
	 */
	protected void applyStyleSheet(String mainFormName) {
	  // When a main style sheet already exists, the styleSheet field takes it and this returns
	  // without loading the form's style sheet.
	  if (StyleSheetUtility.getMainStyleSheet() != null) {
	    // A main style sheet already set elsewhere takes precedence over the named form's
	    // configuration.
	    styleSheet = StyleSheetUtility.getMainStyleSheet();
	    return;
	  }

		// For a main form named "Main", the configuration path is "Form/Main/StyleSheet".
		String styleSheetFile = StyleSheetUtility.loadStyleSheetFromConfiguration("Form/" + mainFormName + "/" + "StyleSheet");

		// A new, otherwise unused Form is styled only to load the style sheet file through
		// StyleSheetUtility.
		StyleSheetUtility.style(new Form(), styleSheetFile);

		// The field takes whatever getMainStyleSheet reports after styling; fillFontProperties
		// then uses that value.
		styleSheet = StyleSheetUtility.getMainStyleSheet();
	}

	/**
	 * Create ColorUIResource of the given Office2003Theme for a given control
	 *
	 * @param curTheme  the current Office2003Theme
	 * @param colorName the name of the UI control needing the colors
	 * @return the theme color as ColorUIResource
	 */
	protected static ColorUIResource getColorResource(Office2003Theme curTheme, String colorName) {

		// Called from the static block, so an exception here, such as one from wrapping a null
		// color, fails class initialization.
		Color theColor = curTheme.getColor(colorName);
		final ColorUIResource colorResource;
		// A color that is already a UIResource is reused as is; other colors are wrapped so Swing
		// treats them as look-and-feel defaults that a look-and-feel change may replace.
		if (theColor instanceof ColorUIResource) {
			colorResource = (ColorUIResource) theColor;
		} else {
			colorResource = new ColorUIResource(theColor);
		}

		return colorResource;
	}

	// I18N in code: Strings are retrieved via a static instance of this class

	/**
	 * Set message into Adapter's Mapping of Resource Strings
	 *
	 * @param msgID               the message id
	 * @param localizedMessage the actual message after localization has completed
	 */
	protected static void setMessage(String msgID, String localizedMessage) {
		// Writes to the singleton's map, not necessarily the caller's instance; a repeated id
		// keeps the last value, and calling this before any instance exists throws a
		// NullPointerException.
		singletonInstance.resourceStringMapping.put(msgID, localizedMessage);
	}

	/**
	 * global method to check if we have a message with this id in the map
	 *
	 * @deprecated Use {@link #getResourceString(String)} directly.
	 */
	@Deprecated
	public static boolean hasMessage(String msgID) {
		// True only for a stored non-empty string; before any instance exists it is also true,
		// because of the placeholder text.
		return getResourceString(msgID).isPresent();
	}

	/**
	 * global method to get message from messagepack
	 */
	public static String getMessage(String msgID) {
		// Returns null for an id that is missing or stored empty, and the placeholder text before
		// any instance exists.
		return getResourceString(msgID).orElse(null);
	}

	/**
	 * global method to get resource string
	 */
	public static Optional<String> getResourceString(String msgID) {
		// Before construction this returns a non-empty placeholder, e.g. "<NOT INITIALIZED>
		// Date.today", so callers get visible text instead of an empty result.
		if (singletonInstance == null) {
			LOGGER.warn("MESThirdPartyAdapter singletonInstance not set yet!");
			return Optional.of("<NOT INITIALIZED> " + msgID);
		}
		String resourceString = singletonInstance.resourceStringMapping.get(msgID);
		// Null and "" are both treated as missing; containsKey tells an id copied with an empty
		// translation apart from one never copied, and only the warning text differs.
		if (StringUtils.isEmpty(resourceString)) {
			if (singletonInstance.resourceStringMapping.containsKey(msgID)) {
				LOGGER.warn("Empty Jide resource string : '" + msgID + "'");
			} else {
				LOGGER.warn("Unhandled Jide resource string : '" + msgID + "'");
			}
			return Optional.empty();
		}
		return Optional.of(resourceString);
	}

	public static String getMessageFromMessagePack(String msgID, Object... args) {
		// All lookups use the "ui_DockingFramework" bundle; args fill message placeholders, and
		// copyMessageToProperty passes none.
		return I18nMessageUtility.getLocalizedMessage("ui_DockingFramework", msgID, args);
	}
}
