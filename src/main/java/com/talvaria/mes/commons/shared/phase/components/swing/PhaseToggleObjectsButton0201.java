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
 * 0201 UI Concept: Switchable button with elements of generic type "Object".
 * There may be several elements in the list of toggle objects but only one
 * current object property:
 * The list of toggle objects may contain also duplicates.
 * Whenever clicked, this button switches to the 'next' element in the list.
 * If the current element is the object with highest index in the list, it
 * switches to the 'first' element in the list again.
 * If the constructor is called with method parameter initialObject = null and
 * the toggleObjects list is not empty,
 * then the method adds null to the front of the list 'toggleObjects' and sets
 * the current object to null,
 * otherwise the current object is an element of the 'toggleObjects' list.
 * If the 'toggleObjects' list doesn't contain the initial object, then an
 * error is logged.
 */
public class PhaseToggleObjectsButton0201 {

    private static final Log LOGGER = LogFactory.getLog(PhaseToggleObjectsButton0201.class);

    public static final int DEFAULT_BUTTON_WIDTH = 122;
    public static final int DEFAULT_BUTTON_HEIGHT = 42;
    private static final String NO_SELECTION_STR = "-";
    private static final int HINT_VGAP = 1;

    /**
     * Index of the current element in toggleObjects, or -1 when the initial object was not found.
     */
    protected int currentIndex = 0;
    /** The object last passed to setTexts, used when currentIndex is -1. */
    private Object displayedValue;
    protected List<?> toggleObjects;
    private boolean showPredecessorSuccessorItems = true;

    public GraphicalButton getButton() {
        return button;
    }

    protected GraphicalButton button;

    public interface ValueChangedEventListener extends EventListener {
        void valueChanged(ValueChangedEvent event);
    }

    public class ValueChangedEvent extends EventObject {
        private static final long serialVersionUID = -1038820377181961721L;

        public ValueChangedEvent(Object source) {
            super(source);
        }
    }

    protected EventListenerList listenerList = new EventListenerList();

    public void addValueChangedEventListener(ValueChangedEventListener listener) {
        listenerList.add(ValueChangedEventListener.class,listener);
    }

    public void removeValueChangedEventListener(ValueChangedEventListener listener) {
        listenerList.remove(ValueChangedEventListener.class, listener);
    }

    private void fireValueChanged(ValueChangedEvent evt) {
        // EventListenerList stores pairs of listener class and listener, hence the step of two.
        Object[] listeners = listenerList.getListenerList();
        for (int i = 0 ; i < listeners.length ; i+=2) {
            if (listeners[i] == ValueChangedEventListener.class) {
                ((PhaseToggleObjectsButton0201.ValueChangedEventListener) listeners[i+1]).valueChanged(evt);
            }
        }
    }

    /**
     * Constructor.
     * @param name the name of the button
     * @param toggleObjects the list of objects to switch between
     * @param initialObject the initial selected object
     */
    public PhaseToggleObjectsButton0201(String name, List<?> toggleObjects, Object initialObject, IPhaseExecutor.Status isStatus) {
        // Shows the previous and next elements on the button by default.
        this(name, toggleObjects, initialObject, isStatus, true);
    }

    /**
     * Constructor.
     * @param name the name of the button
     * @param toggleObjects the list of objects to switch between
     * @param initialObject the initial selected object
     */
    public PhaseToggleObjectsButton0201(String name, List<?> toggleObjects, Object initialObject,
                                        IPhaseExecutor.Status isStatus, boolean showPredecessorSuccessorItems) {
        GraphicalButton.Builder builder = new GraphicalButton.Builder("", "", "", "")
            .barcodeType(GraphicalButton.BarcodeType.NoBarcode);
        button = new GraphicalButton(builder);
        // Only an ACTIVE status enables the button and installs the click handler. Any other
        // status gives a fixed display that never toggles.
        boolean isEnabled = IPhaseExecutor.Status.ACTIVE.equals(isStatus);
        button.setEnabled(isEnabled);
        button.setOpaque(false);
        button.setName(name);
        button.setPreferredSize(new Dimension(DEFAULT_BUTTON_WIDTH, DEFAULT_BUTTON_HEIGHT));
        button.setBorder(BorderFactory.createEmptyBorder());
        this.showPredecessorSuccessorItems = showPredecessorSuccessorItems;
        this.toggleObjects = toggleObjects;
        Object defaultObject = initialObject;
        // The passed list is changed in place: a null entry, shown as "-", is inserted at index 0,
        // so the list must support add. An empty list gets no insert, and indexOf then yields -1.
        if(defaultObject == null && this.toggleObjects.size() > 0) {
            this.toggleObjects.add(0, null);
            defaultObject = this.toggleObjects.get(0);
        }
        // indexOf returns the first match, so with duplicates the initial object maps to its first
        // occurrence.
        currentIndex = this.toggleObjects.indexOf(defaultObject);
        if(currentIndex == -1){
            LOGGER.error("Default element does not exist.");
        }

        setTexts(defaultObject);

        if (IPhaseExecutor.Status.ACTIVE.equals(isStatus) && toggleObjects != null) {
            addDefaultActionListener();
        }
    }


    private void addDefaultActionListener() {

        button.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Wraps from the last index back to 0.
                if(currentIndex == -1 || toggleObjects.size() == 0) {
                    LOGGER.error("Default element does not exist or list of objects to toggle is empty.");
                } else {
                    if(currentIndex < toggleObjects.size()-1) {
                        currentIndex++;
                    } else {
                        currentIndex = 0;
                    }
                    setTexts(toggleObjects.get(currentIndex));
                    // The event source is this anonymous ActionListener, not the toggle button.
                    fireValueChanged(new ValueChangedEvent(this));
                }
            }
        });
    }

    protected final void setTexts(Object activeObject) {
        button.setText(convertToStringIfNN(activeObject));
        displayedValue = activeObject;
        if (showPredecessorSuccessorItems && currentIndex != -1) {
            // Neighbors wrap around the list. With one element both equal the current index, so no
            // hints are shown. With two they coincide and only the next one is shown.
            int nextIndex = currentIndex < toggleObjects.size() - 1 ? currentIndex + 1 : 0;
            int previousIndex = currentIndex > 0 ? currentIndex - 1 : toggleObjects.size() - 1;
            String nextObjectText = "";
            String previousObjectText = "";
            if (nextIndex != currentIndex) {
                nextObjectText = convertToStringIfNN(toggleObjects.get(nextIndex));
            }
            if (previousIndex != currentIndex && toggleObjects.size() > 0
                && nextIndex != previousIndex) {
                previousObjectText = convertToStringIfNN(toggleObjects.get(previousIndex));
            }

            /* algorithm for determining no. of spaces in between
             * MAX_CHARS_IN_ROW    the max number of chars within one row of the button
             * diffThr             maximum combined length of displayed object strings for which spaces are inserted
             * diff                the combined length of displayed object strings
             * noSpaces            the number of spaces inserted
             * offSet              the lower bound of the spaces factor
             * steepness           the degree to which noSpaces decreases
             */
            String text = null;
            final int MAX_CHARS_IN_ROW = 13;
            final int diffThr = MAX_CHARS_IN_ROW;
            final int diff = previousObjectText.length() + nextObjectText.length();
            // Example: hint lengths summing to 4 give 13 - 4 = 9 and max(-0.22 * 9 + 4.7, 2.5) =
            // 2.72, so floor(9 * 2.72) = 24 spaces. A sum of 0 gives floor(13 * 2.5) = 32, and a
            // sum of 12 gives 4.
            if (diff < MAX_CHARS_IN_ROW) {
                final double offSet = 2.5;
                final double steepness = -0.22;
                int noSpaces = (int) Math.floor((diffThr - diff) * Math.max(steepness * (diffThr - diff) + 4.7, offSet));
                String spaces = "";
                for (int i = 0; i < noSpaces; i++) {
                    spaces = spaces.concat("&nbsp;");
                }
                text = "<html>" + HtmlEncoder.encode(previousObjectText) + spaces + HtmlEncoder.encode(nextObjectText) + "</html>";
            } else {
                // Too long for one row, so each hint loses up to the same number of trailing characters.
                // Example: two 8-character hints give diff 16 and rest = ceil(3 / 2) = 2, leaving
                // 6 + 1 + 6 = 13 characters. This branch builds plain text without the html
                // wrapper or encoding.
                int rest = (int) Math.ceil(new Float(diff - MAX_CHARS_IN_ROW) / 2);
                previousObjectText = previousObjectText.substring(0, Math.max(0, previousObjectText.length() - rest));
                nextObjectText = nextObjectText.substring(0, Math.max(0, nextObjectText.length() - rest));
                text = previousObjectText + " " + nextObjectText;
            }
            // A new GraphicalButtonUI paints the hint text and is installed on every change of the
            // current element.
            updateButtonUI(text);
        }
    }

    private String convertToStringIfNN(Object activeObject) {
        if (activeObject == null) {
            return NO_SELECTION_STR;
        } else {
            return activeObject.toString();
        }
    }

    /**
     * Get the current value represented by the button.
     * @return the current value represented by the button
     */
    public Object getCurrentValue() {
        if (currentIndex == -1) {
            return displayedValue;
        }
        return toggleObjects.get(currentIndex);
    }

    private void updateButtonUI(String text) {
        boolean displayBarcode = false;
        ImageIcon activeIcon = getImageIcon("ebr_Navigator_ActionButton_Active");
        ImageIcon focusIcon = getImageIcon("ebr_Navigator_ActionButton_Focused");
        ImageIcon pressedIcon = getImageIcon("ebr_Navigator_ActionButton_Pressed");
        ImageIcon disabledIcon = getImageIcon("ebr_Navigator_ActionButton_Disabled");
        GraphicalButtonUI buttonUI = new GraphicalButtonUI(activeIcon, focusIcon, pressedIcon, disabledIcon, text,
            displayBarcode, null, null, HINT_VGAP);
        button.setUI(buttonUI);
    }

    private ImageIcon getImageIcon(String iconName) {
        ImageIcon iconObj = null;
        // Returns null for an empty icon name instead of querying the image store.
        if(!StringUtils.isEmpty(iconName)){
            iconObj = PCContext.getFunctions().getImage(iconName);
        }
        return iconObj;
    }

}
