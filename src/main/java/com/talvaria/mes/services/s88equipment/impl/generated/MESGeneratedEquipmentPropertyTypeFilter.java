/*
 * Builds queries over rows of the AT definition "X_EquipmentPropertyType" and returns the matches
 * as IMESEquipmentPropertyType objects. A filter is bound to a server at construction, using the
 * PCContext server by default. Each forX method then adds one condition on a single column through
 * the inherited forColumnName methods. The result of each call is cast to
 * IMESEquipmentPropertyTypeFilter so that calls can chain, which means the object returned by the
 * base method must implement that interface. Choice-backed attributes are compared by their raw
 * Long value. The choice list and tag group references are compared by key, while the FSM and unit
 * references are passed as objects.
 */
package com.talvaria.mes.services.s88equipment.impl.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceList;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroupDefinition;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyTypeFilter;
import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentPropertyTypeFilter;
import java.util.List;

/**
 * Filter over X_EquipmentPropertyType rows. Each forX method adds one column condition and returns the filter for chaining.
 */
public abstract class MESGeneratedEquipmentPropertyTypeFilter extends MESATObjectFilter implements IMESGeneratedEquipmentPropertyTypeFilter
{
    private static final long serialVersionUID = 1L;

    /**
     * AT definition whose rows this filter queries; equal to the one the entity class reads.
     */
    protected static final String ATDEFINITION_NAME = "X_EquipmentPropertyType";

    public MESGeneratedEquipmentPropertyTypeFilter(Server server)
    {
        // Every filter binds to ATDEFINITION_NAME here, so no constructor can make it query
        // another definition.
        super(server, ATDEFINITION_NAME);
    }

    public MESGeneratedEquipmentPropertyTypeFilter()
    {
        // Relies on whatever server PCContext.getServerImpl returns at the time of construction.
        this(PCContext.getServerImpl());
    }

    @Override
    public List<IMESEquipmentPropertyType> getFilteredObjects()
    {
        // The conditions added through the forX methods before this call decide which rows are
        // wrapped and returned.
        return MESATObject.getFilteredMESATObjectList(this, IMESEquipmentPropertyType.class);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forAutomaticFSMEqualTo(FlexibleStateModel value) throws DatasweepException
    {
        // The FlexibleStateModel is handed on as the object itself, unlike the choice list and tag
        // group filters, which pass a key; turning it into a column value is left to
        // forColumnNameEqualTo.
        return (IMESEquipmentPropertyTypeFilter) forColumnNameEqualTo("X_automaticFSM", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forAutomaticFSMNotEqualTo(FlexibleStateModel value) throws DatasweepException
    {
        // The negated form of the FSM condition, with the value passed the same way as in
        // forAutomaticFSMEqualTo.
        return (IMESEquipmentPropertyTypeFilter) forColumnNameNotEqualTo("X_automaticFSM", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forCapabilityEqualTo(Long value) throws DatasweepException
    {
        // Compares the raw number in "X_capability", which is the number setCapability writes,
        // rather than an IMESChoiceElement; to filter by an element, pass its getValue().
        return (IMESEquipmentPropertyTypeFilter) forColumnNameEqualTo("X_capability", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forCapabilityGreaterThanOrEqualTo(Long value) throws DatasweepException
    {
        // The numeric columns offer only GreaterThanOrEqualTo and LessThan as range operators, and
        // the two describe a half-open range. For example, with 10 and 20, the value 10 passes the
        // first condition and 20 fails the second, so only 10 through 19 satisfy both.
        return (IMESEquipmentPropertyTypeFilter) forColumnNameGreaterThanOrEqualTo("X_capability", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forCapabilityLessThan(Long value) throws DatasweepException
    {
        // The upper bound is exclusive, so forCapabilityLessThan(5) leaves out rows whose stored
        // value is exactly 5.
        return (IMESEquipmentPropertyTypeFilter) forColumnNameLessThan("X_capability", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forCapabilityNotEqualTo(Long value) throws DatasweepException
    {
        return (IMESEquipmentPropertyTypeFilter) forColumnNameNotEqualTo("X_capability", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forChoiceListEqualTo(IMESChoiceList value) throws DatasweepException
    {
        // A null list passes a null key; otherwise only getKey() is compared, so any object with
        // the same key yields the same condition.
        return (IMESEquipmentPropertyTypeFilter) forColumnNameEqualTo("X_choiceList", value == null ? null : value.getKey());
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forChoiceListNotEqualTo(IMESChoiceList value) throws DatasweepException
    {
        // Uses the same key reduction as forChoiceListEqualTo, with a null list passed on as a
        // null key.
        return (IMESEquipmentPropertyTypeFilter) forColumnNameNotEqualTo("X_choiceList", value == null ? null : value.getKey());
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forChoiceListNameContaining(String value) throws DatasweepException
    {
        // Each text column gets four operators (Containing, EqualTo, NotEqualTo and StartingWith),
        // and each one hands the column name and the raw string to the base class.
        return (IMESEquipmentPropertyTypeFilter) forColumnNameContaining("X_choiceListName", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forChoiceListNameEqualTo(String value) throws DatasweepException
    {
        // Filters on the stored "X_choiceListName" text, which is independent of the
        // "X_choiceList" reference key.
        return (IMESEquipmentPropertyTypeFilter) forColumnNameEqualTo("X_choiceListName", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forChoiceListNameNotEqualTo(String value) throws DatasweepException
    {
        return (IMESEquipmentPropertyTypeFilter) forColumnNameNotEqualTo("X_choiceListName", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forChoiceListNameStartingWith(String value) throws DatasweepException
    {
        return (IMESEquipmentPropertyTypeFilter) forColumnNameStartingWith("X_choiceListName", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forClassNameContaining(String value) throws DatasweepException
    {
        return (IMESEquipmentPropertyTypeFilter) forColumnNameContaining("X_className", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forClassNameEqualTo(String value) throws DatasweepException
    {
        // Compares the "X_className" text as given; this method does no trimming or case change.
        return (IMESEquipmentPropertyTypeFilter) forColumnNameEqualTo("X_className", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forClassNameNotEqualTo(String value) throws DatasweepException
    {
        return (IMESEquipmentPropertyTypeFilter) forColumnNameNotEqualTo("X_className", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forClassNameStartingWith(String value) throws DatasweepException
    {
        return (IMESEquipmentPropertyTypeFilter) forColumnNameStartingWith("X_className", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forDescriptionContaining(String value) throws DatasweepException
    {
        return (IMESEquipmentPropertyTypeFilter) forColumnNameContaining("X_description", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forDescriptionEqualTo(String value) throws DatasweepException
    {
        return (IMESEquipmentPropertyTypeFilter) forColumnNameEqualTo("X_description", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forDescriptionNotEqualTo(String value) throws DatasweepException
    {
        return (IMESEquipmentPropertyTypeFilter) forColumnNameNotEqualTo("X_description", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forDescriptionStartingWith(String value) throws DatasweepException
    {
        // The string is passed unchanged, so any prefix matching rules come from
        // forColumnNameStartingWith.
        return (IMESEquipmentPropertyTypeFilter) forColumnNameStartingWith("X_description", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forEngineeringUnitEqualTo(UnitOfMeasure value) throws DatasweepException
    {
        // The UnitOfMeasure is passed as an object, as in the FSM filters, and is not reduced to a
        // key as in forChoiceListEqualTo.
        return (IMESEquipmentPropertyTypeFilter) forColumnNameEqualTo("X_engineeringUnit", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forEngineeringUnitNotEqualTo(UnitOfMeasure value) throws DatasweepException
    {
        return (IMESEquipmentPropertyTypeFilter) forColumnNameNotEqualTo("X_engineeringUnit", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forFsmRelationshipNameContaining(String value) throws DatasweepException
    {
        return (IMESEquipmentPropertyTypeFilter) forColumnNameContaining("X_fsmRelationshipName", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forFsmRelationshipNameEqualTo(String value) throws DatasweepException
    {
        return (IMESEquipmentPropertyTypeFilter) forColumnNameEqualTo("X_fsmRelationshipName", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forFsmRelationshipNameNotEqualTo(String value) throws DatasweepException
    {
        // The negated equality on "X_fsmRelationshipName", the text column that sits beside the
        // "X_automaticFSM" reference.
        return (IMESEquipmentPropertyTypeFilter) forColumnNameNotEqualTo("X_fsmRelationshipName", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forFsmRelationshipNameStartingWith(String value) throws DatasweepException
    {
        return (IMESEquipmentPropertyTypeFilter) forColumnNameStartingWith("X_fsmRelationshipName", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forIdentifierContaining(String value) throws DatasweepException
    {
        return (IMESEquipmentPropertyTypeFilter) forColumnNameContaining("X_identifier", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forIdentifierEqualTo(String value) throws DatasweepException
    {
        // Matches the "X_identifier" column, which is separate from the "X_objectIdentifier"
        // column filtered further down.
        return (IMESEquipmentPropertyTypeFilter) forColumnNameEqualTo("X_identifier", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forIdentifierNotEqualTo(String value) throws DatasweepException
    {
        return (IMESEquipmentPropertyTypeFilter) forColumnNameNotEqualTo("X_identifier", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forIdentifierStartingWith(String value) throws DatasweepException
    {
        return (IMESEquipmentPropertyTypeFilter) forColumnNameStartingWith("X_identifier", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forLiveDateTypeEqualTo(Long value) throws DatasweepException
    {
        // Filters on the number in "X_liveDateType", which getLiveDateType resolves in the
        // "EqmLiveDataType" list.
        return (IMESEquipmentPropertyTypeFilter) forColumnNameEqualTo("X_liveDateType", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forLiveDateTypeGreaterThanOrEqualTo(Long value) throws DatasweepException
    {
        return (IMESEquipmentPropertyTypeFilter) forColumnNameGreaterThanOrEqualTo("X_liveDateType", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forLiveDateTypeLessThan(Long value) throws DatasweepException
    {
        return (IMESEquipmentPropertyTypeFilter) forColumnNameLessThan("X_liveDateType", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forLiveDateTypeNotEqualTo(Long value) throws DatasweepException
    {
        return (IMESEquipmentPropertyTypeFilter) forColumnNameNotEqualTo("X_liveDateType", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forObjectIdentifierContaining(String value) throws DatasweepException
    {
        return (IMESEquipmentPropertyTypeFilter) forColumnNameContaining("X_objectIdentifier", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forObjectIdentifierEqualTo(String value) throws DatasweepException
    {
        // Compares the "X_objectIdentifier" text exactly as passed.
        return (IMESEquipmentPropertyTypeFilter) forColumnNameEqualTo("X_objectIdentifier", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forObjectIdentifierNotEqualTo(String value) throws DatasweepException
    {
        return (IMESEquipmentPropertyTypeFilter) forColumnNameNotEqualTo("X_objectIdentifier", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forObjectIdentifierStartingWith(String value) throws DatasweepException
    {
        return (IMESEquipmentPropertyTypeFilter) forColumnNameStartingWith("X_objectIdentifier", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forObjectTypeEqualTo(Long value) throws DatasweepException
    {
        // objectType has no choice list behind it, yet it gets the same four numeric operators as
        // the choice-backed columns.
        return (IMESEquipmentPropertyTypeFilter) forColumnNameEqualTo("X_objectType", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forObjectTypeGreaterThanOrEqualTo(Long value) throws DatasweepException
    {
        return (IMESEquipmentPropertyTypeFilter) forColumnNameGreaterThanOrEqualTo("X_objectType", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forObjectTypeLessThan(Long value) throws DatasweepException
    {
        return (IMESEquipmentPropertyTypeFilter) forColumnNameLessThan("X_objectType", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forObjectTypeNotEqualTo(Long value) throws DatasweepException
    {
        return (IMESEquipmentPropertyTypeFilter) forColumnNameNotEqualTo("X_objectType", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forPurposeEqualTo(Long value) throws DatasweepException
    {
        // Compares the raw "X_purpose" number; to match an element of
        // "S88EquipmentPropertyTypePurpose", pass its getValue().
        return (IMESEquipmentPropertyTypeFilter) forColumnNameEqualTo("X_purpose", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forPurposeGreaterThanOrEqualTo(Long value) throws DatasweepException
    {
        return (IMESEquipmentPropertyTypeFilter) forColumnNameGreaterThanOrEqualTo("X_purpose", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forPurposeLessThan(Long value) throws DatasweepException
    {
        return (IMESEquipmentPropertyTypeFilter) forColumnNameLessThan("X_purpose", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forPurposeNotEqualTo(Long value) throws DatasweepException
    {
        // Excludes rows whose "X_purpose" number equals the given value.
        return (IMESEquipmentPropertyTypeFilter) forColumnNameNotEqualTo("X_purpose", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forShortDescriptionContaining(String value) throws DatasweepException
    {
        return (IMESEquipmentPropertyTypeFilter) forColumnNameContaining("X_shortDescription", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forShortDescriptionEqualTo(String value) throws DatasweepException
    {
        return (IMESEquipmentPropertyTypeFilter) forColumnNameEqualTo("X_shortDescription", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forShortDescriptionNotEqualTo(String value) throws DatasweepException
    {
        return (IMESEquipmentPropertyTypeFilter) forColumnNameNotEqualTo("X_shortDescription", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forShortDescriptionStartingWith(String value) throws DatasweepException
    {
        return (IMESEquipmentPropertyTypeFilter) forColumnNameStartingWith("X_shortDescription", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forStringValueContaining(String value) throws DatasweepException
    {
        // Searches the free text stored by setStringValue in "X_stringValue".
        return (IMESEquipmentPropertyTypeFilter) forColumnNameContaining("X_stringValue", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forStringValueEqualTo(String value) throws DatasweepException
    {
        return (IMESEquipmentPropertyTypeFilter) forColumnNameEqualTo("X_stringValue", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forStringValueNotEqualTo(String value) throws DatasweepException
    {
        return (IMESEquipmentPropertyTypeFilter) forColumnNameNotEqualTo("X_stringValue", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forStringValueStartingWith(String value) throws DatasweepException
    {
        return (IMESEquipmentPropertyTypeFilter) forColumnNameStartingWith("X_stringValue", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forTagGroupDefinitionEqualTo(IMESTagGroupDefinition value) throws DatasweepException
    {
        // Like forChoiceListEqualTo, a null definition is compared as a null key, and any other
        // definition is reduced to its key.
        return (IMESEquipmentPropertyTypeFilter) forColumnNameEqualTo("X_tagGroupDefinition", value == null ? null : value.getKey());
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forTagGroupDefinitionNotEqualTo(IMESTagGroupDefinition value) throws DatasweepException
    {
        return (IMESEquipmentPropertyTypeFilter) forColumnNameNotEqualTo("X_tagGroupDefinition", value == null ? null : value.getKey());
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forTechnicalTypeEqualTo(Long value) throws DatasweepException
    {
        // Compares the raw "X_technicalType" number, which getTechnicalType resolves in
        // "TechnicalEquipmentPropertyType".
        return (IMESEquipmentPropertyTypeFilter) forColumnNameEqualTo("X_technicalType", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forTechnicalTypeGreaterThanOrEqualTo(Long value) throws DatasweepException
    {
        return (IMESEquipmentPropertyTypeFilter) forColumnNameGreaterThanOrEqualTo("X_technicalType", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forTechnicalTypeLessThan(Long value) throws DatasweepException
    {
        return (IMESEquipmentPropertyTypeFilter) forColumnNameLessThan("X_technicalType", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forTechnicalTypeNotEqualTo(Long value) throws DatasweepException
    {
        // Excludes rows whose "X_technicalType" number equals the given value.
        return (IMESEquipmentPropertyTypeFilter) forColumnNameNotEqualTo("X_technicalType", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forUsageEqualTo(Long value) throws DatasweepException
    {
        // Compares the raw "X_usage" number, which getUsage resolves in "EqmPropertyTypeUsage".
        return (IMESEquipmentPropertyTypeFilter) forColumnNameEqualTo("X_usage", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forUsageGreaterThanOrEqualTo(Long value) throws DatasweepException
    {
        return (IMESEquipmentPropertyTypeFilter) forColumnNameGreaterThanOrEqualTo("X_usage", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forUsageLessThan(Long value) throws DatasweepException
    {
        // An exclusive upper bound on "X_usage", usually paired with forUsageGreaterThanOrEqualTo
        // to form a range.
        return (IMESEquipmentPropertyTypeFilter) forColumnNameLessThan("X_usage", value);
    }

    @Override
    public IMESEquipmentPropertyTypeFilter forUsageNotEqualTo(Long value) throws DatasweepException
    {
        // Adds one more condition on "X_usage" to this same filter and returns it, so that further
        // calls can chain.
        return (IMESEquipmentPropertyTypeFilter) forColumnNameNotEqualTo("X_usage", value);
    }

}
