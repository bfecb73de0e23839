/*
 * Mirrors each of the eighteen ILiveDataService methods under the same names and parameters, but
 * every method returns a Response instead of the typed value. This includes
 * flushLiveDataConnectorCache, which is void in ILiveDataService, so every result travels inside a
 * Response.
 */
package com.talvaria.mes.commons.livedata.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.livedata.TagData;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

import java.io.Serializable;
import java.util.List;

public interface ILiveDataServicePNuts extends IMESServicePNuts {


  Response hasMatchingDataType(Object value,short type);

  Response isBroadcastMessage(Serializable message);

  Response isConditionMet(TagData result,Operators operand,Object operandValue,Object convertedSecondOperand);

  Response getHistorianConnector(String iConnectorName);

  Response getLiveDataConnector(String name);

  Response createLDGroupDetails(LiveDataGroupDescriptor connectorCommand);

  /**
   * Takes a raw List where ILiveDataService expects List<LDItem>, so the element type is not
   * checked at compile time.
   */
  Response createLDGroupDetails(LiveDataGroupDescriptor connectorCommand,List tagNames);

  Response getDefaultAutomationIntegrationServerMaxThreads();

  Response getDefaultTagUpdateRate();

  Response canonicalDataType(short dataType);

  Response checkObjectType(Object value,short type);

  Response stringToObject(String value,short type);

  Response getDefaultAutomationIntegrationServerName();

  Response getDefaultLiveDataAreaPath();

  Response getDefaultLiveDataTemplateIdentifier();

  Response getConfiguredTagQualityGoodValues();

  Response getDataType(Object value);

  Response flushLiveDataConnectorCache();

}
