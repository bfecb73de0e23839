/*
 * Puts a phase executor, named by its class name, inside the sandbox executor so it can run in a
 * mock setting. One factory takes a recipe phase; the other takes a runtime phase and adds a stub
 * completer and a shared error handler that rethrows errors. Each constructor calls super(...)
 * first and only then builds a panel UI from getPhaseExecutor(). createPhaseCControl hands that
 * panel to the inherited control creation. While painting, the panel swaps the global main style
 * sheet for the one given to the factory.
 */
package com.talvaria.mes.apps.ebr.ifc.phase.view;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.CControl;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutorVetoableCompletionComponent;
import com.talvaria.mes.apps.ebr.ifc.phase.SandBoxErrorHandler;
import com.talvaria.mes.apps.ebr.ifc.phase.SandBoxPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhasePanelUI;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESSandBoxRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.PhaseTerminationReason;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.stylesheet.elements.StyleSheet;

import java.awt.Graphics;

import javax.swing.JComponent;

public class SandBoxPhaseExecutorForMock extends SandBoxPhaseExecutor {

	/**
	 * A single static instance serves every executor built through the runtime-phase constructor;
	 * the subclass adds no fields of its own.
	 */
	private static final SandBoxErrorHandlerMock SAND_BOX_ERRORHANDLER_MOCK = new SandBoxErrorHandlerMock();

	private final PhasePanelUI phasePanelUI;

	/**
	 * Factory method creating a sandboxed mock executor for the given phase.
	 */
	public static IPhaseExecutor createPhaseExecutorMock(String executorClassName, IMESPhase phase,
			StyleSheet withStyleSheet) {
		return new SandBoxPhaseExecutorForMock(executorClassName, phase, withStyleSheet);

	}

	/**
	 * Factory method creating a sandboxed mock executor for the given runtime phase, using a mock phase completer.
	 */
	public static IPhaseExecutor createPhaseExecutorMock(String executorClassName, IMESRtPhase rtPhase,
			StyleSheet withStyleSheet) {
		// The stub reports success from completePhase() and failure from completePhase(reason),
		// and returns null for the activity set step and both signatures.
		IPhaseCompleter mock = new PhaseCompleterMock();
		return new SandBoxPhaseExecutorForMock(mock, executorClassName, rtPhase, withStyleSheet);
	}

	private SandBoxPhaseExecutorForMock(String executorClassName, IMESPhase phase, StyleSheet withStyleSheet) {
		// Unlike the runtime-phase path, no target type or error handler is passed here, so the
		// result is cast to IPhaseExecutor before it goes to super.
		super((IPhaseExecutor) createInnerPhaseExecutor(null, executorClassName, phase, null, true));
		// The panel is built after super(...) has run, so getPhaseExecutor() can return the
		// executor passed up; the other constructor follows the same order.
		phasePanelUI = new PhasePanelUIForMock(getPhaseExecutor(), withStyleSheet);
	}

	private SandBoxPhaseExecutorForMock(IPhaseCompleter inPhaseCompleter, String executorClassName, IMESRtPhase rtPhase,
			StyleSheet withStyleSheet) {

		// Passing the shared mock handler means sandbox errors from this executor go through
		// SandBoxErrorHandlerMock below.
		super(createInnerPhaseExecutor(IPhaseExecutor.class, inPhaseCompleter, executorClassName, rtPhase, false, SAND_BOX_ERRORHANDLER_MOCK));
		phasePanelUI = new PhasePanelUIForMock(getPhaseExecutor(), withStyleSheet);
	}

	@Override
	public CControl createPhaseCControl() {
		// Uses the panel built in the constructor, so painting goes through the style sheet swap
		// in PhasePanelUIForMock.update.
		return createPhaseCControl(false, true, phasePanelUI);
	}

	private static class PhasePanelUIForMock extends PhasePanelUI {

		private final StyleSheet styleSheet;

		private PhasePanelUIForMock(IPhaseExecutor phaseExecutorObj, StyleSheet withStyleSheet) {
			super(phaseExecutorObj);
			this.styleSheet = withStyleSheet;
		}

		@Override
		public void update(Graphics g, JComponent c) {
			// use the given style sheet as main style sheet while painting the phase panel UI
			StyleSheet mainStyleSheet = StyleSheetUtility.getMainStyleSheet();
			StyleSheetUtility.setMainStyleSheet(styleSheet);

			try {
				super.update(g, c);
			} finally {
				// Restoring in finally means an exception thrown while painting cannot leave the
				// mock's style sheet in place as the global main sheet.
				StyleSheetUtility.setMainStyleSheet(mainStyleSheet);
			}
		}

	}

	/**
	 * hardly empty implementation of the {@link IPhaseCompleter} interface
	 */
	private static class PhaseCompleterMock implements IPhaseCompleter {

		@Override
		public boolean completePhase() {
			return true;
		}

		@Override
		public ActivitySetStep getActivitySetStep() {
			return null;
		}

		@Override
		public void addVetoableCompletionComponent(IPhaseExecutorVetoableCompletionComponent component) {
			// nothing to be added for the mock
		}

		@Override
		public boolean completePhase(PhaseTerminationReason terminateReason) {
			// Terminating with a reason is reported as not completed, unlike the plain
			// completePhase() above.
			return false;
		}

		@Override
		public void removeVetoableCompletionComponent(IPhaseExecutorVetoableCompletionComponent component) {
			// nothing to be removed for the mock
		}

		@Override
		public String getPerformerOfPhaseCompletionSignature() {
			return null;
		}

		@Override
		public String getVerifierOfPhaseCompletionSignature() {
			return null;
		}

	}

	private static class SandBoxErrorHandlerMock extends SandBoxErrorHandler {

		private SandBoxErrorHandlerMock() {
			super(false, false);
		}

		@Override
		public RuntimeException sandBoxRuntimeException(RuntimeException exc, String className, String phaseContextInfo,
				String specificMsg, IMESRtPhase rtPhase) {
			// An exception that is already a MESSandBoxRuntimeException is returned as it is, so
			// it is not wrapped twice; any other is wrapped and returned for the caller to throw.
			if (exc instanceof MESSandBoxRuntimeException) {
				return exc;
			}
			return new MESSandBoxRuntimeException(exc);
		}

		@Override
		public void sandBoxRuntimeException(Exception exc, String className, String phaseContextInfo, String specificMsg,
				IMESRtPhase rtPhase) {
			// The checked-exception variant is not handled by the mock; any call fails at once.
			throw new UnsupportedOperationException();
		}

		@Override
		public void handleErrorResponsePerformComplete(Response response, String className, IMESRtPhase rtPhase) {
			// A failed perform-complete response becomes a MESRuntimeException that carries only
			// the response's first error message.
			throw new MESRuntimeException(response.getFirstErrorMessage());
		}

	}
}
