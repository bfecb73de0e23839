package com.talvaria.mes.apps.masterdata.impl.frame.dialog;

import com.datasweep.plantops.swing.UIConstants;
import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.dialog.StandardDialog;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.clientfw.commons.ifc.swing.CommonSwingHelper;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.clientfw.docking.ifc.ui.ClipBoardUtility;
import com.talvaria.mes.clientfw.docking.ifc.ui.ContextMenuUtility;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.text.JTextComponent;

/**
 * Standard dialog for displaying validation errors.
 *
 */
public class MDTEditorValidationDialog extends StandardDialog {
	private static final long serialVersionUID = 1L;

	private String mainErrorMessage;
	private String errorDetailMessages;

	private final static int DEFAULT_COLUMNS = 50;
	private final static int DEFAULT_ROWS = 20;

	protected JTextComponent errorDetailsTextComponent;
	private boolean showYesNoButton = false;

	private final boolean inTestMode;

	/**
	 * Caps the packed height in pixels so long detail lists scroll instead of growing the dialog.
	 */
	private static final int VALIDATION_DIALOG_MAX_HEIGHT = 1000;

	private boolean wrapLines = true;

	private boolean monospaced = false;

	private int columns = -1;

	private int rows = -1;

	/**
	 * Default Constructor.
	 *
	 * @param title
	 *            main caption of the dialog
	 * @param parentComponent
	 */
	public MDTEditorValidationDialog(String title, final Frame parentComponent) {
		this(title, parentComponent, false);
	}

	/**
	 * Test Constructor.
	 *
	 * @param title
	 *            main caption of the dialog
	 * @param parentComponent
	 * @param inTestMode
	 *            set to true in test mode
	 */
	public MDTEditorValidationDialog(String title, final Frame parentComponent, boolean inTestMode) {
		super(parentComponent, title);
		this.inTestMode = inTestMode;
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension preferredDialogSize = super.getPreferredSize();
		if (preferredDialogSize.height > VALIDATION_DIALOG_MAX_HEIGHT) {
			preferredDialogSize.height = VALIDATION_DIALOG_MAX_HEIGHT;
		}
		return preferredDialogSize;
	}

	@Override
	public JComponent createBannerPanel() {
		// No banner panel; the title and the main message label carry the context.
		return null;
	}

	@Override
	public JComponent createContentPanel() {
		JPanel mainPanel = new JPanel(new BorderLayout(10, 10));
		mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		final JLabel mainErrorMessageLabel = new JLabel();
		mainErrorMessageLabel.setHorizontalAlignment(SwingConstants.CENTER);
		mainErrorMessageLabel.setText(mainErrorMessage);
		JPanel mainMessagePanel = new JPanel(new BorderLayout(6, 6));
		mainMessagePanel.add(mainErrorMessageLabel, BorderLayout.BEFORE_LINE_BEGINS);
		mainPanel.add(mainMessagePanel, BorderLayout.PAGE_START);

		// Show the details in the center of the dialog. Depending on the content
		// we use either a JTextArea (for plain text) or a JEditorPane (for HTML)
        boolean containsHTML = errorDetailMessages.toLowerCase().contains("<html>");

		if (containsHTML) {
			errorDetailsTextComponent = new ErrorDetailsEditPanel();
			errorDetailsTextComponent.setName("HTMLErrorTextEditorPane");
		} else {
			errorDetailsTextComponent = new ErrorDetailsTextArea(isWrapLines(), isMonospaced());
			errorDetailsTextComponent.setName("PlainErrorTextTextArea");
		}

		errorDetailsTextComponent.setText(errorDetailMessages);

		JScrollPane scrollPane = new JScrollPane(errorDetailsTextComponent);

		// Only plain text gets a size from rows and columns; the HTML pane keeps its own preferred
		// size.
		if (!containsHTML) {
			int columns = getColumns();
			int rows = getRows();
			scrollPane.setPreferredSize(((ErrorDetailsTextArea) errorDetailsTextComponent).getInitialSize(rows, columns));
		}

		GUIHelper.scrollToTop(scrollPane);
		mainPanel.add(scrollPane, BorderLayout.CENTER);

		setInitFocusedComponent(errorDetailsTextComponent);

		return mainPanel;
	}

	protected JButton getCopyToClipboardButton() {
		// The name must match the one assigned in createCopyToClipBoardButton.
		return (JButton) CommonSwingHelper.getComponentByName(getButtonPanel(), "copytoClipBoardButton");
	}

	@Override
	public ButtonPanel createButtonPanel() {
		final JButton copyToClipBoardButton = createCopyToClipBoardButton();
		final ButtonPanel panel = new ButtonPanel(SwingConstants.RIGHT);
		panel.addButton(copyToClipBoardButton, "ALTERNATIVE");

		// setShowYesNoButton must be called before the button panel is built, or the OK variant is
		// used.
		if (!showYesNoButton) {
			JButton b2 = createOKButton();
			panel.addButton(b2, "AFFIRMATIVE");
			panel.setButtonOrder("OA");
			// OK is both the default and the cancel action, so Enter and Escape both close the
			// dialog.
			setDefaultCancelAction(b2.getAction());
			setDefaultAction(b2.getAction());
			getRootPane().setDefaultButton(b2);
		} else {
			JButton b1 = createYesButton();
			JButton b2 = createNoButton();

			panel.addButton(b1, "AFFIRMATIVE");
			panel.addButton(b2, "CANCEL");
			panel.setButtonOrder("OAC");

			// Escape acts as No, Enter acts as Yes.
			setDefaultCancelAction(b2.getAction());

			setDefaultAction(b1.getAction());

			getRootPane().setDefaultButton(b1);
		}

		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		return panel;
	}

	protected JButton createOKButton() {
		// OK reports RESULT_CANCELLED, so callers checking for RESULT_AFFIRMED treat an
		// acknowledged error as "do not proceed".
		return createButton(UIConstants.okButtonText, StandardDialog.RESULT_CANCELLED, "OK");
	}

	protected JButton createYesButton() {
		return createButton(UIConstants.yesButtonText, StandardDialog.RESULT_AFFIRMED, "YES");
	}

	protected JButton createNoButton() {
		return createButton(UIConstants.noButtonText, StandardDialog.RESULT_CANCELLED, "NO");
	}

	protected JButton createButton(final String buttonText, final int dialogResult, final String name) {
		final JButton button = new JButton();
		button.setName(name);
		button.setText(buttonText);
		button.setAction(new AbstractAction(buttonText) {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				// The result is set before the dialog closes, so it can still be read through
				// getDialogResult() after show() returns.
				setDialogResult(dialogResult);
				setVisible(false);
				dispose();
			}
		});

		return button;
	}

	protected JButton createCopyToClipBoardButton() {
		final JButton button = new JButton();
		button.setName("copytoClipBoardButton");

		String buttonText;
		// In test mode a fixed label is used instead of a message lookup.
		if (inTestMode) {
			buttonText = "Copy to clipboard";
		} else {
			buttonText = MDTEditorMessages.getMessage("copyToClipBoard_Label");
		}
		button.setText(buttonText);
		button.setAction(new AbstractAction(buttonText) {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				// copy the selected text to clipboard
				ClipBoardUtility.copySelectedTextToClipboard(errorDetailsTextComponent);
			}
		});

		return button;
	}

	/**
	 * Shows the dialog.
	 *
	 * @param mainError
	 *            sets the "upper part" of the dialog (all errors have in
	 *            common); in case of HTML content use proper tags <html> and </html>
	 * @param errorDetails
	 *            sets the "center part" of the dialog (the errors in detail);
	 *            in case of HTML content use proper tags <html> and </html>
	 */
	public void show(String mainError, String errorDetails) {
		// Both fields must be assigned before pack(), because createContentPanel reads them when
		// the panels are built.
		mainErrorMessage = mainError;
		errorDetailMessages = errorDetails;
		pack();
		setLocationRelativeTo(getParent());

		if (MESHelpUtil.isProvidingHelpURL(this)) {
			MESHelpUtil.showDialogProvidingHelpURL(this);
		} else {
			setVisible(true);
		}

		// Runs after the dialog has been closed. getDialogResult() stays readable, as
		// validationDialog relies on.
		dispose();
	}

	/**
	 *
	 * @param showYesNoButton
	 *            <br>
	 *            true shows a "Yes" and "No"-buttons allowing the user to
	 *            abort<br>
	 *            false a shows "OK"-button confirming the information for
	 *            non-aborting errors
	 */
	public void setShowYesNoButton(boolean showYesNoButton) {
		this.showYesNoButton = showYesNoButton;
	}


	/**
	 * @return true if lines are wrapped (default).
	 */
	public boolean isWrapLines() {
		return wrapLines;
	}

	/**
	 * @param wrapLines
	 *            set to true for wrapping lines.
	 */
	public void setWrapLines(boolean wrapLines) {
		this.wrapLines = wrapLines;
	}

	/**
	 * @return the number of rows to display (default is 20).
	 */
	public int getRows() {
		// Zero or negative values fall back to 20 rows.
		return rows <= 0 ? DEFAULT_ROWS : rows;
	}

	/**
	 * @param rows
	 *            the number of rows to display.
	 */
	public void setRows(int rows) {
		this.rows = rows;
	}

	/**
	 * @return the number of columns to display (default is 50).
	 */
	public int getColumns() {
		// Zero or negative values fall back to 50 columns.
		return columns <= 0 ? DEFAULT_COLUMNS : columns;
	}

	/**
	 * @param columns
	 *            the number of columns to display.
	 */
	public void setColumns(int columns) {
		this.columns = columns;
	}

	/**
	 * @return true if the monospaced font should be used.
	 */
	public boolean isMonospaced() {
		return monospaced;
	}

	/**
	 * Using monospaced font is a good fit for tabular data.
	 * 
	 * @param monospaced
	 *            set to true for using monospace font.
	 */
	public void setMonospaced(boolean monospaced) {
		this.monospaced = monospaced;
	}

	protected static class ErrorDetailsTextArea extends JTextArea {
		private static final long serialVersionUID = 1L;

		public ErrorDetailsTextArea() {
			this(true, false);
		}

		public ErrorDetailsTextArea(boolean wrapLines, final boolean monospaced) {
			if (monospaced) {
				// Keeps the current font size and changes only the family.
				setFont(new Font("monospaced", Font.PLAIN, getFont().getSize()));
			}
			setLineWrap(wrapLines);
			// Word boundaries apply only while line wrapping is on.
			setWrapStyleWord(true);
			setEditable(false);
			setRequestFocusEnabled(true);
			setFocusable(true);

			ContextMenuUtility.addContextMenu(this);
		}

		private Dimension getInitialSize(int rows, int columns) {
			Insets insets = getInsets();
			// Example: a column width of 8 px, a row height of 16 px and zero insets give 50 × 8 =
			// 400 by 20 × 16 = 320 pixels.
			int width = (columns * getColumnWidth()) + insets.left + insets.right;
			int height = (rows * getRowHeight()) + insets.top + insets.bottom;
			return new Dimension(width, height);
		}

	}

	protected static class ErrorDetailsEditPanel extends JEditorPane {
		private static final long serialVersionUID = 1L;

		public ErrorDetailsEditPanel() {
			setEditable(false);
			setRequestFocusEnabled(true);
			setFocusable(true);
			// Sets the content type so the details text is rendered as HTML.
			setContentType("text/html");

			ContextMenuUtility.addContextMenu(this);
		}
	}
}
