package com.talvaria.mes.commons.base.ifc.services.environment;

import com.datasweep.compatibility.manager.ServerImpl;
import com.datasweep.compatibility.pnuts.Environment;
import com.datasweep.compatibility.pnuts.FormEnvironment;
import com.datasweep.compatibility.ui.Form;

import pnuts.lang.Context;

public class DummyFormEnvironment extends FormEnvironment {

	private volatile Form currentForm;

	public static FormEnvironment createForServer(ServerImpl server){
        DummyFormEnvironment newEnv = new DummyFormEnvironment(server);
        // register the environment in the pnuts package
        pnuts.lang.Package pnutsPackage = new pnuts.lang.Package("com.datasweep.compatibility.pnuts", null);
        pnutsPackage.set("environment".intern(), newEnv);
        return newEnv;
	}
	
	/**
	 * Configures the given environment for the unit test.
	 * @param env
	 */
	static void configureEnvironment(Environment env){
		// System.getProperty returns null when the property is unset, so the station is then set
		// to null.
		env.setStation(System.getProperty("com.talvaria.test.Station"));
	}

	
	/**
    * Constructs a new <code>FormEnvironment</code> using the provided server with an empty context
    */
   protected DummyFormEnvironment(ServerImpl server) {
       super(server, null, null, false, null, null, null);
   }

    @Override
    public Context getFunctionContext() {
        Context context = super.getFunctionContext();
        // When the superclass yields no function context, callers still receive the base context
        // rather than null.
        return context != null ? context : baseContext;
    }


    /**
    * Returns the base context
	 * (@link com.datasweep.compatibility.pnuts.Environment#getBaseContext())
    */
   public Context getBaseContext() {
       return baseContext;
   }

    
    @Override
    public Form getCurrentForm() {
        // The form is built on the first call and reused, so later calls return the same instance.
        if (currentForm == null){
            currentForm = new Form(){
                
                // Created once per placeholder form, so every getContext call on it returns this
                // same context.
                private Context context = new DummyContext(rootPackage);
                
                @Override   
                public Context getContext(){
                    return context;
                }
                
            };
            currentForm.setName("DummyFormForUnitTesting");
        }
        return currentForm;
    }
    
    @Override
    public String toString(){
        return getClass().getSimpleName();
    }
    
    
    /**
     * Adds no behaviour; its constructors only forward to the matching Context constructors.
     */
    public static class DummyContext extends Context {
        
        public DummyContext() {
            super();
        }
        

		public DummyContext(Context context) {
			super(context);
		}

		public DummyContext(pnuts.lang.Package env) {        
            super(env);
        }
        
        
        public DummyContext(String name) {        
            super(name);
        }
        
    }
}
