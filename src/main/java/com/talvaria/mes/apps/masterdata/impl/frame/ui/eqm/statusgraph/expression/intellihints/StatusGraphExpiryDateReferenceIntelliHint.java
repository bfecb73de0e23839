/*
 * Offers the expiry date as a one-part reference that is readable, writeable or both, as the
 * expression language allows. create returns null when the language allows neither, which the
 * controller skips, and the constructor rejects that case outright. The command-aware wrapper
 * reads the two flags: after SET or CLEAR it offers this hint only when writeable, and with no
 * command before the caret only when readable.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.statusgraph.expression.intellihints;

import com.talvaria.mes.apps.masterdata.impl.data.eqm.expression.language.IStatusGraphExpressionLanguage;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IIntelliHintDescriptorsSection;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IIntelliHintsContext;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IStaticIntelliHintDescriptor;

import java.util.Collections;

/**
 * <b>Expiry date reference</b> {@link IIntelliHintDescriptor}.
 */
public class StatusGraphExpiryDateReferenceIntelliHint extends StatusGraphReferencePartIntelliHint {

    private final boolean isReadable;
    private final boolean isWriteable;

    public StatusGraphExpiryDateReferenceIntelliHint(final boolean readable, final boolean writeable) {
        // create checks the same condition and returns null before it could reach this
        // constructor.
        if (!readable && !writeable) {
            throw new IllegalArgumentException("expiry date must be accessible");
        }
        isReadable = readable;
        isWriteable = writeable;
    }

    @Override
    public boolean isReferenceReadable() {
        return isReadable;
    }

    @Override
    public boolean isReferenceWriteable() {
        return isWriteable;
    }

    @Override
    public IIntelliHintDescriptorsSection getSection() {
        // Uses the section of the property type reference hints, so the expiry date is grouped
        // with them.
        return StatusGraphPropertyTypeReferenceIntelliHint.SECTION;
    }

    @Override
    public boolean matches(final IIntelliHintsContext context, final boolean caseSensitive) {
        // Any other context type falls back to the inherited matching.
        if (!(context instanceof BasicIntelliHintsContextForReferences)) {
            return super.matches(context, caseSensitive);
        }
        final BasicIntelliHintsContextForReferences references = (BasicIntelliHintsContextForReferences) context;
        // Matches an empty reference, or one whose parts match the single part 'ExpiryDate', using
        // the given case sensitivity.
        return (references.isEmpty() || references.matches(Collections.singletonList(getDisplayText()), caseSensitive));
    }

    @Override
    public String getDisplayText() {
        return "ExpiryDate";
    }

    @Override
    protected String getRawInsertTextForReferencePart() {
        return "ExpiryDate";
    }

    @Override
    protected boolean isReferenceFinishedAfterInsertionOfThisPart() {
        // The expiry date has no further parts, so after SET the wrapper appends ' = ' straight
        // after it.
        return true;
    }

    /**
     * @param language
     *
     * @return the {@link StatusGraphExpiryDateReferenceIntelliHint} corresponding to the given <code>language</code> or
     *         <code>null</code> if the given <code>language</code>'s expiry date is neither readable nor writeable
     */
    public static IStaticIntelliHintDescriptor create(final IStatusGraphExpressionLanguage language) {
        if (!language.isExpiryDateReadable() && !language.isExpiryDateWriteable()) {
            return null;
        }
        return new StatusGraphExpiryDateReferenceIntelliHint(language.isExpiryDateReadable(), language.isExpiryDateWriteable());
    }

}
