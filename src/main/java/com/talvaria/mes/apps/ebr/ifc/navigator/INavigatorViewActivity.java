package com.talvaria.mes.apps.ebr.ifc.navigator;

import com.datasweep.compatibility.client.Response;

/**
 * A graphical activity for Navigator views i.e. plain Navigator or modified views like historical Navigator.
 * 
 */
public interface INavigatorViewActivity {

    /** @XmpDescription */
    public static final String DESCRIPTION = 
        "GUI activity to draw the scrolled part of the Navigator main screen. " + 
        "Consumes the data model and fires events upon mouse clicks";

    /** @XInput PhaseHistory XInp Phase History List<{@link IMESRtPhase}> */
    public static final String INPUT_PHASE_HISTORY = "PhaseHistory";
    /** Argument name for the phase of the Navigator event. */
    public static final String EVENT_ARGUMENT_PHASE = INavigatorView.FORM_PROPERTY_PHASE_FOR_DETAIL_INFO;
    /** Navigator event fired when clicked on a Historic phase. */
    public static final String EVENT_PHASE_COLUMN_CLICKED = "phaseColumnClicked(" + EVENT_ARGUMENT_PHASE + ")";
    /** Navigator event fired if the context needs to be filled. */
    public static final String EVENT_FILL_CONTEXT = "fillContext()";
    /** Navigator event fired when clicked on the current phase. */
    public static final String EVENT_CURRENT_PHASE_CLICKED = "currentPhaseClicked()";
    /** Navigator event fired when the info column of a phase is clicked. */
    public static final String EVENT_INFO_COLUMN_CLICKED = "infoColumnClicked(" + EVENT_ARGUMENT_PHASE + ")";
    /** Argument name for the integer type action that has been invoked. */
    public static final String EVENT_ARGUMENT_ACTION_INDEX = "actionIndex";
    /** Navigator event fired when clicked on action-specific button. */
    public static final String EVENT_ACTION_COLUMN_CLICKED = "actionColumnClicked(" + EVENT_ARGUMENT_PHASE + ", " 
        + EVENT_ARGUMENT_ACTION_INDEX + ")";
    /** Suffix for panel name. */
    public static final String SUFFIX_PANEL = "Panel";
    /** Suffix for button name. */
    public static final String SUFFIX_BUTTON = "Button";

    // panel names
    /** Name of the scrolled phases panel. */
    public static final String SCROLLED_PHASE_PANEL = "ScrolledPhasePanel";

    // Historical phase
    public static final String HISTORICAL_PHASE_PREFIX                  = "HistoricalPhase";
    // panels and buttons
    /** Historic phase row panel. */
    public static final String HISTORICAL_PHASE_ROW_PANEL               = HISTORICAL_PHASE_PREFIX + "RowPanel";
    /** Historic phase column panel. */
    public static final String HISTORICAL_PHASE_PHASE_COLUMN_PANEL      = HISTORICAL_PHASE_PREFIX + "PhaseColumnPanel";
    /** Historic phase column button to click on. */
    public static final String HISTORICAL_PHASE_PHASE_COLUMN_BUTTON     = HISTORICAL_PHASE_PREFIX + "PhaseColumnButton";
    /** Historic info column panel. */
    public static final String HISTORICAL_PHASE_INFO_COLUMN_PANEL       = HISTORICAL_PHASE_PREFIX + "InfoColumnPanel";
    /** Historic info column button to click on. */
    public static final String HISTORICAL_PHASE_INFO_COLUMN_BUTTON      = HISTORICAL_PHASE_PREFIX + "InfoColumnButton";
    /** Historic action column panel. */
    public static final String HISTORICAL_PHASE_ACTION_COLUMN_PANEL     = HISTORICAL_PHASE_PREFIX + "ActionColumnPanel";
    /** Historic action column button to click on. */
    public static final String HISTORICAL_PHASE_ACTION_COLUMN_BUTTON    = HISTORICAL_PHASE_PREFIX + "ActionColumnButton";

    /** Current phase. */
    public static final String CURRENT_PHASE_PREFIX                 = "CurrentPhase";
    // panels and buttons
    /** Current phase row panel. */
    public static final String CURRENT_PHASE_ROW_PANEL              = CURRENT_PHASE_PREFIX + "RowPanel";
    /** Current phase column panel. */
    public static final String CURRENT_PHASE_PHASE_COLUMN_PANEL     = CURRENT_PHASE_PREFIX + "PhaseColumnPanel";
    /** Current phase column button to click on. */
    public static final String CURRENT_PHASE_PHASE_COLUMN_BUTTON    = CURRENT_PHASE_PREFIX + "PhaseColumnButton";
    /** Current info column panel. */
    public static final String CURRENT_PHASE_INFO_COLUMN_PANEL      = CURRENT_PHASE_PREFIX + "InfoColumnPanel";
    /** Current info column button to click on. */
    public static final String CURRENT_PHASE_INFO_COLUMN_BUTTON     = CURRENT_PHASE_PREFIX + "InfoColumnButton";
    /** Current action column panel. */
    public static final String CURRENT_PHASE_ACTION_COLUMN_PANEL    = CURRENT_PHASE_PREFIX + "ActionColumnPanel";
    /** Current action column button to click on. */
    public static final String CURRENT_PHASE_ACTION_COLUMN_BUTTON   = CURRENT_PHASE_PREFIX + "ActionColumnButton";

    /** Action index for skipping the phase execution. */
    public static final int CURRENT_PHASE_ACTION_INDEX_SKIP_PHASE_EXECUTION = 0;

    /** Action index for repairing the phase. */
    public static final int CURRENT_PHASE_ACTION_INDEX_REPAIR_PHASE = 1;

    /** Property name for description of current phase shown in tooltip. */
    public static final String NAVIGATOR_PHASE_DESCRIPTION = "navigatorPhaseDescription";

    
    
    /**
     * Perform some action.
     * 
     * @return jClientFw response. 
     */
    Response activityExecute();

    /**
     * Refresh the phase history.
     */
    void refreshPhaseHistory();
    
    /**
     * Scroll one page up or down.
     * 
     * It is not checked whether the page can be scrolled (
     * use {@link #isScrollPagePossible(boolean)} first).
     * 
     * @param up <code>true</code> if page scrolls up, <code>false</code> if page scrolls down.
     */
    public void scrollPage(boolean up);
    
    /**
     * Checks whether a page scroll up or down is possible.
     * @param up True to check scroll up, false to check scroll down.
     * @return True if possible, else false.
     */
    public boolean isScrollPagePossible(boolean up);
    
    /**
     * Hide the phase history, make it invisible.
     * (Does not hide the whole Navigator view).
     */
    void hiddenPhaseHistory();

} // eof interface INavigatorViewActivity
