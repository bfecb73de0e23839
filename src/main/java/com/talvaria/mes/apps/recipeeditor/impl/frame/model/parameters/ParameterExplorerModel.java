/*
 * Builds the parameter explorer for one recipe element. At construction it keeps only those
 * ParameterExplorerType constants whose parameter type the element's structure type supports. Each
 * kept type later creates its own table model for that same element. Each constant fixes its bean
 * class and display name once, when the enum is initialized: the S88 constants resolve the
 * implementation class of their parameter interface through ObjectFactory, while TRANSITION is
 * given its bean class directly and has no ParameterType.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.explorer.DefaultExplorerTableModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.explorer.ExplorerModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.explorer.IExplorerObjectType;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.explorer.IExplorerTableModel;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentReqParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMaterialParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPrivilegeParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.s88.ifc.recipe.IS88Parameter;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Model holding the parameter tables. In this model the object type
 * determines the underlying bean class of the table model entries and the table
 * model entries are the parameter instances. The model allows to obtain these
 * parameter instances.
 * <p>
 * The supported parameter types depend on the underlying structure type of the
 * recipe element.
 * <p>
 * For creation of the actual (parameter) table model we provide one table model
 * factory method in form of the createTableModelForObjectType method.
 */
public class ParameterExplorerModel
	extends ExplorerModel<ParameterExplorerModel.ParameterExplorerType> {

	/**
	 * Passed to every table model created through createTableModelForObjectType.
	 */
	private final IRecipeElement recipeElement;

	/**
	 * Constructs the model for the given recipe element
	 *
	 * @param exploredRecipeElement
	 * @param quickFilterListCount
	 */
	public ParameterExplorerModel(final IRecipeElement exploredRecipeElement, final int quickFilterListCount) {
		// The supported types are computed by a static helper because no instance exists yet when
		// the super constructor is called. quickFilterListCount only configures the default table
		// model.
		super(getSupportedParameterObjectTypes(exploredRecipeElement), new DefaultExplorerTableModel(quickFilterListCount));
		recipeElement = exploredRecipeElement;
	}

	/**
	 * Determines the supported parameter object types depending on the recipe
	 * element structure type
	 *
	 * @param recipeElement
	 * @return list of parameter types which make sense for this recipe element
	 */
	private static List<ParameterExplorerType> getSupportedParameterObjectTypes(final IRecipeElement recipeElement) {
		final List<ParameterExplorerType> result = new ArrayList<>();
		// The result follows declaration order, filtered by structure type. For example, if only
		// MATERIAL and PROCESS are supported, the list is [MATERIAL, PROCESS].
		for (final ParameterExplorerType type : ParameterExplorerModel.ParameterExplorerType.values()) {
			if (HierarchyLevelAndStructureTypeTraits.isParameterTypeSupportedByStructureType(type.getParameterType(),
					recipeElement.getStructureType())) {
				result.add(type);
			}
		}
		return result;
	}

	/**
	 * Each constant overrides createTableModel, so adding a constant requires supplying its table
	 * model there rather than here.
	 */
	@Override
	protected IExplorerTableModel createTableModelForObjectType(final ParameterExplorerModel.ParameterExplorerType objectType) {
		// we delegate the creation to the ParameterExplorerModel.ParameterExplorerType itself
		return objectType.createTableModel(recipeElement);
	}

	public enum ParameterExplorerType
		implements IExplorerObjectType {

			/**
			 * Each S88 constant pairs the parameter interface, which yields the bean class, with
			 * the ParameterType used for the support check and by valueOf(ParameterType).
			 */
			MATERIAL(IMESMaterialParameter.class, ParameterType.MATERIAL) {

				@Override
				public IExplorerTableModel createTableModel(final IRecipeElement recipeElement) {
					return new MaterialParameterTableModel(recipeElement);
				}

			},
			EQUIPMENT_REQUIREMENT(IMESEquipmentReqParameter.class, ParameterType.EQUIPMENT_REQUIREMENT) {

				@Override
				public IExplorerTableModel createTableModel(final IRecipeElement recipeElement) {
					return new EquipmentRequirementParameterTableModel(recipeElement);
				}

			},
			EQUIPMENT(IMESEquipmentParameter.class, ParameterType.EQUIPMENT) {

				@Override
				public IExplorerTableModel createTableModel(final IRecipeElement recipeElement) {
					return new EquipmentParameterTableModel(recipeElement);
				}

			},
			PRIVILEGE(IMESPrivilegeParameter.class, ParameterType.PRIVILEGE) {

				@Override
				public IExplorerTableModel createTableModel(final IRecipeElement recipeElement) {
					return new PrivilegeParameterTableModel(recipeElement);
				}

			}, 
			CAPABILITY(IMESCapabilityParameter.class, ParameterType.CAPABILITY) {

				@Override
				public IExplorerTableModel createTableModel(
						final IRecipeElement recipeElement) {
					return new CapabilityParameterTableModel(recipeElement);
				}
				
			},
			PROCESS (IMESProcessParameterInstance.class, ParameterType.PROCESS) {

				@Override
				public IExplorerTableModel createTableModel(final IRecipeElement recipeElement) {
					return new ProcessParameterTableModel(recipeElement);
				}

			},
			/**
			 * Uses the single-argument constructor, so parameterType is null and getParameterType
			 * returns null for this constant.
			 */
			TRANSITION(SFCTransitionTableModelEntry.class) {

				@Override
				public IExplorerTableModel createTableModel(final IRecipeElement recipeElement) {
					return new SFCTransitionTableModel(recipeElement);
				}

			};

		private final Class<?> beanClassOfTableModelEntries;
		private final String displayName;
		private final ParameterType parameterType;

		private ParameterExplorerType(final Class<? extends IS88Parameter> correspondingParameterInterface, final ParameterType theParameterType) {
			// Resolved at enum initialization, so ObjectFactory must already be able to map every
			// S88 parameter interface when the enum is first touched.
			beanClassOfTableModelEntries = ObjectFactory.getInstance().getImplementationClass(correspondingParameterInterface);
			displayName = determineDisplayName(beanClassOfTableModelEntries);
			parameterType = theParameterType;
		}

		private static String determineDisplayName(final Class<?> beanClass) {
			return ExtendedBeanUtility.getDisplayName(beanClass);
		}

		/**
		 * The display name is derived the same way as for the S88 constants, only from the given
		 * class instead of a looked-up implementation.
		 */
		private ParameterExplorerType(final Class<?> beanClass) {
			beanClassOfTableModelEntries = beanClass;
			displayName = determineDisplayName(beanClass);
			parameterType = null;
		}

		Class<?> getBeanClassOfTableModelEntries() {
			return beanClassOfTableModelEntries;
		}

		public String nameCamelCase() {
			return StringUtilsEx.toCamelCase(name());
		}

		@Override
		public String getDisplayName() {
			return displayName;
		}

		public ParameterType getParameterType() {
			return parameterType;
		}

		/**
		 * No icon is supplied for any explorer type.
		 */
		@Override
		public String getIconName() {
			return null;
		}

		public abstract IExplorerTableModel createTableModel(final IRecipeElement recipeElement);

		/**
		 * Performs a linear scan over the constants in declaration order and returns the first
		 * whose parameterType matches by identity. Because TRANSITION is the only constant with a
		 * null parameterType, valueOf(null) returns TRANSITION.
		 */
		public static ParameterExplorerType valueOf(final ParameterType paramType) {
			for (final ParameterExplorerType type : values()) {
				if (type.parameterType == paramType) {
					return type;
				}
			}
			// Reached when no constant carries the given ParameterType.
			throw new IllegalArgumentException("unknown paramType " + paramType);
		}

	}

}
