package com.talvaria.mes.services.s88.ifc.recipe;

import com.talvaria.mes.commons.base.ifc.utility.ICopyable;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedCapabilityParameter;

import java.util.List;

/**
 * Children come in two kinds. Attribute children are tied to a CapabilityAttributeID; dynamic
 * children carry a freely set internal identifier. Only dynamic children are created and removed
 * through addChild and removeChild.
 */
public interface IMESCapabilityParameter extends IMESGeneratedCapabilityParameter, IS88Parameter, ICopyable<IMESCapabilityParameter>
{
	/**
	 * Property name of the child list. It has to match the name used for getChildren.
	 */
	public static final String PROPERTY_NAME_CHILDREN = "children";
	
	/**
	 * The capability this parameter was declared for. The localized identifier is derived from it.
	 */
	IRecipeEntityCapability getCapability();
	
	void setCapability(IRecipeEntityCapability capability);	
	
	/**
	 * Get the localized identifier for a capability parameter that was declared for capability
	 *
	 * @return capability identifier localized w.r.t. user locale
	 */
	String getLocalizedCapabilityIdentifier();
	
	/**
	 * ## List of children of capability parameter scope.
	 * @return list of children.
	 */		
	List<IMESCapabilityParameterChild> getChildren();
	
	/**
	 * get capability parameter child by its internal identifier
	 * @param internalIdentifier	internal identifier
	 * @return	capability parameter child, null if not found
	 */
	IMESCapabilityParameterChild getChildByInternalIdentifier(String internalIdentifier);
	
	/**
	 * Add capability parameter child with given internal identifier
	 * @param internalIdentifier	internal identifier
	 * @return	capability parameter child
	 */
	IMESCapabilityParameterDynamicChild addChild(String internalIdentifier);
	
	/**
	 * Create empty capability parameter child
	 * @return capability parameter child
	 */
	IMESCapabilityParameterDynamicChild addChild();	
	
	/**
	 * Remove child from capability parameter group
	 * @param child	child to remove
	 */
	void removeChild(IMESCapabilityParameterDynamicChild child);
	
	/**
	 * Return list of attribute children, those that are associated with capability parameter enumeration.
	 * @return list of attribute children
	 */
	List<IMESCapabilityParameterAttributeChild> getAttributeChildren();	
	
	/**
	 * Get capability parameter attribute children for given attribute ID
	 * @param attributeID	attribute identifier
	 * @return	capability parameter attribute child
	 */
	IMESCapabilityParameterAttributeChild getAttributeChildByID(CapabilityAttributeID attributeID); 
	
	/**
	 * Get capability parameter attribute children for given internal identifier
	 * @param internalIdentifier	internal identifier
	 * @return	capability parameter attribute child
	 */
	IMESCapabilityParameterAttributeChild getAttributeChildByInternalIdentifier(String internalIdentifier);
	
	/**
	 * Populate this capability parameter with the given list of capability child parameters.
	 *
	 *@param populatedChildren	list of children to add.
	 */
	void populateChildren(List<? extends IMESCapabilityParameterChild> populatedChildren);

	/**
	 * ##Get parent entity for this capability parameter
	 * @return parent entity
	 */
	IRecipeEntity getParentEntity();
	
}
