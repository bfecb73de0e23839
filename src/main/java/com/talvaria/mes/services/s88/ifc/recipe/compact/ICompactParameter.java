package com.talvaria.mes.services.s88.ifc.recipe.compact;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.io.Serializable;
import java.util.Collection;

/**
 * Optimized parameter out of {@link IMESParameter} for super faster loading.
 *
 * @see ICompactS88Structure
 *
 */
public interface ICompactParameter extends Serializable {

    /**
     * @return parameter type
     */
    ParameterType getType();

    /**
     * @return compact recipe entity based on {@link IMESParameter#getEntity()} which this parameter belongs to
     */
    ICompactRecipeEntityTreeNode getParent();

    /**
     * @return collection of ATRows held by a compact parameter
     */
    Collection<ATRow> getATRows();
}
