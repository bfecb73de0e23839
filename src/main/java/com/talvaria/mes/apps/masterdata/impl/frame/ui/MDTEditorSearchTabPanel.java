package com.talvaria.mes.apps.masterdata.impl.frame.ui;

import com.jidesoft.filter.AbstractFilter;
import com.jidesoft.list.FilterableListModel;
import com.jidesoft.swing.JideSplitPane;
import com.jidesoft.swing.JideTabbedPane;
import com.jidesoft.swing.JideToggleButton;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataObjectType;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataProxy;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.apps.masterdata.ifc.frame.perspective.MDTPerspective;
import com.talvaria.mes.apps.masterdata.ifc.ui.ITileableModel;
import com.talvaria.mes.apps.masterdata.ifc.ui.LayoutType;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorFactory;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTThirdPartyAdapter;
import com.talvaria.mes.apps.masterdata.impl.ui.TileableView;
import com.talvaria.mes.apps.masterdata.impl.ui.TileableViewHolder;
import com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.clientfw.docking.ifc.ui.BorderUtility;
import com.talvaria.mes.clientfw.docking.ifc.ui.MESEditorGradientPanel;
import com.talvaria.mes.clientfw.docking.ifc.ui.OverlayComponentLayout;
import com.talvaria.mes.clientfw.docking.ifc.ui.SemiTransparentPanel;
import com.talvaria.mes.clientfw.docking.ifc.ui.UnoptimizedDrawingPanel;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The panel for one search tab on the UI. All tabs for the UI editor are instances of this class.
 */
@SuppressWarnings("squid:MaximumInheritanceDepth")
public class MDTEditorSearchTabPanel extends JPanel implements IHelpURLProvider, IDestructible, ListDataListener {
  private static final long serialVersionUID = 1L;
  private static final Log LOGGER = LogFactory.getLog(MDTEditorSearchTabPanel.class);

  private static final String HELP_MESSAGE_ID = "SearchTab";

  /** A constant to indicate that the panel currently is not shown in a tab */
  public static final int NO_TAB_PAGE = -1;

  private JideTabbedPane tabbedPane = null;
  /** The complete list of elements to search */
  protected ITileableModel<IMasterDataProxy> completeModel;
  /** Filtered model of the complete list of elements to display and search in */
  protected FilterableListModel<IMasterDataProxy> filteredModel;
  private QuickTileableListFilterField quickFilterField;

  private JLabel filterResultLabel;
  protected transient TileableViewHolder viewHolder;
  /** the list of object types which can be selected for the filter */
  private Set<IMasterDataObjectType> filterableObjectTypes;
  /** The set of object types selected by the user by clicking one of the buttons. */
  private Set<IMasterDataObjectType> selectedObjectTypes;

  /** A listener on the select-object-type buttons for setting the object types to use in the filter */
  private transient ItemListener objectTypeSelectionListener;
  /** the listener for the refresh action */
  private transient ActionListener refreshButtonActionListener;
  private JButton refreshButton;

  private static final double SPLIT_PANE_RELATIVESIZE_FIRSTPANE = 0.2;
  /** the default gap between the frame borders and search panel components */
  protected static final int DEFAULT_GAP = 6;
  /**
   * The default orientation of the horizontal split of the search tab. It is vertically and set to false. But it can be
   * set to true for other designs.
   */
  private static final boolean SPLIT_HORIZONTALLY = false;
  /** the height of the search result bar showing the number of result objects */
  public static final int TRANSPARENT_OVERLAY_PANEL_HEIGHT = 30;

  /**
   * Initializes a Search Tab for the Editor, i.e. create a panel with search field, search results list, controls and
   * decorations like titled borders.
   * @param title the title used for the list and other components
   * @param initialTileableModel the initial data model used to display in the list
   * @param inObjectTypes the set of object types to select (in the filter) as default.
   * @param forPerspective the perspective for which the search tab is created
   * @param tabIndex the index of the tab used when switching to the initial tile layout
   */
  public MDTEditorSearchTabPanel(String title, ITileableModel<IMasterDataProxy> initialTileableModel,
          Set<IMasterDataObjectType> inObjectTypes, MDTPerspective forPerspective, int tabIndex) {
    // Top-level BorderLayout so the split pane added at the end of the constructor fills the whole
    // tab.
    super(new BorderLayout());

    this.completeModel = initialTileableModel;
    filterableObjectTypes = inObjectTypes;
    // This is a copy, so the toggle buttons change only this panel's selection and never the
    // caller's set. It starts with every type selected, matching the buttons, which are all
    // created selected.
    selectedObjectTypes = new HashSet<>(inObjectTypes);
    // Must be created before createSearchFilterPanel, which attaches it to every type button.
    // Without it the buttons toggle but never change the filter.
    objectTypeSelectionListener = new ObjectTypeSelectionItemListener();

    // Creates quickFilterField, which createFilteredModel needs below, so this call must come
    // first.
    JPanel searchFilterPanel = createSearchFilterPanel(title);
    searchFilterPanel.setName("searchFilter " + title);

    // Panel that shows the search results.
    // It uses a Layout that shows another (overlay) component besides the tile panel (search result list)
    // This supports showing a result count at the bottom of the result list (displayed
    // in the tile panel), so the result bar always covers the underlying list.
    JPanel searchResultPanel = new JPanel(new BorderLayout());

    searchResultPanel.setName("searchResult " + title);

    // the panel at the results bottom line showing the search result count (n of m elements) @ BEGIN
    JPanel searchResultBarPanel = new SemiTransparentPanel(0.7F, UIManager.getColor("RA.SearchFilterResultBar.border"));
    searchResultBarPanel.setName("searchResultPanel " + title);
    searchResultBarPanel.setLayout(new BorderLayout());
    // Preferred, maximum and minimum heights are all pinned to 30 so the overlay bar keeps a fixed
    // height whatever the layout offers.
    searchResultBarPanel.setPreferredSize(new Dimension(searchResultBarPanel.getPreferredSize().width,
            TRANSPARENT_OVERLAY_PANEL_HEIGHT));
    searchResultBarPanel.setMaximumSize(new Dimension(searchResultBarPanel.getMaximumSize().width,
            TRANSPARENT_OVERLAY_PANEL_HEIGHT));
    searchResultBarPanel.setMinimumSize(new Dimension(searchResultBarPanel.getMinimumSize().width,
            TRANSPARENT_OVERLAY_PANEL_HEIGHT));

    searchResultBarPanel.setForeground(UIManager.getColor("RA.SearchFilterResultBar.foreground"));
    // The background is chosen once, from the edit mode at construction time.
    if(MDTEditorMasterController.getInstance().getEditor().isEditModeEnabled()){
      searchResultBarPanel.setBackground(UIManager.getColor("RA.SearchFilterResultBar.background"));
    }else{
      searchResultBarPanel.setBackground(UIManager.getColor("RA.SearchFilterResultBar.background.disabled"));
    }
    searchResultBarPanel.setBorder(BorderUtility.createEmptyBorder(DEFAULT_GAP));

    filterResultLabel = new JLabel();
    filterResultLabel.setOpaque(false);
    filterResultLabel.setHorizontalAlignment(SwingConstants.CENTER);

    filterResultLabel.setName("searchResultLabel " + title);
    searchResultBarPanel.add(filterResultLabel, BorderLayout.CENTER);
    searchResultBarPanel.setAlignmentX(CENTER_ALIGNMENT);
    searchResultBarPanel.setAlignmentY(BOTTOM_ALIGNMENT);
    // END

    searchResultPanel.setAlignmentX(CENTER_ALIGNMENT);
    searchResultPanel.setAlignmentY(BOTTOM_ALIGNMENT);

    // layouter which shows the tiles component with the "searchResultCountPanel" always shown
    JPanel overlayPanel = new UnoptimizedDrawingPanel();
    // The bar is laid over the result panel, so the count stays visible at the bottom of the list.
    overlayPanel.setLayout(new OverlayComponentLayout(overlayPanel,
            searchResultPanel, searchResultBarPanel));

    // listen to changes of the model
    completeModel.addListDataListener(this);

    // apply filter
    /*
     * Add an object type filter to the search model. After it the result is filtered based on the object type buttons
     * selected.
     */
    ObjectTypeFilter filter = new ObjectTypeFilter();
    // The filter keeps a reference to selectedObjectTypes, not a copy. Later button toggles take
    // effect through filteredModel.refresh() without setting the filter again.
    filter.setFilterSettings(selectedObjectTypes);
    // The filtered model is the quick filter field's display model, so the text filter and the
    // type filter apply together.
    filteredModel = createFilteredModel(filter);

    //create the view holding the layout and view control
    viewHolder = new TileableViewHolder(filteredModel, searchResultPanel, title, forPerspective);
    // The tab index is passed in because the panel is not in a tabbed pane yet. getTabPageNr()
    // would fail here while tabbedPane is still null.
    viewHolder.switchLayout(LayoutType.TILE, tabIndex);
    // Needs both filteredModel and filterResultLabel, so it must follow their creation.
    updateResultsLabel();

    add(createSplitPane(searchFilterPanel, overlayPanel), BorderLayout.CENTER);
  }

  /**
   * Precondition: quickFilterField already exists. This panel also listens on the filtered model,
   * so the count label follows text filtering. destruct() removes this registration.
   */
  protected FilterableListModel <IMasterDataProxy>  createFilteredModel(final ObjectTypeFilter objectTypeFilter)
  {
	  FilterableListModel <IMasterDataProxy> displayListModel = quickFilterField.getDisplayListModel();
	  displayListModel.addFilter(objectTypeFilter);
	  displayListModel.setFiltersApplied(true);
	  displayListModel.addListDataListener(this);
	  return displayListModel;
  }
  
  private JideSplitPane createSplitPane(final Component searchFilterPanel, final Component outerSearchResultPanel) {

    // Split pane where the tabs show the search filter and the search results
    JideSplitPane pane =
        new JideSplitPane(SPLIT_HORIZONTALLY ? JideSplitPane.HORIZONTAL_SPLIT : JideSplitPane.VERTICAL_SPLIT);

    pane.add(searchFilterPanel, "flexible");
    pane.add(outerSearchResultPanel, "vary");
    // A zero-size divider that cannot be dragged gives a fixed split. The filter panel stays
    // "flexible" and the results take the "vary" share.
    pane.setDragResizable(false);
    pane.setShowGripper(false);
    pane.setOneTouchExpandable(true);
    pane.setDividerSize(0);
    pane.setContinuousLayout(true);
    pane.setDoubleBuffered(true);
    pane.setProportionalLayout(false);
    return pane;
  }

  @Override
  public void intervalAdded(final ListDataEvent e) {
    updateResultsLabel();
  }

  @Override
  public void intervalRemoved(final ListDataEvent e) {
    updateResultsLabel();
  }

  @Override
  public void contentsChanged(final ListDataEvent e) {
    updateResultsLabel();
  }

  /**
   * Shows the filtered count against the full count. For example, 3 matches out of 10 elements
   * passes {3, 10} to SearchResult_Text. With debug logging on, every filtered element is logged
   * on each model change.
   */
  private void updateResultsLabel() {
    String message =
        MDTEditorMessages.getMessage("SearchResult_Text",
            new Object[] {Integer.valueOf(filteredModel.getSize()), Integer.valueOf(completeModel.getSize())});
    filterResultLabel.setText(message);
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("*** " + filteredModel.getSize() + " of " + completeModel.getSize() + " elements:");
      for (int i = 0; i < filteredModel.getSize(); i++) {
        Object elementAt = filteredModel.getElementAt(i);
        LOGGER.debug(i + ": " + elementAt);
      }
    }
  }

  /**
   * Creates the filter input field with a button to toggle element types.
   * @param title The title to show on the component names.
   */
  protected JPanel createSearchFilterPanel(final String title) {
    // the panel containing the search filter components
    JPanel filterPanel =
        new MESEditorGradientPanel(null, MDTThirdPartyAdapter.COLOR_CONTROL_LIGHT,
            MESEditorGradientPanel.GradientDirection.HORIZONTAL);
    filterPanel.setLayout(new javax.swing.BoxLayout(filterPanel, BoxLayout.Y_AXIS));
    filterPanel.setBorder(BorderUtility.createEmptyBorder(DEFAULT_GAP));

    JPanel sectionPanel = new JPanel();
    sectionPanel.setOpaque(false);
    sectionPanel.setLayout(new javax.swing.BoxLayout(sectionPanel, BoxLayout.X_AXIS));
    sectionPanel.setMaximumSize(new Dimension(Integer.MAX_VALUE, 0));
    sectionPanel.setBorder(BorderUtility.createSectionBorder(
        MDTEditorMessages.getMessage("SearchField_Label"), 2, 2));

    // the filter text field
    quickFilterField = new QuickTileableListFilterField(completeModel, title);
    quickFilterField.setName("QuickFilter " + title);

    // empty field by itself shows some greyed out text "Type here to filter"
    quickFilterField.setHintText(MDTEditorMessages.getMessage("SearchField_Hint"));
    // show several keywords in field and in the filter
    quickFilterField.setSplitFilteredText(true);
    quickFilterField.setSplitFilteredTextANDMode(true);
    // Preferred width 250 and minimum 50. The maximum width is unbounded but the height is held at
    // the preferred height, so the BoxLayout stretches the field only sideways.
    quickFilterField.setPreferredSize(new Dimension(250, quickFilterField.getPreferredSize().height));
    quickFilterField.setMaximumSize(new Dimension(
        Integer.MAX_VALUE, quickFilterField.getPreferredSize().height));
    quickFilterField.setMinimumSize(new Dimension (50,quickFilterField.getPreferredSize().height));

    // the panel containing buttons with toggles to define in which elements to search

    JPanel buttonPanel = new JPanel();
    buttonPanel.setOpaque(false);
    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));

    refreshButtonActionListener = new ActionListener() {
      @Override
      public void actionPerformed(final ActionEvent e) {
        // fetch current data from database and fill search data model.
        MDTEditorMasterController.getInstance().refreshSearchModel();
      }
    };
    refreshButton = createRefreshButton(refreshButtonActionListener);

    buttonPanel.add(createObjectTypeSelectionPanel());
    Component gap1 = Box.createHorizontalStrut(DEFAULT_GAP);
    // A zero maximum height keeps the struts from adding vertical space.
    gap1.setMaximumSize(new Dimension(gap1.getMaximumSize().width, 0));
    buttonPanel.add(gap1);
    buttonPanel.add(quickFilterField);
    Component gap2 = Box.createHorizontalStrut(DEFAULT_GAP);
    gap2.setMaximumSize(new Dimension(gap2.getMaximumSize().width, 0));
    buttonPanel.add(gap2);
    buttonPanel.add(refreshButton);

    filterPanel.add(buttonPanel);
    return filterPanel;
  }

  protected JPanel createObjectTypeSelectionPanel() {
    JPanel panel = new JPanel();
    panel.setOpaque(false);
    panel.setBorder(BorderUtility.createEmptyBorder());
    panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
    // One button per filterable type, all selected, consistent with selectedObjectTypes starting
    // as a copy of all types.
    for (IMasterDataObjectType type : filterableObjectTypes) {
      // Add a selection button for every known object type.
      panel.add(createButtonForObjectTypeSelection(true, type));
    }
    return panel;
  }

  private JComponent createButtonForObjectTypeSelection(final boolean select, final IMasterDataObjectType objectType) {
    ObjectTypeToggleButton button = new ObjectTypeToggleButton(objectType);
    button.setSelected(select);
    if (objectTypeSelectionListener != null) {
      button.addItemListener(objectTypeSelectionListener);
    } else {
      LOGGER.warn("no objectTypeSelectionListener was created");
    }
    return button;
  }

  /**
   * @param objectType the type for which a button is.
   * @return a text for the type.
   */
  static String getBasicObjectTypeToggleButtonText(final IMasterDataObjectType objectType) {
    // The key is built from the type name: a type named Foo reads "ObjectTypeFoo_Label".
    return MDTEditorMessages.getMessage("ObjectType" + objectType.getName() + "_Label");
  }

  protected JButton createRefreshButton(final ActionListener actionListener) {
    JButton button = new JButton();
    String iconName = "refresh";
    String message = MDTEditorMessages.getMessage("RefreshSearchButton_Hint");

    MDTEditorFactory.setButtonIcon(button, iconName, MDTEditorFactory.getToggledIconName(iconName), message, true,
        true, false);
    button.addActionListener(actionListener);
    return button;
  }

  public String getTitle() {
    return "Search ONE";
  }

  /* ########################################## DOCKING ############################################## */

  /**
   * @return the tabbedPane holding the MDT search panels
   */
  public JideTabbedPane getTabbedPane() {
    return tabbedPane;
  }

  /**
   * @param tabbedPane the tabbedPane to set
   */
  public void setTabbedPane(final JideTabbedPane tabbedPane) {
    this.tabbedPane = tabbedPane;
  }

  public boolean canClose() {
    int tabPageNr = getTabPageNr();
    // A panel that is not in any tab can never be closed.
    return tabPageNr != NO_TAB_PAGE ? getTabbedPane().isTabClosableAt(tabPageNr) : false;
  }

  public void close() {
    close(false);
  }

  public void close(final boolean force) {
    if (force || canClose()) {
      int tabPageNr = getTabPageNr();
      if (tabPageNr != NO_TAB_PAGE) {
        // After removal the tabbed pane selects another tab, if any, and focus moves to it. The
        // cast assumes every tab in the pane is a MDTEditorSearchTabPanel.
        tabbedPane.removeTabAt(tabPageNr);

        int selectedIndex = tabbedPane.getSelectedIndex();
        if (selectedIndex != -1) {
          ((MDTEditorSearchTabPanel) tabbedPane.getComponentAt(selectedIndex)).requestFocus();
        }
      }
    }
  }

  /**
   * @return the tab number of the tab this panel belongs to, or {@link #NO_TAB_PAGE} (-1)
   */
  public int getTabPageNr() {
    // tabbedPane must be set first, otherwise this throws. indexOfComponent returns -1 for an
    // absent component, which equals NO_TAB_PAGE.
    int indexOfComponent = tabbedPane.indexOfComponent(this);
    if (indexOfComponent == NO_TAB_PAGE) {
      return NO_TAB_PAGE;
    }
    return indexOfComponent;
  }

  /*
   * ############################### IHELPURLPROVIDER #####################################
   */
  @Override
  public String getHelpURL() {
    return MESHelpUtil.getPerspectiveDependentHelpURLForLinkId(this, HELP_MESSAGE_ID);
  }

  /*
   * ################################### LAYOUT & TILES ##################################
   */

  public void switchLayout(final LayoutType layoutType) {
    // Passes NO_TAB_PAGE if the panel is currently not in a tab.
    viewHolder.switchLayout(layoutType, getTabPageNr());
  }

  /**
   * @return the current layout type this tab is displayed with.
   */
  public LayoutType getCurrentLayout() {
    if(viewHolder!=null){
      return viewHolder.getCurrentLayout();      
    }else{
      return null;
    }
  }

  public void refreshCurrentView() {
    viewHolder.refreshCurrentView();
  }

  /**
   * @return the current view which visualizes tiles in this tab.
   */
  public TileableView getCurrentTileableView() {
    return viewHolder.getCurrentTileableView();
  }

  /* ########################################### UTILITY ########################################## */

  /**
   * Frees resources and listeners on this panel and its substructures.
   */
  @Override
  public void destruct() {
    // destruct is idempotent. A null filteredModel is the marker for the destructed state. After
    // destruct, the view methods here fail because viewHolder is null.
    if (wasDestructed()) {
      return;
    }

    // Undo both listener registrations made in the constructor and in createFilteredModel.
    completeModel.removeListDataListener(this);
    filteredModel.removeListDataListener(this);

    if (refreshButton != null) {
      refreshButton.removeActionListener(refreshButtonActionListener);
      refreshButton = null;
    }
    viewHolder.destruct();
    filteredModel.clearFilters();
    filteredModel = null;
    completeModel = null;
    viewHolder = null;
    objectTypeSelectionListener = null;
  }

  @Override
  public boolean wasDestructed() {
    return filteredModel == null;
  }

  /*
   *
   * Sonar complains about too deep inheritance, but "AbstractFilter" is not in our code but far from our guidance
   */
  @SuppressWarnings("squid:MaximumInheritanceDepth")
  public static class ObjectTypeFilter extends AbstractFilter<IMasterDataProxy> {
    private static final long serialVersionUID = 1L;

    private Set<IMasterDataObjectType> selectedObjectTypes;

    void setFilterSettings(final Set<IMasterDataObjectType> objectTypes) {
      // Stores the reference, so changes to the set are seen on the next refresh of the model.
      selectedObjectTypes = objectTypes;
    }

    @Override
    public boolean isValueFiltered(final IMasterDataProxy proxy) {
      // With a null set nothing is hidden. An empty set, with all buttons deselected, hides every
      // element.
      if (selectedObjectTypes == null) {
        // no object type set, do not block anything.
        return false;
      }
      IMasterDataObjectType objectType = proxy.getObjectType();
      // true means the proxy is hidden, i.e. its type is not selected.
      return !selectedObjectTypes.contains(objectType);
    }
  }

  /**
   * This button is a toggle button for selection/deselection of a specific object type.
   * the selection is used as filter 
   *
   */
  private static class ObjectTypeToggleButton extends JideToggleButton {
    private static final long serialVersionUID = 1L;
    private IMasterDataObjectType objectType;

    /**
     * @param inObjectType Sets the object type for which this object type button is used. 
     */
    ObjectTypeToggleButton(final IMasterDataObjectType inObjectType) {
      objectType = inObjectType;
      // The component name is "selectObjectType" followed by the type name.
      setName("selectObjectType" + objectType.getName());
      String iconName = objectType.nameCamelCase();
      MDTEditorFactory.setButtonIcon(this, iconName, MDTEditorFactory.getToggledIconName(iconName),
          MDTEditorMessages.getMessage("ObjectType" + objectType.getName() + "_Hint"), false, true, false);
    }

    /**
     * @return the object type for which this object is the button
     */
    IMasterDataObjectType getObjectType() {
      return objectType;
    }
  }

  /**
   * A listener on the select-object-type buttons for setting the object types to use in the filter
   */
  private class ObjectTypeSelectionItemListener implements ItemListener {
    @Override
    public void itemStateChanged(final ItemEvent e) {
      // The wait cursor is reset when the try block ends, even if the refresh throws.
      try (AutoWaitCursor cursor =
          new AutoWaitCursor(MDTEditorMasterController.getInstance().getEditor().getFrame())) {
        // The cast assumes this listener is only attached to ObjectTypeToggleButton instances.
        ObjectTypeToggleButton item = (ObjectTypeToggleButton) e.getItem();
        if (e.getStateChange() == ItemEvent.DESELECTED) {
          selectedObjectTypes.remove(item.getObjectType());
        } else {
          selectedObjectTypes.add(item.getObjectType());
        }
        // Changing the set does not notify the model, so the filter must be re-applied explicitly.
        // The count label then updates through the list data events.
        filteredModel.refresh();
      }
    }
  }
}
