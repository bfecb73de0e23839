/*
 * Supplies the master-data editor's help menu actions. Each action is an MDTEditorHelpAction told
 * apart only by the name it is built with. The class gives its help-action base two things: dialog
 * support from the shared SingletonProviderMasterDataEditor, and an about dialog built from the
 * editor's message bundle and frame. AllActions builds the three help actions for one editor and
 * hands them out as a bundle. Its init and update hooks do nothing, so the actions never change
 * state as the editor changes.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.action;

import com.talvaria.mes.apps.masterdata.ifc.SingletonProviderMasterDataEditor;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.clientfw.docking.ifc.IMESDockableContainer;
import com.talvaria.mes.clientfw.docking.ifc.action.MESAbstractEditorAction;
import com.talvaria.mes.clientfw.docking.ifc.action.MESAbstractEditorHelpAction;
import com.talvaria.mes.clientfw.docking.ifc.action.MESEditorActionBundleAdapter;
import com.talvaria.mes.clientfw.docking.ifc.dialog.IMESEditorDialogs;
import com.talvaria.mes.clientfw.docking.ifc.dialog.MESEditorAboutDialog;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;

/**
 * the help menu {@link Action}.
 */
public class MDTEditorHelpAction extends MESAbstractEditorHelpAction {

	private static final long serialVersionUID = 1L;

	/**
	 * @param actionName
	 *            the name of the action
	 * @param theEditor
	 *            the editor
	 */
	public MDTEditorHelpAction(String actionName, MESAbstractEditorInstance theEditor) {
		super(actionName, theEditor);
	}

	@Override
	protected IMESEditorDialogs getDialogs() {
		// Dialogs come from the shared singleton provider, not from the editor instance passed to
		// the constructor.
		return SingletonProviderMasterDataEditor.getDialogSupport();
	}

	protected MESEditorAboutDialog createAboutDialog() {
		// The about dialog takes its texts from the editor message bundle and is parented to the
		// frame of this action's editor.
		return new MESEditorAboutDialog(MDTEditorMessages.getInstance(), getEditor().getFrame());
	}

	/**
	 * Container class for all help-related {@link Action}-objects.
	 */
	public static class AllActions extends MESEditorActionBundleAdapter {

		private MESAbstractEditorAction actionAbout;
		private MESAbstractEditorAction actionToplevelHelp;
		private MESAbstractEditorAction actionContextHelp;

		/**
		 * Creates all help actions.
		 * 
		 * @param editor
		 *            the underlying user interface
		 */
		public AllActions(MESAbstractEditorInstance editor) {
			// The three actions differ only in their name string, and all three share the same
			// editor.
			actionAbout = new MDTEditorHelpAction("about", editor);
			actionToplevelHelp = new MDTEditorHelpAction("toplevelHelp", editor);
			actionContextHelp = new MDTEditorHelpAction("onlineHelp", editor);
		}

		@Override
		public MESAbstractEditorAction[] getActions() {
			return new MESAbstractEditorAction[] { actionAbout, actionToplevelHelp, actionContextHelp };
		}

		public void init(IMESDockableContainer dockableContainer) {
			// nothing to do
		}

		public void update() {
			// nothing to do
		}
	}
}
