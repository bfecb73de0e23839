/*
 * Gathers diagnostic information about the running client and its connections into lists of
 * SystemInfoSection: user, binding, database, application server, external servers, operating
 * system, screens, network, configuration and logging. Three public entry points build these
 * lists: user info, installation basics and installation details, and each also has a variant that
 * joins the sections with line breaks. Every section comes from a private getter run through
 * addSection or addSections, so one failing getter becomes an ERROR section and the others still
 * appear. Mandatory servers are pinged in parallel by the nested ServersCheck class. On Windows,
 * OS details come from wmic and registry queries run as external processes, with JVM, environment
 * and network values as fallbacks.
 */
package com.talvaria.mes.apps.commons.impl.view;

import com.datasweep.compatibility.client.Application;
import com.datasweep.compatibility.client.LibraryHolder;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.pnuts.EventSheetEnvironment;
import com.datasweep.compatibility.pnuts.FormEnvironment;
import com.datasweep.compatibility.ui.Form;
import com.datasweep.compatibility.ui.Time;
import com.datasweep.core.VersionInformation;
import com.talvaria.mes.apps.commons.ifc.utility.FindLibraries;
import com.talvaria.mes.clientfw.commons.ifc.view.IMESSystemInfoService;
import com.talvaria.mes.clientfw.commons.ifc.view.ISystemInfoProvider;
import com.talvaria.mes.clientfw.commons.ifc.view.SystemInfoSection;
import com.talvaria.mes.clientfw.docking.ifc.editor.IMESMessageProvider;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESEditorMessages;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.configuration.ConfigurationPropertyValue;
import com.talvaria.mes.commons.base.ifc.configuration.IMESSystemConfigInfo;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objectlock.IDeviceIdentificationService;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESSessionContext;
import com.talvaria.mes.commons.base.ifc.objectlock.MESSessionContextProvider;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.utility.AppConfigurationUtility;
import com.talvaria.mes.commons.base.ifc.utility.AutoTimeMeasurementUtility;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.SystemInfoHelper;
import com.talvaria.mes.commons.base.ifc.utility.TimeMeasurementUtility;
import com.talvaria.mes.commons.livedata.ifc.ILiveDataService;
import com.talvaria.mes.commons.livedata.ifc.IMESHistorianService;
import com.talvaria.mes.commons.messaging.ifc.IServerNodesPingRequestor;
import com.talvaria.mes.commons.messaging.ifc.IServerPingMessage;
import com.talvaria.mes.commons.messaging.ifc.IServerPingRequestor;
import com.talvaria.mes.commons.messaging.ifc.serverheartbeat.ServerHeartbeatConfiguration;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.Dimension;
import java.awt.DisplayMode;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.management.ManagementFactory;
import java.lang.management.OperatingSystemMXBean;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.Stack;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Appender;
import org.apache.log4j.FileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.helpers.Loader;

/**
 * Collects information for the about view on client informations and
 * server connections.
 */
@SuppressWarnings("PMD.TooManyMethods")
public class MESSystemInfoService implements IMESSystemInfoService, IMESSystemConfigInfo {

  /**
   * Serves both as an entry label and as the key that determineOSVersion looks up in the WMIC OS
   * output.
   */
  private static final String VERSION = "Version";

  private static final Log LOGGER = LogFactory.getLog(MESSystemInfoService.class);

  /**
   * Names of environment variables and one system property that feed the host, user and domain
   * entries. System.getenv returns null for an unset variable, so entries built from these names
   * may carry null values.
   */
  private static final String ENV_VAR_SESSIONNAME = "SESSIONNAME";
  private static final String ENV_VAR_CLIENTNAME = "CLIENTNAME";
  private static final String ENV_VAR_COMPUTERNAME = "COMPUTERNAME";
  private static final String ENV_VAR_HOSTNAME = "HOSTNAME";
  private static final String ENV_VAR_USERNAME = "USERNAME";
  private static final String SYS_PROP_USERNAME = "user.name";
  private static final String ENV_VAR_USERDOMAIN = "USERDOMAIN";
  /**
   * Serves both as a header label and as the registry key that getOperatingSystemSection reads
   * from the map built by getOSDetailInfo.
   */
  private static final String PRODUCT_NAME_LABEL = "ProductName";
  private static final String EDITION_LABEL = "Edition";
  /**
   * Banner line that main writes around each block of output.
   */
  private static final String STARS_LABEL = "*********";
  /**
   * Key of the architecture value in the WMIC OS output, which determineOSArchitecture reads.
   */
  private static final String OS_ARCHITECTURE_LABEL = "OSArchitecture";

  /**
   * Supplies the localized texts from the about-dialog bundle for the user-facing sections. The
   * detailed installation sections mostly use fixed English labels instead.
   */
  private final IMESMessageProvider messageProvider = new MESEditorMessages("ui_AboutDialog"); //$NON-NLS-1$


  /**
   * The product version is passed as a parameter of the localized product-name message.
   */
  private String getProductName() {
    String productVersion = getProductVersion();
    return messageProvider.getLocalizedMessage("PS_ProductName", productVersion);
  }

  private String getProductVersion() {
    return SystemInfoHelper.getProductVersion();
  }

  private String getVersion() {
    return SystemInfoHelper.getFullVersion();
  }

  /**
   * Callers such as getUserSection dereference the result directly.
   */
  private User getCurrentUser() {
    return PCContext.getFunctions().getCurrentUser();
  }

  /**
   * Reads the work center both from the context and from the current station, and logs a warning
   * when the two differ, including when only one of them is null. It prefers the context value,
   * then the station value, then the empty string, so it never returns null. Example: context null
   * and station "WC1" gives one warning and the result "WC1".
   */
  private String getCurrentWorkcenter() {
    String currentWorkcenterFromPCContext = getCurrentWorkcenterFromPCContext();
    String currentWorkcenterFromStation = getCurrentWorkcenterFromStation();

    if (!Objects.equals(currentWorkcenterFromPCContext, currentWorkcenterFromStation)) {
      LOGGER.warn("Work center and current station's work center are not identical ("
          + currentWorkcenterFromPCContext + ", " + currentWorkcenterFromStation + ")");
    }

    return StringUtils.defaultIfBlank(currentWorkcenterFromPCContext,
        StringUtils.defaultIfBlank(currentWorkcenterFromStation, ""));
  }

  /**
   * Returns null when no work center is set in the context.
   */
  private String getCurrentWorkcenterFromPCContext() {
    WorkCenter currentWorkCenter = PCContext.getFunctions().getCurrentWorkCenter();
    return currentWorkCenter != null ? currentWorkCenter.getName() : null;
  }

  /**
   * Returns null when there is no station or the station has no work center.
   */
  private String getCurrentWorkcenterFromStation() {
    Station station = PCContext.getFunctions().getStation();
    WorkCenter center = station != null ? station.getWorkCenter() : null;
    return center != null ? center.getName() : null;
  }

  /**
   * Returns the empty string, not null, when no station is set.
   */
  private String getCurrentStation() {
    Station station = PCContext.getFunctions().getStation();
    return station != null ? station.getName() : "";
  }

  private String getCurrentDeviceID() {
    return ServiceFactory.getService(IDeviceIdentificationService.class).getDeviceIdentifier();
  }

  /**
   * Builds a nodes requestor for the EBR server's event sheet and pings it on the calling thread,
   * not through ServersCheck, and so without the ServersCheck timeout. The result holds one
   * message per node that answered.
   */
  private List<IServerPingMessage> getEBRServerState() throws MESException {
    // create server ping requestor
    final IServerNodesPingRequestor pingRequestor = getServerNodesPingRequestor("ebrNodesPingRequestor",
        ServerHeartbeatConfiguration.PharmaSuiteServerType.EBR_SERVER.getServerEventSheetName());

    return pingRequestor.ping();
  }

  /**
   * The broker requestor is created by id through ObjectFactory with no constructor arguments,
   * unlike the event-sheet requestors, which take a name.
   */
  private IServerPingMessage getMsgBrokerState() {
    final IServerPingRequestor pingRequestor = ObjectFactory.getInstance().createObject(IServerPingRequestor.class, "amqPingRequestor");
    return pingRequestor.ping();
  }

  private String getDBName() {
    return DataBaseUtility.getActiveDataBaseName();
  }

  private String getDBType() {
    return PCContext.getServerImpl().getDBInfo().getActiveDBDatabaseProductName();
  }

  private String getDBVersion() {
    return PCContext.getServerImpl().getDBInfo().getActiveDBDatabaseProductVersion();
  }

  /**
   * Joins the schema major and minor versions with a dot, for example 3 and 12 become "3.12".
   */
  private String getDBSchemaVersion() {
    return PCContext.getServerImpl().getDBInfo().getActiveDBSchemaMajorVersion() + "." +
        PCContext.getServerImpl().getDBInfo().getActiveDBSchemaMinorVersion();
  }

  private String getDBUser() {
    return PCContext.getServerImpl().getDBInfo().getActiveDBUserName();
  }

  /**
   * The three time getters all format through formatTime. They return client time, server time
   * shown in the client zone, and server time shown in the server zone.
   */
  private String getLocalizedClientTime() {
    return formatTime(PCContext.getCurrentClientTime());
  }

  private String getLocalizedDBTimeInClientTimeZone() {
    return formatTime(PCContext.getCurrentServerTime());
  }

  private String getLocalizedDBTimeInServerTimeZone() {
    return formatTime(PCContext.getCurrentServerTimeInServerTimeZone());
  }

  /**
   * Produces a localized full date and time including seconds.
   */
  private String formatTime(final Time time) {
    return MESDateUtility.getLocalizedDateTime(time, IMESDateFormatConfig.FULL_DATETIME_SECONDS);
  }

  /**
   * Combines the locale code with its display name in the JVM default locale, for example "en_US,
   * English (United States)".
   */
  private String getCurrentLocale() {
    final Locale currentLocale = PCContext.getEnvironment().getCurrentLocale();
    return currentLocale.toString() + ", " + currentLocale.getDisplayName();
  }

  /**
   * Gets the current server time zone in the following format:
   * <p>[ID as in TimeZone], [Display name] ([Standard name])</p>
   * <p>e.g. Europe/Vienna, Central European Time (CET)</p>
   *
   * @return current server time zone
   */
  private String getCurrentServerTimeZone() {
    return formatTimeZone(PCContext.getCurrentServerTimeInServerTimeZone().getTimeZone());
  }

  /**
   * Transforms the given {@link TimeZone} into a readable form, as follows:
   * <p>[ID as in TimeZone], [Display name] ([Standard name])</p>
   * <p>e.g. Europe/Vienna, Central European Time (CET)</p>
   *
   * @param timeZone time zone to format; may be {@code null}
   * @return the formatted time zone; will be {@code null} if the given time zone is {@code null}
   */
  private String formatTimeZone(final TimeZone timeZone) {
    if (timeZone == null) {
      return null;
    }
    // The long name comes from getDisplayName(), which uses the standard-time form. The short name
    // uses the standard form in the DISPLAY category locale.
    return timeZone.getID() + ", " + timeZone.getDisplayName() + " (" + timeZone.getDisplayName(false, TimeZone.SHORT, Locale.getDefault(Locale.Category.DISPLAY)) + ")";
  }

  // for the format of the map: see method getAllPingRequestorsGrouped
  private Map<String, List<IServerPingMessage>> pingServers() throws MESException {
    // Creates a new ServersCheck on every call, because each instance shuts down its own thread
    // pool at the end of pingServers.
    return new ServersCheck().pingServers(getAllPingRequestorsGrouped());
  }

  /**
   * Builds the requestor through ObjectFactory and passes the event sheet name as the single
   * String constructor argument.
   */
  private IServerPingRequestor getServerPingRequestor(final String implClassId, final String eventSheetName) {
    return ObjectFactory.getInstance().createObject(IServerPingRequestor.class, implClassId, new Class[]{String.class}, new Object[]{eventSheetName});
  }

  private IServerNodesPingRequestor getServerNodesPingRequestor(final String implClassId, final String eventSheetName) {
    return ObjectFactory.getInstance().createObject(IServerNodesPingRequestor.class, implClassId, new Class[]{String.class},
        new Object[]{eventSheetName});
  }

  /**
   * Returns ping requestor group of mandatory servers.
   *
   * @return ping requestor group
   */
  public Map<String, List<IServerPingRequestor>> getAllPingRequestorsGrouped() {
    // The LinkedHashMap keeps the insertion order TOM, OE, AI, Transition. Only the server types
    // configured as mandatory get a key, so the map is empty when none are mandatory. Each key is
    // later used as a section title.
    Map<String, List<IServerPingRequestor>> result = new LinkedHashMap<>();

    if (ServerHeartbeatConfiguration.PharmaSuiteServerType.TOM_SERVER.isConfiguredAsMandatory()) {
      List<IServerPingRequestor> tom = new ArrayList<>();
      String tomServerEventSheet = ServerHeartbeatConfiguration.PharmaSuiteServerType.TOM_SERVER.getServerEventSheetName();
      tom.add(getServerPingRequestor("tomPingRequestor", tomServerEventSheet));

      result.put("TOM Server", tom);
    }

    if (ServerHeartbeatConfiguration.PharmaSuiteServerType.OE_SERVER.isConfiguredAsMandatory()) {
      List<IServerPingRequestor> oes = new ArrayList<>();
      String oesEventSheet = ServerHeartbeatConfiguration.PharmaSuiteServerType.OE_SERVER.getServerEventSheetName();
      oes.add(getServerPingRequestor("oesPingRequestor", oesEventSheet));

      result.put("OE Server", oes);
    }

    if (ServerHeartbeatConfiguration.PharmaSuiteServerType.AI_SERVER.isConfiguredAsMandatory()) {
      List<IServerPingRequestor> ais = new ArrayList<>();

      Set<String> servers = getAIServersURLs();
      for (String server : servers) {
        String eventSheet = ServerHeartbeatConfiguration.PharmaSuiteServerType.AI_SERVER.getServerEventSheetName();
        // Keeps the configured event sheet name up to its first colon and appends the server name.
        // For example, "sheet:default" with server "srv2" gives "sheet:srv2". A name without a
        // colon is kept whole, and ":srv2" is appended to it.
        String eventSheet4Server = eventSheet.split(":")[0] + ":" + server;
        ais.add(getServerPingRequestor("aiPingRequestor", eventSheet4Server));
      }

      // The key is added even when no AI server names were found, which gives a section with no
      // servers.
      result.put("AI Servers", ais);
    }

    if (ServerHeartbeatConfiguration.PharmaSuiteServerType.TRANSITION_SERVER.isConfiguredAsMandatory()) {
      List<IServerPingRequestor> st = new ArrayList<>();
      String stEventSheet = ServerHeartbeatConfiguration.PharmaSuiteServerType.TRANSITION_SERVER.getServerEventSheetName();
      st.add(getServerPingRequestor("stPingRequestor", stEventSheet));

      result.put("Transition Server", st);
    }
    return result;
  }

  /**
   * Only the override names read from equipment are checked against this list. The two default
   * server names are added as the services return them.
   */
  private static final List<String> LOCAL_SERVER_MOCKS = Arrays.asList("LocalLiveDataAccess", "LiveDataAccessFileMock", "LocalHistorianAccess");

  /**
   * The HashSet removes duplicates, so a server named as default and as override is pinged only
   * once. It has no defined order, and getDetailedServersInfoSection sorts the results by server
   * name afterwards.
   */
  private Set<String> getAIServersURLs() {
    final Set<String> urls = new HashSet<>();
    final String defaultAutomationIntegrationServerName = ServiceFactory.getService(ILiveDataService.class).getDefaultAutomationIntegrationServerName();
    urls.add(defaultAutomationIntegrationServerName);
    final String defaultHistorianAIServer = ServiceFactory.getService(IMESHistorianService.class).getDefaultHistorianAIServer();
    urls.add(defaultHistorianAIServer);

    // The SQL excludes null values. Each row has one column, which is cast to String.
    final List<Object[]> overrideAIServerNames = PCContext.getFunctions().getArrayDataFromActive(
        "SELECT DISTINCT X_OverrideAIServerName_S FROM AT_X_S88Equipment WHERE X_OverrideAIServerName_S IS NOT NULL");// NOPMD
    for (final Object[] overrideName : overrideAIServerNames) {
      String name = (String) overrideName[0];
      if (!LOCAL_SERVER_MOCKS.contains(name)) {
        urls.add(name);
      }
    }
    final List<Object[]> overrideHistorianAIServerNames = PCContext.getFunctions().getArrayDataFromActive(
        "SELECT DISTINCT X_OverrideHistorianAISrv_S FROM AT_X_S88Equipment WHERE X_OverrideHistorianAISrv_S IS NOT NULL"); //NOPMD
    for (final Object[] overrideName : overrideHistorianAIServerNames) {
      String name = (String) overrideName[0];
      if (!LOCAL_SERVER_MOCKS.contains(name)) {
        urls.add(name);
      }
    }

    return urls;
  }

  private String getIIOPUrl() {
    return PCContext.getServerImpl().getServerInfo().getIiopURL();
  }

  private String getHTTPUrl() {
    return PCContext.getServerImpl().getServerInfo().getHttpURL();
  }

  private String getJ2EEVendor() {
    return PCContext.getServerImpl().getJ2EEVendor();
  }

  private String getActiveProtocol() {
    return PCContext.getServerImpl().getActiveProtocol();
  }


  /**
   * To get the user information, including information on what is already
   * installed in the PC context and the binding to database and server.
   */
  public List<SystemInfoSection> getUserInfo() {
    // Sections appear in this order: header, user, binding, EBR state, database. A getter that
    // throws is replaced in place by an ERROR section.
    ArrayList<SystemInfoSection> info = new ArrayList<>();
    addSection(info, this::getHeaderSection);
    addSection(info, this::getUserSection);
    addSection(info, this::getBindingSection);
    addSection(info, this::getEBRServerSection);
    addSection(info, this::getDBSection);
    return info;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getUserInfoAsString() {
    // Each section is turned into text by its toString, and the sections are joined with line
    // breaks.
    return StringUtils.join(getUserInfo(), StringConstants.LINE_BREAK);
  }

  private SystemInfoSection getHeaderSection() {
    SystemInfoSection result = new SystemInfoSection("Header");
    result.addEntry(PRODUCT_NAME_LABEL, getProductName());
    result.addEntry("ProductVersion", messageProvider.getLocalizedMessage("Release_Text", getVersion()));
    result.addEntry("Copyright", messageProvider.getLocalizedMessage("Copyright_Text"));
    return result;
  }

  /**
   * The text message gets the unique name, first name and last name as its three parameters.
   */
  private SystemInfoSection getUserSection() {
    SystemInfoSection result = new SystemInfoSection("User");

    User currentUser = getCurrentUser();
    result.addEntry(messageProvider.getLocalizedMessage("LoggedInUser_Label"),
        messageProvider.getLocalizedMessage("LoggedInUser_Text", currentUser.getUniqueName(), currentUser.getFirstName(),
            currentUser.getLastName()));
    return result;
  }

  /**
   * The "not available" text replaces only null values. A missing station or work center already
   * arrives as the empty string, and only the device id can arrive as null.
   */
  private SystemInfoSection getBindingSection() {
    SystemInfoSection result = new SystemInfoSection("Binding");

    final String notAvailable = messageProvider.getLocalizedMessage("NotAvailable_Text");

    String currentWorkcenter = getCurrentWorkcenter();
    String currentStation = getCurrentStation();
    String currentDeviceID = getCurrentDeviceID();

    result.addEntry(messageProvider.getLocalizedMessage("WorkCenter_Label"),
        StringUtils.defaultString(currentWorkcenter, notAvailable));
    result.addEntry(messageProvider.getLocalizedMessage("Station_Label"),
        StringUtils.defaultString(currentStation, notAvailable));
    result.addEntry(messageProvider.getLocalizedMessage("Device_Label"),
        StringUtils.defaultString(currentDeviceID, notAvailable));
    return result;
  }

  /**
   * The state is OK unless a node reports a failed ping or the ping throws, and a node list that
   * is empty counts as OK. The loop stops at the first failure. The inverted state is passed as
   * the same boolean that the ERROR sections set to true.
   */
  private SystemInfoSection getEBRServerSection() {
    SystemInfoSection result = new SystemInfoSection("EBR Server");

    boolean isEbrOk = true;
    try {
      for (IServerPingMessage status : getEBRServerState()) {
        if (!status.isPingSuccessful()) {
          isEbrOk = false;
          break;
        }
      }
    } catch (MESException e) {
      LOGGER.error("An exception occurred while pinging the EBR server.", e);
      isEbrOk = false;
    }

    String ebrInfoMessage;
    if (isEbrOk) {
      ebrInfoMessage = messageProvider.getLocalizedMessage("EBRState_OK");
    } else {
      ebrInfoMessage = messageProvider.getLocalizedMessage("EBRState_NotOK");
    }

    result.addEntry(messageProvider.getLocalizedMessage("EBRState_Label"), ebrInfoMessage, !isEbrOk);
    return result;
  }

  /**
   * The two time entries are given as method references rather than formatted strings. The server
   * time in the client zone gets an unlabeled extra entry only when the client and server time
   * zones differ.
   */
  private SystemInfoSection getDBSection() {
    SystemInfoSection result = new SystemInfoSection("DB Info");

    result.addEntry(messageProvider.getLocalizedMessage("DB_Label"), getDBName());
    result.addEntry(messageProvider.getLocalizedMessage("DBTime_Label"), this::getLocalizedDBTimeInServerTimeZone);
    if (!MESDateUtility.getClientTimeZone().equals(MESDateUtility.getServerTimeZone())) {
      result.addEntry(null, this::getLocalizedDBTimeInClientTimeZone);
    }
    result.addEntry(messageProvider.getLocalizedMessage("ClientTime_Label"), this::getLocalizedClientTime);
    return result;
  }

  /**
   * To get the detailed information about the runtime installation, especially about the servers bound to.
   */
  public List<SystemInfoSection> getInstallationDetails() {
    return getInstallationDetails(true);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getInstallationDetailsAsString() {
    return StringUtils.join(getInstallationDetails(), StringConstants.LINE_BREAK);
  }

  /**
   * Same as {@link #getInstallationDetails()} but with less information.
   */
  public List<SystemInfoSection> getInstallationBasics() {
    return getInstallationDetails(false);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getInstallationBasicsAsString() {
    return StringUtils.join(getInstallationBasics(), StringConstants.LINE_BREAK);
  }

  /**
   * With the flag false this gives the basic view: header, client, database, application server,
   * only the VMSummary provider sections, OS, configuration and logging. With the flag true it
   * adds message broker and EBR, pings of the mandatory servers, every provider, phases and
   * libraries in development mode, and screen and network data. The whole run is timed and logged
   * at INFO in seconds.
   */
  private List<SystemInfoSection> getInstallationDetails(boolean withVMInfo) {
    try (AutoTimeMeasurementUtility logger = new AutoTimeMeasurementUtility("Getting installation details (verbose=" + withVMInfo + ")", LOGGER, Level.INFO, TimeUnit.SECONDS)) {
      List<SystemInfoSection> info = new ArrayList<>();
      addSection(info, this::getDetailedHeader);
      addSection(info, this::getDetailedClientSection);
      addSection(info, this::getDetailedDBSection);
      addSection(info, this::getDetailedAppServerSection);
      if (withVMInfo) {
        addSections(info, this::getDetailedEBRServerSection);
      }
      if (withVMInfo) {
        addSections(info, this::getDetailedServersInfoSection);
      }
      // A new ServiceLoader lists the ISystemInfoProvider implementations registered on the
      // classpath each time this runs.
      ServiceLoader<ISystemInfoProvider> systemInfoLoader = ServiceLoader.load(ISystemInfoProvider.class);
      for (ISystemInfoProvider infoProvider : systemInfoLoader) {
        // In basic mode only providers that are VMSummary instances contribute sections, and all
        // others are skipped.
        if (!withVMInfo && !VMSummary.class.isInstance(infoProvider)) {
          continue;
        }

        // Collection runs through addSection, so a provider that throws yields an ERROR section
        // and the loop continues with the next provider.
        addSection(info, infoProvider::collectAllData);
      }
      addSection(info, this::getOperatingSystemSection);
      addSection(info, this::getAppConfigSection);
      if (withVMInfo && AppConfigurationUtility.isDevelopmentMode()) {
        addSection(info, this::getInstalledPhasesSection);
        addSection(info, this::getLibrariesSection);
      }
      if (withVMInfo) {
        addSection(info, this::getScreenInfo);
        addSection(info, this::getNetworkInfo);
      }
      addSection(info, this::getLoggingInfoSection);
      return info;
    }
  }

  /**
   * Catches only Exception, so an Error still propagates. On failure it logs the cause, appends an
   * ERROR section holding the exception text, and then logs all sections gathered so far as one
   * text.
   */
  private void addSection(List<SystemInfoSection> info, Callable<SystemInfoSection> callable) {
    try {
      info.add(callable.call());
    } catch (Exception e) {
      LOGGER.error("An unexpected error occurred while retrieving system information - system information may not be complete", e);
      SystemInfoSection errorSection = new SystemInfoSection("ERROR");
      errorSection.addEntry("An unexpected error occurred while retrieving system information - system information may not be complete", e.toString(), true);
      info.add(errorSection);
      LOGGER.error(StringUtils.join(info, StringConstants.LINE_BREAK));
    }
  }

  /**
   * The list variant of addSection. Because addAll runs only after the call returns, a failing
   * producer adds none of its sections, only the single ERROR section.
   */
  private void addSections(List<SystemInfoSection> info, Callable<List<SystemInfoSection>> callable) {
    try {
      info.addAll(callable.call());
    } catch (Exception e) {
      LOGGER.error("An unexpected error occurred while retrieving system information - system information may not be complete", e);
      SystemInfoSection errorSection = new SystemInfoSection("ERROR");
      errorSection.addEntry("An unexpected error occurred while retrieving system information - system information may not be complete", e.toString(), true);
      info.add(errorSection);
      LOGGER.error(StringUtils.join(info, StringConstants.LINE_BREAK));
    }
  }

  /**
   * Builds two blocks, each a subtitle with the short version followed by a Version entry with the
   * full one. The second block joins VERSION and BUILD with a dot.
   */
  private SystemInfoSection getDetailedHeader() {
    SystemInfoSection result = new SystemInfoSection("Product Version");
    result.addSubtitleEntry("PharmaSuite", getProductVersion());
    result.addEntry(VERSION, getVersion());
    result.addSubtitleEntry("ProductionCentre", VersionInformation.VERSION);
    result.addEntry(VERSION, VersionInformation.VERSION + '.' + VersionInformation.BUILD);
    return result;
  }

  private SystemInfoSection getDetailedClientSection() {
    SystemInfoSection result = new SystemInfoSection("Client");

    final User currentUser = getCurrentUser();
    // Reads from the same bundle and key as getUserSection, but through I18nMessageUtility
    // directly.
    final String loggedInUserText = I18nMessageUtility.getLocalizedMessage("ui_AboutDialog", "LoggedInUser_Text",
        currentUser.getUniqueName(), currentUser.getFirstName(), currentUser.getLastName());
    final IMESSessionContext sessionContext = MESSessionContextProvider.getSessionContext();
    final IMESChoiceElement clientType = sessionContext.getClientType();
    // Without a client type the entry still appears, with a null value. The cast selects the
    // String overload of addEntry.
    if (clientType != null) {
      result.addEntry("Client type", clientType.getMeaning());
    } else {
      result.addEntry("Client type", (String) null);
    }
    result.addEntry("Application type", getApplicationType());
    result.addEntry("Logged-in user", loggedInUserText);
    result.addEntry("Locale", getCurrentLocale());
    // Gives the merged value first, followed by the two sources it was chosen from, so a mismatch
    // between them shows in the output.
    result.addEntryWithAlternatives("Work center", getCurrentWorkcenter(), getCurrentWorkcenterFromPCContext(),
        getCurrentWorkcenterFromStation());
    result.addEntry("Station", getCurrentStation());
    result.addEntry("Device", getCurrentDeviceID());
    result.addEntry("Session", sessionContext.getSessionId());
    // Four time zone candidates: the JVM default, the zone of the client time, the server's zone,
    // and the zone named by the user.timezone property.
    result.addEntryWithAlternatives("Time zone", formatTimeZone(TimeZone.getDefault()),
        formatTimeZone(PCContext.getCurrentClientTime().getTimeZone()),
        formatTimeZone(PCContext.getServerImpl().getTimeZone()),
        formatTimeZone(TimeZone.getTimeZone(System.getProperty("user.timezone"))));
    result.addEntry("Client time", getLocalizedClientTime());
    // Lists all forms from the session stacks first and the current form last. The current form
    // may be null outside a plant-ops client or when no form is open.
    List<String> forms = new ArrayList<>();
    forms.addAll(getCurrentForms());
    forms.add(getCurrentForm());
    result.addEntryWithAlternatives("Form", forms);
    result.addEntry("Event Sheet", getCurrentEventSheet());
    return result;
  }

  /**
   * Only a plant-ops client has a FormEnvironment, so in every other application type the result
   * is null.
   */
  private static String getCurrentForm() {
    if (PCContext.isApplicationTypePlantOpsClient()) {
      FormEnvironment environment = (FormEnvironment) PCContext.getEnvironment();
      if (environment.getCurrentForm() != null) {
        return environment.getCurrentForm().getName();
      } else {
        return null;
      }
    } else {
      return null;
    }
  }

  /**
   * Reads the private field "sessionStack" of the environment and each session's "formStack" by
   * reflection. It walks both stacks from index 0 upward, so the bottom of each stack comes first.
   * The result is an empty list when the application is not a plant-ops client or the fields are
   * null.
   */
  @SuppressWarnings("unchecked")
  private static List<String> getCurrentForms() {
    if (PCContext.isApplicationTypePlantOpsClient()) {
      FormEnvironment environment = (FormEnvironment) PCContext.getEnvironment();
      List<String> result = new ArrayList<>();

      Stack<Object> sessionStack = (Stack<Object>) ReflectionUtility.getFieldValue(environment, "sessionStack");
      if (sessionStack != null) {
        for (int i = 0; i < sessionStack.size(); ++i) {
          Object session = sessionStack.get(i);
          if (session != null) {
            Stack<Form> formStack = (Stack<Form>) ReflectionUtility.getFieldValue(session, "formStack");
            if (formStack != null) {
              for (int j = 0; j < formStack.size(); ++j) {
                result.add(formStack.get(j).getName());
              }
            }
          }
        }
      }
      return result;
    } else {
      return Collections.emptyList();
    }
  }

  /**
   * Only a shop-ops server has an EventSheetEnvironment, so the result is null for clients.
   */
  private static String getCurrentEventSheet() {
    if (PCContext.isApplicationTypeShopOpsServer()) {
      EventSheetEnvironment environment = (EventSheetEnvironment) PCContext.getEnvironment();
      if (environment.getCurrentEventSheet() != null) {
        return environment.getCurrentEventSheet().getName();
      } else {
        return null;
      }
    } else {
      return null;
    }
  }

  /**
   * The server check runs first. The result is null when neither application type applies.
   */
  private String getApplicationType() {
    if (PCContext.isApplicationTypeShopOpsServer()) {
      return "Server";
    } else if (PCContext.isApplicationTypePlantOpsClient()) {
      return "Client";
    } else {
      return null;
    }
  }

  /**
   * Returns two sections, the message broker first and then EBR. The broker is pinged on the
   * calling thread, and its extra text is added only when non-empty. EBR nodes are always written
   * with subtitles, even when there is a single node. A MESException replaces the node entries
   * with one error entry.
   */
  private List<SystemInfoSection> getDetailedEBRServerSection() {
    List<SystemInfoSection> result = new ArrayList<>();
    final IServerPingMessage msgBrokerState = getMsgBrokerState();
    SystemInfoSection msgBrokerSection = new SystemInfoSection("PharmaSuite Message Broker");
    msgBrokerSection.addEntry("URL", msgBrokerState.getServerURL());
    msgBrokerSection.addEntry("Status", msgBrokerState.isPingSuccessful() ? "available" : "unavailable");
    if (!StringUtils.isEmpty(msgBrokerState.getStringRepresentation())) {
      msgBrokerSection.addEntry(msgBrokerState.getStringRepresentation());
    }
    result.add(msgBrokerSection);

    SystemInfoSection ebrServer = new SystemInfoSection("EBR Server");
    try {
      for (IServerPingMessage status : getEBRServerState()) {
        addPingResultToSectionInfo(ebrServer, status, false);
      }
    } catch (MESException e) {
      ebrServer.addEntry("An error occurred while checking EBR server availability: ", e.toString());
    }
    result.add(ebrServer);
    return result;
  }

  /**
   * The database URL is shown only in development mode. The timer measures only the fetch of the
   * server time, and that duration is reported in milliseconds as the turnaround time.
   */
  private SystemInfoSection getDetailedDBSection() {
    SystemInfoSection result = new SystemInfoSection("Database Details");
    result.addEntry("Name", getDBName());
    result.addEntry("Type", getDBType());
    result.addEntry(VERSION, getDBVersion());
    if (AppConfigurationUtility.isDevelopmentMode()) {
      result.addEntry("URL", PCContext.getFunctions().getDBInfo().getActiveDBDatabaseURL());
    }
    result.addEntry("Schema version", getDBSchemaVersion());
    result.addEntry("User", getDBUser());
    result.addEntry("Site ID", PCContext.getServerImpl().getDBInfo().getSiteId());
    result.addEntry("Site Number", String.valueOf(PCContext.getServerImpl().getDBInfo().getSiteNumber()));
    TimeMeasurementUtility timer = new TimeMeasurementUtility();
    timer.start();
    String currentServerTime = getLocalizedDBTimeInServerTimeZone();
    timer.end();
    result.addEntry("Server time (in server time zone)", currentServerTime);
    result.addEntry("Server time (in client time zone)", getLocalizedDBTimeInClientTimeZone());
    result.addEntry("Status request turnaround time",
        timer.deltaAsMilliSecondsString());
    return result;
  }

  private SystemInfoSection getDetailedAppServerSection() {
    SystemInfoSection result = new SystemInfoSection("Application Server Connection Details");
    result.addEntry("IIOP URL", getIIOPUrl());
    result.addEntry("HTTP URL", getHTTPUrl());
    result.addEntry("Active protocol", getActiveProtocol());
    result.addEntry("J2EE vendor", getJ2EEVendor());
    result.addEntry("Server time zone", getCurrentServerTimeZone());
    return result;
  }

  /**
   * Orders ping results by server name through the shared alphabetical comparator, so that
   * repeated runs list servers the same way.
   */
  private static final Comparator<IServerPingMessage> SERVER_PING_MESSAGE_COMPARATOR = new Comparator<IServerPingMessage>() {

    @Override
    public int compare(IServerPingMessage pingMsg1, IServerPingMessage pingMsg2) {
      String serverNameMsg1 = pingMsg1.getServerName();
      String serverNameMsg2 = pingMsg2.getServerName();
      return StringUtilsEx.STRING_ALPHABETICAL_ORDER_COMPARATOR.compare(serverNameMsg1, serverNameMsg2);
    }
  };

  @SuppressFBWarnings(value = "WMI_WRONG_MAP_ITERATOR", justification = "key values are used")
  private List<SystemInfoSection> getDetailedServersInfoSection() {
    List<SystemInfoSection> result = new ArrayList<>();

    Map<String, List<IServerPingMessage>> serversState;
    try {
      serversState = pingServers();
    } catch (MESException e) {
      SystemInfoSection error = new SystemInfoSection("Servers availabilty");
      error.addEntry("An error occurred while checking servers availability: ", e.toString());
      result.add(error);
      return result;
    }

    // to have for same results always same sort order
    List<String> serverTypes = new ArrayList<>(serversState.keySet());
    StringUtilsEx.sortAlphabetical(serverTypes);

    for (String serverType : serverTypes) {
      SystemInfoSection sectionInfo = new SystemInfoSection(serverType);
      List<IServerPingMessage> pingResults = serversState.get(serverType);

      // ... to have always same sort order
      Collections.sort(pingResults, SERVER_PING_MESSAGE_COMPARATOR);

      // A group with one result writes its server name as a plain entry, while larger groups use
      // one subtitle per server. For example, three AI servers give three subtitle blocks.
      boolean isSingleServer = pingResults.size() == 1;
      for (IServerPingMessage pingResult : pingResults) {
        addPingResultToSectionInfo(sectionInfo, pingResult, isSingleServer);
      }
      result.add(sectionInfo);
    }

    return result;
  }

  /**
   * Writes the server name, the status as "available" or "unavailable", and then the requestor's
   * own text representation as a separate entry.
   */
  private void addPingResultToSectionInfo(final SystemInfoSection sectionInfo, final IServerPingMessage pingResult, final boolean isSingleServer) {
    String serverName = pingResult.getServerName();
    if (isSingleServer) {
      sectionInfo.addEntry("Server name", serverName);
    } else {
      sectionInfo.addSubtitleEntry("Server name", serverName);
    }
    sectionInfo.addEntry("Server status", pingResult.isPingSuccessful() ? "available" : "unavailable");
    sectionInfo.addEntry(pingResult.getStringRepresentation());
  }

  /**
   * Lists the bootstrap application, using the empty string when there is none, and then every
   * configuration property.
   */
  private SystemInfoSection getAppConfigSection() {
    SystemInfoSection result = new SystemInfoSection("Client Application Configuration");

    Application app = MESConfiguration.getBootstrapApplication();
    result.addSubtitleEntry("Bootstrap application", app == null ? "" : app.getName());

    List<ConfigurationPropertyValue> values = MESConfiguration.getMESConfiguration().getAllConfigurationProperties();
    for (ConfigurationPropertyValue val : values) {
      // An overridden value wins over the configured one, and the value stays null if both are
      // null. A property that is not persisted has its path wrapped in parentheses. Example: path
      // "a/b" with override 5, configured 3 and not persisted gives "(a/b)" with the value "5".
      String peekedValue = null;
      if (val.getOverriddenValue() != null) {
        peekedValue = val.getOverriddenValue().toString();
      } else if (val.getConfigurationValue() != null) {
        peekedValue = val.getConfigurationValue().toString();
      }
      if (val.getNotPersisted()) {
        result.addEntry('(' + val.getConfigurationPath() + ')', peekedValue);
      } else {
        result.addEntry(val.getConfigurationPath(), peekedValue);
      }
    }
    return result;
  }

  /**
   * Writes the phase count as a subtitle, then one entry per phase. The entry shows the jar's
   * version, or the jar file name when no version is found, or the empty string when no jar name
   * is known.
   */
  private SystemInfoSection getInstalledPhasesSection() {
    SystemInfoSection result = new SystemInfoSection("Installed phases");

    List<IMESPhaseLib> libs = FindLibraries.findInstalledPhases();
    result.addSubtitleEntry("Phases", String.valueOf(libs.size()));

    for (IMESPhaseLib lib : libs) {
      StringBuilder versionOrJarName = new StringBuilder();
      String jarFileName = FindLibraries.getJarFileName(lib);
      if (StringUtils.isNotBlank(jarFileName)) {
        String version = FindLibraries.getVersion(jarFileName);
        if (StringUtils.isNotBlank(version)) {
          // we have a version and add this field
          versionOrJarName.append(version);
        } else {
          // we don't have a version and therefore we add the jar file name for information
          versionOrJarName.append(jarFileName);
        }
      }
      result.addEntry(lib.getName(), versionOrJarName.toString());
    }
    return result;
  }

  /**
   * Writes the library count as a subtitle, followed by one entry per library name.
   */
  private SystemInfoSection getLibrariesSection() {
    SystemInfoSection result = new SystemInfoSection("Libraries");

    List<LibraryHolder> libs = FindLibraries.findLibraries();
    result.addSubtitleEntry("Libraries", String.valueOf(libs.size()));

    for (LibraryHolder lib : libs) {
      result.addEntry(lib.getName());
    }

    return result;
  }

  /**
   * A case-sensitive substring test on the OS name. It decides whether wmic, hostname and whoami
   * are run.
   */
  static final boolean isWindowsOS(final String operatingSystem) {
    return operatingSystem.contains("Windows");
  }

  /**
   * A null input is neither true nor false, which is why callers keep a third branch for
   * unresolved values.
   */
  private final boolean isFalse(final String string) {
    return StringUtils.equalsIgnoreCase(string, "FALSE");
  }

  private final boolean isTrue(final String string) {
    return StringUtils.equalsIgnoreCase(string, "TRUE");
  }

  /**
   * Combines the JVM's OS bean with WMIC and registry data from getOSDetailInfo. The edition comes
   * from the first non-empty of the registry ProductName, the WMIC Caption and the registry
   * EditionID. On systems other than Windows the WMIC lookups are empty maps, so those lookups
   * return null.
   */
  private SystemInfoSection getOperatingSystemSection() {
    SystemInfoSection result = new SystemInfoSection("Client Operating System");

    OperatingSystemMXBean operatingSystem = ManagementFactory.getOperatingSystemMXBean();
    final String productName = operatingSystem.getName();

    Map<String, String> osInfo = getOSDetailInfo(productName);

    result.addSubtitleEntry("Operating system", productName);
    if (!StringUtils.isEmpty(osInfo.get(PRODUCT_NAME_LABEL))) {
      result.addEntry(EDITION_LABEL, osInfo.get(PRODUCT_NAME_LABEL));
    } else if (!StringUtils.isEmpty(osInfo.get("Caption"))) {
      result.addEntry(EDITION_LABEL, osInfo.get("Caption"));
    } else if (!StringUtils.isEmpty(osInfo.get("EditionID"))) {
      result.addEntry(EDITION_LABEL, osInfo.get("EditionID"));
    }
    if (!StringUtils.isEmpty(osInfo.get("ReleaseId"))) {
      result.addEntry("Release", osInfo.get("ReleaseId"));
    }
    if (!StringUtils.isEmpty(osInfo.get("CSDVersion"))) {
      result.addEntry("Revision", osInfo.get("CSDVersion"));
    }
    result.addEntry(VERSION, determineOSVersion(operatingSystem, osInfo));
    result.addEntryWithAlternatives("OS architecture", determineOSArchitecture(osInfo));
    result.addEntry("Number of processors", String.valueOf(operatingSystem.getAvailableProcessors()));

    // Queries the ComputerSystem class once and reads host, user, domain, hypervisor and daylight
    // saving values from that one map.
    Map<String, String> cs = getInfoViaWMIC(productName, "ComputerSystem", "UserName,Name,DNSHostName,Domain,Workgroup,PartOfDomain,HypervisorPresent,EnableDaylightSavingsTime,DaylightInEffect");

    // If the local host cannot be resolved, both host-name fallbacks below become null.
    InetAddress localHost;
    try {
      localHost = InetAddress.getLocalHost();
    } catch (UnknownHostException e) {
      localHost = null;
    }

    String hostNameLocalHost = (localHost != null) ? localHost.getHostName() : null;
    String hostNameCanonicalHost = (localHost != null) ? localHost.getCanonicalHostName() : null;

    // Host name candidates in order of preference. The hostname command is run only on Windows,
    // and it yields null unless it prints exactly one non-blank line.
    result.addEntryWithAlternatives("Host name", SystemInfoHelper.getComputerName(), osInfo.get("CSName"), cs.get("Name"), cs.get("DNSHostName"),
        hostNameLocalHost, System.getenv(ENV_VAR_COMPUTERNAME), System.getenv(ENV_VAR_HOSTNAME), hostNameCanonicalHost, (isWindowsOS(productName)) ? executeSimpleCommand("hostname") : null);
    // User name candidates, ending with whoami on Windows, which follows the same single-line rule
    // as hostname.
    result.addEntryWithAlternatives("User name", SystemInfoHelper.getUserName(), cs.get("UserName"), System.getProperty(SYS_PROP_USERNAME), System.getenv(ENV_VAR_USERNAME), (isWindowsOS(productName)) ? executeSimpleCommand("whoami") : null);

    String partOfDomain = cs.get("PartOfDomain");
    String domain = cs.get("Domain");
    String workgroup = cs.get("Workgroup");
    // When PartOfDomain is TRUE the entry is labeled Domain, and when it is FALSE it is labeled
    // Workgroup. In any other case, including a missing value, the entry is labeled Group. Each
    // label puts its best matching source first.
    if (isTrue(partOfDomain)) {
      result.addEntryWithAlternatives("Domain", domain, System.getenv(ENV_VAR_USERDOMAIN), workgroup);
    } else if (isFalse(partOfDomain)) {
      result.addEntryWithAlternatives("Workgroup", workgroup, domain, System.getenv(ENV_VAR_USERDOMAIN));
    } else {
      // value was probably not resolved
      result.addEntryWithAlternatives("Group", workgroup, domain, System.getenv(ENV_VAR_USERDOMAIN));
    }

    String hypervisorPresent = cs.get("HypervisorPresent");
    String hypervisor;
    // Normalizes WMIC's TRUE or FALSE in any case to lowercase. Anything else, including a missing
    // value, gives null.
    if (isTrue(hypervisorPresent)) {
      hypervisor = "true";
    } else if (isFalse(hypervisorPresent)) {
      hypervisor = "false";
    } else {
      hypervisor = null;
    }
    result.addEntry("Hypervisor", hypervisor);

    // In a headless JVM these AWT calls throw HeadlessException, which addSection turns into an
    // ERROR section. Both candidates use the toolkit's DPI. One size comes from the toolkit and
    // the other from the default device's display mode.
    Toolkit toolkit = Toolkit.getDefaultToolkit();
    Dimension defaultScreenSize = toolkit.getScreenSize();
    DisplayMode defaultScreenDisplayMode = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDisplayMode();

    result.addEntryWithAlternatives("Screen resolution", defaultScreenSize.width + " x " + defaultScreenSize.height + ", "
        + toolkit.getScreenResolution() + " dpi",
        defaultScreenDisplayMode.getWidth() + " x " + defaultScreenDisplayMode.getHeight() + ", "
            + toolkit.getScreenResolution() + " dpi");

    String daylightSavings = null;
    String daylightEnabled = cs.get("EnableDaylightSavingsTime");
    String daylightInEffect = cs.get("DaylightInEffect");
    // Combines the enabled and in-effect flags. For example, TRUE and FALSE give "Enabled, not
    // effective", and TRUE with a missing in-effect value gives "Enabled". The result stays null
    // when the enabled flag is neither TRUE nor FALSE.
    if (isTrue(daylightEnabled)) {
      if (isTrue(daylightInEffect)) {
        daylightSavings = "Enabled, effective";
      } else if (isFalse(daylightInEffect)) {
        daylightSavings = "Enabled, not effective";
      } else {
        daylightSavings = "Enabled";
      }
    } else if (isFalse(daylightEnabled)) {
      if (isTrue(daylightInEffect)) {
        daylightSavings = "Not enabled, effective";
      } else if (isFalse(daylightInEffect)) {
        daylightSavings = "Not enabled, not effective";
      } else {
        daylightSavings = "Not enabled";
      }
    }
    result.addEntry("Daylight savings time", daylightSavings);

    // These variables are listed even when unset, with null values. After them every variable of
    // the process follows in alphabetical order.
    result.addSubtitleEntry("OS Environment Variables");
    addOSEnvironmentVariableEntry(result, ENV_VAR_USERNAME);
    addOSEnvironmentVariableEntry(result, ENV_VAR_COMPUTERNAME);
    addOSEnvironmentVariableEntry(result, ENV_VAR_HOSTNAME);
    addOSEnvironmentVariableEntry(result, ENV_VAR_CLIENTNAME);
    addOSEnvironmentVariableEntry(result, ENV_VAR_SESSIONNAME);
    addOSEnvironmentVariableEntry(result, "PROCESSOR_ARCHITECTURE");
    addOSEnvironmentVariableEntry(result, "PROCESSOR_ARCHITEW6432");
    addOSEnvironmentVariableEntry(result, "SystemRoot");

    result.addSubtitleEntry("Environment Variables");
    Map<String, String> environment = System.getenv();
    for (String envVarName : sortKeys(environment)) {
      result.addEntry(envVarName, environment.get(envVarName));
    }

    return result;
  }

  private void addOSEnvironmentVariableEntry(final SystemInfoSection result, final String variableName) {
    result.addEntry(variableName, System.getenv(variableName));
  }

  /**
   * Fills the map first from the WMIC OS query and then from a registry query. The registry query
   * runs on every platform, and where it cannot start, executeCommand returns an empty list.
   */
  private Map<String, String> getOSDetailInfo(final String operatingSystem) {
    Map<String, String> result = new HashMap<>();

    result.putAll(getInfoViaWMIC(operatingSystem, "OS", "Manufacturer,Caption,CSDVersion,CSName,ServicePackMajorVersion,ServicePackMinorVersion,Version,BuildNumber,OSArchitecture"));

    List<String> lines = executeCommand(
        "reg query \"HKLM\\Software\\Microsoft\\Windows NT\\CurrentVersion\" /f * /d /t REG_SZ,REG_DWORD");

    // Matches indented registry lines of key, type and value. For example, "    ProductName
    // REG_SZ    Some Edition" gives the key ProductName and the value "Some Edition". Keys that
    // contain spaces do not match and are skipped.
    Pattern pattern = Pattern.compile("^\\s+(\\S+)\\s+REG_\\S+\\s+(.*)$");
    for (String line : lines) {
      Matcher matcher = pattern.matcher(line);
      if (matcher.matches()) {
        String key = matcher.group(1).trim();
        String value = matcher.group(2).trim();
        // we add values only if the key is not yet present - otherwise they might overwrite previously captured data
        if (!result.containsKey(key)) {
          LOGGER.debug(key + "='" + value + "'");
          result.put(key, value);
        } else {
          LOGGER.debug("(" + key + "='" + value + "')");
        }
      }
    }
    return result;
  }

  /**
   * Convenience overload that queries without a where filter.
   */
  static Map<String, String> getInfoViaWMIC(final String operatingSystem, final String system, final String values) {
    return getInfoViaWMIC(operatingSystem, system, values, null, null);
  }

  static Map<String, String> getInfoViaWMIC(final String operatingSystem, final String system, final String values, final String filterName,
      final String filterValue) {
    // On systems other than Windows no process is started and an empty map is returned.
    if (isWindowsOS(operatingSystem)) {
      return getInfoViaWMIC(system, values, filterName, filterValue);
    } else {
      return Collections.emptyMap();
    }
  }

  /**
   * Builds the command "wbem/wmic <class>[ where name="value"] get <fields> /format:LIST", for
   * example "wbem/wmic OS get Caption,Version /format:LIST". The filter is added only when both
   * its name and its value are non-null. A key that repeats keeps its last value, and the map
   * returned cannot be modified.
   */
  private static Map<String, String> getInfoViaWMIC(final String system, final String values, final String filterName,
      final String filterValue) {
    Map<String, String> result = new HashMap<>();
    String filter = "";
    if ((filterName != null) && (filterValue != null)) {
      filter = " where " + filterName + "=\"" + filterValue + "\"";
    }
    List<String> lines = executeCommand("wbem/wmic " + system + filter + " get " + ((values != null) ? values : "") + " /format:LIST");
    // the output consists of lines in the form "key=value", e.g.
    // PartOfDomain=FALSE
    Pattern pattern = Pattern.compile("^(\\S+)=(.*)$");
    for (String line : lines) {
      Matcher matcher = pattern.matcher(line);
      if (matcher.matches()) {
        String key = matcher.group(1).trim();
        String value = matcher.group(2).trim();
        LOGGER.debug(key + "='" + value + "'");
        result.put(key, value);
      }
    }
    return Collections.unmodifiableMap(result);
  }

  /**
   * Returns null when the command prints nothing, or prints more than one line, which is also
   * logged as an error. Otherwise it returns the single line, or null if that line is blank.
   */
  static String executeSimpleCommand(final String cmd) {
    List<String> lines = executeCommand(cmd);
    if (lines.isEmpty()) {
      return null;
    } else if (lines.size() > 1) {
      LOGGER.error("Executing simple command '" + cmd + "' expected to yield a single line result, but yields "
          + lines.size() + " lines: " + lines);
      return null;
    } else {
      return StringUtils.defaultIfBlank(lines.get(0), null);
    }
  }

  /**
   * Reads only standard output, drops empty lines, logs each remaining line at INFO and returns a
   * list that cannot be modified. An IOException, including a command that cannot be started, is
   * logged and yields an empty list.
   */
  static List<String> executeCommand(final String cmd) {
    Runtime runtime = Runtime.getRuntime();
    try {
      LOGGER.info(cmd);
      Process process = runtime.exec(cmd);
      try (BufferedReader reader = new BufferedReader(
          new InputStreamReader(process.getInputStream(), Charset.defaultCharset()))) {
        List<String> result = reader.lines().filter(StringUtils::isNotEmpty).collect(Collectors.toList());
        for (String resultLine : result) {
          LOGGER.info("'" + resultLine + "'");
        }
        return Collections.unmodifiableList(result);
      }
    } catch (IOException e) {
      LOGGER.error("Exception occurred while executing command '" + cmd + "'", e);
      return Collections.emptyList();
    }
  }

  private String determineOSVersion(OperatingSystemMXBean operatingSystem, final Map<String, String> osInfo) {
    String version;
    if (!StringUtils.isEmpty(osInfo.get(VERSION))) {
      version = osInfo.get(VERSION);
    } else {
      String operatingSystemVersion = operatingSystem.getVersion();
      if (StringUtils.isEmpty(operatingSystemVersion)) {
        operatingSystemVersion = osInfo.get("CurrentVersion");
      }
      if (!StringUtils.isEmpty(osInfo.get("BuildNumber"))) {
        version = operatingSystemVersion + "." + osInfo.get("BuildNumber");
      } else if (!StringUtils.isEmpty(osInfo.get("CurrentBuildNumber"))) {
        version = operatingSystemVersion + "." + osInfo.get("CurrentBuildNumber");
      } else if (!StringUtils.isEmpty(osInfo.get("CurrentBuild"))) {
        version = operatingSystemVersion + "." + osInfo.get("CurrentBuild");
      } else {
        version = operatingSystemVersion;
      }
    }
    if (!StringUtils.isEmpty(osInfo.get("UBR"))) {
      // Long.decode turns a hex value from the registry into decimal. A value that fails to parse,
      // or one without the "0x" prefix, is appended unchanged.
      if (osInfo.get("UBR").startsWith("0x")) {
        try {
          version = version + "." + Long.decode(osInfo.get("UBR"));
        } catch (NumberFormatException e) {
          version = version + "." + osInfo.get("UBR");
        }
      } else {
        version = version + "." + osInfo.get("UBR");
      }
    }
    return version;
  }

  /**
   * Returns bitness from the processor variable, then the WMIC OSArchitecture with "-bit" changed
   * to " bit", then the raw processor architecture. Entries may be null. For example, AMD64 and
   * "64-bit" give ["64 bit", "64 bit", "AMD64"].
   */
  private List<String> determineOSArchitecture(final Map<String, String> osInfo) {
    List<String> result = new ArrayList<>();
    String processorArchitecture = null;
    // PROCESSOR_ARCHITEW6432 is preferred because Windows sets it for a 32-bit process on a 64-bit
    // system, where it names the native architecture.
    String processorArchitectureVar = System.getenv("PROCESSOR_ARCHITEW6432");
    if (StringUtils.isNotEmpty(processorArchitectureVar)) {
      processorArchitecture = processorArchitectureVar;
    } else {
      processorArchitectureVar = System.getenv("PROCESSOR_ARCHITECTURE");
      if (StringUtils.isNotEmpty(processorArchitectureVar)) {
        processorArchitecture = processorArchitectureVar;
      }
    }
    result.add(getBitnessByArchiteture(processorArchitecture));
    if (osInfo.get(OS_ARCHITECTURE_LABEL) != null) {
      // note: "64-bit" is both: ARM64-bit and AMD64-bit
      result.add(osInfo.get(OS_ARCHITECTURE_LABEL).replace("-bit", " bit"));
    }

    // store processor architecture in last position (if other checks don't show the correct value we know at least one correct value)
    result.add(processorArchitecture);
    return result;
  }

  /**
   * The match ignores case. Only x86 and amd64 are recognized, so any other value, such as ARM64,
   * or a blank value gives null.
   */
  static String getBitnessByArchiteture(final String architecture) {
    if (StringUtils.isBlank(architecture)) {
      return null;
    } else if (architecture.equalsIgnoreCase("x86")) {
      return "32 bit";
    } else if (architecture.equalsIgnoreCase("amd64")) {
      // note: "64-bit" is both: ARM64-bit and AMD64-bit
      return "64 bit";
    } else {
      return null;
    }
  }

  /**
   * Sorts a copy of the keys, so the map itself is left unchanged.
   */
  static List<String> sortKeys(Map<String, String> map) {
    Set<String> keySet = map.keySet();
    List<String> keys = new ArrayList<>(keySet);
    keys.sort(StringUtilsEx.STRING_ALPHABETICAL_ORDER_COMPARATOR);
    return keys;
  }

  /**
   * The log4j.xml entry appears only when that file is found, and it is also logged as a warning.
   * For log4j.properties, the log4j Loader and the system class loader are shown as alternatives,
   * and any further copies on the class path are only logged, not added to the section. The common
   * and custom property files may show null when they are absent. The local custom path is shown
   * as an absolute path whether or not the file exists.
   */
  private SystemInfoSection getLoggingInfoSection() {
    SystemInfoSection result = new SystemInfoSection("Logging Configuration");

    result.addSubtitleEntry("Client Log4j Settings");
    String defaultLogConfig = "log4j.xml";
    URL defaultLogConfigUrl = Loader.getResource(defaultLogConfig);
    if (defaultLogConfigUrl != null) {
      result.addEntry("Default log xml file", toString(defaultLogConfigUrl));
      LOGGER.warn("Default log xml file: " + toString(defaultLogConfigUrl));
    }

    String defaultLogProperties = "log4j.properties";
    URL defaultLogPropertiesUrl = Loader.getResource(defaultLogProperties);
    URL defaultLogPropertiesUrl2 = ClassLoader.getSystemResource(defaultLogProperties);
    result.addEntryWithAlternatives("Default log property file", toString(defaultLogPropertiesUrl), toString(defaultLogPropertiesUrl2));

    try {
      Enumeration<URL> allLogPropertiesUrls = ClassLoader.getSystemResources(defaultLogProperties);
      List<String> urls = new ArrayList<>();
      while (allLogPropertiesUrls.hasMoreElements()) {
        URL url = allLogPropertiesUrls.nextElement();
        urls.add(toString(url));
      }
      if (urls.size() > 1) {
        LOGGER.info("Multiple (" + urls.size() + ") possible default log property files: " + urls);
      }
    } catch (IOException e) {
      LOGGER.warn("Failed to retrieve system resource", e);
    }

    String commonLogPropertiesFile = "log4j_ftps.properties";
    String commonLogPropertiesUrl = toString(ClassLoader.getSystemResource(commonLogPropertiesFile));
    result.addEntry("Common (standard) log property file", commonLogPropertiesUrl);

    String specificLogPropertiesFile = "log4j_custom.properties";
    String specificLogPropertiesUrl = toString(ClassLoader.getSystemResource(specificLogPropertiesFile));
    result.addEntry("Specific (customer) log property file", specificLogPropertiesUrl);

    String customLocalLogProperties = getLogFolder() + File.separator + "log4j_custom_local.properties";
    String customLocalLogPropertiesAbsolutePath = new File(customLocalLogProperties).getAbsolutePath();
    result.addEntry("Specific (customer) local log property file", customLocalLogPropertiesAbsolutePath);

    result.addSubtitleEntry("PharmaSuite Client Log Files");
    result.addEntryWithAlternatives("Path to log files", getLogFolder(), PCContext.getDefaultLogFolder(),
        System.getProperty("PCContext.logPath"));
    result.addEntry("Log file prefix", System.getProperty("PCContext.logFilePrefix"));

    // Only FileAppenders attached to the root logger are listed, each as its file name and its
    // absolute path.
    Enumeration<?> allAppenders = Logger.getRootLogger().getAllAppenders();
    while (allAppenders.hasMoreElements()) {
      Appender appender = (Appender) allAppenders.nextElement();
      if (appender instanceof FileAppender) {
        Path path = Paths.get(((FileAppender) appender).getFile());
        result.addEntry("Log file name", Objects.toString(path.getFileName()));
        result.addEntry("Log file", Objects.toString(path.toAbsolutePath()));
      }
    }
    return result;
  }

  /**
   * A file URL becomes an absolute file system path, any other URL keeps its string form, and null
   * stays null.
   */
  private String toString(final URL url) {
    if (url != null) {
      if ("file".equals(url.getProtocol())) {
        return new File(url.getFile()).getAbsolutePath();
      } else {
        return url.toString();
      }
    }
    return null;
  }

  public String getLogFolder() {
    return PCContext.getDefaultLogFolder();
  }

  /**
   * Writes one subtitled block per screen device, numbered from 1. In a headless JVM,
   * getScreenDevices throws HeadlessException, which addSection turns into an ERROR section.
   */
  private SystemInfoSection getScreenInfo() {
    SystemInfoSection result = new SystemInfoSection("Client Screen Info");
    GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
    GraphicsDevice[] gs = ge.getScreenDevices();
    for (int i = 0; i < gs.length; i++) {
      GraphicsDevice gd = gs[i];
      DisplayMode dm = gd.getDisplayMode();
      result.addSubtitleEntry("Monitor " + (i + 1), gd.getIDstring());
      result.addEntry("Screen resolution", dm.getWidth() + " x " + dm.getHeight());
      result.addEntry("Bit depths", dm.getBitDepth() + " bit");
      result.addEntry("Refresh rate", dm.getRefreshRate() + " Hz");
    }
    return result;
  }

  private SystemInfoSection getNetworkInfo() {
    SystemInfoSection result = new SystemInfoSection("Client Network Info");
    try {
      Enumeration<NetworkInterface> nets = NetworkInterface.getNetworkInterfaces();
      for (NetworkInterface netint : Collections.list(nets)) {
        // Skips loopback interfaces and interfaces that are down. For each address the entries are
        // its host name, its numeric address, and its class name, which tells IPv4 from IPv6.
        if (!netint.isLoopback() && netint.isUp()) {
          result.addSubtitleEntry("Net interface", netint.getName());
          result.addEntry("Display name", netint.getDisplayName());
          result.addEntry("Is virtual", String.valueOf(netint.isVirtual()));
          Enumeration<InetAddress> inetAddresses = netint.getInetAddresses();
          for (InetAddress inetAddress : Collections.list(inetAddresses)) {
            result.addEntry("Host name", inetAddress.getHostName());
            result.addEntry("Host address", inetAddress.getHostAddress());
            result.addEntry("Type", inetAddress.getClass().getName());
          }
        }
      }
    } catch (SocketException e) {
      // Entries written before the failure stay in the section.
      result.addEntry("Error occured while fetching network info:", e.getLocalizedMessage());
    }
    return result;
  }

  /**
   * Sets up a dummy environment from the program arguments, collects all three reports with each
   * timed separately, and then logs them between banners.
   */
  public static void main(String... args) {
    PCContext.setProgramArguments(args);
    PCContext.setDummyEnvironment();
    final IMESSystemInfoService systemInfoService = new MESSystemInfoService();
    final String userInfo;
    final String installationBasicsAsString;
    final String installationDetailsAsString;
    try (AutoTimeMeasurementUtility logger = new AutoTimeMeasurementUtility("Getting user info")) {
      userInfo = systemInfoService.getUserInfoAsString();
    }
    try (AutoTimeMeasurementUtility logger = new AutoTimeMeasurementUtility("Getting installation basics")) {
      installationBasicsAsString = systemInfoService.getInstallationBasicsAsString();
    }
    try (AutoTimeMeasurementUtility logger = new AutoTimeMeasurementUtility("Getting installation details")) {
      installationDetailsAsString = systemInfoService.getInstallationDetailsAsString();
    }
    // A null level means the logger inherits its level. Only in that case is it raised to DEBUG,
    // so that the report lines below are printed.
    if (LogManager.getLogger(MESSystemInfoService.class).getLevel() == null) {
      LogManager.getLogger(MESSystemInfoService.class).setLevel(Level.DEBUG);
    }
    LOGGER.debug(StringConstants.LINE_BREAK);
    LOGGER.debug(STARS_LABEL);
    LOGGER.debug("*** User Info");
    LOGGER.debug(STARS_LABEL);
    LOGGER.debug(StringConstants.LINE_BREAK + userInfo);
    LOGGER.debug(STARS_LABEL);
    LOGGER.debug(StringConstants.LINE_BREAK);
    LOGGER.debug(STARS_LABEL);
    LOGGER.debug("*** Installation basics");
    LOGGER.debug(STARS_LABEL);
    LOGGER.debug(StringConstants.LINE_BREAK + installationBasicsAsString);
    LOGGER.debug(STARS_LABEL);
    LOGGER.debug(StringConstants.LINE_BREAK);
    LOGGER.debug(STARS_LABEL);
    LOGGER.debug("*** Installation details");
    LOGGER.debug(STARS_LABEL);
    LOGGER.debug(StringConstants.LINE_BREAK + installationDetailsAsString);
    LOGGER.debug(STARS_LABEL);
    LOGGER.debug(StringConstants.LINE_BREAK);
  }

  /**
   * This is to make servers check in parallel so it takes less time when there are more servers to check
   * and IO block of one server doesn't block the whole check. Each request has it's own timeout to prevent
   * blocking of the whole application.
   */
  private static class ServersCheck {

    /**
     * Applies to each Future.get separately and counts from the start of that wait, not from
     * submission.
     */
    private static final int TIMEOUT = 300; // seconds

    /**
     * The cached pool starts a thread for each ping that runs at the same time. The pool belongs
     * to this instance and is shut down at the end of pingServers, so each instance serves one
     * call.
     */
    private final ExecutorService pool;

    /**
     * Constructor.
     */
    public ServersCheck() {
      pool = Executors.newCachedThreadPool();
    }

    /**
     * Lets ping all the servers in parallel and then collect the availability.
     *
     * @param serversState map of server type to the ping requestors of its servers
     * @return map of server type to the ping results of its servers
     * @throws MESException if it can't wait for the pings to finish
     */
    @SuppressFBWarnings(value = "WMI_WRONG_MAP_ITERATOR", justification = "key values are used")
    private Map<String, List<IServerPingMessage>> pingServers(final Map<String, List<IServerPingRequestor>> serversState) throws MESException {
      // ping servers in parallel and collect result
      Map<String, List<Future<IServerPingMessage>>> pings = new LinkedHashMap<>();
      // Submits every ping before waiting on any of them, so that slow servers overlap instead of
      // adding up.
      for (Map.Entry<String, List<IServerPingRequestor>> entry : serversState.entrySet()) {
        List<Future<IServerPingMessage>> future = new ArrayList<>();
        for (final IServerPingRequestor requestor : entry.getValue()) {
          future.add(pool.submit(requestor::ping));
        }
        pings.put(entry.getKey(), future);
      }

      Map<String, List<IServerPingMessage>> result = new LinkedHashMap<>();
      // Results keep the group order of the input map and, within each group, the order of the
      // requestors.
      for (Map.Entry<String, List<Future<IServerPingMessage>>> entry : pings.entrySet()) {
        List<IServerPingMessage> state = new ArrayList<>();
        for (Future<IServerPingMessage> future : entry.getValue()) {
          try {
            // wait for ping to finish
            state.add(future.get(TIMEOUT, TimeUnit.SECONDS));
          } catch (InterruptedException e) {
            // preserve interrupt status
            Thread.currentThread().interrupt();
          } catch (ExecutionException e) {
            // A ping that threw aborts the whole check, and no partial result is returned.
            throw new MESException("Error occurred by pinging servers.", e);
          } catch (TimeoutException e) {
            throw new MESException("Timeout occurred while pinging servers.");
          }
        }
        result.put(entry.getKey(), state);
      }

      // Running pings may finish, but no new tasks are accepted.
      pool.shutdown();

      return result;
    }
  }

  /**
   * Returns the same text as getInstallationBasicsAsString.
   */
  public String getSystemConfigInfo() {
    return getInstallationBasicsAsString();
  }
}
