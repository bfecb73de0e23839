package com.talvaria.mes.apps.recipeeditor.impl.frame.perspective;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.AbstractSFCEditorResources;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IControlRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IControlRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.action.SFCEditorResources;
import com.talvaria.mes.apps.recipeeditor.impl.frame.action.pev.SFCControlRecipeEditorResources;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.setlist.SetListCategory;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.RecipeDesignerModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.pev.ControlRecipeDesignerModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.AbstractPhasePreview;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDPhasePreview;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.SFCRecipeExplorer;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.pev.PEVPhasePreview;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree.IRecipeTreeNode;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree.RecipeTreeModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree.pev.ControlRecipeTreeModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree.pev.SFCControlRecipeExplorer;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.modelview.IRecipeElementGraphViewDecoratorInstaller;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.modelview.RecipeElementGraphViewConfigurator;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.modelview.pev.ControlRecipeElementGraphViewConfigurator;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.perspective.MESAbstractPerspectiveManager;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objectlock.PharmaSuiteClientType;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Static lookups that pick the perspective-specific variant of each editor part. Most getters
 * treat a null perspective as RECIPE_PERSPECTIVE. The factories treat anything other than
 * PRODUCTION_EXECUTION_VIEWER_PERSPECTIVE as the plain recipe designer variant.
 */
public class RDPerspectiveTraits {
	/**
	 * button configuration used in unified mode
	 */
	private static final String NAME_BUTTON_CONFIG_DEV = "dev_buttonConfiguration"; //$NON-NLS-1$
	
	/**
	 * do NOT use constructor!
	 */
	private RDPerspectiveTraits(){
		// use the static methods!!
	};

	/**
	 * unified mode combines all perspectives in one editor; currently always off
	 */
	public static boolean runsInUnifiedMode() {
		// Every "runsInUnifiedMode() ||" test below depends on this. While it returns false, the
		// control recipe (PEV) variants are created only for
		// PRODUCTION_EXECUTION_VIEWER_PERSPECTIVE.
		return false;
	}
	
	/**
	 * get the button configuration to use for the given perspective
	 * @param forPerspective if null uses recipe perspective configuration
	 * @return the button configuration name
	 */
	public static String getButtonConfigurationName( RDPerspective forPerspective){
		if( runsInUnifiedMode()){
			return NAME_BUTTON_CONFIG_DEV;
		} else if( forPerspective != null) {
			return forPerspective.getButtonConfigurationName();
		}else {
			return RDPerspective.RECIPE_PERSPECTIVE.getButtonConfigurationName();
		}
	}

	/**
	 * get the proprietary client type
	 * @param forPerspective
	 * @return the client type
	 */
	public static PharmaSuiteClientType getPharmaSuiteClientType( RDPerspective forPerspective) {
		// A null perspective counts as the recipe designer client.
		if( forPerspective == RDPerspective.PRODUCTION_EXECUTION_VIEWER_PERSPECTIVE) {
			return PharmaSuiteClientType.PRODUCTION_EXECUTION_VIEWER;
		}else {
			return PharmaSuiteClientType.RECIPE_DESIGNER;
		}
	}
	
	/**
	 * create a phase preview panel for specified perspective 
	 * @param forPerspective if <code>null</code> the default phase preview is used
	 * @return the new panel! add to specific container
	 */
	public static AbstractPhasePreview createPhasePreviewPanel( RDPerspective forPerspective) {
		AbstractPhasePreview result;
		// A null perspective gets the RDPhasePreview.
		if( runsInUnifiedMode() || 	forPerspective == RDPerspective.PRODUCTION_EXECUTION_VIEWER_PERSPECTIVE) {
			result = new PEVPhasePreview();
		} else {
			result =  new RDPhasePreview();
		}
		return result;
	}

	/**
	 * create a model for specified perspective
	 * @param forPerspective if <code>null</code> return the default model
	 * @param editor the editor to base the model on
	 * @return the new model
	 */
	public static RecipeDesignerModel createRecipeDesignerModel( RDPerspective forPerspective, RDEditorInstance editor) {
		RecipeDesignerModel result;
		if( runsInUnifiedMode() || 	forPerspective == RDPerspective.PRODUCTION_EXECUTION_VIEWER_PERSPECTIVE) {
			result = new ControlRecipeDesignerModel( editor);
		} else {
			result = new RecipeDesignerModel( editor);
		}
		return result;
	}

	
	/**
	 * create the recipe explorer, the UI-element on the left side containing the recipe nodes
	 * @param forPerspective perspective to use the tree for
	 * @param editor editor instance to use the tree for
	 * @return the (UI-)recipe explorer
	 */
	public static SFCRecipeExplorer createRecipeExplorer( RDPerspective forPerspective, RDEditorInstance editor) {
		SFCRecipeExplorer result ;
		if( runsInUnifiedMode() || 	forPerspective == RDPerspective.PRODUCTION_EXECUTION_VIEWER_PERSPECTIVE) {
			result = new SFCControlRecipeExplorer( editor);
		}else {
			result = new SFCRecipeExplorer( editor);
		}
		return result;
	}
	
	/**
	 * short identifier to use for e.g. binding keys, settings keys, persistence tags etc. must match inbetween 
	 * must NOT be translatable!!! short as possible as it is used often in bound keys 
	 * @param forPerspective if <code>null</code> return the default short identifier
	 * @return short identifier of the perspective
	 */
	public static String getShortIdentifier( RDPerspective forPerspective){
		if( forPerspective != null) {
			return forPerspective.getShortIdentifier();
		}else {
			return RDPerspective.RECIPE_PERSPECTIVE.getShortIdentifier();
		}
	}
	
	/**
	 * get the image prefix to use for this perspective
	 * @param forPerspective if <code>null</code> return the default image prefix
	 * @return the image prefix
	 */
	public static String getImagePrefix( RDPerspective forPerspective) {
		if( forPerspective != null) {
			return forPerspective.getImagePrefix();
		}else {
			return RDPerspective.RECIPE_PERSPECTIVE.getImagePrefix();
		}
	}


	/**
	 * name key for default layout settings for a perspective
	 * @param forPerspective if <code>null</code> return the default perspective
	 * @return the name
	 */
	public static String getDefaultLayoutSettingsKey(RDPerspective forPerspective) {
		if( forPerspective != null) {
			return forPerspective.getDefaultLayoutSettingsKey();
		}else {
			return RDPerspective.RECIPE_PERSPECTIVE.getDefaultLayoutSettingsKey();
		}
	}
	
	
	/**
	 * name for internal main window for each perspective
	 * @param forPerspective if <code>null</code> return the default perspective
	 * @return the name
	 */
	public static String getInternalMainWindowName(RDPerspective forPerspective) {
		if( forPerspective != null) {
			return forPerspective.getInternalMainWindowName();
		}else {
			return RDPerspective.RECIPE_PERSPECTIVE.getInternalMainWindowName();
		}
	}

	/**
	 * register the primary message pack for the given perspective
	 * @param forPerspective new perspective. if <code>null</code> the default primary message pack is kept
	 */
	public static void registerPrimaryMessagePack(RDPerspective forPerspective) {
		// Other perspectives, and null, leave the currently set primary message pack untouched. It
		// is not reset here.
		if( runsInUnifiedMode() || forPerspective == RDPerspective.PRODUCTION_EXECUTION_VIEWER_PERSPECTIVE) {
			final String primaryMessagePackName = RDPerspective.PRODUCTION_EXECUTION_VIEWER_PERSPECTIVE.getPrimaryMessagePackName();
			SFCEditorMessages.getInstance().setPrimaryMessagePack( primaryMessagePackName);
		}else {
			// keep default primary message pack
		}
	}
	

	/**
	 * create the perspective manager for use with recipe editors
	 * @param perspective if <code>null</code> use perspective from settings!
	 * @param theEditor
	 */
	public static MESAbstractPerspectiveManager createPerspectiveManager(RDPerspective perspective, MESAbstractEditorInstance theEditor) {
		// A given perspective is fixed for the editor's lifetime. Null lets the manager choose
		// from the allowed perspectives and the stored settings.
		if( perspective != null) {
			return new RDSinglePerspectiveManager(theEditor, perspective);
		}else {
			// With no preset perspective, only the allowed list can be switched between. The
			// profile key prefix is always taken from RECIPE_PERSPECTIVE, so all of them share one
			// settings prefix.
			final RDPerspective[] allowedPerspectives = getAllowedPerspectives();
			final String profileKeyPrefix = RDPerspective.RECIPE_PERSPECTIVE.getProfileKeyPrefix();
			return new RDPerspectiveManager( theEditor, 
					allowedPerspectives, profileKeyPrefix);
		}
	}
	
	/**
	 * returns array of all allowed perspectives for recipe Editor
	 */
	private static RDPerspective[] getAllowedPerspectives() {
		final RDPerspective[] allowedPerspectives;
		if( runsInUnifiedMode()) {
			allowedPerspectives = RDPerspective.values();
		}else {
			// PRODUCTION_EXECUTION_VIEWER_PERSPECTIVE is left out, so it can only run through
			// RDSinglePerspectiveManager with an explicit perspective.
			allowedPerspectives = new RDPerspective[2];
			allowedPerspectives[0] = RDPerspective.RECIPE_PERSPECTIVE;
			allowedPerspectives[1] = RDPerspective.WORKFLOW_PERSPECTIVE;
		}
		return allowedPerspectives;
	}

	/**
	 * Create a new editor resources for the given perspective
	 * @return the created resources. default for <code>null</code>
	 */
	public static AbstractSFCEditorResources createEditorResources(RDPerspective forPerspective) {
		if( runsInUnifiedMode() || forPerspective == RDPerspective.PRODUCTION_EXECUTION_VIEWER_PERSPECTIVE) {
			return new SFCControlRecipeEditorResources();
		}else {
			return new SFCEditorResources();
		}
	}

	/**
	 * get a decorator installer fitting to the recipe type
	 * @param forRecipeType
	 * @param recipeLevelOfSteps
	 * @return the decorator installer
	 */
	public static IRecipeElementGraphViewDecoratorInstaller createDecoratorInstaller(RecipeStructureType forRecipeType, HierarchyLevel recipeLevelOfSteps ) {
		final IRecipeElementGraphViewDecoratorInstaller result;
		// Only CONTROL_RECIPE gets the control recipe configurator. Every other type, and null,
		// goes to the default installer with the type passed through.
		if( forRecipeType == RecipeStructureType.CONTROL_RECIPE) {
			result = new ControlRecipeElementGraphViewConfigurator( recipeLevelOfSteps);
		}else {
			result = new RecipeElementGraphViewConfigurator.DefaultRecipeElementGraphViewDecoratorInstaller( forRecipeType, recipeLevelOfSteps);
		}
		return result;
	}
	
	
	/**
	 * get the list of available categories for this perspective
	 * @param forPerspective perspective
	 * @return list of categories, not <code>null</code>
	 */
	public static List<SetListCategory> getCategoriesForPerspective( final RDPerspective forPerspective){
		// Copied into an ArrayList because the list from Arrays.asList is fixed-size, and the
		// remove below would throw UnsupportedOperationException on it. The caller gets its own
		// modifiable list.
		final List<SetListCategory> categories = new ArrayList<>( Arrays.asList( SetListCategory.values()));
		// A null perspective throws NullPointerException here, because switching on a null enum
		// does that. Any perspective constant not listed reaches the default and throws
		// MESRuntimeException.
		switch( forPerspective) {
			case PRODUCTION_EXECUTION_VIEWER_PERSPECTIVE:
			case RECIPE_PERSPECTIVE:
				// supports all categories
				break;
				
			case WORKFLOW_PERSPECTIVE:
				// remove the categories not supported here
				categories.remove( SetListCategory.ERP_BOM_ITEM);
				break;
				
			default:
				throw new MESRuntimeException( "Unknown perspective: " + forPerspective); //$NON-NLS-1$
		}
		return categories;
	}


	/**
	 * Every perspective except workflow gets null, including a null argument. Callers must handle
	 * a null color.
	 */
	public static Color getVertexTextColor(RDPerspective forPerspective) {
		if( forPerspective == RDPerspective.WORKFLOW_PERSPECTIVE) {
			return Color.WHITE;
		}else {
			return null;
		}
	}


	/**
	 * get the processing type to use for new recipes
	 * @param perspective
	 * @return the processing type
	 */
	public static S88ProcessingType getProcessingType( final RDPerspective perspective){
		// Only recipe and workflow perspectives can create new recipes.
		// PRODUCTION_EXECUTION_VIEWER_PERSPECTIVE ends in the default and throws, and null throws
		// NullPointerException.
		switch( perspective) {
			case RECIPE_PERSPECTIVE:
				return S88ProcessingType.BATCH;
				
			case WORKFLOW_PERSPECTIVE:
				return S88ProcessingType.WORKFLOW;
				
			default:
				throw new MESRuntimeException( "unsupported perspective " + perspective); //$NON-NLS-1$
		}
	}


	/**
	 * is the tooltip shown for transitions?
	 * @param forPerspective recipe perspective
	 * @return <code>true</code> if tooltip is to be shown on transition
	 */
	public static boolean showToolTipForTransitions( RDPerspective forPerspective) {
		// Transition tooltips are off only for PEV. A null perspective shows them.
		if( forPerspective == RDPerspective.PRODUCTION_EXECUTION_VIEWER_PERSPECTIVE) {
			return false; // don't show for PEV
		}else {
			return true;
		}
	}

	/**
	 * PEV has individual message!
	 * @param forPerspective perspective to get the "not allowed/missing capabilities" message for
	 * @return message
	 */
	public static String getLaunchNotAllowedMessageID( RDPerspective forPerspective) {
		if( forPerspective != null) {
			return forPerspective.getLaunchNotAllowedMessageID();
		}else {
			return RDPerspective.RECIPE_PERSPECTIVE.getLaunchNotAllowedMessageID();
		}
	}
	
	/**
	 * get all suffixes for which capabilities could be defined for this perspective
	 * @param forPerspective
	 * @return the suffixes
	 */
	public static String[] getAllCapabilityRelatedContexts(RDPerspective forPerspective) {
		final String[] suffixes;
		// The suffixes returned here must be exactly the values getCapabilityRelatedContext can
		// return for this perspective. For PEV these are the three state suffixes, and the empty
		// one means "neither completed nor active".
		if( forPerspective == RDPerspective.PRODUCTION_EXECUTION_VIEWER_PERSPECTIVE) {
			// we have to support completed, active and standard in PEV
			suffixes = new String[] { 
					"_Completed", //$NON-NLS-1$
					"_Active", //$NON-NLS-1$
					""}; //$NON-NLS-1$
		}else {
			// forPerspective must not be null here, or getImageSuffix throws NullPointerException.
			suffixes = new String[] { forPerspective.getImageSuffix()};
		}
		return suffixes;
	}

	/**
	 * get the related context for the recipe element. uses control recipe and other rules to identify the context<BR>
	 * keep in sync with {@link RDPerspectiveTraits#getAllCapabilityRelatedContexts(RDPerspective)}
	 *  
	 * @param recipeElement vertex or edge
	 * @param defaultPerspective to use when not defined
	 * @return the context
	 */
	public static String getCapabilityRelatedContext(IRecipeElement recipeElement, RDPerspective defaultPerspective) {
		final String result;
		// A control recipe element is mapped by its execution state, and defaultPerspective is
		// ignored for it. Completed is tested before active, so an element reporting both gets
		// "_Completed".
		if( recipeElement instanceof IControlRecipeElement) {
			final IControlRecipeElement cre = (IControlRecipeElement) recipeElement;
			if( cre.isCompleted()){
				result = "_Completed"; //$NON-NLS-1$
			}else if( cre.isActive()){
				result = "_Active"; //$NON-NLS-1$
			}else {
				result = ""; //$NON-NLS-1$
			}
		}else {
			// defaultPerspective must not be null for elements that are not control recipe
			// elements.
			result = defaultPerspective.getImageSuffix();
		}
		return result;
	}

	/**
	 * get the editor prefix for a specified perspective
	 * @param forPerspective perspective to get for. must not be <code>null</code>
	 * @return prefix
	 */
	public static String getEditorPrefix( final RDPerspective forPerspective) {
		final String result;
		if( runsInUnifiedMode()) {
			result = RDPerspective.RECIPE_PERSPECTIVE.getImagePrefix();
		}else {
			// forPerspective must not be null, or getImagePrefix throws NullPointerException.
			result = forPerspective.getImagePrefix();
		}
		return result;
	}


	/**
	 * create a appropriate recipe tree model 
	 * @param forRecipeStructureModel model for which to create a tree
	 * @param theRootNode the root node for the new tree
	 * @return tree. not <code>null</code>
	 */
	public static RecipeTreeModel createRecipeTreeModel(IRecipeStructureModel forRecipeStructureModel, IRecipeTreeNode theRootNode) {
		// The choice follows the model's runtime type, not the perspective. A null model fails
		// instanceof and gets a plain RecipeTreeModel.
		if( forRecipeStructureModel instanceof IControlRecipeStructureModel) {
			return new ControlRecipeTreeModel( theRootNode);
		} else {
			return new RecipeTreeModel( theRootNode);
		}
	}
}
