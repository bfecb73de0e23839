/*
 * Provides the base of a cockpit view activity that shows grouped cockpit items in a vertically
 * scrolling panel below a fixed header with a title and a separator, and turns clicks into script
 * events. refreshView resets the scrolled panel, and render then lets subclasses hide their
 * templates and add runtime panels. After that, createPanelWithScrolling wraps the panel in a new
 * JScrollPane and rebuilds the layout. Runtime controls are copies of named design-time templates.
 * A CockpitItemKey stored in a copy's Swing client properties maps it back, by group and item
 * index, into wfGroups, which createGroupsFromModel builds. The cockpit model comes from an input
 * item, and shutdown drops listener references and scrolling support.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.view;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.CContainer;
import com.datasweep.compatibility.ui.CControl;
import com.datasweep.compatibility.ui.FlatButton;
import com.datasweep.compatibility.ui.FlatLabel;
import com.datasweep.compatibility.ui.Panel;
import com.datasweep.compatibility.ui.ScriptArgument;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitGroup;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitModel;
import com.talvaria.mes.apps.ebr.ifc.view.AbstractViewBaseActivity;
import com.talvaria.mes.apps.ebr.ifc.view.IEmbeddedViewInPEC;
import com.talvaria.mes.clientfw.commons.ifc.view.GraphicalButtonActivity;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.MESError;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Subclasses supply the title panel template, the title text and the scrolled panel, plus the
 * steps that hide templates and add runtime panels; this class owns the scroll pane, the header
 * and the mapping from controls back to cockpit items.
 */
abstract public class CockpitViewBaseActivity extends AbstractViewBaseActivity implements CComponentEventListener {
    private static final Log LOGGER = LogFactory.getLog(CockpitViewBaseActivity.class);

    // Naming
    protected static final String SEPARATOR_LABEL = "CurrentSeparatorLabel"; 

    /**
     * The only child of the scrolled panel that resetContentOfPanel keeps when it clears the
     * previous content.
     */
    protected static final String ROW_GROUP_PANEL = "GroupPanel";

    protected static final String ROW_GROUP_PANEL_LABEL = "GroupPanelLabel";

    // Box dimensions
    protected static final int SEPARATOR_HEIGHT = 2;
    /**
     * Used both for the default separator template and for each separator copy, so every separator
     * is 460 by 2 pixels.
     */
    protected static final int SEPARATOR_WIDTH = 460;
    private static final int PREFERRED_WIDTH = 450;

    private static final int SCROLL_PANEL_HEIGHT = 550;

    // Panel dimensions
    protected static final java.awt.Dimension DIM_ACTIVITY_PANEL = new java.awt.Dimension(PREFERRED_WIDTH, SCROLL_PANEL_HEIGHT);
    protected static final java.awt.Dimension DIM_SCROLL_PANEL = new java.awt.Dimension(PREFERRED_WIDTH, SCROLL_PANEL_HEIGHT);
    protected static final java.awt.Dimension DIM_GROUP_PANEL_LABEL = new java.awt.Dimension(249, 42);

    // Event definitions
    public static final String EVENT_ARGUMENT_COCKPIT_ITEM = "cockpitItem";
    /**
     * Resolves to "cockpitItemClicked(cockpitItem)"; the name in parentheses matches the
     * ScriptArgument name that the fire methods pass, and the three event strings are the ones
     * getActivityEvents declares.
     */
    public static final String EVENT_CLICKED_COCKPIT_ITEM = "cockpitItemClicked" + "(" + EVENT_ARGUMENT_COCKPIT_ITEM + ")";
    public static final String EVENT_CLICKED_DETACH_BUTTON = "detachButtonClicked" + "(" + EVENT_ARGUMENT_COCKPIT_ITEM + ")";
    public static final String EVENT_CLICKED_CONTEXTDIALOG_BUTTON = "contextDialogButtonClicked" + "(" + EVENT_ARGUMENT_COCKPIT_ITEM + ")";

    protected Container parentScrollContainer = null;

    /**
     * Replaced on each render by createScrollPane and null before the first one, which is why
     * shutdown and resetContentOfPanel check it before touching it.
     */
    protected JScrollPane scrollPane;

    protected List<String> groupNames = null;

    /**
     * Filled by createGroupsFromModel; each CockpitItemKey indexes into this list and into its
     * groups' item lists, so a key only resolves correctly against the build that produced it.
     */
    protected final List<ICockpitGroup> wfGroups = new ArrayList<ICockpitGroup>();

    /**
     * Called at the end of every resetContentOfPanel, with the model's current item count.
     */
    protected final DirtyRegionsClearer dirtyRegionsClearer = new DirtyRegionsClearer();

    /**
     * The scrolled panel's Swing component, set by createPanelWithScrolling; scrollToPanel
     * computes offsets relative to it and does nothing while it is null.
     */
    private JComponent scrolledJPanel;
    protected static final int GROUP_TITLE_INDENTATION = 4;
    protected static final int HEADER_TITLE_INDENTATION = 4;
    /**
     * Client property keys on a control's Swing component, linking runtime buttons back to their
     * cockpit item and to their button role.
     */
    private static final String BUTTON_PROPERTY_LINKTO_COCKPIT_ITEM = "LinkToCockpitItem";
    private static final String BUTTON_PROPERTY_LINKTO_DETACH_BUTTON = "LinkToDetachButton";
    private static final String BUTTON_PROPERTY_LINKTO_CONTEXTDIALOG_BUTTON = "LinkToContextDialogButton";

    public CockpitViewBaseActivity() {
        super();
        // Registers a default so the Integer cast in createScrollPane finds a value even when no
        // scrolling speed is configured.
        this.configurationItems.put("ScrollingSpeed", DEFAULT_SCROLLING_SPEED);
    }


    /**
     * Copies extra properties by control type, each only when the template and the runtime control
     * share that type; for a GraphicalButtonActivity the properties of its inner button are
     * copied.
     */
    protected void copySpecificProperties(CControl buildtimeTemplate, CControl runtimeControl) {
        if (buildtimeTemplate instanceof Panel && runtimeControl instanceof Panel) {
            ((Panel)runtimeControl).setBorderStyle(((Panel)buildtimeTemplate).getBorderStyle());
        }
        if (buildtimeTemplate instanceof FlatButton && runtimeControl instanceof FlatButton) {
            ((FlatButton)runtimeControl).setRolloverColor(((FlatButton)buildtimeTemplate).getRolloverColor());
            ((FlatButton)runtimeControl).setStyle(((FlatButton)buildtimeTemplate).getStyle());
        }
        if (buildtimeTemplate instanceof GraphicalButtonActivity && runtimeControl instanceof GraphicalButtonActivity) {
            copyProperties(((GraphicalButtonActivity)buildtimeTemplate).getButton(), ((GraphicalButtonActivity)runtimeControl).getButton());
        }
    }

    /**
     * Sums the current heights of visible children only, e.g. visible rows of 40 and 42 and a
     * hidden row of 30 give 82; children not yet laid out report a height of 0.
     */
    protected int calculateHeight(final JComponent panel) {
        int height = 0;
        for (int j = 0; j < panel.getComponentCount(); j++) {
            final Component component = panel.getComponent(j);
            if (component.isVisible()) {
                height += component.getHeight();
            }
        }
        return height;
    }


    /**
     * Declares ScrollingSpeed as an Integer, which matches the cast applied when the scroll pane's
     * unit increment is set.
     */
    public ItemDescriptor[] configurationDescriptors() {
        return new ItemDescriptor[]{
                ItemDescriptor.createItemDescriptor(getClass(), "ScrollingSpeed", Integer.class, new Object[]{
                    "displayName", "ScrollingSpeed",
                    "shortDescription", "The scrolling speed for mouse wheel and up/down buttons"
                })
        };
    }


    /**
     * Declares the two inputs by name; CockpitModel is read by getCockpitModel.
     */
    public ItemDescriptor[] inputDescriptors() {
        return new ItemDescriptor[]{
                ItemDescriptor.createItemDescriptor(getClass(), "CockpitModel", ICockpitModel.class, new Object[]{
                    "displayName", "CockpitModel", 
                    "shortDescription", "The Cockpit Model incl. startable Workflows" 
                }),
                ItemDescriptor.createItemDescriptor(getClass(), "ScrollSupport", IEmbeddedViewInPEC.class, new Object[]{
                    "displayName", "ScrollSupport", "shortDescription", "The embedded view object performing the scrolling." 
                })
        };
    }

    protected String[] getActivityEvents() {
        return new String[] {
                EVENT_CLICKED_COCKPIT_ITEM,
                EVENT_CLICKED_DETACH_BUTTON,
                EVENT_CLICKED_CONTEXTDIALOG_BUTTON
        };
    }
    

    /**
     * A missing input or one of any other type is logged as a warning and thrown as
     * IllegalArgumentException, so callers such as createGroupsFromModel stop at once instead of
     * working on a wrong model.
     */
    protected ICockpitModel getCockpitModel() {
        final Object inputItem = getInputItem(INPUT_COCKPIT_MODEL);
        if (inputItem != null && inputItem instanceof ICockpitModel) {
            return (ICockpitModel) inputItem;
        }
        final String s = "The input item " + INPUT_COCKPIT_MODEL + " must be of type " + ICockpitModel.class.getName() + ", but was " + inputItem;
        final IllegalArgumentException iae = new IllegalArgumentException(s);
        LOGGER.warn(s, iae);
        throw iae;
    }


    /**
     * Returns the designed control with this name when the activity has one; otherwise it builds a
     * default FlatLabel with that name, which is not added anywhere here.
     */
    protected FlatLabel getTitleTemplate(final String name) {
        FlatLabel template = (FlatLabel) findActivityControl(name);
        if (template == null) {
            template = new FlatLabel();
            template.setName(name); 
            template.setActivityName(name);
            template.setDock(1);
        }
        return template;
    }

    /**
     * Like getTitleTemplate, but the default is a 460 by 2 panel that cannot take keyboard focus.
     */
    protected Panel getSeparatorTemplate(final String name) {
        Panel template = (Panel) findActivityControl(name);
        if (template == null) {
            template = new Panel();
            template.setName(name);
            template.setActivityName(name);
            template.setDock(1);
            template.setLayoutStyle(0);
            template.setBorderStyle(0);
            template.setPreferredSize(
                    new java.awt.Dimension(SEPARATOR_WIDTH, SEPARATOR_HEIGHT));
            template.getJComponent().setFocusable(false);
        }
        return template;
    }

    /**
     * Builds a fixed 200 by 25 panel; when titleName is null it stays empty, otherwise a copy of
     * that label template is indented by four spaces and resized from its 422 width to the panel's
     * size.
     */
    protected Panel   createNativeTitle(final String titleName, final String titleText) {
        // create single title
        final Panel titlePanel = new Panel();
        titlePanel.setLayoutStyle(3);
        titlePanel.setVgap(0);
        titlePanel.setHgap(0);
        titlePanel.setBorderStyle(0);
        titlePanel.setPreferredSize(DIM_TITLE_LABEL_PANEL);
        final JComponent titleContainer = titlePanel.getJComponent();
        // create items of title (name, text)
        if (titleName != null) {
            final FlatLabel title = createTitle(titleName, titleText, DIM_TITLE_LABEL, HEADER_TITLE_INDENTATION);
            title.setPreferredSize(new java.awt.Dimension(DIM_TITLE_LABEL_PANEL));
            titleContainer.add(title.getJComponent());
        }
        return titlePanel;
    }

    /**
     * Copies the separator template with index 0, then forces its size and a white background
     * whatever the template had.
     */
    protected Panel   createSeparator() {
        final Panel separator = (Panel) copyControl(SEPARATOR_LABEL, 0);
        separator.setPreferredSize(
                new java.awt.Dimension(SEPARATOR_WIDTH, SEPARATOR_HEIGHT));
        separator.setBackColor(Color.WHITE);
        return separator;
    }

    /**
     * Copies the template named name and prefixes the text with spaces, e.g. indentation 4 and
     * text "Batch" give "    Batch".
     */
    protected FlatLabel createTitle(final String name, final String text, final Dimension titleLength, final int indentation) {
        final FlatLabel group = (FlatLabel) copyControl(name, 0);
        group.setPreferredSize(titleLength);
        group.setText(createIndentation(indentation) + text);
        return group;
    }

    /**
     * Creates the template object of the upper panel containing the title panel and the separator.
     * 
     * @return the template object
     */
    protected Panel createTemplateUpperPanel() {
        // An existing designed control wins, so a template built here is never created twice.
        Panel template = (Panel) findActivityControl(UPPER_PANEL);
        // if it is available, no need to recreate
        if (template != null) {
            return template;
        }
        template = new Panel();
        template.setName(UPPER_PANEL);
        template.setActivityName(UPPER_PANEL);
        template.setLayoutStyle(0);
        template.setAnchor(5);
        template.setBorderStyle(0);
        template.setFlowAlignment(2);
        template.setBorderStyle(0);
        // The title panel template is added before the separator, the same top-to-bottom order
        // that createUpperPanel builds at runtime.
        template.add(this.getTitlePanelTemplate());
        template.setPreferredSize(UPPER_PANEL_SIZE);
        template.setVisible(true);
        template.add(this.getSeparatorTemplate(SEPARATOR_LABEL));
        return template;
    }

    /**
     * Returns the template to create the Title panel.
     * @return the title panel template
     */
    abstract protected Panel getTitlePanelTemplate();

    protected Panel createGroupPanelLine(final int uniqueIndex) {
        return (Panel) copyControl(ROW_LINE_PANEL, uniqueIndex);
    }

    /**
     * The label text is the indentation spaces followed by the group's localized name.
     */
    protected FlatLabel createGroupPanelContent(final ICockpitGroup wfgroup, final int uniqueIndex, final int indentation) {
        final FlatLabel group = (FlatLabel) copyControl(ROW_GROUP_PANEL_LABEL, uniqueIndex);
        final String localizedGroupName = wfgroup.getLocalizedGroupName();
        group.setText(createIndentation(indentation) + localizedGroupName);
        return group;
    }

    /**
     * Returns indentation spaces; zero or a negative count gives an empty string.
     */
    private String createIndentation(int indentation) {
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < indentation; i++) {
            sb.append(" ");
        }
        return sb.toString();
    }

    private static final int INFO_BUTTON_INDICATOR_MARGIN = 18;
    /**
     * Sets an 18-pixel IndicatorMargin on the button, leaving room for the info button indicator.
     */
    protected void configureIndicatorMargin(final GraphicalButtonActivity button) {
        // margin for the info button indicator
        button.setConfigurationItem("IndicatorMargin", 
                INFO_BUTTON_INDICATOR_MARGIN);
    }

    /**
     * Copies the template with index 0 and then renames the copy through the key; a template of
     * that name must exist, because setNameOfCopy reads its name.
     */
    protected Panel copyControl(final String nameOfTheTemplate, final CockpitItemKey cockpitItemKey) {
        final Panel panel = (Panel) copyControl(nameOfTheTemplate, 0);
        setNameOfCopy(panel, nameOfTheTemplate, cockpitItemKey);
        return panel;
    }

    /**
     * Same as copyControl, but copies into an existing target; the cast to T is unchecked.
     */
    protected <T extends Panel> T copyToControl(final T targetControl, final String templateName, final CockpitItemKey cockpitItemKey) {
        final T panel = (T) copyToControl(targetControl, templateName, 0);
        setNameOfCopy(panel, templateName, cockpitItemKey);
        return panel;
    }

    private void setNameOfCopy(final Panel copy, final String nameOfTheTemplate,
            final CockpitItemKey cockpitItemKey) {
        // The copy's name is what the key derives from the template's own name, looked up again
        // with findActivityControl.
        copy.setName(cockpitItemKey.getPanelName(findActivityControl(nameOfTheTemplate).getName()));
    }

    /**
     * Moves one block in the requested direction, e.g. value 300 with a block increment of 200
     * goes to 100 for up and 500 for down; the scroll bar keeps the value within its range.
     */
    public void scrollPage(final boolean up) {
        final int direction = up ? -1 : 1;
        final int newValue = this.scrollPane.getVerticalScrollBar().getValue() + direction * this.scrollPane.getVerticalScrollBar().getBlockIncrement(direction);
        this.scrollPane.getVerticalScrollBar().setValue(newValue);
    }

    /**
     * Groups items by name in the order first seen, e.g. items A in g1, B in g2 and C in g1 give
     * g1 holding A and C, then g2 holding B, before sorting.
     */
    protected void createGroupsFromModel(final List<ICockpitItem> cockpitItemList) {
        wfGroups.clear();
        for (final ICockpitItem item : cockpitItemList) {
            final String groupName = item.getGroupName();
            ICockpitGroup group = findCockpitGroup(groupName, wfGroups);
            if (group == null) {
                group = new CockpitGroup(groupName);
                wfGroups.add(group);
            }
            // add the workflow item to the group
            group.addCockpitItem(item);
        }
        // sort the groups according to the cockpit configuration
        Collections.sort(wfGroups, new CockpitGroupComparator(getCockpitModel().getCockpitConfiguration()));
    }

    /**
     * Linear search that returns the first group whose name equals groupName, or null so the
     * caller creates a new group.
     */
    private ICockpitGroup findCockpitGroup(String groupName, List<ICockpitGroup> list) {
        for (ICockpitGroup group : list) {
            if (group.getGroupName().equals(groupName)) {
                return group;
            }
        }
        return null;
    }

    abstract protected Panel getScrolledPanel();

    /**
     * Builds the view at once and queues a second build with invokeLater, which runs after the
     * events already waiting on the event dispatch thread.
     */
    public Response activityExecute() {
        try {
            refreshView();
            SwingUtilities.invokeLater(this::refreshView);
            return new Response();
        } catch (IllegalArgumentException e) {
            return new Response(new MESError(e, getServer()));
        }
    }

    /**
     * Order matters: templates are hidden and runtime panels added before createPanelWithScrolling
     * measures the panel's children; any exception is logged and rethrown.
     */
    protected void render(final ICockpitModel model) {
        try {
            hideTemplatePanels();
            final Panel scrolledPanel = getScrolledPanel();
            addRuntimePanels(scrolledPanel);
            createPanelWithScrolling(scrolledPanel);
        }  catch (Exception e) {
            LOGGER.error("Unexpected Exception", e);
            throw e;
        }
    }

    abstract protected void addRuntimePanels(final Panel scrolledPanel);


    abstract protected void hideTemplatePanels();

    /**
     * Replaces the activity's previous layout with a header at the top and the scrolled panel
     * inside a new scroll pane.
     */
    protected void createPanelWithScrolling(final Panel scrolledPanel) {
        scrolledJPanel = scrolledPanel.getJComponent();
        final Container parent = scrolledJPanel.getParent();
        // After resetContentOfPanel this parent is the activity's own component, so removeAll
        // clears the old header and scroll pane and detaches the scrolled panel, which the new
        // scroll pane then takes as its view.
        parent.removeAll();
        createScrollPane(scrolledJPanel);
        // Width follows the viewport and height is the sum of visible child heights, so vertical
        // scrolling covers exactly the visible rows.
        scrolledJPanel.setPreferredSize(
                new Dimension( scrollPane.getViewport().getWidth(),
                        calculateHeight(scrolledJPanel)));

        // Header in NORTH and scroll pane in CENTER keeps the header fixed while only the rows
        // scroll.
        parent.setLayout(new BorderLayout(0, 0));
        parent.add(createUpperPanel().getJComponent(), BorderLayout.NORTH);
        parent.add(scrollPane, BorderLayout.CENTER);

        // validate lays out the new children before arrow-key navigation and the scroll support
        // are attached to the scroll pane.
        parent.validate();
        addArrowKeyNavigation(scrollPane);

        getScrollSupport().initializeScrolling(scrollPane);
    }

    /**
     * Vertical scrolling as needed and horizontal never; the pane takes the activity's size and
     * location, and the unit increment comes from ScrollingSpeed.
     */
    protected void createScrollPane(final JComponent theScrolledJPanel) {
        this.scrollPane = new JScrollPane(theScrolledJPanel, 
                ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        // same size as the instance
        scrollPane.setSize(new Dimension(this.getWidth(), this.getHeight()));
        scrollPane.setLocation(this.getLocation());
        scrollPane.setBorder(BorderFactory.createEmptyBorder());
        scrollPane.getVerticalScrollBar().setUnitIncrement(
                (Integer) getConfigurationItem("ScrollingSpeed"));
        LOGGER.debug("createScrollPane, size: " + scrollPane.getSize());
    }

    /**
     * Runs later on the event dispatch thread and returns early while either the scrolled panel or
     * the scroll pane is still null.
     */
    public void scrollToPanel(final Panel panel) {
        SwingUtilities.invokeLater(() -> {
            LOGGER.debug("scrollToPanel");
            if (scrolledJPanel == null || scrollPane == null) {
                if (LOGGER.isTraceEnabled()) {
                    LOGGER.trace("ignore scrollToPanel after shutdown or before initialization");
                }
                return;
            }
            Rectangle rectangle = getBoundsRelativeTo(scrolledJPanel, panel);
            // A rectangle as tall as the scroll pane that starts at the panel's top lets
            // scrollRectToVisible bring the panel towards the top of the view instead of just its
            // lower edge into view.
            if (rectangle.getHeight() > 0) {
                rectangle = new Rectangle((int) rectangle.getX(), (int) rectangle.getY(), (int) rectangle.getWidth(), scrollPane.getHeight());
            }
            scrolledJPanel.scrollRectToVisible(rectangle);
            // Focus moves to the panel after scrolling.
            panel.focus();
        });
    }

    /**
     * Starts from the panel's bounds within its direct parent and adds each ancestor's offset
     * until the scrolled panel is reached.
     */
    protected Rectangle getBoundsRelativeTo(final JComponent root, final Panel panel) {
        final JComponent jComponent = panel.getJComponent();
        return getBoundsRelativeTo(root, jComponent.getParent(), jComponent.getBounds());
    }

    /**
     * Used to compute relative rectangle by addition of parent's sizes,
     * starting with the original rectangle and do some recursive calls to add container data.
     *
     * @param root Scrolled Panel used to stop the "climb" when reached
     * @param container last parent component
     * @param rectangle bloc initial size
     * @return calculated bloc size
     */
    private Rectangle getBoundsRelativeTo(final JComponent root, final Container container, Rectangle rectangle) {
        // E.g. bounds (0, 10) inside a container at (5, 100) that sits in root give (5, 110); if
        // root is never met, the climb continues until the parent is null.
        if (container != null && !Objects.equals(container, root)) {
            final Rectangle bounds = container.getBounds();
            rectangle = new Rectangle(bounds.x + rectangle.x, bounds.y + rectangle.y, 
                    rectangle.width, rectangle.height);
            return getBoundsRelativeTo(root, container.getParent(), rectangle);
        }
        return rectangle;
    }

    /**
     * Vertical box of a 6-pixel gap, the 42-pixel title panel, another 6-pixel gap and the 2-pixel
     * separator, 56 in all, matching UPPER_PANEL_SIZE.
     */
    private Panel createUpperPanel() {
        LOGGER.debug("==> createUpperPanel " + getName());
        Panel theUpperPanel = (Panel) copyControl(UPPER_PANEL, 0);
        final JPanel pnl = (JPanel) theUpperPanel.getJComponent();
        pnl.setLayout(new BoxLayout(pnl, BoxLayout.PAGE_AXIS));
        theUpperPanel.setBorderStyle(0);
        theUpperPanel.setPreferredSize(UPPER_PANEL_SIZE);

        // title panel.
        final Panel titlePanel = createTitlePanel();

        pnl.add(Box.createRigidArea(new Dimension(0, TITLE_PANEL_VGAP)));
        theUpperPanel.add(titlePanel);

        pnl.add(Box.createRigidArea(new Dimension(0, TITLE_PANEL_VGAP)));
        theUpperPanel.add(createSeparator());

        theUpperPanel.setVisible(true);

        return theUpperPanel;
    }

    /**
     * A horizontal box holding the localized title label, with glue after it so the label stays
     * left and the rest of the width stays empty.
     */
    protected Panel createTitlePanel() {
        Panel panel = (Panel) copyControl(TITLE_PANEL, 0);
        final JComponent jcomponent = panel.getJComponent();
        // title panel.
        panel.setPreferredSize(DIM_TITLE_PANEL);
        jcomponent.setLayout(new BoxLayout(jcomponent, BoxLayout.X_AXIS));
        // create title: label
        jcomponent.add(createNativeTitle(TITLE_LABEL, 
                I18nMessageUtility.getLocalizedMessage("ebr_Cockpit", getTitleText())).getJComponent());
        // glue to fill the remaining space
        jcomponent.add(Box.createHorizontalGlue());

        panel.setVisible(true);
        return panel;
    }

    abstract protected String getTitleText();


    /**
     * Listener references are removed before scrolling support is released and the base shutdown
     * runs; without a scroll pane, the deinitialization is skipped.
     */
    @Override
    protected void shutdown() {
        removeListenerReferences(getScrolledPanel());
        if (scrollPane != null) {
            getScrollSupport().deinitializeScrolling(scrollPane);
        }
        super.shutdown();
    }

    /**
     * Any exception is logged here and not rethrown, so callers of refreshView never see a
     * rendering failure.
     */
    public void refreshView() {
        try {
            LOGGER.debug("refreshView " + getName());
            resetContentOfPanel();
            render(getCockpitModel());
        }catch (Exception e) {
            LOGGER.error("Exception while rendering cockpitView.", e);
        }
    }

    /**
     * Removes all controls of the scrolledPanel except the group panel template
     * and adds the scrolledPanel back to this activity, so that the content can be recreated.
     */
    private void resetContentOfPanel() {
        final Panel scrolledPanel = getScrolledPanel();
        // Listeners are detached from every nested control before the controls are removed, so
        // removed controls no longer refer to this activity.
        removeListenerReferences(scrolledPanel);
        final CComponent[] controls = scrolledPanel.getControls();
        for (int i = 0; i < controls.length; i++) {
            final CComponent component = controls[i];
            // Keeps only the group panel template; every other child from the last render is
            // removed.
            if (!component.getName().equals(ROW_GROUP_PANEL)) {
                scrolledPanel.remove(component);
            }
        }
        // Releases scrolling for the old pane before that pane is removed from the activity.
        getScrollSupport().deinitializeScrolling(scrollPane);
        if (scrollPane != null) {
            getJComponent().remove(scrollPane);
        }
        // Re-adding the scrolled panel to the activity makes the activity's component its parent
        // again, which createPanelWithScrolling relies on.
        getJComponent().add(scrolledPanel.getJComponent());

        dirtyRegionsClearer.clearIfNecessary(scrolledPanel, getCockpitModel().getSizeCurrentItems());
    }

    /**
     * Walks the container tree depth first and detaches this activity as listener from each
     * control at every level.
     */
    private void removeListenerReferences(final CContainer container) {
        for (final CComponent component : container.getControls()) {
            component.removeCComponentEventListener(this);
            if (component instanceof CContainer) {
                removeListenerReferences(((CContainer) component));
            }
        }
    }

    /**
     * Each fire method passes the item as the single cockpitItem argument of its declared event.
     */
    protected void fireEventCockpitItemClicked(final ICockpitItem cockpitItem) {
        final ScriptArgument argument = new ScriptArgument(EVENT_ARGUMENT_COCKPIT_ITEM, cockpitItem);
        fireActivityEvaluateScript(EVENT_CLICKED_COCKPIT_ITEM, new ScriptArgument[] { argument });
    }

    protected void fireEventDetachButtonClicked(final ICockpitItem cockpitItem) {
        final ScriptArgument argument = new ScriptArgument(EVENT_ARGUMENT_COCKPIT_ITEM, cockpitItem);
        fireActivityEvaluateScript(EVENT_CLICKED_DETACH_BUTTON, new ScriptArgument[] { argument });
    }

    protected void fireEventContextDialogButtonClicked(final ICockpitItem cockpitItem) {
        final ScriptArgument argument = new ScriptArgument(EVENT_ARGUMENT_COCKPIT_ITEM, cockpitItem);
        fireActivityEvaluateScript(EVENT_CLICKED_CONTEXTDIALOG_BUTTON, new ScriptArgument[] { argument });
    }

    /**
     * The key is stored on the Swing component, so it travels with the control and is read back by
     * getCockpitItemKeyFromCControl.
     */
    protected static void putCockpitItemKeyToCControl(final CControl cc, final CockpitItemKey cockpitItemKey) {
        putPropertyToCControl(cc, BUTTON_PROPERTY_LINKTO_COCKPIT_ITEM, cockpitItemKey);
    }

    protected static void putIsDetachButtonToCCControl(final CControl cc, final boolean isDetachButton) {
        putPropertyToCControl(cc, BUTTON_PROPERTY_LINKTO_DETACH_BUTTON, isDetachButton);
    }

    protected static void putIsContextDialogButtonToCCControl(final CControl cc, final boolean isContextDialogButton) {
        putPropertyToCControl(cc, BUTTON_PROPERTY_LINKTO_CONTEXTDIALOG_BUTTON, isContextDialogButton);
    }
    /**
     * Any value can be stored; the readers cast to CockpitItemKey or Boolean, so the stored type
     * must match the key used.
     */
    protected static void putPropertyToCControl(final CControl cc, final String key, final Object value) {
        cc.getJComponent().putClientProperty(key, value);
    }

    /**
     * A control without a key yields null; otherwise the item is looked up by the key's indexes.
     */
    protected ICockpitItem getCockpitItemFromCControl(final CControl ccontrol) {
        return getCockpitItem(getCockpitItemKeyFromCControl(ccontrol));
    }

    protected static CockpitItemKey getCockpitItemKeyFromCControl(final CControl cc) {
        return (CockpitItemKey) cc.getJComponent().getClientProperty(BUTTON_PROPERTY_LINKTO_COCKPIT_ITEM);
    }

    /**
     * E.g. group index 1 and item index 0 return the first item of the second group; an index
     * outside wfGroups or its items makes List.get throw IndexOutOfBoundsException.
     */
    private ICockpitItem getCockpitItem(final CockpitItemKey cockpitItemKey) {
        if (cockpitItemKey != null) {
            final int groupIndex = cockpitItemKey.getGroupIndex();
            final int itemIndex = cockpitItemKey.getItemIndex();
            return wfGroups.get(groupIndex).getCockpitItems().get(itemIndex);
        }
        return null;
    }

    /**
     * A missing property counts as false, so only controls explicitly marked as detach buttons
     * report true.
     */
    protected static boolean getIsDetachButtonFromCControl(final CControl cc) {
        final Boolean clientProperty = (Boolean) cc.getJComponent().getClientProperty(BUTTON_PROPERTY_LINKTO_DETACH_BUTTON);
        return clientProperty == null ? false : clientProperty.booleanValue();
    }

    protected static boolean getIsContextDialogButtonFromCControl(final CControl cc) {
        final Boolean clientProperty = (Boolean) cc.getJComponent().getClientProperty(BUTTON_PROPERTY_LINKTO_CONTEXTDIALOG_BUTTON);
        return clientProperty == null ? false : clientProperty.booleanValue();
    }

    /**
     * Any control that carries a cockpit item key counts as a cockpit item button, whatever other
     * roles it has.
     */
    protected static boolean getIsCockpitItemButtonFromCControl(final CControl cc) {
        return (CockpitItemKey) cc.getJComponent().getClientProperty(BUTTON_PROPERTY_LINKTO_COCKPIT_ITEM) != null;
    }

    protected static final String SORT_BUTTON_ORDER_NAME = "btnSortOrder";

    protected static final String SORT_BUTTON_CRITERIA_NAME = "btnSortCriteria";

    protected static final String SCROLL_PANEL = "ScrollPanel";

    protected static final String UPPER_PANEL = "UpperPanel";
    
    protected static final String TITLE_PANEL = "titlePanel";

    private static final int UPPER_PANEL_WIDTH = 500;

    protected static final int BUTTON_HEIGHT = 42;
    public static final Dimension DIM_SQUARE_BUTTON = new Dimension(BUTTON_HEIGHT, BUTTON_HEIGHT);

    private static final java.awt.Dimension DIM_TITLE_LABEL_PANEL = new java.awt.Dimension(200, 25);
    protected static final java.awt.Dimension DIM_TITLE_LABEL = new java.awt.Dimension(422, 25);
    /**
     * 500 wide and as tall as a square button, 42 pixels.
     */
    protected static final java.awt.Dimension DIM_TITLE_PANEL = new java.awt.Dimension(UPPER_PANEL_WIDTH, DIM_SQUARE_BUTTON.getSize().height);
    protected static final int TITLE_PANEL_VGAP = 6;
    /**
     * 42 for the title panel plus two 6-pixel gaps plus 2 for the separator gives a height of 56.
     */
    protected static final Dimension UPPER_PANEL_SIZE = new java.awt.Dimension(UPPER_PANEL_WIDTH, DIM_TITLE_PANEL.getSize().height + TITLE_PANEL_VGAP * 2 + 2);

    public static final String TXT_GROUP_PANEL_BUTTON = "Grouping xy";
    protected final static Dimension DIM_WORKFLOW_PANEL_BUTTON = new java.awt.Dimension(249, 42);

    protected final static java.awt.Point LOC_WORKFLOW_PANEL_BUTTON = new java.awt.Point(100, 4);

    protected static final String ROW_WORKFLOW_PANEL = "WorkflowPanel";

    protected static final String ROW_CURRENT_WORKFLOW_PANEL = "CurrentWorkflowPanel";

    protected static final String ROW_LINE_PANEL = "LinePanel";

    protected static final java.awt.Dimension DIM_LINE_PANEL = new java.awt.Dimension(300, 3);

    protected final static String ROW_WORKFLOW_PANEL_BUTTON = "WorkflowPanelButton";

    protected final static String TXT_WORKFLOW_PANEL_BUTTON = "Workflow xy";

    protected static final String ADDON_BUTTON_TEMPLATE = "AddOnButton";

    protected static final String TITLE_LABEL = "CurrentTitleLabel";//Label
    /**
     * Matches the input name declared in inputDescriptors, under which getCockpitModel reads the
     * model.
     */
    public static final String INPUT_COCKPIT_MODEL = "CockpitModel";
    public static final String INPUT_SCROLL_SUPPORT = "ScrollSupport";
}
