/*
 * Builds a horizontal strip of six image buttons and shows counts on them. The constructor creates
 * each button, keeps it in a map keyed by its name, lays the buttons out left to right, styles the
 * panel, and then sizes the panel from the buttons' preferred sizes. setNumbersToBeShown is the
 * only public entry point. A zero count blanks and disables a button, and a nonzero count enables
 * it and shows the number. The paused button is only switched on or off. The two finish buttons
 * share one rule, so both are enabled when either finish count is nonzero.
 */
package com.talvaria.mes.clientfw.pec.ifc.view;

import com.datasweep.compatibility.ui.CControl;
import com.datasweep.compatibility.ui.Panel;
import com.talvaria.mes.clientfw.commons.ifc.swing.GraphicalButton;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.ArrayMap;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

import org.apache.commons.lang3.StringUtils;

/**
 * The NotificationBar is a combination of notification buttons that display a number of how many times this
 * notification happens.
 */
public class NotificationBar extends Panel {

	/**
	 * Each name serves as the map key, the component name and an image lookup name;
	 * calculateButtonSize reuses two of them purely as image names.
	 */
	private static final String BUTTON_CURRENTINSTANCES = "NotificationBarButton_CurrentInstances";

	private static final String BUTTON_START_WARNINGS = "NotificationBarButton_Warnings";

	private static final String BUTTON_START_OVERDUES = "NotificationBarButton_Overdues";

	private static final String BUTTON_PAUSED_UPS = "NotificationBarButton_Paused";

	private static final String BUTTON_FINISH_WARNINGS = "NotificationBarButton_FinishWarnings";

	private static final String BUTTON_FINISH_OVERDUES = "NotificationBarButton_FinishOverdues";

	private static final String BUTTON_DISABLED = "NotificationBarButton_Disabled";

	private static final String BUTTON_FINISH_DISABLED = "NotificationBarButton_FinishDisabled";

	/**
	 * The array order fixes the left-to-right order of the buttons; the two disabled names are not
	 * listed because they are only passed to the builder, never turned into buttons.
	 */
	private static final String[] BUTTON_NAMES = new String[] { BUTTON_PAUSED_UPS, BUTTON_CURRENTINSTANCES, BUTTON_START_WARNINGS,
			BUTTON_START_OVERDUES, BUTTON_FINISH_WARNINGS, BUTTON_FINISH_OVERDUES };

	private final Map<String, NotificationButton> buttons = new ArrayMap<String, NotificationButton>();

	private final JPanel thisJPanel;

	public NotificationBar() {
		setName("NotificationBar");
		// Must be assigned before createUI, because createAndAddButtons adds the buttons to this
		// panel.
		thisJPanel = (JPanel) getNativeComponent();
		createUI();
	}

	private void createUI() {
		getJComponent().setOpaque(false);
		setBorderStyle(0);
		setTabStop(false);
		createAndAddButtons();
		// Runs after the buttons exist, since the width is their sum; six buttons 40 pixels wide
		// give 240.
		setControlSize(this, calculateWidth(), calculateHeight());
	}

	private int calculateWidth() {
		int totalWidth = 0;
		for (NotificationButton button : buttons.values()) {
			// The compound assignment narrows the double from getWidth back to int on each step.
			totalWidth += button.getPreferredSize().getWidth();
		}
		return totalWidth;
	}

	private int calculateHeight() {
		// Takes the height from one button only, so the strip assumes every button is this tall.
		return buttons.get(BUTTON_CURRENTINSTANCES).getPreferredSize().height;
	}

	private void createAndAddButtons() {
		thisJPanel.setLayout(new BoxLayout(thisJPanel, BoxLayout.LINE_AXIS));
		for (String buttonName : BUTTON_NAMES) {
			NotificationButton button = createNotificationButton(buttonName);
			buttons.put(buttonName, button);
			thisJPanel.add(button);
		}
		// Styling runs once, after all buttons have been added.
		StyleSheetUtility.style(thisJPanel);
	}

	private void setControlSize(CControl control, int width, int height) {
		Rectangle bound = control.getBounds();
		control.setBounds(new Rectangle(bound.x, bound.y, width, height));
		control.setPreferredSize(new Dimension(width, height));
	}

	private static Dimension calculateButtonSize(String buttonName) {
		ImageIcon icon = null;
		// Finish buttons are measured from the finish warnings image, and all other buttons from
		// the current instances image.
		if (buttonName.equals(BUTTON_FINISH_WARNINGS) || buttonName.equals(BUTTON_FINISH_OVERDUES)) {
			icon = getImageIcon(BUTTON_FINISH_WARNINGS);
		} else {
			icon = getImageIcon(BUTTON_CURRENTINSTANCES);
		}
		return new Dimension(icon.getIconWidth(), icon.getIconHeight());
	}

	private NotificationButton createNotificationButton(String buttonName) {
		String disabled = BUTTON_DISABLED;
		if (buttonName.equals(BUTTON_FINISH_WARNINGS) || buttonName.equals(BUTTON_FINISH_OVERDUES)) {
			disabled = BUTTON_FINISH_DISABLED;
		}
		// The fourth argument is the finish-specific disabled name for the two finish buttons and
		// the general one otherwise.
		GraphicalButton.Builder builder = new GraphicalButton.Builder(buttonName, buttonName, buttonName, disabled);
		builder.setInitialSize(calculateButtonSize(buttonName));
		NotificationButton notificationButton = new NotificationButton(builder);
		notificationButton.setName(buttonName);
		// Buttons start disabled until counts arrive.
		notificationButton.setEnabled(false);
		return notificationButton;
	}

	private static ImageIcon getImageIcon(String name) {
		ImageIcon imageIcon = null;
		// StringUtils.isEmpty is true for null as well as "", so both yield a null icon.
		if (!StringUtils.isEmpty(name)) {
			imageIcon = PCContext.getFunctions().getImage(name);
		}
		return imageIcon;
	}

	/**
	 * Sets the numbers to be shown for all notifications in one step.
	 */
	public void setNumbersToBeShown(final int nrPaused, final int nrCurrentInstances, final int nrStartWarnings,
			final int nrStartOverdues, final int nrFinishWarnings, final int nrFinishOverdues) {
		updateButton(BUTTON_PAUSED_UPS, nrPaused > 0);
		updateButton(BUTTON_CURRENTINSTANCES, nrCurrentInstances);
		updateButton(BUTTON_START_WARNINGS, nrStartWarnings);
		updateButton(BUTTON_START_OVERDUES, nrStartOverdues);
		// Both finish buttons receive both counts; with warnings 0 and overdues 3, both are
		// enabled and show "0" and "3".
		updateFinishWarningsAndFinishOverdues(BUTTON_FINISH_WARNINGS, nrFinishWarnings, nrFinishOverdues);
		updateFinishWarningsAndFinishOverdues(BUTTON_FINISH_OVERDUES, nrFinishWarnings, nrFinishOverdues);
	}

	private void updateButton(String buttonName, final int nrToBeShown) {
		GraphicalButton button = buttons.get(buttonName);
		// Only exactly zero disables the button; a negative count enables it and shows its sign.
		if (nrToBeShown == 0) {
			// set empty and disable button if the nrToBeShown is 0
			button.setText("");
			button.setEnabled(false);
		} else {
			button.setEnabled(true);
			button.setText(Integer.toString(nrToBeShown));
		}
	}

	private void updateFinishWarningsAndFinishOverdues(String buttonName, final int nrFinishWarnings, final int nrFinishOverdues) {
		GraphicalButton button = buttons.get(buttonName);
		if (nrFinishWarnings == 0 && nrFinishOverdues == 0) {
			// set empty and disable button if the nrFinishWarnings and nrFinishOverdues are 0
			button.setText("");
			button.setEnabled(false);
		} else {
			button.setEnabled(true);
			if (buttonName.equals(BUTTON_FINISH_WARNINGS)) {
				button.setText(Integer.toString(nrFinishWarnings));
			} else {
				button.setText(Integer.toString(nrFinishOverdues));
			}
		}
	}

	/**
	 * Never sets text, so the paused button shows only its image.
	 */
	private void updateButton(String buttonName, final boolean on) {
		GraphicalButton button = buttons.get(buttonName);
		button.setEnabled(on);
	}

	private static class NotificationButton extends GraphicalButton {

		private static final long serialVersionUID = 1L;

		public NotificationButton(GraphicalButton.Builder builder) {
			super(builder);
			setBorder(javax.swing.BorderFactory.createEmptyBorder());
		}

		/**
		 * Pinning the minimum and maximum sizes to the preferred size keeps BoxLayout from
		 * stretching or shrinking the buttons.
		 */
		@Override
		public Dimension getMinimumSize() {
			return getPreferredSize();
		}

		@Override
		public Dimension getMaximumSize() {
			return getPreferredSize();
		}
	}

}
