package com.talvaria.mes.clientfw.pmc.impl.view.activities;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.NamedFilter;
import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.CheckBox;
import com.datasweep.compatibility.ui.Color;
import com.datasweep.compatibility.ui.Edit;
import com.datasweep.compatibility.ui.FlatButton;
import com.datasweep.compatibility.ui.FlatLabel;
import com.datasweep.compatibility.ui.GroupBox;
import com.datasweep.compatibility.ui.Panel;
import com.datasweep.compatibility.ui.ScriptArgument;
import com.datasweep.compatibility.ui.grid.DsGrid;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.mes.clientfw.commons.ifc.filters.FilterConstraintUtility;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESTableUtils;
import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.GridActivity;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.IMESStandardGridActivity;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.MESActivityControl;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFSearchConstraints;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFSortConstraints;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUserFilterService;
import com.talvaria.mes.clientfw.pmc.impl.view.activities.filter.SearchConstraintControl;
import com.talvaria.mes.clientfw.pmc.impl.view.activities.filter.SortConstraintControl;
import com.talvaria.mes.clientfw.pmc.impl.view.activities.filter.UserFilterBaseActivity;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The visual representation of an {@link IMESUFUserFilter}.
 *
 */
public class UserFilterActivity extends UserFilterBaseActivity implements CComponentEventListener {
    private static final Log LOGGER = LogFactory.getLog(UserFilterActivity.class);
    protected static final int VERTICAL_GAP_BETWEEN_CONTROLS = 10;
    protected static final int PREFERED_ACTIVITY_WIDTH = 690;
    protected static final int PREFERED_CONTROL_WIDTH = 430;

    public static final int DEFAULT_CONTROL_HEIGHT = 25;
    /* relative position of Controls within this control */
    protected static final int START_X_POSITION = VERTICAL_GAP_BETWEEN_CONTROLS;
    protected static final int START_Y_POSITION = 10;
    private static final int DATA_PANEL_HEIGHT = 300;
    private static final int GROUPBOX_UPPER_MARGIN = 20;
    private static final int Y_MARGIN = 10;
    public static final int LABEL_WIDTH = 200;
    private static final int BUTTON_WIDTH = 150;

    public static final Color ACTIVITY_BACKGROUND_COLOR = new Color(192, 192, 192);
    public static final Color LABEL_FOREGROUND_COLOR = new Color(230, 230, 230);
    public static final Color LABEL_BACKGROUND_COLOR = new Color(128, 128, 128);

    public static final Color EDIT_BACKGROUND_COLOR = new Color(255, 255, 255);

    private static final int DEFAULT_SPACER_SIZE = 6;

    /**
     * Running layout cursor in select-panel coordinates. Every setup helper places its control at
     * the cursor and then advances it, so the order of the setup calls decides the vertical order
     * and each group box's height.
     */
    private int currentYPosition;

    private Edit noOfRowsEdit;
    private CheckBox cbDistincOnly;
    private FlatLabel resultLabel;
    private FlatButton searchButton;
    private FlatButton clearButton;
    private static final String USE_GRID_ACTIVITY_CONFIG_KEY = "Form/UserFilterActivity/UseGridActivity";

    /**
     * Refilled on every setUpActivityControl. Index lookups depend on the creation order.
     */
    private List<SearchConstraintControl> allSearchControls = new Vector<>();
    private List<SortConstraintControl> allSortControls = new Vector<>();
    private Panel selectPanel;
    private Panel searchButtonPanel;
    private Panel gridPanel;

    protected IMESStandardGridActivity<?> resultGrid;

    /**
     * Initialize the absolute y position.
     */
    private void initAbsoluteYPos() {
        currentYPosition = START_Y_POSITION;
    }

    /**
     * Get the absolute y position.
     *
     * @return absolute y position
     */
    private int getAbsoluteYPos() {
        return currentYPosition;
    }

    /**
     * Get the relative y position.
     *
     * @param basisYPos y basis position
     * @return relative y position
     */
    private int getRelativeYPos(int basisYPos) {
        return currentYPosition - basisYPos;
    }

    /**
     * Increment the absolute y position.
     *
     * @param inc increment
     */
    private void incrAbsoluteYPos(int inc) {
        currentYPosition += inc;
    }

    /**
     * Increment the absolute y position by DEFAULT_CONTROL_HEIGHT and some border.
     */
    private void incrAbsoluteYPos() {
        // Advances by one control row: 25 + 10 = 35.
        incrAbsoluteYPos(DEFAULT_CONTROL_HEIGHT + VERTICAL_GAP_BETWEEN_CONTROLS); // 25 + 10
    }

    /**
     * Setup the select panel.
     *
     * @param doCreateGridPanel flag to create a grid panel
     * @return select panel
     */
    private Panel setUpSelectPanel(boolean doCreateGridPanel) {
        Panel selectP = new Panel();
        selectP.setBackColor(ACTIVITY_BACKGROUND_COLOR);
        selectP.setBorderStyle(0);
        if (!doCreateGridPanel) {
            selectP.setDock(5);
        }
        selectP.setLayoutStyle(0);
        // A placeholder size. resizeActivityControl replaces it once the content height is known.
        selectP.setPreferredSize(new Dimension(PREFERED_ACTIVITY_WIDTH, DATA_PANEL_HEIGHT));
        return selectP;
    }

    /**
     * Setup the scroll parent panel.
     *
     * @param doCreateGridPanel flag to create a grid panel
     * @return scroll parent panel
     */
    private Panel setUpScrollParentPanel(boolean doCreateGridPanel) {
        Panel scrollParentPanel = new Panel();

        if (doCreateGridPanel) {
            scrollParentPanel.setDock(1);
        } else {
            scrollParentPanel.setDock(5);
        }
        scrollParentPanel.setBorderStyle(0);
        return scrollParentPanel;
    }

    /**
     * Setup the scroll panel.
     *
     * @param selectP the select panel
     * @return scroll panel
     */
    private JScrollPane setUpScrollPanel(Panel selectP) {
        // Wraps the select panel's native JPanel, so the scroll pane scrolls the whole content
        // area.
        JPanel selectJPanel = (JPanel) selectP.getNativeComponent();
        JScrollPane jScrollPane = new JScrollPane(selectJPanel);
        // The vertical scroll bar is always shown, so the width does not jump when the content
        // grows past 300.
        jScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        jScrollPane.setBorder(new EmptyBorder(0, 0, 0, 0));
        return jScrollPane;
    }

    /**
     * Add the scroll panel to the scroll parent panel.
     *
     * @param scrollParentPanel the scroll parent panel
     * @param jScrollPane       the scroll panel
     */
    private void addScrollPanel(Panel scrollParentPanel, JScrollPane jScrollPane) {
        JPanel scrollParentJPanel = (JPanel) scrollParentPanel.getJComponent();
        // A single add to a BorderLayout puts the scroll pane in the center, filling the parent
        // panel. validate lays it out immediately.
        scrollParentJPanel.setLayout(new BorderLayout());
        scrollParentJPanel.add(jScrollPane);
        scrollParentJPanel.validate();
    }

    /**
     * Setup a edit text control
     *
     * @param postfix
     *            the name of this control, the i18n message relating to this control is "postfix_Label"
     * @param posX
     *            the x position (top left corner) relative to the upper element
     * @param posY
     *            the y position (top left corner) relative to the upper element
     * @param maxRows
     *            the maximum number of rows
     * @return panel containing the edit text control
     */
    private Panel setUpEdittextPanel(final String postfix, final int posX, final int posY, final Long maxRows) {
        Panel ctrlPanel = new Panel();
        ctrlPanel.setBorderStyle(0);
        ctrlPanel.setLayoutStyle(0);
        // With posX = 10 this gives 630, the same width as a search constraint control (430 +
        // 200).
        ctrlPanel.setPreferredSize(new Dimension(640 - posX, DEFAULT_CONTROL_HEIGHT));
        ctrlPanel.setLocation(posX, posY);

        FlatLabel label = new FlatLabel();
        label.setDock(3);
        label.setBackColor(LABEL_BACKGROUND_COLOR);
        label.setForeColor(LABEL_FOREGROUND_COLOR);
        label.setPreferredSize(new Dimension(LABEL_WIDTH, DEFAULT_CONTROL_HEIGHT));
        setInternationalizedMessage(postfix + "_Label", label);
        ctrlPanel.add(label);

        Edit edit = new Edit();
        edit.setDock(5);
        edit.setBackColor(EDIT_BACKGROUND_COLOR);
        edit.addCComponentEventListener(this);
        // A null row limit shows 100, the same default that resetUserFilterValues uses for a
        // non-positive limit.
        if (maxRows != null) {
            edit.setText(maxRows.toString());
        } else {
            edit.setText(Integer.toString(100));
        }
        edit.setName(postfix + "_Field");
        // Nine digits (at most 999,999,999) always fits in an int and in a Long, so Long.valueOf
        // cannot overflow.
        edit.setMaxLength(9);
        // Held in the field so the text-change handler can recognise the event source and read the
        // value.
        noOfRowsEdit = edit;
        ctrlPanel.add(noOfRowsEdit);
        return ctrlPanel;
    }

    /**
     * Setup a checkbox control.
     *
     * @param postfix
     *            the name of this control, the i18n message relating to this control is "postfix_Label"
     * @param posX
     *            the x position (top left corner) relative to the upper element
     * @param posY
     *            the y position (top left corner) relative to the upper element
     * @param initVal
     *            the initial check state
     *
     * @return panel containing the checkbox control
     */
    private Panel setUpCheckboxPanel(final String postfix, int posX, int posY, Boolean initVal) {
        Panel ctrlPanel = new Panel();
        ctrlPanel.setBorderStyle(0);
        ctrlPanel.setLayoutStyle(0);
        ctrlPanel.setLocation(posX, posY);
        ctrlPanel.setPreferredSize(new Dimension(PREFERED_CONTROL_WIDTH, DEFAULT_CONTROL_HEIGHT));

        CheckBox cb = new CheckBox();
        cb.setDock(5);
        cb.setBackColor(ACTIVITY_BACKGROUND_COLOR);
        setInternationalizedMessage(postfix + "_Label", cb);
        cb.addCComponentEventListener(this);
        cb.setChecked(initVal);
        cb.setName(postfix + "_Field");
        cbDistincOnly = cb;
        ctrlPanel.add(cbDistincOnly);
        return ctrlPanel;
    }

    /**
     * Setup a label.
     *
     * @return the label
     */
    private FlatLabel setUpLabel(String messageKey, int posx, int posy) {
        FlatLabel label = new FlatLabel();
        label.setBackColor(ACTIVITY_BACKGROUND_COLOR);
        label.setLocation(posx, posy);
        label.setPreferredSize(new Dimension(PREFERED_CONTROL_WIDTH, DEFAULT_CONTROL_HEIGHT));
        setInternationalizedMessage(messageKey, label);
        return label;
    }

    /**
     * Setup a group box control.
     *
     * @param messageKey resource key
     * @param posX       x coordinate
     * @param posY       y coordinate
     * @return group box
     */
    private GroupBox setUpGroupBox(String messageKey, int posX, int posY) {
        GroupBox sc = new GroupBox();
        sc.setBackColor(ACTIVITY_BACKGROUND_COLOR);
        sc.setAnchor(13);
        sc.setLocation(posX, posY);
        setInternationalizedMessage(messageKey, sc);
        return sc;
    }

    /**
     * This method sets up the group box for all the search constraints.
     *
     * @return the group box containing all search constraints
     *
     * @see SearchConstraintControl
     */
    private GroupBox setUpBasicGroupbox() {
        int basicYPosAbs = getAbsoluteYPos();
        GroupBox basicGroupBox = setUpGroupBox("Basic_Label", START_X_POSITION, basicYPosAbs);

        // Leaves 20 pixels for the group box caption before the first control.
        incrAbsoluteYPos(GROUPBOX_UPPER_MARGIN); // relative Y position of SearchConstraint panel in the group box

        int simpleScpPanelY = getRelativeYPos(basicYPosAbs);
        Panel simpleScpPanel = setUpSearchConstraintPanel(getUserFilterObject(), simpleScpPanelY, basicYPosAbs, true);
        if (simpleScpPanel != null) {
            basicGroupBox.add(simpleScpPanel);
        }

        Panel noOfRowsPanel = setUpEdittextPanel("NumberOfRows", START_X_POSITION,
                getRelativeYPos(basicYPosAbs), getUserFilterObject().getNumberOfRows());
        basicGroupBox.add(noOfRowsPanel);
        incrAbsoluteYPos();

        Panel distinctOnlyPanel = setUpCheckboxPanel("DistinctOnly", START_X_POSITION,
                getRelativeYPos(basicYPosAbs), getUserFilterObject().getDistinctOnly());
        basicGroupBox.add(distinctOnlyPanel);
        incrAbsoluteYPos();

        // Height is the total cursor advance inside the box. For example, 3 constraints give 20 +
        // 3 * 35 + 35 + 35 = 195. Width is 690 - 2 * 10 = 670.
        basicGroupBox.setPreferredSize(new Dimension(PREFERED_ACTIVITY_WIDTH - 2 * VERTICAL_GAP_BETWEEN_CONTROLS,
                getRelativeYPos(basicYPosAbs)));
        return basicGroupBox;
    }

    /**
     * Set up a search constraint control for the given filter and search constraint.
     *
     * @param searchConstraint the search constraint primitive
     * @param userFilterObject filter to use
     * @param parentAbsY       y basis coordinate
     * @param topLevelFilter   flag of top level filter
     * @return control
     */
    private CComponent setUpSearchConstraintControl(IMESUFSearchConstraints searchConstraint, IMESUFUserFilter userFilterObject,
                                                    int parentAbsY, boolean topLevelFilter) {
        SearchConstraintControl searchControl = new SearchConstraintControl(searchConstraint, userFilterObject, this,
                topLevelFilter);
        allSearchControls.add(searchControl);
        // The y position is relative to the enclosing constraint panel, taken from the shared
        // cursor before it advances.
        searchControl.setLocation(0, getRelativeYPos(parentAbsY));
        searchControl.setPreferredSize(new Dimension(UserFilterActivity.PREFERED_CONTROL_WIDTH
                + UserFilterActivity.LABEL_WIDTH, UserFilterActivity.DEFAULT_CONTROL_HEIGHT));
        // Registered as a property change listener so the control receives this activity's
        // property changes.
        addPropertyChangeListener(searchControl);
        return searchControl;
    }

    /**
     * Set up a panel with search constraints.
     *
     * @param userFilter     filter to use
     * @param startY         y basis coordinate
     * @param parentAbsY     parent position
     * @param topLevelFilter flag of top level filter
     * @return search constraints panel or <code>null</code> if no constraint is shown
     */
    private Panel setUpSearchConstraintPanel(IMESUFUserFilter userFilter, int startY, int parentAbsY,
                                             boolean topLevelFilter) {

        Panel scPanel = new Panel();
        boolean wasContainerUsed = false;
        // Absolute cursor value where this panel starts. Controls are placed relative to it, and
        // the panel height is how far the cursor moved. For the basic box, startY is the current
        // offset, so absPos equals the cursor.
        final int absPos = parentAbsY + startY;

        // reflect the fixed attribute of the named filter
        final NamedFilter namedFilter = userFilter.getNamedFilter();
        boolean mustShowAlsoFixedCriteriaForNamedFilter = getFilterService().getShowFixedCriteriaForNamedFilter(namedFilter);

        for (IMESUFSearchConstraints searchConstraint : userFilter.getSearchConstraints()) {
            final boolean hasNoSubFilter = searchConstraint.getSubFilter() == null;
            // Constraints with a subfilter are shown by the subfilter's own panel. Fixed
            // constraints are shown only when the filter service asks for them.
            if (hasNoSubFilter && (mustShowAlsoFixedCriteriaForNamedFilter || !searchConstraint.isFixed())) {
                // add SearchConstraintControl
                CComponent searchControl = setUpSearchConstraintControl(searchConstraint, userFilter, absPos, topLevelFilter);
                scPanel.add(searchControl);
                incrAbsoluteYPos();
                wasContainerUsed = true;
            }
        }

        // With no visible constraint the cursor has not moved, so returning null leaves the layout
        // unchanged for the caller.
        if (!wasContainerUsed) {
            return null;
        }

        scPanel.setLocation(START_X_POSITION, startY);
        scPanel.setLayoutStyle(0);
        scPanel.setBorderStyle(0);
        scPanel.setBackColor(ACTIVITY_BACKGROUND_COLOR);
        scPanel.setPreferredSize(new Dimension(PREFERED_CONTROL_WIDTH + LABEL_WIDTH, getRelativeYPos(absPos)));
        return scPanel;
    }

    /**
     * Setup a group box for sorting.
     *
     * @param sortByStartY the y coordinate
     * @return group box for sorting
     */
    private GroupBox setUpSortByGroupBox(int sortByStartY) {
        GroupBox sortByGroupBox = setUpGroupBox("SortBy_Label", START_X_POSITION, sortByStartY);

        // Same caption margin as the basic box. All sort controls are placed relative to
        // sortByStartY.
        incrAbsoluteYPos(GROUPBOX_UPPER_MARGIN); // relative Y position of SearchConstraint panel in the group box
        addSortPanels(getUserFilterObject(), true, sortByGroupBox, sortByStartY);

        sortByGroupBox.setPreferredSize(new Dimension(PREFERED_ACTIVITY_WIDTH - 2 * VERTICAL_GAP_BETWEEN_CONTROLS,
                getRelativeYPos(sortByStartY)));
        return sortByGroupBox;
    }

    /**
     * Add sort constraint controls recursively.
     *
     * @param userFilter user filter
     * @param first      flag of first occurrence
     * @param sortPanel  group box
     * @param yposBasis  y coordinate basis
     */
    private void addSortPanels(IMESUFUserFilter userFilter, boolean first, GroupBox sortPanel, int yposBasis) {
        // Add the sort constraints
        for (IMESUFSortConstraints sortConstraint : userFilter.getSortConstraints()) {
            SortConstraintControl sortControl = new SortConstraintControl(sortConstraint, userFilter, this, first);
            allSortControls.add(sortControl);
            sortControl.setLocation(VERTICAL_GAP_BETWEEN_CONTROLS, getRelativeYPos(yposBasis));
            sortControl.setPreferredSize(new Dimension(UserFilterActivity.PREFERED_CONTROL_WIDTH
                    + UserFilterActivity.LABEL_WIDTH, UserFilterActivity.DEFAULT_CONTROL_HEIGHT));
            addPropertyChangeListener(sortControl);
            sortPanel.add(sortControl);
            incrAbsoluteYPos();
        }
        // if the filter itself has subfilters, recursively
        List<IMESUFUserFilter> subFilters = getSubFilterList(userFilter);
        if (subFilters.size() > 0) {
            for (IMESUFUserFilter sub : subFilters) {
                // Subfilter sort constraints go into the same group box, depth first, with
                // first=false. Only the top-level filter's controls get first=true.
                addSortPanels(sub, false, sortPanel, yposBasis);
            }
        }
    }

    /**
     * Recursively setup contraint panel.
     *
     * @param panel           the group box
     * @param userFilterList  list of user filter
     * @param sortByStartYPos coordinate basis
     * @return whether any panel was added
     */
    private boolean addSubfilterPanels(GroupBox panel, List<IMESUFUserFilter> userFilterList, int sortByStartYPos) {
        boolean wasContainerUsed = false;

        for (IMESUFUserFilter userFilter : userFilterList) {
            // Each subfilter panel starts at the current cursor, relative to the More box. A
            // subfilter with no visible constraint adds nothing and moves nothing.
            Panel scPanel = setUpSearchConstraintPanel(userFilter, getRelativeYPos(sortByStartYPos), sortByStartYPos, false);
            if (null != scPanel) {
                panel.add(scPanel);
                wasContainerUsed = true;
            }
            // if the filter itself has subfilters, recursively
            List<IMESUFUserFilter> sublist = getSubFilterList(userFilter);
            if (sublist.size() > 0) {
                // The recursive call comes first so it always runs; with the operands swapped, ||
                // would skip nested subfilters once any panel had been added.
                wasContainerUsed = addSubfilterPanels(panel, sublist, sortByStartYPos) || wasContainerUsed;
            }
        }
        return wasContainerUsed;
    }

    /**
     * Setup group box for all sub filters.
     *
     * @param userFilterList subfilter list
     * @param moreStartY     coordinate basis
     * @return sub filter group box
     */
    private GroupBox setUpMoreGroupbox(List<IMESUFUserFilter> userFilterList, int moreStartY) {
        GroupBox moreGroup = setUpGroupBox("More_Label", START_X_POSITION, moreStartY);

        incrAbsoluteYPos(GROUPBOX_UPPER_MARGIN);
        boolean wasContainerUsed = addSubfilterPanels(moreGroup, userFilterList, moreStartY);
        // Undoes the upper margin so an empty "More" section takes no vertical space and the
        // caller can skip the null box.
        if (!wasContainerUsed) {
            incrAbsoluteYPos(-GROUPBOX_UPPER_MARGIN);
            return null;
        }
        // Adds START_Y_POSITION (10) of bottom padding to both the box height and the cursor, so
        // the next section starts below the padding.
        moreGroup.setPreferredSize(new Dimension(PREFERED_ACTIVITY_WIDTH - 2 * VERTICAL_GAP_BETWEEN_CONTROLS,
                getRelativeYPos(moreStartY) + START_Y_POSITION));
        incrAbsoluteYPos(START_Y_POSITION);
        return moreGroup;
    }

    /**
     * Set up the search button panel.
     *
     * @return panel containing the search button, the clear button and result label
     */
    private Panel setUpSearchButtonPanel() {
        Panel controlPanel = new Panel();
        controlPanel.setBackColor(ACTIVITY_BACKGROUND_COLOR);
        controlPanel.setDock(1);
        controlPanel.setBorderStyle(0);
        // 25 + 45 = 70. The result grid is placed at y = 70, directly below this panel.
        final int panelHeight = DEFAULT_CONTROL_HEIGHT + 45;
        final int panelWidth = this.getPreferredSize().width - 12;
        controlPanel.setPreferredSize(new Dimension(panelWidth, panelHeight));

        // y = 25 + 10 = 35, one row below the buttons at y = 10.
        resultLabel = setUpLabel("EmptyResults_Label", START_X_POSITION, DEFAULT_CONTROL_HEIGHT + Y_MARGIN);
        controlPanel.add(resultLabel);

        clearButton = new FlatButton();
        clearButton.setPreferredSize(new Dimension(BUTTON_WIDTH, DEFAULT_CONTROL_HEIGHT));
        setInternationalizedMessage("ClearFilter_Button", clearButton);
        clearButton.addCComponentEventListener(this);
        // The buttons are right-aligned. Clear ends at panelWidth - 184 and Search starts at
        // panelWidth - 178, leaving a gap of DEFAULT_SPACER_SIZE (6) between them.
        clearButton.setLocation(panelWidth - 16 - 2 * BUTTON_WIDTH - 3 * DEFAULT_SPACER_SIZE, START_Y_POSITION);
        clearButton.setAnchor(9);
        clearButton.setName("FilterClear_Button");
        controlPanel.add(clearButton);

        searchButton = new FlatButton();
        searchButton.setPreferredSize(new Dimension(BUTTON_WIDTH, DEFAULT_CONTROL_HEIGHT));
        setInternationalizedMessage("Search_Button", searchButton);
        searchButton.addCComponentEventListener(this);
        searchButton.setLocation(panelWidth - 16 - BUTTON_WIDTH - 2 * DEFAULT_SPACER_SIZE, START_Y_POSITION);
        searchButton.setAnchor(9);
        searchButton.setName("FilterSearch_Button");
        controlPanel.add(searchButton);
        return controlPanel;
    }

    /**
     * Get the column names for the search result.
     *
     * @param columnNames an array of defined column names
     * @return given column names if any or default
     */
    protected String[] getGridColumnNames(final String[] columnNames) {
        String[] gridColumnNames = null;
        if (columnNames != null) {
            gridColumnNames = columnNames;
        } else {
            IMESUserFilterService filterService = getFilterService();
            try {
                gridColumnNames = filterService
                        .getDefinedGridColumnsForNamedFilter(getUserFilterObject().getNamedFilter());
            } catch (DatasweepException e) {
                getExceptionHandler().handleUnexpectedProblem(e);
            }
        }
        // The "name" column is also the fallback when the lookup threw and the exception handler
        // returned.
        if ((gridColumnNames == null) || (gridColumnNames.length <= 0)) {
            gridColumnNames = new String[] { "name" };
        }
        return gridColumnNames;
    }

    /**
     * Create the result grid activity if needed.
     *
     * @param columnNames an array of defined column names
     * @return the result grid activity
     */
    protected IMESStandardGridActivity setUpGridActivity(String[] columnNames) {
        IMESStandardGridActivity resultGridAc = null;

        // The configuration defaults to false, which means GridDataDictActivity is used.
        boolean useSimpleGridActivity = MESConfiguration.getMESConfiguration().getBoolean(USE_GRID_ACTIVITY_CONFIG_KEY, false,
                "If true, 'GridActivity' will be used in PMC user filters as grid, otherwise 'GridDataDictActivity'.");
        if (useSimpleGridActivity) {
            resultGridAc = new GridActivity();
            ((GridActivity) resultGridAc).switchScrollbarsOn();
        } else {
            resultGridAc = new GridDataDictActivity();
        }
        // Both grid types are used as MESActivityControl here for the shared visual settings.
        MESActivityControl resultGridActCtrl = (MESActivityControl) resultGridAc;

        resultGridAc.setBoundClassName(getBoundClassName());
        resultGridActCtrl.setBackColor(ACTIVITY_BACKGROUND_COLOR);
        resultGridActCtrl.setBorderStyle(1);
        // y = 70 matches the search button panel height, so the grid starts right under the
        // buttons. Width is 670.
        resultGridActCtrl.setLocation(10, 70);
        resultGridActCtrl.setAnchor(15);
        resultGridActCtrl.setPreferredSize(new Dimension(PREFERED_ACTIVITY_WIDTH - 2 * VERTICAL_GAP_BETWEEN_CONTROLS, 350));
        resultGridActCtrl.addCComponentEventListener(this);

        resultGridAc.setColumnNames(getGridColumnNames(columnNames));
        resultGridActCtrl.setName("filterGrid");
        // The grid starts empty until the first search.
        resultGridAc.setObjects(Collections.emptyList());
        return resultGridAc;
    }

    /**
     * Setup the whole panel.
     *
     * @return panel containing search button, grid activity
     */
    private Panel setUpGridPanel() {
        Panel controlPanel = new Panel();
        controlPanel.setDock(5);
        controlPanel.setLayoutStyle(0);
        controlPanel.setBackColor(ACTIVITY_BACKGROUND_COLOR);
        controlPanel.setBorderStyle(0);
        controlPanel.setPreferredSize(new Dimension(PREFERED_ACTIVITY_WIDTH, 430));
        searchButtonPanel = setUpSearchButtonPanel();
        controlPanel.add(searchButtonPanel);
        return controlPanel;
    }

    private void initActivityControl() {
        removeAll();

        allSearchControls.clear();
        allSortControls.clear();

        this.setLayoutStyle(0);
        this.setBackColor(ACTIVITY_BACKGROUND_COLOR);
    }

    private void resizeActivityControl(boolean doCreateGridPanel, Panel scrollParentPanel) {
        int w = PREFERED_ACTIVITY_WIDTH - 2 * VERTICAL_GAP_BETWEEN_CONTROLS;
        // Content height is the cursor plus 10 bottom padding plus a 10 margin. For example,
        // cursor 400 gives h = 420, which is capped to 300 for the visible parent, and the
        // vertical scroll bar covers the rest.
        int h = getAbsoluteYPos() + START_Y_POSITION + Y_MARGIN;

        final Dimension preferredSize = new Dimension(w, h);
        selectPanel.setPreferredSize(preferredSize);
        // Without a grid panel, the activity takes exactly the select panel's size.
        if (!doCreateGridPanel) {
            setPreferredSize(selectPanel.getPreferredSize());
        }
        int parentPanelWidth = PREFERED_ACTIVITY_WIDTH;
        int parentPanelHeight = Math.min(DATA_PANEL_HEIGHT, h);

        final Dimension preferredDimension = new Dimension(parentPanelWidth, parentPanelHeight);
        scrollParentPanel.setPreferredSize(preferredDimension);

        // Reports the visible size, not the full content height, to scripts.
        fireEvaluateScript("changedSize", new ScriptArgument[] { new ScriptArgument("width", parentPanelWidth),
                new ScriptArgument("height", parentPanelHeight), new ScriptArgument("dimension", preferredDimension), });
    }

    /**
     * Set up the select gui and optional grid panel.
     *
     * @param doCreateGridPanel flag to create a grid panel
     * @param gridColumnNames   an array of defined column names
     */
    @Override
    public void setUpActivityControl(boolean doCreateGridPanel, final String[] gridColumnNames) {
        // Clears old components and control lists, so calling this again rebuilds the view instead
        // of adding duplicates.
        initActivityControl();

        // Set up the select panel
        Panel scrollParentPanel = setUpScrollParentPanel(doCreateGridPanel);
        this.add(scrollParentPanel);

        selectPanel = setUpSelectPanel(doCreateGridPanel);
        scrollParentPanel.add(selectPanel);

        JScrollPane jScrollPane = setUpScrollPanel(selectPanel);
        addScrollPanel(scrollParentPanel, jScrollPane);

        // add searchconstraint controls
        initAbsoluteYPos();
        GroupBox basicGroupBox = setUpBasicGroupbox();
        selectPanel.add(basicGroupBox);

        // add more section
        List<IMESUFUserFilter> subfilters = getSubFilterList(getUserFilterObject());
        if (subfilters.size() > 0) {
            GroupBox moreGroupBox = setUpMoreGroupbox(subfilters, getAbsoluteYPos());
            if (moreGroupBox != null) {
                selectPanel.add(moreGroupBox);
            }
        }
        // sort method
        if (getUserFilterObject().getSortConstraints().size() > 0) {
            GroupBox sortByGroupBox = setUpSortByGroupBox(getAbsoluteYPos());
            selectPanel.add(sortByGroupBox);
        }

        if (doCreateGridPanel) {
            gridPanel = setUpGridPanel();
            this.add(gridPanel);

            resultGrid = setUpGridActivity(gridColumnNames);
            gridPanel.add((CComponent) resultGrid);

            GUIHelper.setAsDefaultButton(searchButton);

            executeFilterAtStartup();
        }
        // Must run after all group boxes are added, because it sizes the panels from the final
        // cursor position.
        resizeActivityControl(doCreateGridPanel, scrollParentPanel);

        // Runs after every SearchConstraintControl has been created and added to
        // allSearchControls.
        initSearchConstraints();
        propagateScriptListener(selectPanel);
        StyleSheetUtility.style(this);
    }

    /**
     * Execute filter or not at startup.
     *
     */
    protected void executeFilterAtStartup() {
        // The search is deferred by 100 ms, so setUpActivityControl can finish resizing and
        // initSearchConstraints before the first search runs.
        if (getExecuteFilterAtStartup()) {
            final Timer t = new Timer();
            t.schedule(new ExecuteSearchTask(), 100);
        }
    }

    /**
     * Actions for search button handling.
     */
    public void handleSearchButton() {
        // try-with-resources ends the wait cursor even when the filter throws.
        try (AutoWaitCursor autoWaitCursor = new AutoWaitCursor()) {
            List<?> mos = executeUserFilter();
            long nrAllElementsMatchingFilter = getUserFilterObject().getNrAllRecords();
            showResult(mos, nrAllElementsMatchingFilter);
        } catch (DatasweepException e) {
            getExceptionHandler().handleUnexpectedProblem(e);
        } catch (MESException e) {
            getExceptionHandler().handleError(e.getLocalizedMessage(), null, null, -1, e);
        }
    }

    /**
     * Show search result in grid panel.
     *
     * @param mos                       Mos to display in grid
     * @param nrAllElementsMatchingFilter number of elements without setMaximalRows
     */
    protected void showResult(List mos, long nrAllElementsMatchingFilter) {
        resultGrid.setObjects(mos);
        // A null result list is shown as 0 found records.
        setResultLabel(mos == null ? 0 : mos.size(), nrAllElementsMatchingFilter);
    }

    /**
     * Auto size all columns.
     *
     */
    protected void autoSizeAllColumns() {
        Object guiComponent = resultGrid.getGrid();

        // Grid types other than DsGrid or JTable are left unchanged.
        if (guiComponent instanceof DsGrid) {
            ((DsGrid) guiComponent).resizeColumnsToFit();
        } else if (guiComponent instanceof JTable) {
            MESTableUtils.autoResizeAllColumns((JTable) guiComponent);
        }
    }

    /**
     * Handler for clear button.
     */
    public void handleClearButton() {
        // Expects setUpActivityControl to have run, since the reset uses the checkbox and edit
        // field created there. Only the grid may be absent.
        resetUserFilterValues();
        // clear all old results
        if (resultGrid != null) {
            resultGrid.clear();
        }
    }

    /**
     * Receive a ccomponent event.
     */
    @Override
    public Object ccomponentEventFired(CComponentEvent ev) {
        Object eventSource = ev.getSource();
        String eventName = ev.getEvent();

        // The equals checks compare against fields, so this expects setUpActivityControl to have
        // created the buttons first. resultGrid is null without a grid panel, and then that branch
        // never matches.
        if (eventSource.equals(searchButton) && eventName.equals("click")) {
            handleSearchButton();
        } else if (eventSource.equals(clearButton) && eventName.equals("click")) {
            handleClearButton();
        } else if (eventSource.equals(noOfRowsEdit) && eventName.equals("textChanged")) {
            String numberOfRows = noOfRowsEdit.getText();
            try {
                Long maxRows = Long.valueOf(numberOfRows);
                getUserFilterObject().setNumberOfRows(maxRows);
            } catch (NumberFormatException e) {
                LOGGER.warn("Illegal number '" + numberOfRows + "' entered.", e);
                getUserFilterObject().setNumberOfRows(null);
            }
        } else if (eventSource.equals(cbDistincOnly)) {
            Boolean distinctOnly = cbDistincOnly.getChecked() ? Boolean.TRUE : Boolean.FALSE;
            getUserFilterObject().setDistinctOnly(distinctOnly);
        } else if (eventSource.equals(resultGrid) && eventName.equals("rowSelected")) {
            fireEvaluateScript("rowSelected", ev.getArgs());
        }
        // Always returns null. No event result is passed back.
        return null;
    }

    /**
     * Set result label.
     *
     * @param nrFoundRecords  all results found by filter
     * @param nrAllRecords all results not limited by setMaximalRows
     */
    protected void setResultLabel(final long nrFoundRecords, final long nrAllRecords) {
        final String resultString = FilterConstraintUtility.getInternationalizedMessage("FilterResults_Label",
                new Object[] { nrFoundRecords, nrAllRecords });

        resultLabel.setText(resultString);
    }

    /**
     * Get number of rows.
     *
     * @return number of rows
     */
    public Edit getNoOfRowsEdit() {
        return noOfRowsEdit;
    }

    /**
     * Get grid activity.
     *
     * @return grid activity
     */
    public IMESStandardGridActivity getResultGridActivity() {
        return resultGrid;
    }

    /**
     * Reset the values of the filter to their default values. This method iterates the search constraints and resets the
     * SearchConstraintControls to their initial values.
     *
     * @see SearchConstraintControl#resetSearchConstraint()
     */
    public void resetUserFilterValues() {
        // The order of allSearchControls is the order the controls were created: basic constraints
        // first, then subfilters depth first.
        for (SearchConstraintControl control : allSearchControls) {
            control.resetSearchConstraint();
        }

        // reset distinct only
        NamedFilter namedFilter = getUserFilterObject().getNamedFilter();
        // Distinct-only and the row limit return to the named filter's values, not to the values
        // the filter had when the view opened.
        boolean distinctOnly = namedFilter.getDistinctOnly();
        cbDistincOnly.setChecked(distinctOnly);

        int maxRows = namedFilter.getMaxRows();
        // A non-positive maximum from the named filter falls back to 100.
        maxRows = maxRows > 0 ? maxRows : 100;
        Integer maxRowObj = Integer.valueOf(maxRows);
        noOfRowsEdit.setText(maxRowObj.toString());

        for (SortConstraintControl control : allSortControls) {
            control.resetSortingOperator();
        }
    }

    /**
     * Initializes the Controls for all {@link IMESUFSearchConstraints}.
     *
     * @see SearchConstraintControl#initCompareOperator()
     * @see SearchConstraintControl#initCompareValue()
     */
    public void initSearchConstraints() {
        for (SearchConstraintControl searchConstraintControl : allSearchControls) {
            searchConstraintControl.initCompareOperator();
            searchConstraintControl.initCompareValue();
        }
    }

    /**
     * Set all compare operators sensitive or insensitive.
     *
     * @param sens flag to set all operators
     */
    public void setCompareOperatorsSensitive(boolean sens) {
        for (SearchConstraintControl searchConstraintControl : allSearchControls) {
            searchConstraintControl.setCompareOperatorSensitive(sens);
        }
    }

    /**
     * Gets the searchConstraintControl with the given name.
     *
     * @param key the name of the searchConstraintControl
     * @return the searchConstraintControl with the given name or <code>null</code> if not found
     */
    public SearchConstraintControl getSearchConstraintControl(String key) {

        for (SearchConstraintControl ctrl : allSearchControls) {
            // Returns the first control with that name. StringUtils.equals is null-safe, so a null
            // key matches a control whose name is null.
            if (StringUtils.equals(ctrl.getName(), key)) {
                return ctrl;
            }
        }
        return null;
    }

    /**
     * Gets the searchConstraintControl with the given index.
     *
     * @param index the index of the searchConstraintControl
     * @return the searchConstraintControl with the given index or <code>null</code> if index is less than zero or unused
     *         (index >= list size)
     */
    public SearchConstraintControl getSearchConstraintControl(int index) {
        // Indices outside 0..size-1 return null instead of throwing.
        if (0 <= index && index < allSearchControls.size()) {
            return allSearchControls.get(index);
        }
        return null;
    }

    private class ExecuteSearchTask extends TimerTask {
        @Override
        public void run() {
            // The timer runs on its own thread, so the search is handed to the Swing event thread,
            // where handleSearchButton can touch the grid and result label.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    UserFilterActivity.this.handleSearchButton();
                }
            });
        }
    }

}
