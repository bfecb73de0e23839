/*
 * Converts an equipment property-change reply between its bean form and the B2MML
 * RespondEquipmentChangePropertyValue document. convertToXML writes the header from the base
 * class's sender, receiver and sender component. It then sets an ACCEPTED or REJECTED return code
 * from the bean's success flag and adds error text only on rejection. convertToBean copies the
 * optional error text and the header into a new bean from ServiceFactory; it does not read the
 * return code.
 */
package com.talvaria.mes.services.externaleqm.impl.data;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.commons.ifc.CommonXMLTypeHelper;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmRespondChangePropertyValueResponse;

import org.mesa.xml.b2MMLV0600.ReplyExternalEQMResultEnumerationType;
import org.mesa.xml.b2MMLV0600.RespondEquipmentChangePropertyValueDocument;
import org.mesa.xml.b2MMLV0600.RespondEquipmentChangePropertyValueType;
import org.mesa.xml.b2MMLV0600.RespondSetEquipmentPropertyValueTypeDataAreaType;
import org.mesa.xml.b2MMLV0600.TransActionCodeEnumerationType;
import org.mesa.xml.b2MMLV0600.TransApplicationAreaType;

/**
 * Returns the success state of an equipment property value change action.
 */
public class ExternalEqmRespondChangePropertyValueResponse extends AbstractExternalEqmResponse<Void, RespondEquipmentChangePropertyValueDocument, IExternalEqmRespondChangePropertyValueResponse>
  implements IExternalEqmRespondChangePropertyValueResponse
{

  public ExternalEqmRespondChangePropertyValueResponse() {
    // The reply carries no specific result, which matches the Void type argument, so the base
    // receives null.
    super(null);
  }


  @Override
  public RespondEquipmentChangePropertyValueDocument convertToXML(IExternalEqmRespondChangePropertyValueResponse bean)
  {
    RespondEquipmentChangePropertyValueDocument doc = RespondEquipmentChangePropertyValueDocument.Factory.newInstance();
    RespondEquipmentChangePropertyValueType respondNotification = doc.addNewRespondEquipmentChangePropertyValue();

    //The header.
    TransApplicationAreaType applicationArea = respondNotification.addNewApplicationArea();
    CommonXMLTypeHelper.setSenderAndReceiver(applicationArea, getSender(),getReceiver(), getSenderComponent());

    RespondSetEquipmentPropertyValueTypeDataAreaType dataArea = respondNotification.addNewDataArea();
    // The code depends only on isReplySuccessful: true gives ACCEPTED and false gives REJECTED,
    // whatever the error text holds.
    TransActionCodeEnumerationType.Enum returnCode = bean.isReplySuccessful()
        ? ReplyExternalEQMResultEnumerationType.ACCEPTED : ReplyExternalEQMResultEnumerationType.REJECTED;
    dataArea.setReturnCode(returnCode);

    // Accepted replies get no Message element, which is why convertToBean treats the message as
    // optional.
    if (returnCode == ReplyExternalEQMResultEnumerationType.REJECTED) {
      dataArea.addNewMessage().setStringValue(bean.getReplyErrorMessage());
    }

    return doc;
  }

  @Override
  public IExternalEqmRespondChangePropertyValueResponse convertToBean(RespondEquipmentChangePropertyValueDocument theXMLObject)
  {
    IExternalEqmRespondChangePropertyValueResponse ret = ServiceFactory.newMESObject(IExternalEqmRespondChangePropertyValueResponse.class);

    RespondEquipmentChangePropertyValueType message = theXMLObject.getRespondEquipmentChangePropertyValue();
    // The data area is read without a null check, so the incoming document must contain one; only
    // its Message child may be missing.
    if  (message.getDataArea().getMessage() != null) {
      ret.setReplyErrorMessage(message.getDataArea().getMessage().getStringValue());
    }

    setSenderAndReceiverToBean(ret, message.getApplicationArea());

    return ret;
  }

}
