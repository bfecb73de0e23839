/*
 * Disassembles storage unit classes. The preprocessed object is written through XML persistence.
 * The generated XML is then cleaned: a change-tracking attribute is removed from the root, and
 * key, parent-key and temp are passed to JDOMProcessor.removeChildAttributes for the
 * storage-unit-class-storage-units list. This cleanup runs before the inherited post-processing,
 * and the method returns true if either changed the document.
 */
package com.talvaria.mes.tools.dsx.disasm;

import com.datasweep.plantops.common.dataobjects.DKeyed;
import com.datasweep.plantops.common.dataobjects.DStorageUnitClass;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

public class DStorageUnitClassDisassembler extends DefaultDKeyedDisassembler {

  /**
   * Names the child list whose entries lose the storage unit attributes below.
   */
  private static final String STORAGE_UNIT_LIST_ATTRIBUTE_NAME = "storage-unit-class-storage-units";
  private static final List<String> SPECIAL_STORAGE_UNIT_CLASS_ATTRIBUTES_TO_REMOVE = new ArrayList<String>();
  /**
   * Stripped from the storage unit entries, not from the root element.
   */
  private static final List<String> SPECIAL_STORAGE_UNIT_ATTRIBUTES_TO_REMOVE = new ArrayList<String>();

  static {
    SPECIAL_STORAGE_UNIT_CLASS_ATTRIBUTES_TO_REMOVE.add("storage-unit-class-storage-units-changed");

    SPECIAL_STORAGE_UNIT_ATTRIBUTES_TO_REMOVE.add("key");
    SPECIAL_STORAGE_UNIT_ATTRIBUTES_TO_REMOVE.add("parent-key");
    SPECIAL_STORAGE_UNIT_ATTRIBUTES_TO_REMOVE.add("temp");
  }


  public List<Class<? extends DKeyed>> getHandledClasses() {
    return Collections.singletonList(DStorageUnitClass.class);
  }


  @Override
  public void writePreprocessedObject(Object obj, String absPathOfXMLFile) {
    writePreprocessedObjectViaXMLPersistence(obj, absPathOfXMLFile);
  }
  
  @Override
  protected boolean postprocessJDOMDoc(DKeyed originalObject, Object preprocessedObject,
                                       Document jdomDoc) {

    Element rootElem = jdomDoc.getRootElement();
    boolean changed = removeRedundantAttributesOfStorageUnitClass(rootElem);
    // The cleanup result is stored first, so putting the superclass call on the left of || still
    // runs both steps.
    changed = super.postprocessJDOMDoc(originalObject, preprocessedObject, jdomDoc) || changed;

    return changed;

  }

  private boolean removeRedundantAttributesOfStorageUnitClass(Element rootElem) {
    boolean gotRidOfStorageUnitClassAttributes = JDOMProcessor.removeAttributes(rootElem,
                                                                                SPECIAL_STORAGE_UNIT_CLASS_ATTRIBUTES_TO_REMOVE, true);
    // The class-level removal is stored before this call, and the child removal sits on the left
    // of ||, so neither can be skipped.
    return JDOMProcessor.removeChildAttributes(rootElem, STORAGE_UNIT_LIST_ATTRIBUTE_NAME,
                                              SPECIAL_STORAGE_UNIT_ATTRIBUTES_TO_REMOVE)
           || gotRidOfStorageUnitClassAttributes;
  }
}
