package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.talvaria.mes.commons.base.ifc.i18n.ILocalizedMessageProvider;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * The controller connects the model with the view after the dialog is created.
 * It takes care of modifications of the model and the view's states.
 */
@SuppressWarnings("PMD.TooManyMethods")
abstract class AbstractMESMultiLineItemController<ModelClass extends AbstractMESLineItemModel,ViewClass extends AbstractMESMultiLineItemPopupPanel<ModelClass>> implements TableModelListener {

	private ModelClass myTableModel;
	private ViewClass myView;
	private final ILocalizedMessageProvider myMsgProvider;

	protected AbstractMESMultiLineItemController(ModelClass tableModel, ViewClass viewComponent, ILocalizedMessageProvider messageProvider) {
		myTableModel = tableModel;
		myView = viewComponent;
		myMsgProvider = messageProvider;
		myTableModel.addTableModelListener(this);
    }

	/**
	 * Only the detection of a new line is sufficient here. An empty line is an
	 * additional existing row that is reserved for the insertion of new data. A
	 * line is only interpreted from the viewpoint of the user as a completely
	 * filled line.
	 */
    @Override
	public void tableChanged(TableModelEvent e) {
    	// A change starting past the current last row is skipped. For example, removing the last
    	// of 3 rows reports row 2 while the last index is now 1.
    	final int firstRow = e.getFirstRow();
		final int lastRowIndex = myTableModel.getLastRowIndex();
		if (firstRow <= lastRowIndex) {
			updateLineItems(firstRow, lastRowIndex);
			if (!myTableModel.isReadOnly()) {
				updateButtonSensitivity(firstRow, lastRowIndex);
			}
		}
	}

    private void updateLineItems(int currentRowIndex, int lastRowIndex) {
		// Only the first changed row is looked at. Appending a row fires this listener again, but
		// the new row is empty, so no further row is added.
		if (currentRowIndex == lastRowIndex) {
			if (!myTableModel.isLineItemEmpty(lastRowIndex)) {
				// last line is no longer empty, so append a new empty line
				myTableModel.appendEmptyRow();
			}
		} else {
            if (myTableModel.isLineItemEmpty(currentRowIndex)) {
                // current line item is empty, so remove it
				myTableModel.removeRow(currentRowIndex);
			}
		}
	}
    
    /**
     * Before the panel sits in its dialog there is no root pane and so no OK button, so nothing is
     * done.
     */
    private void updateButtonSensitivity(int currentRowIndex, int lastRowIndex) {
		if (myView == null) {
			return;
		}
		JButton okButton = myView.getOkButton();
		if (okButton == null) {
			return;
		}
		boolean enableButton = true;
		if (myTableModel.isLineItemEmpty(currentRowIndex)) {
			enableButton = allowEmptyLineItem(currentRowIndex, lastRowIndex);
		} else {
			// The current row must pass the subclass's check, and the whole model must hold no
			// incomplete rows and no duplicate non-blank values in any column.
			enableButton = isLineItemValid(myTableModel, currentRowIndex) && myTableModel.areAllLineItemsCompleted();
		}
		okButton.setEnabled(enableButton);
	}

	/**
	 * If an empty line item which is not the last line is detected, the model will be corrected and no popup 
	 * have to react to it, so it returns true.
	 * In case of empty last line item it allows the user to press ok button to leave the popup normally.
	 *
	 * @param currentRowIndex
	 *            index of the empty line item
	 * @param lastRowIndex
	 *            index of the last line item
	 * @return whether the OK button is enabled
	 */
	protected boolean allowEmptyLineItem(final int currentRowIndex, final int lastRowIndex) {
		return Boolean.TRUE.booleanValue();
	}
	
	protected abstract boolean isLineItemValid(ModelClass model, int rowIndex);
	
	/**
	 * Has a side effect: on a duplicate it shows a modal message built from msgID before returning
	 * false.
	 */
	protected boolean isKeyCellValid(int rowIndex, String msgID) {
		if (myTableModel.isDuplicateKeyCell(rowIndex) == false) {
			return true;
		} else { // same value found again
			showValidationError(msgID);
			return false;
		}
	}
	
	protected void showValidationError(String msgID) {
		JOptionPane.showMessageDialog(myView, myMsgProvider.getLocalizedMessage(msgID));
	}
	
	/**
	 * Can be called more than once. It stops listening to the model before disposing the view.
	 */
	protected void dispose() {
		if (myTableModel != null) {
			myTableModel.removeTableModelListener(this);
			myTableModel = null;
		}
		if (myView != null) {
			myView.dispose();
			myView = null;
		}
	}
	
}
