package com.talvaria.mes.apps.masterdata.ifc.controller;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataProxy;
import com.talvaria.mes.apps.masterdata.ifc.data.IStatusControlledMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.frame.action.MDTActionResult;
import com.talvaria.mes.apps.masterdata.ifc.frame.dialog.IMDTDisplayableDialog;
import com.talvaria.mes.apps.masterdata.ifc.ui.ITileable;
import com.talvaria.mes.clientfw.docking.ifc.action.IMESEditorActionBundle;
import com.talvaria.mes.clientfw.docking.ifc.help.AbstractHelpProvidingStandardDialog;

import java.awt.Frame;
import java.io.File;
import java.util.List;

import javax.swing.JFrame;

/**
 * The controller for the MDT (Master Data Tool).
 */
public interface IEditorController {
	
	/**
	 * Called when the user double-clicks a tileable. Usually opens an editor.
	 * 
	 * @param tileable The double-clicked tileable.
	 * @return {@code true} if the handling of the event was successful and the window should be closed.
	 */
	boolean tileableDoubleClicked(ITileable tileable);
	
	/**
	 * Called when the user single-clicks a tileable.
	 * 
	 * @param tileable The single-clicked tileable.
	 * @return {@code true} if the editor should be closed.
	 */
	boolean tileableSingleClicked(ITileable tileable);
	
	/**
	 * Called before the search area UI elements are initialized to check whether a specific action is available.
	 * 
	 * @param identifier The identifier of the action to query.
	 * @param proxy The currently selected MDT proxy object, or if no object is selected, the object that represents the
	 *        active tab, or null if no tab is active.
	 * @return {@code true} if the action is visible.
	 */
	boolean isSearchAreaActionAvailable(String identifier, IMasterDataProxy proxy);
	
	/**
	 * Called before the search area UI elements are initialized to check whether a specific action is sensitive. This
	 * method is only called if {@link #isSearchAreaActionAvailable} returned {@code true}.
	 * 
	 * @param identifier The identifier of the action to query.
	 * @param proxy The currently selected MDT proxy object, or if no object is selected, the object that represents the
	 *        active tab, or null if no tab is active.
	 * @return {@code true} if the action is sensitive.
	 */
	boolean isSearchAreaActionSensitive(String identifier, IMasterDataProxy proxy);
	
	/**
	 * Called when the user performs an action on the search area.
	 * 
	 * @param identifier The identifier of the action to query.
	 * @param selectedTileable The selected tileable.
	 * @return The {@link MDTActionResult} to include in the results of the action.
	 */
	MDTActionResult handleSearchAreaAction(String identifier, ITileable selectedTileable);
	
	/**
	 * Returns all the actions of the MDT editor dialog.
	 * 
	 * @return The editor actions.
	 */
	List<IMESEditorActionBundle> getActions();
	
	/**
	 * Can be overwritten to distinguish often used actions.
	 * 
	 * @param mdtProxy The {@link IMasterDataProxy} of the selected tileable or <code>null</code> if nothing is
	 *        selected.
	 * @param actionID The enum entry of the Master Data Tool based action.
	 * @param oldLabels The old labels.
	 * @return The new labels (must be the same as old labels if not overridden!).
	 */
	List<String> getActionLabelContext(ITileable mdtProxy, String actionID, List<String> oldLabels);
	
	/**
	 * Export a given object.
	 * 
	 * @param object The object to export.
	 * @param exportDirectory The directory to save the exported object in.
	 * @param importDirectory The directory to import the object from (for opening).
	 * @return {@code true} if the export was successful.
	 */
	boolean exportObject(Object object, File exportDirectory, File importDirectory);
	
	/**
	 * Creates the import dialog or <code>null</code> if the tool shall be closed instead.
	 * 
	 * @param parent The parent frame.
	 * @return The import dialog, or <code>null</code> to close the tool.
	 */
	IMDTDisplayableDialog createImportDialog(JFrame parent);
	
	/**
	 * Creates the export dialog or <code>null</code> if export shall not be supported.
	 * 
	 * @param parent The parent frame.
	 * @param mdtProxy The selected object or <code>null</code> if nothing is selected.
	 * @return The export dialog, or <code>null</code> to disable export.
	 */
	default IMDTDisplayableDialog createExportDialog(JFrame parent, IMasterDataProxy mdtProxy) {
		// By default export is not offered: a null dialog disables export, as the contract above
		// states. Implementations that support export must override this method. An override must
		// accept a null mdtProxy, because that is passed when nothing is selected. Compare
		// createImportDialog, which has no default and so must be implemented by every controller.
		// There, a null result means something different: the tool is closed instead of the
		// feature being hidden. Mixing up the two meanings when overriding would either close the
		// tool where only export should vanish, or leave the tool open with no import dialog. The
		// parent frame is not used here; an override should use it as the owner of the dialog it
		// returns.
		return null;
	}
	
	/**
	 * Creates the dialog to change the status of the selected {@link IStatusControlledMasterDataHolder} or
	 * <code>null</code> if the WWReqSignature for establishing a new status is not found.
	 * 
	 * @param parent The owner of the dialog.
	 * @param mdth The status controlled master data holder that will be affected by the status transition.
	 * @return The dialog to change the status of the selected {@link IStatusControlledMasterDataHolder} or null
	 *         otherwise.
	 */
	AbstractHelpProvidingStandardDialog createChangeStatusDialog(Frame parent, IStatusControlledMasterDataHolder mdth);
	
}
