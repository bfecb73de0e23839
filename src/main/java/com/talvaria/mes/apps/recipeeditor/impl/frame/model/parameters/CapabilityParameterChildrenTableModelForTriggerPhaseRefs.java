package com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters;

import com.jidesoft.grid.EditorContext;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.ICapabilityParameter;
import com.talvaria.mes.apps.recipeeditor.impl.celleditors.MESRecipeElementReferenceCellEditorFactory;
import com.talvaria.mes.apps.recipeeditor.impl.celleditors.TriggerPhaseReferenceContextForRecipeElement;

/**
 * Parameter children table model for Capabilities,
 * that have a trigger child with a reference to a trigger phase.
 */
class CapabilityParameterChildrenTableModelForTriggerPhaseRefs extends CapabilityParameterDynamicChildrenTableModel {

    private final int triggerPhasePathColumnIndex;
    private TriggerPhaseReferenceContextForRecipeElement triggerPhaseReferenceContext;

    public CapabilityParameterChildrenTableModelForTriggerPhaseRefs(
            CapabilityParameterTableModel capabilityParameterTableModel,
            ICapabilityParameter capabilityParameter) {
        super(capabilityParameterTableModel, capabilityParameter);
        // The column index is resolved once, when the model is constructed.
        this.triggerPhasePathColumnIndex = getColumnIndexOfProperty("triggerPhasePath");
    }

    @Override
    public EditorContext getEditorContextAt(int rowIndex, int columnIndex) {
        EditorContext editorContext = super.getEditorContextAt(rowIndex, columnIndex);
        // we only want to change the editor for the trigger phase path
        if (columnIndex == triggerPhasePathColumnIndex) {
            // The replacement context wraps the default one from super.
            editorContext = MESRecipeElementReferenceCellEditorFactory.createEditorContextWithIntelliHintsRecipeElementProvider(
                    editorContext, getTriggerPhaseReferenceContext());
        }
        return editorContext;
    }

    /** lazily creates the trigger phase reference context for the recipe element of the parent parameter */
    private TriggerPhaseReferenceContextForRecipeElement getTriggerPhaseReferenceContext() {
        if (triggerPhaseReferenceContext == null) {
            // The context is built on the first editor request and reused afterwards. It is bound
            // to the parent of the parent parameter as it was at that moment.
            triggerPhaseReferenceContext = new TriggerPhaseReferenceContextForRecipeElement(getParentParameter().getParent());
        }
        return triggerPhaseReferenceContext;
    }
}
