/*
 * Wraps the first batch value of a B2MML process value and reads its first value string as raw
 * text, localized display text, a date or binary bytes. The data type's string value gives the
 * main type, and its "other" value gives the subtype. The two together choose how the text is
 * localized or turned into bytes. Binary bytes come from ITemporaryBinaryDataService, either by
 * decoding the text or by reading the file it names.
 */
package com.talvaria.mes.services.batchreport.impl;

import com.talvaria.mes.commons.base.ifc.printing.JasperReportHelper;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchrecord.ifc.converter.MESB2MMLConstants;
import com.talvaria.mes.services.batchrecord.ifc.file.ITemporaryBinaryData;
import com.talvaria.mes.services.batchrecord.ifc.file.ITemporaryBinaryDataService;
import com.talvaria.mes.services.batchreport.ifc.BatchReportLocalizationHelper;
import com.talvaria.mes.services.batchreport.ifc.IBatchProductionRecordDocumentWrapper;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.XmlException;
import org.mesa.xml.b2MMLV0600.BatchValueType;
import org.mesa.xml.b2MMLV0600.DataTypeType;
import org.mesa.xml.b2MMLV0600.DateTimeType;
import org.mesa.xml.b2MMLV0600.ValueStringType;
import org.mesa.xml.b2MMLV0600AllExtensions.ProcessValueType;

public class ProcessValueWrapper implements IBatchProductionRecordDocumentWrapper.IProcessValueWrapper {

   private static final Log LOGGER = LogFactory.getLog(ProcessValueWrapper.class);
   /**
    * First entry of the process value's value list, fixed at construction; every getter reads from
    * it.
    */
   private final BatchValueType batchValueType;

   /**
    * Takes element 0 of the value list, so an empty list makes the get throw
    * IndexOutOfBoundsException under the List contract.
    */
   private ProcessValueWrapper(final ProcessValueType processValue) {
      batchValueType = processValue.getValueList().get(0);
   }

   /**
    * Package-private factory; the constructor is private, so this is the only way to create a
    * wrapper.
    */
   static IBatchProductionRecordDocumentWrapper.IProcessValueWrapper getProcessValueWrapper(final ProcessValueType processValueType) {
      return new ProcessValueWrapper(processValueType);
   }

   @Override
   public String getLocalizedStringValue() {
      return getLocalizedStringValue(true);
   }

   @Override
   public String getLocalizedStringValue(final boolean toHTML) {
      String value = getStringValue();
      if (StringUtils.isEmpty(value)) {
         return value;
      }
      if ("Measure".equals(getType())) {
         return BatchReportLocalizationHelper.toLocalizedMeasuredValue(value, getUom());
      } else if (MESB2MMLConstants.isChoiceElement(getDataType())) {
         return batchValueType.getChoiceElement().getLocalized();
      }
      return JasperReportHelper.toHTMLString(value, toHTML);
   }

   /**
    * Re-parses the DOM node of the first value string as a DateTimeType; text that cannot be
    * parsed that way ends in XmlException.
    */
   public Date getDateValue() throws XmlException {
      return DateTimeType.Factory.parse(getValueStringType().getDomNode()).getDateValue();
   }

   @Override
   public String getStringValue() {
      return getValueStringType().getStringValue();
   }

   /**
    * Only the first value string is read; any further entries are ignored by every getter.
    */
   private ValueStringType getValueStringType() {
      return batchValueType.getValueStringList().get(0);
   }

   public String getType() {
      return getDataType().getStringValue();
   }

   /**
    * The data type's "other" value, which getTemporaryBinaryData uses to choose the binary source.
    */
   public String getSubType() {
      return getDataType().getOtherValue();
   }

   private DataTypeType getDataType() {
      return batchValueType.getDataType();
   }

   public String getUom() {
      return batchValueType.getUnitOfMeasure().getStringValue();
   }

   @Override
   public String toString() {
      return batchValueType.toString();
   }

   /**
    * A null or empty value gives an empty array without calling the service.
    */
   public byte[] getTemporaryBinaryData(){
      String stringValue = getStringValue();
      if (StringUtils.isEmpty(stringValue)) {
         return new byte[0];
      }
      final String type = getType();
      if(!"string".equals(type)){
         LOGGER.error("Data type '"+type+"' not supported for binary data");
      }
      final ITemporaryBinaryDataService binaryDataService=ServiceFactory.getService(ITemporaryBinaryDataService.class);
      final ITemporaryBinaryData binaryData;
      final String subType = getSubType();
      // "BinaryString" decodes the value text itself, while "FilePath" treats the text as a file
      // path to read; any other subtype is logged and yields an empty array.
      if("BinaryString".equals(subType)){
         binaryData=binaryDataService.readTemporaryBinaryDataFromEncodedString(stringValue);
      }else if("FilePath".equals(subType)){
         binaryData=binaryDataService.readTemporaryBinaryDataFromFile(stringValue);
      }else{
         LOGGER.error("Data subtype '"+subType+"' not supported for binary data");
         return new byte[0];
      }
      return binaryData.getData();
   }


}
