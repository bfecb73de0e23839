package com.talvaria.mes.commons.shared.phase.components.swing;

import com.lowagie.text.html.HtmlEncoder;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.clientfw.commons.ifc.swing.GraphicalButton;
import com.talvaria.mes.clientfw.commons.ifc.view.GraphicalButtonUI;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventListener;
import java.util.EventObject;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.event.EventListenerList;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * This class can be extended to implement a button to toggle through objects when a button is clicked. This button
 * displays the current toggle item as well as the predecessor and successor items.
 *
 */
public class PhaseToggleObjectsButton0300 {

    private static final Log LOGGER = LogFactory.getLog(PhaseToggleObjectsButton0300.class);

    public static final int DEFAULT_BUTTON_WIDTH = 122;
    public static final int DEFAULT_BUTTON_HEIGHT = 42;
    private static final String NO_SELECTION_STR = "-";
    private static final int HINT_VGAP = 1;
    /**
     * -1 when the current value is not in the list. Clicks then do nothing and the neighbor hints
     * are not drawn.
     */
    protected int currentIndex = 0;
    /** The object last passed to setTexts, used when currentIndex is -1. */
    private Object displayedValue;
    /**
     * The caller's list is stored, not copied. The constructor may insert into it, so it must be
     * mutable.
     */
    protected List<?> toggleObjects;
    private boolean showPredecessorSuccessorItems = true;

    protected GraphicalButton button;

    public GraphicalButton getButton() {
        return button;
    }

    public interface ValueChangedEventListener extends EventListener {
        void valueChanged(final ValueChangedEvent evt);
    }

    public static class ValueChangedEvent extends EventObject {
        private static final long serialVersionUID = -1038820377181961721L;

        public ValueChangedEvent(final Object source) {
            super(source);
        }
    }

    protected EventListenerList listenerList = new EventListenerList();

    public void addValueChangedEventListener(final ValueChangedEventListener listener) {
        listenerList.add(ValueChangedEventListener.class, listener);
    }

    public void removeValueChangedEventListener(final ValueChangedEventListener listener) {
        listenerList.remove(ValueChangedEventListener.class, listener);
    }

    private void fireValueChanged(final ValueChangedEvent evt) {
        // EventListenerList stores flat pairs of listener class and listener, hence the step of 2.
        Object[] listeners = listenerList.getListenerList();
        for (int i = 0; i < listeners.length; i += 2) {
            if (listeners[i] == ValueChangedEventListener.class) {
                ((ValueChangedEventListener) listeners[i + 1]).valueChanged(evt);
            }
        }
    }

    public PhaseToggleObjectsButton0300(final String name, final List<?> data, Object defaultVal,
            final IPhaseExecutor.Status status) {
        this(name, data, defaultVal, status, true);
    }

    public PhaseToggleObjectsButton0300(final String name, final List<?> data, Object defaultVal,
            final IPhaseExecutor.Status status, final boolean showPredSuccItems) {
        GraphicalButton.Builder builder = new GraphicalButton.Builder("", "", "", "");
        button = new GraphicalButton(builder.barcodeType(GraphicalButton.BarcodeType.NoBarcode));

        // Only ACTIVE enables the button and installs the click handler. Any other status shows
        // the value read-only.
        boolean enable = IPhaseExecutor.Status.ACTIVE.equals(status);
        button.setEnabled(enable);
        button.setOpaque(false);
        button.setName(name);
        button.setPreferredSize(new Dimension(DEFAULT_BUTTON_WIDTH, DEFAULT_BUTTON_HEIGHT));
        button.setBorder(BorderFactory.createEmptyBorder());
        this.showPredecessorSuccessorItems = showPredSuccItems;

        toggleObjects = data;
        Object currentObj = defaultVal;

        // Adds the none element in list if default element is not available and toggleObjects is not empty.
        if (currentObj == null && !toggleObjects.isEmpty()) {
            toggleObjects.add(0, null);
            currentObj = toggleObjects.get(0);
        }
        currentIndex = toggleObjects.indexOf(currentObj);
        if (currentIndex == -1) {
            LOGGER.error("Default element does not exist."); //$NON-NLS-1$
        }
        setTexts(currentObj);
        if (IPhaseExecutor.Status.ACTIVE.equals(status)) {
            addDefaultActionListener();
        }
    }

    /**
     * Adds the default action listener to move from one toggle object to next toggle object.
     */
    private void addDefaultActionListener() {
        ActionListener actionListenerA = new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent e) {
                if ((currentIndex != -1) && !toggleObjects.isEmpty()) {
                    // Checks for the current index.
                    if (currentIndex < toggleObjects.size() - 1) {
                        currentIndex++;
                    } else {
                        currentIndex = 0;
                    }
                    setTexts(toggleObjects.get(currentIndex));
                    // The event source is the anonymous listener, not this object.
                    fireValueChanged(new ValueChangedEvent(this));
                } else {
                    // Current index is not set to the default element or toggle objects list is empty.
                    LOGGER.error("Default element does not exist or list of objects to toggle is empty."); //$NON-NLS-1$
                }
            }
        };
        button.addActionListener(actionListenerA);
    }

    /**
     * Sets the text of the button to the Object specified, and adjusts all other elements on the button as required.
     * 
     * @param obj
     *            Object for which to set the text of the button.
     */
    protected final void setTexts(Object obj) {
        // The main text is set even when the index is -1, but hints are drawn only for a valid
        // index.
        button.setText(convertToStringIfNN(obj));
        displayedValue = obj;

        if (showPredecessorSuccessorItems && currentIndex != -1) {
            // Both neighbors wrap around. With size 3 and index 0, next is 1 and previous is 2.
            int nextIndex = currentIndex >= toggleObjects.size() - 1 ? 0 : currentIndex + 1;
            int prevIndex = currentIndex <= 0 ? toggleObjects.size() - 1 : currentIndex - 1;

            // NextIndex can only be equal to current index if the toggle object list has a
            // size of 1, which may be the none object.
            String prevObject = "";
            String nextObject = "";
            // With size 1, next equals current, so both hints stay blank.
            if (nextIndex != currentIndex) {
                nextObject = convertToStringIfNN(toggleObjects.get(nextIndex));
            }
            // Toggle object list should not be empty and the previous item should differ from the next item.
            if ((!(prevIndex == currentIndex)) && !toggleObjects.isEmpty() && !(nextIndex == prevIndex)) {
                prevObject = convertToStringIfNN(toggleObjects.get(prevIndex));
            }

            updateButtonUI(getPrevNextText(nextObject, prevObject));
        }
    }
    
    private String getPrevNextText(String nextObject, String prevObject) {
        String prevNextText;
        int hintLength = prevObject.length() + nextObject.length();
        // Hints under 13 characters share one line with a gap of non-breaking spaces. At length 5:
        // diff 8, factor 2.94, gap floor(23.52) = 23. At length 0 the factor drops to 1.84, so the
        // 2.5 minimum gives floor(32.5) = 32.
        if (hintLength < 13) {
            // the hint is small enough to be all in one line
            final double maxGap = 4.7;
            final double minGap = 2.5;
            int goalLength = 13;
            int diff = goalLength - hintLength;
            final double factor = -0.22 * diff + maxGap;
            int gapLength = (int) Math.floor(diff * Math.max(factor, minGap));
            String gapString = "";
            for (int i = 0; i < gapLength; ++i) {
                gapString = gapString.concat("&nbsp;");
            }
            prevNextText = "<html>" + HtmlEncoder.encode(prevObject) + gapString + HtmlEncoder.encode(nextObject) + "</html>";
        } else { // hint is too long, try to compact it without loosing too much readability.
            // remove the excess length evenly from the end of both hints.
            int roughLength = (int) Math.ceil((hintLength - 13) / 2.0F);
            String leftHintFragment = prevObject.substring(0, Math.max(0, prevObject.length() - roughLength));
            String rightHintFragment = nextObject.substring(0, Math.max(0, nextObject.length() - roughLength));
            prevNextText = leftHintFragment + " " + rightHintFragment;
        }
        return prevNextText;
    }

    /**
     * Convert object to String with Text representation if not null otherwise <code>NO_SELECTION_STR</code>.
     * 
     * @param objToConvert Object
     * @return Text representation of object if not Null otherwise <code>NO_SELECTION_STR</code>.
     */
    private String convertToStringIfNN(Object objToConvert) {
        return objToConvert == null ? NO_SELECTION_STR : objToConvert.toString();
    }

    /**
     * Returns the current object set on the button.
     * 
     * @return The current object set on the button.
     */
    public Object getCurrentValue() {
        // When currentIndex is -1 the displayed object is returned.
        if (currentIndex == -1) {
            return displayedValue;
        }
        return toggleObjects.get(currentIndex);
    }

    /**
     * Update the current UI of Hint button.
     * 
     * @param hintText
     *            Hint text.
     */
    private void updateButtonUI(final String hintText) {
        boolean displayBarcode = false;
        ImageIcon activeIcon = getImageIcon("ebr_Navigator_ActionButton_Active");
        ImageIcon focusIcon = getImageIcon("ebr_Navigator_ActionButton_Focused");
        ImageIcon pressedIcon = getImageIcon("ebr_Navigator_ActionButton_Pressed");
        ImageIcon disabledIcon = getImageIcon("ebr_Navigator_ActionButton_Disabled");
        GraphicalButtonUI graphicalButtonUI = new GraphicalButtonUI(activeIcon, focusIcon, pressedIcon, disabledIcon,
                hintText, displayBarcode, null, null, HINT_VGAP);
        // A new UI instance is installed on every text change, since each one carries its hint
        // text.
        button.setUI(graphicalButtonUI);
    }

    /**
     * Fetches a theme based ImageIcon from UI style sheet.
     * 
     * @param imageName
     *            image name as defined within the style sheet
     * @return image icon or null if no image name provided
     */
    private ImageIcon getImageIcon(String imageName) {
        ImageIcon icon = null;
        // An empty name yields a null icon.
        if (!StringUtils.isEmpty(imageName)) {
            icon = PCContext.getFunctions().getImage(imageName);
        }
        return icon;
    }
}
