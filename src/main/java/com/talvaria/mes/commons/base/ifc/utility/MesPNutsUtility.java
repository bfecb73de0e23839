package com.talvaria.mes.commons.base.ifc.utility;

import com.datasweep.compatibility.pnuts.Environment;
import com.datasweep.compatibility.pnuts.FormEnvironment;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pnuts.lang.Context;
import pnuts.lang.Pnuts;

/**
 * This helper class can be used for all PNuts related tasks
 */
public class MesPNutsUtility {

    /**
     * Logger.
     */
    private static final Log LOGGER =
            LogFactory.getLog(MesPNutsUtility.class);

    /**
     * Reference to a special pnuts context which contains some extra code
     *
     * @see #getSpecialPnutsContext
     */
    private static Context pnutsContext = null;

    /**
     * Shortcut for {@link StringConstants#LINE_BREAK}.
     */
    private static final String EOL = StringConstants.LINE_BREAK;

    /**
     * Private constructor to prohibit instantiation of helper class.
     *
     * @see #execPnutsCode
     */
    private MesPNutsUtility() {
        // empty
    }

    /**
     * Returns the single instance of {@link FormEnvironment} that is set as
     * standard environment within PC
     * 
     * @return the single instance of {@link FormEnvironment} that is set as
     *         standard environment within PC
     * @throws MESRuntimeException if the FormEnvironment could not be retrieved
     */
    public static FormEnvironment getFormEnvironment() {
    	
        // A null environment also fails the instanceof test and ends in the same exception.
        Environment env = PCContext.getEnvironment();
        if (!(env instanceof FormEnvironment)) {
        	// must be set from within startup of CF
            throw new MESRuntimeException("PC FormEnvironment not correctley set. "
                    + "Please set FormEnvironment at application start: "
                    + "PCContext.setEnvironment(FormEnvironment)");
        }
        return (FormEnvironment) env;
    }    
    
    /**
     * Returns a standard pnuts context.
     *
     * @return a standard pnuts context.
     */
    public static Context getStandardPnutsContext() {    	
    	Object obj = null;
    	Context context = null;
    	Environment env = PCContext.getEnvironment();
    	// A FormEnvironment supplies its function context, and any other environment falls back to
    	// its root context. The environment must be set before this call.
    	if (env instanceof FormEnvironment) {
    		context = ((FormEnvironment) env).getFunctionContext();
    	} else {
    		context = env.getRootContext();
    	}
        if(context == null) {
            LOGGER.warn("Cannot get standard-PNuts-context!");
            return null;
        }
        
		// The class loader is set on every call, so the returned context always resolves classes
		// through Environment.getCustomClassLoader().
		context.setClassLoader(Environment.getCustomClassLoader());// overwrite context's classloader
        return context;
    }
    
    /**
     * @return a special pnuts context that contains additional import-stuff for doing mes-calculations more comfortable
     */
    public static Context getSpecialPnutsContext() {
         
    	// The context is cached after the first non-null lookup. If the standard context was null,
    	// nothing is cached and the next call tries again.
    	if (MesPNutsUtility.pnutsContext != null) {
    		return MesPNutsUtility.pnutsContext;
    	}
       	
    	// reuse the standard stuff
    	MesPNutsUtility.pnutsContext = getStandardPnutsContext();   	
      
        // The cached object is the context returned by getStandardPnutsContext itself, so the
        // imports and helper functions below are evaluated into that context.
        if(MesPNutsUtility.pnutsContext != null) {
        	// each import is placed on its own line
            StringBuilder importPluralScript = new StringBuilder();

       	 	importPluralScript.append("import(\"com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.GridBeanUtility\")" + EOL);
            importPluralScript.append("import(\"com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility\")" + EOL);
       	 	
            importPluralScript.append(EOL);
            
            importPluralScript.append("function format(propertyName){" + EOL);
            importPluralScript.append("    return GridBeanUtility::format(affectedObject,propertyName)" + EOL);
            importPluralScript.append("}" + EOL);
            importPluralScript.append(EOL);

            importPluralScript.append("function getLocalizedMessage(msgPack,msgID){" + EOL);
            importPluralScript.append("    return I18nMessageUtility::getLocalizedMessage(msgPack,msgID)" + EOL);
            importPluralScript.append("}" + EOL);
            importPluralScript.append(EOL);

       	 	        	 	
        	
            // A failing import script is only logged. The context stays cached without the
            // helpers, and the script is not evaluated again.
            try {
            	Pnuts.eval(importPluralScript.toString(), MesPNutsUtility.pnutsContext);
            } catch(Exception e) {
            	String msg = "Pnuts error:" + EOL + e.getLocalizedMessage() + " in import-script:" + EOL + importPluralScript;
            	LOGGER.warn(msg, e);
            }
        }
        return MesPNutsUtility.pnutsContext;            
    }
    
    
    

    /**
     * this function is used to execute PNuts-code. <p>
     * The PC-environment is assumed to be set already - especially the FunctionContext.
     *
     * @param pnutsCode customer specific pnuts code
     * @param refObj pnuts variable 'affectedObject' will be set to this object
     * @param parentObj pnuts variable 'parentObject' will be set to this object
     * @param useContext the context the code is evaluated in
     * @return result value from pnuts evaluation
     */
    public static Object execPnutsCode(final String pnutsCode, final Object refObj, final Object parentObj, final Context useContext) {
    	
    	if (useContext == null) {
    		LOGGER.warn("Context for PNuts code is null!");
    		return null;
    	}
    	
    	// shortcut: "this" is the affected object itself
    	if ("this".equals(pnutsCode)) {
    		return refObj;
    	} 
    	
    	
		// A null pnutsCode fails inside the try, is logged as a warning and returns null.
		Object result = null;
		boolean logWarning = true;
		try {
			// replace single quotes by double quotes
			String code = pnutsCode.replace('\'', '"');
			
			// Every single quote becomes a double quote, including quotes inside string literals,
			// so the code cannot carry a literal single quote. The "? " prefix is stripped before
			// the other prefixes are tested, so "? ::f()" is read as "::f()".
			if( code.startsWith("? ")) {
				// errors of this code are only traced
				code = code.substring(2);
				logWarning = false;
			}
			
			// the object-handle named "affectedObject" gives access
			// to the calculating object
			String affectedObjectName = "affectedObject";
			String parentObjectName = "parentObject";
			// affectedObject is bound on every call, even to null.
			useContext.getCurrentPackage().set(affectedObjectName , refObj);
			
			// parentObject is bound only when non-null, so a binding from an earlier call on the
			// same context stays visible when none is passed.
			if (parentObj != null) {
		    	useContext.getCurrentPackage().set(parentObjectName, parentObj);

			}
			 
			
			// Prefix tests run in this order: "+", leading "::", "::" anywhere, then the two
			// object names. The deprecation warning is logged only after a successful evaluation.
			// Example: "getName()" is evaluated as "affectedObject.getName()".
			if( code.startsWith("+")) {
				// deprecated prefix - still evaluated, but reported
				result = Pnuts.eval(code.substring(1) , useContext);
				LOGGER.warn("The prefix '+' for global static PNuts functions is deprecated, use '::' "
						+ "instead in " + EOL + pnutsCode);		
			} else if(code.startsWith("::")){
				// we have a global static function - just remove the leading '::'
				result = Pnuts.eval(code.substring(2), useContext);
			} else if(code.contains("::")){
				// static functions with packages
				result = Pnuts.eval(code, useContext);			
			} else if(code.startsWith(parentObjectName + ".")){
				// easy way to get hand on parent
				result = Pnuts.eval(code, useContext);			
			} else if(code.startsWith(affectedObjectName+ ".")){
				// explicit access to the affected object
				result = Pnuts.eval(code, useContext);			
			} else {
	            // the default is that the code is applied with the affected objectName
				result = Pnuts.eval(affectedObjectName + "." + code, useContext);
			}
		} catch(Exception e) {
			 String msg = "Pnuts error:" + EOL + e.getLocalizedMessage() + " in statement:" + EOL + pnutsCode;
			 // Every exception ends here and returns null, so a null result means either a null
			 // value or a failed evaluation.
			 if (logWarning) {
				 LOGGER.warn(msg, e);		
			 } else {
				 LOGGER.trace(msg, e);		
			 }
			 return null;
		}
		return result;
	} 

    /**
     * this function is used to execute PNuts-code by using the special pnuts context
     *
     * @param pnutsCode customer specific pnuts code
     * @param refObj pnuts variable 'affectedObject' will be set to this object
     * @return result value from pnuts evaluation
     */
    public static Object execPnutsCode(final String pnutsCode, final Object refObj) {
    	// Passes no parent object, which leaves any earlier parentObject binding in the special
    	// context.
    	return MesPNutsUtility.execPnutsCode(pnutsCode, refObj, null);
    }

    /**
     * this function is used to execute PNuts-code by using the special pnuts context 
     *
     * @param pnutsCode customer specific pnuts code
     * @param refObj pnuts variable 'affectedObject' will be set to this object
     * @param parentObj pnuts variable 'parentObject' will be set to this object
     * @return result value from pnuts evaluation
     */
    public static Object execPnutsCode(final String pnutsCode, final Object refObj, final Object parentObj) {
    	// Uses the cached special context, so bindings set by one call remain visible to later
    	// calls.
    	return MesPNutsUtility.execPnutsCode(pnutsCode, refObj, parentObj, MesPNutsUtility.getSpecialPnutsContext()); 
    }

    /**
     * Binds <code>value</code> to <code>key</code> in pnuts-context.
     * @param context add value to this context
     * @param key name of binding
     * @param value value to bind
     */
    public static void addObjectToContextPackage(final Context context, final String key, final Object value) {
    	// The key is interned both here and in retrieveObjectFromContextPackage, so setting and
    	// reading use the same form. A null key throws NullPointerException.
    	context.getCurrentPackage().set(key.intern(), value);
    }
    
    /**
     * Returns current binding for key in context.
     * The evaluation of PNuts code <code>bar = 47</code> would
     * create the binding <code>bar</code> in the standard context.
     * In this case, the method call <code>MesPNutsUtility.retrieveObjectFromContextPackage("bar")</code>
     * would return the value 47.
     * @param context retrieve binding from this context
     * @param key binding (equivalent to PNuts variable-name)
     * @return current binding for key in context
     */
    public static Object retrieveObjectFromContextPackage(final Context context, final String key) {
    	return context.getCurrentPackage().get(key.intern());
    }

    /**
     * Creates a new, dumb empty PNuts context that can be used to run some
     * PNuts code. Sets the classloader to Environment#getCustomClassLoader()
     * and a new empty package.
     * @return the newly created Context
     */
    public static Context createEmptyContext() {

        // Each call builds a fresh context with its own empty package, so its bindings are not
        // shared with the standard or special context.
        Context pnutsContext = new Context();
        pnutsContext.setClassLoader(Environment.getCustomClassLoader());
        pnutsContext.setCurrentPackage(new pnuts.lang.Package());        
    	
    	return pnutsContext;
    }
    
    
}
