/*
 * Wraps a GraphicalButton that cycles through a list of values. Each click moves the current index
 * one step forward, wrapping from the last entry to the first, then sets the button text to the
 * new value and notifies the registered ValueChangedEventListeners. The constructor fixes the
 * starting index from the default value. Only an ACTIVE status enables the button and attaches the
 * click handler. Every text change also rebuilds the button UI with a hint naming the previous and
 * next values, unless that hint is turned off or the default was not found in the list.
 */
package com.talvaria.mes.shared0400.product.ui.basics.impl;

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
import org.apache.commons.text.StringEscapeUtils;

public class PhaseToggleObjectsButton {
    private static final Log LOGGER = LogFactory.getLog(PhaseToggleObjectsButton.class);

    public static final int DEFAULT_BUTTON_WIDTH = 122;
    public static final int DEFAULT_BUTTON_HEIGHT = 42;

    /**
     * Text shown for any null entry, including the empty entry the constructor inserts when no
     * default is given.
     */
    private static final String NO_SELECTION_STR = "-";

    private static final int HINT_VGAP = 1;

    /**
     * Position of the shown value in toggleObjects, or -1 when the default was not in the list.
     * Nothing sets it again while it is -1, so it stays -1 for the button's life.
     */
    private int currentIndex = 0;
    /** The object last passed to setTexts, used when currentIndex is -1. */
    private Object displayedValue;
    /**
     * The list passed to the constructor, kept by reference. The constructor may insert a null at
     * its front, so the caller's list changes too.
     */
    private List<?> toggleObjects;
    /**
     * When false, setTexts only sets the text, and updateButtonUI is never called.
     */
    private boolean showPredecessorSuccessorItems = true;
    
    public GraphicalButton getButton() {
		return button;
	}

    public interface ValueChangedEventListener extends EventListener {
        /**
         * This method will be called whenever the selected value of the button is changed.
         */
        void valueChanged(ValueChangedEvent evt);
    }

    public static class ValueChangedEvent extends EventObject {

        private static final long serialVersionUID = -1038820377181961721L;

        /**
         * Create a new ValueChangedEvent with a specified source component.
         */
        public ValueChangedEvent(final Object source) {
            super(source);
        }
    }
    protected EventListenerList listenerList = new EventListenerList();

    public void addValueChangedEventListener(final ValueChangedEventListener l) {
        listenerList.add(ValueChangedEventListener.class, l);
    }

    public void removeValueChangedEventListener(final ValueChangedEventListener l) {
        listenerList.remove(ValueChangedEventListener.class, l);
    }

    /**
     * EventListenerList holds alternating class/listener pairs, so the loop steps by two and calls
     * each matching listener in the order it was added.
     */
    private void fireValueChanged(final ValueChangedEvent evt) {
        final Object[] listeners = listenerList.getListenerList();
        for (int i = 0; i < listeners.length; i += 2) {
            if (listeners[i] == ValueChangedEventListener.class) {
                ((ValueChangedEventListener) listeners[i + 1]).valueChanged(evt);
            }
        }
    }

    protected GraphicalButton button;

    public PhaseToggleObjectsButton(final String name, final List<?> data, final Object defaultVal, final IPhaseExecutor.Status status) {
    	this(name, data, defaultVal, status, true);
    }
    
    public PhaseToggleObjectsButton(final String name, final List<?> data, final Object defaultVal, final IPhaseExecutor.Status status, final boolean showPredSuccItems) {
        super();
        button = new GraphicalButton(new GraphicalButton.Builder("", "", "", "").barcodeType(GraphicalButton.BarcodeType.NoBarcode));
        // Any status other than ACTIVE leaves the button disabled, and the same check further down
        // decides whether the click handler is attached at all.
        final boolean equals = IPhaseExecutor.Status.ACTIVE.equals(status);
        button.setEnabled(equals);
        button.setOpaque(false);
        button.setName(name);
        button.setPreferredSize(new Dimension(DEFAULT_BUTTON_WIDTH, DEFAULT_BUTTON_HEIGHT));
        button.setBorder(BorderFactory.createEmptyBorder());
        showPredecessorSuccessorItems = showPredSuccItems;

        toggleObjects = data;
        Object selected = defaultVal;
        // An empty list with no default gets no entry, so indexOf(null) yields -1.
        if (selected == null && toggleObjects.size() > 0) {
            // no default given: insert an empty entry as the first selection
            toggleObjects.add(0, null);
            selected = toggleObjects.get(0);
        }

        // indexOf uses equals(). With -1, clicks only log, no hint is drawn, and getCurrentValue()
        // returns the default.
        currentIndex = toggleObjects.indexOf(selected);
        if (currentIndex == -1) {
            LOGGER.error("Default element does not exist.");
        }

        // Runs after currentIndex is set, because setTexts uses it to pick the neighbours for the
        // hint.
        setTexts(selected);
        if (IPhaseExecutor.Status.ACTIVE.equals(status)) {
            addDefaultActionListener();
        }
    }

    private void addDefaultActionListener() {
        button.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                if (currentIndex == -1 || toggleObjects.size() == 0) {
                    LOGGER.error("Default element does not exist or list of objects to toggle is empty.");
                } else {
                    // Advance by one and wrap: with three entries the index runs 0, 1, 2, 0.
                    if (currentIndex < (toggleObjects.size() - 1)) {
                        currentIndex++;
                    } else {
                        currentIndex = 0; //the first one
                    }
                    setTexts((Object) toggleObjects.get(currentIndex));
                    // Listeners run after the text and hint are updated, so getCurrentValue
                    // already returns the new value inside valueChanged.
                    fireValueChanged(new ValueChangedEvent(this));
                }
            }
        });
    }

    private void setTexts(final Object obj) {
        button.setText(convertToStringIfNN(obj));
        displayedValue = obj;

        if (!showPredecessorSuccessorItems || currentIndex == -1) {
            return;
        }

        int nextIndex;
        int prevIndex;

        // Neighbours wrap around both ends: with four entries at index 0, next is 1 and previous
        // is 3.
        if (currentIndex < (toggleObjects.size() - 1)) {
            nextIndex = currentIndex + 1;
        } else {
            nextIndex = 0;
        }

        if (currentIndex > 0) {
            prevIndex = currentIndex - 1;
        } else {
            prevIndex = toggleObjects.size() - 1;
        }

        int avail = 13;
        String prev = "";
        String next = "";
        // With one entry both neighbours equal the current index, so both texts stay empty. With
        // two entries both neighbours are the same item, so only next is filled.
        if (nextIndex != currentIndex) {
            next = convertToStringIfNN(toggleObjects.get(nextIndex));
        } 
        if (prevIndex != currentIndex && toggleObjects.size() > 0) {
            if (nextIndex != prevIndex) {
                prev = convertToStringIfNN(toggleObjects.get(prevIndex));
            }
        }

        String hintText;

        int nameLength = prev.length() + next.length();

        // Names with fewer than 13 characters in total are spaced apart with non-breaking spaces
        // and HTML-escaped inside an html wrapper. For kg and mg, 9 are free, the factor is
        // max(2.72, 2.5), and floor(24.48) gives 24 spaces.
        if (nameLength < avail) {
            int availAbs = avail - nameLength;

            String empty = "";
            // The gap width depends on the free characters. With 7 free: 7 * max(-1.54 + 4.7, 2.5)
            // = 7 * 3.16 = 22.12, giving 22 &nbsp;. From 10 free upwards the factor stays at 2.5,
            // so 13 free gives 32.
            int blanks = (int) Math.floor((availAbs * Math.max( ((-0.22 * availAbs) + 4.7), 2.5) ));
            for (int i = 0; i < blanks; i++) {
                empty = empty.concat("&nbsp;");
            }

            hintText = "<html>" + StringEscapeUtils.escapeHtml4(prev) + empty + StringEscapeUtils.escapeHtml4(next) + "</html>";

        } else {
            // names too long: cut both of them to fit
        	int toMuch = (int) Math.ceil((Float.valueOf(nameLength - avail) / 2));
            // toMuch is half the excess, rounded up, taken from each name. Kilogram and Milligram
            // total 17, so 2 go from each, giving the plain text Kilogr Milligr with no HTML. A
            // total of exactly 13 cuts nothing and joins with one space. A name shorter than
            // toMuch becomes empty, while the other loses only toMuch.
            String prev_cut = prev.substring(0, Math.max(0, prev.length() - toMuch));
            String next_cut = next.substring(0, Math.max(0, next.length() - toMuch));
            
            hintText = prev_cut + " " + next_cut;
        }

        // Reached only when the hint is shown, and each call replaces the button's UI with a newly
        // built one.
        updateButtonUI(hintText);
    }

    private String convertToStringIfNN(final Object objToConvert) {
        if (objToConvert == null) {
            return NO_SELECTION_STR;
        }
        return objToConvert.toString();
    }

    /**
     * With currentIndex -1 the displayed default is returned. A null result means the "-" entry is selected.
     */
    public Object getCurrentValue() {
        if (currentIndex == -1) {
            return displayedValue;
        }
        return toggleObjects.get(currentIndex);
    }

    private void updateButtonUI(final String hintText) {
        final boolean displayBarcode = false;
        ImageIcon active = getImageIcon("ebr_Navigator_ActionButton_Active");
        ImageIcon focused = getImageIcon("ebr_Navigator_ActionButton_Focused");
        ImageIcon pressed = getImageIcon("ebr_Navigator_ActionButton_Pressed");
        ImageIcon disabled = getImageIcon("ebr_Navigator_ActionButton_Disabled");

        // A new UI object per call, carrying the four state icons, the hint text, HINT_VGAP and
        // barcode display switched off.
        final GraphicalButtonUI ui = new GraphicalButtonUI(active, focused, pressed, disabled, hintText, displayBarcode, null, null, HINT_VGAP);

        button.setUI(ui);
    }

    private ImageIcon getImageIcon(final String imageName) {
        ImageIcon image = null;

        if (!StringUtils.isEmpty(imageName)) {
            // Icons are fetched through PCContext on every UI rebuild, and an empty name leaves
            // the icon null.
            image = PCContext.getFunctions().getImage(imageName);
        }

        return image;
    }
    
}
