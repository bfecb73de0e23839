/*
 * Base drop target listener that finds the component a drag or drop really concerns by descending
 * from the AWT drop target through JIDE tab strips, tabbed panes and scroll panes. It also
 * switches JIDE tabs when a drag hovers over a tab header. Hovering over a non-selected, enabled
 * tab starts a one-shot timer, and when the timer fires, that tab is selected. Moving to another
 * tab, leaving, or dropping stops the timer. Subclasses call super.dragOver and super.drop first
 * and then use getTargetComponent to resolve the real target.
 */
package com.talvaria.mes.clientfw.docking.ifc.ui.dnd;

import com.jidesoft.plaf.JideTabbedPaneUI;
import com.jidesoft.plaf.basic.BasicJideTabbedPaneUI;
import com.jidesoft.plaf.basic.BasicJideTabbedPaneUI.ScrollableTabPanel;
import com.jidesoft.swing.JideTabbedPane;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;

import java.awt.Component;
import java.awt.Point;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JScrollPane;
import javax.swing.Timer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractDropTargetListener implements DropTargetListener {

    /**
     * Static, so all listener instances share one pending tab-switch timer, and starting a timer
     * in any listener stops the one that was running before.
     */
    private static DragOverTimer tabDragOverTimer = null;

    /**
     * The tab index the running timer was started for in this instance, or -1 when there is none.
     * Repeated dragOver events over the same tab keep the timer running instead of restarting it,
     * which would push the switch back with every mouse move.
     */
    private int tabDragOverIndex = -1;

    private static final Log LOGGER = LogFactory.getLog(AbstractDropTargetListener.class);


    // --- Special drag windows handling, allows to drag over JIDE tabs ---

    protected Component getOriginalTargetComponent(final DropTargetDragEvent dtde) {
        return dtde.getDropTargetContext().getComponent();
    }

    protected Component getTargetComponent(final DropTargetDragEvent dtde) {
        return getTargetComponent(getOriginalTargetComponent(dtde), dtde.getLocation());
    }

    protected Component getOriginalTargetComponent(final DropTargetDropEvent dtde) {
        return dtde.getDropTargetContext().getComponent();
    }

    protected Component getTargetComponent(final DropTargetDropEvent dtde) {
        return getTargetComponent(getOriginalTargetComponent(dtde), dtde.getLocation());
    }

    /**
     * Resolves one level and recurses while a step yields a different component. For example, a
     * ScrollableTabPanel with the mouse over tab 2 gives that tab's content. If that content is a
     * JScrollPane without its own drop target, the result is the pane's view. The view matches
     * none of the three types, so it is returned. A step that yields null or the same component
     * ends the descent. mousePosition is passed along unchanged, and only the tab-panel step reads
     * it.
     */
    private Component getTargetComponent(final Component originalTarget, final Point mousePosition) {
        Component target = null;
        if (originalTarget instanceof ScrollableTabPanel) {
            final ScrollableTabPanel scrollableTabPanel = (ScrollableTabPanel) originalTarget;
            target = getTargetComponentForScrollableTabPanel(scrollableTabPanel, mousePosition);
        } else if (originalTarget instanceof JideTabbedPane) {
            final JideTabbedPane tabbedPane = (JideTabbedPane) originalTarget;
            target = getTargetComponentForJideTabbedPane(tabbedPane);
        } else if (originalTarget instanceof JScrollPane) {
            final JScrollPane scrollPane = (JScrollPane) originalTarget;
            target = getTargetComponentForScrollPane(scrollPane);
        }
        if (target != null && target != originalTarget) {
            return getTargetComponent(target, mousePosition);
        }
        if (target == null) {
            target = originalTarget;
        }
        return target;
    }

    /**
     * Asks the enclosing JIDE tabbed pane's UI which tab lies under the mouse point. It returns
     * null when the point is on no tab, so the caller keeps the tab panel itself as the target.
     */
    private Component getTargetComponentForScrollableTabPanel(final ScrollableTabPanel scrollableTabPanel, final Point mousePosition) {
        final JideTabbedPane tabbedPane = SwingUtilitiesEx.getAncestorOfClass(JideTabbedPane.class, scrollableTabPanel);
        final BasicJideTabbedPaneUI tabbedPaneUI = (BasicJideTabbedPaneUI) tabbedPane.getUI();
        final int tabIndex = tabbedPaneUI.getTabAtLocation(mousePosition.x, mousePosition.y);

        if (tabIndex == -1) {
            if (LOGGER.isTraceEnabled()) {
                LOGGER.trace("Empty on purpose");
            }
            return null;
        }

        return tabbedPane.getComponentAt(tabIndex);
    }

    /**
     * Descends into the content of the selected tab. It returns null when no tab is selected, so
     * the tabbed pane stays the target.
     */
    private Component getTargetComponentForJideTabbedPane(final JideTabbedPane tabbedPane) {
        final int tabIndex = tabbedPane.getSelectedIndex();

        if (tabIndex == -1) {
            if (LOGGER.isTraceEnabled()) {
                LOGGER.trace("Empty on purpose");
            }
            return null;
        }

        return tabbedPane.getComponentAt(tabIndex);
    }

    /**
     * When DragNDropSupport reports a drop target for the scroll pane itself, returning the same
     * pane ends the descent there. Otherwise the viewport's view is the next candidate.
     */
    private Component getTargetComponentForScrollPane(final JScrollPane scrollPane) {
        if (DragNDropSupport.getDropTargetForComponent(scrollPane) != null) {
            return scrollPane;
        }

        return scrollPane.getViewport().getView();
    }

    // --- Default DropTargetListener implementation ---

    @Override
    public void dragEnter(final DropTargetDragEvent dtde) {
    }


    /**
     * Acts only when the raw target is a JIDE tab strip. For any other component it does nothing,
     * and the subclass decides.
     */
    @Override
    public void dragOver(final DropTargetDragEvent dtde) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("AbstractDropTargetListener.dragOver(): " + dtde + "; " + this);
        }

        final Component originalTarget = getOriginalTargetComponent(dtde);
        logComponent(originalTarget, "original target component");

        // Every path over a tab strip that has a tabbed-pane ancestor rejects the drag, because a
        // tab header is not a drop site. A disabled pane, a point on no tab, a disabled tab, or
        // the already selected tab stops any pending switch. For example, hovering over tab 3
        // while tab 1 is selected starts the timer once. After the delay, tab 3 becomes selected,
        // and the next dragOver finds it selected and clears the timer.
        if (originalTarget instanceof ScrollableTabPanel) {
            final JideTabbedPane tabbedPane = SwingUtilitiesEx.getAncestorOfClass(JideTabbedPane.class, originalTarget);
            if (tabbedPane == null) {
                return;
            }

            if (!tabbedPane.isEnabled()) {
                stopTimer();
                dtde.rejectDrag();
                return;
            }

            final Point mousePoint = dtde.getLocation();
            final int currTabIndex = ((BasicJideTabbedPaneUI) tabbedPane.getUI()).getTabAtLocation(mousePoint.x, mousePoint.y);
            if (currTabIndex < 0 || !tabbedPane.isEnabledAt(currTabIndex)) {
                stopTimer();
            } else {
                if (currTabIndex == tabbedPane.getSelectedIndex()) {
                    stopTimer();
                } else {
                    if (currTabIndex == tabDragOverIndex) {
                        if (LOGGER.isTraceEnabled()) {
                            LOGGER.trace("Empty on purpose");
                        }
                    } else {
                        stopTimer();
                        startTimer(currTabIndex, tabbedPane);
                        tabDragOverIndex = currTabIndex;
                    }
                }
            }
            dtde.rejectDrag();
            return;
        }
    }


    @Override
    public void dropActionChanged(final DropTargetDragEvent dtde) {
    }

    /**
     * Leaving the drop target cancels a pending tab switch.
     */
    @Override
    public void dragExit(final DropTargetEvent dte) {
        stopTimer();
    }

    /**
     * A drop cancels a pending tab switch. Subclasses call this before handling the data.
     */
    @Override
    public void drop(final DropTargetDropEvent dtde) {
        stopTimer();
    }

    /**
     * Replaces any pending timer with a new one for the given tab of the given pane.
     */
    private synchronized void startTimer(final int fTabIndex, final JideTabbedPane fTabbedPane) {
        stopTimer();
        tabDragOverTimer = new DragOverTimer(fTabIndex, fTabbedPane);
        tabDragOverTimer.start();
    }

    /**
     * Stops and discards the shared timer. This instance's tab index is reset only when a timer
     * existed, and a timer that has already fired stays referenced until this runs.
     */
    private synchronized void stopTimer() {
        if (tabDragOverTimer != null) {
            tabDragOverTimer.stop();
            tabDragOverTimer = null;
            tabDragOverIndex = -1;
        }
    }

    /**
     * Logs at debug level the class name and toString of the component, or "(null)" when it is
     * null.
     */
    protected static void logComponent(final Component component, final String infoMessage) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(infoMessage + ": " + ((component != null) ? (component.getClass().getSimpleName() + " / " + component.toString()) : "(null)"));
        }
    }

    /**
     * The Class DragOverTimer.
     */
    private static class DragOverTimer extends Timer implements ActionListener {

        private static final long serialVersionUID = 1L;

        private int tabIndex;
        private final JideTabbedPane tabbedPane;

        /**
         * Hover delay in milliseconds before a tab under the drag is selected.
         */
        private static final int TIMER_DELAY = 650;

        /**
         * Creates a non-repeating timer that selects the given tab after TIMER_DELAY milliseconds.
         *
         * @param tabIndex
         *            the tab index
         * @param tabbedPane
         *            the tabbed pane
         */
        public DragOverTimer(final int tabIndex, final JideTabbedPane tabbedPane) {
            // Java does not allow this to be passed to the super constructor, so the listener is
            // passed as null and the timer registers itself afterwards.
            super(TIMER_DELAY, null);
            this.tabIndex = tabIndex;
            this.tabbedPane = tabbedPane;
            addActionListener(this);
            setRepeats(false);
        }

        /*
         * (non-Javadoc)
         *
         * @see java.awt.event.ActionListener#actionPerformed(java.awt.event. ActionEvent)
         */
        @Override
        public void actionPerformed(final ActionEvent e) {
            stop();

            // Tabs may have been removed during the delay. With no tabs left there is nothing to
            // select.
            if (tabbedPane.getTabCount() == 0) {
                return;
            }

            // If the tab became selected during the delay, it only takes focus and repaints that
            // tab's bounds. Otherwise it takes focus when allowed and switches to the tab.
            if (tabIndex == tabbedPane.getSelectedIndex()) {
                if (tabbedPane.isRequestFocusEnabled()) {
                    tabbedPane.requestFocusInWindow();
                    tabbedPane.repaint(((JideTabbedPaneUI) tabbedPane.getUI()).getTabBounds(tabbedPane, tabIndex));
                }
            } else {
                if (tabbedPane.isRequestFocusEnabled()) {
                    tabbedPane.requestFocusInWindow();
                }
                tabbedPane.setSelectedIndex(tabIndex);
            }
        }
    }
}
