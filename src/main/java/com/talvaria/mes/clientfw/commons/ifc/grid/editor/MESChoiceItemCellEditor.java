/*
 * Edits a cell string that encodes a set of key/value choice items, through a popup table rather
 * than by typing. The editor builds a non-editable multiline combo box, and the combo box creates
 * a two-column table model, a popup panel over that model and a controller over both. The popup
 * panel converts between the encoded string and the model's map with MESLineItemHelper. The
 * controller validates rows so that keys are unique and values are unique. The title, column
 * labels and error messages are all looked up through the one message provider given to the
 * editor.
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
import java.util.Map;

/** Cell editor that allows to manage key/value pairs making up a set of "choice items".
 */

public class MESChoiceItemCellEditor extends AbstractMESMultilineStringCellEditor {

    private static final long serialVersionUID = 1L;

    /**
     * One shared factory instance, created when the class loads and returned by every
     * getCellEditorFactory call.
     */
    private static final IMESCellEditorFactoryEx CELL_EDITOR_FACTORY = new MESChoiceItemCellEditorFactory();

    /**
     * These constants are message IDs handed to the message provider, not display text; they are
     * resolved each time a popup panel, model or validation error needs them.
     */
    public static final String CHOICE_ITEMS_EDITOR_TITLE = "ChoiceItemsEditor_Title";
    public static final String CHOICE_ITEMS_EDITOR_KEY_COLUMN_LABEL = "ChoiceItemsEditor_KeyColumnLabel";
    public static final String CHOICE_ITEMS_EDITOR_VALUE_COLUMN_LABEL = "ChoiceItemsEditor_ValueColumnLabel";
    public static final String CHOICE_ITEMS_EDITOR_DUPLICATE_KEY_ERROR_MSG = "ChoiceItemsEditor_DuplicateKey_ErrorMsg";
    public static final String CHOICE_ITEMS_EDITOR_DUPLICATE_VALUE_ERROR_MSG = "ChoiceItemsEditor_DuplicateValue_ErrorMsg";

    /**
     * Used for the popup title and column labels, and handed to each controller for its validation
     * messages.
     */
    private final ILocalizedMessageProvider myMessageProvider;

    public MESChoiceItemCellEditor() {
        // The default provider constant is not declared here and comes from a supertype.
        this(CELL_EDITOR_MESSAGE_PROVIDER);
    }

    public MESChoiceItemCellEditor(ILocalizedMessageProvider messageProvider) {
        this.myMessageProvider = messageProvider;
    }

    private String getLocalizedMessage(String msgID) {
        return this.myMessageProvider.getLocalizedMessage(msgID);
    }

    @Override
    protected MultilineStringExComboBox createMultilineStringComboBox() {
        final MESChoiceItemComboBox mesChoiceItemComboBox = new MESChoiceItemComboBox();
        // The combo box's text field cannot be typed into, so choice items change only through the
        // popup table.
        mesChoiceItemComboBox.setEditable(false);
        return mesChoiceItemComboBox;
    }

    public static CellEditorFactory getCellEditorFactory() {
        return CELL_EDITOR_FACTORY;
    }

    public static class MESChoiceItemCellEditorFactory extends DefaultMESCellEditorFactory {
        public MESChoiceItemCellEditorFactory() {
            super(MESChoiceItemCellEditor.class, String.class);
        }
    }

    /**
     * A custom editor for the "Choice Items" string representation.
     */
    protected class MESChoiceItemComboBox
            extends
            AbstractMESLineItemComboBox<MESChoiceItemModel, MESChoiceItemPopupPanel, MESChoiceItemController> {
        private static final long serialVersionUID = 1L;

        @Override
        protected void configureEditorComponent(Component editorComp) {
            editorComp.setName("ChoiceItemTextField");
        }

        @Override
        protected PopupPanel createCellEditorPopupPanel() {
            // The argument is true exactly when the owning cell editor is not editable.
            return createPopupComponent(!MESChoiceItemCellEditor.this.isEditable());
        }

        @Override
        protected MESChoiceItemModel createTableModel(final boolean isReadOnly) {
            // Column labels are localized again for every model created, using the editor's
            // provider.
            return MESChoiceItemModel.createTableModel(isReadOnly,
                getLocalizedMessage(CHOICE_ITEMS_EDITOR_KEY_COLUMN_LABEL),
                getLocalizedMessage(CHOICE_ITEMS_EDITOR_VALUE_COLUMN_LABEL));
        }

        @Override
        protected MESChoiceItemPopupPanel createPopuPanel(final MESChoiceItemModel model) {
            final String title = getLocalizedMessage(CHOICE_ITEMS_EDITOR_TITLE);
            return new MESChoiceItemPopupPanel(title, model);
        }

        @Override
        protected MESChoiceItemController createController(
            final MESChoiceItemModel tableModel, final MESChoiceItemPopupPanel popupComponent) {
            // The controller gets the editor's own message provider, so error texts are localized
            // the same way as the labels.
            return new MESChoiceItemController(tableModel, popupComponent, myMessageProvider);
        }
    }

    static class MESChoiceItemController
            extends
            AbstractMESMultiLineItemController<MESChoiceItemModel, MESChoiceItemPopupPanel> {
        protected MESChoiceItemController(
            final MESChoiceItemModel tableModel,
            final MESChoiceItemPopupPanel popupComponent,
            ILocalizedMessageProvider messageProvider) {

            super(tableModel, popupComponent, messageProvider);
        }

        @Override
        protected boolean isLineItemValid(MESChoiceItemModel model, int rowIndex) {
            // Because of the short-circuit, the value check runs only when the key check passes,
            // so a row yields at most one error message.
            return isKeyCellValid(rowIndex, CHOICE_ITEMS_EDITOR_DUPLICATE_KEY_ERROR_MSG)
                   && isValueValid(model, rowIndex);
        }

        private boolean isValueValid(MESChoiceItemModel model, int rowIndex) {
            // A value that also appears in another row of the value column is rejected and the
            // duplicate-value message is shown.
            if (model.isDuplicateValueCell(rowIndex)) {
                showValidationError(CHOICE_ITEMS_EDITOR_DUPLICATE_VALUE_ERROR_MSG);
                return false;
            } else {
                return true;
            }
        }

        /**
         * An empty line item is allowed in every row except the last one validated.
         *
         * @see com.talvaria.mes.clientfw.commons.ifc.grid.editor.AbstractMESMultiLineItemController#allowEmptyLineItem(int,
         *      int)
         */
        @Override
        protected boolean allowEmptyLineItem(int cellRow, int validateUpToRow) {
            // For example, when validating up to row 3, rows 0 to 2 may be empty but row 3 may
            // not.
            return cellRow != validateUpToRow;
        }

    }

    /**
     * Content of popup window for editing "Choice Items".
     */
    protected static class MESChoiceItemPopupPanel
            extends
            AbstractMESMultiLineItemPopupPanel<MESChoiceItemModel> {
        private static final long serialVersionUID = 1L;
        /**
         * The popup always opens at a fixed 800 by 600 size.
         */
        private static final Dimension POPUP_SIZE = new Dimension(800, 600);

        /**
         * Constructor for MESChoiceItemPopupPanel
         *
         * @param localizedDialogTitle The already-localized title of the popup dialog enclosing this panel
         * @param tableModel the table model holding the choice items
         */
        protected MESChoiceItemPopupPanel(String localizedDialogTitle, MESChoiceItemModel tableModel) {
            super(POPUP_SIZE, localizedDialogTitle, tableModel);
        }

        @Override
        public Object getSelectedObject() {
            // Only rows whose key and value are both non-blank end up in the encoded string, since
            // getLineItems drops the others.
            return MESLineItemHelper.encodeChoiceItems(this.getTableModel().getLineItems());
        }

        @Override
        public void setSelectedObject(final Object selected) {
            final MESChoiceItemModel tableModel = this.getTableModel();
            // Any non-String input, null included, becomes an empty map, which the model turns
            // into a single blank row.
            final Map<String, String> map = (selected instanceof String) ? MESLineItemHelper
                .parseChoiceItems((String) selected) : Collections.<String, String>emptyMap();
            tableModel.setLineItems(map);
            // After reloading the rows, the first item is selected again.
            autoSelectFirstItem();
        }

    }
}
