package com.talvaria.mes.shared.ai.editor;

/**
 * Defines the mode of the EQM/AP EQMPropertySelectionEditor0100
 */
enum EqAIPropertySelectionMode0100 {

    /** Mode: Boolean */
    MODE_BOOLEAN,
    /** Mode: String */
    MODE_STRING,
    /** Mode: Numeric */
    MODE_NUMERIC,
    /** Mode: TagSetGroup */
    MODE_TAG_SET_GROUP,
    /** Mode: All */
    MODE_ALL
}
