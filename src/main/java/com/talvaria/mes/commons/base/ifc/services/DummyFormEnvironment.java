package com.talvaria.mes.commons.base.ifc.services;

import com.datasweep.compatibility.manager.ServerImpl;
import com.datasweep.compatibility.pnuts.Environment;
import com.datasweep.compatibility.pnuts.FormEnvironment;
import com.datasweep.compatibility.ui.Form;

import pnuts.lang.Context;

/**
 * Form environment that works without a real form, with a dummy current form.
 */
class DummyFormEnvironment extends FormEnvironment {

  /**
   * Builds the environment for the server and binds it as "environment" in a new pnuts package.
   */
  static FormEnvironment createForServer(ServerImpl server) {
    final FormEnvironment env = new DummyFormEnvironment(server);
    final pnuts.lang.Package rootPackage = new pnuts.lang.Package("com.datasweep.compatibility.pnuts", null);
    rootPackage.set("environment".intern(), env);
    return env;
  }

  /**
   * Sets the station of the environment from the system property "com.talvaria.test.Station".
   */
  static void configureEnvironment(Environment environment) {
    // When the property is unset, the station is set to null.
    environment.setStation(System.getProperty("com.talvaria.test.Station"));
  }

  protected DummyFormEnvironment(ServerImpl server) {
    // There is no real form or UI behind it, so only the server is passed.
    super(server, null, null, false, null, null, null);
  }

  @Override
  public Context getFunctionContext() {
    Context ctx = super.getFunctionContext();

    // fall back to the base context when there is no function context
    if (ctx != null) {
      return ctx;
    }

    ctx = baseContext;
    return ctx;
  }

  /**
   * @return baseContext
   */
  public Context getBaseContext() {
    return baseContext;
  }

  private volatile Form currentForm;

  @Override
  public Form getCurrentForm() {
    // Created on the first call; later calls return the same form.
    if (currentForm == null) {
      this.currentForm = new Form() {

        // The form context is built on the environment's root package, so scripts see the same
        // package bindings.
        private Context context = new Context(DummyFormEnvironment.this.rootPackage);

        @Override
        public Context getContext() {
          return context;
        }
      };
      this.currentForm.setName("DummyFormForUnitTesting");
    }

    return currentForm;
  }

  @Override
  public String toString() {
    return getClass().getSimpleName();
  }
}
