/*
 * Wraps a SandBoxPhaseExecutor, built with a false flag, so that a runtime phase that is ACTIVE
 * and flagged for repair shows an editable table of its runtime process parameters in place of its
 * normal panel. The repair flag lives in a static multimap keyed by parent operation key and
 * activity set step; setRepairMode writes it and isRepairMode reads it. Building the edit table
 * fills trackAll with change trackers. The confirm button hands a summary of the important changes
 * to an exception recorder, with this executor as the callback.
 * onExceptionCallbackInSaveTransaction then saves the phase, stops tracking, clears the flag,
 * swaps in the delegate's panel and replays any start request that was held back during repair.
 */
package com.talvaria.mes.apps.ebr.ifc.phase;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.CControl;
import com.jidesoft.grid.HierarchicalTable;
import com.jidesoft.grid.HierarchicalTableModel;
import com.jidesoft.grid.SortableTable;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseDebugPanelUI;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhasePanel;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseUIHelper;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.SwingPhasePanelFocusTraversalPolicy;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.SwingWrapperPanel;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.util.table.HierarchicalTableHandlingValidationErrors;
import com.talvaria.mes.clientfw.commons.ifc.grid.HierarchicalChildTableFactoryBase;
import com.talvaria.mes.clientfw.commons.ifc.grid.HierarchicalTableEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESTableUtils;
import com.talvaria.mes.clientfw.commons.ifc.grid.SortableTableEx;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.MESGridStyleSheetUtility;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.IEspeciallyStylable;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.util.EventObject;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class <code>SandBoxPhaseExecutorForRepair</code> works as a decorator for a {@link SandBoxPhaseExecutor}
 * and enhances it with the functionality to edit the runtime parameters of a phase instance in repair mode.
 */
public class SandBoxPhaseExecutorForRepair extends SandBoxPhaseExecutorAdapter implements IExceptionRecorderForRepairedPhase.ICallbackFunctionForRepairException {
	
	private static final Log LOGGER = LogFactory.getLog(SandBoxPhaseExecutorForRepair.class);
	/**
	 * Passed as the second argument to createJLabelSmall for both caption labels of the edit
	 * panel.
	 */
	private static final String REPAIR_SUFFIX = "Debug";
	/**
	 * Not reassigned anywhere in this class, so checkIsEDTThread always performs its check.
	 */
	private static boolean enabledEDTThreadCheck = true;
	
	/**
	 * Set only in the repair branch of createPhaseCControl; onExceptionCallbackInSaveTransaction
	 * dereferences it, so the repair panel must have been built before that callback runs.
	 */
	private PhasePanel phasePanel;
	/**
	 * Remembers a start request made while repair mode was active, so
	 * onExceptionCallbackInSaveTransaction can replay it once repair ends.
	 */
	private boolean startPhaseExecution;
	/**
	 * One change tracker per process parameter, replaced each time an edit table model is built;
	 * read by getExceptionText and shut down after the save.
	 */
	private Map<IMESProcessParameterData,ProcessParameterChangeTracker> trackAll;
	
	/**
	 * Create a new sand box phase executor instance for the given delegate executor. 
	 * @param inPhaseCompleter the completer for the phase
	 * @param classNamePhaseLib the library name to find and execute the phase
	 * @param rtPhase the runtime instance of the phase
	 */
	public SandBoxPhaseExecutorForRepair(final IPhaseCompleter inPhaseCompleter, final String classNamePhaseLib,
			final IMESRtPhase rtPhase) {
		
		super(new SandBoxPhaseExecutor(inPhaseCompleter, classNamePhaseLib, rtPhase, false));
	}

	//------------------------------------------------------------------------------------------------------------------------------------------
	//                    implementation or overriding of methods of superclass(es)
	//------------------------------------------------------------------------------------------------------------------------------------------
	
	protected void checkIsEDTThread() {
		
		if (enabledEDTThreadCheck && ! SwingUtilities.isEventDispatchThread()) {
			MESRuntimeException e = new MESRuntimeException("Must be called in EDT");
			LOGGER.error(e.getMessage(), e);
			throw e;
		}
	}
	
	/**
	 * Creates the parameter edit panel while the phase is active in repair mode,
	 * otherwise the panel of the base class. 
	 */
	@Override
	public CControl createPhaseCControl() {
		
		// The check sits outside the try block, so an off-EDT call propagates instead of producing
		// a fallback panel.
		checkIsEDTThread();
		
		try {
			// Both conditions are needed; for example, a phase flagged for repair whose status is
			// not ACTIVE still gets the base panel.
			if (getStatus() == IPhaseExecutor.Status.ACTIVE && isEditOfRtParametersActive()) {
				CControl panel = createRtParameterEditPanel();
			    IPhaseExecutor phaseExecutor = getPhaseExecutor();
				// Kept in a field so the save callback can later replace the wrapped content in
				// place.
				phasePanel = new PhasePanel(panel, phaseExecutor); // wrap edit panel in a phase panel ...
				IMESRtOperation rtOperation = phaseExecutor.getRtOperation();
				phasePanel.setSharedPrefixName(PhaseUIHelper.getUniqueName(rtOperation));
				JPanel jpanel = (JPanel)phasePanel.getJComponent();
				jpanel.setUI(new PhaseDebugPanelUI(phaseExecutor));
				StyleSheetUtility.style(phasePanel);
				return phasePanel;
			} else {
				return super.createPhaseCControl();
				
			}
		} catch (RuntimeException e) {
			IPhaseExecutor phaseExecutor = getPhaseExecutor();
			return FallbackComponentFactory.getInstance(phaseExecutor).createPhasePanel(phaseExecutor, e, null);
		}
	}

	private CControl createRtParameterEditPanel() {

		IPhaseExecutor.Status status = getStatus();
		// Its PhaseColumnLayout supplies the confirm button that is wired up further below.
		JPanel panel = PhaseSwingHelper.createPanel(PhaseColumnLayout.Layout.LAYOUT_SINGLE_COLUMN, status); // create ready made panel ...
		
		JPanel upperPanel = new JPanel();
		upperPanel.setLayout(new BoxLayout(upperPanel, BoxLayout.Y_AXIS)); 
		upperPanel.setOpaque(false);
		
		// Caption row with the localized edit label in the first column and the phase's display
		// name in the second.
		JPanel column2Panel = PhaseSwingHelper.createPanel(PhaseColumnLayout.Layout.LAYOUT_TWO_2ND_WIDER_COLUMN, status);
		column2Panel.add(PhaseSwingHelper.createJLabelSmall(I18nMessageUtility.getLocalizedMessage("pec_UIMessage", "EditParameter_Label"), REPAIR_SUFFIX),
				PhaseColumnLayout.Column.FIRST_COLUMN);
		column2Panel.add(PhaseSwingHelper.createJLabelSmall(getRtPhaseDisplayString(), REPAIR_SUFFIX), PhaseColumnLayout.Column.SECOND_COLUMN);
		upperPanel.add(column2Panel); // ... and caption for panel ... 
		
		JComponent editTable = createParameterEditTable();
		upperPanel.add(editTable);
		
		panel.add(upperPanel, PhaseColumnLayout.Column.FIRST_COLUMN);
        ((PhaseColumnLayout) panel.getLayout()).getConfirmButton().addActionListener(actionEvent -> onConfirmEditOfRtParameters());
        
        // The traversal policy is built around the edit table, and setFocusTraversalPolicyProvider
        // makes this panel's policy apply to its children.
        panel.setFocusTraversalPolicy(new SwingPhasePanelFocusTraversalPolicy(editTable));
        panel.setFocusTraversalPolicyProvider(true);
		panel.invalidate();
		
		return new SwingWrapperPanel(panel, true); // wrap swing panel as conventional CControl
	}
	
	private JComponent createParameterEditTable() {

		// Creating the model also recreates trackAll, so each new edit table discards the trackers
		// of any earlier one.
		HierarchicalTableHandlingValidationErrors table = createHierarchicalResultsTable();
		table.setModel(createRtParameterTableModel());
		
		JPanel panel = new JPanel(new BorderLayout());
		// The header is added by hand because the table is not placed in a JScrollPane, which
		// would otherwise display it.
		panel.add(table.getTableHeader(), BorderLayout.NORTH);
		panel.add(table, BorderLayout.CENTER);
		
		return panel;
	}
	
	/**
	 * First, the RT phase with changes is saved in database.<br/>
	 * Then, the repair mode is reset on the client side.<br/>
	 * Now, the phase panel is replaced.
	 * If startPhaseExecution was initiated during debug mode, it will be executed in EDT now. 
	 */
	@Override
	public void onExceptionCallbackInSaveTransaction() {
		
		// The save comes first; if it fails, the wrapped exception skips tracker shutdown, the
		// repair reset and the panel swap, so repair mode stays set.
		try {
			getRtPhase().save();
		} catch (DatasweepException e) {
			throw new MESRuntimeException("Unexpected exception while saving runtime phase: " + getRtPhase(), e);
		}
		
		ProcessParameterChangeTracker.shutdown(trackAll); // switch off tracking of the parameter
		// Clearing the flag first makes the deferred startPhaseExecution call below go to the base
		// implementation instead of being held back again.
		setRepairMode(getRtPhase(), false); // Reset repair mode on client side
		
		// The panel comes from the wrapped executor, not from this decorator, so the repair branch
		// of createPhaseCControl is not re-entered.
		CControl panel = getPhaseExecutor().createPhaseCControl();
		
		if(panel instanceof PhasePanel) { // initialize shared prefix name of the new phase panel
		    IMESRtOperation rtOperation = getPhaseExecutor().getRtOperation();
		    ((PhasePanel)panel).setSharedPrefixName(PhaseUIHelper.getUniqueName(rtOperation));
		}
		
		setPhaseCControl(panel); // save new panel
		phasePanel.replaceCControl(panel, true); // replace panel in wrapper instance
		
		if (startPhaseExecution) { // start phase if someone requested this when debug mode was active
			// The start is deferred to a later EDT event, after the panel replacement above has
			// finished.
			SwingUtilities.invokeLater(this::startPhaseExecution);
		}
	}

	private void onConfirmEditOfRtParameters() {
	
		// Passes this executor as the ICallbackFunctionForRepairException; its
		// onExceptionCallbackInSaveTransaction carries out the save and the panel swap.
		ObjectFactory.getInstance()
				.createObject(IExceptionRecorderForRepairedPhase.class)
					.recordException(getRtPhase(), getExceptionText(), this);
	}

	/**
	 * Starts with the completion header. For each tracker with at least one important event it
	 * writes one parameter line and then one attribute line (property, old value, new value) per
	 * important event. A tracker with three events, two of them important, adds one parameter line
	 * and two attribute lines. If no tracker has an important event, the no-change message is
	 * appended. trackAll must already exist, so the edit table has to have been built.
	 */
	private String getExceptionText() {
		
		int changeInfoCount = 0;
		StringBuilder exceptionText = new StringBuilder(getLocalizedMessage("PhaseRepairModeCompletedExc_Msg"));
		
		for (ProcessParameterChangeTracker tracker : trackAll.values()) {
			
			// Keeps the parameter heading to one per tracker, written only when that tracker has
			// an important change.
			boolean parameterLineWritten = false;
			
			for(PropertyChangeEvent event : tracker.getPropertyChangeEvents()) {
				if (tracker.isImportant(event)) {
					if (parameterLineWritten == false) {
						exceptionText.append(getLocalizedMessage("PhaseRepairModeParameterExc_Msg", new String[] {tracker.getParameterDisplayString()}));
						parameterLineWritten = true;
					}
					exceptionText.append(getLocalizedMessage("PhaseRepairModeAttributeExc_Msg", 
							new String[] {tracker.getPropertyNameDisplayString(event), tracker.getOldValueDisplayString(event), tracker.getNewValueDisplayString(event)}));
					changeInfoCount++;
				}
			}
		}
		if (changeInfoCount == 0) {
			exceptionText.append(getLocalizedMessage("PhaseRepairModeNoChangeExc_Msg"));
		}
		return exceptionText.toString(); 
	}
	
	private String getLocalizedMessage(final String messageId) {
		return I18nMessageUtility.getLocalizedMessage("pec_ExceptionMessage", messageId);
	}
	
	private String getLocalizedMessage(final String messageId, final String[] messageArgs) {
		return I18nMessageUtility.getLocalizedMessage("pec_ExceptionMessage", messageId, messageArgs);
	}
	
	/**
	 * Yields the basic name followed by the instance count in brackets, for example a name X with
	 * count 2 gives "X [2]", or "null!" when there is no phase.
	 */
	private String getRtPhaseDisplayString() {
		
		StringBuilder builder = new StringBuilder();
		IMESRtPhase rtPhase = getRtPhase();
		if (rtPhase == null) {
			builder.append("null!");
		} else {
			builder.append(rtPhase.getBasicName());
			builder.append(" [").append(rtPhase.getInstanceCount()).append("]");
		}
		return builder.toString();
	}

	private RtParameterTableModel createRtParameterTableModel() {
			
		trackAll = ProcessParameterChangeTracker.createTracker();
		return new RtParameterTableModel(getRtPhase(), trackAll);
	}
	
	private HierarchicalTableHandlingValidationErrors createHierarchicalResultsTable() {

		// The subclass applies the top-level debug grid style sheet and the fixed row height.
		HierarchicalTableHandlingValidationErrors table = new StyleableHierarchicalTableHandlingValidationErrors(); // see inner class below
		table.setRenderReadOnlyCellsWithSpecialStyle(true);
		table.setAutoRefreshOnRowUpdate(true);
		table.setOpaque(false);
		table.setName("resultsTable"); 
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		// Supplies the child tables that are shown when rows are expanded.
		new RtParameterChildTableFactory().installInTopLevelTable(table); // see inner class below
		HierarchicalTableEx.installExpandAndCollapseAllActions(table, SFCEditorMessages.getInstance());
		// Sorting is turned off after the factory and expand or collapse actions are installed.
		table.setSortingEnabled(false);
		
		return table;
	}
	
	@Override
	public CControl createPhaseExceptionCControl() {

		checkIsEDTThread();
		
		try {
			if (getStatus() == IPhaseExecutor.Status.ACTIVE && isEditOfRtParametersActive()) {
				// Callers receive null, not a panel, while the repair table is shown.
				return null; // there is no exception panel in repair mode ...
			} else {
				return super.createPhaseExceptionCControl();
			}
		} catch (RuntimeException e) {
			IPhaseExecutor phaseExecutor = getPhaseExecutor();
			return FallbackComponentFactory.EXCEPTION.createPhaseExceptionPanel(phaseExecutor, e);
		}
	}

	@Override
	public void startPhaseExecution() {
		
		// While repairing, the start is only recorded; onExceptionCallbackInSaveTransaction
		// performs it later.
		if (isEditOfRtParametersActive()) {
			startPhaseExecution = true;
		} else {
			super.startPhaseExecution();
		}
	}
	
	@Override
	public void cancelPhaseExecution() {
		
		// A cancel request during repair mode is ignored without any notice.
		if (! isEditOfRtParametersActive()) {
			super.cancelPhaseExecution();
		}
	}
	
	private boolean isEditOfRtParametersActive() {
		
		// Repair state comes from the static map, so every executor instance in the JVM sees the
		// same flag for a phase.
		return isRepairMode(getRtPhase());
	}
	
	/**
	 * Row height shared by both styled table classes below.
	 */
	private final static int TABLE_ROW_HEIGHT = 25;
	/**
	 * Parent runtime operation key mapped to the activity set steps of its phases that are in
	 * repair mode.
	 */
	private final static MultiMap<Long, ActivitySetStep> RT_OPERATION_REPAIR_MODE = new MultiMap<>();
	
	/**
	 * Set the repair mode for the given runtime phase instance.<br/>
	 * Repair mode will allow the opening of panel, serving for edit parameters of the phase.
	 * @param rtPhase the phase to set the given value for repair mode
	 * @param value true, if repair mode, false otherwise
	 */
	public static void setRepairMode(final IMESRtPhase rtPhase, final boolean value) {
		
		// A phase is identified only by this key and step pair, so phases that share both also
		// share the flag.
		Long parentOperationKey = rtPhase.getParentRtOperationKey();
		ActivitySetStep activitySetStep = rtPhase.getActivitySetStep();
		if (value) {
			RT_OPERATION_REPAIR_MODE.add(parentOperationKey, activitySetStep);
		} else {
			RT_OPERATION_REPAIR_MODE.remove(parentOperationKey, activitySetStep);
		}
	}
	
	/**
	 * Returns true, if the given runtime phase instance is set in repair mode, false otherwise.
	 * @param rtPhase the runtime phase
	 * @return true of false
	 */
	public static boolean isRepairMode(final IMESRtPhase rtPhase) {
		
		Long parentOperationKey = rtPhase.getParentRtOperationKey();
		ActivitySetStep activitySetStep = rtPhase.getActivitySetStep();
		return RT_OPERATION_REPAIR_MODE.containsKeyValue(parentOperationKey, activitySetStep);
	}

	public static boolean doesPhaseVetoRepair(final IMESRtPhase rtPhase) {
		
		// The veto decision is delegated to the client-side executor that PhaseActivityHelper
		// finds for the phase.
		return PhaseActivityHelper.getClientSidePhaseExecutor(rtPhase).vetoRepairExecution();
	}
	
	//------------------------------------------------------------------------------------------------------------------------------------------
	//                    inner classes
	//------------------------------------------------------------------------------------------------------------------------------------------
	
	private static class RtParameterChildTableFactory extends HierarchicalChildTableFactoryBase {

		/**
		 * A hierarchical child model gets a HierarchicalTableEx so it can nest further; any other
		 * model gets the styleable sortable table. The name is derived from the parent, for
		 * example parent "resultsTable" and row 3 give "resultsTable_childTable3", and "mainTable"
		 * is used when the parent has no name.
		 */
		@Override
		protected SortableTable createChildTable(final TableModel childTableModel,
				final HierarchicalTable parentTable, final int rowInParentTable) {

			SortableTable childTable;
			
			if (childTableModel instanceof HierarchicalTableModel) {
				
				HierarchicalTableEx hierarchicalTable = new HierarchicalTableEx(childTableModel);
				hierarchicalTable.setOpaque(true);
				childTable = hierarchicalTable;

			} else {
				
				childTable = new StyleableSortableTable(childTableModel);
			}
			
			String name = parentTable.getName();
			if (name == null) {
				name = "mainTable";
			}
			childTable.setName(name + "_childTable" + rowInParentTable);
			childTable.setSortingEnabled(false);
			StyleSheetUtility.style((JComponent)childTable);
			// Columns are resized after styling so that widths reflect the styled fonts.
			MESTableUtils.autoResizeAllColumns((JTable)childTable);			
			
			return childTable;
		}

		@Override
		protected void destroyChildTable(final SortableTable childTable, final HierarchicalTable parentTable, final int rowInParentTable) {
			// nothing to do here ...			
		}
	}
	
	private static class StyleableSortableTable extends SortableTableEx implements IEspeciallyStylable {

		private static final long serialVersionUID = 1L;

		public StyleableSortableTable(final TableModel childTableModel) {
			super(childTableModel);
		}

		@Override
	    public boolean editCellAt(final int row, final int column, final EventObject e) {
			
			// The table is restyled only when editing actually began, so that the newly shown cell
			// editor picks up the style.
			boolean editCellAt = super.editCellAt(row, column, e);

	        if (editCellAt) {
	        	StyleSheetUtility.style(this);
	        }
	        
	        return editCellAt;
	    }

		@Override
		public void applySpecialStyling() {

			// Uses the subrow style sheet, unlike the top-level table, which uses
			// "PhaseDebugGridActive".
			MESGridStyleSheetUtility.applyStyleSheet(this, "PhaseDebugGridActiveSubrows");
			setRowHeight(TABLE_ROW_HEIGHT);
		}
	}
	
	private static class StyleableHierarchicalTableHandlingValidationErrors extends HierarchicalTableHandlingValidationErrors implements IEspeciallyStylable {

		private static final long serialVersionUID = 1L;

		@Override
		public void applySpecialStyling() {

			MESGridStyleSheetUtility.applyStyleSheet(this, "PhaseDebugGridActive");
			setRowHeight(TABLE_ROW_HEIGHT);
		}
	}
}
