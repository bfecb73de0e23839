/*
 * Converts values of application-table (AT) rows and of the beans built on them into B2MML
 * BatchValueType elements, and reads single constant values back out of such elements.
 * createBatchValueForATColumnValue sends each column down one of three paths: durations, object
 * references, or createBatchValue for everything else. Object references become a unique
 * identifier from a registered reference manager, a part number, a choice-list path or an object
 * name. getPropertyValueFromBean supplies the property value that callers pass alongside the raw
 * row value; for choice properties it yields either a single choice element or a private
 * multi-choice holder, and createBatchValue recognises both by type. The class keeps no state
 * beyond its logger, so its static methods can be called in any order.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.datasweep.compatibility.client.ATColumnDefinition;
import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoicePropertyHelper;
import com.talvaria.mes.commons.base.ifc.converter.StringToBinaryConversion;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.functional.MESDurationConverter;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.batchrecord.ifc.B2MMLConvertorHelper;
import com.talvaria.mes.services.batchrecord.ifc.EnumDataInterpretationType;
import com.talvaria.mes.services.batchrecord.ifc.PhaseParameterAttributeReferenceRegistry;
import com.talvaria.mes.services.batchrecord.ifc.converter.IChoiceElementConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IQuantityValueConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.MESB2MMLConstants;
import com.talvaria.mes.services.s88.ifc.utility.ProcessParameterUtility;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mesa.xml.b2MMLV0600.BatchValueType;
import org.mesa.xml.b2MMLV0600.DataTypeType;
import org.mesa.xml.b2MMLV0600.UnitOfMeasureType;
import org.mesa.xml.b2MMLV0600.ValueStringType;
import org.mesa.xml.b2MMLV0600AllExtensions.BaseChoiceElementType;
import org.mesa.xml.b2MMLV0600AllExtensions.MultiSelectableChoiceElementType;
import org.mesa.xml.b2MMLV0600AllExtensions.TagType;

final public class ATRowConversionHelper {
  private static final Log LOGGER = LogFactory.getLog(ATRowConversionHelper.class);

  // this class shall be used via static methods
  private ATRowConversionHelper() {
  }

  /**
   * Returns null when the batch value is flagged null; otherwise it expects a unit-of-measure
   * element and throws when MeasuredValueUtilities cannot build a value from the text and unit
   * pair.
   */
  public static MeasuredValue getMeasuredValue(BatchValueType batchValueType) {
    String value = getStringValue(batchValueType);
    if (value == null) {
      return null;
    }

    MeasuredValue measuredValue = MeasuredValueUtilities.createMV(value, batchValueType.getUnitOfMeasure().getStringValue());
    if (measuredValue == null) {
      throw new IllegalArgumentException("The given value is not valid");
    }
    return measuredValue;
  }

  /**
   * Only constant interpretation is accepted, and any other interpretation throws before the null
   * flag is looked at. A null-flagged range therefore still throws, while a null-flagged constant
   * returns null.
   */
  public static String getStringValue(BatchValueType batchValueType) {
    if (!batchValueType.getDataInterpretation().getStringValue().equals(EnumDataInterpretationType.CONSTANT.toString())) {
      throw new IllegalArgumentException("Expecting data interpretation '" + EnumDataInterpretationType.CONSTANT.toString() + "'");
    }
    if (batchValueType.getIsNull()) {
      return null;
    }
    // A non-null constant must carry exactly one value string; zero or several entries throw
    // instead of picking one.
    List<ValueStringType> vst = batchValueType.getValueStringList();
    if (vst == null || vst.size() != 1) {
      throw new IllegalArgumentException("Exactly 1 value is expected");
    }
    return vst.get(0).getStringValue();
  }

  /**
   * A duration property value takes precedence over the column's own data type. Object-reference
   * columns use the reference path, where propValue may supply a unique identifier. All other
   * columns go through createBatchValue with the raw value read from the row under the column's
   * name.
   */
  public static BatchValueType createBatchValueForATColumnValue(String elementName, ATColumnDefinition atColumnDefinition, ATRow atRow, Object propValue, boolean choiceAsMeaning, boolean codeNewLines) {
    if (propValue instanceof MESDuration) {
      return createBatchValueForDurationValue((MESDuration) propValue, elementName);
    }
    short atColumnDataType = atColumnDefinition.getDataType();
    Object atColumnValue = atRow.getValue(atColumnDefinition.getName());
    // 8: object reference
    if (atColumnDataType == 8) {
      return createBatchValueForReference(atColumnDefinition, atRow, propValue, atColumnValue, codeNewLines);
    }
    return createBatchValue(atColumnValue, propValue, atColumnDataType, elementName, choiceAsMeaning, codeNewLines);
  }

  /**
   * Passes no property value, so the choice branches never apply here. Newlines are always coded
   * in this overload.
   */
  public static BatchValueType createBatchValue(Object value, short dataType, String name) {
    return createBatchValue(value, null, dataType, name, false, true);
  }

  @SuppressWarnings("squid:S3776")
  public static BatchValueType createBatchValue(Object atRowValue, Object value, short dataType, String name, boolean choiceAsMeaning, final boolean codeNewLines) {
    //create a new B2MML batch value for the given object/value
    BatchValueType retBatchValueType = BatchValueType.Factory.newInstance();
    DataTypeType dataTypeType = retBatchValueType.addNewDataType();

    String summarizedDataType;
    // A choice property value overrides the column's data type code. It is reported as "Other"
    // with the other-value "ChoiceElement", whatever the short type is.
    if (value instanceof IMESChoiceElement
        || value instanceof MultiSelectableChoiceElementInfo) {
      summarizedDataType = "Other";
      dataTypeType.setOtherValue("ChoiceElement");
    } else {
      summarizedDataType = MESB2MMLConstants.determineB2MMLDataTypeAsString(dataType);
    }
    dataTypeType.setStringValue(summarizedDataType);

    // The null flag comes only from the row value, yet a value string element is still added
    // below, empty for plain types.
    if (atRowValue == null) {
      retBatchValueType.setIsNull(true);
    }

    String valueStr = null;
    IQuantityValueConverter unitConverter = ServiceFactory.getService(IQuantityValueConverter.class);
    // Every value starts with an empty unit, and only the MeasuredValue branch replaces it with
    // the converted unit.
    UnitOfMeasureType uom = unitConverter.createEmptyUOM();
    // 7: binary data
    if (dataType == 7) {
      valueStr = StringToBinaryConversion.binaryToString((byte[]) atRowValue, "");
    } else if (atRowValue instanceof MeasuredValue) {
      MeasuredValue measuredValue = (MeasuredValue) atRowValue;
      valueStr = unitConverter.convertValueToString(measuredValue);
      uom = unitConverter.convert(measuredValue.getUnitOfMeasure(),  true);
    } else if (value instanceof IMESChoiceElement) {
      valueStr = addChoiceElementInfo(retBatchValueType, (IMESChoiceElement) value, choiceAsMeaning);
    } else if (value instanceof MultiSelectableChoiceElementInfo) {
      valueStr = addChoiceElementInfo(retBatchValueType, (MultiSelectableChoiceElementInfo) value);
    } else {
      // A null row value becomes "" here, alongside the null flag set above. Newline coding is
      // applied only on this plain-value branch.
      valueStr = Objects.toString(atRowValue, "");
      if (codeNewLines) {
        valueStr = B2MMLConvertorHelper.codeNewLines(valueStr);
      }
    }

    ValueStringType valueStringType = retBatchValueType.addNewValueString();
    valueStringType.setStringValue(valueStr);

    retBatchValueType.setUnitOfMeasure(uom);

    valueStringType.setName(name);

    //this batch has constant values (not a range, expression)
    retBatchValueType.addNewDataInterpretation().setStringValue(EnumDataInterpretationType.CONSTANT.toString());

    return retBatchValueType;
  }

  /**
   * Produces a constant value of type "duration" with an empty unit. A null duration still gets a
   * value string element, left without text and flagged null. The name is set only when one is
   * given.
   */
  public static BatchValueType createBatchValueForDurationValue(MESDuration durationValue, String propertyName) {
    BatchValueType batchValueType = BatchValueType.Factory.newInstance();

    //currently this batch has constant values (not a range, expression)
    batchValueType.addNewDataInterpretation().setStringValue(EnumDataInterpretationType.CONSTANT.toString());

    DataTypeType dataTypeType = batchValueType.addNewDataType();
    dataTypeType.setStringValue("duration");

    batchValueType.addNewUnitOfMeasure();

    ValueStringType valueStringType = batchValueType.addNewValueString();
    if (durationValue != null) {
      valueStringType.setStringValue(MESDurationConverter.convert(durationValue));
    } else {
      batchValueType.setIsNull(true);
    }

    if (propertyName != null) {
      valueStringType.setName(propertyName);
    }

    return batchValueType;
  }

  /**
   * The data type is written by storeDataTypeOfATColumnInBatchValue, so it is "Other" plus the
   * referenced table or object type. The null flag is set when no text could be derived for the
   * reference.
   */
  private static BatchValueType createBatchValueForReference(ATColumnDefinition atColumnDefinition, ATRow atRow, Object propValue, Object atColumnValue, boolean codeNewLines) {
    String valueStr = objectReference2String(atColumnDefinition, atRow, propValue, atColumnValue, codeNewLines);
    BatchValueType batchValueType = BatchValueType.Factory.newInstance();

    batchValueType.addNewDataInterpretation().setStringValue(EnumDataInterpretationType.CONSTANT.toString());

    storeDataTypeOfATColumnInBatchValue(batchValueType, atColumnDefinition);

    batchValueType.addNewUnitOfMeasure();

    ValueStringType valueString = batchValueType.addNewValueString();
    if (valueStr == null) {
      batchValueType.setIsNull(true);
    } else {
      valueString.setStringValue(valueStr);
    }

    return batchValueType;
  }

  /**
   * Resolution order: first the property value through the reference manager registered for the
   * column's table, then the raw column value. The parent definition is used when the column has
   * no application table. A non-empty identifier wins and is newline-coded on request. An empty
   * identifier, no manager or a null property value falls through.
   */
  private static String objectReference2String(ATColumnDefinition atColumnDefinition, ATRow atRow, Object propValue, Object atColumnValue, boolean codeNewLines) {
    if (propValue != null) {
      ATDefinition atDefinition = atColumnDefinition.getApplicationTable();
      if (atDefinition == null) {
        atDefinition = atColumnDefinition.getParent();
      }
      String tableName = atDefinition.getName();
      PhaseParameterAttributeReferenceRegistry.IReferenceManager refMng = PhaseParameterAttributeReferenceRegistry.INSTANCE.getReferenceManager(tableName);
      if (refMng != null) {
        String value = refMng.getUniqueIdentifier(propValue);
        if (StringUtils.isNotEmpty(value)) {
          if (codeNewLines) {
            value = B2MMLConvertorHelper.codeNewLines(value);
          }
          return value;
        }
      }
    }
    // The fallback never codes newlines and never encodes delimiters, and a null column value
    // stays null.
    return atColumnValue == null ? null : object2String(atColumnValue, atColumnDefinition, atRow);
  }

  public static String object2String(Object value, ATColumnDefinition atColumnDefinition, ATRow atRow) {
    return object2String(value, atColumnDefinition, atRow, false);
  }

  @SuppressWarnings("squid:S3776")
  public static String object2String(Object value, ATColumnDefinition atColumnDefinition, ATRow atRow, boolean encodeDelimiters) {
    String valueStr = null;
    // 8: object reference
    if (atColumnDefinition.getDataType() != 8) {
      throw new IllegalArgumentException("Bad data type " + atColumnDefinition.getDataType());
    }
    if (value != null) {
      Keyed keyedValue = null;
      if (value instanceof Keyed) {
        keyedValue = (Keyed) value;
      } else if (value instanceof Number || value instanceof String) {
        try {
          Long longKey = Long.valueOf(value.toString());
          keyedValue = (Keyed) atRow.getKeyed(atColumnDefinition, longKey).getResult();
        } catch (NumberFormatException nfe) {
          throw new IllegalArgumentException("Value type mismatch - object (Keyed) or object key (Long) required for this parameter.");
        }
      }
      if (keyedValue != null) {
        if (keyedValue instanceof Part) {
          valueStr = ((Part) keyedValue).getPartNumber();
        } else if (keyedValue instanceof ATRow && hasATRowReferenceConverter(atColumnDefinition.getApplicationTable())) {
          valueStr = atRowReference2String((ATRow) keyedValue, encodeDelimiters);
        } else {
          valueStr = keyedValue.getName();
        }
      } else {
        valueStr = value.toString();
      }
    }
    return valueStr;
  }

  /**
   * True only for the two choice tables, matched by exact name.
   */
  public static boolean hasATRowReferenceConverter(ATDefinition atDefinition) {
    String atDeffName = atDefinition.getName();
    return atDeffName.equals("X_ChoiceList") || atDeffName.equals("X_ChoiceElement");
  }

  public static String atRowReference2String(ATRow atRow) {
    return atRowReference2String(atRow, false);
  }

  @SuppressWarnings("squid:S3776")
  public static String atRowReference2String(ATRow atRow, boolean encodeDelimiters) {
    String retVal = null;
    String atDeffName = atRow.getATDefinition().getName();
    if (atDeffName.equals("X_ChoiceList")) {
      retVal = (String) atRow.getValue("X_name");
    } else if (atDeffName.equals("X_ChoiceElement")) {
      ATRow choiceListRow = (ATRow) atRow.getKeyed("X_choiceList").getResult();
      String choiceListStr = (String) choiceListRow.getValue("X_name");
      retVal = choiceListStr + B2MMLConvertorHelper.getSeparator(encodeDelimiters) + atRow.getValue("X_meaning");
    } else {
      throw new IllegalArgumentException("Unsuppported reference to ATRow " + atDeffName);
    }
    return retVal;
  }

  /**
   * For reference columns the string value is "Other" and the other-value carries the name from
   * getDataTypeForObjectReferences. Other types take the B2MML type string from MESB2MMLConstants.
   */
  public static void storeDataTypeOfATColumnInBatchValue(BatchValueType batchValueType, ATColumnDefinition atColumnDef) {
    short atColumnDataType = atColumnDef.getDataType();
    // 8: object reference
    if (atColumnDataType == 8) {
      String asString = getDataTypeForObjectReferences(atColumnDef);

      DataTypeType dataTypeType = batchValueType.addNewDataType();
      dataTypeType.setOtherValue(asString);
      dataTypeType.setStringValue("Other");
    } else {
      String asString = MESB2MMLConstants.determineB2MMLDataTypeAsString(atColumnDataType);
      DataTypeType dataTypeType = batchValueType.addNewDataType();
      dataTypeType.setStringValue(asString);
    }
  }

  public static String getDataTypeForObjectReferences(ATColumnDefinition atColumnDef) {
    if (atColumnDef.getDataType() != 8) {
      throw new IllegalArgumentException("must be an object reference");
    }
    String asString = null;
    // 64: reference to an application table row
    if (atColumnDef.getReferencedType() == 64) {
      asString = atColumnDef.getApplicationTable().getName();
    } else {
      asString = atColumnDef.getObjectTypeAsString();
    }
    return asString;
  }

  /**
   * Emits one batch value for each column whose name lacks the "X_" prefix, in the order the
   * definition lists them. Each value is named after its column and tagged customer-specific with
   * the same name. No property value is passed, so references fall back to the raw row value and
   * choices are not recognised.
   */
  public static List<BatchValueType> getBatchValueTypesForCustomerSpecificColumns(ATRow atRow, boolean codeNewLines) {
    List<BatchValueType> ret = new ArrayList<>();
    List<ATColumnDefinition> propertyColumnDefinitions = atRow.getATDefinition().getATColumnDefinitions();

    for (ATColumnDefinition atColDef : propertyColumnDefinitions) {
      String atColName = atColDef.getName();
      if (!atColName.startsWith("X_")) {
        BatchValueType batchValueType = createBatchValueForATColumnValue(atColDef.getName(), atColDef, atRow, null, false, codeNewLines);

        TagType tagType = batchValueType.addNewTag();
        tagType.setStringValue(atColName);
        tagType.setCustomerSpecific(true);
        ret.add(batchValueType);
      }
    }
    return ret;
  }

  public static String columnName2PropertyName(String atRowName, String columnName) {
    // Only a column name that begins with the given row name is mapped through
    // ProcessParameterUtility. A null row name or another prefix returns the column name
    // unchanged.
    if (atRowName != null && columnName.startsWith(atRowName)) {
      return ProcessParameterUtility.getPropertyNameForAtColumnName(columnName, atRowName);
    }
    else {
      return columnName;
    }
  }

  @SuppressWarnings("squid:S3776")
  static Object getPropertyValueFromBean(IMESATObject atObject, String propertyName, Object atRowValue) {
    ExtendedPropertyDescriptor propDescr = ExtendedBeanUtility.getExtendedBeanInfo(atObject).getExtendedPropertyDescriptor(propertyName);
    if (propDescr == null) {
      return atRowValue;
    }
    Object propertyValue = ExtendedBeanUtility.getPropertyValue(atObject, propDescr);
    logNotEquivalentValues(atObject, propertyName, atRowValue, propDescr.getPropertyType(), propertyValue);

    if (MESChoicePropertyHelper.isChoiceProperty(propDescr)) {
      return getChoicePropertyValue(atRowValue, propDescr, propertyValue);
    }
    return propertyValue;
  }

  @SuppressWarnings("squid:S3776")
  private static Object getChoicePropertyValue(Object atRowValue, ExtendedPropertyDescriptor propDescr, Object propertyValue) {
    Long choiceElem = null;
    if (atRowValue instanceof Long) {
      choiceElem = (Long) atRowValue;
    } else if (propertyValue instanceof IMESChoiceElement) {
      choiceElem = ((IMESChoiceElement) propertyValue).getValue();
    } else {
      if (propertyValue != null) {
        LOGGER.warn("Choice value of property '" + propDescr.getName() + "' is neither 'Long' nor 'IMESChoiceElement'");
      }
      return null;
    }
    String choiceListName = MESChoicePropertyHelper.getChoiceListName(propDescr);
    if (MESChoicePropertyHelper.isSingleSelectableChoiceProperty(propDescr)) {
      return MESChoiceListHelper.getChoiceElement(choiceListName, choiceElem);
    } else {
      List<IMESChoiceElement> choiceElements = MESChoiceListHelper.bitSetToChoiceElements(choiceListName, choiceElem);
      return new MultiSelectableChoiceElementInfo(choiceListName, choiceElem, choiceElements);
    }
  }

  /**
   * Attaches the converted choice element to the batch value. The returned text is the meaning
   * when choiceAsMeaning is set, otherwise the numeric value.
   */
  private static String addChoiceElementInfo(BatchValueType retBatchValueType, IMESChoiceElement choiceElement, boolean choiceAsMeaning) {
    IChoiceElementConverter choiceElementConverter = ServiceFactory.getService(IChoiceElementConverter.class);
    retBatchValueType.setChoiceElement(choiceElementConverter.convert(choiceElement));

    if (choiceAsMeaning) {
      return choiceElement.getMeaning();
    }
    else {
      return choiceElement.getValue().toString();
    }
  }

  /**
   * Writes the list name, the raw value with null stored as 0, and for each selected element its
   * meaning, localized text and value.
   */
  private static String addChoiceElementInfo(BatchValueType retBatchValueType, MultiSelectableChoiceElementInfo choiceInfo) {
    MultiSelectableChoiceElementType multiSelectableChoiceElement = MultiSelectableChoiceElementType.Factory.newInstance();
    Long choiceValue = choiceInfo.getChoiceValue();

    multiSelectableChoiceElement.setChoiceListName(choiceInfo.getChoiceListName());
    multiSelectableChoiceElement.setValue(choiceValue == null ? 0 : choiceValue);
    for(IMESChoiceElement selectedChoiceElement: choiceInfo.getSelectedChoiceElements()) {
      BaseChoiceElementType baseChoiceElement = multiSelectableChoiceElement.addNewSelectedChoice();
      baseChoiceElement.setMeaning(selectedChoiceElement.getMeaning());
      baseChoiceElement.setLocalized(selectedChoiceElement.getLocalizedMessage());
      baseChoiceElement.setValue(selectedChoiceElement.getValue());
    }
    retBatchValueType.setMultiSelectableChoiceElement(multiSelectableChoiceElement);

    // The returned text is built from the original, possibly null value, not from the 0 written
    // into the element.
    return MesClassUtility.objectToString(choiceValue);
  }

  // logs possible inequalities between the property value and the AT-row value
  @SuppressWarnings("squid:S1067")
  private static void logNotEquivalentValues(IMESATObject atObject, String propertyName, Object atRowValue, Class<?> propertyClass, Object propertyValue) {
    boolean isEquivalent;
    if (String.class.isAssignableFrom(propertyClass)) {
      isEquivalent = StringUtilsEx.areEquivalent((String) propertyValue, (String) atRowValue);
    } else if (MESDuration.class.isAssignableFrom(propertyClass) && atRowValue instanceof Long) {
      // A row value of 90000 becomes a 90-second duration, which is then compared with the
      // property value.
      isEquivalent = MESDuration.create((Long) atRowValue, TimeUnit.MILLISECONDS).equals(propertyValue);
    } else if (BigDecimal.class.isAssignableFrom(propertyClass) && atRowValue instanceof IMeasuredValue) {
      isEquivalent = ((MeasuredValue) atRowValue).getValue().equals(propertyValue);
    } else if (IMESATObject.class.isAssignableFrom(propertyClass) && atRowValue instanceof Long) {
      isEquivalent = atRowValue.equals(((IMESATObject) propertyValue).getKey());
    } else if (Keyed.class.isAssignableFrom(propertyClass) && atRowValue instanceof Long) {
      isEquivalent = atRowValue.equals(((Keyed) propertyValue).getKey());
    } else if (IMESChoiceElement.class.isAssignableFrom(propertyClass)) {
      isEquivalent = isChoicePropertyEquivalent(atRowValue, (IMESChoiceElement) propertyValue);
    } else {
     isEquivalent = Objects.equals(propertyValue, atRowValue);
    }

    if (isEquivalent) {
      return;
    }

    String message = String.format("Property value '%s' and AT-row value '%s' are different! Maybe getter is wrong.%n - property '%s'%n - class '%s'%n - bean '%s'",
                                   propertyValue, atRowValue, propertyName, atObject.getClass().getSimpleName(), atObject.toString());
    LOGGER.warn(message);
  }

  /**
   * A null element matches only a null row value. A Long is compared with the element's value, a
   * String with its meaning, and any other type never matches.
   */
  private static boolean isChoicePropertyEquivalent(Object atRowValue, IMESChoiceElement choiceElement) {
    if (choiceElement == null) {
      return atRowValue == null;
    }
    else if (atRowValue instanceof Long) {
      return  atRowValue.equals(choiceElement.getValue());
    }
    else if (atRowValue instanceof String) {
      return  atRowValue.equals(choiceElement.getMeaning());
    }
    return false;
  }

  /**
   * Carries the list name, raw key and resolved elements from getChoicePropertyValue to
   * createBatchValue. Its type alone selects the multi-choice branch there, and because it is
   * private only this class creates it.
   */
  private final static class MultiSelectableChoiceElementInfo {
    private final String choiceListName;
    private final Long choiceValue;
    private final List<IMESChoiceElement> selectedChoiceElements;

    public MultiSelectableChoiceElementInfo(String theChoiceListName, Long theChoiceValue, List<IMESChoiceElement> theChoiceElements) {
      this.choiceListName = theChoiceListName;
      this.choiceValue = theChoiceValue;
      this.selectedChoiceElements = theChoiceElements;
    }

    public String getChoiceListName() {
      return choiceListName;
    }

    public Long getChoiceValue() {
      return choiceValue;
    }

    public List<IMESChoiceElement> getSelectedChoiceElements() {
      return selectedChoiceElements;
    }
  }
}
