/*
 * Finds which reference sources of one source kind must be checked again after a recipe element
 * changes, and hands each to the owning check. The three public handlers react to graph edits,
 * output-list edits and an operation property change. Each queries the model's reference table for
 * affected references, gathers their sources into a set and calls
 * IReferencesCheck.checkReferencesOfSourceAgain once per distinct source. The wrapped
 * IReferencesCheck supplies the model, the source kind and the recheck itself, so the helper keeps
 * no state of its own beyond that reference.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IElementContainerGraphModelChangedEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOutput;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOutputsListChange;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference.IOutputReference;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference.IRecipeStructureReference;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference.IRecipeStructureReferenceSource;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference.IRecipeStructureReferenceSource.SourceKind;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference.IRecipeStructureReferenceTable;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.error.InvalidOutputReferenceError;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.reference.RecipeStructureReferenceTable;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.GraphModelChangeUtil.NameChange;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.IExpressionRecognitionError;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.beans.PropertyChangeEvent;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper class for {@link IReferencesCheck} implementations.
 */
public class ReferencesCheckHelper {
    private static final Log LOGGER = LogFactory.getLog(InputExpressionsCheck.class);

    /**
     * Check implementation to be used by the helper.
     */
    public interface IReferencesCheck {
        public IRecipeStructureModel getRecipeStructureModel();

        public SourceKind getSourceKind();

        /**
         * Called by the helper once for each distinct source gathered while handling a single
         * change.
         */
        public void checkReferencesOfSourceAgain(IRecipeStructureReferenceSource source);
    }

    private final IReferencesCheck referencesCheck;

    public ReferencesCheckHelper(IReferencesCheck referencesCheck) {
        this.referencesCheck = referencesCheck;
    }

    /**
     * Handles model changes.
     *
     * @param e
     *            the change event
     */
    public void handleElementGraphModelChanged(IElementContainerGraphModelChangedEvent e) {
        // Events whose source is not a recipe element are ignored without rechecking anything.
        if (!(e.getSource() instanceof IRecipeElement)) {
            return;
        }
        IRecipeElement affectedRecipeElement = (IRecipeElement)e.getSource();

        boolean recipeElementsAdded = e.containsRecipeElementAddition();
        boolean recipeElementsRemoved =  e.containsRecipeElementRemoval();
        boolean combinatorialChangeInGraph = e.containsCombinatorialChange();
        boolean nameChangeOfSFCStep = e.containsNameChange(ISFCStep.class);

        // Only these four kinds of change trigger a recheck; an event with none of them returns
        // without touching the reference table.
        if (recipeElementsAdded || recipeElementsRemoved || combinatorialChangeInGraph || nameChangeOfSFCStep) {
            IRecipeStructureReferenceTable referenceTable = getReferenceTable();
            SourceKind kindOfReference = referencesCheck.getSourceKind();

            LOGGER.debug("determining sources");
            // A set, so a source found by several of the lookups below is rechecked only once per
            // event.
            Set<IRecipeStructureReferenceSource> sourcesToCheckAgain = new HashSet<IRecipeStructureReferenceSource>();

            if (nameChangeOfSFCStep) {
                // Each renamed step is looked up by its new name, so references whose target path
                // runs through the affected element under that name are picked up.
                for (NameChange nameChange : e.getNameChanges(ISFCStep.class)) {
                    Collection<IRecipeStructureReference> foundReferences =
                            referenceTable.getReferencesWithElementOnTargetPath(kindOfReference, affectedRecipeElement,
                                    nameChange.getNewName());
                    RecipeStructureReferenceTable.addSources(sourcesToCheckAgain, foundReferences);
                }
            }
            // Added and removed elements are both looked up, since either can change whether a
            // reference's target path resolves.
            if (recipeElementsAdded) {
                Collection<IRecipeElement> addedElements = e.getAddedElements();
                Collection<IRecipeStructureReference> foundReferences =
                        referenceTable.getReferencesWithSomeElementOnTargetPath(kindOfReference, addedElements);
                RecipeStructureReferenceTable.addSources(sourcesToCheckAgain, foundReferences);
            }
            if (recipeElementsRemoved) {
                Collection<IRecipeElement> removedElements = e.getRemovedElements();
                Collection<IRecipeStructureReference> foundReferences =
                        referenceTable.getReferencesWithSomeElementOnTargetPath(kindOfReference, removedElements);
                RecipeStructureReferenceTable.addSources(sourcesToCheckAgain, foundReferences);
            }
            // A combinatorial change re-examines the references that getReferencesWithPeakAt
            // returns for the element whose graph changed.
            if (combinatorialChangeInGraph) {
                Collection<IRecipeStructureReference> foundReferences =
                        referenceTable.getReferencesWithPeakAt(kindOfReference, affectedRecipeElement);
                RecipeStructureReferenceTable.addSources(sourcesToCheckAgain, foundReferences);
            }
            LOGGER.debug("determining sources done");

            checkReferencesOfSourcesAgain(sourcesToCheckAgain);
        }
    }

    /**
     * The table is fetched from the check's model on every call rather than cached.
     */
    private IRecipeStructureReferenceTable getReferenceTable() {
        IRecipeStructureModel model = referencesCheck.getRecipeStructureModel();
        return model.getReferenceTable();
    }

    private void checkReferencesOfSourcesAgain(Collection<IRecipeStructureReferenceSource> sourcesToCheckAgain) {
        for (IRecipeStructureReferenceSource source : sourcesToCheckAgain) {
            LOGGER.debug("checking " + source);
            referencesCheck.checkReferencesOfSourceAgain(source);
        }
    }

    /**
     * Handles changes of output lists.
     *
     * @param change
     *            the change to be handled
     */
    public void handleElementOutputsListChanged(IRecipeElementOutputsListChange change) {
        SourceKind sourceKind = referencesCheck.getSourceKind();
        IRecipeStructureReferenceTable referenceTable = getReferenceTable();
        // Raw cast: every reference the table returns for this source kind is treated as an
        // IOutputReference, so a reference of another type would fail with ClassCastException in
        // addSourcesOfReferencedOutputs.
        Collection<IOutputReference> outputReferences = (Collection) referenceTable.getReferences(sourceKind);

        Set<IRecipeStructureReferenceSource> sourcesToCheckAgain = new HashSet<IRecipeStructureReferenceSource>();
        // Removed outputs are matched so their references get reported, and added outputs so
        // references that did not resolve before can now resolve.
        addSourcesOfReferencedOutputs(outputReferences, change.getRemovedOutputs(), sourcesToCheckAgain);
        addSourcesOfReferencedOutputs(outputReferences, change.getAddedOutputs(), sourcesToCheckAgain);

        checkReferencesOfSourcesAgain(sourcesToCheckAgain);
    }

    /**
     * Pairs every reference with every output, so the cost is references times outputs. A match
     * needs the output's parent to be the reference's target element (compared with
     * ObjectUtilsEx.isSame) and equal display names. For example, a reference to output "Temp" of
     * element A matches a changed output "Temp" whose parent is A, but not one under element B.
     */
    private void addSourcesOfReferencedOutputs(Collection<IOutputReference> outputReferences,
            Collection<IRecipeElementOutput> outputs, Set<IRecipeStructureReferenceSource> sources) {
        for (IOutputReference outputReference : outputReferences) {
            for (IRecipeElementOutput output : outputs) {
                if (ObjectUtilsEx.isSame(output.getParent(), outputReference.getTargetElement())) {
                    if (output.getDisplayName().equals(outputReference.getRelativePathToOutput().getOutputDisplayName())) {
                        IRecipeStructureReferenceSource source = outputReference.getSource();
                        sources.add(source);
                        // One match is enough to recheck this reference's source, so the remaining
                        // outputs are skipped.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Handles changes of operations' properties.
     *
     * @param recipeElement
     *            the element whose property is being changed
     * @param e
     *            the event
     */
    public void handleElementPropertyChanged(IRecipeElement recipeElement, PropertyChangeEvent e) {
        // Only an operation's isMultipleExecAllowed property triggers a recheck; other levels and
        // properties are ignored.
        if (recipeElement.getLevel() == HierarchyLevel.OPERATION) {
            if ("isMultipleExecAllowed".equals(e.getPropertyName())) {
                SourceKind sourceKind = referencesCheck.getSourceKind();
                IRecipeStructureReferenceTable referenceTable = getReferenceTable();
                // Only references of the kind that getOutsideReferencesWithElementOnTargetPath
                // returns for this element are rechecked.
                Collection<IRecipeStructureReference> referencesWithElementOnPath =
                        referenceTable.getOutsideReferencesWithElementOnTargetPath(sourceKind, recipeElement);
                Collection<IRecipeStructureReferenceSource> sourcesToCheckAgain =
                        RecipeStructureReferenceTable.getSources(referencesWithElementOnPath);
                checkReferencesOfSourcesAgain(sourcesToCheckAgain);
            }
        }
    }

    /**
     * Counts only InvalidOutputReferenceError entries that are not syntactic or semantic errors;
     * other error types are skipped. For example, one such error flagged syntactic, one not
     * flagged, and one other error give a count of 1. An empty list gives 0.
     */
    static int countReferenceErrors(List<IExpressionRecognitionError> errors) {
        int count = 0;
        for (IExpressionRecognitionError error : errors) {
            if (error instanceof InvalidOutputReferenceError) {
                InvalidOutputReferenceError invalidOutputReferenceError = (InvalidOutputReferenceError)error;

                if (!invalidOutputReferenceError.isSyntacticOrSemanticError()) {
                    count++;
                }
            }
        }
        return count;
    }
}
