/*
 * Reads one equipment property from an imported B2MML document and applies its values to a
 * matching property on an equipment or equipment class. Both public overloads unwrap the
 * property's PharmaSuite extension and pass it to the third overload. That overload resolves the
 * property type from the import cache, then reuses the holder's existing property of that type or
 * adds a new one. It then runs one setter per feature group (OPC rate, range validation, tags, UI,
 * ranges, scales, test weights, work centers, cleaning rules, attributes). Several setters first
 * check the property's interface or type usage and do nothing when it does not apply. A private
 * nested value class holds imported scale test weights and compares them with the weights already
 * stored on the property.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.builder;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentImportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IEquipmentImportConfigurationBuilder;
import com.talvaria.mes.services.s88eqmexportimport.ifc.builder.AbstractEqmImportBuilder;
import com.talvaria.mes.services.s88eqmexportimport.ifc.builder.IEqmAttributeImportBuilder;
import com.talvaria.mes.services.s88eqmexportimport.ifc.builder.IEqmPropertyImportBuilder;
import com.talvaria.mes.services.s88eqmexportimport.impl.EqmImportExportLogHelper;
import com.talvaria.mes.services.s88eqmexportimport.impl.ExportFileType;
import com.talvaria.mes.services.s88eqmexportimport.impl.importer.ImportBuilderHelper;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyHolder;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESFlexibleAttributeEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESRangesProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibrationProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeight;
import com.talvaria.mes.services.s88equipment.ifc.IMESScalesConfigurationProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESWorkCenterAssignmentEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IScaleTestWeight;
import com.talvaria.mes.services.s88equipment.ifc.MESS88EquipmentPropertyUiCategories;
import com.talvaria.mes.services.s88equipment.ifc.tagverification.VerificationSchemeTypes;
import com.talvaria.mes.services.s88equipment.ifc.technical.RoomCleaningEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.technical.ScaleTestAndCalibrationEquipmentPropertyType;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenter;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenterService;
import com.talvaria.scales.Range;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.mesa.xml.b2MMLV0600.EquipmentClassPropertyType;
import org.mesa.xml.b2MMLV0600.EquipmentPropertyType;
import org.mesa.xml.b2MMLV0600AllExtensions.ChoiceElementType;
import org.mesa.xml.b2MMLV0600AllExtensions.EqmPropertyAttributeValueType;
import org.mesa.xml.b2MMLV0600AllExtensions.PharmaSuiteEquipmentPropertyType;
import org.mesa.xml.b2MMLV0600AllExtensions.RuleAndDemandType;
import org.mesa.xml.b2MMLV0600AllExtensions.ScaleRangeType;
import org.mesa.xml.b2MMLV0600AllExtensions.ScaleTestAndCalibrationType;
import org.mesa.xml.b2MMLV0600AllExtensions.ScaleTestWeightType;
import org.mesa.xml.b2MMLV0600AllExtensions.ScalesConfigurationType;
import org.mesa.xml.b2MMLV0600AllExtensions.TagNameType;
import org.mesa.xml.b2MMLV0600AllExtensions.TagVerificationType;
import org.mesa.xml.b2MMLV0600AllExtensions.WorkCenterAssignmentType;

/**
 * Implementation of the Interface {@link IEqmPropertyImportBuilder}.
 *
 */
public class EqmPropertyImportBuilder extends AbstractEqmImportBuilder implements IEqmPropertyImportBuilder {

    /**
     * Keeps the import configuration in the base class; the getConfiguration() switches read by
     * the tag setters come from it.
     */
    public EqmPropertyImportBuilder(final IEquipmentImportConfigurationBuilder importConfigurationBuilder) {
        super(importConfigurationBuilder);
    }

    @Override
    public IMESEquipmentProperty<?> createPropertyFrom(final IEquipmentPropertyHolder propertyHolder,
                                                       final EquipmentPropertyType propType)
        throws EquipmentImportException {
        // Equipment-level entry point; it differs from the class-level overload only in the B2MML
        // wrapper it unwraps.
        return createPropertyFrom(propertyHolder, propType.getPharmaSuiteEquipmentProperty());
    }

    @Override
    public IMESEquipmentProperty<?> createPropertyFrom(final IEquipmentPropertyHolder propertyHolder,
                                                       final EquipmentClassPropertyType propType)
        throws EquipmentImportException {
        return createPropertyFrom(propertyHolder, propType.getPharmaSuiteEquipmentProperty());
    }

    /**
     * Both public overloads end here. The holder is changed before any setter runs, so if a setter
     * later throws, the reused or newly added property stays on the holder with only part of the
     * file's values applied.
     */
    public IMESEquipmentProperty<?> createPropertyFrom(final IEquipmentPropertyHolder propertyHolder,
                                                       final PharmaSuiteEquipmentPropertyType prop)
        throws EquipmentImportException {
        // Stays null only on the early return below; every other path assigns the reused or added
        // property.
        IMESEquipmentProperty<?> eqmProp = null;

        // get the property type from the property that is imported
        final IMESEquipmentPropertyType imesProptyType =
            ExportFileType.getPropertyTypeFromCache(prop.getPropertyTypeID().getStringValue());

        // The type ID is resolved only through the cache that ExportFileType fills. Property types
        // must therefore be imported before the properties that use them.
        if (imesProptyType != null) {
            // Each holder has at most one property per type, so importing the same type twice
            // updates one property instead of adding a duplicate.
            if (propertyHolder.hasPropertyOfType(imesProptyType)) {
                // reuse the existing property of the equipment
                eqmProp = propertyHolder.getPropertyOfType(imesProptyType);
            } else {
                // create the new property
                eqmProp = propertyHolder.addProperty(imesProptyType);
            }
        } else {
            // The holder is left untouched, and callers must accept a null result as "skipped".
            return null; // property couldn't be imported as the propertyType was not imported before
        }

        // These two setters write null when the file omits the value, so a re-import clears values
        // the file no longer carries.
        setOPCUpdateRate(eqmProp, prop);
        setRangeValidation(eqmProp, prop);

        // Tag names are applied only when the configuration allows tag path import. Tag
        // verifications are always imported, and only their paths depend on that switch.
        setTags(eqmProp, prop);
        setTagVerifications(eqmProp, prop);

        setTagPath(eqmProp, prop);

        setUIAttributes(eqmProp, prop);

        setRanges(eqmProp, prop);
        setScalesConfiguration(eqmProp, prop);
        setScaleTestAndCalibration(eqmProp, prop);
        setWorkCenterAssignments(eqmProp, prop);

        setCleaningRules(eqmProp, prop);

        // Runs last and works on the attribute list separately from the typed extension elements
        // handled above.
        setAttributeValues(eqmProp, prop.getAttributeValueList());

        return eqmProp;
    }

    /**
     * Replaces the automation tag map as a whole with the identifier-to-name pairs from the file.
     * If the switch is off or the usage is not AUTOMATION, the existing tags are kept.
     */
    private void setTags(final IMESEquipmentProperty<?> eqmProp, final PharmaSuiteEquipmentPropertyType prop) {
        if (getConfiguration().isImportPropertyTagPath()) {
            if (EnumEqmPropertyTypeUsage.AUTOMATION.equals(eqmProp.getEquipmentPropertyType().getUsage())) {
                final List<TagNameType> tagNamesList = prop.getTagNamesList();
                final Map<String, String> tagPaths = new HashMap<String, String>();

                for (final TagNameType aTag : tagNamesList) {
                    // The map is keyed by tag identifier, so when an identifier appears twice the
                    // later name wins.
                    tagPaths.put(aTag.getIdentifier().getStringValue(), aTag.getName());
                }

                // Properties of an equipment class have no parent equipment, so their tag paths
                // are built but never written.
                if (eqmProp.getParentEquipment() != null) {
                    eqmProp.setTagPaths(tagPaths);
                }
            }
        }
    }

    /**
     * Calls setTagVerification once per entry in the file. An empty list changes nothing, and
     * verifications not in the file are not removed here.
     */
    private void setTagVerifications(final IMESEquipmentProperty<?> eqmProp, final PharmaSuiteEquipmentPropertyType prop) {
        final List<TagVerificationType> verificationList = prop.getTagVerificationsList();

        for (final TagVerificationType tagVerification : verificationList) {
            String verificationPath = null;
            if (getConfiguration().isImportPropertyTagPath()) {
                // With tag path import disabled, the verification is still set, but with a null
                // path.
                verificationPath = tagVerification.getVerificationPath();
            }
            // Enum.valueOf throws IllegalArgumentException when the type text matches no
            // VerificationSchemeTypes constant, and that aborts the import of this property.
            eqmProp.setTagVerification(VerificationSchemeTypes.valueOf(tagVerification.getVerificationType().toString()),
                                       tagVerification.getVerificationIdentifier().getStringValue(),
                                       verificationPath);
        }
    }

    /**
     * Historian tag paths are overwritten only when the configuration enables the override switch.
     * The file's tag name is written as is, even if it is absent.
     */
    private void setTagPath(final IMESEquipmentProperty<?> eqmProp, final PharmaSuiteEquipmentPropertyType prop) {
        if (getConfiguration().isImportOverrideHistorianPropertyTagPath()) {
            if (EnumEqmPropertyTypeUsage.HISTORIAN.equals(eqmProp.getEquipmentPropertyType().getUsage())) {
                eqmProp.setTagPath(prop.getTagName());
            }
        }
    }

    private void setRangeValidation(final IMESEquipmentProperty<?> eqmProp, final PharmaSuiteEquipmentPropertyType prop) {
        // if range validation is set on the imported property it overrides the setting on the equipment property
        // type
        if (prop.isSetRangeValidation()) {
            // The XML value is converted through ImportBuilderHelper, and its getValue() result is
            // stored as the property's own override.
            eqmProp.setRangeValidation(ImportBuilderHelper.getRangeValidation(prop.getRangeValidation()).getValue());
        } else {
            // not set in the import file: reset to null
            eqmProp.setRangeValidation(null);
        }
    }

    private void setOPCUpdateRate(final IMESEquipmentProperty<?> eqmProp, final PharmaSuiteEquipmentPropertyType prop) {
        if (prop.isSetOPCUpdateRate()) {
            // The value from the file is stored unchanged; absence clears the override in the else
            // branch.
            eqmProp.setOPCUpdateRate(prop.getOPCUpdateRate());
        } else {
            // not set in the import file: reset to null
            eqmProp.setOPCUpdateRate(null);
        }
    }

    /**
     * Makes the property's attributes match the file. Writable fixed attributes that the file
     * omits are set to null, and flexible attributes are handled the same way, but only when the
     * file names at least one of them.
     */
    private void setAttributeValues(final IMESEquipmentProperty<?> eqmProp,
                                    final List<EqmPropertyAttributeValueType> attributeValList)
        throws EquipmentImportException {

        // One attribute builder is created per call and shared by every attribute in the list.
        final IEqmAttributeImportBuilder attrImportBuilder =
            createImportBuilder(IEqmAttributeImportBuilder.class, getConfiguration());

        // set of all writable, fixed attributes available for the given equipment property
        final Set<String> attributesToRemove = getWritableFixedAttributeIdentifiers(eqmProp);

        // set of flexible attributes available for the given equipment property
        final Set<String> flexibleAttrIdentifiers = getFlexibleAttributeIdentifiers(eqmProp);

        // Set only when the file names a flexible attribute. Example: fixed {A,B,C}, flexible
        // {X,Y}, file has A and X, so B, C and Y are nulled; if the file has only A, then B and C
        // are nulled while X and Y keep their values.
        boolean hasFlexAttribute = false;
        // write all attributes available in the xml structure and remove the processed attributes from attributesToRemove
        for (final EqmPropertyAttributeValueType eqmPropAttrData : attributeValList) {
            // get the attribute identifier
            final String attrIdentifier = eqmPropAttrData.getAttributeName().getStringValue();

            // Removing a name that is not a writable fixed attribute is a no-op, so such names are
            // still passed on to the attribute builder.
            attributesToRemove.remove(attrIdentifier);

            if (flexibleAttrIdentifiers.contains(attrIdentifier)) {
                flexibleAttrIdentifiers.remove(attrIdentifier);
                hasFlexAttribute = true;
            }
            // Every attribute in the file is forwarded, whether it is fixed, flexible or neither;
            // the builder decides how to write it.
            attrImportBuilder.setAttributeFrom(eqmProp, eqmPropAttrData);
        }

        // for every remaining writable attributes
        setAttributesToNull(eqmProp, attributesToRemove);

        if (hasFlexAttribute) {
            // The set now holds only the flexible attributes the file left out.
            setAttributesToNull(eqmProp, flexibleAttrIdentifiers);
        }
    }

    /**
     * Sets the attributes not processed during import to null
     *
     * @param eqmProp Equipment Property
     * @param attributeIdentifiers Set of Attribute Identifiers
     *
     * @throws EquipmentImportException An error occurred during processing
     */
    private void setAttributesToNull(final IMESEquipmentProperty<?> eqmProp, final Set<String> attributeIdentifiers)
        throws EquipmentImportException {
        // Creates its own builder rather than taking the caller's, so it can be called on its own.
        // An empty set creates the builder but writes nothing.
        final IEqmAttributeImportBuilder attrImportBuilder =
            createImportBuilder(IEqmAttributeImportBuilder.class, getConfiguration());
        for (String attrName : attributeIdentifiers) {
            // A null value is passed straight to the attribute builder, which is how an attribute
            // is cleared.
            attrImportBuilder.setAttribute(eqmProp, attrName, null);
        }
    }

    /**
     * Gets a {@link Set Set of fixed attributes} for the given equipment property
     *
     * @param eqmProp Equipment Property
     *
     * @return Set of possible attributes for the given equipment property
     */
    private Set<String> getWritableFixedAttributeIdentifiers(final IMESEquipmentProperty<?> eqmProp) {
        // this is a workaround for attributes (see class ScaleTestAndCalibrationEquipmentPropertyType) which
        // equipment member are neither flexible nor fixed. that is why we return for the property type
        // ScaleTestAndCalibrationEquipmentPropertyType that equipment property has no any attribute
        if (eqmProp.getEquipmentPropertyType()
            .getTechnicalEquipmentPropertyType() instanceof ScaleTestAndCalibrationEquipmentPropertyType) {
            // An empty set means nothing is nulled for this property type. EmptySet.remove returns
            // false when nothing matches, so the caller's remove calls stay harmless.
            return Collections.emptySet();
        }
        // A fresh HashSet is returned because the caller removes names from it while processing
        // the file.
        return new HashSet<String>(eqmProp.getEquipmentPropertyType()
                                   .getTechnicalEquipmentPropertyType()
                                   .getWritableFixedAttributeIdentifiers());
    }

    /**
     * Gets a {@link Set Set of flexible attributes} for the given equipment property
     *
     * @param eqmProp Equipment Property
     *
     * @return Set of possible attributes for the given equipment property
     */
    private Set<String> getFlexibleAttributeIdentifiers(final IMESEquipmentProperty<?> eqmProp) {
        // Always a new mutable set, because the caller removes processed names from it. A property
        // without flexible attributes yields an empty set.
        final Set<String> flexiblesAttrList = new HashSet<String>();

        if (eqmProp instanceof IMESFlexibleAttributeEquipmentProperty) {
            flexiblesAttrList.addAll(((IMESFlexibleAttributeEquipmentProperty) eqmProp).getAttributeIdentifiers());
        }

        return flexiblesAttrList;
    }

    /**
     * Enum.valueOf needs a category name that matches a MESS88EquipmentPropertyUiCategories
     * constant exactly, otherwise it throws. The tab position is always overwritten.
     */
    private void setUIAttributes(final IMESEquipmentProperty<?> eqmProp, final PharmaSuiteEquipmentPropertyType prop) {
        eqmProp.setUiTabCategory(MESS88EquipmentPropertyUiCategories.valueOf(prop.getUiTabCategory()));
        eqmProp.setUiTabPosition(prop.getUiTabPosition());
        // Unlike range validation, a missing tile flag keeps the current value instead of clearing
        // it.
        if (prop.isSetUiDisplayOnTile()) {
            eqmProp.setUiShowOnTile(prop.getUiDisplayOnTile());
        }

    }

    private void setRanges(final IMESEquipmentProperty<?> eqmProp, final PharmaSuiteEquipmentPropertyType prop)
        throws EquipmentImportException {

        // Both conditions must hold. A property without ranges, or a file without a ScaleRanges
        // element, keeps its current ranges.
        if ((eqmProp instanceof IMESRangesProperty) && prop.isSetScaleRanges()) {

            final IMESRangesProperty rangedProp = (IMESRangesProperty) eqmProp;
            final List<ScaleRangeType> rangeList = prop.getScaleRanges().getScaleRangeList();

            // The array is the same length as the list, so a present but empty ScaleRanges element
            // stores zero ranges.
            final Range[] scaleRangeArr = new Range[rangeList.size()];

            int index = 0;
            // Any Exception or Error while converting low, high or resolution, or while building a
            // Range, is wrapped in EquipmentImportException.
            try {
                for (final ScaleRangeType scaleRange : rangeList) {
                    scaleRangeArr[index++] = new Range(ImportBuilderHelper.getMeasuredValue(scaleRange.getLow()),
                                                       ImportBuilderHelper.getMeasuredValue(scaleRange.getHigh()),
                                                       ImportBuilderHelper.getMeasuredValue(scaleRange.getResolution()));
                }
            } catch (Exception | Error ex) {
                throw new EquipmentImportException("Could not build range", ex);
            }

            // Reached only after every range was built, so a conversion failure leaves the old
            // ranges in place instead of a partly filled array.
            rangedProp.setRangesArray(scaleRangeArr);
        }
    }

    /**
     * Stores cleaning rules as one string built by the property type's technical type. If the file
     * has no CleaningRules element, the existing value is kept.
     */
    private void setCleaningRules(final IMESEquipmentProperty<?> eqmProp, final PharmaSuiteEquipmentPropertyType xmlProp)
        throws EquipmentImportException {
        if (!xmlProp.isSetCleaningRules()) {
            return;
        }

        final List<RoomCleaningEquipmentPropertyType.RuleAndDemand> ruleAndDemandList =
            new ArrayList<RoomCleaningEquipmentPropertyType.RuleAndDemand>();

        // Order is kept: each XML rule becomes one RuleAndDemand in the list, in file order.
        for (final RuleAndDemandType xmlRuleAndDem : xmlProp.getCleaningRules().getCleaningRuleList()) {
            final ChoiceElementType xmlDemand = xmlRuleAndDem.getDemand();
            IMESChoiceElement demand = null;

            // A rule without a Demand element is stored with a null demand instead of being
            // skipped.
            if (xmlDemand != null) {
                demand = EqmBuilderHelper.toChoiceElement(xmlDemand);
            }

            final String ruleBeanName = xmlRuleAndDem.getBeanName();
            ruleAndDemandList.add(new RoomCleaningEquipmentPropertyType.RuleAndDemand(ruleBeanName, demand));
        }

        // The cast requires a room-cleaning technical type. For any other type that has
        // CleaningRules in the file it throws ClassCastException, which the throws clause does not
        // cover.
        eqmProp.setStringValue(((RoomCleaningEquipmentPropertyType) eqmProp.getEquipmentPropertyType()
            .getTechnicalEquipmentPropertyType()).transformRuleAndDemandToString(ruleAndDemandList));
    }

    private void setScalesConfiguration(final IMESEquipmentProperty<?> eqmProp,
                                        final PharmaSuiteEquipmentPropertyType prop) {
        // Runs only for scales configuration properties that have a ScalesConfiguration element in
        // the file; otherwise nothing changes.
        if (eqmProp instanceof IMESScalesConfigurationProperty) {
            if (prop.isSetScalesConfiguration()) {
                final IMESScalesConfigurationProperty scalesProp = (IMESScalesConfigurationProperty) eqmProp;
                final ScalesConfigurationType scalesConfXML = prop.getScalesConfiguration();

                // since some fields can be missing, the flags are set to null if they have not been defined and
                // the other fields are only set if they have been defined
                scalesProp.setIsManual(scalesConfXML.isSetIsManual() ? scalesConfXML.getIsManual() : null);
                // Each capability flag follows the same rule: the file's value if present,
                // otherwise null. A re-import therefore clears flags the file no longer defines.
                scalesProp.setCanAdjust(scalesConfXML.isSetCanAdjust() ? scalesConfXML.getCanAdjust() : null);
                scalesProp.setCanCalibrate(scalesConfXML.isSetCanCalibrate() ? scalesConfXML.getCanCalibrate() : null);
                scalesProp.setCanId(scalesConfXML.isSetCanId() ? scalesConfXML.getCanId() : null);
                scalesProp.setCanLockKeys(scalesConfXML.isSetCanLockKeys() ? scalesConfXML.getCanLockKeys() : null);
                scalesProp.setLockKeys(scalesConfXML.isSetLockKeys() ? scalesConfXML.getLockKeys() : null);
                scalesProp.setCanManSetDefTare(scalesConfXML.isSetCanManSetDefTare() ? scalesConfXML.getCanManSetDefTare()
                                                                                     : null);
                scalesProp.setCanNominalValue(scalesConfXML.isSetCanNominalValue() ? scalesConfXML.getCanNominalValue()
                                                                                   : null);
                scalesProp.setCanTare(scalesConfXML.isSetCanTare() ? scalesConfXML.getCanTare() : null);
                scalesProp.setCanWeigh(scalesConfXML.isSetCanWeigh() ? scalesConfXML.getCanWeigh() : null);
                scalesProp.setCanZero(scalesConfXML.isSetCanZero() ? scalesConfXML.getCanZero() : null);
                // From here on each field is set only when present. An absent port, IP, driver,
                // locale, protocol, resolution factor or terminal keeps its stored value.
                if (scalesConfXML.isSetComPort()) {
                    scalesProp.setComPort(scalesConfXML.getComPort());
                }
                if (scalesConfXML.isSetRemotePort()) {
                    scalesProp.setRemotePort(scalesConfXML.getRemotePort());
                }
                if (scalesConfXML.isSetRemoteIP()) {
                    scalesProp.setRemoteIP(scalesConfXML.getRemoteIP());
                }
                if (scalesConfXML.isSetResolutionFactor()) {
                    scalesProp.setResolutionFactor(scalesConfXML.getResolutionFactor());
                }
                if (scalesConfXML.isSetDriver()) {
                    scalesProp.setDriver(scalesConfXML.getDriver());
                }
                if (scalesConfXML.isSetLocale()) {
                    scalesProp.setLocale(scalesConfXML.getLocale());
                }
                if (scalesConfXML.isSetProtocol()) {
                    scalesProp.setProtocol(scalesConfXML.getProtocol());
                }
                if (scalesConfXML.isSetTerminalNumber()) {
                    // The file element is named TerminalNumber, while the property setter is
                    // setTerminal.
                    scalesProp.setTerminal(scalesConfXML.getTerminalNumber());
                }
            }
        }
    }

    /**
     * Updates test weights, calibration comment and testing comment. The weights are replaced only
     * when the imported set and the stored set differ in content, so an identical file leaves the
     * stored weights untouched.
     */
    private void setScaleTestAndCalibration(final IMESEquipmentProperty<?> eqmProp,
                                            final PharmaSuiteEquipmentPropertyType prop)
        throws EquipmentImportException {
        if (eqmProp instanceof IMESScaleTestAndCalibrationProperty) {
            if (prop.isSetScaleTestAndCalibration()) {
                final IMESScaleTestAndCalibrationProperty scaleProp = (IMESScaleTestAndCalibrationProperty) eqmProp;

                // Stored weights are read once, before any change, and serve as the baseline for
                // both comparison passes.
                final List<IMESScaleTestWeight> curTestWeightS = scaleProp.getTestWeights();
                final List<IScaleTestWeight> toBeAssignedScaleTestWeights = new ArrayList<IScaleTestWeight>();
                final ScaleTestAndCalibrationType scalTestCalibrConXML = prop.getScaleTestAndCalibration();

                // Without a ScaleTestWeights element the stored weights are kept. A present but
                // empty element leads to all weights being removed, as long as any are stored.
                if (scalTestCalibrConXML.isSetScaleTestWeights()) {
                    boolean replaceScaleTestWeights = false;

                    for (final ScaleTestWeightType scaleTestWeightCon : scalTestCalibrConXML.getScaleTestWeights()
                        .getScaleTestWeightList()) {
                        final String position = scaleTestWeightCon.getPosition();
                        // Each weight's tolerances and expected value are reduced to plain numbers
                        // below and then rebuilt with this single unit, so all three always share
                        // the weight's own unit.
                        final UnitOfMeasure uom =
                            ImportBuilderHelper.getUnitOfMeasure(scaleTestWeightCon.getUnitOfMeasure());
                        final IMeasuredValue expectedValueMV =
                            ImportBuilderHelper.getMeasuredValue(scaleTestWeightCon.getExpectedValue());
                        final IMeasuredValue lowerToleranceMV =
                            ImportBuilderHelper.getMeasuredValue(scaleTestWeightCon.getLowerTolerance());
                        final IMeasuredValue upperToleranceMV =
                            ImportBuilderHelper.getMeasuredValue(scaleTestWeightCon.getUpperTolerance());
                        // A missing measured value gives a null number, which is still handed on
                        // to MeasuredValueUtilities.createMV.
                        final BigDecimal expectedValue = expectedValueMV != null ? expectedValueMV.getValue() : null;
                        final BigDecimal lowerTolerance = lowerToleranceMV != null ? lowerToleranceMV.getValue() : null;
                        final BigDecimal upperTolerance = upperToleranceMV != null ? upperToleranceMV.getValue() : null;
                        final IScaleTestWeight scaleWeight =
                            new ScaleTestWeight(position, expectedValue, lowerTolerance, upperTolerance, uom);

                        // Every parsed weight is kept, even after a difference has been found,
                        // because a replacement needs the full imported list.
                        toBeAssignedScaleTestWeights.add(scaleWeight);

                        // we start comparison only when there is no replaceScaleTestWeights flag set
                        if (!replaceScaleTestWeights) {
                            // for each test weight in the imported list, check that it is available
                            replaceScaleTestWeights =
                                !ScaleTestWeight.isInScaleTestWeightList(curTestWeightS, scaleWeight);
                        }

                    }

                    // The first pass checks imported weights against stored ones; this second pass
                    // checks the reverse, so a stored weight that the file dropped also triggers
                    // replacement.
                    if (!replaceScaleTestWeights) {
                        // for each test weight checks that is available in the imported list
                        for (final IMESScaleTestWeight curScaleWeight : curTestWeightS) {
                            // Both passes use the value comparison in ScaleTestWeight, so
                            // duplicates don't count: stored [P1 10g] against imported [P1 10g, P1
                            // 10g] gives no replacement.
                            replaceScaleTestWeights =
                                !ScaleTestWeight.isInScaleTestWeightList(toBeAssignedScaleTestWeights, curScaleWeight);
                            // if the scale test weight could not be found in the imported list we replace the
                            // full set of test weights in the property and can quit the loop
                            if (replaceScaleTestWeights) {
                                break;
                            }
                        }
                    }

                    if (replaceScaleTestWeights) {
                        // Example: stored [P1 10g], imported [P1 10g, P2 20g]. P2 is missing from
                        // the stored list, so all weights are replaced and P1 is re-added.
                        replaceTestWeights(scaleProp, toBeAssignedScaleTestWeights);
                    }
                }

                // The comments are set only when present, so an absent comment keeps its stored
                // text.
                if (scalTestCalibrConXML.isSetCalibrationComment()) {
                    scaleProp.setCalibrationComment(scalTestCalibrConXML.getCalibrationComment());
                }

                if (scalTestCalibrConXML.isSetTestingComment()) {
                    scaleProp.setTestingComment(scalTestCalibrConXML.getTestingComment());
                }
            }
        }

    }

    /**
     * This method is replacing old test weight in scale test and calibration property by the new test weight. In order
     * to replace first we need to remove old test weight one by one and then add all the new test weight one by one
     *
     * @param scaleTestAndCalibratioProperty scale test and calibration property holding the old test weights
     * @param toBeAssignedScaleTestWeights list of new test weight
     */
    private void replaceTestWeights(final IMESScaleTestAndCalibrationProperty scaleTestAndCalibratioProperty,
                                    final List<IScaleTestWeight> toBeAssignedScaleTestWeights) {
        // remove the old test weight from scale and calibration property
        final List<IMESScaleTestWeight> oldTestWeightsToRemove = new ArrayList<IMESScaleTestWeight>();
        // Removal loops over a separate list, so it is not disturbed if getTestWeights returns the
        // property's own list, which removeTestWeight changes.
        oldTestWeightsToRemove.addAll(scaleTestAndCalibratioProperty.getTestWeights());
        for (final IMESScaleTestWeight scaleTestWeightToRemove : oldTestWeightsToRemove) {
            scaleTestAndCalibratioProperty.removeTestWeight(scaleTestWeightToRemove);
        }

        // add the new test weight to scale and calibration property
        for (final IScaleTestWeight newScaleTestWeight : toBeAssignedScaleTestWeights) {
            // No unit is passed separately because each measured value carries the unit, and no
            // sequence is passed because imported weights have none.
            scaleTestAndCalibratioProperty.addTestWeight(newScaleTestWeight.getPosition(), newScaleTestWeight.getExpectedValue(),
                                                         newScaleTestWeight.getLowerTolerance(),
                                                         newScaleTestWeight.getUpperTolerance());
        }
    }

    /**
     * Makes the property's work center assignments match the file when the file has a
     * WorkCenterAssignments element. Example: stored {W1,W2}, file {W2,W3}: W3 is added and W1
     * removed.
     */
    private void setWorkCenterAssignments(final IMESEquipmentProperty<?> eqmProp,
                                          final PharmaSuiteEquipmentPropertyType prop)
        throws EquipmentImportException {
        // the list on the eqmProp is synced with the list in the import file
        if (eqmProp instanceof IMESWorkCenterAssignmentEquipmentProperty) {
            if (prop.isSetWorkCenterAssignments()) {
                final IMESWorkCenterAssignmentEquipmentProperty wcAssignProp =
                    (IMESWorkCenterAssignmentEquipmentProperty) eqmProp;
                // Read before any additions, so it serves both as the "already assigned" check and
                // as the candidate list for removals.
                final Set<IMESWorkCenter> currentWorkCenterAssignments = wcAssignProp.getWorkCenters();
                final Set<IMESWorkCenter> importedWorkCenterAssignments = new HashSet<IMESWorkCenter>();
                final List<WorkCenterAssignmentType> workCenterAssignListXML =
                    prop.getWorkCenterAssignments().getWorkCenterAssignmentList();
                final IMESWorkCenterService workCenterService =
                    ServiceFactory.getService(IMESWorkCenterService.class);

                for (final WorkCenterAssignmentType workCenterAssignXML : workCenterAssignListXML) {
                    final String workCenterIdentifier = workCenterAssignXML.getWorkCenterIdentifier().getStringValue();
                    // Each identifier is resolved through the work center service, and an unknown
                    // one makes the lookup return null.
                    final IMESWorkCenter workCenter = workCenterService.getWorkCenterByIdentifier(workCenterIdentifier);

                    // An unknown identifier ends the import of this property. Assignments added
                    // for earlier entries in the same loop remain on the property.
                    if (workCenter == null) {
                        // workcenter identifier not known
                        // create a localized message
                        final Object[] messageArgs = new Object[]{ workCenterIdentifier };
                        final String localizedMsg =
                            EqmImportExportLogHelper.getLocalizedMsg("workCenterIdentifierUnknown_logMsg",
                                                                     messageArgs);
                        // log as warning
                        logger().warn(localizedMsg);
                        // throw a new exception with the message key
                        throw new EquipmentImportException("workCenterIdentifierUnknown_logMsg", messageArgs);
                    }
                    // Collected in a set, so an identifier listed twice counts once and is added
                    // only once.
                    importedWorkCenterAssignments.add(workCenter);

                    // if the work center assignment is not yet available, then add it
                    if (!currentWorkCenterAssignments.contains(workCenter)) {
                        // Only missing work centers are added, so unchanged assignments are not
                        // written again.
                        wcAssignProp.addWorkCenterAssignment(workCenter);
                    }
                }

                // Empty only when the element is present with no entries, because an unknown
                // identifier throws before this point.
                if (importedWorkCenterAssignments.isEmpty()) {
                    // an empty list in the import file removes all existing assignments;
                    // when the list is not in the import file at all, the existing list is not touched
                    wcAssignProp.clearWorkCenterAssignments();
                } else {
                    // remove the assignments that are not in the imported list
                    for (final IMESWorkCenter wc : currentWorkCenterAssignments) {
                        if (!importedWorkCenterAssignments.contains(wc)) {
                            // Only assignments that were stored before this import can be removed;
                            // the ones just added are always in the imported set.
                            wcAssignProp.removeWorkCenterAssignment(wc);
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds one imported test weight so the stored weights can be compared with the file before
     * any change. It is also the source of the values passed to addTestWeight.
     */
    private static class ScaleTestWeight implements IScaleTestWeight {

        /**
         * The position is the only final field; the three measured values are assigned once in a
         * constructor and never changed.
         */
        private final String position;
        private MeasuredValue expectedValue;
        private MeasuredValue lowerTolerance;
        private MeasuredValue upperTolerance;

        private ScaleTestWeight(final String pos, final MeasuredValue expVal, final MeasuredValue lowTol,
                                final MeasuredValue uppTol) {
            position = pos;
            expectedValue = expVal;
            lowerTolerance = lowTol;
            upperTolerance = uppTol;
        }

        /**
         * Used by the import: each number is combined with the shared unit, so all three measured
         * values agree on the unit.
         */
        private ScaleTestWeight(final String pos, final BigDecimal expectedValueParam,
                                final BigDecimal lowerToleranceParam, final BigDecimal upperToleranceParam,
                                final UnitOfMeasure uomParam) {
            position = pos;
            expectedValue = MeasuredValueUtilities.createMV(expectedValueParam, uomParam);
            lowerTolerance = MeasuredValueUtilities.createMV(lowerToleranceParam, uomParam);
            upperTolerance = MeasuredValueUtilities.createMV(upperToleranceParam, uomParam);

        }

        /**
         * Imported weights carry no sequence, so this is always null and isEquivalent never
         * compares it.
         */
        public Long getSequence() {
            return null;
        }

        @Override
        public String getPosition() {
            return position;
        }

        @Override
        public MeasuredValue getExpectedValue() {
            return expectedValue;
        }

        @Override
        public MeasuredValue getLowerTolerance() {
            return lowerTolerance;
        }

        @Override
        public MeasuredValue getUpperTolerance() {
            return upperTolerance;
        }

        @Override
        public UnitOfMeasure getUnitOfMeasure() {
            // The unit is taken from the expected value, which the import built with the same unit
            // as both tolerances.
            return (UnitOfMeasure) expectedValue.getUnitOfMeasure();
        }

        /**
         * Linear search that stops at the first equivalent entry. An empty list always gives
         * false, so it counts as a difference in either comparison pass.
         */
        private static boolean isInScaleTestWeightList(final List<? extends IScaleTestWeight> scaleTestWeightList,
                                                       final IScaleTestWeight theScaleTestWeight) {

            boolean scaleWeightFound = false;

            for (IScaleTestWeight iter : scaleTestWeightList) {
                if (isEquivalent(iter, theScaleTestWeight)) {
                    scaleWeightFound = true;
                    break;
                }
            }

            return scaleWeightFound;
        }

        private static boolean isEquivalent(final IScaleTestWeight other,
                                            final IScaleTestWeight theScaleTestWeight) {
            // Entries are equivalent only when position, expected value, both tolerances and unit
            // all match. StringUtils.equals and Objects.equals treat two nulls as equal, so
            // missing values on both sides match.
            return StringUtils.equals(theScaleTestWeight.getPosition(), other.getPosition())
                && Objects.equals(theScaleTestWeight.getExpectedValue(), other.getExpectedValue())
                && Objects.equals(theScaleTestWeight.getLowerTolerance(), other.getLowerTolerance())
                && Objects.equals(theScaleTestWeight.getUpperTolerance(), other.getUpperTolerance())
                && Objects.equals(theScaleTestWeight.getUnitOfMeasure(), other.getUnitOfMeasure());
        }
    }

}
