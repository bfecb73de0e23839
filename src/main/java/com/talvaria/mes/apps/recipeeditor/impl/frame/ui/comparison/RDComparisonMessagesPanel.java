/*
 * Shows the comparison messages for the editor's current file. It binds the generic messages panel
 * to comparison types by supplying the filter panel, tree, table panel, filterable model and
 * reference navigator through factory overrides. The header gets an execute button that runs the
 * controller's comparison on the current file. The button's enabled state is asked of the
 * controller again each time the current file changes or the comparison messages model fires a
 * change event. The same controller instance is handed to the table panel, and destruct releases
 * the button and controller once.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.comparison;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.ComparisonMessagesModelChangeEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.IComparisonMessage;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.IComparisonMessageReference;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.IComparisonMessagesModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.factory.SFCEditorFactory;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.comparison.FilterableComparisonMessagesModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.messages.AbstractRDMessagesPanel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.messages.RDMessageReferenceNavigator;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The type arguments tie the generic base panel to the comparison model, its filterable wrapper,
 * message and event types, filter settings, filter and filter panel.
 */
@SuppressWarnings("squid:MaximumInheritanceDepth")
public class RDComparisonMessagesPanel
		extends
		AbstractRDMessagesPanel<IComparisonMessagesModel, FilterableComparisonMessagesModel, IComparisonMessage, ComparisonMessagesModelChangeEvent, IComparisonMessageFilterSettings, RecipeStructureDifferenceFilter, RDComparisonMessagesFilterPanel> {

	private static final long serialVersionUID = 1L;
	/**
	 * Passed to the base constructor as this panel's help identifier.
	 */
	private static final String HELP_ID = "ComparisonMessages";

	private JButton executeButton;
	private IRecipeStructureComparisonController comparisonController;

	/*******************************************************************************************************
	 * RDComparisonMessagesPanel Constructor
	 *******************************************************************************************************/

	public RDComparisonMessagesPanel(final RDEditorInstance theEditor, final IRecipeStructureComparisonController controller)
	{
		// Each panel builds its own difference filter instance for the base class.
		super(theEditor, HELP_ID, new RecipeStructureDifferenceFilter());
		comparisonController = controller;
	}

	/*******************************************************************************************************
	 * @see com.talvaria.mes.apps.recipeeditor.impl.frame.ui.messages.AbstractRDMessagesPanel#createMessagesFilterButtonPanel()
	 *******************************************************************************************************/

	@Override
	protected RDComparisonMessagesFilterPanel createMessagesFilterButtonPanel()
	{
		return new RDComparisonMessagesFilterPanel();
	}

	@Override
	protected void configureHeaderPanel(final JPanel headerPanel)
	{
		// The button must exist before updateEnabledStateForExecuteButton runs, since that method
		// dereferences executeButton without a null check.
		createExecuteButton();
		// The button starts disabled. Only updateEnabledStateForExecuteButton enables it, once the
		// controller reports that the current file can be compared.
		executeButton.setEnabled(false);
		// The button sits at the trailing edge of the header panel.
		headerPanel.add(executeButton, BorderLayout.LINE_END);
	}

	private void createExecuteButton()
	{
		JButton button = new JButton();
		SFCEditorFactory.setButtonIcon(button, "ComparisonExecution");
		// A click only delegates, so all comparison work lives in executeComparison.
		button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e)
			{
				executeComparison();
			}
		});

		// The field is assigned only after the icon and listener are set on the local button.
		executeButton = button;
	}

	/*******************************************************************************************************
	 * @see com.talvaria.mes.apps.recipeeditor.impl.frame.ui.messages.AbstractRDMessagesPanel#createMessagesTree()
	 *******************************************************************************************************/

	@Override
	protected RDComparisonMessagesTree createMessagesTree()
	{
		return new RDComparisonMessagesTree(getEditor());
	}

	/*******************************************************************************************************
	 * @see com.talvaria.mes.apps.recipeeditor.impl.frame.ui.messages.AbstractRDMessagesPanel#createMessagesTablePanel()
	 *******************************************************************************************************/

	@Override
	protected RDComparisonMessagesTablePanel createMessagesTablePanel()
	{
		// The table panel receives the same controller so its empty-table text can report the
		// baseline and execution state.
		return new RDComparisonMessagesTablePanel(getEditor(), comparisonController);
	}

	/*******************************************************************************************************
	 * @see com.talvaria.mes.apps.recipeeditor.impl.frame.ui.messages.AbstractRDMessagesPanel#createFilterableMessageModel
	 *******************************************************************************************************/

	@Override
	protected FilterableComparisonMessagesModel createFilterableMessageModel(final IComparisonMessagesModel messagesModel)
	{
		return new FilterableComparisonMessagesModel(messagesModel);
	}

	/*******************************************************************************************************
	 * @see com.talvaria.mes.apps.recipeeditor.impl.frame.ui.messages.AbstractRDMessagesPanel#getMessagesModel(com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File)
	 *******************************************************************************************************/

	@Override
	protected IComparisonMessagesModel getMessagesModel(final IS88File file)
	{
		// The table panel reads this same model from the file, so the tree and the table show one
		// set of comparison messages.
		return file.getComparisonMessagesModel();
	}

	@Override
	protected void currentFileUpdated(final IS88File oldFile, final IS88File newFile)
	{
		super.currentFileUpdated(oldFile, newFile);
		// The base handling runs first, and then the button state is recomputed for the new file.
		updateEnabledStateForExecuteButton();
	}

	@Override
	protected void observeMessageModelChangeEvent(final ComparisonMessagesModelChangeEvent e)
	{
		super.observeMessageModelChangeEvent(e);
		// After each model change the button state is checked again, so it can toggle as
		// comparison results are replaced or become outdated.
		updateEnabledStateForExecuteButton();
	}

	private void updateEnabledStateForExecuteButton()
	{
		// The enabled state comes entirely from the controller's answer for the current file.
		boolean canPerformComparison = comparisonController.canPerformComparison(getCurrentFile());
		executeButton.setEnabled(canPerformComparison);
	}

	private void executeComparison()
	{
		// The comparison runs synchronously inside the click handler, and try-with-resources
		// closes the cursor object even if performComparison throws.
		try (AutoWaitCursor cursor = new AutoWaitCursor(getEditor().getFrame().getRootPane())) {
			comparisonController.performComparison(getCurrentFile());
		}
	}

	@Override
	protected RDMessageReferenceNavigator<IComparisonMessageReference> createMessageReferenceNavigator()
	{
		// The navigator comes from a static factory and is built from the editor alone.
		return RDComparisonMessageReferenceNavigatorForExtension.createMessageReferenceNavigator(getEditor());
	}

	@Override
	public void destruct()
	{
		// The guard makes repeated destruct calls no-ops, and the fields are cleared only after
		// the base teardown.
		if (!wasDestructed()) {
			super.destruct();
			executeButton = null;
			comparisonController = null;
		}
	}
}
