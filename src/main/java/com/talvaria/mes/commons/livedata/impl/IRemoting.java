package com.talvaria.mes.commons.livedata.impl;

import java.io.Serializable;

import javax.jms.JMSException;

/**
 * Interface for communication between the LiveData client and LiveData server (MQ). A class implementing this
 * interface sends a message to the server and receives a message back from the server.
 */
public interface IRemoting {

	/**
	 * Method for send message to the server and wait for answer.
	 * 
	 * @param liveDataMessage Message for send.
	 * @return Received reply.
	 * @throws JMSException
	 */
    Serializable sendAndReceive(Serializable liveDataMessage) throws JMSException;
}
