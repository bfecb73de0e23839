/*
 * Dispatches serialized request messages on the server side. sendAndReceive tests the message's
 * runtime class against a chain of instanceof checks, unpacks its fields and hands them to either
 * the live data connector or the historian query, returning that call's result as the reply. The
 * first matching check wins. A type that no check matches raises MESRuntimeException. One shared
 * instance is built lazily by instance(), and both delegates stay fixed for its lifetime.
 */
package com.talvaria.mes.commons.livedata.impl;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.AutoTimeMeasurementUtility;
import com.talvaria.mes.commons.livedata.ifc.ConnectAndExecuteMessage;
import com.talvaria.mes.commons.livedata.ifc.GetDataTypeMessage;
import com.talvaria.mes.commons.livedata.ifc.IHistorianQuery;
import com.talvaria.mes.commons.livedata.ifc.ILiveDataConnector;
import com.talvaria.mes.commons.livedata.ifc.LiveDataBaseMessage;
import com.talvaria.mes.commons.livedata.ifc.LiveDataGroupDescriptor;

import java.io.Serializable;
import java.sql.SQLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Level;

/**
 * This is implementation used on the server side. It simply redirects to the
 * liveDataConnector
 */
public class RemotingServer implements IRemoting {
	private final static Log LOGGER = LogFactory.getLog(RemotingServer.class);

	/**
	 * Shared instance; stays null until the first instance() call.
	 */
	private static RemotingServer that = null;

	/**
	 * Builds the instance on the first call only; every later call returns that same object, and
	 * its connector and query arguments are not used.
	 */
	public static IRemoting instance(final ILiveDataConnector liveDataConnector,
			final IHistorianQuery historianQuery) {
		if (that == null) {
			that = new RemotingServer(liveDataConnector, historianQuery);
		}
		return that;
	}

	// instance fields
	private final ILiveDataConnector liveDataConnector;
	private final IHistorianQuery historianConnector;

	/**
	 * Stores both delegates without checking them, so a null one only fails when a message routed
	 * to it arrives.
	 */
	protected RemotingServer(final ILiveDataConnector liveDataConnector, final IHistorianQuery historianQuery) {
		this.liveDataConnector = liveDataConnector;
		this.historianConnector = historianQuery;
	}

	/**
	 * The delegate's return value is the reply. Null, or any type not listed below, falls through
	 * every instanceof test and ends in the exception at the bottom, whose text includes the
	 * message's toString (or "null").
	 */
	@Override
	public Serializable sendAndReceive(final Serializable message) {
		// --- ILiveDataConnnector
		if (message instanceof GetLiveDataGroupMessage) {
			final LiveDataGroupDescriptor group = ((LiveDataBaseMessage) message).getGroup();
			return this.liveDataConnector.getLiveDataGroup(group);
		}
		if (message instanceof FlushLiveDataGroupMessage) {
			final FlushLiveDataGroupMessage m = (FlushLiveDataGroupMessage) message;
			return this.liveDataConnector.flushLiveDataGroup(m.getGroup());
		}
		if (message instanceof VerifyTagsOfLiveDataGroupMessage) {
			final VerifyTagsOfLiveDataGroupMessage m = (VerifyTagsOfLiveDataGroupMessage) message;
			// A message built from a bare server path has no group; it names the server by its path.
			if (m.getGroup() == null) {
				return this.liveDataConnector.verifyTagsOfLiveDataGroup(m.getPath2server(), m.getlDGroupDetails());
			}
			return this.liveDataConnector.verifyTagsOfLiveDataGroup(m.getGroup(), m.getlDGroupDetails());
		}
		if (message instanceof ReadLiveDataMessage) {
			final ReadLiveDataMessage m = (ReadLiveDataMessage) message;

			// A property-group read takes the item-based multi-tag path and is the only call here
			// that is timed; a plain read passes the tag ID array instead.
			if (m.isPropertyGroupRead()) {
				// try-with-resources closes the timing helper, given this logger and TRACE level,
				// whether the read returns or throws.
				try (AutoTimeMeasurementUtility util = new AutoTimeMeasurementUtility("RemotingServer.sendAndReceive(ReadLiveDataMessage)", LOGGER, Level.TRACE)) {
					return this.liveDataConnector.readMultipleTagsLiveData(m.getGroup(), m.getSource(), m.getLiveDataItems());
				}
			} else {
				return this.liveDataConnector.readLiveData(m.getGroup(), m.getSource(), m.getTagIDs());
			}
		}
		if (message instanceof MonitorLiveDataMessage) {
			final MonitorLiveDataMessage m = (MonitorLiveDataMessage) message;
			return this.liveDataConnector.monitorLiveData(m.getGroup(), m.getTagID(), m.getCompareOperator(),
					m.getCompareValue1(), m.getCompareValue2(), m.getMaxWaitMs());
		}
		if (message instanceof WriteLiveDataMessage) {
			final WriteLiveDataMessage m = (WriteLiveDataMessage) message;
			// When the flag is set, the map of items to values is written; otherwise the parallel
			// tagIDs and writeData arrays are used.
			if (m.isPropertyGroupWriteFlag()) {
				return this.liveDataConnector.writeMultipleTagsLiveData(m.getGroup(), m.getLiveDataItems());
			} else {
				return this.liveDataConnector.writeLiveData(m.getGroup(), m.getTagIDs(), m.getWriteData());
			}
		}
		if (message instanceof CancelMonitorLiveDataMessage) {
			final CancelMonitorLiveDataMessage m = (CancelMonitorLiveDataMessage) message;
			return this.liveDataConnector.cancelMonitorLiveData(m.getGroup(), m.getTagID());
		}
		// Heartbeats are answered by echoing the same message object back, without touching either
		// delegate.
		if (message instanceof AutomationIntegrationServerHeartbeatMessage) {
			return message;
		}
		// --- delegate to the IHistorianQuery
		if (message instanceof ConnectAndExecuteMessage) {
			final ConnectAndExecuteMessage cmsg = (ConnectAndExecuteMessage) message;
			final Serializable result;
			// A SQLException from the historian is not thrown but returned as the reply, here and
			// for GetDataTypeMessage, so callers must check whether the result is an exception
			// before using it as data; other exceptions still propagate.
			try {
				result = this.historianConnector.connectAndExecute(cmsg.getProvider(), cmsg.getDatacAccessServerName(),
						cmsg.getHistServerName(), cmsg.getUser(), cmsg.getPassword(), cmsg.getPreparedStatement(),
						cmsg.getParameters());
				return result;
			} catch (SQLException e) {
				return e;
			}
		}
		if (message instanceof GetDataTypeMessage) {
			final GetDataTypeMessage dmsg = (GetDataTypeMessage) message;
			try {
				return this.historianConnector.getDataType(dmsg.getProvider(), dmsg.getDatacAccessServerName(),
						dmsg.getHistServerName(), dmsg.getUser(), dmsg.getPassword(), dmsg.getTagName());
			} catch (SQLException e) {
				return e;
			}
		}
		// --------------------- Browsing ------------------------
		if (message instanceof BrowseLiveDataMessage) {
			final BrowseLiveDataMessage browseMsg = (BrowseLiveDataMessage) message;
			// The cast fails with ClassCastException at runtime if browse returns something that
			// is not Serializable.
			return (Serializable) this.liveDataConnector.browse(browseMsg.getServerPath(), browseMsg.getChildPaths(),
					browseMsg.getBrowseOptions(), browseMsg.getSessionId());
		}
		if (message instanceof BrowseStartLiveDataMessage) {
			final BrowseStartLiveDataMessage browseStartMsg = (BrowseStartLiveDataMessage) message;
			return this.liveDataConnector.startBrowsing(browseStartMsg.getServerPath(), browseStartMsg.getSessionId());
		}
		if (message instanceof BrowseStopLiveDataMessage) {
			final BrowseStopLiveDataMessage browseStopMsg = (BrowseStopLiveDataMessage) message;
			return this.liveDataConnector.stopBrowsing(browseStopMsg.getServerPath(), browseStopMsg.getSessionId());
		}
		if (message instanceof PingMessage) {
			return this.liveDataConnector.pingWithoutTTL();
		}
		throw new MESRuntimeException("Unsupported message type " + message);
	}

}
