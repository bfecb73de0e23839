/*
 * Finds the grid property descriptor for each changed property of a status graph, including
 * properties of its dependent objects such as states, triggers, transitions, transition actions
 * and property types. A class-load static block builds one bean introspector per dependent
 * collection, keyed by the collection's property name. At lookup, a property name is split at its
 * last dot into a collection name and a property name. The dependent introspector answers for
 * qualified names, and the inherited lookup answers for plain names. Bare collection names have no
 * descriptor.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.statusgraph;

import com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.EqmChangeHistoryEntryRowModel;
import com.talvaria.mes.clientfw.commons.ifc.grid.ExtendedBeanIntrospector;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedBeanIntrospector;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESExtendedBeanIntrospectionSupportWithHidden;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.ArrayMap;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88equipment.ifc.history.IEqmChangeHistoryEntryBean;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESRefPropTypeOfStatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphDependent;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTransition;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrigger;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrnsAction;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Overrides the {@link EqmChangeHistoryEntryRowModel} because we must retrieve the property
 * descriptor for the properties of the dependent objects too.</p>
 */
public class EqmStatusGraphChangeHistoryEntryRowModel extends EqmChangeHistoryEntryRowModel {
	// Map from the property name of the dependent objects (when ending in 's') to
	// the assigned ExtendedBeanIntrospector, which can provide the property descriptors
	private static final Map<String, IMESExtendedBeanIntrospector> BEAN_INTROSPECTOR_FOR_DEPENDENT_PROPERTY;
	static {
		// The map must be assigned before the registration calls below, because each call puts
		// into it.
		BEAN_INTROSPECTOR_FOR_DEPENDENT_PROPERTY = new ArrayMap<>();

		// Each key must match the prefix that appears before the dot in qualified property names.
		// A prefix that is not registered makes the lookup throw.
		addBeanIntrospectorForDependentObjects(IMESS88StatusGraphState.class, "states");
		addBeanIntrospectorForDependentObjects(IMESS88StatusGraphTrigger.class, "triggers");
		addBeanIntrospectorForDependentObjects(IMESS88StatusGraphTransition.class, "transitions");
		addBeanIntrospectorForDependentObjects(IMESS88StatusGraphTrnsAction.class, "transitionActions");
		addBeanIntrospectorForDependentObjects(IMESRefPropTypeOfStatusGraph.class, "propertyTypes");
	}

	private static void addBeanIntrospectorForDependentObjects(
			Class<? extends IMESS88StatusGraphDependent> beanInterfaceClass,
			String dependentPropertyName) {
		// The introspector is built from the implementation class that the object factory resolves
		// for the interface, not from the interface itself.
		Class<?> implementationClass = ObjectFactory.getInstance().getImplementationClass(beanInterfaceClass);
		ExtendedBeanIntrospector beanIntrospector =
				new MESExtendedBeanIntrospectionSupportWithHidden().getBeanIntrospector(implementationClass, null, null);
		BEAN_INTROSPECTOR_FOR_DEPENDENT_PROPERTY.put(dependentPropertyName, beanIntrospector);
	}

	public EqmStatusGraphChangeHistoryEntryRowModel(IMESExtendedBeanIntrospector ebi,
			IEqmChangeHistoryEntryBean changeHistoryEntryBean) {
		super(ebi, changeHistoryEntryBean);
	}

	/*
	 * (non-Javadoc)
	 * @see com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.EqmChangeHistoryEntryRowModel#getPropertyDescriptor(java.lang.String)
	 */
	@Override
	protected IMESExtendedPropertyDescriptor getPropertyDescriptor(String propertyName) {
		// Splits the name first, so that every lookup goes through the three cases of the private
		// overload.
		return getPropertyDescriptor(analyzePropertyName(propertyName));
	}

	private Pair<String, String> analyzePropertyName(String propertyName) {
		String dependentPropertyName;
		String actualPropertyName;

		// The last dot wins. For "a.b.c" the collection part is "a.b" and the property is "c".
		// Since "a.b" is not a registered key, that name ends in an exception.
		final int lastIndexOfDot = StringUtils.lastIndexOf(propertyName, '.');
		if (lastIndexOfDot >= 0) {
			dependentPropertyName = propertyName.substring(0, lastIndexOfDot);
			actualPropertyName = propertyName.substring(lastIndexOfDot+1);
		} else if (BEAN_INTROSPECTOR_FOR_DEPENDENT_PROPERTY.containsKey(propertyName)) {
			// A bare collection name such as "states" gets a null property part, which makes the
			// lookup return null instead of asking an introspector.
			dependentPropertyName = propertyName;
			actualPropertyName = null;
		} else {
			// A name without a dot that is not a collection is treated as a property of the status
			// graph itself.
			dependentPropertyName = null;
			actualPropertyName = propertyName;
		}

		return new Pair<>(dependentPropertyName, actualPropertyName);
	}

	private IMESExtendedPropertyDescriptor getPropertyDescriptor(Pair<String, String> dependentAndActualPropertyName) {
		String dependentPropertyName = dependentAndActualPropertyName.getFirst();
		String actualPropertyName = dependentAndActualPropertyName.getSecond();

		if (actualPropertyName == null) {
			// Property name is the name of a dependent property like states, transitions, ...
			return null;
		} else if (dependentPropertyName != null) {
			// For example, "transitions.x" looks up "x" in the introspector registered for the
			// transition interface.
			IMESExtendedBeanIntrospector ebi = BEAN_INTROSPECTOR_FOR_DEPENDENT_PROPERTY.get(dependentPropertyName);
			if (ebi == null) {
				throw new MESRuntimeException("No introspector for dependent object " + dependentPropertyName);
			}
			return ebi.getPropertyDescriptor(actualPropertyName);
		} else {
			// Plain names fall back to the row model's own introspector, which was passed to the
			// constructor.
			return super.getPropertyDescriptor(actualPropertyName);
		}
	}


	/*
	 * (non-Javadoc)
	 * @see com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.EqmChangeHistoryEntryRowModel#getAffectedObject()
	 */
	@Override
	public String getAffectedObject() {
		return super.getAffectedObject();
	}
}
