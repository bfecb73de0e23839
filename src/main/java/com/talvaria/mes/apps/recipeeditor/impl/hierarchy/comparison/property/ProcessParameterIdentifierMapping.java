/*
 * Gives static access to one lazily created mapping object whose table is a class-level ArrayMap,
 * keyed by a pair of source and target names. Lookups pass recipe structure element names to the
 * inherited getNonDefaultMappingFromSourceToTarget. Unlike the parameter data mapping, it has no
 * shortcut for equal source and target.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.property;

import com.talvaria.mes.commons.base.ifc.utility.ArrayMap;
import com.talvaria.mes.commons.base.ifc.utility.Pair;

import java.util.Map;

/**
 * Mapping for process parameters between different recipe structure elements. <br>
 * The mapping is accessed with the names of the source and target elements.
 *
 */
public class ProcessParameterIdentifierMapping extends AbstractProcessParameterMapping {

    /**
     * A static table, so it is shared by every caller; getMapping hands it to the inherited lookup
     * logic.
     */
    private static final Map<Pair<String, String>, Map<String, String>> PARAMETER_CLASS_PROPERTY_NAMES_MAPPING = new ArrayMap<Pair<String, String>, Map<String, String>>();

    @Override
    protected Map<Pair<String, String>, Map<String, String>> getMapping() {
        return PARAMETER_CLASS_PROPERTY_NAMES_MAPPING;
    }

    private static ProcessParameterIdentifierMapping singletonInstance;

    private static ProcessParameterIdentifierMapping getSingleton() {
        if (singletonInstance == null) {
            singletonInstance = new ProcessParameterIdentifierMapping();
        }
        return singletonInstance;
    }

    private ProcessParameterIdentifierMapping() {
        // Passes this mapping's own key string to the base class constructor.
        super("red_processParameterIdentifierMapping");
    }


    /**
     * Only the non-default entries for the given source and target element names are returned,
     * through the single shared instance.
     */
    public static Map<String, String> getNonDefaultParameterMappingFromSourceToTarget(String sourceElementName, String targetElementName) {
        return getSingleton().getNonDefaultMappingFromSourceToTarget(sourceElementName, targetElementName);
    }

}
