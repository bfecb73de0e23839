/*
 * Keeps an MFC structure in step with the recipe structure change notifications it receives,
 * turning each relevant event into calls on the structure and its graph builder. Material
 * parameter list changes and property changes add, remove or re-lay-out MFC nodes. A graph model
 * change either resets and rebuilds the whole structure, when a procedure is added or removed, or
 * runs finer steps in order: unit procedure nodes, then material parameters, then transfer link
 * consistency. The list, graph and weigh-and-dispense handlers make their edits inside a graph
 * builder modification that is cancelled when a runtime exception escapes. A nesting counter of
 * complex changes lets transfer link validation wait until the outermost complex change ends.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.mfc;

import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IElementContainerGraphModelChangedEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChild;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChildrenListChange;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterListChange;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOutputsListChange;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureChangeListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCConfluence;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCGraphBuilder;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCLink;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCNode;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructureChangeEvent;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IGraphBuilderModification;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.GraphModelChangeUtil;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * A component that synchronizes an {@link IMFCStructure} instance with the {@link IRecipeStructureModel Recipe Structure Model} it observes.
 * 
 */
public class MFCStructureSynchronizer implements IRecipeStructureChangeListener
{
    /**
     * Runs once when the class is loaded: if MATERIAL parameters report themselves as
     * hierarchical, class initialization fails and no synchronizer can be created.
     */
    static
    {
        if (ParameterType.MATERIAL.isHierarchical())
        {
            throw new IllegalStateException("material parameters should not be hierarchical");
        }
    }

    
    /**
     * The structure must be an IMFCStructureImpl, because the cast here throws ClassCastException
     * for any other implementation. The synchronizer then drives that instance and its graph
     * builder.
     */
    public MFCStructureSynchronizer(IMFCStructure structure)
    {
        this.mfcStructure = ((IMFCStructureImpl) structure);
    }
    
    private final IMFCStructureImpl mfcStructure;
    
    /**
     * Depth of nested complex changes. complexChangeBegins raises it and complexChangeEnds lowers
     * it, and a value above zero means a complex change is in progress.
     */
    private int complexChangeNestingLevel;
    
    /**
     * Set when a material change arrives during a complex change. It is cleared by
     * validateTransferLinks, which runs once the nesting level is back at zero.
     */
    private boolean transferLinkValidationRequired;
    
    
    @Override
    public void persistentMessagesPoolChanged()
    {
        // not of relevance here
    }

    
    @Override
    public void recipeEntityChanged(IRecipeElement recipeElement)
    {
        // not of relevance here
    }
    
    
    @Override
    public void parameterListChanged(IRecipeElement recipeElement, IParameterListChange parameterListChange)
    {
        // Only material parameter lists matter, and only when the change reports MFC-relevant
        // changes. Any other parameter type, or an irrelevant change, leaves the structure
        // untouched.
        boolean haveMaterialParametersChanged = (parameterListChange.getParameterType() == ParameterType.MATERIAL);
        boolean shouldChangeBeHandled = (parameterListChange.haveMFCRelevantChangesOccurred()) && (haveMaterialParametersChanged);
        
        if (shouldChangeBeHandled)
        {
            IGraphBuilderModification modification = mfcStructure.getGraphBuilder().newModification();
            // The modification groups all additions and removals into one graph builder change.
            // Try-with-resources closes it on every exit, and the catch below cancels it first
            // when something fails.
            try (modification)
            {
                try
                {
                    // Added parameters are handled before removed ones. Each is cast to
                    // IMaterialParameter through a raw Iterable, which holds because the type was
                    // checked to be MATERIAL. Parameters not flagged as MFC-relevant are skipped.
                    for (IMaterialParameter materialParameter : (Iterable<IMaterialParameter>) (Iterable) parameterListChange.getAddedParameters())
                    {
                        if (materialParameter.isMFCRelevant())
                        {
                            mfcStructure.addMaterialParameter(materialParameter);
                        }
                    }

                    for (IMaterialParameter materialParameter : (Iterable<IMaterialParameter>) (Iterable) parameterListChange.getRemovedParameters())
                    {
                        if (materialParameter.isMFCRelevant())
                        {
                            mfcStructure.removeMaterialParameter(materialParameter);
                        }
                    }
                }
                catch (RuntimeException e)
                {
                    // Cancel is called before the exception propagates, so the close done by
                    // try-with-resources meets a modification that is already cancelled.
                    modification.cancel();
                    throw e;
                }
            }
        }        
    }

    
    @Override
    public void parameterPropertyChanged(IRecipeElement recipeElement, PropertyChangeEvent e)
    {
        // The event source is expected to be the parameter itself; a source that is not an
        // IParameter fails this cast.
        IParameter changedParameter = (IParameter) e.getSource();
        String propertyName = e.getPropertyName();
        
        if (changedParameter.getType() == ParameterType.MATERIAL)
        {
            IMaterialParameter changedMaterialParameter = (IMaterialParameter) changedParameter;
            
            // Toggling MFCRelevant adds the parameter to the structure or removes it, depending on
            // the new flag value read back from the parameter.
            if ("MFCRelevant".equals(propertyName))
            {
                if (changedMaterialParameter.isMFCRelevant())
                {
                    mfcStructure.addMaterialParameter(changedMaterialParameter);
                }
                else
                {
                    mfcStructure.removeMaterialParameter(changedMaterialParameter);
                }
            }
            // there is no need to handle changes of the properties below if the parameter is not an MFC parameter
            else if (changedMaterialParameter.isMFCRelevant())
            {
                // MFCPosition only affects placement, so rebuilding the layout is enough. A
                // material change can leave a transfer link joining two different materials, so it
                // triggers validation, which may be deferred.
                if ("MFCPosition".equals(propertyName))
                {
                    // rebuild the layout  
                    mfcStructure.getGraphBuilder().rebuildLayout();
                }
                else if ("material".equals(propertyName))
                {
                    validateTransferLinksAfterComplexChangeHasEnded();
                }
            }
        }
    }

    
    /**
     * Example: inside two nested complex changes (level 2), a material change only sets the flag.
     * The first complexChangeEnds lowers the level to 1 and does nothing, and the second lowers it
     * to 0 and runs validateTransferLinks.
     */
    private void validateTransferLinksAfterComplexChangeHasEnded()
    {
        if (isWithinComplexChange())
        {
            // when the complex change is done we need to re-validate the MFC structure
            transferLinkValidationRequired = true;
        }
        else
        {
            // if we are not in a complex change we can do the validation immediately
            validateTransferLinks();
        }
    }

    
    private void validateTransferLinks()
    {
        Collection<IMFCLink> transferLinks = mfcStructure.getTransferLinks();
        
        // Iterates over a copy, so the loop is unaffected if splitUpTransferLink alters the
        // collection returned by getTransferLinks.
        for (IMFCLink link : new ArrayList<>(transferLinks))
        {
            Part sourceMaterial = link.getSourceParameter().getMaterial();
            Part targetMaterial = link.getTargetParameter().getMaterial();
            
            // Objects.equals treats two null materials as equal. A link is therefore kept when
            // neither end has a material, and split when only one end has one or when the two
            // materials differ.
            if (!Objects.equals(sourceMaterial, targetMaterial))
            {
                mfcStructure.splitUpTransferLink(link);
            }
        }
        
        // Clearing the flag here also settles any deferred request, so complexChangeEnds does not
        // validate a second time.
        transferLinkValidationRequired = false;
    }

    
    @Override
    public void parameterChildPropertyChanged(IParameterChild parameterChild, PropertyChangeEvent e)
    {
        // nothing needs to be done here
    }

    
    @Override
    public void parameterChildrenListChanged(IParameterChildrenListChange parameterChildrenListChange)
    {
        // nothing needs to be done here
    }

    
    @Override
    public void elementGraphModelChanged(IElementContainerGraphModelChangedEvent event)
    {
        // layout changes of the Unit Procedure SFC chart open the modification with the flag cleared
        boolean isUnitProcedureLayoutChange = 
                event.getLevelOfAddedOrRemovedElements() == HierarchyLevel.UNIT_PROCEDURE &&
                event.containsLayoutChange();
        
        // make sure the graph changes happen within a modification
        IGraphBuilderModification modification = mfcStructure.getGraphBuilder().newModification(!isUnitProcedureLayoutChange);
        // The flag passed to newModification is false only for a layout change at unit procedure
        // level; every other event opens the modification with it set.
        try (modification)
        {
            try
            {
                // A procedure-level addition or removal rebuilds everything, so when this returns
                // true the incremental steps below are skipped.
                boolean procedureChanged = handleRemovalOrAdditionOfProcedure(event);

                if (!procedureChanged)
                {
                    // do handling of changes in the graph of Unit Procedures (i.e. the Procedure SFC chart)  
                    handleChangesInProcedureGraph(event);

                    // Runs for events at any level, after the unit procedure updates and before
                    // inconsistent transfer links are split up.
                    handleRemovalsAndAdditionsOfMaterialParameters(event);
                    
                    removeInconsistentMFCTransferLinks(event);
                }
            }
            catch (RuntimeException e)
            {
                // cancel the modification and rethrow the exception
                modification.cancel();
                throw e;
            }
        }
    }

    
    private boolean handleRemovalOrAdditionOfProcedure(IElementContainerGraphModelChangedEvent event)
    {
        HierarchyLevel level = event.getLevelOfAddedOrRemovedElements();
        // True when the changed level is PROCEDURE or above and elements were added or removed.
        // For example, a pure layout change at procedure level, or any change at unit procedure
        // level, gives false.
        boolean procedureWasRemovedOrAdded = (level.isAboveOrEqual(HierarchyLevel.PROCEDURE) && event.containsRecipeElementAdditionOrRemoval());
        
        if (procedureWasRemovedOrAdded)
        {
            // Rather than applying incremental updates, the structure is reset and its
            // path-specific parts are rebuilt from scratch.
            mfcStructure.reset(true);
            mfcStructure.rebuildPathSpecificMFCStructures();
        }
        
        return procedureWasRemovedOrAdded;
    }
    
    
    /**
     * Applies unit procedure level changes in order: node removals and additions, then renames,
     * then a rebuild of the path-specific structures. The rebuild happens only when the chart's
     * combinatorics changed or elements were added or removed, so a pure layout or rename change
     * skips it.
     */
    private void handleChangesInProcedureGraph(IElementContainerGraphModelChangedEvent graphOfProcedureChangeEvent)
    {
        // we are only interested in changes of the Unit Procedures (i.e. the Procedure SFC chart)
        if (graphOfProcedureChangeEvent.getLevelOfAddedOrRemovedElements() != HierarchyLevel.UNIT_PROCEDURE)
        {
            return;
        }
        
        // first handle removals and additions of Unit Procedures
        handleRemovalsAndAdditionsOfUnitProcedures(graphOfProcedureChangeEvent);
        
        handleRenamesOfUnitProcedures(graphOfProcedureChangeEvent);
        
        // only rebuild path-specific MFC structures if the combinatorial layout of the procedure graph has changed
        // or recipe elements have been added or removed
        if ((graphOfProcedureChangeEvent.containsCombinatorialChange()) ||
            (graphOfProcedureChangeEvent.containsRecipeElementAdditionOrRemoval()))
        {
            mfcStructure.rebuildPathSpecificMFCStructures();
        }
    }
    
    
    private void handleRemovalsAndAdditionsOfUnitProcedures(IElementContainerGraphModelChangedEvent graphOfProcedureChangeEvent)
    {
        IRecipeElementContainer procedure = graphOfProcedureChangeEvent.getSource();
        IMFCGraphBuilder graphBuilder = mfcStructure.getGraphBuilder();
        // Removed steps are handled before added ones. A step replaced within the same event is
        // therefore removed first and then added, passing the procedure container that sent the
        // event.
        graphBuilder.removeUnitProcedures(graphOfProcedureChangeEvent.getRemovedRegularSFCSteps());
        graphBuilder.addUnitProcedures(graphOfProcedureChangeEvent.getAddedRegularSFCSteps(), procedure);
    }

    
    private void handleRenamesOfUnitProcedures(IElementContainerGraphModelChangedEvent graphOfProcedureChangeEvent)
    {
        IMFCGraphBuilder graphBuilder = mfcStructure.getGraphBuilder();
        
        for (GraphModelChangeUtil.NameChange nameChange : graphOfProcedureChangeEvent.getNameChanges(ISFCStep.class))
        {
            // Each cell is cast to ISFCStep, since getNameChanges was asked only for ISFCStep name
            // changes.
            graphBuilder.renameUnitProcedure((ISFCStep) nameChange.getCell(), nameChange.getNewName());
        }
    }

    
    private void handleRemovalsAndAdditionsOfMaterialParameters(IElementContainerGraphModelChangedEvent graphOfProcedureChangeEvent)
    {
        // Descendants are included, so adding or removing a unit procedure also adds or removes
        // the MFC-relevant material parameters of every element beneath it. Removals run before
        // additions.
        Collection<IRecipeElement> removedElements = graphOfProcedureChangeEvent.getRemovedElementsIncludingTheirDescendants();
        
        for (IRecipeElement recipeElement : removedElements)
        {
            // The raw List cast relies on every MATERIAL parameter being an IMaterialParameter.
            List<IMaterialParameter> materialParametersFromElement = (List) recipeElement.getParameters(ParameterType.MATERIAL);
            for (IMaterialParameter materialParameter : materialParametersFromElement)
            {
                if (materialParameter.isMFCRelevant())
                {
                    mfcStructure.removeMaterialParameter(materialParameter);
                }
            }
        }
        
        Collection<IRecipeElement> addedElements = graphOfProcedureChangeEvent.getAddedElementsIncludingTheirDescendants();
        
        for (IRecipeElement recipeElement : addedElements)
        {
            List<IMaterialParameter> materialParametersFromElement = (List) recipeElement.getParameters(ParameterType.MATERIAL);
            for (IMaterialParameter materialParameter : materialParametersFromElement)
            {
                if (materialParameter.isMFCRelevant())
                {
                    mfcStructure.addMaterialParameter(materialParameter);
                }
            }
        }
    }

    
    private void removeInconsistentMFCTransferLinks(IElementContainerGraphModelChangedEvent graphOfProcedureChangeEvent)
    {
        // Checks the level of the source container's own elements rather than the event level, so
        // only edits to a Procedure SFC chart are considered.
        if (graphOfProcedureChangeEvent.getSource().getLevelOfContainedElements() != HierarchyLevel.UNIT_PROCEDURE)
        {
            return;
        }
        
        // Only combinatorial or layout changes start the consistency check; any other kind of
        // change leaves the links as they are.
        if ((graphOfProcedureChangeEvent.containsCombinatorialChange()) || (graphOfProcedureChangeEvent.containsLayoutChange()))
        {
            Collection<IMFCLink> transferLinksToRemove = new ArrayList<>();
            MFCQuerySupportForTransferLinks mfcQuerySupportForTransferLinks = new MFCQuerySupportForTransferLinks();
            Collection<IMFCLink> transferLinks = mfcStructure.getTransferLinks();
            
            // Links are collected first and split afterwards, so splitting never alters the
            // collection being iterated. A link is kept when its source and target unit procedures
            // are judged consistent with the Procedure SFC.
            for (IMFCLink link : transferLinks)
            {
                boolean isTransferLinkConsistent = mfcQuerySupportForTransferLinks.isTransferLinkConsistentWithProcedureSFC(link.getSourceUnitProcedure(), 
                    link.getTargetUnitProcedure());
                
                if (!isTransferLinkConsistent)
                {
                    transferLinksToRemove.add(link);
                }
            }
            
            for (IMFCLink linkToRemove : transferLinksToRemove)
            {
                mfcStructure.splitUpTransferLink(linkToRemove);
            }
        }
    }

    
    @Override
    public void elementPropertyChanged(IRecipeElement recipeElement, PropertyChangeEvent e)
    {
        String propertyName = e.getPropertyName();
        
        // Only the isWeighAndDispense property is handled. When it changes on a unit procedure
        // that now allows only confluences with one incoming link, existing confluences are split
        // to meet that rule.
        if ("isWeighAndDispense".equals(propertyName))
        {
            boolean isUnitProcedure = (recipeElement.getLevel() == HierarchyLevel.UNIT_PROCEDURE);
            
            if ((isUnitProcedure) && (MFCStructure.onlyConfluencesWithOneIncomingLinkAllowed(recipeElement)))
            {
                splitConfluencesWithMoreThanOneIncomingLink(recipeElement);
            }
        }
    }
    

    private void splitConfluencesWithMoreThanOneIncomingLink(IRecipeElement unitProcedure)
    {
        IGraphBuilderModification modification = mfcStructure.getGraphBuilder().newModification();
        try (modification)
        {
            try
            {
                List<IMFCConfluence> confluences = (List) mfcStructure.getNodesAssociatedWithUnitProcedure(unitProcedure, IMFCNode.NodeType.CONFLUENCE);
                
                for (IMFCConfluence confluence : confluences)
                {
                    int inDegree = mfcStructure.getInDegree(confluence);
                    
                    // Example: a confluence fed by three links has in-degree 3 and is split, while
                    // one fed by a single link stays as it is.
                    if (inDegree > 1)
                    {
                        mfcStructure.split(confluence);
                    }
                }
            }
            catch (RuntimeException e)
            {
                modification.cancel();
                throw e;
            }
        }
    }

    
    @Override
    public void structurePropertyChanged(IRecipeStructureModel recipeStructureModel, PropertyChangeEvent e)
    {
        // nothing needs to be done here        
    }

    
    @Override
    public void complexChangeBegins(IRecipeStructureModel recipeStructureModel)
    {
        complexChangeNestingLevel++;
    }

    
    @Override
    public void complexChangeEnds(IRecipeStructureModel recipeStructureModel)
    {
        // Each call is expected to pair with an earlier complexChangeBegins. When the outermost
        // change ends and a validation was deferred, the validation runs now.
        complexChangeNestingLevel--;
        
        if ((transferLinkValidationRequired) && (!isWithinComplexChange()))
        {
            validateTransferLinks();
        }
    }
    
    
    private boolean isWithinComplexChange()
    {
        return (complexChangeNestingLevel > 0);
    }

    
    @Override
    public void elementOutputsListChanged(IRecipeElementOutputsListChange event)
    {
        // nothing to do here
    }

    
    @Override
    public void mfcStructureChanged(IMFCStructureChangeEvent event)
    {
        // nothing to do here
    }
}
