/*
 * Handles DFSMConfiguration objects. Post-processing removes FSMConfigurationItemsChanged from the
 * root and key and FSMConfigurationKey from each FSMConfigurationItems child. It then runs the
 * base class and sorts the items by their FSMKey attribute. getReferencedObjects adds the flexible
 * state model of each configuration item to the base list.
 */
package com.talvaria.mes.tools.dsx.disasm;

import com.datasweep.compatibility.client.FSMConfiguration;
import com.datasweep.compatibility.client.FSMConfigurationItem;
import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.plantops.common.dataobjects.DFSMConfiguration;
import com.datasweep.plantops.common.dataobjects.DKeyed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

class DFSMConfigurationDisassembler extends DefaultDKeyedDisassembler {

    private static final Collection<String> SPECIAL_ATTRIBUTES_TO_REMOVE = new ArrayList<String>();
    private static final Collection<String> SPECIAL_ITEM_ATTRIBUTES_TO_REMOVE = new ArrayList<String>();
    static {
        SPECIAL_ATTRIBUTES_TO_REMOVE.add("FSMConfigurationItemsChanged");

        SPECIAL_ITEM_ATTRIBUTES_TO_REMOVE.add("key");
        SPECIAL_ITEM_ATTRIBUTES_TO_REMOVE.add("FSMConfigurationKey");
    }

    @Override
    public List<Class<? extends DKeyed>> getHandledClasses() {
        return Collections.singletonList(DFSMConfiguration.class);
    }

    @Override
    protected boolean postprocessJDOMDoc(DKeyed originalObject, Object preprocessedObject, Document jdomDoc) {
        Element rootElement = jdomDoc.getRootElement();
        boolean hasChanged = removeRedundantAttributesAndElements(rootElement);
        // super sits left of || so it runs regardless of earlier changes.
        hasChanged = super.postprocessJDOMDoc(originalObject, preprocessedObject, jdomDoc) || hasChanged;
        // Sorting is done last, after the base class has run on the document.
        hasChanged = JDOMProcessor.sortChildrenByAttribute(rootElement, "FSMConfigurationItems", "FSMKey") || hasChanged;
        return hasChanged;
    }

    private boolean removeRedundantAttributesAndElements(Element rootElement) {
        boolean hasChanged = JDOMProcessor.removeAttributes(rootElement, SPECIAL_ATTRIBUTES_TO_REMOVE, false);
        // Item attributes are trimmed on each FSMConfigurationItems child, with the call placed
        // left of || so it always runs.
        hasChanged = JDOMProcessor.removeChildAttributes(rootElement, "FSMConfigurationItems", SPECIAL_ITEM_ATTRIBUTES_TO_REMOVE) || hasChanged;
        return hasChanged;
    }

    /**
     * Adds the FlexibleStateModel of each item whose model is non-null; a null item list adds
     * nothing. There is no duplicate check, so a model shared by two items is added twice.
     */
    @Override
    public List<Keyed> getReferencedObjects(Keyed keyed) {
        @SuppressWarnings("unchecked")
        List<Keyed> referencedObjects = super.getReferencedObjects(keyed);
        FSMConfiguration fsmConfiguration = (FSMConfiguration) keyed;
        @SuppressWarnings("unchecked")
        List<FSMConfigurationItem> configurationItems = fsmConfiguration.getConfigurationItems();
        if (configurationItems != null) {
            for (FSMConfigurationItem fsmConfigurationItem : configurationItems) {
                FlexibleStateModel flexibleStateModel = fsmConfigurationItem.getFlexibleStateModel();
                if (flexibleStateModel != null) {
                    referencedObjects.add(flexibleStateModel);
                }
            }
        }

        return referencedObjects;
    }

}
