package com.talvaria.mes.commons.base.ifc.services.environment;

import com.datasweep.compatibility.manager.ServerImpl;
import com.datasweep.compatibility.pnuts.Environment;

import java.util.Hashtable;

import pnuts.ext.CompositePackage;
import pnuts.lang.Context;
import pnuts.lang.PnutsImpl;

public class UnitTestEnvironment extends Environment {


	/**
	 * DEFAULT_POOL_SIZE is a static field, so setting it to 1 applies to every environment created
	 * afterwards, not just this one.
	 */
	public static UnitTestEnvironment createForServer(ServerImpl server){
		DEFAULT_POOL_SIZE = 1;

		UnitTestEnvironment env = new UnitTestEnvironment(server);

		// The station is read from the "com.talvaria.test.Station" system property; if that
		// property is unset, null is passed.
		DummyFormEnvironment.configureEnvironment(env);

		return env;
	}

    /**
    * Constructs a new instance of this class with the given server
    * @param server the server associated with this environment
    */
   private UnitTestEnvironment(ServerImpl server) {

	   super(server, null, false, null, null, null);

       // Builds the interpreter state the superclass constructor was given nulls for; it must run
       // before the environment is used.
       initialize();
   }

	private void initialize() {

		// init the properties
		properties = new Hashtable();

	
		
	    // init the global functions map
        globalFunctions = null;

	    // indicates caching is disabled
	    disableCaching = true;


		// The basepackage indicates the collection of base functions and datatypes.
	    basePackage = new pnuts.lang.Package("basePackage", null);

		// The base context is the interpreter configuration for the environment.
		baseContext = new Context(basePackage);

		// The same class loader is given to both the base and the root context, so both resolve
		// classes alike.
		ClassLoader customClassLoader = Environment.getCustomClassLoader();

		// Default the base context's class loader to the environment class loader.
		baseContext.setClassLoader(customClassLoader);

        // set the pnuts error stream
        if (errorStream != null) {
            baseContext.setErrorStream(errorStream);
        }

        // set the output stream
        if (outputStream != null) {
            baseContext.setOutputStream(outputStream);
        }
	    
		// The basepackage also defines the default environment information.
		basePackage.set("environment".intern(), this, baseContext);

		// The root package is used as the base package for the user's context.
	    rootPackage = new CompositePackage(basePackage);

	    // The root context is built from baseContext, then given its own package, interpreter
	    // implementation and class loader.
	    rootContext = new Context(baseContext);
	    rootContext.setCurrentPackage(rootPackage);
	    rootContext.setImplementation(new PnutsImpl());
	    rootContext.setClassLoader(customClassLoader);
	    
	}
	
    @Override
    public String toString(){
        return getClass().getSimpleName();
    }
	
}
