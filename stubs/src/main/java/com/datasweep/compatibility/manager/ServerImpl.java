// Stand-in for com.datasweep.compatibility.manager.ServerImpl (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.manager;

import com.datasweep.compatibility.client.ManagerSupport;
import com.datasweep.compatibility.client.ATDefinition;

public class ServerImpl extends com.datasweep.compatibility.client.Server {

    /**
     * Null in this stub, not a manager.
     */
    public ATDefinitionManager getATDefinitionManager() {
        return null;
    }

    public MessagesManager getMessagesManager() {
        return new MessagesManager();
    }

    public ATManager getATManager(ATDefinition atDefinition) {
        return new ATManager();
    }

    /**
     * The class argument is ignored: every call builds a fresh generic manager bound to this
     * server.
     */
    public ObjectManager getObjectManager(Class<?> keyedClass) {
        return new ObjectManager(this);
    }

    public com.datasweep.compatibility.client.ServerInfo getServerInfo() {
        return serverInfo;
    }

    private final com.datasweep.compatibility.client.ServerInfo serverInfo = new com.datasweep.compatibility.client.ServerInfo();

    public ObjectManager getObjectManager(short objectType) {
        return new ObjectManager(this);
    }
    private static ServerImpl defaultServer;
    private final com.datasweep.compatibility.client.DBInfo dbInfo = new com.datasweep.compatibility.client.DBInfo();
    private final SiteCache siteCache = new SiteCache();
    private final ProxyFactory proxyFactory = new ProxyFactory();
    private final UnitOfMeasureManager unitOfMeasureManager = new UnitOfMeasureManager();
    private final DataDictionaryClassManager dataDictionaryClassManager = new DataDictionaryClassManager();
    private boolean accessControlEnabled;
    public static ServerImpl getDefaultServer() {
        return defaultServer;
    }
    public static void setDefaultServer(ServerImpl server) {
        defaultServer = server;
    }
    /**
     * Clears nothing in this stub.
     */
    public static void clear() {
    }
    /**
     * Checks no password and contacts no server; any call marks the session as logged in under
     * that name.
     */
    public void login(String userName, String password) throws com.datasweep.compatibility.client.DatasweepException {
        loggedInUserName = userName;
        userManager.setCurrentUser(userName);
    }
    private String loggedInUserName;
    private final UserManager userManager = new UserManager();
    public boolean isLoggedIn() {
        return loggedInUserName != null;
    }
    public UserManager getUserManager() {
        return userManager;
    }
    public void setAccessControlEnabled(boolean accessControlEnabled) {
        this.accessControlEnabled = accessControlEnabled;
    }
    public com.datasweep.compatibility.client.DBInfo getDBInfo() {
        return dbInfo;
    }
    public java.util.TimeZone getTimeZone() {
        return java.util.TimeZone.getDefault();
    }
    public String getActiveProtocol() {
        return String.valueOf(proxyFactory.getActiveProtocol());
    }
    private String j2eeVendor;
    /**
     * Never set, so always null in this stub.
     */
    public String getJ2EEVendor() {
        return j2eeVendor;
    }
    public ProxyFactory getProxyFactory() {
        return proxyFactory;
    }
    private final TrxInfo trxInfo = new TrxInfo();
    public TrxInfo getTrxInfo() {
        return trxInfo;
    }
    public SiteCache getSiteCache() {
        return siteCache;
    }
    public UnitOfMeasureManager getUnitOfMeasureManager() {
        return unitOfMeasureManager;
    }
    public DataDictionaryClassManager getDataDictionaryClassManager() {
        return dataDictionaryClassManager;
    }
    public AccessPrivilegeManager getAccessPrivilegeManager() {
        return new AccessPrivilegeManager();
    }
    public UserGroupManager getUserGroupManager() {
        return new UserGroupManager();
    }
    public LibraryHolderManager getLibraryHolderManager() {
        return new LibraryHolderManager();
    }
    public EquipmentManager getEquipmentManager() {
        return new EquipmentManager();
    }
    public ProcessOrderManager getProcessOrderManager() {
        return new ProcessOrderManager();
    }
    public ReportManager getReportManager() {
        return new ReportManager();
    }
    public StationManager getStationManager() {
        return new StationManager();
    }
    public LocationManager getLocationManager() {
        return new LocationManager();
    }
    public ProductionLineManager getProductionLineManager() {
        return new ProductionLineManager();
    }
    public WorkCenterManager getWorkCenterManager() {
        return new WorkCenterManager();
    }
    public PartManager getPartManager() {
        return new PartManager();
    }
    public ProcessBomManager getProcessBomManager() {
        return new ProcessBomManager();
    }
    public RouteManager getRouteManager() {
        return new RouteManager();
    }
    public UtilityManager getUtilityManager() {
        return new UtilityManager();
    }
    public ListManager getListManager() {
        return new ListManager();
    }
    public FSMConfigurationManager getFSMConfigurationManager() {
        return new FSMConfigurationManager();
    }
    public FlexibleStateModelManager getFlexibleStateModelManager() {
        return new FlexibleStateModelManager();
    }
    public ReportDesignManager getReportDesignManager() {
        return new ReportDesignManager();
    }
    public SubroutineManager getSubroutineManager() {
        return new SubroutineManager();
    }
    public UDAManager getUDAManager() {
        return new UDAManager();
    }

    public FormManager getFormManager() {
        return new FormManager();
    }

    public ObjectManager getImageManager() {
        return new ObjectManager(this);
    }

    public ObjectManager getObjectManager(Class<?> keyedClass, ATDefinition atDefinition) {
        return new ObjectManager(this);
    }

    public RuntimeActivitySetManager getRuntimeActivitySetManager() {
        return new RuntimeActivitySetManager();
    }

    public ObjectManager getNamedFilterManager() {
        return new ObjectManager(this);
    }

    public MasterRecipeManager getMasterRecipeManager() {
        return new MasterRecipeManager();
    }

    public OrderStepManager getOrderStepManager() {
        return new OrderStepManager(this);
    }

    public SublotManager getSublotManager() {
        return new SublotManager();
    }
}
