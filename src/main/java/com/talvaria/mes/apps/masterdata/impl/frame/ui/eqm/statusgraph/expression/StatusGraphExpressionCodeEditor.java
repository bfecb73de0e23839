/*
 * Provides a code editor for status graph expressions that adds hover tooltips and typing hints to
 * the generic language editor. When the mouse rests on an attribute reference, the editor asks the
 * current language to resolve it. It shows the display string, usage and type, followed by the
 * inherited tooltip text. A hints controller is kept bound to the same language through the
 * constructor and setLanguage, and it is released in destruct. On class load, a syntax style with
 * the keyword colour is added to the shared editor defaults.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.statusgraph.expression;

import com.jidesoft.editor.DefaultSettings;
import com.jidesoft.editor.SyntaxStyle;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.expression.language.IStatusGraphExpressionLanguage;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.statusgraph.expression.intellihints.StatusGraphExpressionIntelliHintsController;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor.LanguageCodeEditor;
import com.talvaria.mes.commons.base.ifc.expression.processing.inference.ExpressionTypeDescriptor;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.PropertyTypeAttributeReference;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.PropertyTypeAttributeReferenceQueryResult;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.StatusGraphExpressionUtility;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.util.regex.Matcher;

import org.apache.commons.lang3.StringUtils;

public class StatusGraphExpressionCodeEditor extends LanguageCodeEditor<IStatusGraphExpressionLanguage> {

	private static final long serialVersionUID = 1L;

	/** Intelligent completion performed while typing expressions. */
	private StatusGraphExpressionIntelliHintsController intelliHints = new StatusGraphExpressionIntelliHintsController(this);

	/**
	 * Read only by addStyleSchemes. The static block that uses it comes after it, so it is already
	 * set when that block runs.
	 */
	private static final Color COMMAND_KEYWORD_COLOR = new Color(0xE95107);

	static {
		// As the color is defined in our class we must call the method here
		addStyleSchemes();
	}

	public StatusGraphExpressionCodeEditor(IStatusGraphExpressionLanguage language) {
		super(language);
		// The hints controller needs the language separately, or completion would not know the
		// graph's vocabulary.
		intelliHints.setExpressionLanguage(language);
	}

	/**
	 * @see com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor.LanguageCodeEditor#setLanguage
	 */
	@Override
	public void setLanguage(IStatusGraphExpressionLanguage newLanguage) {
		super.setLanguage(newLanguage);
		// Keeps the hints in step with the editor after a language swap.
		intelliHints.setExpressionLanguage(newLanguage);
	}

	/**
	 * @see com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor.LanguageCodeEditor#getToolTipText(java.awt.event.MouseEvent)
	 */
	@Override
	public String getToolTipText(MouseEvent e) {
		// The reference text comes first, and the inherited tooltip is appended after it.
		String toolTipText = getToolTipTextForOutputReference(e);
		return appendToolTipText(toolTipText, super.getToolTipText(e));
	}

	private String getToolTipTextForOutputReference(MouseEvent e) {
		int mouseX = e.getX();
		int mouseY = e.getY();

		// Determine offset in the whole text as well as
		// line number and offset in the line where the mouse is pointing at.
		int offset = xyToOffset(mouseX, mouseY);
		int lineNumber = yToLine(mouseY);
		String line = getLineText(lineNumber);
		// Converts the absolute text offset into a column. With offset 25 and the line starting at
		// 20, the column is 5.
		int offsetInLine = offset - getLineStartOffset(lineNumber);

		// An empty line has no references to match, so it skips straight to null.
		if (!StringUtils.isEmpty(line)) {
			Matcher matcher = StatusGraphExpressionUtility.createReferenceMatcher(line);

			while (matcher.find()) {
				// Both bounds are strict. A match spanning 3 to 10 reacts to columns 4 through 9
				// only, so hovering exactly on its first character shows nothing.
				if (offsetInLine > matcher.start() && offsetInLine < matcher.end()) {
					// The mouse is within a reference, build the reference from the match.
					PropertyTypeAttributeReference propertyTypeAttributeReference =
							StatusGraphExpressionUtility.createPropertyTypeAttributeReferenceFromReferenceMatcher(matcher);
					// The first match containing the mouse decides the tooltip. Later matches on
					// the line are not examined.
					return getToolTipTextForPropertyAttributeReference(propertyTypeAttributeReference);
				}
			}
		}

		return null;
	}

	private String getToolTipTextForPropertyAttributeReference(PropertyTypeAttributeReference propertyTypeAttributeReference) {

		IStatusGraphExpressionLanguage expressionLanguage = getLanguage();
		PropertyTypeAttributeReferenceQueryResult queryResult =
				expressionLanguage.lookUpPropertyTypeAttributeReference(propertyTypeAttributeReference);
		// A reference that does not resolve gives no reference tooltip, so only the inherited text
		// remains.
		if (queryResult.isError()) {
			return null;
		}
		// Show usage and type of the referenced attribute
		Class<?> type = queryResult.getReferenceTypeDescriptor().getType();
		String usage = queryResult.getPropertType().getUsage().getLocalizedMessage();
		String typeString =
				ExpressionTypeDescriptor.getDisplayStringForType(type);

		// The result reads as "reference : usage - type".
		return propertyTypeAttributeReference.getDisplayString() +
				" : " + usage +
				" - " + typeString;
	}

	@Override
	public void destruct() {
		// The guard makes a repeated call do nothing. It matters because intelliHints is nulled
		// afterwards, and a second call would dereference null.
		if(!wasDestructed()) {
			intelliHints.destruct();
			intelliHints = null;
			super.destruct();
		}
	}

	private static void addStyleSchemes() {
		// The style lives in the shared defaults, so it is added once per class load and is
		// visible to every editor that uses those defaults.
		DefaultSettings.getDefaults().getStyles().addStyle(17, new SyntaxStyle(COMMAND_KEYWORD_COLOR, 0));
	}
}
