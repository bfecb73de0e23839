package com.talvaria.mes.commons.base.ifc.services;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.commons.base.ifc.objects.IMESObjectPNuts;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Instances of this classes may be used to obtain instances of services.
 */
public class ServiceFactory {
    /**
     * Static lock shared by every ServiceFactory; it guards both replacing the cache map and each
     * lookup-and-fill in getServiceImpl.
     */
    private static final Log LOGGER = LogFactory.getLog(ServiceFactory.class);

    private static Object serviceInstanceCacheMutex = new Object();
    private Map<String, Object> serviceInstanceCache = null;

    /**
     * Interceptor classes in outer-to-inner order; each proxy gets fresh instances of these, built
     * by createInterceptors.
     */
    private Class<IAOPInterceptor>[] interceptorClasses = new Class[]{ TransactionInterceptor.class };

    /**
     * Eager singleton; the private constructor builds the empty cache, so the map is never null.
     */
    private static ServiceFactory instance = new ServiceFactory();

    public static ServiceFactory getInstance() {
        return instance;
    }

    private ServiceFactory() {
        initializeServiceInstanceCache();
    }

    /**
     * Swaps in a new map instead of clearing the old one. Proxies already handed out keep their
     * implementation instances; only later lookups create new ones.
     */
    protected void initializeServiceInstanceCache() {
        synchronized (serviceInstanceCacheMutex) {
            serviceInstanceCache = new HashMap<>();
        }
    }

    public void clearServiceInstanceCache() {
        initializeServiceInstanceCache();
    }

    /**
     * Returns the implementation class for a service/object with the specified name
     *
     * @param facadeInterface The interface for the service/object
     * @param name            The name of the service/object
     * @return The implementation class.
     */
    private static Class getImplementationClassForBean(Class facadeInterface, String name) {
        // An explicit "<name>.implementationClass" property overrides the naming convention below.
        String className = (String) ServiceConfiguration.getInstance().getProperty(name + ".implementationClass");

        if (className == null) {
            String facadePackageName = facadeInterface.getName();

            String implStr = ".impl.";
            // Convention example: interface a.b.ifc.x.IFoo with name "Foo" becomes
            // a.b.impl.x.IFoo, implIdx 3, facadeIdx 9, suffix "x.Foo", class a.b.impl.x.Foo. Only
            // the first ".ifc." segment is rewritten.
            facadePackageName = facadePackageName.replaceFirst("\\.ifc\\.", implStr);
            int implIdx = facadePackageName.indexOf(implStr);
            int facadeIdx = implIdx + implStr.length();

            String classSuffix = facadePackageName
                    .substring(facadeIdx)
                    .replace(facadeInterface.getSimpleName(), name);

            className = facadePackageName.substring(0, facadeIdx) + classSuffix;
        }

        try {
            // The implementation must be visible to the interface's class loader. A missing class
            // is logged and rethrown as MESRuntimeException.
            return facadeInterface.getClassLoader().loadClass(className);
        } catch (ClassNotFoundException e) {
            LOGGER.error("Class '" + className + "' not found", e);
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Returns a new dynamic proxy for the specified implementationInstance.
     *
     * @param facadeInterface
     * @param implementationInstance The (otherwise not exported) implementation instance
     * @param usePOJOServices
     * @return A dynamic proxy.
     * @see Proxy
     */
    protected Object newObjectInstance(Class facadeInterface, Object implementationInstance, boolean usePOJOServices) {
        Class[] interfaces = null;
        interfaces = new Class[]{facadeInterface};
        // The proxy exposes only facadeInterface, and every call builds a new interceptor chain
        // for it.
        return DynamicProxyInvocationHandler.newInstance(
                implementationInstance,
                interfaces,
                createInterceptors(),
                usePOJOServices);
    }

    /**
     * Creates interceptors.
     *
     * @return A composite/container interceptor.
     */
    protected IAOPInterceptor createInterceptors() {
        Class[] interceptorClasses = getInterceptorClassesInternal();
        final IAOPInterceptor[] interceptors = new IAOPInterceptor[interceptorClasses.length];
        // create interceptor instances
        for (int i = 0; i < interceptorClasses.length; i++) {
            try {
                // Each interceptor class needs an accessible no-argument constructor.
                interceptors[i] = (IAOPInterceptor) interceptorClasses[i].newInstance();
                // Links each interceptor as the child of the previous one, if that one is an
                // InterceptorContainer. A non-container ends the chain, and later interceptors are
                // created but never reached.
                if (i > 0 && interceptors[i - 1] instanceof InterceptorContainer) {
                    ((InterceptorContainer) interceptors[i - 1]).setChildInterceptor(interceptors[i]);
                }
            } catch (InstantiationException ex) {
                throw new RuntimeException(ex);
            } catch (IllegalAccessException ex) {
                throw new RuntimeException(ex);
            }
        }
        // Returns the head of the chain; an empty interceptor array throws
        // ArrayIndexOutOfBoundsException here.
        return interceptors[0];
    }

    /**
     * Returns the IMESService implementation instance for the MES service with the specified name.
     * Implementation instances are cached by name.
     *
     * @param serviceInterface      The interface class for the service. Never null.
     * @param name                  The name of the MES service.
     * @param usePOJOServices
     * @return The instance.
     */
    @SuppressWarnings("unchecked")
    protected Object getServiceImpl(Class serviceInterface, final String name, boolean usePOJOServices) {
        Object modifiedObject = null;
        synchronized (serviceInstanceCacheMutex) {
            // Cached by name only. A plain lookup and a PNuts lookup with the same name share one
            // implementation instance behind different proxies.
            if (serviceInstanceCache.containsKey(name)) {
                modifiedObject = serviceInstanceCache.get(name);
            } else {
                // Instantiation happens under the lock, so concurrent first calls still yield one
                // instance per name.
                Class clazz = getImplementationClassForBean(serviceInterface, name);
                try {
                    modifiedObject = clazz.newInstance();
                } catch (Exception e) {
                    throw new RuntimeException(clazz.getName() + " can not be instantiated!", e);
                }
                serviceInstanceCache.put(name, modifiedObject);
            }
        }
     // A new proxy is built on each call, outside the lock, around the shared cached instance.
     return newObjectInstance(serviceInterface, modifiedObject, usePOJOServices);
    }

    /**
     * Returns the implementation instance for the object with the specified name
     *
     * @param facadeInterface The interface class for the object.
     * @param name            The name of the service. Must not be null.
     * @param usePOJOServices
     * @return The instance.
     */
    protected Object getObjectImpl(Class facadeInterface, String name, boolean usePOJOServices) {
        Object modifiedObject = null;
        // Objects are not cached; each call creates a new implementation instance.
        Class clazz = getImplementationClassForBean(facadeInterface, name);
        try {
           modifiedObject  = clazz.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException(clazz.getName() + " can not be instantiated!", e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(clazz.getName() + " due to private/protected ctor!", e);
        }
        return newObjectInstance(facadeInterface, modifiedObject, usePOJOServices);
    }

    /**
     * Returns the instance of the MES service with the specified name.
     *
     * @param serviceInterface The interface class for the MES service.
     * @param name             The name of the MES service.
     * @return The instance.
     */
    public IMESService getService(Class serviceInterface, String name) {
        return (IMESService) getServiceImpl(serviceInterface, name, false);
    }
    
    /**
     * Returns the instance of the MES service with the specified default name
     *
     * @param serviceInterface The interface class for the MES service.
     * @param <IServiceInterface> The service interface
     * @return The instance.
     */
    public static <IServiceInterface extends IMESService> IServiceInterface getService(Class<IServiceInterface> serviceInterface) {

        final String name = determineDefaultImplementationName(serviceInterface);

        return getService(name, serviceInterface);

    }

    /**
     * Returns the instance for the MES service with the specified name.
     *
     * @param name             The name of the MES service. Must not be null.
     * @param serviceInterface The interface class for the MES service. Must not be null.
     * @param  <IServiceInterface> The service interface
     * @return The instance.
     */
    public static <IServiceInterface extends IMESService> IServiceInterface getService(final String name, Class<IServiceInterface> serviceInterface) {
        return (IServiceInterface) getInstance().getServiceImpl(serviceInterface, name, false);
    }

    
    public IMESServicePNuts getServicePNuts(Class serviceInterface, String name) {

        // The PNuts interface is proxied, but the cache key is still name, so it shares the plain
        // service's instance.
        return (IMESServicePNuts) getServiceImpl(determinePnutsInterface(serviceInterface), name, true);
        
    }
    
    public static <IPnutsServiceInterface extends IMESServicePNuts> IPnutsServiceInterface getServicePNuts(Class<? extends IMESService> serviceInterface) {
        
        final String name = determineDefaultImplementationName(serviceInterface);
        
        final Class pnutsInterface = determinePnutsInterface(serviceInterface);

        return (IPnutsServiceInterface) getInstance().getServiceImpl(pnutsInterface, name, true);
    }
    
    private static String determineDefaultImplementationName( Class<? extends IMESService> serviceInterface ) {
        // Default name strips the leading 'I', e.g. IFooService -> FooService. Any other simple
        // name throws.
        if (serviceInterface.getSimpleName().charAt(0) == 'I') {
            return serviceInterface.getSimpleName().substring(1);
        }
        throw new MESRuntimeException("Default implementation of service <" + serviceInterface.getSimpleName() + "> could not be guessed");
    }

    private static Class determinePnutsInterface(Class<? extends IMESService> serviceInterface) {
        // The PNuts interface must have the same fully qualified name plus "PNuts" and sit in the
        // same class loader.
        final String pnutsName = serviceInterface.getName() + "PNuts";

        Class pnutsClass = null;

        try {
            pnutsClass = serviceInterface.getClassLoader().loadClass(pnutsName);
        } catch (ClassNotFoundException e) {
            // The ClassNotFoundException is not passed on as the cause.
            throw new RuntimeException(pnutsName + " not found!");
        }

        return pnutsClass;
    }

    /**
     * Returns the IMESObject implementation instance for the specified name.
     *
     * @param facadeInterface      The facade interface class.
     * @param name                  The name of the MES service. Must not be null.
     * @return The instance.
     */
    public IMESObject newMESObject(Class facadeInterface, String name) {

        return (IMESObject) getObjectImpl(facadeInterface, name, false);
        
    }
    
    /**
     * Returns the IMESObject implementation instance for default name
     *
     * @param facadeInterface      The facade interface class.
     * @param <IMESObjectInterface> The IMESObject interface
     * @return The instance.
     */
    public static <IMESObjectInterface extends IMESObject> IMESObjectInterface newMESObject(Class facadeInterface) {

        final String name = determineDefaultImplementationName(facadeInterface);
        
        return (IMESObjectInterface)getInstance().newMESObject(facadeInterface, name);
    }

    /**
     * Returns the IMESObjectPNuts implementation instance for the specified name.
     *
     * @param facadeInterface      The facade interface class.
     * @param name                  The name. Must not be null.
     * @return The instance.
     */
    public IMESObjectPNuts newMESObjectPNuts(Class facadeInterface, String name) {

        final String pnutsName = facadeInterface.getName() + "PNuts";
        Class pnutsClass = null;

        try {
            pnutsClass = facadeInterface.getClassLoader().loadClass(pnutsName);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(pnutsName + " not found!");
        }

        // With the default name, IFooPNuts is rewritten to the same impl class as IFoo (e.g.
        // ...impl...Foo), unless a property says otherwise.
        return (IMESObjectPNuts) getObjectImpl(pnutsClass, name, true);
    }
    
    /**
     * Returns the IMESObjectPNuts implementation instance for the default name.
     *
     * @param facadeInterface      The facade interface class.
     * @param <IMESObjectInterface> The IMESObject interface
     * @return The instance.
     */
    public static <IMESObjectInterface extends IMESObject> IMESObjectInterface newMESObjectPNuts(Class facadeInterface) {

        final String name = determineDefaultImplementationName(facadeInterface);

        return (IMESObjectInterface)getInstance().newMESObjectPNuts(facadeInterface, name);
    }    

    public void setInterceptorClasses(Class<IAOPInterceptor>[] value) {
        // Copies the array, so later changes to the caller's array do not affect proxies created
        // afterwards.
        interceptorClasses = (Class[]) ArrayUtils.clone(value);
    }

    public Class<IAOPInterceptor>[] getInterceptorClasses() {
        return (Class[]) ArrayUtils.clone(getInterceptorClassesInternal());
    }

    private Class<IAOPInterceptor>[] getInterceptorClassesInternal() {
        return interceptorClasses;
    }
}
