package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.PathToRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;

import java.util.Collection;

/**
 * A interface representing a <em>source</em> in {@link IRecipeStructureReference}s.
 * Such a source is taken from some attribute of some {@link IRecipeElement}.
 *
 */
public interface IRecipeStructureReferenceSource {

    /**
     * The kind of attribute a source is taken from. The reference table filters its queries by
     * this value, so each kind forms its own group of references. Code that switches over these
     * constants has to handle any new kind.
     */
    public enum SourceKind {
        /** Refers to a transition */
        TRANSITION,

        PARAMETER_ATTRIBUTE,
        EQUIPMENT_RULE,
        CAPABILITY_TRIGGER_PHASE_REFERENCE,
        PROCESS_PARAMETER_ATTRIBUTE_REF_PATH;
    }

    /**
     * @return	the kind of this source
     */
    public SourceKind getKind ();

    /**
     * @return	the {@link IRecipeElement} containing this source
     */
    public IRecipeElement getParentElement ();

    /**
     * @return	all references with this source part
     *
     * @precondition	parentOfSourceElement is clear
     * @precondition	parentOfSourceElement.getRecipeStructureModel() != null
     */
    public Collection<? extends IRecipeStructureReference> extractReferences ();

    /**
     * Rewrites all references' paths matching oldPath, replacing the renamed element name by
     * newElementName.
     */
    public void renameReferences (PathToRecipeElement oldPath, String newElementName);

    /**
     * Marks this source as having an external reference.
     */
    public void markAsHavingExternalReference ();

    /**
     * @return	true if this source has been marked as having an external reference
     */
    public boolean isMarkedAsHavingExternalReference ();

}
