package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;

import org.mesa.xml.b2MMLV0600.RecipeElementTypeType;

/**
 * Recipe element type converter.
 * 
 *
 */
public interface IRecipeElementTypeConverter extends IDataConverter {
    /**
     * String names of runtime recipe element types; they are the kind of value that
     * convert(String) and getRuntimeRecipeElementType deal in.
     */
    public static final String PROCEDURE = "Procedure";
    public static final String UNIT_PROCEDURE = "UnitProcedure";
    public static final String OPERATION = "Operation";
    /**
     * The operation runtime template is a type of its own, distinct from OPERATION.
     */
    public static final String OPERATION_RT_TEMPLATE = "OperationRuntimeTemplate";
    public static final String PHASE = "Phase";
    public static final String OTHER = "Other";

    /**
     * Returns the BR RecipeElementTypeType element for the specified runtime
     * entity.
     * 
     * @param entity
     *            Runtime entity
     * @return Recipe element type
     */
    RecipeElementTypeType convert(final IRuntimeEntity entity);

    /**
     * This overload takes an ATRow, converting a table row rather than a runtime entity.
     */
    RecipeElementTypeType convert(final ATRow row);

    /**
     * Returns the BR RecipeElementTypeType element for the specified runtime
     * recipe element type.
     * 
     * @param runtimeRecipeElementType
     *            Runtime recipe element type
     * @return Recipe element type
     */
    RecipeElementTypeType convert(final String runtimeRecipeElementType);

    /**
     * Returns the recipe element type of specified runtime entity.
     * 
     * @param entity
     *            Runtime entity
     * @return Recipe element type
     */
    String getRuntimeRecipeElementType(final IRuntimeEntity entity);
}
