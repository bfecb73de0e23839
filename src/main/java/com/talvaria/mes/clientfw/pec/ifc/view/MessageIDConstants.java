package com.talvaria.mes.clientfw.pec.ifc.view;

/**
 * The Class MessageIDConstants contains all <code>MESMessagePacks</code> keys
 * to enable a centrally maintenance of languages keys.
 * 
 */
public class MessageIDConstants
{

    /** The Constant UI_MESSAGE_PACK_NAME. */
    public static final String UI_MESSAGE_PACK_NAME = "pec_UIMessage";

    /** The Constant EXCEPTION_MESSAGE_PACK_NAME. */
    public static final String EXCEPTION_MESSAGE_PACK_NAME = "pec_ExceptionMessage";

    /** The Constant NA_MSG. */
    public static final String NA_MSG = "notApplicable_Message";

    /** The Constant PEC_HELP_WINDOW_TITLE. */
    public static final String PEC_HELP_WINDOW_TITLE = "HelpWindow_Title";

    /** The Constant LABEL_NULL_ASS. */
    public static final String LABEL_NULL_ASS = "nullASS_Label";

    /** The Constant LABEL_RESUMABLE_ACTIVITY_SET_GROUP. */
    public static final String LABEL_RESUMABLE_ACTIVITY_SET_GROUP = "resumableAS_Label";

    /** The Constant LABEL_STARTABLE_ACTIVITY_SET_GROUP. */
    public static final String LABEL_STARTABLE_ACTIVITY_SET_GROUP = "startableAS_Label";

    /** The Constant LABEL_ADMIN_TASKS_GROUP. */
    public static final String LABEL_ADMIN_TASKS_GROUP = "adminTasks_Label";

    /** The Constant LABEL_CURRENT_ACTIVITY_SET_GROUP. */
    public static final String LABEL_CURRENT_ACTIVITY_SET_GROUP = "currentActivitySetGroup_Label";

    /** The Constant LABEL_RUNNING_ACTIVITY_SET_GROUP. */
    public static final String LABEL_RUNNING_ACTIVITY_SET_GROUP = "runningActivitySetGroup_Label";

    /** The Constant LABEL_NODE_HISTORY. */
    public static final String LABEL_NODE_HISTORY = "history_Label";

    /** The Constant LABEL_NODE_PLANNED_SEQ. */
    public static final String LABEL_NODE_PLANNED_SEQ = "plannedSequence_Label";

    /** The Constant BUTTON_TASK_LOGOUT. */
    public static final String BUTTON_TASK_LOGOUT = "logoutTask_Button";

    /** The Constant BUTTON_TASK_CHANGE_USER. */
    public static final String BUTTON_TASK_CHANGE_USER = "changeUserTask_Button";

    /** The Constant BUTTON_TASK_CHANGE_STATION. */
    public static final String BUTTON_TASK_CHANGE_STATION = "changeStationTask_Button";

    /** The Constant BUTTON_TASK_CHANGE_DEVICE_CONFIGURATION. */
    public static final String BUTTON_TASK_CHANGE_DEVICE_CONFIGURATION = "changeDeviceConfigurationTask_Button";

    /** The Constant BUTTON_TASK_COCKPIT_HELP. */
    public static final String BUTTON_TASK_COCKPIT_HELP = "cockpitHelpTask_Button";

    /** The Constant BUTTON_TASK_COCKPIT_ABOUT. */
    public static final String BUTTON_TASK_COCKPIT_ABOUT = "cockpitAboutTask_Button";

    /** The Constant BUTTON_TASK_REPRINT_SIMPLE_DISPENSING_LABEL. */
    public static final String BUTTON_TASK_REPRINT_SIMPLE_DISPENSING_LABEL = "reprintSimpleDispensingLabelTask_Button";

    /** The Constant BUTTON_TASK_REPRINT_DISPENSING_LABEL. */
    public static final String BUTTON_TASK_REPRINT_DISPENSING_LABEL = "reprintDispensingLabelTask_Button";

    /** The Constant BUTTON_TASK_REPRINT_INVENTORY_LABEL. */
    public static final String BUTTON_TASK_REPRINT_INVENTORY_LABEL = "reprintInventoryLabelTask_Button";

    /** The Constant BUTTON_TASK_EBR_PROCESSING. */
    public static final String BUTTON_TASK_EBR_PROCESSING = "ebrProcessingTask_Button";

    /**
     * Key for the workflow order processing task button. Like every value here, it must match the
     * message pack key exactly.
     */
    public static final String BUTTON_TASK_WORKFLOW_ORDER_PROCESSING = "workflowOrderProcessingTask_Button";

    /** The Constant BUTTON_TASK_CAMPAIGN_WEIGHING. */
    public static final String BUTTON_TASK_CAMPAIGN_WEIGHING = "campaignWeighingTask_Button";

    /** The Constant BUTTON_TASK_REFRESH_STARTABLE_OPERATIONS. */
    public static final String BUTTON_TASK_REFRESH_STARTABLE_OPERATIONS = "refreshStartableOperationsTask_Button";

    /** The Constant LABEL_STATUS. */
    public static final String LABEL_STATUS = "status_Label";

    /** The Constant STATIC_STATUS. */
    public static final String STATIC_STATUS = "statusbar_staticdata_Label";

    /** The Constant DYNAMIC_STATUS. */
    public static final String DYNAMIC_STATUS = "statusbar_dynamicdata_Label";

    /** The Constant DYNAMIC_STATUS_SMALL. */
    public static final String DYNAMIC_STATUS_SMALL = "statusbar_dynamicdata_small_Label";

    /** The Constant LABEL_CURRENT_STEP. */
    public static final String LABEL_CURRENT_STEP = "currentStep_Label";

    /** The Constant LABEL_SUCCESSOR_STEP. */
    public static final String LABEL_SUCCESSOR_STEP = "successorStep_Label";

    /** The Constant LOADING_MSG. */
    public static final String LOADING_MSG = "loading_Msg";

    /** The Constant WORKAREA_NOT_INIT_MSG. */
    public static final String WORKAREA_NOT_INIT_MSG = "workareaNotInitialized_Msg";

    /** The Constant ENVIRONMENT_IS_NULL_MSG. */
    public static final String ENVIRONMENT_IS_NULL_MSG = "environmentIsNull_Msg";

    /** The Constant SLIDE_CONTROL_NOT_FOUND_MSG. */
    public static final String SLIDE_CONTROL_NOT_FOUND_MSG = "slideControlNotFound_Msg";

    /** The Constant SLIDE_COMPONENT_NOT_FOUND_MSG. */
    public static final String SLIDE_COMPONENT_NOT_FOUND_MSG = "slideComponentNotFound_Msg";

    /** The Constant CLASS_NOT_FOUND_MSG. */
    public static final String CLASS_NOT_FOUND_MSG = "classNotFound_Msg";

    /** The Constant SERVER_TIME_ERROR_MSG. */
    public static final String SERVER_TIME_ERROR_MSG = "serverTimeError_Msg";

    /** The Constant ACTIVITY_SET_STATE_ERROR_MSG. */
    public static final String ACTIVITY_SET_STATE_ERROR_MSG = "activitySetStateError_Msg";

    /** The Constant ACTIVITY_SET_IS_NOT_STARTABLE. */
    public static final String ACTIVITY_SET_IS_NOT_STARTABLE = "activitySetNotStartableError_Msg";

    /**
     * The Constant CONTINUE_NOT_INTERRUPTABLE_MSG.
     */
    public static final String CONTINUE_NOT_INTERRUPTABLE_MSG = "continueNotInterruptable_Msg";

    /**
     * The Constant CURRENT_STEP_NOT_INTERRUPTABLE_MSG.
     */
    public static final String CURRENT_STEP_NOT_INTERRUPTABLE_MSG = "currentStepNotInterruptable_Msg";

    /**
     * Failure info if the Messaging-Module is not available.
     */
    public static final String MESSAGING_COMMUNICATION_PROBLEM_MSG = "MessagingCommunicationProblem_ErrorMsg";

    /**
     * Error message key. The constant name does not mirror the key text, so search by value when
     * tracing where the message is defined.
     */
    public static final String ORDERSTEP_NOT_STARTABLE_MSG_PROBLEM_MSG = "OrderStepNotStartableMessagingCommunicationProblem_ErrorMsg";

    /**
     * Key for a badly configured report viewer panel class. It ends in "_Msg", unlike the
     * "_ErrorMsg" keys below.
     */
    public static final String BAD_CONFIG_REPORT_VIEWER_PANEL_CLASS_MSG = "badConfigReportViewerPanelClass_Msg";

    /**
     * Error key for a configured workflow that does not exist.
     */
    public static final String WORKFLOW_DOES_NOT_EXIST = "ConfiguredWorkflowDoesNotExist_ErrorMsg";

    /**
     * Keys for workflow order errors. Lookups go by the string, not the constant name, so each
     * value must stay identical to the key stored in the message pack.
     */
    public static final String WORKFLOW_ORDER_PREPARATION_JMS_ERROR = "WorkflowOrderPreparationJMSProblem_ErrorMsg";

    public static final String WORKFLOW_RELEASE_ERROR = "WorkflowOrderRelease_ErrorMsg";

    public static final String WORKFLOW_EBR_SERVER_NOT_AVAILABLE_ERROR = "WorkflowOrderEBRServerNotAvailable_ErrorMsg";

    public static final String WORKFLOW_EBR_SERVER_MESSAGE_NOT_RECEIVED_WITHIN_TIMEOUT_ERROR = "WorkflowOrderEBRServerMessageNotReceivedWithinTimeout_ErrorMsg";

    public static final String WORKFLOW_ORDER_IDENTIFIER_CREATION_CONFLICT_ERROR = "WorkflowOrderIdentifierCreationConflict_ErrorMsg";

    /**
     * Error key for scales resources that are not available.
     */
    public static final String SCALES_RESOURCE_NOT_AVAILABLE_ERROR = "ScalesResourceNotAvailable_ErrorMsg";

    /**
     * Key for forcing a transition on an operation that is not running. The value is matched
     * exactly, so keep its spelling.
     */
    public static final String FORCE_TRANSITION_NON_RUNNUNG_OPERATION = "CannotForceTransitionWithNonRunnungOperation_ErrorMsg";

    /**
     * Error key for an internal failure while forcing a transition.
     */
    public static final String FORCE_TRANSITION_INTERNAL_ERROR = "ForceTransition_InternalErrorOccurred_ErrorMsg";
}
