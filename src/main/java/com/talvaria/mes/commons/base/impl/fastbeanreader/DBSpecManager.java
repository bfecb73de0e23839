/*
 * Caches one DBSpec per model class in a concurrent map and builds it through DBSpecBuilder on the
 * first request.
 */
package com.talvaria.mes.commons.base.impl.fastbeanreader;

import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReader;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

class DBSpecManager {
    private final IFastBeanReader fastBeanReaderForFSM;
    private final ConcurrentMap<Class<?>, DBSpec> specForClass = new ConcurrentHashMap();

    public DBSpecManager(IFastBeanReader fastBeanReader) {
        fastBeanReaderForFSM = fastBeanReader;
    }

    public DBSpec getDBSpecificationForClass(Class<?> clazz) {
        DBSpec spec = specForClass.get(clazz);
        if (spec == null) {
            spec = createDBSpecForClass(clazz);
            // If two threads miss at the same time, both build a spec, but putIfAbsent keeps the
            // first one stored and both callers return it.
            DBSpec duplicate = specForClass.putIfAbsent(clazz, spec);
            if (duplicate != null) {
                spec = duplicate;
            }
        }
        return spec;
    }

    private DBSpec createDBSpecForClass(Class<?> clazz) {
        DBSpecBuilder dbSpecBuilder = new DBSpecBuilder(clazz, fastBeanReaderForFSM);
        return dbSpecBuilder.buildSpecification();
    }
}
