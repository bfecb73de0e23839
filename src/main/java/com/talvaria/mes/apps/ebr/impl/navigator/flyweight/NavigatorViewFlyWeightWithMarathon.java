package com.talvaria.mes.apps.ebr.impl.navigator.flyweight;

import com.talvaria.mes.apps.ebr.ifc.navigator.flyweight.IMarathonNavigatorViewFlyWeight;
import com.talvaria.mes.apps.ebr.impl.navigator.NavigatorViewActivity;
import com.talvaria.mes.apps.ebr.impl.navigator.flyweight.model.NavigatorFlyweightRendererModel;
import com.talvaria.mes.clientfw.commons.ifc.view.GraphicalButtonActivity;
import com.talvaria.mes.commons.base.ifc.utility.AutoTimeMeasurementUtility;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.awt.Component;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Flyweight navigator table that additionally gives access to the marathon buttons it renders.
 * The components for a cell are created on demand from the renderer model of the row
 * (see getNavigatorComponentAt() and NavigatorFlyWeightPanelFactory).
 */
public class NavigatorViewFlyWeightWithMarathon extends NavigatorViewFlyWeight implements IMarathonNavigatorViewFlyWeight {
  /** serial version UID */
  private static final long serialVersionUID = 1L;
  /**
   * Used only by dumpMarathonButtonInfos(), which logs nothing unless debug logging is enabled.
   */
  private static final Log LOGGER = LogFactory.getLog(NavigatorViewFlyWeightWithMarathon.class);

  /**
   * See super class constructor
   */
  public NavigatorViewFlyWeightWithMarathon(final NavigatorViewActivity hostingActivity,
                                            final List<IMESRtPhase> completedRtPhases,
                                            final List<IMESRtPhase> activeRtPhases) {
    super(hostingActivity,completedRtPhases,activeRtPhases);
  }

  /**
   * Returns the marathon button in the given cell if any.
   *
   * @param pointAtLocation
   *          Client coordinates
   * @return marathon button, possibly null if no one is in the given cell
   */
  private GraphicalButtonActivity getGraphicalButtonActivityAt(final Point pointAtLocation) {
    // The component is built fresh from the row's renderer model on every call, so the returned
    // button is a new instance for each lookup.
    Component component = getNavigatorComponentAt(pointAtLocation);
    if (component instanceof NavigatorActionColumnPanelRenderer) {
      // Action columns start at table column 2, so table column 3 maps to action button index 1.
      int colIndex = columnAtPoint(pointAtLocation);
      return ((AbstractNavigatorPanelRenderer) component).getMarathonButton(colIndex - ACTION_BUTTON_IDX0);
    } else if (component instanceof AbstractNavigatorPanelRenderer) {
      return ((AbstractNavigatorPanelRenderer) component).getMarathonButton();
    }
    return null;
  }

  /**
   * Returns null when the point is outside every row or column, or when the cell has no component,
   * such as the info cell of an uncompleted phase or an action index outside 0..4.
   */
  private Component getNavigatorComponentAt(final Point pointAtLocation) {
    // find row index in table
    int rowIndex = this.rowAtPoint(pointAtLocation);
    if (rowIndex < 0) {
      return null;
    }
    // find column index in table
    int colIndex = this.columnAtPoint(pointAtLocation);
    if (colIndex < 0) {
      return null;
    }
    NavigatorFlyweightRendererModel rri = getRendererModel(rowIndex);
    if (colIndex == PHASE_BUTTON_IDX) {
      return createPhaseColumnComponent(rri);
    } else if (colIndex == INFO_BUTTON_IDX) {
      return createInfoColumnComponent(rri);
    } else {
      return createActionColumnComponent(rri, colIndex - ACTION_BUTTON_IDX0);
    }
  }

  private GraphicalButtonActivity getGraphicalButtonActivity(MarathonButtonIterator mbi) {
    return (mbi != null) ? mbi.getCurrentButton() : null;
  }

  /**
   * Returns an iterator positioned on the button with the given name.
   *
   * @param name button name
   * @return the positioned iterator, or null if no button with the given name exists
   */
  private MarathonButtonIterator iterator(final String name) {
    // This is a linear scan over all rendered buttons, repeated for every name-based query. If
    // names repeat, the first match wins.
    for (MarathonButtonIterator mbi = iterator(); mbi.hasNext();) {
      GraphicalButtonActivity current = mbi.next();
      if (StringUtils.equals(current.getName(), name)) {
        return mbi;
      }
    }
    return null;
  }

  /**
   * For performance reason use results of this method only in this class.
   * @return marathon button iterator
   */
  @Override
  public MarathonButtonIterator iterator() {
    // A new iterator is created on every call, so callers never share a position.
    return new MarathonButtonIterator(this);
  }

  AbstractNavigatorPanelRenderer createPhaseColumnComponent(final NavigatorFlyweightRendererModel rri) {
    AbstractNavigatorPanelRenderer phaseColumnContainer = null;
    // Completed rows use the phase column renderer and all other rows the current column renderer.
    if (rri.isCompleted()) {
      phaseColumnContainer = NavigatorFlyWeightPanelFactory.createPhaseColumnPanelRenderer();
    } else {
      phaseColumnContainer = NavigatorFlyWeightPanelFactory.createCurrentColumnPanelRenderer();
    }
    phaseColumnContainer.configureMarathonButton(this, rri);
    phaseColumnContainer.configureCellRenderer(rri, true, false);
    return phaseColumnContainer;
  }

  /**
   * Creates the info column component for the given row.
   *
   * @param row row
   * @return the configured renderer, or null if the row's phase is not completed
   */
  AbstractNavigatorPanelRenderer createInfoColumnComponent(final NavigatorFlyweightRendererModel row) {
    if (!row.isCompleted()) {
      return null;  // only completed phases have an info column
    }
    NavigatorInfoColumnPanelRenderer infoColumnContainer = NavigatorFlyWeightPanelFactory.createInfoColumnPanelRenderer();
    infoColumnContainer.configureMarathonButton(this, row);
    infoColumnContainer.configureCellRenderer(row, true, false);
    return infoColumnContainer;
  }

  AbstractNavigatorPanelRenderer createActionColumnComponent(final NavigatorFlyweightRendererModel row, final int actionIndex) {
    // Negative indices come from points left of the action columns, so they return null like an
    // empty cell.
    if (actionIndex < 0  || actionIndex >= 5) {
      return null;
    }
    NavigatorActionColumnPanelRenderer actionColumnContainer = NavigatorFlyWeightPanelFactory.createActionColumnRenderer();
    actionColumnContainer.configureMarathonButton(this, row);
    actionColumnContainer.configureCellRenderer(row, true, actionIndex, false, -1);
    return actionColumnContainer;
  }

  /**
   * Returns the name of the button located at the given UI coordinates
   * @param hoverPoint point describing UI coordinates
   * @return the button's name, or null if there is no button at the given point
   */
  public String getButtonName(final Point hoverPoint) {
    GraphicalButtonActivity mb = getGraphicalButtonActivityAt(hoverPoint);
    return (mb != null) ? mb.getName() : null;
  }

  /**
   * Returns the button's UI location.
   *
   * @see MarathonButtonIterator
   * @param name button name
   * @return UI location if any button with the given name exists
   */
  public Point getButtonLocation(final String name) {
    return getButtonLocation(iterator(name));
  }

  private Point getButtonLocation(final MarathonButtonIterator mbi) {
    return (mbi != null) ? mbi.getCurrentLocation() : null;
  }

  /**
   * List of button texts: the button text, followed by the hint text if the button has a non-empty one.
   * If no button with the given name exists, an empty list is returned.
   *
   * @see MarathonButtonIterator
   * @param buttonName button name
   * @return list of String elements
   */
  public List<String> getButtonTexts(final String buttonName) {
    return getButtonTexts(iterator(buttonName));
  }

  private List<String> getButtonTexts(final MarathonButtonIterator mbi) {
    // This relies on the iterator being positioned on the button that next() returned last.
    GraphicalButtonActivity mb = (mbi != null) ? mbi.getCurrentButton() : null;
    if (mb != null) {
      List<String> texts = new ArrayList<String>();
      texts.add( mb.getText() );
      // A null or empty hint is left out, so the list holds one or two entries.
      String hintText = (String) mb.getConfigurationItem("ButtonHintText");
      if (StringUtils.isNotEmpty(hintText)) {
        texts.add(hintText);
      }
      return texts;
    }
    // The empty list is immutable, so callers must not add to it.
    return Collections.emptyList();
  }

  /**
   * Returns whether the button is displayed in the UI
   * @param name name of the button
   * @return true if the button is displayed
   */
  public boolean isVisible (final String name) {
    return isVisible(iterator(name));
  }

  private boolean isVisible(final MarathonButtonIterator mbi) {
    // Visible only means that a rendered button with this name was found. Nothing else about the
    // button is checked.
    return getGraphicalButtonActivity(mbi) != null;
  }

  /**
   * getNavigatorInfoColumn or action button enable state
   * @param name name of the button
   * @return true if the button is enabled
   */
  public boolean isEnabled(final String name) {
    return isEnabled(iterator(name));
  }

  private boolean isEnabled(final MarathonButtonIterator mbi) {
    GraphicalButtonActivity mb = getGraphicalButtonActivity(mbi);
    // A missing button counts as disabled.
    return (mb != null) ? mb.getEnabled() : false;
  }

  /**
   * getNavigatorInfoColumn or action button has at least one exception
   * @param infoOrActionName name of the button
   * @return false if button doesn't exist, otherwise true/false if button has exceptions or not
   */
  public boolean hasExceptions(final String infoOrActionName) {
    return hasExceptions(iterator(infoOrActionName));
  }

  private boolean hasExceptions(final MarathonButtonIterator mbi) {
    GraphicalButtonActivity mb = getGraphicalButtonActivity(mbi);
    // Only the configured normal image is compared here, so the result follows the image and not
    // the exception records.
    return (mb != null) ? StringUtils.equals( (String)mb.getConfigurationItem("ButtonImageNormal"),"ebr_Navigator_InfoButton_Active_Exception" ) : false;
  }

  /**
   * Returns the image name configured for the button.
   *
   * @see MarathonButtonIterator
   * @param name button name
   * @return Image name of the button
   */
  public String getButtonIcon(final String name) {
    return getButtonIcon(iterator(name));
  }

  private String getButtonIcon(final MarathonButtonIterator mbi) {
    GraphicalButtonActivity mb = getGraphicalButtonActivity(mbi);
    return (mb != null) ? (String) mb.getConfigurationItem("ButtonImageNormal") : null;
  }

  /**
   * Returns the name of all buttons which are being rendered on the UI
   *
   * @see MarathonButtonIterator
   * @return list of button names
   */
  public List<String> getAllButtonNames() {
    // Names are listed in iterator order and duplicates are kept.
    List<String> buttonNames = new ArrayList<>();
    MarathonButtonIterator mbi = iterator();
    while (mbi.hasNext()) {
      buttonNames.add( mbi.next().getName() );
    }
    return buttonNames;
  }

  public void dumpMarathonButtonInfos() {
    // Returning early avoids building every cell component when the output would be discarded.
    if (!LOGGER.isDebugEnabled()) {
      return;
    }
    try (AutoTimeMeasurementUtility timer = new AutoTimeMeasurementUtility("Dumping marathon button infos")) {
      MarathonButtonIterator mbi = iterator();
      while (mbi.hasNext()) {
        GraphicalButtonActivity mb = mbi.next();
        // The helpers read the iterator's current button, which is the mb just returned by next(),
        // so no second name lookup is needed.
        List<String> texts = getButtonTexts(mbi);
        boolean visible = isVisible(mbi);
        boolean enabled = isEnabled(mbi);
        boolean hasExceptions = hasExceptions(mbi);
        String iconUrl = getButtonIcon(mbi);
        LOGGER.debug(mb.getName() + " " + texts + ", visible: " + visible + ", enabled: " + enabled + ", hasExceptions: " + hasExceptions + ", icon: " + iconUrl);
      }
    }
  }
}
