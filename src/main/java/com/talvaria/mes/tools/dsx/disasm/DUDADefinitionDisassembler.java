/*
 * Disassembles UDA definitions. Before XML generation, the items are ordered by name through
 * compareIDs and passed through sortAndRemoveDeleted. After generation, each item is matched by
 * name to an items element in the XML, which loses its list-key attribute. Items of type 8 also
 * have referred-object-id and their default values rewritten from keys to unique names via
 * ObjectUniverse. The reported referenced objects include the ATDefinition each item refers to,
 * loaded from the server; one that cannot be resolved aborts with DSXRuntimeException.
 */
package com.talvaria.mes.tools.dsx.disasm;

import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.UDADefinition;
import com.datasweep.compatibility.client.UDADefinitionItem;
import com.datasweep.plantops.common.dataobjects.DKeyed;
import com.datasweep.plantops.common.dataobjects.DUDADefinition;
import com.datasweep.plantops.common.dataobjects.DUDADefinitionItem;
import com.talvaria.mes.tools.dsx.DSXRuntimeException;
import com.talvaria.mes.tools.dsx.ObjectUniverse;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

class DUDADefinitionDisassembler extends DefaultDKeyedDisassembler {

  @SuppressWarnings("unchecked")
  public List<Class<? extends DKeyed>> getHandledClasses() {
    return Collections.singletonList(DUDADefinition.class);
  }


  @Override
  protected Object preprocess(DKeyed toPrepare, String absPathOfXMLRootDir) {
    DUDADefinition udaDefinition = (DUDADefinition)toPrepare;
    // Items are replaced on the passed object itself, which is then returned as the preprocessed
    // object.
    preprocessItems(udaDefinition);
    return udaDefinition;
  }


  private void preprocessItems(DUDADefinition udaDefinition) {
    Comparator<DUDADefinitionItem> c = new Comparator<DUDADefinitionItem>() {

      public int compare(DUDADefinitionItem i1, DUDADefinitionItem i2) {
        return compareIDs(i1.getName(), i2.getName());
      }
    };
    // The array returned by sortAndRemoveDeleted replaces the definition's items, so the XML and
    // the later name lookups work on this result.
    udaDefinition.setItems(sortAndRemoveDeleted(udaDefinition.getItems(), c));
  }


  @Override
  protected boolean postprocessJDOMDoc(DKeyed originalObject, Object preprocessedObject,
                                       Document jdomDoc) {
    // Computed before the superclass call, so the short-circuiting || cannot skip it.
    boolean chDefaultData = replaceKeysByUniqueNameReferences((DUDADefinition)preprocessedObject,
                                                              jdomDoc);
    return super.postprocessJDOMDoc(originalObject, preprocessedObject, jdomDoc) || chDefaultData;
  }


  private boolean replaceKeysByUniqueNameReferences(DUDADefinition udaDefinition, Document jdomDoc) {
    DUDADefinitionItem[] items = udaDefinition.getItems();
    if (items == null) {
      return false;
    }
    
    boolean changed = false;
    for (DUDADefinitionItem item : items) {
      // The |= does not short-circuit, so every item is processed even after one reports a change.
      changed |= replaceKeyByUniqueNameReference(item, jdomDoc);
    }
    return changed;
  }


  private boolean replaceKeyByUniqueNameReference(DUDADefinitionItem udaDefItem, Document jdomDoc) {
    Element jdomUDADefElem = findJDOMElementOfItem(udaDefItem, jdomDoc);

    boolean changed = false;
    // list-key is removed for every item, before the type check, including items that refer to
    // nothing.
    changed = JDOMProcessor.removeAttribute(jdomUDADefElem, "list-key") || changed;

    // type 8: the item refers to another object
    if (udaDefItem.getType() != 8) {
      return changed;
    }
    short referredClass = udaDefItem.getObjectType();
    // For referred types 64 and 168, referred-object-id is resolved as object type 60 rather than
    // as referredClass.
    if (referredClass == 64
        || referredClass == 168) {
      long key = udaDefItem.getReferredObjectId();
      String uniqueName = ObjectUniverse.INSTANCE.getUniqueName((short)60,
                                                                                  key);
      jdomUDADefElem.setAttribute("referred-object-id", uniqueName);
    }

    String referenceArrayTag;
    // A list item needs at least one default value. A single-value item needs a numeric default
    // key greater than zero, so "0" or "-1" leave the XML as it is, and a non-numeric value throws
    // NumberFormatException.
    if (udaDefItem.isListSupport()) {
      String[] defaultListValues = udaDefItem.getDefaultListValue();
      if (defaultListValues == null || defaultListValues.length == 0) {
        return changed;
      }
      referenceArrayTag = "default-list-value";
    }
    else {
      String defaultValueString = udaDefItem.getDefaultValue();
      if (defaultValueString == null) {
        return changed;
      }
      long defaultKey = Long.parseLong(defaultValueString);
      if (defaultKey <= 0) {
        return changed;
      }
      referenceArrayTag = "default-value";

    }
    // Each child with the chosen tag is rewritten, for example a default-value of "1234" becomes
    // the unique name of the referredClass object with key 1234.
    List<Element> defaultValueElems = jdomUDADefElem.getChildren(referenceArrayTag);
    for (Element defaultValueElem : defaultValueElems) {
      long defaultKey = Long.parseLong(defaultValueElem.getTextTrim());
      defaultValueElem.setText(ObjectUniverse.INSTANCE.getUniqueName(referredClass, defaultKey));
      changed = true;
    }
    return changed;
  }


  @SuppressWarnings("unchecked")
  private Element findJDOMElementOfItem(DUDADefinitionItem udaDefItem, Document jdomDoc) {
    // The item name must not be null. The first items element whose name child text matches wins,
    // and no match throws DSXRuntimeException.
    String name = udaDefItem.getName();

    Element jdomUDADefElem = jdomDoc.getRootElement();
    List<Element> itemElems = jdomUDADefElem.getChildren("items");

    for (Element itemElem : itemElems) {
      String jdomName = itemElem.getChildText("name");
      if (name.equals(jdomName)) {
        return itemElem;
      }
    }

    throw new DSXRuntimeException("no item corresponding to UDA Def item " + name);
  }


  @Override
  @SuppressWarnings("unchecked")
  public List<Keyed> getReferencedObjects(Keyed obj) {
    List<Keyed> referencedObjects = super.getReferencedObjects(obj);

    UDADefinition udaDef = (UDADefinition)obj;
    // getItems must not return null here.
    List<UDADefinitionItem> items = udaDef.getItems();

    for (UDADefinitionItem item : items) {
      ATDefinition definition;
      long referredObjectId = item.getReferredObjectId();
      // Keys of zero or less mean the item refers to nothing, so they are skipped.
      if (referredObjectId > 0) {
        try {
          definition = (ATDefinition)item.getServerImpl().getATDefinitionManager().getObject(referredObjectId);
        }
        catch (Exception e) {
          // A failed lookup is logged and treated as null, which then aborts with the key in the
          // message, so every referral must resolve.
          log().error(e);
          definition = null;
        }
        if (definition != null) {
          referencedObjects.add(definition);
        }
        else {
          throw new DSXRuntimeException("could not determine referred object with key "
                                        + referredObjectId);
        }
      }
    }
    return referencedObjects;
  }
}
