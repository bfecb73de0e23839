/*
 * Handles DDataDictionaryElement objects, differing from the base class only in writing them
 * through XML persistence.
 */
package com.talvaria.mes.tools.dsx.disasm;

import com.datasweep.plantops.common.dataobjects.DDataDictionaryElement;
import com.datasweep.plantops.common.dataobjects.DKeyed;

import java.util.Collections;
import java.util.List;

class DDataDictionaryElementDisassembler extends DefaultDKeyedDisassembler {

    @Override
    public List<Class<? extends DKeyed>> getHandledClasses() {
        return Collections.singletonList(DDataDictionaryElement.class);
    }

    /**
     * Same writing path as the data dictionary class and equipment class handlers.
     */
    @Override
    public void writePreprocessedObject(Object preparedObject, String xmlFileAbsolutePath) {
        this.writePreprocessedObjectViaXMLPersistence(preparedObject, xmlFileAbsolutePath);
    }

}
