// Stand-in for com.datasweep.compatibility.pnuts.FunctionsImpl (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.pnuts;

public class FunctionsImpl implements Functions {
    public com.datasweep.compatibility.client.User getUser(String userName) {
        return null;
    }

    public com.datasweep.compatibility.client.Response showSignatureDialog(com.datasweep.compatibility.client.AccessPrivilege accessPrivilege) {
        return null;
    }

    public java.util.Vector getArrayDataFromActive(String query) {
        return new java.util.Vector();
    }

    public java.util.Vector getFilteredProcessOrderItems(com.datasweep.compatibility.client.ProcessOrderItemFilter filter) {
        return new java.util.Vector();
    }

    public com.datasweep.compatibility.client.Station getStation() {
        return null;
    }

    /**
     * Runs nothing in this stub. It returns zeros, one per statement, and throws
     * NullPointerException on a null array. The platform executes the statements against the
     * database.
     */
    public int[] executeStatements(String[] statements) {
        return new int[statements.length];
    }

    public com.datasweep.compatibility.client.ATDefinition getATDefinition(String name) {
        return null;
    }

    public java.util.Vector<com.datasweep.compatibility.client.ATRow> getFilteredATRows(com.datasweep.compatibility.client.ATRowFilter filter, boolean loadDependents) {
        return new java.util.Vector<>();
    }

    public int getFilteredATRowCount(com.datasweep.compatibility.client.ATRowFilter filter) {
        return 0;
    }
    private com.datasweep.compatibility.pnutsfunctions.utility.OptionsSetting optionsSetting;
    public FunctionsImpl(pnuts.lang.Context context) {
    }
    public com.datasweep.compatibility.client.LDTemplate getLiveDataTemplateByName(String name) {
        return null;
    }
    /**
     * Returns null when no default server exists. Otherwise it returns the user most recently set
     * through the package-private UserManager.setCurrentUser.
     */
    public com.datasweep.compatibility.client.User getCurrentUser() {
        com.datasweep.compatibility.manager.ServerImpl server = com.datasweep.compatibility.manager.ServerImpl.getDefaultServer();
        return server != null ? server.getUserManager().getCurrentUser() : null;
    }
    public com.datasweep.compatibility.client.MeasuredValue createMeasuredValue(java.math.BigDecimal value, String unitOfMeasureSymbol, int scale) {
        return null;
    }
    public com.datasweep.compatibility.client.MeasuredValue createMeasuredValue(java.math.BigDecimal value, com.datasweep.compatibility.client.UnitOfMeasure unitOfMeasure, int scale) {
        return null;
    }
    public com.datasweep.compatibility.client.FlexibleStateModel getFlexibleStateModelByName(String name) {
        return null;
    }
    public com.datasweep.compatibility.client.DsList getList(String name) {
        return null;
    }
    public com.datasweep.compatibility.client.DsList createDsList(String name) {
        return null;
    }
    public javax.swing.ImageIcon getImage(String name) {
        return null;
    }
    public com.datasweep.compatibility.client.DsImage getDsImage(String name) {
        return null;
    }
    public com.datasweep.compatibility.client.DataDictionaryClass getDataDictionaryClass(Class beanClass) {
        return null;
    }
    public com.datasweep.compatibility.client.DataDictionaryClass getDataDictionaryClass(String className) {
        return null;
    }
    public com.datasweep.compatibility.client.UnitOfMeasure getUnitOfMeasure(String symbol) {
        return null;
    }
    public com.datasweep.compatibility.client.UnitOfMeasure getUnitOfMeasureBySymbol(String symbol) {
        return null;
    }
    public com.datasweep.compatibility.client.OrderStep getOrderStepByKey(long key) {
        return null;
    }
    public com.datasweep.compatibility.client.Batch getBatchByKey(long key) {
        return null;
    }
    public com.datasweep.compatibility.client.Part getPart(long key) {
        return null;
    }
    public com.datasweep.compatibility.client.ProcessOrder getProcessOrderByKey(long key) {
        return null;
    }
    public com.datasweep.compatibility.client.ProcessOrder getProcessOrderByName(String name) {
        return null;
    }
    public com.datasweep.compatibility.client.Location getLocation(String name) {
        return null;
    }
    public com.datasweep.compatibility.client.DsMessages getMessages(String name) {
        return null;
    }
    public Object showAsDialog(com.datasweep.compatibility.ui.Form form) {
        return null;
    }
    public Object showAsDialog(String formName) {
        return null;
    }
    public com.datasweep.compatibility.client.UserSequence getUserSequenceByName(String name) {
        return null;
    }
    public com.datasweep.compatibility.client.UserSequence createUserSequence(String name) {
        return null;
    }
    public com.datasweep.compatibility.client.UserGroup getUserGroupByName(String name) {
        return null;
    }
    public com.datasweep.compatibility.ui.Form getForm(String name) {
        return null;
    }
    public com.datasweep.compatibility.ui.Form getActiveDsForm() {
        return null;
    }
    public com.datasweep.compatibility.client.WorkCenter getCurrentWorkCenter() {
        return currentWorkCenter;
    }
    /**
     * Always returns null in this stub, so callers get no database time.
     */
    public com.datasweep.compatibility.ui.Time getDBTime() {
        return null;
    }
    public com.datasweep.compatibility.client.Application getApplication(String name) {
        return null;
    }
    public java.util.Vector getAllATDefinitions() {
        return new java.util.Vector();
    }
    public com.datasweep.compatibility.client.Response createResponseObject(Object result) {
        com.datasweep.compatibility.client.Response response = new com.datasweep.compatibility.client.Response();
        response.setResult(result);
        return response;
    }
    public com.talvaria.operationalreporting.ReportDataSet createReportDataSet() {
        return null;
    }
    public com.datasweep.compatibility.client.Report createReport(String reportDesignName, String revision) {
        return null;
    }
    public com.datasweep.compatibility.client.ATHandler createATHandler(String atDefinitionName) {
        return null;
    }
    public void clearATRowCache(com.datasweep.compatibility.client.ATDefinition atDefinition) {
    }
    public com.datasweep.compatibility.client.ReportDesignFilter createReportDesignFilter() {
        return null;
    }
    public java.util.Vector getFilteredReportDesigns(com.datasweep.compatibility.client.ReportDesignFilter filter) {
        return new java.util.Vector();
    }
    public String getMessage(String messagePackName, String messageId) {
        return null;
    }
    public com.datasweep.compatibility.client.Response getOptionsSetting() {
        com.datasweep.compatibility.client.Response response = new com.datasweep.compatibility.client.Response();
        response.setResult(optionsSetting);
        return response;
    }
    public com.datasweep.compatibility.client.Response setOptionsSetting(com.datasweep.compatibility.pnutsfunctions.utility.OptionsSetting optionsSetting) {
        this.optionsSetting = optionsSetting;
        return new com.datasweep.compatibility.client.Response();
    }
    /**
     * Sends no mail in this stub. It returns an empty Response with no error set, so callers see
     * the call as having succeeded.
     */
    public com.datasweep.compatibility.client.Response sendEmail(String toAddress, String subject, String message) {
        return new com.datasweep.compatibility.client.Response();
    }
    public com.datasweep.compatibility.client.Response sendEmail(String toAddress, String ccAddress, String bccAddress, String subject, String message, boolean asHtml, java.util.Vector attachments) {
        return new com.datasweep.compatibility.client.Response();
    }
    public java.util.Vector getArrayDataFromActive(String query, boolean useTransaction) {
        return new java.util.Vector();
    }
    public java.util.Vector getArrayDataFromActive(String query, int timeoutSeconds, boolean useTransaction) {
        return new java.util.Vector();
    }
    public java.util.Vector getArrayDataFromHistorical(String query, boolean useTransaction) {
        return new java.util.Vector();
    }
    public java.util.Vector getArrayDataFromHistorical(String query, int timeoutSeconds, boolean useTransaction) {
        return new java.util.Vector();
    }

    public com.datasweep.compatibility.client.UserFilter createUserFilter() {
        return new com.datasweep.compatibility.client.UserFilter();
    }

    public com.datasweep.compatibility.client.ImageFilter createImageFilter() {
        return new com.datasweep.compatibility.client.ImageFilter();
    }

    public com.datasweep.compatibility.client.UserGroupFilter createUserGroupFilter() {
        return new com.datasweep.compatibility.client.UserGroupFilter();
    }

    public com.datasweep.compatibility.client.AccessPrivilegeFilter createAccessPrivilegeFilter() {
        return new com.datasweep.compatibility.client.AccessPrivilegeFilter();
    }

    public com.datasweep.compatibility.client.PartFilter createPartFilter() {
        return new com.datasweep.compatibility.client.PartFilter();
    }

    public com.datasweep.compatibility.client.ATRowFilter createATRowFilter(String atDefinitionName) {
        return new com.datasweep.compatibility.client.ATRowFilter(atDefinitionName, null);
    }

    public com.datasweep.compatibility.client.MasterRecipeFilter createMasterRecipeFilter() {
        return new com.datasweep.compatibility.client.MasterRecipeFilter();
    }

    public com.datasweep.compatibility.client.SublotFilter createSublotFilter() {
        return new com.datasweep.compatibility.client.SublotFilter();
    }

    public com.datasweep.compatibility.client.ApplicationFilter createApplicationFilter() {
        return new com.datasweep.compatibility.client.ApplicationFilter();
    }

    public com.datasweep.compatibility.client.ListFilter createListFilter() {
        return new com.datasweep.compatibility.client.ListFilter();
    }
    private com.datasweep.compatibility.client.WorkCenter currentWorkCenter;
    public String[] getAllFormNames() {
        return new String[0];
    }
    public void logoff() {
    }
    public void setCurrentWorkCenter(com.datasweep.compatibility.client.WorkCenter workCenter) {
        this.currentWorkCenter = workCenter;
    }
    public com.datasweep.compatibility.client.AccessPrivilege getAccessPrivilegeByName(String name) {
        return null;
    }
    public java.util.Vector<com.datasweep.compatibility.client.Station> getAllStations() {
        return new java.util.Vector<>();
    }
    public com.datasweep.compatibility.client.NamedFilter getFilterByName(String name) {
        return null;
    }
    public java.util.Vector getFilteredImages(Object filter) {
        return new java.util.Vector();
    }

    private final com.talvaria.operationalreporting.ReportToolManager reportToolManager = new com.talvaria.operationalreporting.ReportToolManager();

    public com.talvaria.operationalreporting.ReportToolManager getReportToolManager() {
        return reportToolManager;
    }

    public com.datasweep.compatibility.client.Subroutine getSubroutine(String name) {
        return null;
    }

    public com.datasweep.compatibility.client.ReportFilter createReportFilter() {
        return new com.datasweep.compatibility.client.ReportFilter();
    }

    public java.util.Vector getFilteredReports(com.datasweep.compatibility.client.ReportFilter filter) {
        return new java.util.Vector();
    }

    public void clearReportCache() {
    }

    public com.datasweep.compatibility.client.Response getStoredProcArrayDataFromActive(String procedureName, com.datasweep.compatibility.client.SPParameter[] parameters, Object connection) {
        return new com.datasweep.compatibility.client.Response();
    }

    public com.datasweep.compatibility.client.ObjectStateHistoryFilter createObjectStateHistoryFilter() {
        return new com.datasweep.compatibility.client.ObjectStateHistoryFilter();
    }

    public java.util.Vector getFilteredObjectStateHistories(com.datasweep.compatibility.client.ObjectStateHistoryFilter filter) {
        return new java.util.Vector();
    }

    public com.datasweep.compatibility.client.StateProxy createStateProxy(String name, Object description, Object category) {
        return new com.datasweep.compatibility.client.StateProxy();
    }

    public com.datasweep.compatibility.client.FSMConfiguration getFSMConfigurationByName(String name) {
        return null;
    }

    public com.datasweep.compatibility.client.RouteFilter createRouteFilter() {
        return new com.datasweep.compatibility.client.RouteFilter();
    }

    public com.datasweep.compatibility.client.ProcessBomFilter createProcessBomFilter() {
        return new com.datasweep.compatibility.client.ProcessBomFilter();
    }

    public com.datasweep.compatibility.client.BatchFilter createBatchFilter() {
        return new com.datasweep.compatibility.client.BatchFilter(null);
    }

    public java.util.Vector<com.datasweep.compatibility.client.Batch> getFilteredBatches(com.datasweep.compatibility.client.BatchFilter filter) {
        return new java.util.Vector<>();
    }

    public java.util.Vector getFilteredRoutes(com.datasweep.compatibility.client.RouteFilter filter) {
        return new java.util.Vector();
    }

    public java.util.Vector getFilteredProcessBoms(com.datasweep.compatibility.client.ProcessBomFilter filter) {
        return new java.util.Vector();
    }

    public java.util.Vector getFilteredMasterRecipes(com.datasweep.compatibility.client.MasterRecipeFilter filter) {
        return new java.util.Vector();
    }

    public java.util.Vector getFilteredSublots(com.datasweep.compatibility.client.SublotFilter filter) {
        return new java.util.Vector();
    }

    public java.util.Vector getFilteredParts(com.datasweep.compatibility.client.PartFilter filter) {
        return new java.util.Vector();
    }

    public java.util.Vector getFilteredAccessPrivileges(com.datasweep.compatibility.client.AccessPrivilegeFilter filter) {
        return new java.util.Vector();
    }

    public void clearLoggedOnUserSignature() {
    }

    public com.datasweep.compatibility.client.OrderStepFilter createOrderStepFilter() {
        return new com.datasweep.compatibility.client.OrderStepFilter();
    }

    public com.datasweep.compatibility.client.ProcessOrderFilter createProcessOrderFilter() {
        return new com.datasweep.compatibility.client.ProcessOrderFilter();
    }

    public com.datasweep.compatibility.client.ProcessOrderItemFilter createProcessOrderItemFilter() {
        return new com.datasweep.compatibility.client.ProcessOrderItemFilter();
    }

    public void closeDialog(int result) {
    }

    public com.datasweep.compatibility.client.ActivitySet getActivitySetByName(String name) {
        return null;
    }

    public java.util.List<com.datasweep.compatibility.client.ActivitySet> getAllActivitySets() {
        return new java.util.Vector<>();
    }

    public String getTextEntryDialog(String prompt) {
        return null;
    }

    public String[] getTextEntryTwoDialog(String firstPrompt, String secondPrompt) {
        return null;
    }

    public com.datasweep.compatibility.client.Station getStation(String name) {
        return null;
    }

    @Override
    public com.datasweep.compatibility.client.UnitOfMeasure[] getUnitOfMeasures() {
        return new com.datasweep.compatibility.client.UnitOfMeasure[0];
    }

    public int getFilteredATRowCount(com.datasweep.compatibility.client.ATRowFilter filter, com.datasweep.compatibility.client.ATDefinition atDefinition) {
        return 0;
    }

    public int getFilteredPartCount(com.datasweep.compatibility.client.PartFilter filter) {
        return 0;
    }

    public com.datasweep.compatibility.client.Sublot getSublotByKey(long key) {
        return null;
    }

    public com.datasweep.compatibility.client.Part getPart(String partNumber, String partRevision) {
        return null;
    }

    public com.datasweep.compatibility.client.Part createPart() {
        return new com.datasweep.compatibility.client.Part();
    }

    public com.datasweep.compatibility.client.ProcessBillOfMaterials getProcessBom(String bomName, String revision) {
        return null;
    }

    public com.datasweep.compatibility.client.Route getRoute(String routeName, String revision) {
        return null;
    }

    public com.datasweep.compatibility.client.Route getRoute(String routeName) {
        return null;
    }

    public com.datasweep.compatibility.client.Operation getOperation(String name) {
        return null;
    }

    public com.datasweep.compatibility.client.DBInfo getDBInfo() {
        return new com.datasweep.compatibility.client.DBInfo();
    }

    public com.datasweep.compatibility.client.ProcessBillOfMaterials createProcessBillOfMaterials(com.datasweep.compatibility.client.Part part) {
        com.datasweep.compatibility.client.ProcessBillOfMaterials processBillOfMaterials = new com.datasweep.compatibility.client.ProcessBillOfMaterials();
        processBillOfMaterials.setPartProduced(part);
        return processBillOfMaterials;
    }

    public com.datasweep.compatibility.client.ATDefinition createATDefinition(String name) {
        return new com.datasweep.compatibility.client.ATDefinition();
    }

    public com.datasweep.compatibility.client.WorkCenter getWorkCenterByName(String name) {
        return null;
    }

    public java.util.Vector<com.datasweep.compatibility.client.WorkCenter> getAllWorkCenters() {
        return new java.util.Vector<>();
    }

    public com.datasweep.compatibility.client.WorkCenter getWorkCenterByKey(long key) {
        return null;
    }

    public com.datasweep.compatibility.client.WorkCenterFilter createWorkCenterFilter() {
        return new com.datasweep.compatibility.client.WorkCenterFilter();
    }

    public com.datasweep.compatibility.client.StationFilter createStationFilter() {
        return new com.datasweep.compatibility.client.StationFilter();
    }

    public com.datasweep.compatibility.client.ProductionLineFilter createProductionLineFilter() {
        return new com.datasweep.compatibility.client.ProductionLineFilter();
    }

    public java.util.Vector<com.datasweep.compatibility.client.User> getAllUsers() {
        return new java.util.Vector<>();
    }

    public com.datasweep.compatibility.client.ActivitySetFilter createActivitySetFilter() {
        return new com.datasweep.compatibility.client.ActivitySetFilter();
    }

    public Object subroutine(String name, Object arg1, Object arg2) {
        return null;
    }

    /**
     * Always returns true in this stub, without checking the user name or password and without
     * changing the current user.
     */
    public boolean changeUser(String userName, String password) {
        return true;
    }

    public void clearStationCache() {
    }

    public void clearAccessPrivilegeCache() {
    }

    public void clearUserGroupCache() {
    }

    public void clearUserCache() {
    }

    public void clearMasterRecipeCache() {
    }

    public com.datasweep.compatibility.client.FlexibleStateModelFilter createFlexibleStateModelFilter() {
        return new com.datasweep.compatibility.client.FlexibleStateModelFilter();
    }

    public com.datasweep.compatibility.client.SemanticPropertyFilter createSemanticPropertyFilter() {
        return new com.datasweep.compatibility.client.SemanticPropertyFilter();
    }

    public void showAsForm(com.datasweep.compatibility.ui.Form form) {
    }

    public com.datasweep.compatibility.client.AccessPrivilege getAccessPrivilegeByKey(long key) {
        return null;
    }

    public com.datasweep.compatibility.client.ControlRecipe getControlRecipeByKey(long key) {
        return null;
    }

    public com.datasweep.compatibility.client.ControlRecipe getControlRecipeByName(String name) {
        return null;
    }

    /**
     * Shows no dialog in this stub and always returns 0, whatever the title and message.
     */
    public int dialogYesNo(String title, String message) {
        return 0;
    }

    public com.datasweep.compatibility.client.ReportDesign getReportDesign(String name, String revision) {
        return null;
    }

    public com.datasweep.compatibility.client.ActivitySet createActivitySet(String name) {
        com.datasweep.compatibility.client.ActivitySet activitySet = new com.datasweep.compatibility.client.ActivitySet();
        activitySet.setName(name);
        return activitySet;
    }

    public com.datasweep.compatibility.client.MasterRecipe createMasterRecipe(com.datasweep.compatibility.client.ProcessBillOfMaterials processBillOfMaterials,
            com.datasweep.compatibility.client.Route route) {
        return new com.datasweep.compatibility.client.MasterRecipe();
    }

    public java.util.List<com.datasweep.compatibility.client.DsList> getFilteredLists(com.datasweep.compatibility.client.ListFilter filter) {
        return new java.util.ArrayList<com.datasweep.compatibility.client.DsList>();
    }

    public com.datasweep.compatibility.client.MasterRecipe getMasterRecipe(String name) {
        return null;
    }

    public com.datasweep.compatibility.client.MasterRecipe getMasterRecipe(String name, String revision) {
        return null;
    }

    public com.datasweep.compatibility.client.Route createRoute(String name) {
        com.datasweep.compatibility.client.Route route = new com.datasweep.compatibility.client.Route();
        route.setName(name);
        return route;
    }
    public com.datasweep.compatibility.client.EquipmentFilter createEquipmentFilter() {
        return new com.datasweep.compatibility.client.EquipmentFilter();
    }

    public int getFilteredEquipmentCount(com.datasweep.compatibility.client.EquipmentFilter filter) {
        return 0;
    }

    public com.datasweep.compatibility.client.Equipment getEquipmentByName(String name) {
        return null;
    }

    public com.datasweep.compatibility.client.Equipment getEquipmentByKey(long key) {
        return null;
    }

    public com.datasweep.compatibility.client.Sublot getSublotByName(String batchName, String sublotName) {
        return null;
    }

    public com.datasweep.compatibility.client.CreationSublotInfo createCreationSublotInfo(String sublotName, com.datasweep.compatibility.client.MeasuredValue quantity) {
        return new com.datasweep.compatibility.client.CreationSublotInfo(sublotName, quantity);
    }

    public com.datasweep.compatibility.client.TransferSublotInfo createTransferSublotInfo(com.datasweep.compatibility.client.Sublot sublot, com.datasweep.compatibility.client.MeasuredValue quantity) {
        return new com.datasweep.compatibility.client.TransferSublotInfo(sublot, quantity);
    }

    public com.datasweep.compatibility.client.Batch getBatchByName(String name) {
        return null;
    }

    /**
     * Only the name is set on the new Batch in this stub; the part and expiration time are
     * ignored.
     */
    public com.datasweep.compatibility.client.Batch createBatch(String name, com.datasweep.compatibility.client.Part part, com.datasweep.compatibility.ui.Time expirationTime) {
        com.datasweep.compatibility.client.Batch batch = new com.datasweep.compatibility.client.Batch();
        batch.setName(name);
        return batch;
    }

    public com.datasweep.compatibility.client.Location createLocation(String name) {
        com.datasweep.compatibility.client.Location location = new com.datasweep.compatibility.client.Location();
        location.setName(name);
        return location;
    }

    public com.datasweep.compatibility.client.Carrier createCarrier(String name) {
        com.datasweep.compatibility.client.Carrier carrier = new com.datasweep.compatibility.client.Carrier();
        carrier.setName(name);
        return carrier;
    }

    public com.datasweep.compatibility.client.LocationFilter createLocationFilter() {
        return new com.datasweep.compatibility.client.LocationFilter();
    }

    public com.datasweep.compatibility.client.CarrierFilter createCarrierFilter() {
        return new com.datasweep.compatibility.client.CarrierFilter();
    }

    public java.util.Vector getFilteredLocations(com.datasweep.compatibility.client.LocationFilter filter) {
        return new java.util.Vector<>();
    }

    public com.datasweep.compatibility.client.LabelDesign getLabelDesign(String name, String revision) {
        return null;
    }

    public com.datasweep.compatibility.client.WorkInstruction getWorkInstruction(String name) {
        return null;
    }

    public com.datasweep.compatibility.client.ATDefinitionFilter createATDefinitionFilter() {
        return new com.datasweep.compatibility.client.ATDefinitionFilter(null);
    }

    public java.util.Vector getFilteredATDefinitions(com.datasweep.compatibility.client.ATDefinitionFilter filter) {
        return new java.util.Vector();
    }

    public com.datasweep.compatibility.client.ReportDataDefinition getReportDataDefinition(String name, String revision) {
        return null;
    }

    public com.datasweep.compatibility.client.Part getPart(String partNumber) {
        return null;
    }

    /**
     * Always returns null in this stub, unlike the other create methods here, which return a new
     * object.
     */
    public com.datasweep.compatibility.client.ProcessOrder createProcessOrder(String name) {
        return null;
    }

    public java.util.Vector<com.datasweep.compatibility.client.ProcessOrder> getFilteredProcessOrders(com.datasweep.compatibility.client.ProcessOrderFilter filter) {
        return new java.util.Vector<>();
    }

    public int getFilteredProcessOrderCount(com.datasweep.compatibility.client.ProcessOrderFilter filter) {
        return 0;
    }

    public com.datasweep.compatibility.client.ConfigurationProperty getVPControlConfig() {
        return null;
    }

    public com.datasweep.compatibility.client.ReportDesign createReportDesign(String reportDesignName, String revision) {
        return null;
    }
}
