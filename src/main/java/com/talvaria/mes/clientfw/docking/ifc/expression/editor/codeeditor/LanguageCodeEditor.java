/*
 * Expression editor whose syntax colouring, code inspection and folding all come from the current
 * expression language. The constructor stores the language and configures margins and display
 * once. updateLanguageSpecificConfiguration then sets the token marker, replaces the single
 * inspector it tracks and installs a folding calculator, or removes all three when the language is
 * null. setLanguage reruns it and fires a property change; destruct removes the same parts and
 * sets the language to null, which wasDestructed reports. Tooltips describe the language function
 * call under the mouse, and a static initializer adjusts the default style schema when the class
 * is loaded.
 */
package com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor;

import com.jidesoft.editor.CodeInspector;
import com.jidesoft.editor.DefaultSettings;
import com.jidesoft.editor.SyntaxStyle;
import com.jidesoft.editor.SyntaxStyleSchema;
import com.jidesoft.editor.margin.BraceMatchingMarginPainter;
import com.jidesoft.editor.margin.CodeFoldingMargin;
import com.jidesoft.editor.margin.DefaultCodeFoldingPainter;
import com.talvaria.mes.clientfw.docking.ifc.expression.language.IExpressionLanguage;
import com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.commons.base.ifc.expression.language.ILanguageFunctionDescriptor;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Code editor for a user defined expression (like filter, sort, aggregate, join) in the expression panel.
 */
@SuppressFBWarnings(value = "SE_BAD_FIELD_STORE", justification = "Check only makes sense for serialization packages")
public class LanguageCodeEditor<L extends IExpressionLanguage>
		extends
		com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor.CodeEditorGeneric implements IHelpURLProvider, IDestructible {

	private static final long serialVersionUID = 8030106663904025207L;

	private static final String HELP_ID = "ExpressionPanel";

	public static final String PROPERTY_LANGUAGE = "language";

	/**
	 * Matches a word followed by one parenthesised group without nested parentheses, e.g. "max(a,
	 * b)"; in "f(g(x))" only "g(x)" matches.
	 */
	private static final String FUNCTIONCALL_REGEX_STR = "\\w+\\([^()]+\\)";

	private static final Pattern FUNCTIONCALL_REGEX = Pattern.compile(FUNCTIONCALL_REGEX_STR);

	/**
	 * Null marks the editor as destructed, including when it was constructed with a null language.
	 */
	private L expressionLanguage;

	/**
	 * Kept so that the inspector added for one language can be removed when the language changes
	 * or the editor is destructed.
	 */
	private CodeInspector currentCodeInspector;

	public LanguageCodeEditor(L initialExpressionLanguage) {
		super();

		this.expressionLanguage = initialExpressionLanguage;

		// configure code editor
		configureCodeEditor();
	}

	private void configureCodeEditor() {
		setLineBreakStyle(0);// code editor lines should not be wrapped

		setHorizontalScrollBarPolicy(0);
		setVerticalScrollBarPolicy(0);

		// disable line numbers
		setLineNumberVisible(false);
		getLineNumberMargin().setShowTooltip(false);

		setReplaceTabWithSpace(true); // smart tab usage
		setShowToolTipOverMarkedText(true);
		removeAllColumnGuides();
		setPaintInvalid(false);
		// These two settings go to the object from DefaultSettings.getDefaults(), not to this
		// editor instance.
		DefaultSettings.getDefaults().setVirtualSpaceAllowed(false); // Text virtual spaces
		DefaultSettings.getDefaults().setSpecialCharactersVisible(false); // special characters

		setBracketHighlightVisible(true); // required for margin painter

		// The error icon margin goes in at index 0, ahead of the folding margin added below.
		getMarginArea().addMarginComponent(0, new LanguageCodeEditorErrorIconMargin(this));
		// Code folding margin - begin
		CodeFoldingMargin codeFoldingMargin = new CodeFoldingMarginFixed(this);
		codeFoldingMargin.setBackground(null);
		DefaultCodeFoldingPainter codeFoldingPainter = new DefaultCodeFoldingPainter();
		codeFoldingMargin.setCodeFoldingPainter(codeFoldingPainter);
		codeFoldingMargin.addMarginPainter(new BraceMatchingMarginPainter()); // -> required for margin painter
		getMarginArea().addMarginComponent(codeFoldingMargin);
		// code folding margin - end

		setAutoInspecting(true);

		// update language specific configuration
		updateLanguageSpecificConfiguration();
	}

	/**
	 * Updates language specific configuration like token marker (code highlighting), code inspection and code folding.
	 */
	private void updateLanguageSpecificConfiguration() {
		if (this.expressionLanguage != null) {
			// configure token marker (syntax highlighting)
			setTokenMarker(this.expressionLanguage.createTokenMarker());

			// configure code inspector
			{
				// The previous inspector is removed first, so at most one inspector from this
				// class is registered.
				removeCurrentCodeInspector();

				this.currentCodeInspector = new LanguageCodeInspector(this.expressionLanguage);
				addCodeInspector(this.currentCodeInspector);
			}

			// configure code folding
			ICodeFoldingCalculator calculator = LanguageCodeFoldingCalculator.createForLanguage(this.expressionLanguage);
			// Setting the calculator also schedules a first folding run over the current text.
			setCodeFoldingCalculator(calculator);

		} else {
			setTokenMarker(null);

			removeCurrentCodeInspector();

			// Clearing the calculator schedules removal of all folding spans.
			setCodeFoldingCalculator(null);
		}
	}

	public L getLanguage() {
		return this.expressionLanguage;
	}

	public void setLanguage(L newLanguage) {
		L oldValue = getLanguage();
		// An equal language changes nothing: no reconfiguration and no event.
		if (!ObjectUtilsEx.areEqual(oldValue, newLanguage)) {
			this.expressionLanguage = newLanguage;

			// update language specific configuration
			updateLanguageSpecificConfiguration();

			// The event fires after reconfiguration, so listeners see the editor already set up
			// for the new language.
			firePropertyChange(PROPERTY_LANGUAGE, oldValue, newLanguage);
		}
	}

	public void insertText(String text) {
		insertChar(text);
	}

	/**
	 * @see com.jidesoft.editor.CodeEditor#getToolTipText(java.awt.event.MouseEvent)
	 */
	@Override
	public String getToolTipText(MouseEvent event) {
		String tip = null;

		int x = event.getX();
		int y = event.getY();

		// Replaces the inherited tooltip entirely; only a function call under the mouse gives a
		// tip, otherwise null is returned.
		tip = getToolTipTextForFunctionCallAt(x, y);

		return tip;
	}

	protected String getToolTipTextForFunctionCallAt(int x, int y) {
		String tip = null;

		int line = yToLine(y);
		// The offset is made relative to the start of the line so it can be compared with match
		// positions in lineText.
		int offset = xyToOffset(x, y) - getLineStartOffset(line);

		String lineText = getLineText(line);

		Matcher matcher = FUNCTIONCALL_REGEX.matcher(lineText);
		while (matcher.find()) {
			// info: search for the function call that contains the offset
			if (matcher.start() < offset && offset < matcher.end()) {
				String matchedText = matcher.group(); // get function call
				// The function name is the text before the first '(' of the match.
				String functionName = matchedText.substring(0, matchedText.indexOf('(')); // parse function name

				ILanguageFunctionDescriptor functionDescriptor = getFunctionDescriptor(functionName);
				if (functionDescriptor != null) {
					tip = functionDescriptor.getDisplayString();
				}

				// The search stops at the first match covering the offset, even when no descriptor
				// has that name.
				break;
			}
		}

		return tip;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private ILanguageFunctionDescriptor getFunctionDescriptor(String functionName) {
		ILanguageFunctionDescriptor functionDescriptor = null;

		// Linear search with an exact, case-sensitive name match; the first descriptor with that
		// name wins.
		Collection<ILanguageFunctionDescriptor> descriptors = (Collection<ILanguageFunctionDescriptor>) (Collection) getLanguage().getFunctionDescriptors();
		for (ILanguageFunctionDescriptor descriptor : descriptors) {
			if (functionName.equals(descriptor.getFunctionName())) {
				functionDescriptor = descriptor;
				break;
			}
		}

		return functionDescriptor;
	}

	/**
	 * If either side is empty or null the other is returned; otherwise they are joined with a line
	 * break, e.g. "a" and "b" give "a<BR>b".
	 */
	protected String appendToolTipText(String tipA, String tipB) {
		String tip = null;

		if (StringUtils.isEmpty(tipA)) {
			tip = tipB;
		} else {
			if (StringUtils.isEmpty(tipB)) {
				tip = tipA;
			} else {
				tip = tipA + "<BR>" + tipB;
			}
		}

		return tip;
	}

	/**
	 * @see com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider#getHelpURL()
	 */
	@Override
	public String getHelpURL() {
		return MESHelpUtil.getPerspectiveDependentHelpURLForLinkId(this, HELP_ID);
	}

	/**
	 * @see com.talvaria.mes.commons.base.ifc.utility.IDestructible#wasDestructed()
	 */
	@Override
	public boolean wasDestructed() {
		return (this.expressionLanguage == null);
	}

	/**
	 * @see com.talvaria.mes.commons.base.ifc.utility.IDestructible#destruct()
	 */
	@Override
	public void destruct() { // release the language specific components (code folding calculator, code inspector, language)
		// The guard makes a second destruct call do nothing.
		if (!wasDestructed()) {
			setCodeFoldingCalculator(null);
			removeCurrentCodeInspector();

			this.expressionLanguage = null;
		}
	}

	private void removeCurrentCodeInspector() {
		if (this.currentCodeInspector != null) {
			removeCodeInspector(this.currentCodeInspector);
			// The field is cleared so a later call does not remove the same inspector again.
			this.currentCodeInspector = null;
		}
	}

	/**
	 * Add missing code editor styles (13, 15 and 16) because these styles are not all configured by default, and adjust some
	 * existing styles.
	 */
	private static void addStyleSchemes() {
		// Styles are taken from the default schema and changed there: style 1 is recoloured and
		// also registered as 13, style 10 gets font style 0, style 6 takes the foreground of style
		// 4, and that colour is used for new styles 15 and 16.
		SyntaxStyleSchema styleSchema = DefaultSettings.getDefaults().getStyles();
		SyntaxStyle style = null;

		Color commentColor = new Color(63, 127, 95);
		style = styleSchema.getStyle(1);
		style.setForeground(commentColor);
		styleSchema.addStyle(13, style);

		style = styleSchema.getStyle(10);
		style.setFontStyle(0);

		style = styleSchema.getStyle(6);
		Color functionForeground = styleSchema.getStyle(4).getForeground();
		style.setForeground(functionForeground);

		style = new SyntaxStyle(functionForeground, 2);
		styleSchema.addStyle(15, style);

		style = new SyntaxStyle(functionForeground, 2);
		styleSchema.addStyle(16, style);
	}

	static {
		// Runs once, when the class is initialised and before any instance is constructed.
		addStyleSchemes();
	}
}
