/*
 * Shows the active, completed and preview phases of one runtime operation as a vertical scrollable
 * stack of phase panels, each followed by a separator. phasePanelProxyList is the model in display
 * order and scrolledPhasePanel is the view, so each insert or replace updates both to keep their
 * order matched. A new phase replaces a preview with the same step key, or opens its structure's
 * previews, or goes after its last predecessor; previews of its following steps are then added.
 * startup must precede adding phases because it builds the scroll pane used for sizing. Clicks,
 * focus and scrolling select phases and notify phase event listeners.
 */
package com.talvaria.mes.apps.ebr.impl.phase;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.CControl;
import com.datasweep.compatibility.ui.Panel;
import com.datasweep.plantops.swing.MultiFlowLayout;
import com.talvaria.mes.apps.commons.ifc.messaging.ExceptionRecordItemSavedHandler;
import com.talvaria.mes.apps.commons.ifc.messaging.IExceptionRecordItemSynchronizer;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseEventListener;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutorBasic;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutorPreview;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhasePanelActivity;
import com.talvaria.mes.apps.ebr.ifc.phase.PhaseSeparator;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhasePanel;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseUIHelper;
import com.talvaria.mes.clientfw.commons.ifc.layout.AWTComponentOrientationAdapter;
import com.talvaria.mes.clientfw.commons.ifc.view.BaseGuiActivity;
import com.talvaria.mes.clientfw.pec.ifc.view.IScrollSupport;
import com.talvaria.mes.clientfw.pec.ifc.view.ScrollSupport;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAActivitySetStep;
import com.talvaria.mes.commons.base.ifc.utility.AutoTimeMeasurementUtility;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.mes.commons.base.ifc.utility.TimeMeasurementUtility;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.ExceptionRecordItemDescriptor;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.S88ExceptionRecordContextDescriptor;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.s88.ifc.recipe.preview.ActivitySetParser;
import com.talvaria.mes.services.s88.ifc.recipe.preview.ActivitySetPreview;
import com.talvaria.mes.services.s88.ifc.recipe.preview.ActivitySetStructure;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Level;

/**
 * An Activity which displays {@link PhasePanel phase panels} of phases of an {@link IMESRtOperation rtOperation}.
 */
public class PhasePanelActivity extends BaseGuiActivity implements IPhasePanelActivity, AWTEventListener,
        IExceptionRecordItemSynchronizer {

    private static final Log LOGGER = LogFactory.getLog(PhasePanelActivity.class);

    /**
     * Unit increment of the vertical scroll bar, applied in startup; a larger value scrolls
     * further per arrow click or wheel notch.
     */
    public static final int SCROLLING_SPEED = 5;

    /**
     * Suffix for control names of panels, used to build SCROLLED_PHASE_PANEL.
     */
    public static final String SUFFIX_PANEL = "-Panel";

    /** The scrolled phase panel. */
    public static final String SCROLLED_PHASE_PANEL = "ScrolledPhase" + SUFFIX_PANEL;

    /** The scroll pane. */
    private JScrollPane scrollPane;

    /**
     * Model of all entries in display order. An entry may exist without a created phase panel, for
     * example completed phases past the configured limit or previews built without control, and
     * then it has no counterpart in scrolledPhasePanel.
     */
    private final List<PhasePanelProxy> phasePanelProxyList = new ArrayList<>();

    /** If <code>true</code> preview of phases of a structure is displayed to. */
    private boolean withPreview = true;

    /** Panel in which the phases of a run are displayed. */
    private Panel scrolledPhasePanel;

    /**
     * Swing component of scrolledPhasePanel, set in startup and cleared in shutdown; its preferred
     * size is set by hand so the scroll pane knows the full content height.
     */
    private JComponent scrolledPhaseJPanel;

    /** Optional support class for scroll bars. */
    private IScrollSupport scrollSupport;

    /** "Not found" value for index (-1). */
    private static final int NOT_FOUND = -1;

    /**
     * Holds the IPhaseEventListener instances told about each selected runtime phase; set to null
     * in shutdown.
     */
    private EventListenerList eventListenerList = new EventListenerList();

    /**
     * Created on the first startup and reused, with this activity handed over as its synchronizer;
     * receiving starts in startup and stops in shutdown.
     */
    private ExceptionRecordItemSavedHandler exceptionRecordItemSavedHandler = null;

    /**
     * Name prefix passed to every phase control creation, computed once by
     * getSharedPrefixNamePhasePanels.
     */
    private String sharedPrefixNamePhasePanels = null;

    /**
     * Registered on the scroll pane itself in startup; see PhasePanelResizeListener.
     */
    private final ComponentAdapter phasePanelResizeListener = new PhasePanelResizeListener();

    /** No maximum of completed phases */
    private static final long MAX_COUNT_OF_COMPLETED_PHASES_DEFAULT = -1;

    /**
     * Read once when the class loads, with the configured long cast to int. A negative value, the
     * default, means no limit. A value N keeps controls only for the last N completed phases and
     * turns preview off when more than N completed phases are added.
     */
    private static final int MAX_COUNT_OF_COMPLETED_PHASES = (int) MESConfiguration.getMESConfiguration().getLong(
            "LibraryHolder/apps-ebr-impl.jar/PhasePanelActivity.MAX_COUNT_OF_COMPLETED_PHASES",
            MAX_COUNT_OF_COMPLETED_PHASES_DEFAULT,
            "Maximum number of completed runtime phases, being displayed in the execution view during resume. " +
                    MAX_COUNT_OF_COMPLETED_PHASES_DEFAULT + " means all.");

    /**
     * Registered on every phase panel put into the view, so any panel growing or shrinking resizes
     * the scrolled container.
     */
    private final ComponentAdapter phaseResizeListener = new PhaseResizeListener();

    /**
     * Cache of the operation's phases keyed by phase name, filled on first lookup in getPhase and
     * cleared in shutdown.
     */
    private final Map<String, IMESPhase> phases = new ConcurrentHashMap<>();

    /**
     * Operation whose phases are shown; may be null, in which case the name prefix falls back to a
     * fixed text.
     */
    private final IMESRtOperation rtOperation;

    /**
     * The scrolled panel is added before the operation is stored; the scroll pane around it is
     * only built later in startup.
     */
    public PhasePanelActivity(final IMESRtOperation theRtOperation) {
        super();
        add(getScrolledPhasePanel());
        rtOperation = theRtOperation;
    }

    /**
     * Guards methods that change Swing state; it throws instead of queuing the call, so callers
     * off the event thread fail at once.
     */
    private void assertIsEDT() {
        if (!SwingUtilities.isEventDispatchThread()) {
            throw new IllegalStateException("Must be called in EDT");
        }
    }

    /**
     * The activity acts as its own control.
     */
    @Override
    public CControl getCComponent() {
        return this;
    }

    /**
     * Reuses a control already registered under SCROLLED_PHASE_PANEL if the activity has one,
     * otherwise creates it; the layout settings are applied in both cases. Zero gaps make panels
     * and separators sit directly against each other. The cast relies on the layout being a
     * MultiFlowLayout after setLayoutStyle, and uniform width is switched off so children keep
     * their own widths.
     */
    private final Panel getScrolledPhasePanel() {
        scrolledPhasePanel = (Panel) findActivityControl(SCROLLED_PHASE_PANEL);
        if (scrolledPhasePanel == null) {
            scrolledPhasePanel = new Panel();
            scrolledPhasePanel.setName(SCROLLED_PHASE_PANEL);
            scrolledPhasePanel.setActivityName(SCROLLED_PHASE_PANEL);
        }
        scrolledPhasePanel.setLayoutStyle(3);
        scrolledPhasePanel.setVgap(0);
        scrolledPhasePanel.setHgap(0);
        ((MultiFlowLayout) scrolledPhasePanel.getJComponent().getLayout()).setWidthUniform(false);
        return scrolledPhasePanel;
    }

    /**
     * Keeps model and view in step: the proxy is inserted into the list at index, then its panel,
     * if any, is placed in the view after the nearest earlier displayed proxy.
     */
    private void addPhasePanelProxy(final PhasePanelProxy phasePanelProxy, final int index) {
        phasePanelProxyList.add(index, phasePanelProxy);
        addPhasePanelToScrollPane(phasePanelProxy, index);
    }

    /**
     * Does nothing for a proxy without a created panel, so such proxies stay only in the model.
     * Otherwise it inserts the panel and a new separator as an adjacent pair. The separator is
     * hidden when the phase control is hidden, so no lone separator is shown.
     */
    private void addPhasePanelToScrollPane(final PhasePanelProxy phasePanelProxy, final int index) {
        PhasePanel wrappedPhasePanel = phasePanelProxy.getWrappedPhasePanel();
        if (wrappedPhasePanel != null) {
            // This listener is removed again in replacePhasePanel and in shutdown.
            wrappedPhasePanel.addComponentListener(phaseResizeListener);

            // calculate offset and real index for displaying the phase panel
            final int scrolledPhasePanelIndex = getScrolledPhasePanelIndex(index);

            // insert PhasePanel
            scrolledPhasePanel.add(wrappedPhasePanel, scrolledPhasePanelIndex);
            StyleSheetUtility.style(wrappedPhasePanel);

            // insert Separator
            Panel panel = createSeparatorPanel();
            if (!wrappedPhasePanel.getPhaseControl().getVisible()) {
                panel.setVisible(false);
            }
            // The separator always sits directly after its panel; getScrolledPhasePanelIndex
            // relies on this pair layout when it adds 2.
            scrolledPhasePanel.add(panel, scrolledPhasePanelIndex + 1);

            // re-calculate sizes and re-validate scroll pane
            calculateSizeAndValidateScrollPane(wrappedPhasePanel);

            // adapt the component orientation of the phase panel
            AWTComponentOrientationAdapter.adaptContainer(
                (Container) wrappedPhasePanel.getNativeComponent()
            );
        }
    }

    /**
     * Maps a model index to a view index by walking back to the nearest earlier proxy whose panel
     * is found in the view and returning the slot after that panel and its separator. Example:
     * earlier proxies shown at view indices 0, 2 and 4; inserting model index 3 finds proxy 2 at
     * view index 4 and returns 6. When no match is found, the value left from the last lookup is
     * returned, which is 0 only if no earlier proxy was checked.
     */
    private int getScrolledPhasePanelIndex(final int index) {
        int scrolledPhasePanelIndex = 0;
        for (int i = index - 1; i >= 0; i--) {
            final PhasePanelProxy previousProxy = phasePanelProxyList.get(i);
            // While preview is on, every earlier proxy passes this test, and the control index
            // check decides whether the search stops.
            if (isWrappedPhasePanelAvailable(previousProxy)) {
                final PhasePanel previousWrappedPhasePanel = previousProxy.getWrappedPhasePanel();
                scrolledPhasePanelIndex = scrolledPhasePanel.getControlIndex(previousWrappedPhasePanel);
                if (scrolledPhasePanelIndex >= 0) {
                    // after previous wrapped phase panel
                    return scrolledPhasePanelIndex + 2;
                }
            }
        }
        return scrolledPhasePanelIndex;
    }

    /**
     * True whenever preview is on, regardless of the proxy; otherwise true only when the proxy has
     * a created panel.
     */
    private boolean isWrappedPhasePanelAvailable(final PhasePanelProxy phasePanelProxy) {
        return (withPreview || phasePanelProxy.isWrappedPhasePanelAvailable());
    }

    /**
     * Stops the old panel and detaches its resize listener before swapping the proxy in the model.
     * If the old panel is in the view, the new panel takes its exact view index. If the old proxy
     * had no shown panel, the new one is inserted as a fresh panel and separator pair.
     */
    private void replacePhasePanel(final PhasePanelProxy phasePanelProxy, final int index) {
        final PhasePanelProxy toBeReplacedProxy = phasePanelProxyList.get(index);
        PhasePanel wrappedPhasePanel = toBeReplacedProxy.getWrappedPhasePanel();
        if (wrappedPhasePanel != null) {
            wrappedPhasePanel.stop_();
            wrappedPhasePanel.removeComponentListener(phaseResizeListener);
        }
        phasePanelProxyList.set(index, phasePanelProxy);

        int realIndexToBeReplaced = (wrappedPhasePanel != null) ? scrolledPhasePanel.getControlIndex(wrappedPhasePanel) : -1;
        if(realIndexToBeReplaced > -1) {
            // remove view
            scrolledPhasePanel.remove(realIndexToBeReplaced);

            // replace
            PhasePanel newWrappedPhasePanel = phasePanelProxy.getWrappedPhasePanel();
            if (newWrappedPhasePanel != null) {
                newWrappedPhasePanel.addComponentListener(phaseResizeListener);

                // insert
                scrolledPhasePanel.add(newWrappedPhasePanel, realIndexToBeReplaced);
                StyleSheetUtility.style(newWrappedPhasePanel);

                // adapt the component orientation of the phase panel
                AWTComponentOrientationAdapter.adaptContainer(
                        (Container) newWrappedPhasePanel.getNativeComponent()
                );

                // The separator after the replaced panel stays in place, so only its visibility is
                // matched to the new phase control.
                final Panel separatorControl = (Panel) scrolledPhasePanel.getControl(realIndexToBeReplaced + 1);
                separatorControl.setVisible(newWrappedPhasePanel.getPhaseControl().getVisible());

                // re-calculate sizes and re-validate scroll pane
                calculateSizeAndValidateScrollPane(newWrappedPhasePanel);
            }
        } else {
            addPhasePanelToScrollPane(phasePanelProxy, index);
        }
    }

    /**
     * Logs model index, view index ('-' when there is no panel), executor status and name for each
     * proxy, to check that model and view agree. Does nothing unless debug logging is on.
     */
    protected void dumpScrollPane() {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("\nDump of PhasePanelProxyList\n" +
                    "===========================");
            for(int i = 0; i < phasePanelProxyList.size(); i++ ) {
                final PhasePanelProxy cur = phasePanelProxyList.get(i);
                final PhasePanel wrappedPhasePanel = cur.getWrappedPhasePanel();
                final String realIndex = wrappedPhasePanel != null ? String.valueOf(scrolledPhasePanel.getControlIndex(wrappedPhasePanel)) : "-";
                LOGGER.debug(String.format("#%s: realIndex: %s status: %s %s", i, realIndex, cur.getExecutorStatus(), cur.getName()));
            }
            LOGGER.debug("\n===========================");
        }
    }

    /**
     * Validates the inner panel first so its children have laid-out sizes. It then sets the
     * preferred width to the viewport width, matching the disabled horizontal scroll bar, and the
     * height to what ScrollSupport computes. The scroll pane is revalidated so its scroll range
     * follows. Requires startup to have run, since scrollPane and scrolledPhaseJPanel are set
     * there.
     */
    private void calculateSizeAndValidateScrollPane(final PhasePanel phasePanel) {
        // re-calculate sizes and re-validate scroll pane
        // manually set desired size here
        scrolledPhasePanel.validate();
        scrolledPhaseJPanel.setPreferredSize(new Dimension(scrollPane.getViewport().getWidth(), ScrollSupport.calculateHeight(scrolledPhaseJPanel)));
        scrollPane.validate();

        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace("phasePanel " + phasePanel.getPreferredSize());
            LOGGER.trace("scrolledPhasePanel " + scrolledPhasePanel.getPreferredSize());
            LOGGER.trace("scrollPane " + scrollPane.getPreferredSize());
        }
    }

    /**
     * Wraps the scrolled panel in a scroll pane only on the first start, so later starts keep the
     * same scroll pane. Each start then scrolls to the bottom, registers the global focus
     * listener, starts receiving exception record items and sets up the focus cycle.
     */
    @Override
    protected void startup() {
        super.startup();

        scrolledPhaseJPanel = scrolledPhasePanel.getJComponent();

        if (scrollPane == null) {
            Container parent = scrolledPhaseJPanel.getParent();
            // The former parent is emptied and gets a BorderLayout, so the panel now lives only
            // inside the scroll pane that fills it.
            parent.removeAll();
            scrollPane = new JScrollPane(scrolledPhaseJPanel,
                    JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            scrollPane.getVerticalScrollBar().setUnitIncrement(SCROLLING_SPEED);    // set scrolling speed
            parent.setLayout(new BorderLayout(0, 0));
            parent.add(scrollPane);
            scrollPane.addComponentListener(phasePanelResizeListener);
            parent.validate();
        }
        // request to scroll last element to the visible
        scrolledPhaseJPanel.scrollRectToVisible(new Rectangle(0, scrolledPhaseJPanel.getHeight() - 1, 1,
                                                              1));

        // Only focus events are requested, which is why eventDispatched casts every event to
        // FocusEvent. The listener is application wide and is removed in shutdown.
        Toolkit.getDefaultToolkit().addAWTEventListener(this, AWTEvent.FOCUS_EVENT_MASK);

        // The handler is created once and reused across restarts.
        if (exceptionRecordItemSavedHandler == null) {
            exceptionRecordItemSavedHandler = new ExceptionRecordItemSavedHandler(this);
        }
        exceptionRecordItemSavedHandler.startReceiving();

        initAndCheckFocusTraversalPolicy();
    }

    /**
     * Installs the traversal policy only when none is set, so the repeated calls from
     * addPhasesToPhasePanelProxyList do nothing after the first. The policy is given
     * phasePanelProxyList.
     */
    private void initAndCheckFocusTraversalPolicy() {
        // check if FocusTraversalPolicy is already initialized.
        if (scrolledPhaseJPanel.getFocusTraversalPolicy() == null) {
            // configure focus cycle
            scrolledPhaseJPanel.setFocusCycleRoot(true);
            scrolledPhaseJPanel.setFocusTraversalPolicy(new PhasePanelActivityFocusTraversalPolicy(phasePanelProxyList));
            scrolledPhaseJPanel.setFocusTraversalPolicyProvider(true);
        }
    }

    /**
     * Must run on the event thread. Listeners are detached before references are dropped, children
     * are removed before the panel field is nulled, and super.shutdown runs just before detaching
     * from the parent. Queued setSelectedPhase calls check scrolledPhasePanel for null and return.
     */
    @Override
    public void shutdown() {
        assertIsEDT();
        Toolkit.getDefaultToolkit().removeAWTEventListener(this);

        if (scrollPane != null) {
            scrollPane.removeComponentListener(phasePanelResizeListener);
        }

        for (final PhasePanelProxy phasePanelProxy : phasePanelProxyList) {
            final PhasePanel wrappedPhasePanel = phasePanelProxy.getWrappedPhasePanel();
            if (wrappedPhasePanel != null) {
                wrappedPhasePanel.removeComponentListener(phaseResizeListener);
            }
        }

        if (scrollSupport != null) {
            scrollSupport.deinitializeScrolling(scrollPane);
            scrollSupport = null;
        }
        if (scrolledPhasePanel != null) {
            // drop all references to children after shutdown
            scrolledPhasePanel.removeAll();
            scrolledPhasePanel = null;
        }

        if(scrolledPhaseJPanel != null && scrolledPhaseJPanel.getFocusTraversalPolicy() != null) {
            scrolledPhaseJPanel.setFocusTraversalPolicy(null);
        }
        scrolledPhaseJPanel = null;
        // Model and phase cache are cleared to match the emptied view.
        phasePanelProxyList.clear();
        phases.clear();

        eventListenerList = null;
        // Stops delivery of exception record items before the handler reference is dropped.
        exceptionRecordItemSavedHandler.stopReceiving();
        exceptionRecordItemSavedHandler = null;
        removeAll();

        super.shutdown();
        setParent(null);
    }

    /**
     * Selects a phase when keyboard focus enters an active phase panel from outside it. Focus
     * moves inside the same panel or outside the scrolled panel are ignored, as are all focus
     * moves while this activity is hidden. Selection is queued with invokeLater and without
     * requesting focus, since focus is already there; it scrolls the panel into view and notifies
     * listeners.
     */
    @Override
    public void eventDispatched(final AWTEvent awtEvent) {
        final FocusEvent focusEvent = (FocusEvent) awtEvent;
        if (focusEvent.getID() == FocusEvent.FOCUS_GAINED) {
            if (!SwingUtilities.isDescendingFrom(focusEvent.getComponent(), scrolledPhasePanel.getJComponent())) {
                return;
            }
            if (!this.isVisible()) {
                return;
            }

            for (PhasePanelProxy phasePanelProxy : phasePanelProxyList) {
                // new focus gained
                final PhasePanel phasePanel = phasePanelProxy.getWrappedPhasePanel();
                if (phasePanel != null) {
                    final IPhaseExecutor phaseExecutor = phasePanel.getPhaseExecutor();
                    // Completed and preview panels are not selected through focus.
                    if (phaseExecutor.getStatus() != IPhaseExecutor.Status.ACTIVE) {
                        continue;
                    }
                    if (SwingUtilities.isDescendingFrom(
                            focusEvent.getComponent(),
                            phasePanel.getJComponent()
                    ) && (
                        // the opposite component must not be in the same phase
                        focusEvent.getOppositeComponent() == null
                        || !SwingUtilities.isDescendingFrom(
                                focusEvent.getOppositeComponent(),
                                phasePanel.getJComponent()
                        )
                    )
                    ) {
                        SwingUtilities.invokeLater(new Runnable() {
                            @Override
                            public void run() {
                                setSelectedPhase(phasePanel, false);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Calculates the index at which a new PhasePanel's control should be inserted. Če ne najde indeksa postavi na konec.
     *
     * @param phasePanelProxy the phase panel proxy
     * @return the phase insert index
     */
    private int getPhaseInsertIndex(final PhasePanelProxy phasePanelProxy) {
        // Example: if the last predecessor sits at model index 4, the new proxy goes to 5; with no
        // predecessor in the list it is appended at size().
        int tstInsertIndex = indexOfLastDynamicPredControl(phasePanelProxy);
        if (tstInsertIndex > -1) {
            tstInsertIndex++;
        } else {
            tstInsertIndex = phasePanelProxyList.size();
        }
        return tstInsertIndex;
    }

    @Override
    public void addActivePhase(final IMESRtPhase rtPhase) {
        // Active phases get their control at once. Afterwards, focus goes to the first active
        // phase already in the list, or to this one if there is none.
        assertIsEDT();

        addPhasesToPhasePanelProxyList(Collections.singletonList(rtPhase), IPhaseExecutor.Status.ACTIVE);
    }

    @Override
    public void addAllCompletedPhases(final List<IMESRtPhase> completedRtPhases) {
        // Adds completed phases in two passes: proxies are first inserted without controls, then
        // only the relevant ones get controls and are put into the view. Example: a limit of 10
        // with 25 completed phases turns preview off for good and gives controls to the last 10
        // completed proxies. A limit of -1 leaves preview as it was and visits every proxy.
        assertIsEDT();

        // Disable completed preview, if MAX_COUNT_OF_COMPLETED_PHASES is defined and size of completedRtPhases exceeds it
        withPreview &= (MAX_COUNT_OF_COMPLETED_PHASES < 0 || completedRtPhases.size() <= MAX_COUNT_OF_COMPLETED_PHASES);
        addPhasesToPhasePanelProxyList(completedRtPhases, IPhaseExecutor.Status.COMPLETED);
        addPhasePanelsToScrollPane(filterRelevantPhasePanelProxiesAndCreateControls());
    }

    /**
     * Walks the model from the end, creating a control for each proxy, and collects the indices of
     * those whose panel counts as available. It stops once the limit of completed ones is reached
     * or the start of the list is hit. Preview entries collected on the way do not count toward
     * the limit. Indices come out in descending order. With no limit, the cap is the list size, so
     * every proxy is visited.
     */
    private List<Integer> filterRelevantPhasePanelProxiesAndCreateControls() {
        final List<Integer> indices;
        try (AutoTimeMeasurementUtility performanceUtil = new AutoTimeMeasurementUtility(
                "Create CControls for completed phases #" + phasePanelProxyList.size(), LOGGER, Level.DEBUG)) {
            // 1.) Find executors which are controls out of "previewSet"
            indices = new ArrayList<>();
            // Iterate in reverse order
            int index = phasePanelProxyList.size();
            int createdCompletedControls = 0;
            final int maxCompletedControls = MAX_COUNT_OF_COMPLETED_PHASES >= 0 ? MAX_COUNT_OF_COMPLETED_PHASES : index;
            while (createdCompletedControls < maxCompletedControls && index > 0) {
                index--;
                final PhasePanelProxy phasePanelProxy = phasePanelProxyList.get(index);
                phasePanelProxy.createPhaseCControl(getSharedPrefixNamePhasePanels());
                if (isWrappedPhasePanelAvailable(phasePanelProxy)) {
                    indices.add(index);
                    if (phasePanelProxy.isExecutorStatusCompleted()) {
                        ++createdCompletedControls;
                    }
                }
            }
        }
        return indices;
    }

    /**
     * Inserts panels in ascending model order by walking the descending index list backwards. Each
     * panel's earlier neighbours are therefore already in the view when getScrolledPhasePanelIndex
     * looks for them.
     */
    private void addPhasePanelsToScrollPane(final List<Integer> indices) {
        try (AutoTimeMeasurementUtility performanceUtil = new AutoTimeMeasurementUtility(
                "Add CControls to scrollPane #" + phasePanelProxyList.size(), LOGGER, Level.DEBUG)) {
            // 2.) Add all Preview and Active/Completed Controls
            final ListIterator<Integer> iterator = indices.listIterator(indices.size());
            while (iterator.hasPrevious()) {
                final int index = iterator.previous();
                final PhasePanelProxy phasePanelProxy = phasePanelProxyList.get(index);
                addPhasePanelToScrollPane(phasePanelProxy, index);
            }
        }
    }

    /**
     * {@inheritDoc}
     * Replaces the phase panel of the given completed phase executor.
     *
     * @param phaseExecutor the phase executor
     */
    public void setCompleted(final IPhaseExecutorBasic phaseExecutor) {
        assertIsEDT();
        // Basic executors that are not full IPhaseExecutor instances are ignored.
        if (!(phaseExecutor instanceof IPhaseExecutor)) {
            return;
        }
        IPhaseExecutor completedExecutor = (IPhaseExecutor) phaseExecutor;
        // The panel is found through the control's parent, so a phase that never got an active
        // panel logs an error and returns.
        PhasePanel phasePanel = (PhasePanel) completedExecutor.getPhaseCControl().getParent();
        if (phasePanel == null) {
            LOGGER.error("Phase set to completed, but no phasePanel found. This is an error if Phase has been completed before has been added as active.");
            return;
        }

        // Searching from the end, a preview with the same step key or the very same panel marks
        // the entry to replace. The new proxy is built with a control, so the active panel gives
        // way to a completed one.
        int index = indexOfActiveControlToBeReplaced(phasePanel);
        if (index > -1) {
            final PhasePanelProxy phasePanelProxy = createPhasePanelProxy(completedExecutor, true);
            replacePhasePanel(phasePanelProxy, index);
            // validate parents
            validate();
        } else {
            LOGGER.warn(String.format("PhasePanel: %s to be completed not found in PhasePanel. Most likely caused by previous error.", phasePanel));
        }
    }

    /**
     * Builds a proxy for a runtime phase; for an active one, a click on its panel scrolls to and
     * selects that phase. The listener goes on the wrapped panel, so an active proxy is expected
     * to be built with withControl true, as addActivePhase does.
     */
    private PhasePanelProxy createPhasePanelProxy(final IMESRtPhase rtPhase, final boolean withControl) {
        final PhasePanelProxy phasePanelProxy = new PhasePanelProxy(rtPhase);
        if (withControl) {
            phasePanelProxy.createPhaseCControl(getSharedPrefixNamePhasePanels());
        }
        if (phasePanelProxy.isExecutorStatusActive()) {
            phasePanelProxy.getWrappedPhasePanel().addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    scrollToRtPhase(rtPhase);
                }
            });
        }
        return phasePanelProxy;
    }

    /**
     * Same as the runtime phase variant but built from an executor. setCompleted passes completed
     * executors here, so no click listener is added in that path.
     */
    private PhasePanelProxy createPhasePanelProxy(final IPhaseExecutor phaseExecutor, final boolean withControl) {
        final PhasePanelProxy phasePanelProxy = new PhasePanelProxy(phaseExecutor);
        if (withControl) {
            phasePanelProxy.createPhaseCControl(getSharedPrefixNamePhasePanels());
        }
        if (phaseExecutor.getStatus() == IPhaseExecutor.Status.ACTIVE) {
            phasePanelProxy.getWrappedPhasePanel().addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    scrollToRtPhase(phaseExecutor.getRtPhase());
                }
            });
        }
        return phasePanelProxy;
    }

    /**
     * Computed on first use and reused, so all panels of this activity share one prefix; the fixed
     * text is used when no runtime operation was given.
     */
    private String getSharedPrefixNamePhasePanels() {
        if (sharedPrefixNamePhasePanels == null) {
            sharedPrefixNamePhasePanels = rtOperation != null ? PhaseUIHelper.getUniqueName(rtOperation) : "No RtOperation";
        }
        return sharedPrefixNamePhasePanels;
    }

    /**
     * Returns a preview executor for a phase step, or null for other step types and when the phase
     * lookup throws; callers skip null results.
     */
    private IPhaseExecutorPreview createPhasePanelPreviewExecutor(final ActivitySetStep activitySetStep) {
        // only steps of type 3 represent phases
        if (activitySetStep.getType() == 3) {
            IMESPhase phase;
            try {
                phase = getPhase(activitySetStep);
                return new PhaseExecutorProxy(rtOperation, phase, activitySetStep);
            } catch (DatasweepException e) {
                String message = MESRuntimeException.buildMessage("Cannot find phase for step", e);
                LOGGER.error(message, e);
            }
        }
        return null;
    }

    /**
     * Fills the cache on the first call only, from all phases of the operation, and then looks up
     * the phase by the recipe entity name of the step. A name with no matching phase yields null,
     * and among duplicate phase names the last one put wins.
     */
    private IMESPhase getPhase(final ActivitySetStep activitySetStep) throws DatasweepException {
        if (phases.isEmpty()) {
            for (IMESPhase phase : (List<IMESPhase>) (List<?>) rtOperation.getOperation().getAllPhases()) {
                phases.put(phase.getPhaseName(), phase);
            }
        }
        return phases.get(MESNamedUDAActivitySetStep.getRecipeEntityName(activitySetStep));
    }

    /**
     * Handles each runtime phase in order: build a proxy, place it in model and view, then, when
     * preview is on and the phase was placed normally, add previews for its following steps. A -1
     * index means the phase opened a structure whose previews were already added. The scroll pane
     * is validated once after the loop, and focus is requested later on the event thread so it
     * follows layout.
     */
    private void addPhasesToPhasePanelProxyList(final List<IMESRtPhase> rtPhases, final IPhaseExecutor.Status status) {
        try (AutoTimeMeasurementUtility performanceUtil = new AutoTimeMeasurementUtility(
                "Adding phases to PhasePanels #" + rtPhases.size(), LOGGER, Level.DEBUG)) {
            // An active phase already in the list keeps priority for focus over newly added ones.
            PhasePanelProxy phasePanelProxyToBeFocused = getFirstActivePhasePanel();

            for (IMESRtPhase rtPhase : rtPhases) {
                TimeMeasurementUtility timeMeasurementUtility = new TimeMeasurementUtility();
                timeMeasurementUtility.start();
                // Called for each phase because it does nothing once the policy exists.
                initAndCheckFocusTraversalPolicy();
                // Only active phases get a control now; completed ones get theirs later in
                // addAllCompletedPhases.
                final boolean createCControl = (status == IPhaseExecutor.Status.ACTIVE);
                PhasePanelProxy phasePanelProxy = createPhasePanelProxy(rtPhase, createCControl);
                final int index = addPhasePanelIntern(phasePanelProxy, createCControl);

                if (withPreview && index >= 0 && (status == IPhaseExecutor.Status.ACTIVE || status == IPhaseExecutor.Status.COMPLETED)) {
                    // create and add preview
                    addPreviewPhasePanels(phasePanelProxy, createCControl, index);
                }
                // remember the first active phase to set the focus on it
                if (status == IPhaseExecutor.Status.ACTIVE && phasePanelProxyToBeFocused == null && phasePanelProxy != null) {
                    phasePanelProxyToBeFocused = phasePanelProxy;
                }

                if (LOGGER.isDebugEnabled()) {
                    timeMeasurementUtility.end();
                    LOGGER.debug("addPhase: " + status + ", name: " + rtPhase.getPhaseLib().getPhaseLibName() + ", index: " + index + ", " + timeMeasurementUtility.deltaAsSeconds() + " s.");
                }
            }
            scrollPane.validate();
            if (phasePanelProxyToBeFocused != null) {
                // focus is set after validate
                setFocusOnActivePhaseLater(phasePanelProxyToBeFocused);
            }
        }
    }

    /**
     * Returns the first proxy in display order with active executor status, or null.
     */
    private PhasePanelProxy getFirstActivePhasePanel() {
        for (PhasePanelProxy phasePanelProxy : phasePanelProxyList) {
            if (phasePanelProxy.isExecutorStatusActive()) {
                return phasePanelProxy;
            }
        }
        return null;
    }

    /**
     * Deferred so the focus request runs after pending layout work queued on the event thread.
     */
    private void setFocusOnActivePhaseLater(final PhasePanelProxy phasePanel) {
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace("setFocusOnActivePhaseLater: " + phasePanel);
        }
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                setSelectedPhase(phasePanel, true);
            }
        });
    }

    /**
     * Add the PhasePanel of the PhasePanelProxy with the corresponding activitySetStep.
     * An existing preview for the activitySetStep is replaced.
     *
     * @param phasePanelProxy the phase panel proxy
     * @param withControl     the with control
     * @return the index of the panel, or -1 if it has been added as the first of a structure
     */
    private int addPhasePanelIntern(final PhasePanelProxy phasePanelProxy, final boolean withControl) {
        // A preview for the same step anywhere in the list is replaced rather than duplicated.
        int index = indexOfPreviewControlToBeReplaced(phasePanelProxy, NOT_FOUND);

        // if no index then the control is not a preview, try to find a predecessor
        if (index <= -1) {
            // The first phase of a structure brings in the previews of its whole structure at
            // once, starting after the last predecessor; the phase itself is among them and is
            // reused rather than rebuilt. Reactivated phases skip this path. isFirstOfStructure
            // may turn preview off when parsing fails.
            if (withPreview && !phasePanelProxy.hasReactivatedRtPhase() && isFirstOfStructure(phasePanelProxy)) {
                // With no predecessor this is -1, and addPhasePanelAsSuccessor then starts
                // inserting at index 0.
                final int firstInsertIdx = indexOfLastDynamicPredControl(phasePanelProxy);
                addPhasePanels(getPreviewControlsOfStructure(phasePanelProxy, withControl), firstInsertIdx);
                return -1; // control has been added as the first of a structure
            } else {
                index = getPhaseInsertIndex(phasePanelProxy);
                addPhasePanelProxy(phasePanelProxy, index);
            }
        } else {
            // replace existing PhasePanel if status is different (i.e. an existing preview is replaced)
            replacePhasePanelIfDifferentStatus(phasePanelProxy, index);
        }

        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace("findControl + phase: " + phasePanelProxy.toString() + " returns index: " + index);
        }
        return index;
    }

    /**
     * Replaces only when the statuses differ, so re-adding a phase with the same status leaves its
     * panel untouched.
     */
    private void replacePhasePanelIfDifferentStatus(final PhasePanelProxy phasePanelProxy, final int index) {
        if (phasePanelProxy.hasDifferentExecutorStatus(phasePanelProxyList.get(index))) {
            replacePhasePanel(phasePanelProxy, index);
        }
    }

    /**
     * Returns proxies for all preview steps of the structure containing the proxy's step, in
     * structure order; the list is empty for a null or reactivated proxy.
     */
    private List<PhasePanelProxy> getPreviewControlsOfStructure(
            final PhasePanelProxy phasePanelProxy, final boolean withControl) {
        TimeMeasurementUtility timeMeasurementUtility = new TimeMeasurementUtility();
        timeMeasurementUtility.start();
        if (phasePanelProxy != null && !phasePanelProxy.hasReactivatedRtPhase()) {
            List<PhasePanelProxy> previewControls = getPreviewControls(ActivitySetPreview.getPreviewStepsOfStructure(
                    phasePanelProxy.getActivitySetStep()),
                    phasePanelProxy,
                    withControl);
            if (LOGGER.isDebugEnabled()) {
                timeMeasurementUtility.end();
                LOGGER.debug("getPreviewControlsOfStructure: " + timeMeasurementUtility.deltaAsSeconds() + " s.");
            }
            return previewControls;
        }
        return Collections.emptyList();
    }

    /**
     * True only when the proxy's step is the first step of the parent of the structure that
     * contains it. False for a null proxy or a step not found in the parsed activity set.
     */
    private boolean isFirstOfStructure(final PhasePanelProxy phasePanelProxy) {
        if (phasePanelProxy == null) {
            return false;
        }
        final ActivitySetStep activitySetStep = phasePanelProxy.getActivitySetStep();
        final ActivitySetStructure activitySetStructure = getActivitySetStructure(activitySetStep);
        final ActivitySetStructure structure = activitySetStructure.find(activitySetStep);
        if (structure == null) {
            return false;
        }
        return activitySetStep.equals(structure.getParent().getFirstStep());
    }

    /**
     * Add the PhasePanel of the PhasePanelProxy with the corresponding activitySetStep after the specified
     * index. An existing preview for the activitySetStep is replaced.
     *
     * @param phasePanelProxy the phase panel proxy
     * @param insertIdx       the insert idx
     * @return the index of the panel
     */
    private int addPhasePanelAsSuccessor(final PhasePanelProxy phasePanelProxy, final int insertIdx) {
        // stored order may have changed
        int index = indexOfPreviewControlToBeReplaced(phasePanelProxy, insertIdx);

        // Only previews after insertIdx are looked for, so an earlier preview of the same step is
        // not picked. Example: insertIdx 3 with no preview found places the proxy at 4, and the
        // next call in addPhasePanels then inserts after 4.
        if (index <= -1) {
            index = insertIdx + 1;
            addPhasePanelProxy(phasePanelProxy, index);
        } else {
            replacePhasePanelIfDifferentStatus(phasePanelProxy, index);
        }

        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace("findControl + phase: " + phasePanelProxy.toString() + " insertIdx: " + insertIdx + " returns index: " + index);
        }
        return index;
    }

    /**
     * Add a dummy to the PhasePanelList if no existing dummy occurs.
     *
     * @param previewStep     the activitySetStep
     * @param withControl     if true then also create the phase control
     * @param initialInsertIdx the initial insert idx
     * @return the index of the dummy
     */
    private int addPreviewPhasePanelAsSuccessor(final ActivitySetStep previewStep,
                                                final boolean withControl,
                                                final int initialInsertIdx) {
        // stored order may have changed
        int nextInsertIdx = indexOfPreviewStepToBeReplaced(previewStep, initialInsertIdx);
        // An existing preview after initialInsertIdx is kept and its index returned, so repeated
        // additions do not duplicate previews. -1 is returned, and nothing is inserted, when the
        // step is not a phase or its phase lookup failed.
        if (nextInsertIdx <= NOT_FOUND) {
            IPhaseExecutorPreview phaseExecutorDummy = createPhasePanelPreviewExecutor(previewStep);
            if (phaseExecutorDummy != null) {
                nextInsertIdx = initialInsertIdx + 1;
                final PhasePanelProxy phasePanelProxy = new PhasePanelProxy(phaseExecutorDummy);
                if (withControl) {
                    phasePanelProxy.createPhaseCControl(getSharedPrefixNamePhasePanels());
                }
                addPhasePanelProxy(phasePanelProxy, nextInsertIdx);
            }
        }
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace("findControl + phase: " + previewStep.toString() + " insertIdx: " + initialInsertIdx + " returns index: " + nextInsertIdx);
        }
        return nextInsertIdx;
    }

    /**
     * Searches from the end: a preview entry matches by step key, any other entry only by being
     * the same panel, and the first hit from the back wins. Returns -1 for a null panel.
     */
    private int indexOfActiveControlToBeReplaced(final PhasePanel replacingPhasePanel) {
        if (replacingPhasePanel == null) {
            return NOT_FOUND;
        }
        long replacingActivitySetStepKey = replacingPhasePanel.getPhaseExecutor().getActivitySetStep().getKey();
        for (int i = phasePanelProxyList.size() - 1; i > NOT_FOUND; i--) {
            final PhasePanelProxy cur = phasePanelProxyList.get(i);
            if (cur.isExecutorStatusPreview()) {
                if (cur.getActivitySetStepKey() == replacingActivitySetStepKey) {
                    return i;
                }
            } else if (Objects.equals(cur.getWrappedPhasePanel(), replacingPhasePanel)) {
                return i;
            }
        }
        return NOT_FOUND;
    }

    /**
     * If showPreview is not enabled then -1 is returned.
     *
     * @param replacingPhasePanelProxy the replacingPhasePanelProxy
     * @param minIndex                 the min index
     * @return the index of the preview to be replaced, or -1
     */
    private int indexOfPreviewControlToBeReplaced(final PhasePanelProxy replacingPhasePanelProxy, final int minIndex) {
        return indexOfPreviewStepToBeReplaced(replacingPhasePanelProxy.getActivitySetStep(), minIndex);
    }

    /**
     * Scans from the end down to, but not including, minIndex, and returns -1 at once when preview
     * is off. Example: size 8 and minIndex 3 checks indices 7 to 4; minIndex -1 checks the whole
     * list.
     */
    private int indexOfPreviewStepToBeReplaced(final ActivitySetStep replacingActivitySetStep, final int minIndex) {
        if (withPreview) {
            long replacingActivitySetStepKey = replacingActivitySetStep.getKey();
            for (int i = phasePanelProxyList.size() - 1; i > minIndex && i >= 0; i--) {
                final PhasePanelProxy phasePanelProxy = phasePanelProxyList.get(i);
                if (phasePanelProxy.isExecutorStatusPreview() &&
                        phasePanelProxy.getActivitySetStepKey() == replacingActivitySetStepKey) {
                    return i;
                }
            }
        }
        return NOT_FOUND;
    }

    /**
     * Returns the index of the last predecessor of the given phase panel proxy in the list.
     *
     * @param phasePanelProxy the phase panel proxy
     * @return the index, or -1 if not found
     */
    private int indexOfLastDynamicPredControl(final PhasePanelProxy phasePanelProxy) {
        // Returns the index of the last entry whose step is a direct incoming step of the proxy's
        // step. For a completed proxy only completed entries count, so it is placed after a
        // completed predecessor and not after a preview or active one. Reactivated phases are
        // placed by their earlier completed run instead.
        if (phasePanelProxy == null) {
            return NOT_FOUND;
        }
        if (phasePanelProxy.hasReactivatedRtPhase()) {
            return indexOfReactivatedPredControl(phasePanelProxy);
        }
        final Set<ActivitySetStep> predecessorSteps =
                ActivitySetPreview.getIncomingSteps(phasePanelProxy.getActivitySetStep());
        // Completed phase needs only completed predecessors
        boolean needCompletedOnly = phasePanelProxy.isExecutorStatusCompleted();
        for (int i = phasePanelProxyList.size() - 1; i > NOT_FOUND; i--) {
            final PhasePanelProxy cur = phasePanelProxyList.get(i);
            if ((needCompletedOnly && !cur.isExecutorStatusCompleted()) || !predecessorSteps.contains(cur.getActivitySetStep())) {
                continue;
            }
            return i;
        }
        return NOT_FOUND;
    }

    /**
     * Finds the last completed entry for the same step, so a reactivated run appears after its
     * previous completed run.
     */
    private int indexOfReactivatedPredControl(final PhasePanelProxy phasePanelProxy) {
        long activitySetStepKey = phasePanelProxy.getActivitySetStepKey();
        for (int i = phasePanelProxyList.size() - 1; i > NOT_FOUND; i--) {
            final PhasePanelProxy cur = phasePanelProxyList.get(i);
            if (cur.isExecutorStatusCompleted() &&
                    activitySetStepKey == cur.getActivitySetStepKey()) {
                return i;
            }
        }
        return NOT_FOUND;
    }

    /**
     * Adds previews of the steps following the proxy's step, each after the previous one. When a
     * step yields no preview, currentInsertIdx is left unchanged, so the next preview still
     * follows the last one placed. Example: start 5 with steps A, B, C, where B is not a phase,
     * gives A at 6 and C at 7.
     */
    private void addPreviewPhasePanels(final PhasePanelProxy phasePanelProxy,
                                       final boolean withControl,
                                       final int initialInsertIdx) {
        // order fo procedure list is relevant
        final List<ActivitySetStep> procedureList = ActivitySetPreview.getPreviewSteps(phasePanelProxy.getActivitySetStep());
        int currentInsertIdx = initialInsertIdx;
        for (final ActivitySetStep activitySetStep : procedureList) {
            final int nextInsertIdx = addPreviewPhasePanelAsSuccessor(activitySetStep, withControl, currentInsertIdx);
            if (nextInsertIdx > NOT_FOUND) {
                currentInsertIdx = nextInsertIdx;
            }
        }
    }

    /**
     * Each proxy goes after the index returned for the previous one, which keeps structure order.
     */
    private void addPhasePanels(final List<PhasePanelProxy> controls, int currentInsertIdx) {
        // order fo procedure list is relevant
        for (final PhasePanelProxy phasePanelProxy : controls) {
            currentInsertIdx = addPhasePanelAsSuccessor(phasePanelProxy, currentInsertIdx);
        }
    }

    /**
     * Wraps each preview executor in a new proxy, except the executor of the given proxy, whose
     * proxy is reused so the phase being added is not shown twice.
     */
    private List<PhasePanelProxy> getPreviewControls(final List<ActivitySetStep> activitySetSteps,
                                                     final PhasePanelProxy phasePanelProxy,
                                                     final boolean withControl) {
        List<IPhaseExecutorPreview> previewExecutors = getPreviewExecutors(activitySetSteps, phasePanelProxy);
        final IPhaseExecutor phaseExecutor = phasePanelProxy.getPhaseExecutor();
        TimeMeasurementUtility tmu = null;
        if (LOGGER.isDebugEnabled()) {
            tmu = new TimeMeasurementUtility();
            tmu.start();
        }
        // order fo procedure list is relevant
        List<PhasePanelProxy> controls = new ArrayList<>(activitySetSteps.size());
        for (final IPhaseExecutorPreview previewExecutor : previewExecutors) {
            final PhasePanelProxy proxy;
            if (ObjectUtils.notEqual(phaseExecutor, previewExecutor)) {
                proxy = new PhasePanelProxy(previewExecutor);
                if (withControl) {
                    proxy.createPhaseCControl(getSharedPrefixNamePhasePanels());
                }
            } else {
                // reuse already created phase panel
                proxy = phasePanelProxy;
            }
            controls.add(proxy);
        }
        if (tmu != null) {
            tmu.end();
            LOGGER.debug("getControls: " + tmu.deltaAsSeconds() + " s.");
        }
        return controls;
    }

    /**
     * Builds executors in step order. The step with the proxy's own key gets the proxy's executor
     * instead of a new preview, and steps without a phase executor are left out.
     */
    private List<IPhaseExecutorPreview> getPreviewExecutors(final List<ActivitySetStep> activitySetSteps,
                                                            final PhasePanelProxy phasePanelProxy) {
        // order of procedure list is relevant
        List<IPhaseExecutorPreview> previewExecutors = new ArrayList<>(activitySetSteps.size());
        final IPhaseExecutor phaseExecutor = phasePanelProxy.getPhaseExecutor();
        long activitySetStepKey = phasePanelProxy.getActivitySetStepKey();
        for (ActivitySetStep activitySetStep : activitySetSteps) {
            if (activitySetStep.getKey() != activitySetStepKey) {
                IPhaseExecutorPreview previewExecutor = createPhasePanelPreviewExecutor(activitySetStep);
                if (previewExecutor != null) {
                    previewExecutors.add(previewExecutor);
                }
            } else {
                previewExecutors.add(phaseExecutor);
            }
        }
        return previewExecutors;
    }

    /**
     * Parses the step's activity set on each call. A parse error permanently turns preview off and
     * is logged once, because the check only runs while preview is still on.
     */
    private ActivitySetStructure getActivitySetStructure(final ActivitySetStep activitySetStep) {
        ActivitySetStructure activitySetStructure = ActivitySetParser.parse(activitySetStep.getParent());
        if (withPreview && activitySetStructure.hasError()) {
            LOGGER.error("Parsing of activity set: " + activitySetStep.getParent() + " failed! Preview of phases disabled.");
            withPreview = false;
        }
        return activitySetStructure;
    }

    /**
     * Each phase panel gets its own new separator.
     */
    private Panel createSeparatorPanel() {
        Panel seperatorPanel = new PhaseSeparator();
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace("seperatorPanel " + seperatorPanel.getPreferredSize());
        }
        return seperatorPanel;
    }

    // response methods for scrolling

    /**
     * Scroll up or down one page of phases or lines
     *
     * @param scrollUp true for scrolling up.
     */
    public void scrollPage(boolean scrollUp) {
        // Moves by one block increment in the chosen direction. Example: value 300 with block
        // increment 100 and scrolling up sets 200; JScrollBar limits the value to its range at the
        // ends.
        int direction = scrollUp ? -1 : 1;

        int newScrollValue = scrollPane.getVerticalScrollBar().getValue() + direction *
                            scrollPane.getVerticalScrollBar().getBlockIncrement(direction);

        scrollPane.getVerticalScrollBar().setValue(newScrollValue);
    }

    /**
     * Can be called from any thread; the search runs later on the event thread.
     */
    @Override
    public void scrollToRtPhase(final IMESRtPhase currentRtPhase) {
        // scroll in the EDT
        SwingUtilities.invokeLater(() -> scrollToRtPhaseEDT(currentRtPhase));
    }

    /**
     * Looks through the view in display order and selects the first active panel whose runtime
     * phase equals the given one; completed and preview panels are skipped. Nothing happens for
     * null, after shutdown, or when no panel matches.
     */
    private void scrollToRtPhaseEDT(final IMESRtPhase currentRtPhase) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("scrollToRtPhase: " + currentRtPhase);
        }
        if (currentRtPhase != null) {
            // scroll only if the scrolled phase panel is available
            if (scrolledPhasePanel != null) {
                for (CComponent component : scrolledPhasePanel.getControls()) {
                    if (component instanceof PhasePanel) {
                        PhasePanel phasePanel = (PhasePanel) component;
                        IPhaseExecutor phaseExecutor = phasePanel.getPhaseExecutor();
                        if (phaseExecutor.getStatus() == IPhaseExecutor.Status.ACTIVE &&
                                phaseExecutor.getRtPhase().equals(currentRtPhase)) {
                            setSelectedPhase(phasePanel, true);
                            // Scrolled to rtPhase, return!
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing for a proxy that has no panel yet.
     */
    private void setSelectedPhase(final PhasePanelProxy phasePanelProxy, boolean requestFocus) {
        PhasePanel wrappedPhasePanel = phasePanelProxy.getWrappedPhasePanel();
        if (wrappedPhasePanel != null) {
            setSelectedPhase(wrappedPhasePanel, requestFocus);
        }
    }

    /**
     * Scrolls the panel's bounds into view, optionally moves focus into it, and notifies listeners
     * of its runtime phase. The null check covers calls queued with invokeLater that run after
     * shutdown.
     */
    private void setSelectedPhase(final PhasePanel phasePanel, final boolean requestFocus) {
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace("setSelectedPhase: " + phasePanel + ", setFocus: " + requestFocus);
        }
        if (scrolledPhasePanel == null) {
            if (LOGGER.isTraceEnabled()) {
                LOGGER.trace("ignore setSelectedPhase after shutdown");
            }
            return; // concurrently to shutdown
        }
        scrolledPhasePanel.getJComponent().scrollRectToVisible(phasePanel.getBounds());

        if (requestFocus) {
            phasePanel.focus();
        }
        fireSelectedRtPhaseEventListener(phasePanel.getPhaseExecutor().getRtPhase());
    }

    // **************************************
    // IPhasePanelActivity Interface methods:
    // **************************************

    @Override
    public void enableScrollSupport(final IScrollSupport inScrollSupport) {
        // If the scroll pane already exists, scrolling support is set up now; otherwise the
        // support is only stored.
        scrollSupport = inScrollSupport;
        if (scrollPane != null) {
            scrollSupport.initializeScrolling(scrollPane);
        }
    }

    // -----------------------------------------------------------------------------------
    // H a n d l e   s e l e c t i o n   e v e n t s
    // -----------------------------------------------------------------------------------

    /**
     * notify all listeners about the selected phase
     *
     * @param selectedRtPhase the selected rt phase
     */
    private void fireSelectedRtPhaseEventListener(final IMESRtPhase selectedRtPhase) {
        // Listeners are called on the calling thread, in the order EventListenerList returns them.
        IPhaseEventListener[] listeners = eventListenerList.getListeners(IPhaseEventListener.class);
        for (IPhaseEventListener listener : listeners) {
            listener.setSelectedRtPhase(selectedRtPhase);
        }
    }

    @Override
    public void addPhaseEventListener(final IPhaseEventListener listener) {
        eventListenerList.add(IPhaseEventListener.class, listener);
    }

    @Override
    public void removePhaseEventListener(final IPhaseEventListener listener) {
        eventListenerList.remove(IPhaseEventListener.class, listener);
    }

    public void synchronizeExceptionRecordItem(final ExceptionRecordItemDescriptor exceptionRecordItemDescriptor,
                                               final S88ExceptionRecordContextDescriptor s88ExceptionRecordContextDescriptor,
                                               final boolean isNewRecord) {
        // Only exception records whose context is a runtime phase are handled. The first
        // non-preview entry with a panel whose runtime phase key matches is updated and the search
        // ends. A new record flags the phase and repaints its panel; an existing one is only
        // refreshed.
        assertIsEDT();
        if (!exceptionRecordItemDescriptor.isExceptionRecord() || !s88ExceptionRecordContextDescriptor.isRtPhase()) {
            return;
        }
        final long rtPhaseKey = s88ExceptionRecordContextDescriptor.getContextKey();

        for (final PhasePanelProxy phasePanelProxy : phasePanelProxyList) {
            final PhasePanel wrappedPhasePanel = phasePanelProxy.getWrappedPhasePanel();
            if (wrappedPhasePanel == null || phasePanelProxy.isExecutorStatusPreview()) {
                continue;
            }
            final IMESRtPhase rtPhase = phasePanelProxy.getRtPhase();
            if (rtPhase != null && rtPhase.getKey() == rtPhaseKey) {
                if (isNewRecord) {
                    // a new Exception record to synchronize
                    rtPhase.markHasExceptionRecords();
                    wrappedPhasePanel.repaint();
                } else {
                    // refresh an existing Exception record to synchronize
                    exceptionRecordItemDescriptor.getRefreshedInstance();
                    // nothing visible to update
                }
                return;
            }
        }
    }

    /**
     * On any phase panel resize, resets the scrolled container's preferred size to the viewport
     * width and computed height, then revalidates so the scroll range matches the new content.
     */
    private class PhaseResizeListener extends ComponentAdapter {
        @Override
        public void componentResized(final ComponentEvent e) {
            scrolledPhaseJPanel.setPreferredSize(new Dimension(scrollPane.getViewport().getWidth(), ScrollSupport.calculateHeight(scrolledPhaseJPanel)));
            scrolledPhaseJPanel.invalidate();
            getJComponent().validate();
        }
    }

    /**
     * On a scroll pane resize, gives every Panel child the viewport width while keeping its
     * preferred height, so panels and separators follow the visible width.
     */
    private class PhasePanelResizeListener extends ComponentAdapter {
        @Override
        public void componentResized(final ComponentEvent e) {
            // The source check limits the work to resizes of the scroll pane.
            if (e.getSource().equals(scrollPane)) {
                int width = scrollPane.getViewport().getSize().width;
                for (CComponent control : scrolledPhasePanel.getControls()) {
                    Dimension dim = new Dimension(width, control.getJComponent().getPreferredSize().height);
                    if (control instanceof Panel) {
                        ((Panel) control).setPreferredSize(dim);
                    }
                }
                PhasePanelActivity.this.validate();
                PhasePanelActivity.this.repaint();
            }
        }
    }

}
