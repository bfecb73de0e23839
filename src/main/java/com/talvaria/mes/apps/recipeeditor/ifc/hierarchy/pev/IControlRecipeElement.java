package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;

import java.util.List;

/**
 * Domain model to reflect any {@code <S88 Control Recipe, Process Elements>} - i.e.
 * {@link IControlRecipeOperationElement}, {@link IControlRecipePhaseElement}, {@link IControlRecipeUnitProcedureElement}.
 * 
 * @param <T>
 *  the type of the runtime entity (i.e. {@link IMESRtOperation}, {@link IMESRtPhase} or {@link IMESRtUnitProcedure}).
 * @param <C>
 *  the type of the runtime entity child (i.e. {@link IMESRtOperation}, {@link IMESRtPhase} or {@link IRuntimeEntity}).
 * 
 *
 */

public interface IControlRecipeElement<T extends IRuntimeEntity, C extends IRuntimeEntity> extends IRecipeElement {

    // Overridden Methods of IRecipeElement
    
    /**
     * Returns the parent of this element, derived from a <b>control recipe</b>.
     * <p>
     * <b>Attention</b>: The information, if an top-level element is considered as a child is redundant,
     * hence the logical parent is returned
     * 
     * @return
     *  the logical parent element, or <code>null</code> for a top-level element
     *  
     * @see {@link IRecipeElement#getParent()}
     */
    @Override
    IControlRecipeElement getParent();
    
    // Getters and Setters - derived from IRecipeElement
    
    /**
     * Returns the model in which this element is hierarchically located. 
     */
    IControlRecipeStructureModel getControlRecipeStructureModel();
    
    /**
     * @return
     *  key of this element (see {@link IMESRecipeStructureElement#getKey()})
     */
    long getKey();
    
    // Setters
    
    /**
     * Adds the given <code>runtimeEntity</code> to the list of runtime entities of this element.
     * 
     * @param runtimeEntity
     *  the runtime entity to add, must not be <code>null</code>
     * 
     * @param insertAt
     *  the position at which to add the runtime entity; if this position already exists, the elements following the newly added runtime entity are moved one forward.
     *  This value may be one position after the last added item. Therefore, it may be at most {@link #getRuntimeEntityInfos().size()}.
     *  
     * @return 
     *  <code>true</code> if successfully added
     */
    boolean addRuntimeEntity(T runtimeEntity, int insertAt);
    
    // Getters
    
    /**
     * Returns the class that corresponds to the {@code runtimeEntity}s
     * of this {@link IControlRecipeElement}.
     * 
     * @return
     *  the class of the {@code runtimeEntity}s of this
     *  control recipe element.
     *  <br><br>
     *  For a:
     *  <ul>
     *   <li> <b>Operation</b> Element: the runtime entity is an {@link IMESRtOperation}.
     *   <li> <b>Phase</b> Element: the runtime entity is an {@link IMESRtPhase}.
     *   <li> Unit Procedure Element: the runtime entity is an {@link IMESRtUnitProcedure}.
     *  </ul>
     *  
     *  Must not be <code>null</code>.
     */
    Class<T> getRuntimeEntityClass();
    
    /**
     * Updates the counts of this element.
     * <p>
     * This method should be called to reevaluate the counts.
     */
    void updateCounts();
    
    /**
     * This method returns the instance count of the element.
     * <p>
     * It has to be overloaded by the concrete implementation of this interface.
     * 
     * @return
     *  the instance count to be displayed in the recipe structure tree, may be <code>null</code>, 
     *  if the instance count is not available
     */
    Long getInstanceCount();
    
    /**
     * This method returns the process exception count of the element.
     * <p>
     * It has to be overloaded by the concrete implementation of this interface.
     * 
     * @return
     *  the process exception count to be displayed in the recipe structure tree for the current context
     */
    long getProcessExceptionCount();
    
    /**
     * This method returns the process output count of the element.
     * <p>
     * It has to be overloaded by the concrete implementation of this interface.
     * 
     * @return
     *  the process output count to be displayed in the recipe structure tree for the current context
     */
    long getProcessOutputCount();

    /**
     * @return 
     *  the last runtime entity of this element, null if empty
     */
    T getLastRuntimeEntity();

    /**
     * @return
     *  the {@link IRuntimeEntityInfo} for {@link #getLastRuntimeEntity()} or null if this control recipe element references no runtime entities
     */
    IRuntimeEntityInfo<T> getLastRuntimeEntityInfo();
    
    /**
     * @return
     *  An object stored in the recipe structure model cache that can be used
     *  by the recipe property pane.
     *  <p>
     *  If this method returns <code>null</code> the ui service should not create 
     *  the runtime data view for the property pane.
     */
    Object getObjectForPropertyPane();
    
    /**
     * Returns unmodifiable, ordered {@link List} of this list's {@link IRuntimeEntityInfo}s.
     * 
     * @return
     *  all runtime entities contained by this process element, never <code>null</code>
     */
    List<IRuntimeEntityInfo<T>> getRuntimeEntityInfos();

    /**
     * Returns the exception {@link List} of this list's {@link IRuntimeEntityInfo}s.
     * 
     * @param execContext
     *          the execution context to be preferred
     * 
     * @return
     *          the exception list
     */
    List<Pair<IMESExceptionRecord,IS88ExceptionRecordContext>> getExceptionList(IS88ExceptionRecordContext execContext);

    /**
     * Returns the exception {@link List} of this list's {@link IRuntimeEntityInfo}s.
     * 
     * @return
     *  the exception list
     */
    List<Pair<IMESExceptionRecord,IS88ExceptionRecordContext>> getSortedExceptionList();
    
    /**
     * Returns <code>true</code>, if exception records exist for this element.
     * @return
     *  <code>true</code> if any exception records exist for this element.
     */
    boolean hasExceptions();
    
    // Logically derived Getters
    
    /**
     * @return
     *  <code>true</code> if this element is currently "active" (see {@link IMESRtOperationExecution#isActive()},
     *  or {@link IMESRtPhaseExecution#isActive()} or {@link IMESRtUnitProcedureExecution#isActive()}),
     *  else <code>false</code>
     */
    boolean isActive();
    
    /**
     * @param runtimeEntity
     *  entity to check against, must not be <code>null</code>
     *  
     * @return
     *  <code>true</code> if <code>runtimeEntity</code> is currently "active" (see {@link IMESRtOperationExecution#isActive()},
     *  or {@link IMESRtPhaseExecution#isActive()} or {@link IMESRtUnitProcedureExecution#isActive()}),
     *  else <code>false</code>
     */
    boolean isActive(T runtimeEntity);
    
    /**
     * @return
     *  <code>true</code> if this element is currently "completed" (see {@link IMESRtOperationExecution#isCompleted()},
     *  or {@link IMESRtPhaseExecution#isCompleted()} or {@link IMESRtUnitProcedureExecution#isCompleted()}),
     *  else <code>false</code>
     */
    boolean isCompleted();
    
    /**
     * @param runtimeEntity
     *  entity to check against, must not be <code>null</code>
     *  
     * @return
     *  <code>true</code> if <code>runtimeEntity</code> is currently "completed" (see {@link IMESRtOperationExecution#isCompleted()},
     *  or {@link IMESRtPhaseExecution#isCompleted()} or {@link IMESRtUnitProcedureExecution#isCompleted()}),
     *  else <code>false</code>
     */
    boolean isCompleted(T runtimeEntity);
    
    // Creates
    
    /**
     * Creates a control recipe element corresponding to this element type with a <code>parentElement</code> 
     * of the same type (i.e. <code>parentElement != null</code>, if it is derived from an {@link IRuntimeEntity}).
     * <p>
     * <b>Attention</b>: The new element has no parent attached to it.
     * 
     * @param runtimeEntity
     *  the runtime entity that is an entity of the created element (i.e. an {@link IMESRtOperation} in case {@code parentElement} is a 
     *  {@link IControlRecipeOperationElement}; an {@link IMESRtPhase} in case {@code parentElement} is a {@link IControlRecipePhaseElement}; etc.).
     *  Must not be <code>null</code>.
     *  <br>
     *  The add functionality of <code>runtimeEntity</code> to the new element is the same as in {@link #addRuntimeEntity(IRuntimeEntity, int)}.
     *   
     *  @param parent
     *   the parent of the element, or null for top level elements
     *    
     * @return
     *  the new control recipe element that references a {@link IRuntimeEntity} of a recipe structure subtree
     *  of recipe structure {@link #getControlRecipeStructureModel()} that will be the child of this element.
     *  Is guaranteed to be compatible to this element type.
     *  <p>
     *  Never <code>null</code>.
     */
    IControlRecipeElement<T, C> createRootControlRecipeElement(T runtimeEntity, IControlRecipeElement parent);

    /**
     * Creates a control recipe element corresponding to this element type with a <code>parentElement</code> 
     * of the same type (i.e. <code>parentElement != null</code>, if it is derived from an {@link IRuntimeEntity}).
     * <p>
     * <b>Attention</b>: The new element has no parent attached to it.
     * 
     * @return
     *  the new control recipe element for this recipe structure subtree that will be the child of this element.
     *  Is guaranteed to be compatible to this element type.
     *  <p>
     *  Never <code>null</code>.
     */
    IControlRecipeElement<T, C> createChildControlRecipeElement(IControlRecipeElement parentElement, ISFCStep parentStep);
    
    // Runtime Entity Queries
    
    /**
     * @param runtimeEntity
     *  which runtime entity to look for, must not be <code>null</code>
     *  
     * @return
     *  the {@link IRuntimeEntityInfo} for given <code> runtimeEntity </code> or null if it is not a runtime entity of this element
     */
    IRuntimeEntityInfo<T> getRuntimeEntityInfo(T runtimeEntity);
    
    /**
     * Returns immutable, ordered {@link List} of the runtime entities of this element.
     * 
     * @return
     *  all runtime entities contained by this element, never <code>null</code>
     */
    List<T> getSortedRuntimeEntities();
    
    /**
     * Computes and returns list of runtime entity children that "own" all runtime entities of this element,
     * by aggregating the children from each runtime entity of this element.
     * 
     * @return
     *  all runtime entity children (i.e. {@link IMESRtOperationRtTemplate} or {@link IMESRtPhase}) that "own" all runtime entities 
     *  (i.e. {@link IMESRtOperation} or {@link IMESRtPhase}) of this element), may be empty list but never <code>null</code>
     */
    List<C> getRuntimeEntityChildrenOfAllRuntimeEntities();
    
    /**
     * @param runtimeEntity
     *  child must be computed for, must not be <code>null</code>
     * 
     * @return
     *  list of children for <code>runtimeEntity</code>, never <code>null</code>
     */
    List<C> getRuntimeEntityChildren(T runtimeEntity);

    // Clean up support
    
    /**
     * This is the cleanup method.
     * <p>
     * In this method the data in the properties of IControlRecipeElements 
     * are reset to the default values describing the fact that the element
     * is not active and no exception occurred.
     */
    void clearRuntimeData();
    
}
