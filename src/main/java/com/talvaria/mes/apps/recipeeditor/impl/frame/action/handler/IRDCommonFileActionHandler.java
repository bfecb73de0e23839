/*
 * Declares the common file actions of the recipe designer: opening, saving, save as, reloading,
 * closing, renaming, removing, changing status and showing version history. Apart from opening,
 * each action is paired with a can-method that takes the same file type, so menus and buttons can
 * be enabled before the action runs. Reload and close accept any IRecipeDesignerFile, while the
 * other actions need an IPersistentRecipeDesignerFile. Opening works from an untyped source object
 * and comes as a boolean openFile plus doOpenFile variants that return the opened file. The
 * handler is IDestructible, so implementations can release their references when the editor no
 * longer needs them.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.action.handler;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IPersistentRecipeDesignerFile;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IRecipeDesignerFile;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

public interface IRDCommonFileActionHandler extends IDestructible {

	// ---------------------------------------------------------------------------
	// opening files
	// ---------------------------------------------------------------------------
	public boolean openFile( Object source );
	/**
	 * Unlike openFile, returns the opened file itself rather than a success flag.
	 */
	public IPersistentRecipeDesignerFile doOpenFile( final Object source );
	/**
	 * The plain overload passes true for mustExist.
	 */
	public IPersistentRecipeDesignerFile doOpenFile( final Object source, boolean mustExist );

	// ---------------------------------------------------------------------------
	// saving files
	// ---------------------------------------------------------------------------
	public boolean canSaveFile( IPersistentRecipeDesignerFile file );
	/**
	 * Returns a boolean result, unlike reload, rename, remove, status change and version history,
	 * which return nothing.
	 */
	public boolean saveFile( IPersistentRecipeDesignerFile file );

	// ---------------------------------------------------------------------------
	// saving files as
	// ---------------------------------------------------------------------------
	public boolean canSaveFileAs( IPersistentRecipeDesignerFile file );
	public boolean saveFileAs( IPersistentRecipeDesignerFile file );

	// ---------------------------------------------------------------------------
	// reloading files
	// ---------------------------------------------------------------------------
	public boolean canReloadFile( IRecipeDesignerFile file );
	/**
	 * Takes the wider IRecipeDesignerFile type, so files that are not persistent can be reloaded
	 * too.
	 */
	public void reloadFile( IRecipeDesignerFile file );

	// ---------------------------------------------------------------------------
	// closing files
	// ---------------------------------------------------------------------------
	public boolean canCloseFile( IRecipeDesignerFile file );
	/**
	 * Like reload, works on any IRecipeDesignerFile; the boolean lets the caller tell whether the
	 * file was closed.
	 */
	public boolean closeFile( IRecipeDesignerFile file );

	// ---------------------------------------------------------------------------
	// renaming files
	// ---------------------------------------------------------------------------
	public boolean canRenameFile( IPersistentRecipeDesignerFile file );
	public void renameFile( IPersistentRecipeDesignerFile file );

	// ---------------------------------------------------------------------------
	// removing files
	// ---------------------------------------------------------------------------
	public boolean canRemoveFile( IPersistentRecipeDesignerFile file );
	public void removeFile( IPersistentRecipeDesignerFile file );

	// ---------------------------------------------------------------------------
	// status
	// ---------------------------------------------------------------------------
	public boolean canChangeStatus( IPersistentRecipeDesignerFile file );
	public void changeStatus( IPersistentRecipeDesignerFile file );

	// ---------------------------------------------------------------------------
	// version history
	// ---------------------------------------------------------------------------
	public boolean canShowVersionHistory( IPersistentRecipeDesignerFile file );
	public void showVersionHistory( IPersistentRecipeDesignerFile file );

}
