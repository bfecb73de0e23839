package com.talvaria.mes.apps.recipeeditor.impl.expression.context;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IRDExpressionFunctionDescriptor;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.PathToRecipeElementOutput;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.RecipeElementOutputQueryResult;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.RecipeElementWithContextInfo;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOutput;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureCategory;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Default implementation of the interface {@link IRDExpressionContext} which uses the {@link PredecessorOutputQuerySupport}
 * for the purpose of calculating the outputs of the available recipe elements the iteration parameter, the predecessors
 * of a phase/operation for an arithmetic expression.
 */
public abstract class RDExpressionContext implements IRDExpressionContext {

    private static final Log LOGGER = LogFactory.getLog(RDExpressionContext.class);

    /** the default function descriptor provider used by default */
    static final RDExpressionFunctionDescriptorProvider FUNCTION_DESCRIPTOR_PROVIDER 
        = RDExpressionFunctionDescriptorProvider.INSTANCE;

    /** object encapsulating the algorithms querying the predecessors and their outputs */
    private final PredecessorOutputQuerySupport predecessorQuerySupport;
    
    /**
     * Filled lazily on the first call to getAvailableFunctions and never rebuilt. Later changes to
     * the structure category, level or usage type are not reflected.
     */
    private List<IRDExpressionFunctionDescriptor> functions;

    /**
     * constructor with parameters
     * 
     * @param predecessorQuerySupport
     *            the {@link PredecessorOutputQuerySupport} encapsulating the algorithms querying the predecessors and their outputs
     */
    protected RDExpressionContext(final PredecessorOutputQuerySupport predecessorQuerySupport) {
        this.predecessorQuerySupport = predecessorQuerySupport;
    }

    /**
     * @see IRDExpressionContext#getContainerOfSourceVertex()
     */
    @Override
    public IRecipeElementContainer getContainerOfSourceVertex() {
        return this.predecessorQuerySupport.getContainerOfSourceVertex();
    }

    /**
     * @see com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IRDExpressionContextForTranslation#getStructureCategory()
     */
    @Override
    public IRecipeStructureCategory getStructureCategory() {
        return getContainerOfSourceVertex().getStructureCategory();
    }

    /**
     * @see com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IRDExpressionContextForTranslation#getLevel()
     */
    @Override
    public HierarchyLevel getLevel() {
        // The level is that of the elements inside the source container, not the level of the
        // container itself.
        return getContainerOfSourceVertex().getLevelOfContainedElements();
    }

    /**
     * @see com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IRDExpressionContextForTranslation#isBlankExpressionAllowed()
     */
    @Override
    public boolean isBlankExpressionAllowed() {
        // usually allowed
        return true;
    }

    /**
     * @see IIntelliHintsRecipeElementProvider#getAvailableRecipeElementsForStartingReferencePath(HierarchyLevel)
     */
    @Override
    public Collection<RecipeElementWithContextInfo> getAvailableRecipeElementsForStartingReferencePath(final HierarchyLevel referenceLevel) {
        // Callers get a read-only view of a list that is computed anew on each call.
        return Collections.unmodifiableList(predecessorQuerySupport.getPossiblePredecessorRecipeElements(referenceLevel));
    }

    /**
     * @see IIntelliHintsRecipeElementProvider#getAvailableRecipeElementsForContinuingReferencePath(IRecipeElement)
     */
    @Override
    public Collection<IRecipeElement> getAvailableRecipeElementsForContinuingReferencePath(final IRecipeElement currentElement) {
        return Collections.unmodifiableList(predecessorQuerySupport.getPossibleRecipeElementsForContinuingReferencePath(currentElement));
    }

    @Override
    public Collection<IRecipeElementOutput> getAvailableOutputs(IRecipeElement startElement) {
        // The outputs are returned as the element provides them, without a read-only wrapper.
        return startElement.getOutputs();
    }

    /**
     * @see IRDExpressionContextForTranslation#getRecipeElementOutput(PathToRecipeElementOutput)
     */
    @Override
    public RecipeElementOutputQueryResult getRecipeElementOutput(final PathToRecipeElementOutput pathToRecipeElementOutput) {
        
        return predecessorQuerySupport.getPredecessorOutput(pathToRecipeElementOutput);
    }

    @Override
    public Collection<IRDExpressionFunctionDescriptor> getAvailableFunctions() {
        if (functions == null) {
            List<IRDExpressionFunctionDescriptor> newFunctions = new ArrayList<>();
            for (IRDExpressionFunctionDescriptor currFuncDescr : FUNCTION_DESCRIPTOR_PROVIDER.getKnownFunctionDescriptors()) {
                // A function is offered only if it fits the structure category, the level and the
                // expression usage type of this context.
                if (currFuncDescr.isApplicableInStructure(getStructureCategory())
                        && currFuncDescr.isApplicableOnLevel(getLevel())
                        && currFuncDescr.isApplicableByExpressionUsageType(getExpressionUsageType())) {

                    newFunctions.add(currFuncDescr);
                }
            }
            functions = Collections.unmodifiableList(newFunctions);
        }
        return functions;
    }
    
    /**
     * @see IRDExpressionContext#getFunctionDescriptor(String)
     */
    @Override
    public IRDExpressionFunctionDescriptor getFunctionDescriptor(String functionName) {
        // The lookup searches all known descriptors, not only those in getAvailableFunctions. A
        // function that does not apply here can still be found by name.
        return FUNCTION_DESCRIPTOR_PROVIDER.getFunctionDescriptor(functionName);
    }
    
    /**
     * For convenience, pre-load all function descriptors to have early notice when at least nothing could be found in case of a broken installation.
     */
    public static void preloadFunctionDesciptors() {
        // An empty descriptor set is only logged; expressions can then use no functions at all.
        if (FUNCTION_DESCRIPTOR_PROVIDER.getKnownFunctionDescriptors().isEmpty()) {
            LOGGER.error("no function descriptors found!");
        }
    }

}
