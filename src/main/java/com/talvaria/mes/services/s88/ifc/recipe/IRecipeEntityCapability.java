package com.talvaria.mes.services.s88.ifc.recipe;

import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureCategory;

import java.util.List;

/**
 * Interface which provides information about a specific recipe entity capability parameter
 */
public interface IRecipeEntityCapability
{
	/**
	 * Gets the internal identifier of the capability
	 * @return the internal identifier of the capability
	 */
	public String getInternalIdentifier();

	/**
	 * Gets the localized identifier that is displayed in the application (not internationalized identifier)
	 * @return the localized identifier of the capability (never null)
	 */
	public String getLocalizedIdentifier();

	/**
	 * Indicates the entity capability description that is available
	 * within filtered selection of capabilities.
	 * @return entity capability description
	 */
	public String getDescription();

	/**
	 *
	 * @return true, if this capability can have dynamically added (user-defined) child capabilities, e.g. map, assembly capability, false otherwise.
	 */
	public boolean canHaveDynamicChildren();

	/**
	 * The pattern describes what internal identifier the dynamic (user-defined) child capabilities of this capability must be of (for additional documentation, see {@link IMESCapabilityParameterFilter#forInternalIdentifierEqualTo(String)} and {@link IMESCapabilityParameterFilter#forInternalIdentifierContaining(String)}).
	 * @return the name pattern for user-defined sub-capabilities.
	 */
	public String getPatternForDynamicChild();

	/**
	 * Gets the icon name of the capability (that should be used for display in the UI)
	 * @return the icon name
	 */
	public String getBaseIconName();

	/**
	 * Gets the icon name of the capability (that should be used for display on the UI watermark),
	 * the icon is rendered smaller on the watermark.
	 * @return the icon name for the watermark rendering.
	 */
	public String getBaseWatermarkIconName();

	/**
	 * Get if the entity capability is supported for a S88 structure of
	 * the specified structure category.
	 * @param category the S88 structure category.
	 * @return true, if the entity capability supports the specified S88 category, false otherwise
	 */
	public boolean isApplicableForStructuresOfCategory(IS88StructureCategory category);

	/**
	 * Indicates whether this capability is assignable to entities on the specified {@link HierarchyLevel}.
	 * @param hierarchyLevel specified hierarchy level
	 * @return true, if the entity capability can be assigned to the entity on the specified hierarchy level, false otherwise
	 */
	public boolean isAssignableToEntitiesOnLevel(HierarchyLevel hierarchyLevel);

	/**
	 * Gets the recipe entity capability parameter children interface class for this capability parameter.
	 * @return the recipe entity capability parameter children interface class
	 */
	public Class<? extends IMESCapabilityParameterChild> getInterfaceOfChildren();

	/**
	 * Gets the recipe entity capability parameter children filter class for this capability parameter.
	 * @return the recipe entity capability parameter children filter class
	 */
	public Class<? extends IMESCapabilityParameterChildFilter> getFilterInterfaceOfChildren();

	/**
	 * List of capability attributes.
	 *
	 * @return capability attributes, where each element is a separate attribute definition
	 */
	public List<IRecipeEntityCapabilityAttribute> getAttributes();

	/**
	 * Looks up one attribute of this capability by its internal identifier. The result belongs to
	 * the same set that getAttributes lists, where every IRecipeEntityCapabilityAttribute has an
	 * internal identifier of its own.
	 */
	public IRecipeEntityCapabilityAttribute getAttributeByInternalIdentifier(String internalIdentifier);


	/**
	 * Interface which defines the characteristics and behavior of a single attribute on recipe entity capability parameter
	 */
	public interface IRecipeEntityCapabilityAttribute
	{
		/**
		 * Gets the internal identifier of the attribute
		 * @return the internal identifier of the attribute
		 */
		public String getInternalIdentifier();

		/**
		 * Gets the localized identifier that is displayed in the application (not internationalized identifier)
		 * @return the localized identifier of the attribute (never null)
		 */
		public String getLocalizedIdentifier();

		/**
		 * Initialize default values of attributes
		 * @param parameter  - capability parameter where attributes shall be initialized
		 */
		public void initializeDefaults(IMESCapabilityParameterChild parameter);
	}
}
