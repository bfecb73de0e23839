/*
 * Simulates the DCS side of set-parameter requests. Each request is first handed to the optional
 * listener. It is then logged at debug level as a readable dump of the batch ID and of each
 * parameter's name, categorization and value. The request is answered with an empty response that
 * carries an empty extended result. When the batch ID starts with "Bad", the response also gets an
 * error message, so tests can drive the failure path on purpose.
 */
package com.talvaria.mes.dcs.impl.communication.mock;

import com.talvaria.mes.dcs.ifc.DCSStringConstants;
import com.talvaria.mes.dcs.ifc.data.IDCSAdapterConfiguration;
import com.talvaria.mes.dcs.ifc.data.IDCSResponse;
import com.talvaria.mes.dcs.ifc.data.IDCSSetParameters;
import com.talvaria.mes.dcs.ifc.data.IDCSSingleSetParameter;
import com.talvaria.mes.dcs.ifc.data.IMockReceivedMessageListener;
import com.talvaria.mes.dcs.impl.AbstractProcessDCSParametersMessageListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The Class ProcessDCSParameterMSBSimulationMock.
 */
public class ProcessDCSParameterMSBSimulationMock extends AbstractProcessDCSParametersMessageListener
{
	private final static Log LOGGER = LogFactory.getLog(ProcessDCSParameterMSBSimulationMock.class);
	
	/**
	 * May be null; in that case requests are processed without any notification.
	 */
	private final IMockReceivedMessageListener receivedMessageListener;
	
	/**
	 * Milliseconds plus a zone offset in XXX form, which SimpleDateFormat prints as "Z" for UTC
	 * and as, for example, "+01:00" otherwise.
	 */
	private static final String XML_CALENDAR_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX";

	/**
	 * Initialisiere den Listener mit der gegebenen Konfiguration und einem
	 * Ausgabe-Consumer. Der Consumer bekommt alle Daten die von dem Mock
	 * empfangen wurden uebergeben.
	 */
	protected ProcessDCSParameterMSBSimulationMock(IDCSAdapterConfiguration dcsAdapterConfiguration, // NOSONAR
	                                               String system,                                    // NOSONAR
	                                               IMockReceivedMessageListener receivedMessageConsumer)
	{
		super(dcsAdapterConfiguration, system);
		this.receivedMessageListener = receivedMessageConsumer;
	}

	/**
	 * Ueberprueft ob die uebergebene BatchID mit 'Bad' beginnt.
	 * (In diesem Fall setzt der Mock eine Fehlermeldung in der Antwort)
	 */
	@Override
	protected IDCSResponse processRequest(String requestId, IDCSSetParameters parameters, Map<String, Object> additionalContent)
	{
		// The listener runs before the batch check, so it also sees requests that end up with an
		// error reply.
		if (receivedMessageListener != null)
		{
			receivedMessageListener.mockReceivedMessage(requestId, parameters);
		}
		
		LOGGER.debug(showParameterValues(parameters));
		
		final String batchId = parameters.getBatchID();
		IDCSResponse result = createEmptyResponse();
		// The prefix test is case-sensitive and null-guarded. "Bad-7" gets the error text, while
		// "bad-7", "Batch-7" or a null batch ID get a plain success response.
		if (batchId != null && batchId.startsWith("Bad"))
		{
			result.setReplyErrorMessage("An error at creating a DCS has occured in the DCS Mock.");
		}
		// Set on both branches, so an error reply still carries an empty extended result.
		result.setResult(createExtendedResult(Collections.emptyMap()));
		return result;
	}
	
	/**
	 * Starts with a line break so the dump begins on its own log line, then writes one line per
	 * parameter in the iteration order of the map from getParameters.
	 */
	private String showParameterValues(IDCSSetParameters parameters) 
	{
		final Map<String, IDCSSingleSetParameter> parameterMap = parameters.getParameters();
		
		final StringBuilder result = new StringBuilder(DCSStringConstants.LINE_BREAK);
		result.append("Mock hase received: ").append("batchId=").append(parameters.getBatchID()).append(" and following Parameter:").append(DCSStringConstants.LINE_BREAK);
		for (Map.Entry<String, IDCSSingleSetParameter> actParameterMapEntry : parameterMap.entrySet())
		{
			final String parameterName = actParameterMapEntry.getKey();
			final IDCSSingleSetParameter singleParameter = actParameterMapEntry.getValue();
			
			result.append(DCSStringConstants.LINE_BREAK)
				.append(" name:[").append(parameterName)
				.append("]")
				.append("   categorization:")
				.append("[").append(singleParameter.getCategorization()).append("]");
			
			Object objectValue = singleParameter.getValue();
			
			// A null value is written as the text "null", so the private toString helper is only
			// ever called with non-null values.
			result.append("   value:")
					.append("[").append(objectValue == null ? "null" : this.toString(objectValue)).append("]");
			
		}
		
		return result.toString();
	}
	
	/**
	 * Calendars are converted through getTime, so the printed offset comes from the formatter's
	 * default time zone and not from the calendar's own zone. A new SimpleDateFormat is built per
	 * call because instances of that class must not be shared between threads.
	 */
	private String toString(Object objectValue)
	{
		if (objectValue instanceof Calendar)
		{
			final Calendar calendar = (Calendar) objectValue;	
			
			// calendars are shown in XML date time format
			return new SimpleDateFormat(XML_CALENDAR_FORMAT, Locale.US).format(calendar.getTime());
		}
		else
		{
			return objectValue.toString();
		}
	}
}
