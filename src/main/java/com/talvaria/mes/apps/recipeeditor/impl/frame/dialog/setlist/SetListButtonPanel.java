/*
 * Builds the set-list toolbar as a two-row grid of toggle buttons and remembers which workflow
 * mode, material direction and growth direction the user last chose. Each button's action writes
 * its choice into a field, and callers read these choices through the package-level getters; the
 * inverse toggle is also published to property change listeners. Two ButtonGroups keep the choice
 * within each row exclusive. A hidden helper button lets disableAllButtons clear the visible
 * selection, and the enable setters later re-select the button that matches the stored state. The
 * SetListButton enum gives each button's column within its row, so the same index means different
 * buttons in the two arrays.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.setlist;

import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.JideToggleButton;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.impl.frame.factory.SFCEditorFactory;
import com.talvaria.mes.commons.base.ifc.objects.IMESBasePropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.objects.MESPropertyChangeSupport;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Creates a bar with two rows of buttons. The first row holds the workflow buttons: inserting an element
 * sequentially, creating an XOR-fork, an AND-fork, a join, a replacement and a smart replacement. The first button
 * in the second row indicates the insertion of a material input, the second one the insertion of a material output,
 * and the last one toggles whether the graph grows inversely.
 */
class SetListButtonPanel implements IMESBasePropertyChangeSupport {
    /**
     * Property name fired when the inverse toggle flips; listeners registered under this name
     * receive the old and new boolean values.
     */
    public static final String PROPERTY_GRAPH_GROWS_INVERSE = "graphGrowsInverse";
    /**
     * Both rows use this many grid columns; the second row is padded with hidden buttons so its
     * cells line up with those of the first row.
     */
    private static final int BUTTONS_PER_ROW = 6;

    /**
     * Indexed by getIndex() of the workflow SetListButton constants and filled by
     * createFirstButtonRow.
     */
    private JideToggleButton workflowButtons[];
    private JideToggleButton materialButtons[];
    /**
     * Last workflow mode clicked, starting as SEQUENTIAL; it is kept while buttons are disabled so
     * the matching button can be re-selected when it is enabled again.
     */
    private WorkflowButtonBarState currentWorkflowButtonBarState = WorkflowButtonBarState.SEQUENTIAL;
    private MaterialButtonBarState currentMaterialButtonBarState = MaterialButtonBarState.IN;
    private final JPanel buttonPanel;
    /**
     * Flipped on each click of the inverse button; disableAllButtons does not reset it.
     */
    private boolean graphGrowsInverse = false;
    private ButtonGroup workflowButtonGroup;
    private ButtonGroup inOutButtonGroup;
    /**
     * Never added to a panel or group; its model is only handed to ButtonGroup.setSelected so that
     * every visible button of a group ends up deselected.
     */
    private final JideButton helperButton;
    private final PropertyChangeSupport propertyChangeSupport = new MESPropertyChangeSupport(this);

    /**
     * The row builders fill the button arrays and groups before anything reads them; the two rows
     * take the top and bottom cells of the 2x1 grid.
     */
    public SetListButtonPanel() {
        JPanel buttonPanel = new JPanel(new GridLayout(2, 1));
        buttonPanel.add(createFirstButtonRow());
        buttonPanel.add(createSecondButtonRow());
        this.buttonPanel = buttonPanel;

        helperButton = new JideButton();
    }

    private JPanel createFirstButtonRow() {
        workflowButtons = new JideToggleButton[BUTTONS_PER_ROW];
        JPanel topPanel = new JPanel(new GridLayout(1, BUTTONS_PER_ROW));
        workflowButtonGroup = new ButtonGroup();
        // Each button is stored at its enum index, and the loop below adds the buttons in array
        // order, so column order follows the indexes 0 to 5.
        workflowButtons[SetListButton.SEQUENTIAL.getIndex()] = createWorkflowButton(SFCEditorMessages.getMessage("insertStepSequentially_Action"),
                WorkflowButtonBarState.SEQUENTIAL,
                "Seq");
        workflowButtons[SetListButton.XOR.getIndex()] = createWorkflowButton(SFCEditorMessages.getMessage("insertSelectionFork_Action"),
                WorkflowButtonBarState.XOR,
                "XOR");
        workflowButtons[SetListButton.AND.getIndex()] = createWorkflowButton(SFCEditorMessages.getMessage("insertSimultaneousFork_Action"),
                WorkflowButtonBarState.AND,
                "AND");
        workflowButtons[SetListButton.JOIN.getIndex()] = createWorkflowButton(SFCEditorMessages.getMessage("insertJoin_Action"),
                WorkflowButtonBarState.JOIN,
                "Join");
        workflowButtons[SetListButton.REPLACE.getIndex()] = createWorkflowButton(SFCEditorMessages.getMessage("replace_Action"),
                WorkflowButtonBarState.REPLACE,
                "Replace");
        workflowButtons[SetListButton.SMART_REPLACE.getIndex()] = createWorkflowButton(SFCEditorMessages.getMessage("smartReplace_Action"),
                WorkflowButtonBarState.SMART_REPLACE,
                "SmartReplace");
        // Putting every workflow button into one group makes the six modes mutually exclusive.
        for(JideToggleButton button : workflowButtons) {
            topPanel.add(button);
            workflowButtonGroup.add(button);
        }
        return topPanel;
    }

    private JPanel createSecondButtonRow() {
        materialButtons = new JideToggleButton[BUTTONS_PER_ROW];
        JPanel panel = new JPanel(new GridLayout(1, BUTTONS_PER_ROW));
        inOutButtonGroup = new ButtonGroup();
        materialButtons[SetListButton.MATERIAL_IN.getIndex()] = createMaterialButton(SFCEditorMessages.getMessage("materialIn_Action"),
                MaterialButtonBarState.IN,
                "MatIn");
        // Only the in and out buttons join this group; the inverse button toggles independently of
        // them.
        inOutButtonGroup.add(materialButtons[SetListButton.MATERIAL_IN.getIndex()]);
        materialButtons[SetListButton.MATERIAL_OUT.getIndex()] = createMaterialButton(SFCEditorMessages.getMessage("materialOut_Action"),
                MaterialButtonBarState.OUT,
                "MatOut");
        inOutButtonGroup.add(materialButtons[SetListButton.MATERIAL_OUT.getIndex()]);
        materialButtons[SetListButton.INVERSE.getIndex()] = createInverseButton(SFCEditorMessages.getMessage("inverse_Action"),
                "Inv");
        // The three placeholders take indexes 2 to 4, which puts the inverse button in the last
        // column at index 5.
        materialButtons[SetListButton.DUMMY1.getIndex()] = createDummyButton();
        materialButtons[SetListButton.DUMMY2.getIndex()] = createDummyButton();
        materialButtons[SetListButton.DUMMY3.getIndex()] = createDummyButton();
        for(JideToggleButton button : materialButtons) {
            panel.add(button);
        }
        return panel;
    }

    /**
     * Returns null when the stored mode's button is currently disabled, so callers must handle a
     * null mode; for example, if XOR is stored but its button was disabled, null comes back.
     */
    WorkflowButtonBarState getWorkflowButtonBarState() {
        if(isWorkflowButtonEnabled(currentWorkflowButtonBarState.getCorrespondingSetListButton())) {
            return currentWorkflowButtonBarState;
        }
        return null;
    }

    /**
     * Unlike the workflow getter, this returns the stored direction whether or not its button is
     * enabled.
     */
    MaterialButtonBarState getMaterialButtonBarState() {
        return currentMaterialButtonBarState;
    }

    boolean getGraphGrowsInverse() {
        return graphGrowsInverse;
    }

    Component getComponent() {
        return buttonPanel;
    }

    /**
     * The argument must be a workflow constant because its index is used on workflowButtons.
     * Disabling leaves the selection and the stored mode untouched. Enabling re-selects the button
     * only when it matches the stored mode, which restores the highlight that disableAllButtons
     * removed.
     */
    void setWorkflowButtonEnabled(SetListButton SetListButton, boolean enabled) {
        JideToggleButton button = workflowButtons[SetListButton.getIndex()];
        button.setEnabled(enabled);
        if(enabled) {
            if(SetListButton == currentWorkflowButtonBarState.getCorrespondingSetListButton()) {
                button.setSelected(true);
            }
        }
    }

    boolean isWorkflowButtonEnabled(SetListButton SetListButton) {
        return workflowButtons[SetListButton.getIndex()].isEnabled();
    }

    /**
     * Applies the same re-select rule to the material row; for INVERSE or a placeholder only the
     * enabled flag changes, since neither matches IN or OUT.
     */
    void setMaterialButtonEnabled(SetListButton SetListButton, boolean enabled) {
        JideToggleButton button = materialButtons[SetListButton.getIndex()];
        button.setEnabled(enabled);
        if(enabled) {
            if(SetListButton == getMaterialButtonBarState().getCorrespondingSetListButton()) {
                button.setSelected(true);
            }
        }
    }

    private JideToggleButton createWorkflowButton(String text, final WorkflowButtonBarState newState, String iconNameBase) {
        JideToggleButton button = new JideToggleButton(new AbstractAction(text) {
            private static final long serialVersionUID = 4851274009649035500L;

            @Override
            public void actionPerformed(ActionEvent e) {
                // Only records the mode; the button group handles the visual exclusivity.
                currentWorkflowButtonBarState = newState;
            }
        });
        configureButton(button, iconNameBase);
        return button;
    }

    private JideToggleButton createMaterialButton(String text, final MaterialButtonBarState state, String iconNameBase) {
        JideToggleButton button = new JideToggleButton(new AbstractAction(text) {
            private static final long serialVersionUID = 3202008554060524416L;

            @Override
            public void actionPerformed(ActionEvent e) {
                currentMaterialButtonBarState = state;
            }
        });
        configureButton(button, iconNameBase);
        return button;
    }

    private JideToggleButton createInverseButton(String text, String iconNameBase) {
        JideToggleButton button = new JideToggleButton(new AbstractAction(text) {
            private static final long serialVersionUID = 3202008554060524416L;

            @Override
            public void actionPerformed(ActionEvent e) {
                // The flag is flipped before firing, so the old value is the negation of the new
                // one and the event is always delivered; for example, false to true fires (false,
                // true).
                graphGrowsInverse = !graphGrowsInverse;
                propertyChangeSupport.firePropertyChange(PROPERTY_GRAPH_GROWS_INVERSE, !graphGrowsInverse, graphGrowsInverse);
            }
        });
        configureButton(button, iconNameBase);
        return button;
    }

    private JideToggleButton createDummyButton() {
        // Has no action or icon and serves only to fill a grid cell.
        JideToggleButton button = new JideToggleButton();
        button.setVisible(false);
        button.setEnabled(false);
        return button;
    }
    
    /**
     * Icon names are derived from iconNameBase; when SFCEditorFactory.setButtonIcon returns false,
     * button style 1 is applied instead.
     */
    private void configureButton(JideButton button, String iconNameBase) {
        button.setHorizontalAlignment(SwingConstants.CENTER);
        button.setForegroundOfState(0, Color.BLACK);
        if(!SFCEditorFactory.setButtonIcon(button, iconNameBase, SFCEditorFactory.getToggledIconName(iconNameBase), button.getText(), false, false, true)) {
            button.setForegroundOfState(0, Color.BLACK);
            button.setButtonStyle(1);
        }
    }
    
    /**
     * Disables every button, placeholders included, and moves each group's selection to the helper
     * model so no visible button stays selected; the stored states and the inverse flag are
     * unchanged.
     */
    void disableAllButtons() {
        for (JideToggleButton button : workflowButtons) {
            button.setEnabled(false);
        }
        for (JideToggleButton button : materialButtons) {
            button.setEnabled(false);
        }
        workflowButtonGroup.setSelected(helperButton.getModel(), true);
        inOutButtonGroup.setSelected(helperButton.getModel(), true);
    }

    /**
     * Registers for a single named property; PROPERTY_GRAPH_GROWS_INVERSE is the name this class
     * fires.
     */
    public void addPropertyChangeListener(String property, PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(property, listener);
    }

    public void removePropertyChangeListener(String property, PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(property, listener);
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Represents a ButtonState and their associated Button.
     */
    enum WorkflowButtonBarState {
        /**
         * Each mode carries its button so the panel can check whether it is enabled and re-select
         * it.
         */
        SEQUENTIAL(SetListButton.SEQUENTIAL),
        XOR(SetListButton.XOR),
        AND(SetListButton.AND),
        JOIN(SetListButton.JOIN),
        REPLACE(SetListButton.REPLACE),
        SMART_REPLACE(SetListButton.SMART_REPLACE);

        /**
         * The {@link SetListButton} which is associated with this {@link WorkflowButtonBarState}.
         */
        private final SetListButton correspondingSetListButton;

        private WorkflowButtonBarState(SetListButton correspondingButton) {
            this.correspondingSetListButton = correspondingButton;
        }

        public SetListButton getCorrespondingSetListButton() {
            return correspondingSetListButton;
        }
        
        /**
         * True only for REPLACE and SMART_REPLACE.
         */
        public boolean isReplacementOperation() {
            return this == REPLACE || this == SMART_REPLACE;
        }
    }

    /**
     * Represents a ButtonState and their associated Button.
     */
    enum MaterialButtonBarState {
        IN(SetListButton.MATERIAL_IN),
        OUT(SetListButton.MATERIAL_OUT);

        /**
         * The {@link SetListButton} which is associated with this {@link MaterialButtonBarState}.
         */
        private final SetListButton correspondingSetListButton;

        private MaterialButtonBarState(SetListButton correspondingButton) {
            this.correspondingSetListButton = correspondingButton;
        }

        public SetListButton getCorrespondingSetListButton() {
            return correspondingSetListButton;
        }
    }

    /**
     * For each button of the {@link SetListButtonPanel}, an instance of the Enum {@link SetListButton} exists.
     */
    enum SetListButton {
        /**
         * Indexes restart at 0 for the material row, so an index is only meaningful with the array
         * of its own row.
         */
        SEQUENTIAL(0), XOR(1), AND(2), JOIN(3), REPLACE(4), SMART_REPLACE(5),
        MATERIAL_IN(0), MATERIAL_OUT(1), DUMMY1(2), DUMMY2(3), DUMMY3(4), INVERSE(5);

        /**
         * The constructor always overwrites this initial -1.
         */
        private int index = -1;

        private SetListButton(int index) {
            this.index = index;
        }

        /**
         * @return the index of this button within its button row of the {@link SetListButtonPanel}.
         */
        public int getIndex() {
            return index;
        }
    }
}
