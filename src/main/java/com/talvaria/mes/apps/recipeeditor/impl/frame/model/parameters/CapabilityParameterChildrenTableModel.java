/*
 * Builds the children table of one capability parameter: a static factory picks a specialized
 * subclass from the capability's children interface, and the base class shows the parameter's
 * children as a bean table over their implementation class.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.ICapabilityParameter;
import com.talvaria.mes.clientfw.commons.ifc.grid.BeanTableModelCreator;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParEscalAction;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParTriggerAttr;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameterChild;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameterDynamicChild;

/**
 * Table model for the children of a capability parameter.
 *
 */

class CapabilityParameterChildrenTableModel extends HierarchicalParameterChildrenTableModel<ICapabilityParameter> implements IHierarchicalParameterChildrenTableModel {

	static CapabilityParameterChildrenTableModel createCapabilityParameterChildrenTableModel(ICapabilityParameter capabilityParameter, CapabilityParameterTableModel parentTableModel){
		// Checks run in order and the first match wins: escalation actions and trigger attributes
		// are matched by exact interface, then any interface assignable to the dynamic child
		// interface gets the dynamic model, which removes children through the parent table;
		// anything else falls back to this plain model.
		Class interfaceOfChildren = capabilityParameter.getCapability().getInterfaceOfChildren();
		if (interfaceOfChildren.equals(IMESCapabilityParEscalAction.class)) {
			return new CapabilityParameterChildrenTableModelWithDisabledEditorsForRunCreatedAction(capabilityParameter);
		} else if (interfaceOfChildren.equals(IMESCapabilityParTriggerAttr.class)) {
			return new CapabilityParameterChildrenTableModelForTriggerPhaseRefs(parentTableModel, capabilityParameter);
		} else if (IMESCapabilityParameterDynamicChild.class.isAssignableFrom(interfaceOfChildren) ){
			return new CapabilityParameterDynamicChildrenTableModel(parentTableModel, capabilityParameter);
		}
		return new CapabilityParameterChildrenTableModel(capabilityParameter);
	}

	public CapabilityParameterChildrenTableModel(ICapabilityParameter capabilityParameter){
		super(capabilityParameter, createInternalTableModel(capabilityParameter));
	}

	private static BasicTableModelEx<IMESCapabilityParameterChild> createInternalTableModel(ICapabilityParameter capabilityParameter) {
		Class interfaceOfChildren = capabilityParameter.getCapability().getInterfaceOfChildren();
		// The bean table is built for the concrete class that ObjectFactory maps the children
		// interface to, with the parameter instance's children as rows.
		Class classOfChildren = ObjectFactory.getInstance().getImplementationClass(interfaceOfChildren);
		return BeanTableModelCreator.createTableModel(classOfChildren, capabilityParameter.getInstance().getChildren(), false);
	}

	@Override
	public ICapabilityParameter.ICapabilityParameterChild getParameterChild(int rowIndex) {
		// Narrows the inherited result to a capability parameter child, so subclasses can read its
		// identifier and dynamic flag without casting.
		return (ICapabilityParameter.ICapabilityParameterChild)super.getParameterChild(rowIndex);
	}
}
