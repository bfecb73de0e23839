/*
 * Shows a modal dialog that lists the stale runtime entities of one object, each with its
 * transitions as child rows, and lets the operator force the selected transition. Subclasses
 * supply the transition list, whether Apply may run, and the actual force step. executeAction
 * stores the object, popUpDialog builds the table in customizeDialog, fills it in init and blocks
 * in showAsDialog. On Apply, the selection, the procedure rule and a service test message are
 * checked in that order, an electronic signature is requested, and the force step runs on an
 * ExecuteForceTransitionJobThread. That thread reports back through the info edit and refreshes
 * the table and buttons on the event dispatch thread.
 */
package com.talvaria.mes.apps.order.impl.action;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.ui.Edit;
import com.datasweep.compatibility.ui.FlatButton;
import com.datasweep.compatibility.ui.Form;
import com.datasweep.compatibility.ui.Panel;
import com.jidesoft.grid.HierarchicalTable;
import com.jidesoft.grid.RowStripeTableStyleProvider;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.clientfw.commons.ifc.action.ActionFailedException;
import com.talvaria.mes.clientfw.commons.ifc.concurrent.SwingInvoker;
import com.talvaria.mes.clientfw.commons.ifc.deviation.SignatureExecutionHelper;
import com.talvaria.mes.clientfw.commons.ifc.grid.DefaultHierarchicalChildTableFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.HierarchicalTableEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESTableUtils;
import com.talvaria.mes.clientfw.commons.ifc.grid.SortableTableEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AppConfigurationUtility;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.forcetransition.IForceTransitionResult;
import com.talvaria.mes.services.s88.ifc.execution.forcetransition.IForceTransitionUIListener;
import com.talvaria.mes.services.s88.ifc.execution.forcetransition.ISFCForceTransitionService;
import com.talvaria.mes.services.s88.ifc.execution.forcetransition.IStaleRuntimeEntity;

import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * Base action for the force transition feature. It covers the functionality common to the different forced transition related actions.
 *
 */
public abstract class AbstractForceTransitionAction<OT> extends BasicAction
{
	private static final long serialVersionUID = 1L;

	/**
	 * Form name that getDialog asks for whenever no form is cached.
	 */
	private static final String FORCE_TRANSITION_DIALOG_NAME    = "pmc_ForceExecutionTransitionDialog";
	/**
	 * Message pack that getLocalizedMessage resolves every message ID against.
	 */
	private static final String FORCE_TRANSITION_MSG_PACK       = "ui_ForceExecutionTransitionDialog";

	/**
	 * Preferred widths for the top-level columns; configureColumnWidthOfTransitionsTable passes
	 * fixedWidth false, so none of them caps a column.
	 */
	private static final int TABLE_COLUMN_WIDTH_PATH            = 800;
	private static final int TABLE_COLUMN_WIDTH_COMPLETED_ON    = 200;
	private static final int TABLE_COLUMN_WIDTH_ELAPSED_TIME    = 100;
	private static final int TABLE_COLUMN_WIDTH_WORK_CENTER_NAME= 200;

	/**
	 * Cached form. Null means the next getDialog call fetches it again; popUpDialog resets it once
	 * the dialog has closed.
	 */
	private Form                                                dialog;
	private JPanel                                              transitionsJPanel;
	private HierarchicalTable                                   forceTransitionTable;

	/**
	 * Passed to the subclass force step, which sends progress text that ends up appended to the
	 * info edit.
	 */
	protected final IForceTransitionUIListener                  uiListener                  = new ForceTransitionUIListener();
	/**
	 * Job of the last Apply; null before any Apply and after cancel or close.
	 * updateButtonSensitivity reads its flags to choose the button state.
	 */
	private AbstractForceTransitionAction<OT>.ExecuteForceTransitionJobThread        executeForceTransitionJobThread;

	/**
	 * Name of the access privilege looked up in requestSignature.
	 */
	private final String                                         signatureName;

	/**
	 * Combined with "Dialog_Title" in popUpDialog to form the message ID of the title.
	 */
	private final String                                        dialogTitleMsgIDPrefix;
	protected IMESSignature                                     signature;

	/**
	 * Set by executeAction and read later by init, handleRefresh and the job thread to fetch
	 * transitions again.
	 */
	private                                                     OT                  objToProcess;
	/**
	 * Replaced by a new model on every setTransitions call.
	 */
	private ForceTransitionTableModel               forceTransitionTableModel;
	/**
	 * Set only when requestSignature gets an executor, then handed to the subclass force step.
	 */
	private IESignatureExecutor                                 signatureExecutor;

	/**
	 * Arguments push to dialogs */
	public static final String                      ACTION                      = "ForceExecutionTransitionAction";
	public static final String                      OBJECT                      = "Object";

	/**
	 * Creates a new instance of this action.
	 *
	 * @param eSigName the name of the electronic signature required to execute this
	 *                 action.
	 * @param theDialogTitleMsgIDPrefix the prefix of the message ID of the dialog title.
	 */
	protected AbstractForceTransitionAction(String eSigName, String theDialogTitleMsgIDPrefix)
	{
		super(true);
		signatureName = eSigName;
		dialogTitleMsgIDPrefix = theDialogTitleMsgIDPrefix;
	}


	/**
	 * Executes the action on the specified object.
	 *
	 * @param objectToProcess the object to process.
	 * @throws ActionFailedException in case the execution of this action failed
	 *
	 * @return {@code true} if the dialog was not cancelled, {@code false}
	 *         otherwise.
	 */
	protected boolean executeAction(OT objectToProcess) throws ActionFailedException
	{
		// Stored before popUpDialog because init, which runs inside it, reads this field.
		objToProcess = objectToProcess;

		// showAsDialog blocks, so this returns only after the dialog has closed.
		return popUpDialog(objectToProcess);
	}


	/**
	 * Needs customizeDialog to have created forceTransitionTable first, because setTransitions
	 * sets its model.
	 */
	public void init()
	{
		updateButtonSensitivity();
		setTransitions(getTransitions(objToProcess));
	}

	/**
	 * Perform the actual force transition related action
	 * @param selectedTransition
	 * @param uiListener
	 * @param signatureExecutor
	 * @return The result of the forced transition related action
	 */
	protected abstract IForceTransitionResult performForceTransitionRelatedAction(ForceTransitionBean selectedTransition, IForceTransitionUIListener uiListener, IESignatureExecutor signatureExecutor);

	/**
	 * Get all execution transitions related to objectToProcess
	 * @param objectToProcess
	 * @return the transition holders related to objectToProcess
	 */
	protected abstract List<ForceTransitionHolder> getTransitions(OT objectToProcess);

	/**
	 * Is the apply button allowed to be pushed in this context
	 * @return {@code true} if applying is allowed
	 */
	protected abstract boolean handleApplyAllowed();


	public void handleClose()
	{
		handleCancelClose();
	}

	public void handleCancel()
	{
		handleCancelClose();
	}

	public void handleRefresh()
	{
		// Clearing first lets updateTransitionsTable show its "no transition found" text, which it
		// writes only into an empty edit.
		getEditForceTransitionInfo().setText(StringConstants.STRING_EMPTY);
		setTransitions(getTransitions(objToProcess));
	}

	public void handleApply()
	{
		// Cleared so whichever check fails next can write its own message.
		getEditForceTransitionInfo().setText(StringConstants.STRING_EMPTY);

		// The order matters because of short-circuiting. isTransitionSelected must come first,
		// since the two later checks dereference getSelectedChildRow without a null check. The
		// service test message is sent before any signature is asked for.
		if (handleApplyAllowed() && isTransitionSelected() && isForceTransitionAllowed() && isTestMessageSuccessful())
		{
			// signature
			if (requestSignature())
			{
				// A new thread for each Apply; the reference to any earlier job is replaced.
				executeForceTransitionJobThread = new ExecuteForceTransitionJobThread();
				executeForceTransitionJobThread.start();
			}
		}
		getDialog().validate();
	}

	private boolean isTransitionSelected()
	{
		final boolean selected = getSelectedChildRow() != null;

		if (!selected)
		{
			getEditForceTransitionInfo().setText(getLocalizedMessage("noTransitionSelected_Msg"));
		}

		return selected;
	}

	protected boolean isForceTransitionAllowed()
	{
		boolean allowed = true;

		// Both entities come from the stale runtime entity of the selected transition's holder.
		final IRuntimeEntity runtimeEntity = getSelectedChildRow().getForceTransitionHolder().getStaleRuntimeEntity().getContainerRtEntity();
		final IRuntimeEntity completedEntity = getSelectedChildRow().getForceTransitionHolder().getStaleRuntimeEntity().getCompletedRtEntityWithoutSuccessor();

		// A procedure container whose completed entity without successor is null may not be
		// forced, for example a stale procedure with no completed step. Any other container
		// passes.
		if ((runtimeEntity instanceof IMESRtProcedure) && completedEntity == null)
		{
			allowed = false;
			getEditForceTransitionInfo().setText(getLocalizedMessage("forceTransitionForProcedureNotAllowed_Msg"));
		}

		return allowed;
	}

	private boolean isTestMessageSuccessful()
	{
		IForceTransitionResult processingResult = null;
		boolean successful = false;

		// The service runs a trial of the force with the same two entities the real step will use.
		ISFCForceTransitionService service = ServiceFactory.getService(ISFCForceTransitionService.class);

		processingResult = service.sendForceTransitionTestMessage(getSelectedChildRow().getForceTransitionHolder().getStaleRuntimeEntity().getContainerRtEntity(),
															      getSelectedChildRow().getForceTransitionHolder().getStaleRuntimeEntity().getCompletedRtEntityWithoutSuccessor());
		successful = processingResult.hasProcessingSucceeded();

		// A failure with an empty error message leaves the info edit blank.
		if (!successful && StringUtilsEx.isNotEmpty(processingResult.getErrorMessage()))
		{
			getEditForceTransitionInfo().setText(processingResult.getErrorMessage());
		}
		return successful;
	}

	/**
	 * Scans the child table of every top-level row. Each one with a selection overwrites the
	 * result, so if rows 0 and 3 both have selections, the row 3 selection is returned.
	 */
	private ForceTransitionBean getSelectedChildRow()
	{
		ForceTransitionBean selectedTransition = null;

		for (int i = 0; i < forceTransitionTable.getRowCount(); i++)
		{
			// Null for a row that has no child table, which is then skipped.
			SortableTable childTable = TransitionChildTableFactory.getChildTable(forceTransitionTable, i);

			if ( (childTable != null) && (childTable.getSelectedRowCount() > 0) ) {
				int row = childTable.getSelectedRow();

				ForceTransitionTableModel.TransitionsDetailTableModel detailModel = (ForceTransitionTableModel.TransitionsDetailTableModel)
						TableModelWrapperUtils.getActualTableModel(childTable.getModel(), ForceTransitionTableModel.TransitionsDetailTableModel.class);

				// Maps the view row through any sort wrapper to the detail model row; -1 yields a
				// null selection.
				int modelRow = SortableTableEx.convertRowIndexToModel(row, childTable, detailModel);

				final ForceTransitionBean selectedEntry = (modelRow != -1) ? detailModel.getObject(modelRow) : null;
				selectedTransition = selectedEntry;
			}
		}
		return selectedTransition;
	}

	/**
	 * Stops a running force transition job, if any.
	 */
	protected void handleCancelClose()
	{
		if (executeForceTransitionJobThread != null)
		{
			// Interrupting only flags the thread; in run the shown code reacts to it only at the
			// sleep.
			executeForceTransitionJobThread.interrupt();
			// With the reference gone, updateButtonSensitivity falls into its default branch.
			executeForceTransitionJobThread = null;
		}
	}


	/**
	 * Receives an electronic signature from an operator and ensures sufficient privileges.
	 *
	 * @return {@code true} if the electronic signature has been obtained and validated, {@code false} if this process has been cancelled.
	 */
	private boolean requestSignature()
	{
		final AccessPrivilege ap = PCContext.getFunctions().getAccessPrivilegeByName(signatureName);

		// An unknown privilege name is treated like a cancelled signature, so Apply starts no job.
		if (ap == null)
		{
			return false;
		}

		IESignatureExecutor extSignatureExecutor = SignatureExecutionHelper.requestSignature(ap, null);
		// A null executor means the signature was not obtained.
		boolean eSigSucceeded = (extSignatureExecutor != null);

		if (eSigSucceeded)
		{
			signatureExecutor = extSignatureExecutor;
		}

		return eSigSucceeded;
	}


	private boolean popUpDialog(OT objectToProcess)
	{
		final Form aDialog = getDialog();
		// Builds the table before init fills it.
		customizeDialog(aDialog, objectToProcess);
		// The form receives the processed object and this action under the public OBJECT and
		// ACTION keys.
		aDialog.setProperty(OBJECT, objectToProcess);
		aDialog.setProperty(ACTION, this);
		aDialog.setText(getLocalizedMessage(dialogTitleMsgIDPrefix + "Dialog_Title"));

		init();

		// Show as dialog
		final int result = (Integer)PCContext.getFunctions().showAsDialog(aDialog);

		// Dropped so the next execution asks for the form again instead of reusing the closed one.
		dialog = null;

		// 2 is the result of a cancelled dialog
		return (result != 2);
	}

	protected String getLocalizedMessage(String msgID, String... args)
	{
		// The cast passes the String array as the varargs array itself rather than as one
		// argument.
		return I18nMessageUtility.getLocalizedMessage(FORCE_TRANSITION_MSG_PACK, msgID, (Object[])args);
	}

	/**
	 * @return Returns reference to dialog corresponding with this action
	 */
	protected final Form getDialog()
	{
		if (dialog == null)
		{
			dialog = PCContext.getFunctions().getForm(FORCE_TRANSITION_DIALOG_NAME);
		}

		return dialog;
	}

	/**
	 * Customize given dialog according to this action and given object to process.
	 *
	 * @param dialogToCustomize
	 *
	 * @param objToProcess
	 */
	protected void customizeDialog(final Form dialogToCustomize, OT objToProcess)
	{
		// Set layout of transitions panel
		final Panel transitionsPanel = getTransitionsPanel();
		transitionsPanel.setLayoutStyle(3);
		// Zero gaps so the scroll pane added in customizeDialog sits flush in the panel.
		transitionsPanel.setVgap(0);
		transitionsPanel.setHgap(0);

		// Create Table
		createTransitionsTable();
		final JScrollPane scrollPane = createTransitionsScrollPane();

		// The scroll pane goes into the Swing component behind the form panel.
		transitionsJPanel = (JPanel)transitionsPanel.getJComponent();
		transitionsJPanel.add(scrollPane);

		StyleSheetUtility.style(transitionsJPanel);
	}

	private Panel getTransitionsPanel()
	{
		return (Panel)(Object)getDialog().findNamedControl("panelTransitions");
	}

	private JScrollPane createTransitionsScrollPane()
    {
        final JScrollPane scrollPane = new JScrollPane(forceTransitionTable, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setOpaque(false);
        // Takes the panel's preferred size at creation time; later size changes to the panel are
        // not copied.
        scrollPane.setPreferredSize(getTransitionsPanel().getPreferredSize());
        return scrollPane;
    }

	private void createTransitionsTable()
    {
		// Single selection at both levels, together with sorting turned off, keeps the selected
		// child row easy to map back to one bean.
		HierarchicalTableEx table = new HierarchicalTableEx();
        table.setAutoRefreshOnRowUpdate(true);
        table.setName("forceTransitionsTable");
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setTableStyleProvider(new RowStripeTableStyleProvider());
        table.setEnabled(true);
        table.setShowToolTips(true);

		TransitionChildTableFactory childTableFactory = new TransitionChildTableFactory();
		// Child tables for the expanded rows come from this factory, which getSelectedChildRow
		// also uses to find them.
		childTableFactory.installInTopLevelTable(table);

		// Add some context menu for expanding/collapsing all transitions
		HierarchicalTableEx.installExpandAndCollapseAllActions(table, SFCEditorMessages.getInstance());

        MESTableUtils.installTooltipsOnHeaderRow(table, true);

        table.setSortingEnabled(false);

        forceTransitionTable = table;
    }

	private void configureColumnWidthOfTransitionsTable()
    {
    	// Runs after each setModel in updateTransitionsTable, so the widths are set on the columns
    	// of the new model. A property the model lacks is skipped by the -1 check in
    	// setColumnWidth.
    	setColumnWidth(forceTransitionTable, "path",                 TABLE_COLUMN_WIDTH_PATH,            false);
    	setColumnWidth(forceTransitionTable, "completedOnTimeStamp", TABLE_COLUMN_WIDTH_COMPLETED_ON,    false);
    	setColumnWidth(forceTransitionTable, "elapsedInactiveTime",  TABLE_COLUMN_WIDTH_ELAPSED_TIME,    false);
    	setColumnWidth(forceTransitionTable, "workCenterName",       TABLE_COLUMN_WIDTH_WORK_CENTER_NAME,false);
    }

	private void setColumnWidth(final SortableTable table, final String columnPropertyName, final int colWidth, final boolean fixedWidth)
	{
        // -1 when the model has no column for the property.
        final int index = BasicTableModelEx.getColumnIndexOfProperty(table.getModel(), columnPropertyName);
        if (index == -1)
        {
            return;
        }

        TableColumn aColumn = table.getColumnModel().getColumn(index);
        aColumn.setPreferredWidth(colWidth);
        if (fixedWidth)
        {
            // Only fixed columns get a maximum; with maxWidth equal to the preferred width, the
            // column cannot grow past it.
            aColumn.setMaxWidth(colWidth);
        }
        aColumn.setIdentifier(columnPropertyName);
	}

	/**
	 * Always builds a fresh model and then swaps it into the table.
	 */
	private void setTransitions(List<ForceTransitionHolder> transitions)
	{
		createTransitionsTableModel(transitions);
		updateTransitionsTable();
	}

	private void createTransitionsTableModel(List<ForceTransitionHolder> transitions)
	{
		forceTransitionTableModel = new ForceTransitionTableModel();
		for (ForceTransitionHolder transitionHolder:transitions)
		{
			// Holders with a null transition list are skipped. Outside development mode a holder
			// needs more than one transition, so size 1 is dropped and size 2 is kept. In
			// development mode any non-null list is kept, even an empty one.
			if (transitionHolder.getTransitions() != null && (AppConfigurationUtility.isDevelopmentMode() || transitionHolder.getTransitions().size() > 1) )
			{
				forceTransitionTableModel.addTransitionHolder(transitionHolder, transitionHolder.getTransitions());
			}
		}
	}


	private void updateTransitionsTable()
	{
		// With no holders the table gets a null model, and the "no transition found" text is
		// written only when the info edit is empty, so an earlier error or progress message stays
		// visible.
		if(!forceTransitionTableModel.isEmpty())
        {
			forceTransitionTable.setModel(forceTransitionTableModel);
        	configureColumnWidthOfTransitionsTable();

            // Expanding every row shows each holder's transitions as child rows straight away.
            forceTransitionTable.expandAllRows();
        }
        else
        {
        	forceTransitionTable.setModel(null);
        	if(StringUtilsEx.isEmpty(getEditForceTransitionInfo().getText()))
        	{
        		getEditForceTransitionInfo().setText(getLocalizedMessage("noTransitionFound_Msg"));
        	}
        }
	}

	private FlatButton getBtnCancel()
	{
		// Each control is looked up by name on every call, through getDialog.
		return (FlatButton)(Object)getDialog().findNamedControl("buttonCancel");
	}

	private FlatButton getBtnClose()
	{
		return (FlatButton)(Object)getDialog().findNamedControl("buttonClose");
	}

	private FlatButton getBtnRefresh()
	{
		return (FlatButton)(Object)getDialog().findNamedControl("buttonRefresh");
	}

	private FlatButton getBtnApply()
	{
		return (FlatButton)(Object)getDialog().findNamedControl("buttonApply");
	}


	private Edit getEditForceTransitionInfo()
	{
		return (Edit)(Object)getDialog().findNamedControl("editForceTransitionInfo");
	}

	/**
	 * Helpers for subclasses to write job output into the same info edit the checks use.
	 */
	protected void clearForceTransitionJobInfo()
	{
		getEditForceTransitionInfo().setText(StringConstants.STRING_EMPTY);
	}

	protected void setForceTransitionJobInfo(String message)
	{
		getEditForceTransitionInfo().setText(message);
	}

	protected void appendForceTransitionJobInfo(String message)
	{
		final String text = getEditForceTransitionInfo().getText();
		// Appends on a new line, so "A" followed by "B" gives "A", a line break, then "B"; an
		// empty edit just receives the message.
		final String text2 = StringUtilsEx.isEmpty(text) ? message : text + StringConstants.LINE_BREAK + message;
		getEditForceTransitionInfo().setText(text2);
		// Revalidates so the longer text is laid out.
		getDialog().validate();
	}

	protected OT getObjectToProcess()	{
		return objToProcess;
	}


	private void updateButtonSensitivity()
	{
		// While a job runs, every button is disabled and Cancel is made the default.
		if ( (executeForceTransitionJobThread != null) && executeForceTransitionJobThread.isForceTransitionJobRunning() )
		{
			getBtnRefresh().setEnabled(false);
			getBtnApply().setEnabled(false);
			getBtnClose().setEnabled(false);
 			getBtnCancel().setEnabled(false);

            GUIHelper.setAsDefaultButton(getBtnCancel(), true);
		}
		else if ( (executeForceTransitionJobThread != null) && executeForceTransitionJobThread.isForceTransitionJobSuccessful() )
		{
			getBtnRefresh().setEnabled(true);
			getBtnApply().setEnabled(true);
			getBtnClose().setEnabled(true);
			getBtnCancel().setEnabled(false);

            GUIHelper.setAsDefaultButton(getBtnClose(), true);
		}
		else
		{
			// With no job, or after a failed or cancelled job, Close is disabled and Cancel stays
			// enabled.
			getBtnRefresh().setEnabled(true);
			getBtnApply().setEnabled(true);
			getBtnClose().setEnabled(false);
 			getBtnCancel().setEnabled(true);
		}
	}

    /**
     * Background job for one forced transition. It reads the dialog state and calls the subclass
     * hooks from this thread, and does GUI work through invokeAndWait.
     */
    private class ExecuteForceTransitionJobThread extends Thread
    {
    	/**
    	 * Volatile because the job thread writes these flags and the event dispatch thread reads
    	 * them in updateButtonSensitivity.
    	 */
    	private volatile boolean running = false;
    	private volatile boolean forceTransitionJobSuccessful = false;

		@Override
		public void run()
		{
			// Flags are set before the first button update, so the buttons go to the running
			// state.
			setForceTransitionJobRunning(true);
			setForceTransitionJobSuccessful(false);

			updateButtonModeInEDT();

			List<ForceTransitionHolder> transitionsAfterSuccessfulForce = null;

			try(AutoWaitCursor aWC = new AutoWaitCursor(dialog.getJComponent()))
			{
				// The selection is read again here on the job thread.
				final ForceTransitionBean selectedTransition = getSelectedChildRow();
				final ForceTransitionHolder selectedTransitionHolder = selectedTransition.getForceTransitionHolder();

				IForceTransitionResult forceTransitionResult = performForceTransitionRelatedAction(selectedTransition, uiListener, signatureExecutor);

				// A null result counts as a failed force.
				boolean forceTransitionSuccessful = forceTransitionResult != null ? forceTransitionResult.hasProcessingSucceeded() : false;

				if (forceTransitionSuccessful)
				{
					// A successful force fetches the transitions again so the table can be
					// refreshed without another fetch in the finally block.
					transitionsAfterSuccessfulForce = getTransitions(objToProcess);

					// If the stale runtime entity of the selected transition still occurs in the recalculated transitions,
					// the recalculated transitions are discarded and the transitions are fetched again during the refresh.
					final List<IStaleRuntimeEntity> staleRuntimeEntities = transitionsAfterSuccessfulForce.stream().
																							map(ta -> ta.getStaleRuntimeEntity()).
																							collect(Collectors.toList());

					final IStaleRuntimeEntity staleRuntimeEntity = selectedTransitionHolder.getStaleRuntimeEntity();

					// Relies on equals of the stale entities. If the forced entity is still
					// listed, the list is treated as outdated: it is dropped, the thread waits
					// 1000 ms, and refreshTransitionsInEDT then fetches again.
					if (staleRuntimeEntities.contains(staleRuntimeEntity))
					{
						transitionsAfterSuccessfulForce = null;

						try
						{
							// Wait briefly before the transitions are fetched again
							Thread.sleep(1000);
						}
						catch (InterruptedException e)
						{
							// Restores the interrupt flag that catching the exception cleared.
							Thread.currentThread().interrupt();
						}
					}
				}

				// Reached only when no RuntimeException was thrown above.
				setForceTransitionJobSuccessful(forceTransitionSuccessful);
			}
			catch (RuntimeException e)
			{
				setForceTransitionJobSuccessful(false);
				// A runtime failure is reported through the exception handler on the event
				// dispatch thread; the finally block still refreshes the table.
				showRuntimeExceptionInEDT(e);
			}
			finally
			{
				// Cleared before the button update, so updateButtonSensitivity picks the success
				// branch or the default branch.
				setForceTransitionJobRunning(false);

				// A null list makes the refresh fetch the transitions itself.
				refreshTransitionsInEDT(transitionsAfterSuccessfulForce);

				updateButtonModeInEDT();
			}
		}

		private void refreshTransitionsInEDT(final List<ForceTransitionHolder> transitionsAfterSuccessfulForce)
		{
			// GUI update must be done in EDT
			SwingInvoker.invokeAndWait(new Runnable()
			{
				public void run()
				{
					// Null after a failure, an exception, or a discarded list; in that case the
					// fetch runs here on the event dispatch thread.
					List<ForceTransitionHolder> transitions = transitionsAfterSuccessfulForce != null ? transitionsAfterSuccessfulForce :
																											getTransitions(objToProcess);
					setTransitions(transitions);
				}
			});
		}

		private void updateButtonModeInEDT()
		{
			// GUI update must be done in EDT
			SwingInvoker.invokeAndWait(new Runnable()
			{
				public void run()
				{
					updateButtonSensitivity();
				}
			});
		}

		private void showRuntimeExceptionInEDT(final RuntimeException e)
		{
			SwingInvoker.invokeAndWait(new Runnable()
			{
				public void run()
				{
					getExceptionHandler().handleUnexpectedProblem(e);
				}
			});
		}

		private void setForceTransitionJobRunning(boolean running)
		{
			this.running = running;
		}

		private boolean isForceTransitionJobRunning()
        {
        	return running;
        }

		private void setForceTransitionJobSuccessful(boolean forceTransitionJobSuccessful)
		{
			this.forceTransitionJobSuccessful = forceTransitionJobSuccessful;
		}


		public boolean isForceTransitionJobSuccessful()
        {
        	return forceTransitionJobSuccessful;
        }
    }

    private class ForceTransitionUIListener implements IForceTransitionUIListener
    {
    	/**
    	 * This action is a special action where "observeProgressMessage" will be called not in the EDT.
    	 * To support a best user interface we encapsulate all GUI changes in the EDT.
    	 */
		public void observeProgressMessage(final String progressMessage)
        {
			// Each progress message is appended, so earlier messages stay visible.
			SwingUtilitiesEx.invokeInEventDispatchThread(() -> appendForceTransitionJobInfo(progressMessage));
        }
    }

    /**
     * Builds the child tables with sorting off and single selection, which getSelectedChildRow
     * relies on to read exactly one row per child table.
     */
    private static class TransitionChildTableFactory extends DefaultHierarchicalChildTableFactory
	{
		@Override
		protected SortableTable createChildTable(TableModel model, final HierarchicalTable parentTable, int row) {


			SortableTable table = super.createChildTable(model, parentTable, row);
			table.setSortingEnabled(false);
			table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

			// Tooltips are switched on only when the base factory returns the extended table type.
			if (table instanceof SortableTableEx)
			{
				((SortableTableEx)table).setShowToolTips(true);
			}

			// Styling is applied per child table, because each one is created after
			// customizeDialog has styled the panel.
			StyleSheetUtility.style(table);

			return table;
		}
	}
}
