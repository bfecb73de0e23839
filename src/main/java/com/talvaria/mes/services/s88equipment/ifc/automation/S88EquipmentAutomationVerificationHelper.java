package com.talvaria.mes.services.s88equipment.ifc.automation;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.livedata.ifc.IMESHistorianService;
import com.talvaria.mes.commons.livedata.ifc.LDGroupDetails;
import com.talvaria.mes.commons.livedata.ifc.LDItem;
import com.talvaria.mes.commons.livedata.ifc.LDVerifyTagsResult;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTechnicalType;
import com.talvaria.mes.services.s88equipment.ifc.IMESEqmPropTagVerification;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.TagDefinition;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.AutomationException;
import com.talvaria.mes.services.s88equipment.ifc.tagverification.VerificationSchemeTypes;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper class with methods used from GUI layer for automation tag verification which internally uses IAutomationService methods.
 */
public class S88EquipmentAutomationVerificationHelper
{
    private static final Log LOGGER = LogFactory.getLog(S88EquipmentAutomationVerificationHelper.class);

    /**
     * The comparator holds no state, so one shared instance serves every sort.
     */
    private static final TagNameComparator TAG_NAME_COMPARATOR = new TagNameComparator();

    /**
     * Text key for Simple Type 'value' for Simple Type tags
     */
    public static final String MSG_ID_VALUE_LABEL = "CellEditor_Value_Label";

    /**
     * Text key for Simple Type 'min' for Simple Type tags
     */
    public static final String MSG_ID_MIN_LABEL = "CellEditor_Min_Label";

    /**
     * Text key for Simple Type 'max' for Simple Type tags
     */
    public static final String MSG_ID_MAX_LABEL = "CellEditor_Max_Label";

    /**
     * Text key for Simple Type 'Bad Health' Verification
     */
    public static final String MSG_ID_HEALTH_LABEL = "CellEditor_VerificationBadHealth_Label";

    /**
     * Text key for Simple Type 'Device Simulation' Verification
     */
    public static final String MSG_ID_SIMULATION_LABEL = "CellEditor_VerificationSimulation_Label";

    /**
     * Text key for Simple Type 'Maintenance' Verification
     */
    public static final String MSG_ID_MAINTENANCE_LABEL = "CellEditor_VerificationMaintenance_Label";

    /**
     * All members are static, so no instance is ever created.
     */
    private S88EquipmentAutomationVerificationHelper()
    {

    }

    /**
     * This method gets Automation tags with needed data for verification.
     *
     * @param equipmentProperty      Automation equipment property
     * @return the needed automation tag data and verification data for verification
     */
    public static Pair<List<TagDataDescriptor>, List<VerificationTagDescriptor>> getAutomationTags(final IMESEquipmentProperty equipmentProperty)
    {
        // Rejects non-automation properties before any tag data is read, so callers get this
        // exception rather than an incomplete result.
        if (!equipmentProperty.isAutomationProperty())
        {
            throw new MESRuntimeException("The " + equipmentProperty + " equipment property is not an Automation property!");
        }
        final List<TagDataDescriptor> currentTagData = new ArrayList<>();
        final List<VerificationTagDescriptor> currentVerificationData = new ArrayList<>();
        Map<String, String> tagDefinitionWithCurrentTagIDMapping = equipmentProperty.getTagPaths();
        // One descriptor per tag definition of the property type, in definition order. The path is
        // looked up by tag ID in the property's own mapping. If that mapping has no entry for the
        // ID, the descriptor gets a null path.
        for (TagDefinition tagDef : (List<TagDefinition>) equipmentProperty.getEquipmentPropertyType().getTagDefinitions())
        {
            String tagId = tagDef.getTagId();
            String tagPath = tagDefinitionWithCurrentTagIDMapping.get(tagId);
            short liveDataTypeShortAsValue = tagDef.getLiveDataType();
            currentTagData.add(new TagDataDescriptor(tagId, tagPath, liveDataTypeShortAsValue));
        }
        for (IMESEqmPropTagVerification tagVerification : (List<IMESEqmPropTagVerification>) equipmentProperty.getTagVerificationsAsList())
        {
            String tagVerificationPath = tagVerification.getIndicatorTagPath();
            // The stored scheme type must equal the name of a VerificationSchemeTypes constant,
            // otherwise valueOf throws and no result is returned.
            final VerificationSchemeTypes verificationScheme = VerificationSchemeTypes.valueOf(tagVerification.getVerificationSchemeType());
            final String verificationSchemeId = tagVerification.getVerificationSchemeID();
            // Entries with an empty verification ID are kept here but dropped later by
            // createLDGroupDetails.
            currentVerificationData.add(new VerificationTagDescriptor(verificationScheme, verificationSchemeId, tagVerificationPath));
        }
        return new Pair<>(currentTagData, currentVerificationData);
    }

    /**
     * Verify Automation tags
     *
     * @param equipmentProperty automation equipment property
     * @return TagVerificationResult result tag verification result after processing
     */
    public static TagVerificationResult verifyTags(final IMESEquipmentProperty equipmentProperty)
    {
        // Verifies the persisted tag settings. To verify unsaved edits, pass the edited
        // descriptors to the three-argument overload instead.
        final Pair<List<TagDataDescriptor>, List<VerificationTagDescriptor>> automationTags = getAutomationTags(equipmentProperty);
        return verifyTags(equipmentProperty, automationTags.getFirst(), automationTags.getSecond());
    }

    /**
     * Verify Automation tags
     *
     * @param equipmentProperty        Automation equipment property
     * @param currentTagData           the tag data to be verified {@link VerificationTagDescriptor}. When updating a SimpleType, the tag data has to contain the new values for the SimpleType tags.
     * @param currentVerificationData  the verification data to be verified {@link VerificationTagDescriptor}. When updating a SimpleType, the verification data has to contain the new values for the SimpleType tags.
     * @return TagVerificationResult result tag verification result after processing
     */
    public static TagVerificationResult verifyTags(final IMESEquipmentProperty equipmentProperty,
            final List<TagDataDescriptor> currentTagData, final List<VerificationTagDescriptor> currentVerificationData)
    {
        final IMESS88Equipment equipment = equipmentProperty.getParentEquipment();
        return verifyTags(equipment, currentTagData, currentVerificationData);
    }

    /**
     * Verify Automation tags
     *
     * @param equipment               Equipment
     * @param currentTagData          the tag data to be verified
     * @param currentVerificationData the verification data to be verified
     * @return TagVerificationResult result tag verification result after processing
     */
    private static TagVerificationResult verifyTags(final IMESS88Equipment equipment,
            final List<TagDataDescriptor> currentTagData, final List<VerificationTagDescriptor> currentVerificationData)
    {
        // The group is built outside the try, so a failure while building it propagates instead of
        // becoming a result.
        final LDGroupDetails automationTags = createLDGroupDetails(currentTagData, currentVerificationData);
        try
        {
            final IAutomationService automationService = ServiceFactory.getService(IAutomationService.class);
            return automationService.verifyTagsAndTypesOfLiveDataGroup(equipment, automationTags);
        }
        catch (final AutomationException e)
        {
            // Only AutomationException is turned into a result; callers must check
            // isExceptionOccured. Any other exception propagates.
            return new TagVerificationResult(e);
        }
    }

    /**
     * Returns a historian tag data descriptor for the historian tag of an equipment property referring to a historian.
     *
     * @param equipmentProperty Historian equipment property
     * @return a historian tag data descriptor
     */
    public static HistorianTagDescriptor getHistorianTag(final IMESEquipmentProperty equipmentProperty)
    {
        if (!equipmentProperty.isHistorianProperty())
        {
            throw new MESRuntimeException("The " + equipmentProperty + " equipment property is not a Historian property!");
        }
        final String tagPath = equipmentProperty.getTagPath();
        // The stored data type is unboxed, so a null data type throws here. The long constructor
        // then narrows it to a short.
        final Long dataType = equipmentProperty.getDataType();
        return new HistorianTagDescriptor(tagPath, dataType.longValue());
    }

    /**
     * Verify historian tag from an equipment property referring to a historian.
     *
     * @param equipmentProperty      Historian equipment property
     * @return error message if any or null if no error
     * @throws SQLException when accessing to the historian goes wrong
     */
    public static String verifyHistorianTag(final IMESEquipmentProperty equipmentProperty) throws SQLException
    {
        return verifyHistorianTag(equipmentProperty, getHistorianTag(equipmentProperty));
    }

    /**
     * Verify historian tag.
     *
     * @param equipmentProperty      Historian equipment property
     * @param historianTag           Historian tag descriptor with new settings
     * @return error message if any or null if no error
     * @throws SQLException when accessing to the historian goes wrong
     */
    public static String verifyHistorianTag(final IMESEquipmentProperty equipmentProperty, final HistorianTagDescriptor historianTag) throws SQLException
    {
        final IMESS88Equipment equipment = equipmentProperty.getParentEquipment();
        return verifyHistorianTag(equipment, historianTag);
    }

    /**
     * Verify historian tag.
     *
     * @param equipment              the equipment to use
     * @param historianTag           Historian tag descriptor with new settings
     * @return error message if any or null if no error
     * @throws SQLException when accessing to the historian goes wrong
     */
    public static String verifyHistorianTag(final IMESS88Equipment equipment, final HistorianTagDescriptor historianTag) throws SQLException
    {
        // The descriptor's short type is boxed again, so this path always passes a non-null type
        // and the data type is always checked.
        return verifyHistorianTag(equipment, historianTag.getTagPath(), Long.valueOf(historianTag.getLiveDataTypeValue()));
    }

    /**
     * Verify historian tag from an equipment property referring to a historian.
     *
     * @param equipmentProperty      Historian equipment property
     * @param historianTagPath       Tag Path for Historian
     * @param dataType               Live data type as long or null if no check is needed
     * @return error message if any or null if no error
     * @throws SQLException when accessing to the historian goes wrong
     */
    public static String verifyHistorianTag(final IMESEquipmentProperty equipmentProperty, final String historianTagPath, final Long dataType) throws SQLException
    {
        final IMESS88Equipment equipment = equipmentProperty.getParentEquipment();
        return verifyHistorianTag(equipment, historianTagPath, dataType);
    }

    /**
     * Verify historian tag.
     *
     * @param equipment              equipment which holds the historian data
     * @param historianTagPath       Tag Path for Historian
     * @param dataType               Live data type as long or null if no check is needed
     * @return error message if any or null if no error
     * @throws SQLException when accessing to the historian goes wrong
     */
    public static String verifyHistorianTag(final IMESS88Equipment equipment, final String historianTagPath, final Long dataType) throws SQLException
    {
        // All historian connection settings come from the equipment, so the tag is verified
        // against that equipment's historian.
        return verifyHistorianTag(equipment.getHistorianAIServer(),
                equipment.getHistorianProvider(),
                equipment.getHistorianAccessServer(),
                equipment.getHistorianServer(),
                historianTagPath,
                dataType
        );
    }

    /**
     * Verify historian tag.
     *
     * @param historianAIServer      Historian AI server
     * @param historianProvider      Name of historian provider
     * @param historianAccessServer  Name of historian access server
     * @param historianServer        Historian connect string
     * @param historianTagPath       Tag Path for Historian
     * @param dataType               Live data type as long or null if no check is needed
     * @return error message if any or null if no error
     * @throws SQLException when accessing to the historian goes wrong
     */
    public static String verifyHistorianTag(
            final String historianAIServer, final String historianProvider, final String historianAccessServer, final String historianServer,
            final String historianTagPath, final Long dataType) throws SQLException
    {
        // The access user and password are looked up for the given access server on every call,
        // not cached.
        final IMESHistorianService historianService = ServiceFactory.getService(IMESHistorianService.class);
        return historianService.verifyTagPath
                (
                        historianAIServer,
                        historianProvider,
                        historianAccessServer,
                        historianServer,
                        historianService.getHistorianAccessUser(historianAccessServer),
                        historianService.getHistorianAccessPassword(historianAccessServer),
                        historianTagPath,
                        dataType
                );
    }

    /**
     * Creates a LDGroupDetails object from Tag Data Information.
     *
     * @param currentTagData           the tag data to be verified {@link VerificationTagDescriptor}. When updating a SimpleType, the tag data has to contain the new values for the SimpleType tags.
     * @param currentVerificationData  the verification data to be verified {@link VerificationTagDescriptor}. When updating a SimpleType, the verification data has to contain the new values for the SimpleType tags.
     * @return the LDGroupDetails for verification
     */
    public static LDGroupDetails createLDGroupDetails(final List<TagDataDescriptor> currentTagData, final List<VerificationTagDescriptor> currentVerificationData)
    {
        // Regular tags come first, then verification tags, each in input order.
        final List<LDItem> ldItems = convertTagsToLDItem(currentTagData);
        ldItems.addAll(convertVerificationTagsToLDItem(currentVerificationData));
        return LDGroupDetails.create(ldItems);
    }

    private static List<LDItem> convertTagsToLDItem(final List<TagDataDescriptor> tagDataList)
    {
        return tagDataList.stream().map(S88EquipmentAutomationVerificationHelper::convertToLDItem).collect(Collectors.toList());
    }

    private static List<LDItem> convertVerificationTagsToLDItem(final List<VerificationTagDescriptor> verificationTagDataList)
    {
        return
                verificationTagDataList
                        .stream()
                        .filter(td -> StringUtils.isNotEmpty(td.getVerificationID()))
                        .map(S88EquipmentAutomationVerificationHelper::convertToLDItem)
                        .collect(Collectors.toList());
    }

    /**
     * Given a List of internal tag names and an Equipment Property (Simple Type or Flexible Tag), return a List of all tag
     * names sorted and localized.
     *
     * @param internalTagNames Unordered list of internal tag names.
     * @param equipmentProperty Equipment Property containing the given tag names.
     * @return Sorted and Localized (if applicable) List of tag names
     */
    public static List<String> getSortedAndLocalizedTagNames(final List<String> internalTagNames, final IMESEquipmentProperty<?> equipmentProperty)
    {
        // Flexible tag definitions keep the caller's order and untranslated names; every other
        // technical type is treated as a simple type.
        final boolean isFlexibleTagDefinition = equipmentProperty.getEquipmentPropertyType().getTechnicalType()
                .equals(EnumEqmPropertyTechnicalType.FLEXIBLE_TAG_DEFINITION.getChoiceElement());
        // Copied so that sorting never reorders the caller's list.
        final List<String> sortedtagNames = new ArrayList<>(internalTagNames);
        // Sort tag names for Simple Types, in order to have them in the same order in the GUI (e.g.: Verification, Read, Write)
        if (!isFlexibleTagDefinition)
        {
            Collections.sort(sortedtagNames, TAG_NAME_COMPARATOR);
        }
        return localizeTagNames(sortedtagNames, isFlexibleTagDefinition);
    }

    private static LDItem convertToLDItem(final TagDataDescriptor tagData)
    {
        return convertToLDItem(tagData.getTagName(), tagData.getTagPath(), tagData.getLiveDataTypeValue());
    }

    private static LDItem convertToLDItem(final String tagName, final String tagPath, final short liveDateTypeAsValue)
    {
        final LDItem ldItem = new LDItem();
        ldItem.setLdTagName(tagName);
        ldItem.setTagPath(tagPath);
        ldItem.setDataType(liveDateTypeAsValue);
        return ldItem;
    }

    /**
     * Given a List of internal tag names and the information of whether or not the tag definition is flexible, return a List of all tag
     * names sorted and localized.
     *
     * @param internalTagNames Unordered list of internal tag names.
     * @param isFlexibleTagDefinition <code>true</code> if the tag definition is flexible, <code>false</code> if it is simple type.
     * @return Sorted and Localized (if applicable) List of tag names
     */
    public static List<String> getSortedAndLocalizedTagNames(final List<String> internalTagNames, final boolean isFlexibleTagDefinition)
    {
        // Copied so that sorting never reorders the caller's list.
        final List<String> sortedtagNames = new ArrayList<>(internalTagNames);
        if (!isFlexibleTagDefinition)
        { // Sort tag names for Simple Types, in order to have them in the same order in the GUI (e.g.: Verification, Read, Write)
            Collections.sort(sortedtagNames, TAG_NAME_COMPARATOR);
        }
        return localizeTagNames(sortedtagNames, isFlexibleTagDefinition);
    }

    /**
     * Returns a List of tag names (strings) localized
     *
     * @param internalTagNames           List of tag names for the Equipment Property
     * @param isFlexibleTagDefinition    <code>true</code> if the tag is defined as a flexible tag definition,
     *                                   <code>false</code> otherwise
     * @return a list of tag names localized
     */
    private static List<String> localizeTagNames(final List<String> internalTagNames, final boolean isFlexibleTagDefinition)
    {
        final List<String> tagNames = new ArrayList<>();
        for (final String internalTagName : internalTagNames)
        {
            tagNames.add(getLocalizedTagName(internalTagName, isFlexibleTagDefinition));
        }
        return tagNames;
    }

    /**
     * Returns the localized name of a tag (e.g.: 'Value' for tag 'value')
     *
     * @param internalTagName Internal name of the tag
     * @param equipmentProperty equipment property the tag belongs to
     * @return the localized name of the tag
     */
    public static String getLocalizedTagName(final String internalTagName, final IMESEquipmentProperty<?> equipmentProperty)
    {
        // Uses the same flexible-versus-simple check as getSortedAndLocalizedTagNames, so names
        // and order stay consistent.
        return getLocalizedTagName(internalTagName, equipmentProperty.getEquipmentPropertyType().getTechnicalType().equals(EnumEqmPropertyTechnicalType.FLEXIBLE_TAG_DEFINITION.getChoiceElement()));
    }

    /**
     * Returns the localized name of a tag (e.g.: 'Value' for tag 'value')
     *
     * @param internalTagName         Internal name of the tag (e.g.: 'value' instead of 'Value')
     * @param isFlexibleTagDefinition <code>true</code> if the tag has the technical type 'flexible tag', <code>false</code> if it has the technical type 'simple type'.
     * @return the localized name of the tag
     */
    public static String getLocalizedTagName(final String internalTagName, final boolean isFlexibleTagDefinition)
    {
        final String tagNameTrl;
        if (isFlexibleTagDefinition)
        {
            // Flexible tag names are user-defined, so they are shown exactly as entered.
            tagNameTrl = internalTagName;
        }
        else
        {
            final String tagNameTrlMessageId = getMessageIdOfTagName(internalTagName);
            if (tagNameTrlMessageId == null)
            {
                // An unknown simple-type name is logged and shown unchanged instead of failing the
                // whole list.
                LOGGER.warn("Non-flexible tag can only have internal tag name with an existing message id, but no message id found for '" + internalTagName + "'");
                tagNameTrl = internalTagName;
            }
            else
            {
                // Translations come from the "ui_MasterDataEditor" message pack.
                tagNameTrl = I18nMessageUtility.getLocalizedMessage("ui_MasterDataEditor", tagNameTrlMessageId);
            }
        }

        return tagNameTrl;
    }

    /**
     * Returns the tag name translation text key for a specific tag as a static String
     *
     * @param tagName
     *            Internal name of the tag (e.g.: low for low limit)
     * @return tag name translation text key for a specific tag as a static String
     */
    public static String getMessageIdOfTagName(final String tagName)
    {
        // Matching is exact and case-sensitive. Names that are not "value", "low" or "high" fall
        // through to the verification names, and a null name ends up returning null.
        if ("value".equals(tagName))
        {
            return MSG_ID_VALUE_LABEL;
        }
        else if ("low".equals(tagName))
        {
            return MSG_ID_MIN_LABEL;
        }
        else if ("high".equals(tagName))
        {
            return MSG_ID_MAX_LABEL;
        }
        else
        {
            return getMessageIdOfVerificationTagName(tagName);
        }
    }

    /**
     * @param tagName Internal name of the tag, either simple type tag name or verification name.
     * @return tag name translation text key for a specific tag as a static String
     */
    public static String getMessageIdOfVerificationTagName(final String tagName)
    {
        // Compared against the scheme constant names, which VerificationTagDescriptor uses as tag
        // names. Any other name, including null, gives null, and callers fall back to the raw
        // name.
        if (VerificationSchemeTypes.HEALTH.name().equals(tagName))
        {
            return MSG_ID_HEALTH_LABEL;
        }
        else if (VerificationSchemeTypes.SIMULATION.name().equals(tagName))
        {
            return MSG_ID_SIMULATION_LABEL;
        }
        else if (VerificationSchemeTypes.MAINTENANCE.name().equals(tagName))
        {
            return MSG_ID_MAINTENANCE_LABEL;
        }
        else
        {
            return null;
        }
    }

    /**
     * This Comparator shall ensure the the tag names of all Automation tags are always ordered same way in the GUI
     */
    private static class TagNameComparator implements Comparator<String>, Serializable
    {
        /**
         * The comparator is Serializable so it can be stored with collections that hold it.
         */
        private static final long serialVersionUID = 1L;

        /** {@inheritDoc} */
        @Override
        public int compare(final String tagName1, final String tagName2)
        {
            // Order: "value", then "low", then "high", then all other names in natural String
            // order. Example: [HEALTH, high, value, low] sorts to [value, low, high, HEALTH]. A
            // null name throws here.
            final int result = tagName1.compareTo(tagName2);
            if (result == 0)
            {
                return 0;
            }
            else if ("value".equals(tagName1))
            {
                return -1;
            }
            else if ("value".equals(tagName2))
            {
                return 1;
            }
            else if ("low".equals(tagName1))
            {
                return -1;
            }
            else if ("low".equals(tagName2))
            {
                return 1;
            }
            else if ("high".equals(tagName1))
            {
                return -1;
            }
            else if ("high".equals(tagName2))
            {
                return 1;
            }
            else
            {
                return result;
            }
        }

    }

    /**
     * Holds either a verification result or an AutomationException, never both; the field that is
     * not set is null.
     */
    public static class TagVerificationResult
    {
        private final LDVerifyTagsResult verifyTagsResult;
        private final AutomationException exception;

        public TagVerificationResult(LDVerifyTagsResult tagsResult)
        {
            verifyTagsResult = tagsResult;
            exception = null;
        }

        public TagVerificationResult(AutomationException e)
        {
            verifyTagsResult = null;
            exception = e;
        }

        public boolean isExceptionOccured()
        {
            return exception != null;
        }

        /**
         * Also true when only an exception is held, since both failure checks need a verification
         * result. Check isExceptionOccured first.
         */
        public boolean isVerificationSuccessful()
        {
            return !isNameVerificationFailed() && !isDataTypeVerificationFailed();
        }

        public boolean isNameVerificationFailed()
        {
            return verifyTagsResult != null && !verifyTagsResult.getWrongTags().isEmpty();
        }

        public boolean isDataTypeVerificationFailed()
        {
            return verifyTagsResult != null && !verifyTagsResult.getWrongTagsType().isEmpty();
        }

        public AutomationException getException()
        {
            return exception;
        }

        public List<String> getTagNamesVerifyFailed()
        {
            // Never null; an empty list is returned when only an exception is held.
            return verifyTagsResult != null ? verifyTagsResult.getWrongTags() : Collections.<String>emptyList();
        }

        public List<String> getTagNamesDataTypeVerifyFailed()
        {
            // Never null; an empty list is returned when only an exception is held.
            return verifyTagsResult != null ? verifyTagsResult.getWrongTagsType() : Collections.<String>emptyList();
        }

        public List<String> getTagDataTypesForDataTypeVerifyFailed()
        {
            // Never null; an empty list is returned when only an exception is held.
            return verifyTagsResult != null ? verifyTagsResult.getWrongTypeTags() : Collections.<String>emptyList();
        }
    }

    /**
     * Historian tag data descripor which will be used to verify historian tag
     */
    public static class HistorianTagDescriptor extends TagDataDescriptor
    {
        public HistorianTagDescriptor(final String theTagPath, final short theLiveDataTypeValue)
        {
            // the tag name has no meaning for the historian
            super(null, theTagPath, theLiveDataTypeValue);
        }

        public HistorianTagDescriptor(final String theTagPath, final long theLiveDataTypeValue)
        {
            // Narrowed to a short, so values outside the short range wrap. For example, 65540
            // becomes 4.
            this(theTagPath, (short) theLiveDataTypeValue);
        }
    }

    /**
     * Verification tag data descriptor which will be used to verify the corresponding verification tag.
     */
    public static class VerificationTagDescriptor extends TagDataDescriptor
    {
        private final VerificationSchemeTypes verificationScheme;
        private final String verificationID;

        /**
         * The scheme's constant name becomes the tag name, which getMessageIdOfVerificationTagName
         * maps to a label. A null scheme throws on name().
         */
        public VerificationTagDescriptor(final VerificationSchemeTypes theVerificationScheme, final String theVerificationID, final String theTagPath)
        {
            // verification tags always use live data type 4
            super(theVerificationScheme.name(), theTagPath, (short) 4);
            // The scheme is kept as well as the name so callers don't need to parse the name back
            // into a scheme.
            this.verificationScheme = theVerificationScheme;
            this.verificationID = theVerificationID;
        }

        public VerificationSchemeTypes getVerificationScheme()
        {
            return verificationScheme;
        }

        public String getVerificationID()
        {
            return verificationID;
        }

    }

    /**
     * Immutable holder; every field is fixed at construction.
     */
    public static class TagDataDescriptor
    {
        private final String tagName;
        private final String tagPath;
        private final short liveDataTypeValue; // live data type as short value

        public TagDataDescriptor(final String theTagName, final String theTagPath, final short theLiveDataTypeValue)
        {
            this.tagName = theTagName;
            this.tagPath = theTagPath;
            this.liveDataTypeValue = theLiveDataTypeValue;
        }

        public TagDataDescriptor(final String theTagName, final String theTagPath, final long theLiveDataTypeValue)
        {
            // Narrowed to a short, so values outside the short range wrap, as in
            // HistorianTagDescriptor.
            this(theTagName, theTagPath, (short) theLiveDataTypeValue);
        }

        public String getTagName()
        {
            return tagName;
        }

        public String getTagPath()
        {
            return tagPath;
        }

        public short getLiveDataTypeValue()
        {
            return liveDataTypeValue;
        }

    }
}
