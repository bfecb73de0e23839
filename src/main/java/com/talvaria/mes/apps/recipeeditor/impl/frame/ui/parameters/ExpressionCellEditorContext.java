package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters;

import com.jidesoft.grid.EditorContext;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.ProcessParameterAttribute;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESEditorContext;

/**
 * {@link EditorContext} for {@link ExpressionCellRenderer} and {@link ExpressionCellEditor}.
 * <p>
 * This manages the editor descriptors in a {@link ParameterAttributeEditorDescriptor}
 *
 */
class ExpressionCellEditorContext extends MESEditorContext {

    private static final long serialVersionUID = -7321803190510308475L;

    /**
     * Every per-attribute context reuses this name, so all of them match the registrations made
     * under this shared context.
     */
    static final MESEditorContext EXPRESSION_CELL_EDITOR_CONTEXT = new MESEditorContext("ProcParamAttrExpression");

    /**
     * Create an editor context for the given attributeType.
     * <p>
     * The existence of the editor descriptors is not checked for the given attributeType!
     * The caller must adjust the editor and renderer managers!
     *
     * @param parameterAttribute
     *            {@link ProcessParameterAttribute}
     * @param theValueEditorContext
     *            the editor context for value cells
     */
    public ExpressionCellEditorContext(ProcessParameterAttribute parameterAttribute, final EditorContext theValueEditorContext) {
        super(EXPRESSION_CELL_EDITOR_CONTEXT.getName());
        // The descriptor is stored as the user object, and the getters cast it back. Replacing the
        // user object with another type breaks them with ClassCastException.
        setUserObject(new ParameterAttributeEditorDescriptor(parameterAttribute, theValueEditorContext));
    }

    public ParameterAttributeEditorDescriptor getParameterAttributeDescriptor() {
        return (ParameterAttributeEditorDescriptor) getUserObject();
    }

    public ProcessParameterAttribute getParameterAttribute() {
        return getParameterAttributeDescriptor().getParameterAttribute();
    }

}
