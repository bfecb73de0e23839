package com.talvaria.mes.clientfw.commons.ifc.grid;

import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.commons.base.ifc.introspector.AbstractMESBeanIntrospectionSupport;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Factory Helper class creating BasicTableModelEx instances for a given class. 
 * 
 */
public class BeanTableModelCreator {
	private static final Log LOGGER = LogFactory.getLog(BeanTableModelCreator.class);
	
	static {
		// Runs once when the class is loaded, before any model is created. This ensures the
		// default editor contexts that the property descriptors look up are registered before
		// introspection.
		RegisterJideEditorsAndConverters.doRegister();
	}
	
	/**
	 * Package-private constructor; every factory method is static.
	 */
	BeanTableModelCreator() {
		//prevent instantiation 
	}
	
	/**
	 * Creates a BasicTableModelEx for the given bean class.
	 *
	 * @param theBoundClass
	 * 			- the bound bean class
	 * @return
	 * 			- a new  BasicTableModelEx for given class
	 */
	public static <T> BasicTableModelEx<T> createTableModel(Class<T> theBoundClass) {
		// Every overload delegates to the five-argument method. All of them except the explicit
		// readOnly variants create an editable model. An editable model requires the bean class to
		// offer property change support, even for an empty list like this one.
		return createTableModel(theBoundClass, new ArrayList<T>(), false, null, null);
	}
	
	/**
	 * Creates a BasicTableModelEx for the given bean class.
	 * 
	 * @param theBoundClass
	 * 			- the bound bean class
	 * @param 	propertyFilter 
	 * 			An implementation of {@link AbstractMESBeanIntrospectionSupport.IPropertyFilter} that determines whether a property 
	 * 			should appear in the bean property info object or not.
	 * @param 	propertyComparator 
	 * 			An implementation of  {@link Comparator}  comparing {@link IMESExtendedPropertyDescriptor}
	 * 			instances to determine the position of the properties in the result BeanPropertyInfo.
	 * @return
	 * 			- a new  BasicTableModelEx for given class, configured using given propertyFilter and propertyComparator
	 */
	public static <T> BasicTableModelEx<T> createTableModel(
			Class<T> theBoundClass,
			AbstractMESBeanIntrospectionSupport.IPropertyFilter propertyFilter,
			Comparator<IMESExtendedPropertyDescriptor> propertyComparator) {
		return createTableModel(theBoundClass, new ArrayList<T>(), false, propertyFilter, propertyComparator);
	}

    /**
     * Creates an editable BasicTableModelEx for the given bean class and sets it' values to theObjects.
     * 
     * @param theBoundClass
     * 			- the bound bean class
     * @param theObjects 
     * 			- the objects to be bound, used to set the values of the model.
     * @return
     * 			- a new  BasicTableModelEx for given class
     */
	public static <T> BasicTableModelEx<T> createTableModel(Class<T> theBoundClass, List<? extends T> theObjects) {
		return createTableModel(theBoundClass, theObjects, false, null, null);
		
	}
	
    /**
     * Creates a BasicTableModelEx for the given bean class and sets it' values to theObjects.
     * 
     * @param theBoundClass
     * 			- the bound bean class
     * @param theObjects 
     * 			- the objects to be bound, used to set the values of the model.
     * @param readOnly
     * 			- <code>true</code> indicates that the model will be read only and does not need to register a PropertyChangeListener
     * @return
     * 			- a new  BasicTableModelEx for given class
     */
	public static <T> BasicTableModelEx createTableModel(Class<T> theBoundClass, List<? extends T> theObjects, boolean readOnly) {
		return createTableModel(theBoundClass, theObjects, readOnly, null, null);
	}

	/**
     * Creates an editable BasicTableModelEx for the given bean class and sets it' values to theObjects.
     * 
     * @param theBoundClass
     * 			- the bound bean class
     * @param theObjects 
     * 			- the objects to be bound, used to set the values of the model.
     * @return
     * 			- a new  BasicTableModelEx for given class
	 * @param 	propertyFilter 
	 * 			An implementation of {@link AbstractMESBeanIntrospectionSupport.IPropertyFilter} that determines whether a property 
	 * 			should appear in the bean property info object or not.
	 * @param 	propertyComparator 
	 * 			An implementation of  {@link Comparator}  comparing {@link IMESExtendedPropertyDescriptor}
	 * 			instances to determine the position of the properties in the result BeanPropertyInfo.
     */
	public static <T> BasicTableModelEx<T> createTableModel(
			Class<T> theBoundClass, List<? extends T> theObjects,
			AbstractMESBeanIntrospectionSupport.IPropertyFilter propertyFilter,
			Comparator<IMESExtendedPropertyDescriptor> propertyComparator) {
		return createTableModel(theBoundClass, theObjects, false, propertyFilter, propertyComparator);
	}

    /**
     * Creates a BasicTableModelEx for the given bean class and sets it' values to theObjects.
     * 
     * @param theBoundClass
     * 			- the bound bean class
     * @param theObjects 
     * 			- the objects to be bound, used to set the values of the model.
     * @param readOnly
     * 			- <code>true</code> indicates that the model will be read only and does not need to register a PropertyChangeListener
	 * @param 	propertyFilter 
	 * 			An implementation of {@link AbstractMESBeanIntrospectionSupport.IPropertyFilter} that determines whether a property 
	 * 			should appear in the bean property info object or not.
	 * @param 	propertyComparator 
	 * 			An implementation of  {@link Comparator}  comparing {@link IMESExtendedPropertyDescriptor}
	 * 			instances to determine the position of the properties in the result BeanPropertyInfo.
     * @return
     * 			- a new  BasicTableModelEx for given class
     */
	public static <T> BasicTableModelEx createTableModel(
			Class<T> theBoundClass, List<? extends T> theObjects,
			boolean readOnly,
			AbstractMESBeanIntrospectionSupport.IPropertyFilter propertyFilter,
			Comparator<IMESExtendedPropertyDescriptor> propertyComparator) {
        // A null filter or comparator is passed on unchanged to the introspection.
        IMESExtendedBeanIntrospector introspector = MESExtendedBeanIntrospectionSupport.initIntrospection(theBoundClass, propertyFilter, propertyComparator);
		BasicTableModelEx<T> model = new BasicTableModelEx<>((List<T>) theObjects, introspector);
      // readOnly only inverts the editable flag. Binding is attempted solely for editable models,
      // so read-only models accept beans without property change support.
      model.setEditable(!readOnly);
		if (model.isEditable()) {
			//check that the bean supports property change support to allow binding in editable models  
			try {
				// Binding fails when the bean class offers no property change support. The failure
				// is logged and rethrown as a RuntimeException with the cause attached, so the
				// caller must pass readOnly true for such beans.
				model.bind(theObjects);
			} catch (Exception e) {
				String msg = "Class '" + theBoundClass.getSimpleName() + "' does not offer " +
						" property change support, but used in editable model" + 
						StringConstants.LINE_BREAK + ", consider making the model read only.";
				LOGGER.error(msg, e);
				throw new RuntimeException(msg, e);
			}
		}
        return model;
    }

}
