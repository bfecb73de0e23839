/*
 * Disassembles users. The preprocessed object is written through XML persistence. The generated
 * XML is cleaned by removing change flags, login counters and the note key from the root, dropping
 * two elements, and stripping key and user-key from the user-group-users entries. The inherited
 * post-processing follows, and finally the user-group-users children are sorted by group-key. The
 * result is true if any step changed the document.
 */
package com.talvaria.mes.tools.dsx.disasm;

import com.datasweep.plantops.common.dataobjects.DKeyed;
import com.datasweep.plantops.common.dataobjects.DUser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

class DUserDisassembler extends DefaultDKeyedDisassembler {

  /** Names of attributes that are removed from the generated XML */
  private static final Collection<String> SPECIAL_ATTRIBUTES_TO_REMOVE = new ArrayList<String>();

  static {
    SPECIAL_ATTRIBUTES_TO_REMOVE.add("user-group-users-changed");
    SPECIAL_ATTRIBUTES_TO_REMOVE.add("user-groups-changed");
    SPECIAL_ATTRIBUTES_TO_REMOVE.add("login-count");
    SPECIAL_ATTRIBUTES_TO_REMOVE.add("failed-login-attempt-count");
    SPECIAL_ATTRIBUTES_TO_REMOVE.add("password-changed");
    SPECIAL_ATTRIBUTES_TO_REMOVE.add("status-changed");
    SPECIAL_ATTRIBUTES_TO_REMOVE.add("note-key");
  }

  /**
   * These are removed as elements. user-groups-changed appears in both lists, so it goes whether
   * it occurs as an attribute or as an element.
   */
  private static final Collection<String> SPECIAL_ELEMENTS_TO_REMOVE = new ArrayList<String>();

  static {
    SPECIAL_ELEMENTS_TO_REMOVE.add("user-groups-changed");
    SPECIAL_ELEMENTS_TO_REMOVE.add("status-change-time");
  }

  /**
   * Applied to the user-group-users entries rather than the root.
   */
  private static final Collection<String> SPECIAL_GROUP_ATTRIBUTES_TO_REMOVE = new ArrayList<String>();

  static {
    SPECIAL_GROUP_ATTRIBUTES_TO_REMOVE.add("key");
    SPECIAL_GROUP_ATTRIBUTES_TO_REMOVE.add("user-key");
  }


  @SuppressWarnings("unchecked")
  public List<Class<? extends DKeyed>> getHandledClasses() {
    return Collections.singletonList(DUser.class);
  }


  @Override
  public void writePreprocessedObject(Object entity, String fileName) {
    writePreprocessedObjectViaXMLPersistence(entity, fileName);
  }


  @Override
  protected boolean postprocessJDOMDoc(DKeyed originalObject, Object preprocessedObject,
                                       Document jdomDoc) {
    Element rootElem = jdomDoc.getRootElement();
    boolean changed = removeRedundantAttributesAndElements(rootElem);
    changed = super.postprocessJDOMDoc(originalObject, preprocessedObject, jdomDoc) || changed;

    // Sorting runs after the superclass step, on the document as that step left it. The call is
    // the left operand, so it always runs.
    changed = JDOMProcessor.sortChildrenByAttribute(rootElem, "user-group-users", "group-key")
              || changed;

    return changed;

  }


  private boolean removeRedundantAttributesAndElements(Element rootElem) {
    boolean attrRemoved = JDOMProcessor.removeAttributes(rootElem, SPECIAL_ATTRIBUTES_TO_REMOVE, false);

    boolean changed = attrRemoved;
    // Each removal is the left operand of ||, so all of them run even after an earlier one reports
    // a change.
    changed = JDOMProcessor.removeElements(rootElem, SPECIAL_ELEMENTS_TO_REMOVE, false) || changed;
    changed = JDOMProcessor.removeChildAttributes(rootElem, "user-group-users",
                                                  SPECIAL_GROUP_ATTRIBUTES_TO_REMOVE)
              || changed;

    return changed;
  }

}
