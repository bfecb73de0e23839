/*
 * Turns B2MML batch values from an imported recipe into values on application table rows,
 * resolving references to equipment, parts, work instructions, label designs and other rows along
 * the way. A value usually goes from storeCustomerSpecificBatchValuesInATRowMatchingColumnsByTag,
 * through a tag-to-column match, into storeBatchValueInATColumnValue, which checks the data type
 * and then picks a branch: duration, choice element, measured value or the default conversion in
 * toDataType and typeObjectToDataType. Problems with the XML are recorded through XMLErrorUtil as
 * info, warning or error messages tied to the offending XML object. Unresolved references also
 * collect MessageData in a shared list, and addMissingReferenesMessages must be called afterwards
 * to pass those entries to the compact message pool and clear the list.
 */
package com.talvaria.mes.services.batchrecord.impl.recipeimport;

import com.datasweep.compatibility.client.ATColumnDefinition;
import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Equipment;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.LabelDesign;
import com.datasweep.compatibility.client.ManagerSupport;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.WorkInstruction;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceList;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.converter.StringToBinaryConversion;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.functional.MESDurationConverter;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AppConfigurationUtility;
import com.talvaria.mes.commons.base.ifc.utility.AtDefinitionUtility;
import com.talvaria.mes.services.batchrecord.ifc.B2MMLConvertorHelper;
import com.talvaria.mes.services.batchrecord.ifc.EnumDataInterpretationType;
import com.talvaria.mes.services.batchrecord.ifc.PhaseParameterAttributeReferenceRegistry;
import com.talvaria.mes.services.batchrecord.ifc.XMLErrorUtil;
import com.talvaria.mes.services.batchrecord.ifc.converter.IBatchParameterConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.MESB2MMLConstants;
import com.talvaria.mes.services.batchrecord.impl.VersioningHelper;
import com.talvaria.mes.services.batchrecord.impl.converter.ATRowConversionHelper;
import com.talvaria.mes.services.recipe.ifc.IMESRecipeService;
import com.talvaria.mes.services.s88.ifc.ConstantMessageArgument;
import com.talvaria.mes.services.s88.ifc.ILocalizableMessageArgument;
import com.talvaria.mes.services.s88.ifc.recipe.compact.CompactCheckMessageLevel;
import com.talvaria.mes.services.s88.ifc.recipe.compact.CompactCheckMessageReferenceKind;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactCheckMessagesPool;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactParameter;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactRecipeEntityTreeNode;
import com.talvaria.mes.services.s88.ifc.recipeimport.checks.MessageData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlObject;
import org.mesa.xml.b2MMLV0600.BatchValueType;
import org.mesa.xml.b2MMLV0600.DataTypeType;
import org.mesa.xml.b2MMLV0600.UnitOfMeasureType;
import org.mesa.xml.b2MMLV0600.ValueStringType;
import org.mesa.xml.b2MMLV0600AllExtensions.ChoiceElementType;
import org.mesa.xml.b2MMLV0600AllExtensions.TagType;

/**
 * Membuat abstracted class untuk menangani import Builder.
 */


public class AbstractImportBuilder {

    /**
     * Compared with the B2MML data type string both when storing a value and when deciding whether
     * a value may go into a Long column.
     */
    private static final String B2MML_DURATION_DATA_TYPE = "duration";

    /**
     * Prefix for conversion failures in toDataType; the NumberFormatException's localized message
     * is appended to it.
     */
    protected static final String MSG_VALUE_CANNOT_BE_CONVERTED_TO_DATA_TYPE = "Value cannot be converted to data type: ";
    /**
     * Passed as the same code argument on every pool message that addMissingReferenesMessages
     * creates.
     */
    protected static final String UNRESOLVED_REFERENCE_FOUND_AT_IMPORT = "0160RS";
    /**
     * Message id, looked up in messagePack, for a row reference that matched no row in
     * toATRowReference.
     */
    protected static final String MSGID_EXPECTED_APPLICATION_TABLE_OBJECT_DOES_NOT_EXIST = "expectedApplicationTableObjectDoesNotExist_WarningMsg";

    /**
     * Handed to VersioningHelper.extractNameAndRevision when a choice element reference is split;
     * it stays false unless setEncodeDelimiters changes it.
     */
    protected boolean encodeDelimiters = false;

    /**
     * Set only by the constructor; addMissingReferenesMessages is the only method here that writes
     * to it.
     */
    private ICompactCheckMessagesPool messagePool;
    /**
     * Stored in every MessageData that the reference lookups create, so the pool resolves their
     * message ids from this pack.
     */
    private String messagePack = "ui_RecipeDesigner_Checks";
    
    // auxilliary list for storing messages
    private List<MessageData> messagesData = new ArrayList<MessageData>();

    /**
     * The pool is dereferenced only when addMissingReferenesMessages has collected entries to
     * flush, so a null pool fails only at that point.
     */
    AbstractImportBuilder(ICompactCheckMessagesPool msgPool) {
        messagePool = msgPool;
    }

    public ICompactCheckMessagesPool getMessagePool() {
        return messagePool;
    }

    /**
     * Duplicates are not filtered; each entry becomes its own pool warning on the next flush.
     */
    protected void addMessageData(MessageData message) {
        messagesData.add(message);
    }
    
    protected void clearMessagesData() {
        messagesData.clear();
    }
    
    protected String getMessagePack() {
        return messagePack;
    }
    
    /**
     * Turns each collected MessageData into a WARNING in the pool. When a parameter is given, the
     * message refers to that parameter in a one-element list; otherwise it refers to the entity
     * and gets a null list. With an empty list, nothing is added.
     */
    protected void addMissingReferenesMessages(ICompactRecipeEntityTreeNode compactEntity, ICompactParameter compactParameter) {
        for (MessageData data : messagesData) {
            getMessagePool().addCompactCheckMessage(data.getMessagePack(), data.getMessageID(), data.getMessageArguments(), UNRESOLVED_REFERENCE_FOUND_AT_IMPORT,
                    CompactCheckMessageLevel.WARNING,
                    compactParameter != null ? CompactCheckMessageReferenceKind.PARAMETER : CompactCheckMessageReferenceKind.ENTITY,
                            compactEntity, compactParameter != null ? Arrays.asList(compactParameter) : null, data.getAttributeName());
        }
        // Without this clear, the same unresolved references would be reported again for the next
        // entity or parameter that is flushed.
        clearMessagesData();
    }

    protected void setEncodeDelimiters(boolean encodeDelimiters) {
        this.encodeDelimiters = encodeDelimiters;
    }

    protected void addXMLWarning(final String warningMsg, final XmlObject xmlObject) {
        addXMLMessage(warningMsg, XmlError.SEVERITY_WARNING, xmlObject);
    }
    
    /**
     * Every XML message from this class comes through here, so the severity and the XML object
     * decide how and where XMLErrorUtil reports it.
     */
    protected void addXMLMessage(final String message, final int xmlSeverity, final XmlObject xmlObject) {
        XMLErrorUtil.add(XmlError.forObject(message, xmlSeverity, xmlObject));
    }
    
    /**
     * Use only for XML errors that appear as usual due to incorrect/incomplete export from other MES systems.
     * For errors that indicate bugs in this application, throw an MESRuntimeException
     * that will end up in a technical log for productive user.
     * 
     * @param errorMessage
     * @param xmlObject
     */
    protected void addXMLError(final String errorMessage, final XmlObject xmlObject) {
        addXMLMessage(errorMessage, XmlError.SEVERITY_ERROR, xmlObject);
    }
    
    /**
     * Adds an error that a reference found in a recipe does not exist.
     * Should not be used for optional references (in the case the absence if the referenced object is not an error).
     * 
     * @param info
     * @param objectIdentifier the unique name of the not found object
     * @param xmlObject the context in which the object was not found
     */
    protected void addDoesNotExistXMLError(final String info, final String objectIdentifier, final XmlObject xmlObject) {
        addDoesNotExistXMLError(info, objectIdentifier, null, xmlObject);
    }
  
    /**
     * Does the same like {@link #addDoesNotExistXMLError(String, String, XmlObject)}, but has additionally a suffix parameter.
     * 
     * @param info
     * @param objectIdentifier
     * @param suffix
     * @param xmlObject
     */
    protected void addDoesNotExistXMLError(final String info, final String objectIdentifier, final String suffix, final XmlObject xmlObject) {
        addXMLError(buildDoesNotExistErrorMsg(info, objectIdentifier, suffix), xmlObject);
    }

    /**
     * Example: info "The choice list", identifier "Mix", suffix null gives "The choice list 'Mix'
     * does not exist"; defaultString turns a null suffix into nothing.
     */
    protected String buildDoesNotExistErrorMsg(final String info, final String objectIdentifier, final String suffix) {
        return info + " '" + objectIdentifier + "' does not exist" + StringUtils.defaultString(suffix);
    }

    /**
     * Used in situations when objects of a parameter (e.g. "Production Material Data") do not exist.
     *
     * @param objectIdentifier the unique name of the not found object
     * @param info
     * @param suffix
     * @param xmlObject the context in which the object was not found
     */
    protected void addMissingReferenceWarning(final String info, final String objectIdentifier, final String suffix, final XmlObject xmlObject) {
        addXMLWarning(buildDoesNotExistErrorMsg(info, objectIdentifier, suffix), xmlObject);
    }

    /**
     * The order of the first two parameters is the reverse of addMissingReferenceWarning. Example:
     * parameterType "Material" adds the suffix ". The corresponding Material parameter will not be
     * added." after the "does not exist" text.
     */
    protected void addMissingParameterReferenceWarning(final String objectIdentifier, final String info, final String parameterType, final XmlObject param) {
        addMissingReferenceWarning(info, objectIdentifier, ". The corresponding " + parameterType + " parameter will not be added.", param);
    }

    protected void addXMLInfo(final String infoMsg, final XmlObject xmlObject) {
        addXMLMessage(infoMsg, XmlError.SEVERITY_INFO, xmlObject);
    }
    
    /**
     * Builds a row filter for tables that have a dedicated reference converter. For X_ChoiceList
     * it matches the name column against the whole reference. For X_ChoiceElement it splits the
     * reference into a list name and an element name, resolves the list, and matches both the list
     * key and the meaning. It returns null after recording an error when the element name is
     * missing or the list does not exist. For any other table it records an error and returns the
     * initial filter, which has no column conditions.
     */
    protected ATRowFilter createATRowFilter4AtRowReference(final String atRowReferenceString, final ATDefinition applicationTable,
            final ValueStringType valueStringType) {
        String atDefName = applicationTable.getName();
        ATRowFilter filter = new ATRowFilter(atDefName, PCContext.getServerImpl());
        
        if (atDefName.equals("X_ChoiceList")) {
            String columnName = AtDefinitionUtility.buildPSATColumnName("name");
            try {
                filter = filter.forColumnNameEqualTo(columnName, atRowReferenceString);
            } catch (DatasweepException e) {
                throw new MESRuntimeException("Error when filtering choice list reference: " + atRowReferenceString, e);
            }
        }
        else if (atDefName.equals("X_ChoiceElement")) {
            filter = new ATRowFilter(atDefName, PCContext.getServerImpl());
            
            // Index 0 holds the list name and index 1 the element name; a null second part means
            // the reference did not have the listName.elementName form.
            String[] nameAndRevision = VersioningHelper.extractNameAndRevision(atRowReferenceString, encodeDelimiters);
            String elementName = nameAndRevision[1];
            // a reference to a choice element must consist of a list name and an element name
            if (elementName == null) {
                addXMLError("For a '" + atDefName + "' the name '" + atRowReferenceString
                        + "' referenced by the process parameter must have the format 'listName.elementName'.", valueStringType);
                return null;
            }
            String choiceListName = nameAndRevision[0];
            IMESChoiceList list = MESChoiceListHelper.fetchChoiceList(choiceListName);
            if (list == null) {
                addDoesNotExistXMLError("The choice list", choiceListName, valueStringType);
                return null;
            }
            String choiceListColumnName = AtDefinitionUtility.buildPSATColumnName("choiceList");
            String meaningColumnName = AtDefinitionUtility.buildPSATColumnName("meaning");
            try {
                // Rows are matched by the resolved list's key rather than its name, together with
                // the element's meaning column.
                filter = filter.forColumnNameEqualTo(choiceListColumnName, list.getKey())
                        .forColumnNameEqualTo(meaningColumnName, elementName);
            } catch (DatasweepException e) {
                throw new MESRuntimeException("Error when filtering choice element with meaning: " + elementName, e);
            }
        }
        else {
            addXMLError("Unsupported reference to ATRow " + atDefName, valueStringType);
        }
        return filter;
    }
    
    /**
     * Values without a customer-specific tag are skipped. The loop stops at the first
     * customer-specific value that cannot be placed and returns false, but values already written
     * to the row stay there. An empty list returns true.
     */
    protected boolean storeCustomerSpecificBatchValuesInATRowMatchingColumnsByTag(final List<BatchValueType> batchValueTypeslist,
            final ATRow atRow) {
        for (BatchValueType type : batchValueTypeslist) {
            if (isCustomerSpecificValue(type) && !storeBatchValueInATColumnMatchingTag(type, atRow)) {
                return false;
            }
        }
        return true;
    }

    protected boolean isCustomerSpecificValue(final BatchValueType batchValue) {
        // A missing tag counts as not customer specific, so the value is left to other handling.
        TagType tag = batchValue.getTag();
        return tag != null && tag.getCustomerSpecific();
    }
    
    /**
     * 
     * @return Returns false if a tag was set that does not match any column of the AT.
     */
    private boolean storeBatchValueInATColumnMatchingTag(final BatchValueType batchValue, final ATRow atRow) {
        // The tag text is used as the column name to look up in the row's table definition.
        String stringValue = batchValue.getTag().getStringValue();
        
        ATDefinition atDefinition = atRow.getATDefinition();
        ATColumnDefinition atColumnDefinition = atDefinition.getATColumnDefinition(stringValue);
        if (atColumnDefinition == null) {
            String message = "The tag '" + stringValue + "' of the value does not match any column in AT definition '"
                    + atDefinition.getName() + "'";
            // Allow custom Ids if not checking on production level
            if (AppConfigurationUtility.isDevelopmentMode() && ! stringValue.startsWith("X_") && ! stringValue.startsWith("RS_")) {
                // An unknown column is tolerated only in development mode and only when the tag
                // lacks the X_ and RS_ prefixes. Then it is a warning and true is returned, so the
                // loop continues. Example: "myColumn" in development mode warns; "X_foo" always
                // gives an error and false.
                addXMLWarning(message, batchValue);
                return true;
            }
            else {
                addXMLError(message, batchValue);
                return false;
            }
        }
        return storeBatchValueInATColumnValue(batchValue, atColumnDefinition, atRow, stringValue);
    }
    
    /**
     * 
     * @return Returns true if failure results from B2MML data, that should be validated first.
     */
    protected boolean storeBatchValueInATColumnValue(final BatchValueType value, final ATColumnDefinition columnDef, final ATRow atRow, String attributeName) {
        // The check has already recorded the mismatch as an XML error. Returning true here lets
        // the caller's loop go on with the next value, as the method's own doc states.
        if (! checkBatchValueMatchesATColumn(value, columnDef)) {
            return true;
        }
        
        DataTypeType valueDataType = value.getDataType();
        short columnDataType = columnDef.getDataType();
        String b2mmlDataType = valueDataType.getStringValue();
        // A duration string is parsed into a Long. If parsing fails, getDurationAsLong records an
        // error and null is written to the column.
        if (B2MML_DURATION_DATA_TYPE.equals(b2mmlDataType)) {
            Long durationAsLong = getDurationAsLong(value);
            atRow.setValue(columnDef, durationAsLong);
        }
        else if (MESB2MMLConstants.isChoiceElement(valueDataType)) {
            ChoiceElementType choiceElement = value.getChoiceElement();
            IMESChoiceElement mappedChoiceElement = MESChoiceListHelper.getChoiceElement(choiceElement.getChoiceListName(),
                    choiceElement.getMeaning());
            if (mappedChoiceElement == null) {
                addDoesNotExistXMLError("The choice element", choiceElement.getChoiceListName() + "." + choiceElement.getMeaning(), value);
                return true;
            }
            // column of type long
            if (columnDataType == 2) {
                atRow.setValue(columnDef, Long.valueOf(mappedChoiceElement.getValue().longValue()));
            }
            // column of type string
            else if (columnDataType == 4) {
                atRow.setValue(columnDef, mappedChoiceElement.getMeaning());
            }
        }
        // column of type measured value
        else if (columnDataType == 10) {
            // getMeasuredValue may return null after recording an error, in which case null is
            // written.
            atRow.setValue(columnDef, getMeasuredValue(value));
        }
        else {
            // Every remaining type goes through the default conversion, and its success flag
            // becomes this method's result.
            return storeBatchValueInATColumnValueDefault(value, columnDef, atRow, attributeName);
        }
        return true;
    }
    
    /**
     * Requires exactly one value string. Object reference columns accept only DataType Other whose
     * other value equals the type name given by the parameter converter. Other columns must match
     * the expected B2MML type, with two exceptions: long columns also take duration, choice
     * element or Enumeration, and string columns also take choice elements. Example: a string
     * column given a "long" value records "Expected data type = 'string' ..." and returns false.
     */
    protected boolean checkBatchValueMatchesATColumn(final BatchValueType value, final ATColumnDefinition columnDef) {
        if (value.getValueStringList().size() != 1) {
            addXMLError("Exactly 1 value string per value is expected", value);
            return false;
        }
        
        short columnDataType = columnDef.getDataType();
        DataTypeType valueDataType = value.getDataType();
        String stringValue = valueDataType.getStringValue();
        // column of type object reference
        if (columnDataType == 8) {
            String dataTypeForObjectReferences = ServiceFactory.getService(IBatchParameterConverter.class).getDataTypeForObjectReferences(
                    columnDef);
            if (stringValue.equals("Other")
                    && valueDataType.getOtherValue().equals(dataTypeForObjectReferences)) {
                return true;
            }
            addXMLError("Only DataType Other = '" + dataTypeForObjectReferences + "' is expected", valueDataType);
            return false;
        }
        
        // The column's numeric data type code is mapped to the B2MML type name that the incoming
        // value is compared with.
        String expectedB2mmlType = MESB2MMLConstants.determineB2MMLDataTypeAsString(columnDataType);
        // Long values can also be given in form of the B2MML data types 'duration',
        // 'Choice Element' or 'Enumeration'.
        if ("long".equals(expectedB2mmlType) && isLongCompatibleDataType(valueDataType)) {
            return true;
        }
        if ("string".equals(expectedB2mmlType) && MESB2MMLConstants.isChoiceElement(valueDataType)) {
            return true;
        }
        if (! stringValue.equals(expectedB2mmlType)) {
            String columnName = columnDef.getName();
            String parentName = columnDef.getParent().getName();
            addXMLError("Expected data type = '" + expectedB2mmlType + "' for column '" + columnName + "' of '" + parentName
                    + "', actual data type = '" + stringValue + "'", valueDataType);
            return false;
        }
        return true;
    }

    /**
     * Besides 'long', also 'duration', 'choice element' and 'enumeration' values can be stored in an AT column of data type Long.
     * 
     * @param actualB2MMLDataType
     * @return
     */
    private boolean isLongCompatibleDataType(final DataTypeType actualB2MMLDataType) {
        // Example: "duration" is accepted first, then any choice element, then exactly
        // "Enumeration"; "long" itself is not checked here because the caller's plain type
        // comparison covers it.
        String stringValue = actualB2MMLDataType.getStringValue();
        if (B2MML_DURATION_DATA_TYPE.equals(stringValue)) {
            return true;
        }
        if (MESB2MMLConstants.isChoiceElement(actualB2MMLDataType)) {
            return true;
        }
        
        return "Enumeration".equals(stringValue);
    }

    private Long getDurationAsLong(final BatchValueType value) {
        // Only the first value string is read; checkBatchValueMatchesATColumn has already required
        // exactly one.
        ValueStringType valueString = value.getValueStringList().get(0);
        MESDuration duration;
        try {
            duration = MESDurationConverter.convert(valueString.getStringValue());
        } catch (MESDurationConverter.MESDurationParseExeption e) {
            addXMLError("The duration value '" + valueString.getStringValue() + "' could not be converted to a Long value", valueString);
            return null;
        }
        // The parsed duration is reduced to a single Long by MESDuration.toLong.
        return MESDuration.toLong(duration);
    }
    /**
     * The unit warning comes first and does not stop the conversion. An IllegalArgumentException
     * from the helper becomes an XML error carrying its message, and null is returned.
     */
    protected MeasuredValue getMeasuredValue(final BatchValueType batchValue) {
        logWarningIfUoMNotPresentInTargetSystem(batchValue.getUnitOfMeasure());
        try {
            return ATRowConversionHelper.getMeasuredValue(batchValue);
        } catch (IllegalArgumentException e) {
            addXMLError(e.getMessage(), batchValue);
        }
        return null;
    }
    protected void logWarningIfUoMNotPresentInTargetSystem(final UnitOfMeasureType unitOfMeasure) {
        // A missing unit or an empty symbol is skipped; only a symbol that getKnownUomBySymbol
        // does not know produces a warning.
        if (unitOfMeasure != null) {
            String stringValue = unitOfMeasure.getStringValue();
            if (StringUtils.isNotEmpty(stringValue)) {
                if (MeasuredValueUtilities.getKnownUomBySymbol(stringValue) == null) {
                    addXMLWarning("The unit of measure '" + stringValue + "' is not present in the target system.", unitOfMeasure);
                }
            }
        }
    }
    /**
     * Requires data interpretation Constant. A null flag writes null. Otherwise the value is first
     * tried as a registry-managed reference keyed by the DataType other value, and then converted
     * by the column's data type. It returns false only for a wrong interpretation or a failed
     * conversion, and in both cases the row is left unchanged.
     */
    private boolean storeBatchValueInATColumnValueDefault(final BatchValueType value, final ATColumnDefinition columnDef, final ATRow atRow, String attributeName) {
        ValueStringType valueStringArray = value.getValueStringArray(0);
        // The newline encoding is undone before the string is interpreted, so string columns
        // receive the decoded text.
        String stringVal = B2MMLConvertorHelper.decodeNewLines(valueStringArray.getStringValue());
        if ( ! value.getDataInterpretation().getStringValue().equals(EnumDataInterpretationType.CONSTANT.toString())) {
            addXMLError("Expecting data interpretation 'Constant'", value);
            return false;
        }
        else if (value.getIsNull()) {
            atRow.setValue(columnDef, null);
        }
        else {
            Object convertedValue = null;
            
            String otherValue = value.getDataType().getOtherValue();
            if (StringUtils.isNotEmpty(otherValue)) {
                // Assumes that every type managed in the registry could also be used in an old recipe,
                // so it is not checked here whether the source is the current information model.
                PhaseParameterAttributeReferenceRegistry.IReferenceManager referenceManager = PhaseParameterAttributeReferenceRegistry.INSTANCE.getReferenceManager(otherValue);
                // With no manager for the type name, or when the manager finds nothing,
                // convertedValue stays null and the plain conversion below runs.
                if (referenceManager != null) {
                    convertedValue = referenceManager.getKeyedByUniqueIdentifier(stringVal);
                }
            }
            
            if (convertedValue == null) {
                try {
                    convertedValue = toDataType(columnDef, stringVal, valueStringArray, attributeName);
                } catch (AbstractVersionedObjectImportBuilder.StringConversionException e) {
                    addXMLError(e.getMessage(), valueStringArray);
                    return false;
                }
            }
            atRow.setValue(columnDef, convertedValue);
        }
        return true;
    }
    
    /**
     * Picks the Java type from the column's data type code: 9 Boolean, 2 Long, 3 Double, 5
     * BigDecimal, 6 Time, 7 binary, 4 the string itself, 8 an object reference, 10 a measured
     * value. Any other code throws StringConversionException. Example: "42" in a code 2 column
     * gives 42L, while "4x" gives the prefixed conversion message.
     */
    protected Object toDataType(final ATColumnDefinition atColDef, final String stringVal,
            final ValueStringType b2mmlValueString, String attributeName) throws AbstractVersionedObjectImportBuilder.StringConversionException {
        short dataType = atColDef.getDataType();
        // an empty value is only kept for string columns
        if (stringVal == null || (StringUtils.isEmpty(stringVal) && dataType != 4)) {
            return null;
        }
        try {
            switch (dataType) {
            case 9:
                // parseBoolean never throws: only "true" in any letter case gives true, and any
                // other text, such as "yes", gives false.
                return Boolean.parseBoolean(stringVal);
            case 2:
                return Long.parseLong(stringVal);
            case 3:
                return Double.parseDouble(stringVal);
            case 5:
                // An invalid decimal string throws NumberFormatException, which the catch below
                // turns into a StringConversionException.
                return new BigDecimal(stringVal);
            case 6:
                return new Time(stringVal);
            case 7:
                return StringToBinaryConversion.binaryFromString(stringVal);
            case 4:
                return stringVal;
            case 8:
                return typeObjectToDataType(atColDef, stringVal, b2mmlValueString, attributeName);
            case 10:
                return stringToMeasuredValue(stringVal);
            }
            // Reached only when no case matched, because every case returns.
            String message = "Value has an unknown data type:" + dataType;
            throw new AbstractVersionedObjectImportBuilder.StringConversionException(message);
        }
        catch (NumberFormatException e) {
            String message = MSG_VALUE_CANNOT_BE_CONVERTED_TO_DATA_TYPE + e.getLocalizedMessage();
            throw new AbstractVersionedObjectImportBuilder.StringConversionException(message);
        }
    }
    
    /**
     * The string is parsed with Locale.US, whatever the server's default locale is.
     */
    protected MeasuredValue stringToMeasuredValue(final String measuredValueString) {
        return MeasuredValueUtilities.createMV(measuredValueString, Locale.US);
    }

    /**
     * The column's referenced type code selects the lookup: 12 equipment, 21 part, 64 a row of the
     * column's own application table, 53 work instruction, 101 label design. Row references always
     * return the row key. Any other code throws with the column's data type name.
     */
    protected Object typeObjectToDataType(final ATColumnDefinition atColDef, final String stringVal,
            final ValueStringType b2mmlValueString, String attributeName) throws AbstractVersionedObjectImportBuilder.StringConversionException {
        // the referenced type decides which kind of object is looked up
        switch (atColDef.getReferencedType()) {
        case 12:
            return toEquipmentReference(stringVal, b2mmlValueString, attributeName);
        case 21:
            return toPartReference(stringVal, b2mmlValueString, attributeName);
        case 64:
            return toATRowReference(atColDef.getApplicationTable(), stringVal, b2mmlValueString, true, attributeName);
        case 53:
            return toWorkInstructionReference(stringVal, b2mmlValueString, attributeName);
        case 101:
            return toLabelDesignReference(stringVal, b2mmlValueString, attributeName);
        }
        String message = "The data type '" + atColDef.getDataTypeAsString() + "' referenced by the process parameter is not supported";
        throw new AbstractVersionedObjectImportBuilder.StringConversionException(message);
    }
    
    /**
     * Looks up the part by the value string. If it is missing, a warning goes to the XML, a
     * MessageData is queued for the next flush, and null is returned, so the column ends up null.
     * Otherwise the object's key is returned. The equipment, work instruction and label design
     * lookups follow the same pattern.
     */
    protected Object toPartReference(final String stringVal, final ValueStringType valueStringType, String attributeName) {
        Part part = ServiceFactory.getService(IMESRecipeService.class).getPart(stringVal);
        if (part == null) {
            addMissingReferenceWarning("The referenced material", stringVal, null, valueStringType);
            // Queued so that addMissingReferenesMessages can later attach the warning to the
            // compact entity or parameter, keyed by attributeName.
            messagesData.add(new MessageData(null, getMessagePack(), "expectedPartDoesNotExist_WarningMsg", stringVal, attributeName));
            return null;
        }
        return ((Keyed) part).getKey();
    }
    
    /**
     * Tables with a reference converter get a table-specific filter; all others are matched by row
     * name. No match gives a warning plus a queued MessageData, more than one match gives an
     * error, and both return null. A single match returns its key or the row itself, depending on
     * returnKey.
     */
    protected Object toATRowReference(final ATDefinition atDef,
            final String stringVal, final ValueStringType valueStringType,
            final boolean returnKey, String attributeName) {
        Object result = null;
        ATRowFilter atRowFilter;
        if (ServiceFactory.getService(IBatchParameterConverter.class).hasATRowReferenceConverter(atDef)) {
            // tables with a dedicated reference converter get a table specific filter
            atRowFilter = createATRowFilter4AtRowReference(stringVal, atDef, valueStringType);
            // A null filter means an XML error has already been recorded for the malformed
            // reference.
            if (atRowFilter == null) {
                return null;
            }
        }
        else {
            atRowFilter = new ATRowFilter(atDef.getName(), PCContext.getServerImpl()).forATRowNameEqualTo(stringVal);
        }
        List atRowsByFilter = atDef.getATRowsByFilter(atRowFilter, false);
        if (atRowsByFilter.isEmpty()) {
            addMissingReferenceWarning("The expected application table '" + atDef.getName() + "' object with name", stringVal, null, valueStringType);
            // The arguments are the table name and then the searched value, in the same order as
            // in the XML warning text.
            messagesData.add(new MessageData(null, getMessagePack(), MSGID_EXPECTED_APPLICATION_TABLE_OBJECT_DOES_NOT_EXIST, 
                    Arrays.asList(new ILocalizableMessageArgument[] {new ConstantMessageArgument(atDef.getName()), new ConstantMessageArgument(stringVal)}),
                    attributeName));
            return null;
        } else if (atRowsByFilter.size() > 1) {
            // Ambiguous names are rejected rather than resolved to one of the rows.
            addXMLError("More than 1 '" + atDef.getName() + "' object with name '" + stringVal + "' exists", valueStringType);
            return null;
        } else if (returnKey) {
            return ((ATRow)atRowsByFilter.get(0)).getKey();
        } else {
            return atRowsByFilter.get(0);
        }
    }

    private Object toLabelDesignReference(String stringVal, ValueStringType valueStringType, String attributeName) {
        // The two parts of the split name are passed as the two arguments of the label design
        // lookup.
        String[] nameParts = ManagerSupport.splitName(stringVal);
        LabelDesign labelDesign = PCContext.getFunctions().getLabelDesign(nameParts[0], nameParts[1]);
        if (labelDesign == null) {
            addMissingReferenceWarning("The referenced label design", stringVal, null, valueStringType);
            messagesData.add(new MessageData(null, getMessagePack(), "expectedLabelDesignDoesNotExist_WarningMsg", stringVal, attributeName));
            return null;
        }
        return ((Keyed) labelDesign).getKey();
    }

    private Object toWorkInstructionReference(String stringVal, ValueStringType valueStringType, String attributeName) {
        // The whole value string is the lookup name; if nothing is found, a warning is recorded
        // and a MessageData is queued.
        WorkInstruction workInstruction = PCContext.getFunctions().getWorkInstruction(stringVal);
        if (workInstruction == null) {
            addMissingReferenceWarning("The referenced work instruction", stringVal, null, valueStringType);
            messagesData.add(new MessageData(null, getMessagePack(), "expectedWorkInstructionDoesNotExist_WarningMsg", stringVal, attributeName));
            return null;
        }
        return ((Keyed) workInstruction).getKey();
    }
    
    private Object toEquipmentReference(String stringVal, ValueStringType valueStringType, String attributeName) {
        // Equipment is looked up by name; if nothing is found, a warning is recorded and a
        // MessageData is queued, and null is returned.
        Equipment equipmentByName = PCContext.getFunctions().getEquipmentByName(stringVal);
        if (equipmentByName == null) {
            addMissingReferenceWarning("The referenced equipment", stringVal, null, valueStringType);
            messagesData.add(new MessageData(null, getMessagePack(), "expectedEquipmentDoesNotExist_WarningMsg", stringVal, attributeName));
            return null;
        }
        return ((Keyed) equipmentByName).getKey();
    }
    
    protected String getTagValue(final BatchValueType batchValue) {
        // Customer-specific tags give null here; those values are placed by
        // storeCustomerSpecificBatchValuesInATRowMatchingColumnsByTag, which matches tags to
        // columns.
        if (isCustomerSpecificValue(batchValue)) {
            return null;
        }
        // no check on empty tag, only on its presence
        else if (! batchValue.isSetTag()) {
            // An absent tag is an error for ordinary values, because they cannot be matched
            // without it.
            addXMLError("The tag of the value is missing", batchValue);
            return null;
        }
        TagType tag = batchValue.getTag();
        // A tag that is set may still be read as null, so the check is kept.
        return tag != null ? tag.getStringValue() : null;
    }

    /**
     * An IllegalArgumentException from the helper is recorded as an XML error on the value, and
     * null is returned to the caller.
     */
    protected String getStringValue(final BatchValueType batchValue) {
        try {
            return ATRowConversionHelper.getStringValue(batchValue);
        } catch (IllegalArgumentException e) {
            addXMLError(e.getMessage(), batchValue);
        }
        return null;
    }
}
