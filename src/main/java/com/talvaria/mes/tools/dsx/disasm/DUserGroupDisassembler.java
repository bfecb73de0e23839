/*
 * Disassembles user groups. The preprocessed object is written through XML persistence, and every
 * user-group-users child plus two attributes are dropped from the root before the inherited
 * post-processing. As a result, group membership appears only on the user side, where
 * DUserDisassembler keeps and sorts user-group-users entries.
 */
package com.talvaria.mes.tools.dsx.disasm;

import com.datasweep.plantops.common.dataobjects.DKeyed;
import com.datasweep.plantops.common.dataobjects.DUserGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

class DUserGroupDisassembler extends DefaultDKeyedDisassembler {

  /** Names of attributes that are removed from the generated XML */
  private static final Collection<String> SPECIAL_USERGROUP_ATTRIBUTES_TO_REMOVE = new ArrayList<String>();

  static {
    SPECIAL_USERGROUP_ATTRIBUTES_TO_REMOVE.add("user-group-users-changed");
    SPECIAL_USERGROUP_ATTRIBUTES_TO_REMOVE.add("shift-key");
  }


  @SuppressWarnings("unchecked")
  public List<Class<? extends DKeyed>> getHandledClasses() {
    return Collections.singletonList(DUserGroup.class);
  }


  @Override
  public void writePreprocessedObject(Object entity, String fileName) {
    writePreprocessedObjectViaXMLPersistence(entity, fileName);
  }


  @Override
  protected boolean postprocessJDOMDoc(DKeyed originalObject, Object preprocessedObject,
                                       Document jdomDoc) {
    Element rootElem = jdomDoc.getRootElement();
    // Both removals are evaluated before the superclass call, so the short-circuiting || in the
    // return cannot skip them.
    boolean changed = removeUsersFromUserGroup(rootElem);
    changed = removeRedundantAttributes(rootElem) || changed;

    return super.postprocessJDOMDoc(originalObject, preprocessedObject, jdomDoc) || changed;
  }


  private boolean removeUsersFromUserGroup(Element rootElem) {
    // JDOM's removeChildren returns true only if at least one matching child was removed.
    return rootElem.removeChildren("user-group-users");
  }


  private boolean removeRedundantAttributes(Element rootElem) {
    return JDOMProcessor.removeAttributes(rootElem, SPECIAL_USERGROUP_ATTRIBUTES_TO_REMOVE, true);
  }

}
