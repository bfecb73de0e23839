/*
 * Builds the B2MML PharmaSuite equipment property element for export from one equipment property.
 * convert creates an empty element and runs a fixed series of setters. Each setter reads one
 * aspect of the source and writes the matching XML part, mostly only when the source holds a
 * value. Scale, work center and cleaning parts are added only when the property implements the
 * matching interface or has a room cleaning technical type. Helper converters are fetched from
 * ServiceFactory on each use, except the attribute converter, which is held once in a lazy static
 * holder.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.converter;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.comparators.AbstractStringPropertyComparator;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroupDefinition;
import com.talvaria.mes.services.batchrecord.ifc.converter.IChoiceElementConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IIdentifierConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IQuantityValueConverter;
import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryOwner;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentExportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IDescriptionConverterForEQM;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IEquipmentPropertyAttributeConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IEquipmentPropertyDataTypeConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IIdentifierConverterForEQM;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IPharmaSuiteEquipmentPropertyConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IRangeValidationConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.ITagNameConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.ITagVerificationConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IUnitOfMeasureConverter;
import com.talvaria.mes.services.s88equipment.ifc.AbstractTechnicalEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESRangesProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibrationProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeight;
import com.talvaria.mes.services.s88equipment.ifc.IMESScalesConfiguration;
import com.talvaria.mes.services.s88equipment.ifc.IMESScalesConfigurationProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESWorkCenterAssignmentEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.technical.RoomCleaningEquipmentPropertyType;
import com.talvaria.scales.Range;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.mesa.xml.b2MMLV0600AllExtensions.CleaningRulesAndDemandsType;
import org.mesa.xml.b2MMLV0600AllExtensions.PharmaSuiteEquipmentPropertyType;
import org.mesa.xml.b2MMLV0600AllExtensions.PropertyDataTypeType;
import org.mesa.xml.b2MMLV0600AllExtensions.RuleAndDemandType;
import org.mesa.xml.b2MMLV0600AllExtensions.ScaleRangeType;
import org.mesa.xml.b2MMLV0600AllExtensions.ScaleRangesType;
import org.mesa.xml.b2MMLV0600AllExtensions.ScaleTestAndCalibrationType;
import org.mesa.xml.b2MMLV0600AllExtensions.ScaleTestWeightType;
import org.mesa.xml.b2MMLV0600AllExtensions.ScaleTestWeightsType;
import org.mesa.xml.b2MMLV0600AllExtensions.ScalesConfigurationType;
import org.mesa.xml.b2MMLV0600AllExtensions.WorkCenterAssignmentsType;

/**
 * Stateless apart from the static comparator and holder, so one instance can serve many
 * conversions.
 */
public class PharmaSuiteEquipmentPropertyConverter implements IPharmaSuiteEquipmentPropertyConverter {

    /**
     * Shared by all conversions; it sorts work centers by identifier so the export order does not
     * depend on the set's iteration order.
     */
    private static final Comparator<IMESChangeHistoryOwner> WORK_CENTER_BY_IDENTIFIER_COMPARATOR = new WorkCenterByIdentifierComparator();

    /**
     * Any EquipmentExportException from a setter's converter propagates immediately, and the
     * partly filled element is discarded.
     */
    @Override
    public PharmaSuiteEquipmentPropertyType convert(IMESEquipmentProperty<?> srcProperty)
            throws EquipmentExportException {
        PharmaSuiteEquipmentPropertyType type = PharmaSuiteEquipmentPropertyType.Factory.newInstance();
        setShortDescription(type, srcProperty);
        setRangeValidation(type, srcProperty);
        setOPCRate(type, srcProperty);
        setTagNames(type, srcProperty);
        setTagVerification(type, srcProperty);
        setTagName(type, srcProperty);
        setPropertyDataType(type, srcProperty);
        setTagGroupDefinition(type, srcProperty);
        setPropertyTypeID(type, srcProperty);
        setUIAttributes(type, srcProperty);
        setScaleRanges(type, srcProperty);
        setScalesConfiguration(type, srcProperty);
        setScaleTestAndCalibration(type, srcProperty);
        setWorkCenterAssignments(type, srcProperty);
        setCleaningRules(type, srcProperty);
        // Runtime properties are exported without attribute values; every other part is written
        // for both kinds.
        if (!srcProperty.isRuntimeProperty()) {
            setPropertyAttributes(type, srcProperty);
        }
        return type;
    }

    /**
     * The source rate is a boxed Long, so null means unset, and the XML element is then left out
     * instead of being written as zero.
     */
    private void setOPCRate(PharmaSuiteEquipmentPropertyType targetProperty, IMESEquipmentProperty<?> srcProperty) {
        Long opcUpdateRate = srcProperty.getOPCUpdateRate();
        if (opcUpdateRate != null) {
            targetProperty.setOPCUpdateRate(opcUpdateRate);
        }
    }

    /**
     * Writes nothing unless a range validation exists on the source.
     */
    private void setRangeValidation(PharmaSuiteEquipmentPropertyType targetProperty, IMESEquipmentProperty<?> srcProperty)
            throws EquipmentExportException {
        if (srcProperty.getRangeValidation() != null) {
            IRangeValidationConverter service = ServiceFactory.getService(IRangeValidationConverter.class);
            // The range validation converter takes the whole property, not just the validation
            // object, so it can read other fields as well.
            targetProperty.setRangeValidation(service.convert(srcProperty));
        }
    }

    private void setShortDescription(PharmaSuiteEquipmentPropertyType type, IMESEquipmentProperty<?> property) {
        String shortDescription = property.getShortDescription();
        // StringUtils.isNotEmpty skips both null and the empty string, so a blank description
        // produces no element.
        if (StringUtils.isNotEmpty(shortDescription)) {
            type.setShortDescription(ServiceFactory
                    .getService(IDescriptionConverterForEQM.class)
                    .convert(shortDescription));
        }
    }

    /**
     * Both the property type and its identifier must be non-null; otherwise the property type ID
     * is left out.
     */
    private void setPropertyTypeID(PharmaSuiteEquipmentPropertyType type, IMESEquipmentProperty<?> property) {
        if (property.getEquipmentPropertyType() != null) {
            String identifier = property.getEquipmentPropertyType().getIdentifier();
            if (identifier != null) {
                type.setPropertyTypeID(ServiceFactory.getService(IIdentifierConverterForEQM.class)
                        .convert(identifier));
            }
        }
    }

    /**
     * Writes nothing when the property has no equipment property type.
     */
    private void setPropertyDataType(PharmaSuiteEquipmentPropertyType type, IMESEquipmentProperty<?> property)
            throws EquipmentExportException {
        if (property.getEquipmentPropertyType() != null) {
            PropertyDataTypeType.Enum dataType = ServiceFactory
                    .getService(IEquipmentPropertyDataTypeConverter.class)
                    .convert(property.getEquipmentPropertyType());
            // The data type converter may return null, and then no data type is written.
            if (dataType != null) {
                type.setDataType(dataType);
            }
        }
    }

    /**
     * Walks property type, then tag group definition, then identifier; a null at any step skips
     * the tag group ID.
     */
    private void setTagGroupDefinition(PharmaSuiteEquipmentPropertyType type, IMESEquipmentProperty<?> property) {
        if (property.getEquipmentPropertyType() != null) {
            IMESTagGroupDefinition tagGroupDefinition = property.getEquipmentPropertyType().getTagGroupDefinition();
            if (tagGroupDefinition != null) {
                String identifier = tagGroupDefinition.getIdentifier();
                if (identifier != null) {
                    type.setTagGroupID(ServiceFactory.getService(IIdentifierConverterForEQM.class)
                            .convert(identifier));
                }
            }
        }
    }

    private void setPropertyAttributes(PharmaSuiteEquipmentPropertyType type, IMESEquipmentProperty<?> property)
            throws EquipmentExportException {
        // The raw List holds whatever the attribute converter produced and is appended unchanged;
        // the holder makes sure the converter is looked up only once.
        List list = FieldHolder.PROPERTY_ATTRIBUTE_CONVERTER.convert(property);
        if (!list.isEmpty()) {
            type.getAttributeValueList().addAll(list);
        }
    }

    private void setTagNames(PharmaSuiteEquipmentPropertyType type, IMESEquipmentProperty<?> property)
            throws EquipmentExportException {
        // Tag names and tag verifications are exported only for automation properties; other
        // properties get neither list.
        if (property.isAutomationProperty()) {
            List list = ServiceFactory.getService(ITagNameConverter.class).convert(property);
            type.getTagNamesList().addAll(list);
        }
    }

    private void setTagVerification(PharmaSuiteEquipmentPropertyType type, IMESEquipmentProperty<?> property)
            throws EquipmentExportException {
        if (property.isAutomationProperty()) {
            List list = ServiceFactory.getService(ITagVerificationConverter.class)
                    .convert(property);
            type.getTagVerificationsList().addAll(list);
        }
    }

    private void setTagName(PharmaSuiteEquipmentPropertyType type, IMESEquipmentProperty<?> property)
            throws EquipmentExportException {
        // The property's tag path is what gets written as the XML tag name; null or empty paths
        // are skipped.
        String tagPath = property.getTagPath();
        if (StringUtils.isNotEmpty(tagPath)) {
            type.setTagName(tagPath);
        }
    }

    private void setUIAttributes(PharmaSuiteEquipmentPropertyType type, IMESEquipmentProperty<?> property) {
        // The tab category is written as its enum constant name, so this line requires a non-null
        // category.
        type.setUiTabCategory(property.getUiTabCategory().name());
        type.setUiTabPosition(property.getUiTabPosition());
        // The display-on-tile flag is written only when the property belongs to an equipment
        // class.
        if (property.getParentEquipmentClass() != null) {
            type.setUiDisplayOnTile(property.getUiShowOnTile());
        }
    }

    /**
     * Adds no ScaleRanges element when the property has no ranges.
     */
    private void setScaleRanges(PharmaSuiteEquipmentPropertyType type, IMESEquipmentProperty<?> property) {
        if ((property instanceof IMESRangesProperty) == false) {
            return; // nothing to do here, property does not contain scale ranges
        }

        // set scale ranges, propagate only if at least one range is defined; otherwise continue
        IMESRangesProperty rangedProperty = (IMESRangesProperty) property;
        // An empty array returns before the element is created, so the output has no empty
        // ScaleRanges wrapper.
        Range[] ranges = rangedProperty.getRangesArray();
        if (ranges.length == 0) {
            return; // nothing to do here as no ranges are defined
        }

        // Each Range adds one ScaleRange child, in array order, whose low, high and resolution are
        // each passed through the quantity converter; two ranges give two children.
        ScaleRangesType scaleRangesType = type.addNewScaleRanges();
        IQuantityValueConverter converter = ServiceFactory.getService(IQuantityValueConverter.class);
        for (Range range : ranges) {
            ScaleRangeType scaleRangeType = scaleRangesType.addNewScaleRange();
            scaleRangeType.setLow(converter.convert(range.getLower()));
            scaleRangeType.setHigh(converter.convert(range.getUpper()));
            scaleRangeType.setResolution(converter.convert(range.getResolution()));
        }
    }

    /**
     * Any scales configuration property gets a ScalesConfiguration element, even if every setting
     * below is unset and the element stays empty.
     */
    private void setScalesConfiguration(PharmaSuiteEquipmentPropertyType type, IMESEquipmentProperty<?> property) {
        if ((property instanceof IMESScalesConfigurationProperty) == false) {
            return; // nothing to do here, property does not contain scales configuration
        }

        // set scales configuration, only settings that are defined are propagated
        IMESScalesConfigurationProperty scalesConfiguredProperty = (IMESScalesConfigurationProperty) property;
        IMESScalesConfiguration scalesConfiguration = scalesConfiguredProperty.getScalesConfiguration();
        // The element is created before any setting is checked, so it is present even when no
        // setting is written.
        ScalesConfigurationType scalesConfigType = type.addNewScalesConfiguration();

        // Boolean and Long settings are copied only when non-null; String settings are copied only
        // when non-empty.
        Boolean isManual = scalesConfiguration.getIsManual();
        if (isManual != null) {
            scalesConfigType.setIsManual(isManual);
        }
        Boolean canAdjust = scalesConfiguration.getCanAdjust();
        if (canAdjust != null) {
            scalesConfigType.setCanAdjust(canAdjust);
        }
        Boolean canCalibrate = scalesConfiguration.getCanCalibrate();
        if (canCalibrate != null) {
            scalesConfigType.setCanCalibrate(canCalibrate);
        }
        Boolean canId = scalesConfiguration.getCanId();
        if (canId != null) {
            scalesConfigType.setCanId(canId);
        }
        Boolean canLockKeys = scalesConfiguration.getCanLockKeys();
        if (canLockKeys != null) {
            scalesConfigType.setCanLockKeys(canLockKeys);
        }
        Boolean canManSetDefTare = scalesConfiguration.getCanManSetDefTare();
        if (canManSetDefTare != null) {
            scalesConfigType.setCanManSetDefTare(canManSetDefTare);
        }
        Boolean canNominalValue = scalesConfiguration.getCanNominalValue();
        if (canNominalValue != null) {
            scalesConfigType.setCanNominalValue(canNominalValue);
        }
        Boolean canTare = scalesConfiguration.getCanTare();
        if (canTare != null) {
            scalesConfigType.setCanTare(canTare);
        }
        Boolean canWeigh = scalesConfiguration.getCanWeigh();
        if (canWeigh != null) {
            scalesConfigType.setCanWeigh(canWeigh);
        }
        Boolean canZero = scalesConfiguration.getCanZero();
        if (canZero != null) {
            scalesConfigType.setCanZero(canZero);
        }
        Long comPort = scalesConfiguration.getComPort();
        if (comPort != null) {
            scalesConfigType.setComPort(comPort);
        }
        String driver = scalesConfiguration.getDriver();
        if (StringUtils.isNotEmpty(driver)) {
            scalesConfigType.setDriver(driver);
        }
        String locale = scalesConfiguration.getLocale();
        if (StringUtils.isNotEmpty(locale)) {
            scalesConfigType.setLocale(locale);
        }
        Boolean lockKeys = scalesConfiguration.getLockKeys();
        if (lockKeys != null) {
            scalesConfigType.setLockKeys(lockKeys);
        }
        String protocol = scalesConfiguration.getProtocol();
        if (StringUtils.isNotEmpty(protocol)) {
            scalesConfigType.setProtocol(protocol);
        }
        String remoteIP = scalesConfiguration.getRemoteIP();
        if (StringUtils.isNotEmpty(remoteIP)) {
            scalesConfigType.setRemoteIP(remoteIP);
        }
        Long remotePort = scalesConfiguration.getRemotePort();
        if (remotePort != null) {
            scalesConfigType.setRemotePort(remotePort);
        }
        Long resolutionFactor = scalesConfiguration.getResolutionFactor();
        if (resolutionFactor != null) {
            scalesConfigType.setResolutionFactor(resolutionFactor);
        }
        Long terminalNumber = scalesConfiguration.getTerminalNumber();
        if (terminalNumber != null) {
            scalesConfigType.setTerminalNumber(terminalNumber);
        }
    }
    
    /**
     * Any test and calibration property gets a ScaleTestAndCalibration element, even with no test
     * weights.
     */
    private void setScaleTestAndCalibration(PharmaSuiteEquipmentPropertyType type, IMESEquipmentProperty<?> property) {
        if (property instanceof IMESScaleTestAndCalibrationProperty) {
            IMESScaleTestAndCalibrationProperty testAndCalProperty = (IMESScaleTestAndCalibrationProperty) property;
            ScaleTestAndCalibrationType scaleTestAndCalibrationType = type.addNewScaleTestAndCalibration();
            
            List<IMESScaleTestWeight> testWeights = testAndCalProperty.getTestWeights();
            // The ScaleTestWeights wrapper is added only for a non-empty weight list.
            if (!CollectionUtility.isEmpty(testWeights)) {
                ScaleTestWeightsType testWeightsType = scaleTestAndCalibrationType.addNewScaleTestWeights();
                
                IQuantityValueConverter converter = ServiceFactory.getService(IQuantityValueConverter.class);
                IUnitOfMeasureConverter unitOfMeasureConverter = ServiceFactory.getService(IUnitOfMeasureConverter.class);
                // Weights are written in list order, and each position value is copied as given
                // rather than renumbered.
                for (IMESScaleTestWeight testWeight : testWeights) {
                    // Expected value and both tolerances go through the quantity converter, and
                    // the unit through the unit of measure converter, giving one ScaleTestWeight
                    // per source weight.
                    ScaleTestWeightType testWeightType = testWeightsType.addNewScaleTestWeight();
                    testWeightType.setPosition(testWeight.getPosition());
                    testWeightType.setExpectedValue(converter.convert(testWeight.getExpectedValue()));
                    testWeightType.setLowerTolerance(converter.convert(testWeight.getLowerTolerance()));
                    testWeightType.setUpperTolerance(converter.convert(testWeight.getUpperTolerance()));
                    testWeightType.setUnitOfMeasure(unitOfMeasureConverter.convert(testWeight.getUnitOfMeasure()));
                }
                
                // These comment checks sit inside the non-empty weight branch, so testing and
                // calibration comments are exported only when at least one test weight exists.
                String testingComment = testAndCalProperty.getTestingComment();
                if (StringUtils.isNotEmpty(testingComment)) {
                    scaleTestAndCalibrationType.setTestingComment(testingComment);
                }
                String calibrationComment = testAndCalProperty.getCalibrationComment();
                if (StringUtils.isNotEmpty(calibrationComment)) {
                    scaleTestAndCalibrationType.setCalibrationComment(calibrationComment);
                }
            }
        }
    }

    private void setWorkCenterAssignments(PharmaSuiteEquipmentPropertyType type, IMESEquipmentProperty<?> property) {
        if ((property instanceof IMESWorkCenterAssignmentEquipmentProperty) == false) {
            return; // nothing to do here
        }

        // The assignment property supplies the assigned work centers as a set of change history
        // owners.
        IMESWorkCenterAssignmentEquipmentProperty assignmentProperty = (IMESWorkCenterAssignmentEquipmentProperty) property;
        Set<? extends IMESChangeHistoryOwner> workCenters = assignmentProperty.getWorkCenters();
        // An empty set returns before the WorkCenterAssignments wrapper is added, so no empty
        // wrapper appears.
        if (CollectionUtility.isEmpty(workCenters)) {
            return; // nothing to do here
        }

        IIdentifierConverter converter = ServiceFactory.getService(IIdentifierConverter.class);
        WorkCenterAssignmentsType assignmentsType = type.addNewWorkCenterAssignments();
        // Copies the set into a list so it can be sorted. For a set holding "WC-B" and "WC-A", the
        // assignments come out in the order the comparator gives for those identifiers.
        List<IMESChangeHistoryOwner> sortedWorkCenters = new ArrayList<>(workCenters);
        Collections.sort(sortedWorkCenters, WORK_CENTER_BY_IDENTIFIER_COMPARATOR);
        for (IMESChangeHistoryOwner workCenter : sortedWorkCenters) {
            // One assignment is added per work center, and only its converted identifier is
            // exported.
            assignmentsType.addNewWorkCenterAssignment()
                    .setWorkCenterIdentifier(converter.convert(workCenter.getIdentifier()));
        }
    }

    /**
     * Unlike the other setters, this one reads the equipment property type without a null check,
     * so the property must have one.
     */
    private void setCleaningRules(PharmaSuiteEquipmentPropertyType type, IMESEquipmentProperty<?> property) {
        AbstractTechnicalEquipmentPropertyType technicalEqmPropertyType = property.getEquipmentPropertyType()
                .getTechnicalEquipmentPropertyType();
        // Casting through Object lets the instanceof test and the later cast compile whatever the
        // static type relation is; only room cleaning technical types carry rules.
        if (((Object) technicalEqmPropertyType instanceof RoomCleaningEquipmentPropertyType) == false) {
            return; // nothing to do here, property does not contain cleaning rules
        }

        // Cleaning rules and demands are held in the property's string value, and an empty or null
        // value means none are defined.
        String stringValue = property.getStringValue();
        if (StringUtils.isEmpty(stringValue)) {
            return; // nothing to do here as no rules and demands are defined
        }

        // The room cleaning technical type parses the stored string into a list of rule and demand
        // entries.
        List<RoomCleaningEquipmentPropertyType.RuleAndDemand> rulesAndDemands = ((RoomCleaningEquipmentPropertyType) (Object) technicalEqmPropertyType)
                .transformStringToRuleAndDemand(stringValue);
        CleaningRulesAndDemandsType cleaningRulesAndDemandsType = type.addNewCleaningRules();
        IChoiceElementConverter converter = ServiceFactory.getService(IChoiceElementConverter.class);
        // One CleaningRule is added per parsed entry, in list order; the bean name is always set,
        // while the demand is converted and set only when present.
        for (RoomCleaningEquipmentPropertyType.RuleAndDemand ruleAndDemand : rulesAndDemands) {
            RuleAndDemandType ruleAndDemandType = cleaningRulesAndDemandsType.addNewCleaningRule();
            ruleAndDemandType.setBeanName(ruleAndDemand.getBeanName());
            IMESChoiceElement demand = ruleAndDemand.getDemand();
            if (demand != null) {
                ruleAndDemandType.setDemand(converter.convert(demand));
            }
        }
    }

    /**
     * Sorts work centers by the string returned from getValue, which is the work center
     * identifier.
     */
    @SuppressFBWarnings(
            value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE",
            justification = "serializablity not supported")
    private static class WorkCenterByIdentifierComparator extends AbstractStringPropertyComparator<IMESChangeHistoryOwner> {

        @Override
        protected String getValue(IMESChangeHistoryOwner workCenter) {
            return workCenter.getIdentifier();
        }
    }

    /**
     * Holder idiom: PROPERTY_ATTRIBUTE_CONVERTER is looked up when FieldHolder is first
     * initialized, that is on the first non-runtime conversion, and the JVM's class initialization
     * makes this happen once.
     */
    private static final class FieldHolder {
        
        static final IEquipmentPropertyAttributeConverter PROPERTY_ATTRIBUTE_CONVERTER = ServiceFactory
                .getService(IEquipmentPropertyAttributeConverter.class);

        private FieldHolder() {
            // private to prevent instantiation
        }
    }
}
