/*
 * A square Swing button that flips between a locked and an unlocked state and shows a matching set
 * of four icons. The constructors load all eight icons first. initializeRemaining then lays out
 * the button, adds a click handler only for an ACTIVE status, and shows the first image set. Each
 * flip, by click or toggleLock, goes through toggleImages, which installs a new GraphicalButtonUI
 * on the event dispatch thread and then passes the new state to each ToggleEventListener.
 */
package com.talvaria.mes.apps.ebr.ifc.swing;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor.Status;
import com.talvaria.mes.clientfw.commons.ifc.view.GraphicalButtonUI;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PhaseToggleLockButton extends JButton {

	private static final long serialVersionUID = 7319028526483936218L;

	private static final Log LOGGER = LogFactory.getLog(PhaseToggleLockButton.class);

	public static final int DEFAULT_BUTTON_WIDTH = 56;
	public static final int DEFAULT_BUTTON_HEIGHT = 56;

	/**
	 * Starts true, so the public constructor's button opens locked; the protected constructor
	 * overwrites this before any image is chosen.
	 */
	private boolean isLocked = true;
	/**
	 * When true, a click on a locked button is logged and dropped. A click on an unlocked button
	 * still locks it, and toggleLock never reads this flag.
	 */
	private boolean vetoFlag = false;
	/**
	 * The public constructor appends Normal, Focused or Disabled to this, giving names such as
	 * "ToggleLockButton_Locked_Normal".
	 */
	private final String imageNameLocked = "ToggleLockButton_Locked_";
	private final String imageNameUnLocked = "ToggleLockButton_UnLocked_";

	/* ***********************************************************************
	 * Images
	 */
	// locked
	private ImageIcon normalImageLocked;
	private ImageIcon focusedImageLocked;
	private ImageIcon pressedImageLocked;
	private ImageIcon disabledImageLocked;
	// unlocked
	private ImageIcon normalImageUnLocked;
	private ImageIcon focusedImageUnLocked;
	private ImageIcon pressedImageUnLocked;
	private ImageIcon disabledImageUnLocked;

	protected EventListenerList toggleListenerList = new EventListenerList();

	public final boolean isLocked() {
		return this.isLocked;
	}

	public void setVetoClickFlag(boolean vetoFlag) {
		this.vetoFlag = vetoFlag;
	}

	public boolean getVetoClickFlag() {
		return this.vetoFlag;
	}

	public void addToggleEventListener(ToggleEventListener listener) {
		this.toggleListenerList.add(ToggleEventListener.class, listener);
	}

	public void removeToggleEventListener(ToggleEventListener listener) {
		this.toggleListenerList.remove(ToggleEventListener.class, listener);
	}

	/**
	 * getListenerList returns alternating class and listener entries, so the loop steps by two and
	 * casts the entry after each match.
	 */
	private void fireToggleChanged(boolean locked) {
		Object[] listenerList = this.toggleListenerList.getListenerList();

		for (int i = 0; i < listenerList.length; i += 2) {
			if (listenerList[i] == ToggleEventListener.class) {
				((ToggleEventListener) listenerList[i + 1]).buttonToggled(locked);
			}
		}
	}

	/**
	 * Listener notified whenever the lock state of the button has been toggled.
	 */
	public interface ToggleEventListener extends EventListener {
		public void buttonToggled(boolean locked);
	}

	/**
	 * The pressed slot of each state is given the Focused image name.
	 */
	public PhaseToggleLockButton(final Status status) {
		this.initializeIcons(this.imageNameLocked + "Normal", this.imageNameLocked + "Focused", this.imageNameLocked
				+ "Focused", this.imageNameLocked + "Disabled", this.imageNameUnLocked + "Normal", this.imageNameUnLocked
				+ "Focused", this.imageNameUnLocked + "Focused", this.imageNameUnLocked + "Disabled");

		this.initializeRemaining(status);
	}

	/**
	 * Lets a subclass choose the starting state and its own image names; a null or empty name
	 * leaves that icon null.
	 */
	protected PhaseToggleLockButton(final Status status, final boolean isLocked, final String normalImageLocked,
			final String focusedImageLocked, final String pressedImageLocked, final String disabledImageLocked,
			final String normalImageUnLocked, final String focusedImageUnLocked, final String pressedImageUnLocked,
			final String disabledImageUnLocked) {

		this.isLocked = isLocked;
		this.initializeIcons(normalImageLocked, focusedImageLocked, pressedImageLocked, disabledImageLocked,
				normalImageUnLocked, focusedImageUnLocked, pressedImageUnLocked, disabledImageUnLocked);

		this.initializeRemaining(status);
	}

	private void initializeIcons(final String normalImageLocked, final String focusedImageLocked,
			final String pressedImageLocked, final String disabledImageLocked, final String normalImageUnLocked,
			final String focusedImageUnLocked, final String pressedImageUnLocked, final String disabledImageUnLocked) {

		this.normalImageLocked = this.getImageIcon(normalImageLocked);
		this.focusedImageLocked = this.getImageIcon(focusedImageLocked);
		this.pressedImageLocked = this.getImageIcon(pressedImageLocked);
		this.disabledImageLocked = this.getImageIcon(disabledImageLocked);

		this.normalImageUnLocked = this.getImageIcon(normalImageUnLocked);
		this.focusedImageUnLocked = this.getImageIcon(focusedImageUnLocked);
		this.pressedImageUnLocked = this.getImageIcon(pressedImageUnLocked);
		this.disabledImageUnLocked = this.getImageIcon(disabledImageUnLocked);
	}

	/**
	 * toggleImages must come after isLocked is final, because it picks the images and also fires
	 * the toggle event. Built on the event dispatch thread, that first event reaches no listener
	 * yet. Built elsewhere, it is queued, and listeners added before it runs receive the initial
	 * state.
	 */
	private void initializeRemaining(final Status status) {
		// Null or any other status leaves the button disabled and without a click handler, so only
		// toggleLock can change its state.
		boolean isButtonActive = Status.ACTIVE.equals(status);

		// add action listener
		if (isButtonActive) {
			this.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					if (getVetoClickFlag() && isLocked()) {
						LOGGER.info("Event thrown away, because vetoClickFlag was set.");
						return;
					}
					isLocked = !isLocked;
					toggleImages();
				}

			});
		}

		// GUI
		this.setIconTextGap(1);
		this.setHorizontalTextPosition(SwingConstants.CENTER);
		this.setHorizontalAlignment(SwingConstants.CENTER);
		this.setVerticalTextPosition(SwingConstants.CENTER);
		this.setVerticalAlignment(SwingConstants.CENTER);
		this.setEnabled(isButtonActive);
		this.setOpaque(false);
		// Uses the runtime class, so a subclass gets its own component name.
		this.setName(this.getClass().getSimpleName());
		this.setPreferredSize(new Dimension(DEFAULT_BUTTON_WIDTH, DEFAULT_BUTTON_HEIGHT));
		this.setBorder(BorderFactory.createEmptyBorder());

		// Images
		this.toggleImages();
	}

	/**
	 * Switch between button locked and unlocked image.
	 */
	private void toggleImages() {
		// make sure it's called in the EDT
		if (!SwingUtilities.isEventDispatchThread()) {
			// The queued runnable reads isLocked when it runs. Two quick toggles from another
			// thread therefore both report the final state.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					toggleImagesInternal();
				}
			});
		} else {
			this.toggleImagesInternal();
		}
	}

	/**
	 * Flips the state even when the button is disabled, and notifies listeners just as a click
	 * does.
	 */
	public void toggleLock() {
		this.isLocked = !isLocked;
		this.toggleImages();
	}

	private void toggleImagesInternal() {
		this.updateButtonUI();

		this.fireToggleChanged(this.isLocked());
	}

	private void updateButtonUI() {
		// Builds a fresh UI holding the four icons of the current state, with empty text.
		this.setUI(new GraphicalButtonUI((this.isLocked ? this.normalImageLocked : this.normalImageUnLocked), //
				(this.isLocked ? this.focusedImageLocked : this.focusedImageUnLocked), //
				(this.isLocked ? this.pressedImageLocked : this.pressedImageUnLocked), //
				(this.isLocked ? this.disabledImageLocked : this.disabledImageUnLocked), //
				StringUtils.EMPTY, Boolean.FALSE, null, null, SwingConstants.CENTER));
	}

	/**
	 * Skips the PCContext lookup and returns null for a null or empty name.
	 */
	private ImageIcon getImageIcon(String imageName) {
		ImageIcon icon = null;
		if (!StringUtils.isEmpty(imageName)) {
			icon = PCContext.getFunctions().getImage(imageName);
		}
		return icon;
	}

}
