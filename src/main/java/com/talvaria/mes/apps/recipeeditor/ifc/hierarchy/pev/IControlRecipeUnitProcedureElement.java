package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

import java.util.List;

/**
 * Domain model to reflect a <b>unit procedure element of a control recipe</b>
 * (i.e. {@link IControlRecipeUnitProcedureElement} <> {@link IMESRtUnitProcedure}).
 * <p>
 * See {@link IControlRecipeElement} for more information on {@link IControlRecipeElement}s in general.
 *
 */

public interface IControlRecipeUnitProcedureElement extends IControlRecipeElement<IMESRtUnitProcedure, IMESRtOperation> {

    /**
     * @return
     *  List of templates that are executed as part of this {@link IMESRtUnitProcedure}.
     *  May be an empty list, but never <code>null</code>.
     */
    List<IMESOperationRtTemplate> getRtOperationRtTemplates();
    
    /**
     * @return
     *  List of running or superseded {@link IMESRtOperation}s that have been derived from {@link IMESOperationRtTemplate}s.
     */
    List<IMESRtOperation> getAllRtOperationsDerivedFromOperationRtTemplate();
    
    /**
     * @return
     *  a list of all appended workflows that will be executed **after** this {@link IMESRtUnitProcedure} or
     *  <b>null</b> if none are found
     */
    List<ProcessOrderItem> getAppendedWorkflows();
}
