// Stand-in for com.datasweep.compatibility.pnuts.Functions (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.pnuts;

/**
 * Declares signatures only, with no bodies, defaults or constants, so every behavior comes from
 * whatever class implements it.
 */
public interface Functions {
    com.datasweep.compatibility.client.Location getLocation(String name);

    com.datasweep.compatibility.client.User getUser(String userName);

    com.datasweep.compatibility.client.Response showSignatureDialog(com.datasweep.compatibility.client.AccessPrivilege accessPrivilege);

    java.util.Vector getArrayDataFromActive(String query);

    java.util.Vector getArrayDataFromActive(String query, boolean useTransaction);

    java.util.Vector getFilteredProcessOrderItems(com.datasweep.compatibility.client.ProcessOrderItemFilter filter);

    com.datasweep.compatibility.client.LDTemplate getLiveDataTemplateByName(String name);

    com.datasweep.compatibility.client.User getCurrentUser();

    com.datasweep.compatibility.client.Station getStation();

    int[] executeStatements(String[] statements);

    com.datasweep.compatibility.client.ATDefinition getATDefinition(String name);

    java.util.Vector<com.datasweep.compatibility.client.ATRow> getFilteredATRows(com.datasweep.compatibility.client.ATRowFilter filter, boolean loadDependents);

    int getFilteredATRowCount(com.datasweep.compatibility.client.ATRowFilter filter);
    com.datasweep.compatibility.client.MeasuredValue createMeasuredValue(java.math.BigDecimal value, String unitOfMeasureSymbol, int scale);
    com.datasweep.compatibility.client.MeasuredValue createMeasuredValue(java.math.BigDecimal value, com.datasweep.compatibility.client.UnitOfMeasure unitOfMeasure, int scale);
    com.datasweep.compatibility.client.FlexibleStateModel getFlexibleStateModelByName(String name);
    com.datasweep.compatibility.client.DsList getList(String name);

    java.util.List<com.datasweep.compatibility.client.DsList> getFilteredLists(com.datasweep.compatibility.client.ListFilter filter);
    com.datasweep.compatibility.client.DsList createDsList(String name);
    javax.swing.ImageIcon getImage(String name);
    com.datasweep.compatibility.client.DsImage getDsImage(String name);
    com.datasweep.compatibility.client.DataDictionaryClass getDataDictionaryClass(Class beanClass);
    com.datasweep.compatibility.client.DataDictionaryClass getDataDictionaryClass(String className);
    com.datasweep.compatibility.client.UnitOfMeasure getUnitOfMeasure(String symbol);

    com.datasweep.compatibility.client.UnitOfMeasure getUnitOfMeasureBySymbol(String symbol);
    com.datasweep.compatibility.client.OrderStep getOrderStepByKey(long key);
    com.datasweep.compatibility.client.Batch getBatchByKey(long key);
    com.datasweep.compatibility.client.Part getPart(long key);
    com.datasweep.compatibility.client.ProcessOrder getProcessOrderByKey(long key);

    com.datasweep.compatibility.client.ProcessOrder getProcessOrderByName(String name);
    com.datasweep.compatibility.client.DsMessages getMessages(String name);
    Object showAsDialog(com.datasweep.compatibility.ui.Form form);
    Object showAsDialog(String formName);
    com.datasweep.compatibility.client.UserSequence getUserSequenceByName(String name);
    com.datasweep.compatibility.client.UserSequence createUserSequence(String name);
    com.datasweep.compatibility.client.UserGroup getUserGroupByName(String name);
    com.datasweep.compatibility.ui.Form getForm(String name);
    com.datasweep.compatibility.ui.Form getActiveDsForm();
    com.datasweep.compatibility.client.WorkCenter getCurrentWorkCenter();
    com.datasweep.compatibility.ui.Time getDBTime();
    com.datasweep.compatibility.client.Application getApplication(String name);
    java.util.Vector getAllATDefinitions();
    com.datasweep.compatibility.client.Response createResponseObject(Object result);
    com.talvaria.operationalreporting.ReportDataSet createReportDataSet();
    com.datasweep.compatibility.client.Report createReport(String reportDesignName, String revision);
    com.datasweep.compatibility.client.ATHandler createATHandler(String atDefinitionName);
    void clearATRowCache(com.datasweep.compatibility.client.ATDefinition atDefinition);
    com.datasweep.compatibility.client.ReportDesignFilter createReportDesignFilter();
    java.util.Vector getFilteredReportDesigns(com.datasweep.compatibility.client.ReportDesignFilter filter);

    com.datasweep.compatibility.client.UserFilter createUserFilter();

    com.datasweep.compatibility.client.ImageFilter createImageFilter();

    com.datasweep.compatibility.client.UserGroupFilter createUserGroupFilter();

    com.datasweep.compatibility.client.AccessPrivilegeFilter createAccessPrivilegeFilter();

    com.datasweep.compatibility.client.PartFilter createPartFilter();

    com.datasweep.compatibility.client.ATRowFilter createATRowFilter(String atDefinitionName);

    com.datasweep.compatibility.client.MasterRecipeFilter createMasterRecipeFilter();

    com.datasweep.compatibility.client.SublotFilter createSublotFilter();

    com.datasweep.compatibility.client.ApplicationFilter createApplicationFilter();

    com.datasweep.compatibility.client.ListFilter createListFilter();
    String[] getAllFormNames();
    void logoff();
    void setCurrentWorkCenter(com.datasweep.compatibility.client.WorkCenter workCenter);
    com.datasweep.compatibility.client.AccessPrivilege getAccessPrivilegeByName(String name);
    java.util.Vector<com.datasweep.compatibility.client.Station> getAllStations();
    com.datasweep.compatibility.client.NamedFilter getFilterByName(String name);
    java.util.Vector getFilteredImages(Object filter);

    com.datasweep.compatibility.client.Subroutine getSubroutine(String name);

    com.datasweep.compatibility.client.ReportFilter createReportFilter();

    java.util.Vector getFilteredReports(com.datasweep.compatibility.client.ReportFilter filter);

    void clearReportCache();

    com.talvaria.operationalreporting.ReportToolManager getReportToolManager();

    com.datasweep.compatibility.client.Response getStoredProcArrayDataFromActive(String procedureName, com.datasweep.compatibility.client.SPParameter[] parameters, Object connection);

    com.datasweep.compatibility.client.Response sendEmail(String toAddress, String subject, String message);

    com.datasweep.compatibility.client.ObjectStateHistoryFilter createObjectStateHistoryFilter();

    java.util.Vector getFilteredObjectStateHistories(com.datasweep.compatibility.client.ObjectStateHistoryFilter filter);

    com.datasweep.compatibility.client.StateProxy createStateProxy(String name, Object description, Object category);

    com.datasweep.compatibility.client.FSMConfiguration getFSMConfigurationByName(String name);

    com.datasweep.compatibility.client.RouteFilter createRouteFilter();

    com.datasweep.compatibility.client.ProcessBomFilter createProcessBomFilter();

    com.datasweep.compatibility.client.BatchFilter createBatchFilter();

    java.util.Vector<com.datasweep.compatibility.client.Batch> getFilteredBatches(com.datasweep.compatibility.client.BatchFilter filter);

    java.util.Vector getFilteredRoutes(com.datasweep.compatibility.client.RouteFilter filter);

    java.util.Vector getFilteredProcessBoms(com.datasweep.compatibility.client.ProcessBomFilter filter);

    java.util.Vector getFilteredMasterRecipes(com.datasweep.compatibility.client.MasterRecipeFilter filter);

    java.util.Vector getFilteredParts(com.datasweep.compatibility.client.PartFilter filter);
    java.util.Vector getFilteredSublots(com.datasweep.compatibility.client.SublotFilter filter);

    java.util.Vector getFilteredAccessPrivileges(com.datasweep.compatibility.client.AccessPrivilegeFilter filter);

    void clearLoggedOnUserSignature();

    com.datasweep.compatibility.client.OrderStepFilter createOrderStepFilter();

    com.datasweep.compatibility.client.ProcessOrderFilter createProcessOrderFilter();

    com.datasweep.compatibility.client.ProcessOrderItemFilter createProcessOrderItemFilter();

    String getMessage(String messagePackName, String messageId);

    void closeDialog(int result);

    com.datasweep.compatibility.client.ActivitySet getActivitySetByName(String name);

    java.util.List<com.datasweep.compatibility.client.ActivitySet> getAllActivitySets();

    String getTextEntryDialog(String prompt);

    String[] getTextEntryTwoDialog(String firstPrompt, String secondPrompt);

    com.datasweep.compatibility.client.Station getStation(String name);

    com.datasweep.compatibility.client.UnitOfMeasure[] getUnitOfMeasures();

    int getFilteredATRowCount(com.datasweep.compatibility.client.ATRowFilter filter, com.datasweep.compatibility.client.ATDefinition atDefinition);

    int getFilteredPartCount(com.datasweep.compatibility.client.PartFilter filter);

    com.datasweep.compatibility.client.Sublot getSublotByKey(long key);

    com.datasweep.compatibility.client.Part getPart(String partNumber, String partRevision);

    com.datasweep.compatibility.client.Part createPart();

    com.datasweep.compatibility.client.ProcessBillOfMaterials getProcessBom(String bomName, String revision);

    com.datasweep.compatibility.client.Route getRoute(String routeName, String revision);

    com.datasweep.compatibility.client.Route getRoute(String routeName);

    com.datasweep.compatibility.client.Operation getOperation(String name);

    com.datasweep.compatibility.client.DBInfo getDBInfo();

    com.datasweep.compatibility.client.ProcessBillOfMaterials createProcessBillOfMaterials(com.datasweep.compatibility.client.Part part);

    com.datasweep.compatibility.client.ATDefinition createATDefinition(String name);

    com.datasweep.compatibility.client.WorkCenter getWorkCenterByName(String name);

    java.util.Vector<com.datasweep.compatibility.client.WorkCenter> getAllWorkCenters();

    com.datasweep.compatibility.client.WorkCenter getWorkCenterByKey(long key);

    com.datasweep.compatibility.client.WorkCenterFilter createWorkCenterFilter();

    com.datasweep.compatibility.client.StationFilter createStationFilter();

    com.datasweep.compatibility.client.ProductionLineFilter createProductionLineFilter();

    java.util.Vector<com.datasweep.compatibility.client.User> getAllUsers();

    com.datasweep.compatibility.client.ActivitySetFilter createActivitySetFilter();

    Object subroutine(String name, Object arg1, Object arg2);

    boolean changeUser(String userName, String password);

    void clearStationCache();

    void clearAccessPrivilegeCache();

    void clearUserGroupCache();

    void clearUserCache();

    void clearMasterRecipeCache();

    com.datasweep.compatibility.client.FlexibleStateModelFilter createFlexibleStateModelFilter();

    com.datasweep.compatibility.client.SemanticPropertyFilter createSemanticPropertyFilter();

    void showAsForm(com.datasweep.compatibility.ui.Form form);

    com.datasweep.compatibility.client.AccessPrivilege getAccessPrivilegeByKey(long key);

    com.datasweep.compatibility.client.ControlRecipe getControlRecipeByKey(long key);

    com.datasweep.compatibility.client.ControlRecipe getControlRecipeByName(String name);

    int dialogYesNo(String title, String message);

    com.datasweep.compatibility.client.ReportDesign getReportDesign(String name, String revision);

    com.datasweep.compatibility.client.ActivitySet createActivitySet(String name);

    com.datasweep.compatibility.client.MasterRecipe createMasterRecipe(com.datasweep.compatibility.client.ProcessBillOfMaterials processBillOfMaterials,
            com.datasweep.compatibility.client.Route route);

    com.datasweep.compatibility.client.MasterRecipe getMasterRecipe(String name);

    com.datasweep.compatibility.client.MasterRecipe getMasterRecipe(String name, String revision);

    com.datasweep.compatibility.client.Route createRoute(String name);
    com.datasweep.compatibility.client.EquipmentFilter createEquipmentFilter();

    int getFilteredEquipmentCount(com.datasweep.compatibility.client.EquipmentFilter filter);

    com.datasweep.compatibility.client.Equipment getEquipmentByName(String name);

    com.datasweep.compatibility.client.Equipment getEquipmentByKey(long key);

    com.datasweep.compatibility.client.Sublot getSublotByName(String batchName, String sublotName);

    com.datasweep.compatibility.client.CreationSublotInfo createCreationSublotInfo(String sublotName, com.datasweep.compatibility.client.MeasuredValue quantity);

    com.datasweep.compatibility.client.TransferSublotInfo createTransferSublotInfo(com.datasweep.compatibility.client.Sublot sublot, com.datasweep.compatibility.client.MeasuredValue quantity);

    com.datasweep.compatibility.client.Batch getBatchByName(String name);

    com.datasweep.compatibility.client.Batch createBatch(String name, com.datasweep.compatibility.client.Part part, com.datasweep.compatibility.ui.Time expirationTime);

    com.datasweep.compatibility.client.Location createLocation(String name);

    com.datasweep.compatibility.client.Carrier createCarrier(String name);

    com.datasweep.compatibility.client.LocationFilter createLocationFilter();

    com.datasweep.compatibility.client.CarrierFilter createCarrierFilter();

    java.util.Vector getFilteredLocations(com.datasweep.compatibility.client.LocationFilter filter);

    com.datasweep.compatibility.client.LabelDesign getLabelDesign(String name, String revision);

    com.datasweep.compatibility.client.WorkInstruction getWorkInstruction(String name);

    com.datasweep.compatibility.client.ATDefinitionFilter createATDefinitionFilter();

    java.util.Vector getFilteredATDefinitions(com.datasweep.compatibility.client.ATDefinitionFilter filter);

    com.datasweep.compatibility.client.ReportDataDefinition getReportDataDefinition(String name, String revision);

    com.datasweep.compatibility.client.Part getPart(String partNumber);

    com.datasweep.compatibility.client.ProcessOrder createProcessOrder(String name);

    java.util.Vector<com.datasweep.compatibility.client.ProcessOrder> getFilteredProcessOrders(com.datasweep.compatibility.client.ProcessOrderFilter filter);

    int getFilteredProcessOrderCount(com.datasweep.compatibility.client.ProcessOrderFilter filter);

    com.datasweep.compatibility.client.ConfigurationProperty getVPControlConfig();

    com.datasweep.compatibility.client.ReportDesign createReportDesign(String reportDesignName, String revision);
}
