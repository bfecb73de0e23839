/*
 * Builds the navigator view, which shows the completed and active phases of an operation as rows
 * of buttons in a vertical scroll pane, and turns clicks on those buttons into activity script
 * calls. Both activityExecute and refreshPhaseHistory go through drawPhaseHistory. That method
 * reads a configuration flag that selects either flyweight rendering or the legacy path, which
 * copies template panels once per phase. It then replaces the content panel's parent contents with
 * a new scroll pane scrolled to the bottom. Each button stores a row index and a ButtonType, which
 * ccomponentEventFired uses to pick the phase. Info buttons are kept in a map by phase key so that
 * exception-record notifications can switch their images.
 */
package com.talvaria.mes.apps.ebr.impl.navigator;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.CContainer;
import com.datasweep.compatibility.ui.CControl;
import com.datasweep.compatibility.ui.FlatButton;
import com.datasweep.compatibility.ui.Panel;
import com.datasweep.compatibility.ui.ScriptArgument;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.mes.apps.commons.ifc.messaging.ExceptionRecordItemSavedHandler;
import com.talvaria.mes.apps.commons.ifc.messaging.IExceptionRecordItemSynchronizer;
import com.talvaria.mes.apps.ebr.ifc.navigator.INavigatorModel;
import com.talvaria.mes.apps.ebr.ifc.navigator.INavigatorViewActivity;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.PhaseActivityHelper;
import com.talvaria.mes.apps.ebr.ifc.phase.SandBoxPhaseExecutorForRepair;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseUIHelper;
import com.talvaria.mes.apps.ebr.impl.navigator.flyweight.NavigatorViewFlyWeightWithMarathon;
import com.talvaria.mes.clientfw.commons.ifc.helper.PCWorkaroundHelper;
import com.talvaria.mes.clientfw.commons.ifc.view.GraphicalButtonActivity;
import com.talvaria.mes.clientfw.pec.ifc.dialog.ExceptionDialogWithDetails;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESSandBoxRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objectlock.IDeviceIdentificationService;
import com.talvaria.mes.commons.base.ifc.services.MESError;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.ExceptionRecordItemDescriptor;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.S88ExceptionRecordContextDescriptor;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * View activity for the Navigator view
 * The Navigator view can be rendered with small and fast flyweight objects.<br>
 * The rendering method is configurable with the key "NavigatorViewActivity.useFlyweightRendering"<br>
 * <code>true</code> is the default and the flyweight method is used.
 *
 */
public class NavigatorViewActivity extends NavigatorViewBaseActivity implements INavigatorViewActivity, CComponentEventListener, IExceptionRecordItemSynchronizer {

    private static final Log LOGGER = LogFactory.getLog(NavigatorViewActivity.class);

    /**
     * The maximum number of action buttons in the navigator view.
     */
    public static final int MAX_NUMBER_ACTIONS = 3;

    /**
     * Suffix added to getButtonName for the current-phase button. Each button kind has its own
     * suffix, so the buttons of one phase get distinct names.
     */
    public static final String CURRENT_BUTTON_POSTFIX = "_Current";

    /**
     * Suffix for the info button of a historical row.
     */
    public static final String INFO_BUTTON_POSTFIX = "_Info";

    /**
     * Suffix for the phase button of a historical row.
     */
    public static final String HISTORICAL_BUTTON_POSTFIX = "_Historical";

    /**
     * The three action suffixes are chosen by getActionPostfix from the action index. Index 0 maps
     * to _Action0, 1 maps to _Action1, and any other index maps to _Action2.
     */
    public static final String ACTION_0_BUTTON_POSTFIX = "_Action0";

    public static final String ACTION_1_BUTTON_POSTFIX = "_Action1";

    public static final String ACTION_2_BUTTON_POSTFIX = "_Action2";

    /**
     * Rigid spacer added after every action slot by addActionButtons and addCurrentActionButtons,
     * whether or not that slot got a button.
     */
    private static final Dimension DISTANCE_ACTION_BUTTONS = new Dimension( 19, 25 );

    /**
     * Replaced on every draw. Paging, arrow-key navigation, scroll support and shutdown all read
     * it, so paging calls before the first successful draw would find it null.
     */
    private JScrollPane scrollPane;

    /**
     * Completed phases of the current model. The row index stored on historical, info and action
     * buttons is an index into this list, so it must stay the list the rows were built from.
     */
    private List<IMESRtPhase> historicalPhases;

    /**
     * Indicator margin of the navigator buttons
     */
    private static final int INFO_BUTTON_INDICATOR_MARGIN = 16;

    /**
     * Preferred size applied to both the historical and the current double-line phase buttons.
     */
    private static final Dimension PREFERRED_BUTTON_SIZE = new Dimension( 249, 42 );

    /**
     * Top and bottom inset of double line button
     */
    private static final int TOP_BOTTOM_INSET_DOUBLE_LINE_BUTTON = 4;

    /**
     * Info button image keys. The exception variants are chosen when the phase has exception
     * records or receives one later.
     */
    final static String INFO_BUTTON_ACTIVE_IMAGE = "ebr_Navigator_InfoButton_Active";

    final static String INFO_BUTTON_ACTIVE_EXCEPTION_IMAGE = "ebr_Navigator_InfoButton_Active_Exception";

    final static String INFO_BUTTON_ACTIVE_AUTOMATIC_IMAGE = "ebr_Navigator_InfoButton_Active_Automatic";

    /**
     * Inactive images are used for the historical phase button when the phase was completed on
     * this device. Automatic phases get the automatic variant.
     */
    final static String INFO_BUTTON_INACTIVE_IMAGE = "ebr_Navigator_InfoButton_InActive";

    final static String INFO_BUTTON_INACTIVE_AUTOMATIC_IMAGE = "ebr_Navigator_InfoButton_InActive_Automatic";

    final static String INFO_BUTTON_PRESSED_IMAGE = "ebr_Navigator_InfoButton_Pressed";

    final static String INFO_BUTTON_PRESSED_AUTOMATIC_IMAGE = "ebr_Navigator_InfoButton_Pressed_Automatic";

    final static String INFO_BUTTON_FOCUS_IMAGE = "ebr_Navigator_InfoButton_Focused";

    final static String INFO_BUTTON_FOCUS_EXCEPTION_IMAGE = "ebr_Navigator_InfoButton_Focused_Exception";

    /**
     * Images for the three states of the current-phase button.
     */
    final static String CURRENT_BUTTON_ACTIVE_IMAGE = "ebr_Navigator_CurrentButton_Active";

    final static String CURRENT_BUTTON_PRESSED_IMAGE = "ebr_Navigator_CurrentButton_Pressed";

    final static String CURRENT_BUTTON_FOCUSED_IMAGE = "ebr_Navigator_CurrentButton_Focused";

    /**
     * Image keys shared by historical and current action buttons.
     */
    public final static Object ACTION_BUTTON_ACTIVE_IMAGE = "ebr_Navigator_ActionButton_Active";

    public final static Object ACTION_BUTTON_PRESSED_IMAGE = "ebr_Navigator_ActionButton_Pressed";

    public final static Object ACTION_BUTTON_FOCUSED_IMAGE = "ebr_Navigator_ActionButton_Focused";

    /**
     * Disabled image, configured only on current-phase action buttons.
     */
    private final static Object ACTION_BUTTON_DISABLED_IMAGE = "ebr_Navigator_ActionButton_Disabled";

    /**
     * Text shown in an info column when computing it throws. It is reset from FieldHolder on every
     * draw.
     */
    private String defaultNavigatorInfoColumn;

    /**
     * Maps a phase key to its info button so synchronizeExceptionRecordItem can switch the images.
     * It is cleared on every draw and filled only on the legacy rendering path.
     */
    private final Map<Long, GraphicalButtonActivity> infoButtonMap = new HashMap<>();

    /**
     * Created on the first draw that has an operation and reused afterwards. startReceiving is
     * called on each such draw, and stopReceiving is called from hiddenPhaseHistory.
     */
    private ExceptionRecordItemSavedHandler exceptionRecordItemSavedHandler = null;

    /**
     * Order step name and unit procedure name joined by an underscore. It prefixes every button
     * name, so it must be set before any button is created.
     */
    private String upOsPrefix = "";

    /**
     * Assigned in startup. It supplies this device's identifier for wasCompletedOnCurrentDevice.
     */
    private IDeviceIdentificationService deviceIdentificationService;

    /**
     * Read from configuration at the start of every draw, so a changed setting takes effect on the
     * next refresh.
     */
    private boolean useFlyweightRendering;

    @Override
    public Response activityExecute() {
        // Only IllegalArgumentException becomes an error Response. Any other exception leaves this
        // method.
        try {
            LOGGER.debug( "activityExecute" );
            drawPhaseHistory( getPhaseHistory() );

            return new Response();
        } catch (final IllegalArgumentException e) {
            return new Response( new MESError( e, getServer() ) );
        }
    }

    /**
     * Redraws the whole view from the model. The order matters: the flag is read first, then the
     * button-name prefix and the notification handler are set up, then the rows are built, then
     * the scroll pane is wrapped around them, and styling is applied last.
     */
    private void drawPhaseHistory(final INavigatorModel phaseHistory) {
        LOGGER.debug("=> drawPhaseHistory()");

        // Boolean configuration key with a default of true. The third argument is the description
        // stored with the key.
        useFlyweightRendering = MESConfiguration.getMESConfiguration().getBoolean("LibraryHolder/apps-ebr-impl.jar/NavigatorViewActivity.useFlyweightRendering", Boolean.TRUE, "If true fast flyweight rendering is used to render the Navigator view, false the legacy method is used.");

        // On refresh the map must be cleared
        // otherwise there will be invalid references which
        // prevent garbage collection.
        infoButtonMap.clear();
        // Reading FieldHolder here initializes that nested class on first use, which is when its
        // localized texts are looked up.
        defaultNavigatorInfoColumn = FieldHolder.DEFAULT_NAVIGATOR_INFO_COLUMN;

        // Without an operation the draw ends after the map is cleared. No handler is started and
        // no rows or scroll pane are built.
        if (phaseHistory.getRtOperation() == null) {
            return;
        }

        // The operation's parent is the unit procedure whose names form upOsPrefix. This must
        // happen before any getButtonName call.
        setupUpOsPrefix(phaseHistory.getRtOperation().getParent());

        // A single handler instance per activity. Repeated draws only restart receiving.
        if (exceptionRecordItemSavedHandler == null){
            exceptionRecordItemSavedHandler = new ExceptionRecordItemSavedHandler(this);
        }
        exceptionRecordItemSavedHandler.startReceiving();

        // Hiding the templates keeps them out of calculateHeight, which counts only visible
        // children. Clearing the tab stop keeps focus from reaching them.
        hideTemplatePanelsAndPreventTab();

        final Panel panel = (Panel) findActivityControl("ScrolledPhasePanel");
        // Must be assigned before rows are built and before the flyweight is created, since both
        // use this list.
        historicalPhases = phaseHistory.getCompletedRtPhases();

        // Adds rows only on the legacy path. The flyweight path builds nothing here.
        createNavigatorPanelContent(panel, phaseHistory);

        // This must be the last part of drawing the PhaseHistory
        removeOldScrollPaneAndCreateNewOne(panel, phaseHistory);
        // Key navigation is bound to the newly created scroll pane.
        addArrowKeyNavigation(scrollPane);

        // Scroll support is initialized for the new pane. shutdown and refreshPhaseHistory
        // deinitialize it before the pane is discarded.
        getScrollSupport().initializeScrolling(scrollPane);

        StyleSheetUtility.style(this);
    }

    /**
     * Template rows stay in the scrolled panel so copyControl can copy them and
     * refreshPhaseHistory can keep them.
     */
    private void hideTemplatePanelsAndPreventTab() {
        // make the panels invisible after we used them as copy sources.
        getHistoricalPhaseRowPanel().setVisible(false);
        getHistoricalPhaseRowPanel().setTabStop(false);

        getCurrentPhaseRowPanel().setVisible(false);
        getCurrentPhaseRowPanel().setTabStop(false);
    }

    /**
     * On the legacy path, historical rows are numbered from 0 and current rows again from 0. Each
     * number is the index ccomponentEventFired uses with the list matching the button's type.
     */
    private void createNavigatorPanelContent(final Panel scrolledPhasePanel, final INavigatorModel phaseHistory) {
        if (!useFlyweightRendering) {
            LOGGER.debug("=> create historical panels ");
            int phaseCounter = 0;
            for (final IMESRtPhase rtPhase : historicalPhases) {
                scrolledPhasePanel.add(createHistoricalPhaseRowPanel(rtPhase, phaseCounter++));
            }

            LOGGER.debug("=> create current phase panels ");
            List<IMESRtPhase> activeRtPhases;
            // Raw cast of the model's active phase list to a phase list.
            activeRtPhases = (List) phaseHistory.getActiveRtPhases();
            phaseCounter = 0;
            for (final IMESRtPhase rtPhase : activeRtPhases) {
                scrolledPhasePanel.add(createCurrentPhaseRowPanel(rtPhase, phaseCounter++));
            }
        }
    }

    /**
     * Rebuilds the scroll pane around either a new flyweight component or the existing content
     * panel. The new pane is then placed into the content panel's old parent.
     */
    private void removeOldScrollPaneAndCreateNewOne(final Panel scrolledPhasePanel, final INavigatorModel phaseHistory) {
        final JComponent contentComponent = scrolledPhasePanel.getJComponent();

        // Every child of the parent is removed, including the content panel itself. On the legacy
        // path the content panel is then re-wrapped by the new scroll pane.
        final Container parent = contentComponent.getParent();
        parent.removeAll();

        // Stays null on the legacy path. It is only dereferenced under the same flag.
        NavigatorViewFlyWeightWithMarathon flyWeight = null;
        // create scroll pane
        if (this.useFlyweightRendering){
            final List<IMESRtPhase> activeRtPhases = (List) phaseHistory.getActiveRtPhases();
            // The flyweight receives both lists directly instead of copied template rows.
            flyWeight = new NavigatorViewFlyWeightWithMarathon(this, historicalPhases, activeRtPhases);
            // use flyweight to render instead
            scrollPane = new JScrollPane(flyWeight, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            // add the listener to generate the whole marathon after showing the JPanel
            scrollPane.addAncestorListener(flyWeight);
        } else {
            // use legacy method: scroll pane contains JPanel from scrollphasepanel
            scrollPane = new JScrollPane(contentComponent, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        }

        // The pane takes this activity's size and location.
        scrollPane.setSize(new Dimension(getWidth(), getHeight()));
        scrollPane.setLocation(getLocation());
        // The ScrollingSpeed configuration item is cast to Integer, so it must hold an Integer.
        scrollPane.getVerticalScrollBar().setUnitIncrement((Integer) getConfigurationItem("ScrollingSpeed"));

        // set preferred size

        if (this.useFlyweightRendering){
            // set the preferred size does the layout itself.
            flyWeight.setPreferredSize(new Dimension(scrollPane.getViewport().getWidth(), calculateHeight(flyWeight)));
        } else {
            // legacy method uses a JPanel for the scroll pane (contentComponent) -> set only the preferred size and let the JPanel do the layout.
            contentComponent.setPreferredSize(new Dimension(scrollPane.getViewport().getWidth(), calculateHeight(contentComponent)));
        }

        // BorderLayout with no gaps lets the single scroll pane fill the parent.
        parent.setLayout(new BorderLayout(0, 0));
        parent.add(scrollPane);

        // Layout is validated before scrolling so that the heights used below reflect the new
        // preferred size.
        parent.validate();

        // scroll to bottom
        if (useFlyweightRendering){
            // A one-pixel rectangle at the last row scrolls the viewport to the end, where the
            // active phases are shown.
            flyWeight.scrollRectToVisible(new Rectangle(0, flyWeight.getHeight() - 1, 1, 1));
            flyWeight.dumpMarathonButtonInfos();
        } else {
            contentComponent.scrollRectToVisible(new Rectangle(0, contentComponent.getHeight() - 1, 1, 1));
        }

    }


    /**
     * Unregister the event listener of the exceptionRecordItemSavedHandler.
     * We will not receive any further notification about exception record items which are created,
     * deleted or changed.
     */
    public void hiddenPhaseHistory() {
        // The handler exists only after an earlier draw with an operation.
        if (exceptionRecordItemSavedHandler != null) {
            // stopReceiving ends exception-record notifications until the next draw starts them
            // again.
            exceptionRecordItemSavedHandler.stopReceiving();
        }
    }


    /**
     * Sums the actual heights of visible direct children only, so hidden templates and hidden
     * phase rows add nothing. For example, visible rows of 42, 42 and 50 pixels plus a hidden row
     * give 134.
     */
    private int calculateHeight(final JComponent panel) {
        int result = 0;
        for (int i = 0; i < panel.getComponentCount(); i++) {
            final Component control = panel.getComponent(i);
            if (control.isVisible()) {
                result += control.getHeight();
            }
        }
        return result;
    }

    /**
     * Looks up the device identification service once per activity lifetime.
     */
    @Override
    protected void startup () {
        deviceIdentificationService = ServiceFactory.getService(IDeviceIdentificationService.class);
    }

    /**
     * Listeners are removed first, then scroll support is deinitialized if a pane exists, and the
     * base shutdown runs last.
     */
    @Override
    protected void shutdown () {
        removeListenerReferences();
        LOGGER.debug( "NavigatorViewActivity.shutdown()" );
        if (scrollPane != null){
            getScrollSupport().deinitializeScrolling(scrollPane);
        }
        super.shutdown();
    }

    /**
     * The Navigator View registers ccomponentEventListeners on the buttons.<br>
     * After hiding or shutting down the view the registered ccomponentEventListeners should be unregistered.<br>
     * <br>
     * If this is not done memory leaks can occur.
     */
    private void removeListenerReferences ( ) {
        // Starts the recursive removal at the scrolled phase panel, which holds the templates and
        // all legacy rows.
        removeListenerReferencesRecursive( getScrolledPhasePanel() );
    }

    /**
     * Removes this activity as a listener from every control at any depth below the given
     * container.
     */
    private void removeListenerReferencesRecursive ( final CContainer container ) {
        for(int i = 0; i < container.getControls().length; i++) {
            final CComponent child = container.getControls()[ i ];
            child.removeCComponentEventListener( this );
            if ( child instanceof CContainer ) {
                removeListenerReferencesRecursive( (CContainer) child );
            }
        }
    }

    /**
     * Tears down the previous rows and scroll pane and redraws. The content panel must be put back
     * under this activity first, because the draw replaces the contents of that panel's parent.
     */
    public void refreshPhaseHistory() {
        try {
            LOGGER.debug( "refreshPhaseHistory" );

            final Panel scrolledPhasePanel = getScrolledPhasePanel();

            // Detaches listeners while the old controls are still reachable from the scrolled
            // panel.
            removeListenerReferences();

            // Keeps only the two template rows and removes every row generated by earlier legacy
            // draws.
            for(final CComponent c: scrolledPhasePanel.getControls()) {
                if (!(c.getName().equals("HistoricalPhaseRowPanel") || c.getName().equals("CurrentPhaseRowPanel")))
                    scrolledPhasePanel.remove(c);
            }

            // A pane exists only after a draw that reached the scroll pane step.
            if (scrollPane != null){
                // destroy old listeners before we destroy the object -> if not it will be a memory leak
                getScrollSupport().deinitializeScrolling(scrollPane);
                getJComponent().remove(scrollPane);
            }
            // On the legacy path the content panel was inside the old viewport, and on the
            // flyweight path it was removed from the parent. Re-adding it gives it this activity's
            // component as parent again.
            getJComponent().add(scrolledPhasePanel.getJComponent());

            // Any exception is only logged, so a failed refresh leaves whatever was rebuilt so
            // far.
            drawPhaseHistory(getPhaseHistory());
        } catch (final Exception e) {
            // exceptions during the refresh are only logged instead of showing the generic PEC Dialog
            LOGGER.error( "Unexpected exception during refresh of phase history", e);
        }
    }

    /**
     * We want to scroll page wise in this navigator view implementation.
     *
     * @see NavigatorViewBaseActivity#scrollPage(boolean)
     */
    @Override
    public void scrollPage(final boolean up) {
        // Direction is -1 for up and 1 for down. The value moves by one block increment; for
        // example, value 400 with a block increment of 300 scrolling down gives 700. JScrollBar
        // clamps any result that falls outside its range.
        int scrollDir = -1;
        if (!up) {
            scrollDir = 1;
        }

        scrollPane.getVerticalScrollBar().setValue(
            scrollPane.getVerticalScrollBar().getValue() + scrollDir * scrollPane.getVerticalScrollBar().getBlockIncrement(scrollDir));
    }

    /**
     * @see NavigatorViewBaseActivity#isScrollPagePossible(boolean)
     */
    @Override
    public boolean isScrollPagePossible(final boolean up) {
        // Up is possible while the value is above the minimum. Down is possible while the bottom
        // of the visible range is below the maximum. For example, with minimum 0, maximum 1000 and
        // visible amount 300, value 700 cannot go down but 699 can.
        JScrollBar vertScrollBar;
        vertScrollBar = scrollPane.getVerticalScrollBar();

        if (up) {
            return vertScrollBar.getValue() > vertScrollBar.getMinimum();
        } else {
            return vertScrollBar.getValue() + vertScrollBar.getVisibleAmount() < vertScrollBar.getMaximum();
        }
    }

    /**
     * Reads back the type and row index stored on the clicked control when it was created, selects
     * the phase and the script call, and fires the call. Returns null in every case.
     */
    @Override
    public Object ccomponentEventFired(final CComponentEvent ev) {

        Object historicalNavigatorPhase = null;
        int actionIndex = -1;

        // define which method needs to be fired and fill the variables defined above
        final String methodForFire;
        // Source controls are cast to CControl, so only the tagged buttons are expected to call
        // this listener.
        final ButtonType type = getButtonTypeFromCControl((CControl) ev.getSource());
        final int index = getUniqueIndexFromCControl((CControl) ev.getSource());

        // The labeled breaks behave like plain breaks. Each case sets methodForFire and the phase
        // before leaving the switch.
        result:
        switch (type) {
        case HISTORICAL_PHASE:
            methodForFire = "phaseColumnClicked(historicalNavigatorPhase)";
            // Historical, info and action types index the completed list. Only the current type
            // indexes the model's active phases, which it fetches again.
            historicalNavigatorPhase = historicalPhases.get(index);
            break result;
        case INFO_PHASE:
            methodForFire = "infoColumnClicked(historicalNavigatorPhase)";
            historicalNavigatorPhase = historicalPhases.get(index);
            break result;
        case CURRENT_PHASE:
            methodForFire = "currentPhaseClicked()";
            historicalNavigatorPhase = getPhaseHistory().getActiveRtPhases().get(index);
            break result;
        case ACTION_0:
        case ACTION_1:
        case ACTION_2:
            methodForFire = "actionColumnClicked(historicalNavigatorPhase, actionIndex)";
            historicalNavigatorPhase = historicalPhases.get(index);
            // Maps ACTION_0 to 0, ACTION_1 to 1 and ACTION_2 to 2.
            actionIndex = ( type == ButtonType.ACTION_0 ) ? 0 : ( type == ButtonType.ACTION_1 ) ? 1 : 2;
            break result;
        // Unknown types fire nothing.
        default:
            return null;
        }

        // The argument names match the identifiers in the script text. The actionIndex argument is
        // added only for the action types, whose index is 0 to 2.
        final ScriptArgument firstArgument = new ScriptArgument("historicalNavigatorPhase", historicalNavigatorPhase);
        ScriptArgument[] arguments;
        if ( actionIndex >= 0 ) {
            arguments = new ScriptArgument[] {firstArgument, new ScriptArgument("actionIndex", actionIndex)};
        } else {
            arguments = new ScriptArgument[] {firstArgument};
        }

        fireActivityEvaluateScript(methodForFire, arguments);

        return null;
    }

    /**
     * Creates a COPY of the historical phase template.
     *
     * @param rtPhase
     * @param rowIndex
     *
     * @return Copy of the historical phase template
     */
    private Panel createHistoricalPhaseRowPanel(final IMESRtPhase rtPhase, final int rowIndex) {
        // Copies the template row, passing the row index to copyControl.
        final Panel historicalPhaseRowPanel = (Panel) copyControl("HistoricalPhaseRowPanel", rowIndex);
        // A row whose phase library is not navigator-visible, or whose phase is hidden after
        // completion, stays in the panel but invisible and empty. This keeps it out of
        // calculateHeight while every row keeps its index.
        final boolean navigatorVisible = rtPhase.getPhaseLib().getNavigatorVisible();
        final boolean rtPhaseWasNotRemovedFromPhaseHistory = !rtPhase.getHideAfterCompletion();

        if (navigatorVisible && rtPhaseWasNotRemovedFromPhaseHistory) {
            historicalPhaseRowPanel.add(createPhaseColumnPanel(rtPhase, rowIndex));
            historicalPhaseRowPanel.add(createInfoColumnPanel(rtPhase, rowIndex));
            historicalPhaseRowPanel.add(createHistoricalActionColumnPanel(rtPhase, rowIndex));
        } else {
            historicalPhaseRowPanel.setVisible(false);
        }

        return historicalPhaseRowPanel;
    }

    /**
     * Builds up and returns the component name of a navigator button for the given phase.
     *
     * @param rtPhase
     * @return String with button name
     */
    public String getButtonName(final IMESRtPhase rtPhase) {
        // Builds a name from the prefix, operation name, unit procedure instance count, phase
        // name, state and phase instance count. For example, prefix S1_UP1, operation Op, count 2,
        // phase Weigh, active and instance 3 give S1_UP1_Op.2_Weigh.A.3 before it is made a valid
        // component name.
        final IMESOperation op = rtPhase.getParent().getOperation();

        // A phase with no completion value counts as active (A); otherwise it counts as completed
        // (C).
        final boolean isActive = rtPhase.getCompleted() == null;

        final StringBuilder buffer = new StringBuilder(upOsPrefix).append("_");
        buffer.append(op.getOperationName()).append(".");

        // create number of instance counters.
        buffer.append(PhaseUIHelper.getInstanceCountForName(rtPhase.getParent())).append("_");
        buffer.append(rtPhase.getPhase().getName());
        final String activeState = isActive?"A":"C";
        buffer.append(".").append(activeState);
        buffer.append(".").append(rtPhase.getInstanceCount());

        return PCWorkaroundHelper.createValidCComponentName(buffer.toString());
    }

    /**
     * @param rtUnitProcedure
     */
    private void setupUpOsPrefix(final IMESRtUnitProcedure rtUnitProcedure) {
        // For example, order step S1 and unit procedure UP1 give S1_UP1.
        final StringBuilder builder = new StringBuilder();
        builder.append(rtUnitProcedure.getOrderStepName()).append("_");
        builder.append(rtUnitProcedure.getUnitProcedureName());
        upOsPrefix = builder.toString();
    }

    /**
     * Creates a copy of the phase column panel.
     *
     * @param historicalPhase
     * @param rowIndex
     * @return
     */
    private Panel createPhaseColumnPanel(final IMESRtPhase historicalPhase, final int rowIndex) {
        // The historical phase button is created new, not copied. It is tagged with the row index
        // and the HISTORICAL_PHASE type on its inner button.
        final Panel phaseColumnPanel = (Panel) copyControl("HistoricalPhasePhaseColumnPanel", rowIndex);
        final NavigatorDoubleTextLineButton button = new NavigatorDoubleTextLineButton();
        putUniqueIndexToCControl(button.getButton(), rowIndex);
        putButtonTypeToCControl(button.getButton(), ButtonType.HISTORICAL_PHASE);

        button.setName(getButtonName(historicalPhase) + HISTORICAL_BUTTON_POSTFIX);
        button.setPreferredSize(PREFERRED_BUTTON_SIZE);

        final StringBuilder hintTextBuilder = new StringBuilder();
        // The hint line shows the extended name of the phase's parent.
        hintTextBuilder
            .append(historicalPhase.getParent().getExtendedName());

        button.setText(NavigatorView.getPhaseColumnString(historicalPhase));
        button.setConfigurationItem("ButtonHintText", hintTextBuilder.toString());
        button.setConfigurationItem("ConfigHintTextVGap", TOP_BOTTOM_INSET_DOUBLE_LINE_BUTTON);
        // The phase button is not a tab stop.
        button.getButton().setTabStop(false);

        final String buttonImage;

        // The same image is used for the normal, pressed and focused states. Phases completed on
        // this device get the inactive or inactive-automatic image. Phases completed elsewhere get
        // the operation inactive image.
        if ( wasCompletedOnCurrentDevice( historicalPhase ) ) {
            if ( historicalPhase.getAutomatic() )
                buttonImage = INFO_BUTTON_INACTIVE_AUTOMATIC_IMAGE;
            else
                buttonImage = INFO_BUTTON_INACTIVE_IMAGE;
        } else {
            buttonImage = "ebr_Navigator_InfoButton_Operation_InActive";
        }
        button.setConfigurationItem("ButtonImageNormal", buttonImage);
        button.setConfigurationItem("ButtonImagePressed", buttonImage);
        button.setConfigurationItem("ButtonImageFocused", buttonImage);

        configureIndicatorMargin(button);

        phaseColumnPanel.add(button);

        return phaseColumnPanel;
    }

    /**
     * Objects.equals treats two null identifiers as equal, so a missing identifier on both sides
     * counts as this device.
     */
    private boolean wasCompletedOnCurrentDevice ( final IMESRtPhase historicalPhase ) {
        return Objects.equals( deviceIdentificationService.getDeviceIdentifier(), historicalPhase.getDeviceIdentifier() );
    }

    /**
     * The same 16-pixel indicator margin is applied to every navigator button kind.
     */
    private void configureIndicatorMargin(final GraphicalButtonActivity button) {
        button.setConfigurationItem("IndicatorMargin", INFO_BUTTON_INDICATOR_MARGIN);
    }

    /**
     * @param rtPhase
     * @param rowIndex
     * @return
     */
    private Panel createInfoColumnPanel(final IMESRtPhase rtPhase, final int rowIndex) {
        // Copies the info column template for this row.
        final Panel infoColumnPanel = (Panel) copyControl("HistoricalPhaseInfoColumnPanel", rowIndex);

        final GraphicalButtonActivity infoButton = createInfoButton(rtPhase, rowIndex);

        infoColumnPanel.add(infoButton);

        // map Button with RtPhase Key so we can refresh images if ExcRecItems are added or deleted
        infoButtonMap.put(rtPhase.getKey(), infoButton);

        return infoColumnPanel;
    }

    /**
     * Copies the info button template and tags it with the row index and the INFO_PHASE type. Its
     * normal and focused images depend on whether the phase already has exception records.
     */
    private GraphicalButtonActivity createInfoButton(final IMESRtPhase rtPhase, final int rowIndex) {
        final GraphicalButtonActivity btn = (GraphicalButtonActivity) copyControl("HistoricalPhaseInfoColumnButton", rowIndex);
        putUniqueIndexToCControl(btn.getButton(), rowIndex);
        putButtonTypeToCControl(btn.getButton(), ButtonType.INFO_PHASE);
        btn.setName(getButtonName(rtPhase) + INFO_BUTTON_POSTFIX);

        final boolean hasExceptionRecords = rtPhase.hasExceptionRecords();

        String buttonImage;
        if (hasExceptionRecords) {
            buttonImage = INFO_BUTTON_ACTIVE_EXCEPTION_IMAGE;
        } else {
            buttonImage = INFO_BUTTON_ACTIVE_IMAGE;
        }
        btn.setConfigurationItem("ButtonImageNormal", buttonImage);

        // The pressed image is the same with or without exception records.
        btn.setConfigurationItem("ButtonImagePressed", INFO_BUTTON_PRESSED_IMAGE);

        // we always want to show the exception icon if rtPhase has one.
        if (hasExceptionRecords) {
            buttonImage = INFO_BUTTON_FOCUS_EXCEPTION_IMAGE;
        } else {
            buttonImage = INFO_BUTTON_FOCUS_IMAGE;
        }
        btn.setConfigurationItem("ButtonImageFocused", buttonImage);

        configureIndicatorMargin(btn);

        // This activity handles the click through ccomponentEventFired.
        btn.getButton().addCComponentEventListener(this);

        // The text comes from the client-side executor of the phase and goes through the sandbox
        // wrapper, so one failing phase still gets a text.
        btn.setText(getSandboxNavigatorInfoColumn(PhaseActivityHelper.getClientSidePhaseExecutor(rtPhase)));
        return btn;
    }

    /**
     * If the PNuts script causes an exception then create an exception dialog and return the default
     * info column text so the remaining phases still work
     *
     * @param phaseExecutor
     * @return
     */
    private String getSandboxNavigatorInfoColumn(final IPhaseExecutor phaseExecutor) {
        // Any RuntimeException, including the MESRuntimeException wrapping a script failure, is
        // reported through handleExceptionWithDialog. The row then shows the default info text.
        try {
            return getNavigatorInfoColumn(phaseExecutor);
        } catch (final RuntimeException re) {
            handleExceptionWithDialog(re, this.getClass().getSimpleName(), "getNavigatorInfoColumn");
            return defaultNavigatorInfoColumn;
        }
    }

    /**
     * Builds up and returns the navigator info column.
     *
     * @param phaseExecutor
     * @return String with the navigator info column text
     */
    private String getNavigatorInfoColumn(final IPhaseExecutor phaseExecutor) {
        // The phase is refreshed first so that the state checks and the script see current data.
        final IMESRtPhase rtPhase = phaseExecutor.getRtPhase();
        rtPhase.refresh();

        // Only phases not completed or terminated regularly can use a script. If their phase
        // library names a subroutine, that PNuts function is called with the phase and its result
        // is cast to String. Otherwise the executor supplies the text.
        if (phaseExecutor.isNotCompletedOrTerminatedRegular()) {
            final String functionName = phaseExecutor.getPhase().getPhaseLib().getSubroutineName();
            if (!StringUtils.isEmpty(functionName)) {
                Object res = null;
                try {
                    res = PCContext.getFunctions().callPnutsFunction(functionName, new Object[] {rtPhase});
                } catch (final DatasweepException e) {
                    throw new MESRuntimeException("Error executing PNuts script for " + "getInfoColumn: " + functionName + "." , e );
                }
                return (String) res;
            }
        }

        return phaseExecutor.getNavigatorInfoColumn();
    }

    /**
     * Exception handler for phase executor in sandbox and inner subscript classes when applicable.
     *
     * @param exc
     * @param classOwningExecutor
     * @param methodName
     */
    public static void handleExceptionWithDialog(final Throwable exc, final String classOwningExecutor, final String methodName) {
        // Sandbox runtime exceptions are skipped entirely. Others are logged, and a localized
        // dialog is shown later on the event dispatch thread through invokeLater.
        if (!(exc instanceof MESSandBoxRuntimeException)) {
            LOGGER.error("Unexpected error in " + classOwningExecutor + "." + methodName + "():", exc);
            final String message = I18nMessageUtility.getLocalizedMessage("pec_ExceptionMessage", "phaseException_msg", new Object[] {classOwningExecutor, exc.getLocalizedMessage()});
            SwingUtilities.invokeLater(() -> new ExceptionDialogWithDetails().showDialog(message, exc)
            );
        }
    }

    /**
     * Creates a historical panel
     *
     * @param rtPhase
     * @param rowIndex
     * @return panel
     */
    private Panel createHistoricalActionColumnPanel(final IMESRtPhase rtPhase, final int rowIndex) {
        // Copies the action column template, sets the phase's text as its tooltip, and lays its
        // children out left to right.
        final Panel actionColumnPanel = (Panel) copyControl("HistoricalPhaseActionColumnPanel", rowIndex);
        actionColumnPanel.setToolTipText(rtPhase.toString());

        final JPanel jPanel = (JPanel) actionColumnPanel.getJComponent();
        jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.LINE_AXIS));

        // Action texts come from the phase's client-side executor. A null or empty list gives an
        // empty column.
        final List<String> listActionButtonTexts = PhaseActivityHelper.getClientSidePhaseExecutor(rtPhase).getActionButtonTexts();
        if (assertNumberOfButtons(listActionButtonTexts)) {
            addActionButtons(rtPhase, actionColumnPanel, jPanel, rowIndex, listActionButtonTexts);
        }

        return actionColumnPanel;
    }

    /**
     * @param actionColumnPanel
     * @param jPanel
     * @param rowIndex
     * @param listActionButtonTexts
     */
    private void addActionButtons(final IMESRtPhase rtPhase, final Panel actionColumnPanel, final JPanel jPanel, final int rowIndex, final List<String> listActionButtonTexts) {

        // At most three slots are used. An empty text leaves a placeholder the size of the
        // template button so later buttons keep their positions, and each slot is followed by the
        // 19 by 25 spacer. For example, the texts A, empty, C, D give button A, a gap, then button
        // C, and D is ignored.
        final int size;
        if (MAX_NUMBER_ACTIONS > listActionButtonTexts.size()) {
            size = listActionButtonTexts.size();
        } else {
            size = MAX_NUMBER_ACTIONS;
        }

        for (int actionIndex = 0; actionIndex < size; ++actionIndex) {
            if (StringUtils.isEmpty(listActionButtonTexts.get(actionIndex))) {
                jPanel.add(Box.createRigidArea(getTemplateControl("HistoricalPhaseActionColumnButton").getPreferredSize()));
            } else {
                createActionButton(rtPhase, actionColumnPanel, rowIndex, actionIndex, listActionButtonTexts);
            }

            jPanel.add(Box.createRigidArea(DISTANCE_ACTION_BUTTONS));
        }
    }

    /**
     * @param actionColumnPanel
     * @param rowIndex
     * @param actionIndex
     * @param listActionButtonTexts
     */
    private void createActionButton(final IMESRtPhase rtPhase, final Panel actionColumnPanel, final int rowIndex, final int actionIndex, final List<String> listActionButtonTexts) {
        // Copies the template button and tags it with the row index and the action type for this
        // index. Clicks go to ccomponentEventFired.
        final GraphicalButtonActivity actionButton = (GraphicalButtonActivity) copyControl("HistoricalPhaseActionColumnButton", rowIndex);
        putUniqueIndexToCControl(actionButton.getButton(), rowIndex);
        putButtonTypeToCControl(actionButton.getButton(), ButtonType.getActionButtonType(actionIndex));
        actionButton.setName(getButtonName(rtPhase) + getActionPostfix(actionIndex));

        actionButton.setConfigurationItem("ButtonImageNormal", ACTION_BUTTON_ACTIVE_IMAGE);
        actionButton.setConfigurationItem("ButtonImagePressed", ACTION_BUTTON_PRESSED_IMAGE);
        actionButton.setConfigurationItem("ButtonImageFocused", ACTION_BUTTON_FOCUSED_IMAGE);

        configureIndicatorMargin(actionButton);

        actionButton.getButton().addCComponentEventListener(this);

        actionButton.setText(listActionButtonTexts.get(actionIndex));

        actionColumnPanel.add(actionButton);
    }

    /**
     * Any index other than 0 or 1 maps to the _Action2 suffix.
     */
    private static String getActionPostfix(final int actionIndex) {
        if (actionIndex == 0) {
            return ACTION_0_BUTTON_POSTFIX;
        } else if (actionIndex == 1) {
            return ACTION_1_BUTTON_POSTFIX;
        } else {
            return ACTION_2_BUTTON_POSTFIX;
        }
    }

    /**
     * Creates a panel with 2 columns:
     * <ul>
     * <li>A current phase column containing a double line button</li>
     * <li>An action column</li>
     * </ul>
     *
     * @param currentPhase
     * @param rowIndex
     *
     * @return panel
     */
    private Panel createCurrentPhaseRowPanel(final IMESRtPhase currentPhase, final int rowIndex) {
        // A current row always has a phase column and an action column, with no visibility check.
        final Panel currentPhaseRowPanel = (Panel) copyControl("CurrentPhaseRowPanel", rowIndex);
        currentPhaseRowPanel.add(createCurrentPhaseColumnPanel(currentPhase, rowIndex));
        currentPhaseRowPanel.add(createCurrentActionColumnPanel(currentPhase, rowIndex));
        return currentPhaseRowPanel;
    }

    /**
     *
     * @param currentPhase
     * @param rowIndex
     * @return a panel with a double line button on it
     */
    private Panel createCurrentPhaseColumnPanel(final IMESRtPhase currentPhase, final int rowIndex) {
        // Built like the historical phase button but with the CURRENT_PHASE type, the current
        // images, and this activity registered as its listener.
        final Panel currentPhaseColumnPanel = (Panel) copyControl("CurrentPhasePhaseColumnPanel", rowIndex);

        final NavigatorDoubleTextLineButton currentPhaseButton = new NavigatorDoubleTextLineButton();
        putUniqueIndexToCControl(currentPhaseButton.getButton(), rowIndex);
        putButtonTypeToCControl(currentPhaseButton.getButton(), ButtonType.CURRENT_PHASE);
        currentPhaseButton.setPreferredSize(PREFERRED_BUTTON_SIZE);

        currentPhaseButton.setName(getButtonName(currentPhase) + CURRENT_BUTTON_POSTFIX);
        currentPhaseButton.setText(NavigatorView.getPhaseColumnString(currentPhase));

        currentPhaseButton.setConfigurationItem("ButtonHintText", currentPhase.getParent().getExtendedName());
        currentPhaseButton.setConfigurationItem("ConfigHintTextVGap", TOP_BOTTOM_INSET_DOUBLE_LINE_BUTTON);
        currentPhaseButton.setConfigurationItem("ButtonImageNormal", CURRENT_BUTTON_ACTIVE_IMAGE);
        currentPhaseButton.setConfigurationItem("ButtonImagePressed", CURRENT_BUTTON_PRESSED_IMAGE);
        currentPhaseButton.setConfigurationItem("ButtonImageFocused", CURRENT_BUTTON_FOCUSED_IMAGE);

        configureIndicatorMargin(currentPhaseButton);

        currentPhaseButton.getButton().addCComponentEventListener(this);
        currentPhaseColumnPanel.add(currentPhaseButton);

        return currentPhaseColumnPanel;
    }

    /**
     * @param rtPhase
     * @param rowIndex
     * @return
     */
    private Panel createCurrentActionColumnPanel(final IMESRtPhase rtPhase, final int rowIndex) {
        // Uses the fixed localized two-entry list from FieldHolder instead of texts from the phase
        // executor.
        final Panel actionColumnPanel = (Panel) copyControl("CurrentPhaseActionColumnPanel", rowIndex);
        actionColumnPanel.setToolTipText(rtPhase.toString());

        final JPanel jPanel = (JPanel) actionColumnPanel.getJComponent();
        jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.LINE_AXIS));

        final List<String> currentPhaseActionList = FieldHolder.CURRENT_PHASE_ACTION_LIST;

        if (assertNumberOfButtons(currentPhaseActionList)) {
            addCurrentActionButtons(rtPhase, actionColumnPanel, jPanel, rowIndex, currentPhaseActionList);
        }

        return actionColumnPanel;
    }

    /**
     * @param listActionButtonTexts
     * @return
     */
    private boolean assertNumberOfButtons(final List<String> listActionButtonTexts) {
        // A null or empty list yields no buttons. More than three texts still return true, with a
        // warning, and the callers then use only the first three.
        if (listActionButtonTexts == null || listActionButtonTexts.isEmpty()) {
            return false;
        }

        if (listActionButtonTexts.size() > MAX_NUMBER_ACTIONS) {
            LOGGER.warn("There are more than " + MAX_NUMBER_ACTIONS + " button texts for actions defined. They will be ignored.");
        }

        return true;
    }

    /**
     * @param actionColumnPanel
     * @param jPanel
     * @param rowIndex
     * @param listActionButtonTexts
     */
    private void addCurrentActionButtons(final IMESRtPhase currentRtPhase, final Panel actionColumnPanel, final JPanel jPanel, final int rowIndex, final List<String> listActionButtonTexts) {
        // Same slot logic as addActionButtons, with the placeholder size taken from the current
        // action button template.
        final int size;
        if (MAX_NUMBER_ACTIONS > listActionButtonTexts.size()) {
            size = listActionButtonTexts.size();
        } else {
            size = MAX_NUMBER_ACTIONS;
        }

        for (int actionIndex = 0; actionIndex < size; ++actionIndex) {
            if (StringUtils.isEmpty(listActionButtonTexts.get(actionIndex))) {
                jPanel.add(Box.createRigidArea(getTemplateControl("CurrentPhaseActionColumnButton").getPreferredSize()));
            } else {
                createCurrentActionButton(currentRtPhase, actionColumnPanel, rowIndex, actionIndex, listActionButtonTexts);
            }

            jPanel.add(Box.createRigidArea(DISTANCE_ACTION_BUTTONS));
        }
    }

    /**
     *
     * @param currentRtPhase
     * @param actionColumnPanel
     * @param rowIndex
     * @param listActionButtonTexts
     */
    private void createCurrentActionButton(final IMESRtPhase currentRtPhase, final Panel actionColumnPanel, final int rowIndex, final int actionIndex, final List<String> listActionButtonTexts) {
        // If the phase is in repair mode, or the slot is the repair index 1 and the phase vetoes
        // repair, nothing is added for this slot. The caller still adds the spacer, unlike an
        // empty text, which also gets a placeholder.
        final boolean buttonEnabled = !SandBoxPhaseExecutorForRepair.isRepairMode(currentRtPhase);
        final boolean phaseVetoesRepair = ( FieldHolder.ACTION_INDEX_REPAIR == actionIndex ) && SandBoxPhaseExecutorForRepair.doesPhaseVetoRepair(currentRtPhase);
        if (LOGGER.isDebugEnabled())
            LOGGER.debug("createCurrentActionButton rtPhase: " + currentRtPhase + " enabled: " + buttonEnabled);

        if ( buttonEnabled && ! phaseVetoesRepair ) {
            final GraphicalButtonActivity actionButton = (GraphicalButtonActivity) copyControl("CurrentPhaseActionColumnButton", rowIndex);

            final FlatButton button = actionButton.getButton();

            putUniqueIndexToCControl(button, rowIndex);
            putButtonTypeToCControl(button, ButtonType.getActionButtonType(actionIndex));
            actionButton.setName(getButtonName(currentRtPhase) + getActionPostfix(actionIndex));

            actionButton.setConfigurationItem("ButtonImageNormal", ACTION_BUTTON_ACTIVE_IMAGE);
            actionButton.setConfigurationItem("ButtonImagePressed", ACTION_BUTTON_PRESSED_IMAGE);
            actionButton.setConfigurationItem("ButtonImageFocused", ACTION_BUTTON_FOCUSED_IMAGE);
            actionButton.setConfigurationItem("ButtonImageDisabled", ACTION_BUTTON_DISABLED_IMAGE);
            configureIndicatorMargin(actionButton);

            // The listener is a lambda bound to this phase and index, so the click skips
            // ccomponentEventFired and calls currentPhaseActionClicked directly.
            button.addCComponentEventListener(e -> currentPhaseActionClicked(currentRtPhase, actionIndex));

            actionButton.setText(listActionButtonTexts.get(actionIndex));

            actionColumnPanel.add(actionButton);
        }
    }

    /**
     * Fires the same action script as historical action buttons, with the current phase passed as
     * historicalNavigatorPhase.
     */
    private Object currentPhaseActionClicked( final IMESRtPhase historicalNavigatorPhase, final int actionIndex ) {
        final String methodForFire = "actionColumnClicked(historicalNavigatorPhase, actionIndex)";
        final ScriptArgument firstArgument = new ScriptArgument("historicalNavigatorPhase", historicalNavigatorPhase);
        ScriptArgument[] arguments;
        if ( actionIndex >= 0 ) {
            arguments = new ScriptArgument[] {firstArgument, new ScriptArgument("actionIndex", actionIndex)};
        } else {
            arguments = new ScriptArgument[] {firstArgument};
        }

        fireActivityEvaluateScript(methodForFire, arguments);

        return null;
    }

    /**
     * Acts only on exception records whose context is a phase. The info button is found by phase
     * key and is absent when the phase has no info button in this draw. An unmarked phase is
     * marked and its images are switched. A marked phase is only re-imaged if its normal image is
     * not yet the exception image.
     */
    @Override
    public void synchronizeExceptionRecordItem(final ExceptionRecordItemDescriptor descriptor,
            final S88ExceptionRecordContextDescriptor contextDescriptor, final boolean newRecord) {

        if (descriptor.isExceptionRecord() && contextDescriptor.isRtPhase()) {
            final long rtPhaseKey = contextDescriptor.getContextKey();

            final GraphicalButtonActivity button = infoButtonMap.get(rtPhaseKey);
            // if button not in a visible panel button will be null
            if (button != null) {
                // The index stored on the info button maps back into historicalPhases.
                final IMESRtPhase rtPhase = historicalPhases.get(getUniqueIndexFromCControl(button.getButton()));

                if (!rtPhase.hasExceptionRecords()) {
                    rtPhase.markHasExceptionRecords();
                    setButtonImageToException(button);
                }
                else if(!NavigatorViewActivity.INFO_BUTTON_ACTIVE_EXCEPTION_IMAGE.equals(button.getConfigurationItem("ButtonImageNormal"))) {
                    setButtonImageToException(button);
                }
            }
        }
    }

    /**
     * Sets the normal and focused images to the exception variants. refreshImages then applies the
     * new configuration.
     */
    private void setButtonImageToException (final GraphicalButtonActivity button) {
        button.setConfigurationItem("ButtonImageNormal", NavigatorViewActivity.INFO_BUTTON_ACTIVE_EXCEPTION_IMAGE);
        button.setConfigurationItem("ButtonImageFocused", NavigatorViewActivity.INFO_BUTTON_FOCUS_EXCEPTION_IMAGE);
        button.refreshImages();
    }

    /**
     * Static nested class initialized on first access, so its localized lookups run only when a
     * draw or a current action column first needs them.
     */
    private static final class FieldHolder {
        private static final String DEFAULT_NAVIGATOR_INFO_COLUMN =  I18nMessageUtility.getLocalizedMessage("pec_ExceptionMessage", "navigatorInfoColumnDefault_msg");

        /** Index of action button for repair. */
        public static final int ACTION_INDEX_REPAIR = 1;

        /**
         * Two fixed entries at indexes 0 and 1. The entry at ACTION_INDEX_REPAIR is the repair
         * action checked in createCurrentActionButton.
         */
        private static final List<String> CURRENT_PHASE_ACTION_LIST = Arrays.asList(
                getLocalizedMessage(0),
                getLocalizedMessage(1)
                );

        /**
         * Builds the message key from the index; for example, index 1 gives
         * currentPhaseAction_1_Button.
         */
        private static String getLocalizedMessage(int index) {
            return I18nMessageUtility.getLocalizedMessage("pec_UIMessage", String.format("currentPhaseAction_%s_Button", index));
        }
    }

}
