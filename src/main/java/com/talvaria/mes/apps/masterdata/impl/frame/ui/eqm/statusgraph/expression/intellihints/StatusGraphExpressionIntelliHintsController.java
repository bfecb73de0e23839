/*
 * Builds the static hint list for the status graph code editor and the context objects those hints
 * are matched against. The list starts with the base class's hints for the language. It then gets
 * one hint per command descriptor, then the property type attribute and expiry date reference
 * hints sorted as a block. Finally every entry is wrapped by makeCommandAware when the language
 * defines commands. createContextObject supplies StatusGraphIntelliHintsContext instances, which
 * the wrapped hints require because they reject any other context type.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.statusgraph.expression.intellihints;

import com.talvaria.mes.apps.masterdata.impl.data.eqm.expression.language.IStatusGraphExpressionLanguage;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.statusgraph.expression.StatusGraphExpressionCodeEditor;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor.intellihints.AbstractListBasedIntelliHintsControllerForLanguageCodeEditor;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.AbstractIntelliHintDescriptor;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IIntelliHintsContext;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IStaticIntelliHintDescriptor;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.IStatusGraphExpressionCommandDescriptor;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link IIntelliHintsController} for code editors processing {@link IStatusGraphExpressionLanguage}s.
 */
public class StatusGraphExpressionIntelliHintsController
        extends AbstractListBasedIntelliHintsControllerForLanguageCodeEditor<IStatusGraphExpressionLanguage> {

    public StatusGraphExpressionIntelliHintsController(final StatusGraphExpressionCodeEditor codeEditor) {
        super(codeEditor);
    }

    @Override
    protected List<IStaticIntelliHintDescriptor> getStaticIntelliHintsForCurrentLanguage() {
        // The list returned by the base class is extended in place, so it has to accept add calls.
        final List<IStaticIntelliHintDescriptor> hintsForCurrentLanguage = super.getStaticIntelliHintsForCurrentLanguage();
        addStaticIntelliHintsForCommands(hintsForCurrentLanguage);
        addStaticIntelliHintsForReferences(hintsForCurrentLanguage);
        // Wrapping happens last, so that command hints and reference hints are wrapped too.
        return StatusGraphCommandContextAwareStaticIntelliHint.makeCommandAware(hintsForCurrentLanguage, getExpressionLanguage());
    }

    private void addStaticIntelliHintsForCommands(final List<IStaticIntelliHintDescriptor> hintsForCurrentLanguage) {
        // The double cast through a raw List views the language's descriptors as command
        // descriptors; hints are added in descriptor order.
        for (final IStatusGraphExpressionCommandDescriptor descriptor : (List<IStatusGraphExpressionCommandDescriptor>) (List) getExpressionLanguage()
                .getCommandDescriptors()) {
            hintsForCurrentLanguage.add(new StatusGraphCommandIntelliHint(descriptor));
        }
    }

    private void addStaticIntelliHintsForReferences(final List<IStaticIntelliHintDescriptor> hintsForCurrentLanguage) {
        /*
         * All reference hints are sorted together as one block.
         */
        final List<IStaticIntelliHintDescriptor> intelliHintsForReferences = new ArrayList<IStaticIntelliHintDescriptor>();
        addStaticIntelliHintsForPropertyTypeAttributeReferences(intelliHintsForReferences);
        addStaticIntelliHintsForExpiryDateReference(intelliHintsForReferences);
        // Only this sublist is sorted by priority and display text, so the earlier hints keep
        // their order and the references are ordered among themselves.
        AbstractIntelliHintDescriptor.sortIntelliHintsByPriorityAndDisplayText(intelliHintsForReferences);
        hintsForCurrentLanguage.addAll(intelliHintsForReferences);
    }

    private void addStaticIntelliHintsForPropertyTypeAttributeReferences(
            final List<IStaticIntelliHintDescriptor> intelliHintsForReferences) {
        StatusGraphPropertyTypeReferenceIntelliHint.addPropertyTypeAttributeReferenceRelatedIntelliHintsForExpressionLanguage(
                intelliHintsForReferences, getExpressionLanguage());
    }

    private void addStaticIntelliHintsForExpiryDateReference(final List<IStaticIntelliHintDescriptor> intelliHintsForReferences) {
        final IStaticIntelliHintDescriptor descriptor = StatusGraphExpiryDateReferenceIntelliHint.create(getExpressionLanguage());
        // create returns null when the expiry date is neither readable nor writeable, and then no
        // hint is added.
        if (descriptor != null) {
            intelliHintsForReferences.add(descriptor);
        }
    }

    /**
     * Passes this controller so that the context can read the expression language while it is
     * built.
     */
    protected IIntelliHintsContext createContextObject(final String contextString) {
        return new StatusGraphIntelliHintsContext(contextString, this);
    }

    @Override
    public IStatusGraphExpressionLanguage getExpressionLanguage() {
        return super.getExpressionLanguage();
    }

}
