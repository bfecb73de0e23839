package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.messages;

import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.JideLabel;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.AbstractRecipeStructureChangeListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IElementContainerGraphModelChangedEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureChangeListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.ISFCNonBranchingPointInRecipeStructure;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.SwingConstants;

/**
 * A breadcrumb trail that shows the hierarchy path of the currently selected element.
 */
@SuppressFBWarnings(value = "SE_BAD_FIELD_STORE", justification = "Check only makes sense for serialization packages")
public class RDBreadCrumbTrail extends ButtonPanel implements IDestructible {
    private static final long serialVersionUID = 1L;
    /** For overriding the default disabled foreground color. */
    public static final String BUTTON_DISABLED_FOREGROUND = "Button.disabledForeground";
    /** Panel contains multiple buttons at max. one for each hierarchy level. */
    private JideButton[] trailButtons;
    /** The label showing the name of the currently selected element. */
    private JideLabel currentTrailLabel;
    /** The separator of the hierarchy levels. */
    private JideLabel[] trailLabels;
    /** Stores the recipe elements which are bound to the button.<br> */
    private Map<JideButton, ISFCNonBranchingPointInRecipeStructure> linkedRecipeElements = new HashMap<JideButton, ISFCNonBranchingPointInRecipeStructure>();

    /** Consumer(s) interested in the (preselected) step. */
    private Set<IVertexSelectionListener> selectionListeners = new HashSet<IVertexSelectionListener>();
    /** the recipe file for which the bread crumb trail is currently set. */
    private IS88File currentFile;
    /** The listener on the recipe model to get notified when element names change. */
    private final IRecipeStructureChangeListener renameListener;

    /**
     * Creates a new breadcrumb trail.
     */
    public RDBreadCrumbTrail() {
        super();

        initUI();

        this.renameListener = new AbstractRecipeStructureChangeListener() {
            @Override
            public void elementGraphModelChanged(IElementContainerGraphModelChangedEvent event) {
                // Only step renames refresh the labels. The elements linked to the buttons stay as
                // they are.
                if (event.containsNameChange(ISFCStep.class)) {
                    updateButtonLabels();
                }
            }
        };
    }

    /**
     * Creates the UI for the breadcrumb trail.
     */
    private void initUI() {
        setSizeConstraint(1);
        setAlignment(SwingConstants.LEADING);
        setButtonGap(4 + 2);
        setMinButtonWidth(10);

        // One slot per hierarchy level, indexed by ordinal. This assumes LOWEST is the last
        // constant: with four levels LOWEST has ordinal 3, and the arrays get 4 slots for the loop
        // below to fill.
        trailButtons = new JideButton[HierarchyLevel.LOWEST.ordinal() + 1];
        trailLabels = new JideLabel[HierarchyLevel.LOWEST.ordinal() + 1];

        String labelText = SFCEditorMessages.getMessage("BreadCrumbTrailSeparator_Label");

        // Each level adds a button followed by its separator, in enum order. All start hidden. The
        // bold current label is added last so it ends the trail.
        for (HierarchyLevel hierarchyLevel : HierarchyLevel.values()) {
            JideButton newButton = new JideButton();
            newButton.setVisible(false);
            newButton.setButtonStyle(JideButton.HYPERLINK_STYLE);
            newButton.addActionListener(new BreadCrumbButtonPressedListener());
            newButton.setName(hierarchyLevel.nameCamelCase() + "TrailButton");
            add(newButton, "ALTERNATIVE");
            trailButtons[hierarchyLevel.ordinal()] = newButton;

            JideLabel separator = new JideLabel(labelText);
            separator.setVisible(false);
            separator.setName(hierarchyLevel.nameCamelCase() + "TrailLabel");
            add(separator, "ALTERNATIVE");
            trailLabels[hierarchyLevel.ordinal()] = separator;
        }

        currentTrailLabel = new JideLabel();
        currentTrailLabel.setName("currentTrailLabel");
        add(currentTrailLabel, "ALTERNATIVE");
        currentTrailLabel.setFont(currentTrailLabel.getFont().deriveFont(Font.BOLD));
    }

    /**
     * Sets the currently displayed file whose path shall be viewed.
     * 
     * @param newFile
     *            the data model of the currently loaded file for which the breadcrumb trail shall be displayed.
     */
    public void setCurrentFile(IS88File newFile) {
        // The rename listener moves from the old file to the new one.
        IS88File oldFile = currentFile;
        if (oldFile != null) {
            oldFile.getRecipeStructureModel().removeRecipeStructureChangeListener(renameListener);
        }

        this.currentFile = newFile;
        // Every call resets the trail to empty, also when newFile is the file already shown.
        setCurrentVertex(null);

        if (newFile != null) {
            newFile.getRecipeStructureModel().addRecipeStructureChangeListener(renameListener);
        }
    }

    /**
     * Changes the currently shown vertex.
     * 
     * @param currentVertex
     *            the new currently shown vertex, or {@code null} if nothing should be viewed.
     */
    public void setCurrentVertex(ISFCNonBranchingPointInRecipeStructure currentVertex) {
        HierarchyLevel curLevel = null;
        if (currentVertex != null) {
            curLevel = currentVertex.getLevel();
        }
        setButtonVisibility(curLevel);

        setButtonLabels(currentVertex);
    }

    /**
     * Controls which of the breadcrumb trail buttons and its separator is visible. Only the levels that are not above the level of the current file and that are above
     * {@code curLevel} are shown.
     * 
     * @param curLevel
     *            the level of the current selection, or {@code null} if nothing is selected.
     */
    protected void setButtonVisibility(HierarchyLevel curLevel) {
        // Without a file, no level is cut off at the top.
        HierarchyLevel firstLevel = HierarchyLevel.HIGHEST;
        if (currentFile != null) {
            firstLevel = currentFile.getHierarchyLevel();
        }
        for (HierarchyLevel hierarchyLevel : HierarchyLevel.values()) {
            JideButton button = trailButtons[hierarchyLevel.ordinal()];
            boolean shallBeVisible = false;
            // A level is shown only if it is not above the file's own level and is strictly above
            // the selected level. The selected level itself appears in the bold label, not as a
            // button.
            if (curLevel != null && hierarchyLevel.isBelowOrEqual(firstLevel)) {
                shallBeVisible = hierarchyLevel.isAbove(curLevel);
            }
            button.setVisible(shallBeVisible);
            button.setFont(button.getFont());
            trailLabels[hierarchyLevel.ordinal()].setVisible(shallBeVisible);
        }
        currentTrailLabel.setVisible(curLevel != null);
    }

    /**
     * Go through all buttons and update the labels according to the structure of the currently loaded file.
     * 
     * @param selectedVertex
     *            the currently selected vertex
     */
    protected void setButtonLabels(ISFCNonBranchingPointInRecipeStructure selectedVertex) {
        // Cleared first so buttons off the new path keep no element from the previous one.
        linkedRecipeElements.clear();
        ISFCNonBranchingPointInRecipeStructure currentPathElement = selectedVertex;
        boolean abort = currentPathElement == null;
        while (!abort) {
            // Walks from the selection up through its parents, binding each element to the button
            // of its level. Buttons above the file level get bound too, though they stay hidden.
            // Every parent must be an ISFCNonBranchingPointInRecipeStructure, or the cast fails.
            int hierarchyLevelIndex = currentPathElement.getLevel().ordinal();
            JideButton button = trailButtons[hierarchyLevelIndex];
            linkedRecipeElements.put(button, currentPathElement);
            currentPathElement = (ISFCNonBranchingPointInRecipeStructure) currentPathElement.getParent();
            abort = currentPathElement == null;
        }
        updateButtonLabels();
    }

    /**
     * Update button labels if vertex elements linked to the buttons have been renamed.
     */
    protected void updateButtonLabels() {
        // The deepest linked element is the selection itself, and its name goes into the bold
        // label. An empty map clears that label.
        ISFCNonBranchingPointInRecipeStructure deepestVertex = null;
        for (Map.Entry<JideButton, ISFCNonBranchingPointInRecipeStructure> current : linkedRecipeElements.entrySet()) {
            JideButton button = current.getKey();
            ISFCNonBranchingPointInRecipeStructure linkedVertex = current.getValue();

            button.setText(linkedVertex.getName());

            if (deepestVertex == null || deepestVertex.getLevel().isAbove(linkedVertex.getLevel())) {
                deepestVertex = linkedVertex;
            }
        }
        if (deepestVertex == null) {
            currentTrailLabel.setText("");
        } else {
            currentTrailLabel.setText(deepestVertex.getName());
        }
    }

    /**
     * Makes the given element the current one of the trail and notifies the selection listeners.
     * 
     * @param stepElement
     *            the recipe element that shall be shown
     * @param showOuterViewOnNode
     *            not evaluated.
     * @param newTabPage
     *            not evaluated.
     */
    protected void showSelectedRecipeElement(ISFCNonBranchingPointInRecipeStructure stepElement, boolean showOuterViewOnNode, boolean newTabPage) {
        // A button with no linked element yields null and is ignored.
        if (stepElement == null) {
            return;
        }

        // The trail is rebuilt around the clicked element, so the levels below it disappear.
        setCurrentVertex(stepElement);
        for (IVertexSelectionListener next : selectionListeners) {
            // Listeners always receive false and 0 here, whatever click or modifiers caused the
            // call.
            next.vertexSelected(stepElement, false, 0, RDBreadCrumbTrail.this);
        }
    }

    /**
     * Attaches an IVertexSelectionListener to this trail view.
     * 
     * @param selectionListener
     *            the listener that will be notified.
     */
    public void registerSelectionListener(IVertexSelectionListener selectionListener) {
        if (!selectionListeners.contains(selectionListener)) {
            selectionListeners.add(selectionListener);
        }
    }

    /**
     * Removes the IVertexSelectionListener from the trail view.
     * 
     * @param selectionListener
     *            the listener that will be removed.
     */
    public void deRegisterSelectionListener(IVertexSelectionListener selectionListener) {
        if (selectionListeners.contains(selectionListener)) {
            selectionListeners.remove(selectionListener);
        }
    }

    /**
     * Disconnects the UI elements from the model.
     */
    @Override
    public void destruct() {
        if (wasDestructed()) {
            return;
        }

        // Must run while trailButtons is still set, because clearing the vertex updates button
        // visibility. trailButtons becoming null is what marks this trail destructed.
        setCurrentFile(null);
        trailButtons = null;
        trailLabels = null;
        linkedRecipeElements.clear();
        linkedRecipeElements = null;
        selectionListeners.clear();
        selectionListeners = null;
    }

    /**
     * @return {@code true} if {@link #destruct()} was already called.
     */
    public boolean wasDestructed() {
        return trailButtons == null;
    }

    /**
     * Handles user interactions with the breadcrumb trail.
     */
    private class BreadCrumbButtonPressedListener implements ActionListener {
        /**
         * The user pressed a button in the breadcrumb trail.
         */
        @Override
        public void actionPerformed(ActionEvent event) {
            Object source = event.getSource();
            if (source instanceof JideButton) {
                JideButton button = (JideButton) source;
                ISFCNonBranchingPointInRecipeStructure stepElement = linkedRecipeElements.get(button);
                boolean newTabPage = (event.getModifiers() & ActionEvent.CTRL_MASK) != 0;
                showSelectedRecipeElement(stepElement, true, newTabPage);

            }
        }
    }

}
