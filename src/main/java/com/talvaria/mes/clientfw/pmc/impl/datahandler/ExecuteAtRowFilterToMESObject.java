/*
 * Runs the data node's filter and turns the returned ATRow list into MES objects of the class
 * named in the node's template. executeHandler calls executeFilter, resolves and checks that class
 * with getDataClass, then hands both to MESATObject for conversion. The static helpers offer
 * another route: they map a class or interface name to an implementation name by string
 * replacement, find its one-argument ATRow constructor, and build one object per row reflectively.
 * Constructor lookup failures are logged and turn into null results.
 */
package com.talvaria.mes.clientfw.pmc.impl.datahandler;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.clientfw.pmc.ifc.datahandler.FilterDataHandler;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExecuteAtRowFilterToMESObject extends FilterDataHandler {

	/**
	 * The logger.
	 */
	private static final Log LOGGER = LogFactory.getLog(ExecuteAtRowFilterToMESObject.class);
	
	@Override
	public Object executeHandler() {

		try {
			List results = executeFilter();		

			// A null filter result is passed through as null and never converted.
			if ( results == null ) {
				return null;
			}
			
			Class < ? extends  IMESATObject>  dataClass = getDataClass();
			
			return MESATObject.convertATRowsToMESATObjects(results, dataClass);

		} catch (Exception e) {
			// Any failure, including the MESRuntimeException from getDataClass, goes to the
			// exception handler, and the caller gets null.
			getExceptionHandler().handleUnexpectedProblem(e);
			return null;
		}
	}
	
	@SuppressWarnings("unchecked")
	private Class <? extends IMESATObject> getDataClass() {
		
		String dataClassName = getDataNode().getTemplate().getDataClass();
		try {
			Class<?> dataClass = Class.forName(dataClassName);
			// Rejecting classes outside IMESATObject is what lets the unchecked cast below hold.
			if ( !IMESATObject.class.isAssignableFrom(dataClass)) {
				throw new MESRuntimeException("expected sub-class or sub-interface of IMESATObject");
			}
			return (Class <? extends IMESATObject>) dataClass;
			
		} catch (ClassNotFoundException e) {
			throw new MESRuntimeException(e);
		} 

	}
	
	public static Constructor getATConstructor(String dataClassName) {
		Class[] paramClasses = { ATRow.class };
		try {
			Constructor constructor = ReflectionUtility.getConstructor(dataClassName, paramClasses);
			return constructor;
		} catch (MESRuntimeException e) {
			// Lookup failure is only logged, so callers must handle a null constructor.
			LOGGER.error(e);
		}
		return null;
	}
	
	public static Constructor getATConstructor(Class <IMESATObject> dataClass) {

		Class[] paramClasses = { ATRow.class };
		try {
			Constructor constructor = ReflectionUtility.getConstructor(dataClass, paramClasses);
			return constructor;
		} catch (MESRuntimeException e) {
			LOGGER.error(e);
		}
		return null;
	}
	
	public Constructor getATConstructor()  {
		
		String dataClassName = getDataNode().getTemplate().getDataClass();
		if (dataClassName == null) {
			return null;
		}
		
		// Every "ifc.I" becomes "impl.", e.g. "com.x.ifc.IOrder" gives "com.x.impl.Order".
		dataClassName = guessImplementationName(dataClassName);

		return getATConstructor(dataClassName);
	}
	
	public static String guessImplementationName(String dataClassName) {
		
		String implClassName = dataClassName.replace("ifc.I", "impl.");
		return implClassName;
	}
	
	public static String guessImplementationName(Class dataClass) {
		
		// Class.toString prefixes "interface " or "class ", which is stripped below; primitive
		// names carry no prefix and fall to the last branch.
		String dataClassName = dataClass.toString();
		final String interfacePrefix = "interface ";
		final String classPrefix = "class ";
		
		String implClassName;
		
		if (dataClassName.startsWith(interfacePrefix)) {
			implClassName = dataClassName.substring(interfacePrefix.length());
			
			// Example: "interface com.x.ifc.IMESOrder" gives "com.x.impl.MESOrder"; a class name
			// keeps its package unchanged.
			implClassName = implClassName.replace(".ifc.", ".impl.");			
			implClassName = implClassName.replace(".IMES", ".MES");
			
		}  else {
			if (dataClassName.startsWith(classPrefix)) {
				implClassName = dataClassName.substring(classPrefix.length());
			} else {
				implClassName = dataClassName;
			}
		}

		return implClassName;
	}
	
	/**
	 * Converts the obtained rows. This method uses the given constructor which requires a ATObject
	 * as parameter. Inside this method will be called with in ATObject extending clazz as parameter.
	 */
	public static <Clazz extends IMESATObject> List<Clazz> convertATRowsToMESObjects(final List<ATRow> atRows, final Constructor constructor) {
		List<Clazz> mesObjects = new ArrayList<Clazz>();
		// Each row is the constructor's only argument; output order follows input, and an empty
		// list gives an empty result.
		for(ATRow row : atRows) {
			Object[] paramValues = {row};
			@SuppressWarnings("unchecked")
			final Clazz mesObj = (Clazz) ReflectionUtility.createObject(constructor, paramValues);
			mesObjects.add(mesObj);
		}
		return mesObjects;
	}

	public static <Clazz extends IMESATObject> List<Clazz> convertATRowsToMESObjects(final List<ATRow> atRows, final Class<Clazz> dataClass) {

		String dataClassName = guessImplementationName(dataClass);
		
		Constructor constructor = getATConstructor(dataClassName);
		
		// Null here means no ATRow constructor was found for the guessed implementation name.
		if( constructor == null) {
			return null;
		}
		
		// The raw Vector is returned unchecked as a List of Clazz.
		List mesObjects = new Vector(); 
		for(ATRow row : atRows) {
			Object[] paramValues = {row};
			Object  mesObj = ReflectionUtility.createObject(constructor, paramValues);
			mesObjects.add(mesObj);
		}
		return mesObjects;
	}
}
