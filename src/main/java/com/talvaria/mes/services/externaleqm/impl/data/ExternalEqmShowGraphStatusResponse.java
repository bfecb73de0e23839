/*
 * Converts an equipment graph status reply between its bean form and the B2MML
 * ShowEquipmentGraphStatus document. On the way out, the header comes from the base class and the
 * return code from the bean's success flag, with error text added only on rejection. Status and
 * expiry are written only when the bean has a result. On the way in, the error text, the header
 * and a freshly built result go into a new bean, with the expiry turned from a Calendar into a
 * Time.
 */
package com.talvaria.mes.services.externaleqm.impl.data;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.commons.ifc.CommonXMLTypeHelper;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmGraphStatusResult;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmShowGraphStatusResponse;

import java.util.Calendar;

import org.mesa.xml.b2MMLV0600.ReplyExternalEQMResultEnumerationType;
import org.mesa.xml.b2MMLV0600.ShowEquipmentGraphStatusDocument;
import org.mesa.xml.b2MMLV0600.ShowEquipmentGraphStatusType;
import org.mesa.xml.b2MMLV0600.ShowEquipmentGraphStatusTypeDataAreaType;
import org.mesa.xml.b2MMLV0600.TransActionCodeEnumerationType;
import org.mesa.xml.b2MMLV0600.TransApplicationAreaType;

/**
 * Returns the status of an equipment graph.
 */
public class ExternalEqmShowGraphStatusResponse extends AbstractExternalEqmResponse<IExternalEqmGraphStatusResult, ShowEquipmentGraphStatusDocument, IExternalEqmShowGraphStatusResponse>
  implements IExternalEqmShowGraphStatusResponse
{

  /**
   * Constructor.
   *
   * @param theSpecificResult the specific result
   */
  public ExternalEqmShowGraphStatusResponse(IExternalEqmGraphStatusResult theSpecificResult)
  {
    // Passes the graph status result to the base class; convertToXML reads the result from its
    // bean argument, not from this constructor.
    super(theSpecificResult);
  }

  /**
   * Constructor.
   */
  public ExternalEqmShowGraphStatusResponse() {
    super(null);
  }

  @Override
  public ShowEquipmentGraphStatusDocument convertToXML(IExternalEqmShowGraphStatusResponse bean)
  {
    ShowEquipmentGraphStatusDocument doc = ShowEquipmentGraphStatusDocument.Factory.newInstance();
    ShowEquipmentGraphStatusType showEquipmentGraphStatus = doc.addNewShowEquipmentGraphStatus();

    //The header.
    TransApplicationAreaType applicationArea = showEquipmentGraphStatus.addNewApplicationArea();
    CommonXMLTypeHelper.setSenderAndReceiver(applicationArea, getSender(),getReceiver(), getSenderComponent());

    ShowEquipmentGraphStatusTypeDataAreaType dataArea = showEquipmentGraphStatus.addNewDataArea();
    // For example, a bean whose isReplySuccessful is false yields REJECTED and a Message element
    // holding its error text.
    TransActionCodeEnumerationType.Enum returnCode = bean.isReplySuccessful()
        ? ReplyExternalEQMResultEnumerationType.ACCEPTED : ReplyExternalEQMResultEnumerationType.REJECTED;
    dataArea.setReturnCode(returnCode);

    if (returnCode == ReplyExternalEQMResultEnumerationType.REJECTED) {
      dataArea.addNewMessage().setStringValue(bean.getReplyErrorMessage());
    }

    IExternalEqmGraphStatusResult iExternalEqmGraphStatusResult = bean.getResult();
    // Without a result, only the header, the return code and the optional message are written;
    // status and expiry are left unset.
    if (iExternalEqmGraphStatusResult != null) {                      
      dataArea.setStatus(iExternalEqmGraphStatusResult.getGraphStatus());

      Time expiryTime = iExternalEqmGraphStatusResult.getExpiryDate();
      // Expiry is optional within a result, so a status can be sent without it.
      if (expiryTime != null) {
        dataArea.setExpiry(expiryTime.getCalendar());
      }

    }

    return doc;
  }



  @Override
  public IExternalEqmShowGraphStatusResponse convertToBean(ShowEquipmentGraphStatusDocument theXMLObject)
  {
    IExternalEqmShowGraphStatusResponse response = ServiceFactory.newMESObject(IExternalEqmShowGraphStatusResponse.class);

    ShowEquipmentGraphStatusType message = theXMLObject.getShowEquipmentGraphStatus();
    ShowEquipmentGraphStatusTypeDataAreaType dataArea = message.getDataArea();
    if  (dataArea.getMessage() != null) {
      response.setReplyErrorMessage(dataArea.getMessage().getStringValue());
    }

    setSenderAndReceiverToBean(response, message.getApplicationArea());
    // setResult always attaches a new result object, even for a rejected reply.
    setResult(response, dataArea);

    return response;
  }

  /**
   * Creates the result, attaches it to the response and then fills it. The status is copied as
   * stored in the XML, and the expiry only when its element is present, wrapped as a Time from its
   * Calendar.
   */
  private void setResult(IExternalEqmShowGraphStatusResponse response, ShowEquipmentGraphStatusTypeDataAreaType dataArea) {
    IExternalEqmGraphStatusResult iExternalEqmGraphStatusResult = ServiceFactory.newMESObject(IExternalEqmGraphStatusResult.class);

    response.setResult(iExternalEqmGraphStatusResult);

    iExternalEqmGraphStatusResult.setGraphStatus(dataArea.getStatus());
    if (dataArea.isSetExpiry()) {
      Calendar expiry = dataArea.getExpiry();
      iExternalEqmGraphStatusResult.setExpiryDate(new Time(expiry));
    }

  }

}
