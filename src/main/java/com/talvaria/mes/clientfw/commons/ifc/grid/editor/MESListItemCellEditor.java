/*
 * Edits a String property that encodes a list of items, through a non-editable combo box whose
 * popup shows the items as table rows. The inner combo box connects three parts: a
 * MESListItemModel holding the rows, a popup panel that converts between the encoded string and
 * those rows, and a controller that validates each row's key cell against duplicates. The popup
 * title, the key column label and the duplicate-key error text are all resolved through the
 * message provider given to the constructor. The popup is read-only whenever this editor is not
 * editable.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.jidesoft.combobox.MultilineStringExComboBox;
import com.jidesoft.combobox.PopupPanel;
import com.jidesoft.grid.CellEditorFactory;
import com.talvaria.mes.commons.base.ifc.choicelist.MESLineItemHelper;
import com.talvaria.mes.commons.base.ifc.i18n.ILocalizedMessageProvider;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Collections;
import java.util.List;

/**
 * <p>
 * MESListItemCellEditor class.
 * </p>
 */
public class MESListItemCellEditor extends AbstractMESMultilineStringCellEditor {

	private static final long serialVersionUID = 1L;

	private static final IMESCellEditorFactoryEx CELL_EDITOR_FACTORY = new MESListItemCellEditorFactory();

	/**
	 * These are message IDs, not display text; getLocalizedMessage resolves them through the
	 * stored provider.
	 */
	public static final String LIST_ITEMS_EDITOR_TITLE = "ListItemsEditor_Title";
	public static final String LIST_ITEMS_EDITOR_KEY_COLUMN_LABEL = "ListItemsEditor_KeyColumnLabel";
	public static final String LIST_ITEMS_EDITOR_DUPLICATE_KEY_ERROR_MSG = "ListItemsEditor_DuplicateKey_ErrorMsg";

	private final ILocalizedMessageProvider myMessageProvider;

	/**
	 * <p>
	 * Constructor for MESListItemCellEditor using the default cell editor message provider.
	 * </p>
	 */
	public MESListItemCellEditor() {
		// Uses CELL_EDITOR_MESSAGE_PROVIDER as the message source.
		this(CELL_EDITOR_MESSAGE_PROVIDER);
	}

	/**
	 * <p>
	 * Constructor for MESListItemCellEditor.
	 * </p>
	 * @param messageProvider a {@link ILocalizedMessageProvider} object.
	 */
	public MESListItemCellEditor(final ILocalizedMessageProvider messageProvider) {
		super();
		// Every title, label and error message built later is read through this provider.
		myMessageProvider = messageProvider;
	}

	private String getLocalizedMessage(final String messageID) {
		return myMessageProvider.getLocalizedMessage(messageID);
	}

	@Override
	protected MultilineStringExComboBox createMultilineStringComboBox() {
		final MESListItemComboBox comboBox = new MESListItemComboBox();
		// The combo box text cannot be typed into, so values change only through the popup.
		comboBox.setEditable(false);
		return comboBox;
	}

	/**
	 * Returns the cell editor factory object
	 */
	public static CellEditorFactory getCellEditorFactory() {
		return CELL_EDITOR_FACTORY;
	}

	protected class MESListItemComboBox
			extends
				AbstractMESLineItemComboBox<MESListItemModel, MESListItemPopupPanel, MESListItemController> {

		private static final long serialVersionUID = 1L;

		@Override
		protected PopupPanel createCellEditorPopupPanel() {
			// Negating isEditable of the outer editor makes the popup read-only exactly when the
			// cell editor is not editable.
			return createPopupComponent(!MESListItemCellEditor.this.isEditable());
		}

		@Override
		protected void configureEditorComponent(final Component editorComponent) {
			editorComponent.setName("ListItemTextField");
		}

		@Override
		protected MESListItemModel createTableModel(final boolean readOnlyFlag) {
			// The key column header is localized through the provider.
			return MESListItemModel.createTableModel(readOnlyFlag, getLocalizedMessage(LIST_ITEMS_EDITOR_KEY_COLUMN_LABEL));
		}

		@Override
		protected MESListItemPopupPanel createPopuPanel(final MESListItemModel tableModel) {
			final String title = getLocalizedMessage(LIST_ITEMS_EDITOR_TITLE);
			return new MESListItemPopupPanel(title, tableModel);
		}

		@Override
		protected MESListItemController createController(final MESListItemModel tableModel, final MESListItemPopupPanel popupPanel) {
			// The controller gets the same message provider, so its duplicate-key message comes
			// from the same source as the titles.
			return new MESListItemController(tableModel, popupPanel, myMessageProvider);
		}
	}

	protected static class MESListItemPopupPanel extends AbstractMESMultiLineItemPopupPanel<MESListItemModel> {

		private static final long serialVersionUID = 1L;

		/**
		 * Fixed popup size of 400 by 300 pixels.
		 */
		private static final Dimension POPUP_SIZE = new Dimension(400, 300);

		protected MESListItemPopupPanel(final String dialogTitle, final MESListItemModel tableModel) {
			super(POPUP_SIZE, dialogTitle, tableModel);
		}

		@Override
		public Object getSelectedObject() {
			// getLineItems drops blank rows before encoding, so rows "a", "" and "b" encode only
			// "a" and "b".
			final String result = MESLineItemHelper.encodeListItems(getTableModel().getLineItems());
			return result;
		}

		@Override
		public void setSelectedObject(final Object value) {
			final MESListItemModel tableModel = getTableModel();
			final List<String> lineItems;
			// Any value that is not a String, including null, gives an empty list, which the model
			// shows as a single empty row.
			if (value instanceof String) {
				lineItems = MESLineItemHelper.parseListItems((String) value);
			} else {
				lineItems = Collections.emptyList();
			}
			tableModel.setLineItems(lineItems);
			// Runs after the rows are loaded, so it works on the new rows.
			autoSelectFirstItem();
		}
	}

	/**
	 * <p>
	 * MESListItemController class.
	 * </p>
	 */
	static class MESListItemController extends AbstractMESMultiLineItemController<MESListItemModel, MESListItemPopupPanel> {

		protected MESListItemController(final MESListItemModel tableModel, final MESListItemPopupPanel popupPanel, final ILocalizedMessageProvider messageProvider) {
			super(tableModel, popupPanel, messageProvider);
		}

		@Override
		protected boolean isLineItemValid(final MESListItemModel tableModel, final int rowIndex) {
			// A row is valid exactly when its key cell passes isKeyCellValid; the message ID is
			// the text used for a duplicate key.
			final boolean keyCellValidFlag = isKeyCellValid(rowIndex, LIST_ITEMS_EDITOR_DUPLICATE_KEY_ERROR_MSG);
			return keyCellValidFlag;
		}
	}

	public static class MESListItemCellEditorFactory extends DefaultMESCellEditorFactory {

		/**
		 * <p>
		 * Constructor for MESListItemCellEditorFactory.
		 * </p>
		 */
		public MESListItemCellEditorFactory() {
			// Passes String.class to the factory together with the editor class.
			super(MESListItemCellEditor.class, String.class);
		}
	}
}
