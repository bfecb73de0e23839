/*
 * Imports an equipment property type from a B2MML XML element onto an MES property type object,
 * and can turn a stored property type back into that XML form for comparison. The build step
 * copies one section after another from the XML onto the target. Most sections are skipped when
 * absent, so the target keeps any value it already had. The reverse direction loads or receives a
 * property type and renders it through a data aggregator, validating against the shared
 * XMLErrorUtil error list. Tag definitions are sorted by their index with one shared comparator
 * before conversion, and import failures are logged and then raised as EquipmentImportException.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.builder;

import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentImportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IEquipmentImportConfigurationBuilder;
import com.talvaria.mes.services.s88eqmexportimport.ifc.aggregator.IEquipmentPropertyTypeDataAggregator;
import com.talvaria.mes.services.s88eqmexportimport.ifc.builder.AbstractEqmImportBuilder;
import com.talvaria.mes.services.s88eqmexportimport.ifc.builder.IEqmImportBuilderResult;
import com.talvaria.mes.services.s88eqmexportimport.ifc.builder.IEqmPropertyTypeImportBuilder;
import com.talvaria.mes.services.s88eqmexportimport.impl.EqmImportExportLogHelper;
import com.talvaria.mes.services.s88eqmexportimport.impl.importer.ImportBuilderHelper;
import com.talvaria.mes.services.s88equipment.ifc.AttributeDefinition;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.TagDefinition;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88AttributeException;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88TagException;
import com.talvaria.mes.services.s88equipment.ifc.technical.RoomCleaningEquipmentPropertyType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.mesa.xml.b2MMLV0600.DescriptionType;
import org.mesa.xml.b2MMLV0600.FlexibleAttributeDefinitionType;
import org.mesa.xml.b2MMLV0600.IdentifierType;
import org.mesa.xml.b2MMLV0600.LDTagDefinitionType;
import org.mesa.xml.b2MMLV0600.PharmaSuiteEquipmentPropertyTypeDocument;
import org.mesa.xml.b2MMLV0600.PharmaSuiteEquipmentPropertyTypeType;
import org.mesa.xml.b2MMLV0600.PropertyTypeTechnicalTypeType;
import org.mesa.xml.b2MMLV0600.TagGroupDefinitionType;
import org.mesa.xml.b2MMLV0600AllExtensions.RuleAndActiveType;

/**
 * Binds the generic top-level builder to the MES property type as the target and
 * PharmaSuiteEquipmentPropertyTypeType as its XML source.
 */
public class EqmPropertyTypeImportBuilder extends AbstractEqmTopLevelObjectImportBuilder<IMESEquipmentPropertyType<?>, PharmaSuiteEquipmentPropertyTypeType> implements IEqmPropertyTypeImportBuilder {

    /**
     * The comparator holds no state, so one static instance is shared by every builder and every
     * call.
     */
    private static final TagDefinitionTypeComparator TAG_DEFINITION_COMPARATOR = new TagDefinitionTypeComparator();

    /**
     * All configuration handling is left to the superclass; this class adds no fields of its own.
     */
    public EqmPropertyTypeImportBuilder(IEquipmentImportConfigurationBuilder configurationBuilder) {
        super(configurationBuilder);
    }

    /**
     * Looks up by identifier only and never creates anything. The XML element is expected to carry
     * an ID, because getIdentifier dereferences it directly.
     */
    @Override
    public boolean exists(PharmaSuiteEquipmentPropertyTypeType eqmPropertyTypeType) {
        String identifier = getIdentifier(eqmPropertyTypeType);
        return AbstractEqmImportBuilder.FieldHolder.S88EQUIPMENT_SERVICE.existsEquipmentPropertyType(identifier);
    }

    /**
     * Loads the stored property type by its identifier through the S88 equipment service, then
     * reuses the object-based overload to render it.
     */
    @Override
    protected PharmaSuiteEquipmentPropertyTypeType createXML(final String identifier) {
        final IMESEquipmentPropertyType eqmPropertyType = AbstractEqmImportBuilder.FieldHolder.S88EQUIPMENT_SERVICE.loadEquipmentPropertyTypeByIdentifier(identifier);
        return createXML(eqmPropertyType);

    }

    /**
     * Rendering is delegated to an aggregator obtained through ObjectFactory, using a constructor
     * that takes the property type, so the implementation class is resolved at runtime.
     */
    @Override
    public PharmaSuiteEquipmentPropertyTypeType createXML(final IMESEquipmentPropertyType propertyType) {
        // clear previous errors before validating
        com.talvaria.mes.services.batchrecord.ifc.XMLErrorUtil.getErrors().clear();
        IEquipmentPropertyTypeDataAggregator eqmPropertyTypeAggregator =
                ObjectFactory.getInstance().
                createObject(IEquipmentPropertyTypeDataAggregator.class,new Class<?>[] {IMESEquipmentPropertyType.class},
                        new Object[] {propertyType});
        // The aggregator returns the whole document; only its inner property type element is
        // handed back at the end.
        PharmaSuiteEquipmentPropertyTypeDocument document = eqmPropertyTypeAggregator.getEquipmentPropertyType(true);
        // validate document
        eqmPropertyTypeAggregator.validate(document, com.talvaria.mes.services.batchrecord.ifc.XMLErrorUtil.getErrors());
        // Any validation error at all fails the call. Every collected error is logged first, then
        // a runtime exception is thrown, so a caller never receives a document that failed
        // validation.
        if ( !com.talvaria.mes.services.batchrecord.ifc.XMLErrorUtil.getErrors().isEmpty()) {
            EqmImportExportLogHelper.logXmlErrors(logger(), com.talvaria.mes.services.batchrecord.ifc.XMLErrorUtil.getErrors());
            throw new MESRuntimeException("Cannot compare property type: " + propertyType.getIdentifier());
        }
        // Returns the inner element rather than the document wrapper, matching the XML type used
        // throughout the builder.
        return document.getPharmaSuiteEquipmentPropertyType();
    }

    @Override
    public String getIdentifier(PharmaSuiteEquipmentPropertyTypeType eqmPropertyTypeType) {
        // The identifier is the plain string value of the XML ID element. exists and the error
        // messages both rely on it.
        return eqmPropertyTypeType.getID().getStringValue();
    }

    /**
     * Sections are applied in this fixed order and each one changes the target immediately. If a
     * later step throws, for example on an unknown unit or a missing FSM, the fields set by
     * earlier steps stay set on the target.
     */
    @Override
    public void build(IMESEquipmentPropertyType< ? > eqmPropertyType, IEqmImportBuilderResult importResult,
            PharmaSuiteEquipmentPropertyTypeType propertyTypeType) throws EquipmentImportException {

        // set description
        setDescription(eqmPropertyType, propertyTypeType);

        // set short description
        setShortDescription(eqmPropertyType, propertyTypeType);

        // set usage
        setUsage(eqmPropertyType, propertyTypeType);

        // set technical type
        setTechnicalType(eqmPropertyType, propertyTypeType);

        // set classname
        setClassName(eqmPropertyType, propertyTypeType);

        // set live data type
        setLiveDataType(eqmPropertyType, propertyTypeType);

        // set unit of measure
        setUoMOnTarget(eqmPropertyType, propertyTypeType);

        // set flexible attribute definition
        setFlexibleAttributeDefinition(eqmPropertyType, propertyTypeType);

        // set tag group definition
        setTagGroupDefinition(eqmPropertyType, propertyTypeType);

        // set choice list name
        setChoiceListName(eqmPropertyType, propertyTypeType);

        // set FSM relationship name
        setFsmRelName(eqmPropertyType, propertyTypeType);

        // automatic FSM
        setAutomaticFSM(eqmPropertyType, propertyTypeType);

        // object identifier
        setObjectIdentifier(eqmPropertyType, propertyTypeType);

        // object type
        setObjectType(eqmPropertyType, propertyTypeType);

        // business purpose
        setPurpose(eqmPropertyType, propertyTypeType);

        // capability
        setCapability(eqmPropertyType, propertyTypeType);

        // setCleaningRules
        setCleaningRules(eqmPropertyType, propertyTypeType);
    }

    /**
     * Set flexible attribute definition on target if present.
     */
    private void setFlexibleAttributeDefinition(IMESEquipmentPropertyType<?> eqmPropertyType, PharmaSuiteEquipmentPropertyTypeType propertyTypeType) throws EquipmentImportException {
        // Attribute definitions are read only when the XML technical type is the flexible
        // attribute definition type; for any other technical type, a listed definition is ignored.
        if (PropertyTypeTechnicalTypeType.FLEXIBLE_ATTRIBUTE_DEFINITION.equals(propertyTypeType.getTechnicalType())) {
            final List<FlexibleAttributeDefinitionType> flexibleAttributeDefinitionList = propertyTypeType.getFlexibleAttributeDefinitionList();
            final List<AttributeDefinition> attributeDefinitions = new ArrayList<AttributeDefinition>();
            // Each entry is converted before anything is applied, so an unknown data type in any
            // entry aborts the import and leaves the target's definitions untouched.
            for (FlexibleAttributeDefinitionType definition : flexibleAttributeDefinitionList) {
                attributeDefinitions.add(getAttributeDefinition(definition));
            }
            try {
                // The whole converted list is handed over in one call. A rejection is logged with
                // its stack trace and rethrown with the identifier and the original message.
                eqmPropertyType.setAttributeDefinitions(attributeDefinitions);
            } catch (S88AttributeException e) {
                String msg = EqmImportExportLogHelper.getLocalizedMsg("inconsistentFlexAttrDefError_logMsg", new Object[] {eqmPropertyType.getIdentifier(), e.getLocalizedMessage()});
                logger().error(msg, e);
                throw new EquipmentImportException("inconsistentFlexAttrDefError_logMsg", new Object[] {eqmPropertyType.getIdentifier(), e.getLocalizedMessage()}, e);
            }
        }
    }

    /**
     * Returns attribute definition for specified xml attribute definition.
     *
     * @param definition xml attribute definition
     * @return attribute definition
     */
    private AttributeDefinition getAttributeDefinition(final FlexibleAttributeDefinitionType definition) throws EquipmentImportException {
        // The ID is optional here. Without it, the attribute definition is created with a null
        // name.
        final IdentifierType id = definition.getID();
        String name = null;
        if (id != null) {
            name = id.getStringValue();
        }

        // Maps the XML data type to an MES choice element; a null result means the type has no
        // known mapping.
        IMESChoiceElement flexibleAttributeDataType = ImportBuilderHelper.getFlexibleAttributeDataType(definition.getAttributeDataType());
        if (flexibleAttributeDataType == null) {
            // The message argument is the IdentifierType object itself, not its string value, and
            // may be null when the ID is absent.
            String msg = EqmImportExportLogHelper.getLocalizedMsg("unknownFlexAttrDataTypeError_logMsg", new Object[] {id});
            logger().error(msg);
            throw new EquipmentImportException("unknownFlexAttrDataTypeError_logMsg", new Object[] {id});
        }

        // The choice element's numeric value is narrowed to a short, because that is the form the
        // AttributeDefinition constructor takes.
        short dataType = flexibleAttributeDataType.getValue().shortValue();
        return new AttributeDefinition(name, dataType);
    }

    /**
     * Set object type on target if present.
     */
    private void setObjectType(IMESEquipmentPropertyType<?> eqmPropertyType, PharmaSuiteEquipmentPropertyTypeType propertyTypeType) {
        // Zero is treated as "not set", so an object type of 0 in the XML leaves the target
        // unchanged.
        final long objectType = propertyTypeType.getObjectType();
        if (objectType != 0L) {
            eqmPropertyType.setObjectType(objectType);
        }
    }

    /**
     * Set object identifier on target if present.
     */
    private void setObjectIdentifier(IMESEquipmentPropertyType<?> eqmPropertyType, PharmaSuiteEquipmentPropertyTypeType propertyTypeType) {
        // StringUtils.isNotEmpty skips both null and "", so an empty identifier never clears an
        // existing value.
        final String objectIdentifier = propertyTypeType.getObjectIdentifier();
        if (StringUtils.isNotEmpty(objectIdentifier)) {
            eqmPropertyType.setObjectIdentifier(objectIdentifier);
        }
    }

    /**
     * Set FSM relationship name on target if present.
     */
    private void setFsmRelName(IMESEquipmentPropertyType<?> eqmPropertyType, PharmaSuiteEquipmentPropertyTypeType propertyTypeType) {
        // Follows the same rule as the object identifier: a null or empty name leaves the target's
        // value in place.
        final String fsmRelationshipName = propertyTypeType.getFSMRelationshipName();
        if (StringUtils.isNotEmpty(fsmRelationshipName)) {
            eqmPropertyType.setFsmRelationshipName(fsmRelationshipName);
        }
    }

    /**
     * Set automatic FSM on Target if present.
     */
    private void setAutomaticFSM(IMESEquipmentPropertyType<?> eqmPropertyType, PharmaSuiteEquipmentPropertyTypeType propertyTypeType) throws EquipmentImportException {
        // The FSM is looked up by name through PCContext functions and must already exist; it is
        // never created during import.
        final String automaticFSM = propertyTypeType.getAutomaticFSMName();
        if (StringUtils.isNotEmpty(automaticFSM)) {
            FlexibleStateModel fsm = PCContext.getFunctions().getFlexibleStateModelByName(automaticFSM);
            // A name that does not resolve stops the import with a localized error naming the
            // missing FSM.
            if (fsm == null) {
                String msg = EqmImportExportLogHelper.getLocalizedMsg("missingFSMError_logMsg", new Object[] {automaticFSM});
                logger().error(msg);
                throw new EquipmentImportException("missingFSMError_logMsg", new Object[] {automaticFSM});
            }
            eqmPropertyType.setAutomaticFSM(fsm);
        }
    }

    /**
     * Set choice list name on target if present.
     */
    private void setChoiceListName(IMESEquipmentPropertyType<?> eqmPropertyType, PharmaSuiteEquipmentPropertyTypeType propertyTypeType) {
        // Follows the same null-or-empty skip rule as the other string fields.
        final String choiceListName = propertyTypeType.getChoiceListName();
        if (StringUtils.isNotEmpty(choiceListName)) {
            eqmPropertyType.setChoiceListName(choiceListName);
        }
    }

    /**
     * Set Live DataType from {@link PharmaSuiteEquipmentPropertyTypeType} on target.
     */
    private void setLiveDataType(IMESEquipmentPropertyType<?> eqmPropertyType, PharmaSuiteEquipmentPropertyTypeType propertyTypeType) {
        // A null mapping, for an absent or unknown live data type, leaves the target unchanged
        // rather than failing. The target setter is named setLiveDateType.
        IMESChoiceElement mesChoiceElement = ImportBuilderHelper.getLiveDataType(propertyTypeType.getLiveDataType());
        if (mesChoiceElement != null) {
            eqmPropertyType.setLiveDateType(mesChoiceElement);
        }
    }

    /**
     * Set Classname from {@link PharmaSuiteEquipmentPropertyTypeType} on target.
     */
    private void setClassName(IMESEquipmentPropertyType<?> eqmPropertyType, PharmaSuiteEquipmentPropertyTypeType propertyTypeType) {
        // An empty class name is ignored, so it cannot clear a class name already on the target.
        String className = propertyTypeType.getClassName();
        if (StringUtils.isNotEmpty(className)) {
            eqmPropertyType.setClassName(className);
        }
    }

    /**
     * Set Technical Type from {@link PharmaSuiteEquipmentPropertyTypeType} on target.
     */
    private void setTechnicalType(IMESEquipmentPropertyType<?> eqmPropertyType, PharmaSuiteEquipmentPropertyTypeType propertyTypeType) {
        // Unmapped technical types are skipped silently. The flexible attribute check in this
        // class compares the raw XML value and does not depend on this mapping.
        IMESChoiceElement mesChoiceElement = ImportBuilderHelper.getTechnicalType(propertyTypeType.getTechnicalType());
        if (mesChoiceElement != null) {
            eqmPropertyType.setTechnicalType(mesChoiceElement);
        }
    }

    /**
     * Set Usage from {@link PharmaSuiteEquipmentPropertyTypeType} on target.
     */
    private void setUsage(IMESEquipmentPropertyType<?> eqmPropertyType, PharmaSuiteEquipmentPropertyTypeType propertyTypeType) {
        // Same mapping pattern as the technical type: a null choice element means the target is
        // not touched.
        IMESChoiceElement mesChoiceElement = ImportBuilderHelper.getUsage(propertyTypeType.getUsage());
        if (mesChoiceElement != null) {
            eqmPropertyType.setUsage(mesChoiceElement);
        }
    }

    /**
     * Set short description from {@link PharmaSuiteEquipmentPropertyTypeType} on target.
     */
    private void setShortDescription(IMESEquipmentPropertyType<?> eqmPropertyType, PharmaSuiteEquipmentPropertyTypeType propertyTypeType) {
        // Applied only when the element is present and not marked xsi:nil, so a nil element keeps
        // the existing short description.
        DescriptionType description = propertyTypeType.getShortDescription();
        if (description != null && ! description.isNil()) {
            eqmPropertyType.setShortDescription(description.getStringValue());
        }
    }

    /**
     * Set description from {@link PharmaSuiteEquipmentPropertyTypeType} on target.
     */
    private void setDescription(IMESEquipmentPropertyType<?> eqmPropertyType, PharmaSuiteEquipmentPropertyTypeType propertyTypeType) {
        // The whole description list is reduced by ImportBuilderHelper.getDescription to the value
        // stored on the target; a null or empty list is skipped.
        final List<DescriptionType> descriptions = propertyTypeType.getDescriptionList();
        if (descriptions != null && !descriptions.isEmpty()) {
            eqmPropertyType.setDescription(ImportBuilderHelper.getDescription(descriptions));
        }
    }

    /**
     * Sets Purpose on specified equipment property type.
     *
     * @param equipmentPropertyType equipment property type
     * @param propertyTypeType xml equipment property type
     */
    private void setPurpose(final IMESEquipmentPropertyType<?> equipmentPropertyType, final PharmaSuiteEquipmentPropertyTypeType propertyTypeType) {
        // isSetPurpose checks that the element is present in the XML. Conversion through
        // EqmBuilderHelper may still yield null, which is also skipped.
        if (propertyTypeType.isSetPurpose()) {
            IMESChoiceElement mesChoiceElement = EqmBuilderHelper.toChoiceElement(propertyTypeType.getPurpose());
            if (mesChoiceElement != null) {
                equipmentPropertyType.setPurpose(mesChoiceElement);
            }
        }
    }

    /**
     * Sets Capability on specified equipment property type.
     *
     * @param equipmentPropertyType equipment property type
     * @param propertyTypeType xml equipment property type
     */
    private void setCapability(final IMESEquipmentPropertyType<?> equipmentPropertyType, final PharmaSuiteEquipmentPropertyTypeType propertyTypeType) {
        // Same presence check and null skip as the purpose.
        if (propertyTypeType.isSetCapability()) {
            IMESChoiceElement mesChoiceElement = EqmBuilderHelper.toChoiceElement(propertyTypeType.getCapability());
            if (mesChoiceElement != null) {
                equipmentPropertyType.setCapability(mesChoiceElement);
            }
        }
    }
    /**
     * Builds the cleaning rule list only when the element is present; otherwise the target's
     * string value is left alone.
     */
    private void setCleaningRules(IMESEquipmentPropertyType<?> eqmPropertyType, PharmaSuiteEquipmentPropertyTypeType propertyTypeType) {
        if (!propertyTypeType.isSetCleaningRules()) {
            return;
        }
        List<RoomCleaningEquipmentPropertyType.RuleAndActive> ruleAndActiveList = new ArrayList<RoomCleaningEquipmentPropertyType.RuleAndActive>();
        // The double cast through a raw List reinterprets the element type without any check, so
        // an element of another type would fail with ClassCastException inside the loop.
        List<RuleAndActiveType> cleaningRuleList = (List<RuleAndActiveType>) (List) propertyTypeType.getCleaningRules().getCleaningRuleList();
        for(RuleAndActiveType ruleType:cleaningRuleList){
            // Each rule keeps its bean name and an active flag produced by Boolean.valueOf,
            // preserving the XML order.
            ruleAndActiveList.add(new RoomCleaningEquipmentPropertyType.RuleAndActive(ruleType.getBeanName(), Boolean.valueOf(ruleType.getActive())));
        }
        // The technical type must be the room cleaning type, otherwise the cast throws
        // ClassCastException. The rules are serialized into a single string and stored as the
        // property type's string value.
        eqmPropertyType.setStringValue(((RoomCleaningEquipmentPropertyType) eqmPropertyType.getTechnicalEquipmentPropertyType()).transformRuleAndActiveToString(ruleAndActiveList));
    }

    /**
     * Set UoM on target if present.
     */
    private void setUoMOnTarget(IMESEquipmentPropertyType<?> eqmPropertyType, PharmaSuiteEquipmentPropertyTypeType propertyTypeType) throws EquipmentImportException {
        // The helper throws for a unit it cannot resolve and returns null when none is given; null
        // leaves the engineering unit unchanged.
        try {
            UnitOfMeasure unitOfMeasure = ImportBuilderHelper.getUnitOfMeasure(propertyTypeType.getUnitOfMeasure());
            if (unitOfMeasure != null) {
                eqmPropertyType.setEngineeringUnit(unitOfMeasure);
            }
        } catch (EquipmentImportException e) {
            // The failure is logged with the property type identifier and then rethrown unchanged,
            // so callers see the helper's own exception.
            logger().error("XML Error: Unit Of Measure is unknown for Equipment Property Type " + eqmPropertyType.getIdentifier() + ". " + e.getMessage());
            throw e;
        }
    }


    /**
     * Set tag group definitions on target if present.
     */
    private void setTagGroupDefinition(IMESEquipmentPropertyType<?> eqmPropertyType, PharmaSuiteEquipmentPropertyTypeType propertyTypeType) throws EquipmentImportException {
        // Without a tag group element the tags are untouched. A present but empty group sets an
        // empty list on the target.
        final TagGroupDefinitionType xmlTagGroupDefinition = propertyTypeType.getTagGroupDefinition();
        if (xmlTagGroupDefinition != null) {
            final List<TagDefinition> tagGroupDefinition = new ArrayList<TagDefinition>();

            // sort tag definitions by index before processing
            List<LDTagDefinitionType> tagDefinitionList = new ArrayList<LDTagDefinitionType>(xmlTagGroupDefinition.getLDTagDefinitionList());
            // Sorting a copy leaves the XML list in its original order. Collections.sort is
            // stable, so tags with equal indexes keep their XML order; for example, indexes 3, 1,
            // 2 are processed as 1, 2, 3.
            Collections.sort(tagDefinitionList, TAG_DEFINITION_COMPARATOR);

            // Each tag is converted in index order. An unknown unit in any tag throws before the
            // tag list is applied.
            for (LDTagDefinitionType tagDefinitionType : tagDefinitionList) {
                tagGroupDefinition.add(getTagDefinitionFromTagDefinitionType(tagDefinitionType));
            }
            try {
                // A rejected tag list is logged without a stack trace and rethrown with the
                // identifier, keeping the original as the cause.
                eqmPropertyType.setTagDefinitions(tagGroupDefinition);
            } catch (S88TagException ee) {
                String msg = EqmImportExportLogHelper.getLocalizedMsg("illegalTagDefError_logMsg", new Object[] {eqmPropertyType.getIdentifier()});
                logger().error(msg);
                throw new EquipmentImportException("illegalTagDefError_logMsg", new Object[] {eqmPropertyType.getIdentifier()}, ee);
            }
        }
    }

    /**
     * Returns tag definition for corresponding tag definition type.
     *
     * @param ldTagDefinitionType xml tag definition type
     * @return tag definition
     */
    private TagDefinition getTagDefinitionFromTagDefinitionType(final LDTagDefinitionType ldTagDefinitionType) throws EquipmentImportException {
        // mandatory
        String sID = ldTagDefinitionType.getID().getStringValue();
        // The live data type is treated as mandatory: the helper's result is dereferenced
        // directly, with no null check.
        short sLiveDataType = ImportBuilderHelper.getLiveDataType(ldTagDefinitionType.getLiveDateType()).getValue().shortValue();
        // optional
        UnitOfMeasure unitOfMeasure = ImportBuilderHelper.getUnitOfMeasure(ldTagDefinitionType.getUnitOfMeasure());
        // Only the unit's symbol is kept on the tag definition; a tag without a unit gets null.
        String sUOM = (unitOfMeasure != null) ? unitOfMeasure.getSymbol() : null;

        // create tag definition
        return new TagDefinition(sID, sLiveDataType, sUOM);
    }

    /**
     * Comparator to sort tag definition types.
     */
    private static final class TagDefinitionTypeComparator implements Comparator<LDTagDefinitionType>, Serializable {

        /** The serial id. */
        private static final long serialVersionUID = -8848482498133761549L;

        /**
         * Orders tags by ascending index using explicit comparisons instead of subtracting the
         * longs, which could overflow when narrowed to int. For example, indexes 1 and 5 give -1,
         * 5 and 1 give 1, and equal indexes give 0.
         */
        @Override
        public int compare(LDTagDefinitionType o1, LDTagDefinitionType o2) {
            long l1 = o1.getIndex();
            long l2 = o2.getIndex();
            int result = 0;
            if (l1 < l2) {
                result = -1;
            } else if (l1 > l2) {
                result = 1;
            }
            return result;
        }
    }

    /**
     * Property types have no assignments to leave out, so this simply defers to the full equality
     * check.
     */
    @Override
    public boolean isExistingObjectEqualApartFromAssignments(PharmaSuiteEquipmentPropertyTypeType toBeCompared) {
        return isExistingObjectEqual(toBeCompared);
    }
}
