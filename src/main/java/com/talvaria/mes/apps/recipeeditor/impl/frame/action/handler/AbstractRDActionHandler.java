/*
 * Base for recipe-designer action handlers. It holds the editor instance they act on, derives the
 * frame and a wait cursor from that editor, and exposes the shared dialog support. After destruct,
 * getEditor returns null and the frame-based helpers can no longer be used.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.action.handler;

import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.ISFCEditorDialogs;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import javax.swing.JFrame;

/**
 * Parent of all action handlers.
 */
public class AbstractRDActionHandler implements IDestructible {
	private RDEditorInstance editor;
	
	public AbstractRDActionHandler(RDEditorInstance editor) {
		this.editor = editor;
	}
	
	public final RDEditorInstance getEditor() {
		return this.editor;
	}
	
	protected final JFrame getFrame() {
		return getEditor().getFrame();
	}
	
	protected AutoWaitCursor createAutoWaitCursor() {
		JFrame frame = getFrame();
		// Without a frame, the no-argument AutoWaitCursor is used instead of one bound to the
		// frame's root pane.
		return frame == null ? new AutoWaitCursor() : new AutoWaitCursor(frame.getRootPane());
	}
	
	public boolean wasDestructed() {
		return editor == null;
	}
	
	@Override
	public void destruct() {
		if(!wasDestructed()) {
			editor = null;
		}
	}

	protected final ISFCEditorDialogs getDialogs() {
		return SingletonProviderRecipeDesigner.getDialogSupport();
	}
}
