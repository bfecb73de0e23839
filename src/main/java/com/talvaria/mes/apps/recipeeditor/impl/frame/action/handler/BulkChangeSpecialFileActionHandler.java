/*
 * Starts a new bulk change request in the editor's model and reports which bulk change file has
 * focus. The editor, and through it the model and the perspective manager, comes from the common
 * file action handler passed to the constructor. The focus manager comes from the recipe designer
 * singleton provider. A new request needs a unique name from the common handler and the processing
 * type of the current perspective, and is created while a wait cursor is shown. After destruct
 * both references are null, so the delegating methods must not be called any more.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.action.handler;

import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IBulkChangeFile;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.util.focus.IWorkAreaFocusManager;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.RecipeDesignerModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.perspective.RDPerspective;
import com.talvaria.mes.apps.recipeeditor.impl.frame.perspective.RDPerspectiveTraits;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;

public class BulkChangeSpecialFileActionHandler implements IDestructible {

	protected static final int MAX_RECENTFILES = 6;
	protected static final String KEY_RECENTFILES = "recentFiles";

	private BulkChangeCommonFileActionHandler commonActionHandler;
	/**
	 * Taken from the singleton provider when the handler is constructed, not looked up on each
	 * call.
	 */
	private IWorkAreaFocusManager focusManager = SingletonProviderRecipeDesigner.getWorkAreaFocusManager();

	public BulkChangeSpecialFileActionHandler( BulkChangeCommonFileActionHandler handlerForCommonActions ) {
		this.commonActionHandler = handlerForCommonActions;
	}
	public final RDEditorInstance getEditor() {
		return commonActionHandler.getEditor();
	}
	private RecipeDesignerModel getModel() {
		return getEditor().getModel();
	}
	public IBulkChangeFile getCurrentBulkChangeFile() {
		return focusManager.getFocusedBulkChangeFile();
	}

	// ---------------------------------------------------------------------------
	// new bulk change request
	// ---------------------------------------------------------------------------
	public void performNewBulkChangeRequest() {
		createNewBulkChangeRequest( commonActionHandler.getTitleMessageId( "new" ) );
	}

	// ---------------------------------------------------------------------------
	// creating new files
	// ---------------------------------------------------------------------------
	private void createNewBulkChangeRequest( String titleMsgId ) {
		// A null result means no name was entered, so no request is created; the "new" title
		// message id is resolved by the common handler.
		String newBulkChangeRequestName = commonActionHandler.enterUniqueBulkChangeRequestName( "", titleMsgId, true );

		if ( newBulkChangeRequestName == null ) {
			return;
		}

		RecipeDesignerModel model = getModel();

		// Try-with-resources closes the wait cursor even when creating the request throws.
		try ( AutoWaitCursor c = commonActionHandler.createAutoWaitCursor() ) {
			// The processing type is read at creation time, so the new request takes the type of
			// whichever perspective is current then.
			model.createNewBulkChangeRequest( newBulkChangeRequestName, getProcessingTypeForCurrentPerspective() );
		}
	}
	private S88ProcessingType getProcessingTypeForCurrentPerspective() {
		// Requires the current perspective to be an RDPerspective.
		return RDPerspectiveTraits.getProcessingType( getEditor().getPerspectiveManager().getCurrentPerspective() );
	}

	// ---------------------------------------------------------------------------
	// implementation of IDestructible
	// ---------------------------------------------------------------------------
	public boolean wasDestructed() {
		// Destruction is tracked only by the common handler reference being null, so no separate
		// flag is kept.
		return this.commonActionHandler == null;
	}
	@Override
	public void destruct() {
		// The guard makes a second destruct call a no-op.
		if( !wasDestructed() ) {
			this.commonActionHandler = null;
			this.focusManager = null;
		}
	}
}
