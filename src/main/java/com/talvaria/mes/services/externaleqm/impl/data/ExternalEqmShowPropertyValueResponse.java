/*
 * Converts an equipment property value reply between its bean form and the B2MML
 * ShowEquipmentPropertyValue document. Both directions share the header and return-code handling
 * of the other response converters. The property value itself goes through XMLConversionHelper,
 * which maps Java value types to and from the typed value elements. Reading always wraps the
 * converted value, which may be null, in a new ExternalEqmBatchValue.
 */
package com.talvaria.mes.services.externaleqm.impl.data;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.commons.ifc.CommonXMLTypeHelper;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmBatchValue;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmShowPropertyValueResponse;

import org.mesa.xml.b2MMLV0600.EQMValueType;
import org.mesa.xml.b2MMLV0600.ReplyExternalEQMResultEnumerationType;
import org.mesa.xml.b2MMLV0600.ShowEquipmentPropertyValueDocument;
import org.mesa.xml.b2MMLV0600.ShowEquipmentPropertyValueType;
import org.mesa.xml.b2MMLV0600.ShowEquipmentPropertyValueTypeDataAreaType;
import org.mesa.xml.b2MMLV0600.TransActionCodeEnumerationType;
import org.mesa.xml.b2MMLV0600.TransApplicationAreaType;

/**
 * Returns an equipment property value.
 */
public class ExternalEqmShowPropertyValueResponse
  extends AbstractExternalEqmResponse<IExternalEqmBatchValue, ShowEquipmentPropertyValueDocument, IExternalEqmShowPropertyValueResponse>
  implements IExternalEqmShowPropertyValueResponse
{

  /**
   * Constructor.
   *
   * @param theValue the Batch Value result.
   */
  public ExternalEqmShowPropertyValueResponse(IExternalEqmBatchValue theValue)
  {
    // Passes the batch value to the base class; convertToXML reads the value from its bean
    // argument rather than from here.
    super(theValue);
  }

  /**
   * Constructor.
   */
  public ExternalEqmShowPropertyValueResponse() {
    super(null);
  }

  @Override
  public ShowEquipmentPropertyValueDocument convertToXML(IExternalEqmShowPropertyValueResponse bean)
  {
    ShowEquipmentPropertyValueDocument doc = ShowEquipmentPropertyValueDocument.Factory.newInstance();

    ShowEquipmentPropertyValueType showEquipmentPropertyValue = doc.addNewShowEquipmentPropertyValue();
    TransApplicationAreaType applicationArea = showEquipmentPropertyValue.addNewApplicationArea();
    CommonXMLTypeHelper.setSenderAndReceiver(applicationArea, getSender(),getReceiver(), getSenderComponent());

    ShowEquipmentPropertyValueTypeDataAreaType dataArea = showEquipmentPropertyValue.addNewDataArea();
    // A false success flag gives REJECTED and adds the bean's error text as Message; true gives
    // ACCEPTED with no message.
    TransActionCodeEnumerationType.Enum returnCode = bean.isReplySuccessful()
        ? ReplyExternalEQMResultEnumerationType.ACCEPTED : ReplyExternalEQMResultEnumerationType.REJECTED;
    dataArea.setReturnCode(returnCode);

    if (returnCode == ReplyExternalEQMResultEnumerationType.REJECTED) {
      dataArea.addNewMessage().setStringValue(bean.getReplyErrorMessage());
    }

    setResult(dataArea, bean);

    return doc;
  }

  /**
   * Adds a Value element only when the bean holds a result; a result whose inner value is null
   * still gets the element, written as a nil string by setXMLValue.
   */
  private void setResult(ShowEquipmentPropertyValueTypeDataAreaType xmlResponseData, IExternalEqmShowPropertyValueResponse bean)
  {
    IExternalEqmBatchValue result = bean.getResult();
    if (result != null) {
      EQMValueType xmlBatchValue = xmlResponseData.addNewValue();
      // Throws IllegalArgumentException if the value is of a type setXMLValue does not map, for
      // example a Double.
      XMLConversionHelper.setXMLValue(xmlBatchValue, result.getValue());
    }
  }



  @Override
  public IExternalEqmShowPropertyValueResponse convertToBean(ShowEquipmentPropertyValueDocument theXMLObject)
  {
    IExternalEqmShowPropertyValueResponse ret = ServiceFactory.newMESObject(IExternalEqmShowPropertyValueResponse.class);

    ShowEquipmentPropertyValueType message = theXMLObject.getShowEquipmentPropertyValue();
    ShowEquipmentPropertyValueTypeDataAreaType dataArea = message.getDataArea();
    if  (dataArea.getMessage() != null) {
      ret.setReplyErrorMessage(dataArea.getMessage().getStringValue());
    }

    setSenderAndReceiverToBean(ret, message.getApplicationArea());

    // Yields null when the Value element is absent or nil, and widens an integer element to Long,
    // so a value 5 sent as Integer comes back as Long 5.
    Object valueFromXML = XMLConversionHelper.getValue(dataArea.getValue());
    ret.setResult(new ExternalEqmBatchValue<Object>(valueFromXML));

    return ret;
  }
}
