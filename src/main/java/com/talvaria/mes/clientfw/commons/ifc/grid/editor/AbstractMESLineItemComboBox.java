/*
 * A line-item combo box that builds a fresh model, view and controller each time its popup is
 * created. It keeps the controller and disposes of it once the popup hides.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.jidesoft.combobox.PopupPanel;

/**
 * <code>AbstractMESLineItemComboBox</code> is a not editable combo box that
 * shows a dialog to edit several line items at once.
 */
@SuppressWarnings({"PMD.TooManyMethods"})
abstract class AbstractMESLineItemComboBox<ModelClass extends AbstractMESLineItemModel,ViewClass extends AbstractMESMultiLineItemPopupPanel<ModelClass>,ControllerClass extends AbstractMESMultiLineItemController> extends AbstractMESMultilineStringCellEditor.AbstractMESMultilineStringComboBox {

	private static final long serialVersionUID = 1L;

	private ControllerClass controller;

	// The order is fixed: the view needs the model, and the controller needs both. Any previously
	// stored controller is simply replaced.
	protected PopupPanel createPopupComponent(boolean isReadOnly) {
		ModelClass model = createTableModel(isReadOnly);
		ViewClass view = createPopuPanel(model);
		controller = createController(model, view);
		return view;
	}

	protected abstract ModelClass createTableModel(boolean isReadOnly);

	protected abstract ViewClass createPopuPanel(ModelClass model);

	protected abstract ControllerClass createController(ModelClass model, ViewClass view);

	@Override
	public void firePopupMenuWillBecomeInvisible() {
		// The superclass handles hiding first. Disposing the controller then removes its table
		// listener and disposes the view, and nulling it makes a repeated event do nothing.
		super.firePopupMenuWillBecomeInvisible();
		if (controller != null) {
			controller.dispose();
			controller = null;
		}
	}

}
