/*
 * Disassembles semantic property sets. It strips two bookkeeping attributes from the root element,
 * then applies the inherited post-processing, then sorts the semantic-property-keys children by
 * their text so their order in the XML does not depend on input order. The result is true if any
 * of the three steps changed the document.
 */
package com.talvaria.mes.tools.dsx.disasm;

import com.datasweep.plantops.common.dataobjects.DKeyed;
import com.datasweep.plantops.common.dataobjects.DSemanticPropertySet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

class DSemanticPropertySetDisassembler extends DefaultDKeyedDisassembler {

  /** Names of attributes that are removed from the generated XML */
  private static final Collection<String> SPECIAL_ATTRIBUTES_TO_REMOVE = new ArrayList<String>();
  static {
    SPECIAL_ATTRIBUTES_TO_REMOVE.add("semantic-property-keys-changed");
    SPECIAL_ATTRIBUTES_TO_REMOVE.add("semantic-property-list-key");
  }


  @SuppressWarnings("unchecked")
  public List<Class<? extends DKeyed>> getHandledClasses() {
    return Collections.singletonList(DSemanticPropertySet.class);
  }


  @Override
protected boolean postprocessJDOMDoc(DKeyed originalObject, Object preprocessedObject,
      Document jdomDoc) {
    Element rootElem = jdomDoc.getRootElement();
    boolean attrRemoved = removeRedundantAttributes(rootElem);
    // The attribute removal runs before this line, so the short-circuiting || cannot skip it.
    boolean changed = super.postprocessJDOMDoc(originalObject, preprocessedObject, jdomDoc) || attrRemoved;
    // The sort runs last, as its own left operand, so it always happens even when earlier steps
    // already changed the document.
    changed = JDOMProcessor.sortChildrenByText(jdomDoc.getRootElement(), "semantic-property-keys") || changed;
    return changed;
  }


  private boolean removeRedundantAttributes(Element rootElem) {
    return JDOMProcessor.removeAttributes(rootElem, SPECIAL_ATTRIBUTES_TO_REMOVE, false);
  }

}
