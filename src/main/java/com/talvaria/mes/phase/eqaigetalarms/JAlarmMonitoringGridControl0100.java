/*
 * Shows one alarm icon per configured tag in a four-column grid and keeps those icons current. The
 * constructor builds a bordered cell for each tag identifier from the phase model, sets the cell's
 * icon from the tag's current value, and pads the last row with empty cells. When tag data exists,
 * listeners on its "read" and "AutomationException" properties pass the shared cell list to an
 * update handler. That handler recomputes every icon on the Swing event thread while holding the
 * tag data's lock.
 */
package com.talvaria.mes.phase.eqaigetalarms;

import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.shared.ai.AlarmStatus0100;
import com.talvaria.mes.shared.ai.tagdata.AITagData0100;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;

class JAlarmMonitoringGridControl0100 extends JPanel {
	private static final long serialVersionUID = 1L;

	/** The number of columns. */
	private static final int COLUMNS = 4;
	/**
	 * Holds only the cells for real tags, in tag order. Padding cells are added to the panel but
	 * not to this list, so updates never touch them.
	 */
	private final List<JAlarmTagControl> alarmTagControls = new ArrayList<>();

	/**
	 * Creates a new instance.
	 *
	 * @param model the phase model
	 */
	JAlarmMonitoringGridControl0100(final RtPhaseModelEqAIGetAlarms0100 model) {
		super();

		setOpaque(false);

		// Zero rows lets the grid add as many rows as the four columns need.
		setLayout(new GridLayout(0, COLUMNS));

		final List<String> tagIdentifiers = model.getTagIdentifiers();

		// With no tags, nothing is added and no listener is registered, which leaves an empty
		// panel.
		if (!tagIdentifiers.isEmpty()) {
			int count = 0;
			final AITagData0100 tagData = model.getAlarmPropertyTagData();

			for (String tagIdentifier : tagIdentifiers) {
				// The running count is the cell's grid position and decides which border edges it
				// draws.
				final JAlarmTagControl label = new JAlarmTagControl(tagIdentifier, count);
				this.alarmTagControls.add(label);
				label.setIcon(getIcon(tagData, tagIdentifier));
				add(label);
				++count;
			}

			// Here count equals the number of tags, so 6 tags add padding cells at positions 6 and
			// 7.
			createRemainingOfRow(this, count);

			if (tagData != null) {
				// Each listener gets its own handler, but both share the same list, so either
				// event refreshes all cells.
				tagData.addPropertyChangeListener("read", //$NON-NLS-1$
						new UpdateHandler(this.alarmTagControls));
				tagData.addPropertyChangeListener("AutomationException", //$NON-NLS-1$
						new UpdateHandler(this.alarmTagControls));
			}
		}
	}

	/**
	 * When tag data is null, this still returns the icon for a null value, so every cell gets an
	 * icon.
	 */
	private Icon getIcon(final AITagData0100 tagData, final String tagIdentifier) {
		Icon retval = AlarmStatus0100.asIcon(null);

		if (tagData != null) {
			retval = AlarmStatus0100.asIcon(tagData.getTagValue(tagIdentifier));
		}

		return retval;
	}

	private static class JAlarmTagControl extends JPanel {
		private static final long serialVersionUID = 1L;
		private static final int GAP = 3;
		private final JLabel label;
		private final String tagIdentifier;

		public JAlarmTagControl(final String tagIdentifierToUse, final int index) {
			super();

			final FlowLayout layout = (FlowLayout) getLayout();
			layout.setHgap(GAP);
			layout.setVgap(GAP);
			layout.setAlignment(FlowLayout.LEFT);

			setOpaque(false);
			// Every cell draws a left and a bottom line. Only the first row adds a top line, and
			// only the last column adds a right line, so neighbouring cells share single white
			// lines. For example, index 5 gets left and bottom, while index 3 gets all four.
			setBorder(BorderFactory.createMatteBorder(isFirstRow(index) ? 1 : 0,
					1, 1, isLastColumnOfRow(index, COLUMNS) ? 1 : 0,
					Color.WHITE));

			this.tagIdentifier = tagIdentifierToUse;

			this.label = new JLabel(tagIdentifierToUse) {
				private static final long serialVersionUID = 1L;
				@Override
				public Dimension getPreferredSize() {
					// override preferred size computation to prevent from occupying more than 237 pixels :-)
					final Dimension result = super.getPreferredSize();
					// A label whose preferred width is 300 pixels reports 237; the height is
					// unchanged.
					return new Dimension(Math.min(237, result.width), result.height);
				}
			};
			PhaseSwingHelper.setConcatedName(this.label, "phaseLabel", ""); //$NON-NLS-1$ //$NON-NLS-2$

			add(this.label);
		}

		public JAlarmTagControl(final int index) {
			this(StringUtils.EMPTY, index);
		}

		public void setIcon(final Icon icon) {
			this.label.setIcon(icon);
		}

		public String getTagIdentifier() {
			return this.tagIdentifier;
		}

	}

	private void createRemainingOfRow(final JPanel panel, int currentIndex) {
		// Adds empty cells from currentIndex until the index is a multiple of 4. A full last row,
		// such as a count of 8, adds none.
		for (int index = currentIndex; (index % 4) != 0; ++index) {
			panel.add(new JAlarmTagControl(index));
		}
	}

	/** @return <code>true</code> for index >= 0 && index < 4. */
	private static boolean isFirstRow(final int index) {
		return (index / COLUMNS) == 0;
	}

	/**
	 * @return <code>true</code> for (index % COLUMNS) == (COLUMNS - 1).
	 */
	private static boolean isLastColumnOfRow(final int index, final int max) {
		// The only caller passes COLUMNS as max, so the second test matches index 3, which the
		// first test already covers.
		return ((index % COLUMNS) == (COLUMNS - 1))
				|| (index == (max - 1));
	}

	private static class UpdateHandler implements PropertyChangeListener {
		private final List<JAlarmTagControl> controls;

		public UpdateHandler(List<JAlarmTagControl> alarmTagControls) {
			this.controls = alarmTagControls;
		}

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			updateControl((AITagData0100) evt.getSource());
		}

		private void updateControl(final AITagData0100 model) {
			// EDT
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					if (model != null) {
						synchronized (model) {
							for (final JAlarmTagControl control : controls) {
								final String tiid = control.getTagIdentifier();
								// Cells without an identifier keep the icon they already have.
								if (StringUtils.isNotEmpty(tiid)) {
									control.setIcon(AlarmStatus0100.asIcon(model
											.getTagValue(tiid)));
								}
							}
						}
					}
				}
			});
		}
	}
}
