package com.talvaria.mes.tools.dsx.disasm;

import com.datasweep.plantops.common.dataobjects.DKeyed;
import com.datasweep.plantops.common.dataobjects.DWorkCenter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Removes the attributes production-line-key and resource-status-key and the production-line-name element from
 * work centers.
 */
class DWorkCenterDisassembler extends DConnectableDisassembler {
  @Override
  public List<Class<? extends DKeyed>> getHandledClasses() {
    return Collections.singletonList(DWorkCenter.class);
  }

  @Override
  protected boolean postprocessJDOMDoc(DKeyed originalObject, Object preprocessedObject,
      Document jdomDoc) {
    // Computed before the superclass call so short-circuiting cannot skip it, and so the removed
    // nodes are gone before the superclass sorts the elements.
    final boolean changedRemoveAttributesAndElementsFromWorkcenter =
        removeRedundantAttributesAndElementsFromWorkcenter(jdomDoc.getRootElement());
    return super.postprocessJDOMDoc(originalObject, preprocessedObject, jdomDoc)
        || changedRemoveAttributesAndElementsFromWorkcenter;
  }

  /**
   * Removes the production-line-key and resource-status-key attributes and the production-line-name child
   * element.
   * 
   * @param rootElement the root element
   * @return whether rootElement was changed
   */
  private boolean removeRedundantAttributesAndElementsFromWorkcenter(final Element rootElement) {
    boolean changed =
        JDOMProcessor.removeAttributes(rootElement, Arrays.asList("production-line-key",
            "resource-status-key"), false);
    // Call placed first so it runs even when attributes were already removed.
    changed =
        JDOMProcessor.removeChildElement(rootElement, "production-line-name", false) || changed;
    return changed;
  }

}
