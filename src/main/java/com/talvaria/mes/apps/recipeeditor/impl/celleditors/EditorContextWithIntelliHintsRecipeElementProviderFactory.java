/*
 * Implements the editor-context factory interface by delegating straight to the static method on
 * MESRecipeElementReferenceCellEditorFactory, adding no logic of its own.
 */
package com.talvaria.mes.apps.recipeeditor.impl.celleditors;

import com.jidesoft.grid.EditorContext;
import com.talvaria.mes.apps.recipeeditor.ifc.celleditors.IEditorContextWithIntelliHintsRecipeElementProviderFactory;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.language.IIntelliHintsRecipeElementProvider;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESEditorContext;

/**
 * The default implementation of a factory to obtain editor contexts with
 * {@link IIntelliHintsRecipeElementProvider}s.
 *
 */
public class EditorContextWithIntelliHintsRecipeElementProviderFactory implements IEditorContextWithIntelliHintsRecipeElementProviderFactory {
    @Override
    public MESEditorContext createEditorContextWithIntelliHintsRecipeElementProvider(EditorContext editorContext,
        IIntelliHintsRecipeElementProvider intelliHintsRecipeElementProvider) {
        // Both arguments are passed on unchanged, so whatever the static method does with a null
        // context or provider applies here too.
        return MESRecipeElementReferenceCellEditorFactory.createEditorContextWithIntelliHintsRecipeElementProvider(editorContext,
            intelliHintsRecipeElementProvider);
    }
}
