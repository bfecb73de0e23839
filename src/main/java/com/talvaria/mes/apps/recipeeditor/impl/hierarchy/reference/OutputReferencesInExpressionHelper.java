/*
 * Bridges expression text and reference objects for sources that hold an expression.
 * extractReferences asks the expression translator for the references in the current expression
 * and wraps each path in an OutputReference bound to that source. renameReferences rewrites the
 * expression so that references to a renamed element use the new name, and stores the result back
 * into the source.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.reference;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.PathToRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.PathToRecipeElementOutput;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference.IOutputReference;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.ExpressionToPnutsTranslator;
import com.talvaria.mes.commons.base.ifc.utility.Pair;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OutputReferencesInExpressionHelper {
    private static final Log LOGGER = LogFactory.getLog(OutputReferencesInExpressionHelper.class);

    /**
     @param source from which references are extracted
     @return all references as a list
     */
    public static List<IOutputReference> extractReferences(IRecipeStructureReferenceSourceWithExpression source) {
        // Each entry is expected to be a Pair whose first value is a PathToRecipeElementOutput;
        // the loop casts it that way.
        List<?> refs = ExpressionToPnutsTranslator.findReferences(source.getExpression());
        List<IOutputReference> result = new ArrayList<>(refs.size());
        for (Object reference : refs) {
            PathToRecipeElementOutput path = (PathToRecipeElementOutput) ((Pair) reference).getFirst();
            // Every reference shares the same source, so the references from one expression differ
            // only by path.
            OutputReference outputReference = new OutputReference(source, path);
            result.add(outputReference);
            LOGGER.debug("reference found "+outputReference);
        }
        return result;
    }

    public static void renameReferences(IRecipeStructureReferenceSourceWithExpression source,
                                        PathToRecipeElement oldPathToRenamedElement, String newElementName) {
        // Absolute path from the root to the element owning the expression. The translator needs
        // it to place the relative paths inside the expression.
        PathToRecipeElement referenceSource = PathToRecipeElement.createPathFromRootToElement(source.getParentElement());

        // Replaces the expression as a whole. A source that does not use the renamed element still
        // gets the translator's returned text set back.
        source.setExpression(ExpressionToPnutsTranslator.renameReferences(source.getExpression(), referenceSource, oldPathToRenamedElement, newElementName));
    }

}
