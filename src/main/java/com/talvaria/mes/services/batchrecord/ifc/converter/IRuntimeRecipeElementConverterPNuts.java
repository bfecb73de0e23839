/*
 * Declares a Response-returning counterpart of each IRuntimeRecipeElementConverter method, turning
 * control recipes, procedures, unit procedures, operations, operation runtime templates and phases
 * into recipe elements. The list methods take raw collections, and the two-argument entity forms
 * take the collection that the typed forms call subRecipeElements. It extends
 * IRecipeElementConverterPNuts just as the typed interface extends IRecipeElementConverter.
 */
package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import java.util.Collection;
import java.util.List;

public interface IRuntimeRecipeElementConverterPNuts extends
        IRecipeElementConverterPNuts {
    Response convert(IMESControlRecipe controlRecipe);

    /**
     * The two-argument control recipe forms narrow conversion to one operation, phase or unit
     * procedure.
     */
    Response convert(IMESControlRecipe controlRecipe,
            IMESRtOperation operationStructure);

    Response convert(IMESControlRecipe controlRecipe,
            IMESRtPhase phaseStructure);

    Response convert(IMESControlRecipe controlRecipe,
            IMESRtUnitProcedure procedureStructure);

    /**
     * These raw collections correspond to the typed IMESOperationRtTemplate and IMESRtOperation
     * collections, so element types go unchecked.
     */
    Response convertListOperationRtTemplate(
            final Collection operationRtTemplates,
            final Collection operations);

    Response convertListRtOperation(
            final Collection operations);

    Response convertListRtPhase(
            final Collection phases);

    Response convertListRtProcedure(final List procedures);

    Response convertListRtUnitProcedure(
            final Collection unitProcedures);

    Response convert(final IMESOperationRtTemplate entity,
            final Collection recipeElements);

    Response convert(final IMESRtOperation entity);

    Response convert(final IMESRtOperation entity,
            final Collection recipeElements);

    Response convert(final IMESRtPhase entity);

    Response convert(final IMESRtProcedure entity);

    Response convert(final IMESRtProcedure entity,
            final Collection recipeElements);

    Response convert(final IMESRtUnitProcedure entity);

    Response convert(final IMESRtUnitProcedure entity,
            final Collection recipeElements);

    /**
     * Counterpart of the typed method that converts only a phase's main basic data.
     */
    Response convertBasicPhaseEntity(IMESRtPhase phase);
}
