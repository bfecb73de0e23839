package com.talvaria.mes.commons.messaging.ifc.serverheartbeat;

import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;

import java.util.Arrays;
import java.util.List;

/**
 * Holds additional PEC specific configurations which are used in the {@link ServerHeartbeatChecker}.
 * <p>
 * Defaults are specified as constants and are configurable via the MES configuration.
 */
public class ServerHeartbeatConfiguration {
	static final String CONFIG_KEY_SERVER_HEARTBEAT_INTERVAL_IN_SECONDS =
			"LibraryHolder/commons-messaging-ifc.jar/ServerHeartbeatIntervalInSeconds";
	private static final long DEFAULT_SERVER_HEARTBEAT_INTERVAL = 60;
	/**
	 * All values are read once when the class is initialized. A configuration change needs a
	 * restart to take effect.
	 */
	public static final long SERVER_HEARTBEAT_INTERVAL_IN_SECONDS =
	        MESConfiguration.getMESConfiguration().getLong(CONFIG_KEY_SERVER_HEARTBEAT_INTERVAL_IN_SECONDS,
	                DEFAULT_SERVER_HEARTBEAT_INTERVAL, "The interval in seconds between the server component sends "
	                        + "out heartbeat messages.");

	static final String CONFIG_KEY_HEARTBEAT_DELAY_TOLERANCE_IN_SECONDS =
			"LibraryHolder/commons-messaging-ifc.jar/HeartbeatDelayToleranceInSeconds";
	/**
	 * With the default interval of 60 s, an error is reported only after 130 s without a
	 * heartbeat.
	 */
	private static final long DEFAULT_HEARTBEAT_DELAY_TOLERANCE_IN_SECONDS = 70;
	public static final long HEARTBEAT_DELAY_TOLERANCE_IN_SECONDS =
	        MESConfiguration.getMESConfiguration().getLong(CONFIG_KEY_HEARTBEAT_DELAY_TOLERANCE_IN_SECONDS,
	                DEFAULT_HEARTBEAT_DELAY_TOLERANCE_IN_SECONDS,
	                "The delay tolerance in seconds after which a not received server "
	                        + "heartbeat is reported as error.");

	static final String CONFIG_KEY_CLIENT_HEARTBEAT_CHECK_INTERVAL_IN_SECONDS =
			"LibraryHolder/commons-messaging-ifc.jar/ClientHeartbeatCheckIntervalInSeconds";
	private static final long DEFAULT_CLIENT_HEARTBEAT_CHECK_INTERVAL = 30;
	/**
	 * The check interval is half the default heartbeat interval, so a late heartbeat is noticed
	 * within 30 s after its deadline.
	 */
	public static final long CLIENT_HEARTBEAT_CHECK_INTERVAL_IN_SECONDS =
	        MESConfiguration.getMESConfiguration().getLong(CONFIG_KEY_CLIENT_HEARTBEAT_CHECK_INTERVAL_IN_SECONDS,
	                DEFAULT_CLIENT_HEARTBEAT_CHECK_INTERVAL, "The interval in seconds between the client "
	                        + "component performs a heartbeat check on the configured" + " MandatoryServerEventSheets.");

	static final String CONFIG_KEY_MANDATORY_SERVER_EVENT_SHEETS =
			"MandatoryServerEventSheets";
	/**
	 * List of the event sheet names of the mandatory servers, optionally followed by ":" and a logical server name.
	 * Empty entries are skipped by the {@link ServerHeartbeatChecker}. By default only the EBR server is mandatory.
	 */
	public static final List<String> MANDATORY_SERVER_EVENT_SHEETS =
			MESConfiguration.getMESConfiguration().getList(CONFIG_KEY_MANDATORY_SERVER_EVENT_SHEETS,
					Arrays.asList(PharmaSuiteServerType.EBR_SERVER.getServerEventSheetName()),
					"List of all servers (SOS) which are mandatory for the operation of PharmaSuite. "
							+ "Used for heartbeat and startup checks of PEC.");

	/**
	 * Enum describes all available PharmaSuite server types and if they are mandatory for the PharmaSuite operation
	 * (value either configured or comes from the {@link #MANDATORY_SERVER_EVENT_SHEETS} constant.
	 */
	public enum PharmaSuiteServerType {
		EBR_SERVER("PharmaSuite_EBR_Server"),
		OE_SERVER("PharmaSuite_OE_Server"),
		TOM_SERVER("PharmaSuite_TOM_Server"),
		AI_SERVER("PharmaSuite_AI_Server:AutomationIntegrationServer1"),
		TRANSITION_SERVER("PharmaSuite_Transition_Server");

		private final String serverEventSheetName;

		public String getServerEventSheetName() {
			return this.serverEventSheetName;
		}

		PharmaSuiteServerType(final String eventSheetName) {
			this.serverEventSheetName = eventSheetName;
		}

		/**
		 * Value either configured or comes from the {@link #MANDATORY_SERVER_EVENT_SHEETS} constant.
		 *
		 * @return flag if the current server if mandatory or optional for current PharmaSuite environment
		 */
		public boolean isConfiguredAsMandatory() {
			// This is an exact string match, so a configured entry must include the logical server
			// part to count as mandatory.
			return MANDATORY_SERVER_EVENT_SHEETS.contains(this.serverEventSheetName);
		}
	}




	private ServerHeartbeatConfiguration() {
		// this is a static Constants class
	}
}
