/*
 * Builds service and bean objects for the DCS interfaces without compiling against their
 * implementations. The interface's simple name selects a class name from the
 * ServiceImplementations resource bundle, and that class is loaded through the interface's own
 * class loader. A public constructor is then found by reflection and invoked. getService uses the
 * no-argument constructor, createBean derives constructor types from the arguments' runtime
 * classes, and createBeanObject takes the types explicitly. The reflective failures caught here
 * are rethrown as DCSRuntimeException carrying one of the DCSErrorText keys declared at the top.
 */
package com.talvaria.mes.dcs.ifc;

import com.talvaria.mes.dcs.ifc.data.DCSTableLayout;
import com.talvaria.mes.dcs.ifc.data.IBeanInterface;
import com.talvaria.mes.dcs.ifc.data.IDCSAdapterConfiguration;
import com.talvaria.mes.dcs.ifc.data.IDCSBatchCreationParameter;
import com.talvaria.mes.dcs.ifc.data.IDCSBatchParameter;
import com.talvaria.mes.dcs.ifc.data.IDCSBatchParameterCollection;
import com.talvaria.mes.dcs.ifc.data.IDCSTable;
import com.talvaria.mes.dcs.ifc.data.IDCSTableHeader;
import com.talvaria.mes.dcs.ifc.data.IDCSTableRow;
import com.talvaria.mes.dcs.ifc.data.IGetDCSAlarmEventsParameter;
import com.talvaria.mes.dcs.ifc.exception.DCSErrorText;
import com.talvaria.mes.dcs.ifc.exception.DCSRuntimeException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.commons.lang3.ArrayUtils;

public class DCSServiceFactory {
	private DCSServiceFactory() {
	}

	/**
	 * Raised when the bundle has no "<SimpleName>.implementation" key for the requested interface.
	 */
	public static final DCSErrorText CLASS_OF_INTERFACE_NOT_CONFIGURED_ERR_MSG = new DCSErrorText(
			"NoClassConfiguredForServiceInterface");
	/**
	 * Raised when the configured class name cannot be loaded by the interface's class loader.
	 */
	public static final DCSErrorText CLASS_NOT_FOUND_ERR_MSG = new DCSErrorText("ServiceClassNotFound");

	/**
	 * Each of the following texts belongs to exactly one of the reflective exceptions caught in
	 * getConstructor and createObject.
	 */
	private static final DCSErrorText ILLEGAL_CONSTRUCTOR_ARGUMENT_ERR_MSG = new DCSErrorText(
			"IllegalConstructorArgument");
	private static final DCSErrorText INSTANTIATION_FAILED_ERR_MSG = new DCSErrorText("InstantiationFailed");
	private static final DCSErrorText CONSTRUCTOR_DOES_NOT_EXIST_ERR_MSG = new DCSErrorText(
			"ConstructorOfClassNotAccesible");
	private static final DCSErrorText CONSTRUCTOR_OF_CLASS_NOT_ACCESSIBLE_ERR_MSG = new DCSErrorText(
			"ConstructorOfClassNotAccesible");
	private static final DCSErrorText CONSTRUCTOR_NOT_ACCESSIBLE_ERR_MSG = new DCSErrorText(
			"ConstructorNotAccesible");
	private static final DCSErrorText EXCEPTION_IN_CONSTRUCTOR_ERR_MSG = new DCSErrorText("ExpeptionInConstructor");

	/**
	 * Resolves the configured implementation and calls its public no-argument constructor, so each
	 * call returns a new object. An implementation without such a constructor fails with a
	 * DCSRuntimeException.
	 */
	public static <ServiceInterface extends IDCSService> ServiceInterface getService(
			Class<ServiceInterface> serviceInterfaceClass) {
		Class<? extends ServiceInterface> implementationClass = getImplementationClass(serviceInterfaceClass);

		// No argument types are passed, so getConstructor receives an empty array and looks up the
		// no-argument constructor.
		Constructor<? extends ServiceInterface> ctor = getConstructor(implementationClass);

		ServiceInterface result = createObject(ctor);

		return result;
	}

	/**
	 * Constructor types come from each argument's runtime class, so primitives arrive boxed. For
	 * example, createDCSAdapterConfiguration("host", 8080) looks for a (String, Integer)
	 * constructor, not (String, int). A parameter declared as a supertype or interface will not
	 * match either. Every argument must be non-null because its class is read; with no arguments
	 * the no-argument constructor is used.
	 */
	public static <BeanInterface extends IBeanInterface> BeanInterface createBean(
			Class<BeanInterface> typeOfBeanInterface, Object... constructorArgument) {

		Class<? extends BeanInterface> implementationClass = getImplementationClass(typeOfBeanInterface);

		Class<?>[] argumentTypes = getConstructorArgumentTypes(constructorArgument);

		Constructor<? extends BeanInterface> ctor = getConstructor(implementationClass, argumentTypes);

		BeanInterface result = createObject(ctor, constructorArgument);

		return result;
	}

	/**
	 * Here the caller states the parameter types, so primitive parameters such as int.class and
	 * null argument values both work, which createBean cannot handle.
	 */
	public static <BeanInterface extends IBeanInterface> BeanInterface createBeanObject(
			Class<BeanInterface> typeOfBeanInterface, Class[] argumentTypes, Object[] arguments) {

		Class<? extends BeanInterface> implementationClass = getImplementationClass(typeOfBeanInterface);

		Constructor<? extends BeanInterface> ctor = getConstructor(implementationClass, argumentTypes);
		
		if(ctor == null) {
			return null;
		}

		BeanInterface result = createObject(ctor, arguments);

		return result;
	}

	/**
	 * Returns the implementation class of an interface. The class of the
	 * implementation is read from the ServiceImplementations configuration
	 * bundle.
	 * 
	 * @param interfaceClass
	 *            class of interface defining the return type or the bean
	 * @return the class of the implementation or the bean.
	 */
	private static <IServiceInterface> Class<? extends IServiceInterface> getImplementationClass(
			Class<IServiceInterface> interfaceClass) {

		String className = getConfiguredImplementationClassName(interfaceClass);

		Class<? extends IServiceInterface> implementationClass;
		try {
			// The cast is unchecked at runtime, so a configured class that does not implement the
			// interface is not rejected at this point.
			@SuppressWarnings("unchecked")
			Class<? extends IServiceInterface> typeSafeImplementationClass = (Class<? extends IServiceInterface>) interfaceClass
					.getClassLoader().loadClass(className);

			implementationClass = typeSafeImplementationClass;
		} catch (ClassNotFoundException e) {
			throw new DCSRuntimeException(e, CLASS_NOT_FOUND_ERR_MSG, className);
		}

		return implementationClass;
	}

	/**
	 * Returns null for a null or empty array, which Class.getConstructor treats as an empty
	 * parameter list, so the no-argument constructor is chosen.
	 */
	private static Class<?>[] getConstructorArgumentTypes(Object... constructorArgument) {

		if (ArrayUtils.isEmpty(constructorArgument)) {
			return null;
		}

		Class<?>[] argumentTypes = new Class<?>[constructorArgument.length];
		for (int i = 0; i < constructorArgument.length; i++) {
			// getClass() throws NullPointerException for a null argument, and for a primitive
			// passed through varargs it yields the wrapper class, such as Long for a long timeout.
			argumentTypes[i] = constructorArgument[i].getClass();
		}

		return argumentTypes;
	}

	private static String getConfiguredImplementationClassName(Class<? extends Object> interfaceClass) {
		// A missing bundle throws MissingResourceException here, outside the try below, so it is
		// not wrapped; only a missing key becomes a DCSRuntimeException.
		ResourceBundle resourceBundle = ResourceBundle.getBundle("ServiceImplementations", Locale.US);

		// The key uses the simple name, so IDCSService gives "IDCSService.implementation".
		// Interfaces with equal simple names in different packages would share one key.
		String key = interfaceClass.getSimpleName() + ".implementation";

		String className = null;
		try {
			className = resourceBundle.getString(key);
		} catch (MissingResourceException e) {
			throw new DCSRuntimeException(e, CLASS_OF_INTERFACE_NOT_CONFIGURED_ERR_MSG,
					interfaceClass.getSimpleName());
		}
		return className;
	}

	private static <InterfaceOfImpl> Constructor<? extends InterfaceOfImpl> getConstructor(
			Class<? extends InterfaceOfImpl> implementationClass, Class<?>... argumentTypes) {
		Constructor<? extends InterfaceOfImpl> ctor;
		try {
			// Class.getConstructor finds only public constructors whose parameter types match
			// exactly, with no widening or boxing.
			ctor = implementationClass.getConstructor(argumentTypes);
		} catch (SecurityException e) {
			throw new DCSRuntimeException(e, CONSTRUCTOR_OF_CLASS_NOT_ACCESSIBLE_ERR_MSG, implementationClass.getName());
		} catch (NoSuchMethodException e) {
			throw new DCSRuntimeException(e, CONSTRUCTOR_DOES_NOT_EXIST_ERR_MSG, implementationClass.getName());
		}
		return ctor;
	}

	private static <InterfaceOfImpl> InterfaceOfImpl createObject(
			Constructor<? extends InterfaceOfImpl> ctor, Object... constructorArgument) {
		InterfaceOfImpl result;
		try {
			// InvocationTargetException wraps whatever the constructor itself threw.
			// IllegalArgumentException means the argument count or types do not fit the
			// constructor.
			result = ctor.newInstance(constructorArgument);
		} catch (IllegalArgumentException e) {
			throw new DCSRuntimeException(e, ILLEGAL_CONSTRUCTOR_ARGUMENT_ERR_MSG, ctor.getName());
		} catch (InstantiationException e) {
			throw new DCSRuntimeException(e, INSTANTIATION_FAILED_ERR_MSG, ctor.getName());
		} catch (IllegalAccessException e) {
			throw new DCSRuntimeException(e, CONSTRUCTOR_NOT_ACCESSIBLE_ERR_MSG, ctor.getName());
		} catch (InvocationTargetException e) {
			throw new DCSRuntimeException(e, EXCEPTION_IN_CONSTRUCTOR_ERR_MSG, ctor.getName());
		}
		return result;
	}

	/** convenience method to create the adapter interface */
	public static IDCSService getDCSService() {
		return getService(IDCSService.class);
	}

	/** convenience method to create the adapter interface */
	public static IExtendedDCSService getExtendedDCSService() {
		return getService(IExtendedDCSService.class);
	}

	/**
	 * convenience method to create an object implementing
	 * IDCSAdapterConfiguration with some values
	 * 
	 */
	public static IDCSAdapterConfiguration createDCSAdapterConfiguration(String host, int portNumber) {
		// portNumber is boxed, so the configured class needs a public (String, Integer)
		// constructor; the three-argument form below needs (String, Integer, Long).
		return createBean(IDCSAdapterConfiguration.class, host, portNumber);
	}

	/**
	 * convenience method to create an object implementing
	 * IDCSAdapterConfiguration with some values
	 * 
	 */
	public static IDCSAdapterConfiguration createDCSAdapterConfiguration(String host, int portNumber, long timeOut) {
		return createBean(IDCSAdapterConfiguration.class, host, portNumber, timeOut);
	}

	/**
	 * convenience method to create an object implementing
	 * IDCSBatchCreationParameter with some values
	 * 
	 */
	public static IDCSBatchCreationParameter createDCSBatchCreationParameter(String name) {
		return createBean(IDCSBatchCreationParameter.class, name);
	}

	/**
	 * convenience method to create an object implementing
	 * IGetDCSAlarmEventsParameter
	 * 
	 */
	public static IGetDCSAlarmEventsParameter createGetDCSAlarmEventsParameter() {
		// No arguments are passed, so the implementation's public no-argument constructor is used.
		return createBean(IGetDCSAlarmEventsParameter.class);
	}

	/**
	 * convenience method to create an object implementing IDCSBatchParameter
	 * with some values
	 * 
	 */
	public static IDCSBatchParameter createDCSBatchParameter(String id, String value, DataTypeType.Enum type) {
		// Needs a (String, String, DataTypeType.Enum) constructor, and none of the three arguments
		// may be null, since each one's class is read.
		return createBean(IDCSBatchParameter.class, id, value, type);
	}

	/**
	 * convenience method to create an object implementing
	 * IDCSBatchParameterCollection with some values
	 * 
	 */
	public static IDCSBatchParameterCollection createDCSBatchParameterCollection(String id) {
		return createBean(IDCSBatchParameterCollection.class, id);
	}

	/**
	 * convenience method to create an object implementing IDCSTable with some
	 * values
	 * 
	 */
	public static IDCSTable createDCSTable(DCSTableLayout tableLayout) {
		// Because the type is given explicitly, a null tableLayout still finds the
		// (DCSTableLayout) constructor.
		return createBeanObject(IDCSTable.class, new Class[] { DCSTableLayout.class }, new Object[] { tableLayout });
	}

	/**
	 * convenience method to create an object implementing IDCSTableHeader with
	 * some values
	 * 
	 */
	public static IDCSTableHeader createDCSTableHeader(String headerText) {
		return createBeanObject(IDCSTableHeader.class, new Class[] { String.class }, new Object[] { headerText });
	}

	/**
	 * convenience method to create an object implementing IDCSTableRow with
	 * some values
	 * 
	 */
	public static IDCSTableRow createDCSTableRow(int layoutBlockIndex, String layoutRowName) {
		// int.class is declared, so the implementation needs an (int, String) constructor.
		// layoutBlockIndex is boxed into the Object array and unboxed again by newInstance.
		return createBeanObject(IDCSTableRow.class, new Class[] { int.class, String.class },
				new Object[] { layoutBlockIndex, layoutRowName });
	}

	/**
	 * Reads the type argument at parameterIndex from the class's direct generic superclass. For
	 * class A extends B<String, Integer>, index 1 gives Integer.class. It throws
	 * ClassCastException if the superclass is not parameterized or the argument is not a plain
	 * class, and ArrayIndexOutOfBoundsException if the index is out of range.
	 */
	public static java.lang.Class getClassParameter(java.lang.Class clazz, int parameterIndex) {
		return (java.lang.Class) ((java.lang.reflect.ParameterizedType) clazz.getGenericSuperclass())
				.getActualTypeArguments()[parameterIndex];
	}

}
