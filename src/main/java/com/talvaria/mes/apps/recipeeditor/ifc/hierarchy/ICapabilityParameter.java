package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy;

import com.talvaria.mes.services.s88.ifc.recipe.CapabilityID;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameterChild;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityCapability;

import java.util.List;

/**
 * Access to a parameter of a capability for an entity recipe element.
 * 
 * 
 */
public interface ICapabilityParameter extends IHierarchicalParameter {

	/**
	 * @return the internal identifier of the bit which separates the capability
	 *         parameters which are stored on parent level from the capability
	 *         parameters which are stored on the current level.
	 */
	String getInternalIdentifier();

	/**
	 * @param capability
	 *            the {@link CapabilityID} of the capability this parameter must belong to.
	 * @return <code>true</code> if this parameter belongs to capability <tt>capability</tt>
	 */
	boolean hasCapability(CapabilityID capability);

	/**
	 * @param identifier
	 *            the identifier of the capability this parameter must belong to.
	 * @return <code>true</code> if this parameter belongs to capability with identifier <tt>identifier</tt>
	 */
	boolean hasCapability(String identifier);

	/**
	 * @return the capability this parameter belongs to
	 */
	IRecipeEntityCapability getCapability();

	/**
	 * @return the own, unique identifier of this parameter in the scope of the current {@link IRecipeStructureModel} instance, e.g. "AEA"
	 */
	String getIdentifier();

	/**
	 * @see com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IHierarchicalParameter#getInstance()
	 */
	@Override
	IMESCapabilityParameter getInstance();

	/**
	 * @return {@inheritDoc}
	 */
	@Override
	List<ICapabilityParameterChild> getParameterChildren();

	/**
	 * Adds a new {@link ICapabilityParameterChild parameterChild}.
	 */
	void addParameterChild();

	/**
	 * Removes an {@link ICapabilityParameterChild parameterChild}.
	 * 
	 * @param parameterChild
	 *            the parameterChild to be removed
	 */
	void removeParameterChild(ICapabilityParameterChild parameterChild);

	/**
	 * Modifiable access to a {@link IMESCapabilityParameterChild parameterChild}.
	 * 
	 * 
	 */
	interface ICapabilityParameterChild extends IParameterChild {

		/**
		 * @see com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChild#getInstance()
		 */
		@Override
		IMESCapabilityParameterChild getInstance();

		/**
		 * @see com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChild#getParentParameter()
		 */
		@Override
		ICapabilityParameter getParentParameter();

		/**
		 * Tells if this parameter child is dynamic.
		 * 
		 * @return Returns <code>true</code> if this parameter child is dynamic, otherwise <code>false</code>
		 */
		boolean isDynamic();
	}

	/**
	 * Specialized modifiable access to a {@link IMESCapabilityParameterChild parameterChild}.
	 * 
	 * 
	 */
	interface ICapabilityParameterChildWithTriggerPhaseReference extends ICapabilityParameterChild {

		/**
		 * @return the referenced phase
		 */
		IRecipeElement getReferencedPhase();

		/**
		 * @param referenceName
		 *            the reference name
		 * @return the referenced phase
		 */
		IRecipeElement getReferencedPhase(String referenceName);
	}
}
