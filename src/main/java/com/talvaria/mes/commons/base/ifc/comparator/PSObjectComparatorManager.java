package com.talvaria.mes.commons.base.ifc.comparator;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.comparator.ObjectComparatorManager;

import java.util.Comparator;

/**
 * PSObjectComparatorManager is a static facade for the JIDE
 * ObjectComparatorManager. It has methods to add/remove comparators for a
 * class, to get comparators and to compare objects, using
 * {@link PSComparatorContext#MES_DEFAULT_CONTEXT} where no context is given.
 */
public class PSObjectComparatorManager {

	//----------------------------------------------------------------------
	// CONSTRUCTORS 
	//----------------------------------------------------------------------
	
	/**
	 * private constructor. no instances allowed.
	 */
	private PSObjectComparatorManager() {
	}
	
	//----------------------------------------------------------------------
	// ADD/REMOVE COMPARATORS 
	//----------------------------------------------------------------------
	
	/**
	 * Register a comparator for a certain class.
	 * 
	 * @param type
	 *            The object type.
	 * @param comparator
	 *            The comparator which can compare this object. The comparator
	 *            will be replaced by the latest one if there is an existing one
	 *            for the same type.
	 */
	public static void registerComparator(final Class<?> type,
			final Comparator comparator) {
		// Registers under the shared MES_DEFAULT_CONTEXT. The same type can hold a different
		// comparator in each context.
		registerComparator(type, comparator, PSComparatorContext.MES_DEFAULT_CONTEXT);
	}

	/**
	 * Register a comparator for a certain class with customized comparator
	 * context.
	 * 
	 * @param type
	 *            The object type.
	 * @param comparator
	 *            The comparator which can compare this object. The comparator
	 *            will be replaced by the latest one if there is an existing one
	 *            for the same type.
	 * @param context
	 *            The context of the comparator. A comparator context is a tree
	 *            structure. It can has a parent context.
	 */
	public static void registerComparator(final Class<?> type,
			final Comparator comparator, final PSComparatorContext context) {		
		// Registration accepts only a PSComparatorContext, whereas lookup, removal and comparison
		// accept any ComparatorContext.
		ObjectComparatorManager.registerComparator(type, comparator, context);
	}

	/**
	 * Unregister a comparator for a certain class with the MES default
	 * comparator context.
	 * 
	 * @param type
	 *            The type of object
	 */
	public static void unregisterComparator(final Class<?> type) {
		// Removes only the entry in MES_DEFAULT_CONTEXT. Comparators for the type in other
		// contexts stay registered.
		unregisterComparator(type, PSComparatorContext.MES_DEFAULT_CONTEXT);
	}

	/**
	 * Unregister a comparator for a certain class.
	 * 
	 * @param type
	 *            The type of object.
	 * @param context
	 *            The context of the comparator. A comparator context is a tree
	 *            structure. It can has a parent context.
	 */
	public static void unregisterComparator(final Class<?> type,
			final ComparatorContext context) {
		ObjectComparatorManager.unregisterComparator(type, context);
	}

	/**
	 * Clear all comparators for the given type
	 * 
	 * @param type
	 *            type
	 */
	public static void unregisterAllComparators(final Class<?> type) {
		// Takes no context, so it clears the type's comparators in every context, unlike
		// unregisterComparator.
		ObjectComparatorManager.unregisterAllComparators(type);
	}

	/**
	 * Clear all comparators
	 */
	public static void unregisterAllComparators() {
		// Clears the static registry shared by every caller, including the comparators installed
		// by initDefaultComparator. Call that again to restore them.
		ObjectComparatorManager.unregisterAllComparators();
	}
	
	//----------------------------------------------------------------------
	// GET COMPARATORS 
	//----------------------------------------------------------------------

	/**
	 * Get the comparator that is able to compare objects of the same type with
	 * the default context.
	 * 
	 * @param type
	 *            The type of objects.
	 * @return a comparator that is able to compare objects of the same type.
	 *         <code>null</code> will be returned if nothing can be found.
	 */
	public static Comparator getComparator(final Class<?> type) {
		return ObjectComparatorManager.getComparator(type);
	}

	/**
	 * Get the comparator that is able to compare objects of the same type with
	 * the customized context.
	 * 
	 * @param type
	 *            The type of objects.
	 * @param context
	 *            The context of the comparator.
	 * @return a comparator that is able to compare objects of the same type.
	 *         <code>null</code> will be returned if nothing can be found.
	 */
	public static Comparator getComparator(final Class<?> type,
			final ComparatorContext context) {
		return ObjectComparatorManager.getComparator(type, context);
	}

	/**
	 * Compare the two objects with the MES default comparator context.
	 * 
	 * @param o1
	 *            first object
	 * @param o2
	 *            second object
	 * @return a negative number, zero, or a positive number as the first object
	 *         is less than, equal to, or greater than the second one.
	 */
	public static int compare(final Object o1, final Object o2) {
		// With no type given, the JIDE manager picks the comparator from the runtime class of the
		// objects.
		return compare(o1, o2, PSComparatorContext.MES_DEFAULT_CONTEXT);
	}

	/**
	 * Compare the two objects with the specific comparator context.
	 * 
	 * @param o1
	 *            The first object.
	 * @param o2
	 *            The second object.
	 * @param context
	 *            The context of the comparator.
	 * @return a negative number, zero, or a positive number as the first object
	 *         is less than, equal to, or greater than the second one.
	 */
	public static int compare(final Object o1, final Object o2,
			final ComparatorContext context) {
		return ObjectComparatorManager.compare(o1, o2, context);
	}

	/**
	 * Compare the two objects with the MES default comparator context.
	 * 
	 * @param o1
	 *            The first object.
	 * @param o2
	 *            The second object.
	 * @param type
	 *            The type of objects.
	 * @return The result of the comparison.
	 */
	public static int compare(final Object o1, final Object o2,
			final Class<?> type) {
		// A null literal as third argument is ambiguous between the Class and ComparatorContext
		// overloads and does not compile, so cast it.
		return compare(o1, o2, type, PSComparatorContext.MES_DEFAULT_CONTEXT);
	}

	/**
	 * Compare the two objects with the specific comparator context.
	 * 
	 * @param o1
	 *            The first object.
	 * @param o2
	 *            The second object.
	 * @param type
	 *            The type of objects.
	 * @param context
	 *            The context of the comparator.
	 * @return a negative number, zero, or a positive number as the first object
	 *         is less than, equal to, or greater than the second one.
	 */
	public static int compare(final Object o1, final Object o2,
			final Class<?> type, final ComparatorContext context) {
		return ObjectComparatorManager.compare(o1, o2, type, context);
	}
	
	/**
	 * Installs the default comparators of the JIDE package.
	 */
	public static void initDefaultComparator() {
		// Installs JIDE's built-in comparators. A comparator registered later for the same type
		// and context replaces the built-in one.
		ObjectComparatorManager.initDefaultComparator();
	}

}
