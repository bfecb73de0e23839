package com.talvaria.mes.commons.base.ifc.utility;

import com.talvaria.mes.commons.base.ifc.GlobalKeyEventDispatcherManager;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.RepaintManager;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The WaitCursor changes the cursor of the specified component to a wait cursor
 * and disables user input to the component. This is done by setting the glass
 * pane and blocking mouse and key events.
 * <p>
 * The component should already be a 'live' component while performing the sequence of operations necessary
 * to display the wait cursor. That is, {@link Component#isDisplayable()} should return <code>true</code>. 
 */
public class WaitCursor
{
    private static final Log LOGGER = LogFactory.getLog(WaitCursor.class);

    protected static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    protected static final Cursor DEFAULT_CURSOR = Cursor.getDefaultCursor();

    /**
     * The component for which the wait cursor shall be displayed.
     */
    private final Component mainComponent;

    /**
     * All the root pane containers of which the glass panes shall display a wait cursor. Filled by {@link #beginWaitCursor} when the wait cursor of this instance is not active yet.
     */
    private List<RootPaneContainer> rootPaneContainers = new ArrayList<RootPaneContainer>();

    protected final MouseListener mouseEventListener;
    protected final KeyListener keyEventListener;

    /**
     * Currently active wait cursors for the main component. Is incremented by one with each call to {@link #beginWaitCursor} and decremented by one with each call to
     * {@link #endWaitCursor}.
     */
    private int waitCursorActiveCountForInstance = 0;

    /**
     * Determines if the delayed end of wait cursor shall be performed or not (global default for new wait cursor instances).
     */
    private static boolean enableDelayedEnd = true;

	/**
     * Determines if the delayed end of wait cursor shall be performed or not.
     * <p>
     * Initialized during construction of a new wait cursor instance.
     */
    private boolean performDelayedEnd = enableDelayedEnd;

    /**
     * If set, the focus is neither moved to the glass pane when the wait cursor starts nor given back to the original focus owner when it ends.
     */
    private boolean ignoreCurrentFocusOwner;

    /**
     * Duration in milliseconds for the delayed end of wait cursor.
     */
    private static final int DELAYED_END_MILLISECONDS = 200;

    /**
     * The given component is used to ignore global KeyEvents in the application window while the wait cursor is running.
     */
    private static Component mainWindowToIgnoreGlobalKeyEventsFor = null;

    /**
     * Dummy component for unit tests (if no current form is available).
     */
    private static final Component DUMMY_COMPONENT_FOR_UNIT_TESTS = new JLabel();

    /**
     * Debug flag.
     */
    static final boolean DEBUG_MODE = false;

    /**
     * Returns the current form component for a wait cursor.
     *
     * @return the current form as a component.
     */
    public static Component getFormComponentForWaitCursor()
    {
    	// Boolean.getBoolean is true only when the system property equals "true", ignoring case;
    	// any other or missing value takes the normal path.
    	if (!Boolean.getBoolean("ClientControllerUnitTestMode"))
    	{
        	if (PCContext.isApplicationTypePlantOpsClient())
        	{
        	    // Get active form for ops client
        		return (Component) PCContext.getFunctions().getActiveDsForm().getNativeComponent();
        	}
            else if (PCContext.isApplicationTypeShopOpsServer())
            {
                LOGGER.error("getFormComponentForWaitCursor() must not be called for non-GUI applications (i.e. in non-form environment / in event sheet environment)!");
                
                // The dummy is a new JLabel with no parent and is not a RootPaneContainer, so a
                // WaitCursor built on it finds no container and shows nothing.
                return DUMMY_COMPONENT_FOR_UNIT_TESTS;
    		}
            else
            {
                LOGGER.error("getFormComponentForWaitCursor() must not be called for non-GUI applications (i.e. in non-form environment! Environment: " +
                        PCContext.getEnvironment());
                
                return DUMMY_COMPONENT_FOR_UNIT_TESTS;
            }
		}
		else
		{
		    return DUMMY_COMPONENT_FOR_UNIT_TESTS;
		}
    }

    /**
     * Returns the current form component to be used as parent component, e.g. for MessageBox, ...
     *
     * @return the current form as a component.
     */
    public static Component getFrameComponentForWaitCursor()
    {
        if (!Boolean.getBoolean("ClientControllerUnitTestMode"))
        {
            // Can yield null if the form has no root pane container ancestor; the cast passes null
            // through.
            RootPaneContainer rootPaneContainer = SwingUtilitiesEx.getAncestorOfClass(RootPaneContainer.class, getFormComponentForWaitCursor());
            return (Component) rootPaneContainer;
        }
        else
        {
            return DUMMY_COMPONENT_FOR_UNIT_TESTS;
        }
    }

    /**
     * Creates a wait cursor for the specified component and uses a default listener to eat the mouse and key events.
     *
     * @param mainComponent
     *           the main component where the cursor is located when {@link #begin} is being called.
     */
    public WaitCursor(final Component mainComponent)
    {
        // All constructors share the two static default listeners. Consuming keeps no state, so
        // one instance serves every wait cursor.
        this(mainComponent, DEFAULT_MOUSE_EVENT_EATER, DEFAULT_KEY_EVENT_EATER, false);
    }

    /**
     * Creates a wait cursor for the specified component and uses a default listener to eat the mouse and key events.
     *
     * @param component
     *            the component to manage the wait cursor for.
     * @param ignoreFocusOwner
     *            if {@code true} the focus is neither moved to the glass pane nor given back to the prior-focused component.
     * @see #WaitCursor(Component)
     */
    public WaitCursor(final Component component, boolean ignoreFocusOwner)
    {
        this(component, DEFAULT_MOUSE_EVENT_EATER, DEFAULT_KEY_EVENT_EATER, ignoreFocusOwner);
    }

    /**
     * Creates a wait cursor for the specified component and uses the provided listener to eat the mouse events.
     *
     * @param component
     *            the component to manage the wait cursor for.
     * @param mouseListener
     *            this mouse listener will be added to the glass pane of the specified component. This prevents mouse events from being passed to underlying containers.
     */
    public WaitCursor(final Component component, final MouseListener mouseListener)
    {
        this(component, mouseListener, DEFAULT_KEY_EVENT_EATER, false);
    }

    /**
     * Creates a wait cursor for the specified component and uses the provided listener to eat the key events.
     *
     * @param component
     *            the component to manage the wait cursor for.
     * @param keyListener
     *            this key listener will be added to the glass pane of the specified component. This prevents key events from reaching underlying containers.
     */
    public WaitCursor(final Component component, final KeyListener keyListener)
    {
        this(component, DEFAULT_MOUSE_EVENT_EATER, keyListener, false);
    }

    /**
     * Creates a wait cursor for the specified component and uses the provided listeners to eat the mouse and key events.
     *
     * @param component
     *            the component to manage the wait cursor for.
     * @param mouseListener
     *            this mouse listener will be added to the glass pane of the specified component. This prevents mouse events from being passed to underlying containers.
     * @param keyListener
     *            this key listener will be added to the glass pane of the specified component. This prevents key events from reaching underlying containers.
     */
    public WaitCursor(final Component component, final MouseListener mouseListener, final KeyListener keyListener)
    {
        this(component, mouseListener, keyListener, false);
    }

    /**
     * Creates a wait cursor for the specified component and uses the provided listeners to eat the mouse and key events.
     *
     * @param component
     *            the component to manage the wait cursor for.
     * @param mouseListener
     *            this mouse listener will be added to the glass pane of the specified component. This prevents mouse events from being passed to underlying containers.
     * @param keyListener
     *            this key listener will be added to the glass pane of the specified component. This prevents key events from reaching underlying containers.
     * @param ignoreFocusOwner
     *            if {@code true} the focus is neither moved to the glass pane nor given back to the prior-focused component.
     */
    public WaitCursor(final Component component, final MouseListener mouseListener, final KeyListener keyListener, boolean ignoreFocusOwner)
    {
        if (component == null)
        {
            throw new IllegalArgumentException("Wait cursor main component must not be null");
        }
        if (mouseListener == null)
        {
            throw new IllegalArgumentException("Wait cursor mouse listener must not be null");
        }
        if (keyListener == null)
        {
            throw new IllegalArgumentException("Wait cursor key listener must not be null");
        }
        this.mainComponent = component;
        this.mouseEventListener = mouseListener;
        this.keyEventListener = keyListener;
        this.ignoreCurrentFocusOwner = ignoreFocusOwner;

        // Initialize global settings for this wait cursor instance.
        performDelayedEnd = enableDelayedEnd;
    }

    /**
     * Enables the delayed end of wait cursor for wait cursor instances created afterwards.
     */
    public static void enableDelayedEnd()
    {
        enableDelayedEnd = true;
    }

    /**
     * Disables the delayed end of wait cursor for wait cursor instances created afterwards.
     */
    public static void disableDelayedEnd()
    {
        enableDelayedEnd = false;
    }

    /**
     * Enables the delayed end of wait cursor (overriding global settings for this wait cursor instance).
     */
    public void forceEnablePerformDelayedEnd()
    {
        performDelayedEnd = true;
    }

    /**
     * Disables the delayed end of wait cursor (overriding global settings for this wait cursor instance).
     */
    public void forceDisablePerformDelayedEnd()
    {
        performDelayedEnd = false;
    }

    /**
     * Configures global key events of the specified main window for ignoring them while the wait cursor is running.
     */
    public static void enableIgnoreGlobalKeyEventsForMainWindow(final Component mainWindow)
    {
        // Only one main window is kept and a later call replaces it. Null switches the feature
        // off, since no collected container equals null.
        mainWindowToIgnoreGlobalKeyEventsFor = mainWindow;
    }

    /**
     * Starts the wait cursor, i.e. sets the wait mouse cursor for the root pane container of the "main component"!
     * <p>
     * If called outside the Event Dispatch Thread, the wait cursor is started later on the Event Dispatch Thread.
     */
    public void begin()
    {
        if (!SwingUtilities.isEventDispatchThread())
        {
            LOGGER.info("The wait cursor will be started from the Event Dispatch Thread.");
            // invokeLater returns at once, so right after begin() from another thread the cursor
            // is not yet shown and isWaitCursorActive() can still return false.
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    beginWaitCursor();
                }
            });
        }
        else
        {
            beginWaitCursor();
        }
    }

    /**
     * Ends the wait cursor, if it was started before by calling {@link #begin}.
     * <p>
     * The wait cursor becomes invisible immediately, if the property "performDelayedEnd" is set to false, otherwise the wait cursor becomes invisible after a few
     * milliseconds delay.
     */
    public void end()
    {
        // The flag is read at call time, so a forceEnable or forceDisable between begin and end
        // decides how this end runs.
        if (!performDelayedEnd)
        {
            if (!SwingUtilities.isEventDispatchThread())
            {
                LOGGER.info("The wait cursor will be ended from the Event Dispatch Thread.");
                SwingUtilities.invokeLater(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        endWaitCursor();
                    }
                });
            }
            else
            {
                endWaitCursor();
            }
        }
        else
        {
            LOGGER.info("Delaying end of wait cursor...");

            // A Swing Timer fires its action on the Event Dispatch Thread, so endWaitCursor needs
            // no invokeLater here and the timer may be started from any thread. A begin within the
            // 200 ms finds the instance count still above zero, reuses the list and raises the
            // container counts from 1 to 2. The cursor therefore stays up instead of being
            // reverted and shown again.
            Timer timer = new Timer(DELAYED_END_MILLISECONDS, new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent evt)
                {
                    endWaitCursor();
                }
            });
            // One-shot timer: a repeating one would call endWaitCursor every 200 ms and drive the
            // counts below zero.
            timer.setRepeats(false);
            timer.start();
        }
    }

    /**
     * Starts the wait cursor.
     * <p>
     * Must be executed on the Event Dispatch Thread.
     */
    private void beginWaitCursor()
    {
        if (LOGGER.isDebugEnabled())
        {
            LOGGER.debug("> Requesting start of wait cursor for main component " + mainComponent);
        }

        // Add glass pane of all components where the wait cursor must be displayed
        if (waitCursorActiveCountForInstance == 0)
        {
            if (!rootPaneContainers.isEmpty())
            {
                LOGGER.error("Inconsistent wait cursor state: rootPaneContainers must be empty.");
            }
            // Clearing even after the error log makes the collection below start from an empty
            // list, so no container is counted twice.
            rootPaneContainers.clear();

            // Fills rootPaneContainers as a side effect instead of returning a list.
            getRootPaneContainers(mainComponent);

            // An empty list is not an error: begin and end still count on the instance, but no
            // cursor is shown.
            if (rootPaneContainers.isEmpty() && LOGGER.isInfoEnabled())
            {
                LOGGER.info("Not displaying wait cursor - no root pane container found for component '" + mainComponent.getClass().getSimpleName() + "': " + mainComponent);
            }
        }

        // The instance count rises on every call, but containers are collected only on the first.
        // Nested calls reuse that list, so windows opened or re-owned in between are not picked up
        // until the count is back at zero.
        waitCursorActiveCountForInstance++;

        // Every begin, nested or not, raises the shared count of each collected container, so each
        // container needs a matching end. Example: two begins on one instance covering one frame
        // give instance count 2 and frame count 2. The first end leaves the frame at 1 with the
        // cursor still shown. The second brings both to 0, reverts the cursor and clears the list.
        for (RootPaneContainer rootPaneContainer : rootPaneContainers)
        {
            beginWaitCursorForRootPaneContainer(rootPaneContainer);
        }
    }

    /**
     * Ends the wait cursor.
     * <p>
     * Must be executed on the Event Dispatch Thread (directly or during a timer action after a few milliseconds delay after the actual end command).
     */
    private void endWaitCursor()
    {
        if (LOGGER.isDebugEnabled())
        {
            LOGGER.debug("< Requesting end of wait cursor for main component " + mainComponent);
        }

        if (waitCursorActiveCountForInstance <= 0)
        {
            LOGGER.warn("Trying to end wait cursor instance that has not been started (wait cursor instance not running)!");
        }

        // Revert original cursor for all components which glass panes shall display the wait cursor
        for (RootPaneContainer rootPaneContainer : rootPaneContainers)
        {
            endWaitCursorForRootPaneContainer(rootPaneContainer);
        }

        waitCursorActiveCountForInstance--;

        if (waitCursorActiveCountForInstance == 0)
        {
            // Clearing at zero makes the next begin collect the containers afresh.
            rootPaneContainers.clear();
        }
    }

    /**
     * Creates the list of root pane containers, of which the wait cursor is to be configured.
     * <p>
     * Recursively adds the root pane container of this component and the root pane container of all owners of the root pane container (i.e. parent windows).
     * 
     * @param component
     *             the component for which to add the root pane container.
     */
    protected void getRootPaneContainers(final Component component)
    {
        // @todo: not displayable critical? Necessary for children windows?
        if (!component.isDisplayable())
        {
            // Not displayable or not showing is only logged; the container is still looked up and
            // the cursor applied.
            LOGGER.info("The component to switch the wait cursor for is not displayable: " + component);
        }

        if (!component.isShowing())
        {
            LOGGER.info("The component to switch the wait cursor for is not showing: " + component);
        }

        // root pane container of this component
        RootPaneContainer rootPaneContainer = SwingUtilitiesEx.getAncestorOfClass(RootPaneContainer.class, component);
        if (rootPaneContainer == null)
        {
            LOGGER.info("The component to switch the wait cursor for does not have a root pane container as ancestor: " + component);
        }
        else
        {
            // The list holds the component's own container first, then each owner window in turn.
            // Example: a JDialog owned by a JFrame gives [dialog, frame], so the owner also shows
            // the wait cursor and blocks input.
            rootPaneContainers.add(rootPaneContainer);

            // root pane container of owner / parent window (if any)
            if (rootPaneContainer instanceof Window)
            {
                Window parentWindow = ((Window) rootPaneContainer).getOwner();
                if (parentWindow != null)
                {
                    // Recurses with the owner window itself. The chain ends at a window with no
                    // owner or at a container that is not a Window.
                    getRootPaneContainers(parentWindow);
                }
            }
        }
    }

    /**
     * Starts the wait cursor for the given root pane container, unless it is already running for it.
     * <p>
     * The wait cursor becomes visible immediately.
     * 
     * @param rootPaneContainer
     *             root pane container for which to start the wait cursor.
     */
    private void beginWaitCursorForRootPaneContainer(final RootPaneContainer rootPaneContainer)
    {
        if (LOGGER.isDebugEnabled())
        {
            LOGGER.debug(">> Requesting start of wait cursor for root pane container " + rootPaneContainer);
        }

        // The increment happens even when the cursor is already up, so the shared count tracks
        // every begin from every instance on this container.
        boolean increaseWaitCursorActiveCountForComponent = increaseWaitCursorActiveCountForComponent(rootPaneContainer);
        // Fetched after the increment, because the increment creates the map entry on first use;
        // reading it earlier would give null for a new container.
        WaitCursorRootPaneContainerInfo waitCursorRootPaneContainerInfo = WAIT_CURSOR_INFO_FOR_COMPONENT.get(rootPaneContainer);

        if (increaseWaitCursorActiveCountForComponent)
        {
            displayWaitCursorForRootPaneContainer(rootPaneContainer, waitCursorRootPaneContainerInfo);

            // Identity comparison: the registered main window must be the container object itself,
            // not a child. Global key events are switched off only on the 0-to-1 transition and
            // back on at 1-to-0.
            if (rootPaneContainer == mainWindowToIgnoreGlobalKeyEventsFor)
            {
                // Also ignore global key events while the wait cursor is active for the main window
                LOGGER.debug("--> Wait cursor ignoring global key events (wait cursor activated for main window " + mainWindowToIgnoreGlobalKeyEventsFor + ")");

                GlobalKeyEventDispatcherManager.INSTANCE.ignoreKeyEvents(true);
            }
        }
    }

    /**
     * Restores the normal mouse cursor for the root pane container, if no other wait cursor is running for it.
     * 
     * @param rootPaneContainer
     *             root pane container for which to end the wait cursor.
     */
    private void endWaitCursorForRootPaneContainer(final RootPaneContainer rootPaneContainer)
    {
        if (LOGGER.isDebugEnabled())
        {
            LOGGER.debug("<< Requesting end of wait cursor for root pane container " + rootPaneContainer);
        }

        // Read before the decrement, since reaching zero removes the map entry, and the cached
        // focus owner is still needed to restore focus.
        WaitCursorRootPaneContainerInfo waitCursorRootPaneContainerInfo = WAIT_CURSOR_INFO_FOR_COMPONENT.get(rootPaneContainer);

        if (decreaseWaitCursorActiveCountForComponent(rootPaneContainer))
        {
            displayNormalCursorForRootPaneContainer(rootPaneContainer, waitCursorRootPaneContainerInfo);

            if (rootPaneContainer == mainWindowToIgnoreGlobalKeyEventsFor)
            {
                // Accept global key events again once the wait cursor has ended for the main window
                LOGGER.debug("<-- Wait cursor re-accepting global key events (wait cursor deactivated for main window " + mainWindowToIgnoreGlobalKeyEventsFor + ")");

                GlobalKeyEventDispatcherManager.INSTANCE.ignoreKeyEvents(false);
            }
        }
    }

    /**
     * Reference counting: increments the wait cursor active count of the given root pane container. A static map holds a
     * {@link WaitCursorRootPaneContainerInfo} with the counter for each root pane container; the wait cursor is only displayed when the counter
     * changes from zero to one.
     * 
     * @param rootPaneContainer
     *             the component of which the wait cursor shall be started.
     *             
     * @return <code>true</code> if the wait cursor for this root pane container shall be displayed, <code>false</code> if the wait cursor was already running and
     * does not need to be started.
     */
    private boolean increaseWaitCursorActiveCountForComponent(final RootPaneContainer rootPaneContainer)
    {
        WaitCursorRootPaneContainerInfo waitCursorRootPaneContainerInfo;

        // Counts are shared by all WaitCursor instances through the static map. An entry exists
        // only while its count is at least one, so a new entry starts at 0.
        if (WAIT_CURSOR_INFO_FOR_COMPONENT.containsKey(rootPaneContainer))
        {
            waitCursorRootPaneContainerInfo = WAIT_CURSOR_INFO_FOR_COMPONENT.get(rootPaneContainer);
        }
        else
        {
            waitCursorRootPaneContainerInfo = new WaitCursorRootPaneContainerInfo(rootPaneContainer);
            WAIT_CURSOR_INFO_FOR_COMPONENT.put(rootPaneContainer, waitCursorRootPaneContainerInfo);
        }

        int waitCursorActiveCount = waitCursorRootPaneContainerInfo.getWaitCursorActiveCount();
        int newWaitCursorActiveCount = waitCursorRootPaneContainerInfo.incrementWaitCursorActiveCount();

        // Decides on the count before the increment: 0 means this call must display the cursor.
        if (waitCursorActiveCount == 0)
        {
            if (LOGGER.isDebugEnabled())
            {
                LOGGER.debug("Wait cursor active count " + waitCursorActiveCount + " -> " + newWaitCursorActiveCount +
                        ": Wait cursor not running yet - starting new wait cursor for " + rootPaneContainer.getClass().getSimpleName() + " " + rootPaneContainer);
            }

            return true;
        }
        else if (waitCursorActiveCount > 0)
        {
            if (LOGGER.isDebugEnabled())
            {
                LOGGER.debug("Wait cursor active count " + waitCursorActiveCount + " -> " + newWaitCursorActiveCount +
                        ": Wait cursor already running - not starting wait cursor again for " + rootPaneContainer.getClass().getSimpleName() + " " + rootPaneContainer);
            }

            return false;
        }

        // Reached only for a negative stored count; the count has already been incremented when
        // this throws.
        LOGGER.error("Wait cursor active count " + waitCursorActiveCount + " -> " + newWaitCursorActiveCount +
                ": Wait cursor inconsistent for " + rootPaneContainer.getClass().getSimpleName() + " " + rootPaneContainer);
        LOGGER.error("Cannot start wait cursor: Internal error, wait cursor active count < 0.");
        throw new MESRuntimeException("Cannot start wait cursor: Internal error, wait cursor active count < 0.");
    }

    /**
     * Reference counting: decrements the wait cursor active count of the given root pane container. The cursor is only reverted when the counter
     * becomes zero again; then the entry is removed from the static map.
     * 
     * @param rootPaneContainer
     *             the component of which the wait cursor shall be ended.
     *             
     * @return <code>true</code> if the wait cursor for this root pane container shall be un-displayed, <code>false</code> if the wait cursor has to continue to be running.
     */
    private boolean decreaseWaitCursorActiveCountForComponent(final RootPaneContainer rootPaneContainer)
    {
        WaitCursorRootPaneContainerInfo waitCursorRootPaneContainerInfo;

        // A container without an entry gets a throw-away info object at count 0. Decrementing it
        // gives -1 and ends in the exception below, while the map stays unchanged.
        if (WAIT_CURSOR_INFO_FOR_COMPONENT.containsKey(rootPaneContainer))
        {
            waitCursorRootPaneContainerInfo = WAIT_CURSOR_INFO_FOR_COMPONENT.get(rootPaneContainer);
        }
        else
        {
            // Create dummy object, do not add it to the WAIT_CURSOR_INFO_FOR_COMPONENT map!
            waitCursorRootPaneContainerInfo = new WaitCursorRootPaneContainerInfo(null);
        }

        int waitCursorActiveCount = waitCursorRootPaneContainerInfo.getWaitCursorActiveCount();
        int newWaitCursorActiveCount = waitCursorRootPaneContainerInfo.decrementWaitCursorActiveCount();

        // Decides on the count after the decrement, unlike the increase, which tests the count
        // before it.
        if (newWaitCursorActiveCount == 0)
        {
            if (LOGGER.isDebugEnabled())
            {
                LOGGER.debug("Wait cursor active count " + waitCursorActiveCount + " -> " + newWaitCursorActiveCount +
                        ": Wait cursor running - stopping wait cursor for " + rootPaneContainer.getClass().getSimpleName() + " " + rootPaneContainer);
            }

            // Remove counter info for given root pane container, when the count hits zero
            WAIT_CURSOR_INFO_FOR_COMPONENT.remove(rootPaneContainer);

            return true;
        }
        else if (newWaitCursorActiveCount > 0)
        {
            if (LOGGER.isDebugEnabled())
            {
                LOGGER.debug("Wait cursor active count " + waitCursorActiveCount + " -> " + newWaitCursorActiveCount +
                        ": Wait cursor still running - not stopping wait cursor for " + rootPaneContainer.getClass().getSimpleName() + " " + rootPaneContainer);
            }

            return false;
        }

        // Example: an end for a container that was never begun goes 0 -> -1 and throws
        // MESRuntimeException.
        LOGGER.error("Wait cursor active count " + waitCursorActiveCount + " -> " + newWaitCursorActiveCount +
                ": Wait cursor inconsistent for " + rootPaneContainer.getClass().getSimpleName() + " " + rootPaneContainer);
        LOGGER.error("Cannot end wait cursor: Internal error, wait cursor active count < 0.");
        throw new MESRuntimeException("Cannot end wait cursor: Internal error, wait cursor active count < 0.");
    }

    /**
     * Displays the wait cursor.
     * <p>
     * The wait cursor becomes visible immediately.
     * 
     * @param rootPaneContainer
     *             the component of which the wait cursor shall be started.
     * @param rootPaneContainerInfo
     *             the info object containing the original cursor, focus owner, glass pane and active count of this root pane container.
     */
    protected void displayWaitCursorForRootPaneContainer(final RootPaneContainer rootPaneContainer, final WaitCursorRootPaneContainerInfo rootPaneContainerInfo)
    {
        // Runs only on the 0-to-1 transition of the container's shared count, so the cached values
        // are those from before any wait cursor covered it. The focus owner read below is the
        // application-wide one and may lie in another window.
        if (LOGGER.isDebugEnabled())
        {
            LOGGER.debug(">>> Starting wait cursor for root pane container " + rootPaneContainer);
        }

        // Cache the original focus owner
        rootPaneContainerInfo.setOriginalFocusOwner(KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner());

        // Cache the original glass pane
        Component originalGlassPane = rootPaneContainer.getGlassPane();
        rootPaneContainerInfo.setOriginalGlassPane(originalGlassPane);

        // Cache the original cursor and set the new cursor only if the rootPaneContainer is a window.
        if (rootPaneContainer instanceof Window)
        {
            // Only Window containers get the cursor set on themselves; other RootPaneContainer
            // types rely on the glass pane cursor alone.
            rootPaneContainerInfo.setOriginalCursor(((Window) rootPaneContainer).getCursor());
            ((Window) rootPaneContainer).setCursor(WAIT_CURSOR);
        }

        // Configure the glass pane to display the wait cursor and eat all events.
        configureGlassPaneForWaitCursor(originalGlassPane);

        // The focus owner was cached above before this request. Requesting focus first would cache
        // the glass pane itself, and the end would give focus back to it. Focus on the glass pane
        // is also what lets the key listener receive key events.
        if (!ignoreCurrentFocusOwner)
        {
            originalGlassPane.requestFocus();
        }
    }

    /**
     * Displays the default mouse cursor again.
     * <p>
     * The default mouse cursor becomes visible immediately.
     * 
     * @param rootPaneContainer
     *             the component of which the wait cursor shall be ended.
     * @param rootPaneContainerInfo
     *             the info object containing the original cursor, focus owner, glass pane and active count of this root pane container.
     */
    protected void displayNormalCursorForRootPaneContainer(final RootPaneContainer rootPaneContainer, final WaitCursorRootPaneContainerInfo rootPaneContainerInfo)
    {
        if (LOGGER.isDebugEnabled())
        {
            LOGGER.debug("<<< Ending wait cursor for root pane container " + rootPaneContainer);
        }

        // Configure the glass pane to display the default cursor and stop eating all events.
        configureGlassPaneForNormalCursor(rootPaneContainer.getGlassPane());

        // Set the default cursor only if the rootPaneContainer is a window.
        if (rootPaneContainer instanceof Window)
        {
            ((Window) rootPaneContainer).setCursor(DEFAULT_CURSOR);
        }

        // Restore the original focus. Then we can assume, that this re-enables the original InputMapping of the
        // previous focus owner.
        if (!ignoreCurrentFocusOwner)
        {
            // Focus returns to the owner cached when this container's cursor was first shown. A
            // null owner, when nothing had focus, leaves focus where it is.
            Component originalFocusOwner = rootPaneContainerInfo.getOriginalFocusOwner();
            if (originalFocusOwner != null)
            {
                if (LOGGER.isDebugEnabled())
                {
                    LOGGER.debug(String.format("<focus> displayNormalCursorForRootPaneContainer: [%s].requestFocus()", DebugUtils.getIdentOf(originalFocusOwner)));
                }
                originalFocusOwner.requestFocus();
            }
        }
    }

    /**
     * Configures the glass pane for the wait cursor.
     * <p>
     * The glass pane dispatches none of the key or mouse events that occur over the component, so the component underneath doesn't receive any input.
     *
     * @param glassPane
     *            the glass pane of the root pane container of the main component
     */
    protected void configureGlassPaneForWaitCursor(final Component glassPane)
    {
        // Cursor and listeners are set before the pane becomes visible, so it never shows while
        // input still passes through. A visible glass pane with a mouse listener receives the
        // mouse events over the window instead of the components below.
        glassPane.setCursor(WAIT_CURSOR);
        // Added only on a container's 0-to-1 transition, so one pane does not get the same
        // listener twice. Removal must pass these same instances, which the final fields keep.
        glassPane.addMouseListener(mouseEventListener);
        glassPane.addKeyListener(keyEventListener);
        glassPane.setVisible(true);
    }

    /**
     * Reverts the configuration of the glass pane to display the normal cursor and stops to eat all events.
     *
     * @param glassPane
     *            the glass pane of the root pane container of the main component
     */
    protected void configureGlassPaneForNormalCursor(final Component glassPane)
    {
        // Mirror of configureGlassPaneForWaitCursor; hiding the pane lets mouse events reach the
        // components below again.
        glassPane.setCursor(DEFAULT_CURSOR);
        glassPane.removeMouseListener(mouseEventListener);
        glassPane.removeKeyListener(keyEventListener);
        glassPane.setVisible(false);
    }

    /**
     * Forces the repainting of all dirty regions in Swing. Typically it is not necessary to call this method.
     *
     * @param rootPaneContainer
     *            the root pane container to repaint.
     */
    protected void repaintRootPaneContainer(final RootPaneContainer rootPaneContainer)
    {
        // Paints all pending dirty regions now instead of waiting for the next repaint pass. It
        // touches Swing state, so it belongs on the Event Dispatch Thread.
        RepaintManager repaintManager = RepaintManager.currentManager((Component) rootPaneContainer);

        repaintManager.paintDirtyRegions();
    }

    /**
     * Returns <code>true</code> if the wait cursor is currently active, otherwise false.
     * <p>
     * The wait cursor is however only active for the main component.
     * 
     * @return <code>true</code> if the wait cursor is currently active, otherwise false.
     */
    public boolean isWaitCursorActive()
    {
        // True only if this instance has an unmatched begin, found at least one container, and the
        // shared map still holds the main component's container.
        return (waitCursorActiveCountForInstance > 0) && (!rootPaneContainers.isEmpty()) && isWaitCursorActiveForMainComponent();
    }

    /**
     * Calls {@link #isWaitCursorActive(Component)} for the main component of this wait cursor and returns its boolean result.
     * 
     * @return <code>true</code> if the wait cursor is currently active, otherwise false.
     */
    public boolean isWaitCursorActiveForMainComponent()
    {
        return isWaitCursorActive(mainComponent);
    }

    /**
     * Returns <code>true</code> if the wait cursor is currently active for the given component. Basically from a technical point of view it is checked whether
     * the wait cursor was started for the root pane container of the specified component.
     * <p>
     * Example: <code>true</code> is also returned for buttons and similar components on a form which does not have its own WaitCursor instance.
     * 
     * @param component
     *             check if the wait cursor is currently active for this component (i.e. if the wait cursor is currently active at all for the ancestor root pane container).
     *             
     * @return <code>true</code> if the wait cursor is currently active, otherwise false.
     */
    public static boolean isWaitCursorActive(final Component component)
    {
        // Static and shared: true when any instance has the cursor running for this container, not
        // only one owned by the caller.
        RootPaneContainer rootPaneContainer = SwingUtilitiesEx.getAncestorOfClass(RootPaneContainer.class, component);
        if (rootPaneContainer == null)
        {
            LOGGER.info("The component to check the wait cursor for does not have a root pane container as ancestor: " + component);
            return false;
        }
        else
        {
            return isWaitCursorActive(rootPaneContainer);
        }
    }

    /**
     * Returns <code>true</code> if a wait cursor is currently active for the specified root pane container.
     * 
     * @param rootPaneContainer
     *             checks if a wait cursor is currently active for the specified root pane container.
     *             
     * @return <code>true</code> if a wait cursor is currently active for the specified root pane container, otherwise false.
     */
    private static boolean isWaitCursorActive(final RootPaneContainer rootPaneContainer)
    {
        // Map entries are removed when their count reaches zero, so presence alone means active.
        return WAIT_CURSOR_INFO_FOR_COMPONENT.containsKey(rootPaneContainer);
    }

    /**
     * This mouse listener just eats the mouse events so that the components below don't receive them.
     */
    private static final MouseListener DEFAULT_MOUSE_EVENT_EATER = new DefaultWaitCursorMouseListener();

    /**
     * This key listener just eats the key events so that the components below don't receive them.
     */
    private static final KeyListener DEFAULT_KEY_EVENT_EATER = new DefaultWaitCursorKeyListener();

    /**
     * Dummy mouse listener to "eat" all the events produced by the mouse.
     */
    public static class DefaultWaitCursorMouseListener implements MouseListener
    {
        /**
         * consume() marks the event as handled. It is the registration on the visible glass pane
         * that keeps these events from the components below.
         */
        @Override
        public void mouseReleased(final MouseEvent evt)
        {
            evt.consume();
        }

        @Override
        public void mousePressed(final MouseEvent evt)
        {
            evt.consume();
        }

        @Override
        public void mouseClicked(final MouseEvent evt)
        {
            evt.consume();
        }

        @Override
        public void mouseEntered(final MouseEvent evt)
        {
            evt.consume();
        }

        @Override
        public void mouseExited(final MouseEvent evt)
        {
            evt.consume();
        }
    }

    /**
     * Dummy key listener to "eat" all the events produced by the keyboard.
     */
    public static class DefaultWaitCursorKeyListener implements KeyListener
    {
        /**
         * Key events arrive here only while the glass pane holds focus, which
         * displayWaitCursorForRootPaneContainer requests unless ignoreCurrentFocusOwner is set.
         */
        @Override
        public void keyTyped(final KeyEvent e)
        {
            e.consume();
        }

        @Override
        public void keyReleased(final KeyEvent e)
        {
            e.consume();
        }

        @Override
        public void keyPressed(final KeyEvent e)
        {
            e.consume();
        }
    }

    /**
     * Map containing counters for each root pane container (any component that implements the RootPaneContainer interface), where the map's keys represent
     * these components and the values represent the information of the root pane container.
     */
    private static final Map<RootPaneContainer, WaitCursorRootPaneContainerInfo> WAIT_CURSOR_INFO_FOR_COMPONENT = new HashMap<>();
}
