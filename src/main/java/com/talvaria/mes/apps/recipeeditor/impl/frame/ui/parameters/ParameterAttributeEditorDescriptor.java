package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters;

import com.jidesoft.grid.EditorContext;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.ProcessParameterAttribute;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.EditorDescriptor;

/**
 * Describes an editor and its context including parameter attribute meant for a cell.
 */
class ParameterAttributeEditorDescriptor
  extends EditorDescriptor {

  /**
   * Initialize a descriptor which is used to display an editor in a cell associated with given parameterAttribute. 
   * @param parameterAttribute not 0.
   * @param valueEditorContext Editor which should be used if the cell is edited. 
   */
  public ParameterAttributeEditorDescriptor( ProcessParameterAttribute parameterAttribute, EditorContext valueEditorContext ) {
    // The attribute is stored as additional context and read back by getParameterAttribute.
    super( parameterAttribute.getAttributeType(), valueEditorContext, parameterAttribute );
  }

  public ProcessParameterAttribute getParameterAttribute() {
    // This cast holds because the constructor always stores a ProcessParameterAttribute as
    // context.
    return (ProcessParameterAttribute)super.getAddionalContext();
  }
}
