package com.talvaria.mes.clientfw.commons.ifc.view.fsm;

import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.Transition;
import com.datasweep.compatibility.client.TransitionInstance;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.versioning.ifc.IVersioningService;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of the ITransitionWrapper interface for use in the comboboxes.<p>
 * Needed to provide proper implementation of the toString() method.
 * 
 */
public class TransitionWrapperForComboBox implements ITransitionWrapper {

	private static final String MSG_ID_VERSIONING_DIALOG_TARGET_VERSION_COMBOBOX_INITIAL_ENTRY = "VersioningDialogTargetVersion_Combobox_initial_entry";
	private static final String MSG_ID_VERSIONING_DIALOG_TARGET_VERSION_COMBOBOX_ENTRY = "VersioningDialogTargetVersion_Combobox_entry";

	private final Transition transition;
	private final State currentState;

	/**
	 * Filled on the first toString() call and returned unchanged by every later call.
	 */
	private String displayName;

	/**
	 * Constructs a wrapper for the given transition.
	 * 
	 * @param theTransition A transition instance. Can be null, in case the empty choice of the combo box must be representing as a transition.
	 * @param theCurrentStatus The state the given transition must start from.
	 */
	public TransitionWrapperForComboBox(Transition theTransition, State theCurrentStatus) {
		super();

		this.transition = theTransition;
		this.currentState = theCurrentStatus;
	}

	protected String getMessage(String msgID, String... args) {
		return I18nMessageUtility.getLocalizedMessage("MESVersioningMsgPack", msgID, args);
	}

	private String buildDisplayName() {
		// The lookup must find an instance leaving currentState, because its next state is read
		// below.
		final TransitionInstance transitionInstanceByName = FSMHelper.getTransitionInstanceByName(currentState, transition.getName(), false);

		IVersioningService versioningService = ServiceFactory.getService(IVersioningService.class);
		String transitionMsgName = versioningService.getTransitionInstanceMessage(transitionInstanceByName);
		String nextVersion = transitionInstanceByName.getNextState().getLocalizedName();

		// The entry combines the transition's message with the localized name of the state it
		// leads to.
		return getMessage(MSG_ID_VERSIONING_DIALOG_TARGET_VERSION_COMBOBOX_ENTRY, transitionMsgName, nextVersion);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		// A null transition stands for the empty choice and shows the initial-entry message
		// instead of a transition description.
		if (displayName == null) {
			if (transition != null) {
				displayName = buildDisplayName();
			} else {
				displayName = getMessage(MSG_ID_VERSIONING_DIALOG_TARGET_VERSION_COMBOBOX_INITIAL_ENTRY);
			}
		}

		return displayName;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Transition getTransition() {
		return transition;
	}

	/**
	 * Utility function for creating a set of transition wrappers for the given transitions.
	 * 
	 * @param transitions	The array of transitions for which wrappers has to be built.
	 * @param currentState	The state the given transition must start from.
	 * @param addEmptyChoice	Whether an empty choice is put in front of the wrappers.
	 * @return	A set of ITransitionWrapper instances containing all the given transitions (plus the empty choice if needed).
	 * @see {@link ITransitionWrapper} and {@link TransitionWrapperForComboBox}
	 */
	public static ITransitionWrapper[] createTransitionWrappers(Transition[] transitions, State currentState, boolean addEmptyChoice) {
		// The empty choice, when requested, comes first. Transitions keep their array order.
		// transitions must not be null. An empty array yields only the empty choice, or an empty
		// result.
		List<ITransitionWrapper> list = new ArrayList<ITransitionWrapper>();

		if (addEmptyChoice) {
			list.add(new TransitionWrapperForComboBox(null, currentState));
		}

		for (Transition transition : transitions) {
			list.add(new TransitionWrapperForComboBox(transition, currentState));
		}

		return list.toArray(new ITransitionWrapper[list.size()]);
	}
}
