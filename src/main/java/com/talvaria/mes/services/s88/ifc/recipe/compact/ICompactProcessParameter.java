package com.talvaria.mes.services.s88.ifc.recipe.compact;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.recipe.InputExpressionContainer;

import java.util.Map;

/**
 * Compact parameter of type
 * <ul>
 * <li>{@link ParameterType#NUMERIC_PARAMETER}</li>
 * <li>{@link ParameterType#RECIPE_EVENT_CYCLE}</li>
 * </ul>
 * .
 *
 * @see ICompactS88Structure
 */
public interface ICompactProcessParameter extends ICompactParameter {
    /**
     * @return ATRowInstance of the process parameter
     */
    ATRow getATRowInstance();

    /**
     * @return ATRowData of the process parameter
     */
    ATRow getATRowData();

    /**
     * @return map of input expressions per input name
     */
    Map<String, InputExpressionContainer> getInputExpressions();

    /**
     * @param inputExpressionContainer optional expression
     * @param inputName optional name
     */
    void addInputExpression(String inputName, InputExpressionContainer inputExpressionContainer);
}
