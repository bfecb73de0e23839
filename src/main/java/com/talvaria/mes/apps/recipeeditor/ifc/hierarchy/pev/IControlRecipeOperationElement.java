package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev;

import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

/**
 * Domain model to reflect an <b>operation element of a control recipe</b>
 * (i.e. {@link IControlRecipeOperationElement} <> {@link IMESRtOperation}).
 * <p>
 * See {@link IControlRecipeElement} for more information on {@link IControlRecipeElement}s in general.
 *
 */

public interface IControlRecipeOperationElement extends IControlRecipeElement<IMESRtOperation, IMESRtPhase> {

    /**
     * Adds the given {@code operationRtTemplate} to the list of runtime entities of this element.
     * <p>
     * See {@link #addRuntimeEntity(IRuntimeEntity, int)} for more details.
     * 
     * @param operationRtTemplate
     *  the runtime entity to add, must not be <code>null</code>
     * @param insertAt
     *  the position at which to add the runtime entity; if this position already exists, the elements following the newly added runtime entity are moved one forward.
     *  This value may be one position after the last added item. Therefore, it may be at most {@link #getRuntimeEntityInfos().size()}.
     * 
     * @return
     *  <code>true</code> if successfully added
     */
    boolean addOperationRuntimeTemplate(IMESOperationRtTemplate operationRtTemplate, int insertAt);
}
