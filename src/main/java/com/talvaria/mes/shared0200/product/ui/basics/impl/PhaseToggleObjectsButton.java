package com.talvaria.mes.shared0200.product.ui.basics.impl;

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

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Button that toggles through a list of objects on each click.
 */
public class PhaseToggleObjectsButton {

	/**
	 * Class-level logger; failures here are logged, never thrown.
	 */
	private static final Log LOGGER = LogFactory.getLog(PhaseToggleObjectsButton.class);

	public static final int DEFAULT_BUTTON_WIDTH = 122;
	public static final int DEFAULT_BUTTON_HEIGHT = 42;

	/**
	 * String for no selection.
	 */
	private static final String NO_SELECTION_STR = "-";

	private static final int HINT_VGAP = 1;

	/**
	 * Index of the current element in {@link PhaseToggleObjectsButton#toggleObjects}
	 */
	private int currentIndex = 0;

	/** The object last passed to setTexts, used when currentIndex is -1. */
	private Object displayedValue;

	/**
	 * Contains list of objects to represent as toggle.
	 * Objects must have {@link Object#toString()} method implemented.
	 */
	private List<?> toggleObjects;

	/**
	 * Indicates if the predecessor and successor toggle items should be shown.
	 */
	private boolean showPredecessorSuccessorItems = true;

	/**
	 * The button displaying the current value.
	 */
	protected GraphicalButton button;

	public GraphicalButton getButton() {
		return button;
	}

	public interface ValueChangedEventListener extends EventListener {
		void valueChanged(ValueChangedEvent e);
	}

	public static class ValueChangedEvent extends EventObject {
		private static final long serialVersionUID = -1038820377181961721L;

		public ValueChangedEvent(Object source) {
			super(source);
		}

	}

	/** The Event Listener support. */
	protected EventListenerList listenerList = new EventListenerList();

	public void addValueChangedEventListener(ValueChangedEventListener l) {
		listenerList.add(ValueChangedEventListener.class, l);
	}

	public void removeValueChangedEventListener(ValueChangedEventListener l) {
		listenerList.remove(ValueChangedEventListener.class, l);
	}

	private void fireValueChanged(ValueChangedEvent e) {
		final Object[] listenerList = this.listenerList.getListenerList();
		// EventListenerList stores flat (class, listener) pairs, so the loop steps by two and
		// calls only entries registered under ValueChangedEventListener.
		for (int i = 0; i < listenerList.length; i += 2) {
			if (listenerList[i] == ValueChangedEventListener.class) {
				((ValueChangedEventListener) listenerList[i + 1]).valueChanged(e);
			}
		}
	}

	public PhaseToggleObjectsButton(String name, List<?> toggleObjects, Object defaultValue,
			IPhaseExecutor.Status status) {
		this(name, toggleObjects, defaultValue, status, true);
	}

	public PhaseToggleObjectsButton(String name, List<?> toggleObjects, Object defaultValue,
			IPhaseExecutor.Status status, boolean showPredecessorSuccessorItems) {
		button = new GraphicalButton(
				new GraphicalButton.Builder("", "", "", "").barcodeType(GraphicalButton.BarcodeType.NoBarcode));
		final boolean isEnabled = IPhaseExecutor.Status.ACTIVE.equals(status);
		button.setEnabled(isEnabled);
		button.setOpaque(false);
		button.setName(name);
		button.setPreferredSize(new Dimension(DEFAULT_BUTTON_WIDTH, DEFAULT_BUTTON_HEIGHT));
		button.setBorder(BorderFactory.createEmptyBorder());
		this.showPredecessorSuccessorItems = showPredecessorSuccessorItems;
		this.toggleObjects = toggleObjects;

		// if no default value are set -> null value - set default to null value
		Object selected = defaultValue;
		if (selected == null && this.toggleObjects.size() > 0) {
			this.toggleObjects.add(0, null);
			selected = this.toggleObjects.get(0);
		}
		// indexOf uses equals, so with duplicates the first match is selected.
		currentIndex = this.toggleObjects.indexOf(selected);
		// The button is still built. With index -1, clicks only log and no hint is drawn.
		if (currentIndex == -1) {
			LOGGER.error("Default element does not exist.");
		}
		setTexts(selected);
		// Only an ACTIVE button toggles. Any other status leaves it disabled with no click
		// handling.
		if (IPhaseExecutor.Status.ACTIVE.equals(status)) {
			addDefaultActionListener();
		}
	}

	/**
	 * Adds the action listener that toggles to the next value.
	 */
	private void addDefaultActionListener() {
		button.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				if (currentIndex != -1 && toggleObjects.size() != 0) {
					// eventually change index:
					if (currentIndex < toggleObjects.size() - 1) {
						// Wraps around: from the last element a click returns to index 0.
						currentIndex++;
					} else {
						currentIndex = 0;
					}
					setTexts(toggleObjects.get(currentIndex));

					// fire event for the index changed:
					fireValueChanged(new ValueChangedEvent(this));
				} else {
					LOGGER.error("Default element does not exist or list of objects to toggle is empty.");
				}
			}
		});

	}

	/**
	 * Sets data to the button UI.
	 *
	 * @param value
	 *            the value to display.
	 */
	private void setTexts(Object value) {
		button.setText(convertToStringIfNN(value));
		displayedValue = value;
		if (showPredecessorSuccessorItems && currentIndex != -1) {
			// Neighbours wrap around. With one element both equal the current one and show
			// nothing. With two they coincide, and only the successor is shown.
			int successorToggleIndex = currentIndex < toggleObjects.size() - 1 ? currentIndex + 1 : 0;
			int predecessorToggleIndex = currentIndex > 0 ? currentIndex - 1 : toggleObjects.size() - 1;

			String successorText = "";
			String predecessorText = "";
			if (successorToggleIndex != currentIndex) {
				successorText = convertToStringIfNN(toggleObjects.get(successorToggleIndex));
			}
			if (predecessorToggleIndex != currentIndex && toggleObjects.size() > 0
					&& successorToggleIndex != predecessorToggleIndex) {
				predecessorText = convertToStringIfNN(toggleObjects.get(predecessorToggleIndex));
			}
			String caseNiceText = null;
			int sumLen = predecessorText.length() + successorText.length();

			String hintText;
			// Below 13 combined characters the gap widens as the texts shrink. sumLen 5 gives diff
			// 8, factor max(2.94, 2.5), so floor(23.52) = 23 spaces. sumLen 0 gives factor 2.5, so
			// 32 spaces.
			if (sumLen < 13) {
				int diff = 13 - sumLen;
				int numberOfSpaces = (int) Math.floor(diff * Math.max(-0.22 * diff + 4.7, 2.5));
				String spaces = "";
				for (int i = 0; i < numberOfSpaces; i++) {
					spaces = spaces.concat("&nbsp;");
				}
				hintText = "<html>" + StringEscapeUtils.escapeHtml4(predecessorText) + spaces
						+ StringEscapeUtils.escapeHtml4(successorText) + "</html>";
			} else {
				// Longer texts lose the excess split across both sides, rounded up. sumLen 18
				// gives ceil(2.5) = 3 characters cut from each. This branch returns plain text,
				// not HTML.
				int chop = (int) Math.ceil(Float.valueOf(sumLen - 13) / 2);
				predecessorText = predecessorText.substring(0, Math.max(0, predecessorText.length() - chop));
				successorText = successorText.substring(0, Math.max(0, successorText.length() - chop));
				hintText = predecessorText + " " + successorText;
			}

			// A new UI is installed on every value change so the hint follows the current index.
			updateButtonUI(hintText);
		}
	}

	/**
	 * Converts to string if parameter is not null. Else method returns
	 * {@link PhaseToggleObjectsButton#NO_SELECTION_STR}.
	 *
	 * @param obj
	 *            an object.
	 * @return converted object.
	 */
	private String convertToStringIfNN(Object obj) {
		if (obj == null) {
			return NO_SELECTION_STR;
		}
		return obj.toString();
	}

	/**
	 * Getter of value of the button.
	 *
	 * @return the value.
	 */
	public Object getCurrentValue() {
		// Returns null when the inserted "no selection" entry is current.
		if (currentIndex == -1) {
			return displayedValue;
		}
		return toggleObjects.get(currentIndex);
	}

	/**
	 * Updates button UI for given information.
	 *
	 *
	 * @param hintText
	 *            hint text.
	 */
	private void updateButtonUI(String hintText) {
		boolean displayBarcode = false;
		ImageIcon normalImage = getImageIcon("ebr_Navigator_ActionButton_Active");
		ImageIcon hoverImage = getImageIcon("ebr_Navigator_ActionButton_Focused");
		ImageIcon pressedImage = getImageIcon("ebr_Navigator_ActionButton_Pressed");
		ImageIcon disabledImage = getImageIcon("ebr_Navigator_ActionButton_Disabled");
		GraphicalButtonUI styleUI = new GraphicalButtonUI(normalImage, hoverImage, pressedImage, disabledImage,
				hintText, displayBarcode, null, null, HINT_VGAP);
		button.setUI(styleUI);
	}

	/**
	 * Gets image icon for image id.
	 *
	 * @param imageId
	 *            the image id.
	 * @return the image icon.
	 */
	private ImageIcon getImageIcon(String imageId) {
		ImageIcon icon = null;
		// An empty id yields a null icon without asking PCContext.
		if (!StringUtils.isEmpty(imageId)) {
			icon = PCContext.getFunctions().getImage(imageId);
		}
		return icon;
	}

}
