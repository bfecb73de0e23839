/*
 * Routes AT column-name and prefix lookups to an IATColumnNameMapper chosen by the class of the
 * object involved. Mappers are registered per class in a static concurrent map shared by every
 * caller, and a class without a registration uses one shared DefaultATColumnNameMapper. Lookups
 * made before a class's mapper is registered quietly use the default.
 */
package com.talvaria.mes.services.s88.ifc.utility;

import com.datasweep.compatibility.client.ATDefinition;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MESAtColumnNameManager {

    /**
     * Keyed by exact class; ConcurrentHashMap allows registration and lookup from several threads
     * but rejects null keys and values.
     */
    private static Map<Class<? extends IMESATObject>, IATColumnNameMapper> cache = new ConcurrentHashMap<>();

    private static IATColumnNameMapper defaultMapper = new DefaultATColumnNameMapper();

    /**
     * Register a mapper for a class implementing {@link IMESATObject}.
     * 
     * @param clazz the class the mapper is used for
     * @param columnMapper the mapper to use for the class
     */
    public static void registerColumnMapper(Class<? extends IMESATObject> clazz, IATColumnNameMapper columnMapper) {
        // A later registration for the same class replaces the earlier mapper.
        cache.put(clazz, columnMapper);
    }

    private static IATColumnNameMapper getRegisteredMapper(Class<? extends IMESATObject> clazz) {
        // The lookup uses the exact class only, so a subclass of a registered class still gets the
        // default mapper unless it is registered itself.
        IATColumnNameMapper mapper = cache.get(clazz);
        if (mapper == null) {
            mapper = defaultMapper;
        }
        return mapper;
    }

    public static String getATDefinitionPrefixOfParameterData(final ATDefinition parameterDataATDef, final IMESProcessParameterInstance paramInstance) {
        // The mapper is chosen by the runtime class of paramInstance, not by its declared
        // interface type.
        return getRegisteredMapper(paramInstance.getClass()).getATDefinitionPrefixOfParameterData(parameterDataATDef, paramInstance);
    }

    public static String getATDefinitionPrefixOfAssociatedParameterData(final IMESProcessParameterInstance paramInstance) {
        return getRegisteredMapper(paramInstance.getClass()).getATDefinitionPrefixOfAssociatedParameterData(paramInstance);
    }

    public static String getPropertyNameForAtColumnName(final Class<? extends IMESATObject> clazz, final String atColumnName, final String prefix) {
        return getRegisteredMapper(clazz).getPropertyNameForAtColumnName(atColumnName, prefix);
    }

    public static String getPropertyNameForAtColumnNameOfAssociatedParameterData(final String atColumnNameOfParameterData, final IMESProcessParameterInstance parameterInstance) {
        return getRegisteredMapper(parameterInstance.getClass()).getPropertyNameForAtColumnNameOfAssociatedParameterData(atColumnNameOfParameterData, parameterInstance);
    }
    
    public static String getAttributeNameForAtColumnName(final Class<? extends IMESATObject> clazz, final String atColumnName, final String prefix) {
        return getRegisteredMapper(clazz).getAttributeNameForAtColumnName(atColumnName, prefix);
    }

    public static String getAttributeNameForAtColumnName(final String atColumnName, final String prefix) {
        // This overload always uses the default mapper and ignores any registrations.
        return defaultMapper.getAttributeNameForAtColumnName(atColumnName, prefix);
    }
}
