/*
 * Implements the live-data and historian calls on the client side by turning each call into a
 * message object, sending it through the injected remoting proxy and casting the reply to the
 * expected result type. The live-data methods catch JMSException and return a new result object
 * whose error holds the exception's localized message, so transport failures come back as data
 * rather than exceptions. The two historian methods, connectAndExecute and getDataType, instead
 * rethrow an SQLException sent back as the reply and wrap transport failures in a new
 * SQLException. The ping additionally times the round trip and stamps the client time on the
 * result.
 */
package com.talvaria.mes.commons.livedata.impl;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.AutoTimeMeasurementUtility;
import com.talvaria.mes.commons.base.ifc.utility.TimeMeasurementUtility;
import com.talvaria.mes.commons.livedata.ifc.ConnectAndExecuteMessage;
import com.talvaria.mes.commons.livedata.ifc.GetDataTypeMessage;
import com.talvaria.mes.commons.livedata.ifc.IHistorianQuery;
import com.talvaria.mes.commons.livedata.ifc.ILiveDataConnector;
import com.talvaria.mes.commons.livedata.ifc.LDBrowseResult;
import com.talvaria.mes.commons.livedata.ifc.LDGroup;
import com.talvaria.mes.commons.livedata.ifc.LDGroupDetails;
import com.talvaria.mes.commons.livedata.ifc.LDItem;
import com.talvaria.mes.commons.livedata.ifc.LDMonitorResult;
import com.talvaria.mes.commons.livedata.ifc.LDPingResult;
import com.talvaria.mes.commons.livedata.ifc.LDReadResult;
import com.talvaria.mes.commons.livedata.ifc.LDResult;
import com.talvaria.mes.commons.livedata.ifc.LDVerifyTagsResult;
import com.talvaria.mes.commons.livedata.ifc.LDWriteResult;
import com.talvaria.mes.commons.livedata.ifc.LiveDataGroupDescriptor;
import com.talvaria.mes.commons.livedata.ifc.Operators;
import com.talvaria.mes.commons.livedata.ifc.SerializableResultSet;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Level;

public class LiveDataClient implements ILiveDataConnector, IHistorianQuery {

	private static final Log LOGGER = LogFactory.getLog(LiveDataClient.class);

	/**
	 * Every method sends its request through this transport's sendAndReceive, and each call is a
	 * single request followed by its reply.
	 */
	private final IRemoting proxy;

	public LiveDataClient(IRemoting theProxy) {
		proxy = theProxy;
	}

	@Override
	public LDGroup getLiveDataGroup(LiveDataGroupDescriptor group) {
		try {
			// Only JMSException is caught, so a reply of another type fails here with
			// ClassCastException, which is not turned into an error result.
			return (LDGroup) proxy.sendAndReceive(new GetLiveDataGroupMessage(group));
		} catch (JMSException e) {
			LDGroup group1 = new LDGroup();
			group1.setError(e.getLocalizedMessage());
			return group1;
		}
	}

	public LDVerifyTagsResult verifyTagsOfLiveDataGroup(String path2server, LDGroupDetails lDGroupDetails) {
		try {
			return (LDVerifyTagsResult) proxy
					.sendAndReceive(new VerifyTagsOfLiveDataGroupMessage(path2server, lDGroupDetails));
		} catch (JMSException e) {
			LDVerifyTagsResult result = new LDVerifyTagsResult();
			result.setError(e.getLocalizedMessage());
			return result;
		}
	}

	@Override
	public LDVerifyTagsResult verifyTagsOfLiveDataGroup(LiveDataGroupDescriptor ldGroupDescriptor,
			LDGroupDetails lDGroupDetails) {
		try {
			return (LDVerifyTagsResult) proxy
					.sendAndReceive(new VerifyTagsOfLiveDataGroupMessage(ldGroupDescriptor, lDGroupDetails));
		} catch (JMSException e) {
			LDVerifyTagsResult result = new LDVerifyTagsResult();
			result.setError(e.getLocalizedMessage());
			return result;
		}
	}

	@Override
	public LDReadResult readMultipleTagsLiveData(LiveDataGroupDescriptor group, int readType,
			List<LDItem> liveDataItems) {
		try {
			// The measurement created with LOGGER at DEBUG level is closed by try-with-resources
			// whether sendAndReceive returns or throws, and it closes before the outer catch
			// builds the error result.
			try (AutoTimeMeasurementUtility timeMeasurementUtility = new AutoTimeMeasurementUtility(
					"LiveDataClient.readMultipleTagsLiveData()", LOGGER, Level.DEBUG)) {
				return (LDReadResult) proxy
						.sendAndReceive(new ReadLiveDataMessage(group, readType, liveDataItems));
			}
		} catch (JMSException e) {
			LDReadResult result = new LDReadResult();
			result.setError(e.getLocalizedMessage());
			return result;
		}
	}

	@Override
	public LDReadResult readLiveData(LiveDataGroupDescriptor group, int readType, String[] itemIDs) {
		try {
			// Items are given as ID strings here rather than LDItem objects, and unlike
			// readMultipleTagsLiveData this call is not timed.
			return (LDReadResult) proxy.sendAndReceive(new ReadLiveDataMessage(group, readType, itemIDs));
		} catch (JMSException e) {
			LDReadResult result = new LDReadResult();
			result.setError(e.getLocalizedMessage());
			return result;
		}
	}

	@Override
	public LDWriteResult writeLiveData(LiveDataGroupDescriptor group, String[] itemIDs, Object[] values) {
		try {
			return (LDWriteResult) proxy.sendAndReceive(new WriteLiveDataMessage(group, itemIDs, values));
		} catch (JMSException e) {
			LDWriteResult result = new LDWriteResult();
			result.setError(e.getLocalizedMessage());
			return result;
		}
	}

	@Override
	public LDWriteResult writeMultipleTagsLiveData(LiveDataGroupDescriptor group, Map<LDItem, Object> values) {
		try {
			// Item/value pairs arrive as a map keyed by LDItem, and the constant true is passed as
			// an extra constructor argument; its meaning is defined by WriteLiveDataMessage.
			return (LDWriteResult) proxy.sendAndReceive(new WriteLiveDataMessage(group, true, values));
		} catch (JMSException e) {
			LDWriteResult result = new LDWriteResult();
			result.setError(e.getLocalizedMessage());
			return result;
		}
	}

	@Override
	public LDMonitorResult monitorLiveData(LiveDataGroupDescriptor group, String tagName, Operators operator,
			Object value1, Object value2, int maxWaitMs) {
		try {
			// All monitor parameters, including the wait limit maxWaitMs, travel inside the
			// message, and this method applies no timeout of its own.
			return (LDMonitorResult) proxy
					.sendAndReceive(new MonitorLiveDataMessage(group, tagName, operator, value1, value2, maxWaitMs));
		} catch (JMSException e) {
			LDMonitorResult result = new LDMonitorResult();
			result.setError(e.getLocalizedMessage());
			return result;
		}
	}

	@Override
	public LDResult flushLiveDataGroup(LiveDataGroupDescriptor group) {
		try {
			return (LDResult) proxy.sendAndReceive(new FlushLiveDataGroupMessage(group));
		} catch (JMSException e) {
			LDResult result = new LDResult();
			result.setError(e.getLocalizedMessage());
			return result;
		}
	}

	@Override
	public LDResult cancelMonitorLiveData(LiveDataGroupDescriptor group, String itemID) {
		try {
			return (LDResult) proxy.sendAndReceive(new CancelMonitorLiveDataMessage(group, itemID));
		} catch (JMSException e) {
			LDResult result = new LDResult();
			result.setError(e.getLocalizedMessage());
			return result;
		}
	}

	@Override
	public SerializableResultSet connectAndExecute(String theProvider, String theDatacAccessServerName, String theHistServerName,
			String theUsername, String theDbPassword, String theCommand, List<Object> theArgsAndTypes)
			throws SQLException {

		try {
			Serializable sendAndReceive = proxy.sendAndReceive(new ConnectAndExecuteMessage(theProvider, theDatacAccessServerName,
					theHistServerName, theUsername, theDbPassword, theCommand, theArgsAndTypes));

			// The remote side can send an SQLException back as the reply itself; it is rethrown
			// here, so callers see the same checked exception as for a local database error.
			if (sendAndReceive instanceof SQLException) {
				throw (SQLException) sendAndReceive;
			}
			// Guards the cast below. Because instanceof is false for null, a null reply reaches
			// getClass and throws NullPointerException instead of this MESRuntimeException.
			if (!(sendAndReceive instanceof SerializableResultSet)) {
				throw new MESRuntimeException("unexpected result type " + sendAndReceive.getClass().getName());
			}
			return (SerializableResultSet) sendAndReceive;

		} catch (JMSException e) {
			// Transport failures are also reported as SQLException, with the JMSException kept as
			// the cause, so callers handle one checked exception type. The SQLException thrown
			// inside the try is not caught by this handler.
			throw new SQLException(e.getLocalizedMessage(), e);
		}
	}

	@Override
	public short getDataType(String theProvider, String theDatacAccessServerName, String theHistServerName, String theUsername,
			String theDbPassword, String theItemID) throws SQLException {
		try {
			Serializable sendAndReceive = proxy.sendAndReceive(new GetDataTypeMessage(theProvider, theDatacAccessServerName, theHistServerName, theUsername, theDbPassword, theItemID));

			if (sendAndReceive instanceof SQLException) {
				throw (SQLException) sendAndReceive;
			}
			// The reply must be a boxed Short, which is unboxed on return.
			if (!(sendAndReceive instanceof Short)) {
				throw new MESRuntimeException("unexpected result type " + sendAndReceive.getClass().getName());
			}
			return (Short) sendAndReceive;

		} catch (JMSException e) {
			throw new SQLException(e.getLocalizedMessage(), e);
		}
	}

	@Override
	public LDPingResult pingWithoutTTL() {
		try {
			PingMessage pingMessage = new PingMessage();
			// Sets the message's time-to-live to 0L before it is sent, as the method name
			// indicates.
			pingMessage.setTimeToLive(0L);

			TimeMeasurementUtility timeMeasurementUtility = new TimeMeasurementUtility();
			// Client time is read before the timer starts, so that read is not counted in the
			// measured round trip.
			Time currentClientTime = PCContext.getCurrentClientTime();
			timeMeasurementUtility.start();
			LDPingResult ldPingResult = (LDPingResult) proxy.sendAndReceive(pingMessage);
			// The round-trip time covers only the sendAndReceive call. On JMSException neither the
			// round-trip time nor the client time is set on the error result.
			ldPingResult.setRoundTripTime(timeMeasurementUtility.deltaAsMilliSeconds());
			ldPingResult.setClientTime(currentClientTime);
			return ldPingResult;

		} catch (JMSException e) {
			LDPingResult result = new LDPingResult();
			result.setError(e.getLocalizedMessage());
			return result;
		}
	}

	@Override
	public List<LDBrowseResult> browse(String serverPath, List<String[]> childPaths, int browseFlags,
			String sessionId) {
		try {
			// This is an unchecked cast, so a list holding other element types is not detected
			// here and fails only when callers read its elements.
			return (List<LDBrowseResult>) proxy
					.sendAndReceive(new BrowseLiveDataMessage(serverPath, childPaths, browseFlags, sessionId));
		} catch (JMSException e) {
			// On failure a one-element immutable list is returned rather than an empty one, so
			// callers find the error in its single entry, which carries the requested browse
			// flags.
			LDBrowseResult result = new LDBrowseResult(browseFlags);
			result.setError(e.getLocalizedMessage());
			return Collections.singletonList(result);
		}
	}

	@Override
	public LDBrowseResult startBrowsing(String ldAreaPath, String sessionId) {
		try {
			return (LDBrowseResult) proxy.sendAndReceive(new BrowseStartLiveDataMessage(ldAreaPath, sessionId));
		} catch (JMSException e) {
			// Unlike the other methods, startBrowsing and stopBrowsing also log the failure at
			// error level before returning the error result.
			LOGGER.error(e.getLocalizedMessage(), e);
			// No browse flags are passed to this call, so the error result is built with 0.
			LDBrowseResult result = new LDBrowseResult(0);
			result.setError(e.getLocalizedMessage());
			return result;
		}
	}

	@Override
	public LDBrowseResult stopBrowsing(String ldAreaPath, String sessionId) {
		try {
			return (LDBrowseResult) proxy.sendAndReceive(new BrowseStopLiveDataMessage(ldAreaPath, sessionId));
		} catch (JMSException e) {
			LOGGER.error(e.getLocalizedMessage(), e);
			LDBrowseResult result = new LDBrowseResult(0);
			result.setError(e.getLocalizedMessage());
			return result;
		}
	}

}
