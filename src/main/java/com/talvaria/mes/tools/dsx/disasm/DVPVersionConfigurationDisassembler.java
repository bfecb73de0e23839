package com.talvaria.mes.tools.dsx.disasm;

import com.datasweep.plantops.common.dataobjects.DKeyed;
import com.datasweep.plantops.common.dataobjects.DVPVersionConfiguration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Removes the redundant "VPVersionConfigurationItemsChanged" attribute from the DVPVersionConfiguration and the
 * "key" attribute from its configuration items.
 */
class DVPVersionConfigurationDisassembler extends DefaultDKeyedDisassembler {
  /**
   * Both lists are filled once in the static block and only read afterwards, by every instance.
   */
  private static final Collection<String> SPECIAL_ATTRIBUTES_TO_REMOVE;
  private static final Collection<String> SPECIAL_CONFIGURATION_ITEMS_ATTRIBUTES_TO_REMOVE;

  static {
    SPECIAL_ATTRIBUTES_TO_REMOVE = new ArrayList<String>();
    SPECIAL_ATTRIBUTES_TO_REMOVE.add("VPVersionConfigurationItemsChanged");
    SPECIAL_CONFIGURATION_ITEMS_ATTRIBUTES_TO_REMOVE = new ArrayList<String>();
    SPECIAL_CONFIGURATION_ITEMS_ATTRIBUTES_TO_REMOVE.add("key");
  }

  @Override
  public List<Class<? extends DKeyed>> getHandledClasses() {
    return Collections.singletonList(DVPVersionConfiguration.class);
  }

  @Override
  protected boolean postprocessJDOMDoc(DKeyed originalObject, Object preprocessedObject,
      Document jdomDoc) {
    // The removal runs and is stored first. A chained `super... || remove...` would skip it
    // whenever the superclass reports a change, and the superclass sorts elements last, so it must
    // see the already reduced root.
    final boolean changedRemoveAttributesAndElements = removeRedundantAttributesAndElements(jdomDoc
        .getRootElement());
    return super.postprocessJDOMDoc(originalObject, preprocessedObject, jdomDoc)
        || changedRemoveAttributesAndElements;
  }

  /**
   * Removes the special attributes from the root element and the "key" attribute from the
   * "VPVersionConfigurationItems" child elements.
   * 
   * @param rootElement the root element
   * @return whether an attribute was removed
   */
  private boolean removeRedundantAttributesAndElements(final Element rootElement) {
    boolean changed = JDOMProcessor.removeAttributes(rootElement, SPECIAL_ATTRIBUTES_TO_REMOVE,
        false);
    // The call comes before `|| changed` so it always runs, even when the root attributes were
    // already removed.
    changed =
        JDOMProcessor.removeChildAttributes(rootElement, "VPVersionConfigurationItems",
            SPECIAL_CONFIGURATION_ITEMS_ATTRIBUTES_TO_REMOVE)
            || changed;
    return changed;
  }
}
