/*
 * Holds the process-wide environment, the functions object built from its script context, and the
 * server connection as static state guarded by the class lock. Setting an environment runs
 * initializeEnvironment, which configures log4j, builds the functions object, and runs startup
 * checks that throw MESRuntimeException on a protocol, thread or database-type mismatch. It then
 * sizes the unit-of-measure caches and writes the configuration and system logs. getFunctions and
 * getServerImpl create what is missing on demand: a missing environment is replaced by the default
 * or a dummy one, and a missing server by a connection built from the program arguments. Program
 * arguments and unit test mode take effect only if set before a connection or environment exists.
 */
package com.talvaria.mes.commons.base.ifc.services;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.ServerFactory;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.client.UserGroup;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.manager.ServerImpl;
import com.datasweep.compatibility.manager.SiteCache;
import com.datasweep.compatibility.pnuts.Environment;
import com.datasweep.compatibility.pnuts.EventSheetEnvironment;
import com.datasweep.compatibility.pnuts.FormEnvironment;
import com.datasweep.compatibility.ui.Form;
import com.datasweep.compatibility.ui.Time;
import com.datasweep.core.eventlog.EventLog;
import com.talvaria.mes.commons.base.ifc.configuration.ConfigurationPropertyValue;
import com.talvaria.mes.commons.base.ifc.configuration.IMESSystemConfigInfo;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockService;
import com.talvaria.mes.commons.base.ifc.objectlock.MESSessionContextProvider;
import com.talvaria.mes.commons.base.ifc.objectlock.PharmaSuiteClientType;
import com.talvaria.mes.commons.base.ifc.services.environment.DummyFormEnvironment;
import com.talvaria.mes.commons.base.ifc.services.environment.UnitTestEnvironment;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.utility.AppConfigurationUtility;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.RuntimeArgumentsParser;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;

import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.PropertyConfigurator;

import pnuts.lang.Context;
import pnuts.lang.Pnuts;

/**
 * Provides access to important context objects needed for server communication
 * like server connection, environment, context and functions object.
 */
public class PCContext {
  /**
   * Log file prefix the current log4j setup was built for; null until initializeLogging runs, then
   * compared with getLogFilePrefix to decide whether logging must be configured again.
   */
  private static String log4jConfiguredPrefix = null;
  /**
   * Makes the connection line appear once per initialization; every environment change or
   * re-initialization resets it.
   */
  private static boolean connectionLogged = false;
  /**
   * Server addresses from the last initializeServerSettings call; null until a server is created
   * here, and read by setProgramArguments to detect an existing connection.
   */
  private static String jnpString;
  private static String httpString;

  /**
   * Current environment; stays null until set and returns to null only when null is passed to
   * setEnvironment.
   */
  private static Environment pcEnvironment = null;
  /**
   * True right after an environment was adopted from Environment.getDefaultEnvironment, so that
   * the next setEnvironment with the same object re-initializes if the log file prefix changed
   * meanwhile.
   */
  private static boolean defaultEnvironmentSet = false;

  /**
   * The functions object and the exact context it was built for; the context is compared by
   * reference to decide whether a new functions object is needed.
   */
  private static IFunctionsEx pcFunctions = null;
  private static Context pcFunctionsContext = null;

  /**
   * One-way switch set by setUnitTestMode; it selects a unit test environment as dummy and a fixed
   * cache size.
   */
  private static boolean isInUnitTestMode;

  private static final Log LOGGER = LogFactory.getLog(PCContext.class);

  public static final String LOG4J_PROPERTIES_FILE = "log4j_ftps.properties";
  public static final String LOG4J_CUSTOM_PROPERTIES_FILE = "log4j_custom.properties";
  public static final String LOG4J_CUSTOM_LOCAL_PROPERTIES_FILE = "log4j_custom_local.properties";

  /**
   * System property key; any value other than off makes createServer build a mock server by
   * reflection.
   */
  public static final String MOCK_DATABASE_MODE = "PCContext.MockDatabaseMode";

  private static final String APPLICATION_CONFIGURATION_LOG_FILE_NAME = "ApplicationConfiguration.log";
  private static final String SYSTEM_INFO_LOG_FILE_NAME = "SystemInformation.log";
  private static final String LOG_DELIMITER = ";";

  private static final String[] EMPTY_PROGRAM_ARGUMENTS = new String[0];
  /**
   * Never null: setProgramArguments stores either the shared empty array or a copy, and
   * getProgramArguments hands out copies.
   */
  private static String[] programArguments = EMPTY_PROGRAM_ARGUMENTS;

  // ************************************* constructor *****************************************

  private PCContext() {
  }

  // ************************************* Environment *****************************************

  /**
   * Returns the environment for the platform running this service.
   *
   * @return environment, null if it has not been set
   */
  public static Environment getEnvironment() {
    return pcEnvironment;
  }

  /**
   * Sets the environment for the platform running this service.
   *
   * @param environment
   *          The environment to set. Setting a new environment with a different context, will result in creation of a
   *          new Functions object.
   */
  public static void setEnvironment(final Environment environment) {
    // Passes no client type, so nothing is sent to the object lock service during initialization.
    synchronized (PCContext.class) {
      setEnvironment(environment, (PharmaSuiteClientType) null);
    }
  }

  /**
   * Internal use only.
   */
  private static void setEnvironment(final Environment environment, final boolean skipEDTCheck) {
    // Used by setDefaultEnvironment, which passes true to skip the event dispatch thread check.
    synchronized (PCContext.class) {
      setEnvironment(environment, null, skipEDTCheck);
    }
  }

  /**
   * A non-null client type is forwarded to the object lock service as the last step before the
   * configuration logs are written.
   */
  public static void setEnvironment(final Environment environment, final PharmaSuiteClientType clientType) {
    synchronized (PCContext.class) {
      setEnvironment(environment, clientType, false);
    }
  }

  /**
   * Three cases: a different environment replaces the old one and re-initializes, or clears the
   * functions object when the new one is null; the same non-null environment re-initializes only
   * if its script context changed or, right after a default environment was adopted, its log file
   * prefix changed; null followed by null clears the functions object again.
   */
  private static void setEnvironment(final Environment environment, final PharmaSuiteClientType clientType,
      final boolean skipEDTCheck) {
    synchronized (PCContext.class) {
      final Environment previousEnvironment = pcEnvironment;
      LOGGER.debug("Setting environment " + environment + "...");

      if (previousEnvironment != environment) {
        if (previousEnvironment != null) {
          connectionLogged = false;
          LOGGER.warn("Changing environment " + previousEnvironment + " -> " + environment + "!");
        }
        pcEnvironment = environment;
        if (environment != null) {
          // create new functions and initialize / update logging:
          connectionLogged = false;
          initializeEnvironment(clientType, skipEDTCheck);
        }
        else {
          LOGGER.warn("Resetting environment and functions...");
          // Without an environment the functions object and its context are dropped, so the next
          // getFunctions rebuilds them from a default or dummy environment.
          pcFunctions = null;
          pcFunctionsContext = null;
          connectionLogged = false;
        }
      }
      else if (environment != null) {
        if (functionContextChanged()) {
          LOGGER.debug("Updating environment...");
          connectionLogged = false;
          initializeEnvironment(clientType, skipEDTCheck);
        }
        else if (defaultEnvironmentSet && loggingContextChanged()) {
          LOGGER.debug("Updating environment...");
          connectionLogged = false;
          initializeEnvironment(clientType, skipEDTCheck);
          defaultEnvironmentSet = false;
        }
        else {
          LOGGER.debug("Keeping environment.");
        }
      }
      else {
        LOGGER.warn("Resetting environment and functions / Keeping null environment and functions...");
        pcFunctions = null;
        pcFunctionsContext = null;
        connectionLogged = false;
      }
    }
    // Cleared after every call; setDefaultEnvironment sets the flag to true only after its own
    // setEnvironment call has returned, so it survives until the next call.
    defaultEnvironmentSet = false;

    // Sits outside the initialization branches, so the module is imported into the base and root
    // contexts on every call with a non-null environment, even when the environment is kept.
    if (environment != null) {
      globalPNutsImport("com.talvaria.mes.commons.base.PCContext", environment);
    }
  }

  /**
   * Sets a dummy environment, if no environment has been set yet.<br>
   * The server connection is created first if necessary.
   */
  public static synchronized void setDummyEnvironment() {
    synchronized (PCContext.class) {
      // When any environment, dummy or real, is already set, only a warning is logged.
      if (getEnvironment() == null) {
        LOGGER.info("Setting dummy environment...");

        getServerImpl(); // make sure the server is created

        // In unit test mode this is a unit test environment, otherwise a dummy form environment;
        // both are bound to the server from getServerImpl.
        final Environment dummyEnvironment = createDummyEnvironment();

        setEnvironment(dummyEnvironment);

        LOGGER.info("Dummy environment set: " + dummyEnvironment);
      }
      else {
        LOGGER.warn("An environment has already been set.");
      }
    }
  }

  /**
   * The order matters: logging is configured first so the following messages reach the right
   * files, and the functions object must exist before checkTimestampFilterSettings and the
   * configuration log query through it. A failing startup check throws and the remaining steps are
   * not run.
   */
  private static void initializeEnvironment(final PharmaSuiteClientType clientType, final boolean skipEDTCheck) {
    synchronized (PCContext.class) {
      initializeLogging();

      LOGGER.debug("Initializing environment " + pcEnvironment + "...");

      createFunctions();

      checkConnectionProtocol();
      if (!skipEDTCheck) {
        checkEventDispatchThread();
      }
      checkDatabaseType();
      checkTimestampFilterSettings();

      initCaches();

      logConnectionString();

      if (clientType != null) {
        ServiceFactory.getService(IMESObjectLockService.class).setClientType(clientType.getChoiceElement());
      }

      LOGGER.info(getLogHeaderLine());
      logApplicationConfigurationAndSystemConfiguration();

      MESConfiguration mesConfiguration = MESConfiguration.getMESConfiguration();
      // The listener rewrites the configuration logs whenever the MES configuration is refreshed.
      mesConfiguration.addRefreshListener(PCContext::logApplicationConfigurationAndSystemConfiguration);
    }
  }

  private static synchronized void logApplicationConfigurationAndSystemConfiguration() {
    logApplicationConfiguration();
    // The system information log is written only when debug logging is on or the application runs
    // in development mode.
    if (LOGGER.isDebugEnabled() || AppConfigurationUtility.isDevelopmentMode()) {
      logSystemInformation();
    }
  }

  /**
   * Uses the prefix that initializeLogging stored as a system property; prefix X and name
   * SystemInformation.log give the log folder plus X-ftps_SystemInformation.log. If the property
   * is unset, string concatenation puts the text null in its place.
   */
  private static String getPathToLogFile(String logFileName) {
    String logFileKey = System.getProperty("PCContext.logFilePrefix");
    return getPathToFileInLogFolder(logFileKey + "-ftps_" + logFileName);
  }

  private static String getPathToFileInLogFolder(String logFileName) {
    return getDefaultLogFolder() + File.separator + logFileName;
  }

  private static String getLogHeaderLine() {
    Time currentTime = getCurrentClientTime();
    return getLogHeaderLine(currentTime);
  }

  /**
   * Builds a line of the form '=== JVM name, session id: local time / UTC time'; a failing session
   * lookup is logged and replaced by N/A so the header is still produced.
   */
  private static String getLogHeaderLine(Time currentTime) {
    String sessionId;
    try {
      sessionId = MESSessionContextProvider.getSessionContext().getSessionId();
    }
    catch (Exception e) {
      LOGGER.warn("Cannot retrieve session info", e);
      sessionId = "N/A";
    }

    String jvmName = ManagementFactory.getRuntimeMXBean().getName();
    String localTime = MESDateUtility.getFormattedTimeForDebugging(currentTime, "dd.MM.yyyy HH:mm:ss.SSS z (XXX)");
    String universalTime = MESDateUtility.getFormattedTimeForDebugging(currentTime.toUniversalTime(),
        "dd.MM.yyyy HH:mm:ss.SSS z");

    String header = jvmName + ", " + sessionId + ": " + localTime + " / " + universalTime;
    return "=== " + header;
  }

  /**
   * Opens the file for appending and creates it if absent, so each initialization or refresh adds
   * a header, one line per configuration property and a blank line. Any exception is logged and
   * swallowed so the caller continues.
   */
  private static synchronized void logApplicationConfiguration() {
    Time currentTime = getCurrentClientTime();
    Path logFilePath = FileSystems.getDefault().getPath(getPathToLogFile(APPLICATION_CONFIGURATION_LOG_FILE_NAME));

    LOGGER.info("Logging application configuration: '" + logFilePath + "'");

    try (BufferedWriter bufWriter = Files.newBufferedWriter(logFilePath, StandardCharsets.UTF_8, StandardOpenOption.CREATE,
        StandardOpenOption.APPEND)) {
      bufWriter.append(getLogHeaderLine(currentTime));
      bufWriter.newLine();

      // Station, user and work center are read once and repeated on every property line.
      final Station station = getFunctions().getStation();
      final User user = getFunctions().getCurrentUser();
      final WorkCenter workCenter = getFunctions().getCurrentWorkCenter();

      for (ConfigurationPropertyValue value : MESConfiguration.getMESConfiguration().getAllConfigurationProperties()) {
        logApplicationConfigurationProperty(bufWriter, value, station, user, workCenter, currentTime);
      }
      bufWriter.newLine();
    }
    catch (Exception e) {
      LOGGER.error("Logging application configuration failed: '" + logFilePath + "'", e);
    }
  }

  /**
   * Each IMESSystemConfigInfo found through ServiceLoader appends its text; a
   * ServiceConfigurationError stops the loop, its text is written into the file instead, and the
   * file is still finished with a newline.
   */
  private static synchronized void logSystemInformation() {
    Path logFilePath = FileSystems.getDefault().getPath(getPathToLogFile(SYSTEM_INFO_LOG_FILE_NAME));

    LOGGER.info("Logging system information: '" + logFilePath + "'");

    try (BufferedWriter bufWriter = Files.newBufferedWriter(logFilePath, StandardCharsets.UTF_8, StandardOpenOption.CREATE,
        StandardOpenOption.APPEND)) {
      bufWriter.append(getLogHeaderLine());
      bufWriter.newLine();

      try {
        ServiceLoader<IMESSystemConfigInfo> services = ServiceLoader.load(IMESSystemConfigInfo.class);
        for (IMESSystemConfigInfo service : services) {
          String systemConfigInfo = service.getSystemConfigInfo();
          bufWriter.append(systemConfigInfo);
        }
      }
      catch (ServiceConfigurationError e) {
        LOGGER.warn("Cannot retrieve system configuration info", e);
        bufWriter.append("Error retrieving system configuration info: " + e);
      }
      bufWriter.newLine();
    }
    catch (Exception e) {
      LOGGER.error("Logging system information failed: '" + logFilePath + "'", e);
    }
  }

  /**
   * Writes a line such as 'user; station; work center; time; path: value'. A path in parentheses
   * marks a property that is not persisted, and an overridden value is shown instead of the
   * configured one whenever it is non-null.
   */
  private static void logApplicationConfigurationProperty(final BufferedWriter bufWriter,
      ConfigurationPropertyValue conPropertyValue, Station station, User user, WorkCenter workCenter, Time currentTime)
      throws IOException {
    StringBuilder sb = new StringBuilder();
    sb.append(user.getName());
    sb.append(LOG_DELIMITER + " ");
    sb.append(station);
    sb.append(LOG_DELIMITER + " ");
    sb.append(workCenter);
    sb.append(LOG_DELIMITER + " ");
    sb.append(currentTime);
    sb.append(LOG_DELIMITER + " ");
    if (conPropertyValue.getNotPersisted()) {
      sb.append("(" + conPropertyValue.getConfigurationPath() + ")");
    }
    else {
      sb.append(conPropertyValue.getConfigurationPath());
    }
    sb.append(": ");
    if (conPropertyValue.getOverriddenValue() != null) {
      sb.append(conPropertyValue.getOverriddenValue());
    }
    else {
      sb.append(conPropertyValue.getConfigurationValue());
    }
    bufWriter.append(sb.toString());
    bufWriter.newLine();
  }

  private static void logConnectionString() {
    // Logs the IIOP and HTTP URLs and the active protocol once, until connectionLogged is reset by
    // a new environment or re-initialization.
    if (!connectionLogged) {
      LOGGER.info("Connected to " + getServerImpl().getServerInfo().getIiopURL() + " ("
          + getServerImpl().getActiveProtocol() + ") " + getServerImpl().getServerInfo().getHttpURL());
      connectionLogged = true;
    }
  }

  // *********************** caches *******************************

  private static void initCaches() {
    int size;
    // Both unit-of-measure caches get the same maximum size; in unit test mode the configuration
    // service is not consulted at all.
    if (isInUnitTestMode()) {
      // do not use configuration service in unit test!
      size = 1000;
    }
    else {
      // The configured long, default 1000, is cast to int before use.
      size = (int) MESConfiguration
          .getMESConfiguration()
          .getLong("LibraryHolder/commons-base-ifc.jar/UoMCacheSize", 1000L,
              "The size of the unit of measure cache size.");
    }
    final SiteCache siteCache = getServerImpl().getSiteCache();
    siteCache.getUoMConversionCache().setMaximumSize(size);
    siteCache.getUnitOfMeasureCache().setMaximumSize(size);
  }

  // *********************** logging *******************************

  private static synchronized void initializeLogging() {
    // Configures only when the prefix differs from the one configured last, so re-initializing for
    // the same form or event sheet keeps the current setup.
    if (loggingContextChanged()) {
      log4jConfiguredPrefix = getLogFilePrefix();
      // Set before any property file is read so the files can refer to them through log4j's system
      // property substitution.
      System.setProperty("PCContext.logPath", PCContext.getDefaultLogFolder());
      System.setProperty("PCContext.logFilePrefix", PCContext.getLogFilePrefix());

      final List<String> messages = new ArrayList<>();

      // Files are applied in the order standard, customer resource, local file in the log folder,
      // so later files can change settings from earlier ones; messages are logged only afterwards
      // so they go through the final configuration.
      String standardLogMessage = configureLogStandard(ClassLoader.getSystemResource(LOG4J_PROPERTIES_FILE));
      if (standardLogMessage != null) {
        messages.add(standardLogMessage);
      }

      String customerLogMessage = configureLogCustomer(ClassLoader.getSystemResource(LOG4J_CUSTOM_PROPERTIES_FILE));
      if (customerLogMessage != null) {
        messages.add(customerLogMessage);
      }

      String customerLocalLogMessage = configureLogCustomerLocal(getPathToFileInLogFolder(LOG4J_CUSTOM_LOCAL_PROPERTIES_FILE));
      if (customerLocalLogMessage != null) {
        messages.add(customerLocalLogMessage);
      }
      for (String message : messages) {
        LOGGER.info(message);
      }
      LOGGER.info("Logging initialized (" + log4jConfiguredPrefix + ", " + System.getProperty("PCContext.logPath")
          + ").");
    }
  }

  private static boolean loggingContextChanged() {
    // True before the first configuration and whenever the current form or event sheet name
    // differs from the stored prefix.
    return log4jConfiguredPrefix == null || !log4jConfiguredPrefix.equals(getLogFilePrefix());
  }

  private static void checkConnectionProtocol() {
    final int protocol = getServerImpl().getProxyFactory().getActiveProtocol();
    // 2 is the RMI/IIOP protocol
    final boolean correctProtocol = 2 == protocol;
    // A mismatch logs and throws, so environment initialization stops here.
    if (!correctProtocol) {
      final String msg = "Startup check failed. Cannot connect with the transactional RMI/IIOP protocol."
          + StringConstants.LINE_BREAK
          + "Desired protocol is RMI/IIOP, but found: "
          + getServerImpl().getProxyFactory().getActiveProtocolString() + StringConstants.LINE_BREAK
          + "Please contact your system administrator.";
      LOGGER.error(msg);
      throw new MESRuntimeException(msg);
    }
  }

  private static void checkEventDispatchThread() {
    // Applies only to real form environments: dummy form environments and the dummy contexts built
    // after a form was lost may run off the Swing event dispatch thread, and event sheet
    // environments are not checked.
    if (pcEnvironment instanceof FormEnvironment
        && !(pcEnvironment instanceof DummyFormEnvironment)
        && !(pcFunctionsContext instanceof DummyFormEnvironment.DummyContext)
        && !SwingUtilities.isEventDispatchThread()) {
      final String msg = "Startup check failed. Application is not running in main UI Thread, but in "
          + Thread.currentThread() + ".\nPlease contact your system administrator.";
      LOGGER.error(msg);
      throw new MESRuntimeException(msg);
    }
  }

  private static void checkDatabaseType() {
    final DataBaseUtility.DBType dbType = DataBaseUtility.getDatabaseType();
    // Only the two database types listed before the return are accepted; every other value breaks
    // out to the exception below.
    switch (dbType) {
    case ORACLE:
    case MS_SQL_SERVER:
      return;

    default:
      break;
    }
    final String msg = "Startup check failed. Application is not running using a known database type, but " + dbType
        + ".\nPlease contact your system administrator.";
    LOGGER.error(msg);
    throw new MESRuntimeException(msg);
  }
  
  private static void checkTimestampFilterSettings()  {
	// Requires exactly two rows, one per setting whose value is true; for example, only
	// filterByUTC true yields one row and a warning. Initialization continues either way.
	final boolean configured = getFunctions()
	        .getArrayDataFromActive("select item_value from SITE_CONFIG where item_name in ('filterByUTC', 'orderByUTC') and item_value = 'true'")
	        .size() == 2;
	if (!configured) {
	  LOGGER.warn("Filters are not configured to filter and sort time stamps by UTC columns!");
	}
  }

  /**
   * Configure log4j on Server side or on platform clients.
   *
   * @param uri
   *          the uri to the log4j property file
   * @return A message which should be logged as info if logging is already initialized.
   */
  private static String configureLogStandard(URL uri) {
    // A missing standard file is not fatal: the error is logged at once and also returned with an
    // ERROR prefix so it appears again after configuration.
    if (uri != null) {
      PropertyConfigurator.configure(uri);
      return String.format("Loading PharmaSuite log4j property file: '%s'", uri.getFile());
    }
    else {
      final String msg = String.format("Could not find PharmaSuite log4j property file: '%s' ", LOG4J_PROPERTIES_FILE);
      LOGGER.error(msg);
      return "ERROR: " + msg;
    }
  }

  /**
   * Internal use only. Configure customer specific log4j on Server side or on platform clients.
   *
   * @param uri
   *          The URI to the log4j property file
   * @return A message which should be logged as info if logging is already initialized or null if no customer log
   *         properties are available.
   */
  private static String configureLogCustomer(URL uri) {
    if (uri != null) {
      PropertyConfigurator.configure(uri);
      return String.format("Loading customer specific log4j property file: '%s' from system resources.", uri.getFile());
    }
    else {
      return null;
    }
  }

  private static String configureLogCustomerLocal(String path) {
    return configureLogCustomerLocal(new File(path));
  }

  /**
   * Watch for customer specific log4j properties on Server side or on platform clients.
   *
   * @param file
   *          the file to the log4j property file
   * @return A message which should be logged as info if logging is already initialized.
   */
  private static String configureLogCustomerLocal(File file) {
    // log4j checks the file every 10 seconds on a watchdog thread and reloads it on change, so a
    // file placed in the log folder later takes effect without a restart. Unlike the other two
    // configure methods, this one always returns a message.
    String watchPath = file.getAbsolutePath();

    long watchTime = 10;
    PropertyConfigurator.configureAndWatch(watchPath, watchTime * 1000);

    return String.format("Watching for customer specific local log4j property file: '%s', Watchinterval %d sec.",
        watchPath, watchTime);
  }

  // *************************** server ************************************

  public static ServerImpl getServerImpl() {
    ServerImpl result;
    // Without an environment, the default server is reused or, if none exists, connected, logged
    // in and registered as default here. With an environment, its server is required and a null
    // server throws.
    synchronized (PCContext.class) {
      ServerImpl server = null;
      if (getEnvironment() == null) {
        server = ServerImpl.getDefaultServer();
        if (server == null) {
          LOGGER.warn("The environment is not set. Trying to create ServerImpl...");

          server = createServer();

          LOGGER.warn("Created new ServerImpl.");
        }
      }
      else {
        server = getEnvironment().getServer();
        if (server == null) {
          throw new MESRuntimeException("No Server provider defined. Call PCContext::setEnvironment first.");
        }
      }
      result = server;
    }
    return result;
  }

  private static ServerImpl createServer() {
    ServerImpl server = null;
    try {
      // Fills in the vendor system property only if the caller has not set it.
      if (System.getProperty("com.datasweep.plantops.j2eevendor") == null) {
        System.setProperty("com.datasweep.plantops.j2eevendor", "JBoss");
      }

      // Must run before connecting because it fills jnpString and httpString from the program
      // arguments.
      final RuntimeArgumentsParser.ConnectionInfo connectionInfo = initializeServerSettings();

      // Mock mode is on for any value other than off, and the factory class is loaded by name.
      if (!System.getProperty(PCContext.MOCK_DATABASE_MODE, "off").equals("off")) {
        final IMockServerFactory mockServerFactory = (IMockServerFactory) ReflectionUtility
            .createObject("com.talvaria.mes.commons.testdata.mock.MockServerFactory");
        server = mockServerFactory.createServer(jnpString, httpString);
      }
      else {
        server = (ServerImpl) ServerFactory.connectServer(jnpString, httpString);
        ServerImpl.clear();
      }

      login(server, connectionInfo);
      // Registered as default only after a successful login, so after a failure the next
      // getServerImpl call tries to connect again.
      ServerImpl.setDefaultServer(server);
    }
    catch (final Exception ex) {
      // On any failure the server state is cleared and the error is rethrown with both addresses;
      // server is still null in the message when connecting itself failed.
      ServerImpl.clear();
      throw new MESRuntimeException("Cannot connect to server " + server + " (" + jnpString + " / " + httpString
          + "; " + (server != null ? server.getServerInfo().getIiopURL() + " / " + server.getServerInfo().getHttpURL() : "n/a")
          + ").", ex);
    }
    return server;
  }

  private static void login(final ServerImpl pServer, final RuntimeArgumentsParser.ConnectionInfo pConInfo) {
    final String userName = pConInfo.getUserName();
    final String password = pConInfo.getPassword();
    try {
      pServer.login(userName, password);
    }
    catch (DatasweepException e) {
      // Reports the user name and the two system properties to check; the password is left out of
      // the message.
      final String msg = "Wrong user name or password (user: " + userName + ")."
          + " Please check the values of 'com.talvaria.test.username' and 'com.talvaria.test.password'.";
      throw new MESRuntimeException(msg, e);
    }
  }

  /**
   * Internal use only. Sets the program arguments used for the server connection.
   *
   * @param programArguments
   *          The program argument to set.
   */
  public static void setProgramArguments(String[] programArguments) {
    // Null and empty input both become the shared empty array; anything else is copied so later
    // changes by the caller have no effect.
    final String[] normalizedArgs = programArguments != null && programArguments.length > 0 ? Arrays.copyOf(
        programArguments, programArguments.length) : EMPTY_PROGRAM_ARGUMENTS;
    if (!Arrays.equals(normalizedArgs, PCContext.programArguments)) {
      LOGGER.info("Setting program arguments " + Arrays.toString(normalizedArgs) + ".");
      // Any sign of an existing connection means the new arguments cannot affect it; they are
      // still stored below and only a later createServer call reads them.
      final boolean alreadyConnected = jnpString != null || httpString != null || connectionLogged
          || ServerImpl.getDefaultServer() != null
          || getEnvironment() != null && getEnvironment().getServer() != null;
      if (alreadyConnected) {
        boolean connectionInfoAlreadySet = false;
        final RuntimeArgumentsParser.ConnectionInfo newConnectionInfo = RuntimeArgumentsParser
            .getRuntimeConnectionInfo(normalizedArgs);
        if (jnpString != null || httpString != null) {
          // The flag becomes true when the new addresses differ from any known connection; for
          // example, connected to address A with new arguments naming B gives an error log, while
          // the same addresses give only a warning.
          connectionInfoAlreadySet |= !Objects.equals(jnpString, newConnectionInfo.getJnpAddress())
              || !Objects.equals(httpString, newConnectionInfo.getHttpAddress());
        }
        if (ServerImpl.getDefaultServer() != null) {
          connectionInfoAlreadySet |= !Objects.equals(ServerImpl.getDefaultServer().getServerInfo().getIiopURL(),
              newConnectionInfo.getJnpAddress())
              || !Objects.equals(ServerImpl.getDefaultServer().getServerInfo().getHttpURL(),
                  newConnectionInfo.getHttpAddress());
        }
        if (getEnvironment() != null && getEnvironment().getServer() != null) {
          connectionInfoAlreadySet |= !Objects.equals(getEnvironment().getServer().getServerInfo().getIiopURL(),
              newConnectionInfo.getJnpAddress())
              || !Objects.equals(getEnvironment().getServer().getServerInfo().getHttpURL(),
                  newConnectionInfo.getHttpAddress());
        }
        if (connectionInfoAlreadySet) {
          LOGGER.error("Ignoring program arguments " + Arrays.toString(normalizedArgs) + ": Already connected!");
        }
        else {
          LOGGER.warn("Ignoring program arguments " + Arrays.toString(normalizedArgs) + ": Already connected!");
        }
      }
      PCContext.programArguments = normalizedArgs;
    }
    else {
      LOGGER.info("Program arguments " + Arrays.toString(normalizedArgs) + " already set.");
    }
  }

  public static String[] getProgramArguments() {
    // Hands out a copy so callers cannot change the stored arguments.
    if (programArguments != null) {
      return Arrays.copyOf(programArguments, programArguments.length);
    }
    else {
      return EMPTY_PROGRAM_ARGUMENTS;
    }
  }

  /**
   * Initialize all internal settings depending on the given connection information. Note: Must be called before
   * connecting to the server!
   *
   * @return used connection info
   */
  private static RuntimeArgumentsParser.ConnectionInfo initializeServerSettings() {
    // Host, user name and password missing from the arguments fall back to these defaults.
    final RuntimeArgumentsParser.RuntimeArgumentsParserDefaults defaultSettings =
        new RuntimeArgumentsParser.RuntimeArgumentsParserDefaults()
            .setDefaultHost("localhost").setDefaultUserName("admin").setDefaultPassword("admin");

    final RuntimeArgumentsParser.ConnectionInfo connectionInfo = RuntimeArgumentsParser.getRuntimeConnectionInfo(
        getProgramArguments(), defaultSettings);
    jnpString = connectionInfo.getJnpAddress();
    httpString = connectionInfo.getHttpAddress();

    LOGGER.info("Server setting initialized: " + jnpString + " / " + httpString + "; " + connectionInfo.getUserName());

    return connectionInfo;
  }

  // *************************** logging prefix ************************************

  /**
   * Returns the default log folder.
   *
   * @return
   *          The default log folder, or null.
   */
  public static String getDefaultLogFolder() {
    return EventLog.getLogFolder();
  }

  /**
   * Returns the name of the current event sheet or the form respectively.
   * This name is used as prefix for the name of the event log.
   *
   * @return the name of the event sheet/form
   */
  private static String getLogFilePrefix() {
    // Event sheet environments use the current event sheet name and form environments the current
    // form name; every other case, including a missing sheet or form, yields PrefixNA, so such
    // environments share one prefix. The environment must be non-null here.
    if (isApplicationTypeShopOpsServer()) {
      final EventSheetEnvironment environment = (EventSheetEnvironment) pcEnvironment;
      if (environment.getCurrentEventSheet() != null) {
        return environment.getCurrentEventSheet().getName();
      }
      else {
        LOGGER.warn("No event sheet specified - unknown log file prefix!");
      }
    }
    else if (isApplicationTypePlantOpsClient()) {
      final FormEnvironment environment = (FormEnvironment) pcEnvironment;
      if (environment.getCurrentForm() != null) {
        return environment.getCurrentForm().getName();
      }
      else {
        LOGGER.warn("No form specified - unknown log file prefix!");
      }
    }
    else {
      String envClassName = pcEnvironment.getClass().getSimpleName();
      LOGGER.warn("Unknown application type (" + envClassName + ") - unknown log file prefix!");
    }
    return "PrefixNA";
  }

  public static boolean isApplicationTypeShopOpsServer() {
    // The two checks are independent; an environment matching neither counts as an unknown
    // application type in getLogFilePrefix.
    return pcEnvironment instanceof EventSheetEnvironment;
  }

  public static boolean isApplicationTypePlantOpsClient() {
    return pcEnvironment instanceof FormEnvironment;
  }

  // ************************** Misc **********************************

  /**
   * @return default access privilege ('minimal access'), or null if retrieval fails
   */
  public static AccessPrivilege getDefaultAccessPrivilege() {
    AccessPrivilege accessPrivilege;
    try {
      // Both a lookup exception and a missing object end in an error log and a null result, so
      // callers must handle null.
      accessPrivilege = (AccessPrivilege) getServerImpl().getAccessPrivilegeManager().getObject("MinimalAccess");
    }
    catch (final Exception e) {
      LOGGER.error("Failed to get default access privilege 'MinimalAccess'", e);
      accessPrivilege = null;
    }

    if (accessPrivilege == null) {
      LOGGER.error("Default access privilege 'MinimalAccess' does not exist!");
    }

    return accessPrivilege;
  }

  /**
   * @return default user group ('minimal access'), or null if retrieval fails
   */
  public static UserGroup getDefaultUserGroup() {
    UserGroup userGroup = null;
    try {
      // Same lookup pattern as getDefaultAccessPrivilege, run against the user group manager.
      userGroup = (UserGroup) getServerImpl().getUserGroupManager().getObject("MinimalAccess");
    }
    catch (final Exception e) {
      LOGGER.error("Failed to get default user group 'MinimalAccess'", e);
    }

    if (userGroup == null) {
      LOGGER.error("Default user group 'MinimalAccess' does not exist!");
    }

    return userGroup;
  }

  /**
   * @return current local time
   */
  public static Time getCurrentClientTime() {
    return new Time();
  }

  /**
   * @return current time of the database server
   */
  public static Time getCurrentServerTime() {
    // Queries the database through the functions object, which is created first, possibly with a
    // dummy environment, if none exists yet.
    return getFunctions().getDBTime();
  }

  /**
   * @return current server time converted to the server's time zone
   */
  public static Time getCurrentServerTimeInServerTimeZone() {
    return getCurrentServerTime().toOriginatorTime();
  }

  // *************************** functions ************************************

  private static void createFunctions() {
    synchronized (PCContext.class) {
      LOGGER.debug("Creating functions...");
      Environment env = getEnvironment();
      // setDefaultEnvironment or createAndSetDummyEnvironment calls setEnvironment, which
      // re-enters this method with the new environment and builds the functions object; the final
      // call below then usually finds the context unchanged.
      if (env == null) {
        // no environment set: use the default environment or, if none, a dummy environment
        env = setDefaultEnvironment();
        if (env == null) {
          env = createAndSetDummyEnvironment();
        }
      }

      Context envContext = getContext(env);
      // A form environment without a usable context has lost its form; recovery tries the function
      // context, then the root context, each wrapped in a DummyContext, and otherwise replaces the
      // environment with a fresh dummy form environment.
      if (env instanceof FormEnvironment && envContext == null) {
        final Context fc = ((FormEnvironment) env).getFunctionContext();
        if (fc == null) {
          final Context rc = env.getRootContext();
          if (rc == null) {
            LOGGER.warn("form environment has lost its form => replacing it by dummy form environment"
                + " (using dummy base context)");
            envContext = getContext(createAndSetDummyFormEnvironment());
          }
          else {
            LOGGER.warn("form environment has lost its form => using root context");
            envContext = new DummyFormEnvironment.DummyContext(rc);
          }
        }
        else {
          // found a FunctionContext instead of a regular context => need special treatment
          LOGGER.warn("form environment has lost its form => using function context");
          envContext = new DummyFormEnvironment.DummyContext(fc);
        }
      }
      createFunctions(envContext);
    }
  }

  public static Context getContext(final Environment pEnv) {
    // For form environments the first non-null of form context, function context and root context
    // wins; other environments use the root context, and a null environment gives null.
    if (pEnv instanceof FormEnvironment) {
      final FormEnvironment fEnv = (FormEnvironment) pEnv;
      final Form form = fEnv.getCurrentForm();
      Context context = null;
      if (form != null) {
        context = form.getContext();
      }
      if (context == null) {
        context = fEnv.getFunctionContext();
      }
      if (context == null) {
        context = pEnv.getRootContext();
      }
      return context;
    }
    else if (pEnv != null) {
      return pEnv.getRootContext();
    }
    // could happen during assemble
    return null;
  }

  /**
   * Internal use only.
   *
   * @param context
   *          the context for the functions object
   */
  public static void createFunctions(final Context context) {
    synchronized (PCContext.class) {
      // A new functions object is built while no context is stored or when the context is a
      // different non-null object; a null context never replaces an existing functions object.
      if (pcFunctionsContext == null || functionContextChanged(context)) {
        LOGGER.debug("Creating functions for context " + context + "...");
        pcFunctions = new FunctionsEx(context);

        pcFunctionsContext = context;
      }
    }
  }

  /**
   * Returns the functions object. A new functions object will be created, if the currently
   * set environment has changed or no functions object has ever been created before
   *
   * @return The functions object. Never null.
   */
  public static IFunctionsEx getFunctions() {
    return getFunctions(true);
  }

  /**
   * Returns the functions object. A new functions object may be created, if the currently
   * set environment has changed or if no functions object has ever been created before
   *
   * @param createIfNull
   *          If true, create a functions object in case none has been created before
   *
   * @return The functions object. May be null if <code>createIfNull</code> is false.
   */
  public static IFunctionsEx getFunctions(boolean createIfNull) {
    synchronized (PCContext.class) {
      if (pcFunctions == null) {
        // With createIfNull false and nothing built yet, null is returned and nothing is created.
        if (createIfNull) {
          LOGGER.warn("The functions have not been initialized. A new functions object will be created...");

          createFunctions();
        }
      }
      else if (functionContextChanged()) {
        LOGGER.debug("The functions context has changed. A new functions object will be created...");

        createFunctions();
      }
    }
    return pcFunctions;
  }

  private static boolean functionContextChanged() {
    synchronized (PCContext.class) {
      return functionContextChanged(getContext(getEnvironment()));
    }
  }

  private static boolean functionContextChanged(final Context newContext) {
    synchronized (PCContext.class) {
      // Compared by identity; only a different non-null context counts as a change. A null new
      // context returns false so the existing functions object is kept, and the inner branches
      // differ only in their debug message.
      final boolean contextChanged = pcFunctionsContext != newContext;
      if (contextChanged) {
        if (newContext != null) {
          LOGGER.debug("Functions context changed: " + pcFunctionsContext + " -> " + newContext);
          return true;
        }
        else {
          if (pcFunctionsContext instanceof DummyFormEnvironment.DummyContext) {
            LOGGER.debug("Ignoring changed null functions context for dummy context: " + pcFunctionsContext
                + " -> (null)");
          }
          else {
            LOGGER.debug("Ignoring changed null functions context: " + pcFunctionsContext + " -> (null)");
          }
        }
      }
      return false;
    }
  }

  /**
   * Creates a dummy environment and sets it as the current environment.<br>
   *
   * @return The dummy environment. Never null.
   */
  private static synchronized Environment createAndSetDummyEnvironment() {
    LOGGER.warn("The environment has not been initialized. A new dummy environment will be created...");

    final Environment dummyEnvironment = createDummyEnvironment();

    // Calling setEnvironment here re-enters initialization, which works because the class lock is
    // reentrant.
    setEnvironment(dummyEnvironment);

    LOGGER.warn("The dummy environment has been created: " + dummyEnvironment);

    return dummyEnvironment;
  }

  private static synchronized Environment setDefaultEnvironment() {
    final Environment defEnv = Environment.getDefaultEnvironment();
    if (defEnv != null) {
      LOGGER.warn("The environment has not been initialized. The default environment will be used...");

      // Passes true to skip the event dispatch thread check for the adopted environment, then
      // marks it so that the next setEnvironment with the same object can refresh logging.
      setEnvironment(defEnv, true);
      defaultEnvironmentSet = true;

      LOGGER.warn("The default environment has been set: " + defEnv);
    }
    return defEnv;
  }

  private static Environment createDummyEnvironment() {
    // Both kinds of dummy environment need a server first, which getServerImpl may create and log
    // in.
    if (isInUnitTestMode) {
      return UnitTestEnvironment.createForServer(getServerImpl());
    }
    return createDummyFormEnvironment();
  }

  private static FormEnvironment createDummyFormEnvironment() {
    return DummyFormEnvironment.createForServer(getServerImpl());
  }

  private static synchronized FormEnvironment createAndSetDummyFormEnvironment() {
    final FormEnvironment env = createDummyFormEnvironment();
    setEnvironment(env);
    return env;
  }

  /**
   * Sets an environment for API calls in tests.<br>
   * If an environment has already been set, this method will do nothing.<br>
   * If no environment has been set and the default environment is available, this will be used.
   * If no default environment is available, a dummy environment will be created.
   */
  public static void setDummyEnvironmentForTesting() {
    synchronized (PCContext.class) {
      // Same fallback order as createFunctions: default environment first, then a dummy one; an
      // existing environment is left alone.
      if (getEnvironment() == null) {
        LOGGER.warn("The environment has not been initialized. Using environment for testing...");

        final Environment defEnv = setDefaultEnvironment();
        if (defEnv == null) {
          final Environment dummyEnv = createAndSetDummyEnvironment();
          LOGGER.warn("Using dummy environment for testing: " + dummyEnv);
        }
        else {
          LOGGER.warn("Using default environment for testing: " + defEnv);
        }
      }
    }
  }

  // ************************* unit test ******************************

  public static boolean isInUnitTestMode() {
    return isInUnitTestMode;
  }

  /**
   * Switches to unit test mode. This is only possible as long as no environment has been set.
   */
  public static void setUnitTestMode() {
    // One-way: once on, the mode is never switched off, and switching it on after an environment
    // exists throws.
    if (!isInUnitTestMode) {
      if (getEnvironment() != null) {
        throw new MESRuntimeException("environment already created, cannot switch to unit test mode anymore");
      }
      isInUnitTestMode = true;
    }
  }

  // ****************************** assemble **********************************

  public static boolean isPerformingDSXAssemble() {
    // True only when no environment is set and unit test mode is off.
    return getEnvironment() == null && !isInUnitTestMode();
  }

  // *************************** global code injection ************************************

  public static void addGlobalPNutsPackage(final String classBase) {
    final Environment env = getEnvironment();
    // The base and root contexts are read from the environment's fields by reflection, so the
    // environment must be non-null and have both fields.
    getContextField(env, "baseContext").usePackage(classBase);
    getContextField(env, "rootContext").usePackage(classBase);
  }

  private static Context getContextField(final Object object, final String fieldName) {
    return (Context) ReflectionUtility.getFieldValue(object, fieldName);
  }

  public static void globalPNutsImport(final String moduleName) {
    globalPNutsImport(moduleName, getEnvironment());
  }

  protected static void globalPNutsImport(final String moduleName, final Environment env) {
    // add package to all contexts:
    final String expr = "import(\"" + moduleName + "\") " + StringConstants.LINE_BREAK;
    Pnuts.eval(expr, getContextField(env, "baseContext"));
    Pnuts.eval(expr, getContextField(env, "rootContext"));
  }
}
