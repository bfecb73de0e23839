/*
 * Turns one equipment property type into its B2MML export element. convert creates an empty
 * target, writes the ID, and then calls one private setter per field. Each setter reads the
 * source, checks whether there is a value, and either copies plain strings directly or hands the
 * value to a converter service. Those services are fetched from ServiceFactory on every call. The
 * converter holds no fields, and each setter writes only to the target it is given.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.converter;

import com.datasweep.compatibility.client.FlexibleStateModel;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchrecord.ifc.converter.IChoiceElementConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IDescriptionConverterForEQM;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IEquipmentPropertyTypeConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IFlexibleAttributeDefinitionConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IIDConverterForEQM;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.ILiveDateTypeConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IPropertyTypeTechnicalTypeConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IPropertyTypeUsageConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.ITagGroupDefinitionConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IUnitOfMeasureConverter;
import com.talvaria.mes.services.s88equipment.ifc.AbstractTechnicalEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTechnicalType;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyAttrDef;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.technical.RoomCleaningEquipmentPropertyType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.mesa.xml.b2MMLV0600.DescriptionType;
import org.mesa.xml.b2MMLV0600.PharmaSuiteEquipmentPropertyTypeType;
import org.mesa.xml.b2MMLV0600AllExtensions.CleaningRulesAndActiveType;
import org.mesa.xml.b2MMLV0600AllExtensions.RuleAndActiveType;

/**
 * Builds the exported property type. ID is always written. Every other field is written only when
 * the source has a value, so missing data drops the element rather than writing an empty one.
 */
public class EquipmentPropertyTypeConverter implements IEquipmentPropertyTypeConverter {

    /**
     * The ID converter receives the whole source object, while most other converters receive only
     * one value read from it. A null source cannot be converted, because setDescription
     * dereferences it.
     */
    @Override
    public PharmaSuiteEquipmentPropertyTypeType convert(IMESEquipmentPropertyType srcPropertyType) {
        // The factory returns a new, empty element, so any field whose setter skips its write is
        // simply absent from the output.
        PharmaSuiteEquipmentPropertyTypeType targetPropertyType = PharmaSuiteEquipmentPropertyTypeType.Factory.newInstance();
        targetPropertyType.setID(ServiceFactory.getService(IIDConverterForEQM.class).convert(srcPropertyType));
        setDescription(targetPropertyType, srcPropertyType);
        setShortDescription(targetPropertyType, srcPropertyType);
        setUsage(targetPropertyType, srcPropertyType);
        setTechnicalType(targetPropertyType, srcPropertyType);
        setLiveDataType(targetPropertyType, srcPropertyType);
        setUnitOfMeasure(targetPropertyType, srcPropertyType);
        setTagGroupDefinition(targetPropertyType, srcPropertyType);
        setClassName(targetPropertyType, srcPropertyType);
        setFSMRelationshipName(targetPropertyType, srcPropertyType);
        setAutomaticFSMName(targetPropertyType, srcPropertyType);
        setObjectIdentifier(targetPropertyType, srcPropertyType);
        setObjectType(targetPropertyType, srcPropertyType);
        setFlexibleAttributeDefinitions(targetPropertyType, srcPropertyType);
        setPurpose(targetPropertyType, srcPropertyType);
        setCapability(targetPropertyType, srcPropertyType);
        setCleaningRules(targetPropertyType, srcPropertyType);
        return targetPropertyType;
    }

    private void setDescription(PharmaSuiteEquipmentPropertyTypeType targetPropertyType, IMESEquipmentPropertyType srcPropertyType) {
        // The check only decides whether the converter is called at all. The converter then reads
        // the description from the source object itself.
        if (StringUtils.isNotEmpty(srcPropertyType.getDescription())) {
            // Passing false picks the long description. setShortDescription passes true for the
            // same source object.
            DescriptionType description = ServiceFactory.getService(IDescriptionConverterForEQM.class).convert(srcPropertyType, false);
            // Setting the array replaces any existing descriptions with a single entry.
            targetPropertyType.setDescriptionArray(new DescriptionType[] { description });
        }
    }

    private void setObjectType(PharmaSuiteEquipmentPropertyTypeType targetPropertyType, IMESEquipmentPropertyType srcPropertyType) {
        // Only null is tested here. Object identifier, class name and FSM relationship name use
        // isNotEmpty instead, which also skips the empty string.
        if (srcPropertyType.getObjectType() != null) {
            targetPropertyType.setObjectType(srcPropertyType.getObjectType());
        }
    }

    private void setObjectIdentifier(PharmaSuiteEquipmentPropertyTypeType targetPropertyType, IMESEquipmentPropertyType srcPropertyType) {
        // isNotEmpty skips null and "" but still writes a whitespace-only value such as " ", which
        // isBlank would have rejected.
        if (StringUtils.isNotEmpty(srcPropertyType.getObjectIdentifier())) {
            targetPropertyType.setObjectIdentifier(srcPropertyType.getObjectIdentifier());
        }
    }

    private void setAutomaticFSMName(PharmaSuiteEquipmentPropertyTypeType targetPropertyType, IMESEquipmentPropertyType srcPropertyType) {
        // Only the state model's name is exported, not the model itself. A property type without
        // an automatic FSM gets no AutomaticFSMName element.
        FlexibleStateModel fsm = srcPropertyType.getAutomaticFSM();
        if (fsm != null) {
            targetPropertyType.setAutomaticFSMName(fsm.getName());
        }
    }

    private void setFSMRelationshipName(PharmaSuiteEquipmentPropertyTypeType targetPropertyType, IMESEquipmentPropertyType srcPropertyType) {
        if (StringUtils.isNotEmpty(srcPropertyType.getFsmRelationshipName())) {
            targetPropertyType.setFSMRelationshipName(srcPropertyType.getFsmRelationshipName());
        }
    }

    private void setClassName(PharmaSuiteEquipmentPropertyTypeType targetPropertyType, IMESEquipmentPropertyType srcPropertyType) {
        if (StringUtils.isNotEmpty(srcPropertyType.getClassName())) {
            targetPropertyType.setClassName(srcPropertyType.getClassName());
        }
    }

    private void setTagGroupDefinition(PharmaSuiteEquipmentPropertyTypeType targetPropertyType, IMESEquipmentPropertyType srcPropertyType) {
        if (srcPropertyType.getTagGroupDefinition() != null) {
            targetPropertyType
                    .setTagGroupDefinition(ServiceFactory.getService(ITagGroupDefinitionConverter.class).convert(srcPropertyType.getTagGroupDefinition()));
        }
    }

    private void setUnitOfMeasure(PharmaSuiteEquipmentPropertyTypeType targetPropertyType, IMESEquipmentPropertyType srcPropertyType) {
        // The source's engineering unit is what gets written to the target's unit of measure
        // element.
        if (srcPropertyType.getEngineeringUnit() != null) {
            targetPropertyType.setUnitOfMeasure(ServiceFactory.getService(IUnitOfMeasureConverter.class).convert(srcPropertyType.getEngineeringUnit()));
        }
    }

    private void setLiveDataType(PharmaSuiteEquipmentPropertyTypeType targetPropertyType, IMESEquipmentPropertyType srcPropertyType) {
        // The raw value decides whether the element is written. The choice element is what gets
        // converted. The same pattern is used for technical type and usage.
        if (srcPropertyType.getLiveDateTypeAsValue() != null) {
            targetPropertyType.setLiveDataType(ServiceFactory.getService(ILiveDateTypeConverter.class).convert(srcPropertyType.getLiveDateType()));
        }
    }

    private void setTechnicalType(PharmaSuiteEquipmentPropertyTypeType targetPropertyType, IMESEquipmentPropertyType srcPropertyType) {
        if (srcPropertyType.getTechnicalTypeAsValue() != null) {
            // The converter receives the choice element from getTechnicalType, while the null
            // check above used the raw value getter.
            targetPropertyType
                    .setTechnicalType(ServiceFactory.getService(IPropertyTypeTechnicalTypeConverter.class).convert(srcPropertyType.getTechnicalType()));
        }
    }

    private void setUsage(PharmaSuiteEquipmentPropertyTypeType targetPropertyType, IMESEquipmentPropertyType srcPropertyType) {
        if (srcPropertyType.getUsageAsValue() != null) {
            targetPropertyType.setUsage(ServiceFactory.getService(IPropertyTypeUsageConverter.class).convert(srcPropertyType.getUsage()));
        }
    }

    private void setShortDescription(PharmaSuiteEquipmentPropertyTypeType targetPropertyType, IMESEquipmentPropertyType srcPropertyType) {
        if (StringUtils.isNotEmpty(srcPropertyType.getShortDescription())) {
            // Same converter as for the long description, but passing true selects the short
            // description text of the source.
            DescriptionType targetShortDescription = ServiceFactory.getService(IDescriptionConverterForEQM.class).convert(srcPropertyType, true);
            targetPropertyType.setShortDescription(targetShortDescription);
        }
    }

    private void setFlexibleAttributeDefinitions(PharmaSuiteEquipmentPropertyTypeType targetPropertyType, IMESEquipmentPropertyType srcPropertyType) {
        // Attribute definitions are loaded only for the flexible attribute definition technical
        // type. Objects.equals keeps a null technical type from throwing.
        if (Objects.equals(EnumEqmPropertyTechnicalType.FLEXIBLE_ATTRIBUTE_DEFINITION.getChoiceElement(), srcPropertyType.getTechnicalType())) {
            // The returned list is iterated directly, so it must not be null. An empty list ends
            // up appending nothing to the target.
            List<IMESEquipmentPropertyAttrDef> propertyAttrDefs = srcPropertyType.loadPropertyAttrDef();
            // Converted entries are gathered here first. If a converter throws partway through,
            // the target list is left untouched. Source order is kept.
            List flexibleAttrDefinitions = new ArrayList<>();
            for (IMESEquipmentPropertyAttrDef propertyAttrDef : propertyAttrDefs) {
                // The converter service is looked up once per attribute definition rather than
                // once before the loop.
                flexibleAttrDefinitions
                        .add(ServiceFactory.getService(IFlexibleAttributeDefinitionConverter.class).convert(propertyAttrDef));
            }
            // addAll appends to the existing list rather than replacing it.
            targetPropertyType.getFlexibleAttributeDefinitionList().addAll(flexibleAttrDefinitions);
        }
    }

    private void setPurpose(PharmaSuiteEquipmentPropertyTypeType targetPropertyType, IMESEquipmentPropertyType srcPropertyType) {
        // Purpose and capability share the generic choice element converter and are each written
        // only when the choice element is present.
        IMESChoiceElement purpose = srcPropertyType.getPurpose();
        if (purpose != null) {
            targetPropertyType.setPurpose(ServiceFactory.getService(IChoiceElementConverter.class).convert(purpose));
        }
    }

    private void setCapability(PharmaSuiteEquipmentPropertyTypeType targetPropertyType, IMESEquipmentPropertyType srcPropertyType) {
        IMESChoiceElement capability = srcPropertyType.getCapability();
        if (capability != null) {
            targetPropertyType.setCapability(ServiceFactory.getService(IChoiceElementConverter.class).convert(capability));
        }
    }

    private void setCleaningRules(PharmaSuiteEquipmentPropertyTypeType targetPropertyType, IMESEquipmentPropertyType srcPropertyType) {
        // Only room cleaning property types carry cleaning rules. Any other type returns without
        // adding a CleaningRules element.
        AbstractTechnicalEquipmentPropertyType technicalEquipmentPropertyType = srcPropertyType.getTechnicalEquipmentPropertyType();
        // instanceof is false for null, so a property type without a technical equipment property
        // type also returns here.
        if (!(technicalEquipmentPropertyType instanceof RoomCleaningEquipmentPropertyType)) {
            return;
        }
        // For room cleaning types, the source's string value holds the encoded cleaning rules
        // rather than a plain value.
        String cleaningRules = srcPropertyType.getStringValue();
        // A null or empty string value writes no CleaningRules element, not an empty one.
        if (StringUtils.isEmpty(cleaningRules)) {
            return;
        }
        // This cast cannot fail, because the instanceof check above has already returned for any
        // other type.
        RoomCleaningEquipmentPropertyType roomCleaningEquipmentPropertyType = (RoomCleaningEquipmentPropertyType)technicalEquipmentPropertyType;
        // The room cleaning type parses its own string format. Each parsed entry becomes one
        // CleaningRule with bean name and active flag, in list order.
        List<RoomCleaningEquipmentPropertyType.RuleAndActive> ruleAndActiveList = roomCleaningEquipmentPropertyType.transformStringToRuleAndActive(cleaningRules);
        // The container is created before the loop, so a string that parses to an empty list still
        // yields an empty CleaningRules element.
        CleaningRulesAndActiveType cleaningRulesAndActiveType = targetPropertyType.addNewCleaningRules();
        for (RoomCleaningEquipmentPropertyType.RuleAndActive ruleAndActive : ruleAndActiveList) {
            // addNewCleaningRule appends a new child element, so the output order matches the
            // order of the parsed list. Three parsed entries give three CleaningRule children.
            RuleAndActiveType ruleAndActiveType = cleaningRulesAndActiveType.addNewCleaningRule();
            ruleAndActiveType.setBeanName(ruleAndActive.getBeanName());
            // The active flag is copied as returned by the parsed entry, with no conversion or
            // default applied here.
            ruleAndActiveType.setActive(ruleAndActive.getActive());
        }
    }
}
