/*
 * Holds string constants naming the fields of data objects as they appear as XML element or
 * attribute names. Most are lowercase and hyphenated; ActivitySetHandler, for example, reads
 * OUTPUT_MAPPING_BLOB to find a step's output mapping element.
 */
package com.talvaria.mes.tools.dsx;

/**
 * Simply contains string constants for fieldnames (= attribute names)
 */
public class AttributeNames {

    public static final String ADDON_KEY = "addon-key";
    public static final String AT_DEFINITION_KEY_ATTRIBUTE_NAME = "at-definition-key";
    public static final String DATA_DICTIONARY_CLASS_KEY = "data-dictionary-class-key";
    public static final String DATA_DICTIONARY_ELEMENTS = "data-dictionary-elements";
    public static final String DATA_TYPE = "data-type";
    public static final String DEFINITION_KEY_ATTRIBUTE = "definition-key";
    public static final String DSX_TOOL_MODIFIED = "dsx-tool-modified";
    public static final String GROUP_KEY = "group-key";
    public static final String KEY = "key";
    public static final String LABEL_DATA_DEFINITION_KEY = "label-data-definition-key";
    public static final String LOCALE_KEY = "locale-key";
    /**
     * Value is modification-flag; it is unrelated to DSX_TOOL_MODIFIED above, which has its own
     * value.
     */
    public static final String MODIFICATION_FLAG = "modification-flag";
    /**
     * The constant name carries an FSM prefix, but the value is just object-definition-key.
     */
    public static final String FSM_OBJECT_DEFINITION_KEY = "object-definition-key";
    public static final String OBJECT_KEY = "object-key";
    public static final String OBJECT_STATE_HISTORY_KEY = "object-state-history-key";
    public static final String OBJECT_TYPE = "object-type";
    public static final String OUTPUT_MAPPING_BLOB = "output-mapping-blob";
    public static final String OWNER_KEY = "owner-key";
    public static final String OWNER_TYPE = "owner-type";
    public static final String PARENT_KEY = "parent-key";
    public static final String REFERENCED_TYPE = "referenced-type";
    public static final String REFERRED_OBJECT_ID = "referred-object-id";
    public static final String SEMANTIC_PROPERTY_KEY = "semantic-property-key";
    /**
     * The constant name differs from its value, which is state-key.
     */
    public static final String ISTATEFUL_KEY = "state-key";
    public static final String TYPE = "type";
    public static final String USER_KEY = "user-key";
    public static final String CONNECTION_KEY = "connection-key";
    public static final String DESTINATION_PORT_KEY = "destination-port-key";
    public static final String SOURCE_PORT_KEY = "source-port-key";
    /**
     * Unlike most of the others, this value and FSM_KEY below are written in camel case rather
     * than hyphenated, so they must be matched in exactly that form.
     */
    public static final String FSM_CONFIG_ITEM_KEY = "FSMConfigItemKey";
    public static final String FSM_KEY = "FSMKey";
    public static final String START_TASK_KEY = "start-task-key";
    public static final String TASK_KEY = "task-key";
    public static final String TASK_GROUP_KEY = "task-group-key";
    public static final String TASK_TYPE = "task-type";
    public static final String RESOURCE_STATUS_KEY ="resource-status-key";
    public static final String PRODUCTION_LINE_KEY = "production-line-key";
    public static final String PRODUCTION_LINE_NAME = "production-line-name";
    public static final String DESTINATION_KEY = "destination-key";
    public static final String SOURCE_KEY = "source-key";
    public static final String DESTINATION_TYPE = "destination-type";
    public static final String SOURCE_TYPE = "source-type";
    public static final String TAG_DEFINITION_KEY = "tag-definition-key";
    public static final String LOCAL_MESSAGE_PACK = "local-message-pack";
    public static final String PARENT_LOCATION_KEY = "parent-location-key";
    public static final String STEP_KEY = "step-key";
    public static final String IN_STEP_KEY = "in-step-key";
    public static final String OUT_STEP_KEY = "out-step-key";

    /**
     * Private so that the class only serves as a holder of constants.
     */
    private AttributeNames() {
        // not to be instantiated
    }    
}
