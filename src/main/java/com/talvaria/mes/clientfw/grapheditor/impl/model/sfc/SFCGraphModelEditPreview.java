/*
 * Edit preview over a chart model that reads and writes transition conditions and descriptions as
 * the previewed edit would leave them. Both are kept as cell attributes under the same keys
 * SFCGraphModel uses.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.model.sfc;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCEditableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.clientfw.grapheditor.impl.model.helper.EditDescription;
import com.talvaria.mes.clientfw.grapheditor.impl.model.helper.GraphModelEditPreview;

/**
 * The {@link ISFCEditableGraphModel} used to calculate the effect of an editing operation
 * on the model prior to its actual execution.
 */
public class SFCGraphModelEditPreview extends GraphModelEditPreview implements ISFCEditableGraphModel {

    public SFCGraphModelEditPreview(ISFCEditableGraphModel gmSource, EditDescription edit) {
        super(gmSource, edit);
    }

    /**
     * No edit is passed in here. SFCGraphModel fills the edit description of such a preview itself
     * afterwards.
     */
    public SFCGraphModelEditPreview(ISFCEditableGraphModel gmSource) {
        super(gmSource);
    }

    @Override
    public ISFCEditableGraphModel getGraphModel() {
        return (ISFCEditableGraphModel) super.getGraphModel();
    }
    
    @Override
    public String getTransitionCondition(ISFCTransition transition) {
        // The read goes through this preview's own attribute methods, so a value set earlier in
        // the same preview is what comes back here.
        return (String) getAttribute(transition, "transitionCondition");
    }

    @Override
    public void setTransitionCondition(ISFCTransition transition, String transitionCondition) {
        setAttribute(transition, "transitionCondition", transitionCondition);
    }
    
    @Override
    public String getDescription(ISFCTransition transition) {
        return (String) getAttribute(transition, "description");
    }

    @Override
    public void setDescription(ISFCTransition transition, String description) {
        setAttribute(transition, "description", description);
    }
}
