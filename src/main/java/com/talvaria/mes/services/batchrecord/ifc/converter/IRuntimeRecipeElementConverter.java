package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import java.util.Collection;
import java.util.List;

import org.mesa.xml.b2MMLV0600.RecipeElementType;

/**
 * Converts the runtime hierarchy of a control recipe into B2MML RecipeElementType elements:
 * procedure, unit procedure, operation, operation runtime template and phase.
 */
public interface IRuntimeRecipeElementConverter
        extends IRecipeElementConverter {

    /**
     * Whether runtime phases are converted lazily; false if the system
     * property BatchRecordConvertRuntimePhasesImmediately is set to true.
     */
    public static final boolean CONVERT_RUNTIME_PHASES_LAZY = !Boolean
            .getBoolean("BatchRecordConvertRuntimePhasesImmediately");

    /**
     * Returns RecipeElements for the specified control recipe.
     * 
     * @param runtimeRecipe
     *            Control recipe
     * @return the RecipeElementType
     */
    Collection<RecipeElementType> convert(IMESControlRecipe runtimeRecipe);

    /**
     * Only the procedure list form requires a List; the other levels accept any Collection.
     */
    Collection<RecipeElementType> convertListRtProcedure(
            final List<IMESRtProcedure> procedures);

    RecipeElementType convert(final IMESRtProcedure runtimeProcedure);

    Collection<RecipeElementType> convertListRtUnitProcedure(
            final Collection<IMESRtUnitProcedure> unitProcedures);

    RecipeElementType convert(
            final IMESRtUnitProcedure runtimeUnitProcedure);

    Collection<RecipeElementType> convertListRtOperation(
            final Collection<IMESRtOperation> operations);

    RecipeElementType convert(final IMESRtOperation runtimeOperation);

    /**
     * Needs both the operation runtime templates and the runtime operations, passed as two
     * separate collections.
     */
    Collection<RecipeElementType> convertListOperationRtTemplate(
            final Collection<IMESOperationRtTemplate> operationRtTemplates,
            final Collection<IMESRtOperation> operations);

    Collection<RecipeElementType> convertListRtPhase(
    			final Collection<IMESRtPhase> phases);

    /**
     * Each single-entity convert returns one element, while the list forms return a Collection of
     * them.
     */
    RecipeElementType convert(final IMESRtPhase phase);

    /**
     * Returns RecipeElements for the specified unit procedure.
     * 
     * @param runtimeRecipe
     *            Control recipe
     * @param procedureStructure
     *            Unit procedure
     * @return the RecipeElementType
     */
    Collection<RecipeElementType> convert(IMESControlRecipe runtimeRecipe,
    		IMESRtUnitProcedure procedureStructure);

    /**
     * Returns RecipeElements for the specified operation.
     * 
     * @param runtimeRecipe Control recipe
     * @param operationStructure Operation
     * @return hierarchy of recipe elements
     */
    Collection<RecipeElementType> convert(IMESControlRecipe runtimeRecipe,
    		IMESRtOperation operationStructure);

    /**
     * Returns RecipeElements for the specified phase.
     * 
     * @param runtimeRecipe Control recipe
     * @param phaseStructure Phase
     * @return hierarchy of recipe elements
     */
    Collection<RecipeElementType> convert(IMESControlRecipe runtimeRecipe,
    		IMESRtPhase phaseStructure);

    /**
     * These overloads take child elements that are already converted, so callers convert the
     * children first and pass them in here.
     */
    RecipeElementType convert(final IMESRtUnitProcedure entity,
            final Collection<RecipeElementType> subRecipeElements);

    RecipeElementType convert(final IMESRtProcedure entity,
            final Collection<RecipeElementType> subRecipeElements);

    RecipeElementType convert(final IMESRtOperation entity,
            final Collection<RecipeElementType> subRecipeElements);

    RecipeElementType convert(
            final IMESOperationRtTemplate entity,
            final Collection<RecipeElementType> subRecipeElements);

    /**
     * Convert only the main basic data.
     * 
     * @param phase Phase entity
     * @return recipe element type
     */
    RecipeElementType convertBasicPhaseEntity(IMESRtPhase phase);

    /**
     * Under String.compareTo, this sorts after any position of up to seven digits or upper-case
     * letters.
     */
    final String FALLBACK_BOM_POSITION = "ZZZZZZZ";

    /**
     * Plain text value for a split position that is not known, compared as a String.
     */
    final String UNKNOWN_SPLIT_POSITION = "UNKNOWN";
}
