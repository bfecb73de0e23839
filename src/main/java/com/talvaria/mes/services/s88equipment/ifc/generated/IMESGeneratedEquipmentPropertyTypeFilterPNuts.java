/*
 * Declares search criteria over equipment property type records, where every method, including
 * getFilteredObjects, returns a Response instead of a typed value. The criteria fall into three
 * families by parameter type. Long fields get equal, not-equal, greater-than-or-equal and
 * less-than tests. String fields get equal, not-equal, containing and starting-with tests. Object
 * references (state model, unit of measure, choice list, tag group definition) get only equal and
 * not-equal tests. No method declares a checked exception.
 */
package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceList;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroupDefinition;

public interface IMESGeneratedEquipmentPropertyTypeFilterPNuts extends IMESATObjectFilterPNuts 
{
	/**
	 * The automatic state model is matched only as an object, whereas the choice list can be
	 * matched either as an object or by its name.
	 */
	Response		forAutomaticFSMEqualTo(FlexibleStateModel value);

	Response		forAutomaticFSMNotEqualTo(FlexibleStateModel value);

	/**
	 * Only a Long is accepted for capability, although the property type interface can also set it
	 * from an IMESChoiceElement or a meaning string; the same holds for live date type, purpose,
	 * technical type and usage.
	 */
	Response		forCapabilityEqualTo(Long value);

	Response		forCapabilityGreaterThanOrEqualTo(Long value);

	/**
	 * No less-than-or-equal test is declared, so for these whole-number values an inclusive upper
	 * bound takes the next number: to keep values up to 5, pass 6.
	 */
	Response		forCapabilityLessThan(Long value);

	Response		forCapabilityNotEqualTo(Long value);

	Response		forChoiceListEqualTo(IMESChoiceList value);

	Response		forChoiceListNameContaining(String value);

	Response		forChoiceListNameEqualTo(String value);

	Response		forChoiceListNameNotEqualTo(String value);

	Response		forChoiceListNameStartingWith(String value);

	Response		forChoiceListNotEqualTo(IMESChoiceList value);

	Response		forClassNameContaining(String value);

	Response		forClassNameEqualTo(String value);

	Response		forClassNameNotEqualTo(String value);

	Response		forClassNameStartingWith(String value);

	Response		forDescriptionContaining(String value);

	Response		forDescriptionEqualTo(String value);

	Response		forDescriptionNotEqualTo(String value);

	Response		forDescriptionStartingWith(String value);

	Response		forEngineeringUnitEqualTo(UnitOfMeasure value);

	Response		forEngineeringUnitNotEqualTo(UnitOfMeasure value);

	Response		forFsmRelationshipNameContaining(String value);

	Response		forFsmRelationshipNameEqualTo(String value);

	Response		forFsmRelationshipNameNotEqualTo(String value);

	Response		forFsmRelationshipNameStartingWith(String value);

	Response		forIdentifierContaining(String value);

	Response		forIdentifierEqualTo(String value);

	Response		forIdentifierNotEqualTo(String value);

	Response		forIdentifierStartingWith(String value);

	Response		forLiveDateTypeEqualTo(Long value);

	Response		forLiveDateTypeGreaterThanOrEqualTo(Long value);

	Response		forLiveDateTypeLessThan(Long value);

	Response		forLiveDateTypeNotEqualTo(Long value);

	Response		forObjectIdentifierContaining(String value);

	Response		forObjectIdentifierEqualTo(String value);

	Response		forObjectIdentifierNotEqualTo(String value);

	Response		forObjectIdentifierStartingWith(String value);

	/**
	 * Object type is filtered by Long like the choice-backed fields, but it has no element or
	 * meaning form in the property type interface.
	 */
	Response		forObjectTypeEqualTo(Long value);

	Response		forObjectTypeGreaterThanOrEqualTo(Long value);

	Response		forObjectTypeLessThan(Long value);

	Response		forObjectTypeNotEqualTo(Long value);

	Response		forPurposeEqualTo(Long value);

	Response		forPurposeGreaterThanOrEqualTo(Long value);

	Response		forPurposeLessThan(Long value);

	Response		forPurposeNotEqualTo(Long value);

	Response		forShortDescriptionContaining(String value);

	Response		forShortDescriptionEqualTo(String value);

	Response		forShortDescriptionNotEqualTo(String value);

	Response		forShortDescriptionStartingWith(String value);

	Response		forStringValueContaining(String value);

	Response		forStringValueEqualTo(String value);

	Response		forStringValueNotEqualTo(String value);

	Response		forStringValueStartingWith(String value);

	Response		forTagGroupDefinitionEqualTo(IMESTagGroupDefinition value);

	Response		forTagGroupDefinitionNotEqualTo(IMESTagGroupDefinition value);

	Response		forTechnicalTypeEqualTo(Long value);

	Response		forTechnicalTypeGreaterThanOrEqualTo(Long value);

	Response		forTechnicalTypeLessThan(Long value);

	Response		forTechnicalTypeNotEqualTo(Long value);

	Response		forUsageEqualTo(Long value);

	Response		forUsageGreaterThanOrEqualTo(Long value);

	Response		forUsageLessThan(Long value);

	Response		forUsageNotEqualTo(Long value);

	Response		getFilteredObjects();

}
