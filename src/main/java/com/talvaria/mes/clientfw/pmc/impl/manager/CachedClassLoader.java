package com.talvaria.mes.clientfw.pmc.impl.manager;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A singleton-class that manages the loaded classes and creates their instances. It holds already loaded classes and
 * returns their instances, while it loads <b>NOT</b> loaded classes.
 */
public class CachedClassLoader {

    /* system log */
    private static final Log LOGGER = LogFactory.getLog(CachedClassLoader.class);

    /**
     * The instance is created eagerly when the class is initialized, so getInstance never returns
     * null.
     */
    private static final CachedClassLoader INSTANCE = new CachedClassLoader();

    /**
     * The map is keyed by the fully qualified class name. Entries leave it only through flush.
     */
    private Map<String, Class> loadedClasses = new HashMap<String, Class>();

    private CachedClassLoader() {
        //uninstantiable business class
    }

    /**
     * @return the singleton-instance
     */
    public static synchronized CachedClassLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Creates an instance of the class with the given name via its accessible no-argument
     * {@link java.lang.reflect.Constructor constructor}.
     *
     * @param className the name of the class that shall be instantiated.
     * @return this method does not determine a specific type, thus you will need to cast it to the specific type.
     */
    public Object getInstance(String className) {
        final Class c = getClass(className);
        try {
            // Only the Class is cached; every call yields a new object. The class needs an
            // accessible no-argument constructor. Exceptions thrown by that constructor pass
            // through without being wrapped.
            return c.newInstance();
        } catch (InstantiationException e) {
            String msg = String.format("Instantiation problem for the action class '%s'.", className);
            LOGGER.error(msg, e);
            throw new RuntimeException(msg, e);
        } catch (IllegalAccessException e) {
            String msg = String.format("Illegal access problem for the action class '%s'.", className);
            LOGGER.error(msg, e);
            throw new RuntimeException(msg, e);
        }
    }

    /**
     * Creates a class for the given <i>className</i> and caches it, if it had not been created yet. An already created
     * class will only be returned.
     *
     * @param className that shall be loaded
     * @return the loaded class or an exception
     */
    public Class getClass(String className) {
        Class c = loadedClasses.get(className);
        if (c == null) {
            try {
                // Class.forName loads and initializes the class. Failed lookups are not cached, so
                // a retry attempts loading again.
                c = Class.forName(className);
                loadedClasses.put(className, c);
            } catch (ClassNotFoundException e) {
                String msg = String.format("The desired class '%s' was not found.", className);
                LOGGER.error(msg, e);
                throw new RuntimeException(msg, e);
            }
        }
        return c;
    }

    /**
     * Removes all created classes from the cache.
     */
    public void flush() {
        // Objects created earlier are unaffected. The next request calls Class.forName again.
        loadedClasses.clear();
    }
}
