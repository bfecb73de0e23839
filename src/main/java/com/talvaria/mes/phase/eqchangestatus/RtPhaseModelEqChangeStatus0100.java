package com.talvaria.mes.phase.eqchangestatus;

import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.Transition;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.shared.phase.components.swing.PhaseRadioButton0201;
import com.talvaria.mes.parameter.allowedtransitions.MESParamEqAllowedTrans0100;
import com.talvaria.mes.parameter.equipmentobject.MESParamEqObject0100;
import com.talvaria.mes.parameter.product.exceptiondef.MESParamExceptionDef0200;
import com.talvaria.mes.services.s88.ifc.IS88EquipmentExecutionService;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESFSMEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.shared.phasemvc.AbstractPhaseModel0100;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RtPhaseModelEqChangeStatus0100 extends AbstractPhaseModel0100<MESRtPhaseDataEqChangeStatus0100, MESRtPhaseOutputEqChangeStatus0100>
{

	/**
	 * Private phase execution captures for building process report data and data history
	 */
	class PhaseCompletionCapture
	{

		private String equipmentIdentifier = "";
		private String equipmentShortDescription = "";
		private String postStateLocalizedName = "";
		private String postStateName = "";
		private String preStateLocalizedName = "";
		private IMESFSMEquipmentProperty property = null;
		private String propertyTypeIdentifier = "";
		private String selectedTransitionLocalizedName = "";
		private String transitionSuccessMsg = "";

		/**
		 * Constructor
		 */
		PhaseCompletionCapture()
		{
			IMESS88Equipment equipment = getPhaseInputEquipment();
			// Missing equipment or description is stored as an empty string, so the recorded data
			// never holds null for them.
			equipmentIdentifier = (equipment != null) ? equipment.getIdentifier() : "";
			equipmentShortDescription = (equipment != null) ? ((equipment.getShortDescription() != null) ? equipment.getShortDescription() : "") : "";
			property = getPhaseInputEquipmentProperty();
			// The type identifier is taken from the matched property itself, not from the
			// parameter.
			propertyTypeIdentifier = (property != null) ? property.getEquipmentPropertyType().getIdentifier() : "";
		}

		public void capturePostState()
		{
			// Set the values
			selectedTransitionLocalizedName = getSelectedTransitionLocalizedName();
			// Without a matching property only the selected transition is captured, and the state
			// names keep their previous values.
			if (property != null)
			{
				ObjectState newState = property.getCurrentState();
				postStateName = newState.getName();
				postStateLocalizedName = newState.getState().getLocalizedName();
			}
		}

		public void capturePreState()
		{
			// Set the values
			if (property != null)
			{
				// Both post-state fields are first set to the old state, so the recorded new
				// status equals the old one unless capturePostState runs later.
				ObjectState oldState = property.getCurrentState();			
				postStateName = oldState.getName();
				preStateLocalizedName = oldState.getState().getLocalizedName();
				postStateLocalizedName = oldState.getState().getLocalizedName();
			}
		}

		/**
		 * Post state and message are captured together, so the recorded new status always matches
		 * the reported outcome.
		 */
		private void captureTransitionMessage(String transitionMsg)
		{
			capturePostState();
			transitionSuccessMsg = transitionMsg;
		}

		public void captureTransitionPlanned()
		{
			captureTransitionMessage("PLANNED");
		}

		public void captureTransitionForced()
		{
			captureTransitionMessage("FORCED");
		}

		public void captureTransitionSkipped()
		{
			captureTransitionMessage("SKIPPED");
		}

		public void captureTransitionError()
		{
			captureTransitionMessage("SKIPPED");
		}

		/**
		 * Set the phase data and phase output data containers with the captured data.
		 */
		public void recordCaptured()
		{
			// Phase data is written before the output, both from the values captured so far.
			setPhaseData();
			setPhaseOutput();
		}

		/**
		 * Store captured record data in the Phase Data container
		 */
		private void setPhaseData()
		{
			MESRtPhaseDataEqChangeStatus0100 dataCtr = getRtPhaseData();
			dataCtr.setEqIdentifier(equipmentIdentifier);
			dataCtr.setEqShortDescription(equipmentShortDescription);
			dataCtr.setEqPropertyType(propertyTypeIdentifier);
			// Old and new status are stored as localized names here, while the output container
			// below receives the internal state name.
			dataCtr.setSelectedTransition(selectedTransitionLocalizedName);
			dataCtr.setFsmOldStatus(preStateLocalizedName);
			dataCtr.setFsmNewStatus(postStateLocalizedName);
		}

		/**
		 * Store captured record data in the Phase Output container
		 */
		private void setPhaseOutput()
		{
			MESRtPhaseOutputEqChangeStatus0100 outputCtr = getRtPhaseOutput();
			outputCtr.setTransitionSuccessMsg(transitionSuccessMsg);
			outputCtr.setFsmNewStatusName(postStateName);
		}

	}

	/**
	 * Raised when the identified equipment does not provide a matching FSM property
	 */
	public static class S88EquPropertyConfigurationException extends MESException
	{

		private static final long serialVersionUID = 1L;

		public S88EquPropertyConfigurationException(String s)
		{
			super(s);
		}

	}

	/**
	 * Implement the commons logging
	 */
	protected static final Log LOGGER = LogFactory.getLog(RtPhaseModelEqChangeStatus0100.class);

	/**
	 * Private buttons group objects
	 */
	private ButtonGroup buttonGroup = null;
	private ButtonGroup exceptionButtonGroup = null;

	/**
	 * Private available force state objects
	 */
	private Map<String, String> forcibleStates = null;

	/**
	 * Private phase input objects
	 */
	private IMESS88Equipment identifiedEquipment = null;
	private IMESFSMEquipmentProperty identifiedEquipmentProperty = null;

	/**
	 * Create a Phase Completion Capture instance
	 */
	private PhaseCompletionCapture phaseCompletionCapture = new PhaseCompletionCapture();

	/**
	 * Constructor<br>
	 * 
	 * @param paramRtPhaseExecutor
	 *          the phase executor
	 */
	protected RtPhaseModelEqChangeStatus0100(RtPhaseExecutorEqChangeStatus0100 paramRtPhaseExecutor)
	{
		super(paramRtPhaseExecutor);
	}

	/**
	 * Transform allowed transitions parameter into an ordered map
	 * 
	 * @return the list of allowed transitions as a map
	 */
	public Map<String, String> getAllowedTransitionsAsMap()
	{

		// LinkedHashMap keeps the parameter's order. Names the FSM does not know are dropped. For
		// example, parameter [A, B, X] with no X in the FSM gives {A, B} mapped to their localized
		// names. An unknown property type gives an empty map.
		Map<String, String> allowedTrans = new LinkedHashMap<String, String>();

		IS88EquipmentService s88EquipmentService = ServiceFactory.getService(IS88EquipmentService.class);
		IMESEquipmentPropertyType propertyType = s88EquipmentService.loadEquipmentPropertyTypeByIdentifier(getParamPropertyType());
		if (propertyType != null)
		{
			FlexibleStateModel automaticFSM = propertyType.getAutomaticFSM();
			List<String> transitionNames = getParamAllowedTransitions();
			for (String transitionName : transitionNames)
			{
				Transition transition = automaticFSM.getTransitionByName(transitionName);
				if (transition != null)
				{
					allowedTrans.put(transitionName, transition.getLocalizedName());
				}
			}
		}

		return allowedTrans;

	}

	/**
	 * Get the list of transitions from current state
	 * 
	 * @return the list of applicable transitions
	 */
	public Map<String, String> getApplicableTransitionsAsMap()
	{

		Map<String, String> allowedTransitions = getAllowedTransitionsAsMap();

		Map<String, String> result = new LinkedHashMap<String, String>();

		IMESFSMEquipmentProperty property = getPhaseInputEquipmentProperty();
		if (property != null)
		{

			FlexibleStateModel automaticFSM = property.getEquipmentPropertyType().getAutomaticFSM();
			State stateCurrent = getPhaseInputEquipmentState(property);

			List<State> states = automaticFSM.getStates();
			// Result order follows the FSM's state list, not the parameter's order. A target is
			// kept only if a transition leads to it from the current state, its name is in the
			// allowed parameter and the execution service accepts it for this phase.
			for (State stateTo : states)
			{

				Transition trans = automaticFSM.getTransition(stateCurrent, stateTo);
				if (trans != null)
				{
					String transitionName = trans.getName();
					if (allowedTransitions.containsKey(transitionName))
					{

						IS88EquipmentExecutionService s88ExecutionService = ServiceFactory
								.getService(IS88EquipmentExecutionService.class);
						if (s88ExecutionService.checkTransition(property, getRtPhase(), transitionName).isOk())
						{
							result.put(transitionName, allowedTransitions.get(transitionName));
						}

					}
				}

			}

		}

		return result;

	}

	/**
	 * Get the button group of PhaseRadioButtons
	 * 
	 * @return the button group of radio buttons for selectable transitions
	 */
	public ButtonGroup getButtonGroup()
	{
		// Created lazily and kept for the model's lifetime so the view and selection queries share
		// one group.
		if (buttonGroup == null)
		{
			buttonGroup = new ButtonGroup();
		}
		return buttonGroup;
	}

	/**
	 * Get the equipment identifier
	 * 
	 * @return the identifier
	 */
	public String getEquipmentIdentifier()
	{
		// Prefers the recorded phase data once it exists, so a phase that already has data shows
		// what was captured rather than the live input.
		return (hasRtPhaseData() ? getRtPhaseData().getEqIdentifier() : getPhaseInputEquipmentIdentifier());
	}

	/**
	 * Get the equipment short description
	 * 
	 * @return the description
	 */
	public String getEquipmentShortDescription()
	{
		return (hasRtPhaseData() ? getRtPhaseData().getEqShortDescription() : getPhaseInputEquipmentShortDescription());
	}

	/**
	 * Get the button group of PhaseRadioButtons for the force state exception
	 * 
	 * @return the exception button group of radio buttons for force state exception
	 */
	public ButtonGroup getExceptionButtonGroup()
	{
		// Kept separate from the transition group so a force-state choice and a transition choice
		// do not deselect each other.
		if (exceptionButtonGroup == null)
		{
			exceptionButtonGroup = new ButtonGroup();
		}
		return exceptionButtonGroup;
	}

	/**
	 * Compute and get the callable states
	 * 
	 * @return the forcibleStates as a map of state names to localized names
	 */
	public Map<String, String> getForcibleStatesAsMap()
	{

		Map<String, String> allowedTransitions;
		IMESFSMEquipmentProperty property;
		State currentState;
		FlexibleStateModel automaticFSM;
		List<State> states;

		// Computed once and cached for the life of the model, so later state changes are not
		// reflected. Targets are states reachable by an allowed transition from any state, not
		// only from the current one, and the current state is excluded here.
		if (forcibleStates == null)
		{
			forcibleStates = new LinkedHashMap<String, String>();
			allowedTransitions = getAllowedTransitionsAsMap();
			property = getPhaseInputEquipmentProperty();
			if (property != null)
			{

				currentState = getPhaseInputEquipmentState(property);
				automaticFSM = property.getEquipmentPropertyType().getAutomaticFSM();
				states = automaticFSM.getStates();
				for (State auxState : states)
				{
					for (State state : states)
					{
						Transition trans = automaticFSM.getTransition(state, auxState);
						if (trans != null)
						{
							String transitionName = trans.getName();
							if (allowedTransitions.containsKey(transitionName) && !forcibleStates.containsKey(transitionName) && !auxState.getName().equals(currentState.getName()))
							{
								forcibleStates.put(auxState.getName(), auxState.getLocalizedName());
							}

						}
					}
				}

				// Show ‘Keep Current State’ option, even if there is no transition, but if not already present
				if (currentState != null && !forcibleStates.containsKey(currentState.getName()))
				{
					String localizedMessage = I18nMessageUtility.getLocalizedMessage("PhaseEqmEqChangeStatus0100",
							"KeepCurrentState_RadioButtonText", new String[] { currentState.getLocalizedName() });
					forcibleStates.put(currentState.getName(), localizedMessage);
				}

			}

		}

		return forcibleStates;

	}

	/**
	 * Get the allowed transitions parameter for this phase run.
	 * 
	 * @return the list of allowed transition names
	 */
	public List<String> getParamAllowedTransitions()
	{
		MESParamEqAllowedTrans0100 allowedTransObj = executor.getProcessParameterData(MESParamEqAllowedTrans0100.class,
				"Allowed change actions");
		return MESParamEqAllowedTrans0100.decodeEqAllowedTrans(allowedTransObj.getAllowedTransitions()).getAllowedTransitions();
	}

	/**
	 * Get the configuration mismatch exception parameter for this phase run
	 * 
	 * @return the exception description
	 */
	public String getParamConfigurationExceptionText()
	{
		MESParamExceptionDef0200 paramExceptionData = executor.getProcessParameterData(MESParamExceptionDef0200.class,
				"Equipment data mismatch");
		return paramExceptionData.getExceptionDescr();
	}

	/**
	 * Get the force status exception parameter for this phase run
	 * 
	 * @return the exception description
	 */
	public String getParamForceStatusExceptionText()
	{
		MESParamExceptionDef0200 paramExceptionData = executor.getProcessParameterData(MESParamExceptionDef0200.class,
				"Force status");
		return paramExceptionData.getExceptionDescr();
	}

	/**
	 * Get the equipment identified parameter for this phase run.
	 * 
	 * @return the identified equipment parameter data object
	 */
	public MESParamEqObject0100 getParamIdentifiedEquipment()
	{
		return executor.getProcessParameterData(MESParamEqObject0100.class, "Identified equipment entity");
	}

	/**
	 * Get the allowed transitions parameter for this phase run.
	 * 
	 * @return the identifier of the property type of the FSM property to change
	 */
	public String getParamPropertyType()
	{
		// Decodes the same "Allowed change actions" parameter as getParamAllowedTransitions and
		// takes its property type part.
		MESParamEqAllowedTrans0100 allowedTransObj = executor.getProcessParameterData(MESParamEqAllowedTrans0100.class,
				"Allowed change actions");
		return MESParamEqAllowedTrans0100.decodeEqAllowedTrans(allowedTransObj.getAllowedTransitions()).getPropertyType();
	}

	/**
	 * Get the phase completion and data capture object.
	 * 
	 * @return the current instance of the completion capture object
	 */
	public PhaseCompletionCapture getPhaseCompletionCapture()
	{
		return phaseCompletionCapture;
	}

	/**
	 * Get the phase input identified equipment object.
	 * 
	 * @return the identified equipment object
	 */
	public IMESS88Equipment getPhaseInputEquipment()
	{
		// Resolved from the parameter once and then cached. A missing parameter leaves the cache
		// null, so the lookup is repeated on the next call.
		if (identifiedEquipment == null)
		{
			MESParamEqObject0100 paramIdentifiedEquipment = getParamIdentifiedEquipment();
			identifiedEquipment = ((paramIdentifiedEquipment != null) ? paramIdentifiedEquipment.getEquipmentObject() : null);
		}
		return identifiedEquipment;
	}

	/**
	 * Get the phase input identified equipment identifier
	 * 
	 * @return the identifier
	 */
	public String getPhaseInputEquipmentIdentifier()
	{
		return (getPhaseInputEquipment() != null) ? getPhaseInputEquipment().getIdentifier() : "";
	}

	/**
	 * Get the inputed equipment property data matching the specified property type.
	 * 
	 * @return the identified equipment property object
	 */
	public IMESFSMEquipmentProperty getPhaseInputEquipmentProperty()
	{
		// Cached after the first successful match; the equipment is resolved through
		// getPhaseInputEquipment, which caches too.
		if ( identifiedEquipmentProperty == null )
		{
			try
			{
				identifiedEquipmentProperty = getPhaseInputEquipmentPropertyMatchingPropertyType();
			}
			catch (S88EquPropertyConfigurationException e)
			{
				// No matching FSM property: callers handle null
				return null;
			}
		}
		return identifiedEquipmentProperty;
	}

	/**
	 * Get the inputed equipment FSM property matching the specified property type.
	 * 
	 * @return the identified equipment property object
	 */
	public IMESFSMEquipmentProperty getPhaseInputEquipmentPropertyMatchingPropertyType() throws S88EquPropertyConfigurationException
	{

		IMESEquipmentProperty property = null;
		IMESS88Equipment equipment = getPhaseInputEquipment();
		
		if (equipment == null)
		{

			String localizedMessage = I18nMessageUtility.getLocalizedMessage("PhaseEqmEqChangeStatus0100",
					"IdentifiedEquipmentNull_ErrorMsg");
			throw new S88EquPropertyConfigurationException(localizedMessage);
		
		}

		IS88EquipmentService s88EquipmentService = ServiceFactory.getService(IS88EquipmentService.class);
		IMESEquipmentPropertyType propertyType = s88EquipmentService.loadEquipmentPropertyTypeByIdentifier(getParamPropertyType());
		// Three distinct failures are reported: no equipment, no property of the type, and a
		// property that is not an FSM property.
		property = equipment.getPropertyOfType(propertyType);

		if (property == null)
		{

			String localizedMessage = I18nMessageUtility.getLocalizedMessage("PhaseEqmEqChangeStatus0100", "PropertyNotFulfilled_ErrorMsg",
					new String[] { getPhaseInputEquipmentIdentifier(), getParamPropertyType() });
			throw new S88EquPropertyConfigurationException(localizedMessage);
		
		}

		// Only FSM properties can change state, so any other property type counts as a
		// configuration mismatch.
		if (!(property instanceof IMESFSMEquipmentProperty))
		{

			String localizedMessage = I18nMessageUtility.getLocalizedMessage("PhaseEqmEqChangeStatus0100", "PropertyNotFSM_ErrorMsg",
					new String[] { getPhaseInputEquipmentIdentifier(), getParamPropertyType() });
			throw new S88EquPropertyConfigurationException(localizedMessage);
		
		}

		return (IMESFSMEquipmentProperty) property;

	}

	/**
	 * Get the phase input identified equipment short description.
	 * 
	 * @return the short description, or an empty string
	 */
	public String getPhaseInputEquipmentShortDescription()
	{
		// Empty string for missing equipment or a null description, matching what the completion
		// capture records.
		return (getPhaseInputEquipment() != null) ? (((getPhaseInputEquipment().getShortDescription() != null) ? getPhaseInputEquipment().getShortDescription() : "")) : "";
	}

	/**
	 * Get the current FSM state.
	 * 
	 * @param property
	 *          the current FSM property.
	 * @return the state of the StateProxy associated with the FSM property
	 */
	public State getPhaseInputEquipmentState(IMESFSMEquipmentProperty property)
	{
		// Reads the cached identifiedEquipment field rather than calling getPhaseInputEquipment,
		// so this returns null until the equipment has been resolved once. The state comes from
		// the equipment's state proxy under the property type's FSM relationship name.
		return (identifiedEquipment != null) ? (identifiedEquipment.getStateProxy().getCurrentState(property.getEquipmentPropertyType().getFsmRelationshipName()).getState())
				: null;
	}

	/**
	 * Get the current FSM state name.
	 * 
	 * @param property
	 *          the current FSM property.
	 * @return the state name of the StateProxy associated with the FSM property
	 */
	public String getPhaseInputEquipmentStateName(IMESFSMEquipmentProperty property)
	{
		// Empty string when either the property or its current state is unavailable.
		String stateName = "";
		if (property != null)
		{
			State currentState = getPhaseInputEquipmentState(property);
			if (currentState != null)
			{
				stateName = currentState.getName();
			}
		}
		return stateName;
	}

	public String getSelectedForceState()
	{
		String selectedValue = null;
		ButtonGroup group = getExceptionButtonGroup();
		for (AbstractButton b : Collections.list(group.getElements()))
		{
			if (b.getModel() == group.getSelection())
			{
				selectedValue = ((PhaseRadioButton0201) b).getKey();
			}
		}
		return selectedValue;
	}

	public String getSelectedForceStateLocalizedName()
	{
		String selectedValue = null;
		ButtonGroup group = getExceptionButtonGroup();
		for (AbstractButton b : Collections.list(group.getElements()))
		{
			if (b.getModel() == group.getSelection())
			{
				selectedValue = ((PhaseRadioButton0201) b).getValue();
			}
		}
		return selectedValue;
	}

	/**
	 * Get a button group selected transition
	 * 
	 * @return the selected transitions
	 */
	public String getSelectedTransition()
	{
		String selectedValue = null;
		ButtonGroup group = getButtonGroup();
		// Returns the transition name key, or null when no transition is selected. All group
		// members must be PhaseRadioButton0201.
		for (AbstractButton b : Collections.list(group.getElements()))
		{
			if (b.getModel() == group.getSelection())
			{
				selectedValue = ((PhaseRadioButton0201) b).getKey();
			}
		}
		return selectedValue;
	}

	/**
	 * Return the selected transition localized name.
	 * 
	 * @return selectedTransitionLocalizedName selected transition localized name
	 */
	public String getSelectedTransitionLocalizedName()
	{
		String selectedValue = null;
		ButtonGroup group = getButtonGroup();
		// Display value of the selected button, or null when nothing is selected; capturePostState
		// records this value.
		for (AbstractButton b : Collections.list(group.getElements()))
		{
			if (b.getModel() == group.getSelection())
			{
				selectedValue = ((PhaseRadioButton0201) b).getValue();
			}
		}
		return selectedValue;
	}

	/**
	 * Identify the equipment property to modify matching the specified property type
	 * 
	 * @throws S88EquPropertyConfigurationException
	 *           an exception raised while initializing the equipment property
	 */
	public void initPhaseInputEquipmentProperty() throws S88EquPropertyConfigurationException
	{
		// Same lookup as getPhaseInputEquipmentProperty, but the configuration exception is passed
		// on to the caller.
		if (identifiedEquipmentProperty == null)
		{
			identifiedEquipmentProperty = getPhaseInputEquipmentPropertyMatchingPropertyType();
		}
	}

	/**
	 * Test if an exception is one of those specific to this phase
	 * 
	 * @param exceptionName
	 *          an exception name
	 * @return if it is an exception
	 */
	public boolean isException(String exceptionName)
	{
		// Checks the name against both system- and user-triggered exception enums; exceptionName
		// must not be null.
		for (RtPhaseExecutorEqChangeStatus0100.SystemTriggeredExceptions excp : RtPhaseExecutorEqChangeStatus0100.SystemTriggeredExceptions.values())
		{
			if (exceptionName.equals(excp.toString()))
			{
				return true;
			}
		}
		for (RtPhaseExecutorEqChangeStatus0100.UserTriggeredExceptions excp : RtPhaseExecutorEqChangeStatus0100.UserTriggeredExceptions.values())
		{
			if (exceptionName.equals(excp.toString()))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Test if this phase is currently in exception
	 * 
	 * @return if it is a signed exception
	 */
	public boolean isExceptionSigned()
	{
		// True as soon as any system- or user-triggered exception of this phase is signed.
		for (RtPhaseExecutorEqChangeStatus0100.SystemTriggeredExceptions excp : RtPhaseExecutorEqChangeStatus0100.SystemTriggeredExceptions.values())
		{
			if (executor.isExceptionSigned(excp.toString()))
			{
				return true;
			}
		}
		for (RtPhaseExecutorEqChangeStatus0100.UserTriggeredExceptions excp : RtPhaseExecutorEqChangeStatus0100.UserTriggeredExceptions.values())
		{
			if (executor.isExceptionSigned(excp.toString()))
			{
				return true;
			}
		}
		return false;
	}

}
