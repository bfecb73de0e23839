/*
 * Holds the cockpit's current sort order and sort criterion, sets both once from configuration
 * when constructed, and changes them only through the two toggle methods. Each toggle updates the
 * state and then asks the owning cockpit to refresh. The cockpit can then read the new comparator
 * class and image base names through the getters. The nested enum defines the criterion cycle
 * ALPHABETIC, STARTTIME, TREATMENT_ID, and back to ALPHABETIC. TREATMENT_ID is reachable only
 * while the treatment ID UI extensions are enabled.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.view.current;

import com.talvaria.mes.apps.ebr.ifc.cockpit.view.ICockpitItemComparator;
import com.talvaria.mes.apps.ebr.ifc.cockpit.view.ICockpitItemComparatorByStartTime;
import com.talvaria.mes.apps.ebr.ifc.cockpit.view.ICockpitItemComparatorByTreatmentID;
import com.talvaria.mes.apps.ebr.ifc.cockpit.view.ICockpitItemSortManager;
import com.talvaria.mes.apps.ebr.impl.cockpit.view.CockpitCurrentWFActivity;
import com.talvaria.mes.clientfw.commons.ifc.configuration.TreatmentIDUIConfiguration;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.utility.SortOrder;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/*
 * Keeps the current sort order and sort criterion of the cockpit items.
 */
public class CockpitItemSortManager implements ICockpitItemSortManager {
  private static final Log LOGGER = LogFactory.getLog(CockpitItemSortManager.class);

  /**
   * These three strings are the only values the initial-criterion setting accepts; the switch in
   * the constructor compares them exactly, so a differently cased value such as "treatmentid"
   * falls to the default branch.
   */
  private static final String INITIAL_SORT_CRITERION_UP_IDENTIFIER = "UnitProcedureIdentifier";
  private static final String INITIAL_SORT_CRITERION_UP_START_TIME = "UnitProcedureStartTime";
  private static final String INITIAL_SORT_CRITERION_TREATMENT_ID = "TreatmentID";

  /**
   * Shared prefix for both configuration keys read in the constructor.
   */
  private static final String LIBRARY_PATH = "LibraryHolder/apps-ebr-impl.jar/";
  private static final String CONFIG_KEY_INITIAL_SORT_CRITERION =
      LIBRARY_PATH + "initialSortCriterionUnitProcedures";

  /**
   * Base image names handed to the cockpit by the two image getters, one for the order button and
   * three for the criterion button.
   */
  private static final String SORT_ORDER_ASC_IMAGE_BASE = "OrderBy_ArrowUp";
  private static final String SORT_ORDER_DESC_IMAGE_BASE = "OrderBy_ArrowDown";

  private static final String SORT_CRITERION_ALPHA_IMAGE_BASE = "OrderBy_Alphabet";
  private static final String SORT_CRITERION_TIME_IMAGE_BASE = "OrderBy_Clock";
  private static final String SORT_CRITERION_TREATMENT_ID_IMAGE_BASE = "OrderBy_TID";

  private final CockpitCurrentWFActivity cockpit;
  /**
   * Both fields are assigned in the constructor on every path and afterwards change only through
   * the toggle methods.
   */
  private SortOrder currentSortOrder;
  private ISortCriterion currentSortCriterion;

  /**
   * Creates a new instance of the sort manager and initializes it with the defaults that were
   * defined by the configuration.
   */
  public CockpitItemSortManager(final CockpitCurrentWFActivity currentCockpit) {
    LOGGER.debug("<sort> CockpitItemSortManager created.");
    this.cockpit = currentCockpit;

    // When the key is absent the order starts ascending.
    boolean ascending = MESConfiguration.getMESConfiguration().getBoolean(
        CockpitItemSortManager.LIBRARY_PATH + "initialSortOrderIsAscending", true,
        "Specifies that the initial sort order for cockpit items shall be ascending.");

    String initialSortCriterion = MESConfiguration.getMESConfiguration().getString(
        CONFIG_KEY_INITIAL_SORT_CRITERION, INITIAL_SORT_CRITERION_UP_IDENTIFIER,
        "Specifies the initial sort criterion for cockpit items. Potential values are: "
            + INITIAL_SORT_CRITERION_UP_IDENTIFIER + ", " + INITIAL_SORT_CRITERION_UP_START_TIME
            + ", " + INITIAL_SORT_CRITERION_TREATMENT_ID + ". The value "
            + INITIAL_SORT_CRITERION_TREATMENT_ID + " will only be effective if"
            + " the config key " + "Form/enableTreatmentIDUIExtensions"
            + " is set to true.");

    // A string switch matches by equals. Any value other than the three constants, for example
    // "StartTime", logs a warning and falls back to ALPHABETIC.
    switch (initialSortCriterion) {
      case INITIAL_SORT_CRITERION_UP_IDENTIFIER:
        currentSortCriterion = SortCriterion.ALPHABETIC;
        break;
      case INITIAL_SORT_CRITERION_UP_START_TIME:
        currentSortCriterion = SortCriterion.STARTTIME;
        break;
      case CockpitItemSortManager.INITIAL_SORT_CRITERION_TREATMENT_ID:
        // TREATMENT_ID is accepted only while the treatment ID extensions are enabled; otherwise
        // the constructor warns and uses ALPHABETIC, so the starting criterion always lies in the
        // cycle that getNext can reach.
        if (SortCriterion.getConfigurationDisplayTreatmentID()) {
          currentSortCriterion = SortCriterion.TREATMENT_ID;
        } else {
          LOGGER.warn("Config key <" + CONFIG_KEY_INITIAL_SORT_CRITERION + "> cannot be set to <"
              + INITIAL_SORT_CRITERION_TREATMENT_ID + "> since the config key <"
              + "Form/enableTreatmentIDUIExtensions" + "> is set to false ==> using default value <"
              + INITIAL_SORT_CRITERION_UP_IDENTIFIER + ">");
          currentSortCriterion = SortCriterion.ALPHABETIC;
        }
        break;
      default:
        LOGGER.warn("Config key <" + CONFIG_KEY_INITIAL_SORT_CRITERION + "> has an invalid value ("
            + initialSortCriterion + ") ==> using default value <" + INITIAL_SORT_CRITERION_UP_IDENTIFIER
            + ">");
        currentSortCriterion = SortCriterion.ALPHABETIC;
        break;
    }
    this.currentSortOrder = ascending ? SortOrder.ASCENDING : SortOrder.DESCENDING;
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug(String.format("<sort-ctl> Initial setting: %s, %s",
          this.currentSortOrder.toString(), currentSortCriterion));
    }
  }


  /**
   * Toggle the sort order and trigger a refresh of the cockpit.
   */
  @Override
  public void toggleSortOrder() {
    LOGGER.debug("<sort> Toggle sort order");
    // Only two orders are handled here; anything that is not ASCENDING becomes ASCENDING.
    if (this.currentSortOrder == SortOrder.ASCENDING) {
      this.currentSortOrder = SortOrder.DESCENDING;
    } else {
      this.currentSortOrder = SortOrder.ASCENDING;
    }
    triggerRefresh();
  }

  /**
   * Toggle the sort criterion and trigger a refresh of the cockpit.
   */
  @Override
  public void toggleSortCriterion() {
    LOGGER.debug("<sort> Toggle sort criterion");
    // The enum decides the successor; with treatment ID extensions disabled, STARTTIME goes
    // straight back to ALPHABETIC.
    currentSortCriterion = currentSortCriterion.getNext();
    triggerRefresh();
  }

  /**
   * Trigger a refresh of the cockpit by invoking the respective method at the cockpit.
   */
  protected void triggerRefresh() {
    // The state is already updated before this call, so the cockpit sees the new order and
    // criterion through the getters while it refreshes.
    cockpit.triggeredBySortButtons();
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug(String.format("<sort-ctl> Sorting mode changed to: %s, %s",
          this.currentSortOrder.toString(), this.currentSortCriterion));
    }
  }

  @Override
  public SortOrder getCurrentSortOrder() {
    return this.currentSortOrder;
  }

  @Override
  public Class<? extends ICockpitItemComparator> getCurrentComparatorClass() {
    // The class is returned, not an instance, so the caller decides how the comparator is created.
    return currentSortCriterion.getComparator();
  }

  @Override
  public String getBaseNameCurrentSortOrderImage() {
    // Any order other than DESCENDING maps to the up arrow.
    if (this.currentSortOrder == SortOrder.DESCENDING) {
      return SORT_ORDER_DESC_IMAGE_BASE;
    }
    return SORT_ORDER_ASC_IMAGE_BASE;
  }

  @Override
  public String getBaseNameCurrentSortCriterionImage() {
    return currentSortCriterion.getBaseImageName();
  }

  protected ISortCriterion getCurrentSortCriterion() {
    return currentSortCriterion;
  }

  /**
   * The criteria that are supported to order cockpit items.
   * <p>
   * The currently supported criteria are:
   * <ul>
   * <li>ALPHABETIC</li>
   * <li>STARTTIME</li>
   * <li>TREATMENT_ID if the config key Form/enableTreatmentIDUIExtensions is set to true</li>
   * </ul>
   *
   * @see TreatmentIDUIConfiguration
   */
  public enum SortCriterion implements ISortCriterion {
    /**
     * Alphabetic sorting uses the base comparator interface itself, while the other criteria use
     * its more specific subinterfaces.
     */
    ALPHABETIC(ICockpitItemComparator.class, CockpitItemSortManager.SORT_CRITERION_ALPHA_IMAGE_BASE) {
      @Override
      public SortCriterion getNext() {
        return STARTTIME;
      }
    },
    STARTTIME(ICockpitItemComparatorByStartTime.class, CockpitItemSortManager.SORT_CRITERION_TIME_IMAGE_BASE) {
      @Override
      public SortCriterion getNext() {
        // The extension flag is read on every call, so the cycle follows the configuration at
        // toggle time rather than at construction time.
        if (SortCriterion.getConfigurationDisplayTreatmentID()) {
          return TREATMENT_ID;
        }
        return ALPHABETIC;
      }
    },
    TREATMENT_ID(ICockpitItemComparatorByTreatmentID.class, CockpitItemSortManager.SORT_CRITERION_TREATMENT_ID_IMAGE_BASE) {
      @Override
      public SortCriterion getNext() {
        return ALPHABETIC;
      }
    };

    private Class<? extends ICockpitItemComparator> comparator;
    private String baseImageName;

    /**
     * Generate a new sort criterion with the given comparator and image base name.
     *
     * @param theComparator the class that implements the comparison of cockpit items
     * @param theBaseImageName the name of the image to be used for this criterion
     */
    SortCriterion(final Class<? extends ICockpitItemComparator> theComparator,
        final String theBaseImageName) {
      this.comparator = theComparator;
      this.baseImageName = theBaseImageName;
    }

    @Override
    public Class<? extends ICockpitItemComparator> getComparator() {
      return this.comparator;
    }

    @Override
    public String getBaseImageName() {
      return this.baseImageName;
    }

    /**
     * @return If the Treatment ID should be displayed
     */
    private static Boolean getConfigurationDisplayTreatmentID() {
      // The helper is shared by the constructor and STARTTIME.getNext, so both apply the same rule
      // for TREATMENT_ID.
      return TreatmentIDUIConfiguration.enableTreatmentIDUIExtensions();
    }
  }

}
