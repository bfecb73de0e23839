package com.talvaria.mes.apps.recipeeditor.ifc.expression.context;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureCategory;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionDescriptor;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

/**
 * Describes an expression function. See {@link IExpressionFunctionDescriptor} for base properties. This interface adds
 * aspects like structure categories for which the function can be used.
 */
public interface IRDExpressionFunctionDescriptor extends IExpressionFunctionDescriptor {
    
    /**
     * Returns true, if the function can be used in the given structure category.
     *
     * @param structureCategory
     *            structure category to check
     * @return true, if the function can be used in the given structure category
     */
    public boolean isApplicableInStructure(IRecipeStructureCategory structureCategory);
    
    /**
     * Returns true, if the function can be used in the given expression usage.
     *
     * @param type
     *            expression usage type to check
     * @return true, if the function can be used in the given expression usage
     */
    public boolean isApplicableByExpressionUsageType(ExpressionUsageType type);
    
    /**
     * Returns true, if the function can be used on the given recipe level.
     *
     * @param level
     *            hierarchy level to check
     * @return true, if the function can be used on the given recipe level
     */
    public boolean isApplicableOnLevel(HierarchyLevel level);
}
