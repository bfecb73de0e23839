package com.talvaria.mes.apps.exceptiondashboard.ifc.filter.controls.factory;

import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.IFilterAppliedListener;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.IFilterAttribute;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.controls.AbstractFilterAttributeControl;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * registry which stores the factories, which are used to create UI controls for filter attributes
 * 
 */
public final class FilterAttributeControlRegistry {
    /**
     * Keyed by the exact attribute class, one factory per class. The concurrent map allows
     * registration and lookup from different threads without extra locking.
     */
    private static final ConcurrentMap<Class<? extends IFilterAttribute>, IFilterAttributeControlFactory> FACTORY_FOR_CLASS = new ConcurrentHashMap<Class<? extends IFilterAttribute>, IFilterAttributeControlFactory>();

    /**
     * register the factory for one or more filter attribute classes in the registry
     * 
     * @param factory the factory
     * @see IFilterAttributeControlFactory#getSupportedFilterAttributeClasses()
     */
    public static void registerFactory(final IFilterAttributeControlFactory factory) {
        // A class already mapped by another factory is overwritten without warning, so the last
        // registration for a class wins.
        for (Class<? extends IFilterAttribute> clazz : factory.getSupportedFilterAttributeClasses()) {
            FACTORY_FOR_CLASS.put(clazz, factory);
        }
    }

    /**
     * create UI control for a filter attribute
     * 
     * @param filterAttribute the filter attribute
     * @param filterAppliedListener the listener notified (affected grid will be notified implicitly), if filter attributes are modified. It defines the behavior of the grid after the
     *            attribute is modified (should filter be applied automatically, or should it be applied after pressing an extra button?)
     * @return UI control (component)
     */
    public static AbstractFilterAttributeControl createUIControl(final IFilterAttribute filterAttribute, final IFilterAppliedListener filterAppliedListener) {
        Class<? extends IFilterAttribute> clazz = filterAttribute.getClass();
        // Walks up the class hierarchy: the exact class first, then each superclass. A factory
        // registered for a base attribute class therefore also serves its subclasses. Interfaces
        // are not searched.
        do {
            IFilterAttributeControlFactory factory = FACTORY_FOR_CLASS.get(clazz);
            if (factory != null) {
                return factory.createUIControl(filterAttribute, filterAppliedListener);
            }

            // Stops once the superclass no longer implements IFilterAttribute, which also keeps
            // the unchecked cast below valid.
            if (clazz.getSuperclass() != null && IFilterAttribute.class.isAssignableFrom(clazz.getSuperclass())) {
                clazz = (Class<? extends IFilterAttribute>) clazz.getSuperclass();
            } else {
                clazz = null;
            }
        } while (clazz != null);

        // Reached only when no class in the chain has a factory. The message names the concrete
        // class, not the last class tried.
        throw new MESRuntimeException("no suitable factory for class " + filterAttribute.getClass().getName());
    }

    /**
     * private constructor - is a utility class only
     */
    private FilterAttributeControlRegistry() {

    }
}
