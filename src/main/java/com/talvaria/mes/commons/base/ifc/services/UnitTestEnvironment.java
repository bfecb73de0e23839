/*
 * Builds a Pnuts scripting environment for unit tests with pool size one and caching disabled. Its
 * context chain is a base package that exposes the environment itself, wrapped by a composite root
 * package used by the root context. The factory sets the pool size, constructs, then applies form
 * configuration.
 */
package com.talvaria.mes.commons.base.ifc.services;

import com.datasweep.compatibility.manager.ServerImpl;
import com.datasweep.compatibility.pnuts.Environment;

import java.util.Hashtable;

import pnuts.ext.CompositePackage;
import pnuts.lang.Context;
import pnuts.lang.PnutsImpl;

class UnitTestEnvironment extends Environment {

  static UnitTestEnvironment createForServer(ServerImpl serverImpl) {
    // DEFAULT_POOL_SIZE is static, so this assignment also applies to environments created later
    // in the same class loader.
    DEFAULT_POOL_SIZE = 1;
    UnitTestEnvironment unitTestEnvironment = new UnitTestEnvironment(serverImpl);
    DummyFormEnvironment.configureEnvironment(unitTestEnvironment);
    return unitTestEnvironment;
  }

  private UnitTestEnvironment(ServerImpl serverImpl) {
    super(serverImpl, null, false, null, null, null);
    initialize();
  }

  /**
   * Replaces the fields left unset by the all-null super call; both contexts get the same custom
   * class loader.
   */
  private void initialize() {
    properties = new Hashtable<String, String>();

    globalFunctions = null;
    disableCaching = true;

    basePackage = new pnuts.lang.Package("basePackage", null);
    baseContext = new Context(basePackage);

    ClassLoader classLoader = getCustomClassLoader();
    baseContext.setClassLoader(classLoader);

    // Streams may be null here, so the base context keeps its own defaults unless one is present.
    if (errorStream != null) {
      baseContext.setErrorStream(errorStream);
    }
    if (outputStream != null) {
      baseContext.setOutputStream(outputStream);
    }
    // Scripts can reach this environment through the "environment" variable of the base package.
    basePackage.set("environment".intern(), this, baseContext);

    rootPackage = new CompositePackage(basePackage);

    rootContext = new Context(baseContext);
    rootContext.setCurrentPackage(rootPackage);
    rootContext.setImplementation(new PnutsImpl());
    rootContext.setClassLoader(classLoader);
  }

  @Override
  public String toString() {
    return getClass().getSimpleName();
  }
}
