package com.talvaria.mes.services.s88equipment.impl.capabilityvalidation;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage.ValidationLevel;
import com.talvaria.mes.commons.base.ifc.validation.StandardValidationMessage;
import com.talvaria.mes.services.s88equipment.ifc.AbstractTechnicalEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentClassEntityCommons;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyHolder;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESWorkCenterAssignmentEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.capabilityvalidation.EquipmentValidationSupport;
import com.talvaria.mes.services.s88equipment.ifc.capabilityvalidation.IEquipmentCapabilityValidator;
import com.talvaria.mes.services.s88equipment.ifc.capabilityvalidation.StatusGraphValidationResult;
import com.talvaria.mes.services.s88equipment.ifc.technical.CapabilityValidationEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.commons.text.StringEscapeUtils;

/**
 * Base for capability validators. Detail messages from the helpers use the "eqm.validation"
 * message pack at indentation 1; main messages use indentation 0.
 */
public abstract class AbstractEquipmentCapabilityValidator
	implements IEquipmentCapabilityValidator {

	public static final String MESSAGE_CAT = "eqm.validation";
	public static final String PROPERTIES_EQUIPMENT_NOT_CONSISTENT_MSGID = "EquipmentTypeValidation_PropertiesNotConsistent_ErrorMsg";
	public static final String PROPERTIES_MISMATCH_MSGID = "EquipmentTypeValidation_PropertiesMismatch_ErrorMsg";
	public static final String STATUS_GRAPH_CHECK_TECHNICAL_ERROR_MSGID = "EquipmentTypeValidation_CheckingGraphTechnicalError_ErrorMsg";
	private static final int INDENTATIONLEVEL_MAINMESSAGE = 0;
	private static final String EQUIPMENTTYPE_VALIDATION_PROPERTY_NOT_UNIQUE_MSGID = "EquipmentTypeValidation_PropertyNotUnique_ErrorMsg";
	private static final String EQUIPMENTTYPE_VALIDATION_PROPERTY_MISSING_MSGID = "EquipmentTypeValidation_PropertyMissing_ErrorMsg";
	private static final String EQUIPMENTTYPE_VALIDATION_WORKCENTER_MISSING_MSGID = "EquipmentTypeValidation_WorkcenterNotSet_ErrorMsg";
	private static final String PURPOSE_VALIDATION_PROPERTY_MISSING_MSGID = "PurposeValidation_PropertyMissing_ErrorMsg";
	private static final String PURPOSE_VALIDATION_PROPERTY_NOT_UNIQUE_MSGID = "PurposeValidation_PropertyNotUnique_ErrorMsg";
	
	/** {@inheritDoc} */
	@Override
	public Object getImplementationInstance() {
		return this;
	}
	
	/**
	 * Checks whether a certain property is assigned and unique in the equipment holder.
	 * Outputs corresponding validation messages with the given validation level.
	 * Returns also the first matching property, if there is any.
	 * @param equipment the equipment type or instance
	 * @param technicalPropertyTypeClass the technical property type class to check
	 * @param validationLevel the validation level for the messages
	 * @return a pair with the property and a list of validation messages
	 */
	protected Pair<IMESEquipmentProperty<?>, List<IValidationMessage>> checkAndGetPropertyAssignedAndUnique(
			final IEquipmentPropertyHolder equipment, final Class technicalPropertyTypeClass,
			final ValidationLevel validationLevel) {
		IMESEquipmentProperty<?> property = null;
		List<IValidationMessage> messageList = new ArrayList<IValidationMessage>();
		List<IMESEquipmentProperty<?>> equipmentPropertyList =
				equipment.getPropertiesOfTechnicalPropertyType(technicalPropertyTypeClass);
		// Both checks run on the same list, so at most one of "missing" (empty list) or "not
		// unique" (more than one entry) is reported, never both.
		messageList.addAll(checkPropertyListNotEmpty(equipmentPropertyList, technicalPropertyTypeClass,
				validationLevel));
		messageList.addAll(checkNoMultipleProperties(equipmentPropertyList, technicalPropertyTypeClass,
				validationLevel));
		// With duplicates, the first entry is still returned next to the not-unique message.
		// Callers must look at the messages, not only at whether the property is non-null.
		if (!equipmentPropertyList.isEmpty()) {
			property = equipmentPropertyList.get(0);
		}
		// The property is null only when nothing matched.
		return new Pair<>(property, messageList);
	}
	
	/**
	 * Checks whether a certain property is assigned and unique in the equipment holder.
	 * Outputs corresponding validation messages with the given validation level.
	 * Returns also the first matching property, if there is any.
	 * @param equipment the equipment type or instance
	 * @param choiceElementPurpose the purpose with the technical property requirement
	 * @param validationLevel the validation level for the messages
	 * @return a pair with the property and a list of validation messages
	 */
	protected Pair<IMESEquipmentProperty<?>, List<IValidationMessage>> checkAndGetPropertyAssignedAndUnique(
			final IEquipmentPropertyHolder equipment, final IMESChoiceElement choiceElementPurpose,
			final ValidationLevel validationLevel) {
		IMESEquipmentProperty<?> property = null;
		List<IValidationMessage> messageList = new ArrayList<IValidationMessage>();
		// Same as the class-based overload, but the lookup is by purpose, and messages name the
		// purpose's localized text instead of the technical type.
		List<IMESEquipmentProperty<?>> equipmentPropertyList =
				equipment.getPropertiesOfTechnicalPropertyTypeByPurpose(choiceElementPurpose);
		messageList.addAll(checkPropertyListNotEmpty(equipmentPropertyList, choiceElementPurpose,
				validationLevel));
		messageList.addAll(checkNoMultipleProperties(equipmentPropertyList, choiceElementPurpose,
				validationLevel));
		if (!equipmentPropertyList.isEmpty()) {
			property = equipmentPropertyList.get(0);
		}
		return new Pair<>(property, messageList);
	}

	/**
	 * Checks whether a certain property is assigned (list is not empty) and outputs corresponding
	 * validation messages with the given validation level if needed.
	 * @param properties The list of properties to check.
	 * @param technicalPropertyTypeClass the property type to check
	 * @param validationLevel the validation level for the messages
	 * @return the list of error messages - empty list if no errors
	 */
	private List<IValidationMessage> checkPropertyListNotEmpty(final List<IMESEquipmentProperty<?>> properties,
			final Class technicalPropertyTypeClass, final ValidationLevel validationLevel) {
		List<IValidationMessage> messageList = new ArrayList<IValidationMessage>();
		if (properties.isEmpty()) {
			// The type is resolved only on failure, because the message needs the technical type's
			// localized name as its argument.
			AbstractTechnicalEquipmentPropertyType propertyType =
					AbstractTechnicalEquipmentPropertyType.getTechnicalEquipmentPropertyTypeByClassName(
					technicalPropertyTypeClass.getName());
			messageList.add(createStandardValidationDetailMessage(validationLevel,
					EQUIPMENTTYPE_VALIDATION_PROPERTY_MISSING_MSGID,
					new String[] { propertyType.getTechnicalType().getLocalizedMessage() }));
		}
		return messageList;
	}
	
	/**
	 * Checks whether a certain property is assigned (list is not empty) and outputs corresponding
	 * validation messages with the given validation level if needed.
	 * @param properties The list of properties to check.
	 * @param ce the choice element of the purpose
	 * @param validationLevel the validation level for the messages
	 * @return the list of error messages - empty list if no errors
	 */
	private List<IValidationMessage> checkPropertyListNotEmpty(final List<IMESEquipmentProperty<?>> properties,
			final IMESChoiceElement ce, final ValidationLevel validationLevel) {
		List<IValidationMessage> messageList = new ArrayList<IValidationMessage>();
		if (properties.isEmpty()) {
			messageList.add(createStandardValidationDetailMessage(validationLevel,
					PURPOSE_VALIDATION_PROPERTY_MISSING_MSGID,
					new String[] { ce.getLocalizedMessage() }));
		}
		return messageList;
	}
	
	/**
	 * Checks that a certain property is not assigned more than once and outputs corresponding
	 * validation messages with the given validation level if needed.
	 * @param properties The list of properties to check.
	 * @param technicalPropertyTypeClass the property type to check
	 * @param validationLevel the validation level for the messages
	 * @return the list of error messages - empty list if no errors
	 */
	private List<IValidationMessage> checkNoMultipleProperties(final List<IMESEquipmentProperty<?>> properties,
			final Class technicalPropertyTypeClass, final ValidationLevel validationLevel) {
		List<IValidationMessage> messageList = new ArrayList<IValidationMessage>();
		// Only more than one match fails; exactly one passes without a message.
		if (properties.size() > 1) {
			AbstractTechnicalEquipmentPropertyType propertyType =
					AbstractTechnicalEquipmentPropertyType.getTechnicalEquipmentPropertyTypeByClassName(
					technicalPropertyTypeClass.getName());
			messageList.add(createStandardValidationDetailMessage(validationLevel,
					EQUIPMENTTYPE_VALIDATION_PROPERTY_NOT_UNIQUE_MSGID,
					new String[] { propertyType.getTechnicalType().getLocalizedMessage() }));
		}
		return messageList;
	}
	
	/**
	 * Checks that a certain property is not assigned more than once.
	 * Outputs corresponding validation messages with the given validation level if needed.
	 * @param properties The list of properties to check.
	 * @param ce the choice element of the purpose
	 * @param validationLevel the validation level for the messages
	 * @return the list of error messages - empty list if no errors
	 */
	private List<IValidationMessage> checkNoMultipleProperties(final List<IMESEquipmentProperty<?>> properties,
			final IMESChoiceElement ce, final ValidationLevel validationLevel) {
		List<IValidationMessage> messageList = new ArrayList<IValidationMessage>();
		if (properties.size() > 1) {
			messageList.add(createStandardValidationDetailMessage(validationLevel,
					PURPOSE_VALIDATION_PROPERTY_NOT_UNIQUE_MSGID,
					new String[] { ce.getLocalizedMessage() }));
		}
		return messageList;
	}
	
	/**
	 * Checks whether the work center configuration property has a work center assigned
	 * or belongs to a parent equipment class.
	 * @param workCenterConfigurationProperty the work center property
	 * @param capability the capability to check
	 * @param validationLevel the validation level to use for the messages
	 * @return the error messages for that failed check - empty list = check passed
	 */
	protected List<IValidationMessage> checkWorkCenterConfigurationProperty(
			final IMESWorkCenterAssignmentEquipmentProperty workCenterConfigurationProperty,
			final CapabilityValidationEnum capability, final ValidationLevel validationLevel) {
		List<IValidationMessage> messageList = new ArrayList<IValidationMessage>();
		Set<?> workCenters =
				workCenterConfigurationProperty.getWorkCenters();
		// A null set, an empty set, or a set whose first element is null all count as "no work
		// center". Only the first element is inspected.
		if (workCenters == null || workCenters.isEmpty()	|| workCenters.iterator().next() == null) {
			// A property that belongs to a parent equipment class is exempt from the
			// missing-work-center message.
			if (workCenterConfigurationProperty.getParentEquipmentClass() == null) {
				messageList.add(createStandardValidationDetailMessage(validationLevel,
					EQUIPMENTTYPE_VALIDATION_WORKCENTER_MISSING_MSGID,
					new String[] { workCenterConfigurationProperty.getIdentifier() }));
			}
		}
		return messageList;
	}
	
	/**
	 * Checks whether the states and triggers are present in the graph.
	 * @param equipment the equipment (type or instance)
	 * @param graphUsageSemantics the semantics of the graph to check
	 * @param requiredTriggers the triggers, which are required for that capability
	 * @param requiredStates the states, which are required for that capability
	 * @return the status graph validation result
	 */
	protected StatusGraphValidationResult checkTriggersAndStatesInGraph(final IEquipmentClassEntityCommons equipment,
			final IMESChoiceElement graphUsageSemantics, final Set<String> requiredTriggers, final Set<String> requiredStates) {
		return EquipmentValidationSupport.checkGraphConsistencyForEntity(equipment,
				graphUsageSemantics,
				requiredTriggers, requiredStates);
	}
	
	/**
	 * Handy convenience creation of validation messages.
	 * @param validationLevel the severity of the messages
	 * @param msgId the message id
	 * @param args the related message arguments
	 * @return the created message for validation
	 */
	public static StandardValidationMessage createStandardValidationMessage(final ValidationLevel validationLevel,
			final String msgId, final String[] args) {
		StandardValidationMessage message = new StandardValidationMessage(validationLevel);
		message.setMessageID(msgId, args);
		// Indentation 1 places the message as a detail under a main message, which uses
		// INDENTATIONLEVEL_MAINMESSAGE (0). No message pack is set here.
		message.setIndentationLevel(1);
		return message;
	}

	/**
	 * Handy convenience creation of validation messages.
	 * Works the same way as
	 * {@link #createStandardValidationMessage(ValidationLevel, String, String[])}, but the messagePackName
	 * is set to use the equipment messagePack.
	 * 
	 * @param validationLevel the severity of the messages
	 * @param msgId the message id
	 * @param args the related message arguments
	 * @return the created message for validation
	 */
	public static StandardValidationMessage createStandardValidationDetailMessage(final ValidationLevel validationLevel,
			final String msgId, final String... args) {
		StandardValidationMessage message = createStandardValidationMessage(validationLevel, msgId, args);
		// Setting the pack is the only difference from createStandardValidationMessage, so detail
		// IDs resolve in the equipment message pack.
		message.setMessagePackName(MESSAGE_CAT);
		return message;
	}

	/**
	 * Handy convenience creation of validation message objects taking care of common features of main messages and details.
	 * 
	 * @param validationLevel the severity of the message
	 * @param msgId id of the messagePack entry
	 * @param args arguments for message formatting
	 * @return the created main message
	 */
	public static StandardValidationMessage createMainValidationMessage(final ValidationLevel validationLevel,
			final String msgId, final String[] args) {
		// Unlike the detail helpers, this uses indentation 0 and sets no message pack.
		StandardValidationMessage message = new StandardValidationMessage(validationLevel);
		message.setMessageID(msgId, args);
		message.setIndentationLevel(INDENTATIONLEVEL_MAINMESSAGE);
		return message;
	}

	/**
	 * Convert given error message to valid HTML.
	 * 
	 * @param errorMsg the error message with line breaks
	 * @return the escaped message as HTML list
	 */
	public static String convertToHTML(final String errorMsg) {
		// Escape first so that the message text cannot create markup; only the tags added below
		// are live. replaceFirst treats the line break as a regular expression. Example:
		// [break]A<B[break]C becomes "<ul><li>A&lt;B<li>C</ul>".
		String msg = StringEscapeUtils.escapeHtml4(errorMsg).
				// replace first line break with <ul> and others with <li>
				replaceFirst(StringConstants.LINE_BREAK, "<ul><li>").
				replace(StringConstants.LINE_BREAK, "<li>");
		// The closing tag is appended unconditionally.
		msg += "</ul>";
		return msg;
	}
}
