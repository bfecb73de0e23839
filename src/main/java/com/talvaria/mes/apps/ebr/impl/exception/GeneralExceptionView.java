/*
 * Coordinates an exception-recording view made of a table activity, an input-with-comment activity
 * and an optional outer panel that hosts a caller-supplied control. The table model, input
 * activity and table activity are injected through setters, and displayGeneralExceptionView
 * refuses to run until they are present. Display registers this object as a property listener on
 * the table model and as a component listener on the child components, and
 * closeGeneralExceptionView undoes both. Row selection in the model flows through propertyChange
 * into the input activity, with context texts fetched from the S88 execution service. Button and
 * row events are forwarded to registered UI listeners, while forceException and resetData switch
 * the hosted control between disabled and enabled.
 */
package com.talvaria.mes.apps.ebr.impl.exception;

import com.datasweep.compatibility.client.DsList;
import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.CContainer;
import com.datasweep.compatibility.ui.CControl;
import com.datasweep.compatibility.ui.Panel;
import com.talvaria.mes.apps.commons.ifc.exception.BasicExceptionTableModel;
import com.talvaria.mes.apps.ebr.ifc.exception.ExceptionViewInputWithCommentActivity;
import com.talvaria.mes.apps.ebr.ifc.exception.ExceptionViewTableActivity;
import com.talvaria.mes.apps.ebr.ifc.exception.IExceptionRecordCreationHandler;
import com.talvaria.mes.apps.ebr.ifc.exception.IGeneralExceptionView;
import com.talvaria.mes.apps.ebr.ifc.exception.IGeneralExceptionViewUIEventListener;
import com.talvaria.mes.clientfw.pec.ifc.view.ScrollSupport;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Serves as the table model's PropertyChangeListener and as the ComponentListener of every
 * component recorded in resizeListener.
 */
public class GeneralExceptionView implements IGeneralExceptionView, PropertyChangeListener,
        ComponentListener {
    private final static Log LOGGER = LogFactory.getLog(GeneralExceptionView.class);

    private BasicExceptionTableModel exceptionViewTableModel = null;
    /**
     * Taken from the table activity's parent only the first time a display runs with scroll
     * support. While it is null, display skips the specific content and the height resize.
     */
    private CContainer outerControlContainingExceptionViewComponents = null;
    /**
     * Created once and reused by later displays, which only re-initialize scrolling on it.
     */
    private JScrollPane jScrollPane = null;
    private ExceptionViewInputWithCommentActivity exceptionInputActivity = null;
    private ExceptionViewTableActivity exceptionTableActivity = null;
    /**
     * Components this view is currently registered on as a ComponentListener. The set prevents
     * double registration and lets close unregister each one.
     */
    private final Set<CComponent> resizeListener = new HashSet<CComponent>();

    private Panel specificContentOuterPanel = null;
    private CControl specificContentControl;

    /**
     * Null means the view runs without scrolling, so no scroll pane is ever created and
     * scrollToEnd does nothing.
     */
    private ScrollSupport scrollSupport = null;

    /**
     * Gates propertyChange, so selection events arriving after close are ignored.
     */
    private boolean isViewDisplayed;

    private final EventListenerList eventListenerList = new EventListenerList();

    /**
     * True only after the hosted control was disabled. It lets enableSpecificContentControl(true)
     * skip work when nothing was disabled.
     */
    private boolean specificContentControlDisabled;

    public void setSpecificContentOuterPanel(Panel inSpecificContentOuterPanel) {
        specificContentOuterPanel = inSpecificContentOuterPanel;
    }

    public void enableScrollSupport(ScrollSupport inScrollSupport) {
        scrollSupport = inScrollSupport;
    }

    public Panel getSpecificContentOuterPanel() {
        return specificContentOuterPanel;
    }

    public void displayGeneralExceptionView(CControl inSpecificContentControl,
            IExceptionRecordCreationHandler contextDependentExcRecCreationHandler) {
        // The outer panel is required only when a control is passed. The input activity, table
        // activity and table model must always be set. The handler is dereferenced below and must
        // be non-null.
        if ((specificContentOuterPanel == null && inSpecificContentControl != null)
                || exceptionInputActivity == null || exceptionTableActivity == null
                || exceptionViewTableModel == null) {
            throw new IllegalStateException("GeneralExceptionView is not correctly initialized.");
        }
        isViewDisplayed = true;

        // Restores the child order before the scroll pane wraps the table activity's parent.
        checkAndRepairTop();

        if (scrollSupport != null) {

            // The scroll pane is built only on the first scrolled display. Later displays
            // re-initialize the existing pane.
            if (jScrollPane == null) {
                this.outerControlContainingExceptionViewComponents = exceptionTableActivity
                        .getParent();
                jScrollPane = ScrollSupport
                        .createScrollSupport(outerControlContainingExceptionViewComponents);
            }

            scrollSupport.initializeScrolling(jScrollPane);
        }

        // Registration is skipped for components already in the set. Close clears the set, so a
        // later display registers them again.
        addResizeListener(exceptionInputActivity);
        addResizeListener(exceptionTableActivity);

        // Paired with the removal in closeGeneralExceptionView, which ends selection handling.
        exceptionViewTableModel.addPropertyChangeListener(this);

        exceptionInputActivity
                .setOperatorExceptionTexts(contextDependentExcRecCreationHandler.getPredefinedTexts());
        // Trigger refresh of UI components
        exceptionInputActivity.refresh();
        // Both activities are refreshed before the specific content and the selection reset below
        // depend on their state.
        exceptionTableActivity.refresh();

        // Without a specific content panel there is no specific control either (see the check
        // above), so there is nothing to show.
        if (this.outerControlContainingExceptionViewComponents != null && specificContentOuterPanel != null) {
            // The content is shown only once the outer container is known, which requires scroll
            // support to have been enabled on some display.
            displaySpecificContent(inSpecificContentControl);
        }

        // Each display starts with no exception record selected in the input area.
        exceptionInputActivity.setSelectedExceptionRecord(null);

        if (this.outerControlContainingExceptionViewComponents != null) {
            // Recomputes the container height after the content, and possibly the specific panel
            // size, changed.
            ScrollSupport.resizeComponentHeight(outerControlContainingExceptionViewComponents);
        }
    }

    /**
     * Restores the order and positions of the specific content panel, the exception table and the input activity
     * when the exception table or the input activity has been placed at the top (y == 0).
     */
    private void checkAndRepairTop() {
        // Repairs the layout when either activity sits at y == 0. For example, with the table at y
        // 0, the parent is emptied and refilled in the order placeholder panel, table at (0, 10),
        // input at (0, 210). removeAll drops every child of that parent, not only these three.
        if (exceptionTableActivity.getBounds().y == 0 || exceptionInputActivity.getBounds().y == 0) {
            LOGGER.debug("## Repairing Sequence of exception panels.");
            CContainer parent = exceptionTableActivity.getParent();
            parent.removeAll();

            if (specificContentOuterPanel != null) {
                // A 1000 x 1 preferred size keeps the panel in the layout with almost no height
                // until real content sets its size.
                Dimension dimension = new Dimension(1000, 1);
                specificContentOuterPanel.setPreferredSize(dimension);
                specificContentOuterPanel.setLocation(0, 0);
            }
            exceptionTableActivity.setLocation(0, 10);
            exceptionInputActivity.setLocation(0, 210);
            if (specificContentOuterPanel != null) {
                parent.add(specificContentOuterPanel);
            }
            parent.add(exceptionTableActivity);
            parent.add(exceptionInputActivity);
            // validate lays out the re-added children immediately, so the bounds checked on the
            // next display are current.
            parent.validate();
        }
    }

    /**
     * Dereferences specificContentOuterPanel, so callers need it set. A control whose preferred
     * height is zero or less is treated as no control and replaced by the placeholder.
     */
    public void displaySpecificContent(CControl inSpecificContentControl) {
        this.specificContentControl = inSpecificContentControl;
        addResizeListener(specificContentOuterPanel);

        // Removes the previously hosted control. It stays in resizeListener until close.
        specificContentOuterPanel.removeAll();

        if (specificContentControl != null
                && specificContentControl.getPreferredSize().height <= 0) {
            LOGGER.warn("Ignoring empty phase specific panel in exception view.");
            specificContentControl = null;
        }

        if (specificContentControl != null) {
            addResizeListener(specificContentControl);
            specificContentOuterPanel.add(specificContentControl);
            // The panel takes the control's preferred size, and componentResized keeps the two in
            // step afterwards.
            specificContentOuterPanel.setPreferredSize(specificContentControl.getPreferredSize());
        } else {
            // Keep a 1 pixel high placeholder
            Dimension dimension = new Dimension(1000, 1);
            specificContentOuterPanel.setPreferredSize(dimension);
        }
    }

    /**
     * Requires the table model to be set, because it is dereferenced unconditionally below.
     */
    public void closeGeneralExceptionView() {

        if (scrollSupport != null && jScrollPane != null) {
            scrollSupport.deinitializeScrolling(jScrollPane);
        }

        // unregister all listeners from children
        for (CComponent component : this.resizeListener) {
            component.getJComponent().removeComponentListener(this);
        }

        // Clearing the set allows the next display to register the same components again.
        resizeListener.clear();

        exceptionViewTableModel.removePropertyChangeListener(this);
        if (specificContentOuterPanel != null) {
            specificContentOuterPanel.removeAll();
        }
        // The hosted control is forgotten, so enable and disable calls after close only update the
        // flag.
        specificContentControl = null;
        isViewDisplayed = false;
    }

    public boolean isViewDisplayed() {
        return isViewDisplayed;
    }

    public ExceptionViewTableActivity getExceptionViewTableActivity() {
        return exceptionTableActivity;
    }

    /**
     * Sets the {@link TableModel} which will be visualized with the {@link GeneralExceptionView}.
     * 
     * @param tableModel the {@link TableModel} that will be visualized.
     */
    public void setExceptionViewTableModel(BasicExceptionTableModel tableModel) {
        // The table activity must be set first, because the model is handed to it here under the
        // input key "ExceptionViewTableModel".
        exceptionViewTableModel = tableModel;
        exceptionTableActivity.setInputItem("ExceptionViewTableModel",
                tableModel);
    }

    /**
     * 
     * @return the registered {@link TableModel} for exceptions.
     */
    public BasicExceptionTableModel getExceptionViewTableModel() {
        return exceptionViewTableModel;
    }

    public void setExceptionInputActivity(
            ExceptionViewInputWithCommentActivity inExceptionInputActivity) {
        exceptionInputActivity = inExceptionInputActivity;
        // Each UI update reported by the input activity scrolls the view so that the input area
        // becomes visible.
        exceptionInputActivity.addUIUpdateListener(this::scrollToEnd);
    }

    public void setExceptionTableActivity(ExceptionViewTableActivity exceptionViewTableActivity) {
        exceptionTableActivity = exceptionViewTableActivity;
    }

    private void addResizeListener(CComponent component) {
        // The membership check keeps one listener registration per component, even when display is
        // called repeatedly.
        if (!resizeListener.contains(component)) {
            resizeListener.add(component);
            component.getJComponent().addComponentListener(this);
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {

        // Handling the selection of an exception record on the table
        if (isViewDisplayed && exceptionInputActivity != null
                && evt.getPropertyName().equals("ExceptionRecordSelected")) {
            // The old context texts are cleared first, so a selection without context leaves none
            // behind.
            exceptionInputActivity.setContextDependentOperatorExceptionTexts(null);

            IRuntimeEntity selectedExceptionRecordContext = (IRuntimeEntity) exceptionViewTableModel
                    .getSelectedExceptionRecordContext();
            DsList contextDependentPredefinedExceptionTexts = null;
            // With no runtime context, the texts stay null and the service is not queried.
            if (selectedExceptionRecordContext != null) {
                contextDependentPredefinedExceptionTexts = ServiceFactory
                        .getService(IS88ExecutionService.class)
                        .getOperatorExceptionTexts(selectedExceptionRecordContext);
            }

            exceptionInputActivity
                    .setContextDependentOperatorExceptionTexts(contextDependentPredefinedExceptionTexts);

            // The texts are set before the record, so the input activity already has the matching
            // texts when the record arrives.
            exceptionInputActivity.setSelectedExceptionRecord(exceptionViewTableModel
                    .getSelectedExceptionRecord());

            // Lets the table activity sync its own row selection with the model.
            exceptionTableActivity.setSelectedExceptionRow();
        }
    }

    public void addUIEventListener(final IGeneralExceptionViewUIEventListener listener) {
        eventListenerList.add(IGeneralExceptionViewUIEventListener.class, listener);
    }

    public void removeUIEventListener(final IGeneralExceptionViewUIEventListener listener) {
        eventListenerList.remove(IGeneralExceptionViewUIEventListener.class, listener);

    }

    public void fireExceptionViewEvent(String exceptionViewEventType,
            BasicExceptionTableModel tableModel, int tableIndexOfSelected) {

        LOGGER.debug("fireExceptionViewEvent:" + exceptionViewEventType);
        // valueOf throws IllegalArgumentException for a name that is not an EventType constant.
        IGeneralExceptionViewUIEventListener.EventType eventType = IGeneralExceptionViewUIEventListener.EventType
                .valueOf(exceptionViewEventType);

        // The count is read once before the loop. Listeners are called in registration order.
        int count = eventListenerList.getListenerCount(IGeneralExceptionViewUIEventListener.class);
        for (int i = 0; i < count; i++) {
            IGeneralExceptionViewUIEventListener listener = eventListenerList
                    .getListeners(IGeneralExceptionViewUIEventListener.class)[i];

            // Only row-selected and row-deselected are dispatched; any other event type reaches no
            // listener method.
            if (eventType.equals(IGeneralExceptionViewUIEventListener.EventType.ADD_ROWSELECTED)) {
                listener.selectedRow(tableModel, tableIndexOfSelected);
            } else if (eventType.equals(IGeneralExceptionViewUIEventListener.EventType.ADD_ROWDESELECTED)) {
                listener.deselectedRow();
            }

        }

    }

    @Override
    public void fireAddExceptionEvent(IMESExceptionRecord exceptionRecord,
            IMESExceptionComment exceptionComment, IESignatureExecutor eSignatureExecutor) {

        // Each registered listener receives the same record, comment and signature executor.
        int count = eventListenerList.getListenerCount(IGeneralExceptionViewUIEventListener.class);
        for (int i = 0; i < count; i++) {
            eventListenerList
                    .getListeners(IGeneralExceptionViewUIEventListener.class)[i]
                            .addExceptionButtonClicked(exceptionRecord, exceptionComment,
                                    eSignatureExecutor);
        }

    }

    @Override
    public void fireAddCommentEvent(IMESExceptionComment exceptionComment,
            IESignatureExecutor eSignatureExecutor) {

        // Same dispatch pattern as fireAddExceptionEvent, without an exception record.
        int count = eventListenerList.getListenerCount(IGeneralExceptionViewUIEventListener.class);
        for (int i = 0; i < count; i++) {
            eventListenerList
                    .getListeners(IGeneralExceptionViewUIEventListener.class)[i]
                            .addCommentButtonClicked(exceptionComment, eSignatureExecutor);
        }

    }

    @Override
    public void fireToggleBookmarkEvent() {
        // Bookmark toggles carry no data; each listener is only notified.
        int count = eventListenerList.getListenerCount(IGeneralExceptionViewUIEventListener.class);

        for (int i = 0; i < count; i++) {
            eventListenerList
                    .getListeners(IGeneralExceptionViewUIEventListener.class)[i]
                            .addBookmarkButtonClicked();
        }
    }

    /**
     * Prefills the input with the given record, marks the table as phase-specific, and locks the
     * hosted control while the exception is pending. resetData reverses the last two steps.
     */
    public void forceException(IMESExceptionRecord exceptionRecord,
            IESignatureExecutor eSignatureExecutor) {
        exceptionInputActivity.forcePrefilledException(exceptionRecord, eSignatureExecutor);
        exceptionTableActivity.setPhaseSpecificException(true);
        enableSpecificContentControl(false);
    }

    public void convertToCanceledException(IESignatureExecutor eSignatureExecutor, Long riskLevel,
            String inCanceledExcText) {
        // Pure delegation; the risk level and text are passed through unchanged.
        exceptionInputActivity.convertToCanceledException(eSignatureExecutor, riskLevel,
                inCanceledExcText);
    }

    private void enableSpecificContentControl(boolean enabled) {
        // is already correctly set
        if (enabled && !specificContentControlDisabled) {
            return;
        }

        if (specificContentControl != null) {
            enableRecursively(specificContentControl.getJComponent(), enabled);
            // Enable/Disable focus traversal into the phase specific panel
            enableFTP4SpecificContentControl(enabled);
        }
        // The flag is updated even without a hosted control, so a later enable call takes the full
        // path.
        specificContentControlDisabled = !enabled;
    }

    private void enableFTP4SpecificContentControl(boolean enabled) {
        // Walks up the AWT parents of the outer panel to the nearest container whose policy is a
        // GeneralExceptionViewFocusTraversalPolicy. If no ancestor has one, focus handling is
        // skipped.
        Container parent = specificContentOuterPanel.getJComponent().getParent();
        Container container = null;
        FocusTraversalPolicy focusTraversalPolicy = null;
        GeneralExceptionViewFocusTraversalPolicy ftpExceptionView = null;
        while (parent != null) {
            container = parent;
            focusTraversalPolicy = container.getFocusTraversalPolicy();

            // instanceof is already false for null, so the null check adds no further case.
            if (focusTraversalPolicy != null
                    && (focusTraversalPolicy instanceof GeneralExceptionViewFocusTraversalPolicy)) {
                ftpExceptionView = (GeneralExceptionViewFocusTraversalPolicy) focusTraversalPolicy;
                break;
            }

            parent = container.getParent();
        }

        if (ftpExceptionView != null) {
            ftpExceptionView.setEnableFocusTraversalPhaseExceptionPanel(enabled);

            // The focus move is queued, so it runs after the current event handling and after the
            // policy change.
            setFocusOnFirstComponentLater(container, ftpExceptionView);
        }

    }

    private void setFocusOnFirstComponentLater(final Container container,
            final GeneralExceptionViewFocusTraversalPolicy ftpExceptionView) {

        class FocusFirstControlLater implements Runnable {
            public void run() {
                // Asks the view's policy for its first component in the found container. If the
                // policy returns null, no focus request is made.
                Component compToFocus = ftpExceptionView.getFirstComponent(container);
                if (compToFocus != null) {
                    compToFocus.requestFocus();
                    compToFocus.repaint();
                }
            }
        };

        FocusFirstControlLater ffcLater = new FocusFirstControlLater();
        SwingUtilities.invokeLater(ffcLater);

    }

    /**
     * Recurses through all JComponent descendants. Labels keep their state but their children are
     * still visited, and plain AWT children are neither changed nor descended into.
     */
    private void enableRecursively(JComponent jComponent, boolean enabled) {
        // JLabels keep their enabled state
        if (!(jComponent instanceof JLabel)) {
            jComponent.setEnabled(enabled);
        }

        Component[] components = jComponent.getComponents();
        for (Component c : components) {
            if (c instanceof JComponent) {
                enableRecursively((JComponent) c, enabled);
            }
        }
    }

    public void resetData() {
        // Clears the input, drops the phase-specific mark, and re-enables the hosted control and
        // its focus traversal.
        exceptionInputActivity.resetData();
        exceptionTableActivity.setPhaseSpecificException(false);
        enableSpecificContentControl(true);
    }

    public void setAllowAddingExceptions(boolean isAllowedToAddExceptions) {
        // Pure delegation to the input activity, which decides whether new exceptions can be
        // added.
        exceptionInputActivity.setAllowAddingExceptions(isAllowedToAddExceptions);

    }

    public void clearData() {
        // Only the input activity's data is cleared; the table and the hosted control are left
        // untouched.
        exceptionInputActivity.clearData();
    }

    @Override
    public void componentResized(ComponentEvent e) {
        // A resize of the hosted control resyncs the outer panel's preferred size. Any other
        // registered component triggers a height recomputation of the whole container.
        if (e.getComponent() != null
                && specificContentControl != null
                && e.getComponent().equals(specificContentControl.getJComponent())) {
            if (!specificContentOuterPanel.getPreferredSize().equals(
                    specificContentControl.getPreferredSize())) {
                Dimension preferredSize = specificContentControl.getPreferredSize();
                // The height is clamped so the panel never collapses. For example, a control
                // preferring 400 x 0 gives the panel 400 x 1.
                if (preferredSize.height <= 0) {
                    preferredSize.height = 1;
                }
                specificContentOuterPanel.setPreferredSize(preferredSize);
            }
        } else {
            ScrollSupport.resizeComponentHeight(outerControlContainingExceptionViewComponents);
        }

    }

    /**
     * Only resize events affect the layout, so moves, shows and hides are ignored.
     */
    @Override
    public void componentMoved(ComponentEvent e) {

    }

    @Override
    public void componentShown(ComponentEvent e) {

    }

    @Override
    public void componentHidden(ComponentEvent e) {

    }

    /**
     * Brings the input activity's bounds into the scroll viewport. Without a scroll pane, it
     * returns without scrolling.
     */
    private void scrollToEnd() {

        // Deferred twice so that pending UI events (e.g. layout) are handled first
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        if (jScrollPane == null) {
                            return;
                        }
                        // The bounds are read when the second deferred task runs, after pending
                        // layout has updated them.
                        Rectangle rect = exceptionInputActivity.getBounds();
                        jScrollPane.getViewport().scrollRectToVisible(rect);
                    }
                });
            }
        });
    }
}
