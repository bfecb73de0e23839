package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression.simulation;

import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.dialog.StandardDialog;
import com.jidesoft.editor.SyntaxStyle;
import com.jidesoft.grid.ContextSensitiveTableModel;
import com.jidesoft.grid.RowStripeTableStyleProvider;
import com.jidesoft.marker.MarkerModel;
import com.jidesoft.swing.JideSplitPane;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.language.IRDExpressionLanguage;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.ISFCEditorDialogs;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.universe.eqm.EquipmentEntityCellEditorFactory;
import com.talvaria.mes.apps.recipeeditor.impl.expression.simulation.IExpressionSimulationVariablePosition;
import com.talvaria.mes.apps.recipeeditor.impl.expression.simulation.IExpressionSimulationVariableProvider;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.material.MaterialCellEditorFactory;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression.RDExpressionCodeEditor;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESTableModelWrapperUtils;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESTableUtils;
import com.talvaria.mes.clientfw.commons.ifc.grid.SortableTableEx;
import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.clientfw.commons.ifc.helper.HTMLHelper;
import com.talvaria.mes.clientfw.commons.ifc.layout.ComponentOrientationAwareJPanel;
import com.talvaria.mes.clientfw.docking.ifc.dialog.IMESEditorDialogs;
import com.talvaria.mes.clientfw.docking.ifc.editor.IMESEditorSettings;
import com.talvaria.mes.clientfw.docking.ifc.help.AbstractHelpProvidingStandardDialog;
import com.talvaria.mes.clientfw.docking.ifc.help.ContextHelpButtonForDialogs;
import com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.clientfw.docking.ifc.util.EscapeKeyListener;
import com.talvaria.mes.clientfw.docking.ifc.util.MESCloseActionListener;
import com.talvaria.mes.clientfw.docking.ifc.util.MESSearchableUtil;
import com.talvaria.mes.commons.base.ifc.expression.processing.inference.ExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.MESHtmlUtils;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.List;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Dialog that parses an expression and shows it next to a table of its variables, where values can
 * be entered, with an evaluate button and the result. Each instance is used for one showing;
 * destruct() drops its references afterwards.
 */
class ExpressionSimulationDialog extends AbstractHelpProvidingStandardDialog implements IDestructible
{
	private static final long serialVersionUID = 1L;
	private static final Log LOGGER = LogFactory.getLog(ExpressionSimulationDialog.class);

	/** Editor settings used to store and restore the split panes. */
	private final transient IMESEditorSettings settings;
	@SuppressWarnings({"FieldCanBeLocal"})
	private final String expression;
	private final transient IRDExpressionLanguage editorLanguage;
	private final transient IExpressionSimulationVariableProvider variableProvider;
	private final boolean withDeveloperInfo;

	/** Uneditable code editor reflecting the expression. */
	private transient ExpressionSimulationReadOnlyCodeEditor readOnlyCodeEditor;
	/** Table of variables: display name, value, data type */
	private transient SortableTableEx variableTable;
	private transient TableModelListener tableModelListener;
	private transient ListSelectionListener tableSelectionListener;
	private JButton evaluateButton;
	private transient ActionListener evaluateButtonActionListener;
	private JTextComponent resultValueField;
	private JLabel resultEvaluatedDataTypeLabel;	// label displaying data type of the value shown in resultValueField, can be null

	private static final int DIALOG_HEIGHT = 600;
	private static final int DIALOG_WIDTH = 1000;
	private static final int TABLE_COLUMN_WIDTH_ICON = 25;
	private static final String HELP_URL = "ExpressionSimulationDialog";
	private static final String WINDOWS_KEY = "expressionSimulationDialog";
	private static final String VERTICAL_SPLIT_PANE_KEY = "expressionSimulationVerticalSplitPane";
	private static final String HORIZONTAL_SPLIT_PANE_KEY = "expressionSimulationHorizontalSplitPane";

	/** Syntax style type/code for highlighting */
	private static final int TYPE_CODE_INDICATOR = 129;

	// make sure the table cell editor factories are registered
		static
		{
			EquipmentEntityCellEditorFactory.register();
			MaterialCellEditorFactory.register();
		}

	/**
	 * Display the expression simulation dialog for the given expression.
	 *
	 * @param uiExpression the UI expression to be simulated
	 * @param expressionLanguage expression language to be used for parsing, must not be <code>null</code>
	 * @param variableProvider variable provider
	 * @param settings the editor settings, not <code>null</code>
	 * @param showDeveloperInfo <code>true</code> to show developer-related information (e.g. PNuts expression)
	 */
	public static void displayDialog(final String uiExpression, final IRDExpressionLanguage expressionLanguage,
			final IExpressionSimulationVariableProvider variableProvider, final IMESEditorSettings settings,
			final boolean showDeveloperInfo)
	{
		final Frame activeFrame = GUIHelper.getActiveFrame();
		final ExpressionSimulationDialog dialog = new ExpressionSimulationDialog(activeFrame, uiExpression,
				expressionLanguage, variableProvider, settings, showDeveloperInfo);
		// destruct() runs when this call returns, so the split pane layout is stored and listeners
		// are removed at that point.
		getDialogsInstance().showDialogProvidingHelpURL(dialog, settings, WINDOWS_KEY);
		dialog.destruct();
	}

	/**
	 * Construct the dialog.
	 *
	 * @param parentWindow         the parent window
	 * @param uiExpression         the UI expression to be displayed
	 * @param languageOfExpression expression language to be used for parsing
	 * @param expressionVariableProvider variable provider
	 * @param editorSettings       the editor settings
	 * @param showDeveloper        <code>true</code> to show developer-related information (e.g. PNuts expression)
	 */
	private ExpressionSimulationDialog(final Frame parentWindow, final String uiExpression,
			final IRDExpressionLanguage languageOfExpression,
			final IExpressionSimulationVariableProvider expressionVariableProvider,
			final IMESEditorSettings editorSettings, final boolean showDeveloper)
	{
		super(parentWindow, HELP_URL, DIALOG_WIDTH, DIALOG_HEIGHT);
		setTitle(ExpressionSimulationLocalization.getMessage("Dialog_Title"));
		settings = editorSettings;	// final field must always be initialized
		expression = uiExpression;
		editorLanguage = languageOfExpression;
		variableProvider = expressionVariableProvider;
		withDeveloperInfo = showDeveloper;

		// StandardDialog builds the banner, content and button panels during pack(), so every
		// field read by createContentPanel must be assigned above.
		pack();
		// A null argument centres the dialog on the screen rather than on the parent frame.
		setLocationRelativeTo(null);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getHelpURL()
	{
		return MESHelpUtil.getPerspectiveDependentHelpURLForLinkId(this, HELP_URL);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected IMESEditorDialogs getDialogs()
	{
		return getDialogsInstance();
	}

	private static ISFCEditorDialogs getDialogsInstance()
	{
		return ObjectFactory.getInstance().getSingletonInstance(ISFCEditorDialogs.class);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public JComponent createBannerPanel()
	{
		// No banner panel is shown.
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ButtonPanel createButtonPanel()
	{
		final JButton button = createCloseButton(this);
		final Action action = button.getAction();
		// The close action is both the default and the cancel action, so Enter and Escape both
		// close the dialog.
		setDefaultCancelAction(action);
		setDefaultAction(action);
		final ButtonPanel panel = new ButtonPanel(SwingConstants.RIGHT);
		panel.addButton(button, ButtonPanel.AFFIRMATIVE_BUTTON);
		panel.setBorder(BorderFactory.createEmptyBorder(6, 10, 6, 10));
		return panel;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public JComponent createContentPanel()
	{
		final JPanel result;
		// When parsing fails, only the error panel is built. The table, editor, button and result
		// fields then stay null, and destruct() checks variableTable for that reason.
		final boolean parsingSuccessful = variableProvider.parseExpression(expression);
		if (!parsingSuccessful)
		{
			final List<String> errors = variableProvider.getErrors();
			result = createErrorPanel(errors);
		}
		else
		{
			// Listeners are kept in fields so destruct() can remove exactly these instances.
			tableSelectionListener = new ExpressionSimulationVariablesTableSelectionListener();
			tableModelListener = new EnableResultButtonListener();
			variableTable = createVariablesTable(variableProvider, tableModelListener, tableSelectionListener,
					withDeveloperInfo);
			// The variables get the top 80 % and the result the bottom 20 %, unless
			// restoreSplitPane applies a stored layout.
			final JideSplitPane splitPane1 = createSplitPane(JideSplitPane.VERTICAL_SPLIT,
					createVariablesPanel(variableTable), createResultPanel(), new double[]{.8}, VERTICAL_SPLIT_PANE_KEY);

			// The selection listener highlights through this editor, so it must exist before the
			// user can select a row.
			readOnlyCodeEditor = new ExpressionSimulationReadOnlyCodeEditor(editorLanguage, expression);
			final String translatedExpression = variableProvider.getTranslatedExpression();
			final JPanel expressionPanel = createExpressionPanel(readOnlyCodeEditor, translatedExpression,
					withDeveloperInfo);
			final JPanel titlePanel = createTitlePanel(this);
			// The expression panel is on the left and variables plus result are on the right,
			// split 50/50 by default.
			final JideSplitPane splitPane2 = createSplitPane(JideSplitPane.HORIZONTAL_SPLIT, expressionPanel, splitPane1,
					new double[]{.5}, HORIZONTAL_SPLIT_PANE_KEY);
			final JPanel resultPanel = new ComponentOrientationAwareJPanel(new BorderLayout());
			resultPanel.add(titlePanel, BorderLayout.NORTH);
			resultPanel.add(splitPane2, BorderLayout.CENTER);
			resultPanel.setBorder(BorderFactory.createEmptyBorder(6, 10, 6, 10));
			result = resultPanel;
			MESTableUtils.autoResizeAllColumns(variableTable);
			EscapeKeyListener.registerEscapeKeyListener(result);
		}
		return result;
	}

	/**
	 * Create the split pane with the given settings.
	 *
	 * @param newOrientation new orientation, e.g. {@link JideSplitPane#HORIZONTAL_SPLIT}, {@link JideSplitPane#VERTICAL_SPLIT}
	 * @param leftPanel      left panel (top panel if orientation is vertical), not <code>null</code>
	 * @param rightPanel     right panel (bottom panel if orientation is vertical), not <code>null</code>
	 * @param proportions    grid proportions, not <code>null</code>
	 * @param key            the attribute name (key) for the setting, not <code>null</code>
	 * @return the created split pane
	 */
	private JideSplitPane createSplitPane(final int newOrientation, final Component leftPanel,
			final Component rightPanel, final double[] proportions, final String key)
	{
		final JideSplitPane splitPane = new JideSplitPane(newOrientation);
		splitPane.setOneTouchExpandable(true);
		splitPane.setContinuousLayout(true);
		splitPane.setShowGripper(true);
		splitPane.setDragResizable(true);
		splitPane.setDoubleBuffered(true);
		splitPane.setProportionalLayout(true);
		splitPane.addPane(leftPanel);
		splitPane.addPane(rightPanel);
		splitPane.setProportions(proportions);

		// splitpane has to be put into the map before restore is called
		settings.putObject(key, splitPane);
		settings.restoreSplitPane(key);
		return splitPane;
	}

	/**
	 * Create title panel.
	 *
	 * @return the created panel
	 */
	private static JPanel createTitlePanel(final IHelpURLProvider urlProvider)
	{
		final JPanel topPanel = new ComponentOrientationAwareJPanel(new BorderLayout());

		final ContextHelpButtonForDialogs helpButton = new ContextHelpButtonForDialogs(urlProvider);
		// The help button cleans itself up when the panel is removed.
		helpButton.setDestructWhenRemovedFromParent(true);
		helpButton.setInstallHelpInDialogComponents(true);
		topPanel.add(helpButton, BorderLayout.EAST);

		return topPanel;
	}

	/**
	 * Add a title label on top of the panel.
	 *
	 * @param toPanel panel to which the title will be added, not <code>null</code>
	 * @param msgID suffix of the message ID used to get the title
	 */
	private static void addTitleBorder(final JPanel toPanel, final String msgID)
	{
		final JPanel titleBorder = new ComponentOrientationAwareJPanel(new BorderLayout());
		final String title = ExpressionSimulationLocalization.getMessage(msgID);
		final JLabel titleLabel = new JLabel(title, SwingConstants.LEFT);
		titleBorder.add(titleLabel, BorderLayout.WEST);
		// This replaces the panel's layout with a BorderLayout, so callers must add their content
		// afterwards at CENTER or SOUTH. A component added without a constraint goes to CENTER.
		toPanel.setLayout(new BorderLayout(0, 6));
		toPanel.add(titleBorder, BorderLayout.NORTH);
	}

	/**
	 * Create expression panel.
	 *
	 * @param codeEditor the component displaying the code
	 * @param translatedExpression translated expression (to PNuts)
	 * @param showDeveloperInfo <code>true</code> to show developer-related information (e.g. PNuts expression)
	 * @return the created panel
	 */
	private static JPanel createExpressionPanel(final JComponent codeEditor, final String translatedExpression,
			final boolean showDeveloperInfo)
	{
		final JPanel panel = new ComponentOrientationAwareJPanel();
		addTitleBorder(panel, "Expression_Title");
		panel.add(new JScrollPane(codeEditor), BorderLayout.CENTER);

		if (showDeveloperInfo)
		{
			final JPanel pnutsPanel = new ComponentOrientationAwareJPanel(new BorderLayout());
			addTitleBorder(pnutsPanel, "PNutsExpression_Title");
			final JTextArea textArea = new JTextArea(translatedExpression);
			// The translated text is shown for reading only and cannot be edited.
			textArea.setEnabled(false);
			textArea.setLineWrap(true);
			pnutsPanel.add(textArea);
			panel.add(pnutsPanel, BorderLayout.SOUTH);
		}

		return panel;
	}

	/**
	 * Create variable table.
	 *
	 * @param variableProvider variable provider
	 * @param tableModelListener listener when table model changes
	 * @param tableSelectionListener listener for selection changes
	 * @param showDeveloperInfo <code>true</code> to show developer-related information (e.g. PNuts values)
	 * @return the created table
	 */
	private static SortableTableEx createVariablesTable(final IExpressionSimulationVariableProvider variableProvider,
			final TableModelListener tableModelListener, final ListSelectionListener tableSelectionListener,
			final boolean showDeveloperInfo)
	{
		final ContextSensitiveTableModel tableModel = new ExpressionSimulationVariablesTableModel(variableProvider,
				showDeveloperInfo);
		tableModel.addTableModelListener(tableModelListener);
		final SortableTableEx table = new ExpressionSimulationVariablesTable(tableModel);
		table.getSelectionModel().addListSelectionListener(tableSelectionListener);
		MESTableUtils.autoResizeAllColumns(table);

		// search for display name, value, data type
		final int[] searchableColumns = {
				ExpressionSimulationVariablesTableModel.ExpressionSimulationVariableColumn.COLUMN_DISPLAY_NAME.ordinal(),
				ExpressionSimulationVariablesTableModel.ExpressionSimulationVariableColumn.COLUMN_VALUE.ordinal(),
				ExpressionSimulationVariablesTableModel.ExpressionSimulationVariableColumn.COLUMN_DATA_TYPE.ordinal()};
		MESSearchableUtil.installSearchable(table).setSearchColumnIndices(searchableColumns);
		return table;
	}

	/**
	 * Create variables panel.
	 * The table is separate for proper resize calculations due to table header.
	 *
	 * @param variableTable the variable table, not <code>null</code>
	 * @return the created panel
	 */
	private static JPanel createVariablesPanel(final SortableTableEx variableTable)
	{
		final JPanel innerPanel = new ComponentOrientationAwareJPanel();
		innerPanel.setLayout(new BorderLayout());
		innerPanel.add(variableTable.getTableHeader(), BorderLayout.NORTH);
		innerPanel.add(new JScrollPane(variableTable), BorderLayout.CENTER);

		final JPanel panel = new ComponentOrientationAwareJPanel();
		addTitleBorder(panel, "Variables_Title");
		panel.add(innerPanel, BorderLayout.CENTER);
		return panel;

	}

	/**
	 * Create the button used to evaluate the expression.
	 *
	 * @return the created button
	 */
	private JButton createEvaluateButton()
	{
		final String title = ExpressionSimulationLocalization.getMessage("Evaluate_Button");
		final JButton button = new JButton(title);
		evaluateButtonActionListener = new EvaluateButtonActionListener();
		button.addActionListener(evaluateButtonActionListener);
		return button;
	}

	private void evaluateExpression()
	{
		// Commits a value still open in a cell editor so that the evaluation uses it.
		editingStopped();
		Object result;
		try
		{
			result = variableProvider.evaluateExpression();
		}
		catch (final RuntimeException e)
		{
			// A runtime failure is shown as the result text instead of being passed on. If the
			// exception has no message, result is null and the value shows as undefined.
			LOGGER.error("Unexpected error when evaluating simulation expression", e);
			result = e.getLocalizedMessage();
		}
		showResult(result);
	}

	/**
	 * If a cell editor is open, commit the value in the editor.
	 */
	private void editingStopped()
	{
		variableTable.editingStopped(null);
	}

	private void showResult(final Object result)
	{
		final String value;
		final String dataType;
		// A null result shows an empty value and the "undefined" type label.
		if (result == null)
		{
			value = "";
			final String undefined = ExpressionSimulationLocalization.getMessage("UndefinedClass_Label");
			dataType = undefined;
		}
		else
		{
			value = ExpressionSimulationConversionManager.toString(result);
			final Class expectedClass = variableProvider.getExpectedResultType().getType();
			final Class evaluatedClass = result.getClass();
			// The evaluated type is shown only when it does not extend the expected type. For
			// example, a String result for a different expected type shows the String type next to
			// the expected one.
			if (MesClassUtility.doesExtend(evaluatedClass, expectedClass))
			{
				dataType = "";	// hide data type if it is the same as expected, reduce irrelevant information
			}
			else
			{
				dataType = ExpressionTypeDescriptor.getDisplayStringForType(evaluatedClass);
			}
		}
		resultValueField.setText(value);
		resultEvaluatedDataTypeLabel.setText(dataType);
	}

	/**
	 * Creates the result panel.
	 *
	 * @return the created panel
	 */
	// Use BorderLayout and GridLayout to have a result which takes the full available height and the evaluate button centered on a row
	private JPanel createResultPanel()
	{
		evaluateButton = createEvaluateButton();
		// In a 1x3 grid, the empty labels in cells 0 and 2 keep the button centred in the middle
		// third.
		final JPanel innerResultPanel = new ComponentOrientationAwareJPanel(new GridLayout(1, 3));
		innerResultPanel.add(new JLabel(), 0);
		innerResultPanel.add(evaluateButton, 1);
		innerResultPanel.add(new JLabel(), 2);

		resultValueField = createResultValueTextField();
		final JScrollPane valueScrollPane = new JScrollPane(resultValueField);

		final String title = ExpressionSimulationLocalization.getMessage("VariableType_Title");
		final JLabel title4Value = new JLabel(title);
		// The expected type is always shown. The evaluated type next to it stays empty unless it
		// differs (see showResult).
		final String expectedTypeDisplayString = variableProvider.getExpectedResultType().getDisplayString();
		final JLabel expectedDataTypeLabel = new JLabel(expectedTypeDisplayString);
		resultEvaluatedDataTypeLabel = new JLabel();
		final JPanel rightPanel = new ComponentOrientationAwareJPanel(new BorderLayout(10, 10));
		rightPanel.add(expectedDataTypeLabel, BorderLayout.BEFORE_LINE_BEGINS);
		rightPanel.add(resultEvaluatedDataTypeLabel, BorderLayout.CENTER);

		final JPanel labelValueTypePanel = new ComponentOrientationAwareJPanel(new BorderLayout(10, 10));
		labelValueTypePanel.add(title4Value, BorderLayout.BEFORE_LINE_BEGINS);
		labelValueTypePanel.add(rightPanel, BorderLayout.CENTER);

		final JPanel result = new ComponentOrientationAwareJPanel(new BorderLayout(10, 10));
		result.add(innerResultPanel, BorderLayout.NORTH);
		result.add(valueScrollPane, BorderLayout.CENTER);
		result.add(labelValueTypePanel, BorderLayout.SOUTH);

		// Sets the initial button state and an empty result.
		setResultButtonSensitivity();
		return result;
	}

	private static JTextComponent createResultValueTextField()
	{
		final JTextArea resultValueField = new JTextArea();
		// Enabled but not editable, so the result text can still be selected and copied, unlike a
		// disabled area.
		resultValueField.setEnabled(true);
		resultValueField.setEditable(false);
		resultValueField.setAutoscrolls(true);
		resultValueField.setWrapStyleWord(true);

		return resultValueField;
	}

	/**
	 * This runs on every table model change. Any edit of a variable clears the previous result, so
	 * a result is never shown next to inputs it was not computed from.
	 */
	private void setResultButtonSensitivity()
	{
		// Button must be disabled when the expression has errors
		evaluateButton.setEnabled(!variableProvider.hasErrors());
		resultValueField.setText(null);
		resultEvaluatedDataTypeLabel.setText(null);
	}

	/**
	 * Creates the error panel.
	 *
	 * @param errorList list of localized error messages, not <code>null</code>
	 * @return the created panel
	 */
	private static JPanel createErrorPanel(final List<String> errorList)
	{
		final JPanel panel = new ComponentOrientationAwareJPanel();
		addTitleBorder(panel, "Errors_Title");

		// Errors are rendered as an HTML list in a disabled, read-only text pane.
		final String htmlEnumeration = HTMLHelper.buildEnumeration(errorList);
		final String html = MESHtmlUtils.buildHTML(htmlEnumeration, false, true);
		final JTextPane textPane = new JTextPane();
		textPane.setContentType("text/html");
		textPane.setText(html);
		textPane.setEnabled(false);
		panel.add(textPane, BorderLayout.CENTER);
		return panel;
	}

	/**
	 * Create the "Close" button.
	 *
	 * @param theDialog the dialog creating the button
	 * @return the created button
	 */
	private JButton createCloseButton(final StandardDialog theDialog)
	{
		final JButton closeButton = new JButton();
		closeButton.setName("closeDialogButton");
		closeButton.setText(ExpressionSimulationLocalization.getMessage("Close_Button"));
		closeButton.addActionListener(new MESCloseActionListener(theDialog));
		return closeButton;
	}

	private void highlightPositionsOfSelectedVariable()
	{
		// get all positions of the variable
		final List<IExpressionSimulationVariablePosition> positions = getPositionsOfSelectedVariable();
		readOnlyCodeEditor.highlightPositionsOfVariable(positions);
	}

	private List<IExpressionSimulationVariablePosition> getPositionsOfSelectedVariable()
	{
		// get the variable for the selected variable index, if any
		final int selectedVariableIndex = getSelectedVariableIndex();
		// No selection gives an empty list, which clears all markers.
		if (selectedVariableIndex < 0)
		{
			return Collections.emptyList();
		}
		// get all positions of the variable
		return variableProvider.getExpressionVariable(selectedVariableIndex).getPositionList();
	}

	private int getSelectedVariableIndex()
	{
		// Returns a negative value when no row is selected.
		final int viewIndex = variableTable.getSelectedRow();
		if (viewIndex < 0)
		{
			return viewIndex;
		}
		final ExpressionSimulationVariablesTableModel model = MESTableModelWrapperUtils
				.getActualTableModel(variableTable, ExpressionSimulationVariablesTableModel.class);
		//noinspection UnnecessaryLocalVariable
		final int index = SortableTableEx.convertRowIndexToModel(viewIndex, variableTable, model);
		return index;
	}

	/**
	 * Clean up.
	 */
	@Override
	public void destruct()
	{
		// Idempotent. Once expression is null, later calls do nothing.
		if (!wasDestructed())
		{
			// The final fields can only be cleared by reflection. Expression is cleared first
			// because wasDestructed() reads it.
			ReflectionUtility.setFinalFieldValue(this, "expression", null);

			// variableTable is null when parsing failed. In that case the button and listeners
			// were never created either.
			if (variableTable != null)
			{
				// if variable table was created, the content panel has been fully constructed
				settings.storeSplitPane(VERTICAL_SPLIT_PANE_KEY);
				settings.storeSplitPane(HORIZONTAL_SPLIT_PANE_KEY);

				// Commits a pending cell edit before the listeners are detached.
				editingStopped();

				evaluateButton.removeActionListener(evaluateButtonActionListener);
				evaluateButtonActionListener = null;
				evaluateButton = null;

				variableTable.getModel().removeTableModelListener(tableModelListener);
				tableModelListener = null;
				variableTable.getSelectionModel().removeListSelectionListener(tableSelectionListener);
				MESSearchableUtil.uninstallSearchableFromComponent(variableTable);
				tableSelectionListener = null;
				variableTable = null;
			}

			ReflectionUtility.setFinalFieldValue(this, "editorLanguage", null);
			ReflectionUtility.setFinalFieldValue(this, "variableProvider", null);
			// Settings is cleared last because the store calls above need it.
			ReflectionUtility.setFinalFieldValue(this, "settings", null);
		}
	}

	/**
	 * This also returns true for a dialog built with a null expression, so destruct() then does
	 * nothing.
	 */
	public boolean wasDestructed()
	{
		return (expression == null);
	}

	private static class ExpressionSimulationVariablesTable extends SortableTableEx
	{
		private static final long serialVersionUID = 1L;

		private ExpressionSimulationVariablesTable(final TableModel tableModel)
		{
			super(tableModel);
			setTableStyleProvider(new RowStripeTableStyleProvider());
			// Sorting is off, so the row order follows the variable order of the provider.
			setSortable(false);
			final int iconColIndex = ExpressionSimulationVariablesTableModel.ExpressionSimulationVariableColumn.COLUMN_ICON
					.ordinal();
			// The icon column is fixed at TABLE_COLUMN_WIDTH_ICON (25 px) at most.
			final TableColumn graphicsCol = getColumnModel().getColumn(iconColIndex);
			graphicsCol.setPreferredWidth(TABLE_COLUMN_WIDTH_ICON);
			graphicsCol.setMaxWidth(TABLE_COLUMN_WIDTH_ICON);
		}
	}

	/**
	 * Uneditable code editor used in <b>Expression Simulation</b> dialog.
	 */
	private static class ExpressionSimulationReadOnlyCodeEditor extends RDExpressionCodeEditor
	{
		private static final long serialVersionUID = 1L;

		private ExpressionSimulationReadOnlyCodeEditor(final IRDExpressionLanguage editorLanguage,
				final String expressionText)
		{
			super(editorLanguage);
			// make uneditable
			setFocusable(false);
			setEditable(false);
			setText(expressionText);

			final SyntaxStyle style = new SyntaxStyle(4, Color.BLUE);
			style.setForeground(Color.GREEN.darker());
			style.setFontStyle(Font.BOLD | Font.ITALIC);
			// Markers added with TYPE_CODE_INDICATOR use this style, so the id must match the one
			// in addMarker.
			getStyles().addStyle(TYPE_CODE_INDICATOR, style);
		}

		private void highlightPositionsOfVariable(final List<IExpressionSimulationVariablePosition> variablePositions)
		{
			// get positions of the highlighted variable, if any
			final MarkerModel markerModel = getMarkerModel();
			// Old markers are cleared first so only the currently selected variable is
			// highlighted. An empty list leaves no markers.
			markerModel.clearMarkers();

			for (final IExpressionSimulationVariablePosition position : variablePositions)
			{
				markerModel.addMarker(position.getStartPosition(), position.getEndPosition(), TYPE_CODE_INDICATOR,
						position.getSubstringInCode());
			}
		}
	}

	/**
	 * Listen to table selection changes.
	 */
	private class ExpressionSimulationVariablesTableSelectionListener implements ListSelectionListener
	{
		@Override
		public void valueChanged(final ListSelectionEvent selectionEvent)
		{
			// Intermediate events during a drag selection are ignored, so highlighting happens
			// once per final selection.
			if (!selectionEvent.getValueIsAdjusting())
			{
				highlightPositionsOfSelectedVariable();
			}
		}
	}

	private class EvaluateButtonActionListener implements ActionListener
	{
		@Override
		public void actionPerformed(final ActionEvent actionEvent)
		{
			evaluateExpression();
		}
	}

	private class EnableResultButtonListener implements TableModelListener
	{
		@Override
		public void tableChanged(final TableModelEvent tableModelEvent)
		{
			setResultButtonSensitivity();
		}
	}
}
