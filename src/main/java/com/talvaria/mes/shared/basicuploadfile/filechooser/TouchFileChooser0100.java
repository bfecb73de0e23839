/*
 * A Swing file chooser restyled for touch use. The constructor sizes it to 80% of the screen and
 * picks a start directory. setUI briefly swaps UIManager defaults for icons, list font and texts,
 * lets the base UI install with them, then restores the originals. It then walks the installed
 * component tree to make panels transparent, hide three toolbar buttons and enlarge Open and
 * Cancel. showDialog adds touch scrolling and mutes global function keys only while the modal
 * dialog is open, and selectFile is the simple entry point built on it.
 */
package com.talvaria.mes.shared.basicuploadfile.filechooser;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.PanelWithBorderUI;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseDialog;
import com.talvaria.mes.clientfw.pec.ifc.view.IScrollSupport;
import com.talvaria.mes.clientfw.pec.ifc.view.ScrollSupport;
import com.talvaria.mes.commons.base.ifc.GlobalKeyEventDispatcherManager;
import com.talvaria.mes.commons.base.ifc.IGlobalKeyEventDispatcher;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A file chooser dialog using UI improvements and touch support.
 */
public class TouchFileChooser0100 extends JFileChooser {
	
	private static final long serialVersionUID = 1L;

	private static final Log LOGGER = LogFactory.getLog(TouchFileChooser0100.class);

	private static final String MSGPACK = "PhaseBasicShared_TouchFileChooser0100";
	
	public TouchFileChooser0100(String startDirectory) {
		super(startDirectory);
		setPreferredSize(getDialogDefaultSize());
		// The directory passed to super is replaced here by the checked one, so an unusable path
		// still opens in a real directory.
		setCurrentDirectory(getStartDirectory(startDirectory));
		setFileHidingEnabled(true);
	}

	/**
	 * Falls back to the user.home directory when the path is null, empty, missing or a plain file.
	 */
	private File getStartDirectory(String startDirectory) {
		if (StringUtils.isNotEmpty(startDirectory)) {
			File potential = new File(startDirectory);
			if (potential.isDirectory()) {
				return potential;
			}
		}
		return new File(System.getProperty("user.home"));
	}

	/**
	 * Each call with a non-null wildcard adds one more choosable filter, while null leaves the
	 * filters unchanged. Returns null when the dialog ends with cancel or error.
	 */
	public File selectFile(Component parent, String fileNameWildcard) {
		if (fileNameWildcard != null) {
			addChoosableFileFilter(new WildcardFileFilter0100(fileNameWildcard));
		}
		int returnValue = showOpenDialog(parent);
		if (returnValue == JFileChooser.APPROVE_OPTION) {
			return getSelectedFile();
		}
		return null;
	}	

	private Dimension getDialogDefaultSize() {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// The cast truncates, so a 1920x1080 screen gives a default size of 1536x864.
		int width = (int) (screenSize.width * 0.8);
		int height = (int) (screenSize.height * 0.8);
		return new Dimension(width, height);
	}	

	/**
	 * Order matters. The swapped defaults must be in UIManager before super.setUI, because the UI
	 * delegate reads them while installing its components. They are restored right after so other
	 * components see the look and feel's values again. The tree walks need the installed
	 * components.
	 */
	@Override
	protected void setUI(ComponentUI ui) {
		// Setup temporary modifications.
		Map<String, Object> modifications = this.setupActionsAndIcons();
		// The two maps use different keys, so merging them loses no saved original value.
		modifications.putAll(this.setupI18nTexts());

		// Base UI setup
		super.setUI(ui);
		
		// Undo temporary modifications.
		this.restoreUiProperties(modifications);

		// Customize the dialog for touch usage.
		this.makeChildPanelsTransparent(this);
		this.hideUndesiredButtons(this);
		this.increaseButtonSize(this);
	}

	private Map<String, Object> setupActionsAndIcons() {
		Map<String, Object> modifications = new HashMap<>();

		// Each key's current value is saved before it is overwritten, so restoreUiProperties can
		// put it back.
		modifications.put("FileChooser.readOnly", UIManager.getBoolean("FileChooser.readOnly"));
		UIManager.put("FileChooser.readOnly", Boolean.TRUE);

		// icon for navigation back to parent directory
		modifications.put("FileChooser.upFolderIcon", UIManager.getIcon("FileChooser.upFolderIcon"));
		UIManager.put("FileChooser.upFolderIcon",
				PCContext.getFunctions().getImage("PhaseBasicShared_TouchFileChooser0100_DirectoryUpIcon"));

		modifications.put("FileView.directoryIcon", UIManager.getIcon("FileView.directoryIcon"));
		UIManager.put("FileView.directoryIcon",
				PCContext.getFunctions().getImage("PhaseBasicShared_TouchFileChooser0100_DirectoryIcon"));

		modifications.put("FileView.hardDriveIcon", UIManager.getIcon("FileView.hardDriveIcon"));
		UIManager.put("FileView.hardDriveIcon",
				PCContext.getFunctions().getImage("PhaseBasicShared_TouchFileChooser0100_HardDriveIcon"));

		modifications.put("FileChooser.listFont", UIManager.getFont("FileChooser.listFont"));
		// The fallback font is size 1 only because deriveFont sets 18 points either way.
		Font buttonFont = StyleSheetUtility.getConfiguredFont("FlatButton", null, new Font("Arial", Font.PLAIN, 1));
		UIManager.put("FileChooser.listFont", buttonFont.deriveFont(18.0f));

		return modifications;
	}

	private Map<String, Object> setupI18nTexts() {
		Map<String, Object> modifications = new HashMap<>();
		
		// label before the top bar with user home icon, up button, view buttons
		modifications.put("FileChooser.lookInLabelText", UIManager.getString("FileChooser.lookInLabelText"));
		// An empty string blanks the label rather than using a localized one.
		UIManager.put("FileChooser.lookInLabelText", "");
		
		// Open button
		modifications.put("FileChooser.openButtonText", UIManager.getString("FileChooser.openButtonText"));
		UIManager.put("FileChooser.openButtonText", getOpenButtonText());

		// Cancel button
		modifications.put("FileChooser.cancelButtonText", UIManager.getString("FileChooser.cancelButtonText"));
		UIManager.put("FileChooser.cancelButtonText", getCancelButtonText());

		// label for the file name field next to the input field
		modifications.put("FileChooser.fileNameLabelText", UIManager.getString("FileChooser.fileNameLabelText"));
		UIManager.put("FileChooser.fileNameLabelText", I18nMessageUtility.getLocalizedMessage(MSGPACK, "FileChooser.fileNameLabelText"));
		
		// label for the filename wildcard selector
		modifications.put("FileChooser.filesOfTypeLabelText", UIManager.getString("FileChooser.filesOfTypeLabelText"));
		UIManager.put("FileChooser.filesOfTypeLabelText", I18nMessageUtility.getLocalizedMessage(MSGPACK, "FileChooser.filesOfTypeLabelText"));

		// tooltip for cancel
		modifications.put("FileChooser.cancelButtonToolTipText", UIManager.getString("FileChooser.cancelButtonToolTipText"));
		UIManager.put("FileChooser.cancelButtonToolTipText", "");

		// tooltip for save
		modifications.put("FileChooser.saveButtonToolTipText", UIManager.getString("FileChooser.saveButtonToolTipText"));
		UIManager.put("FileChooser.saveButtonToolTipText", "");

		// tooltip for navigation back to parent directory
		modifications.put("FileChooser.upFolderToolTipText", UIManager.getString("FileChooser.upFolderToolTipText"));
		UIManager.put("FileChooser.upFolderToolTipText", "");

		return modifications;
	}

	protected String getOpenButtonText() {
		return I18nMessageUtility.getLocalizedMessage(MSGPACK, "FileChooser.openButtonText");
	}

	protected String getCancelButtonText() {
		return I18nMessageUtility.getLocalizedMessage(MSGPACK, "FileChooser.cancelButtonText");
	}

	/**
	 * Writes each saved original back. A key that had no value gets null, which UIManager treats
	 * as removing the key. Clearing the map stops the same values being reused.
	 */
	private void restoreUiProperties(Map<String, Object> modifications) {
		for (Map.Entry<String, Object> modification : modifications.entrySet()) {
			UIManager.put(modification.getKey(), modification.getValue());
		}
		modifications.clear();
	}

	/**
	 * Recursion only continues through JPanels, so panels nested inside other containers keep
	 * their opacity.
	 */
	private void makeChildPanelsTransparent(JComponent component) {
		for (Component child : component.getComponents()) {
			if (child instanceof JPanel) {
				JPanel childPanel = (JPanel) child;
				childPanel.setOpaque(false);
				makeChildPanelsTransparent(childPanel);
			}
		}
	}

	private void hideUndesiredButtons(JFileChooser fileChooser) {
		// These icons are read after the originals are restored, so they are the look and feel's
		// icons that the base UI used for those buttons.
		String[] iconKeys = { "homeFolderIcon", "detailsViewIcon", "listViewIcon" };
		for (String iconKey : iconKeys) {
			Icon icon = UIManager.getIcon("FileChooser." + iconKey);
			AbstractButton button = findButtonWithIcon(fileChooser, icon);
			if (button != null) {
				button.setVisible(false);
			}
		}
	}

	/**
	 * Depth-first search returning the first button whose icon equals the given one. It also
	 * blanks that button's tooltip. The icon must not be null, because equals is called on it.
	 */
	private AbstractButton findButtonWithIcon(JComponent component, Icon icon) {
		if ((component instanceof AbstractButton) && icon.equals(((AbstractButton) component).getIcon())) {
			// disable tooltip and detect the button
			component.setToolTipText("");
			return (AbstractButton) component;
		}

		// else search all child JComponent objects recursively
		for (Component child : component.getComponents()) {
			if ((child instanceof JComponent) && (findButtonWithIcon((JComponent) child, icon) != null)) {
				return findButtonWithIcon((JComponent) child, icon);
			}
		}
		return null;
	}

	/**
	 * Doubles the preferred size of each matching button, for example 80x25 becomes 160x50. A
	 * matched button is not searched further.
	 */
	private void increaseButtonSize(JComponent container) {
		// Increase the button sizes
		for (Component component : container.getComponents()) {
			if (isOpenOrCancelButton(component)) {
				// Increase button size by 2 times
				Dimension size = component.getPreferredSize();
				component.setPreferredSize(new Dimension(size.width * 2, size.height * 2));
			} 
			else if (component instanceof JComponent) {
				// search child components recursively
				increaseButtonSize((JComponent) component);
			}
		}
	}

	/**
	 * Buttons are recognised by their text. This works because setupI18nTexts installed these same
	 * texts as the Open and Cancel labels.
	 */
	private boolean isOpenOrCancelButton(Component component) {
		if (!(component instanceof JButton)) {
			return false;
		}
		String text = ((JButton) component).getText();
		if (StringUtils.isEmpty(text)) {
			return false;
		} else {
			return text.equals(getOpenButtonText()) || text.equals(getCancelButtonText());
		}
	}

	@Override
	protected JDialog createDialog(Component parent) {
		// super.createDialog packs the dialog and makes it displayable. setUndecorated may only be
		// called on a window that is not displayable, so dispose comes first. The window is shown
		// again later.
		JDialog dialog = super.createDialog(parent);
		// A null argument centers the dialog on the screen.
		dialog.setLocationRelativeTo(null);
		dialog.dispose();
		dialog.setUndecorated(true);

		// Modify frame border.
		final JPanel panel = (JPanel) dialog.getContentPane();
		StyleSheetUtility.style(panel);
		panel.setBorder(BorderFactory.createLineBorder(PhaseDialog.DialogType.INFO.getBorderColor(), 3));
		// The line border color comes from the INFO type while the panel UI is built with PLAIN.
		panel.setUI(new PanelWithBorderUI(PhaseDialog.DialogType.PLAIN, dialog.getContentPane()));
		return dialog;
	}

	@Override
	public int showDialog(Component parent, String approveButtonText) {
		// Each JScrollPane found gets its own ScrollSupport, kept in the map so the same instance
		// can remove its scrolling afterwards.
		Map<JScrollPane, IScrollSupport> scrollPaneMap = addTouchScrollSupport(this);
		if (scrollPaneMap.isEmpty()) {
			LOGGER.warn("Could not add touch srolling support because the scroll pane was not found in " + this);
		}
		
		IGlobalKeyEventDispatcher.KeyEventType type = IGlobalKeyEventDispatcher.KeyEventType.GLOBAL_FUNCTION_KEYS;
		// The previous state is saved and restored, not forced to false, so a caller that already
		// ignored these keys keeps ignoring them.
		boolean oldState = GlobalKeyEventDispatcherManager.INSTANCE.getIgnoreKeyEvents(type);
		GlobalKeyEventDispatcherManager.INSTANCE.ignoreKeyEvents(true, type);

		// Blocks until the modal dialog closes, so the restore steps below run only after the user
		// has chosen.
		int selection = super.showDialog(parent, approveButtonText);
		
		// Restore the key event state and remove the touch scrolling support.
		GlobalKeyEventDispatcherManager.INSTANCE.ignoreKeyEvents(oldState, type);
		for (Map.Entry<JScrollPane, IScrollSupport> entry : scrollPaneMap.entrySet()) {
			entry.getValue().deinitializeScrolling(entry.getKey());
		}

		// The JFileChooser option constant from the base dialog is passed through unchanged.
		return selection;
	}	

	/**
	 * Searching does not descend into a found JScrollPane, so a scroll pane nested inside another
	 * gets no support of its own.
	 */
	private Map<JScrollPane, IScrollSupport> addTouchScrollSupport(JComponent container) {
		Map<JScrollPane, IScrollSupport> scrollPanes = new HashMap<>();
		for (Component child : container.getComponents()) {
			if (child instanceof JScrollPane) {
				JScrollPane scrollPane = (JScrollPane) child;
				IScrollSupport support = new ScrollSupport();
				support.initializeScrolling(scrollPane);
				scrollPanes.put(scrollPane, support);
			} 
			else if (child instanceof JComponent) {
				// search child components recursively
				scrollPanes.putAll(addTouchScrollSupport((JComponent) child));
			}
		}
		return scrollPanes;
	}
	
}
