package com.talvaria.mes.phase.eqshowequipmentlist;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.uiextensions.IPhaseUIExtension;
import com.talvaria.mes.apps.ebr.ifc.phase.uiextensions.IPhaseUIExtensionConfiguration;
import com.talvaria.mes.apps.ebr.ifc.swing.AbstractPhaseExecutorSwing;
import com.talvaria.mes.clientfw.pec.ifc.dialog.ErrorDialogWithDetails;
import com.talvaria.mes.clientfw.pec.ifc.dialog.InfoDialog;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.WaitCursor;
import com.talvaria.mes.commons.parameter.plaininstruction.MESParamPlainInstr0100;
import com.talvaria.mes.commons.shared.phase.mvc.IPhaseViewEventListener0200;
import com.talvaria.mes.phase.eqshowequipmentlist.tablemodel.ifc.IDynamicTableDefinition0100;
import com.talvaria.mes.services.s88.ifc.IS88EquipmentExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.equipment.query.EquipmentQueryResult;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@SuppressWarnings("nls")
public class RtPhaseExecutorEqShowEqList0100 extends AbstractPhaseExecutorSwing implements IPhaseViewEventListener0200, IPhaseUIExtensionConfiguration, ActionListener {
	/** The logger instance of this class */
	protected static final Log LOGGER = LogFactory.getLog(RtPhaseExecutorEqShowEqList0100.class);

	/** The message key prefix */
	public static final String MSGPACK = "PhaseEqmEqShowEqList0100";

	/** The max allowed length of the navigator info displaystring */
	protected static final int MAX_NAVIGATOR_DISPLAYSTRING_LENGTH = 25;

	/** The phase model */
	protected RtPhaseModelEqShowEqList0100 model = null;

	/** The phase view */
	private RtPhaseViewEqShowEqList0100 view = null;

	/** Counter that coordinates the enabling of the confirmation button between the phase itself and the UI extensions */
	private int confirmButtonDisabledCount;

	/**
	 * Static, so every instance of this phase shares one worker thread. Refreshes run one at a
	 * time in submission order, and repeated refresh requests queue behind the one running.
	 */
	private static final ExecutorService BACKGROUND_EXECUTOR = Executors.newSingleThreadExecutor();

	private WaitCursor waitCursor = null;

	/**
	 * Creates an instance of <code>RtPhaseExecutorEqShowEqList0100</code>.
	 */
	public RtPhaseExecutorEqShowEqList0100(IPhaseCompleter completer, IMESRtPhase phase) {
		super(completer, phase);
	}

	/**
	 * Creates an instance of <code>RtPhaseExecutorEqShowEqList0100</code>.
	 */
	public RtPhaseExecutorEqShowEqList0100(IMESPhase phase, ActivitySetStep activitySetStep) {
		super(phase, activitySetStep);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public JComponent createPhaseComponent() {
		LOGGER.debug("createPhaseComponent");

		// The model must be initialized before the view is built from it.
		model = createModel();
		model.init();

		view = createView(model);
		view.createUI();

		// Only an active phase listens to view events and loads data. In any other status the view
		// is just returned.
		if (getStatus() == IPhaseExecutor.Status.ACTIVE) {
			view.registerViewEventListener(this);

			// Auto-complete finishes the phase without ever loading the equipment list.
			switch (getModel().getCompletionMode()) {
			case AUTO_COMPLETE:
				autoCompletePhase();
				break;
			default:
				start();
				break;
			}
		}

		return view;
	}

	/**
	 * Triggers the initialization of the view
	 */
	protected void start() {
		doRefreshEquipmentList();
	}

	@Override
	public void enableConfirmButton(boolean enabled) {
		// The field ensures a proper counting of disable() and enable() calls
		confirmButtonDisabledCount += enabled ? -1 : 1;

		// Print an error if an unexpected count value occurs
		if (confirmButtonDisabledCount < 0) {
			LOGGER.error("confirmButtonDisabledCount < 0, phase UI extension violates contract");

			// Fix count value
			confirmButtonDisabledCount = 0;
		}

		// Set the confirm button enable state (only enabled if every UI
		// extension has called enable()
		getView().enableConfirmButton(confirmButtonDisabledCount == 0);
	}

	/**
	 * Delayed phase completion.
	 */
	protected void autoCompletePhase() {
		final class PerformAutoComplete implements Runnable {
			@Override
			public void run() {
				completePhase();
			}
		}

		// Delayed auto complete
		SwingUtilities.invokeLater(new PerformAutoComplete());
	}

	/**
	 * Creates the phase model object.
	 *
	 * @return The phase model which was just created.
	 */
	protected RtPhaseModelEqShowEqList0100 createModel() {
		return new RtPhaseModelEqShowEqList0100(this);
	}

	/**
	 * Creates the phase view object.
	 *
	 * @param model
	 *            The phase model object.
	 * @return The phase view which was just created.
	 */
	protected RtPhaseViewEqShowEqList0100 createView(RtPhaseModelEqShowEqList0100 model) {
		return new RtPhaseViewEqShowEqList0100(model);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void phaseConfirmed() {
		completePhase();
	}

	/**
	 * Returns the phase model.
	 *
	 * @return The phase model.
	 */
	public RtPhaseModelEqShowEqList0100 getModel() {
		return model;
	}

	/**
	 * Returns the phase view {@link RtPhaseViewEqShowEqList0100}.
	 *
	 * @return The phase view.
	 */
	public RtPhaseViewEqShowEqList0100 getView() {
		return view;
	}

	/**
	 * Completes the phase.
	 *
	 * @return true when completed false otherwise
	 */
	protected boolean completePhase() {
		return getPhaseCompleter().completePhase();
	}

	/**
	 * All phase UI extensions are enabled.
	 */
	@Override
	public boolean isPhaseUIExtensionEnabled(IPhaseUIExtension phaseUIExtension) {
		return true;
	}

	@Override
	public boolean performCompletionCheck() {
		return true;
	}

	@Override
	public Response performComplete() {
		return new Response();
	}

	@Override
	public void barcodeScanned(String code) {
		// nothing to do here
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// nothing to do here
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Re-runs the configuration check and a full query on every action event.
		doRefreshEquipmentList();
	}

	protected void doRefreshEquipmentList() {
		if (checkConfiguration()) {
			Future<Void> future = BACKGROUND_EXECUTOR.submit(new GetEquipmentQueryResultInBackground());
			if (future == null) {
				LOGGER.error("Could not create background task to fetch the equipment list");
			}
		}
	}

	private class GetEquipmentQueryResultInBackground implements Callable<Void> {

		/**
		 * Delegates to {@link RtPhaseExecutorEqShowEqList0100#doGetEquipmentQueryResult()}. Also shows a wait cursor.
		 */
		@Override
		public Void call() {
			// The wait cursor is shown before the query and hidden in finally. This way the cursor
			// ends and the confirm button is re-enabled even if the query throws. Both toggles are
			// posted to the event dispatch thread in order, so show always runs before hide.
			toggleWaitCursor(true);
			try {
				doGetEquipmentQueryResult();
			} finally {
				toggleWaitCursor(false);
			}
			return null;
		}
	}

	private boolean checkConfiguration() {
		List<String> parameterConfigurationMessages = model.checkParameterConfiguration();
		// A null or empty message list means the configuration is valid. Otherwise no background
		// query is submitted.
		if (parameterConfigurationMessages != null && !parameterConfigurationMessages.isEmpty()) {
			showMultipleErrorsDlg("ConfigError_message", parameterConfigurationMessages);
			return false;
		}

		return true;
	}

	/**
	 * Runs on the background executor thread, not the event dispatch thread. Returns false when
	 * the service reports an error message or the query throws.
	 */
	private boolean doGetEquipmentQueryResult() {
		boolean success = true;
		IS88EquipmentExecutionService equipmentService = ServiceFactory.getService(IS88EquipmentExecutionService.class);
		try {
			EquipmentQueryResult equipmentQueryResult = equipmentService.getEquipmentQueryResult(getRtPhase(), model.getColumnDefinitions(), model.getMaxNumberOfRows());

			String errorMessage = equipmentQueryResult.getI18nErrorMessage();
			// An error message takes precedence, and the info message is shown only when there is
			// no error. On a reported error the previous table and timestamp are kept.
			if (StringUtilsEx.isNotEmpty(errorMessage)) {
				showErrorDlgWithDetails("EquipmentQueryResult_ErrorMsg", errorMessage);
				success = false;
			} else if (StringUtilsEx.isNotEmpty(equipmentQueryResult.getI18nInfoMessage())) {
				showInfoDialog(equipmentQueryResult.getI18nInfoMessage());
			}

			if (success) {
				List<String> headerData = equipmentQueryResult.getHeaderData();
				List<List<String>> rowData = equipmentQueryResult.getRowData();
				IDynamicTableDefinition0100 dynamicTable = model.createDynamicTable(headerData, rowData);
				model.setDynamicTable(dynamicTable);
				// The timestamp is updated only after a successful query.
				model.setLastRefreshTimestamp(PCContext.getCurrentServerTime());
			}
		} catch (Exception e) {
			// reset all row data
			model.setDynamicTable(null);
			showErrorDlg(e);
			success = false;
		}
		// refresh the view, even in error case
		getView().refresh();

		return success;
	}

	private void showErrorDlg(Exception exception) {
		String exceptionMessage = null;
		if (exception != null) {
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			// If the exception has no message, the Writer appends the text "null".
			pw.append(exception.getLocalizedMessage());
			pw.append(StringConstants.LINE_BREAK).append(StringConstants.LINE_BREAK);
			exception.printStackTrace(pw);
			exceptionMessage = sw.toString();
		}

		showErrorDlgWithDetails("UnexpectedException_ErrorMsg", exceptionMessage);
	}

	private void showMultipleErrorsDlg(final String i18nMessage, final List<String> messages) {

		final StringBuilder sb = new StringBuilder();
		for (String msg : messages) {
			// Every message, including the last one, is followed by a line break.
			sb.append(msg);
			sb.append(StringConstants.LINE_BREAK);
		}

		showErrorDlgWithDetails(i18nMessage, sb.toString());
	}

	private void showErrorDlgWithDetails(final String i18nMessage, final String exceptionMessage) {
		ErrorDialogWithDetails dlg = new ErrorDialogWithDetails();
		dlg.showDialog(I18nMessageUtility.getLocalizedMessage(MSGPACK, i18nMessage), exceptionMessage);
	}

	private void showInfoDialog(String message) {
		InfoDialog dlg = new InfoDialog();
		dlg.showDialog(message);
	}

	@SuppressWarnings("boxing")
	@Override
	public String getNavigatorInfoColumn() {

		String text = this.<MESParamPlainInstr0100>getProcessParameterData(MESParamPlainInstr0100.class, "Instruction").getText();

		// Blank or HTML instruction text yields an empty column. Longer text is cut to
		// MAX_NAVIGATOR_DISPLAYSTRING_LENGTH (25) characters.
		if ((!StringUtilsEx.isBlank(text)) && (!StringUtilsEx.isHTML(text))) {
			// text can be displayed in navigator info column
			return StringUtilsEx.cutToMaxLengthIfNecessary(text, MAX_NAVIGATOR_DISPLAYSTRING_LENGTH);
		} else {
			// don't show text in info column (try again on next load)
			return "";
		}
	}

	/**
	 * Shows/hides the wait cursor and enables/disables the confirm button.
	 *
	 * @param enabled
	 *            <code>true</code> to show the cursor and disable the button
	 */
	private void toggleWaitCursor(final boolean enabled) {
		// Called from the background thread, so the work is handed to the event dispatch thread.
		invokeInEventDispatchThread(() -> doToggleWaitCursor(enabled));
	}

	/**
	 * Internal implementation of {@link #toggleWaitCursor(boolean)}
	 */
	private void doToggleWaitCursor(final boolean visible) {
		if (visible) {
			// A wait cursor that is still running is ended before a new one replaces it.
			if (waitCursor != null) {
				LOGGER.warn("A wait cursor is already running!");
				waitCursor.end();
			}

			waitCursor = new WaitCursor(getView());
			waitCursor.begin();
			enableConfirmButton(false);
		} else {
			// Assumes the matching show has already set waitCursor. A hide without a prior show
			// would fail here.
			waitCursor.end();
			waitCursor = null;
			enableConfirmButton(true);
		}
	}

	/**
	 * Invoke the given runnable in the event dispatch thread or just call it directly if we already are.
	 *
	 * @param runnable
	 *            the runnable to call in EDT
	 */
	private void invokeInEventDispatchThread(final Runnable runnable) {
		if (SwingUtilities.isEventDispatchThread()) {
			runnable.run();
		} else {
			SwingUtilities.invokeLater(runnable);
		}
	}
}
