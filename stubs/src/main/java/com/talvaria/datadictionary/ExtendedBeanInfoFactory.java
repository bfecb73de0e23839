// Stand-in for com.talvaria.datadictionary.ExtendedBeanInfoFactory (platform client framework, not served): plain, only the members the project calls.
package com.talvaria.datadictionary;

import java.util.HashMap;
import java.util.Map;

import com.datasweep.compatibility.client.DataDictionaryClass;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.manager.ServerImpl;

public class ExtendedBeanInfoFactory {
    private static final Map<ServerImpl, ExtendedBeanInfoFactory> INSTANCES = new HashMap<>();

    private final Map<Class, ExtendedBeanInfo> beanInfoCache = new HashMap<>();

    public static synchronized ExtendedBeanInfoFactory getInstance(ServerImpl server) {
        return INSTANCES.computeIfAbsent(server, s -> new ExtendedBeanInfoFactory());
    }

    public synchronized ExtendedBeanInfo getExtendedBeanInfo(Class beanClass) {
        return beanInfoCache.computeIfAbsent(beanClass, ExtendedBeanInfo::new);
    }

    public DataDictionaryClass getDataDictionaryClass(Class beanClass) {
        return null;
    }

    public DataDictionaryClass getDataDictionaryClass(long key) throws DatasweepException {
        return null;
    }

    public DataDictionaryClass createDataDictionaryClass(Class beanClass) {
        return null;
    }

    public java.beans.BeanInfo getBeanInfo(Class beanClass) {
        return getExtendedBeanInfo(beanClass);
    }
}
