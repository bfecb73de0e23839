/*
 * Wraps long text so it fits a fixed-width Swing label. createLabelUpdateRunnable returns a
 * Runnable that does three steps in order when run. It re-flows the text using the label's current
 * font metrics, sets the result on the label, and then sets the label's preferred height to what
 * PhaseSwingHelper computes for its preferred width. The wrap width is the default panel width,
 * not a width measured from the label.
 */
package com.talvaria.mes.phase.writecontextdata;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseMainView0200;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;

import javax.swing.JLabel;

public abstract class AbstractPhaseContextDataView0100<ModelType extends AbstractPhaseContextModel0100> extends AbstractPhaseMainView0200<ModelType> {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor.
	 * 
	 * @param theModel
	 *            The model.
	 */
	protected AbstractPhaseContextDataView0100(ModelType theModel) {
		super(theModel);
	}

	/**
	 * The wrap width comes from UIConstants.DEFAULT_PANEL_WIDTH, so the wrapping matches the panel
	 * default whatever size the label has at run time.
	 */
	Runnable createLabelUpdateRunnable(String originalText, final JLabel label) {
		double assumedLabelWidth = UIConstants.DEFAULT_PANEL_WIDTH;
		return new LabelUpdateRunnable(label, originalText, assumedLabelWidth);
	}

	private class LabelUpdateRunnable implements Runnable {

		private static final String WHITESPACE = " ";

		private String value;
		private JLabel valueLabel;
		private double width;

		public LabelUpdateRunnable(final JLabel argLabel, final String argValue, final double argWidth) {
			this.valueLabel = argLabel;
			this.value = argValue;
			this.width = argWidth;

		}

		@Override
		public void run() {
			// The wrapped text is stored back into value, so running the same Runnable again wraps
			// text that is already wrapped.
			value = breakupLongLinesIntoUIManageableSize(width, valueLabel.getFont(), value);
			setLabelText(valueLabel, value);
			refreshLabelDimensions(valueLabel);
		}

		private String breakupLongLinesIntoUIManageableSize(double labelWidth, Font font, String inputString) {
			if (inputString == null) {
				return inputString;
			}
			// Splitting on one space turns runs of spaces into empty tokens, and each one puts
			// back a single space, so inner spacing is kept. Trailing spaces are dropped by split.
			String[] ss = inputString.split(WHITESPACE);
			FontMetrics fontMetrics = getFontMetrics(font);

			int whiteSpaceWidth = fontMetrics.stringWidth(WHITESPACE);

			StringBuilder builder = new StringBuilder();
			for (String s : ss) {
				if (fontMetrics.stringWidth(s) <= labelWidth) {
					builder.append(s);
					builder.append(WHITESPACE);
				} else {
					StringBuilder builder1 = new StringBuilder();
					for (char ch : s.toCharArray()) {
						builder1.append(ch);
						// Characters are added until the chunk is wider than labelWidth minus one
						// space. The last character then moves to start the next chunk, so each
						// chunk plus its trailing space fits. Example: width 100, space 4,
						// characters 10 wide: nine fit (90), the tenth gives 100 > 96, so nine are
						// emitted and the tenth carries over.
						if (fontMetrics.stringWidth(builder1.toString()) > labelWidth - whiteSpaceWidth) {
							builder1.deleteCharAt(builder1.length() - 1);
							builder.append(builder1.toString());
							builder.append(WHITESPACE);
							builder1 = new StringBuilder();
							builder1.append(ch);
						}
					}
					builder.append(builder1.toString());
					builder.append(WHITESPACE);
				}
			}

			// trim removes the space appended after the last token.
			return builder.toString().trim();
		}

		private void setLabelText(JLabel label, String text) {
			label.setText(text != null ? text : "");
		}

		private void refreshLabelDimensions(JLabel label) {
			int prefWidth = label.getPreferredSize().width;
			// The height is recomputed for the current preferred width so that every wrapped line
			// gets room.
			label.setPreferredSize(new Dimension(prefWidth, PhaseSwingHelper.calculateLabelHeight(label, prefWidth)));
		}
	}
}
