/*
 * Cleans up a DApplication before and after it is written as XML. preprocess walks the object tree
 * recursively. It replaces the item and configuration property arrays of the application, and of
 * every nested item, with the result of removeDeleted. postprocessJDOMDoc then walks the XML from
 * the root. For each DApplicationItems and DConfigurationProperties child it checks and drops
 * owner-key, passes key references to ReferenceProcessor with an object type, recurses into nested
 * items, strips the listed attributes and sorts the children, and after that the base-class
 * post-processing runs. Each step returns whether it changed the document, and these flags are
 * OR-ed into one result.
 */
package com.talvaria.mes.tools.dsx.disasm;

import com.datasweep.plantops.common.dataobjects.DApplication;
import com.datasweep.plantops.common.dataobjects.DApplicationItem;
import com.datasweep.plantops.common.dataobjects.DConfigurationProperty;
import com.datasweep.plantops.common.dataobjects.DDataObject;
import com.datasweep.plantops.common.dataobjects.DKeyed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;

/**
 * Handles certain elements which have to be removed or renamed when disassembling an application
 * (Deleted DApplicationItems/DConfigurationProperties are removed)<br>
 * In particular, it renames key attributes to the unique name of the referenced objects. This includes<br>
 * <ul>
 * <li>The DMessagePack of a DConfigurationProperty</li>
 * <li>The objects referenced by DApplicationItems</li>
 * <li>Values of DConfigurationProperties of the DApplication or of a child DApplicationItem</li>
 * </ul>
 */
class DApplicationDisassembler extends DefaultDKeyedDisassembler {

    /**
     * Attribute on a configuration property whose value resolveMsgPackReference hands to
     * ReferenceProcessor together with a fixed object type.
     */
    private static final String MESSAGE_PACK_KEY_ATTRIBUTE_NAME = "message-pack-key";
    /**
     * On application items, a value of -1 in this attribute is rewritten to 0 by
     * fixOwningApplicationKey.
     */
    private static final String OWNING_APPLICATION_KEY = "owning-application-key";

    /**
     * Removed only from the root DApplication element, after the whole child walk has finished.
     */
    private static final Collection<String> SPECIAL_APPLICATION_ATTRIBUTES_TO_REMOVE = new ArrayList<String>();

    static {
        SPECIAL_APPLICATION_ATTRIBUTES_TO_REMOVE.add("items-changed");
    }

    /**
     * Removed from each application item only after its own children are processed, because the
     * item's key is still read during that recursion as the owner key of its children.
     */
    private static final Collection<String> SPECIAL_APPLICATION_ITEMS_ATTRIBUTES_TO_REMOVE = new ArrayList<String>();

    static {
        SPECIAL_APPLICATION_ITEMS_ATTRIBUTES_TO_REMOVE.add("key");
        SPECIAL_APPLICATION_ITEMS_ATTRIBUTES_TO_REMOVE.add("items-changed");
    }

    /**
     * Removed from each configuration property once its owner-key check and reference replacements
     * are done.
     */
    private static final Collection<String> SPECIAL_CONFIGURATION_PROPERTIES_ATTRIBUTES_TO_REMOVE = new ArrayList<String>();

    static {
        SPECIAL_CONFIGURATION_PROPERTIES_ATTRIBUTES_TO_REMOVE.add("key");
    }

    @Override
    public List<Class<? extends DKeyed>> getHandledClasses() {
        return Collections.singletonList(DApplication.class);
    }

    /**
     * Mutates the given application in place, replacing its item and property arrays with cleaned
     * arrays, and returns that same object.
     */
    @Override
    protected Object preprocess(DKeyed dKeyed, String xmlOutputRootPath) {
        DApplication application = (DApplication) dKeyed;
        application.setDApplicationItems(preprocessApplicationItems(application.getDApplicationItems()));
        application
                .setDConfigurationProperties(preprocessConfigurationProperties(application.getDConfigurationProperties()));
        return application;
    }

    /**
     * Recurses depth-first: each remaining item gets its nested items and its properties cleaned
     * before the array is returned. A null array stays null, so items without children pass
     * through unchanged.
     */
    private DApplicationItem[] preprocessApplicationItems(DApplicationItem[] dApplicationItems) {
        if (dApplicationItems == null) {
            return null;
        }

        DApplicationItem[] items = removeDeleted(dApplicationItems);

        for (DApplicationItem item : items) {
            item.setDApplicationItems(preprocessApplicationItems(item.getDApplicationItems()));

            item.setDConfigurationProperties(preprocessConfigurationProperties(item.getDConfigurationProperties()));
        }
        return items;
    }

    private DConfigurationProperty[] preprocessConfigurationProperties(DConfigurationProperty[] dConfigurationProperties) {
        return removeDeleted(dConfigurationProperties);
    }

    /**
     * The child walk and root attribute removal run first, then the base class; super is called on
     * the left of || so it always runs, even when earlier steps already changed the document.
     */
    @Override
    protected boolean postprocessJDOMDoc(DKeyed originalObject, Object preprocessedObject, Document jdomDoc) {
        boolean hasChanged = postprocessApplicationItemsAndConfigurationPropertiesOfOwner(jdomDoc.getRootElement());
        hasChanged |= removeRedundantAttributesOfApplication(jdomDoc);
        return super.postprocessJDOMDoc(originalObject, preprocessedObject, jdomDoc) || hasChanged;
    }

    /**
     * Process the DApplicationItems and DConfigurationProperties of the DApplication root element or a child
     * DApplicationItems element, in order to resolve referenced objects
     * 
     * @param owner
     *            The XML element node with the child elements "DApplicationItems" & "DConfigurationProperties"
     *            ; either DApplication or a DApplicationItem
     * @return Whether any change was performed on the subdocument of owner
     * @see ReferenceProcessor#replaceKeyByUniqueNameReferenceInValueChildElement(Element)
     */
    private boolean postprocessApplicationItemsAndConfigurationPropertiesOfOwner(Element owner) {
        boolean hasChanged = false;
        // Read before any child is processed, so the key attribute must still be present here;
        // removeOwnerKey compares each child's owner-key against this value.
        String keyOfOwner = owner.getAttributeValue("key");
        hasChanged |= postprocessApplicationItemsChildrenOfOwner(owner, keyOfOwner);
        hasChanged |= postprocessConfigurationPropertiesChildrenOfOwner(owner, keyOfOwner);
        return hasChanged;
    }

    /** Postprocess all DApplicationItems */
    private boolean postprocessApplicationItemsChildrenOfOwner(Element ownerOfApplicationItems, String keyOfOwner) {
        boolean hasChanged;
        @SuppressWarnings("unchecked")
        List<Element> applicationItems = ownerOfApplicationItems.getChildren("DApplicationItems");
        hasChanged = false;
        for (Element applicationItem : applicationItems) {
            // The call sits left of || so every item is processed even after hasChanged has become
            // true.
            hasChanged = postprocessApplicationItem(applicationItem, keyOfOwner) || hasChanged;

        }
        // sorting is done after the DApplicationItems have been processed
        hasChanged |= JDOMProcessor.sortChildrenByAttribute(ownerOfApplicationItems, "DApplicationItems",
                "object-type");
        // Orders the configuration properties by the text of each one's name child, so their order
        // does not depend on keys.
        hasChanged |= JDOMProcessor.sortChildrenByGrandChildText(ownerOfApplicationItems,
                "DConfigurationProperties", "name");
        return hasChanged;
    }

    private boolean postprocessApplicationItem(Element applicationItem, String keyOfOwner) {
        // Order matters: owner-key is checked first, then object-key is resolved, then the
        // recursion reads this item's key for its own children, and only after that is key
        // removed.
        boolean hasChanged = removeOwnerKey(applicationItem, keyOfOwner);
        // A missing or non-numeric object-type makes parseShort throw NumberFormatException, which
        // is not caught here.
        short objectType = Short.parseShort(applicationItem.getAttributeValue("object-type"));

        hasChanged |= ReferenceProcessor.replaceKeyByUniqueNameInAttribute(applicationItem.getAttribute("object-key"),
                objectType);
        hasChanged |= postprocessApplicationItemsAndConfigurationPropertiesOfOwner(applicationItem);
        hasChanged |= JDOMProcessor.removeAttributes(applicationItem, SPECIAL_APPLICATION_ITEMS_ATTRIBUTES_TO_REMOVE,
                false);
        hasChanged |= fixOwningApplicationKey(applicationItem);
        hasChanged |= JDOMProcessor.sortChildrenByGrandChildText(applicationItem, "DConfigurationProperties",
                "name");
        return hasChanged;
    }

    /**
     * For example owning-application-key="-1" becomes "0". An absent attribute or any other value,
     * such as "5", is left alone and reports no change.
     */
    private boolean fixOwningApplicationKey(Element applicationItem) {
        boolean hasChanged = false;
        // replacing key of DApplication (-1 => 0)
        Attribute owningKey = applicationItem.getAttribute(OWNING_APPLICATION_KEY);
        if (owningKey != null && "-1".equals(owningKey.getValue())) {
            applicationItem.setAttribute(OWNING_APPLICATION_KEY, "0");
            hasChanged = true;
        }
        return hasChanged;
    }

    /**
     * Compares the child's owner-key with the owner's key and logs an error on a mismatch unless
     * owner-key is -1. It then removes owner-key either way. With owner key 12, an owner-key of 12
     * or -1 logs nothing, while 7 logs both keys and the child's key. keyOfOwner is dereferenced
     * directly, so the owner element needs a key attribute.
     */
    private boolean removeOwnerKey(Element childElement, String keyOfOwner) {
        String ownerKey = childElement.getAttributeValue("owner-key");
        if (!keyOfOwner.equals(ownerKey)) {
            if (!ownerKey.equals("-1")) {
                String key = childElement.getAttributeValue("key");
                this.log().error(
                        "Key of parent element (" + keyOfOwner + ") does not match owner-key of child element ("
                                + ownerKey + "), key of child = " + key);
            }
        }

        return JDOMProcessor.removeAttribute(childElement, "owner-key");
    }

    /** Postprocess all DConfigurationProperties */
    private boolean postprocessConfigurationPropertiesChildrenOfOwner(Element ownerOfConfigurationProperties,
            String keyOfOwner) {
        boolean hasChanged;
        @SuppressWarnings("unchecked")
        List<Element> configurationProperties = ownerOfConfigurationProperties
                .getChildren("DConfigurationProperties");
        hasChanged = false;
        for (Element configurationProperty : configurationProperties) {
            // As for items, the call precedes || so no property is skipped once a change has been
            // seen.
            hasChanged = postprocessConfigurationProperty(configurationProperty, keyOfOwner) || hasChanged;
        }
        return hasChanged;
    }

    private boolean postprocessConfigurationProperty(Element configurationProperty, String keyOfOwner) {
        // owner-key is handled first, and the value child and message-pack-key references are
        // resolved before key is dropped last.
        boolean hasChanged = removeOwnerKey(configurationProperty, keyOfOwner);
        hasChanged |= ReferenceProcessor.replaceKeyByUniqueNameReferenceInValueChildElement(configurationProperty);
        hasChanged |= resolveMsgPackReference(configurationProperty);
        hasChanged |= JDOMProcessor.removeAttributes(configurationProperty,
                SPECIAL_CONFIGURATION_PROPERTIES_ATTRIBUTES_TO_REMOVE, false);
        return hasChanged;
    }

    private boolean resolveMsgPackReference(Element configurationProperty) {
        // Fixed object type passed to ReferenceProcessor for the message-pack-key attribute.
        short msgPackDObjectType = 20;
        return ReferenceProcessor.replaceKeyByUniqueNameInAttribute(
                configurationProperty.getAttribute(MESSAGE_PACK_KEY_ATTRIBUTE_NAME), msgPackDObjectType);
    }

    /**
     * Touches only the root element; nested items have their own list of attributes to remove.
     */
    private boolean removeRedundantAttributesOfApplication(Document jdomDoc) {
        return JDOMProcessor.removeAttributes(jdomDoc.getRootElement(), SPECIAL_APPLICATION_ATTRIBUTES_TO_REMOVE,
                false);
    }

}
