package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.ArrayMap;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.commons.base.ifc.validation.StandardValidationMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Standard implementation for {@link IEquipmentPropertyTypePurposeValidator}.
 */
public class EquipmentPropertyTypePurposeValidator implements IEquipmentPropertyTypePurposeValidator {

	/**
	 * map the purpose name with the check requirements:<br>
	 * <ul>
	 * <li>the key is the purpose name (meaning text of {@link IMESChoiceElement})
	 * <li>the value is a 2-pair list of the required {@link IMESChoiceElement}s<br>
	 * <ul>
	 * <li>the first is the technical type (from <code>TechnicalEquipmentPropertyType</code>)<br>
	 * </li>
	 * <li> the second is the usage (from <code>EqmPropertyTypeUsage</code>)</li>
	 * </ul>
	 */
	private Map<String, Pair<IMESChoiceElement, IMESChoiceElement>> requirementsForPurpose;

	/**
	 * Message IDs in the ui_MasterDataEditor pack. The arguments are the property type identifier,
	 * the actual value, the purpose and the required value.
	 */
	static final String PURPOSE_PROPERTYTYPE_MISMATCH_ERROR_MSG = "Save_TechnicalPropertyType_PurposeTypeMismatch_ErrorMsg";

	static final String PURPOSE_USAGE_MISMATCH_ERROR_MSG = "Save_TechnicalPropertyType_PurposeUsageMismatch_ErrorMsg";

	/**
	 * Constructor
	 */
	public EquipmentPropertyTypePurposeValidator(){
		// One entry is registered per enum purpose. Registering the same meaning again fails, so
		// custom purposes need new meanings.
		requirementsForPurpose = new ArrayMap<>();
		//generate the default ones from the enum for default purpose values
		for (S88EquipmentPropertyTypePurpose purpose : S88EquipmentPropertyTypePurpose.values()){
			addValidPurposeConfiguration(
					purpose.getChoiceElement().getMeaning(),
					purpose.getEnumEqmPropertyTechnicalType(),
					purpose.getEnumEqmPropertyTypeUsage()
			);
		}
	}

	@Override
	public final void addValidPurposeConfiguration(String meaningPurpose,
			EnumEqmPropertyTechnicalType technicalPropertyType,
			IMESChoiceElement usage) {
		// Delegates so that enum values pass the same duplicate and choice-list checks as plain
		// elements.
		addValidPurposeConfiguration(
				meaningPurpose,
				technicalPropertyType.getChoiceElement(),
				usage
		);
	}

	@Override
	public final void addValidPurposeConfiguration(String meaningPurpose,
			IMESChoiceElement technicalPropertyType, IMESChoiceElement usage) {
		Objects.requireNonNull(meaningPurpose);
		// Duplicates are rejected, not overwritten, so an existing configuration, including a
		// default one, can never be replaced.
		if (requirementsForPurpose.containsKey(meaningPurpose))
			throw new MESRuntimeException(
					"Already have a configuration for purpose "+meaningPurpose
			);
		//check the choice lists of the values
		if (!technicalPropertyType.getChoiceList().getName().equals(
				"TechnicalEquipmentPropertyType"
		))throw new MESRuntimeException("technicalPropertyType must belong to ChoiceList TechnicalEquipmentPropertyType");
		if (!usage.getChoiceList().getName().equals(
				"EqmPropertyTypeUsage"
		))throw new MESRuntimeException("usage must belong to ChoiceList EqmPropertyTypeUsage");
		//register requirements
		requirementsForPurpose.put(meaningPurpose, new Pair<>(technicalPropertyType,usage));
	}


	@Override
	public List<IValidationMessage> validatePurpose(
			IMESEquipmentPropertyType equipmentPropertyType) {
		IMESChoiceElement purpose = equipmentPropertyType.getPurpose();
		// A property type without a purpose needs no checks and yields no messages.
		if (purpose == null)
			return Collections.emptyList();
		Pair<IMESChoiceElement, IMESChoiceElement> requirements
			= requirementsForPurpose.get(purpose.getMeaning());
		// An unregistered purpose is an error rather than a pass. Custom purposes must be
		// registered before validating.
		if (requirements == null)
			throw new MESRuntimeException("Unknown property type purpose: "+purpose.getMeaning());
		//verify the setting of type and usage
		return validateTechnicalPropertyTypeAndUsage(
				equipmentPropertyType,
				requirements.getFirst(),
				requirements.getSecond()
		);
	}

	/**
	 * Verify the given values match the settings technical property type of usage for the purpose of the property type
	 * @param equipmentPropertyType
	 * @param requiredTechnicalPropertyType
	 * @param requiredUsage
	 * @return empty is everything is correct (type, usage is correct)
	 */
	protected List<IValidationMessage> validateTechnicalPropertyTypeAndUsage(
			IMESEquipmentPropertyType equipmentPropertyType,
			IMESChoiceElement requiredTechnicalPropertyType,
			IMESChoiceElement requiredUsage
	){
		// Both checks always run, so one property type can yield up to two messages, type first,
		// then usage.
		List<IValidationMessage> validationMessages = new ArrayList<>();
		IMESChoiceElement purpose = equipmentPropertyType.getPurpose();
		IMESChoiceElement technicalType = equipmentPropertyType.getTechnicalType();
		if (!technicalType.equals(requiredTechnicalPropertyType))
			validationMessages.add(
					generatePurposeError(
							PURPOSE_PROPERTYTYPE_MISMATCH_ERROR_MSG,
							new String[]{
									equipmentPropertyType.getIdentifier(),
									technicalType.getLocalizedMessage(),
									purpose.getLocalizedMessage(),
									requiredTechnicalPropertyType.getLocalizedMessage()
							}
					)
			);
		IMESChoiceElement usage = equipmentPropertyType.getUsage();
		if (!usage.equals(requiredUsage))
			validationMessages.add(
					generatePurposeError(
							PURPOSE_USAGE_MISMATCH_ERROR_MSG,
							new String[]{
									equipmentPropertyType.getIdentifier(),
									usage.getLocalizedMessage(),
									purpose.getLocalizedMessage(),
									requiredUsage.getLocalizedMessage()
							}
					)
			);
		return validationMessages;
	}

	/**
	 * Helper to generate one instance of {@link IValidationMessage} for a problem with an {@link IMESEquipmentPropertyType} from
	 * given message id and optional parameters
	 * @param msgid
	 * @param args
	 * @return the validation message
	 */
	protected IValidationMessage generatePurposeError(String msgid, String[] args){
		StandardValidationMessage message = new StandardValidationMessage();
		// Both mismatch message IDs above are resolved in this pack.
		message.setMessagePackName("ui_MasterDataEditor");
		message.setMessageID(msgid, args);
		return message;
	}

	@Override
	public Pair<IMESChoiceElement, IMESChoiceElement> getConfigurationForPurpose(
			String meaningPurpose) {
		// Returns null for an unregistered meaning. Otherwise the first element is the technical
		// type and the second the usage.
		return requirementsForPurpose.get(meaningPurpose);
	}


	/**
	 * Get access to the configurable instance of this
	 * @return the singleton instance
	 */
	public static IEquipmentPropertyTypePurposeValidator getInstance() {
		// Resolved by interface through ObjectFactory, so registrations made on the returned
		// instance are seen by later calls, including validatePurposeOfPropertyType.
		return ObjectFactory.getInstance()
				.getSingletonInstance(IEquipmentPropertyTypePurposeValidator.class);
	}

	/**
	 * Convenience method to uniquely wrap the access to the instance of this implementation
	 * @param equipmentPropertyType the {@link IMESEquipmentPropertyType} to be checked
	 * @return {@link List} of {@link IValidationMessage}s for validation errors
	 */
	public static List<IValidationMessage> validatePurposeOfPropertyType(
			IMESEquipmentPropertyType equipmentPropertyType) {
		return getInstance().validatePurpose(equipmentPropertyType);
	}

}
