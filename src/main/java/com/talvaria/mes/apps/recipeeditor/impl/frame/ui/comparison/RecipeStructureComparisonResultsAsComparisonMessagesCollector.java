/*
 * Collects recipe-structure comparison results as comparison messages. The comparer calls the add
 * callbacks, and each difference or unmapped-item callback turns its arguments into one or more
 * IComparisonMessage objects through the ComparisonMessage factory methods. Those messages are
 * appended to one shared in-memory list, while the mapping callbacks only write a debug log line.
 * Nothing reaches the compared file's IComparisonMessagesModel until addMessagesToModel is called.
 * The expected order is therefore: construct with the file being compared, let the comparison make
 * all its callbacks, then call addMessagesToModel.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.comparison;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IComparableRecipeDesignerFile;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChild;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.IPropertyDifference;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.IRecipeStructureComparisonResultsCollector;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.ISFCGraphSuccessorDifference;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.IComparisonMessage;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.IComparisonMessagesModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructure;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.messages.ComparisonMessage;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCNonBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCSimultaneousBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation of IRecipeStructureComparisonResultsCollector so that all comparison result messages, that are generated during recipe structure
 * comparison, are collected in a list and stored in a model (IComparisonMessagesModel) as soon as comparison is complete.
 */
public class RecipeStructureComparisonResultsAsComparisonMessagesCollector implements IRecipeStructureComparisonResultsCollector {

    /**
     * Used only by the four mapping callbacks, which log their own method name at debug level and
     * do nothing else.
     */
    private static final Log LOGGER = LogFactory.getLog(RecipeStructureComparisonResultsAsComparisonMessagesCollector.class);

    /**
     * Target model looked up from the compared file at construction; only addMessagesToModel
     * writes to it.
     */
    private final IComparisonMessagesModel messagesModel;
    /**
     * Holds every message built by the difference and unmapped callbacks, in the order the
     * callbacks arrive; it starts empty and is never cleared, so one instance serves one
     * comparison run.
     */
    private final List<IComparisonMessage> allMessages = new ArrayList<>();

    /**
     * Package-private, so only classes in this package can create it; the file passed here decides
     * which model later receives the messages.
     */
    RecipeStructureComparisonResultsAsComparisonMessagesCollector(IComparableRecipeDesignerFile theFileToCompare) {
        messagesModel = theFileToCompare.getComparisonMessagesModel();
    }

    /**
     * Produces no message, so matched element pairs never appear in the message list; the
     * parameter, parameter-child and non-branching-point mappings behave the same way.
     */
    @Override
    public void addRecipeElementMapping(IRecipeElement masterElement, IRecipeElement baseElement) {
        LOGGER.debug("addRecipeElementMapping()"); //Currently, no action is needed here
    }

    @Override
    public void addRecipeElementPropertyDifference(IRecipeElement masterElement, IRecipeElement baseElement, RecipeElementPropertyKind propertyKind,
                                                   IPropertyDifference propertyDifference) {
        // One property difference always yields exactly one message, built from both elements, the
        // property kind and the difference itself.
        IComparisonMessage message = ComparisonMessage.createRecipeElementPropertyDifferenceMessage(masterElement, baseElement, propertyKind, propertyDifference);
        allMessages.add(message);
    }

    @Override
    public void addNonBranchingPointMapping(ISFCNonBranchingPoint masterVertex, ISFCNonBranchingPoint baseVertex, IRecipeElement masterContainer,
                                            IRecipeElement baseContainer) {
        LOGGER.debug("addNonBranchingPointMapping()"); //Currently, no action is needed here
    }

    @Override
    public void addUnmappedNonBranchingPoints(Side side, IRecipeElement containerRecipeElement, Collection<? extends ISFCNonBranchingPoint> unmappedVertexes,
                                              IRecipeElement masterParentElement, IRecipeElement baseParentElement) {
        // Unlike the single-difference callbacks, one call can add several messages: the factory
        // returns a list for the whole collection of unmapped vertexes on the given side, and
        // addAll keeps the factory's order.
        List<IComparisonMessage> messages = ComparisonMessage.createUnmappedNonBranchingPointMessages(side, containerRecipeElement, unmappedVertexes,
                                                                                                      masterParentElement);
        allMessages.addAll(messages);
    }

    @Override
    public void addTransitionPropertyDifference(ISFCTransition masterVertex, ISFCTransition baseVertex, IRecipeElement masterContainer,
                                                IRecipeElement baseContainer, IPropertyDifference propertyDifference) {
        IComparisonMessage message = ComparisonMessage.createTransitionPropertyDifferenceMessage(masterVertex, baseVertex, masterContainer, baseContainer,
                                                                                                 propertyDifference);
        allMessages.add(message);
    }

    @Override
    public void addStructuralDifference(ISFCNonBranchingPoint masterPredecessorVertex, ISFCNonBranchingPoint basePredecessorVertex,
                                        IRecipeElement masterContainer, IRecipeElement baseContainer,
                                        ISFCGraphSuccessorDifference successorDifference) {
        // A structural difference is described by the predecessor vertex in each graph plus how
        // their successors differ, and gives one message per call.
        IComparisonMessage message = ComparisonMessage.createStructuralDifferenceMessage(masterPredecessorVertex, basePredecessorVertex, masterContainer,
                                                                                         baseContainer, successorDifference);
        allMessages.add(message);
    }

    @Override
    public void addParameterMapping(IParameter masterParameter, IParameter baseParameter) {
        LOGGER.debug("addParameterMapping()"); //Currently, no action is needed here
    }

    @Override
    public void addUnmappedParameters(Side side, Collection<IParameter> unmappedParameters, IRecipeElement masterParentElement, IRecipeElement baseParentElement) {
        // Same pattern as the unmapped vertexes: the factory builds a list for the whole
        // collection of unmapped parameters on the given side, and all of it is appended.
        List<IComparisonMessage> messages = ComparisonMessage.createUnmappedParametersMessages(side, unmappedParameters, masterParentElement);
        allMessages.addAll(messages);
    }

    @Override
    public void addParameterPropertyDifference(IParameter masterParameter, IParameter baseParameter, IPropertyDifference propertyDifference) {
        IComparisonMessage message = ComparisonMessage.createParameterPropertyDifferenceMessage(masterParameter, baseParameter, propertyDifference);
        allMessages.add(message);
    }

    @Override
    public void addParameterChildMapping(IParameterChild masterParameterChild, IParameterChild baseParameterChild) {
        LOGGER.debug("addParameterChildMapping()"); //Currently, no action is needed here
    }

    @Override
    public void addUnmappedParameterChildren(Side side, Collection<IParameterChild> unmappedParameterChildren, IParameter masterParentParameter,
                                             IParameter baseParentParameter) {
        // Unmapped children are reported against the master parent parameter, with the whole
        // returned list appended.
        List<IComparisonMessage> messages = ComparisonMessage.createUnmappedParameterChildrenMessages(side, unmappedParameterChildren, masterParentParameter);
        allMessages.addAll(messages);
    }

    @Override
    public void addParameterChildPropertyDifference(IParameterChild masterParameterChild, IParameterChild baseParameterChild,
                                                    IPropertyDifference propertyDifference) {
        IComparisonMessage message = ComparisonMessage.createParameterChildPropertyDifferenceMessage(masterParameterChild, baseParameterChild, propertyDifference);
        allMessages.add(message);
    }

    @Override
    public void addMFCStructureDifference(IMFCStructure masterMFCStructure, IMFCStructure baseMFCStructure) {
        // The two MFC structures are passed straight to the factory, giving one message per call.
        IComparisonMessage message = ComparisonMessage.createMFCStructureDifferenceMessage(masterMFCStructure, baseMFCStructure);
        allMessages.add(message);
    }

    @Override
    public void addLayoutDifference(String forkKey, ISFCSimultaneousBranchingPoint masterSimultaneousFork, ISFCSimultaneousBranchingPoint baseSimultaneousFork, List<String> masterSuccessorNames, List<String> baseSuccessorNames, IRecipeElement masterContainer, IRecipeElement baseContainer) {
        // A layout difference of a simultaneous fork carries the fork key and both sides'
        // successor name lists into a single message.
        IComparisonMessage message = ComparisonMessage.createLayoutDifferenceMessage(forkKey, masterSimultaneousFork, baseSimultaneousFork, masterSuccessorNames, baseSuccessorNames, masterContainer, baseContainer);
        allMessages.add(message);
    }

    /**
     * Call this once the comparison has made every callback. The model receives the list through a
     * single setMessages call; if no differences were reported, it gets an empty list.
     */
    public void addMessagesToModel() {
        messagesModel.setMessages(allMessages);
    }

}
