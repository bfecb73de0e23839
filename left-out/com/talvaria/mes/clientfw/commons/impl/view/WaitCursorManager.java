/*
 * Shows a wait cursor and a semi-transparent glass pane over one JFrame while work is running,
 * then restores the frame's own glass pane and default cursor. setActiveComponent binds the frame
 * and builds the pane first. After that, registered workers and startWaitCursor/stopWaitCursor
 * calls are counted, and the first of them switches the frame into the wait state. When both
 * counts reach zero, a shared runnable is scheduled on the EDT after a short delay and switches
 * back only if nothing new started meanwhile. Texts from workers are collected per worker, kept
 * current through property change events and joined into the glass pane label.
 */
package com.talvaria.mes.clientfw.commons.impl.view;

import com.datasweep.compatibility.ui.CControl;
import com.talvaria.mes.clientfw.commons.ifc.concurrent.ThreadPoolUtil;
import com.talvaria.mes.clientfw.commons.ifc.view.IGlassPaneChangeableTextWorker;
import com.talvaria.mes.clientfw.commons.ifc.view.IGlassPaneTextWorker;
import com.talvaria.mes.clientfw.commons.ifc.view.IWaitCursorManager;
import com.talvaria.mes.commons.base.ifc.GlobalKeyEventDispatcherManager;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.commons.collections.list.SynchronizedList;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class manages the wait cursor. It's can become active and inactive.
 */
public class WaitCursorManager implements IWaitCursorManager, PropertyChangeListener {

    private static final Log LOGGER = LogFactory.getLog(WaitCursorManager.class);

    private static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    private static final Cursor DEFAULT_CURSOR = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);

    /** Special case, if last worker is finished but another will register very soon. */
    private static final long DELAY_FOR_DEFAULT_CURSOR = 200L; // ms

    /**
     * Alpha out of 255 for the white background, used when no template control supplies one.
     */
    private static final int DEFAULT_GLASS_PANE_TRANSPARENCY = 200;

    /**
     * Passed as the fallback to StyleSheetUtility.getConfiguredFont for the "glassPane" key.
     */
    private static final Font DEFAULT_GLASS_PANE_FONT = new Font("Arial", Font.PLAIN, 30);

    private static final Color DEFAULT_GLASS_PANE_COLOR = Color.black;

    /** Save the worker, to be track them! */
    @SuppressWarnings("unchecked")
    private List runningWorkers = SynchronizedList.decorate(new ArrayList());

    private JFrame frame;

    /**
     * Current state, flipped only by switchCursor; every caller checks it first, so the cursor and
     * the glass pane stay in step with it.
     */
    private boolean isWaitCursor = false;

    /**
     * Kept as one instance so that removeFromEDT can cancel an earlier scheduled copy of it.
     */
    private Runnable switchCursorRunnable;

    /**
     * The frame's own glass pane, captured in setActiveComponent and put back when the wait ends.
     */
    private Component originalGlassPane;

    private JPanel waitCursorGlassPane;

    private JLabel glassPaneLabel;

    private String defaultLoadingText;

    /**
     * Keyed by worker; a HashMap has no fixed iteration order, so the order of lines in the label
     * is not defined.
     */
    private Map<Object, String> workerTexts = Collections.synchronizedMap(new HashMap<Object, String>());

    /** if wait cursor was called directly (without worker) */
    private int startedWaitCursorWithoutWorker = 0;

    /**
     * Must run before any wait starts, because setGlassPane dereferences both glass pane fields.
     * It replaces the worker list, so previously registered workers are no longer counted. A
     * non-null component that has no enclosing JFrame leaves the previous frame bound.
     */
    public void setActiveComponent(final Component component, final String loadingText,
            final CControl formatTemplateControl) {
        this.runningWorkers = SynchronizedList.decorate(new ArrayList());
        setWindow4Component(component);
        if (this.frame != null) {
            this.defaultLoadingText = loadingText;
            this.originalGlassPane = this.frame.getGlassPane();
            this.waitCursorGlassPane = createGlassPane(formatTemplateControl);
        }
    }

    /**
     * Semi-transparent white glass pane which requests the focus back while it is visible.
     */
    private static class PECClassPane extends JPanel implements FocusListener {
        private static final long serialVersionUID = -8361085626843555895L;
        // Alpha value used to paint the background.
        private int glassPaneTransparency;

        public PECClassPane(final int inGlassPaneTransparency) {
            this.glassPaneTransparency = inGlassPaneTransparency;
        }

        @Override
        protected void paintComponent(final Graphics g) {
            // Fills the whole pane with white at the configured alpha, so the frame stays faintly
            // visible underneath.
            final Graphics2D g2 = (Graphics2D) g;
            final int glassPaneColor = 255;
            g2.setColor(new Color(glassPaneColor, glassPaneColor, glassPaneColor, this.glassPaneTransparency));
            g2.fillRect(0, 0, getWidth(), getHeight());
        }

        @Override
        public void focusGained(final FocusEvent e) {
            // do nothing
        }

        @Override
        public void focusLost(final FocusEvent e) {
            // While shown, the pane takes focus back whenever it loses it, so keyboard input does
            // not reach components beneath it.
            LOGGER.debug("focusLost()");
            if (isVisible()) {
                requestFocus();
            }
        }
    }

    private JPanel createGlassPane(final CControl formatTemplateControl) {
        int glassPaneTransparency = DEFAULT_GLASS_PANE_TRANSPARENCY;
        Font textFont = StyleSheetUtility.getConfiguredFont("glassPane", null, DEFAULT_GLASS_PANE_FONT);
        Color textColor = DEFAULT_GLASS_PANE_COLOR;
        // With a template control, the alpha comes from the red channel of its back color; for
        // example, a back color of (120, 0, 0) gives alpha 120. The font and text color come from
        // the control as well.
        if (formatTemplateControl != null) {
            glassPaneTransparency = formatTemplateControl.getBackColor().getRed();
            textFont = formatTemplateControl.getFont();
            textColor = formatTemplateControl.getForeColor();
        }
        final int fGlassPaneTransparency = glassPaneTransparency;
        final JPanel glass = new PECClassPane(fGlassPaneTransparency);
        glass.addFocusListener((PECClassPane) glass);

        // Not opaque, so Swing does not clear the background before paintComponent draws the
        // translucent fill.
        glass.setOpaque(false);
        // swallows mouse events while the glass pane is shown
        glass.addMouseListener(new MouseAdapter() {
            // do nothing
        });
        // Stays hidden until setGlassPane shows it.
        glass.setVisible(false);
        // GridBagLayout with one child under default constraints centres the label.
        glass.setLayout(new GridBagLayout());
        // The label is kept in a field so that updateGlassPaneText can replace its text later.
        this.glassPaneLabel = new JLabel(this.defaultLoadingText);
        this.glassPaneLabel.setFont(textFont);
        this.glassPaneLabel.setForeground(textColor);
        glass.add(this.glassPaneLabel);
        return glass;
    }

    /**
     * Toggles rather than sets, so calling it twice would undo the switch; callers guard with
     * isWaitCursor. The cursor and key blocking change on the calling thread, while the glass pane
     * change runs on the EDT.
     */
    private void switchCursor() {
        if (this.frame == null) {
            return;
        }
        this.isWaitCursor = !this.isWaitCursor;

        if (this.isWaitCursor) {
            this.frame.setCursor(WAIT_CURSOR);
        } else {
            this.frame.setCursor(DEFAULT_CURSOR);
        }
        switchIgnoreGlobalKeyEvents();
        setGlassPaneVisible();
    }

    private void switchIgnoreGlobalKeyEvents() {
        GlobalKeyEventDispatcherManager.INSTANCE.ignoreKeyEvents(this.isWaitCursor);
    }

    private void setGlassPaneVisible() {
        if (SwingUtilities.isEventDispatchThread()) {
            setGlassPane();
        } else {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    setGlassPane();
                }
            });
        }
    }

    /** Method must runs in EDT. */
    private void setGlassPane() {
        // The original pane is shown too, so it keeps the visibility it had before the wait
        // started.
        this.waitCursorGlassPane.setVisible(this.isWaitCursor);
        this.originalGlassPane.setVisible(this.isWaitCursor);
        if (this.isWaitCursor) {
            LOGGER.debug("setGlasPane - waitCursorGlassPane");
            this.frame.setGlassPane(this.waitCursorGlassPane);
        } else {
            LOGGER.debug("setGlasPane - originalGlassPane");
            this.frame.setGlassPane(this.originalGlassPane);
        }
    }

    /**
     * The method sets the component, where the wait cursor will be active. Only JFrames are taken, either the
     * component itself or the window containing it.
     */
    private void setWindow4Component(final Component component) {
        // A JFrame is used directly, any other component through its window; null clears the
        // frame, which makes switchCursor do nothing.
        if (component instanceof JFrame) {
            this.frame = (JFrame) component;
        } else if (component != null) {
            final Window window = SwingUtilities.windowForComponent(component);
            if (window instanceof JFrame) {
                this.frame = (JFrame) window;
            }
        } else {
            this.frame = null;
        }
    }

    public void registerWorker(final Object worker) {
        LOGGER.debug("registerWorker");
        // Cancels a pending switch back, so a worker that arrives within the delay after the last
        // one finished keeps the wait state without flicker.
        ThreadPoolUtil.removeFromEDT(getSwitchCursorRunnable());
        // The worker is added only after this check, so an empty list here means this is the first
        // worker.
        if ((this.runningWorkers.size() == 0) && (!this.isWaitCursor)) {
            switchCursor();
        }
        if (worker instanceof IGlassPaneTextWorker) {
            final String glassPaneWorkerText = ((IGlassPaneTextWorker) worker).getGlassPaneText();
            this.workerTexts.put(worker, glassPaneWorkerText);
            if (worker instanceof IGlassPaneChangeableTextWorker) {
                // listen for later text changes of the worker
                ((IGlassPaneChangeableTextWorker) worker).addPropertyChangeListener(this);
            }
            updateGlassPaneText();
        }
        // The list allows duplicates, so registering the same worker twice needs two
        // unregistrations.
        this.runningWorkers.add(worker);
    }

    public void unRegisterWorker(final Object worker) {
        LOGGER.debug("unregisterWorker");
        // Removes one occurrence; if the list is now empty, the delayed switch back is scheduled.
        this.runningWorkers.remove(worker);
        theLastSwitchToDefaultCursor();
        if (worker instanceof IGlassPaneTextWorker) {
            if (worker instanceof IGlassPaneChangeableTextWorker) {
                ((IGlassPaneChangeableTextWorker) worker).removePropertyChangeListener(this);
            }
            this.workerTexts.remove(worker);
            updateGlassPaneText();
        }
    }

    private void updateGlassPaneText() {
        final String newLine = "<br>";
        final StringBuffer glassPaneTextStringBuffer = new StringBuffer();
        // Builds one line per text. For example, texts "A" and "B" give "A<br>B<br>", the trailing
        // break is cut to give "A<br>B", and the result is wrapped as "<html>A<br>B</html>". A
        // single "A" ends up as plain "A", and no texts at all give the default loading text.
        for (final String workerText : this.workerTexts.values()) {
            glassPaneTextStringBuffer.append(workerText);
            glassPaneTextStringBuffer.append(newLine);
        }

        // We always need a text for all cases. If empty, use standard text. Delete newLine - if any.
        if (glassPaneTextStringBuffer.length() >= newLine.length()) {
            final int pos = glassPaneTextStringBuffer.length();
            final int posFrom = pos - newLine.length();
            glassPaneTextStringBuffer.delete(posFrom, pos);
        } else {
            glassPaneTextStringBuffer.append(this.defaultLoadingText);
        }

        // Only if the text contains a line break, the whole text must be handled as HTML:
        if (glassPaneTextStringBuffer.indexOf(newLine) > -1) {
            glassPaneTextStringBuffer.insert(0, "<html>");
            glassPaneTextStringBuffer.append("</html>");
        }

        final String glassPaneText = glassPaneTextStringBuffer.toString();

        // The label text is set on the EDT, whichever thread called this method.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                if (WaitCursorManager.this.glassPaneLabel != null) {
                    WaitCursorManager.this.glassPaneLabel.setText(glassPaneText);
                }
            }
        });
    }

    /**
     * Creates only one instance of switch cursor runnable.
     */
    private Runnable getSwitchCursorRunnable() {
        // Created lazily and reused, because ThreadPoolUtil.removeFromEDT needs the same instance
        // that was scheduled.
        if (this.switchCursorRunnable == null) {
            this.switchCursorRunnable = new Runnable() {
                @Override
                public void run() {
                    // The conditions are checked again when the runnable runs, since a worker or
                    // direct start may have arrived during the delay.
                    if ((WaitCursorManager.this.runningWorkers.size() == 0) && (WaitCursorManager.this.isWaitCursor)
                            && (WaitCursorManager.this.startedWaitCursorWithoutWorker == 0)) {
                        LOGGER.debug("switch cursor at unregistering");
                        switchCursor();
                    }
                }
            };
        }
        return this.switchCursorRunnable;
    }

    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        // Only "GlassPaneText" events are handled; the event source is used as the map key,
        // replacing the text stored for that worker at registration.
        if (evt.getPropertyName().equals("GlassPaneText")) {
            this.workerTexts.put(evt.getSource(), (String) evt.getNewValue());
            updateGlassPaneText();
        }
    }

    /**
     * Counts nested direct starts; each one needs its own stopWaitCursor before the cursor can
     * switch back.
     */
    public synchronized void startWaitCursor() {
        LOGGER.debug("startWaitCursor()");
        this.startedWaitCursorWithoutWorker++;
        ThreadPoolUtil.removeFromEDT(getSwitchCursorRunnable());
        if (!this.isWaitCursor) {
            switchCursor();
        }
    }

    public synchronized void stopWaitCursor() {
        LOGGER.debug("stopWaitCursor()");
        // An unmatched stop is only logged and leaves the counter at zero instead of making it
        // negative.
        if (this.startedWaitCursorWithoutWorker > 0) {
            this.startedWaitCursorWithoutWorker--;
            theLastSwitchToDefaultCursor();
        } else {
            LOGGER.warn("stopWaitCursor called without prior startWaitCursor.");
        }
    }

    private void theLastSwitchToDefaultCursor() {
        // Runs only when no worker is left and no direct start is outstanding; the switch itself
        // waits DELAY_FOR_DEFAULT_CURSOR ms.
        if ((this.runningWorkers.size() == 0) && (this.startedWaitCursorWithoutWorker == 0)) {
            // First remove a potentially pending switch before scheduling a new one
            ThreadPoolUtil.removeFromEDT(getSwitchCursorRunnable());
            ThreadPoolUtil.scheduleInEDT(getSwitchCursorRunnable(), DELAY_FOR_DEFAULT_CURSOR);
        }
    }
}
