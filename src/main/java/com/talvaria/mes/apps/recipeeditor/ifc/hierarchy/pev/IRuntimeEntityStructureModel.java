package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;

/**
 * Domain model for <b>S88 Control Recipe, Process Elements</b> attached to an enclosing
 * immediate parent {@link IRecipeStructureModel}, having a single {@link IRuntimeEntity} as
 * root of this model.
 * <p>
 * The parent of this type of structure always is a {@link IControlRecipeStructureModel}.
 *
 */

public interface IRuntimeEntityStructureModel extends IRecipeStructureModel {

    // Getters and Setters
    
    /**
     * The parent of this type of structure always is a {@link IControlRecipeStructureModel}.
     * 
     * @return 
     *  parent {@link IControlRecipeStructureModel}
     */
    IControlRecipeStructureModel getParentStructureModel();
    
    /**
     * @return
     *  artificially introduced root to this type of structure, never <code>null</code>
     */
    IRuntimeEntity getRootRuntimeEntity();
}
