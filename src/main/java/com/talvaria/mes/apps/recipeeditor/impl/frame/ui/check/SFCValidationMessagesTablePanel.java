/*
 * Shows the check messages of an S88 file as a headerless, sortable table inside the generic
 * messages panel. The overrides supply three things the base panel needs: a placeholder panel for
 * when there are no messages, the table itself, and the file's check messages core model. The
 * table turns that core model into rows through CheckMessagesTableModel. As a result, the panel,
 * table and row model all work over the same step, check message and change event types.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.check;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessagesModelChangeEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessage;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessagesCoreModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.StepInRecipeStructure;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.check.CheckMessagesTableModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.messages.IMessagesTableModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.messages.AbstractRDMessagesTablePanel;

class SFCValidationMessagesTablePanel extends AbstractRDMessagesTablePanel<StepInRecipeStructure, ICheckMessage, CheckMessagesModelChangeEvent, ICheckMessagesCoreModel> {

    private static final long serialVersionUID = 7696275379357464414L;
    /**
     * Help identifier handed to the base panel. The table component uses the same text as its
     * name.
     */
    private static final String HELP_MESSAGE_ID = "ValidationMessagesTable";

    public SFCValidationMessagesTablePanel(final RDEditorInstance editor) {
        super(editor, HELP_MESSAGE_ID);
    }

    @Override
    protected AbstractNoMessageInTablePanel createNoMessagesPanel() {
        final AbstractNoMessageInTablePanel panel = new AbstractNoMessageInTablePanel() {
            private static final long serialVersionUID = 1L;
            @Override
            protected String getNoMessageInTableInfoMessage(final String name, final String fileTypeName) {
                // Looks up the localized no-errors text, passing the item name and the file type
                // name as its two arguments.
                return SFCEditorMessages.getCheckMessage("recipeValidator_NoErrors_Msg", new Object[] { name, fileTypeName });
            }
        };

        // Gives the placeholder a fixed component name that differs from the table's name.
        panel.setName("NoValidationMessagesLabel");
        return panel;
    }

    @Override
    protected MessagesTable createSortableMessagesTable() {
        // The table is built with the editor held by the base panel, so both work against the same
        // editor instance.
        return new SortableValidationMessagesTable(getEditor());
    }

    @Override
    protected ICheckMessagesCoreModel getMessagesModel(final IS88File s88File) {
        // Each S88 file carries its own check messages model, so the panel follows whichever file
        // it is given.
        return s88File.getCheckMessagesModel();
    }

    private class SortableValidationMessagesTable extends MessagesTable<StepInRecipeStructure, ICheckMessage, CheckMessagesModelChangeEvent> {
        private static final long serialVersionUID = 1L;

        public SortableValidationMessagesTable(final RDEditorInstance editor) {
            super(editor);
            setName("ValidationMessagesTable");
            // The table is shown without a header.
            setTableHeader(null);
        }

        @Override
        protected IMessagesTableModel<ICheckMessage> createTableModel(final ICheckMessagesCoreModel messagesModel) {
            // Wraps the core model in a table model that exposes its check messages as rows.
            return new CheckMessagesTableModel(messagesModel);
        }
    }
}
