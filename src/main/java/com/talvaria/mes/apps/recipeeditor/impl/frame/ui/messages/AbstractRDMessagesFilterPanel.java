/*
 * Base Swing panel for a row of toggle buttons, each paired with a count label, that filter the
 * messages of the current file's messages model. The subclass's initGUI lays the row out through
 * createFilterButtonPanel, which runs once on the first addNotify. Per-button counts come from the
 * subclass's getMessageCounts(model) and are re-read whenever the current file changes or its
 * model reports a change: buttons with a count above zero are enabled, and everything is greyed
 * when there is no file. Toggling a button asks the subclass for its filter settings and hands
 * them to the registered listeners.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.messages;

import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.swing.JideLabel;
import com.jidesoft.swing.JideToggleButton;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.IRDMessagesModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.IRDMessagesModelChangeEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.IRDMessagesModelChangeListener;
import com.talvaria.mes.apps.recipeeditor.impl.frame.factory.SFCEditorFactory;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public abstract class AbstractRDMessagesFilterPanel<ModelType extends IRDMessagesModel, EventType extends IRDMessagesModelChangeEvent, FilterSettingsType>
		extends JPanel implements IDestructible {
	private static final long serialVersionUID = 1L;

	/**
	 * Sentinel count shown as "-" in the labels and the tab title; since it is not above zero, its
	 * button stays disabled.
	 */
	public static final int NO_COUNT = -1;

	private JideToggleButton[] filterButtons;
	private JideLabel[] issueCountLabels;

	private List<IRDMessageFilterSettingsChangedListener<FilterSettingsType>> filterListeners = new ArrayList<IRDMessageFilterSettingsChangedListener<FilterSettingsType>>();
	private FilterButtonListener filterButtonListener = new FilterButtonListener();

	private IS88File currentFile;

	private String msgIDPrefix;

	/**
	 * Kept as one instance so the exact listener added to a new file's model can later be removed
	 * from it.
	 */
	private final IRDMessagesModelChangeListener messagesModelChangeListener;

	public AbstractRDMessagesFilterPanel(String msgCatPrefix) {
		this.msgIDPrefix = msgCatPrefix;

		this.messagesModelChangeListener = new IRDMessagesModelChangeListener<EventType>() {
			@Override
			public void modelChanged(EventType e) {
				updateGUI();
			}
		};
	}

	@Override
	public void addNotify() {
		super.addNotify();

		// A null filterButtons means the row has not been built yet, so re-adding the panel to a
		// hierarchy does not rebuild it.
		if (filterButtons == null) {
			initGUI();
			updateGUI();
		}
	}

	/**
	 * Expected to call createFilterButtonPanel; until that happens filterButtons is null and
	 * updateGUI returns without doing anything.
	 */
	protected abstract void initGUI();

	protected ButtonPanel createFilterButtonPanel(String[] buttonNames) {
		ButtonPanel buttonPanel = new ButtonPanel();
		buttonPanel.setSizeConstraint(1);
		buttonPanel.setAlignment(11);
		buttonPanel.setButtonGap(2);
		buttonPanel.setMinButtonWidth(10);
		// Parallel arrays: index i holds the button and label for buttonNames[i], and
		// getMessageCounts must return counts in the same order.
		filterButtons = new JideToggleButton[buttonNames.length];
		issueCountLabels = new JideLabel[buttonNames.length];

		int i = 0;
		for (String buttonName : buttonNames) {
			JideToggleButton button = createFilterButton(buttonName);
			button.setName(buttonName + "FilterButton"); //$NON-NLS-1$
			filterButtons[i] = button;
			buttonPanel.add(button);

			JideLabel issueCountLabel = createIssueCountLabel();
			issueCountLabel.setName(buttonName + "CountLabel"); //$NON-NLS-1$
			issueCountLabels[i] = issueCountLabel;
			buttonPanel.add(issueCountLabel);
			++i;
		}

		return buttonPanel;
	}

	private JideToggleButton createFilterButton(String buttonName) {
		JideToggleButton button = new JideToggleButton();
		// When no icon is found for the prefixed name, the button falls back to a text style with
		// black foreground.
		if (SFCEditorFactory.setButtonIcon(button, msgIDPrefix + buttonName) == false) {
			button.setForegroundOfState(0, Color.BLACK);
			button.setButtonStyle(1);
		}
		// Buttons start disabled but selected, so every category is shown until counts arrive and
		// enable them.
		button.setEnabled(false);
		button.setSelected(true);
		button.addActionListener(this.filterButtonListener);
		return button;
	}

	private JideLabel createIssueCountLabel() {
		JideLabel label = new JideLabel();
		// Fixed preferred width of 24 pixels keeps the labels aligned.
		label.setPreferredSize(new Dimension(24, 1));
		label.setEnabled(false);
		return label;
	}

	private void updateGUI() {
		if (filterButtons == null) {
			return;
		}
		int[] issueCount = getMessageCounts();
		// A null counts array only comes from having no current file.
		boolean validFile = issueCount != null;
		if (validFile) {
			updateFilterPanel(issueCount);
		} else {
			disableFilterPanel();
		}
	}

	public int[] getMessageCounts() {
		IS88File file = getCurrentFile();
		if (file == null) {
			return null;
		}

		return getMessageCounts(getMessagesModel(file));
	}

	protected abstract int[] getMessageCounts(ModelType messagesModel);

	/**
	 * Example: counts {3, 0, -1} enable only the first button and set the labels to "3", "0" and
	 * "-".
	 */
	private void updateFilterPanel(int[] issueCount) {
		setFilterButtonStates(issueCount);
		setLabelCounts(issueCount);
		setLabelStates(true);
	}

	private void setFilterButtonStates(int[] issueCount) {
		int i = 0;
		// The counts array must not be longer than the button array, or indexing throws
		// ArrayIndexOutOfBoundsException.
		for (int count : issueCount) {
			filterButtons[i].setEnabled(count > 0);
			++i;
		}
	}

	private void setLabelCounts(int[] issueCount) {
		int i = 0;
		for (int count : issueCount) {
			String text;
			if (count == NO_COUNT) {
				text = "-"; //$NON-NLS-1$
			} else {
				text = Integer.toString(count);
			}
			issueCountLabels[i++].setText(text);
		}
	}

	private void setLabelStates(boolean labelEnabled) {
		for (JideLabel label : issueCountLabels) {
			label.setEnabled(labelEnabled);
		}
	}

	/**
	 * Labels show 0 and are greyed, matching the no-file state.
	 */
	protected final void disableFilterPanel() {
		disableFilterButtons();
		resetLabelCounts();
		setLabelStates(false);
	}

	private void disableFilterButtons() {
		for (JideToggleButton button : filterButtons) {
			button.setEnabled(false);
		}
	}

	private void resetLabelCounts() {
		for (JideLabel label : issueCountLabels) {
			label.setText(Integer.toString(0));
		}
	}

	protected final IS88File getCurrentFile() {
		return this.currentFile;
	}

	public void setCurrentFile(IS88File newFile) {
		// Local copy keeps the old file so its model's listener can be removed after the field is
		// overwritten.
		IS88File currentFile = this.currentFile;
		if (ObjectUtilsEx.isSame(currentFile, newFile)) {
			return;
		}

		this.currentFile = newFile;

		exchangeMessagesModelChangeListener(currentFile, newFile);

		updateGUI();
	}

	private void exchangeMessagesModelChangeListener(IS88File oldFile, IS88File newFile) {
		if (oldFile != null) {
			getMessagesModel(oldFile).removeMessagesModelChangeListener(this.messagesModelChangeListener);
		}

		// A null new file leaves the panel unregistered from every model.
		if (newFile != null) {
			getMessagesModel(newFile).addMessagesModelChangeListener(this.messagesModelChangeListener);
		}
	}

	protected abstract ModelType getMessagesModel(IS88File file);

	/**
	 * buttonIndex is the position of the name in the array given to createFilterButtonPanel.
	 */
	protected boolean isFilterButtonSelected(int buttonIndex) {
		return this.filterButtons[buttonIndex].isSelected();
	}

	public abstract FilterSettingsType getFilterSettings();

	protected void filterHasChanged() {
		// Settings are computed once and the same object is passed to every listener.
		FilterSettingsType settings = getFilterSettings();
		for (IRDMessageFilterSettingsChangedListener<FilterSettingsType> listener : this.filterListeners) {
			listener.messageFilterSettingsChanged(settings);
		}
	}

	public void addMessageFilterListener(IRDMessageFilterSettingsChangedListener<FilterSettingsType> listener) {
		// Adding a listener twice has no effect, so each one is notified once per change.
		if (this.filterListeners.contains(listener) == false) {
			this.filterListeners.add(listener);
		}
	}

	public void removeMessageFilterListener(IRDMessageFilterSettingsChangedListener<FilterSettingsType> listener) {
		this.filterListeners.remove(listener);
	}

	@Override
	public void destruct() {
		// Detaching from the file first stops model events from calling updateGUI on a
		// half-destroyed panel.
		setCurrentFile(null);

		// A second destruct only repeats setCurrentFile(null), because the button array is already
		// null.
		if (wasDestructed() == false) {
			for (JideToggleButton button : this.filterButtons) {
				button.removeActionListener(this.filterButtonListener);
			}
			this.filterButtons = null;
			this.filterButtonListener = null;

			this.issueCountLabels = null;

			this.filterListeners.clear();
			this.filterListeners = null;
		}
	}

	public boolean wasDestructed() {
		return this.filterButtons == null;
	}

	private class FilterButtonListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent evt) {
			Object source = evt.getSource();

			if (source instanceof JideToggleButton) {
				filterHasChanged();
			}
		}
	}
}
