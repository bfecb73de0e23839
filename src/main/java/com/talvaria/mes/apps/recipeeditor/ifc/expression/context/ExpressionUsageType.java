package com.talvaria.mes.apps.recipeeditor.ifc.expression.context;

/**
 * The possible usages of RD-Expressions
 */
public enum ExpressionUsageType {
    /** Expressions used in parameter Attribute */
    PROCESS_PARAMETER_ATTRIBUTE_EXPRESSION("RD_ProcessParameterAttribute"),
    /** Expressions used in transition conditions */
    TRANSITION_CONDITION("RD_TransitionCondition"),
    /** Expressions used in equipment rule */
    EQUIPMENT_RULE_EXPRESSION("RD_EquipmentRule");
    
    /**
     * Message id used as the title for this usage; it is returned by getTitleMsgId.
     */
    private final String windowsTitleMsgId;
    
    private ExpressionUsageType(String titleMsgId) {
        this.windowsTitleMsgId = titleMsgId;
    }
    
    public String getTitleMsgId() {
        return windowsTitleMsgId;
    }
}
