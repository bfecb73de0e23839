/*
 * Outcomes of firing a status graph trigger: OK, then the reasons a trigger was not fired or its
 * evaluation failed.
 */
package com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph;

import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

public enum S88StatusGraphFireTriggerResultCode
{
    OK,
    TRIGGER_DOES_NOT_EXIST,
    TRIGGER_NOT_FIRED_NO_MATCHING_TRANSITION_FOR_CURRENT_STATE,
    TRIGGER_NOT_FIRED_TRANSITION_CONDITIONS_NOT_FULFILLED,
    MATCHING_TRANSITION_NOT_UNIQUE,
    TRANSITION_CONDITION_EVALUATION_FAILED,
    TRANSITION_ACTION_EVALUATION_FAILED;
    
    /**
     * Converts the constant name with StringUtilsEx.toCamelCase.
     */
    public String nameCamelCase() { return StringUtilsEx.toCamelCase(name()); }
}
