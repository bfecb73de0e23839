/*
 * Builds the popup panel for editing a transition condition or action expression in a status
 * graph. Its resource and context names are derived from the language's mode. Its code editor is a
 * StatusGraphExpressionCodeEditor bound to the same language. In action mode only, a read-only
 * identifier field is added above the description. Fixed maximum lengths are reported for the
 * description and the expression.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.statusgraph.expression;

import com.talvaria.mes.apps.masterdata.impl.data.eqm.expression.language.IStatusGraphExpressionLanguage;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.AbstractExpressionLanguageEditorPopupPanel;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor.LanguageCodeEditor;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.IStatusGraphExpressionLanguageBase;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class StatusGraphExpressionEditorPopupPanel extends AbstractExpressionLanguageEditorPopupPanel {
	private static final long serialVersionUID = 1L;

	/**
	 * Reported to the base panel as the limit for the description text.
	 */
	private static final int MAXIMAL_DESCRIPTION_LENGTH = 1_999;
	/**
	 * Reported to the base panel as the limit for the expression text.
	 */
	private static final int MAXIMAL_EXPRESSION_LENGTH = 2_000;

	private static final Dimension PREFERRED_SIZE = new Dimension(700, 400);

	private static final int IDENTIFIER_FIELD_WIDTH = 120;

	private final transient IStatusGraphExpressionLanguage expressionLanguage;
	private final String identifier;

	public StatusGraphExpressionEditorPopupPanel(
			boolean editable, IStatusGraphExpressionLanguage expressionLanguage,
			String identifier) {
		// For example:
		// base name - "MDT_StatusGraph_TransitionCondition"
		// context name - "_StatusGraphTransitionCondition"
		super("MDT_StatusGraph_Transition" + expressionLanguage.getExpressionMode().nameCamelCase(),
				editable, "_StatusGraphTransition" + expressionLanguage.getExpressionMode().nameCamelCase());
		// The language is kept so that createUI and createCodeEditor can read its mode and hand it
		// on.
		this.expressionLanguage = expressionLanguage;
		this.identifier = identifier;
		this.setPreferredSize(PREFERRED_SIZE);
	}

	/**
	 *
	 * @see com.talvaria.mes.clientfw.docking.ifc.expression.editor.AbstractExpressionLanguageEditorPopupPanel#createUI()
	 */
	@Override
	protected void createUI() {
		super.createUI();

		IStatusGraphExpressionLanguageBase.Mode expressionMode = expressionLanguage.getExpressionMode();
		// Condition editing has no identifier row, only action editing.
		if (expressionMode == IStatusGraphExpressionLanguageBase.Mode.ACTION) {
			extendUIByIdentifier();
		}
	}

	private void extendUIByIdentifier() {
		JLabel identifierLabel =
				new JLabel(getLocalizedMessage("Identifier_Label"));

		// The identifier of the edited action. A null identifier leaves the field empty.
		JTextField identifierField = new JTextField(identifier);
		identifierField.setEditable(false);
		// Both non-editable and disabled, so the identifier is shown but cannot be focused or
		// changed.
		identifierField.setEnabled(false);
		// Fixes only the width at 120 and keeps the field's own preferred height.
		identifierField.setPreferredSize(
				new Dimension(IDENTIFIER_FIELD_WIDTH, identifierField.getPreferredSize().height));

		// Stacks the label over the field with a 6 pixel vertical gap.
		JPanel identifierPanel = new JPanel(new BorderLayout(0, 6));
		identifierPanel.add(identifierLabel, BorderLayout.NORTH);
		identifierPanel.add(identifierField, BorderLayout.CENTER);

		addPanelAboveDescriptionLabel(identifierPanel);
	}

	@Override
	protected LanguageCodeEditor createCodeEditor() {
		// Called by the base panel, which then gets the reference tooltips and hints of the status
		// graph editor.
		return new StatusGraphExpressionCodeEditor(expressionLanguage);
	}

	@Override
	protected int getMaximumDescriptionLength() {
		return MAXIMAL_DESCRIPTION_LENGTH;
	}

	@Override
	protected int getMaximumExpressionLength() {
		return MAXIMAL_EXPRESSION_LENGTH;
	}
}
