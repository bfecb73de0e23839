package com.talvaria.mes.commons.base.ifc.utility;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Set;

/**
 * Helper class for annotations 
 *
 */
public final class AnnotationUtility
{
	/**
	 * Returns the annotation of the type A which is found on the given class or on the super classes of the given class.
	 * @param clazz the class to inspect
	 * @param annotationClazz the type of the annotation to search for
	 * @return the annotation of type A if found otherwise null
	 */
	public static <A extends Annotation> A getAnnotation(Class<?> clazz, Class<A> annotationClazz)
	{
		return getAnnotation(clazz, annotationClazz,false);
	}

	/**
	 * Returns the annotation of the type A which is found on the given class or on the super classes of the given class.
	 * Annotations of interfaces will only be returned if includeInterfaces is set to true or the given class is an interface.
	 * @param clazz the class to inspect
	 * @param annotationClazz the type of the annotation to search for
	 * @param includeInterfaces if true the implemented interfaces will be checked for annotations else not
	 * @return the annotation of type A if found otherwise null
	 */
	public static <A extends Annotation> A getAnnotation(Class<?> clazz, Class<A> annotationClazz, boolean includeInterfaces)
	{
		// Recursion stops at null, returned as superclass of interfaces and Object, or at Object
		// itself.
		if(clazz == null || clazz == Object.class)
		{
			return null;
		}
		A annotation = clazz.getAnnotation(annotationClazz);
		if (annotation != null)
		{
			return annotation;
		}
		// The superclass chain is searched before any interface, so a class annotation anywhere up
		// the chain wins over an interface annotation.
		annotation = getAnnotation(clazz.getSuperclass(), annotationClazz,includeInterfaces);
		if (annotation != null)
		{
			return annotation;
		}
		// With includeInterfaces false, interfaces are searched only when the class is itself an
		// interface. Calls for interfaces pass true so their super-interfaces are searched too.
		if(clazz.isInterface() || includeInterfaces)
		{
			for(Class<?> interfaze:clazz.getInterfaces())
			{
				annotation = getAnnotation(interfaze, annotationClazz,true);
				if(annotation != null)
				{
					return annotation;
				}
			}
		}

		return null;
	}

	/**
	 * Returns the annotation of the type A which is found on the given method in the given class or in its super classes and implemented interfaces.
	 * @param method the method to inspect
	 * @param clazz the runtime class of the object for which the annotation should be retrieved
	 * @param annotationClass the type of the annotation to search for
	 * @return the annotation of the type A found on the method otherwise null
	 */
	public static <A extends Annotation> A getAnnotation(Method method, Class<?> clazz, Class<A> annotationClass)
	{
		// Candidates are the class itself, all its superclasses and all interfaces reachable from
		// any of them.
		for(Class<?> candidate:getSuperClassesAndAllImplementedInterfaces(clazz,true))
		{
			try
			{
				// getMethod finds only public methods, including inherited ones. Non-public
				// methods never yield an annotation.
				Method m = candidate.getMethod(method.getName(), method.getParameterTypes());
				A annotation = m.getAnnotation(annotationClass);
				if (annotation != null)
				{
					return annotation;
				}
			}
			catch (NoSuchMethodException e)
			{
				// A candidate without a matching method is skipped.
				e.equals(e);//ignore
			}
			catch (SecurityException e)
			{
				e.equals(e); // ignore
			}
		}
		return null;
	}
	
	/**
	 * Collects all implemented interfaces and parent classes of the given class.
	 * @param clazz the class to inspect
	 * @param includeClass if true the given class should be added
	 * @return the result set of all implemented interfaces and extended super classes
	 */
	private static Set<Class<?>> getSuperClassesAndAllImplementedInterfaces(Class<?> clazz, boolean includeClass)
	{
		Set<Class<?>> result = new ArraySet<Class<?>>();
		addSuperClassesAndAllImplementedInterfaces(clazz, result, includeClass);
		return result;		
	}
	
	/**
	 * Collects all implemented interfaces and parent classes of the given class.
	 * @param clazz the class to inspect
	 * @param result the result set
	 * @param includeClass if true the given class should be added
	 */
	private static void addSuperClassesAndAllImplementedInterfaces(Class<?> clazz, Set<Class<?>> result, boolean includeClass)
	{
		if(clazz == null)
		{
			return;
		}
		if(includeClass)
		{
			result.add(clazz);
		}
		// Interfaces reached through several paths are visited again, but the set keeps each class
		// once.
		addSuperClassesAndAllImplementedInterfaces(clazz.getSuperclass(), result, true);
		for(Class<?> interfaze:clazz.getInterfaces())
		{
			addSuperClassesAndAllImplementedInterfaces(interfaze, result, true);
		}
	}
}
