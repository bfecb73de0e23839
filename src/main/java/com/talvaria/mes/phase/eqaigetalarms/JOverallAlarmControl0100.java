/*
 * Shows the phase's overall alarm status as a large icon beside a localized caption, right-aligned
 * in a transparent panel. The constructor sets the icon once from the model. Only while the phase
 * status is ACTIVE does it also listen for "overallStatus" changes. On each change, the handler
 * re-reads the model's overall status and sets the icon again on the Swing event thread.
 */
package com.talvaria.mes.phase.eqaigetalarms;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.shared.ai.AlarmStatus0100;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class JOverallAlarmControl0100 extends JPanel {
	private static final long serialVersionUID = 1L;
	private static final String MSGPACK = "PhaseEqmAIGetAlarms0100"; //$NON-NLS-1$
	private final JLabel label;

	/**
	 * Creates a new instance.
	 * 
	 * @param model The phase model.
	 */
	public JOverallAlarmControl0100(final RtPhaseModelEqAIGetAlarms0100 model) {
		final FlowLayout layout = (FlowLayout) getLayout();
		// Leaves five pixels of space above and to the right of the label.
		setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 5));
		layout.setAlignment(FlowLayout.RIGHT);

		setOpaque(false);

		final String text = I18nMessageUtility.getLocalizedMessage(MSGPACK,
				"overallStatus_Label"); //$NON-NLS-1$
		final String html;

		// Text that already starts and ends with html tags is used as is. Otherwise it is wrapped,
		// so "Status" becomes "<html>Status</html>" and Swing renders the label as HTML.
		if (text.startsWith("<html>") && text.endsWith("</html>")) { //$NON-NLS-1$ //$NON-NLS-2$
			html = text;
		} else {
			html = "<html>" + text + "</html>"; //$NON-NLS-1$ //$NON-NLS-2$
		}

		label = new JLabel(html) {
			private static final long serialVersionUID = 1L;

			@Override
			public Dimension getPreferredSize() {
				// limit preferred size to prevent from occupying more than 190
				// pixels :-)
				final Dimension result = super.getPreferredSize();
				// Caps the reported width at 190 pixels, so a preferred width of 250 becomes 190.
				return new Dimension(Math.min(result.width, 190), result.height);
			}
		};
		// Places the text to the left of the icon, with both aligned to the top.
		label.setHorizontalTextPosition(SwingConstants.LEFT);
		label.setVerticalTextPosition(SwingConstants.TOP);
		label.setHorizontalAlignment(SwingConstants.LEFT);
		label.setVerticalAlignment(SwingConstants.TOP);

		PhaseSwingHelper.setConcatedName(label, "phaseLabel", ""); //$NON-NLS-1$ //$NON-NLS-2$

		add(label);

		setIcon(model);

		// A phase that is not ACTIVE gets no listener, so its icon stays as it was set at
		// construction.
		if (model.getStatus() == IPhaseExecutor.Status.ACTIVE) {
			model.addPropertyChangeListener(
					"overallStatus", //$NON-NLS-1$
					new UpdateHandler(this));
		}
	}

	public final void setIcon(final Icon icon) {
		label.setIcon(icon);
	}

	/**
	 * Maps the model's current overall status to the large icon variant.
	 */
	public final void setIcon(final RtPhaseModelEqAIGetAlarms0100 model) {
		setIcon(AlarmStatus0100.asBigIcon(model.getOverallStatus()));
	}

	private static class UpdateHandler implements PropertyChangeListener {
		private final JOverallAlarmControl0100 control;

		public UpdateHandler(final JOverallAlarmControl0100 corresponding) {
			this.control = corresponding;
		}

		@Override
		public void propertyChange(final PropertyChangeEvent evt) {
			// The event source is cast to the phase model, so this handler expects only events
			// fired by that model.
			updateControl((RtPhaseModelEqAIGetAlarms0100) evt.getSource());
		}

		private void updateControl(final RtPhaseModelEqAIGetAlarms0100 model) {
			// EDT
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					control.setIcon(model);
				}
			});
		}

	}

}
