package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.commons.base.ifc.IObjectCache;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import java.util.List;

/**
 * Domain model for any <b>S88 Control Recipe</b> - i.e.
 * its elements are basically {@link IControlRecipeElement}s.
 *
 */

public interface IControlRecipeStructureModel extends IRecipeStructureModel {

    // Getters and Setters
    
    /**
     * @return
     *  underlying control recipe of this structure model, never <code>null</code>
     */
    IMESControlRecipe getControlRecipe();
    
    /**
     * @return
     *  <code>true</code> if an operation hierarchy belonging to this model's recipe execution
     *         is present and currently "active" (see {@link IMESRtOperationExecution#isActive()},
     *         or {@link IMESRtPhaseExecution#isActive()} or {@link IMESRtUnitProcedureExecution#isActive()}),
     *         else <code>false</code>
     */
    boolean isActive();
    
    /**
     * @return
     *  <code>true</code> if an operation hierarchy belonging to this model's recipe execution
     *         is present and currently "done" (see {@link IMESRtOperationExecution#isDone()},
     *         or {@link IMESRtPhaseExecution#isDone()} or {@link IMESRtUnitProcedureExecution#isDone()}),
     *         else <code>false</code>
     */
    boolean isCompleted();
    
    /**
     * @return
     *  object cache that once held {@link IControlRecipeElement}s, exceptions - all data connected to the contained structure -
     *  basically any object that isn't ready after loading or on demand at runtime. See {@link #getDataForRecipeStructureTree()} for a special case.
     *  <p>
     *  See {@link RecipeStructureModelCacheDropAction} and {@link RecipeStructureModelCacheRefreshAction} for usages.
     *  <br>
     *  Never <code>null</code>.
     */
    IObjectCache getObjectCache();

    /**
     * Attaches the {@code newChildRecipeElement} to {@code parentRecipeElement}, in the way such that
     * {@code step} is the ID in the substructure model that {@code newChildRecipeElement} was created from.
     * 
     * @param newChildRecipeElement
     *  the child to attach to {@code parentRecipeElement} as identified by {@code step}
     * @param parentStep
     *  the {@link ISFCStep} to which {@code newChildRecipeElement} is attached
     * @param parentRecipeElement
     *  the currently inspected parent recipe element for {@code parentStep}, must not be <code>null</code>
     */
    void attachChildRecipeElementToStep(IControlRecipeElement newChildRecipeElement, ISFCStep parentStep, IControlRecipeElement parentRecipeElement);
    
    /**
     * Adds a new sub structure model to this structure model. Note that the 
     * parent of the sub structure model must be already set by then.
     * 
     * @param subStructureModel
     *  the sub structure model to add
     */
    void addSubstructureModel(IRuntimeEntityStructureModel subStructureModel);
    
    /**
     * @return 
     *  a list of ID-based substructure models attached to this structure model
     *  <p>
     *  See {@link #addSubstructureModel(IRuntimeEntityStructureModel)}.
     */
    List<IRuntimeEntityStructureModel> getSubstructureModels();
    
}
