package com.talvaria.mes.commons.base.ifc.converter;

import com.jidesoft.converter.ObjectConverter;
import com.jidesoft.converter.ObjectConverterManager;

/**
 * Class PSObjectConverterManager is analog of
 * com.jidesoft.converter.ObjectConverterManager but to be used in context of
 * ObjectConverter exchange of MES PS Generality.
 * 
 */
public class PSObjectConverterManager {

// =================== CONSTRUCTION ================================

	/**
	 * Protected constructor to prevent the utility class from being instantiated. All methods of this class should be static.
	 */
	protected PSObjectConverterManager() {
	}

// =================== ACCESSORS ===================================

	/**
	 * Registers an ObjectConverter for MES_DEFAULT_CONTEXT.
	 * @param clazz          the class for the given ObjectConverter
	 * @param objectConverter the ObjectConverter
	 */
	public static void registerConverter(Class<?> clazz, IPSObjectConverter objectConverter) {
		// Only IPSObjectConverter instances are accepted here, so registration is checked at
		// compile time; the library itself takes any ObjectConverter.
		registerConverter(clazz, objectConverter, PSConverterContext.MES_DEFAULT_CONTEXT);
	}

	/**
	 * Registers an ObjectConverter for a given context.
	 * @param clazz          the class for the given ObjectConverter
	 * @param objectConverter the ObjectConverter
	 * @param context         the context
	 */
	public static void registerConverter(Class<?> clazz, IPSObjectConverter objectConverter, PSConverterContext context) {
		ObjectConverterManager.registerConverter(clazz, objectConverter, context);
	}

	/**
	 * Unregisters an ObjectConverter in default context.
	 *
	 * @param clazz       the class for the given ObjectConverter
	 */
	public static void unregisterConverter(Class<?> clazz) {
		// The overloads without a context all use MES_DEFAULT_CONTEXT, so a converter registered
		// under another context is neither found nor removed by them.
		unregisterConverter(clazz, PSConverterContext.MES_DEFAULT_CONTEXT);
	}

	/**
	 * Unregisters an ObjectConverter in given context.
	 * @param clazz       the class for the given ObjectConverter
	 * @param context     the converter context
	 */
	public static void unregisterConverter(Class<?> clazz, PSConverterContext context) {
		ObjectConverterManager.unregisterConverter(clazz, context);
	}

	/**
	 * Gets the ObjectConverter for a given class in MES_DEFAULT_CONTEXT.
	 *
	 * @param clazz the given class
	 * @return the ObjectConverter. It could be null if this class is not a ObjectConverter or this class is not registered.
	 * @see #registerConverter(Class, IPSObjectConverter, PSConverterContext)
	 */
	public static ObjectConverter getConverter(Class<?> clazz) {
		return getConverter(clazz, PSConverterContext.MES_DEFAULT_CONTEXT);
	}

	/**
	 * Gets the ObjectConverter for a given class in a given context.
	 *
	 * @param clazz   the given class
	 * @param context the context
	 * @return the ObjectConverter. It could be null if this class is not a ObjectConverter or this class is not registered.
	 * @see #registerConverter(Class, IPSObjectConverter, PSConverterContext)
	 */
	public static ObjectConverter getConverter(Class<?> clazz, PSConverterContext context) {
		return ObjectConverterManager.getConverter(clazz, context);
	}

	/**
	 * Converts any object as a String in the default context.
	 *
	 * @param object the object to be converted.
	 * @return the converted String, an empty String if the object is null.
	 * @see #fromString(String, Class)
	 */
	public static String toString(Object object) {
		// Null yields "" without consulting any converter; otherwise the lookup uses the runtime
		// class of the object.
		if (object == null) {
			return "";
		}
		return toString(object, object.getClass());
	}

	/**
	 * Converts any object as a String in the default context.
	 *
	 * @param object the object to be converted.
	 * @param clazz  the class of the object being converted to String. For example, if the object's type is TextWithIcon, you can pass in TextWithIcon.class or its super class such as String.class.
	 * @return the converted String.
	 * @see #fromString(String, Class)
	 */
	public static String toString(Object object, Class<?> clazz) {
		return toString(object, clazz, PSConverterContext.MES_DEFAULT_CONTEXT);
	}

	/**
	 * Converts any object based on a given context.
	 *
	 * @param object the object to be converted.
	 * @param clazz   the class of the object being converted to String. For example, if the object's type is TextWithIcon, you can pass in TextWithIcon.class or its super class such as String.class.
	 * @param context the context
	 * @return the converted result.
	 */
	public static String toString(Object object, Class<?> clazz, PSConverterContext context) {
		return ObjectConverterManager.toString(object, clazz, context);
	}

	/**
	 * Converts the string to a special object based on a given context.
	 *
	 * @param <T>     the concrete class type
	 * @param to      the string
	 * @param clazz   the class that will be converted from to String
	 * @param context the context
	 * @return the converted object.
	 * @see #toString(Object, Class)
	 */
	public static <T> T fromString(String to, Class<T> clazz, PSConverterContext context) {
		// The cast to T is unchecked and erased, so a converter returning another type fails with
		// ClassCastException where the caller uses the result, not here.
		return (T) ObjectConverterManager.fromString(to, clazz, context);
	}

	/**
	 * Converts the string to a special object in default context.
	 *
	 * @param <T>  the concrete class type
	 * @param to    the string
	 * @param clazz the class that will be converted from to String
	 * @return the converted object.
	 * @see #toString(Object, Class)
	 */
	public static <T> T fromString(String to, Class<T> clazz) {
		return fromString(to, clazz, PSConverterContext.MES_DEFAULT_CONTEXT);
	}

	/**
	 * Register default ObjectConverters
	 */
	public static void initDefaultConverter() {
		// The static initializer already runs this once when the class loads.
		ObjectConverterManager.initDefaultConverter();
	}

// =================== HELPERS =====================================

	// Ensure that base converters are registered as soon as the class is loaded.
	static {
	    // Runs on first use of this class, so the library defaults are registered before any
	    // conversion made through it.
	    initDefaultConverter();
	}
}
