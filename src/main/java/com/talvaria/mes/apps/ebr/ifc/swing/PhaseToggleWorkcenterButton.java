/*
 * A square Swing button that flips between a selected and an unselected state and loads the
 * matching image set on each change. With an ACTIVE status, a click inverts selected and calls
 * toggleImages. Any other status leaves the button disabled in its starting state. toggleImages
 * runs on the event dispatch thread, or queues itself there. It builds a new GraphicalButtonUI
 * from state-specific image names and then passes the selection to each ToggleEventListener.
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

public class PhaseToggleWorkcenterButton extends JButton {

	private static final long serialVersionUID = -1;

	public static final int DEFAULT_BUTTON_WIDTH = 64;
	public static final int DEFAULT_BUTTON_HEIGHT = 64;

	/**
	 * Starts true, so the constructor first shows the selected images.
	 */
	private boolean selected = true;

	protected EventListenerList toggleListenerList = new EventListenerList();

	/**
	 * Reports this field rather than the button model's selected flag, and subclasses cannot
	 * change that.
	 */
	@Override
	public final boolean isSelected() {
		return this.selected;
	}

	public void addToggleEventListener(ToggleEventListener listener) {
		this.toggleListenerList.add(ToggleEventListener.class, listener);
	}

	public void removeToggleEventListener(ToggleEventListener listener) {
		this.toggleListenerList.remove(ToggleEventListener.class, listener);
	}

	/**
	 * Only toggleImagesInternal calls this, so listeners run on the event dispatch thread. Entries
	 * come in class and listener pairs, hence the step of two.
	 */
	private void fireToggleChanged(boolean theSelection) {
		Object[] listenerList = this.toggleListenerList.getListenerList();

		for (int i = 0; i < listenerList.length; i += 2) {
			if (listenerList[i] == ToggleEventListener.class) {
				((ToggleEventListener) listenerList[i + 1]).buttonToggled(theSelection);
			}
		}
	}

	/**
	 * Listener notified whenever the selection state of the button has been toggled.
	 */
	public interface ToggleEventListener extends EventListener {
		public void buttonToggled(boolean selected);
	}

	public PhaseToggleWorkcenterButton(final Status status) {
		// Null or any other status gives a disabled button with no click handler, and no public
		// method flips it.
		boolean isButtonActive = Status.ACTIVE.equals(status);

		// add action listener
		if (isButtonActive) {

			this.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					// Every click inverts the state; there is no veto here.
					selected = !selected;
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
		this.setName(this.getClass().getSimpleName());
		this.setPreferredSize(new Dimension(DEFAULT_BUTTON_WIDTH, DEFAULT_BUTTON_HEIGHT));
		this.setBorder(BorderFactory.createEmptyBorder());

		// Images
		this.toggleImages();
	}

	/**
	 * Switch between button seleted and unselected image.
	 */
	private void toggleImages() {
		// make sure it's called in the EDT
		if (!SwingUtilities.isEventDispatchThread()) {
			// The queued runnable reads selected when it runs, not when it was queued.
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
	 * The images are swapped before listeners are told, so they see the redrawn button.
	 */
	private void toggleImagesInternal() {
		this.updateButtonUI();

		// fire toggle event to listeners
		this.fireToggleChanged(this.isSelected());
	}

	private void updateButtonUI() {
		// The prefix picks the state. The disabled slot reuses the Normal image, and the pressed
		// slot reuses the Focused image.
		String imageNameBase = this.selected ? "ToggleWkCButton_Selected_" : "ToggleWkCButton_UnSelected_";
		ImageIcon normalImage = this.getImageIcon(imageNameBase + "Normal");
		ImageIcon focusedImage = this.getImageIcon(imageNameBase + "Focused");
		ImageIcon pressedImage = this.getImageIcon(imageNameBase + "Focused");
		ImageIcon disabledImage = this.getImageIcon(imageNameBase + "Normal");

		String text = StringUtils.EMPTY;

		this.setUI(new GraphicalButtonUI(normalImage, focusedImage, pressedImage, disabledImage, text, Boolean.FALSE, null,
				null, SwingConstants.CENTER));
	}

	/**
	 * Returns null without a lookup for a null or empty name.
	 */
	private ImageIcon getImageIcon(String imageName) {
		ImageIcon icon = null;
		if (!StringUtils.isEmpty(imageName)) {
			icon = PCContext.getFunctions().getImage(imageName);
		}
		return icon;
	}

}
