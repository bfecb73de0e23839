/*
 * Builds the sequential completion signature panel shown below a phase and, when the panel creator
 * reports the signature as active, registers a signing handler with the executor's phase completer
 * as a vetoable completion component. drawBelow stores the executor, the created panels and the
 * handler in fields. cleanUp and the two panel getters read those fields later, so drawBelow has
 * to run first. cleanUp removes the handler only if drawBelow registered one.
 */
package com.talvaria.mes.apps.ebr.impl.phase;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ISequentialCompletionSignatureUIExtension;
import com.talvaria.mes.apps.ebr.ifc.phase.uiextensions.AbstractPhaseUIExtension;
import com.talvaria.mes.commons.base.ifc.utility.Pair;

import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Displays the sequential phase completion e-signature below a phase and registers the handler that performs the
 * signing.
 */
public class SequentialCompletionSignatureUIExtension extends AbstractPhaseUIExtension implements
		ISequentialCompletionSignatureUIExtension {

	/** Contains the signature panel which is returned by drawBelow. */
	private JPanel sigPanel;
	private JPanel innerSigPanel;

	private IPhaseExecutor phaseExecutor;

	private PhaseCompletionSignaturePanelCreator phaseCompletionSignaturePanelCreator;

	private SequentialPhaseCompletionSignatureHandler activeComponent;

	/**
	 * Always true, whether or not a signature panel was built.
	 */
	public boolean isBlocking() {
		// Sequential phase completion is blocking.
		return true;
	}

	public JComponent drawBelow(final IPhaseExecutor pExecutor) {
		phaseExecutor = pExecutor;

		final AccessPrivilege apVo = phaseExecutor.getAccessPrivilegeSequentialPhaseCompletion();
		// With no access privilege for sequential completion, drawBelow builds no panel and
		// registers no handler, and the caller gets null instead of a component.
		if (apVo == null) {
			return null;
		}

		phaseCompletionSignaturePanelCreator = new PhaseCompletionSignaturePanelCreator(phaseExecutor, apVo);

		sigPanel = phaseCompletionSignaturePanelCreator.createSignaturePanel(true, "sequentialSignatureHeader_Label");
		// The inner panel is read from the creator only after createSignaturePanel has run.
		innerSigPanel = phaseCompletionSignaturePanelCreator.getSigPanel();

		if (phaseCompletionSignaturePanelCreator.getIsActive()) {
			// Create the active component that manages the actual signing.
			final List<Pair<JComponent, JComponent>> inputFields =
					phaseCompletionSignaturePanelCreator.getAuthenticationFields();
			// Only the first pair of authentication fields is passed on, as the single user's
			// input to the handler.
			final Pair<JComponent, JComponent> inputFieldsUser = inputFields.get(0);

			activeComponent = new SequentialPhaseCompletionSignatureHandler(phaseExecutor, apVo, inputFieldsUser);

			// While it is registered, the handler takes part in phase completion; cleanUp must
			// remove it again.
			phaseExecutor.getPhaseCompleter().addVetoableCompletionComponent(activeComponent);
		}

		return sigPanel;
	}

	public void cleanUp() {
		// A null handler means drawBelow returned early or the signature was inactive, so there is
		// nothing to remove.
		if (activeComponent != null) {
			phaseExecutor.getPhaseCompleter().removeVetoableCompletionComponent(activeComponent);
		}
	}

	public JPanel getSignaturePanel() {
		return sigPanel;
	}

	public JPanel getInnerSignaturePanel() {
		return innerSigPanel;
	}
}
