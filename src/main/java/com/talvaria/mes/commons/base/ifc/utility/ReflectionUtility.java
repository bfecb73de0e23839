/*
 * Resolves and calls methods, constructors and fields by name through reflection, for bean
 * properties, private members, static members and final fields. Property access builds a method
 * name from a prefix and the capitalised property, then looks it up with Class.getMethod, so only
 * public methods match, and parameter types must match exactly. Method calls search declared
 * methods from a start class up the superclass chain, make the found method accessible and invoke
 * it. Field access tries public fields first, then declared fields up the chain. A mustExist flag
 * sets whether a missing member throws or only logs, and the logger is the only shared state.
 */
package com.talvaria.mes.commons.base.ifc.utility;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.MESObjectNotFoundRuntimeException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Static helpers for reflective calls, bean properties, fields and construction. Unless a method
 * says otherwise, failures surface as the nested ReflectionRuntimeException, which callers can
 * only catch as MESRuntimeException.
 */
@SuppressWarnings("PMD.ExcessivePublicCount")
public class ReflectionUtility {	
	/**
	 * Shared by every helper: missing public methods are logged at debug level, while missing
	 * hidden members and swallowed access failures are logged as errors.
	 */
	private static final Log LOGGER = LogFactory.getLog(ReflectionUtility.class);
	
    /**
     * Throwing here also stops reflective instantiation, which a private constructor alone would
     * allow.
     */
    private ReflectionUtility(){
        throw new UnsupportedOperationException();
    }
	
    /**
     * Only methods declared on clazz itself are searched, so an inherited getter is not found here
     * even though getValueOfObject would find it. A private getter works because of setAccessible.
     * Every failure, a missing method included, is wrapped.
     */
    @SuppressWarnings("rawtypes")
    public static Object getValueByGetter(Class clazz, String getterName, Object obj) {
		try {
			// The empty parameter array means only a no-argument method matches.
			Method getter = clazz.getDeclaredMethod(getterName, new Class[0]);
			getter.setAccessible(true);
			// A null obj is only valid for a static getter. For an instance getter invoke throws
			// NullPointerException, which the catch below wraps.
			return getter.invoke(obj);
		} catch (Exception e) {
			throw new ReflectionRuntimeException(e);
		}
    }
	
	/**
	 * Only public getters are found, inherited ones included; "get" is tried before "is". A
	 * missing getter throws instead of returning null.
	 */
	public static Object getValueOfObject(Object obj, String property) {
        @SuppressWarnings("rawtypes")
        Method readMethod = getReadMethod(obj.getClass(), property, null, true);
        try{
            // Method.invoke accepts a null argument array for a method with no parameters.
            return readMethod.invoke(obj, (Object[]) null);
        }catch(Exception e){
            String message = "error while getting value from object. " + readMethod + ":" + obj;
            throw new ReflectionRuntimeException(message, e);
        }
    }
    /**
     * valueClz must equal the setter's declared parameter type, because the lookup goes through
     * Class.getMethod. For example, setCount(int) needs int.class, and Integer.class does not find
     * it. Invoke then unboxes an Integer value for the int parameter.
     */
    public static void setValueOfObject(Object obj, String property, @SuppressWarnings("rawtypes") Class valueClz, Object value){
        @SuppressWarnings("rawtypes")
        Method writeMethod = getWriteMethod(obj.getClass(), property, new Class[]{valueClz}, true);
        try{
            writeMethod.invoke(obj, value);
        }catch(Exception e){
            String message = "error while invoking setter. " + writeMethod + ":" + property + ":" + obj + ":" + value;
            throw new ReflectionRuntimeException(message, e);
        }
    }
	
	/**
	 * The setter is looked up with the getter's return type, so both must match exactly. For
	 * example, getCount() returning int requires setCount(int), and a setCount(Integer) is not
	 * found.
	 */
	public static void setValueOfObject(Object obj, String property, Object value) {
        @SuppressWarnings("rawtypes")
        Class returnType = getReadMethod(obj.getClass(), property, null, true).getReturnType();
    	if (returnType == null && value != null) {
    		returnType = value.getClass();
    	}
        setValueOfObject(obj, property, returnType, value);
    }
    /**
     * args may mix Class objects and plain values, and a value contributes its runtime class. This
     * public form returns null when no public setter matches. For example, args {"abc"} look for
     * setX(String) and do not find setX(Object).
     */
    @SuppressWarnings("rawtypes")
    public static Method getWriteMethod(Class clazz, String property, Object[] args){
        return getWriteMethod(clazz, property, args, false);
    }
    @SuppressWarnings("rawtypes")
    private static Method getWriteMethod(Class clazz, String property, Object[] args, boolean mustExist){
        // i keeps each slot of cs aligned with its entry in args, even when an entry is null. A
        // null args array throws NullPointerException at the allocation below.
        int i = 0;
        Class[] cs = new Class[args.length];
        for(Object o : args){
            // A null entry leaves its slot in cs null.
            if (o != null) {
				if (o instanceof Class) {
	            	cs[i] = (Class) o;
	            } else {
	            	// The runtime class of a boxed value is its wrapper type. For example, passing
	            	// 5 yields Integer.class, so setCount(int) is not matched.
	            	cs[i] = o.getClass();
	            }
			}
            i++;
        }
        Method propertyMethod = getPropertyMethod(clazz, "set", property, cs);
        // Only the private callers pass mustExist true. For them a missing setter becomes an
        // exception instead of a null result.
        if (mustExist && propertyMethod == null) {
			throw new ReflectionRuntimeException("Setter for property " + property + " not found.");
        }
        return propertyMethod;
    }
    @SuppressWarnings("rawtypes")
    public static Method getReadMethod(Class clz, String property, Object arg){
        return getReadMethod(clz, property, arg, false);
    }
    
    @SuppressWarnings("rawtypes")
	private static Method getReadMethod(Class clz, String property, Object arg, boolean mustExist){
        // cs stays null when there is no arg, which Class.getMethod treats as an empty parameter
        // list.
        Class[] cs = null;
        if (arg != null) {
        	if (arg instanceof Class) {
        		cs = new Class[] {(Class) arg};
        	} else {
        		cs = new Class[] {arg.getClass()};
        	}
		}
        Method propertyMethod = getPropertyMethod(clz, "get", property, cs);
        // "is" is tried only when no "get" method matches, whatever the return type. So a property
        // with both getX and isX always resolves to getX.
        if (propertyMethod == null) {
            propertyMethod = getPropertyMethod(clz, "is", property, cs);
        }
        if (mustExist && propertyMethod == null) {
			throw new ReflectionRuntimeException("Getter for property " + property + " not found.");
        }
        return propertyMethod;
    }
    @SuppressWarnings("rawtypes")
    public static Method getPublicMethod(Class clz, String methodName, Class[] args){
        Method method = null;
        try{
            method = clz.getMethod(methodName, args);
        }catch(NoSuchMethodException e){
            LOGGER.debug("error while getting method. " + clz + ":" + methodName + ":" + Arrays.toString(args), e);
        }
        return method;
    }
    @SuppressWarnings("rawtypes")
    private static Method getPropertyMethod(Class clazz, String methodPrefix, String property, Class[] args){
        // StringUtils.isEmpty is also true for null, so a null or empty property gives null.
        // Callers with mustExist then report "not found".
        if(StringUtils.isEmpty(methodPrefix) || StringUtils.isEmpty(property)){
            return null;
        }
        // Locale.US keeps the capitalisation from following the default locale's case rules. For
        // example, "id" becomes "getId" on every system.
        String methodName = methodPrefix + property.substring(0, 1).toUpperCase(Locale.US) + property.substring(1);
        return getPublicMethod(clazz, methodName, args);
    }    
    @SuppressWarnings("rawtypes")
    public static Method getIndexedReadMethod(Class clazz, String propertyName) {
    	Class[] cs = new Class[] {int.class};
        Method propertyMethod = getPropertyMethod(clazz, "get", propertyName, cs);
        if (propertyMethod == null) {
            propertyMethod = getPropertyMethod(clazz, "is", propertyName, cs);    	
        }
        return propertyMethod;
    }
    
    @SuppressWarnings("rawtypes")
	public static Method getIndexedWriteMethod(Class clazz, String propertyName, Class propertyType) {
    	return getPropertyMethod(clazz, "set", propertyName, new Class[] {int.class, propertyType});
    }
    
    /**
     * The setter's element type comes from the indexed getter's return type. The int index is
     * boxed by invoke and unboxed again for the int parameter.
     */
    public static void setIndexedPropertyOfObject(Object obj, String property, int index, Object value) {
    	// Unlike the other property helpers, both missing methods and call failures here are
    	// thrown as plain MESRuntimeException.
    	Method indexedReadMethod = getIndexedReadMethod(obj.getClass(), property);
    	if (indexedReadMethod == null) {
    		throw new MESRuntimeException("No indexed read method for property " + property);
    	}
        @SuppressWarnings("rawtypes")
        Class returnType = indexedReadMethod.getReturnType();
    	if (returnType == null && value != null) {
    		returnType = value.getClass();
    	}
    	// The element type passed is the indexed getter's return type. For example, String
    	// getItem(int) needs setItem(int, String).
    	Method indexedWriteMethod = getIndexedWriteMethod(obj.getClass(), property, returnType);
    	if (indexedWriteMethod == null) {
    		throw new MESRuntimeException("No indexed write method for property " + property);
    	}
        try {
			indexedWriteMethod.invoke(obj, index, value);
		} catch (IllegalAccessException | IllegalArgumentException
				| InvocationTargetException e) {
    		// An exception thrown by the setter itself arrives here as InvocationTargetException
    		// and becomes the cause.
    		throw new MESRuntimeException("Could not call indexed write method for property " + property, e);			
		}
    }
    
    /**
     * Invokes a no-argument method found from the object's runtime class upwards, private ones
     * included. With mustExist true a missing method is logged as an error and null is returned;
     * nothing is thrown.
     */
    public static <T> T callMethod(Object obj, String methodName) {
        return callMethod(obj, methodName, new Class[0], new Object[0]);
    }

    /**
     * The lookup starts at clazz rather than the runtime class, so a private method declared in
     * clazz or its superclasses can be reached. An overridden non-private method still runs the
     * runtime class's version, because Method.invoke dispatches dynamically.
     */
    public static <T> T callMethod(@SuppressWarnings("rawtypes") Class clazz, Object obj, String methodName) {
        return callMethod(clazz, obj, methodName, new Class[0], new Object[0], true);    	
    }

    public static <T> T callMethod(Object obj, String methodName, boolean mustExist) {
        return callMethod(obj, methodName, new Class[0], new Object[0], mustExist);
    }
    
	public static <T> T callMethod(Object obj, String methodName, @SuppressWarnings("rawtypes") Class[] argClasses, Object[] argValues) {
		return callMethod(obj, methodName, argClasses, argValues, true);
	}
    
	/**
	 * A null obj throws NullPointerException at obj.getClass(). The overload that takes a Class
	 * returns null for it instead.
	 */
	public static <T> T callMethod(Object obj, String methodName, @SuppressWarnings("rawtypes") Class[] argClasses, Object[] argValues, boolean mustExist) {
		return executeMethod(obj.getClass(), obj, methodName, argClasses, argValues, mustExist);
	}
	@SuppressWarnings("rawtypes")
	public static <T> T callMethod(Class clazz, Object obj, String methodName,
			Class[] argClasses, Object[] argValues, boolean mustExist) {
		// isInstance is false for null, so a null obj is logged and gives null rather than
		// throwing.
		if (!clazz.isInstance(obj)) {
			LOGGER.error("Object '" + obj + "' is not of class: '" + clazz.getName() + "'.");
			return null;
		}			
		return executeMethod(clazz, obj, methodName, argClasses, argValues, mustExist);
	}
	
	/**
	 * Unlike callMethod, an exception thrown by the target method reaches the caller as
	 * InvocationTargetException. It can be unwrapped with handleInvocationException.
	 */
	public static <T> T callMethodEx(Object object, String methodName, Class[] argClasses, Object[] argValues) throws InvocationTargetException {
		// A missing method throws ReflectionRuntimeException without logging, because invokeMethod
		// looks it up with mustExist false.
		return invokeMethod(object.getClass(), object, methodName, argClasses, argValues);
	}
	@SuppressWarnings("rawtypes")
	private static <T> T executeMethod(Class clazz, Object obj, String methodName,
			Class[] argClasses, Object[] argValues, boolean mustExist) {
		String infoString = "Method '" + methodName + "' of class: '" + clazz.getName() + "'";
		try {
			// A missing method gives null here, as does a void method or one returning null, so
			// callers cannot tell these cases apart by the result.
			Method method = getHiddenMethod(clazz, methodName, argClasses, mustExist);
			if (method == null) {
				return null;
			}
			// setAccessible lets private, protected and package-private methods be invoked.
			method.setAccessible(true);			
			@SuppressWarnings("unchecked")
			T result = (T) method.invoke(obj, argValues);
			return result;
		} catch(SecurityException e) {
			throw new ReflectionRuntimeException(infoString + "' hides method '" + methodName + "'.", e);
		} catch (IllegalArgumentException e) {
			throw new ReflectionRuntimeException(infoString + "' called with illegal arguments.", e);
		} catch (IllegalAccessException e) {
			throw new ReflectionRuntimeException(infoString + "' called with illegal rights.", e);
		} catch (InvocationTargetException e) {
			// The target's own exception ends up two levels deep. For example, an
			// IllegalStateException thrown by the method becomes the cause of the
			// InvocationTargetException, which is the cause of the thrown exception.
			throw new ReflectionRuntimeException(infoString + "' not called properly.", e);
		}
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes"})
	private static <T> T invokeMethod(Class clazz, Object object, String methodName, Class[] argClasses, Object[] argValues) throws InvocationTargetException {
		try {
			Method method = getHiddenMethod(clazz, methodName, argClasses, false);
			if (method == null) {
				throw new ReflectionRuntimeException("method does not exist");
			}
			method.setAccessible(true);			
			// InvocationTargetException is not caught, so callMethodEx hands it to its caller
			// unchanged.
			return (T) method.invoke(object, argValues);
		} catch(SecurityException | IllegalArgumentException | IllegalAccessException e) {
			throw new ReflectionRuntimeException(e);
		} 
	}
	
	@SuppressWarnings("rawtypes")
	private static Method getHiddenMethod(Class clazz, String methodName, Class[] argClasses, boolean mustExist) {
		try {
			return clazz.getDeclaredMethod(methodName, argClasses);
		} catch (NoSuchMethodException e) {
			Class superClass = clazz.getSuperclass();
			if (superClass != null) {
				// The superclass is searched only after clazz has no matching method, so a
				// subclass declaration is found before a superclass one with the same signature.
				Method method = getHiddenMethod(superClass, methodName, argClasses, mustExist);
				if (method != null) {
					return method;
				}
			}
			if (mustExist) {
				LOGGER.error("[getHiddenMethod] Class: '" + clazz.getName() + "' has no method '" + methodName + "'.", e);
			}
			return null;
		}		
	}
	
	@SuppressWarnings("rawtypes")
	public static <T> T callFunction(Class clazz, String functionName) {
		return callFunction(clazz, functionName, true);
	}
	
	@SuppressWarnings("rawtypes")
	public static <T> T callFunction(Class clazz, String functionName, boolean mustExist) {
		return callFunction(clazz, functionName, new Class[0], new Object[0], mustExist);
	}
	
	@SuppressWarnings("rawtypes")
	public static <T> T callFunction(Class clazz, String functionName, Class[] argClasses, Object[] argValues) {
		return callFunction(clazz, functionName, argClasses, argValues, true);			
	}
	
	/**
	 * A null target is passed to invoke, which works for static methods. For an instance method
	 * Method.invoke throws NullPointerException, which none of executeMethod's catches handle.
	 */
	@SuppressWarnings("rawtypes")
	public static <T> T callFunction(Class clazz, String functionName,
			Class[] argClasses, Object[] argValues, boolean mustExist) {
		return executeMethod(clazz, null, functionName, argClasses, argValues, mustExist);
	}	
	
	@SuppressWarnings("rawtypes")
	public static Class getClass(String className) {
		return getClass(className, true);
	}
	
	@SuppressWarnings("rawtypes")
	public static Class getClass(String className, boolean mustExist) {
		Class c = null;
		try {
			// ClassLoader.loadClass uses the loader that loaded ReflectionUtility and does not run
			// the class's static initializers.
			c = ReflectionUtility.class.getClassLoader().loadClass(className);
		} catch (ClassNotFoundException e) {
			// With mustExist false an unknown name gives null instead of throwing.
			if (mustExist) {
				throw new ReflectionRuntimeException("[getClass] Class: '" + className + "' not found.", e);
			}
		}
		return c;
	}
		
	@SuppressWarnings("rawtypes")
	public static Constructor getConstructor(String className) {
		return getConstructor(className, new Class[0]);
	}	
	
	@SuppressWarnings("rawtypes")
	public static Constructor getConstructor(String className, Class[] argClasses) {
		return getConstructor(getClass(className), argClasses);
	}
	
	public static <T> Constructor<T> getConstructor(Class<T> classObj) {
		return getConstructor(classObj, new Class[0]);
	}
	
	@SuppressWarnings("rawtypes")
	public static <T> Constructor<T> getConstructor(Class<T> classObj, Class[] argClasses) {
		String infoString = "Constructor of class: '" + classObj.getName() + "'";
		try {
			return classObj.getConstructor(argClasses);
		} catch (SecurityException e) {
			throw new ReflectionRuntimeException(infoString + " not accessible.", e);
		} catch (NoSuchMethodException e) {
			throw new ReflectionRuntimeException(infoString + " does not exist.", e);
		}		
	}

	@SuppressWarnings("rawtypes")
	public static Constructor getHiddenConstructor(String className) {
		return getHiddenConstructor(className, new Class[0]);
	}
	
	@SuppressWarnings("rawtypes")
	public static Constructor getHiddenConstructor(String className, Class[] argClasses) {
		return getHiddenConstructor(getClass(className), argClasses);
	}
	
	public static <T> Constructor<T> getHiddenConstructor(Class<T> classObj) {
		return getHiddenConstructor(classObj, new Class[0]);
	}
	
	@SuppressWarnings("rawtypes")
	public static <T> Constructor<T> getHiddenConstructor(Class<T> classObj, Class[] argClasses) {
		String infoString = "Constructor of class: '" + classObj.getName() + "'";
		try {
			return classObj.getDeclaredConstructor(argClasses);
		} catch (SecurityException e) {
			throw new ReflectionRuntimeException(infoString + " not accessible.", e);
		} catch (NoSuchMethodException e) {
			throw new ReflectionRuntimeException(infoString + " does not exist.", e);
		}		
	}
	
	/**
	 * Requires a public no-argument constructor. The class is loaded with mustExist, so an unknown
	 * name throws.
	 */
	public static <T> T createObject(String className) {
		return createObject(className, new Class[0], new Object[0]);
	}
	
	/**
	 * paramValues must follow the order of paramClasses, and primitive parameters are unboxed from
	 * wrapper values.
	 */
	public static <T> T createObject(String className, @SuppressWarnings("rawtypes") Class[] paramClasses, Object[] paramValues) {
		@SuppressWarnings({ "unchecked", "rawtypes" })
		Constructor<T> constructor = getConstructor(className, paramClasses);
		if (constructor == null) {
			return null;
		}
		return createObject(constructor, paramValues);
	}
	
	public static <T> T createObject(Class<T> classObj) {
		return createObject(classObj, new Class[0], new Object[0]);
	}
	
	public static <T> T createObject(Class<T> classObj, @SuppressWarnings("rawtypes") Class[] paramClasses, Object[] paramValues) {
		Constructor<T> constructor = getConstructor(classObj, paramClasses);
		if (constructor == null) {
			return null;
		}
		return createObject(constructor, paramValues);
	}
	
	public static <T> T createObject(Constructor<T> cTor) {
		return createObject(cTor, new Object[0]);
	}
	
	public static <T> T createObject(Constructor<T> cTor, Object[] paramValues) {
		T obj = null;
		try {
			// A wrong number of values or a value of the wrong type throws
			// IllegalArgumentException, which is wrapped below.
			obj = cTor.newInstance(paramValues);
		} catch (IllegalArgumentException e) {
			String message = "Illegal argument for constructor: '" + cTor.getName() + "'";
			throw new ReflectionRuntimeException(message, e);
		} catch (InstantiationException e) {
			String message = "Could not instantiate object with constructor: '" + cTor.getName() + "'";
			throw new ReflectionRuntimeException(message, e);
		} catch (IllegalAccessException e) {
			String message = "Constructor: '" + cTor.getName() + "' not accessible.";
			throw new ReflectionRuntimeException(message, e);
		} catch (InvocationTargetException e) {
			// MESObjectNotFoundRuntimeException from the constructor is rethrown unwrapped so
			// callers can catch it by type. Every other cause is wrapped.
			Throwable cause = e.getCause();
			if (cause instanceof MESObjectNotFoundRuntimeException) {
				LOGGER.debug("Exception in constructor because object was not found.", cause);
				throw (MESObjectNotFoundRuntimeException) cause;
			}
			String message = "Exception in constructor: '" + cTor.getName() + "' (see cause in log file)";
			throw new ReflectionRuntimeException(message, e);
		}
		return obj;		
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static <T> T getInstance(Class<T> clazz, String className) throws MESException {
		try {			
	        // The name is trimmed so lists like "a.B, c.D" resolve. The type check runs before
	        // instantiation, so no constructor of a wrong class is executed.
	        Class c = Class.forName(className.trim());
	        if (!clazz.isAssignableFrom(c)) {
	        	// This MESException is not in the multi-catch below, so it reaches the caller
	        	// unchanged.
	        	throw new MESException(c + " is not of required class " + clazz);
	        }
			// Requires an accessible no-argument constructor.
			return (T) c.newInstance();
		} catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
			throw new MESException(e);
		}		
	}	
	
	/**
	 * The first name that fails aborts the call, so no partial list is returned.
	 */
	public static <T> List<T> getInstances(Class<T> clazz, String classNames) throws MESException {
		// StringTokenizer skips empty tokens, so "a.B,,c.D" yields two instances and an empty
		// string yields an empty list. The order of the names is kept.
		StringTokenizer tokenizer = new StringTokenizer(classNames, ",");
		List<T> list = new ArrayList<T>();
		while (tokenizer.hasMoreTokens()) {
			list.add(getInstance(clazz, tokenizer.nextToken()));
		}
		return list;
	}
	
	@SuppressWarnings("rawtypes")
	public static Field getField(Class clazz, String fieldName) {
		return getField(clazz, fieldName, true);
	}
	
	@SuppressWarnings("rawtypes")
	public static Field getField(Class clazz, String fieldName, boolean mustExist) {
		Field field = getPublicField(clazz, fieldName);
		if (field != null) {
			return field;
		}
		return getHiddenField(clazz, fieldName, mustExist);
	}
	
	@SuppressWarnings("rawtypes")
	private static Field getPublicField(Class clazz, String fieldName) {
		try {
			return clazz.getField(fieldName);
		} catch (NoSuchFieldException e) {
			return null;
		}				
	}
	
	@SuppressWarnings("rawtypes")
	private static Field getHiddenField(Class clazz, String fieldName, boolean mustExist) {
		try {
			Field field = clazz.getDeclaredField(fieldName);
			// Every field found here is made accessible before it is returned.
			field.setAccessible(true);
			return field;
		} catch (NoSuchFieldException e) {
			Class superClass = clazz.getSuperclass();
			if (superClass != null) {
				Field field = getHiddenField(superClass, fieldName, mustExist);
				if (field != null) {
					return field;
				}
			}
			if (mustExist) {
				LOGGER.error("[getHiddenField] Class: '" + clazz.getName() + "' has no attribute '" + fieldName + "'.", e);
			}			
			return null;
		}
	}
	
	public static <T> T getFieldValue(Object beanObj, String fieldName) {
		return getFieldValue(beanObj, fieldName, true);
	}
	
	/**
	 * Only declared fields up the superclass chain are searched, so interface constants are not
	 * found. A null result can mean a null value, a missing field or a logged access failure.
	 */
	public static <T> T getFieldValue(Object beanObj, String fieldName, boolean mustExist) {
		@SuppressWarnings("rawtypes")
		Class clazz = beanObj.getClass();
		Field field;
		T value;
		try {
			field = getHiddenField(clazz, fieldName, mustExist);
			if (field == null) {
				return null;
			}
			field.setAccessible(true);
			@SuppressWarnings("unchecked")
			T result = (T) field.get(beanObj);
			value = result;
		} catch (SecurityException e) {
			logSecurityExceptionForAttribute(fieldName, clazz, e);			
			return null;
		} catch (IllegalAccessException e) {
			logIllegalAccessExceptionOnAttribute(fieldName, clazz, e);			
			return null;
		}
		return value;
	}
	
	/**
	 * Errors are only logged, so a failed write leaves the object unchanged without notice.
	 */
	public static <T> void setFieldValue(T beanObj, String fieldName, Object value) {
		@SuppressWarnings("rawtypes")
		Class clazz = beanObj.getClass();
		Field field;
		try {
			field = getHiddenField(clazz, fieldName, true);
			if (field != null) {
				field.setAccessible(true);
				// A value of the wrong type makes Field.set throw IllegalArgumentException, which
				// is not caught here and reaches the caller.
				field.set(beanObj, value);
			}
		} catch (SecurityException e) {
			logSecurityExceptionForAttribute(fieldName, clazz, e);
		} catch (IllegalAccessException e) {
			logIllegalAccessExceptionOnAttribute(fieldName, clazz, e);
		}
	}
	
	@SuppressWarnings("rawtypes")
	private static void logSecurityExceptionForAttribute(String fieldName, Class childClass, SecurityException e) {
		LOGGER.error("Security violation in class: '" + childClass.getName() + "' accessing attribute '" + fieldName + "'.", e);
	}
	
	@SuppressWarnings("rawtypes")
    private static void logIllegalAccessExceptionOnAttribute(String fieldName, Class childClass, IllegalAccessException e) {
		LOGGER.error("Attribute '" + fieldName +
		                        "' of class: '" + childClass.getName() +
		                        "' called with illegal rights.", e);
	}

    /**
     * For a class without this field, such as a top-level or static nested class, the result is
     * null and errors are logged.
     */
    public static <T> T getParentObject(Object childObj) {
    	// synthetic field holding the enclosing instance of an inner class
    	return getFieldValue(childObj, "this$0");
    }
    
    public static <T> T getStaticFieldValue(Class clazz, String fieldName) {
    	return getStaticFieldValue(clazz, fieldName, true);
    }
	
    /**
     * field.get(null) requires a static field.
     */
    public static <T> T getStaticFieldValue(@SuppressWarnings("rawtypes") Class clazz, String fieldName, boolean mustExist) {
    	try {
			// Public static fields, interface constants included, come first. A non-public field
			// comes back already accessible from getHiddenField.
			Field field = getField(clazz, fieldName, mustExist);
			T result;
			if (field != null) {
				@SuppressWarnings("unchecked")
				T returnedResult = (T) field.get(null);
				result = returnedResult;
			} else {
				result = null;
			}
			return result;			
    	} catch (IllegalAccessException e) {
    		// Only the field and class names are logged, without the exception, and the method
    		// then returns null.
    		LOGGER.error("Illegal access to static attribute '"
                    + fieldName + "' in the class ' "
                    + clazz.getName() + "'.");
    	}
    	return null;
    }
    
    /**
     * Field.set rejects static final fields even after setAccessible. Such a failure is only
     * logged, and setStaticFinalFieldValue is the way to write those fields.
     */
    public static <T> void setStaticFieldValue(@SuppressWarnings("rawtypes") Class clazz, String fieldName, T newValue) {
    	try {
			// A missing field is logged as an error and nothing is written.
			Field field = getField(clazz, fieldName, true);
			if (field != null) {
				field.setAccessible(true);
				field.set(null, newValue);
			}			
    	} catch (IllegalAccessException e) {
    		LOGGER.error("Illegal access to static attribute '"
                    + fieldName + "' in the class ' "
                    + clazz.getName() + "'.");
    	}
    }
    
    /**
     * The field is looked up from the object's runtime class, so it can be declared there or in
     * any superclass.
     */
    public static <T> void setFinalFieldValue(Object obj, String fieldName, T newValue) {
		setFinalFieldValue(obj.getClass(), obj, fieldName, newValue);
    }
    
    public static <T> void setStaticFinalFieldValue(@SuppressWarnings("rawtypes") Class clazz, String fieldName, T newValue) {
		setFinalFieldValue(clazz, null, fieldName, newValue);    	
    }
    
    /**
     * obj is null for static fields.
     */
    private static <T> void setFinalFieldValue(@SuppressWarnings("rawtypes") Class<? extends Object> clazz, Object obj, String fieldName, T newValue) {
    	try {
			// Public fields come first, then declared fields up the superclass chain.
			Field field = getField(clazz, fieldName, true);
			if (field != null) {
				field.setAccessible(true);
				// strip the final modifier so the field can be written
				Field modifiersField = getModifiersField();
    			// The modifiers field is private in java.lang.reflect.Field, so it must be made
    			// accessible before setInt can write it.
    			modifiersField.setAccessible(true);
    			// For example, private static final has modifiers 0x1A; clearing FINAL (0x10)
    			// leaves 0x0A. This must happen before field.set, which checks the modifiers.
    			modifiersField.setInt(field, field.getModifiers() & ~Modifier.FINAL);
				// obj is null on the static path, so for an instance field reached through
				// setStaticFinalFieldValue, Field.set throws NullPointerException, which is not
				// caught here.
				field.set(obj, newValue);
			}			
    	} catch (IllegalAccessException e) {
    		LOGGER.error("Illegal access to attribute '"
                    + fieldName + "' in class ' "
                    + clazz.getName() + "'.");
    	}
    }
    
    private static Field getModifiersField() {
		try {
			// Relies on the private "modifiers" field of java.lang.reflect.Field. If that field
			// cannot be obtained, every final-field write throws.
			return Field.class.getDeclaredField("modifiers");
		} catch (NoSuchFieldException | SecurityException e) {
			throw new ReflectionRuntimeException(e);
		}
    }
    
    /**
     * This method always throws and never returns normally. RuntimeException and Error from the
     * target are rethrown unchanged, while checked exceptions are wrapped.
     */
    public static void handleInvocationException(InvocationTargetException invocationException) {
    	Throwable targetException = invocationException.getTargetException();
    	if (targetException instanceof RuntimeException) {
    		throw (RuntimeException) targetException;
    	} else if (targetException instanceof Error) {
			throw (Error) targetException;    		
    	} else {
    		throw new ReflectionRuntimeException(targetException);
    	}
    }
    
    /**
     * DatasweepException keeps its checked type. Every other cause follows
     * handleInvocationException.
     */
    public static void handleInvocationExceptionForDatasweepOperation(InvocationTargetException invocationException) throws DatasweepException {
    	// Use this instead of handleInvocationException when the caller must be able to catch
    	// DatasweepException by its own type.
    	Throwable targetException = invocationException.getTargetException();
    	if (targetException instanceof DatasweepException) {
    		throw (DatasweepException) targetException;
    	} else {
    		handleInvocationException(invocationException);
    	}
    }
    
    /**
     * Being private, only this class can create it, and callers see MESRuntimeException. The three
     * constructors take a cause alone, a message with a cause, or a message alone.
     */
    private static class ReflectionRuntimeException extends MESRuntimeException {
		private static final long serialVersionUID = -703786321311048248L;

		private ReflectionRuntimeException(Throwable e) {
			super(e);
		}
    	
    	private ReflectionRuntimeException(String info, Exception e) {
    		super(info, e);
    	}

    	private ReflectionRuntimeException(String info) {
    		super(info);
    	}
    }
}
