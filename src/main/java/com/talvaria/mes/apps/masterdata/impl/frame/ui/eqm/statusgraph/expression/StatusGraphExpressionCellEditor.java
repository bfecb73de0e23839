package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.statusgraph.expression;

import com.jidesoft.converter.ConverterContext;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.expression.language.StatusGraphExpressionLanguage;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESCellEditorManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESEditorStyleSupport;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESCellEditorPopupPanel;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESEditorContext;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.TableCellEditorWithPopup;
import com.talvaria.mes.commons.base.ifc.converter.IPSObjectConverter;
import com.talvaria.mes.commons.base.ifc.converter.PSConverterContext;
import com.talvaria.mes.commons.base.ifc.converter.PSObjectConverterManager;
import com.talvaria.mes.commons.base.ifc.expression.ExpressionWithDescription;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTransition;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrnsAction;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.IStatusGraphExpressionLanguageBase;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.IStatusGraphExpressionLanguageBase.Mode;

import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.CellEditor;
import javax.swing.JButton;

/**
 * Popup cell editor for ExpressionWithDescription cells. The editor context's user object must be
 * the Pair of expression language and identifier built by createEditorContextForCondition or
 * createEditorContextForAction.
 */
public class StatusGraphExpressionCellEditor extends TableCellEditorWithPopup {
	private static final long serialVersionUID = 1L;

	/**
	 * The same context name is used for the converter context and the editor context. The
	 * converter also reads it to choose condition or action mode.
	 */
	private static final String CONTEXT_NAME_CONDITION = "TransitionConditionExpression";
	private static final PSConverterContext CONVERTER_CONTEXT_CONDITION = new PSConverterContext(CONTEXT_NAME_CONDITION);

	private static final String CONTEXT_NAME_ACTION = "TransitionActionExpression";
	private static final PSConverterContext CONVERTER_CONTEXT_ACTION = new PSConverterContext(CONTEXT_NAME_ACTION);

	/**
	 * A single shared factory that creates a new editor on every call.
	 */
	private static final ExpressionCellEditorFactory EXPRESSION_CELL_EDITOR_FACTORY = new ExpressionCellEditorFactory();

	public StatusGraphExpressionCellEditor() {
		super();
	}

	@Override
	protected AbstractButton createTriggerPopupButton() {
		return createFxButton();
	}

	private JButton createFxButton() {
		JButton fxButton = new JButton("fx");
		fxButton.setMargin(new Insets(-2, 2, -1, 1));

		// Name of fx button depends on the mode (condition or action).
		Mode mode = getStatusGraphExpressionLanguage().getExpressionMode();
		String buttonName = "expressionEditorButton" + mode.nameCamelCase();
		fxButton.setName(buttonName);

		return fxButton;
	}

	@Override
	protected MESCellEditorPopupPanel createPopupPanel() {
		boolean editable = this.getEditorStyle() != IMESEditorStyleSupport.EDITOR_STYLE_READ_ONLY;

		IStatusGraphExpressionLanguageBase expressionLanguageBase = getStatusGraphExpressionLanguage();

		// Create a new expression language instance assigned to this status graph for the popup panel.
		StatusGraphExpressionLanguage expressionLanguage =
				new StatusGraphExpressionLanguage(expressionLanguageBase);

		return new StatusGraphExpressionEditorPopupPanel(
				editable, expressionLanguage, getIdentifierOfEditedObject());
	}

	@Override
	public boolean isEditorStyleSupported(int editorStyle) {
		// Every style is accepted. The read-only style is handled in createPopupPanel, where it
		// turns off editing.
		return true;
	}

	/**
	 * Register cell editor so that we may create it with MESCellEditorManager for table columns
	 * of type ExpressionWithDescription.</p>
	 */
	public static void register() {
		// One converter instance serves both contexts. Converters and editors are registered per
		// class and context, so each context needs its own registration. This must run before any
		// table with these contexts asks for a converter or an editor.
		ExpressionWithDescriptionConverter converter = new ExpressionWithDescriptionConverter();
		PSObjectConverterManager.registerConverter(ExpressionWithDescription.class, converter, CONVERTER_CONTEXT_CONDITION);
		PSObjectConverterManager.registerConverter(ExpressionWithDescription.class, converter, CONVERTER_CONTEXT_ACTION);

		MESCellEditorManager.registerEditor(ExpressionWithDescription.class,
				EXPRESSION_CELL_EDITOR_FACTORY, new MESEditorContext(CONTEXT_NAME_CONDITION));
		MESCellEditorManager.registerEditor(ExpressionWithDescription.class,
				EXPRESSION_CELL_EDITOR_FACTORY, new MESEditorContext(CONTEXT_NAME_ACTION));
	}


	/**
	 * @return Converter context to be specified in PSTableModel creation method to be able
	 *         to convert value for the expression cell to a string.
	 */
	public static PSConverterContext createConverterContextForCondition() {
		// Returns the same shared static instance on every call.
		return CONVERTER_CONTEXT_CONDITION;
	}

	/**
	 * @return Converter context to be specified in PSTableModel creation method to be able
	 *         to convert value for the expression cell to a string.
	 */
	public static PSConverterContext createConverterContextForAction() {
		return CONVERTER_CONTEXT_ACTION;
	}

	/**
	 * To be used for transition conditions of the specified statusgraph: The statusgraph
	 * is needed because it contains the language for expressions for this graph.</p>
	 *
	 * @return Editor context to be specified as editor context for a model property
	 *         to provide the needed information for the intelligent auto completion.
	 */
	public static MESEditorContext createEditorContextForCondition(IMESS88StatusGraph statusGraph,
			IMESS88StatusGraphTransition transition) {

		IStatusGraphExpressionLanguageBase statusGraphCodeEditorLanguage =
				statusGraph.getExpressionLanguageForCondition(transition);

		// A null transition is still passed to the language lookup above, and it leaves the
		// identifier null.
		String identifier = (transition!=null) ? transition.getIdentifier() : null;

		Pair<IStatusGraphExpressionLanguageBase, String> languageForCreationAndIdentifier =
				new Pair<>(statusGraphCodeEditorLanguage, identifier);

		return new MESEditorContext(CONTEXT_NAME_CONDITION, languageForCreationAndIdentifier);
	}

	/**
	 * To be used for the actions of a transition.</p>
	 *
	 * @param statusGraphTransition Transition providing the language.
	 * @param statusGraphAction Action being edited, may be null.
	 *
	 * @return Editor context to be specified as editor context for a model property
	 *         to provide the needed information for the intelligent auto completion.
	 */
	public static MESEditorContext createEditorContextForAction(IMESS88StatusGraphTransition statusGraphTransition,
			IMESS88StatusGraphTrnsAction statusGraphAction) {

		// statusGraphTransition is dereferenced and must not be null. statusGraphAction may be
		// null, which gives a null identifier.
		IStatusGraphExpressionLanguageBase statusGraphCodeEditorLanguage =
				statusGraphTransition.getExpressionLanguageForActions(statusGraphAction);

		String identifier = (statusGraphAction!=null) ? statusGraphAction.getIdentifier() : null;

		Pair<IStatusGraphExpressionLanguageBase, String> languageForCreationAndIdentifierOfAction =
				new Pair<>(statusGraphCodeEditorLanguage, identifier);

		return new MESEditorContext(CONTEXT_NAME_ACTION, languageForCreationAndIdentifierOfAction);
	}

	private IStatusGraphExpressionLanguageBase getStatusGraphExpressionLanguage() {
		return getEditorContextUserData().getFirst();
	}

	private String getIdentifierOfEditedObject() {
		return getEditorContextUserData().getSecond();
	}

	private Pair<IStatusGraphExpressionLanguageBase, String> getEditorContextUserData() {
		// Unchecked cast. A context created without the Pair, such as the plain ones registered in
		// register(), has no usable user data here.
		return (Pair<IStatusGraphExpressionLanguageBase, String>)getEditorContext().getUserObject();
	}

	private static class ExpressionWithDescriptionConverter implements IPSObjectConverter {
		/**
		 * @see com.talvaria.mes.commons.base.ifc.converter.IPSObjectConverter#supportToString(java.lang.Object,
		 *      com.jidesoft.converter.ConverterContext)
		 */
		@Override
		public boolean supportToString(Object value, ConverterContext context) {
			return true;
		}

		/**
		 * @see com.talvaria.mes.commons.base.ifc.converter.IPSObjectConverter#toString(java.lang.Object,
		 *      com.jidesoft.converter.ConverterContext)
		 */
		@Override
		public String toString(Object value, ConverterContext context) {
			String s;
			if (value == null) {
				// A null cell value converts to a null string.
				s = null;
			} else {
				// Mode (condition/action) is transported by context name.
				Mode mode = (context.getName().equals(CONTEXT_NAME_ACTION)) ? Mode.ACTION : Mode.CONDITION;
				ExpressionWithDescription expressionWithDescription = (ExpressionWithDescription) value;
				if (mode == Mode.ACTION) {
					s = expressionWithDescription.getExpression();
				} else {
					s = expressionWithDescription.getDisplayTextForGrid();
				}
			}

			return s;
		}

		/**
		 * @see com.talvaria.mes.commons.base.ifc.converter.IPSObjectConverter#supportFromString(java.lang.String,
		 *      com.jidesoft.converter.ConverterContext)
		 */
		@Override
		public boolean supportFromString(String string, ConverterContext context) {
			// Conversion works one way only: text is never parsed back into an
			// ExpressionWithDescription, and fromString always returns null.
			return false;
		}

		/**
		 * @see com.talvaria.mes.commons.base.ifc.converter.IPSObjectConverter#fromString(java.lang.String,
		 *      com.jidesoft.converter.ConverterContext)
		 */
		@Override
		public Object fromString(String string, ConverterContext context) {
			return null;
		}
	}

	private static class ExpressionCellEditorFactory implements IMESCellEditorFactory {
		/**
		 * @see com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactory#create()
		 */
		@Override
		public CellEditor create() {
			return new StatusGraphExpressionCellEditor();
		}
	}
}
