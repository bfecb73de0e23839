/*
 * Builds, for one named form, a map from property name to bound class by scanning the form's
 * ObjectBinderEnhanced controls and collecting the form and global properties they watch.
 * getInOutputProperties either rescans or uses a static cache shared by every instance and keyed
 * by form name. The form name must be set first; while it is empty, an empty map is returned.
 * getInOutputDecriptors turns that map into ItemDescriptor objects tied to the activity class.
 * getOutputValuesOfForm reads each listed property from a live form of the same name on the Swing
 * thread.
 */
package com.talvaria.mes.clientfw.pec.ifc.helper;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DeAnzaForm;
import com.datasweep.compatibility.manager.ServerImpl;
import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.Form;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.compatibility.ui.objectbinderenhanced.ObjectBinderEnhanced;
import com.talvaria.mes.clientfw.commons.ifc.concurrent.SwingInvoker;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper class to calculate In- and Output-Properties for Forms that have bindings to activity context. 
 */
public class InOutputPropertiesOfForm {
	
	private static final Log LOGGER = LogFactory.getLog(InOutputPropertiesOfForm.class);
	
    /**
     * Passed into every ItemDescriptor built by getInOutputDecriptors as the owning class of each
     * property.
     */
    private final Class activityClass;
    
    /**
     * ENABLED means the form properties are cached.
     * DISABLED means form properties are re-calculated every time.
     */
    public enum CacheMode { ENABLED, DISABLED }
    
    /**
     * Serves as the key into the shared cache and as the name used to load the form from the
     * server's form manager. A form passed to getOutputValuesOfForm must carry this same name.
     */
    private String formName;
    
    /**
     * Defaults to DISABLED, so unless set otherwise every lookup rescans the form and drops any
     * cached entry for this name.
     */
    private CacheMode cacheMode = CacheMode.DISABLED;
    
    // cache. cachekey is name of form
    private static final ConcurrentHashMap<String, Map<String, Class>> CACHE = new ConcurrentHashMap<>();
    
    
    /**
     * 
     * @param theActivityClass must be concrete class of activity, must not be unloadable or parametrized special class!
     */
    public InOutputPropertiesOfForm(Class theActivityClass) {
        this.activityClass = theActivityClass;
    }
    
	public String getFormName() {
		return formName;
	}
	
	public void setFormName(String formName) {
		this.formName = formName;
	}

	public CacheMode getCacheMode() {
		return cacheMode;
	}

	public void setCacheMode(CacheMode cacheMode) {
		this.cacheMode = cacheMode;
	}

	/**
     * @return best-guess of used input properties
     */
    public List<ItemDescriptor> getInOutputDecriptors() {
    	// A scan yields a TreeMap, so descriptors come out in ascending property-name order.
    	// Without a form name or after a load error the map is empty, and so is the list.
    	Map<String,Class> inOutputProperties = getInOutputProperties();
    	List<ItemDescriptor> inItemDescriptors = new ArrayList<>(inOutputProperties.size());
    	for (Map.Entry<String, Class> entry : inOutputProperties.entrySet()) {
    		ItemDescriptor inputItemDescription = new ItemDescriptor( entry.getKey(), this.activityClass, entry.getValue());
			inItemDescriptors.add(inputItemDescription);
    	}
    	return inItemDescriptors;
    }
    
    /**
     * @param form
     * @return best-guess of the output values properties
     */
    public Map<String, Object> getOutputValuesOfForm(final Form form) {
    	// The name check is an exact, case-sensitive string comparison; a mismatch or a null form
    	// throws MESRuntimeException instead of reading properties.
    	if (form!=null && StringUtils.equals(form.getName(),formName)) {
    		// runs on the EDT and waits for the result
    		return SwingInvoker.invokeAndWait(new Callable<Map<String,Object>>() {
    			@Override
    			public Map<String, Object> call() {
    				return doGetOutputValuesOfForm(form);
    			}
    		});  
    	} else {
    		throw new MESRuntimeException("form does not match current formName");
    	}
    }
    
    private Map<String, Object> doGetOutputValuesOfForm(final Form form) {
    	Map<String, Object> outputValues = new HashMap<>();
    	final Map<String,Class> inOutputProperties = getInOutputProperties();
    	
    	if (LOGGER.isDebugEnabled()) {
    	    LOGGER.debug ("Form [" + getFormName() + "] OutputItems:");
    	}
    	
    	for (Map.Entry<String, Class> entry : inOutputProperties.entrySet()) {
    		
    		// Every key from the property map ends up in the result, including those whose form
    		// value is null.
    		Object outputValue = form.getProperty(entry.getKey());
    		
    		if (LOGGER.isDebugEnabled()) {
    	          LOGGER.debug ("Output [" +entry.getKey()+ "] Value:[" + outputValue + "]");
    	    }

			// The type check runs only when error logging is on. A value of the wrong class is
			// only logged and is still returned unchanged.
			if (LOGGER.isErrorEnabled()) {
				Class outputPropertyClass = entry.getValue();
				if (outputValue != null && !outputPropertyClass.isInstance(outputValue)) {
					LOGGER.error("Form '"
							+ form.getName() + "'" + " - Property: " + entry.getKey()
							+ ", value: " + outputValue + ", value class: " + outputValue.getClass().getSimpleName()
							+ ", expected class: " + outputPropertyClass.getSimpleName()
							);					
				}
			}    		
    		outputValues.put(entry.getKey(), outputValue);
    	}
    	return outputValues;
    }
    
    /**
     * @return best-guess of properties for in/output
     */
    public Map<String, Class> getInOutputProperties() {
    	if (StringUtils.isEmpty(formName)) {
    		return Collections.emptyMap();
    	}
        try {
        	if (cacheMode==CacheMode.ENABLED) {
        		return determineInOutputPropertiesWithCache();
        	} else {
        		// Removing the entry here means a later switch to ENABLED starts from a fresh scan
        		// rather than an old cached map.
        		CACHE.remove(formName);
                return determineInOutputPropertiesWithoutCache();
        	}
        } catch (DatasweepException dsx) {
            // A DatasweepException from loading the form is passed to the IExceptionHandler
            // service, and the caller gets an empty map instead of an exception.
            IExceptionHandler exceptionHandler = ServiceFactory.getService(IExceptionHandler.class);
            exceptionHandler.handleUnexpectedProblem(dsx);
        }
        return Collections.emptyMap();
    }
    
    private Map<String, Class> determineInOutputPropertiesWithCache() throws DatasweepException {
    	// Two threads can both scan on a miss, but putIfAbsent keeps the first stored map. Every
    	// caller then gets that same stored instance.
    	if (! CACHE.containsKey(formName)) {
    		CACHE.putIfAbsent(formName, determineInOutputPropertiesWithoutCache());
    	}
    	return CACHE.get(formName);
    }

    private Map<String, Class> determineInOutputPropertiesWithoutCache()
			throws DatasweepException {
		Map<String, Class> result = new TreeMap<>();
		Form form = getForm();
		if (form == null) {
			return result;
		}
		// Only controls that are ObjectBinderEnhanced contribute; every other control is skipped.
		List<CComponent> allControls = (List<CComponent>) (List) form.getAllControls();
		for (CComponent comp : allControls) {
			if ((Object) comp instanceof ObjectBinderEnhanced) {
				ObjectBinderEnhanced binder = (ObjectBinderEnhanced) (Object) comp;
				Class boundClass = getBoundClass(binder);
				
				String watchFormProp = binder.getWatchFormProperty();
				// The first binder to name a property sets its class. For example, binder A bound
				// to Integer and then binder B bound to String, both watching "qty", give
				// qty→Integer.
				if (!StringUtils.isEmpty(watchFormProp)
						&& (!result.containsKey(watchFormProp))) {
					result.put(watchFormProp, boundClass);
				}
				// One binder can add two entries, a form property and a global property, and both
				// get the same bound class.
				String watchGlobalProp = binder.getWatchGlobalProperty();
				if (!StringUtils.isEmpty(watchGlobalProp)
						&& (!result.containsKey(watchGlobalProp))) {
					result.put(watchGlobalProp, boundClass);
				}
			}
		}
		return result;
	}

    
    /**
     * @return Form instance for current form property.
     * @throws DatasweepException
     */
    private Form getForm() throws DatasweepException {
        if (StringUtils.isNotEmpty(getFormName())) {
            ServerImpl server = PCContext.getServerImpl();
            // Loads the stored form record by name from the server's form manager and converts it
            // to a Form.
            DeAnzaForm daForm = (DeAnzaForm) (Object) (server.getFormManager().getObject(getFormName()));
            Form form = deAnzaFormToForm(daForm);
            if (form != null) {
                form.setServer(server);
            }
            return form;
        } else {
            return null;
        }
    }
    
    /**
     * Implementierung analog ObjectBinderEnhanced#getBoundClass()
     * @param ob
     * @return bound class, Object.class if the class cannot be found
     */
    private Class getBoundClass(ObjectBinderEnhanced ob) {
    	// If the bound class type is the empty string, the alternative type is used instead; a
    	// null name yields Object.class. For example, "" with alternative "java.lang.String" gives
    	// String.class, and "" with a null alternative gives Object.class.
    	String className = ob.getBoundClassType();
    	if (className!=null && className.equals("")) {
    		String altClassName = ob.getAlternativeBoundClassType();
    		className = altClassName;
    	}
    	Class clazz = null;
    	try {
    		clazz = (className != null) ? Class.forName(className) : Object.class;
    	} catch (ClassNotFoundException cnfe) {
    		// A class name that cannot be loaded also falls back to Object.class rather than
    		// failing the scan.
    		clazz = Object.class;
    	}
    	return clazz;
    }
    
    
    /**
     * @param deAnzaForm
     * @return converted form containing facet <code>deAnzaForm</code>.
     */
    protected static Form deAnzaFormToForm(DeAnzaForm deAnzaForm) {
        // Deserializes the byte array held by the DeAnzaForm into a Form and links that record
        // back onto it.
        Form form = (Form)CComponent.fromByteArray(deAnzaForm.getForm());
        if (form != null) {
            form.setFormCategorical(deAnzaForm);
        }
        return form;
    }
    
    
    /**
     * Resets the cache of form properties manually.
     */
    public static void clearCache() {
    	// CACHE is static, so clearing it affects every instance and every form name.
    	CACHE.clear();
    }
}
