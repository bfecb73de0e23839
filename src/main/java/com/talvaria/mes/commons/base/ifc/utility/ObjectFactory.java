package com.talvaria.mes.commons.base.ifc.utility;

import com.talvaria.mes.commons.base.ifc.services.IMESService;

import java.lang.reflect.Constructor;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Factory for Strategy Design Pattern for MES implementations.<br>
 * <br>
 * This factory allows create objects by an interface (facade).<br>
 * Additionally it always tries to create objects of type ISingleton as singletons.<br>
 * It also makes sure, that objects of type IMESService are not created in a simple way by this factory.<br>
 * <br>
 * According to default naming conventions the implementation class name can be automatically determined from the interface class name,
 * e.g. ICar will be implemented by Car.<br>
 * ------------------------- interface ICar extends ... <br>
 * { }<br>
 * ------------------------- class Car implements ICar<br>
 * public Car(){ . . . }<br>
 * { ... }<br>
 * -------------------------<br>
 * <br>
 * But if there are other needs the implementation class can be specified in a property file.<br>
 * Here is a complete example of a property file for the ICar example above:<br>
 * --------------------------<br>
 * # implementations<br>
 * <br>
 * Car.implementationClass=ClassicCar<br>
 * Car.implementationClassDevelopmentMode=CustomizedClassicCar<br>
 * --------------------------<br>
 * <br>
 * For JUnit tests (or development), we have the "development mode".<br>
 * In development mode the factory tries to use the implementationClassDevelopmentMode (if such an entry is in the properties file).</br>
 * <br>
 * The properties file can be initialized by <code>setConfigurationFileName()</code></br>
 * <br>
 * <b>Example sequence to retrieve from interface IX an implementation class of IX object:</b><br>
 * <b>(1)</b> if in development mode and property X.implementationClassDevelopmentMode exists in the property file set: <b><i>&lt;implementation&gt;</i></b> =
 * value of property<br>
 * <b>(2)</b> else if property X.implementationClass exists in property file set: <b><i>&lt;implementation&gt;</i></b> = value of property<br>
 * <b>(3)</b> else the package of IX object contains <i>'.ifc.'</i>. Implementation classes of IX are located in the package containing <i>'.impl.'</i> instead<br>
 * <br>
 * <b><i>&lt;implementation&gt;</i> = [package of IX object]. replace('.ifc.', '.impl.').replace(IX, X)</b>
 * <br>
 */
public class ObjectFactory {

  /** logger */
  private static final Log LOGGER = LogFactory.getLog(ObjectFactory.class);

  // singleton
  private static final ObjectFactory INSTANCE = new ObjectFactory();
  /**
   * Holds the primitive long type so createObjectByKey finds a (long) constructor. Boxing the key
   * through createObject(Class, Object...) would look for (Long) instead.
   */
  private static final Class[] CONSTRUCTOR_WITH_KEY = new Class[] {
      long.class
  };

  // singleton instances cache
  private final ConcurrentHashMap<String, ISingleton> singletonInstancesCache = new ConcurrentHashMap<>();

  // used _only_ by development (e.g. JUnit test cases)
  private boolean isDevelopmentMode;
  // contains implementation class name configuration
  private ObjectFactoryConfiguration configuration;

  /**
   * Get singleton instance
   *
   * @return the singleton instance
   */
  public static ObjectFactory getInstance() {
    return INSTANCE;
  }

  // private constructor
  private ObjectFactory() {
  }

  /**
   * Gets the singleton instance object.<br>
   * <br>
   * According to the default naming conventions the implementation class name is determined from the interface using the interface class simple name. First
   * leading 'I' is removed.<br>
   * <br>
   * E.g. IBookingService (Interface) will be mapped to class BookingService (Implementation).<br>
   *
   * @param singletonInterface the class of the singleton interface
   *
   * @return the singleton instance of the singleton interface specified
   */
  public <ISingletonFacade extends ISingleton> ISingletonFacade getSingletonInstance(Class<ISingletonFacade> singletonInterface) {
    // Derives the id from the interface simple name, for example ISingletonFoo gives SingletonFoo.
    return getSingletonInstance(singletonInterface, guessImplementationClassId(singletonInterface));
  }

  /**
   * Gets the singleton instance object.
   *
   * @param singletonInterface the class of the singleton interface
   * @param implementationClassId the id of the class implementing the singleton interface. This id must be used in factory's property file to specify explicitly
   * the implementation.
   *
   * @return the singleton instance of the singleton interface specified
   */
  public <ISingletonFacade extends ISingleton> ISingletonFacade getSingletonInstance(Class<ISingletonFacade> singletonInterface,
                                                                                     String implementationClassId) {
    // Service interfaces are rejected before the cache is consulted.
    if (IMESService.class.isAssignableFrom(singletonInterface)) {
      throw new RuntimeException(singletonInterface.getName() + " is a service interface and cannot be instantiated here");
    }
    // check if we already have a cached instance
    @SuppressWarnings("unchecked")
    ISingletonFacade instance = (ISingletonFacade) singletonInstancesCache.get(implementationClassId);
    // The cache key is the implementation id alone, so two interfaces resolving to the same id
    // share one cached instance.
    if (instance == null) {
      // no cached instance yet -> try to create a new instance
      @SuppressWarnings("unchecked")
      Class<ISingletonFacade> instanceClass = (Class<ISingletonFacade>) getImplementationClass(singletonInterface, implementationClassId);

      // Needs an accessible no-argument constructor; any failure is wrapped in a RuntimeException.
      try {
        // use emptyConstructor to create an instance!
        instance = instanceClass.newInstance();
      } catch (Exception e) {
        throw new RuntimeException(instanceClass.getName() + " cannot be instantiated!", e);
      }
      // store created instance in cache
      ISingleton instanceOld = singletonInstancesCache.putIfAbsent(implementationClassId, instance);
      // Two threads can both construct an instance. Only the first one stored is returned to
      // everyone, and the other is discarded after its constructor has run.
      if (instanceOld != null) {
        // someone else created an instance and was first -> we only use this one
        instance = (ISingletonFacade) instanceOld;
      }
    }

    return instance;
  }

  /**
   * Creates a new implementation object.<br>
   * <br>
   * According to the default naming conventions the implementation class name is determined from the interface using the interface class simple name. First
   * leading 'I' is removed.<br>
   * <br>
   * The default constructor is used to create the implementation object.<br>
   * <br>
   * E.g. IBookingService (Interface) will be mapped to class BookingService (Implementation).<br>
   *
   * @param objectInterface the class of the interface
   *
   * @return new created instance of the class that implements the interface
   */
  public <IObjectFacade> IObjectFacade createObject(Class<IObjectFacade> objectInterface) {
    return createObjectInternal(objectInterface, guessImplementationClassId(objectInterface), null, null);
  }

  /**
   * helper method to create object by <code>long</code> key
   *
   * @param objectInterface
   * interface to check
   * @param key
   * key to use a initial item id
   * @return IObjectFacade
   */
  public <IObjectFacade> IObjectFacade createObjectByKey(Class<IObjectFacade> objectInterface, long key) {
    return createObject(objectInterface, CONSTRUCTOR_WITH_KEY, new Object[] {
        key
    });
  }

  /**
   * Creates a new implementation object.<br>
   * <br>
   * According to the default naming conventions the implementation class name is determined from the interface using the interface class simple name. First
   * leading 'I' is removed.<br>
   * <br>
   * The constructor is chosen by the classes of the parameter values.<br>
   * <br>
   *
   * <pre>
   * E.g. IBookingService (Interface) will be mapped to class BookingService (Implementation).
   * </pre>
   *
   * @param objectInterface the class of the interface
   * @param ctorParamValues the argument values of the constructor that are also used to find a matching constructor
   *
   * @return new created instance of the class that implements the interface
   */
  public <IObjectFacade> IObjectFacade createObject(Class<IObjectFacade> objectInterface,
                                                    Object... ctorParamValues) {
    Class[] ctorParamTypes;

    // Null or no values select the no-argument constructor.
    if ((ctorParamValues == null) || (ctorParamValues.length == 0)) {
      ctorParamTypes = null;
    } else {
      ctorParamTypes = new Class[ctorParamValues.length];

      for (int i = 0; i < ctorParamValues.length; i++) {
        Object ctorParamValue = ctorParamValues[i];
        if (ctorParamValue == null) {
          // A null value has no class to read, so the constructor signature could not be
          // determined.
          throw new RuntimeException("parameter value " + i + " is null, but must not be null");
        }

        // The exact runtime class is used and getConstructor needs an exact match. Passing 5
        // yields Integer.class, so a constructor taking int or Number is not found.
        ctorParamTypes[i] = ctorParamValue.getClass();
      }
    }
    return createObjectInternal(objectInterface, guessImplementationClassId(objectInterface), ctorParamTypes, ctorParamValues);
  }

  /**
   * Creates a new implementation object.<br>
   * <br>
   * According to the default naming conventions the implementation class name is determined from the interface using the interface class simple name. First
   * leading 'I' is removed.<br>
   * <br>
   * The constructor is explicitly chosen by the parameter types.<br>
   *
   * @param objectInterface the class of the interface
   * @param ctorParamTypes arguments types of the constructor, null or empty if default constructor should be used
   * @param ctorParamValues the argument values of the constructor
   *
   * @return new created instance of the class that implements the interface
   */
  public <IObjectFacade> IObjectFacade createObject(Class<IObjectFacade> objectInterface, Class[] ctorParamTypes,
                                                    Object[] ctorParamValues) {
    return createObjectInternal(objectInterface, guessImplementationClassId(objectInterface), ctorParamTypes, ctorParamValues);
  }

  /**
   * Creates a new implementation object.
   *
   * @param objectInterface the class of the interface
   * @param implClassId the id of the class implementing the interface. This id must be used in factory's property file to specify explicitly the
   * implementation.
   *
   * @return new created instance of the class that implements the interface
   */
  public <IObjectFacade> IObjectFacade createObject(Class<IObjectFacade> objectInterface, String implClassId) {
    return createObjectInternal(objectInterface, implClassId, null, null);
  }

  /**
   * Creates a new implementation object.
   *
   * @param objectInterface the class of the interface
   * @param implClassId the id of the class implementing the interface. This id must be used in factory's property file to specify explicitly the
   * implementation.
   * @param ctorParamTypes arguments types of the constructor, null or empty if default constructor should be used
   * @param ctorParamValues the argument values of the constructor
   *
   * @return new created instance of the class that implements the interface
   */
  public <IObjectFacade> IObjectFacade createObject(Class<IObjectFacade> objectInterface, String implClassId, Class[] ctorParamTypes,
                                                    Object[] ctorParamValues) {
    return createObjectInternal(objectInterface, implClassId, ctorParamTypes, ctorParamValues);
  }

  @SuppressWarnings("unchecked")
  private <IObjectFacade> IObjectFacade createObjectInternal(Class<IObjectFacade> objectInterface, String implementationClassId, Class[] ctorParamTypes,
                                                             Object[] ctorParamValues) {
    IObjectFacade instance;

    // Singletons must come through getSingletonInstance, and services are not created by this
    // factory at all.
    if (ISingleton.class.isAssignableFrom(objectInterface)) {
      throw new RuntimeException(objectInterface.getName() + " is a singleton interface and cannot be instantiated here");
    }

    if (IMESService.class.isAssignableFrom(objectInterface)) {
      throw new RuntimeException(objectInterface.getName() + " is a service interface and cannot be instantiated here");
    }

    Class<? extends IObjectFacade> instanceClass = getImplementationClass(objectInterface, implementationClassId);

    try {
      // use emptyConstructor to create an instance!
      if ((ctorParamTypes == null) || (ctorParamTypes.length == 0)) {
        instance = instanceClass.newInstance();
      } else {
        // getConstructor only finds public constructors.
        Constructor<? extends IObjectFacade> ctor = instanceClass.getConstructor(ctorParamTypes);
        instance = ctor.newInstance(ctorParamValues);
      }
    } catch (Exception e) {
      throw new RuntimeException(instanceClass.getName() + " cannot be instantiated!", e);
    }

    return instance;
  }

  /**
   * Returns the implementation-class id for the given facade interface as it can be directly specified (and explicitly addressed) in the properties.
   *
   * @param facadeInterface the facade interface class
   *
   * @return the id of the class implementing the interface. This id must be used in factory's property file to specify explicitly the implementation
   * (<id>.implementationClass=...)
   */
  private <IFacade> String guessImplementationClassId(Class<IFacade> facadeInterface) {
    String simpleName = facadeInterface.getSimpleName();
    // a leading 'I' of the facade interface simple name is dropped
    if (simpleName.startsWith("I")) {
      simpleName = simpleName.substring(1);
    }

    return simpleName;
  }

  /**
   * Retrieves the implementation class for the given facade class.
   * <p>
   * The implementation class name is taken from the configuration or derived from the facade interface name (see class description).
   *
   * @param facadeInterface the facade interface class
   * @param implClassId the id of the class implementing the interface
   *
   * @return the implementation class
   */
  @SuppressWarnings("unchecked")
  public <IFacade> Class<? extends IFacade> getImplementationClass(Class<IFacade> facadeInterface, String implClassId) {
    // A non-interface is only logged, and lookup continues.
    if (!facadeInterface.isInterface()) {
      LOGGER.error("interface expected, but got " + facadeInterface);
    }

    // sequence see class description
    String implementationClassName = getImplementationClassName(facadeInterface, implClassId);

    try {
      // Use the class loader from the facade class to ensure also plugin classes are loaded
      final ClassLoader classLoader = facadeInterface.getClassLoader();
      // Loading through the facade's class loader reaches classes visible to that loader. For a
      // bootstrap-loaded facade, getClassLoader returns null.
      Class<?> clazz = classLoader.loadClass(implementationClassName);
      // Unchecked cast. A class that does not implement the facade is only noticed when the
      // instance is used.
      return (Class<? extends IFacade>) clazz;
    } catch (ClassNotFoundException e) {
      throw new RuntimeException(implementationClassName + " could not be loaded!", e);
    }
  }

  /**
   * Retrieves the implementation class for the given facade class.<br>
   * <br>
   * The implementation-class id is guessed from the interface name.<br>
   *
   * @param facadeInterface Facade iterface for the implementation
   * @return the implementation class
   *
   */
  public <IFacade> Class<? extends IFacade> getImplementationClass(Class<IFacade> facadeInterface) {
    return getImplementationClass(facadeInterface, guessImplementationClassId(facadeInterface));
  }

  private <IFacade> String getImplementationClassName(Class<IFacade> facadeInterface, String implementationClassId) {
    String implementationClassName = getConfiguredImplementationClassName(implementationClassId);
    // A configured name wins over the name derived from the package convention.
    if (implementationClassName == null) {
      implementationClassName = getDefaultImplementationClassName(facadeInterface, implementationClassId);
    }
    return implementationClassName;
  }

  private String getConfiguredImplementationClassName(String implementationClassId) {
    String configuredImplementationClassName = null;
    final ObjectFactoryConfiguration cfg = getConfiguration();

    // (1) look for value in configurations
    if (isDevelopmentMode()) {
      // In development mode the development property is tried first, and the normal property is
      // the fallback.
      configuredImplementationClassName = (String) cfg.getProperty(implementationClassId + ".implementationClassDevelopmentMode");
    }
    if (configuredImplementationClassName == null) {
      // no implementation in development mode...
      configuredImplementationClassName = (String) cfg.getProperty(implementationClassId + ".implementationClass");
    }
    return configuredImplementationClassName;
  }

  private ObjectFactoryConfiguration getConfiguration() {
    // Created on first lookup, so a config file problem surfaces at the first lookup rather than
    // at factory creation.
    if (configuration == null) {
      configuration = new ObjectFactoryConfiguration();
    }
    return configuration;
  }

  private <IFacade> String getDefaultImplementationClassName(Class<IFacade> facadeInterface, String implementationClassId) {
    // Example: com.x.ifc.ICar with id Car gives com.x.impl.Car. String.replace swaps every
    // occurrence, including any package segment that contains the simple name.
    return facadeInterface.getName()
        .replace(".ifc.", ".impl.")
        .replace(facadeInterface.getSimpleName(), implementationClassId);
  }

  /**
   * helper method to check if given interface has an implementation configured. If not, return <code>null</code>
   *
   * @param objectInterface
   * interface
   * @return object or <code>null</code>
   */
  public <IObjectFacade> IObjectFacade createObjectIfImplementationConfigured(Class<IObjectFacade> objectInterface) {
    final String implementationClassId = guessImplementationClassId(objectInterface);
    final String configuredImplementationClassName = getConfiguredImplementationClassName(implementationClassId);
    // Only an explicitly configured class is created; the convention-derived name is never used
    // here.
    return (configuredImplementationClassName != null) ? createObjectInternal(objectInterface, implementationClassId, null, null) : null;
  }

  /**
   * Returns true if the factory was put to development mode, otherwise false.
   *
   *
   * @return boolean
   */
  public boolean isDevelopmentMode() {
    return isDevelopmentMode;
  }

  /**
   * Sets the development mode.<br>
   * <br>
   * <b>Note:</b>Setting the development mode clears the cache</br>
   *
   * @param value the new development mode
   * @see #isDevelopmentMode()
   */
  public void setDevelopmentMode(boolean value) {
    // The cache is cleared only on an actual change, so instances built for the other mode are not
    // reused.
    if (isDevelopmentMode != value) {
      this.isDevelopmentMode = value;
      singletonInstancesCache.clear();
    }
  }

  /**
   * Helper method to set the configuration file name
   *
   * @param xmlConfigFileName
   * the config file name
   */
  public void setConfigurationFileName(String xmlConfigFileName) {
    // Null reverts to the default configuration, which is created lazily on next use.
    if (xmlConfigFileName != null) {
      // create a new configuration using the given config file name
      configuration = new ObjectFactoryConfiguration(xmlConfigFileName);
    } else {
      // set configuration to null to use default configuration
      configuration = null;
    }
    // clear cache
    singletonInstancesCache.clear();
  }

  /**
   * Defines a singleton facade for the factory (same instance is used for each call).<br>
   * <br>
   * Best practise is to use the singleton instances as facade for the implemented modules to have only one instance within a virtual machine.<br>
   * <br>
   * The facade interfaces must be marked explicitly by this interface.<br>
   */
  public static interface ISingleton {
    // marker interface
  }
}
