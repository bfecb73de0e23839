package com.talvaria.mes.apps.ebr.ifc.phase;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.ui.CControl;
import com.talvaria.mes.services.s88.ifc.IExceptionRecordingCallbackConsumer;

import java.util.List;

import javax.swing.JButton;

/**
 * Delivers a part of the runtime context for execution of a phase. <br>
 * E.g. control to phases during UnitProcedure execution, confirm of a phase etc.<br>
 * <p>
 * <u>Why IPhaseExecutorUIBasic and not IExtendedPhaseUI?</u><br>
 * For the simple use case: Phases does not need to be extended for executing as phase control.<br>
 * Its possible to <u>not</u> implement IExtendedPhaseUI by PhaseImplBase and at runtime the rd-phase
 * will be executed as plain phase. Simple user tasks can be handled with a plain phase. No addition
 * ofIPhaseUIExtension's is required. A method call to phaseExecutor.enableConfirmButton( <code>true
 * </code>) is enough to handle it.<br>
 * The code principle for implementing a phase control change as following:<br>
 * <ol>
 * <li>Check if the rd phase can be easily implemented as plain phase (without phase UI extensions)
 * <li>Edit the impl scripts:<br>
 * Remove any Overload of CxxMethod buildPhaseControl and standardPhaseExecutor<br>
 * If the overloads are not removed then also not clean-up the following act points<br>
 * Because they are used in implementation<br>
 * <li>Implements PhaseImplCallback interfaces (They are also available when implement plain phase)<br>
 *     <tt>PhaseStartCallback</tt><br>
 *     <tt>PhasePauseCallback</tt><br>
 *     <tt>PhaseContinueCallback</tt><br>
 * 	   <tt>PhaseCancelCallback</tt> or<br>
 *     <tt>PhaseRepairCancelCallback</tt><br>
 *     <tt>PhaseCancelScheduledCallback</tt><br>
 *     <tt>PhaseCompleteCallback</tt><br>
 *     <tt>PhaseRepairCompleteCallback</tt> or<br>
 * 	   <tt>PhaseParameterChangeCallback</tt><br>
 * 	   <tt>PhaseSelectionCallback</tt><br>
 * 	   <tt>PhaseRestartCallback</tt><br>
 * 	   <tt>PhaseRepairFilterCallback</tt><br>
 * 	   <tt>PhaseRepairExceptionCallback</tt><br>
 *     Ensure that the signatures for the callbacks are adjusted from the ones with PnutsPhasePanel
 *     to standard,
 *     for example, it is necessary to add extra parameters to set the status in the phaseControl.
 * <li>Implement the UI:<br>
 * add or change <tt>getMainPanel</tt> to consume the "UI"<code>IPhaseUIExtension</code>as parameter<br>
 * Here the code from pNuts-getPhaseControl/getMainPanel should added/adapted.
 * Important rules for edit <code>getMainPanel()</code>:<br>
 * - don't change direct extensions of <tt>AbstractHeaderDetailsHolder</tt> (Example:
 * <tt>AbstractDecisionInputPanel</tt>)
 * The fields in a direct extension of <tt>AbstractHeaderDetailsHolder</tt> are kept untouched<br>
 * - instead invoke <code>addIPhaseUIExtension</code> for each <code>IPhaseUIExtension</code>,<br>
 * </ol>
 */
public interface IPhaseExecutor extends IPhaseExecutorBasic, IPhaseExecutorUIBasic, IPhaseExecutorPreview {

	/**
	 * Each status is bound to the fallback factory constant of the same name.
	 */
	enum Status {
		COMPLETED(FallbackComponentFactory.COMPLETED),
		ACTIVE(FallbackComponentFactory.ACTIVE),
		PREVIEW(FallbackComponentFactory.PREVIEW);
		
		private final FallbackComponentFactory fallbackComponentFactory;
		
		Status(FallbackComponentFactory fallBackComponentFactory) {
			this.fallbackComponentFactory = fallBackComponentFactory;
		}
		
		/**
		 * For COMPLETED this ignores the termination reason.
		 * FallbackComponentFactory.getInstance() also distinguishes SKIPPED and ABORTED.
		 */
		@Deprecated
		public FallbackComponentFactory getFallBackComponentFactory() {
			return fallbackComponentFactory;
		}
	}

	/**
	 * @return the (language dependent) text to display in the NavigatorList info column. If empty or
	 *         null defaults to rtPhase.getBasicName()
	 */
	String getNavigatorInfoColumn();

	/**
	 * @return list of texts to be used as labels for Actions buttons
	 */
	List< String > getActionButtonTexts();

	/**
	 * <b> NEVER use in custom developments </b> :<br>
	 * For compatibility to pNuts-phases internally usage of <code>createPhaseActionCControl</code>.<br>
	 * Internal the different types of phases (PNuts-rd, plain-rd) are handled by <code>getPhaseControl
	 * </code><br>
	 *
	 * @param index
	 *            index of phase action button.
	 * @return the phase action C control
	 */
	CControl createPhaseActionCControl( final int index );

	/**
	 * Internal/Compatibility
	 *
	 * @return new control for exception handling
	 */
	CControl createPhaseExceptionCControl();

	/**
	 * Instead of:<br>
	 * <code>
	 * 		this.queryFirstFocus().requestFocus()<br>
	 * </code> is able by using rp_oes.focusingDisabled=true a manual invoke of requestFocus() on first
	 * focus field is substituted<br>
	 * by invoke of <code>isFocused()</code>
	 *
	 * @return <code>true</code> - if there is no focusUIExtension in ui extensions list<br>
	 *         <code>false</code> - if there is a focusUIExtension in ui extensions list
	 */
	boolean isFocused();

	/**
	 * @param inEnable whether the confirm button is enabled
	 */
	void enableConfirmButton( boolean inEnable );

	/**
	 * @return a reference to the confirm button
	 */
	JButton getConfirmButton();

	/**
	 * Records the requesting of an exception for the respective phase.<br>
	 * This is the option <tt>onRequest</tt> of property <tt>imageNotifyEnabled</tt> in phase-library
	 * property <tt>PhaseExceptionRequestedNotificationEnabled.</tt><br>
	 * Value could be empty or one of the following options
	 * <ul>
	 * <li><tt>onCompletion</tt>: acknowledge exception
	 * <li><tt>onRepair</tt>: repair phase
	 * <li><tt>abort</tt>: abort phase
	 * <li><tt>onRequest</tt>: requested exception
	 * </ul>
	 *
	 * @param inExceptionCause
	 *            option value (@see
	 *            {@link com.talvaria.mes.services.s88.ifc.IExceptionRecord}
	 */
	void setExceptionRequested( String inExceptionCause );

	/**
	 * Records the setting of an exception for the respective phase.<br>
	 *
	 * @param inExceptionCause
	 *            (@see
	 *            {@link com.talvaria.mes.services.s88.ifc.IExceptionRecord}
	 */
	void setExceptionRecorded( String inExceptionCause );

	/**
	 * Consumer handed to exception recording so it can call back into this phase.
	 */
	IExceptionRecordingCallbackConsumer getExceptionRecordingCallbackConsumer();

	/**
	 * Checks whether an exception with the given cause was signed. Delivers the result of existence
	 * of a module PhaseImplCallbackSignatureFilter (if available).
	 *
	 * @param exceptionCause
	 *            - name of exception cause
	 *
	 * @return - true if signing is set or module not available
	 */
	boolean isExceptionSigned( final String exceptionCause );

	/**
	 * Access privileges checked for single phase completion, sequential phase completion and phase
	 * actions respectively.
	 */
	AccessPrivilege getAccessPrivilegePhaseCompletion();

	AccessPrivilege getAccessPrivilegeSequentialPhaseCompletion();

	AccessPrivilege getAccessPrivilegePhaseAction();
}
