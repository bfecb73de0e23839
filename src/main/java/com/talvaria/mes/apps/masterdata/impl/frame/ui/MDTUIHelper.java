package com.talvaria.mes.apps.masterdata.impl.frame.ui;

import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorFactory;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * Util class giving access to the editor-ui related framework functions.
 */
public class MDTUIHelper {
	// nothing to instantiate
	private MDTUIHelper() {
		// Throwing, rather than only hiding the constructor, also stops instantiation through
		// reflection.
		throw new MESRuntimeException("cannot instantiate");
	}

	/**
	 * Convenience helper method which allows access to the internal
	 * toolbar button creation. After the creation, the button must be
	 * added to the manageable parent component.
	 * @param parentComponent
	 *   The parent component for usage in the toolbar button creation.
	 * @param actionName
	 *   The action name.
	 * @param iconName
	 *   The icon name.
	 * @param marathonName
	 *   The marathon name.
	 * @param listener
	 *   The listener.
	 * @return
	 *   The created toolbar button.
	 */
	public static JButton createToolbarButton(
		JComponent parentComponent, String actionName, String iconName, String marathonName,
		ActionListener listener) {
		// Assumes the active editor's factory is an MDTEditorFactory; any other factory causes a
		// ClassCastException. The returned button is not yet added to any container.
		return (
			(MDTEditorFactory)MDTEditorMasterController.getInstance().
			getEditor().getFactory()
		).createToolbarButton(parentComponent, actionName, iconName, marathonName, listener);
	}

}
