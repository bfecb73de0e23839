/*
 * Builds a query over X_EquipmentPropertyType rows by chaining criteria, after which
 * getFilteredObjects returns the matching property types. Text columns offer contains, equals,
 * not-equals and starts-with; numeric columns offer equals, greater-or-equal, less-than and
 * not-equals; object references offer only equals and not-equals. Every criterion can throw the
 * checked DatasweepException, so one surrounding handler can cover a whole chain.
 */
package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceList;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroupDefinition;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyTypeFilter;

import java.util.List;

/**
 * Typed filter over X_EquipmentPropertyType rows. Each criterion returns the filter so calls can be chained.
 */
public interface IMESGeneratedEquipmentPropertyTypeFilter extends IMESATObjectFilter {

	/**
	 * Declares no checked exception, unlike the criteria methods.
	 */
	public List<IMESEquipmentPropertyType> getFilteredObjects();

	/**
	 * Reference criteria compare the whole FSM object, and only equality and inequality exist.
	 */
	public IMESEquipmentPropertyTypeFilter forAutomaticFSMEqualTo(FlexibleStateModel value) throws DatasweepException;
	public IMESEquipmentPropertyTypeFilter forAutomaticFSMNotEqualTo(FlexibleStateModel value) throws DatasweepException;

	/**
	 * Choice columns take a Long, so callers pass a numeric value rather than the choice element.
	 */
	public IMESEquipmentPropertyTypeFilter forCapabilityEqualTo(Long value) throws DatasweepException;
	/**
	 * The only bounds are an inclusive lower and an exclusive upper one: GreaterThanOrEqualTo(10)
	 * admits 10, and LessThan(20) admits 19 but not 20.
	 */
	public IMESEquipmentPropertyTypeFilter forCapabilityGreaterThanOrEqualTo(Long value) throws DatasweepException;
	public IMESEquipmentPropertyTypeFilter forCapabilityLessThan(Long value) throws DatasweepException;
	/**
	 * NotEqualTo excludes a single value; no in-list criterion exists.
	 */
	public IMESEquipmentPropertyTypeFilter forCapabilityNotEqualTo(Long value) throws DatasweepException;

	/**
	 * Filters on the choice list reference; the name column has separate text criteria below.
	 */
	public IMESEquipmentPropertyTypeFilter forChoiceListEqualTo(IMESChoiceList value) throws DatasweepException;
	public IMESEquipmentPropertyTypeFilter forChoiceListNotEqualTo(IMESChoiceList value) throws DatasweepException;

	/**
	 * Text criteria come in four forms, Containing, EqualTo, NotEqualTo and StartingWith, and
	 * there is no ends-with.
	 */
	public IMESEquipmentPropertyTypeFilter forChoiceListNameContaining(String value) throws DatasweepException;
	public IMESEquipmentPropertyTypeFilter forChoiceListNameEqualTo(String value) throws DatasweepException;
	/**
	 * For a name, NotEqualTo drops exact matches only, while Containing and StartingWith match
	 * parts of it.
	 */
	public IMESEquipmentPropertyTypeFilter forChoiceListNameNotEqualTo(String value) throws DatasweepException;
	public IMESEquipmentPropertyTypeFilter forChoiceListNameStartingWith(String value) throws DatasweepException;

	public IMESEquipmentPropertyTypeFilter forClassNameContaining(String value) throws DatasweepException;
	/**
	 * Class name offers the same four text forms as the other string columns.
	 */
	public IMESEquipmentPropertyTypeFilter forClassNameEqualTo(String value) throws DatasweepException;
	public IMESEquipmentPropertyTypeFilter forClassNameNotEqualTo(String value) throws DatasweepException;
	public IMESEquipmentPropertyTypeFilter forClassNameStartingWith(String value) throws DatasweepException;

	/**
	 * Containing matches text anywhere in the description, e.g. Containing("pump") matches "Main
	 * pump", which StartingWith("pump") would not.
	 */
	public IMESEquipmentPropertyTypeFilter forDescriptionContaining(String value) throws DatasweepException;
	public IMESEquipmentPropertyTypeFilter forDescriptionEqualTo(String value) throws DatasweepException;
	public IMESEquipmentPropertyTypeFilter forDescriptionNotEqualTo(String value) throws DatasweepException;
	public IMESEquipmentPropertyTypeFilter forDescriptionStartingWith(String value) throws DatasweepException;

	/**
	 * Engineering unit compares by UnitOfMeasure object, with equality and inequality only.
	 */
	public IMESEquipmentPropertyTypeFilter forEngineeringUnitEqualTo(UnitOfMeasure value) throws DatasweepException;
	public IMESEquipmentPropertyTypeFilter forEngineeringUnitNotEqualTo(UnitOfMeasure value) throws DatasweepException;

	public IMESEquipmentPropertyTypeFilter forFsmRelationshipNameContaining(String value) throws DatasweepException;
	public IMESEquipmentPropertyTypeFilter forFsmRelationshipNameEqualTo(String value) throws DatasweepException;
	public IMESEquipmentPropertyTypeFilter forFsmRelationshipNameNotEqualTo(String value) throws DatasweepException;
	/**
	 * The FSM relationship name has text criteria, while the FSM itself has the reference criteria
	 * above.
	 */
	public IMESEquipmentPropertyTypeFilter forFsmRelationshipNameStartingWith(String value) throws DatasweepException;

	/**
	 * Identifier text criteria, e.g. StartingWith("TEMP") for identifiers that begin with TEMP.
	 */
	public IMESEquipmentPropertyTypeFilter forIdentifierContaining(String value) throws DatasweepException;
	public IMESEquipmentPropertyTypeFilter forIdentifierEqualTo(String value) throws DatasweepException;
	public IMESEquipmentPropertyTypeFilter forIdentifierNotEqualTo(String value) throws DatasweepException;
	public IMESEquipmentPropertyTypeFilter forIdentifierStartingWith(String value) throws DatasweepException;

	/**
	 * Live date type follows the numeric choice pattern with Long values.
	 */
	public IMESEquipmentPropertyTypeFilter forLiveDateTypeEqualTo(Long value) throws DatasweepException;
	public IMESEquipmentPropertyTypeFilter forLiveDateTypeGreaterThanOrEqualTo(Long value) throws DatasweepException;
	public IMESEquipmentPropertyTypeFilter forLiveDateTypeLessThan(Long value) throws DatasweepException;
	public IMESEquipmentPropertyTypeFilter forLiveDateTypeNotEqualTo(Long value) throws DatasweepException;

	/**
	 * Object identifier is a text column separate from identifier, with its own four criteria.
	 */
	public IMESEquipmentPropertyTypeFilter forObjectIdentifierContaining(String value) throws DatasweepException;
	public IMESEquipmentPropertyTypeFilter forObjectIdentifierEqualTo(String value) throws DatasweepException;
	public IMESEquipmentPropertyTypeFilter forObjectIdentifierNotEqualTo(String value) throws DatasweepException;
	public IMESEquipmentPropertyTypeFilter forObjectIdentifierStartingWith(String value) throws DatasweepException;

	/**
	 * Object type is a plain Long column but gets the same four numeric criteria as the choice
	 * columns.
	 */
	public IMESEquipmentPropertyTypeFilter forObjectTypeEqualTo(Long value) throws DatasweepException;
	public IMESEquipmentPropertyTypeFilter forObjectTypeGreaterThanOrEqualTo(Long value) throws DatasweepException;
	public IMESEquipmentPropertyTypeFilter forObjectTypeLessThan(Long value) throws DatasweepException;
	public IMESEquipmentPropertyTypeFilter forObjectTypeNotEqualTo(Long value) throws DatasweepException;

	/**
	 * Purpose uses the numeric criteria, where NotEqualTo excludes one value, e.g. NotEqualTo(3)
	 * keeps rows with purpose 1 or 5.
	 */
	public IMESEquipmentPropertyTypeFilter forPurposeEqualTo(Long value) throws DatasweepException;
	public IMESEquipmentPropertyTypeFilter forPurposeGreaterThanOrEqualTo(Long value) throws DatasweepException;
	public IMESEquipmentPropertyTypeFilter forPurposeLessThan(Long value) throws DatasweepException;
	public IMESEquipmentPropertyTypeFilter forPurposeNotEqualTo(Long value) throws DatasweepException;

	/**
	 * Short description and description are filtered independently.
	 */
	public IMESEquipmentPropertyTypeFilter forShortDescriptionContaining(String value) throws DatasweepException;
	public IMESEquipmentPropertyTypeFilter forShortDescriptionEqualTo(String value) throws DatasweepException;
	public IMESEquipmentPropertyTypeFilter forShortDescriptionNotEqualTo(String value) throws DatasweepException;
	public IMESEquipmentPropertyTypeFilter forShortDescriptionStartingWith(String value) throws DatasweepException;

	/**
	 * String value text criteria work like those of the other text columns.
	 */
	public IMESEquipmentPropertyTypeFilter forStringValueContaining(String value) throws DatasweepException;
	public IMESEquipmentPropertyTypeFilter forStringValueEqualTo(String value) throws DatasweepException;
	public IMESEquipmentPropertyTypeFilter forStringValueNotEqualTo(String value) throws DatasweepException;
	public IMESEquipmentPropertyTypeFilter forStringValueStartingWith(String value) throws DatasweepException;

	/**
	 * Tag group definitions are compared as objects, with equality and inequality only.
	 */
	public IMESEquipmentPropertyTypeFilter forTagGroupDefinitionEqualTo(IMESTagGroupDefinition value) throws DatasweepException;
	public IMESEquipmentPropertyTypeFilter forTagGroupDefinitionNotEqualTo(IMESTagGroupDefinition value) throws DatasweepException;

	/**
	 * Technical type, like usage below, takes the numeric choice criteria.
	 */
	public IMESEquipmentPropertyTypeFilter forTechnicalTypeEqualTo(Long value) throws DatasweepException;
	public IMESEquipmentPropertyTypeFilter forTechnicalTypeGreaterThanOrEqualTo(Long value) throws DatasweepException;
	public IMESEquipmentPropertyTypeFilter forTechnicalTypeLessThan(Long value) throws DatasweepException;
	public IMESEquipmentPropertyTypeFilter forTechnicalTypeNotEqualTo(Long value) throws DatasweepException;

	/**
	 * Usage is the last of the numeric choice columns and has the same four comparisons.
	 */
	public IMESEquipmentPropertyTypeFilter forUsageEqualTo(Long value) throws DatasweepException;
	public IMESEquipmentPropertyTypeFilter forUsageGreaterThanOrEqualTo(Long value) throws DatasweepException;
	public IMESEquipmentPropertyTypeFilter forUsageLessThan(Long value) throws DatasweepException;
	public IMESEquipmentPropertyTypeFilter forUsageNotEqualTo(Long value) throws DatasweepException;

}
