package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.ExpressionUsageType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMasterRecipeStructureModel.MasterRecipeSubType;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.IGraphView.GraphEditMode;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper.LetterCase;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureCategory;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityCapability;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Grouping of common traits that have a relation with the hierarchy level of a
 * recipe structure and/or the structure type.
 *
 *
 */
public class HierarchyLevelAndStructureTypeTraits {

    private static final Log LOGGER = LogFactory.getLog(HierarchyLevelAndStructureTypeTraits.class);

	/**
	 * Each level has a lighter background colour and a more saturated gradient colour.
	 * getBackgroundColor and getGradientColor must handle the same set of levels.
	 */
	private static final Color RECIPE_BACKGROUND_COL		= new Color(220, 160, 165);
	private static final Color RECIPE_GRADIENT_COL		= new Color(221, 107, 118);
	private static final Color PROCEDURE_BACKGROUND_COL	= new Color(168, 210, 245);
	private static final Color PROCEDURE_GRADIENT_COL		= new Color(97, 165, 212);
	private static final Color UNITPROC_BACKGROUND_COL	= new Color(236, 171, 124);
	private static final Color UNITPROC_GRADIENT_COL		= new Color(234, 133, 52);
	private static final Color OPERATION_BACKGROUND_COL	= new Color(152, 234, 157);
	private static final Color OPERATION_GRADIENT_COL		= new Color(84, 228, 92);
	private static final Color PHASE_BACKGROUND_COL		= new Color(236, 228, 144);
	private static final Color PHASE_GRADIENT_COL			= new Color(228, 219, 84);

	private HierarchyLevelAndStructureTypeTraits() {
		super();
	}

	/**
	 * Provides the name of the given hierarchy level in the current locale.
	 * 
	 * @param level
	 *            {@link HierarchyLevel}
	 * @return the localized name
	 */
	public static String getLocalizedName(HierarchyLevel level) {

		return HierarchyLevelHelper.getLocalizedName(level);
	}

	/**
	 * Same as {@link #getLocalizedName(HierarchyLevel)}. In addition, you can
	 * control the capitalization of the first letter of the name (as it is
	 * stored in the i18n message bundle).
	 * 
	 * @param level
	 *            {@link HierarchyLevel}
	 * @param letterCase
	 *            if it is {@link LetterCase#UPPER_CASE UPPER} or
	 *            {@link LetterCase#LOWER_CASE LOWER}, the first letter of the
	 *            name will be capitalized or lowercased, respectively.
	 * @return the localized name
	 */
	public static String getLocalizedName(HierarchyLevel level, LetterCase letterCase) {

		return getLocalizedName(level, letterCase, true);
	}

	/**
	 * @param level
	 *            {@link HierarchyLevel}
	 * @param letterCase
	 *            see {@link #getLocalizedName(HierarchyLevel, LetterCase)}
	 * @param inSingular
	 *            singular or plural
	 * @return the localized name
	 */
	public static String getLocalizedName(HierarchyLevel level, LetterCase letterCase, boolean inSingular) {

		// RECIPE is only warned about, not rejected. Its name depends on the structure type, so
		// the RecipeStructureType overloads are the intended entry point.
		if (level == HierarchyLevel.RECIPE) {
			LOGGER.warn("You should not use level RECIPE, probably you called the wrong method!");
		}
		return HierarchyLevelHelper.getLocalizedName(level, letterCase, inSingular);
	}

	/**
	 * Returns a localized name for the given structure type on the given
	 * hierarchy level.
	 * 
	 * @param rootLevel
	 *            the hierarchy level of the root
	 *            {@link IRecipeStructureModel#getRootRecipeElement() element} of
	 *            the recipe, must not be null
	 * @param type
	 *            {@link RecipeStructureType}
	 * @param letterCase
	 *            capitalization of the first letter
	 * @param inSingular
	 *            singular or plural
	 * @return the localized name
	 */
	public static String getLocalizedName(HierarchyLevel rootLevel, RecipeStructureType type, LetterCase letterCase, boolean inSingular) {

		if (type == null) {
			throw new IllegalArgumentException("type must not be null");
		}

		// At RECIPE root level the name comes from the structure type. Below RECIPE the root
		// level's name is used and the type is ignored.
		if (rootLevel == HierarchyLevel.RECIPE) {
			if (type == RecipeStructureType.BUILDING_BLOCK) {
				LOGGER.warn("RECIPE level and BUILDING_BLOCK type are incompatible, probably you called the wrong method!");
			}
			return getLocalizedName(type, letterCase, inSingular);
		}
		return getLocalizedName(rootLevel, letterCase, inSingular);
	}

	/**
	 * @param structureType
	 *            {@link RecipeStructureType}
	 * @param letterCase
	 *            see {@link #getLocalizedName(HierarchyLevel, LetterCase)}
	 * @param inSingular
	 *            singular or plural
	 * @return the localized name
	 */
	public static String getLocalizedName(RecipeStructureType structureType, LetterCase letterCase, boolean inSingular) {

		// The bundle key is "RecipeStructureType_" followed by the camel-case name of the type. A
		// null structureType throws here.
		return HierarchyLevelHelper.getLocalizedName(
		        "RecipeStructureType_"
		                + structureType.nameCamelCase(),
				letterCase,
				inSingular);
	}

	/**
	 * @param structureCategory
	 *            {@link IRecipeStructureCategory}
	 * @param letterCase
	 *            capitalization of the first letter
	 * @param inSingular
	 *            singular or plural
	 * @return the localized name
	 */
	public static String getLocalizedName(IRecipeStructureCategory structureCategory, LetterCase letterCase, boolean inSingular) {

		// Master recipes are named after the processing type of their subtype rather than after
		// their root level.
		if (structureCategory.getStructureType() == RecipeStructureType.MASTER_RECIPE) {
			return getLocalizedMasterRecipeCategoryName(structureCategory.getStructureSubType(), letterCase, inSingular);
		}
		return getLocalizedName(structureCategory.getRootLevel(), structureCategory.getStructureType(), letterCase, inSingular);
	}

	private static String getLocalizedMasterRecipeCategoryName(final MasterRecipeSubType structureSubType, LetterCase letterCase, boolean inSingular) {

		// Only LOWER_CASE is supported. Any other letter case throws, and a null letterCase fails
		// with a NullPointerException on name().
		if (letterCase != LetterCase.LOWER_CASE) {
			throw new MESRuntimeException(letterCase.name() + " not supported yet");
		}

		// The key is "objectType" + processing type in camel case + "_LowerCase", then "_Plural"
		// only for the plural form, then "_Label". It is looked up in the
		// "DataDictionary_Default_MasterRecipe" bundle.
		final StringBuilder bundleKey = new StringBuilder();
		bundleKey.append("objectType").append(structureSubType.getProcessingType().nameCamelCase());
		bundleKey.append("_LowerCase");
		if (!inSingular) {
			bundleKey.append("_Plural");
		}
		bundleKey.append("_Label");

		return I18nMessageUtility.getLocalizedMessage("DataDictionary_Default_MasterRecipe", bundleKey.toString());
	}

	/**
	 * @param expressionUsageType
	 *            {@link ExpressionUsageType}
	 * @param letterCase
	 *            capitalization of the first letter
	 * @param inSingular
	 *            singular or plural
	 * @return the localized name
	 */
	public static String getLocalizedName(ExpressionUsageType expressionUsageType, LetterCase letterCase, boolean inSingular) {

		return HierarchyLevelHelper.getLocalizedName(StringUtilsEx.toCamelCase(expressionUsageType.name()), letterCase, inSingular);
	}

	/**
	 * To be used:
	 * <ul>
	 * <li>with a gradient paint for the title panel of {@link RecipeStructureView}s.</li>
	 * <li>for clearly visualizing that elements on a specific level of the hierarchy belong together</li>
	 * </ul>
	 * 
	 * @param level
	 *            the level of the hierarchy
	 * @return a color
	 */
	public static Color getGradientColor(HierarchyLevel level) {

		// A null level throws a NullPointerException from the enum switch. Any level not listed
		// throws a MESRuntimeException.
		switch (level) {
			case RECIPE:
				return RECIPE_GRADIENT_COL;
			case PROCEDURE:
				return PROCEDURE_GRADIENT_COL;
			case UNIT_PROCEDURE:
				return UNITPROC_GRADIENT_COL;
			case OPERATION:
				return OPERATION_GRADIENT_COL;
			case PHASE:
				return PHASE_GRADIENT_COL;
			default:
				throw new MESRuntimeException("Unsupported level " + level);
		}
	}

	/**
	 * To be used as uniform backgrounds.
	 * 
	 * @param level
	 *            the level of the hierarchy
	 * @return a color
	 */
	public static Color getBackgroundColor(HierarchyLevel level) {

		switch (level) {
			case RECIPE:
				return RECIPE_BACKGROUND_COL;
			case PROCEDURE:
				return PROCEDURE_BACKGROUND_COL;
			case UNIT_PROCEDURE:
				return UNITPROC_BACKGROUND_COL;
			case OPERATION:
				return OPERATION_BACKGROUND_COL;
			case PHASE:
				return PHASE_BACKGROUND_COL;
			default:
				throw new MESRuntimeException("Unsupported level " + level);
		}
	}

	/**
	 * @param structureType
	 *            {@link RecipeStructureType}
	 * @param level
	 *            the level of the hierarchy
	 * @return the most liberal {@link GraphEditMode} supported for entity
	 *         recipes of the given recipe <tt>type</tt> and <tt>level</tt>
	 */
	public static GraphEditMode getMostLiberalGraphEditMode(RecipeStructureType structureType, HierarchyLevel level) {

		// Workflows are limited to cell value changes at PROCEDURE level and above. Every other
		// type is limited only at RECIPE level.
		if (structureType == RecipeStructureType.WORKFLOW) {
			// For workflows, only CELL_VALUE_CHANGES are allowed on the procedure level and above.
			return level.isAboveOrEqual(HierarchyLevel.PROCEDURE) ? GraphEditMode.CELL_VALUE_CHANGES_ONLY : GraphEditMode.EDIT;
		}
		return level == HierarchyLevel.RECIPE ? GraphEditMode.CELL_VALUE_CHANGES_ONLY : GraphEditMode.EDIT;
	}

	/**
	 * @param recipeStructureType
	 *            {@link RecipeStructureType}
	 * @return <code>true</code> if structures of the given type have an entity recipe which is version
	 *         controlled in recipe management
	 */
	public static boolean isVersionControlled(RecipeStructureType recipeStructureType) {

		// Only MASTER_RECIPE and WORKFLOW return true. A null type throws a NullPointerException
		// from the switch.
		switch (recipeStructureType) {
			case MASTER_RECIPE:
			case WORKFLOW:
				return true;
			default:
				return false;
		}
	}

	/**
	 * @param level
	 *            the level of the hierarchy
	 * @return <code>true</code> if a component view should be shown for
	 *         {@link RecipeElementContainer}s on the given level of the
	 *         hierarchy
	 */
	public static boolean showComponentView(HierarchyLevel level) {

		return level != HierarchyLevel.RECIPE;
	}

	/**
	 * @param structureType
	 *            {@link RecipeStructureType}
	 * @param rootLevel
	 *            the level of the hierarchy
	 * @return whether structures of the given <tt>structureType</tt> have an MFC structure on the given
	 *         hierarchy level
	 */
	public static boolean hasMFCStructure(RecipeStructureType structureType, HierarchyLevel rootLevel) {

		if (LOGGER.isDebugEnabled()) {
		    LOGGER.debug("Checking if recipe structure type " + structureType + " on root level " + rootLevel + " has MFC strcuture");
		}
		// The result depends only on rootLevel; structureType is only logged. A null rootLevel
		// throws unless the same check is done elsewhere first.
		return rootLevel.isAboveOrEqual(HierarchyLevel.PROCEDURE);
	}

	/**
	 * @param structureType
	 *            {@link RecipeStructureType}
	 * @param masterRecipeSubType
	 *            may be <code>null</code> if <tt>structureType</tt> is not
	 *            {@link RecipeStructureType#MASTER_RECIPE}
	 * @return <code>true</code> if the given <tt>structureType</tt> supports dispense material definitions
	 *         in addition to usual formula parameters and material input/output material definitions
	 */
	public static boolean supportsDispense(RecipeStructureType structureType, MasterRecipeSubType masterRecipeSubType) {

		// For MASTER_RECIPE only the BATCH subtype supports dispense, so a null subtype gives
		// false. Any type not listed throws.
		switch (structureType) {
			case MASTER_RECIPE:
				return masterRecipeSubType == MasterRecipeSubType.BATCH;
			case WORKFLOW:
				return false;
			case BUILDING_BLOCK:
				return true;
			case SUBSTRUCTURE:
				return true;
			default:
				throw new MESRuntimeException("unsupported structure type " + structureType);
		}
	}

	/**
	 * Returns whether {@link SFCTransition}s on the given hierarchy level can have editable conditions.
	 * 
	 * @param structureType
	 *            the structure type of the recipe in question
	 * @param level
	 *            the hierarchy level in question
	 * @return <code>true</code> if this recipe structure type supports attaching of conditions to
	 *         transitions on the given level
	 */
	public static boolean areTransitionConditionsEditable(RecipeStructureType structureType, HierarchyLevel level) {

		// The check is true when level equals the threshold or lies below it. The threshold is
		// OPERATION for workflows and UNIT_PROCEDURE otherwise. For a non-workflow structure,
		// OPERATION gives true and PROCEDURE gives false.
		final HierarchyLevel lowestEditableLevel = structureType == RecipeStructureType.WORKFLOW ? HierarchyLevel.OPERATION : HierarchyLevel.UNIT_PROCEDURE;

		return lowestEditableLevel.isAboveOrEqual(level);
	}

	/**
	 * @param structureType
	 *            {@link RecipeStructureType}
	 * @param levelOfSteps
	 *            the levelOfSteps of the hierarchy.
	 * @return <code>true</code> if {@link SFCLoop}s and {@link SFCWhileLoop}s are supported on the given hierarchy level
	 */
	public static boolean areLoopsInSFCGraphSupported(RecipeStructureType structureType, HierarchyLevel levelOfSteps) {

		if (LOGGER.isDebugEnabled()) {
		    LOGGER.debug("Checking if loops are supported for recipe structure type " + structureType + " on step level " + levelOfSteps + ".");
		}
		// Only the step level matters; structureType is only logged. Loops are allowed only for
		// step levels strictly below UNIT_PROCEDURE.
		return levelOfSteps.isBelow(HierarchyLevel.UNIT_PROCEDURE);
	}

	/**
	 * @param parameterType
	 *            the type of the parameter
	 * @param structureType
	 *            the recipe structure type
	 * @return <code>true</code> if the given combination {@link ParameterType} / {@link RecipeStructureType} is supported
	 */
	public static boolean isParameterTypeSupportedByStructureType(ParameterType parameterType, RecipeStructureType structureType) {

		if (LOGGER.isDebugEnabled()) {
		    LOGGER.debug("Checking if parameter type " + parameterType + " is supported for recipe structure type " + structureType + ".");
		}
		// This returns true for every combination, and both arguments are only used for logging.
		return true;
	}

	/**
	 * Checks if *any* capability can be assigned to recipe elements on the given level.
	 * 
	 * @param level
	 *            the level of the hierarchy
	 * @return <code>true</code> if any {@link IRecipeEntityCapability} is assignable to {@link IRecipeElement}s on given <tt>level</tt>
	 */
	public static boolean areCapabilitiesAssignableToRecipeElementsOnLevel(HierarchyLevel level) {

		return FieldHolder.HIERARCHY_LEVELS_WITH_CAPABILITIES.contains(level);
	}

	/**
	 * @param structureCategory
	 *            the {@link IS88StructureCategory}
	 * @return the {@link IRecipeEntityCapability assignable capabilities}
	 */
	public static List<IRecipeEntityCapability> getCapabilitiesApplicableForS88StructureCategory(IS88StructureCategory structureCategory) {

		// The S88 structure category is converted to a RecipeStructureType before the support
		// check.
		if (!isParameterTypeSupportedByStructureType(ParameterType.CAPABILITY, RecipeStructureType.fromS88StructureCategory(structureCategory))) {
			// a capability is not supported for this structure type
			return Collections.emptyList();
		}

		// A new list is built on each call. It keeps the order in which the recipe service returns
		// its capabilities, filtered by category.
		List<IRecipeEntityCapability> assignableCapabilities = new ArrayList<IRecipeEntityCapability>();

		for (IRecipeEntityCapability plugInCapability : ServiceFactory.getService(IS88RecipeService.class).getCapabilities()) {
			if (plugInCapability.isApplicableForStructuresOfCategory(structureCategory)) {
				assignableCapabilities.add(plugInCapability);
			}
		}

		return assignableCapabilities;
	}

	/**
	 * Returns whether the usage of {@link IParameter#isGroup() groups} is supported
	 * for parameters of elements on <tt>level</tt>.
	 * 
	 * @param level
	 *            a {@link HierarchyLevel}, or <code>null</code> in case of parameters attached to {@link IRecipeStructureModel}
	 * @return whether the usage of <tt>groups</tt> is supported
	 */
	public static boolean isUsageAsGroupSupported(HierarchyLevel level) {

		return HierarchyLevelHelper.isUsageAsGroupSupported(level);
	}

	/**
	 * Returns whether elements on <tt>level</tt> can be {@link IRecipeElement#isGroup() groups}.
	 * 
	 * @param level
	 *            a {@link HierarchyLevel}
	 * @return {@link #isUsageAsGroupSupported(HierarchyLevel) support the usage of groups} by children of the level above
	 */
	public static boolean canElementsOnLevelBeGroup(HierarchyLevel level) {

		// Whether elements on a level can be groups is decided by group support on the level
		// directly above.
		return isUsageAsGroupSupported(level.getLevelAbove());
	}

	/**
	 * @param level
	 *            the level of the hierarchy
	 * @return the image icon which could be used to visualize the given hierarchy level.
	 * @see {@link PCFunctions#getImage(String)}
	 */
	public static Icon getIcon(HierarchyLevel level) {

		final Icon icon = FieldHolder.HIERARCHY_LEVEL_TO_ICON_MAP.get(level);
		// Levels whose image was not found when FieldHolder was initialised have no entry, so
		// asking for their icon throws.
		if (icon == null) {
			throw new MESRuntimeException("no icon for level " + level);
		}
		return icon;
	}

	/**
	 * Private inner class because of preventing initialization of static maps if not really needed.
	 * 
	 * 
	 */
	private static class FieldHolder {

		/**
		 * Both collections are filled once, on the first call to getIcon or
		 * areCapabilitiesAssignableToRecipeElementsOnLevel. Images or capabilities that become
		 * available later are not reflected.
		 */
		private static final Map<HierarchyLevel, Icon>		HIERARCHY_LEVEL_TO_ICON_MAP;

		private static final Set<HierarchyLevel> HIERARCHY_LEVELS_WITH_CAPABILITIES;

		static {
			/////////////////////////////////////////////////////////////////////////
			//              initialize maps                          //
			/////////////////////////////////////////////////////////////////////////
			///////////////////////////////////////////////////
			//                 icons               //
			///////////////////////////////////////////////////

			HIERARCHY_LEVEL_TO_ICON_MAP = new EnumMap<HierarchyLevel, Icon>(HierarchyLevel.class);

			for (HierarchyLevel level : HierarchyLevel.values()) {
				// The image id is "red_HierarchyLevel_" plus the level's camel-case name. A
				// missing image is skipped rather than failing initialisation.
				final String idName = "red_HierarchyLevel_" + level.nameCamelCase();
				final ImageIcon image = PCContext.getFunctions().getImage(idName, false);
				if (image != null) {
					HIERARCHY_LEVEL_TO_ICON_MAP.put(level, image);
				}
			}

			// This holds the union of all levels on which at least one capability from the recipe
			// service is assignable. With no capabilities it stays empty.
			HIERARCHY_LEVELS_WITH_CAPABILITIES = EnumSet.noneOf(HierarchyLevel.class);
			for (IRecipeEntityCapability plugInCapability : ServiceFactory.getService(IS88RecipeService.class).getCapabilities()) {
				for (HierarchyLevel level : HierarchyLevel.values()) {
					if (plugInCapability.isAssignableToEntitiesOnLevel(level)) {
						HIERARCHY_LEVELS_WITH_CAPABILITIES.add(level);
					}
				}
			}
		}
	}
}
