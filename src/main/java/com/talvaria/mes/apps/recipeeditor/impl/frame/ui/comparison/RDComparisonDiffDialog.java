/*
 * Shows two texts side by side in a read-only JIDE diff pane, each side with its own title, with
 * changes optionally highlighted and a legend of the highlight colors. Callers store titles and
 * texts per side through setSubTitle and setText; createContent reads those fields when it builds
 * the pane, so they must be set before the content is created. The pane subclass crosses inserted
 * and deleted: their colors and legend labels come from the REMOVED and ADDED modes in crossed
 * order, and the left editor's marker types are exchanged. The dialog closes through an OK button
 * or the Escape key, and both use one shared listener.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.comparison;

import com.jidesoft.diff.CodeEditorDiffPane;
import com.jidesoft.editor.CodeEditor;
import com.jidesoft.editor.marker.DefaultMarkerModel;
import com.jidesoft.marker.Marker;
import com.jidesoft.plaf.UIDefaultsLookup;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.IRecipeStructureComparisonResultsCollector;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.ComparisonDifferenceMode;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.SFCEditorDialog;
import com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

class RDComparisonDiffDialog extends SFCEditorDialog implements IHelpURLProvider {

	private static final long serialVersionUID = 1L;

	/**
	 * Created lazily by getCloseDialogAction and shared by the Escape binding and the OK button.
	 */
	private transient ActionListener closeDialogActionListener;

	private static final KeyStroke ESC_KEY = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);

	private String fromText;

	private String toText;

	private String fromTitle;

	private String toTitle;

	/**
	 * When false, the pane shows both texts without running the diff, and the legend bar is an
	 * empty panel.
	 */
	private boolean displayDiff;

	private static final String HELP_MESSAGE_ID = "SFCComparisonDiffDialog";

	/**
	 * Per-instance help id, passed to the help lookup together with the fixed HELP_MESSAGE_ID.
	 */
	private String helpMessageId;

	public RDComparisonDiffDialog(
			JFrame owner,
			String dialogTitleMsgId,
			final boolean displayDifferences,
			String theHelpMessageId) {

		super(owner, dialogTitleMsgId);

		displayDiff = displayDifferences;

		helpMessageId = theHelpMessageId;
	}

	public void setSubTitle(IRecipeStructureComparisonResultsCollector.Side side, String title) {
		// Only LEFT selects the from side; any other side value, including null, sets the to side.
		if (side == IRecipeStructureComparisonResultsCollector.Side.LEFT) {
			fromTitle = title;
		} else {
			toTitle = title;
		}
	}

	public void setText(IRecipeStructureComparisonResultsCollector.Side side, String text) {
		// Same side rule as setSubTitle: LEFT fills the from text, anything else fills the to
		// text.
		if (side == IRecipeStructureComparisonResultsCollector.Side.LEFT) {
			fromText = text;
		} else {
			toText = text;
		}
	}

	@Override
	protected JComponent createContent() {
		CodeEditorDiffPane pane = new SFCComparisonDiffPane();
		pane.setFromTitle(fromTitle);
		pane.setToTitle(toTitle);

		pane.setFromText(fromText);
		pane.setToText(toText);
		pane.setReadOnly(true);
		// Whitespace is not ignored, so differences in whitespace alone are highlighted too.
		pane.setIgnoreWhitespaces(false);
		// Deleted text is painted in the ADDED mode's color and inserted text in the REMOVED
		// mode's color; getResourceString crosses the legend labels the same way, so each swatch
		// matches its label.
		pane.setDeletedColor(ComparisonDifferenceMode.ADDED.getHighlightColor());
		pane.setChangedColor(ComparisonDifferenceMode.CHANGED.getHighlightColor());
		pane.setInsertedColor(ComparisonDifferenceMode.REMOVED.getHighlightColor());

		if (displayDiff) {
			// The diff is computed only when differences are to be shown, and then exact changes
			// inside lines are highlighted.
			pane.setHighlightExactChange(true);
			pane.diff();
		}
		return pane;
	}

	private ActionListener getCloseDialogAction() {
		// Built once on first use; later calls return the same instance.
		if (closeDialogActionListener == null) {
			closeDialogActionListener = new ActionListener() {
				@Override
				public final void actionPerformed(final ActionEvent e) {
					dispose();
				}
			};
		}
		return closeDialogActionListener;
	}

	@Override
	protected JRootPane createRootPane() {
		// The base creates the root pane, then Escape is bound for the whole focused window to the
		// shared close action, which disposes the dialog.
		JRootPane pane = super.createRootPane();

		// Close the dialog with the ESC key
		pane.registerKeyboardAction(getCloseDialogAction(), ESC_KEY, JComponent.WHEN_IN_FOCUSED_WINDOW);

		return pane;
	}

	private JButton addButtons() {
		// The button text comes from the look-and-feel's OK label.
		String okButtonText = (String) UIManager.getDefaults().get("OptionPane.okButtonText");
		final JButton button = new JButton(okButtonText);
		button.addActionListener(getCloseDialogAction());

		addButtons(new JButton[] {button});

		// As the default button, it also lets Enter close the dialog.
		getRootPane().setDefaultButton(button);
		return button;
	}

	@Override
	protected void createUI() {
		// The base UI is built first, then the OK button is added to it.
		super.createUI();
		addButtons();
	}

	@Override
	public String getHelpURL() {
		return MESHelpUtil.getPerspectiveDependentHelpURLForLinkId(
				this, helpMessageId, new String[] {HELP_MESSAGE_ID});
	}

	/**
	 * Small legend swatch that fills itself with the set color and draws a raised edge using the
	 * JIDE button highlight and dark shadow colors.
	 */
	private static class ColorPanel extends JPanel {

		private static final long serialVersionUID = 1L;

		private Color color;

		ColorPanel() {
			// empty
		}

		public void setColor(Color theColor) {
			this.color = theColor;
			repaint();
		}

		@Override
		public Dimension getPreferredSize() {
			// Fixed preferred size of 40 by 10 pixels.
			return new Dimension(40, 10);
		}

		@Override
		protected void paintComponent(Graphics g) {
			g.setColor(color);
			int maxX = getWidth() - 1;
			int maxY = getHeight() - 1;
			g.fillRect(0, 0, maxX, maxY);

			g.setColor(UIDefaultsLookup.getColor("JideButton.highlight"));
			g.drawLine(0, 0, 0, maxY);
			g.drawLine(0, 0, maxX, 0);
			g.setColor(UIDefaultsLookup.getColor("JideButton.darkShadow"));
			g.drawLine(maxX, maxY, 1, maxY);
			g.drawLine(maxX, maxY, maxX, 0);
		}
	}

	/**
	 * Every marker it creates gets an empty tooltip, whatever text the diff supplies.
	 */
	private static class MarkerModelWithoutTooltips extends DefaultMarkerModel {

		@Override
		protected Marker createMarker(int start, int end, int type, String tooltip) {
			// Note: no Tooltip will be shown.
			return super.createMarker(start, end, type, "");
		}
	}

	private static class MarkerModelWithInsertedAndDeletedExchanged extends MarkerModelWithoutTooltips {

		// Swaps the inserted and deleted marker types, so that the markers of the
		// "from" editor are shown in the expected colors.

		private static final int TYPE_DELETED = 126;

		private static final int TYPE_INSERTED = 125;

		private MarkerModelWithInsertedAndDeletedExchanged() {
			super();
		}

		@Override
		protected Marker createMarker(int start, int end, int type, String tooltip) {
			int markerType;
			// Exchanges the two marker types named by the constants and passes every other type
			// through unchanged; the parent class still blanks the tooltip.
			switch (type) {
			case TYPE_INSERTED:
				markerType = TYPE_DELETED;
				break;
			case TYPE_DELETED:
				markerType = TYPE_INSERTED;
				break;
			default:
				markerType = type;
				break;
			}
			return super.createMarker(start, end, markerType, tooltip);
		}
	}

	protected class SFCComparisonDiffPane extends CodeEditorDiffPane {
		private static final long serialVersionUID = 1L;

		private ColorPanel insertedColorPanel;
		private ColorPanel deletedColorPanel;
		private ColorPanel changedColorPanel;

		/**
		 * Index of the left (from) editor, compared with the index given to createPane and
		 * customizeEditor; EDITOR_IDX_TO is the right editor.
		 */
		protected static final int EDITOR_IDX_FROM = 0;

		protected static final int EDITOR_IDX_TO = 1;

		@Override
		public JComponent createPane(Object item, int index) {
			// Correct display of left marker area and inserted / deleted text.
			JComponent paneComponent = super.createPane(item, index);
			// For the left editor, the base pane's first child stays the main content. Its second
			// child moves into a row above it, pushed right by a strut as wide as the left
			// editor's marker area plus one pixel, so it starts past the marker area. This needs
			// the base pane to have at least two children; the right pane is returned untouched.
			if (index == EDITOR_IDX_FROM) {
				Component firstComponent = paneComponent.getComponent(0);
				Component secondComponent = paneComponent.getComponent(1);
				JPanel spacerPanel = new JPanel();
				spacerPanel.setLayout(new BoxLayout(spacerPanel, BoxLayout.LINE_AXIS));
				spacerPanel.add(Box.createHorizontalStrut(
						_fromEditor.getMarkerArea().getPreferredSize().width + 1));
				spacerPanel.add(secondComponent);
				JPanel resultPanel = new JPanel(new BorderLayout(2, 2));
				resultPanel.add(firstComponent);
				resultPanel.add(spacerPanel, BorderLayout.BEFORE_FIRST_LINE);
				return resultPanel;
			}
			else {
				return paneComponent;
			}
		}

		@Override
		protected void customizeEditor(CodeEditor editor, int index) {
			super.customizeEditor(editor, index);
			editor.setShowToolTipOverMarkedText(false);
			// The left editor gets the model that swaps inserted and deleted markers, and the
			// right one gets the tooltip-free model; both also drop tooltips over marked text.
			if (index == EDITOR_IDX_FROM) {
				editor.setMarkerModel(new MarkerModelWithInsertedAndDeletedExchanged());
			}
			else {
				editor.setMarkerModel(new MarkerModelWithoutTooltips());
			}
		}

		@Override
		protected void customizeToolBar(JComponent toolBar) {
			// no toolBar
		}

		@Override
		protected void createActions() {
			// no action
		}

		@Override
		protected void updateActions(int index) {
			// no action
		}

		@Override
		protected JComponent createLegendBar() {
			// A legend is built only when the diff is shown; otherwise an empty panel fills the
			// legend bar.
			if (displayDiff) {
				return createLegend();
			}
			else {
				return new JPanel();
			}
		}

		private JComponent createLegend() {
			JPanel legendPanel = new JPanel();
			legendPanel.setLayout(new BoxLayout(legendPanel, BoxLayout.X_AXIS));

			// Swatches are kept in fields so the color setters can repaint them later; the order
			// is deleted, changed, inserted, each followed by its label.
			deletedColorPanel = new ColorPanel();
			deletedColorPanel.setColor(getDeletedColor());
			legendPanel.add(deletedColorPanel);
			legendPanel.add(Box.createHorizontalStrut(6));
			legendPanel.add(new JLabel(getResourceString("DiffPane.deleted")));
			legendPanel.add(Box.createHorizontalStrut(10));

			changedColorPanel = new ColorPanel();
			changedColorPanel.setColor(getChangedColor());
			legendPanel.add(changedColorPanel);
			legendPanel.add(Box.createHorizontalStrut(6));
			legendPanel.add(new JLabel(getResourceString("DiffPane.changed")));
			legendPanel.add(Box.createHorizontalStrut(10));

			insertedColorPanel = new ColorPanel();
			insertedColorPanel.setColor(getInsertedColor());
			legendPanel.add(insertedColorPanel);
			legendPanel.add(Box.createHorizontalStrut(6));
			legendPanel.add(new JLabel(getResourceString("DiffPane.inserted")));
			legendPanel.add(Box.createHorizontalStrut(10));

			return legendPanel;
		}

		@Override
		public void setInsertedColor(Color insertedColor) {
			super.setInsertedColor(insertedColor);

			// The swatch exists only after the legend is built; until then only the pane's color
			// changes, and the legend reads it when it is created.
			if (insertedColorPanel != null) {
				insertedColorPanel.setColor(_insertedColor);
			}
		}

		@Override
		public void setChangedColor(Color changedColor) {
			super.setChangedColor(changedColor);

			if (changedColorPanel != null) {
				changedColorPanel.setColor(_changedColor);
			}
		}

		@Override
		public void setDeletedColor(Color deletedColor) {
			super.setDeletedColor(deletedColor);

			if (deletedColorPanel != null) {
				deletedColorPanel.setColor(_deletedColor);
			}
		}

		@Override
		public void setMessage(String message) {
			// nothing to do
		}

		@Override
		protected String getResourceString(String key) {
			// Changed maps directly, while inserted and deleted are crossed to REMOVED and ADDED
			// to match the colors set in createContent; any other key falls through to the base
			// resources.
			if ("DiffPane.changed".equals(key)) {
				return ComparisonDifferenceMode.CHANGED.getLocalizedLabel();
			} else if ("DiffPane.inserted".equals(key)) {
				// Swap label between 'Inserted' and 'Removed'
				return ComparisonDifferenceMode.REMOVED.getLocalizedLabel();
			} else if ("DiffPane.deleted".equals(key)) {
				// Swap label between 'Deleted' and 'Added'
				return ComparisonDifferenceMode.ADDED.getLocalizedLabel();
			} else {
				return super.getResourceString(key);
			}
		}
	}
}
