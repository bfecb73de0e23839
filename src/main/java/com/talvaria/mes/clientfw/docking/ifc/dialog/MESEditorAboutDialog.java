/*
 * Shows the client's About dialog, with a BasicAboutPanel supplying both the header section and
 * the body. The constructor takes the header's first entry as the dialog title and joins the
 * remaining entries with line breaks as the subtitle. ESC and the default OK button share one
 * listener that only hides the dialog. A Details button opens MESEditorDetailsAboutDialog modally
 * with the same header section. initMain prepares the client context, configuration and activities
 * so that main can show the dialog standalone.
 */
package com.talvaria.mes.clientfw.docking.ifc.dialog;

import com.talvaria.activity.ActivityList;
import com.talvaria.mes.clientfw.commons.ifc.view.BasicAboutPanel;
import com.talvaria.mes.clientfw.commons.ifc.view.SystemInfoEntry;
import com.talvaria.mes.clientfw.commons.ifc.view.SystemInfoSection;
import com.talvaria.mes.clientfw.docking.ifc.MESAbstractDockableHolder;
import com.talvaria.mes.clientfw.docking.ifc.editor.IMESMessageProvider;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

/**
 * Accepts an {@link IMESMessageProvider} for candidate messages preselection.<br>
 * <p>
 */
@SuppressFBWarnings(value="SE_BAD_FIELD", justification="Check only makes sense for serialization packages")
public class MESEditorAboutDialog extends MESAbstractEditorDialog {

	/** Version ID for serialization. */
	private static final long serialVersionUID = 1L;

	/**
	 * Single listener that hides the dialog; built on first request by getSetInvisibleAction, so
	 * the ESC binding and the OK button get the same instance whichever asks first.
	 */
	private transient ActionListener setInvisibleActionListener;
	
	/** Parameter specifying the ESC key. */
	private static final KeyStroke ESC_KEY = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);

	/** Prefix for all dialog field names. */
	private static final String DIALOG_NAME_PREFIX = "aboutDlg_";

	/** Message provider used for candidate messages preselection. */
	private final IMESMessageProvider messageProvider;

	/**
	 * Source of the header entries read by initHeaderFields and of the body placed by
	 * createContent; its header section is also handed to the details dialog.
	 */
	private final BasicAboutPanel aboutPanel;

	/**
	 * @param argMessageProvider	provider used for candidate messages preselection
	 * @param argParent					parent frame
	 */
	public MESEditorAboutDialog(final IMESMessageProvider argMessageProvider, final JFrame argParent) {
		super(argParent, I18nMessageUtility.getLocalizedMessage("ui_AboutDialog", "AboutDialog_Label"), null, null,
				PCContext.getFunctions().getImage("About_Logo", false), argMessageProvider);
		messageProvider = argMessageProvider;
		aboutPanel = new BasicAboutPanel();

		setSize(640, 450);
		setResizable(false);
		// Must run after aboutPanel is assigned above, because it reads that panel's header
		// section.
		initHeaderFields();
	}

	private ActionListener getSetInvisibleAction() {
		if (setInvisibleActionListener == null) {
			setInvisibleActionListener = new ActionListener() {

				@Override
				public final void actionPerformed(final ActionEvent e) { // NOSONAR used to wire the handling
					MESEditorAboutDialog.this.setVisible(false);
				}
			};
		}
		return setInvisibleActionListener;
	}

	@Override
	protected JRootPane createRootPane() {
		JRootPane pane = super.createRootPane();
		// WHEN_IN_FOCUSED_WINDOW lets ESC hide the dialog whichever child component holds focus.
		pane.registerKeyboardAction(getSetInvisibleAction(), ESC_KEY, JComponent.WHEN_IN_FOCUSED_WINDOW);
		return pane;
	}

	private void initHeaderFields() {
		SystemInfoSection headerSection = aboutPanel.getHeaderSection();
		// Entry 0 becomes the title, so the section needs at least one entry. Example: entries A,
		// B, C give title A and subtitle B, LINE_BREAK, C, while a single entry gives an empty
		// subtitle.
		setHeaderTitle(headerSection.getEntries().get(0).getInfo());
		StringBuilder builder = new StringBuilder();
		for (int i = 1; i < headerSection.getEntries().size(); i++) {
			SystemInfoEntry entry = headerSection.getEntries().get(i);
			if (i > 1) {
				builder.append(StringConstants.LINE_BREAK);
			}
			builder.append(entry.getInfo());
		}
		setSubTitle(builder.toString());
	}

	/**
	 * Add the buttons to this dialog.
	 */
	private JButton addButtons() {
		// The OK label comes from the installed look and feel's option pane defaults rather than
		// the message bundle.
		String s = (String) UIManager.getDefaults().get("OptionPane.okButtonText");
		JButton button = new JButton(s);
		button.addActionListener(getSetInvisibleAction());
		JButton button1 = new JButton(I18nMessageUtility.getLocalizedMessage("ui_AboutDialog", "Details_Btn"));
		button1.setName(DIALOG_NAME_PREFIX + "Button_Details");
		button1.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// The try-with-resources closes the wait cursor when the details dialog call
				// returns or throws.
				try (AutoWaitCursor autoWaitCursor = new AutoWaitCursor(MESEditorAboutDialog.this)) {
					new MESEditorDetailsAboutDialog(messageProvider, getJFrameOwner(), aboutPanel.getHeaderSection())
							.showAsModalDialog();
				}
			}
		});
		// Details is placed before OK, and OK becomes the root pane's default button so Enter
		// triggers the hide action.
		addButtons(new JButton[] {button1, button});
		getRootPane().setDefaultButton(button);
		return button;
	}

	@Override
	protected JComponent createContent() {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		aboutPanel.createContent(false);
		panel.add(aboutPanel, BorderLayout.CENTER);
		return panel;
	}

	@Override
	protected void createUI() {
		super.createUI();
		addButtons();
	}

	/**
	 * Helper method to initialize for {@link #main}
	 * @param args	program arguments - see {@link #main}
	 */
	static void initMain(final String ... args) {
		// Order matters: arguments are registered first, and functions are initialized before the
		// station is taken from the "Station" system property. Configuration is then refreshed and
		// client activities are loaded from the server. This method is package-private so
		// MESEditorDetailsAboutDialog.main can reuse it.
		PCContext.setProgramArguments(args);
		PCContext.getFunctions(); // initialize before setting station in environment
		PCContext.getEnvironment().setStation(System.getProperty("Station"));
		MESConfiguration.refresh();
		ActivityList.setJarLocation(ActivityList.SOJAR);
		ActivityList.loadClientActivities(PCContext.getServerImpl());
	}

	/**
	 * Used for testing.
	 * 
	 * @param args	main arguments
	 */
	public static void main(final String ... args) { // NOSONAR
		initMain(args);
		// Runs on the event dispatch thread with a visible dummy frame as parent and no message
		// provider, then ends the process with status -1 once showAsModalDialog returns.
		SwingUtilitiesEx.invokeInEventDispatchThread(() -> {
			MESAbstractDockableHolder.installLookAndFeel();
			final JFrame frame = new JFrame("dummy");
			frame.setVisible(true);
			new MESEditorAboutDialog(null, frame).showAsModalDialog();
			System.exit(-1);
		});
	}
}
