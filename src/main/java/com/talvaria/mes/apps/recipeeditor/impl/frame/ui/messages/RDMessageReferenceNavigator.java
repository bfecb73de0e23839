/*
 * Takes a message reference the user picked and shows the place in the recipe editor that it
 * points at. navigateToReference chooses a route by the reference kind. Graph and vertex
 * references open or focus a diagram pane in the editor's diagram browser and highlight SFC
 * elements there. Header, element and source references also open a property pane and select the
 * named attribute. Transition attributes open the condition editor, parameter references open the
 * parameter table dialog, and MFC references select cells in the MFC panel. When no SFC diagram
 * pane has focus, a new tab page is forced, because there is no open graph to reuse.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.messages;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.IRDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.StepInRecipeStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.IRDMessageReference;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.ISFCNonBranchingPointInRecipeStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCElement;
import com.talvaria.mes.apps.recipeeditor.impl.frame.action.SFCEditorViewAction;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.SFCAllParametersDialogs;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.SFCEditorTabPanel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression.AbstractRDExpressionEditorPopupPanel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression.TransitionConditionEditor;
import com.talvaria.mes.apps.recipeeditor.impl.frame.util.focus.WorkAreaFocusManager;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.reference.TransitionInRecipeStructure;
import com.talvaria.mes.clientfw.docking.ifc.action.MESAbstractEditorAction;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCNonBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.IGraphBase;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.sfc.ISFCGraph;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;

/**
 * R is a message reference whose primary reference is a non-branching SFC point in the recipe
 * structure, so the navigation methods can read its vertex and container without casting.
 */
public class RDMessageReferenceNavigator<R extends IRDMessageReference<? extends ISFCNonBranchingPointInRecipeStructure>> {
    private final RDEditorInstance editor;

    public RDMessageReferenceNavigator(RDEditorInstance editor) {
        this.editor = editor;
    }

    protected final IRDEditorInstance getEditor() {
        return editor;
    }

    /**
     * The MFC route ignores openInNewTabPage. Any kind not listed in the switch throws
     * MESRuntimeException instead of doing nothing.
     */
    public void navigateToReference(R reference, boolean openInNewTabPage) {
        if (WorkAreaFocusManager.getInstance().getFocusedSFCDiagramPane() == null) {
            // if no sfc graphs are open, it does not make any sense to search for opened graphs
            openInNewTabPage = true;
        }

        switch (reference.getReferenceKind()) {
        case GRAPH:
            navigateToGraphReference(reference, openInNewTabPage);
            break;
        case VERTEX:
            navigateToPrimaryReference(reference, openInNewTabPage);
            break;
        case HEADER:
        case ELEMENT:
        case SOURCE:
            navigateToRecipeElementRelatedReference(reference, openInNewTabPage);
            break;
        case TRANSITION_ATTRIBUTE:
            navigateToTransitionAndOpenExpressionEditor(reference, openInNewTabPage);
            break;
        case PARAMETER:
            navigateToParameterReferenceAndOpenParameterPanel(reference, openInNewTabPage);
            break;
        case MFC:
            navigateToMFCPanelAndHighlightMFCElements(reference);
            break;
        default:
            throw new MESRuntimeException("Unsupported message reference kind " + reference.getReferenceKind());
        }
    }

    private void navigateToGraphReference(R reference, boolean openInNewTabPage) {
        navigateIntoGraphOfPrimaryReferenceAndHighlightReferencedSFCElements(reference, openInNewTabPage);
    }

    /**
     * The primary reference must be a StepInRecipeStructure, or the cast throws
     * ClassCastException. The focus check is repeated here because the transition and parameter
     * routes call this method without going through navigateToReference.
     */
    private void navigateIntoGraphOfPrimaryReferenceAndHighlightReferencedSFCElements(R reference, boolean openInNewTabPage) {
        if (WorkAreaFocusManager.getInstance().getFocusedSFCDiagramPane() == null) {
            // if no sfc graphs are open, it does not make any sense to search for opened graphs
            openInNewTabPage = true;
        }
        StepInRecipeStructure primaryReference = (StepInRecipeStructure) reference.getPrimaryReference();
        editor.getDiagramBrowser().showDiagramPaneAndHighlightSFCElements(primaryReference.getRecipeElementOfStep(),
                reference.getReferencedSFCElements(), openInNewTabPage);
    }

    private void navigateToPrimaryReference(R reference, boolean openInNewTabPage) {
        if (WorkAreaFocusManager.getInstance().getFocusedSFCDiagramPane() == null) {
            // if no sfc graphs are open, it does not make any sense to search for opened graphs
            openInNewTabPage = true;
        }
        ISFCNonBranchingPointInRecipeStructure primaryReference = reference.getPrimaryReference();
        IRecipeElementContainer recipeElementContainer = primaryReference.getRecipeElementContainer();
        ISFCNonBranchingPoint vertex = primaryReference.getVertex();
        // Unlike the graph route, this highlights just the reference's own vertex inside its
        // element container.
        editor.getDiagramBrowser().showDiagramPaneAndHighlightSFCElement(recipeElementContainer, vertex, openInNewTabPage);
    }

    /**
     * The diagram is shown first, and the property pane is opened after it.
     */
    private void navigateToRecipeElementRelatedReference(R messageReference, boolean openInNewTabPage) {
        navigateToPrimaryReference(messageReference, openInNewTabPage);
        navigateToRecipeElementRelatedPropertyInPropertyPane(messageReference);
    }

    protected void navigateToRecipeElementRelatedPropertyInPropertyPane(R messageReference) {
        final String referencedAttributeName = messageReference.getReferencedAttributeName();
        // With a null or empty attribute name, only the diagram navigation from the caller takes
        // effect.
        if (StringUtils.isEmpty(referencedAttributeName)) {
            return;
        }

        // Only HEADER, ELEMENT and SOURCE map to a property pane. Any other kind that reaches this
        // method throws.
        switch (messageReference.getReferenceKind()) {
        case HEADER:
            navigateToHeaderPropertyPane(referencedAttributeName);
            break;
        case ELEMENT:
            navigateToElementPropertyPane(referencedAttributeName);
            break;
        case SOURCE:
            navigateToSourcePropertyPane(referencedAttributeName);
            break;
        default:
            throw new MESRuntimeException(
                    "Unsupported message reference kind for navigate to property pane " + messageReference.getReferenceKind());
        }
    }

    private void navigateToHeaderPropertyPane(final String focusPropertyName) {
        navigateToPropertyPane("togglePropertyPaneHeader", focusPropertyName);
    }

    private void navigateToElementPropertyPane(final String focusPropertyName) {
        navigateToPropertyPane("togglePropertyPaneEntity", focusPropertyName);
    }

    private void navigateToSourcePropertyPane(final String focusPropertyName) {
        navigateToPropertyPane("togglePropertyPaneBuildingBlock", focusPropertyName);
    }

    private void navigateToPropertyPane(final String actionName, final String focusPropertyName) {
        // The action is looked up by name in the editor kit. The cast inside the runnable needs
        // that name to map to an SFCEditorViewPropertyPaneAction, or it throws ClassCastException
        // on the event thread.
        final MESAbstractEditorAction toggleAction = editor.getKit().getAction(actionName);
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // The nested invokeLater moves the property selection two turns back in the Swing
                // event queue. It therefore runs after events already queued by the preceding
                // diagram navigation and after the events those queue in turn.
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        ((SFCEditorViewAction.SFCEditorViewPropertyPaneAction) toggleAction)
                                .showDockingFrameAndSelectProperty(focusPropertyName);
                    }
                });
            }
        });
    }

    private void navigateToTransitionAndOpenExpressionEditor(R reference, boolean openInNewTabPage) {
        TransitionInRecipeStructure transitionInStructure;
        // There are two shapes of reference. If the primary reference is a step, the transition is
        // taken as the single referenced SFC element and paired with the step's recipe element.
        // Otherwise the primary reference is itself the TransitionInRecipeStructure.
        if (reference.getPrimaryReference() instanceof StepInRecipeStructure) {
            StepInRecipeStructure step = (StepInRecipeStructure) reference.getPrimaryReference();
            IRecipeElement recipeElement = step.getRecipeElementOfStep();
            ISFCTransition transition =
                    (ISFCTransition) CollectionUtility.getSingletonElement(reference.getReferencedSFCElements());
            transitionInStructure = new TransitionInRecipeStructure(transition, recipeElement);
            navigateIntoGraphOfPrimaryReferenceAndHighlightReferencedSFCElements(reference, openInNewTabPage);
        }
        else {
            transitionInStructure = (TransitionInRecipeStructure) reference.getPrimaryReference();
            navigateToPrimaryReference(reference, openInNewTabPage);
        }
        // The graph is read only after navigating, so it is the one that the navigation just
        // focused.
        ISFCGraph graph = WorkAreaFocusManager.getInstance().getFocusedSFCGraph();

        if (graph == null) {
            // if there is no graph focused, determine some graph in the focused file
            graph = WorkAreaFocusManager.getInstance().getSomeSFCGraphInFocusedFile();
        }

        // Focus starts on the expression field, and only the attribute names "description" and
        // "locked" move it. The attribute name must not be null here, since a switch on a null
        // String throws NullPointerException.
        AbstractRDExpressionEditorPopupPanel.FocusField focusField = AbstractRDExpressionEditorPopupPanel.FocusField.EXPRESSION;
        String attributeName = reference.getReferencedAttributeName();
        switch (attributeName) {
        case "description":
            // the text field description has the focus
            focusField = AbstractRDExpressionEditorPopupPanel.FocusField.DESCRIPTION;
            break;
        case "locked":
            // the check box locked has the focus
            focusField = AbstractRDExpressionEditorPopupPanel.FocusField.LOCKED;
            break;
        }
        TransitionConditionEditor.editCondition(transitionInStructure, focusField, graph.toJGraph(), editor);
    }

    /**
     * The target is chosen in priority order: referenced SFC elements first, then MFC elements,
     * then the reference's own vertex. The SFC branch always passes true for a new tab page,
     * whatever the caller asked for. The parameter dialog opens in all three cases.
     */
    private void navigateToParameterReferenceAndOpenParameterPanel(R reference, boolean openInNewTabPage) {
        // if SFC elements are referenced, highlight them in the graph of the step
        if (!reference.getReferencedSFCElements().isEmpty()) {
            navigateIntoGraphOfPrimaryReferenceAndHighlightReferencedSFCElements(reference, true);
        } else if (!reference.getReferencedMFCElements().isEmpty()) {
            navigateToMFCPanelAndHighlightMFCElements(reference);
        } else {
            navigateToPrimaryReference(reference, openInNewTabPage);
        }

        openParameterPanel(reference);
    }

    private void openParameterPanel(R reference) {
        ParameterType parameterType = reference.getReferencedParameterType();

        // Like the graph route, this needs the primary reference to be a StepInRecipeStructure,
        // whose recipe element owns the parameters shown.
        SFCAllParametersDialogs.showParameterTableDialog(
                ((StepInRecipeStructure) reference.getPrimaryReference()).getRecipeElementOfStep(), parameterType,
                reference.getReferencedParameters(), reference.getReferencedAttributeName(),
                reference.getReferencedParameterChildren(), editor);
    }

    /**
     * If showMFC returns null or no MFC elements are referenced, the panel may still be shown, but
     * nothing is scrolled or selected.
     */
    @SuppressWarnings("rawtypes")
    private void navigateToMFCPanelAndHighlightMFCElements(IRDMessageReference reference) {
        // open the mfc panel
        SFCEditorTabPanel mfcPanel = SFCEditorViewAction.showMFC(editor);

        // highlight selected mfc elements
        Collection mfcElements = reference.getReferencedMFCElements();

        if (mfcPanel != null && !mfcElements.isEmpty()) {
            // Each MFC element is mapped to its graph cell, because scrolling and selection work
            // on cells and not on model elements.
            List cells = new ArrayList();
            for (IMFCElement mfcElement : (Collection<IMFCElement>) mfcElements) {
                cells.add(mfcElement.getGraphCell());
            }
            Object[] cellsarray = cells.toArray();

            // scroll the cells into view, then select them
            ((IGraphBase) mfcPanel.getGraph()).scrollCellsToVisible(cellsarray);
            mfcPanel.getGraph().setSelectionCells(cellsarray);
        }
    }
}
