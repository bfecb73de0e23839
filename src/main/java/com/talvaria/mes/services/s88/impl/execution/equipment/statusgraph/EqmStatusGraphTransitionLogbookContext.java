/*
 * Records the logbook data for status graph events: successful or failed transitions, property
 * writes made by a transition's action, expiry date updates, triggers that do not exist,
 * preconditions that do not match, and forced status changes. Each static factory picks a Reason,
 * the executed flag and one of the private constructors. Transition-based cases pass the
 * transition to the property-update parent. Graph-based cases pass an action name, a display name
 * and the status graph, and leave the transition null. Property writes and forced changes also
 * store old and new values in both localized and unlocalized form.
 */
package com.talvaria.mes.services.s88.impl.execution.equipment.statusgraph;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.commons.ifc.l10n.LocalizationHelper;
import com.talvaria.mes.services.s88.ifc.execution.equipment.EqmPropertyValueUpdateLogbookContext;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.IEqmStatusGraphTransitionLogbookContext;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88UnknownAttribute;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTransition;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrigger;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.PropertyTypeAttributeReference;

/**
 * An Equipment Status Graph Logbook Transition Context.
 */
public class EqmStatusGraphTransitionLogbookContext extends EqmPropertyValueUpdateLogbookContext implements IEqmStatusGraphTransitionLogbookContext {

	/**
	 * Null for contexts built from a status graph alone, that is the non-existing trigger,
	 * non-matching precondition and forced status change cases.
	 */
	private IMESS88StatusGraphTransition transition;
	private boolean wasTransitionExecuted;
	private Reason reason;

	/**
	 * Casting the nulls to String selects the constructor that takes identifier strings and a
	 * transition, so no property or attribute is recorded.
	 */
	public static EqmStatusGraphTransitionLogbookContext createForSuccessfulTransition(IMESS88StatusGraphTransition theTransition) {
		return new EqmStatusGraphTransitionLogbookContext(Reason.TRANSITION_SUCCESSFUL, (String) null, (String) null, theTransition, true, null);
	}

	public static EqmStatusGraphTransitionLogbookContext createForFailedTransition(IMESS88StatusGraphTransition theTransition, String additionalInformation) {
		return new EqmStatusGraphTransitionLogbookContext(Reason.TRANSITION_FAILED, (String) null, (String) null, theTransition, false, additionalInformation);
	}

	/**
	 * Builds a PROPERTY_WRITTEN context from the attribute reference and the affected property.
	 * The old and new values are formatted by the property's type for the referenced attribute, so
	 * they follow that attribute's display rules. An unknown attribute is wrapped in an unchecked
	 * MESRuntimeException.
	 */
	public static IEqmStatusGraphTransitionLogbookContext createForSuccessfulAction(IMESEquipmentProperty<?> theAffectedProperty,
			PropertyTypeAttributeReference theAttrRef, IMESS88StatusGraphTransition theTransition, Object oldValue, Object newValue) {
		EqmStatusGraphTransitionLogbookContext context = new EqmStatusGraphTransitionLogbookContext(Reason.PROPERTY_WRITTEN, theAttrRef, theAffectedProperty,
				theTransition, true, null);
		String attrId = theAttrRef.getAttributeIdentifier();
		try {
			IMESEquipmentPropertyType type = theAffectedProperty.getEquipmentPropertyType();
			context.setOldLocalizedAndUnlocalizedValue(type.getAttributeValueAsLocalizedString(oldValue, attrId),
					type.getAttributeValueAsUnlocalizedString(oldValue, attrId));
			context.setNewLocalizedAndUnlocalizedValue(type.getAttributeValueAsLocalizedString(newValue, attrId),
					type.getAttributeValueAsUnlocalizedString(newValue, attrId));
		} catch (S88UnknownAttribute e) {
			throw new MESRuntimeException(e);
		}
		return context;
	}

	/**
	 * The fixed property identifier ExpiryDate, with a null attribute identifier, marks this
	 * write. Both values are formatted as Time, and the localized form is a date-time string.
	 */
	public static IEqmStatusGraphTransitionLogbookContext createForExpiryDateUpdateInAction(IMESS88StatusGraphTransition theTransition, Time oldExpiryDate,
			Time newExpiryDate) {
		EqmStatusGraphTransitionLogbookContext context = new EqmStatusGraphTransitionLogbookContext(Reason.PROPERTY_WRITTEN,
				"ExpiryDate", (String) null, theTransition, true, null);
		context.setOldLocalizedAndUnlocalizedValue(LocalizationHelper.convertDateTimeToLocalizedString(oldExpiryDate),
				LocalizationHelper.convertAttributeValueToUnlocalizedString(oldExpiryDate, Time.class));
		context.setNewLocalizedAndUnlocalizedValue(LocalizationHelper.convertDateTimeToLocalizedString(newExpiryDate),
				LocalizationHelper.convertAttributeValueToUnlocalizedString(newExpiryDate, Time.class));
		return context;
	}

	/**
	 * No trigger exists here, so only the assignment's status graph is recorded; the action name
	 * and display name stay null.
	 */
	public static IEqmStatusGraphTransitionLogbookContext createForNonExistingTrigger(IMESS88StatusGraphAssignment statusGraphAssignment,
			String additionalInformation) {
		IMESS88StatusGraph theStatusGraph = statusGraphAssignment.getStatusGraph();
		return new EqmStatusGraphTransitionLogbookContext(Reason.TRANSITION_FAILED, theStatusGraph, false, additionalInformation);
	}

	/**
	 * The trigger's identifier and display string fill the action name slots, and the graph is
	 * taken from the trigger itself.
	 */
	public static IEqmStatusGraphTransitionLogbookContext createForNonMatchingPrecondition(IMESS88StatusGraphTrigger trigger, String additionalInformation) {
		String triggerIdentifier = trigger.getIdentifier();
		String triggerDisplayString = trigger.getDisplayString();
		IMESS88StatusGraph theStatusGraph = trigger.getStatusGraph();
		return new EqmStatusGraphTransitionLogbookContext(Reason.TRANSITION_FAILED, triggerIdentifier, triggerDisplayString, theStatusGraph, false,
				additionalInformation);
	}

	/**
	 * The old and new values hold each state's display string as the localized form and its
	 * identifier as the unlocalized form. The graph comes from toState, and the executed flag is
	 * false.
	 */
	public static EqmStatusGraphTransitionLogbookContext createForForcedStatusChange(IMESS88StatusGraphState fromState, IMESS88StatusGraphState toState) {
		String identifier = "forceStatus";
		String displayString = I18nMessageUtility.getLocalizedMessage("srv_s88equipment.statusgraph", "S88StatusGraphForceStatusLogbookAction_Label");
		IMESS88StatusGraph theStatusGraph = toState.getStatusGraph();
		EqmStatusGraphTransitionLogbookContext context = new EqmStatusGraphTransitionLogbookContext(Reason.FORCED_STATUS_CHANGE, identifier, displayString, theStatusGraph,
				false, null);
		context.setOldLocalizedAndUnlocalizedValue(fromState.getDisplayString(), fromState.getIdentifier());
		context.setNewLocalizedAndUnlocalizedValue(toState.getDisplayString(), toState.getIdentifier());
		return context;
	}

	/**
	 * The parent receives the reference and the property, so it can derive the property details
	 * for the logbook entry.
	 */
	private EqmStatusGraphTransitionLogbookContext(Reason theReason, PropertyTypeAttributeReference theAttrRef, IMESEquipmentProperty<?> theAffectedProperty,
			IMESS88StatusGraphTransition theTransition, boolean transitionExecuted, String additionalInformation) {
		super(theAttrRef, theAffectedProperty, theTransition, additionalInformation);
		reason = theReason;
		transition = theTransition;
		wasTransitionExecuted = transitionExecuted;
	}

	/**
	 * The parent is given null reference and property, and then the inherited identifier fields
	 * are assigned directly. This lets callers log fixed names such as ExpiryDate without a
	 * property object.
	 */
	private EqmStatusGraphTransitionLogbookContext(Reason theReason, String propIdentifier, String propAttributeIdentifier, IMESS88StatusGraphTransition theTransition, boolean transitionExecuted, String additionalInformation) {
		super(null, null, theTransition, additionalInformation);
		this.propertyIdentifier = propIdentifier;
		this.propertyAttributeIdentifier = propAttributeIdentifier;
		reason = theReason;
		transition = theTransition;
		wasTransitionExecuted = transitionExecuted;
	}

	private EqmStatusGraphTransitionLogbookContext(Reason theReason, String theActionName, String theActionDisplayName, IMESS88StatusGraph theStatusGraph, boolean transitionExecuted, String additionalInformation) {
		super(theActionName, theActionDisplayName, theStatusGraph, additionalInformation);
		reason = theReason;
		transition = null;
		wasTransitionExecuted = transitionExecuted;
	}

	/**
	 * Delegates with null action name and display name, which is the non-existing trigger case.
	 */
	private EqmStatusGraphTransitionLogbookContext(Reason theReason, IMESS88StatusGraph theStatusGraph, boolean transitionExecuted, String additionalInformation) {
		this(theReason, (String) null, (String) null, theStatusGraph, transitionExecuted, additionalInformation);
	}

	@Override
	public IMESS88StatusGraphTransition getTransition() {
		return transition;
	}

	/**
	 * True for successful transitions and property writes. False for failed transitions, failed
	 * lookups and forced status changes.
	 */
	public boolean wasTransitionExecuted() {
		return wasTransitionExecuted;
	}

	@Override
	public Reason getReason() {
		return reason;
	}

}
