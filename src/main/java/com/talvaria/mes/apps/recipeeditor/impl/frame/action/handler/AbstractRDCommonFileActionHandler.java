package com.talvaria.mes.apps.recipeeditor.impl.frame.action.handler;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IPersistentRecipeDesignerFile;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IRecipeDesignerFile;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.RecipeDesignerModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.dialog.IMESEditorDialogs;

import javax.swing.JFrame;

/**
 * Abstract base class for all {@link IRDCommonFileActionHandler} implementations. It handles operations that
 * are common for all file types (like stored models or bulk changes) in the same way.
 */
public abstract class AbstractRDCommonFileActionHandler extends AbstractRDActionHandler implements IRDCommonFileActionHandler {

    /**
     * The recent files list is stored under this key and capped at MAX_RECENTFILES entries.
     */
    protected static final String KEY_RECENTFILES = "recentFiles"; //$NON-NLS-1$

    protected static final int MAX_RECENTFILES = 6;

    protected static final String SELECTED_OBJECT_DELETED_MSG_ID = "SelectedObjectDeletedInDatabase_ErrorMsg"; //$NON-NLS-1$

    public AbstractRDCommonFileActionHandler(RDEditorInstance editor) {
        super(editor);
    }

    protected RecipeDesignerModel getModel() {
        return getEditor().getModel();
    }
    
    @Override
    public boolean canSaveFile(IPersistentRecipeDesignerFile file) {
    	return file.isSaveable();
    }
    
    @Override
    public boolean canCloseFile(IRecipeDesignerFile file) {
	// only checks if a file is provided. also writable nodes can be closed without saving, that is handled in the closeFile() method
	return file != null;
    }
    
    /**
     * A modified persistent file asks Yes/No/Cancel first. Cancel or a failed save keeps it open,
     * and No discards its changes before closing. Other files close without a prompt.
     */
    @Override
    public boolean closeFile(IRecipeDesignerFile file) {
    	if(!canCloseFile(file)) {
    		return false;
    	}
    	
        if(file.isModified() && file instanceof IPersistentRecipeDesignerFile) {
            IPersistentRecipeDesignerFile persistentFile = (IPersistentRecipeDesignerFile) file;
            
            JFrame frame = getEditor().getFrame();
            IMESEditorDialogs.ConfirmDialogResult confirmResult = getDialogs().confirmDialogWithCancel(frame, "SaveChanges_Msg", new String[] { file.getFileName() }); //$NON-NLS-1$
            if (confirmResult == IMESEditorDialogs.ConfirmDialogResult.Cancelled) {
                return false;
            }
            
            if (confirmResult == IMESEditorDialogs.ConfirmDialogResult.Yes) {
                if(!saveFile(persistentFile)) {
                    return false;
                }
            } else {
                getModel().discardChangesInFile(persistentFile);
            }
        }
        
        getModel().closeFile(file);
        
        return true;
    }
    
    /* shared methods */
    
	protected boolean ensureThatEditingOperationsAllowed() {
		if(!getEditor().isEditModeEnabled()) {
			getDialogs().errorDialog(getEditor().getFrame(), "UserHasNoEditRightsForPerspective_ErrorMsg", new String[0]); //$NON-NLS-1$
			return false;
		}

		return true;
	}
	
}
