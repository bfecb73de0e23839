/*
 * Gathers fixed string values under shared names so that other code in the package can use one
 * spelling for each name. The class has only public static final String fields, with no methods
 * and no state, so it needs no instance and no order of calls.
 */
package com.talvaria.mes.tools.dsx;

public class ElementNames {

    /**
     * Java inlines compile-time constants like these into each class that reads them, so after a
     * value is edited, every class that uses it must be rebuilt or it keeps the old text.
     */
    public static final String ACCESS_CONTROL_INFO_ELEMENT_NAME = "access-control-info";
    public static final String ACTIVITY_BLOB = "activity-blob";
    /**
     * Has the same value as BLOB_DATA_ELEMENT, so both names give identical text; editing only one
     * of the two makes them differ.
     */
    public static final String BLOB_DATA = "blob-data";
    public static final String COLUMN_ATTRIBUTE = "column";
    public static final String COLUMN_INFO_ATTRIBUTE = "column-info";
    public static final String ISTATEFUL_ELEMENT_NAME = "current-states";
    public static final String DATA = "data";
    public static final String DATA_CELLS = "data-cells";
    public static final String DATA_ITEMS = "data-items";
    public static final String DEFAULT_DATA_VALUE = "default-data-value";
    public static final String DEFAULT_LIST_VALUE = "default-list-value";
    public static final String DEFAULT_VALUE = "default-value";
    public static final String DESCRIPTION = "description";
    public static final String DFORM = "dform";
    public static final String INPUT_MAPPING_BLOB ="input-mapping-blob";
    public static final String ITEMS = "items";
    public static final String DSLIST_ITEM_VALUE = "item-value";
    public static final String LAST_MODIFIED_TIME = "last-modified-time";
    public static final String DSLIST_ITEMS = "list-items";
    public static final String LIST_VALUE = "list-value";
    public static final String MAPPING = "mapping";
    /**
     * Unlike most values here, this one is camel case rather than lowercase with hyphens; String
     * comparison is case-sensitive, so the exact casing has to be kept.
     */
    public static final String MAPPING_ITEMS = "mappingItems";
    public static final String NAME = "name";
    public static final String OVERRIDE_DATA_VALUE = "override-data-value";
    public static final String OVERRIDE_VALUE = "override-values";
    public static final String PARAMETERS = "parameters";
    public static final String PERFORMED_BY = "performed-by";
    public static final String ROUTE_ARCS_ELEMENT_NAME = "route-arcs";
    public static final String ROUTE_QUEUES_ELEMENT_NAME = "route-queues";
    public static final String ROUTE_STEPS_ELEMENT_NAME = "route-steps";
    /**
     * The value differs from the constant's name, so code that looks the text up must use
     * route-step-keys, not route-step.
     */
    public static final String ROUTE_STEP_ELEMENT_NAME = "route-step-keys";
    public static final String SEMANTIC_PROPERTY_KEYS = "semantic-property-keys" ;
    public static final String SPECIFICATION_ELEMENT = "specifiction";
    public static final String STATES = "states";
    public static final String STEPS = "steps";
    public static final String USER_DEFINED_ATTRIBUTES = "user-defined-attributes";
    public static final String USER_GROUP_USERS = "user-group-users";
    public static final String VALUE = "value";
    public static final String VERIFIED_BY = "verified-by";
    public static final String CONNECTIONS = "connections";
    public static final String DIRECTIONS = "directions";
    public static final String GRAPH_INFOS = "graph-infos";
    public static final String PORTS = "ports";
    public static final String CONFIGURATION_ELEMENT = "configuration";
    public static final String READ_ONLY_DATA = "read-only-data";
    public static final String CONTROLS_ELEMENT = "controls";
    /**
     * Mixes cases inside a hyphenated value, so the exact spelling must be copied unchanged by
     * anything that matches it.
     */
    public static final String DEPENDENT_AT_ROWS_ELEMENT = "dependent-aTRows";
    public static final String DEPENDENT_AT_DEF_ELEMENT = "dependent-aTDefinitions";
    public static final String DEPENDENT_AT_COL_DEF_ELEMENT = "at-column-definitions";
    public static final String DETAIL_ROWS_ELEMENT = "detail-rows";
    /**
     * Duplicates the value of BLOB_DATA, so either constant produces the same blob-data text.
     */
    public static final String BLOB_DATA_ELEMENT = "blob-data";

    public static final String NAMED_PATH_SEGMENTS_ELEMENT = "named-path-segments";
    public static final String PATH_ELEMENT = "path";
    public static final String PATH_SEGMENTS_ELEMENT = "path-segments";
    public static final String CONNECTABLES = "connectables";
    public static final String VARIABLES = "variables";
    public static final String TAG_DEFINITIONS = "tag-definitions";


    public static final String DEFAULT_STATE = "default-state";
    public static final String TASK_GROUP_TASK_RELATIONSHPS = "task-group-task-relationships";
    public static final String STEP_CAPACITIES = "step-capacities";
    public static final String TEMPLATE_MFC = "template-mfc";
    /**
     * Begins with upper-case letters, unlike every other value in the class, so this casing must
     * be matched exactly too.
     */
    public static final String FSM_STA_DEFINITION_ITEMS = "STADefinitionItems";

}
