/*
 * Builds the cockpit panel that offers startable workflow items as buttons grouped by cockpit
 * group, and reports clicks on startable ones. The constructor creates a template hierarchy:
 * ScrollPanel holds GroupPanel, which holds a label and WorkflowPanel, which holds a button; each
 * is looked up by name and built only if not found. The overridden hooks hide these templates and
 * copy one group panel per visible group of the model's startable items, with one workflow panel
 * and button per item. Each copy is keyed by group and item position.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.view;

import com.datasweep.compatibility.ui.CControl;
import com.datasweep.compatibility.ui.FlatLabel;
import com.datasweep.compatibility.ui.Panel;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitGroup;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitItem;
import com.talvaria.mes.clientfw.commons.ifc.helper.PCWorkaroundHelper;
import com.talvaria.mes.clientfw.commons.ifc.view.GraphicalButtonActivity;

import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JComponent;

/**
 * CockpitStartableWFActivity.
 *
 */
public class CockpitStartableWFActivity extends CockpitViewBaseActivity implements CComponentEventListener {

    private static final String TITLE_LABEL_TEXT = "titleStartableWF_Label";
    /**
     * Prefix and separator of the readable button name built in createReadableButtonName.
     */
    protected static final String BUTTON_PREFIX_NAME = "StartableWF_";
    protected static final String BUTTON_SEPARATOR_NAME = "_";

    /**
     * Starting sizes of the group and workflow templates; createGroupPanel grows a copied group
     * panel's height by each workflow panel it holds.
     */
    protected static final Dimension DIM_GROUP_PANEL = new Dimension(300, 42);
    protected static final Dimension DIM_WORKFLOW_PANEL = new Dimension(300, 42);

    /** Constructor. */
    @SuppressWarnings("PMD.ConstructorCallsOverridableMethod")
    public CockpitStartableWFActivity() {
        super();
        setPreferredSize(DIM_ACTIVITY_PANEL);
        // getScrolledPanel also builds the group and workflow templates nested inside the scroll
        // panel, so the templates exist from construction on.
        add(createTemplateUpperPanel());
        add(getTitleTemplate("CurrentTitleLabel"));
        add(getScrolledPanel());
    }


    /** creates the titlePanel template. NOTE: This overrides inherited method. */
    @Override
    protected Panel getTitlePanelTemplate() {
        // Reuses a titlePanel found by name and builds a new one only when the lookup finds none.
        Panel panel = (Panel) findActivityControl("titlePanel");
        if (panel == null) {
            panel = new Panel();
            panel.setName("titlePanel");
            panel.setActivityName("titlePanel");
            final JComponent jComponent = panel.getJComponent();
            // BoxLayout on X_AXIS lays out the title panel's children left to right.
            jComponent.setLayout(new BoxLayout(jComponent, BoxLayout.X_AXIS));
            panel.setPreferredSize(DIM_TITLE_PANEL);
            panel.setAnchor(9);
            panel.setBorderStyle(0);
            panel.setVisible(true);
        }
        return panel;
    }


    /**
     * panel for grouping panels.
     * 
     * @return scrollPanel
     */
    @Override
    protected final Panel getScrolledPanel() {
        // Same lookup-or-build pattern. A new scroll panel receives the group template, which in
        // turn holds the workflow template, so building this panel builds the whole template
        // hierarchy.
        Panel panel = (Panel) findActivityControl("ScrollPanel");
        if (panel == null) {
            panel = new Panel();
            panel.setName("ScrollPanel");
            panel.setActivityName("ScrollPanel");
            panel.setDock(5);
            panel.setBorderStyle(0);
            panel.setPreferredSize(DIM_SCROLL_PANEL);
            panel.add(getGroupingPanelTemplate());
        }
        return panel;
    }

    /**
     * Template that createGroupPanel copies once per visible group; its label is added first, then
     * the workflow template.
     */
    private Panel getGroupingPanelTemplate() {
        Panel panel = (Panel) findActivityControl("GroupPanel");
        if (panel == null) {
            panel = new Panel();
            panel.setName("GroupPanel");
            panel.setActivityName("GroupPanel");

            final FlatLabel label = new FlatLabel();           
            label.setPreferredSize(DIM_GROUP_PANEL_LABEL);
            label.setName("GroupPanelLabel");
            label.setText("Grouping xy");
            label.setActivityName("GroupPanelLabel");
            label.setDock(1);

            panel.setPreferredSize(DIM_GROUP_PANEL);
            panel.setBorderStyle(0);
            panel.add(label);
            panel.add(getWorkflowPanelTemplate());
        }
        return panel;
    }

    /**
     * Template copied once per item by createWorkflowPanel; its button starts with the active
     * images, which createWorkflowPanelContent replaces per item according to startability.
     */
    private Panel getWorkflowPanelTemplate() {
        Panel panel = (Panel) findActivityControl("WorkflowPanel");
        if (panel == null) {
            panel = new Panel();
            panel.setName("WorkflowPanel");
            panel.setActivityName("WorkflowPanel");

            final GraphicalButtonActivity button = new GraphicalButtonActivity();
            button.setConfigurationItem("ButtonImageNormal", "ebr_Navigator_InfoButton_Active");
            button.setConfigurationItem("ButtonImagePressed", "ebr_Navigator_InfoButton_Pressed");
            button.setConfigurationItem("ButtonImageFocused", "ebr_Navigator_InfoButton_Focused");
            button.setPreferredSize(DIM_WORKFLOW_PANEL_BUTTON);
            button.setName("WorkflowPanelButton");
            button.setActivityName("WorkflowPanelButton");
            button.setText("Workflow xy");
            button.setAnchor(5);
            button.setDock(0);

            panel.setPreferredSize(DIM_WORKFLOW_PANEL);
            panel.setBorderStyle(0);
            panel.add(button);
        }
        return panel;
    }

    /** NOTE: This overrides inherited method. */
    @Override
    protected String getTitleText() {
        return TITLE_LABEL_TEXT;
    }

    /** NOTE: This overrides inherited method. */
    @Override
    protected void hideTemplatePanels() {
        // Hides the templates and takes them out of tab traversal, so they neither show nor take
        // keyboard focus next to their copies.
        getGroupingPanelTemplate().setVisible(false);
        getGroupingPanelTemplate().setTabStop(false);
        getWorkflowPanelTemplate().setVisible(false);
        getWorkflowPanelTemplate().setTabStop(false);
    }

    /**
     * Copy Group Panel from template. Each CControl gets unique name. Note:
     * visible property will be copied from CCC
     * 
     * @param wfGroup
     * @param groupIndex
     * @return the group panel
     */
    private Panel createGroupPanel(final ICockpitGroup wfGroup, final int groupIndex) {
        Panel panel = (Panel) copyControl("GroupPanel", groupIndex); // groupIndex is uniqueKey
        panel.add(createGroupPanelContent(wfGroup, groupIndex, 4));
        // Item positions count every item of the group, so the third item of group 2 gets the key
        // 2.2.
        int itemIndex = 0;
        for (final ICockpitItem item : wfGroup.getCockpitItems()) {
            final Panel workflowPanel = createWorkflowPanel(item, CockpitItemKey.create(groupIndex, itemIndex++));
            // complicated version to avoid PMD warning ...
            final int height = panel.getPreferredSize().height + workflowPanel.getPreferredSize().height;
            final Dimension newPanelDimension = new Dimension(panel.getPreferredSize().width, height);
            panel.setPreferredSize(newPanelDimension);
            panel.add(workflowPanel);
        }
        return panel;
    }

    /**
     * Copy Workflow Panel from template. Each CControl gets unique name. Note:
     * visible property will be copied from CCC
     * 
     * @param cockpitItemKey
     * @param wf
     * @return Workflow-Panel
     */
    private Panel createWorkflowPanel(final ICockpitItem wf, final CockpitItemKey cockpitItemKey) {
        Panel panel = copyControl("WorkflowPanel", cockpitItemKey);
        panel.add(createWorkflowPanelContent(wf, cockpitItemKey));
        return panel;
    }

    /**
     * This method will create an human readable button name.
     * @param cockpitItem The ICockpitItem for which the Button name will be created.
     * @param cockpitItemKey The CockpitItem key, currently not used for the name
     * @return softly readable localized value to be displayed as the ascii name of the CButton, 
     *              sanitized to comply with {@link com.datasweep.compatibility.ui.CControl#setName(String)}.
     */
    protected String createReadableButtonName(final ICockpitItem cockpitItem, final CockpitItemKey cockpitItemKey) {
        // Joins the localized group and item names; e.g. group "Mixing" and item "Charge" give
        // "StartableWF_Mixing_Charge" before createValidCComponentName adjusts it for use as a
        // control name. The key parameter is not used here.
        final String btnName = cockpitItem.getLocalizedGroupName() + BUTTON_SEPARATOR_NAME 
                                        + cockpitItem.getLocalizedName();
        return PCWorkaroundHelper.createValidCComponentName(BUTTON_PREFIX_NAME + btnName);
    }
    
    private GraphicalButtonActivity createWorkflowPanelContent(final ICockpitItem wf, final CockpitItemKey cockpitItemKey) {
        final GraphicalButtonActivity button = (GraphicalButtonActivity) copyControl("WorkflowPanelButton", cockpitItemKey);

        // Stores the item's key on the button before it is renamed; ccomponentEventFired maps a
        // clicked control back to its item with getCockpitItemFromCControl.
        putCockpitItemKeyToCControl(button, cockpitItemKey);
        final String buttonName = createReadableButtonName(wf, cockpitItemKey);
        button.setName(buttonName);

        // Non-startable items use the same inactive image for normal, pressed and focused, so
        // their buttons show no press or focus change.
        final boolean startable = wf.isStartable();
        final String normalImage = startable ? "ebr_Navigator_InfoButton_Active" : "ebr_Cockpit_Button_InActive";
        final String pressedImage = startable ? "ebr_Navigator_InfoButton_Pressed" : "ebr_Cockpit_Button_InActive";
        final String focusedImage = startable ? "ebr_Navigator_InfoButton_Focused" : "ebr_Cockpit_Button_InActive";

        button.setConfigurationItem("ButtonImageNormal", normalImage);
        button.setConfigurationItem("ButtonImagePressed", pressedImage);
        button.setConfigurationItem("ButtonImageFocused", focusedImage);
        button.addCComponentEventListener(this);
        button.setText(wf.getLocalizedName());
        // Only startable buttons can be reached with the keyboard. The listener is still attached
        // to every button, so ccomponentEventFired has to filter clicks.
        button.getButton().setTabStop(startable);
        return button;
    }

    /**
     * NOTE: This overrides inherited method.
     * 
     * @param scrolledPanel
     */
    @Override
    protected void addRuntimePanels(final Panel scrolledPanel) {
        // The groups come from the model's startable items and are built before the loop reads
        // this.wfGroups.
        createGroupsFromModel(getCockpitModel().getStartableItems());
        // add GROUP panels
        int groupIndex = 0;
        for (final ICockpitGroup group : this.wfGroups) {
            if (group.isVisible()) {
                scrolledPanel.add(createGroupPanel(group, groupIndex));
            }
            // The index also advances for hidden groups, so it stays equal to the group's position
            // in wfGroups; e.g. groups A visible, B hidden and C visible get panels with indexes 0
            // and 2.
            groupIndex++;
        }
    }

    /** button click event aka CComponentEvent aka ActionEvent */
    @Override
    public Object ccomponentEventFired(final CComponentEvent ev) {
        // The event source is cast to CControl. A click whose control maps to no item, or to a
        // non-startable one, fires nothing, and the method always returns null.
        final ICockpitItem item = getCockpitItemFromCControl((CControl)ev.getSource());
        if (item != null && item.isStartable()) { 
            // fire startCockpitWorkflowButtonEvent
            fireEventCockpitItemClicked(item);
        }

        return null;
    }

}
