/*
 * Answers which steps or recipe elements may run before or after a given one in an SFC chart.
 * Successors come from a breadth-first search seeded with the vertex's direct successors, and
 * predecessors come from the same search run on a reversed view of the graph. The element-level
 * queries map the reached steps back to their attached recipe elements. The sequence queries walk
 * backwards from a step along sequence predecessors to the nearest step that has an attached
 * element.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.mfc;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SFCGraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;
import com.talvaria.mes.commons.base.ifc.graphalg.BreadthFirstSearch;
import com.talvaria.mes.commons.base.ifc.graphalg.IExplorableGraphModel;
import com.talvaria.mes.commons.base.ifc.graphalg.ReversalOfExplorableGraph;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A utility class that performs reachability queries in the recipe hierarchy.
 * 
 */
public final class ReachabilityQuerySupport
{
    private ReachabilityQuerySupport()
    {
        // prevent instantiation
    }
    
    
    public static Collection<ISFCVertex> getPossiblePredecessors(ISFCVertex sfcVertex, IExplorableGraphModel graph)
    {
        IExplorableGraphModel reversalOfExplorableGraph = new ReversalOfExplorableGraph(graph);
        // Reversing the edges turns every predecessor into a successor, so one search serves both
        // directions.
        return getPossibleSuccessors(sfcVertex, reversalOfExplorableGraph);
    }
    
    
    public static Collection<ISFCVertex> getPossibleSuccessors(ISFCVertex sfcVertex, IExplorableGraphModel graph)
    {
        // The start vertex is not used as a seed, so it appears in the result only if the search
        // reaches it again through a cycle.
        List<ISFCVertex> outAdjacentVertices = GraphUtil.getOutAdjacentVertices(graph, sfcVertex);
        
        BreadthFirstSearch breadthFirstSearch = new BreadthFirstSearch();
        breadthFirstSearch.run(graph, outAdjacentVertices);

        return breadthFirstSearch.getReachedVertices();
    }
    
    
    public static Collection<IRecipeElement> getPossiblePredecessorElements(IRecipeElement recipeElement)
    {
        // Both the graph and the element lookup come from the element's container, which is the
        // chart holding the element's step.
        ISFCGraphModel sfcGraphModel = recipeElement.getContainer().getGraphView().getModel();
        Collection<ISFCVertex> possiblePredecessors = getPossiblePredecessors(recipeElement.getStepInParent(), sfcGraphModel);
        
        return getRecipeElements(possiblePredecessors, recipeElement.getContainer());
    }

    
    public static Collection<IRecipeElement> getPossibleSuccessorElements(IRecipeElement recipeElement)
    {
        ISFCGraphModel sfcGraphModel = recipeElement.getContainer().getGraphView().getModel();
        Collection<ISFCVertex> possibleSuccessors = getPossibleSuccessors(recipeElement.getStepInParent(), sfcGraphModel);
        
        return getRecipeElements(possibleSuccessors, recipeElement.getContainer());
    }


    private static Collection<IRecipeElement> getRecipeElements(Collection<ISFCVertex> sfcVertices, IRecipeElementContainer recipeElementContainer)
    {
        List<IRecipeElement> result = new ArrayList<>();
        
        for (ISFCVertex sfcVertex : sfcVertices)
        {
            // Vertices that are not steps are dropped, and so are steps with no attached recipe
            // element. The result keeps the order of the input collection.
            if (sfcVertex instanceof ISFCStep)
            {
                IRecipeElement recipeElement = recipeElementContainer.getAttachedRecipeElement((ISFCStep) sfcVertex);
                
                if (recipeElement != null)
                {
                    result.add(recipeElement);
                }
            }
        }
        
        return result;
    }

    
    public static IRecipeElement getSequenceLastElement(IRecipeElement parentRecipeElement)
    {
        // Walking backwards from the end step finds the last attached element in the chart, or
        // null when no step before it has one.
        return getSequencePredecessorElementForSFCStep(parentRecipeElement, parentRecipeElement.getEndStep());
    }
    
    
    public static IRecipeElement getSequencePredecessorElement(IRecipeElement recipeElement)
    {
        return getSequencePredecessorElementForSFCStep(recipeElement.getParent(), recipeElement.getStepInParent());
    }


    private static IRecipeElement getSequencePredecessorElementForSFCStep(IRecipeElement parentRecipeElement, final ISFCStep step)
    {
        ISFCStep previousStep = step;
        
        // Each pass moves one step back, and steps without an attached element are skipped. The
        // first attached element found is returned, or null once the chain has no further
        // predecessor.
        while (previousStep != null)
        {
            previousStep = SFCGraphUtil.getSequencePredecessorStep(parentRecipeElement.getGraphModel(), previousStep);
            
            if (previousStep != null)
            {
                IRecipeElement recipeElement = parentRecipeElement.getAttachedRecipeElement(previousStep);

                if (recipeElement != null)
                {
                    return recipeElement;
                }
            }
        }
        
        return null;
    }
}
