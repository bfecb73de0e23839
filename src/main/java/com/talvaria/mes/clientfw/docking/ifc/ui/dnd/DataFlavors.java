/*
 * Static registry that maps Java classes to DataFlavors, with one flavor per class. Flavors are
 * created through addDataFlavor during static initialization and later looked up by class with
 * getDataFlavor.
 */
package com.talvaria.mes.clientfw.docking.ifc.ui.dnd;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.awt.datatransfer.DataFlavor;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class DataFlavors {

    private static final Log LOGGER = LogFactory.getLog(DataFlavors.class);

    /**
     * Must stay declared above DUMMY_DATA_FLAVOR, because static initializers run in textual order
     * and addDataFlavor would otherwise find a null map. Keys are exact classes, so lookups do not
     * fall back to superclasses.
     */
    private static final Map<Class, DataFlavor> DATA_FLAVORS = new HashMap<>();

    // Default dummy data flavour for all types
    static final DataFlavor DUMMY_DATA_FLAVOR = addDataFlavor(Object.class, "Dummy");

    /**
     * Throws when the class already has a flavor, so each class keeps a single flavor for its
     * lifetime.
     */
    protected static DataFlavor addDataFlavor(final Class dataType, final String name) {
        if (DATA_FLAVORS.containsKey(dataType)) {
            throw new MESRuntimeException("Data flavor for class " + dataType.getSimpleName() + " already exists: " + DATA_FLAVORS.get(dataType));
        }
        final DataFlavor newFlavor = new DataFlavor(dataType, name);
        DATA_FLAVORS.put(dataType, newFlavor);
        return newFlavor;
    }

    /**
     * Return data flavor for the given data type.
     */
    public static DataFlavor getDataFlavor(final Class dataType) {
        // An unregistered class only produces a logged error and a null result, so callers must
        // handle null.
        final DataFlavor flavour = DATA_FLAVORS.get(dataType);
        if (flavour == null) {
            LOGGER.error("No data flavor registered for class " + dataType.getSimpleName() + " (" + dataType + ")");
        }
        return flavour;
    }

}
