/*
 * Builds a modal Swing dialog that renders each page of a Printable once into a full-size
 * off-screen image, then shows scaled copies of those images in a grid at a zoom the user picks
 * from a combo box. The constructor asks the Printable for pages in order until it reports no
 * more, wraps each image in a PagePreview and adds it to a PreviewContainer. The container lays
 * pages out in rows and columns derived from the first page's size and the viewport width, or in a
 * fixed grid for FixedSizePreviewContainer. Picking a new scale resizes every page from the stored
 * page dimensions, re-lays out the grid and revalidates the scroll pane.
 */
package com.talvaria.mes.clientfw.docking.ifc.printing;

import com.jidesoft.action.CommandBar;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.border.MatteBorder;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A modal dialog that shows a page-by-page preview of a {@link Printable}. The preview offers a predefined list of
 * zoom scales, which a user can choose using a JComboBox.
 */
public class PrintPreview extends JDialog {

	private static final long serialVersionUID = 1L;

	private static final Log LOGGER = LogFactory.getLog(PrintPreview.class);

	private static final int WIDTH_OF_PREVIEW_WINDOW = 700;

	private static final int HEIGHT_OF_PREVIEW_WINDOW = 960;

	/**
	 * Divisor that turns a percentage from the scale list into a factor.
	 */
	private static final int HUNDRED = 100;

	/**
	 * Offset at which the scaled image is drawn inside a page panel; it also matches the width of
	 * the right and bottom border.
	 */
	private static final int SHIFT_IN_PREVIEW = 2;

	/**
	 * Extra pixels added to each page size (4) so the image plus its 2-pixel offset and border
	 * fit; subtracted again when the image is scaled.
	 */
	private static final int PREVIEW_DIMENSION_INCREMENT = SHIFT_IN_PREVIEW + SHIFT_IN_PREVIEW;

	/**
	 * applyScaleFactor parses these entries, so each must be an integer optionally followed by
	 * "%".
	 */
	private static final String[] OFFERED_SCALES = {
			"5 %", "10 %", "25 %", "50 %", "75 %", "100 %" };

	private static final Dimension BUTTON_SIZE = new Dimension(80, 25);

	/**
	 * Page size in PageFormat units (1/72 inch), truncated to int; the page images are rendered at
	 * one pixel per unit.
	 */
	protected int pageWidth;

	protected int pageHeight;

	protected transient Printable previewTarget;

	protected JComboBox cbScale;

	protected PreviewContainer previewContainer;

	// whether the print button is shown at the left of the close button
	private static final boolean SHOW_PRINT_BUTTON = false;

	public PrintPreview(Printable inTarget, String title, PageFormat pageFormat) {
		// Passing -1 for both grid sizes selects the adaptive PreviewContainer instead of a fixed
		// grid.
		this(inTarget, title, -1, -1, pageFormat);
	}

	public PrintPreview(Printable inTarget, String title, int fixedNumberOfRows, int fixedNumberOfColumns,
			PageFormat pageFormat) {
		super(getActiveFrame(), title, true);

		// A fixed grid is used only when both counts are given; a single -1 falls back to the
		// adaptive layout.
		boolean useFixedSize = (fixedNumberOfRows != -1 && fixedNumberOfColumns != -1);

		setSize(WIDTH_OF_PREVIEW_WINDOW, HEIGHT_OF_PREVIEW_WINDOW);
		previewTarget = inTarget;
		// initToolbar also assigns cbScale, so it must run before the scale is selected below.
		CommandBar bar = initToolbar();
		getContentPane().add(bar, BorderLayout.NORTH);
		if (useFixedSize) {
			previewContainer = new FixedSizePreviewContainer(fixedNumberOfRows, fixedNumberOfColumns);
		}
		else {
			previewContainer = new PreviewContainer();
		}

		// A zero page size would make every page image empty, so construction is aborted instead.
		if (pageFormat.getHeight() == 0 || pageFormat.getWidth() == 0) {
			throw new MESRuntimeException("Unable to determine default page size");
		}
		pageWidth = (int)(pageFormat.getWidth());
		pageHeight = (int)(pageFormat.getHeight());

		// Index 1 is "10 %", matching the factor 10 used for w and h; the listener is attached
		// only later, so this selection triggers no rescale. Example: width 612 gives 612 * 10 /
		// 100 + 4 = 65.
		cbScale.setSelectedIndex(1);
		int w = pageWidth * 10 / HUNDRED + PREVIEW_DIMENSION_INCREMENT;
		int h = pageHeight * 10 / HUNDRED + PREVIEW_DIMENSION_INCREMENT;
		int pageIndex = 0;
		try {
			while (true) {
				// Each page gets a fresh white full-size image so marks from an earlier page do
				// not carry over.
				BufferedImage img = new BufferedImage(pageWidth, pageHeight,
						BufferedImage.TYPE_INT_RGB);
				Graphics g = img.getGraphics();
				g.setColor(Color.white);
				g.fillRect(0, 0, pageWidth, pageHeight);
				// Any result other than PAGE_EXISTS ends the loop, so the page count is whatever
				// the Printable accepts before that.
				if (previewTarget.print(g, pageFormat, pageIndex) != Printable.PAGE_EXISTS) {
					break;
				}
				PagePreview pp = new PagePreview(w, h, img);
				previewContainer.add(pp);
				pageIndex++;
			}
		}
		catch (PrinterException e) {
			// On a printing error the pages rendered so far stay in the preview.
			LOGGER.error("Printing error: " + e);
		}

		JScrollPane ps = new JScrollPane(previewContainer);
		getContentPane().add(ps, BorderLayout.CENTER);
		cbScale.addActionListener(new ComboBoxActionListener());
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setLocationRelativeTo(null);
	}

	/**
	 * Prefers the active frame as dialog owner, then any visible frame; with neither it returns
	 * null and the dialog has no parent frame.
	 */
	private static Frame getActiveFrame() {
		for (Frame f : JFrame.getFrames()) {
			if (f.isActive()) {
				return f;
			}
		}
		for (Frame f : JFrame.getFrames()) {
			if (f.isVisible()) {
				return f;
			}
		}
		return null;
	}

	private CommandBar initToolbar() {
		CommandBar bar = createToolBar();

		cbScale = createComboBox();
		bar.add(cbScale);

		bar.add(Box.createHorizontalStrut(PREVIEW_DIMENSION_INCREMENT));
		if (SHOW_PRINT_BUTTON) {
			bar.add(createPrintButton());
		}
		bar.add(createCloseButton());

		bar.setBorder(BorderFactory.createEmptyBorder(PREVIEW_DIMENSION_INCREMENT,
				PREVIEW_DIMENSION_INCREMENT, PREVIEW_DIMENSION_INCREMENT, PREVIEW_DIMENSION_INCREMENT));
		return bar;
	}

	private JComboBox createComboBox() {
		JComboBox cbScale = new JComboBox(OFFERED_SCALES);
		// Capping the maximum at the preferred size keeps the combo box from stretching across the
		// toolbar.
		cbScale.setMaximumSize(new Dimension(cbScale.getPreferredSize()));
		return cbScale;
	}

	private CommandBar createToolBar() {
		final CommandBar bar = new CommandBar("ToolBar_PrintPreview", "Print preview toolbar");
		bar.setFloatable(false);
		bar.setStretch(false);
		bar.setHidable(false);
		bar.setPaintBackground(false);
		bar.setChevronAlwaysVisible(false);
		bar.getContext().setInitMode(2);
		bar.getContext().setInitSide(1);
		return bar;
	}

	private JButton createPrintButton() {
		// Button is added only when SHOW_PRINT_BUTTON is true.
		return createToolbarButton("PrintPreview_PrintButton_Label", e -> sendToDefaultPrinter());
	}

	private JButton createCloseButton() {
		return createToolbarButton("PrintPreview_CloseButton_Label", e -> dispose());
	}

	private JButton createToolbarButton(String buttonMsgID, ActionListener actionListener) {
		String printMsg = I18nMessageUtility.getLocalizedMessage("ui_Common", buttonMsgID);
		JButton printButton = new JButton(printMsg);
		printButton.addActionListener(actionListener);
		printButton.setAlignmentY(0.5f);
		// Horizontal margins are 2 pixels wider than vertical ones (6 vs 4).
		printButton.setMargin(new Insets(
				PREVIEW_DIMENSION_INCREMENT,
				PREVIEW_DIMENSION_INCREMENT + 2,
				PREVIEW_DIMENSION_INCREMENT,
				PREVIEW_DIMENSION_INCREMENT + 2));
		printButton.setPreferredSize(BUTTON_SIZE);
		// Minimum equals preferred, so the fixed 80x25 size holds when the toolbar shrinks.
		printButton.setMinimumSize(printButton.getPreferredSize());
		return printButton;
	}

	/**
	 * Prints through the default job without a print dialog; errors go to the IExceptionHandler
	 * service, and the finally block restores the cursor and closes the preview in every outcome.
	 */
	private void sendToDefaultPrinter() {
		PrinterJob printJob = PrinterJob.getPrinterJob();
		printJob.setPrintable(previewTarget);
		try {
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			printJob.print();
		}
		catch (PrinterException e) {
			IExceptionHandler exHdr = ServiceFactory.getService(IExceptionHandler.class);
			exHdr.handleError(e.getLocalizedMessage());
		}
		finally {
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			dispose();
		}
	}

	/**
	 * Shows one page image scaled to a target size that includes the 4-pixel increment.
	 */
	static class PagePreview extends JPanel {

		private static final long serialVersionUID = -1210068638844121605L;

		protected int previewWidth;

		protected int previewHeight;

		protected transient Image source;

		protected transient Image scaledPreview;

		public PagePreview(int width, int height, Image src) {
			previewWidth = width;
			previewHeight = height;
			source = src;
			// The image is scaled 4 pixels smaller than the panel area so the 2-pixel offset and
			// border around it fit.
			scaledPreview = source.getScaledInstance(previewWidth - PREVIEW_DIMENSION_INCREMENT,
					previewHeight - PREVIEW_DIMENSION_INCREMENT, Image.SCALE_SMOOTH);
			scaledPreview.flush();
			setBackground(Color.white);
			// Border widths are 1 on top and left and 2 on bottom and right, adding 3 to each
			// dimension of the preferred size.
			setBorder(new MatteBorder(1, 1, SHIFT_IN_PREVIEW, SHIFT_IN_PREVIEW, Color.black));
		}

		public void setScaledSize(int w, int h) {
			previewWidth = w;
			previewHeight = h;
			scaledPreview = source.getScaledInstance(previewWidth - PREVIEW_DIMENSION_INCREMENT,
					previewHeight - PREVIEW_DIMENSION_INCREMENT, Image.SCALE_SMOOTH);
			repaint();
		}

		@Override
		public Dimension getPreferredSize() {
			Insets ins = getInsets();
			return new Dimension(previewWidth + ins.left + ins.right, previewHeight + ins.top + ins.bottom);
		}

		@Override
		public Dimension getMaximumSize() {
			// Minimum and maximum equal the preferred size so a page is never stretched or
			// squeezed.
			return getPreferredSize();
		}

		@Override
		public Dimension getMinimumSize() {
			return getPreferredSize();
		}

		@Override
		public void paint(Graphics g) {
			g.setColor(getBackground());
			g.fillRect(0, 0, getWidth(), getHeight());
			// Passing this as observer lets the panel repaint once the scaled image has been
			// produced.
			g.drawImage(scaledPreview, SHIFT_IN_PREVIEW, SHIFT_IN_PREVIEW, this);
			paintBorder(g);
		}
	}

	/**
	 * Keeps the row and column counts given at construction; doLayout then places at most rows ×
	 * columns pages.
	 */
	static class FixedSizePreviewContainer extends PreviewContainer {

		private static final long serialVersionUID = -2383566587293528405L;

		FixedSizePreviewContainer(int numOfRows, int numOfColumns) {
			numberOfRows = numOfRows;
			numberOfColumns = numOfColumns;
		}

		@Override
		protected void calculateNumberOfRowsAndColumns() {
			// no need to do anything -> the number of rows and columns are fixed
		}

	}

	/**
	 * Lays pages out row by row in a grid with 16-pixel horizontal and 10-pixel vertical gaps,
	 * treating every cell as the first component's preferred size.
	 */
	static class PreviewContainer extends JPanel {

		private static final long serialVersionUID = -1689475169628172390L;

		protected static final int H_GAP = 16;

		protected static final int V_GAP = 10;

		protected int numberOfRows = -1; //initialize with invalid values

		protected int numberOfColumns = -1;//initialize with invalid values

		private Dimension referenceComponentDimension = new Dimension();

		private void updateNumberOfRowsAndColumns() {
			if (getComponentCount() == 0) {
				numberOfRows = numberOfColumns = 0;
				referenceComponentDimension.width = referenceComponentDimension.height = 0;
			}
			else {
				// The first component's size stands for all cells, so pages are assumed to be
				// equally sized.
				Dimension d0 = getComponent(0).getPreferredSize();
				referenceComponentDimension.width = d0.width;
				referenceComponentDimension.height = d0.height;
				calculateNumberOfRowsAndColumns();
			}
		}

		protected void calculateNumberOfRowsAndColumns() {
			int componentCount = getComponentCount();
			if (componentCount == 0) {
				numberOfRows = numberOfColumns = 0;
				referenceComponentDimension.width = referenceComponentDimension.height = 0;
				return;
			}
			// Needs a parent; inside the dialog this is the scroll pane's viewport. Example:
			// viewport width 700 and page width 68 give (700 - 16) / (68 + 16) = 8 columns, never
			// fewer than 1.
			numberOfColumns = Math.max((getParent().getSize().width - H_GAP) / (referenceComponentDimension.width + H_GAP), 1);
			// Rounds up so a partial last row is counted: 10 pages in 8 columns give 1, then 2
			// rows.
			numberOfRows = (componentCount / numberOfColumns);
			if (numberOfRows * numberOfColumns < componentCount) {
				numberOfRows++;
			}
		}

		@Override
		public Dimension getPreferredSize() {
			final Dimension result;
			if (getComponentCount() == 0) {
				result = new Dimension(H_GAP, V_GAP);
			}
			else {
				updateNumberOfRowsAndColumns();
				// Width is one gap before each column plus a trailing gap, e.g. 8 * (68 + 16) + 16
				// = 688.
				int w = numberOfColumns * (referenceComponentDimension.width + H_GAP) + H_GAP;
				int h = numberOfRows * (referenceComponentDimension.height + V_GAP) + V_GAP;
				Insets ins = getInsets();
				result = new Dimension(w + ins.left + ins.right, h + ins.top + ins.bottom);
			}
			return result;
		}

		@Override
		public Dimension getMaximumSize() {
			return getPreferredSize();
		}

		@Override
		public Dimension getMinimumSize() {
			return getPreferredSize();
		}

		@Override
		public void doLayout() {
			Insets ins = getInsets();
			int x = ins.left + H_GAP;
			int y = ins.top + V_GAP;

			int componentCount = getComponentCount();
			if (componentCount == 0) {
				return;
			}
			updateNumberOfRowsAndColumns();

			int index = 0;
			for (int k = 0; k < numberOfRows; k++) {
				for (int m = 0; m < numberOfColumns; m++) {
					if (index >= componentCount) {
						return;
					}
					Component comp = getComponent(index++);
					// Every page is given the reference size, not its own preferred size.
					comp.setBounds(x, y, referenceComponentDimension.width, referenceComponentDimension.height);
					x += referenceComponentDimension.width + H_GAP;
				}
				y += referenceComponentDimension.height + V_GAP;
				x = ins.left + H_GAP;
			}
		}
	}

	private class ComboBoxActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			// Rescale requests run on the event dispatch thread one at a time, in the order they were
			// chosen.
			Runnable applyScaleFactorTask = this::applyScaleFactor;
			SwingUtilities.invokeLater(applyScaleFactorTask);
		}

		private void applyScaleFactor() {
			String selScale = cbScale.getSelectedItem().toString();
			// Strips the trailing "%" and spaces, so "25 %" becomes 25.
			if (selScale.endsWith("%")) {
				selScale = selScale.substring(0, selScale.length() - 1);
			}
			selScale = selScale.trim();
			int returnPreviewZoom = 0;
			try {
				returnPreviewZoom = Integer.parseInt(selScale);
			}
			catch (NumberFormatException ex) {
				// A non-numeric entry surfaces as a runtime exception on the event thread.
				throw new MESRuntimeException(ex);
			}
			// Example at 25 % with width 612: 612 * 25 / 100 + 4 = 157.
			int w = pageWidth * returnPreviewZoom / HUNDRED + PREVIEW_DIMENSION_INCREMENT;
			int h = pageHeight * returnPreviewZoom / HUNDRED + PREVIEW_DIMENSION_INCREMENT;

			Component[] pages = previewContainer.getComponents();
			for (int k = 0; k < pages.length; k++) {
				if (!(pages[k] instanceof PagePreview)) {
					continue;
				}
				((PagePreview)pages[k]).setScaledSize(w, h);
			}
			// Re-lays out immediately so pages take their new positions before revalidation.
			previewContainer.doLayout();
			// The grandparent is the scroll pane (container, viewport, scroll pane); validating it
			// updates the scrollbars to the container's new preferred size.
			previewContainer.getParent().getParent().validate();
		}
	}

}
