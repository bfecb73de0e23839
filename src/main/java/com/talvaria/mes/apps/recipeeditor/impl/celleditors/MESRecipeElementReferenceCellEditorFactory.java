/*
 * Supplies a string cell editor for recipe element references that pops up IntelliHints
 * suggestions in its text field as soon as editing starts. The factory builds an editor context
 * whose user object pairs the property descriptor with an IntelliHints recipe element provider,
 * and the table model must replace that plain context through the static helper so a provider is
 * present. Each time the editor component is requested, a new hints controller is attached to the
 * text field, shown on a later event-queue turn, and destroyed when editing finishes.
 */
package com.talvaria.mes.apps.recipeeditor.impl.celleditors;

import com.jidesoft.grid.EditorContext;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.language.IIntelliHintsRecipeElementProvider;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression.intellihints.IntelliHintsControllerForSelectReferenceEditor;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.DefaultMESCellEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESEditorContext;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESSingleLineStringCellEditor;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;

public class MESRecipeElementReferenceCellEditorFactory extends DefaultMESCellEditorFactory {

    public MESRecipeElementReferenceCellEditorFactory() {
        // Hands the editor class and String as the value type to the default factory.
        super(MESRecipeElementReferenceCellEditor.class, String.class);
    }

    @Override
    public MESEditorContext createEditorContext(IMESExtendedPropertyDescriptor beanPropertyDescriptor) {
        // The context built here never carries a provider, so an editor opened with it fails in
        // getRecipeElementProvider; a null descriptor yields a null user object rather than
        // reaching the user context's null check.
        return createEditorContextWithUserObject(beanPropertyDescriptor != null ? new MESRecipeElementReferenceCellEditorUserContext(beanPropertyDescriptor, null) : null);
    }

    /**
     * Expects a context whose user object came from createEditorContext, since any other user
     * object fails the cast; it keeps that descriptor and the context name and adds the given
     * provider in a new context.
     */
    static public MESEditorContext createEditorContextWithIntelliHintsRecipeElementProvider(EditorContext editorContext, IIntelliHintsRecipeElementProvider intelliHintsRecipeElementProvider) {
        IMESExtendedPropertyDescriptor extendedPropertyDescriptor = ((MESRecipeElementReferenceCellEditorUserContext) editorContext.getUserObject()).getExtendedPropertyDescriptor();
        MESRecipeElementReferenceCellEditorUserContext context = new MESRecipeElementReferenceCellEditorUserContext(extendedPropertyDescriptor, intelliHintsRecipeElementProvider);
        return new MESEditorContext(editorContext.getName(), context);
    }

    /**
     * Immutable holder used as the editor context's user object; the descriptor is required, while
     * the provider may be null until the static helper supplies one.
     */
    private static class MESRecipeElementReferenceCellEditorUserContext {
        private final IMESExtendedPropertyDescriptor extendedPropertyDescriptor;
        private final IIntelliHintsRecipeElementProvider intelliHintsRecipeElementProvider;

        public MESRecipeElementReferenceCellEditorUserContext(IMESExtendedPropertyDescriptor theExtendedPropertyDescriptor,
                                                              IIntelliHintsRecipeElementProvider theIntelliHintsRecipeElementProvider) {

            super();
            if (theExtendedPropertyDescriptor == null) {
                throw new IllegalArgumentException("theExtendedPropertyDescriptor must not be null");
            }
            this.extendedPropertyDescriptor = theExtendedPropertyDescriptor;
            this.intelliHintsRecipeElementProvider = theIntelliHintsRecipeElementProvider;
        }

        public IMESExtendedPropertyDescriptor getExtendedPropertyDescriptor() {
            return this.extendedPropertyDescriptor;
        }

        public IIntelliHintsRecipeElementProvider getIntelliHintsRecipeElementProvider() {
            return this.intelliHintsRecipeElementProvider;
        }
    }

    static public class MESRecipeElementReferenceCellEditor extends MESSingleLineStringCellEditor {
        private static final long serialVersionUID = 1L;

        private IntelliHintsControllerForSelectReferenceEditor intelliHints;

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            // A fresh controller is built on every call and replaces any earlier one; showing is
            // only queued here, so by the time it runs the superclass has already put the new
            // value into the text field.
            createIntelliHints();
            showIntelliHintsLater();
            return super.getTableCellEditorComponent(table, value, isSelected, row, column);
        }

        private void createIntelliHints() {
            this.intelliHints = new IntelliHintsControllerForSelectReferenceEditor(getTextField());
            this.intelliHints.setRecipeElementProvider(getRecipeElementProvider());
        }

        private MESRecipeElementReferenceCellEditorUserContext getUserEditorContext() {
            return (MESRecipeElementReferenceCellEditorUserContext) getEditorContext().getUserObject();
        }

        private IIntelliHintsRecipeElementProvider getRecipeElementProvider() {

            IIntelliHintsRecipeElementProvider intelliHintsRecipeElementProvider = getUserEditorContext().getIntelliHintsRecipeElementProvider();

            if (intelliHintsRecipeElementProvider == null) {
                // Throws instead of building hints without a source, and the message names the
                // static helper the table model has to call.
                throw new IllegalStateException("no recipe element provider in editor context, " + StringConstants.LINE_BREAK + "call createEditorContextWithIntelliHintsRecipeElementProvider in your table model");
            }

            return intelliHintsRecipeElementProvider;
        }

        private void showIntelliHintsLater() {
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    // Editing may have finished before this queued task runs, which leaves the
                    // field null and turns the task into a no-op.
                    if (MESRecipeElementReferenceCellEditor.this.intelliHints != null) {
                        // TODO implement a threadsafe solution
                        synchronized (MESRecipeElementReferenceCellEditor.this.intelliHints) {

                            // Moves the caret to the end of any existing text before the hints are
                            // shown; empty text leaves the caret alone.
                            String text = getTextField().getText();
                            if (!StringUtils.isEmpty(text)) {
                                getTextField().setCaretPosition(text.length());
                            }
                            MESRecipeElementReferenceCellEditor.this.intelliHints.showHints();
                        }
                    }
                }
            });
        }

        @Override
        protected void editingFinished() {
            super.editingFinished();
            // Releases the controller after the superclass has finished editing; the nulled field
            // tells a show task still in the queue to do nothing.
            synchronized (this.intelliHints) {
                this.intelliHints.destruct();
                this.intelliHints = null;
            }
        }
    }
}
