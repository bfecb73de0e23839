package com.talvaria.mes.commons.parameter.masterrecipe;

import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.MasterRecipeFilter;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESConverterContext;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.DefaultMESCellEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactoryEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESListComboBoxCellEditor;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IConfidentialObjectFilterService;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.recipe.ifc.EnumRecipeUsageType;
import com.talvaria.mes.services.s88.ifc.recipe.RecipeConfiguration;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A list combo box cell editor for selecting master recipes. Note, the converter
 * context used by this cell editor contains an array of {@link String} object,
 * that represent the names of the valid master recipes that should be available
 * for selection during recipe assignment.
 * 
 */
public class MESMasterRecipeCellEditor0100 extends MESListComboBoxCellEditor {

	private static final long serialVersionUID = 1L;

	public static final String STATE_NAME_VERIFICATION = "Verification"; //$NON-NLS-1$
	public static final String STATE_NAME_SCHEDULED = "Scheduled"; //$NON-NLS-1$
	public static final String STATE_NAME_VALID = "Valid"; //$NON-NLS-1$

	/**
	 * Computed once when the class loads, which runs a server query. It must stay above
	 * CONVERTER_CONTEXT: static fields initialize in text order, so moving it below would hand the
	 * context a null list.
	 */
	private static final String[] MASTER_RECIPES_ARRAY = findMasterRecipies();
		
	private static final String MASTER_RECIPE_CELL_EDITOR_NAME = "WDMasterRecipeCellEditor"; //$NON-NLS-1$
	
	/**
	 * One context instance is shared by every editor the factory creates. setMESConverterContext
	 * replaces its user object, so a refresh affects all of them.
	 */
	protected static final MESConverterContext CONVERTER_CONTEXT = new MESConverterContext(MASTER_RECIPE_CELL_EDITOR_NAME,MASTER_RECIPES_ARRAY);

	protected static final IMESCellEditorFactoryEx CELL_EDITOR_FACTORY = new MESMasterRecipeCellEditorFactory();

	protected static String[] findMasterRecipies() {
	
		// clear cache to be absolutely sure that we use the newest filtered object list
		PCContext.getFunctions().clearMasterRecipeCache();
		
		MasterRecipeFilter filter = PCContext.getFunctions().createMasterRecipeFilter();
		// Recipes in the verification state are offered only when the recipe configuration allows
		// non-valid master recipes for orders.
		if(RecipeConfiguration.allowNonValidMasterRecipeForOrder()){
			filter.forCurrentStateIn(new String[] {STATE_NAME_SCHEDULED, STATE_NAME_VALID,
				STATE_NAME_VERIFICATION});
		} else {
			filter.forCurrentStateIn(new String[] {STATE_NAME_SCHEDULED, STATE_NAME_VALID});
		}
		ServiceFactory.getService(IConfidentialObjectFilterService.class).addRestrictionForConfidentialObjects(filter);
		filter.addOrderBy((short) 3, (short) 1);
		// Recipes whose usage type equals PRODUCTION are excluded from the choice.
		filter.forUdaNotEqualTo("X_usageType", EnumRecipeUsageType.PRODUCTION.getValue().intValue()); //$NON-NLS-1$
		List filteredMasterRecipes = PCContext.getFunctions().getFilteredMasterRecipes(filter);

		// LinkedHashSet keeps the query's sort order and drops repeated names. The empty entry
		// goes in first, so a blank choice always exists, even when no recipe matches.
		Set<String> set = new LinkedHashSet<String>();
		set.add(""); //$NON-NLS-1$
		for (MasterRecipe masterRecipe : (List<MasterRecipe>) filteredMasterRecipes) {
			set.add(masterRecipe.getName());
		}
		// Sized for the blank entry plus every distinct recipe name.
		return set.toArray(new String[set.size()]);
	}

	/**
	 * Compare first if the given context has name {@link #MASTER_RECIPE_CELL_EDITOR_NAME}:
	 * <ul>
	 * <li>If so set always the latest master recipes</li>
	 *  <li>If not do the ordinary handling.</li>
	 *  </ul>
	 *  
	 *@param context - the context to be changed  
	 */
	@Override
	public void setMESConverterContext(MESConverterContext context) {
		// Refresh the master recipes available for selection.
		if (MASTER_RECIPE_CELL_EDITOR_NAME.equals(context.getName())) {
			// Queries again on every call, so the list shows recipe states as they are now rather
			// than as they were at class load.
			context.setUserObject(findMasterRecipies());
		}
		// always call super to be sure - that everything else is done as usual.
		super.setMESConverterContext(context);
	}
	
	/**
	 * @return The cell editor for handling master recipe selection.
	 */
	public static IMESCellEditorFactory getCellEditorFactory() {
		return CELL_EDITOR_FACTORY;
	}

	/**
	 * Simple wrapper class to allow the creation of an individual
	 * converter context.
	 */
	public static class MESMasterRecipeCellEditorFactory extends DefaultMESCellEditorFactory {

		/**
		 * Constructor.
		 *
		 */
		public MESMasterRecipeCellEditorFactory() {
			super(MESMasterRecipeCellEditor0100.class);
		}

		/* (non-Javadoc)
		 * @see com.talvaria.mes.clientfw.commons.ifc.grid.editor.DefaultMESCellEditorFactory#createConverterContext(com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor)
		 */
		@Override
		public MESConverterContext createConverterContext(IMESExtendedPropertyDescriptor descriptor) {
			// Returns the same shared context for every descriptor, regardless of the property.
			return CONVERTER_CONTEXT;
		}
	}
}
