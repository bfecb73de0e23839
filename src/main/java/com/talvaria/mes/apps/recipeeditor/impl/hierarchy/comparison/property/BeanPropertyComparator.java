/*
 * Compares two property-change-support beans property by property and reports each differing
 * property to an IPropertyDifferencesCollector. Beans of exactly the same class share one
 * introspected descriptor list. Beans of different classes are introspected separately: common
 * properties are compared once, and a property present on only one side is compared against null.
 * Equivalence depends on the declared property type, with strings, measured values, input
 * expression containers and arrays handled specially. Protected hooks let subclasses pair
 * properties with different names and shape the recorded differences.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.property;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.IPropertyDifference;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.IRecipeStructureComparisonResultsCollector;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedBeanIntrospector;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESExtendedBeanIntrospectionSupportWithHidden;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.introspector.AbstractMESBeanIntrospectionSupport.IPropertyFilter;
import com.talvaria.mes.commons.base.ifc.objects.IMESBasePropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.recipe.InputExpressionContainer;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class BeanPropertyComparator {

	private static final Log LOGGER = LogFactory.getLog(BeanPropertyComparator.class);

	/**
	 * Receives every difference this comparator finds; the comparator never reads it back.
	 */
	private final IPropertyDifferencesCollector propertyDifferences;

	public BeanPropertyComparator(IPropertyDifferencesCollector propertyDifferences) {
		this.propertyDifferences = propertyDifferences;
	}

	/**
	 * Compares properties specified within given instances of {@link IMESBasePropertyChangeSupport}
	 * and
	 * adds those found to be different to the differences collector.
	 * 
	 * @param	leftEntity			first {@link IMESBasePropertyChangeSupport} that contains 
	 * 								properties to compare with {@code rightEntity}.
	 * @param	rightEntity			second {@link IMESBasePropertyChangeSupport} that contains 
	 * 								properties to compare with {@code leftEntity}.
	 * @param	propFilter			a {@link IPropertyFilter} that properties to consider for 
	 * 								comparison must fulfill.
	 * 
	 * @see	#compareProperties(IMESBasePropertyChangeSupport, IMESBasePropertyChangeSupport, IPropertyFilter, IPropertyFilter)
	 */
	public void compareProperties(IMESBasePropertyChangeSupport leftEntity, IMESBasePropertyChangeSupport rightEntity, IPropertyFilter propFilter) {
		// Exact runtime class equality, not assignability, chooses the path. A subclass instance
		// compared with its parent takes the two-introspector path, with the same filter applied
		// to both sides.
		if (leftEntity.getClass().equals(rightEntity.getClass())) {
			comparePropertiesOfEntitiesWithSameClass(leftEntity, rightEntity, propFilter);
		} else {
			comparePropertiesOfEntitiesWithDifferentClasses(leftEntity, rightEntity, propFilter, propFilter);
		}
	}

	/**
	 * Compares properties specified within given instances of {@link IMESBasePropertyChangeSupport} 
	 * and 
	 * adds those found to be different to the differences collector.
	 * 
	 * @param	firstEntity				first {@link IMESBasePropertyChangeSupport} that contains 
	 * 									properties to compare with {@code secondEntity}.
	 * @param	secondEntity			second {@link IMESBasePropertyChangeSupport} that contains 
	 * 									properties to compare with {@code firstEntity}.
	 * @param	firstClassPropertyFilter	a {@link IPropertyFilter} that properties of 
	 * 									class of firstEntity to consider for comparison must fulfill.
	 * @param	secondClassPropertyFilter	a {@link IPropertyFilter} that properties of 
	 * 									class of secondEntity to consider for comparison must fulfill.
	 */
	public void compareProperties(IMESBasePropertyChangeSupport firstEntity, IMESBasePropertyChangeSupport secondEntity,
	        IPropertyFilter firstClassPropertyFilter, IPropertyFilter secondClassPropertyFilter) {
		comparePropertiesOfEntitiesWithDifferentClasses(firstEntity, secondEntity, firstClassPropertyFilter, secondClassPropertyFilter);
	}

	private void comparePropertiesOfEntitiesWithSameClass(IMESBasePropertyChangeSupport firstEntity, IMESBasePropertyChangeSupport secondEntity, IPropertyFilter propFilter) {
		Class<?> entityClass = firstEntity.getClass();
		// Both entities share one descriptor list, and each descriptor object serves both sides;
		// getPropertyValue rebinds it to each entity before reading.
		MESExtendedBeanIntrospectionSupportWithHidden beanIntrospectionSupport =
		        new MESExtendedBeanIntrospectionSupportWithHidden();
		IMESExtendedBeanIntrospector beanIntrospector =
		        beanIntrospectionSupport.getBeanIntrospector(entityClass, propFilter);
		List<IMESExtendedPropertyDescriptor> propDescList = (List<IMESExtendedPropertyDescriptor>) (List) beanIntrospector.getCopyOfPropertyDescriptors();
		for (IMESExtendedPropertyDescriptor propDesc : propDescList) {
			comparePropertyExistingOnBothSides(firstEntity, propDesc, secondEntity, propDesc);
		}
	}

	private void comparePropertiesOfEntitiesWithDifferentClasses(IMESBasePropertyChangeSupport firstEntity, IMESBasePropertyChangeSupport secondEntity,
	        IPropertyFilter firstClassPropertyFilter, IPropertyFilter secondClassPropertyFilter) {
		Class<?> firstEntityClass = firstEntity.getClass();
		Class<?> secondEntityClass = secondEntity.getClass();
		MESExtendedBeanIntrospectionSupportWithHidden introspectorSupport =
		        new MESExtendedBeanIntrospectionSupportWithHidden();
		IMESExtendedBeanIntrospector firstEntityIntrospector = introspectorSupport.getBeanIntrospector(firstEntityClass, firstClassPropertyFilter);
		IMESExtendedBeanIntrospector secondEntityIntrospector = introspectorSupport.getBeanIntrospector(secondEntityClass, secondClassPropertyFilter);
		// In the first pass, each left property is either paired with the right property found
		// under the name the hook returns, or reported as existing only on the left.
		for (IMESExtendedPropertyDescriptor firstEntityPropDesc : (List<IMESExtendedPropertyDescriptor>) (List) firstEntityIntrospector.getCopyOfPropertyDescriptors()) {
			String correspondingPropertyName = getRightPropertyNameForLeftProperty(firstEntityPropDesc);
			IMESExtendedPropertyDescriptor secondEntityPropDesc = secondEntityIntrospector.getPropertyDescriptor(correspondingPropertyName);
			if (secondEntityPropDesc == null) {
				comparePropertyExistingOnlyOnOneSide(IRecipeStructureComparisonResultsCollector.Side.LEFT, firstEntity, firstEntityPropDesc);
			} else {
				comparePropertyExistingOnBothSides(firstEntity, firstEntityPropDesc, secondEntity, secondEntityPropDesc);
			}
		}
		// The second pass reports only right properties that have no left counterpart, so common
		// properties are not compared twice.
		for (IMESExtendedPropertyDescriptor secondEntityPropDesc : (List<IMESExtendedPropertyDescriptor>) (List) secondEntityIntrospector.getCopyOfPropertyDescriptors()) {
			String correspondingPropertyName = getLeftPropertyNameForRightProperty(secondEntityPropDesc);
			IMESExtendedPropertyDescriptor firstEntityPropDesc = firstEntityIntrospector.getPropertyDescriptor(correspondingPropertyName);
			if (firstEntityPropDesc == null) {
				comparePropertyExistingOnlyOnOneSide(IRecipeStructureComparisonResultsCollector.Side.RIGHT, secondEntity, secondEntityPropDesc);
			} else {
				// Comparison of common property has been handled in the first loop.
				LOGGER.debug("Skip property '" + correspondingPropertyName + "' because handled in first loop.");
			}
		}
	}

	protected void comparePropertyExistingOnBothSides(IMESBasePropertyChangeSupport firstEntity, IMESExtendedPropertyDescriptor firstPropDesc,
	        IMESBasePropertyChangeSupport secondEntity, IMESExtendedPropertyDescriptor secondPropDesc) {
		// The values are read one after the other because getPropertyValue rebinds the descriptor,
		// and in the same-class path both descriptors are the same object.
		Object firstEntityPropValue = getPropertyValue(firstEntity, firstPropDesc);
		Object secondEntityPropValue = getPropertyValue(secondEntity, secondPropDesc);
		// Both declared types are passed so that properties of different types can be rejected
		// before their values are compared.
		if (!areEquivalent(firstEntityPropValue, secondEntityPropValue, firstPropDesc.getPropertyType(), secondPropDesc.getPropertyType())) {
			addPropertyDifference(firstPropDesc, firstEntityPropValue, secondPropDesc, secondEntityPropValue);
		} else {
			String propertyName = firstPropDesc.getName();
			LOGGER.debug("Both values of property '" + propertyName + "' are equivalent: " + firstEntityPropValue + " ~ " + secondEntityPropValue);
		}
	}

	protected void comparePropertyExistingOnlyOnOneSide(IRecipeStructureComparisonResultsCollector.Side existSide,
	        IMESBasePropertyChangeSupport entityHavingProperty, IMESExtendedPropertyDescriptor entityPropDesc) {
		Object entityPropValue = getPropertyValue(entityHavingProperty, entityPropDesc);
		// A missing property counts as null, so a value equivalent to null for its type, such as
		// null itself, produces no difference.
		if (areEquivalent(entityPropValue, null, entityPropDesc.getPropertyType())) {
			String propertyName = entityPropDesc.getName();
			LOGGER.debug("Null value of " + existSide + " entity is equivalent to not existing property '" + propertyName + "' of " + existSide.opposite() + " entity");
		} else {
			// The same descriptor goes on both sides of the difference. The value goes only on the
			// side that has the property, with null on the other, so a LEFT value x is recorded as
			// (x, null).
			addPropertyDifference(entityPropDesc, (existSide == IRecipeStructureComparisonResultsCollector.Side.LEFT ? entityPropValue : null), entityPropDesc,
			        (existSide == IRecipeStructureComparisonResultsCollector.Side.RIGHT ? entityPropValue : null));
		}
	}

	/**
	 * The default pairing is by identical name; overriding this hook and its counterpart below
	 * lets properties with different names be matched across classes.
	 */
	protected String getRightPropertyNameForLeftProperty(IMESExtendedPropertyDescriptor firstEntityPropDesc) {
		return firstEntityPropDesc.getName();
	}

	protected String getLeftPropertyNameForRightProperty(IMESExtendedPropertyDescriptor secondEntityPropDesc) {
		return secondEntityPropDesc.getName();
	}

	protected static Object getPropertyValue(IMESBasePropertyChangeSupport entity, IMESExtendedPropertyDescriptor propDesc) {
		// Binds the descriptor to the entity before reading it, so one descriptor can serve
		// several entities as long as each read directly follows its own bind.
		propDesc.setInstance(entity);
		return propDesc.getValue();
	}

	protected void addPropertyDifference(IMESExtendedPropertyDescriptor firstPropDesc, Object firstPropValue,
	        IMESExtendedPropertyDescriptor secondPropDesc, Object secondPropValue) {
		addPropertyDifference(PropertyDifference.createBeanPropertyDifference(firstPropDesc, firstPropValue, secondPropDesc, secondPropValue));
	}

	/**
	 * Works like the overload above, but passes an explicit name to the PropertyDifference
	 * factory.
	 */
	protected void addPropertyDifference(String name, IMESExtendedPropertyDescriptor firstPropDesc, Object firstPropValue,
	        IMESExtendedPropertyDescriptor secondPropDesc, Object secondPropValue) {
		addPropertyDifference(PropertyDifference.createBeanPropertyDifference(name, firstPropDesc, firstPropValue, secondPropDesc, secondPropValue));
	}

	protected void addPropertyDifference(final IPropertyDifference propertyDifference) {
		propertyDifferences.addDifference(propertyDifference);
	}

	protected boolean areEquivalent(Object firstValue, Object secondValue, Class<?> propertyClass) {
		// The comparison is chosen by the declared property class rather than the runtime value.
		// String and MeasuredValue both go through StringUtilsEx.areEquivalent, the latter on
		// their display strings, so two measured values count as equal when they display the same.
		if (propertyClass == String.class) {
			// 1. Compare as string
			return StringUtilsEx.areEquivalent((String) firstValue, (String) secondValue);
		} else if (propertyClass == MeasuredValue.class) {
			// 2. Compare as measured value
			return StringUtilsEx.areEquivalent(MeasuredValueUtilities.toDisplayString((MeasuredValue) firstValue), MeasuredValueUtilities.toDisplayString((MeasuredValue) secondValue));
		} else if (propertyClass == InputExpressionContainer.class) {
			// 3. Compare UI expression and description as strings
			LOGGER.error("InputExpressionContainer consists of multiple properties which must be compared individually");
			// An error is logged on every call for this type, but the comparison still runs.
			// Values for which ObjectUtilsEx.isSame holds are equal, a single null is not, and
			// otherwise both UI expression and description must match.
			InputExpressionContainer firstElement = (InputExpressionContainer) firstValue;
			InputExpressionContainer secondElement = (InputExpressionContainer) secondValue;
			if (ObjectUtilsEx.isSame(firstElement, secondElement)) {
				return true;
			}
			// At this point it can be assumed that second element is different from first element
			if (firstElement == null || secondElement == null) {
				return false;
			}
			return StringUtilsEx.areEquivalent(firstElement.getUiExpression(), secondElement.getUiExpression())
			        && StringUtilsEx.areEquivalent(firstElement.getDescription(), secondElement.getDescription());
		} else if (propertyClass.isArray()) {
			// byte arrays are compared by content, and object arrays by each element's equals,
			// which compares nested arrays by reference. Other primitive arrays fall through to
			// Objects.equals below.
			if (propertyClass == byte[].class) {
				return Arrays.equals((byte[]) firstValue, (byte[]) secondValue);
			} else if (Object[].class.isAssignableFrom(propertyClass)) {
				return Arrays.equals((Object[]) firstValue, (Object[]) secondValue);
			}
		}
		// Every other type, including values that are null on either side, is compared with
		// Objects.equals.
		return Objects.equals(firstValue, secondValue);
	}

	protected boolean areEquivalent(Object firstValue, Object secondValue, Class<?> firstPropClass, Class<?> secondPropClass) {
		// When ObjectUtilsEx.isSame holds, the declared types are not checked. Otherwise,
		// differing declared types, such as String against Integer, are never equivalent.
		if (ObjectUtilsEx.isSame(firstValue, secondValue)) {
			return true;
		}
		if (!firstPropClass.equals(secondPropClass)) {
			return false;
		}
		return areEquivalent(firstValue, secondValue, firstPropClass);
	}

}
