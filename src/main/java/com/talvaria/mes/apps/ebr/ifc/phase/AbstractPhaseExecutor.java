package com.talvaria.mes.apps.ebr.ifc.phase;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.CControl;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitController;
import com.talvaria.mes.apps.ebr.ifc.data.ExceptionRecordData;
import com.talvaria.mes.apps.ebr.ifc.exception.IExceptionViewController;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseErrorDialog;
import com.talvaria.mes.clientfw.pec.ifc.action.AbstractControlBarAction;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.IExceptionRecordingCallbackConsumer;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base class of phase executors. Keeps the state of the exceptions requested and recorded for the phase and stores
 * it in the runtime phase.
 */
public abstract class AbstractPhaseExecutor extends AbstractPhaseExecutorBasic
		implements IPhaseExecutor, IExceptionRecordingCallbackConsumer {
	/**
	 * Used to log the no-runtime-phase paths, which only warn and return.
	 */
	private static final Log LOGGER = LogFactory.getLog(AbstractPhaseExecutor.class);
	// @cond DO_NOT_DOCUMENT
	/**
	 * The maximal number of action buttons.
	 */
	protected static final int MAXIMAL_NUMBER_ACTIONS = 3;

	/**
	 * The check key of the last requested exception
	 */
	private String lastCheckKey = null;

	/**
	 * The exceptions that were previously requested or both requested and signed for a phase.
	 * Map<CheckKey, signed>
	 */
	private Map<String, Boolean> exceptionsRecorded = new Hashtable<>();

	/**
	 * The control to be returned
	 */
	private CControl phaseCControl = null;

	/**
	 * Creates an executor for a runtime phase.
	 * <p>
	 * The exception state stored in the runtime phase is loaded.
	 *
	 * @param inPhaseCompleter          Phase completer
	 * @param inRtPhase MES runtime phase
	 */
	public AbstractPhaseExecutor(final IPhaseCompleter inPhaseCompleter, final IMESRtPhase inRtPhase) {
		// The superclass sets rtPhase, so the exception state can only be loaded after this call.
		super(inPhaseCompleter, inRtPhase);
		// Replaces the empty map with the state stored in the runtime phase, if any.
		loadExceptionStateFromRtPhase();
	}

	/**
	 * Creates an executor for a phase and an activity set step without runtime phase.
	 *
	 * @param inPhase inPhase
	 * @param inStep  an arbitrary step
	 */
	public AbstractPhaseExecutor(final IMESPhase inPhase, final ActivitySetStep inStep) {
		// No exception state is loaded here, so the map starts empty.
		super(inPhase, inStep);
	}

	@Override
	public CControl getPhaseCControl() {
		return phaseCControl;
	}

	@Override
	public final void setPhaseCControl(final CControl phaseCControl) {
		this.phaseCControl = phaseCControl;
	}

	@Override
	protected void cleanup() {
		super.cleanup();

		// Drops the control reference so getPhaseCControl returns null and isFocused returns false
		// after cleanup.
		this.phaseCControl = null;
	}
	// @endcond

	@Override
	public abstract CControl createPhaseCControl();

	@Override
	public boolean isFocused() {
		if (getPhaseCControl() != null) {
			// Assumes the native component is a JPanel; any other component type throws
			// ClassCastException.
			final JPanel phaseCControlPanel = (JPanel) getPhaseCControl().getNativeComponent();
			final Component currentFocusedComponent = KeyboardFocusManager.getCurrentKeyboardFocusManager()
					.getFocusOwner();

			// If nothing in the application has focus, the focus owner is null and both checks
			// give false.
			return (phaseCControlPanel.equals(currentFocusedComponent) || (phaseCControlPanel
					.isAncestorOf(currentFocusedComponent)));
		}
		return false;
	}

	@Override
	public void enableConfirmButton(final boolean enable) {
		// ignored
	}

	/**
	 * @return no button
	 */
	@Override
	public JButton getConfirmButton() {
		// Subclasses that show a confirm button override this.
		return null;
	}

	/**
	 * Returns an exception view control pane, or null.
	 *
	 * @return null
	 */
	@Override
	public CControl createPhaseExceptionCControl() {
		// Subclasses with an exception view override this.
		return null;
	}

	/**
	 * Returns whether the execution view of the current cockpit is displayed.
	 *
	 * @return view shown?
	 */
	public boolean isExecutionViewOfCockpitDisplayed() {
		// Assumes the current cockpit is an ICockpitController; otherwise the cast throws
		// ClassCastException.
		return ((ICockpitController) ServiceFactory
				.getService(IProductionExecutionClient.class).getCurrentCockpit())
				.isExecutionViewOfCockpitDisplayed();
	}

	public boolean isExceptionViewDisplayed() {
		return ((ICockpitController) ServiceFactory
				.getService(IProductionExecutionClient.class).getCurrentCockpit()).isExceptionViewDisplayed();
	}

	/**
	 * @return the controller of the exception view of the current cockpit
	 */
	public IExceptionViewController getControllerOfExceptionView() {
		return (IExceptionViewController) ServiceFactory
				.getService(IProductionExecutionClient.class).getCurrentCockpit().getExceptionRecordingController();
	}

	/**
	 * Closes the exception view.
	 */
	public void closeExceptionView() {
		ServiceFactory.getService(IProductionExecutionClient.class).closeExceptionView();
	}

	/**
	 * Returns the texts of the action buttons.
	 *
	 * @return null
	 */
	@Override
	public List<String> getActionButtonTexts() {
		// Null means no action buttons; subclasses override this together with
		// createPhaseActionCControl.
		return null;
	}

	/**
	 * @return null
	 */
	@Override
	public CControl createPhaseActionCControl(final int actionIndex) {
		return null;
	}

	@Override
	public final void setExceptionRequested(final String checkKey) {
		// Marks the key as requested but unsigned. A key that was already signed is reset to
		// unsigned. A null key throws NullPointerException, because Hashtable rejects null keys.
		exceptionsRecorded.put(checkKey, Boolean.FALSE);
		// Saves the runtime phase on every change, so the state survives when the executor is
		// recreated.
		storeExceptionStateInRtPhase();
		// Recorded only after the state has been stored, so a failed save leaves the previous last
		// key.
		setLastCheckKey(checkKey);
	}

	/**
	 * Called when an exception is canceled. Override when required.
	 *
	 * @param checkKey String
	 */
	public void exceptionCanceled(final String checkKey) {
	}

	/**
	 * Called when an exception is signed. Override when required.
	 *
	 * @param checkKey String
	 */
	public void exceptionSigned(final String checkKey) {
	}

	/**
	 * Called when an exception is signed; delegates to {@link #exceptionSigned(String)}.
	 *
	 * @param checkKey String
	 * @param afterCommitException the exception thrown after commit
	 */
	public void exceptionSigned(final String checkKey, final MESRuntimeException afterCommitException) {
		exceptionSigned(checkKey);
	}

	/**
	 * Called within the save transaction of an exception signature. Override when required.
	 *
	 * @param checkKey checkKey
	 * @param exceptionRecord exception record
	 * @param sigExecutor IESignatureExecutor
	 */
	public void exceptionCallbackInSaveTransaction(final String checkKey,
								   final IMESExceptionRecord exceptionRecord,
								   final IESignatureExecutor sigExecutor) {
		// Optional method
	}

	/**
	 * Called within the save transaction of several exceptions. Override when required.
	 *
	 * @param checkKey checkKey
	 * @param exceptionRecordList exception record list
	 */
	public void exceptionCallbackInSaveTransaction(final String checkKey,
									final List<IMESExceptionRecord> exceptionRecordList) {
		// Optional method
	}

	@Override
	public IExceptionRecordingCallbackConsumer getExceptionRecordingCallbackConsumer() {
		return this;
	}

	@Override
	public final void setExceptionRecorded(final String checkKey) {
		// Sets signed even if the key was never requested, so a recorded key also counts as
		// requested.
		exceptionsRecorded.put(checkKey, Boolean.TRUE);
		storeExceptionStateInRtPhase();
	}

	/**
	 * Removes this check from the lists of exceptions that were recorded.
	 *
	 * @param checkString The checkString of the exception check
	 * @return Whether this exception was previously recorded. If yes, the signature state is also returned.
	 */
	public Boolean removeIsExceptionRequested(final String checkString) {
		// Null if the key was never requested; otherwise the signed flag it had.
		final Boolean ret = exceptionsRecorded.remove(checkString);
		// Saves even when nothing was removed.
		storeExceptionStateInRtPhase();
		return ret;
	}

	/**
	 * @param checkString The checkString of the exception check
	 * @return Whether this exception was previously recorded and is also signed.
	 */
	@Override
	public boolean isExceptionSigned(final String checkString) {
		// A missing key counts as not signed.
		return isSigned(exceptionsRecorded.get(checkString));
	}

	/**
	 * Return whether the Boolean value is true.
	 *
	 * @param exceptionSigned Boolean
	 * @return true/ false
	 */
	private boolean isSigned(final Boolean exceptionSigned) {
		return (exceptionSigned != null) ? exceptionSigned : false;
	}

	/**
	 * @param checkString The checkString of the exception check
	 * @return Whether this exception was previously recorded or not.
	 */
	public boolean isExceptionRequested(final String checkString) {
		// True for both signed and unsigned entries.
		return (exceptionsRecorded.get(checkString) != null);
	}

	/**
	 * Returns a set of the check keys of all exceptions requested for this phase.
	 *
	 * @return New Set&lt;CheckKey&gt;
	 */
	public Set<String> getAllCheckKeys() {
		// A copy, so callers can change the set without touching the stored state.
		return new HashSet<>(exceptionsRecorded.keySet());
	}

	/**
	 * Returns a Set&lt;CheckKey&gt; of all signed Check Keys for a phase.
	 *
	 * @return The collected values
	 */
	public Set<String> getCheckKeysSigned() {
		final Set<String> checkKeySet = new HashSet<>();
		for (final Map.Entry<String, Boolean> entry : exceptionsRecorded.entrySet()) {
			if (isSigned(entry.getValue())) {
				checkKeySet.add(entry.getKey());
			}
		}
		return checkKeySet;
	}

	/**
	 * @return Returns a Set&lt;CheckKey&gt; of all unsigned Check Keys for a phase.
	 */
	public Set<String> getCheckKeysNotSigned() {
		// Example: {A=signed, B=unsigned} gives all={A,B} and signed={A}, so the result is {B}.
		final Set<String> checkKeySet = getAllCheckKeys();
		checkKeySet.removeAll(getCheckKeysSigned());
		return checkKeySet;
	}

	/**
	 * @return the lastCheckKey
	 */
	public final String getLastCheckKey() {
		return lastCheckKey;
	}

	/**
	 * @param aLastCheckKey the lastCheckKey to set
	 */
	public final void setLastCheckKey(final String aLastCheckKey) {
		lastCheckKey = aLastCheckKey;
	}

	/**
	 * Detaches the current cockpit from the runtime operation of this phase.
	 */
	public void detachFromCurrentRtOperation() {
		// Without a runtime phase there is no parent operation to detach from.
		if (rtPhase == null) {
			LOGGER.warn("RtPhase is null, can't detach runtime operation");
			return;
		}
		((ICockpitController) ServiceFactory
				.getService(IProductionExecutionClient.class).getCurrentCockpit()).detachFromRtOperation(
				rtPhase.getParent(), null);
	}

	/**
	 * @deprecated Use rather {@link #detachFromCurrentRtOperation()}
	 * @param rtPhase to detach from
	 */
	@Deprecated
	public void detachFromCurrentRtOperation(final IMESRtPhase rtPhase) {
		((ICockpitController) ServiceFactory
				.getService(IProductionExecutionClient.class).getCurrentCockpit()).detachFromRtOperation(
				rtPhase.getParent(), null);
	}

	/**
	 * Displays an exception view.
	 *
	 * @param checkKey     the check key string
	 * @param riskClass    the risk class of the exception
	 * @param freeText     the free text string of the exception
	 * @return the decision to navigate to exception view
	 */
	public boolean displayException(final String checkKey, final IMESExceptionRecord.RiskClass riskClass,
									final String freeText) {
		final IProductionExecutionClient service = ServiceFactory
				.getService(IProductionExecutionClient.class);
		// If requesting is not allowed, nothing is recorded and no view opens.
		if (((ICockpitController) service.getCurrentCockpit()).isAllowedToRequestException(rtPhase)) {
			// Recorded and saved before the view is shown, so the request persists even if
			// displaying fails.
			this.setExceptionRequested(checkKey);

			// The privilege required to sign depends on the phase and the risk class.
			final AccessPrivilege accessPrivilege = PhaseExecutorHelper.determineAccessPrivilegeForExceptionSignature(
					this.phase, riskClass);

			((ICockpitController) service.getCurrentCockpit()).displayExceptionView(
					this.getRtPhase(), accessPrivilege.getName(), freeText, riskClass);

			return true;
		} else {
			LOGGER.info("It is not allowed to request to display an exception during current state.");
			return false;
		}
	}

	/**
	 * @return the name of the phase
	 */
	@Override
	public String getNavigatorInfoColumn() {
		// An empty name when the executor has no phase.
		return (phase != null) ? phase.getName() : "";
	}

	/**
	 * Shows an error dialog.
	 *
	 * @param aLocalizedErrorMessage The error message to show
	 */
	public static void showErrorDialog(final String aLocalizedErrorMessage) {
		new PhaseErrorDialog().showDialog(aLocalizedErrorMessage);
	}

	/**
	 * Shows an error dialog.
	 *
	 * @param aMessagePack  package of the message key
	 * @param aMessageKey   message key
	 * @param params params
	 */
	public static void showErrorDialog(final String aMessagePack, final String aMessageKey, final Object... params) {
		new PhaseErrorDialog().showDialog(aMessagePack, aMessageKey, params);
	}

	/**
	 * Prevents the navigation to leave the current execution window.
	 */
	public void preventExitPhaseExecutionWindow() {
		// Only an active phase may lock the execution window; any other status throws.
		if (getStatus() != Status.ACTIVE) {
			throw new IllegalStateException(
					"preventExitExecutionWindowUntilPhaseComplete() is only allowed in status ACTIVE.");
		}
		// Applies to the view of this runtime phase only.
		AbstractControlBarAction.setEnterViewEnabled(false, getRtPhase());
	}

	/**
	 * Allows the navigation to leave the current execution window.
	 */
	public void allowExitPhaseExecutionWindow() {
		if (getStatus() != Status.ACTIVE) {
			throw new IllegalStateException(
					"preventExitExecutionWindowUntilPhaseComplete() is only allowed in status ACTIVE.");
		}
		AbstractControlBarAction.setEnterViewEnabled(true, getRtPhase());
	}

	/**
	 * Write the exception state into the runtime phase and save the runtime phase.
	 *
	 */
	private void storeExceptionStateInRtPhase() {
		// Without a runtime phase, exception state is kept in memory only and is lost with this
		// executor.
		if (this.rtPhase == null) {
			LOGGER.warn("no runtime phase ==> return");
			return;
		}
		byte[] data = null;
		final int aNumberExceptions = this.exceptionsRecorded.size();
		// Initial capacity estimate of 20 bytes per entry: 5 entries give 100 bytes. The stream
		// grows as needed, and 0 entries gives a capacity of 0, which is allowed.
		final int bufferSize = aNumberExceptions * 20;
		final ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream(bufferSize);
		// The object stream is closed at the end of the try, which flushes its buffer before
		// toByteArray reads the bytes.
		try (ObjectOutputStream oos = new ObjectOutputStream(byteOutputStream)) {
			oos.writeObject(this.exceptionsRecorded);
		} catch (IOException e) {
			// Serialization failures are rethrown unchecked, and the map keeps its in-memory
			// change.
			throw new MESRuntimeException("Exception in storeExceptionStateInRtPhase()", e);
		}
		data = byteOutputStream.toByteArray();
		// Stores the whole map each time, not a delta.
		this.rtPhase.setExceptionState(data);
		try {
			// Saves only the runtime phase. On failure the in-memory map and the runtime phase
			// object already hold the new state.
			this.rtPhase.saveRuntimePhaseOnly();
		} catch (DatasweepException e) {
			throw new MESRuntimeException("Save of runtime phase failed", e);
		}
	}

	/**
	 * Load the exception state from the runtime phase.
	 *
	 */
	private void loadExceptionStateFromRtPhase() {
		if (this.rtPhase == null) {
			LOGGER.warn("no runtime phase ==> return");
			return;
		}
		// Null means no state was ever stored, so the map stays empty.
		final byte[] data = this.rtPhase.getExceptionState();
		if (data == null) {
			// no data defined
			return;
		}
		final ByteArrayInputStream byteInputStream = new ByteArrayInputStream(data);
		try (ObjectInputStream ois = new ObjectInputStream(byteInputStream)) {
			// Replaces the map as a whole with the stored object. The cast is unchecked, so wrong
			// entry types only fail when the entries are used.
			this.exceptionsRecorded = (Map<String, Boolean>) ois.readObject();
		} catch (IOException | ClassNotFoundException e) {
			// Unreadable stored state makes the constructor fail.
			throw new MESRuntimeException(e);
		}
	}

	// ---------------------------------------------------------------
	// ! ------------ Access privilege methods ------------
	// ---------------------------------------------------------------

	// The required access privilege for the "phase completion".
	@Override
	public AccessPrivilege getAccessPrivilegePhaseCompletion() {
		return PhaseExecutorHelper.getAccessPrivilegePhaseCompletion(this.getPhase());
	}

	// The required access privilege for the "sequential phase completion".
	@Override
	public AccessPrivilege getAccessPrivilegeSequentialPhaseCompletion() {
		return PhaseExecutorHelper.getAccessPrivilegeSequentialPhaseCompletion(this.getPhase());
	}

	// The required access privilege for the phase action executed.
	@Override
	public AccessPrivilege getAccessPrivilegePhaseAction() {
		return PhaseExecutorHelper.getAccessPrivilegePhaseAction(this.getPhase());
	}

	public boolean displayException(final String checkKey, final IMESExceptionRecord.RiskClass riskClass,
									final String freeText, List<ExceptionRecordData> exceptionRecords) {
		// The exception records are passed to the cockpit even when the exception view was not
		// displayed.
		boolean ret = displayException(checkKey, riskClass, freeText);
		((ICockpitController) ServiceFactory
				.getService(IProductionExecutionClient.class).getCurrentCockpit())
				.setExceptionRecords(exceptionRecords);
		return ret;
	}

}
