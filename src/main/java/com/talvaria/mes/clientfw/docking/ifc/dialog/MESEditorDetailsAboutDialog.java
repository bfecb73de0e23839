/*
 * Shows a detailed About dialog whose title and subtitle come from a header section supplied by
 * the caller; the About dialog's Details button passes its own. The header is split the same way
 * as in the About dialog: the first entry is the title and the rest, joined by line breaks, form
 * the subtitle. The body is a DetailedAboutPanel built in createContent, and a Copy button copies
 * its contents to the clipboard. OK and ESC share one listener that hides the dialog, and main
 * reuses MESEditorAboutDialog.initMain to show the dialog standalone.
 */
package com.talvaria.mes.clientfw.docking.ifc.dialog;

import com.talvaria.mes.clientfw.commons.ifc.view.BasicAboutPanel;
import com.talvaria.mes.clientfw.commons.ifc.view.DetailedAboutPanel;
import com.talvaria.mes.clientfw.commons.ifc.view.SystemInfoEntry;
import com.talvaria.mes.clientfw.commons.ifc.view.SystemInfoSection;
import com.talvaria.mes.clientfw.docking.ifc.MESAbstractDockableHolder;
import com.talvaria.mes.clientfw.docking.ifc.editor.IMESMessageProvider;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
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
public class MESEditorDetailsAboutDialog extends MESAbstractEditorDialog {

	/** Version ID for serialization. */
	private static final long serialVersionUID = 1L;

	/**
	 * Hide listener created on first request, so the ESC binding and the OK button share one
	 * instance.
	 */
	private transient ActionListener setInvisibleActionListener;

	/** Parameter specifying the ESC key. */
	private static final KeyStroke ESC_KEY = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);

	/** Prefix for all dialog field names. */
	private static final String DIALOG_NAME_PREFIX = "aboutDetailsDlg_";

	/**
	 * Caller-supplied section, read only by initHeaderFields; it needs at least one entry.
	 */
	private final SystemInfoSection headerSection;

	/**
	 * Not final because it is assigned in createContent rather than in the constructor, and it
	 * stays null until then; the Copy action dereferences it.
	 */
	private DetailedAboutPanel aboutPanel;

	/**
	 * @param messageProvider	provider used for candidate messages preselection
	 * @param parent					parent of this dialog
	 * @param argHeaderSection	section which is shown in the header
	 */
	public MESEditorDetailsAboutDialog(final IMESMessageProvider messageProvider, final JFrame parent, final SystemInfoSection argHeaderSection) {
		super(parent, I18nMessageUtility.getLocalizedMessage("ui_AboutDialog", "AboutDetails_Title"), null, null,
				PCContext.getFunctions().getImage("About_Logo", false), messageProvider);
		headerSection = argHeaderSection;

		// Same fixed size as the About dialog, but without the setResizable(false) call.
		setSize(640, 450);
		initHeaderFields();
	}

	private ActionListener getSetInvisibleAction() {
		if (setInvisibleActionListener == null) {
			setInvisibleActionListener = new ActionListener() {

				@Override
				public final void actionPerformed(final ActionEvent e) { // NOSONAR used to wire the handling
					MESEditorDetailsAboutDialog.this.setVisible(false);
				}
			};
		}
		return setInvisibleActionListener;
	}

	@Override
	protected JRootPane createRootPane() {
		JRootPane pane = super.createRootPane();
		pane.registerKeyboardAction(getSetInvisibleAction(), ESC_KEY, JComponent.WHEN_IN_FOCUSED_WINDOW);
		return pane;
	}


	private void initHeaderFields() {
		// Example: a section with entries A and B gives title A and subtitle B, and a single entry
		// gives an empty subtitle; an empty section makes get(0) fail.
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
		// The OK label is taken from the look and feel's option pane defaults.
		String s = (String) UIManager.getDefaults().get("OptionPane.okButtonText");
		// OK button
		JButton button = new JButton(s);
		button.addActionListener(getSetInvisibleAction());
		// copy button
		JButton button1 = new JButton(I18nMessageUtility.getLocalizedMessage("ui_AboutDialog", "CopyToClipboard_Btn"));
		button1.setName(DIALOG_NAME_PREFIX + "Button_Copy");
		button1.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Reads the field at click time, so it uses the panel that createContent assigned.
				aboutPanel.copyContentsToClipboard();
			}
		});
		// Copy is placed before OK, and OK becomes the default button so Enter hides the dialog.
		addButtons(new JButton[] {button1, button});
		getRootPane().setDefaultButton(button);
		return button;
	}

	@Override
	protected JComponent createContent() {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(13, 13, 13, 13));
		// set all component fields
		aboutPanel = new DetailedAboutPanel();
		// add all components to content panel
		panel.add(aboutPanel, BorderLayout.CENTER);
		return panel;
	}

	@Override
	protected void createUI() {
		super.createUI();
		addButtons();
	}

	/**
	 * Used for testing.
	 * 
	 * @param args	main arguments
	 */
	public static void main(final String ... args) { // NOSONAR
		// Shares the About dialog's startup sequence for client context, configuration and
		// activities.
		MESEditorAboutDialog.initMain(args);
		SwingUtilitiesEx.invokeInEventDispatchThread(() -> {
			MESAbstractDockableHolder.installLookAndFeel();
			final JFrame frame = new JFrame("dummy");
			frame.setVisible(true);
			// Builds the header from a fresh BasicAboutPanel, the same source the About dialog
			// passes through its Details button, then exits with status -1 after the modal call
			// returns.
			SystemInfoSection headerSection = new BasicAboutPanel().getHeaderSection();
			new MESEditorDetailsAboutDialog(null, frame, headerSection).showAsModalDialog();
			System.exit(-1);
		});
	}
}
