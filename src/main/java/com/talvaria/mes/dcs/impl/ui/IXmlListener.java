/*
 * Callbacks for observing XML objects sent and received on both the requesting and the listening
 * side.
 */
package com.talvaria.mes.dcs.impl.ui;

import org.apache.xmlbeans.XmlObject;

/**
 * For monitoring XML.
 */
public interface IXmlListener
{
	void requestorSendXml(XmlObject xmlObj);
	
	void requesterReceivedRepliedXml(XmlObject xmlObj);
	
	void listenerReceivedXmlRequest(XmlObject xmlObj);
	
	void listenerRepliesXml(XmlObject xmlObj);
}
