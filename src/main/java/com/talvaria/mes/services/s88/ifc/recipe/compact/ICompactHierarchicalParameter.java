package com.talvaria.mes.services.s88.ifc.recipe.compact;

import com.datasweep.compatibility.client.ATRow;

import java.util.List;

/**
 * Compact parameter of type
 * <ul>
 * <li>{@link ParameterType#UNCONTROLLED_MATERIAL_PARAMETER}</li>
 * <li>{@link ParameterType#MATERIAL_PARAMETER}</li>
 * <li>{@link ParameterType#CHARGE_PARAMETER}</li>
 * <li>{@link ParameterType#MIXTURE_PARAMETER}</li>
 * <li>{@link ParameterType#INTERMEDIATE_PARAMETER}</li>
 * <li>{@link ParameterType#PRODUCT_OUTPUT_PARAMETER}</li>
 * </ul>
 * .
 *
 * @see ICompactS88Structure
 */
public interface ICompactHierarchicalParameter extends ICompactParameter {

    /**
     * @return ATRow
     */
    ATRow getParentATRow();

    /**
     * @return list of ATRows
     */
    List<ATRow> getChildATRows();
}
