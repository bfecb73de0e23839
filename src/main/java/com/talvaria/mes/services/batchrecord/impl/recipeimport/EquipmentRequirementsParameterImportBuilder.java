/*
 * Builds an equipment-requirement recipe parameter from an imported B2MML batch equipment
 * requirement and converts it into a compact parameter. The equipment class and equipment entity
 * named in the requirement's constraints are resolved first; if neither resolves, the requirement
 * is dropped. Otherwise the property requirements are attached, choosing a property-type,
 * flexible-rule or conditional-rule requirement for each. Custom attributes are then stored in the
 * parameter's AT row. References that cannot be resolved are reported as warnings through the
 * message facilities inherited from the base builder, which also hold the message pool and entity
 * passed to the constructor.
 */
package com.talvaria.mes.services.batchrecord.impl.recipeimport;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.batchrecord.ifc.B2MMLConvertorHelper;
import com.talvaria.mes.services.batchrecord.impl.converter.LockFreezeB2MMLHelper;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentReqParameter;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactCheckMessagesPool;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactParameter;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactRecipeEntityTreeNode;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactS88RecipeService;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq;
import com.talvaria.mes.services.s88.ifc.recipeimport.checks.MessageData;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyReqType;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;

import java.math.BigDecimal;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.mesa.xml.b2MMLV0600.BatchEquipmentRequirementType;
import org.mesa.xml.b2MMLV0600.ConstraintType;
import org.mesa.xml.b2MMLV0600AllExtensions.EquipmentPropertyRequirementType;

public class EquipmentRequirementsParameterImportBuilder extends AbstractParameterImportBuilder {

	/**
	 * Appended only to the warning for an unknown equipment property type, telling the user that
	 * the single property requirement is skipped while the rest of the parameter is still
	 * imported.
	 */
	private static final String WARNING_MESSAGE_SUFFIX = ". The corresponding equipment requirement will not be added.";

	EquipmentRequirementsParameterImportBuilder(final ICompactCheckMessagesPool messagePool, final ICompactRecipeEntityTreeNode compactEntity) {
		super(messagePool, compactEntity);
	}

	/**
	 * Steps run in a fixed order: plain attributes, then constraint resolution, then property
	 * requirements, then AT row custom attributes, and only then compact conversion, which needs
	 * the fully populated parameter. The pair is TRUE with null when no class or entity resolved,
	 * FALSE with null when custom attribute storage fails or compact creation yields null, and
	 * TRUE with the compact parameter otherwise.
	 */
	protected Pair<Boolean, ICompactParameter> getParameter(final BatchEquipmentRequirementType eqmReq) {
		final IS88RecipeService service = ServiceFactory.getService(IS88RecipeService.class);
		final ICompactS88RecipeService compactService = ServiceFactory.getService(ICompactS88RecipeService.class);
		final IMESEquipmentReqParameter parameter = service.createEquipmentRequirementParameter();
		setParameterAttributes(eqmReq, parameter);
		// Constraints are resolved before property requirements, so property types are never
		// looked up or warned about for a requirement that is dropped here.
		if (!evalConstraintsToEqmReqParam(eqmReq, parameter, eqmReq.getConstraintList())) {
			return new Pair<>(Boolean.TRUE, null);
		}
		addEquipmentPropertyRequirements(parameter, eqmReq.getConstraintList());
		final ATRow atRow = parameter.getATRow();
		if (!storeCustomerSpecificBatchValuesInATRowMatchingColumnsByTag(eqmReq.getCustomAttributesList(), atRow)) {
			return new Pair<>(Boolean.FALSE, null);
		}
		final ICompactParameter compactParameter = compactService.createCompactParameter(parameter);
		addMissingReferenesMessages(compactParameter);
		if (compactParameter == null) {
			return new Pair<>(Boolean.FALSE, null);
		}
		return new Pair<>(Boolean.TRUE, compactParameter);
	}

	/**
	 * Each attribute is copied only when the XML element is present, so absent ones keep whatever
	 * the newly created parameter already holds.
	 */
	private void setParameterAttributes(final BatchEquipmentRequirementType eqmReq, final IMESEquipmentReqParameter eqmReqParameter) {
		if (eqmReq.isSetLocked()) {
			eqmReqParameter.setLocked(eqmReq.getLocked());
		}
		if (eqmReq.isSetLockFrozenLevel()) {
			// Level and depth are handed to the helper together, and it writes them back through
			// the parameter's combined setter.
			LockFreezeB2MMLHelper.setLockFreezeLevelAndDepthInLockableObject(eqmReq.getLockFrozenLevel(), eqmReq.getLockFrozenDepth(),
					eqmReqParameter::setLevelAndDepthOfLockFreeze);
		}
		if (eqmReq.isSetUsageName()) {
			eqmReqParameter.setUsageName(eqmReq.getUsageName());
		}
		if (eqmReq.isSetBOEPosition()) {
			eqmReqParameter.setBOEPosition(eqmReq.getBOEPosition());
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void addEquipmentPropertyRequirements(final IMESEquipmentReqParameter eqmReqParameter, final List<ConstraintType> constraints) {
		for (final ConstraintType constraint : constraints) {
			// The double cast through the raw List views the elements as the extension type; an
			// element of another type would raise a ClassCastException when the loop reaches it.
			for (final EquipmentPropertyRequirementType propReq : (List<EquipmentPropertyRequirementType>) (List) constraint.getPropertyRequirementsList()) {
				String meaning = null;
				if (propReq.getType() != null) {
					meaning = propReq.getType().getMeaning();
				}
				// A missing type or a null or empty meaning falls back to the overload that
				// decides by the presence of a PropertyTypeIdentifier.
				if (StringUtils.isEmpty(meaning)) {
					addEquipmentPropertyRequirement(eqmReqParameter, constraint, propReq);
				} else {
					addEquipmentPropertyRequirement(eqmReqParameter, constraint, propReq, meaning);
				}
			}
		}
	}

	private void addEquipmentPropertyRequirement(final IMESEquipmentReqParameter eqmReqParameter, final ConstraintType constraint, final EquipmentPropertyRequirementType b2mmlPropReq) {
		// no type specified -> try using PropertyTypeIdentifier
		if (b2mmlPropReq.getPropertyTypeIdentifier() != null) {
			addPropertyTypeRequirement(eqmReqParameter, constraint, b2mmlPropReq);
			// no PropertyTypeIdentifier specified -> FlexibleRuleRequirement is
			// assumed
		} else {
			addFlexibleRuleRequirement(eqmReqParameter, b2mmlPropReq);
		}
	}

	/**
	 * Dispatches on the type meaning: the flexible-rule and conditional-rule meanings pick their
	 * rule builders, and any other meaning, including an unrecognised one, is treated as a
	 * property-type requirement.
	 */
	private boolean addEquipmentPropertyRequirement(final IMESEquipmentReqParameter eqmReqParameter, final ConstraintType constraint, final EquipmentPropertyRequirementType b2mmlPropReq,
			final String typeAsMeaning) {
		if (EnumEqmPropertyReqType.FLEXIBLE_RULE.getMeaning().equals(typeAsMeaning)) {
			addFlexibleRuleRequirement(eqmReqParameter, b2mmlPropReq);
		} else if (EnumEqmPropertyReqType.CONDITIONAL_RULE.getMeaning().equals(typeAsMeaning)) {
			addConditionalRuleRequirement(eqmReqParameter, b2mmlPropReq);
		} else {
			addPropertyTypeRequirement(eqmReqParameter, constraint, b2mmlPropReq);
		}
		return true;
	}

	/**
	 * The property type is looked up by identifier; when none exists, two messages are recorded (a
	 * missing-reference warning tied to the constraint and a keyed message entry) and nothing is
	 * added to the parameter.
	 */
	private void addPropertyTypeRequirement(final IMESEquipmentReqParameter eqmReqParameter, final ConstraintType constraint, final EquipmentPropertyRequirementType propReq) {
		final IS88EquipmentService service = ServiceFactory.getService(IS88EquipmentService.class);
		final String propertyTypeIdentifier = propReq.getPropertyTypeIdentifier();
		final IMESEquipmentPropertyType type = service.loadEquipmentPropertyTypeByIdentifier(propertyTypeIdentifier);
		if (type == null) {
			addMissingReferenceWarning("The equipment property type", propertyTypeIdentifier, WARNING_MESSAGE_SUFFIX, constraint);
			addMessageData(new MessageData(null, getMessagePack(), "expectedParameterEqmPropertyTypeDoesNotExist_WarningMsg", propertyTypeIdentifier, null));
		} else {
			// addPropertyRequirement creates the requirement for the resolved type, and the XML
			// values are then copied onto it.
			fillPropertyTypeRequirementProperties(propReq, eqmReqParameter.addPropertyRequirement(type));
		}
	}

	/**
	 * Only elements present in the XML are copied; the string value and description pass through
	 * decodeNewLines, while the object and range fields are copied unchanged.
	 */
	private void fillPropertyTypeRequirementProperties(final EquipmentPropertyRequirementType propReq, final IMESEquipmentPropertyReq propertyRequirement) {
		if (propReq.isSetBooleanValue1()) {
			propertyRequirement.setBooleanValue(propReq.getBooleanValue1());
		}
		fillPropertyTypeRequirementNumericProperties(propReq, propertyRequirement);
		if (propReq.isSetObjectIdentifier()) {
			propertyRequirement.setObjectIdentifier(propReq.getObjectIdentifier());
		}
		if (propReq.isSetObjectKeyValue()) {
			propertyRequirement.setObjectKeyValue(propReq.getObjectKeyValue());
		}
		if (propReq.isSetObjectType()) {
			propertyRequirement.setObjectType(propReq.getObjectType());
		}
		if (propReq.isSetRangeValidation()) {
			propertyRequirement.setRangeValidation(propReq.getRangeValidation());
		}
		if (propReq.isSetStringValue1()) {
			propertyRequirement.setStringValue(B2MMLConvertorHelper.decodeNewLines(propReq.getStringValue1()));
		}
		if (propReq.isSetStringValueRange()) {
			propertyRequirement.setStringValueRange(propReq.getStringValueRange());
		}
		if (propReq.isSetDescription()) {
			propertyRequirement.setDescription(B2MMLConvertorHelper.decodeNewLines(propReq.getDescription()));
		}
		if (propReq.isSetPropertyReqIdentifier()) {
			propertyRequirement.setIdentifier(propReq.getPropertyReqIdentifier());
		}
	}

	/**
	 * Minimum, maximum and single values are each copied independently, so a requirement may carry
	 * only a minimum; date/time, decimal and measured values are parsed from strings, while long
	 * values are copied directly.
	 */
	private void fillPropertyTypeRequirementNumericProperties(final EquipmentPropertyRequirementType propReq, final IMESEquipmentPropertyReq propertyRequirement) {
		if (propReq.isSetDateTimeValue()) {
			propertyRequirement.setDateTimeValue(stringToTime(propReq.getDateTimeValue()));
		}
		if (propReq.isSetDateTimeValueMin()) {
			propertyRequirement.setDateTimeValueMin(stringToTime(propReq.getDateTimeValueMin()));
		}
		if (propReq.isSetDateTimeValueMax()) {
			propertyRequirement.setDateTimeValueMax(stringToTime(propReq.getDateTimeValueMax()));
		}
		if (propReq.isSetDecimalValue()) {
			propertyRequirement.setDecimalValue(stringToDecimal(propReq.getDecimalValue()));
		}
		if (propReq.isSetDecimalValueMin()) {
			propertyRequirement.setDecimalValueMin(stringToDecimal(propReq.getDecimalValueMin()));
		}
		if (propReq.isSetDecimalValueMax()) {
			propertyRequirement.setDecimalValueMax(stringToDecimal(propReq.getDecimalValueMax()));
		}
		if (propReq.isSetLongValue1()) {
			propertyRequirement.setLongValue(propReq.getLongValue1());
		}
		if (propReq.isSetLongValueMin()) {
			propertyRequirement.setLongValueMin(propReq.getLongValueMin());
		}
		if (propReq.isSetLongValueMax()) {
			propertyRequirement.setLongValueMax(propReq.getLongValueMax());
		}
		if (propReq.isSetMeasuredValueValue()) {
			propertyRequirement.setMeasuredValue(stringToMeasuredValue(propReq.getMeasuredValueValue()));
		}
		if (propReq.isSetMeasuredValueValueMin()) {
			propertyRequirement.setMeasuredValueMin(stringToMeasuredValue(propReq.getMeasuredValueValueMin()));
		}
		if (propReq.isSetMeasuredValueValueMax()) {
			propertyRequirement.setMeasuredValueMax(stringToMeasuredValue(propReq.getMeasuredValueValueMax()));
		}
	}

	/**
	 * The cast relies on stringToObject returning a Time for this code; any other result type
	 * would raise a ClassCastException.
	 */
	private Time stringToTime(final String dateTimeString) {
		// 6 is the date/time data type code of MesClassUtility
		return (Time) MesClassUtility.stringToObject(dateTimeString, (short) 6);
	}

	private BigDecimal stringToDecimal(final String decimalString) {
		// 5 is the decimal data type code of MesClassUtility
		return (BigDecimal) MesClassUtility.stringToObject(decimalString, (short) 5);
	}

	/**
	 * Flexible rules are created from the requirement identifier alone, so no property type lookup
	 * and no missing-reference warning can occur here.
	 */
	private void addFlexibleRuleRequirement(final IMESEquipmentReqParameter eqmReqParameter, final EquipmentPropertyRequirementType propReq) {
		setCommonAttributesOfRuleBasedPropertyRequirements(propReq, eqmReqParameter.addFlexiblePropertyRequirement(propReq.getPropertyReqIdentifier()));
	}

	/**
	 * Like the flexible rule, the conditional rule is keyed only by the requirement identifier and
	 * then receives the shared rule attributes.
	 */
	private void addConditionalRuleRequirement(final IMESEquipmentReqParameter eqmReqParameter, final EquipmentPropertyRequirementType b2mmlPropReq) {
		setCommonAttributesOfRuleBasedPropertyRequirements(b2mmlPropReq, eqmReqParameter.addConditionalRulePropertyRequirement(b2mmlPropReq.getPropertyReqIdentifier()));
	}

	/**
	 * Shared by both rule kinds: description and UI expression are newline-decoded, while
	 * referenced outputs and the resolved-reference flag are copied as given, each only when
	 * present.
	 */
	private void setCommonAttributesOfRuleBasedPropertyRequirements(final EquipmentPropertyRequirementType b2mmlPropReq, final IMESEquipmentPropertyReq propertyRequirement) {
		if (b2mmlPropReq.isSetDescription()) {
			propertyRequirement.setDescription(B2MMLConvertorHelper.decodeNewLines(b2mmlPropReq.getDescription()));
		}
		if (b2mmlPropReq.isSetReferencedOutputs()) {
			propertyRequirement.setReferencedOutputs(b2mmlPropReq.getReferencedOutputs());
		}
		if (b2mmlPropReq.isSetUiExpression()) {
			propertyRequirement.setUiExpression(B2MMLConvertorHelper.decodeNewLines(b2mmlPropReq.getUiExpression()));
		}
		if (b2mmlPropReq.isSetHasResolvedReference()) {
			propertyRequirement.setHasResolvedReference(b2mmlPropReq.getHasResolvedReference());
		}
	}

	/**
	 * Every constraint is examined even after a match, and each resolved class or entity
	 * overwrites the previous one, so the last resolvable value wins. For example, with an unknown
	 * class in the first constraint and a known entity in the second, a warning is raised for the
	 * class, the entity is set and true is returned. An empty list returns false.
	 */
	private boolean evalConstraintsToEqmReqParam(final BatchEquipmentRequirementType eqmReq, final IMESEquipmentReqParameter eqmReqParameter, final List<ConstraintType> constraints) {
		final IS88EquipmentService service = ServiceFactory.getService(IS88EquipmentService.class);
		boolean found = false;
		for (final ConstraintType type : constraints) {
			if (type.isSetS88EquipmentClass()) {
				final String s88EquipmentClass = type.getS88EquipmentClass();
				IMESS88EquipmentClass equipmentClass = service.loadEquipmentClassByIdentifier(s88EquipmentClass);
				if (equipmentClass == null) {
					// A missing class is reported but does not stop the loop, so a later
					// constraint can still make the requirement usable.
					handleMissingReference(s88EquipmentClass, "The equipment class", "equipment requirement", eqmReq, "expectedParameterEqmClassDoesNotExist_WarningMsg");
				} else {
					found = true;
					eqmReqParameter.setS88EquipmentClass(equipmentClass);
				}
			}
			if (type.isSetS88Equipment()) {
				final String s88Equipment = type.getS88Equipment();
				final IMESS88Equipment equipment = service.loadEquipmentByIdentifier(s88Equipment);
				if (equipment == null) {
					// The equipment entity is checked independently of the class in the same
					// constraint, so one constraint can set both, or set one and warn about the
					// other.
					handleMissingReference(s88Equipment, "The equipment entity", "equipment requirement", eqmReq, "expectedParameterEqmEntityDoesNotExist_WarningMsg");
				} else {
					found = true;
					eqmReqParameter.setS88Equipment(equipment);
				}
			}
		}
		return found;
	}

}
