package com.talvaria.mes.commons.messaging.ifc.serverheartbeat;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.messaging.ifc.LoadBalancingConfiguration;
import com.talvaria.mes.commons.messaging.ifc.MessageInfrastructureDefinition;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListener;
import com.talvaria.mes.commons.messaging.ifc.ServerNodeDetails;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.stream.LongStream;

import javax.jms.JMSException;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.concurrent.BasicThreadFactory;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Checks the heartbeats of server instances configured for a PharmaSuite installation.
 * <p>
 * It perform the following:
 * <ul>
 * <li>Listen for ServerHeartbeatMessages and update the server status.</li>
 * <li>Create a schedule (after an initial delay of heartbeat interval plus delay tolerance, then repeatedly with the
 * configured client check interval) to check the updated server status.</li>
 * <li>If a status of a server error is encountered, it is written to the PEC's error log and displayed.</li>
 * </ul>
 * <p>
 * There can be multiple server instances using the same event sheet name. e.g. EVENTSHEET_EBR_SERVER. This can be
 * configured in server's station infos. The configurations are static, but there is no listing. Thus the exact count
 * depends on the individual configuration.<br>
 * Because of this, the following approach is chosen:<br>
 * <ul>
 * <li>Only for those configured server event sheet name evaluation is made, which are really configured.<br>
 * Configuration is done in the MD via: Application Properties (see
 * {@link ServerHeartbeatConfiguration#MANDATORY_SERVER_EVENT_SHEETS ServerHeartbeatConfiguration
 * .MANDATORY_SERVER_EVENT_SHEETS}</li>
 * </ul>
 * According configuration fields:
 * ServerHeartbeatConfiguration.SERVER_HEARTBEAT_INTERVAL_IN_SECONDS ServerHeartbeatConfiguration
 * .HEARTBEAT_DELAY_TOLERANCE_IN_SECONDS ServerHeartbeatConfiguration.CLIENT_HEARTBEAT_CHECK_INTERVAL_IN_SECONDS
 */
@SuppressWarnings({ "java:S7478", "java:S1108", "PMD.SingletonClassReturningNewInstance", "java:S1168" })
public enum ServerHeartbeatChecker implements Runnable {
	/**
	 * Available singleton instance of the server heartbeat checker.
	 */
	INSTANCE;
	private static final Log LOGGER = LogFactory.getLog(ServerHeartbeatChecker.class);

	/**
	 * Separator between event sheet name and logical server name in ServerHeartbeatMessage and internal status map.
	 */
	private static final String EVENTSHEET_LOGICALSERVER_SEPARATOR = ":";




	private final ServerHeartbeatListener serverHeartbeatListener = new ServerHeartbeatListener();


	/**
	 * The heart beat statistics information per Eventsheet:LogicalServer connection. Configuration is given with a
	 * list of properties, there is no listing of real connections.
	 * <p>
	 * So the logic is to map all incoming ServerHeartbeatMessages to the corresponding categories.
	 */
	private final Map<String, ServerNodesStatusBeans> serverHeartbeatsPerServer = new TreeMap<>();


	private IServerHeartbeatIssuePresenter serverHeartbeatIssuePresenter;


	private MESDuration smallestTTL;
	private ScheduledExecutorService checkScheduler;

	/**
	 * Start the {@link ServerHeartbeatChecker} logic.
	 *
	 * @param heartbeatIssuePresenter
	 *                                           the heartbeat issue presenter
	 */
	@SuppressFBWarnings(value = "ME_ENUM_FIELD_SETTER", justification = "enum used for singleton, no real enumeration")
	public void startup(final IServerHeartbeatIssuePresenter heartbeatIssuePresenter) {
		this.serverHeartbeatIssuePresenter = heartbeatIssuePresenter;
		// Time-to-live of the JMS messages in milliseconds, taking the smaller of the two
		// settings. isTimeMismatch compares clock offsets against it, so a heartbeat whose
		// timestamps drift further apart than the shortest TTL is reported.
		this.smallestTTL =
				MESDuration.create(Math.min(MessageInfrastructureDefinition.getMessageTimeToLive(),
						MessageInfrastructureDefinition.getMessageTimeToLive4AI()), TimeUnit.MILLISECONDS);
		setupExpectedHeardBeatConfiguration();
		startHeartbeatMessageListener();
		startHeartbeatCheckerSchedule();
	}

	private void setupExpectedHeardBeatConfiguration() {
		for (final String eventSheet : ServerHeartbeatConfiguration.MANDATORY_SERVER_EVENT_SHEETS) {
			if (!eventSheet.isEmpty()) {
				final String[] parts = eventSheet.split(EVENTSHEET_LOGICALSERVER_SEPARATOR);
				final ServerNodesStatusBeans beans = new ServerNodesStatusBeans();
				// Node 1 is pre-registered so a mandatory server is known before its first
				// heartbeat. The dummy has no last heartbeat, so evaluation does not touch its
				// status until one arrives.
				beans.statusBeans.put(1L, createDummyHeartbeatResult(parts[0], parts.length > 1 ? parts[1] : "", 1));
				serverHeartbeatsPerServer.put(eventSheet, beans);
			}
		}
	}

	private void startHeartbeatMessageListener() {
		try {
			this.serverHeartbeatListener.startReceiving();
		} catch (final JMSException e) {
			LOGGER.error("Unable to start ServerHeartbeatListener", e);
			throw new MESRuntimeException("Unable to start ServerHeartbeatListener", e);
		}
	}

	private void startHeartbeatCheckerSchedule() {
		this.checkScheduler =
				Executors.newSingleThreadScheduledExecutor(new BasicThreadFactory.Builder().namingPattern(
						"ServerHeartbeatChecker-%d").uncaughtExceptionHandler(new ServerHeartbeatCheckerThreadHandler()).build());
		// With the defaults: the first check runs after 60 + 70 = 130 s, then every 30 s.
		final long initialDelay =
		        ServerHeartbeatConfiguration.SERVER_HEARTBEAT_INTERVAL_IN_SECONDS
		                + ServerHeartbeatConfiguration.HEARTBEAT_DELAY_TOLERANCE_IN_SECONDS;
		final long checkInterval =
		        ServerHeartbeatConfiguration.CLIENT_HEARTBEAT_CHECK_INTERVAL_IN_SECONDS;

		try {
			// With a fixed delay, the next run starts 30 s after the previous one ends. A run that
			// throws would suppress all later runs, which is why run catches everything.
			checkScheduler.scheduleWithFixedDelay(this, initialDelay, checkInterval, TimeUnit.SECONDS);
		} catch (final Exception e) {
			throw new MESRuntimeException("Scheduling failed for: " + getClass().getSimpleName(), e);
		}
	}

	public void shutdown() {
		// The scheduler is stopped first so no check runs against a listener that is being
		// stopped.
		shutdownHeartbeatCheckerSchedule();
		shutdownHeartbeatMessageListener();
	}

	private void shutdownHeartbeatMessageListener() {
		try {
			this.serverHeartbeatListener.stopReceiving();
		} catch (final JMSException e) {
			LOGGER.error("Unable to stop ServerHeartbeatListener", e);
		}
	}

	private void shutdownHeartbeatCheckerSchedule() {
		this.checkScheduler.shutdown();
		try {
			// Graceful stop first, then a forced stop. Each phase waits up to 10 s, so at most 20
			// s in total.
			if (!this.checkScheduler.awaitTermination(10, TimeUnit.SECONDS)) {
				final List<Runnable> notExecutedTasks = checkScheduler.shutdownNow();
				final int notExecutedCount = notExecutedTasks.isEmpty() ? 0 : notExecutedTasks.size();
				LOGGER.info("Could not shutdown ServerHeartbeatCheckerThread thread (first attempt). "
						+ "Time out occurred. Now attemps to stop tasks ... " + "(nr not executed tasks=" + notExecutedCount
						+ ") " + "and terminate again.");

				if (!this.checkScheduler.awaitTermination(10, TimeUnit.SECONDS)) {
					LOGGER.warn("ServerHeartbeatCheckerThread thread did not terminate.");
				}
			}
		} catch (final InterruptedException e) {
			// The interrupt flag is restored so the caller still sees the interruption.
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Handle an incoming message.
	 *
	 * @param message
	 *                    the incoming message
	 */
	public void onMessage(final ServerHeartbeatMessage message) {
		String eventSheetName = message.getEventSheetName();
		// The lookup key is "EventSheet:LogicalServer" when a logical server name is sent,
		// otherwise just the event sheet name. It must equal a configured entry, e.g.
		// "PharmaSuite_AI_Server:AutomationIntegrationServer1". An empty logical name gives a key
		// ending in ":".
		if (message.getLogicalServerName() != null) {
			eventSheetName += ServerHeartbeatChecker.EVENTSHEET_LOGICALSERVER_SEPARATOR + message.getLogicalServerName();
		}

		// only handle heartbeats which are expected or explicitly configured
		if (serverHeartbeatsPerServer.containsKey(eventSheetName)) {
			ServerHeartbeatStatusBean currentBean;

			// The listener thread and the scheduler thread both touch the same TreeMap and beans,
			// which are not thread-safe. This lock is shared with evaluateServerHeartbeatStatus.
			synchronized (serverHeartbeatsPerServer) {
				ServerNodesStatusBeans beans = serverHeartbeatsPerServer.get(eventSheetName);

				final Long numberOfNodes =
				        message.getServerNodeDetails().getNodeConfiguration()
				                .getNumberOfNodes();
				// Add entries if the message reports more nodes than are registered
				if (numberOfNodes != null && beans.statusBeans.size() < numberOfNodes) {

					// Node IDs are taken as the contiguous range 1..n. Only the missing upper IDs
					// are added, so existing beans keep their state. For example, 1 registered
					// node and a message reporting 3 adds dummy beans for IDs 2 and 3. The map is
					// never shrunk here.
					LongStream.rangeClosed(Long.valueOf(beans.statusBeans.size() + 1), numberOfNodes)
							// Initialize only missing nodes
							.forEach(nodeId -> {
								final ServerHeartbeatStatusBean previousBean =
										beans.statusBeans.put(nodeId, createDummyHeartbeatResult(message.getEventSheetName(),
												message.getLogicalServerName(), nodeId));
							});
				}

				// Get node to update
				currentBean =
				        beans.statusBeans.get(message.getServerNodeDetails().getNodeConfiguration()
				                .getServerNodeID());

				// register all incoming heartbeats (of the mandatory servers)
				currentBean.setLastHeartbeat(message.getServerTime());
				// The interval sent by the server, not the local constant, sets this bean's
				// deadline in evaluateSingleHeartbeatStatus.
				currentBean.setHeartbeatInterval(message.getHeartbeatInterval());
				currentBean.setBrokerInTime(message.getBrokerInTime());
				currentBean.setCheckerReceiveTime(PCContext.getCurrentClientTime());
				// The previous details must be saved before they are overwritten, because
				// isNodeProcessDifferent compares the two.
				currentBean.setOldNodeDetails(currentBean.getServerNodeDetails());
				currentBean.setServerNodeDetails(message.getServerNodeDetails());
			}
		}

		// Every received heartbeat is logged, including those from servers that are not
		// configured.
		LOGGER.debug("onMessage: "
		        + String.format(
		                "eventSheetName[%s], logicalServerName[%s], deviceName[%s], stationName[%s], serverTime[%s], heartbeatInterval[%d]s",
		                message.getEventSheetName(),
		                message.getLogicalServerName(),
		                message.getDeviceName(), message.getStationName(), message.getServerTime().toString(),
		                message.getHeartbeatInterval())
		        + ")");
	}

	private ServerHeartbeatStatusBean createDummyHeartbeatResult(
			final String eventSheetName, final String logicalServerName, final long nodeID) {
			ServerNodeDetails details =
					new ServerNodeDetails(LoadBalancingConfiguration.createConfigurationForStatusRequests(nodeID));
		// A placeholder bean with the default interval and no timestamps. A null logical server
		// name is stored as an empty string.
		return new ServerHeartbeatStatusBean(eventSheetName, (logicalServerName != null) ? logicalServerName : "", null,
				null, null, ServerHeartbeatConfiguration.SERVER_HEARTBEAT_INTERVAL_IN_SECONDS, null, null, details);
	}

	/**
	 * Evaluate scheduled heartbeat status of servers/ services.
	 */
	@Override
	public void run() {
		// Every exception is caught and logged so the schedule keeps running.
		try {
			final List<ServerHeartbeatStatusBean> issueServers = new ArrayList<>();
			final List<ServerHeartbeatStatusBean> newProcessServers = new ArrayList<>();
			final Map<String, ServerNodesStatusBeans> inconsistentBeans = new TreeMap<>();
			// Evaluation runs under the lock. Reporting happens afterwards, outside it, so the
			// presenter does not hold up onMessage.
			evaluateServerHeartbeatStatus(issueServers, newProcessServers, inconsistentBeans);
			if (!issueServers.isEmpty()) {
				reportIssue(issueServers, "serverHeartbeatIssue", buildDetailMessageForHeartbeatIssue(issueServers),
						"There is at least one server with a heartbeat issue:");
			}

			if (!newProcessServers.isEmpty()) {
				reportIssue(newProcessServers, "serverChangedProcess", buildDetailMessageForChangedProcess(newProcessServers),
						"There is at least one server running as a new process:");
			}
			if (!inconsistentBeans.isEmpty()) {
				for (final Map.Entry<String, ServerNodesStatusBeans> entry : inconsistentBeans.entrySet()) {
					final StringBuilder builder = new StringBuilder();
					builder.append("An inconsistent load balancing configuration was detected for ");
					builder.append(entry.getKey());
					builder.append(". Below are the latest heartbeats from all server nodes.");

					final ArrayList<ServerHeartbeatStatusBean> nodeBeanList =
							new ArrayList<>(entry.getValue().statusBeans.values());

					reportIssue(nodeBeanList, "serverChangedNodeConfiguration",
							buildDetailMessageForNodeConfigIssue(nodeBeanList), builder.toString());
				}
			}
		} catch (final Exception e) {
			LOGGER.error(e, e);
		}
	}

	private void reportIssue(
		final List<ServerHeartbeatStatusBean> serversWithIssue,
		final String errorMessageID,
		final String detailMessage,
		String errorForLog) {
		final StringBuilder builder = new StringBuilder();
		builder.append(errorForLog);

		for (final ServerHeartbeatStatusBean bean : serversWithIssue) {
			builder.append(StringConstants.LINE_BREAK);
			builder.append(bean);
		}

		LOGGER.error(builder.toString());
		final String localizedMessage = I18nMessageUtility.getLocalizedMessage("pec_ExceptionMessage", errorMessageID);
		serverHeartbeatIssuePresenter.displayIssue(localizedMessage, detailMessage);
	}

	private boolean isTimeMismatch(final ServerHeartbeatStatusBean currentBean) {
		boolean result = false;
		// Broker, server and client use different clocks, so only absolute offsets are compared.
		// The check applies only when all three timestamps are present.
		if (currentBean.getBrokerInTime() != null && currentBean.getCheckerReceiveTime() != null && currentBean.getLastHeartbeat() != null) {
			// - all timestamps seem to be receivable (...but not in equal time bases)
			final MESDuration delayHeartbeatToBroker =
					MESDuration.delta(currentBean.getBrokerInTime(), currentBean.getLastHeartbeat()).absoluteValue();
			final MESDuration delayHeartbeatToChecker =
					MESDuration.delta(currentBean.getCheckerReceiveTime(), currentBean.getLastHeartbeat()).absoluteValue();
			if (delayHeartbeatToBroker.isLongerThan(smallestTTL) || delayHeartbeatToChecker.isLongerThan(smallestTTL)) {
				// - measured time difference between timestamps is larger than the TTL (either: between Broker and
				// Server or Client and Server)
				result = true;
			}
		}
		return result;
	}

	private void evaluateServerHeartbeatStatus(
			final List<ServerHeartbeatStatusBean> serversWithIssue,
			final List<ServerHeartbeatStatusBean> serversRunningInNewProcess,
			final Map<String, ServerNodesStatusBeans> beansWithChangedNodeConfig) {
		final Time currentCheckTime = PCContext.getCurrentClientTime();

		synchronized (serverHeartbeatsPerServer) {
			for (final Map.Entry<String, ServerNodesStatusBeans> nodeBeans : serverHeartbeatsPerServer.entrySet()) {
				checkAllHeartbeatsOfServer(serversWithIssue, serversRunningInNewProcess, beansWithChangedNodeConfig,
						currentCheckTime, nodeBeans);
			}
		}
	}

	private void checkAllHeartbeatsOfServer(
			final List<ServerHeartbeatStatusBean> serversWithIssue,
			final List<ServerHeartbeatStatusBean> serversRunningInNewProcess,
			final Map<String, ServerNodesStatusBeans> beansWithChangedNodeConfig,
			final Time currentCheckTime, Map.Entry<String, ServerNodesStatusBeans> nodeBeans) {
		for (final ServerHeartbeatStatusBean bean : nodeBeans.getValue().statusBeans.values()) {
			final Long numberOfNodes =
					bean.getServerNodeDetails().getNodeConfiguration().getNumberOfNodes();
			// Check for number of registered beans is correct, or too small/ large
			if (numberOfNodes != null && numberOfNodes.longValue() != nodeBeans.getValue().statusBeans.size()) {
				beansWithChangedNodeConfig.put(nodeBeans.getKey(), nodeBeans.getValue());
				return;
			}

			evaluateSingleHeartbeatStatus(currentCheckTime, bean);
			// A bean is listed either as an issue or as a new process, never both. A bean without
			// any heartbeat keeps whatever status it already had.
			if (bean.getHeartbeatStatus() != ServerHeartbeatStatusBean.ServerHeartbeatStatusType.STATUS_OK) {
				serversWithIssue.add(bean);
			} else if (isNodeProcessDifferent(bean)) {
				serversRunningInNewProcess.add(bean);
			}
		}
	}

	private void evaluateSingleHeartbeatStatus(
	                                           final Time currentCheckTime,
	                                           final ServerHeartbeatStatusBean currentBean) {
		if (currentBean.getLastHeartbeat() != null) {
			// The deadline is the heartbeat interval plus the tolerance. With the defaults, 60 +
			// 70 = 130 s after the last heartbeat, so a single missed heartbeat is tolerated.
			if (MESDuration.delta(currentCheckTime, currentBean.getLastHeartbeat()).isLongerThan(MESDuration.create(
					currentBean.getHeartbeatInterval() + ServerHeartbeatConfiguration.HEARTBEAT_DELAY_TOLERANCE_IN_SECONDS,
					TimeUnit.SECONDS))) {
				// - this checker somehow (re)started and received only old heartbeats
				// - a server is no longer sending heartbeats at all
				currentBean.setHeartbeatStatus(ServerHeartbeatStatusBean.ServerHeartbeatStatusType.STATUS_ERROR);
			} else if (isTimeMismatch(currentBean)) {
				currentBean.setHeartbeatStatus(ServerHeartbeatStatusBean.ServerHeartbeatStatusType.STATUS_ERROR_TIME_MISMATCH);
			} else {
				currentBean.setHeartbeatStatus(ServerHeartbeatStatusBean.ServerHeartbeatStatusType.STATUS_OK);
			}
		}
	}

	private boolean isNodeProcessDifferent(ServerHeartbeatStatusBean currentBean) {
		boolean resultFlag;
		final ServerNodeDetails serverNodeDetails = currentBean.getServerNodeDetails();
		final ServerNodeDetails oldNodeDetails = currentBean.getOldNodeDetails();
		// A process change is only reported once a previous host name is known. After the next
		// heartbeat from the same process, the old and current details match again. Until then
		// every check reports it again, so with a 60 s interval and 30 s checks it appears about
		// twice.
		resultFlag =
				oldNodeDetails != null && oldNodeDetails.getHostName() != null
						&& (!StringUtils.equals(serverNodeDetails.getHostName(), oldNodeDetails.getHostName())
								|| !StringUtils.equals(serverNodeDetails.getProcessName(), oldNodeDetails.getProcessName()));
		return resultFlag;
	}

	/**
	 * Builds a human readable String with details about the servers with a heartbeat issue.
	 *
	 * @param failedServerInformation
	 *                                    infos about servers with ERROR
	 * @return info for logging and/or displaying
	 */
	private String buildDetailMessageForHeartbeatIssue(final List<ServerHeartbeatStatusBean> failedServerInformation) {
		final StringBuilder builder = new StringBuilder();
		builder.append("There is at least one server with a heartbeat issue:");

		for (final ServerHeartbeatStatusBean bean : failedServerInformation) {
			builder.append("\n");
			builder.append(String.format("  Server: %s,  issue: %s", bean.getKey(), bean.getHeartbeatStatus()));
			builder.append("\n").append("\t");
			builder.append(String.format("Last heartbeat: %s", bean.getLastHeartbeat()));
			builder.append("\n").append("\t");
			builder.append(String.format("Received by client: %s", bean.getCheckerReceiveTime()));
			builder.append("\n").append("\t");
			builder.append(String.format("Received by broker: %s", bean.getBrokerInTime()));
		}

		return builder.toString();
	}

	private String buildDetailMessageForChangedProcess(final List<ServerHeartbeatStatusBean> failedServerInformation) {
		final StringBuilder builder = new StringBuilder();
		builder.append("At least one server is running as a new process.");
		builder.append("\n");
		builder.append("If this is a one-time occurrence, it results from a system restart or failover.");
		builder.append("\n");
		builder.append("If the message occurs repeatedly and persistently, it may result from an inconsistent load balancing configuration. "
				+ "Please contact your system administrator.");

		for (final ServerHeartbeatStatusBean bean : failedServerInformation) {
			builder.append("\n");
			builder.append(String.format("  Server: %s", bean.getKey()));
			builder.append("\n").append("\t");
			builder.append(String.format("Last heartbeat: %s", bean.getLastHeartbeat()));
			builder.append("\n").append("\t");
			final ServerNodeDetails oldNodeDetails = bean.getOldNodeDetails();
			final ServerNodeDetails serverNodeDetails = bean.getServerNodeDetails();

			// Only beans that passed isNodeProcessDifferent are listed here, so the old details
			// are set.
			builder.append(String.format("Previous host name: %s", oldNodeDetails.getHostName()));
			builder.append("\n").append("\t");
			builder.append(String.format("Current host name: %s", serverNodeDetails.getHostName()));
			builder.append("\n").append("\t");

			builder.append(String.format("Previous process name: %s", oldNodeDetails.getProcessName()));
			builder.append("\n").append("\t");
			builder.append(String.format("Current process name: %s", serverNodeDetails.getProcessName()));

			// The node counts are printed only when they changed. notEqual also handles null
			// counts.
			if (ObjectUtils.notEqual(oldNodeDetails.getNodeConfiguration().getNumberOfNodes(),
					serverNodeDetails.getNodeConfiguration().getNumberOfNodes())) {
				builder.append("\n").append("\t");
				builder.append(String.format("Previous number of nodes: %s",
						oldNodeDetails.getNodeConfiguration().getNumberOfNodes()));

				builder.append("\n").append("\t");
				builder.append(String.format("New number of nodes: %s",
						serverNodeDetails.getNodeConfiguration().getNumberOfNodes()));
			}
		}

		return builder.toString();
	}

	private String buildDetailMessageForNodeConfigIssue(final List<ServerHeartbeatStatusBean> failedServerInformation) {
		final StringBuilder builder = new StringBuilder();
		builder.append("There is at least one server with an inconsistent load balancing configuration. ");
		builder.append("\n");
		builder.append("The heartbeat information of the relevant servers is listed below.");

		for (final ServerHeartbeatStatusBean bean : failedServerInformation) {
			builder.append("\n");
			builder.append(String.format("  Server: %s", bean.getKey()));
			builder.append("\n").append("\t");
			builder.append(String.format("Node ID: %s", bean.getServerNodeDetails().getNodeConfiguration().getServerNodeID()));
			builder.append("\n").append("\t");
			builder.append(String.format("Number of nodes: %s",
					bean.getServerNodeDetails().getNodeConfiguration().getNumberOfNodes()));

			builder.append("\n").append("\t");
			builder.append(String.format("Last heartbeat: %s", bean.getLastHeartbeat()));
			builder.append("\n").append("\t");
			builder.append(String.format("Host name: %s", bean.getServerNodeDetails().getHostName()));
			builder.append("\n").append("\t");
			builder.append(String.format("Process name: %s", bean.getServerNodeDetails().getProcessName()));
		}

		return builder.toString();
	}

	private static class ServerNodesStatusBeans {
		// Current status per server node ID
		private final Map<Long, ServerHeartbeatStatusBean> statusBeans = new TreeMap<>();

	}

	private static class ServerHeartbeatCheckerThreadHandler implements Thread.UncaughtExceptionHandler {
		@Override
		public void uncaughtException(final Thread t, final Throwable e) {
			ServerHeartbeatChecker.LOGGER.error(
					"Unexpected uncaught exception in ServerHeartbeatCheckerThread. Thread was: " + t, e);
		}
	}

	// Runs on the messaging thread and hands every heartbeat to the singleton.
	private static class ServerHeartbeatListener extends PharmaSuiteMessageListener<ServerHeartbeatMessage> {
		private ServerHeartbeatListener() {
			super(ServerHeartbeatMessage.createInstance());
		}

		@Override
		public void onMessage(final ServerHeartbeatMessage message) {
			ServerHeartbeatChecker.INSTANCE.onMessage(message);
		}
	}

	/**
	 * Presenter to publish heartbeat issues to the user.
	 */
	public interface IServerHeartbeatIssuePresenter {

		/**
		 * Displays a server heartbeat issue to the user.
		 *
		 * @param serversWithIssue
		 *                             list of servers (statuses) with errors
		 */
		@Deprecated
		void displayIssue(final List<ServerHeartbeatStatusBean> serversWithIssue);

		/**
		 * Displays a server heartbeat issue to the user.
		 *
		 * @param localizedMessage
		 *                             the localized message meant for the evaluating user or administrator
		 * @param detailMessage
		 *                             details about the error meant for the support team
		 */
		void displayIssue(final String localizedMessage, final String detailMessage);
	}

}
