/*
 * Layer-restricted view of a chart model. Its transition condition and description accessors pass
 * straight through to the complete model, so reading or changing them here acts on the full model
 * whatever layers are active.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.model.sfc;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.layer.ILayersSet;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.clientfw.grapheditor.impl.model.layer.SubGraphModelInducedByLayers;

/**
 * An {@link ISFCGraphModel} based on {@link SubGraphModelInducedByLayers}, providing convenience methods for
 * {@link ISFCTransition} attributes.
 * See {@link SubGraphModelInducedByLayers} for more info.
 */
public class SFCSubGraphModelInducedByLayers extends SubGraphModelInducedByLayers implements ISFCGraphModel {

    public SFCSubGraphModelInducedByLayers(ISFCGraphModel restrictedGraphModel) {
        super(restrictedGraphModel);
    }

    public SFCSubGraphModelInducedByLayers(ISFCGraphModel completeGraphModel, ILayersSet theActiveLayers) {
        super(completeGraphModel, theActiveLayers);
    }

    @Override
    protected ISFCGraphModel getCompleteGraphModel() {
        return (ISFCGraphModel) super.getCompleteGraphModel();
    }

    @Override
    public String getTransitionCondition(ISFCTransition transition) {
        // Nothing is stored in the view itself, and the result is the same as asking the complete
        // model directly.
        return getCompleteGraphModel().getTransitionCondition(transition);
    }

    @Override
    public void setTransitionCondition(ISFCTransition transition, String transitionCondition) {
        // The write lands in the complete model, so it is also visible outside the active layers.
        getCompleteGraphModel().setTransitionCondition(transition, transitionCondition);
    }
    
    @Override
    public String getDescription(ISFCTransition transition) {
        return getCompleteGraphModel().getDescription(transition);
    }

    @Override
    public void setDescription(ISFCTransition transition, String description) {
        getCompleteGraphModel().setDescription(transition, description);
    }
}
