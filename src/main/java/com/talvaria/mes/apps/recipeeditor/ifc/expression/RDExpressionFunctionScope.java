package com.talvaria.mes.apps.recipeeditor.ifc.expression;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.ExpressionUsageType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMasterRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime retention lets this be read by reflection from function methods. Every attribute
 * defaults to an empty array.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface RDExpressionFunctionScope {
    /**
     * returns the supported {@link RecipeStructureType}s of this function.
     *
     * @return the supported structures
     */
    RecipeStructureType[] structureTypes() default {};
    
    /**
     * returns the supported {@link IMasterRecipeStructureModel.MasterRecipeSubType}s of this function.
     *
     * @return the supported structures
     */
    IMasterRecipeStructureModel.MasterRecipeSubType[] structureSubTypes() default {};
    
    /**
     * returns the supported {@link HierarchyLevel}s of this function.
     *
     * @return the supported levels
     */
    HierarchyLevel[] hierarchyLevels() default {};
    
    /**
     * returns the supported {@link ExpressionUsageType}s of this function.
     *
     * @return the supported Usages
     */
    ExpressionUsageType[] expressionUsageType() default {};
    
}
