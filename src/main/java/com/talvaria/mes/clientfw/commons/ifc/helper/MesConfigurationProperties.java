package com.talvaria.mes.clientfw.commons.ifc.helper;

/**
 * All properties and constants which are hold by the configuration must be defined in this class.<br>
 * In this way the application framework keeps independent from application specific properties and constants.
 */
public abstract class MesConfigurationProperties
{

    /**
     * Prefix-path for forms related settings
     */
    public static final String FORM = "Form";

    /**
     * Prefix-path for station related settings
     */
    public static final String STATION = "Station";

    /**
     * Prefix-path for all library related settings.
     */
    public static final String LIBRARY = "LibraryHolder";

    /**
     * Prefix-path for access privilege settings
     */
    public static final String ACCESS_PRIVILEGE = "AccessPrivilege";

    /**
     * Prefix-path for activity set related settings
     */
    public static final String ACTIVITY_SET = "ActivitySet";

    /**
     * Prefix-path for all equipment-related settings
     */
    public static final String EQUIPMENT = "Equipment";

    /**
     * Prefix-path for all label-related settings
     */
    public static final String LABEL_DESIGN = "LabelDesign";

    /**
     * Prefix-path for all report-related settings
     */
    public static final String REPORT_DESIGN = "ReportDesign";

    /**
     * True ~ ignore forms menu
     */
    public static final String HIDE_MENU = "hideMenu";

    /**
     * Defines if the application will be closed when the user logs out.
     */
    public static final String DO_EXIT_ON_LOGOUT = "doExitOnLogout";

    /**
     * This is the suffix to the declaration of a form-specific value prefix
     */
    public static final String ONLINE_HELP_PREFIX = "onlineHelpPrefix";

    /**
     * the StyleSheet property to define a default stylesheet in the web plugin
     */
    public static final String STYLESHEET_PROPERTY_NAME = "StyleSheet";

    /**
     * the StyleSheet property to define an alternative stylesheet in the web plugin
     */
    public static final String ALTERNATE_STYLESHEET_PROPERTY_NAME = "alternateStyleSheet";

    /**
     * Separator 1 to separate the parameter names
     */
    public static final String SEP1 = "/";

    /**
     * Separator 2 to separate the parameter names
     */
    public static final String SEP2 = ".";

    /**
     * Configuration key "Form/executionCockpitForm". The embedded form keys below follow the same
     * pattern, FORM + SEP1 + name, so each key value is "Form/" followed by the quoted name.
     */
    public static final String EMBEDDED_FORM_COCKPIT = FORM + SEP1 + "executionCockpitForm";

    public static final String EMBEDDED_FORM_EXCEPTION = FORM + SEP1 + "executionExceptionForm";

    public static final String EMBEDDED_FORM_BATCHRECORD = FORM + SEP1 + "executionBatchRecordForm";

    public static final String EMBEDDED_FORM_NAVIGATION = FORM + SEP1 + "executionNavigationForm";

    public static final String EMBEDDED_FORM_PHASE_ACTION = FORM + SEP1 + "executionPhaseActionForm";

    /**
     * Key "Form/executionCockpitExceptionForm". It is a separate key from EMBEDDED_FORM_COCKPIT
     * and EMBEDDED_FORM_EXCEPTION and is not derived from them.
     */
    public static final String EMBEDDED_FORM_COCKPIT_EXCEPTION = FORM + SEP1 + "executionCockpitExceptionForm";

    public static final String EMBEDDED_FORM_EXECUTION = FORM + SEP1 + "executionEmbeddedForm";

    /**
     * Key "Form/executionStartCampaignWeighingForm", built the same way as the keys above.
     */
    public static final String EMBEDDED_FORM_START_CAMPAIGN_WEIGHING = FORM + SEP1 + "executionStartCampaignWeighingForm";

    /**
     * This constructor is private, because it's a utility class with static methods
     */
    private MesConfigurationProperties()
    {}

}
