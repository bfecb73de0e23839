package com.talvaria.mes.dcs.impl.ui;

import org.apache.xmlbeans.XmlObject;

/**
 * Singleton class to capture the XML messages exchanged between requestor and listener.
 */
public enum XMLLogger {
	/**
	 * The single enum constant gives one shared instance.
	 */
	XML_LOGGER;

	/**
	 * Holds one listener at a time. Registering replaces the previous one, and null turns
	 * capturing off. Until a listener is registered, every capture method does nothing.
	 */
	private IXmlListener listener;

	void registerListener(final IXmlListener listener) {
		this.listener = listener;
	}

	/**
	 * Function to capture the XML message sent to the DCS
	 * 
	 * @param sentXML
	 *            xml request
	 */
	public void requestorSendXml(final XmlObject sentXML) {
		if (listener != null) {
			listener.requestorSendXml(sentXML);
		}
	}

	/**
	 * Function to capture the XML reply message received from the DCS
	 * 
	 * @param receivedXML
	 *            xml reply
	 */
	public void requesterReceivedRepliedXml(final XmlObject receivedXML) {
		if (listener != null) {
			listener.requesterReceivedRepliedXml(receivedXML);
		}
	}

	/**
	 * Function to capture the received XML message received from the DCS
	 * 
	 * @param receivedXML
	 *            xml request
	 */
	public void listenerReceivedXmlRequest(final XmlObject receivedXML) {
		if (listener != null) {
			listener.listenerReceivedXmlRequest(receivedXML);
		}
	}

	/**
	 * Function to capture the reply XML message sent to the DCS
	 * 
	 * @param sentXML
	 *            xml reply
	 */
	public void listenerRepliesXml(final XmlObject sentXML) {
		if (listener != null) {
			listener.listenerRepliesXml(sentXML);
		}
	}

}
