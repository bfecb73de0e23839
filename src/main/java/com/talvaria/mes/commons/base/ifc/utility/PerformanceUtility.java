/*
 * Turns on performance logging once per JVM by adding a performance interceptor to the service
 * factory. It first checks the log path and creates its parent directory if needed. It then
 * publishes the path as a system property and puts the interceptor first in the factory's
 * interceptor list.
 */
package com.talvaria.mes.commons.base.ifc.utility;

import com.talvaria.mes.commons.base.ifc.services.PerformanceInterceptor;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.io.File;

public class PerformanceUtility {

  private static boolean initialized = false;

  private PerformanceUtility() {
    super();
  }


  public synchronized static boolean initInterceptorClasses(final String logFileName) {
    // After the first success, later calls return true and ignore their file name, so the log
    // location cannot be changed.
    if (initialized) {
      return true;
    }
    final File file = new File(logFileName);
    // An existing path that is a directory or another non-file is rejected, and nothing is
    // registered.
    if (file.exists() && !file.isFile()) {
      return false;
    }
    final File parentFile = file.getParentFile();
    // a file name without directory part has no parent to create
    if (parentFile != null && !parentFile.exists()) {
      // mkdir creates only the last directory level, so a path with a missing grandparent
      // directory fails here.
      final boolean createdDir = parentFile.mkdir();
      if (!createdDir) {
        return false;
      }
    }
    initialized = true;
    System.setProperty("com.talvaria.performance.output", logFileName);
    final Class[] interceptorClasses = ServiceFactory.getInstance().getInterceptorClasses();
    // The new array is one slot longer so the existing interceptors can be shifted right by one,
    // with the performance interceptor placed at index 0.
    final Class[] interceptors = new Class[interceptorClasses.length + 1];
    System.arraycopy(interceptorClasses, 0, interceptors, 1,
        interceptorClasses.length);
    interceptors[0] = PerformanceInterceptor.class;
    ServiceFactory.getInstance().setInterceptorClasses(interceptors);
    return true;
  }


}
