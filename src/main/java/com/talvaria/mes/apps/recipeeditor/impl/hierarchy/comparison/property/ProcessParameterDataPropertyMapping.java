package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.property;

import com.talvaria.mes.commons.base.ifc.utility.ArrayMap;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

/**
 * This is configuration class that controls how process parameter data properties are mapped in the comparator. <br>
 * The mapping is accessed with the names of the source and target process parameter classes and maps
 * property names of the source to property names of the target.
 *
 */
public class ProcessParameterDataPropertyMapping extends AbstractProcessParameterMapping {

    /** Maps a pair of source and target parameter class name prefixes to the property name mapping between them */
    private static final Map<Pair<String, String>, Map<String, String>> MAP_PARAMETER_CLASS_NAME_PREFIXES_TO_PROPERTY_NAME_MAPPING = new ArrayMap<Pair<String, String>, Map<String, String>>();

    /**
     * The storage is static and shared by every instance of this class.
     */
    @Override
    protected Map<Pair<String, String>, Map<String, String>> getMapping() {
        return MAP_PARAMETER_CLASS_NAME_PREFIXES_TO_PROPERTY_NAME_MAPPING;
    }

    private static ProcessParameterDataPropertyMapping singletonInstance;

    /**
     * The single instance is created on first use and then reused by all the static accessors.
     */
    private static ProcessParameterDataPropertyMapping getSingleton() {
        if (singletonInstance == null) {
            singletonInstance = new ProcessParameterDataPropertyMapping();
        }
        return singletonInstance;
    }

    private ProcessParameterDataPropertyMapping() {
        super("red_processParameterDataPropertyMapping");
    }


    /**
     * Adds non default mapping, see {@link AbstractProcessParameterMapping#addNonDefaultMapping(String, String, Map)}
     *
     */
    static void addNonDefaultPropertyNameMapping(String sourceClassNamePrefix, String targetClassNamePrefix, Map<String, String> classMappings) {
        getSingleton().addNonDefaultMapping(sourceClassNamePrefix, targetClassNamePrefix, classMappings);
    }

    /**
     * Removes non default mapping, see {@link AbstractProcessParameterMapping#removeNonDefaultMappingForTesting(String, String)}
     *
     */
    static void removeNonDefaultPropertyNameMappingForTesting(String sourceClassNamePrefix, String targetClassNamePrefix) {
        getSingleton().removeNonDefaultMappingForTesting(sourceClassNamePrefix, targetClassNamePrefix);
    }

    /**
     * Equal classes, including both being null, return an empty map without looking up the
     * mapping. If only one side is null, getName throws.
     */
    public static Map<String, String> getNonDefaultPropertyNameMappingFromSourceToTarget(IMESParameterClass sourceParameterClass,
                                                                                         IMESParameterClass targetParameterClass) {
        if (Objects.equals(sourceParameterClass, targetParameterClass)) {
            return Collections.<String, String>emptyMap();
        }
        return getSingleton().getNonDefaultMappingFromSourceToTarget(sourceParameterClass.getName(), targetParameterClass.getName());
    }

    /**
     * Unlike the method above, there is no shortcut for equal classes. A name without a mapping
     * entry is returned unchanged; for example, "minValue" stays "minValue".
     */
    public static String getPropertyNameInTarget(IMESParameterClass sourceParameterClass, String sourcePropertyName,
                                                 IMESParameterClass targetParameterClass) {
        Map<String, String> propertyMappingBetweenParameters = getSingleton().getNonDefaultMappingFromSourceToTarget(sourceParameterClass.getName(),
                                                                                                                     targetParameterClass.getName());
        if (propertyMappingBetweenParameters.containsKey(sourcePropertyName)) {
            return propertyMappingBetweenParameters.get(sourcePropertyName);
        } else {
            return sourcePropertyName;
        }
    }

}
