package com.talvaria.mes.clientfw.pec.ifc.dialog;

import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.clientfw.commons.ifc.layout.IOrientationAwareComponent;
import com.talvaria.mes.clientfw.commons.ifc.listener.CloseDialogForEscapeKeyListener;
import com.talvaria.mes.clientfw.commons.ifc.listener.IDialogWithResult;
import com.talvaria.mes.clientfw.commons.ifc.view.MouseTouchScrollingSupport;
import com.talvaria.mes.commons.base.ifc.GlobalKeyEventDispatcherManager;
import com.talvaria.mes.commons.base.ifc.IGlobalKeyEventDispatcher;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.ui.DialogHelper;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Abstract Dialog class to provide the common functionality for the various dialog types
 */
public abstract class AbstractPECBaseDialog extends JDialog implements IDialogWithResult,
		IOrientationAwareComponent {

	private static final Log LOGGER = LogFactory.getLog(AbstractPECBaseDialog.class);
	protected static final String MESSAGE_PACK = "pec_ExceptionMessage";
	protected static final String DIALOG_PREFIX = "PhaseDialog";
	/**
	 * Button texts are resolved once, when the class loads. getButton finds buttons by exact text
	 * match, so a button created with custom text is not found by getOKButton and the related
	 * getters.
	 */
	protected static final String OK_MSG = getLocalizedMessage("okButtonText");
	protected static final String YES_MSG = getLocalizedMessage("yesButtonText");
	protected static final String NO_MSG = getLocalizedMessage("noButtonText");
	protected static final String CANCEL_MSG = getLocalizedMessage("cancelBtnText");
	protected static final String CLOSE_MSG = getLocalizedMessage("closeBtnText");
	protected static final String CONFIRM_MSG = getLocalizedMessage("confirmBtnText");
	protected static final String EXCEPTION_MSG = getLocalizedMessage("exceptionBtnText");

	/**
	 * Used when a close button gets empty text or a null result. It shows the OK text and yields
	 * CANCEL_OPTION.
	 */
	private static final String DEFAULT_CLOSE_MSG = OK_MSG;
	private static final DialogEvent DEFAULT_CLOSE_EVENT = DialogEvent.CANCEL_OPTION;
	protected static final Dimension DEFAULT_MESSAGE_DIALOG_SIZE = new Dimension(700, 300);


	private final ButtonListenerStore<PECDialogButton> buttonListenerStore = new ButtonListenerStore<PECDialogButton>();
	private transient MouseTouchScrollingSupport mouseScrollingSupport;

	private final JPanel mainPanel;
	private final JPanel buttonPanel;
	private JComponent defaultFocusComponent = null;
	private final transient PECDialogMouseListener myMouseListener = new PECDialogMouseListener();
	private final transient MouseMotionListener myMouseMotionListener = new PECDialogMouseMotionListener();
	public static final int BORDER_GAP = 18;
	protected static final int MAIN_PANEL_BORDER_WIDTH = 3;
	/**
	 * Returned by showModalDialog. It holds whatever setDialogResult last stored, or 0 if it was
	 * never called.
	 */
	private int dialogResult;
	//used for register and unregister escape event key listener
	private boolean hasCancelButton = false;

	public static final int VGAP = 14;

	private static String getLocalizedMessage(final String msgID) {
		return I18nMessageUtility.getLocalizedMessage(MESSAGE_PACK, msgID, null);
	}

	/**
	 * Method to get the color, which shall be used to draw the panel border
	 *
	 * @return Color to be used for drawing the border
	 */
	protected abstract Color getBorderColor();

	/**
	 * Method to retrieve the specific icon, which shall be displayed left of the Dialog's Message
	 *
	 * @return the Icon
	 */
	protected abstract JLabel getIcon();

	/**
	 * Returns the Dialog Owners
	 *
	 * @return the owner
	 */
	protected static Frame getDialogOwner() {
		return GUIHelper.getWindow();
	}

	/**
	 * Creates a modal, undecorated dialog for the given owner.
	 */
	public AbstractPECBaseDialog(final Frame owner) {
		// Modal, so setVisible(true) in showModalDialog blocks until the dialog is hidden.
		super(owner, true);
		// Only logs. Construction still goes on outside the event dispatch thread.
		if (!SwingUtilities.isEventDispatchThread()) {
			LOGGER.warn("Dialog not created in EDT! (" + toString() + ")");
		}

		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());

		mainPanel = new JPanel();
		mainPanel.setName("PECBaseDialog");
		buttonPanel = createEmptyButtonPanel();

		contentPane.add(mainPanel, BorderLayout.CENTER);
		// Must come before pack(). Swing refuses to change decoration once the dialog is
		// displayable. Without a title bar, moving the dialog is done by the mouse listeners
		// below.
		setUndecorated(true);
		pack();

		// Initial size only. showModalDialog resizes the dialog to getPreferredSize before showing
		// it.
		SwingUtilitiesEx.setSize(this, DEFAULT_MESSAGE_DIALOG_SIZE);
		setLocationRelativeTo(owner);
	}

	public final int showDialog(final String messagePack, final String messageID,
			final Object... paras) {

		// If no localized text exists, the unlocalized message is shown instead.
		String messageText = I18nMessageUtility.getLocalizedMessage(messagePack,
				messageID, paras);
		if (messageText == null) {
			messageText = I18nMessageUtility.getUnLocalizedMessage(messagePack,
					messageID, paras);
		}
		return showDialog(messageText);
	}

	/**
	 * Shows the Dialog and waits for the user to dismiss the dialog by clicking one of it's
	 * Buttons.
	 *
	 * @param message
	 *            The message to display in the dialog
	 * @return The result of the dialog
	 */
	public int showDialog(final String message) {
		return showDialogWithMessages(message);
	}

	/**
	 * Shows the Dialog and waits for the user to dismiss the dialog by clicking one of it's
	 * Buttons.
	 *
	 * @param messages
	 *            The message to display in the dialog
	 * @return The result of the dialog
	 */
	public int showDialogWithMessages(final String... messages) {
		if (!SwingUtilities.isEventDispatchThread()) {
			LOGGER.error("Dialog not constructed in EDT! (" + toString() + ")");
		}
		// Clears content from an earlier showing, so one instance can be shown again with new
		// messages.
		initializeMainPanel();

		createContentWithMessage(messages);

		return showModalDialog();
	}

	/**
	 * Shows the Dialog and waits for the user to dismiss the dialog by clicking one of it's
	 * Buttons.
	 *
	 * @param header
	 *            The header text for the dialog
	 * @param message
	 *            The message to display in the dialog
	 * @return The result of the dialog
	 */
	public int showDialogWithHeaderAndMessage(final String header, final String message) {
		return showDialogWithHeaderAndMessages(header, message);
	}

	/**
	 * Shows the Dialog and waits for the user to dismiss the dialog by clicking one of it's
	 * Buttons.
	 *
	 * @param header
	 *            The header text for the dialog
	 * @param messages
	 *            The message to display in the dialog
	 * @return The result of the dialog
	 */
	public int showDialogWithHeaderAndMessages(final String header, final String... messages) {
		if (!SwingUtilities.isEventDispatchThread()) {
			LOGGER.error("Dialog not constructed in EDT! (" + toString() + "): " + header);
		}
		initializeMainPanel();

		createContentWithHeaderMessage(header, messages);

		return showModalDialog();
	}

	private JPanel createEmptyButtonPanel() {
		JPanel panel = new JPanel();
		panel.setOpaque(false);
		// TRAILING puts buttons at the end of the row according to component orientation. Buttons
		// are BORDER_GAP apart, with no vertical gap.
		panel.setLayout(new FlowLayout(FlowLayout.TRAILING, BORDER_GAP, 0));
		return panel;
	}

	private void initializeMainPanel() {
		mainPanel.removeAll();
		// The border is rebuilt on each showing from the subclass's getBorderColor.
		mainPanel.setBorder(BorderFactory.createLineBorder(getBorderColor(), MAIN_PANEL_BORDER_WIDTH));
		mainPanel.setUI(new DialogPanelUI());
	}

	protected void createContentWithHeaderMessage(final String header, final String... message) {
		mainPanel.setLayout(new GridBagLayout());

		int gridY = 0;

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(BORDER_GAP, BORDER_GAP, 0, VGAP);
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY++;
		final JLabel icon = getIcon();
		if (icon != null) {
			mainPanel.add(icon, gridBagConstraints);
		}

		// layout the Dialog
		gridBagConstraints.insets = new Insets(BORDER_GAP, 0, VGAP, BORDER_GAP);
		// The header shares row 0 with the icon, because gridy is not advanced here. It fills only
		// horizontally and has no weight.
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.gridx = 1;

		// add timestamp
		if (StringUtils.isNotEmpty(header)) {
			JPanel messagePanel = createHeader(header);
			DialogHelper.setConcatedName(messagePanel, DIALOG_PREFIX, "Header");
			mainPanel.add(messagePanel, gridBagConstraints);
		}

		// add all lines of message in scrollable Panel
		JPanel messagePanel = createMessagesPanel(message);


		// The message row fills both ways and, with weights of 1, takes all extra space when the
		// dialog is larger than its content.
		gridBagConstraints.insets = new Insets(0, 0, VGAP, BORDER_GAP);
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = gridY++;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.weighty = 1;

		JScrollPane scrollPane = createScrollPaneForMessagePanel(messagePanel);
		// Kept in a field so showModalDialog can deinitialize it after the dialog closes. Each
		// content build replaces it.
		mouseScrollingSupport = new MouseTouchScrollingSupport(scrollPane);

		mainPanel.add(scrollPane, gridBagConstraints);

		// Button row. gridx stays 1, so the buttons line up under the message column.
		gridBagConstraints.insets = new Insets(0, 0, BORDER_GAP, 0);
		gridBagConstraints.gridy = gridY++;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.weighty = 0;

		// add buttons
		mainPanel.add(buttonPanel, gridBagConstraints);
	}



	/**
	 * Adds each message line to the message panel
	 * 
	 * @param messages
	 * @return
	 */
	protected JPanel createMessagesPanel(final String[] messages) {
		JPanel messagePanel = new JPanel();
		messagePanel.setOpaque(false);
		messagePanel.setLayout(new BoxLayout(messagePanel, BoxLayout.PAGE_AXIS));

		// A spacer goes only between lines, so n messages get n-1 gaps. For example, 3 lines get 2
		// spacers of 14 px. An empty array leaves the panel empty.
		for (int k = 0; k < messages.length; k++) {
			JComponent messageLineComponent = createMessageComponent(messages, k);
			setConcatenatedName(messageLineComponent, k);
			messagePanel.add(messageLineComponent);
			if (k != messages.length - 1) {
				messagePanel.add(Box.createRigidArea(new Dimension(0, VGAP)));
			}
		}

		return messagePanel;
	}

	/**
	 * The index counts message lines only, not spacers: TextArea_0, TextArea_1, and so on.
	 */
	protected void setConcatenatedName(JComponent messageLineComponent, int k) {
		DialogHelper.setConcatedName(messageLineComponent, DIALOG_PREFIX, "TextArea_"
				+ Integer.toString(k));
	}

	/**
	 * Creates a JComponent for the message line
	 * 
	 * @param messages
	 * @param k
	 * @return
	 */
	protected JComponent createMessageComponent(final String[] messages, int k) {
		return createTextArea(messages[k]);
	}

	protected static JPanel createHeader(final String message) {
		JPanel header = new JPanel();
		header.setOpaque(false);
		header.setLayout(new BoxLayout(header, BoxLayout.PAGE_AXIS));

		// The timestamp is taken when the header is built, which is when the dialog content is
		// created.
		JLabel timestampLabel = new JLabel(getLocalizedTimestamp());
		DialogHelper.setConcatedName(timestampLabel, DIALOG_PREFIX, "Header_Timestamp");
		timestampLabel.setAlignmentX(Component.RIGHT_ALIGNMENT);

		JLabel messageLabel = new JLabel(message);
		DialogHelper.setConcatedName(messageLabel, DIALOG_PREFIX, "Header_Timestamp");
		messageLabel.setAlignmentX(Component.RIGHT_ALIGNMENT);

		header.add(timestampLabel);
		header.add(messageLabel);

		return header;
	}

	protected static JPanel createHeaderWithoutTimestamp(final String message) {
		JPanel header = new JPanel();
		header.setOpaque(false);
		header.setLayout(new BoxLayout(header, BoxLayout.PAGE_AXIS));

		JLabel messageLabel = new JLabel(message);
		DialogHelper.setConcatedName(messageLabel, DIALOG_PREFIX, "Header");
		messageLabel.setAlignmentX(Component.RIGHT_ALIGNMENT);

		header.add(messageLabel);

		return header;
	}

	private static String getLocalizedTimestamp() {
		return MESDateUtility.getLocalizedClientDateTime(IMESDateFormatConfig.PHASE_DIALOG_DATE);
	}


	protected static JTextArea createTextArea(final String message) {
		PECInsensitiveTextArea txtLine = new PECInsensitiveTextArea(message);
		return txtLine;
	}

	protected JScrollPane createScrollPaneForMessagePanel(final JComponent messagePanel) {
		JScrollPane scrollContainer = new JScrollPane(messagePanel);
		// Messages never scroll sideways. Their width comes from the layout, and only vertical
		// scrolling is possible.
		scrollContainer.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		// The scroll pane and viewport are transparent and, below, borderless, so the dialog
		// panel's own painting shows through.
		scrollContainer.setOpaque(false);
		scrollContainer.getViewport().setOpaque(false);

		configureScrollBar(scrollContainer.getVerticalScrollBar());

		scrollContainer.setBorder(null);

		scrollContainer.validate();
		return scrollContainer;
	}

	/**
	 * Configure the scroll bar of the scroll pane used for the dialog message.
	 * 
	 * @param scrollBar
	 */
	protected void configureScrollBar(JScrollBar scrollBar) {
		if (scrollBar != null) {
			scrollBar.setOpaque(false);
			scrollBar.setUI(new DialogScrollBarUI<AbstractPECBaseDialog>(this));
		}
	}

	/**
	 * Creates a message panel for the dialog
	 * 
	 * @param messages
	 */
	protected void createContentWithMessage(final String... messages) {
		createContentWithHeaderMessage(null, messages);
	}

	/**
	 * Shows the Dialog and waits for the user to dismiss the dialog by clicking one of it's
	 * Buttons.
	 *
	 * @return The result of the dialog
	 */
	protected int showModalDialog() {
		if (!SwingUtilities.isEventDispatchThread()) {
			LOGGER.error("Dialog not shown in EDT! (" + toString() + ")");
		}

		// ignore global function keys while the dialog is shown, restore the previous state afterwards
		final IGlobalKeyEventDispatcher.KeyEventType curKeyEventType = IGlobalKeyEventDispatcher.KeyEventType.GLOBAL_FUNCTION_KEYS;
		// The previous state is saved and restored in finally rather than reset to false. This way
		// a dialog shown while another already ignores function keys leaves that setting in place.
		final boolean ignoreKeyEvents = GlobalKeyEventDispatcherManager.INSTANCE
				.getIgnoreKeyEvents(curKeyEventType);

		try {
			// Counterpart of releaseButtonResources in the finally block, which moves button
			// listeners into buttonListenerStore and detaches them after each showing.
			buttonListenerStore.restoreButtonResources();
			GlobalKeyEventDispatcherManager.INSTANCE.ignoreKeyEvents(true, curKeyEventType);
			StyleSheetUtility.style(mainPanel);
			// Sized after styling, so the size reflects the styled components.
			setSize(getPreferredSize());
			validate();
			repaint();

			addMouseListener(myMouseListener);
			addMouseMotionListener(myMouseMotionListener);

			// Must be requested before setVisible, because setVisible(true) does not return until
			// the modal dialog is hidden.
			DialogHelper.focusControlLater(defaultFocusComponent);

			setVisible(true);

			// Read only after the dialog is hidden. The button or close runnable must have set the
			// result before hiding it.
			return this.dialogResult;
		} finally {
			// Runs on normal close and on exceptions alike. It removes the drag listeners,
			// releases scrolling support, restores the key state, detaches button listeners and
			// disposes the dialog.
			removeMouseListener(myMouseListener);
			removeMouseMotionListener(myMouseMotionListener);
			if (mouseScrollingSupport != null) {
				mouseScrollingSupport.deinitialize();
				mouseScrollingSupport = null;
			}
			GlobalKeyEventDispatcherManager.INSTANCE.ignoreKeyEvents(ignoreKeyEvents,
					curKeyEventType);
			releaseButtonResources();
		}
	}

	public void setDialogResult(final int result) {
		this.dialogResult = result;
	}



	/**
	 * Every component in buttonPanel must be a PECDialogButton, or the casts throw
	 * ClassCastException. The dialog is disposed only after the listeners are stored and detached.
	 */
	private void releaseButtonResources() {
		for (Component comp : buttonPanel.getComponents()) {
			ActionListener[] actionListeners = ((PECDialogButton) comp).getActionListeners();
			if (actionListeners != null) {
				for (ActionListener actionListener : actionListeners) {
					buttonListenerStore.put((PECDialogButton) comp,
							((PECDialogButton) comp).getActionListeners());
					((PECDialogButton) comp).removeActionListener(actionListener);
				}
			}
		}

		dispose();
		buttonListenerStore.setReleased(true);
	}

	@Override
	public void dispose() {
		// Disposes only while displayable, so repeated calls do nothing.
		if (isDisplayable()) {
			super.dispose();
		}
	}

	/**
	 * The result is stored before hiding. Hiding unblocks showModalDialog, which then returns
	 * dialogResult.
	 */
	public Runnable getCloseDialogRunnable(final DialogEvent evt) {
		return new Runnable() {

			@Override
			public void run() {
				closeDialog(evt.getValue());
			}

			private void closeDialog(final int value) {
				setDialogResult(value);
				setVisible(false);
			}

		};
	}

	/**
	 * Returns the MainPanel of the Dialog where additional controls can be placed.
	 *
	 * @return the main panel
	 */
	public final JPanel getMainPanel() {
		return this.mainPanel;
	}

	/**
	 * @return the buttonPanel
	 */
	protected final JPanel getButtonPanel() {
		return this.buttonPanel;
	}

	/**
	 * Removes previous buttons and adds a OK and Cancel button with the default exception and
	 * cancel texts. OK button will not be default.
	 */
	public void addOKCancelButtons() {
		addOKCancelButtons(EXCEPTION_MSG, CANCEL_MSG, DialogEvent.OK_OPTION, DialogEvent.CANCEL_OPTION);
	}

	/**
	 * Removes previous buttons and adds a OK and Cancel button. OK button will not be default.
	 *
	 * @param okString
	 *            - The string to display on the OK button
	 * @param cancelString
	 *            - The string to display on the Cancel button
	 * @param okResult
	 *            - The DialogEvent that will be triggered by the OK button
	 * @param cancelResult
	 *            - The DialogEvent that will be triggered by the Cancel button
	 */
	public void addOKCancelButtons(final String okString, final String cancelString,
			final DialogEvent okResult, final DialogEvent cancelResult) {
		addOKCancelButtons(okString, cancelString, okResult, cancelResult, false);
	}

	/**
	 * Removes previous buttons and adds a OK and Cancel button.
	 *
	 * @param okString
	 *            - The string to display on the OK button
	 * @param cancelString
	 *            - The string to display on the Cancel button
	 * @param okResult
	 *            - The DialogEvent that will be triggered by the OK button
	 * @param cancelResult
	 *            - The DialogEvent that will be triggered by the Cancel button
	 * @param okIsDefault
	 *            - flag to indicate the OK button/Result will be default
	 */
	public void addOKCancelButtons(final String okString, final String cancelString,
			final DialogEvent okResult, final DialogEvent cancelResult, final boolean okIsDefault) {
		clearButtonPanel();

		final ButtonConfiguration<AbstractPECBaseDialog> okButtonCfg = new ButtonConfiguration<AbstractPECBaseDialog>(
				okString, OK_MSG, okResult, DialogEvent.OK_OPTION);

		if (!okIsDefault) {
			addButton(okButtonCfg);
		} else {
			addDefaultButton(okButtonCfg);
		}

		JButton cancelButton = addButtonToDialog(new ButtonConfiguration<AbstractPECBaseDialog>(
				cancelString, CANCEL_MSG, cancelResult, DialogEvent.CANCEL_OPTION));
		hasCancelButton = okIsDefault && cancelButton != null;
	}

	/**
	 * Removes all existing buttons and adds the exception button only.
	 */
	public void addSingleExceptionButton() {
		final String okString = EXCEPTION_MSG;
		final DialogEvent okResult = DialogEvent.OK_OPTION;

		clearButtonPanel();

		addButton(new ButtonConfiguration<AbstractPECBaseDialog>(okString, OK_MSG, okResult,
				DialogEvent.OK_OPTION));
		hasCancelButton = false;
	}

	/**
	 * Removes all existing buttons and adds a close button.
	 */
	public void addCloseButton() {
		// Shows the OK text but yields CANCEL_OPTION when pressed.
		addCloseButtonProtected(OK_MSG, DialogEvent.CANCEL_OPTION);
	}

	/**
	 * Removes all existing buttons and adds the specified button.
	 *
	 * @param buttonString
	 *            - The string to display on the specified button
	 * @param buttonResult
	 *            - The DialogEvent that will be triggered by the specified button
	 */
	public void addCloseButtonProtected(final String buttonString, final DialogEvent buttonResult) {
		clearButtonPanel();
		// The fallback text and event apply only when buttonString is empty or buttonResult is
		// null.
		addButton(new ButtonConfiguration<AbstractPECBaseDialog>(buttonString, DEFAULT_CLOSE_MSG, buttonResult,
				DEFAULT_CLOSE_EVENT));

	}

	/**
	 * Adds a button to the Dialog
	 *
	 * @param buttonConfig
	 *            the defining data for the button
	 *
	 * @return the added button
	 */
	protected JButton addButtonToDialog(final ButtonConfiguration<? extends AbstractPECBaseDialog> buttonConfig) {
		final PECDialogButton button = buttonConfig.getButton(this);
		if (button != null) {
			// Each added button becomes the default focus, so the last button added receives focus
			// when shown.
			setDefaultFocus(button);
			buttonPanel.add(button);
			buttonListenerStore.rememberButtonResource(button);
		}
		return button;
	}

	/**
	 * Adds a non-default button to the Dialog
	 *
	 * @param buttonConfig
	 *            the defining data for the button
	 */
	protected final void addButton(final ButtonConfiguration<? extends AbstractPECBaseDialog> buttonConfig) {
		addButtonToDialog(buttonConfig);
	}


	/**
	 * Adds a default button to the Dialog
	 *
	 * @param buttonConfig
	 *            the defining data for the button
	 * @return the added button
	 */
	protected final JButton addDefaultButtonToDialog(final ButtonConfiguration<? extends AbstractPECBaseDialog> buttonConfig) {
		final JButton button = addButtonToDialog(buttonConfig);
		if (button != null) {
			// Registered as the root pane's default button, so Enter activates it.
			getRootPane().setDefaultButton(button);
		}
		return button;
	}

	/**
	 * Adds a default button to the Dialog
	 *
	 * @param buttonConfig
	 *            the defining data for the button
	 */
	protected final void addDefaultButton(final ButtonConfiguration<? extends AbstractPECBaseDialog> buttonConfig) {
		addDefaultButtonToDialog(buttonConfig);
	}

	/**
	 * Removes all buttons from the Button Panel
	 */
	protected final void clearButtonPanel() {
		buttonPanel.removeAll();
	}

	/**
	 * Returns the button with the specified text
	 *
	 * @param buttonText
	 *            the string to look for
	 * @return the button with the specified text
	 */
	protected final PECDialogButton getButton(String buttonText) {

		for (Component comp : buttonPanel.getComponents()) {
			if (comp instanceof PECDialogButton) {
				PECDialogButton button = (PECDialogButton) comp;
				// Exact, case-sensitive text match. The first match wins, and null means no button
				// has that text.
				if (button.getText().equals(buttonText)) {
					return button;
				}
			}
		}
		return null;
	}

	/**
	 * Return the OK button on the dialog if it exists.
	 *
	 * @return the button with OK on it
	 */
	public final PECDialogButton getOKButton() {
		return getButton(OK_MSG);
	}

	/**
	 * Return the Cancel button on the dialog if it exists.
	 *
	 * @return the button with "Cancel" on it
	 */
	public final PECDialogButton getCancelButton() {
		return getButton(CANCEL_MSG);
	}

	/**
	 * Return the Yes button on the dialog if it exists.
	 *
	 * @return the button with "Yes" on it
	 */
	public final PECDialogButton getYesButton() {
		return getButton(YES_MSG);
	}

	/**
	 * Return the No button on the dialog if it exists.
	 *
	 * @return the button with "No" on it
	 */
	public final PECDialogButton getNoButton() {
		return getButton(NO_MSG);
	}

	/**
	 * Return the Close button on the dialog if it exists.
	 *
	 * @return the button with "Close" on it
	 */
	public final PECDialogButton getCloseButton() {
		return getButton(CLOSE_MSG);
	}

	/**
	 * Return the Confirm button on the dialog if it exists.
	 *
	 * @return the button with "Confirm" on it
	 */
	public final PECDialogButton getConfirmButton() {
		return getButton(CONFIRM_MSG);
	}


	/**
	 * Programmatically clicks the button with the specified text
	 *
	 * @param buttonText
	 *            the text to look for
	 *
	 * @return <code>true</code> if such a button was found, <code>false</code> otherwise
	 */
	protected boolean clickButton(final String buttonText) {
		for (final Component comp : buttonPanel.getComponents()) {
			if (comp instanceof PECDialogButton) {
				final PECDialogButton button = (PECDialogButton) comp;
				if (button.getText().equals(buttonText)) {
					// Fires the button's action listeners as if it had been pressed.
					button.doClick();
					return true;
				}
			}
		}

		return false;
	}

	protected void setDefaultFocus(final JComponent comp) {
		defaultFocusComponent = comp;
	}

	/**
	 * Moves the dialog by the mouse offset relative to the position where the mouse was pressed.
	 *
	 * @param event
	 *            the current mouse event
	 */
	private void setLocation(MouseEvent event) {
		// Moves by the mouse offset since the press. For example, a dialog at (100,100) pressed at
		// (10,10) and dragged to (30,15) moves to (120,105). Nothing happens when no press is
		// recorded.
		if (myMouseListener.pressed != null) {
			final Point point = getLocation();
			final int x = point.x - myMouseListener.pressed.getX() + event.getX();
			final int y = point.y - myMouseListener.pressed.getY() + event.getY();
			setLocation(x, y);
		}
	}

	public String getDialogPrefix() {
		return DIALOG_PREFIX;
	}

	@Override
	public void setVisible(boolean b) {
		// The Escape listener is tied to visibility and only registered when hasCancelButton is
		// set. It is unregistered again on hide.
		if (hasCancelButton) {
			JRootPane rootPane = getRootPane();
			if (b) {
				CloseDialogForEscapeKeyListener.registerEscapeKeyListener(rootPane);
			} else {
				CloseDialogForEscapeKeyListener.unregisterEscapeKeyListener(rootPane);
			}
		}
		super.setVisible(b);
	}

	/**
	 * Hook for dialogs to perform checks before the dialog is closed with an OK state.<br>
	 * <b><i>Note:</i></b><br>
	 * The method may _NOT_ do anything that leads to the dialog being closed!
	 *
	 * @return <code>true</code> if the OK action shall be performed, <code>false</code> otherwise
	 */
	public boolean validateDialog() {
		return true;
	}

	/**
	 * Mouse Listener.
	 */
	private class PECDialogMouseListener extends MouseAdapter {

		/**
		 * Holds the press event until release. Null means no drag is in progress.
		 */
		private MouseEvent pressed;

		@Override
		public void mousePressed(final MouseEvent ev) {
			this.pressed = ev;
			AbstractPECBaseDialog.this.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
		}

		@Override
		public void mouseReleased(final MouseEvent ev) {
			// Applies the final offset before clearing the press, so the last movement is not
			// lost.
			AbstractPECBaseDialog.this.setLocation(ev);
			AbstractPECBaseDialog.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			this.pressed = null;
		}
	}

	/**
	 * Mouse Motion Listener.
	 */
	private class PECDialogMouseMotionListener extends MouseAdapter {

		@Override
		public void mouseDragged(final MouseEvent ev) {
			AbstractPECBaseDialog.this.setLocation(ev);
		}
	}
}
