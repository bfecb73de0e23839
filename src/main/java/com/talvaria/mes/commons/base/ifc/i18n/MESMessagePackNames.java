/*
 * Holds the names of message packs as string constants, grouped into UI dialog packs, which are
 * mostly prefixed "ui_", and process and service packs, which are prefixed "pmc_", "pec_" or
 * "srv_". The class has no state or behavior, and its private constructor keeps it from being
 * instantiated, so the constants are only reached statically. As static final String constants,
 * the values are inlined into the class files that use them, so changing a value takes effect only
 * after those callers are recompiled.
 */
package com.talvaria.mes.commons.base.ifc.i18n;

/**
 * This class contains constant message pack names used by MES.
 */
public class MESMessagePackNames {
    //1. UI Dialogs
    public static final String MSGPACK_UI_COMMON = "ui_Common";
    public static final String UI_ACCELERATOR_KEYS = "ui_AcceleratorKeys";

    public static final String MSGPACK_UI_AUDITTRAIL = "ui_AuditTrail";
    public static final String MSGPACK_UI_GOODSISSUE = "ui_GoodsIssue";
    public static final String MSGPACK_UI_GOODSRECEIPT = "ui_GoodsReceipt";
    public static final String MSGPACK_UI_INVENTORY = "ui_Inventory";
    public static final String MSGPACK_UI_MASTERDATA = "ui_MasterData";
    /**
     * The deprecated MSG_PACK_UI_MASTER_DATA_EDITOR below holds the same string, so both constants
     * name one and the same pack.
     */
    public static final String MSGPACK_UI_MASTERDATA_EDITOR = "ui_MasterDataEditor";

    /**
     * Master Data Editor message pack
     *
     * @deprecated replaced by {@link #MSGPACK_UI_MASTERDATA_EDITOR}
     */
    @Deprecated
    public static final String MSG_PACK_UI_MASTER_DATA_EDITOR = "ui_MasterDataEditor";

    public static final String MSGPACK_UI_MATERIALIDENTIFICATION = "ui_MaterialIdentification";
    public static final String MSGPACK_UI_ORDER = "ui_Order";
    public static final String MSGPACK_UI_RECIPE = "ui_Recipe";
    public static final String MSGPACK_UI_DOCKING_FRAMEWORK = "ui_DockingFramework";
    public static final String MSGPACK_UI_RECIPE_DESIGNER = "ui_RecipeDesigner";
    /**
     * Name of the message pack used by the versioning dialog (Recipe Designer)
     */
    public static final String MSGPACK_UI_RECIPE_DESIGNER_VERSIONING = "ui_RecipeDesigner_Versioning";
    /**
     * Name of the message pack used by the checks dialog (Recipe Designer)
     */
    public static final String MSGPACK_UI_RECIPE_DESIGNER_CHECKS = "ui_RecipeDesigner_Checks";
    public static final String MSGPACK_UI_SUBLOTRELOCATION = "ui_SublotRelocation";
    public static final String MSGPACK_UI_EQUIPMENT = "ui_Equipment";
    public static final String MSGPACK_UI_FILTERS = "ui_Filters";
    public static final String MSGPACK_UI_REPORT = "ui_Report";
    public static final String MSGPACK_UI_EXCEPTION_DASHBOARD = "ui_ExceptionDashboard";
    public static final String MSGPACK_UI_PRC_FILTERS = "ui_PRCFilters";
    public static final String MSGPACK_UI_LOGOUT = "ui_Logout";
    public static final String MSGPACK_UI_CELLEDITORS = "ui_CellEditors";
    /**
     * Unlike most constants here, this value has no "ui_" prefix, so it must be used exactly as
     * written.
     */
    public static final String DATA_DICTIONARY_CATEGORIES = "DataDictionaryCategories";
    public static final String MSGPACK_MES_VERSIONING = "MESVersioningMsgPack";
    public static final String FSM_SEMANTIC_PROPERTIES = "fsm_SemanticProperties";

    //2. PC Messages
    public static final String MSGPACK_PMC_FSM = "pmc_FSM";
    /**
     * The "pmc_" and "pec_" packs below are grouped by their prefix, and the two exception packs
     * differ only in that prefix.
     */
    public static final String MSGPACK_PMC_VALIDATION = "pmc_ValidationMessages";
    public static final String MSGPACK_PMC_EXCEPTION_MESSAGES = "pmc_ExceptionMessage";
    public static final String MSGPACK_PEC_EXCEPTION_MESSAGES = "pec_ExceptionMessage";
    public static final String SERVICES_ARCHIVE_PURGE = "srv_archivepurge";
    public static final String SERVICES_S88 = "srv_s88";
    /**
     * This value extends SERVICES_S88 with a dotted suffix; the same pattern links the
     * srv_s88equipment entries and SERVICES_ARCHIVE_PURGE_ARCHIVE to their base names.
     */
    public static final String SERVICES_S88_FORCE_TRANSITION = "srv_s88.forcetransition";
    public static final String SERVICES_S88_EXPORT_IMPORT = "srv_s88eqmexportimport";
    public static final String SERVICES_S88_EXPORT_IMPORT_AUTOMATION_TAGS = "srv_s88eqmautomationtagexportimport";
    public static final String SERVICES_S88_EXCEPTIONS = "srv_s88equipment.exceptions";
    public static final String SERVICES_S88_EQUIPMENT = "srv_s88equipment";
    public static final String SERVICES_S88_EQUIPMENT_STATUSGRAPH = "srv_s88equipment.statusgraph";
    public static final String SERVICES_S88_EQUIPMENT_LOGBOOK_CONTEXT = "srv_s88equipment.EquipmentStateTransitionContext";
    public static final String SERVICES_EXTERNAL_S88_EQUIPMENT = "srv_externals88equipment";
    public static final String MSG_PACK_WD_CALCULATION_SERVICE = "srv_wd.WDCalculationService";
    public static final String SERVICES_ARCHIVE_PURGE_ARCHIVE = "srv_archivepurge.archive";
    public static final String SERVICES_WAREHOUSE_INTEGRATION = "srv_warehouseintegration";

    /**
     * Although it sits among the process messages, this pack name carries the "ui_" prefix.
     */
    public static final String OBJECT_LOCK_MSG_PACK_NAME = "ui_ObjectLocking";

    /**
     * name of Message pack for Production Viewer messages
     */
    public static final String MSGPACK_UI_PRODUCTION_EXECUTION_VIEWER = "ui_ProductionExecutionViewer";

    /**
     * name of Message pack (resourceBundle) to be used on  AboutDialog
     */
    public static final String MSGPACK_UI_ABOUT_DIALOG = "ui_AboutDialog";

    /**
     * Being the only constructor and private, it rules out instances, so callers can only read the
     * static fields.
     */
    private MESMessagePackNames() { }
}
