package com.talvaria.mes.shared0200.product.util;

/**
 * Parameter class constants.
 */
public class ParamClassConstants0200 {

    /** 
     * This constant defines an instruction definition param instance.
     */
    public static final String INSTRUCTION_DEFINITION_PARAM_INSTANCE = "Instruction";

    /** 
     * This constant defines a layout instance.
     */
    public static final String LAYOUT_INSTANCE = "Layout";

    /** 
     * This constant defines a document instance.
     */
    public static final String DOCUMENT_INSTANCE = "Document";

    /**
     * This constant defines the choice name for risk classes.
     */
    public static final String RISK_CLASS_CHOICE = "RiskClass";

    /**
     * This constant defines the name of the param instance correct value
     */
    public static final String CORRECT_VALUE_INSTANCE = "Post - Correct value";

    /**
     * This constant defines the name of the exception correct value
     */
    public static final String CORRECT_VALUE_EXC_NAME = "Override value";

    /**
     * This constant defines the name of the parameter class value definition
     */
    public static final String VALUE_DEFINITION_PARAM_INSTANCE = "Value configuration";

    /**
     * This constant defines the name of the parameter class range validation
     */
    public static final String RANGE_VALIDATION_PARAM_INSTANCE = "Limit definition";

    /**
     * This constant defines the name of the material batch set-up parameter
     */
    public static final String PARAMETER_BATCH_SETUP = "Batch definition";

    /**
     * This constant defines the name of the reprint exception
     */
    public static final String PARAMETER_REPRINT_EXC = "Reprint";

    /**
     * This constant defines the name of the reprint action
     */
    public static final String PARAMETER_REPRINT_ACTION = "Post - Reprint";

    /**
     * This constant defines the name for the inventory correction parameter
     **/
    public static final String PARAMETER_INVENTORY_CORRECTION = "Consumption configuration";

    /**
     * This constant defines the name for the allocation parameter
     **/
    public static final String PARAMETER_ALLOCATION = "Allocation check configuration";

    /**
     * This constant defines the name of the additional batch identification exception
     */
    public static final String PARAMETER_MANUAL_EXC = "Identify manually";

    /**
     * This constant defines the name of the undo batch identification exception
     */
    public static final String PARAMETER_UNDO_EXC = "Undo identification";

    /**
     * This constant defines the name of the parameter class parameter PARAMETER_ADDITIONAL_ACTN
     */
    public static final String PARAMETER_ADDITIONAL_ACTN = "Post - Identify additionally";

    /**
     * This constant defines the name of the parameter class parameter PARAMETER_UNDO_ACTN
     */
    public static final String PARAMETER_UNDO_ACTN = "Post - Undo identification";

    /**
     * This constant defines the name for the batch status validation parameter
     **/
    public static final String PARAMETER_BATCH_STATUS = "Batch status check configuration";

    /**
     * This constant defines the name for the date to expire validation parameter
     **/
    public static final String PARAMETER_DATE_TO_EXPIRE = "Expiry date check configuration";

    /**
     * This constant defines the name for the accounting parameter
     **/
    public static final String PARAMETER_ACC_CONFIG = "Accounting configuration";

    /**
     * This constant defines the name for the calculation parameter
     **/
    public static final String PARAMETER_CALC_CONFIG = "Calculation configuration";
    
    /**
     * This constant defines the default separator used to concatenate parameter class attribute values
     */
    public static final String ATTRIBUTE_SEPARATOR = "; ";

}
