/*
 * Prepares a DDataDictionaryClass for XML output. preprocess replaces its element array with the
 * result of sortByNameAndRemoveDeleted and returns the same object. Writing goes through XML
 * persistence. Post-processing drops key attributes below the root and the root's elements-changed
 * attribute before the base class runs.
 */
package com.talvaria.mes.tools.dsx.disasm;

import com.datasweep.plantops.common.dataobjects.DDataDictionaryClass;
import com.datasweep.plantops.common.dataobjects.DKeyed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

class DDataDictionaryClassDisassembler extends DefaultDKeyedDisassembler {

    private static final Collection<String> SPECIAL_CLASS_ATTRIBUTES_TO_REMOVE = new ArrayList<String>();

    static {
        SPECIAL_CLASS_ATTRIBUTES_TO_REMOVE.add("elements-changed");
    }

    @Override
    public List<Class<? extends DKeyed>> getHandledClasses() {
        return Collections.singletonList(DDataDictionaryClass.class);
    }

    @Override
    protected Object preprocess(DKeyed dKeyed, String xmlOutputRootPath) {
        DDataDictionaryClass dddc = (DDataDictionaryClass) (dKeyed);
        dddc.setDataDictionaryElements(sortByNameAndRemoveDeleted(dddc.getDataDictionaryElements()));
        return dKeyed;
    }

    @Override
    public void writePreprocessedObject(Object preparedObject, String xmlFileAbsolutePath) {
        this.writePreprocessedObjectViaXMLPersistence(preparedObject, xmlFileAbsolutePath);
    }

    @Override
    protected boolean postprocessJDOMDoc(DKeyed originalObject, Object preprocessedObject, Document jdomDoc) {
        boolean hasChanged = removeRedundantAttributes(jdomDoc);
        // super is called before || so it runs even when attributes were already removed.
        hasChanged = super.postprocessJDOMDoc(originalObject, preprocessedObject, jdomDoc) || hasChanged;
        return hasChanged;
    }

    private boolean removeRedundantAttributes(Document jdomDoc) {
        Element root = jdomDoc.getRootElement();
        boolean hasChanged = JDOMProcessor.removeKeyAttributesBelowRoot(jdomDoc);
        // Each removal call sits left of || so the second one is not skipped after the first made
        // a change.
        hasChanged = JDOMProcessor.removeAttributes(root, SPECIAL_CLASS_ATTRIBUTES_TO_REMOVE, false) || hasChanged;
        return hasChanged;
    }
}
