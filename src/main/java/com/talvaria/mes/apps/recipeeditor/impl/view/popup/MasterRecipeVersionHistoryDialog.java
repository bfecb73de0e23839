package com.talvaria.mes.apps.recipeeditor.impl.view.popup;

import com.datasweep.compatibility.client.IVPVersionObject;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.EntityAccessor;
import com.talvaria.mes.apps.recipeeditor.impl.versioning.VersionHistoryEntry;
import com.talvaria.mes.apps.recipeeditor.impl.versioning.VersioningHelper;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMasterRecipe;

import java.awt.Component;
import java.util.List;

import javax.swing.JPanel;

/**
 * Version history dialog for a master recipe; the MES master recipe is read from the root entity
 * of the file's recipe structure.
 */
public class MasterRecipeVersionHistoryDialog extends VersionHistoryDialog {

	private static final long serialVersionUID = 1L;

	/** The MES master recipe corresponding to the recipe's root element. */
	private IMESMasterRecipe mesMasterRecipe;

	/**
	 * Displays a version history information dialog for a recipe.
	 * 
	 * @param parentComponent the parent component of the dialog
	 * @param file the master recipe file containing the structure with the MES master recipe
	 * @return the dialog created and shown
	 */
	public static VersionHistoryDialog show(Component parentComponent, IS88File file) {
		VersionHistoryDialog dialog = new MasterRecipeVersionHistoryDialog(parentComponent, file);
		dialog.showDialog();
		return dialog;
	}

	/**
	 * Creates an instance.
	 * 
	 * @param parentComponent the parent component of the dialog
	 * @param file the master recipe file with the recipe structure model for which to display version information
	 */
	private MasterRecipeVersionHistoryDialog(Component parentComponent, IS88File file) {
		super(parentComponent, file);
		// The field is assigned only after super(...) returns, so it is still null during the
		// superclass constructor.
		mesMasterRecipe = getMESMasterRecipe(file.getRecipeStructureModel());
	}

	/**
	 * Retrieves the MES master recipe from the root element of the recipe structure.
	 * 
	 * @param recipeStructureModel the recipe structure model to retrieve the recipe from
	 * @return the MES master recipe contained in the root element entity
	 */
	private IMESMasterRecipe getMESMasterRecipe(IRecipeStructureModel recipeStructureModel) {
		// The cast requires the root element's entity to be an IMESMasterRecipe; anything else
		// throws ClassCastException.
		return (IMESMasterRecipe) EntityAccessor.getEntity(recipeStructureModel.getRootElement());
	}

	@Override
	protected IVPVersionObject getVersionObject(IRecipeStructureModel recipeStructureModel) {
		// Reads from the given model rather than the cached field, which would still be null if
		// this ran during the superclass constructor.
		IMESMasterRecipe mesMasterRecipe = getMESMasterRecipe(recipeStructureModel);
		return mesMasterRecipe.getMasterRecipe();
	}

	@Override
	protected String getBoundClassName() {
		// Fully qualified name held as a string; it must be kept in step with the implementation
		// class by hand.
		return "com.talvaria.mes.services.s88.impl.recipe.MESMasterRecipe";
	}

	@Override
	protected JPanel createIdentifierPanel() {
		String identifierLabel = VersioningHelper.getIdentifierLabelText(getFile());
		return createIdentifierAndRevisionPanel(identifierLabel, mesMasterRecipe.getName(), mesMasterRecipe
				.getMasterRecipe().getExtendedRevision());
	}

	@Override
	protected JPanel createDescriptionPanel() {
		String descriptionLabel = VersioningHelper.getMasterRecipeMessage("description_Label");
		return createDescriptionPanel(descriptionLabel, mesMasterRecipe.getDescription(), "description");
	}

	@Override
	protected List<VersionHistoryEntry> getVersionHistory() {
		return VersionHistoryEntry.retrieveVersionHistory(mesMasterRecipe.getMasterRecipe());
	}

	@Override
	public synchronized void destruct() {
		// The guard makes repeated destruct calls harmless; the recipe reference is dropped only
		// after the superclass has cleaned up.
		if (!wasDestructed()) {
			super.destruct();
			mesMasterRecipe = null;
		}
	}
}
