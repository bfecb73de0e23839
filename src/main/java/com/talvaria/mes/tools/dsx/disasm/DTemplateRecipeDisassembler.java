/*
 * Disassembles template recipes. After the inherited post-processing, every element is sorted by
 * tag name and then by the text of its name child. The root's step-capacities and template-mfc
 * children then lose their key attribute, and their step key attributes are replaced by unique
 * names of object type 34. The referenced objects also include the part class of each template
 * MFC, appended to the list from the superclass.
 */
package com.talvaria.mes.tools.dsx.disasm;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.TemplateMFC;
import com.datasweep.compatibility.client.TemplateRecipe;
import com.datasweep.plantops.common.dataobjects.DKeyed;
import com.datasweep.plantops.common.dataobjects.DTemplateRecipe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import org.apache.commons.lang3.builder.CompareToBuilder;
import org.jdom.Document;
import org.jdom.Element;

public class DTemplateRecipeDisassembler extends DefaultDKeyedDisassembler {

  public List<Class<? extends DKeyed>> getHandledClasses() {
    ArrayList<Class<? extends DKeyed>> results = new ArrayList<Class<? extends DKeyed>>();
    results.add(DTemplateRecipe.class);
    return results;
  }


  protected boolean postprocessJDOMDoc(DKeyed originalObject, Object preprocessedObject,
                                       Document jdomDoc) {
    // The non-short-circuit | makes all three steps run in order: superclass, sort, key
    // replacement.
    return super.postprocessJDOMDoc(originalObject, preprocessedObject, jdomDoc)
           | JDOMProcessor.sortAllElementsByName(jdomDoc, new DTemplateRecipeComparator())
           | keyToName(jdomDoc);
  }

  /**
   * Orders first by tag, then by the name child's text, for example two step elements named "A"
   * and "B" sort as A, B. If either element is null or has no name child, the comparison falls
   * back to compareElementNames.
   */
  class DTemplateRecipeComparator implements Comparator<Element> {

    public int compare(Element c1, Element c2) {
      if (c1 == null || c2 == null || c1.getChild("name") == null || c2.getChild("name") == null) {
        return compareElementNames(c1, c2);
      }
      return new CompareToBuilder().append(c1.getName(), c2.getName()).append(c1.getChild("name").getText(),
                                                                              c2.getChild("name").getText())
                                   .toComparison();
    }
  }


  private boolean keyToName(Document jdomDoc) {
    boolean changed = false;
    List children = jdomDoc.getRootElement().getChildren("step-capacities");
    // One single-element list is shared by both loops for removing the key attribute.
    List keyNames = Collections.singletonList("key");
    for (Element element : (List<Element>)children) {
      changed = changed | JDOMProcessor.removeAttributes(element, keyNames, false);
      // Step references use object type 34, both here and for the in and out step keys of template
      // MFCs.
      changed |= ReferenceProcessor.replaceKeyByUniqueNameInAttribute(element.getAttribute("step-key"),
                                                                      (short)34);
    }
    children = jdomDoc.getRootElement().getChildren("template-mfc");
    for (Element element : (List<Element>)children) {
      changed = changed | JDOMProcessor.removeAttributes(element, keyNames, false);
      changed = changed | ReferenceProcessor.replaceKeyByUniqueNameInAttribute(element.getAttribute("in-step-key"),
                                                                            (short)34);
      changed = changed | ReferenceProcessor.replaceKeyByUniqueNameInAttribute(element.getAttribute("out-step-key"),
                                                                            (short)34);
    }
    return changed;
  }


  @Override
  @SuppressWarnings("unchecked")
  public List<Keyed> getReferencedObjects(Keyed obj) {
    // Appends to the list returned by the superclass, so that list must allow add.
    List<Keyed> referencedObjects = super.getReferencedObjects(obj);

    TemplateRecipe templRecipe = (TemplateRecipe)obj;
    Vector<TemplateMFC> mfcs = templRecipe.getTemplateMFCs();
    for (TemplateMFC templateMFC : mfcs) {
      // MFCs without a part class add nothing; getTemplateMFCs must not return null.
      if (templateMFC.getPartClass() != null) {
        referencedObjects.add(templateMFC.getPartClass());
      }
    }
    return referencedObjects;
  }
}
