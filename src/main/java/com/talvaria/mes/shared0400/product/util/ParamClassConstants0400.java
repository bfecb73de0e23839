/*
 * Holds only public static final String constants, so every value is fixed at compile time and all
 * readers share the same text; nothing in the class reads or changes them.
 */
package com.talvaria.mes.shared0400.product.util;

/**
 * No constructor is declared, so the implicit public one allows instances, though they carry no
 * state of their own.
 */
public class ParamClassConstants0400 {
    public static final String INSTRUCTION_DEFINITION_PARAM_INSTANCE = "Instruction";
    public static final String LAYOUT_INSTANCE = "Layout";
    public static final String DOCUMENT_INSTANCE = "Document";
    public static final String RISK_CLASS_CHOICE = "RiskClass";
    /**
     * This value and those of PARAMETER_REPRINT_ACTION and the PARAMETER_*_ACTN constants all
     * begin with "Post - ", unlike every other value here.
     */
    public static final String CORRECT_VALUE_INSTANCE = "Post - Correct value";
    public static final String CORRECT_VALUE_EXC_NAME = "Override value";
    public static final String VALUE_DEFINITION_PARAM_INSTANCE = "Value configuration";
    public static final String RANGE_VALIDATION_PARAM_INSTANCE = "Limit definition";

    /**
     * Constants from here on share the PARAMETER_ prefix, and their values are plain text with
     * spaces and capital letters.
     */
    public static final String PARAMETER_BATCH_SETUP = "Batch definition";
    public static final String PARAMETER_REPRINT_EXC = "Reprint";
    public static final String PARAMETER_REPRINT_ACTION = "Post - Reprint";
    public static final String PARAMETER_INVENTORY_CORRECTION = "Consumption configuration";
    public static final String PARAMETER_ALLOCATION = "Allocation check configuration";
    public static final String PARAMETER_MANUAL_EXC = "Identify manually";
    public static final String PARAMETER_UNDO_EXC = "Undo identification";
    public static final String PARAMETER_ADDITIONAL_ACTN = "Post - Identify additionally";
    public static final String PARAMETER_UNDO_ACTN = "Post - Undo identification";
    public static final String PARAMETER_BATCH_STATUS = "Batch status check configuration";
    public static final String PARAMETER_SUBLOT_STATUS = "Sublot status check configuration";
    public static final String PARAMETER_DATE_TO_EXPIRE = "Expiry date check configuration";
    public static final String PARAMETER_ACC_CONFIG = "Accounting check configuration";
    public static final String PARAMETER_CALC_CONFIG = "Calculation configuration";
    public static final String PARAMETER_ACC_INCLUDE_SAMPLE_WASTE = "Include sample and waste quantities";
    public static final String PARAMETER_QTY_OUF_OF_TOLERANCE = "Quantity out of tolerance";
    public static final String PARAMETER_ENABLE_LOOP = "Enable loop";
    public static final String PARAMETER_ALLOW_LOOP_STOP = "Allow loop exit with Stop";

    /**
     * A semicolon followed by one space, so joining "A" and "B" with it yields "A; B".
     */
    public static final String ATTRIBUTE_SEPARATOR = "; ";

}
