/*
 * Turns a runtime phase's process data into B2MML process data elements, one element per data
 * object and one process value per exported bean property. Each property is found by bean
 * introspection and read through its getter. Its value's runtime class decides how the value
 * string, data type and unit of measure are filled. Properties named in the internal list, and any
 * property whose type can hold a byte[], are skipped. The date-time, choice-element and
 * binary-data converters are looked up through ServiceFactory at each use.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.datasweep.compatibility.ui.Time;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.introspector.IMESPropertyDesciptor;
import com.talvaria.mes.commons.base.ifc.introspector.MESSimpleBeanIntrospectionSupport;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchrecord.ifc.EnumDataInterpretationType;
import com.talvaria.mes.services.batchrecord.ifc.converter.IChoiceElementConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDateTimeConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IProcessDataConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.MESB2MMLConstants;
import com.talvaria.mes.services.batchrecord.ifc.file.ITemporaryBinaryData;
import com.talvaria.mes.services.batchrecord.ifc.file.ITemporaryBinaryDataService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;

import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mesa.xml.b2MMLV0600.BatchValueType;
import org.mesa.xml.b2MMLV0600.DataTypeType;
import org.mesa.xml.b2MMLV0600AllExtensions.ProcessDataType;
import org.mesa.xml.b2MMLV0600AllExtensions.ProcessValueType;

public class ProcessDataConverter
  implements IProcessDataConverter
{
  private static final Log LOGGER = LogFactory.getLog(ProcessDataConverter.class);
  /**
   * Every process value gets the constant data interpretation, whatever its property type.
   */
  public static final String DEFAULT_DATA_INTERPRETATION = EnumDataInterpretationType.CONSTANT.toString();
  public static final String DEFAULT_DATA_TYPE = "Other";
  public static final String DEFAULT_UNIT_OF_MEASURE = "";
  /**
   * Bean property names that are never exported; checkNameAndType matches them exactly and is
   * case-sensitive.
   */
  private static final List<String> INTERNAL_PROPERTIES = Arrays.asList(new String[] { "class", "ATDefinition", "ATDefinitionName", "ATRow", "changed", "deleted", "historical", "key", "creationTime", "lastModifiedTime", "lastModifiedUser", "lockableKeyed", "new", "parent", "propertyChangeListeners", "new" });

  /**
   * Returns an empty list, not null, when the phase or its data list is null; otherwise the result
   * has one entry per data object, in list order.
   */
  public List<ProcessDataType> convert(IMESRtPhase rtPhase)
  {
    if (rtPhase == null) {
      return Collections.emptyList();
    }
    List allRtPhaseData = rtPhase.getAllRtPhaseData();
    if (allRtPhaseData == null) {
      return Collections.emptyList();
    }
    List dataTypes = new ArrayList();
    // A null element in the list still adds an entry, because the single-object convert returns an
    // empty ProcessDataType for null.
    for (IMESRtPhaseData rtPhaseData : (List<IMESRtPhaseData>) allRtPhaseData) {
      ProcessDataType processDataType = convert(rtPhaseData);
      dataTypes.add(processDataType);
    }
    return dataTypes;
  }

  public ProcessDataType convert(IMESRtPhaseData rtPhaseData)
  {
    ProcessDataType processDataType = ProcessDataType.Factory.newInstance();
    // For null input the freshly created element is returned with no record time and no values.
    if (rtPhaseData != null) {
      // The record time is the data object's last-modified time, not the time of this conversion.
      processDataType.setRecordTime(ServiceFactory.getService(IDateTimeConverter.class).convert(rtPhaseData.getLastModifiedTime()));
      List valueTypes = new ArrayList();
      // Works on a copy of the introspector's descriptor list, so skipping entries here leaves the
      // cached introspection data unchanged.
      List propertyDescriptors = (List) MESSimpleBeanIntrospectionSupport.INSTANCE.getBeanIntrospector(rtPhaseData.getClass()).getCopyOfPropertyDescriptors();
      for (IMESPropertyDesciptor propertyDescriptor : (List<IMESPropertyDesciptor>) propertyDescriptors) {
        if (!(checkNameAndType(propertyDescriptor))) {
          if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Not converting property " + propertyDescriptor.getName());
          }
          continue;
        }
        // The per-property convert takes a java.beans descriptor because it reads the value
        // through that descriptor's getter.
        java.beans.PropertyDescriptor beanDescriptor = propertyDescriptor.getPropertyDescriptor().getBasicPropertyDescriptor();
        ProcessValueType processValueType = convert(rtPhaseData, beanDescriptor);
        valueTypes.add(processValueType);
      }
      // Values are collected first and then appended together, so the list keeps the
      // introspector's property order.
      processDataType.getProcessValueList().addAll(valueTypes);
    }
    return processDataType;
  }

  private boolean checkNameAndType(IMESPropertyDesciptor propertyDescriptor)
  {
    String propertyName = propertyDescriptor.getName();
    if (INTERNAL_PROPERTIES.contains(propertyName)) {
      return false;
    }

    // isAssignableFrom is true for byte[] and for any supertype of it, so a property declared as
    // Object is skipped as well as a raw byte array.
    boolean isBytePropertyType = propertyDescriptor.getPropertyType().isAssignableFrom(byte[].class);
    return !(isBytePropertyType);
  }

  public ProcessValueType convert(IMESRtPhaseData rtPhaseData, java.beans.PropertyDescriptor propertyDescriptor) {
    return convert((Object) rtPhaseData, propertyDescriptor);
  }

  /**
   * Builds one process value: the property name becomes the ID, its short description becomes the
   * description, and its current value fills the nested BatchValue.
   */
  public ProcessValueType convert(Object object, java.beans.PropertyDescriptor propertyDescriptor) {
    ProcessValueType processValueType = ProcessValueType.Factory.newInstance();

    processValueType.addNewID().setStringValue(propertyDescriptor.getName());
    processValueType.addNewDescription().setStringValue(propertyDescriptor.getShortDescription());
    BatchValueType value = processValueType.addNewValue();
    value.addNewDataInterpretation().setStringValue(DEFAULT_DATA_INTERPRETATION);
    // Reads the live property value; any reflection or getter failure surfaces as
    // MESRuntimeException from readProperty.
    Object val = readProperty(object, propertyDescriptor);

    fillValueDataTypeAndUoM(propertyDescriptor, val, value);
    return processValueType;
  }

  /**
   * The instanceof branches run in a fixed order, so only the first matching type is used. Any
   * value that matches none of them falls through to toString with the default data type and an
   * empty unit.
   */
  private void fillValueDataTypeAndUoM(java.beans.PropertyDescriptor propertyDescriptor, Object val, BatchValueType value) {
    String valueString = null;
    String dataType = "";
    String unitOfMeasure = "";
    String otherValue = null;
    // The DataType element is created up front so that the binary branch can set its other-value
    // before the common string value is written.
    DataTypeType type = value.addNewDataType();
    // A null property yields an empty value string and the data type "Other", never a missing
    // element.
    if (val == null) {
      valueString = "";
      dataType = "Other";
    }
    else if (val instanceof Time) {
      Time time = (Time)val;
      valueString = ServiceFactory.getService(IDateTimeConverter.class).convert(time).getCalendarValue().toString();
      // The B2MML data type name comes from MESB2MMLConstants for this type code, not from a
      // literal.
      dataType = MESB2MMLConstants.determineB2MMLDataTypeAsString((short) 6);
    }
    else if (val instanceof IMeasuredValue) {
      IMeasuredValue mv = (IMeasuredValue)val;
      // toPlainString avoids exponent notation; a value stored as 1E+3 is written as "1000".
      valueString = mv.getValue().toPlainString();
      unitOfMeasure = mv.getSymbol();
      dataType = MESB2MMLConstants.determineB2MMLDataTypeAsString((short) 10);
    } else if (val instanceof String) {
      valueString = (String)val;
      dataType = "string";
    }
    else if (val instanceof IMESChoiceElement) {
      IChoiceElementConverter choiceElementConverter = ServiceFactory.getService(IChoiceElementConverter.class);
      IMESChoiceElement choiceElement = (IMESChoiceElement)val;
      // A choice element is written twice: as a structured ChoiceElement and as its meaning in the
      // value string.
      value.setChoiceElement(choiceElementConverter.convert(choiceElement));
      valueString = choiceElement.getMeaning();
      dataType = DEFAULT_DATA_TYPE;

      // Held back and applied after the data type string is set, so the "Other" data type carries
      // "ChoiceElement" as its other-value.
      otherValue = "ChoiceElement";
    } else if (val instanceof ITemporaryBinaryData) {
      // binary data is either written to a file (value is the path) or embedded as encoded string
      ITemporaryBinaryData binaryData = (ITemporaryBinaryData)val;
      // Empty binary data gives an empty string and the default other-value, not a file or an
      // encoded string.
      if (binaryData.getData() == null) {
        valueString = "";
        type.setOtherValue(DEFAULT_DATA_TYPE);
      } else if (binaryData.swapToFile()) {
        String property = propertyDescriptor.getName();
        ITemporaryBinaryDataService binaryDataService = ServiceFactory.getService(ITemporaryBinaryDataService.class);
        // The property name is passed to the binary-data service together with the data; the path
        // it returns becomes the value string.
        valueString = binaryDataService.writeTemporaryBinaryDataToFile(binaryData, property);
        type.setOtherValue("FilePath");
      } else {
        valueString = binaryData.toEncodedString();
        type.setOtherValue("BinaryString");
      }
      dataType = "string";
    }
    else {
      valueString = val.toString();
      dataType = DEFAULT_DATA_TYPE;
    }
    // Runs for every branch, so a ValueString is always present, even if empty.
    value.addNewValueString().setStringValue(valueString);
    type.setStringValue(dataType);
    if (otherValue != null) {
      type.setOtherValue(otherValue);
    }
    // The unit stays empty except for measured values, which set it to their symbol.
    value.addNewUnitOfMeasure().setStringValue(unitOfMeasure);
  }

  /**
   * Calls the getter with no arguments and wraps each of the three reflection exceptions,
   * including one thrown inside the getter, in an unchecked MESRuntimeException with the same
   * message.
   */
  private Object readProperty(Object object, java.beans.PropertyDescriptor propertyDescriptor) {
    Method readMethod = propertyDescriptor.getReadMethod();
    try {
      return readMethod.invoke(object, new Object[0]);
    } catch (IllegalArgumentException e) {
      throw new MESRuntimeException("Unexpected exception when reading property from process data", e);
    } catch (IllegalAccessException e) {
      throw new MESRuntimeException("Unexpected exception when reading property from process data", e);
    } catch (InvocationTargetException e) {
      throw new MESRuntimeException("Unexpected exception when reading property from process data", e);
    }
  }
}
