/*
 * Disassembles semantic property objects. For data type 8 it also rewrites the default data value
 * in the generated XML, replacing the stored key of the referenced object with that object's
 * unique name from ObjectUniverse. This rewrite runs before the inherited post-processing, and the
 * document counts as changed if either step reports a change.
 */
package com.talvaria.mes.tools.dsx.disasm;

import com.datasweep.plantops.common.dataobjects.DKeyed;
import com.datasweep.plantops.common.dataobjects.DSemanticProperty;
import com.talvaria.mes.tools.dsx.ObjectUniverse;

import java.util.Collections;
import java.util.List;

import org.jdom.Document;

class DSemanticPropertyDisassembler extends DefaultDKeyedDisassembler {

  @SuppressWarnings("unchecked")
  public List<Class<? extends DKeyed>> getHandledClasses() {
    return Collections.singletonList(DSemanticProperty.class);
  }

  @Override
protected boolean postprocessJDOMDoc(DKeyed originalObject, Object preprocessedObject,
      Document jdomDoc) {
    // Computed in its own statement, before the short-circuiting ||, so the rewrite happens even
    // when the superclass reports a change.
    boolean chDefaultData = replaceKeysByUniqueNameReferences((DSemanticProperty)preprocessedObject, jdomDoc);
    return super.postprocessJDOMDoc(originalObject, preprocessedObject, jdomDoc) || chDefaultData;
  }

  private boolean replaceKeysByUniqueNameReferences(DSemanticProperty semanticProperty, Document jdomDoc) {
    if (semanticProperty.getDefaultDataValue() != null) {
      // data type 8: the default value is the key of a referenced object
      if (semanticProperty.getDataType() == 8) {
        short referencedObjectTypeOfSemanticProperty = semanticProperty.getObjectType();
        // The default value must parse as a long here; a non-numeric string throws
        // NumberFormatException.
        long defaultKey = Long.parseLong(semanticProperty.getDefaultDataValue());
        String uniqueName = ObjectUniverse.INSTANCE.getUniqueName(referencedObjectTypeOfSemanticProperty, defaultKey);
        // Relies on the root element having a default-data-value child.
        jdomDoc.getRootElement().getChild("default-data-value").setText(uniqueName);
        return true;
      }
    }
    return false;
  }
}
