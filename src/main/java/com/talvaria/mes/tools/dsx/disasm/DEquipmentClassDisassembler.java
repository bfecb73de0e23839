/*
 * Handles DEquipmentClass objects, which are written through XML persistence. Before the base
 * class post-processing, the root loses equipment-class-equipment-changed, and each
 * equipment-class-equipment child loses key, parent-key and temp.
 */
package com.talvaria.mes.tools.dsx.disasm;

import com.datasweep.plantops.common.dataobjects.DEquipmentClass;
import com.datasweep.plantops.common.dataobjects.DKeyed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

class DEquipmentClassDisassembler extends DefaultDKeyedDisassembler {

    /**
     * Name of the child elements that form the equipment list, whose attributes are trimmed.
     */
    private static final String EQUIPMENT_LIST_ATTRIBUTE_NAME = "equipment-class-equipment";

    private static final Collection<String> SPECIAL_EQUIPMENTCLASS_ATTRIBUTES_TO_REMOVE = new ArrayList<String>();

    static {
        SPECIAL_EQUIPMENTCLASS_ATTRIBUTES_TO_REMOVE.add("equipment-class-equipment-changed");
    }

    /**
     * Applied to each equipment list entry, not to the root element.
     */
    private static final Collection<String> SPECIAL_EQUIPMENT_ATTRIBUTES_TO_REMOVE = new ArrayList<String>();

    static {
        SPECIAL_EQUIPMENT_ATTRIBUTES_TO_REMOVE.add("key");
        SPECIAL_EQUIPMENT_ATTRIBUTES_TO_REMOVE.add("parent-key");
        SPECIAL_EQUIPMENT_ATTRIBUTES_TO_REMOVE.add("temp");
    }

    @Override
    public List<Class<? extends DKeyed>> getHandledClasses() {
        return Collections.singletonList(DEquipmentClass.class);
    }

    @Override
    public void writePreprocessedObject(Object preparedObject, String xmlFileAbsolutePath) {
        this.writePreprocessedObjectViaXMLPersistence(preparedObject, xmlFileAbsolutePath);
    }

    /**
     * Attribute removal runs before the base class, and |= ensures the base class always runs.
     */
    @Override
    protected boolean postprocessJDOMDoc(DKeyed originalObject, Object preprocessedObject, Document jdomDoc) {
        boolean hasChanged = removeRedundantAttributesOfEquipmentClass(jdomDoc.getRootElement());
        hasChanged |= super.postprocessJDOMDoc(originalObject, preprocessedObject, jdomDoc);
        return hasChanged;
    }

    /*
     * Removes redundant attributes of the equipment class and of its equipment list entries
     */
    private boolean removeRedundantAttributesOfEquipmentClass(Element rootElement) {
        // The two results are kept in separate variables, so the child removal is never skipped
        // after the root has already changed.
        boolean modifiedRoot = JDOMProcessor.removeAttributes(
                rootElement, SPECIAL_EQUIPMENTCLASS_ATTRIBUTES_TO_REMOVE, true);
        boolean modifiedEquipmentList = JDOMProcessor.removeChildAttributes(rootElement,
                EQUIPMENT_LIST_ATTRIBUTE_NAME, SPECIAL_EQUIPMENT_ATTRIBUTES_TO_REMOVE);
        return modifiedEquipmentList || modifiedRoot;
    }

}
