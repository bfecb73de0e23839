package com.talvaria.mes.services.s88equipment.impl.capabilityvalidation;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage.ValidationLevel;
import com.talvaria.mes.commons.base.ifc.validation.StandardValidationMessage;
import com.talvaria.mes.services.s88equipment.ifc.AbstractTechnicalEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentClassEntityCommons;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyHolder;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;
import com.talvaria.mes.services.s88equipment.ifc.IS88TemplateEntity;
import com.talvaria.mes.services.s88equipment.ifc.capabilityvalidation.IEquipmentCapabilitiesValidator;
import com.talvaria.mes.services.s88equipment.ifc.capabilityvalidation.IEquipmentCapabilityValidator;
import com.talvaria.mes.services.s88equipment.ifc.technical.CapabilityValidationEquipmentPropertyType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;

/**
 * Orchestrator class for validating all capabilities in an equipment.
 */
public class EquipmentCapabilitiesValidator
	implements IEquipmentCapabilitiesValidator {

	private static final Class<CapabilityValidationEquipmentPropertyType> CAPABILITY_VALIDATION_PROPERTY_TYPE =
			CapabilityValidationEquipmentPropertyType.class;

	/** {@inheritDoc} */
	@Override
	public List<IValidationMessage> validate(final IEquipmentClassEntityCommons equipment,
			final ValidationLevel maxValidationLevel) {
		List<IValidationMessage> messageList = new ArrayList<IValidationMessage>();
		List<IMESEquipmentProperty<?>> capabilityValidationProperties =
				getUniqueCapabilityValidationProperties(equipment);
		CapabilityValidationEquipmentPropertyType propertyType =
				(CapabilityValidationEquipmentPropertyType) AbstractTechnicalEquipmentPropertyType.getInstance(CAPABILITY_VALIDATION_PROPERTY_TYPE);
		for (IMESEquipmentProperty<?> property : capabilityValidationProperties) {
			IMESEquipmentPropertyType equipmentPropertyType = property.getEquipmentPropertyType();
			IEquipmentCapabilityValidator capabilityValidator =
					propertyType.getEquipmentCapabilityValidator(equipmentPropertyType);
			List<IValidationMessage> capabilityValidationMessages =
					capabilityValidator.validate(equipment);
			
			if (!capabilityValidationMessages.isEmpty()) {
				// Clamping must happen before grouping, because grouping keys on the level. Capped
				// messages join the maxValidationLevel group.
				reduceErrorLevel(capabilityValidationMessages, maxValidationLevel);
				messageList.addAll(groupValidationMessages(capabilityValidationMessages,
						equipmentPropertyType.getCapability().getLocalizedMessage(),
						equipment));
			}
		}
		return messageList;
	}
	
	/**
	 * Makes sure, that no message has a higher validation level than allowed.
	 * @param validationMessages the validation messages to adjust
	 * @param maxValidationLevel the maximum allowed level of messages
	 */
	protected void reduceErrorLevel(List<IValidationMessage> validationMessages, final ValidationLevel maxValidationLevel) {
		ListIterator<IValidationMessage> listIterator = validationMessages.listIterator();
		while (listIterator.hasNext()) {
			IValidationMessage msg = listIterator.next();
			// Messages at or below the cap are left untouched. More severe ones are replaced in
			// place by a copy with the capped level, keeping ID, arguments, indentation and pack.
			// The caller's list must be modifiable.
			if (msg.getValidationLevel().isMoreSevereThan(maxValidationLevel)) {
				StandardValidationMessage newMsg = new StandardValidationMessage(maxValidationLevel);
				newMsg.setMessageID(msg.getMessageID(), msg.getMessageArguments());
				newMsg.setIndentationLevel(msg.getIndentationLevel());
				newMsg.setMessagePackName(msg.getMessagePackName());
				listIterator.set(newMsg);
			}
		}
	}
	
	/**
	 * Groups capability validation messages for an entity to main message and details.
	 * @param capabilityValidationMessages the messages to group
	 * @param capabilityName the name to use for the main message of that capability
	 * @param equipment the equipment to use for the name in messages
	 * @return the grouped results
	 */
	protected List<IValidationMessage> groupValidationMessages(
			List<IValidationMessage> capabilityValidationMessages,
			final String capabilityName, final IEquipmentClassEntityCommons equipment) {
		List<IValidationMessage> messageList = new ArrayList<IValidationMessage>();
		// Sorting makes messages of equal level adjacent; the loop relies on this to emit one main
		// plus one detail message per level. This also reorders the caller's list.
		Collections.sort(capabilityValidationMessages, new ValidationMessageValidationLevelComparator());
		HashSet<ValidationLevel> levelsInGroup = new HashSet<ValidationLevel>();
		ListIterator<IValidationMessage> listIterator = capabilityValidationMessages.listIterator();
		StringBuilder errorStringbuilder = null;
		ValidationLevel relevantLevel = null;
		while (listIterator.hasNext()) {
			IValidationMessage msg = listIterator.next();
			// First message of a new level: flush the previous level's collected details, then
			// emit this level's main message.
			if (!levelsInGroup.contains(msg.getValidationLevel())) {
				if (errorStringbuilder != null && errorStringbuilder.length() > 0) {
					messageList.add(getDetailValidationMessageForCapability(equipment, relevantLevel,
							AbstractEquipmentCapabilityValidator.convertToHTML(errorStringbuilder.toString())));
				}
				messageList.add(getMainValidationMessageForCapability(equipment,
						msg.getValidationLevel(), capabilityName));
				levelsInGroup.add(msg.getValidationLevel());
				errorStringbuilder = new StringBuilder();
				relevantLevel = msg.getValidationLevel();
			}
			// Every detail is prefixed with a line break, so the text starts with one, which
			// convertToHTML turns into "<ul><li>". For example, two errors and one warning yield
			// main, detail (two items), main, detail (one item), in comparator order.
			errorStringbuilder.append(StringConstants.LINE_BREAK);
			errorStringbuilder.append(msg.getLocalizedMessage());
		}
		// Flushes the last group, which the loop never reaches.
		if (errorStringbuilder != null && errorStringbuilder.length() > 0) {
			messageList.add(getDetailValidationMessageForCapability(equipment, relevantLevel,
					AbstractEquipmentCapabilityValidator.convertToHTML(errorStringbuilder.toString())));
		}
		
		return messageList;
	}
	
	/**
	 * Creates the main message for a capability grouping.
	 * @param equipment the equipment to check
	 * @param validationLevel the validation level of the group
	 * @param capabilityName the name of the capability
	 * @return the created main message
	 */
	protected IValidationMessage getMainValidationMessageForCapability(
			IEquipmentClassEntityCommons equipment, ValidationLevel validationLevel,
			String capabilityName) {
		String objectType = equipment.getLocalizedObjectTypeTerm();
		// Only equipment entities and equipment classes are accepted; other kinds throw after the
		// type term is read.
		if (!(equipment instanceof IS88EquipmentEntityBase) &&
				!(equipment instanceof IMESS88EquipmentClass)) {
			throw new MESRuntimeException("IS88EquipmentEntityBase or IMESS88EquipmentClass expected");
		}
		return AbstractEquipmentCapabilityValidator.createMainValidationMessage(validationLevel,
				AbstractEquipmentCapabilityValidator.PROPERTIES_EQUIPMENT_NOT_CONSISTENT_MSGID,
				new String[] { capabilityName, objectType});
	}
	
	/**
	 * Creates the detail message for a capability grouping.
	 * @param equipment the equipment to check
	 * @param validationLevel the validation level of the group
	 * @param detailMessages the detail messages from the group as error string
	 * @return the created message
	 */
	protected IValidationMessage getDetailValidationMessageForCapability(IEquipmentClassEntityCommons equipment,
			ValidationLevel validationLevel, String detailMessages) {
		// Checked in this order, so an object matching several interfaces is reported by the first
		// match. These messages carry no message pack.
		if (equipment instanceof IMESS88Equipment) {
			IMESS88Equipment equipmentInstance = (IMESS88Equipment) equipment;
			return AbstractEquipmentCapabilityValidator.createStandardValidationMessage(validationLevel,
					AbstractEquipmentCapabilityValidator.PROPERTIES_MISMATCH_MSGID,
					new String[] { equipmentInstance.getIdentifier(), detailMessages});
		}
		if (equipment instanceof IS88TemplateEntity) {
			IS88TemplateEntity equipmentTemplate = (IS88TemplateEntity) equipment;
			return AbstractEquipmentCapabilityValidator.createStandardValidationMessage(validationLevel,
					AbstractEquipmentCapabilityValidator.PROPERTIES_MISMATCH_MSGID,
					new String[] { equipmentTemplate.getIdentifier(), detailMessages});
		}
		if (equipment instanceof IMESS88EquipmentClass) {
			IMESS88EquipmentClass equipmentClass = (IMESS88EquipmentClass) equipment;
			return AbstractEquipmentCapabilityValidator.createStandardValidationMessage(validationLevel,
					AbstractEquipmentCapabilityValidator.PROPERTIES_MISMATCH_MSGID,
					new String[] { equipmentClass.getIdentifier(), detailMessages});
		}
		throw new MESRuntimeException("IMESS88Equipment, IS88TemplateEntity or IMESS88EquipmentClass expected");
	}
	
	/**
	 * Finds all unique capability validation equipment properties and returns their list.
	 * @param equipment the equipment (type or instance) holding the properties
	 * @return the list of capability validation properties
	 */
	private List<IMESEquipmentProperty<?>> getUniqueCapabilityValidationProperties(final IEquipmentPropertyHolder equipment) {
		List<IMESEquipmentProperty<?>> resultList = new ArrayList<IMESEquipmentProperty<?>>();
		HashSet<String> availableCapabilities = new HashSet<>();
		List<IMESEquipmentProperty<?>> capabilityValidationPropertyList =
				equipment.getPropertiesOfTechnicalPropertyType(CAPABILITY_VALIDATION_PROPERTY_TYPE);
		for (IMESEquipmentProperty<?> prop :
			capabilityValidationPropertyList) {
			String capabilityMeaning =
					prop.getEquipmentPropertyType().getCapabilityAsMeaning();
			// Keyed by the capability meaning string; the first property met wins and later ones
			// with the same meaning are dropped.
			if (!availableCapabilities.contains(capabilityMeaning)) {
				resultList.add(prop);
				availableCapabilities.add(capabilityMeaning);
			}
		}
		return resultList;
	}
}
