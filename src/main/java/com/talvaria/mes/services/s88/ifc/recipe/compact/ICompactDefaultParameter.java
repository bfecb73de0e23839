package com.talvaria.mes.services.s88.ifc.recipe.compact;

import com.datasweep.compatibility.client.ATRow;

/**
 * Compact parameter of {@link ParameterType types}
 * <ul>
 * <li>{@link ParameterType#EQUIPMENT_PROPERTY},</li>
 * <li>{@link ParameterType#MANUFACTURING_PARAMETER}</li>
 * </ul>
 * .
 *
 * @see ICompactS88Structure
 */
public interface ICompactDefaultParameter extends ICompactParameter {
    /**
     * @return ATRow
     */
    ATRow getATRow();
}
