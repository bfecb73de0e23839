package com.talvaria.mes.apps.ebr.ifc.swing;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor.Status;
import com.talvaria.mes.clientfw.commons.ifc.swing.GraphicalButton;
import com.talvaria.mes.clientfw.commons.ifc.view.GraphicalButtonUI;
import com.talvaria.mes.commons.base.ifc.objects.IMESBasePropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.text.StringEscapeUtils;

/**
 * Phase control to toggle between a List of objects. Use adapted UI to display objects and add functionality to toggle
 * between the objects.
 */
public class PhaseToggleObjectsButton extends GraphicalButton implements IMESBasePropertyChangeSupport {

	/**
	 * Button that steps through toggleObjects, wrapping to the start after the last item. Each
	 * click fires a CurrentObject property change.
	 */
	private static final long serialVersionUID = -3118049699388189320L;

	private static final Log LOGGER = LogFactory.getLog(PhaseToggleObjectsButton.class);

	public static final int DEFAULT_BUTTON_WIDTH = 122;
	public static final int DEFAULT_BUTTON_HEIGHT = 42;

	private static final int HINT_VGAP = 1;

	private static final String NO_SELECTION_STR = "-";

	// The Property's name for the currently selected object.
	// Can be used to add a PropertyChangeListener to this GUI element(button).
	private static final String PROPERTY_CURRENT_OBJECT = "CurrentObject";

	protected int currentIndex = 0;
	/** The object last passed to setTexts, used when currentIndex is -1. */
	private Object displayedValue;
	// list of objects to toogle between
	protected final List<?> toggleObjects;

	private final PropertyChangeSupport pcs;

	private boolean showPredecessorSuccessorItems = true;

	public PhaseToggleObjectsButton(final List<?> data, Object defaultVal, final Status status,
			final boolean showPredSuccItems) {
		super(new GraphicalButton.Builder("", "", "", "").barcodeType(BarcodeType.NoBarcode));

		// GUI
		this.setPreferredSize(new Dimension(DEFAULT_BUTTON_WIDTH, DEFAULT_BUTTON_HEIGHT));
		this.setBorder(BorderFactory.createEmptyBorder());
		this.setOpaque(false);
		this.setName(this.getClass().getSimpleName());
		this.setEnabled(Status.ACTIVE.equals(status));

		this.pcs = new PropertyChangeSupport(this);

		this.showPredecessorSuccessorItems = showPredSuccItems;

		// check list of objects
		this.toggleObjects = data;
		// With no default, a null entry is inserted at index 0 of the caller's list, so that list
		// must be modifiable. It is shown as "-". With an empty list and no default, nothing is
		// inserted and currentIndex becomes -1.
		if (defaultVal == null && this.toggleObjects.size() > 0) {
			this.toggleObjects.add(0, null);
			defaultVal = this.toggleObjects.get(0);
		}

		// -1 means the default is not in the list. getCurrentValue then returns the default, clicks
		// are ignored and no hints are drawn.
		this.currentIndex = this.toggleObjects.indexOf(defaultVal);
		if (this.currentIndex == -1) {
			LOGGER.error("Default element does not exist.");
		}

		// Images
		this.setTexts(defaultVal);

		if (Status.ACTIVE.equals(status)) {
			this.addDefaultActionListener();
		}
	}

	public Object getCurrentValue() {
		if (this.currentIndex == -1) {
			return this.displayedValue;
		}
		return this.toggleObjects.get(this.currentIndex);
	}

	/**
	 * Add a PropertyChangeListener for a specific property. The ChangeListener will be notified of any changes for the
	 * defined property. Change-event will be fired when button was clicked and selected list item changed.
	 * 
	 * @param listener
	 *            The PropertyChangeListener to be added for a specific property. The property is described by the value
	 *            of the constant field 'PROPERTY_CURRENT_OBJECT'.
	 */
	public void addToggleObjectListener(PropertyChangeListener listener) {
		this.pcs.addPropertyChangeListener(PROPERTY_CURRENT_OBJECT, listener);
	}

	public void removeToggleObjectListener(PropertyChangeListener listener) {
		this.pcs.removePropertyChangeListener(PROPERTY_CURRENT_OBJECT, listener);
	}

	private void addDefaultActionListener() {
		// add action listener
		this.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (currentIndex == -1 || toggleObjects.size() == 0) {
					LOGGER.error("Default element does not exist or list of objects to toggle is empty.");
					return;
				}

				// Example: with size 3 and index 2, the click wraps back to index 0.
				final Object oldVal = toggleObjects.get(currentIndex);
				if (currentIndex < (toggleObjects.size() - 1)) {
					currentIndex++;
				} else {
					// restart
					currentIndex = 0;
				}
				// PropertyChangeSupport sends nothing when the old and new values are equal and
				// non-null, for example with a one-element list.
				Object newVal = toggleObjects.get(currentIndex);

				setTexts(newVal);

				// notify PropertyChangeListener
				pcs.firePropertyChange(PROPERTY_CURRENT_OBJECT, oldVal, newVal);
			}
		});
	}

	/**
	 * Reads currentIndex for the hints, so currentIndex must already point at obj.
	 */
	protected final void setTexts(Object obj) {
		this.setText(this.convertToStringIfNN(obj));
		this.displayedValue = obj;

		// Without hints the UI is never replaced, so the button keeps the builder's empty images.
		if (this.showPredecessorSuccessorItems && this.currentIndex != -1) {
			// Neighbours wrap around. With size 3 and index 0, next is 1 and the predecessor is 2.
			// With size 1 both are 0, so no hints are shown.
			int nextIndex = (this.currentIndex < (this.toggleObjects.size() - 1)) ? this.currentIndex + 1 : 0;
			int predecessorIndex = (this.currentIndex > 0) ? this.currentIndex - 1 : (this.toggleObjects.size() - 1);

			String nextText = "";
			String predecessorText = "";
			if (nextIndex != this.currentIndex) {
				nextText = this.convertToStringIfNN(this.toggleObjects.get(nextIndex));
			}
			// With two items the predecessor equals next, so the other item is shown only once.
			if (predecessorIndex != this.currentIndex && this.toggleObjects.size() > 0 && nextIndex != predecessorIndex) {
				predecessorText = this.convertToStringIfNN(this.toggleObjects.get(predecessorIndex));
			}

			String hintText = null;
			final int textLength = (predecessorText.length() + nextText.length());
			// Combined hint length the button holds without padding or trimming.
			final int minLength = 13;
			if (textLength < minLength) {
				// text is smaller than MIN_LENGTH -> need some padding
				int requiredBlanks = minLength - textLength;

				// we use following function y = -0,22x+4,7
				// limited to a minimum of 2.5
				// -> we want to have starting point at x=0 -> y=4,7 and at x=13 -> y=2,5
				int requiredBlanksFactor = (int) Math.floor(requiredBlanks * Math.max(-0.22 * requiredBlanks + 4.7, 2.5)); // use factor

				// Example: hints totalling 10 chars leave 3 blanks, giving floor(3 * 4.04) = 12
				// spaces. Hints totalling 3 chars leave 10 blanks, where the factor hits the 2.5
				// floor, giving 25 spaces.
				String spaceString = "";
				for (int i = 0; i < requiredBlanksFactor; i++) {
					spaceString = spaceString.concat("&nbsp;");
				}
				// Escaped because the text is HTML here. The trimmed branch below is plain text
				// and not escaped.
				hintText = "<html>" + StringEscapeUtils.escapeHtml4(predecessorText) + spaceString + StringEscapeUtils.escapeHtml4(nextText) + "</html>";
			} else {
				// The excess is split in two and each hint is cut by the rounded-up half. Example:
				// hints of 10 and 8 chars give an excess of 5, so each is cut by 3, to 7 and 5
				// chars. Short hints can be cut to empty.
				final Float exactLengthHalf = Float.valueOf(textLength - minLength) / 2;
				// shorten texts to fit inside button
				int scaledLength = Double.valueOf(Math.ceil(exactLengthHalf)).intValue();
				String predecessorHint = predecessorText.substring(0, Math.max(0, predecessorText.length() - scaledLength));
				String nextStateHint = nextText.substring(0, Math.max(0, nextText.length() - scaledLength));

				hintText = predecessorHint + " " + nextStateHint;
			}

			// UI
			this.updateButtonUI(hintText);
		}
	}

	private String convertToStringIfNN(Object objToConvert) {
		if (objToConvert == null) {
			return NO_SELECTION_STR;
		} else {
			return objToConvert.toString();
		}
	}

	private void updateButtonUI(final String hintText) {
		// The same image set is used whatever the current value.
		final String imageNameActive = "ebr_Navigator_ActionButton_";
		boolean displayBarcode = false;

		ImageIcon normalImageIcon = PCContext.getFunctions().getImage(imageNameActive + "Active");
		ImageIcon focusedImageIcon = PCContext.getFunctions().getImage(imageNameActive + "Focused");
		ImageIcon pressedImageIcon = PCContext.getFunctions().getImage(imageNameActive + "Pressed");
		ImageIcon disabledImageIcon = PCContext.getFunctions().getImage(imageNameActive + "Disabled");

		this.setUI(new GraphicalButtonUI(normalImageIcon, focusedImageIcon, pressedImageIcon, disabledImageIcon, hintText,
				displayBarcode, null, null, HINT_VGAP));
	}

}
