package com.talvaria.mes.clientfw.docking.ifc.help;

import com.talvaria.mes.clientfw.docking.ifc.editor.IMESEditorFactory;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * A button that can be added to dialogs to open the context help as if the help key was typed. It dispatches the help
 * key stroke to the component of the dialog that last had the permanent focus.
 * <p>
 * The focused component is watched via the {@link KeyboardFocusManager}.
 */
public class ContextHelpButtonForDialogs extends JButton implements IDestructible {

	private static final long serialVersionUID = -2939221865528372093L;

	/** the content of the dialog */
	private Component parentContentPane;

	/** last focus owner set by the {@link #keyboardFocusChangeListener} */
	private Component lastFocusedDescendantOfParent;

	/** tracks the permanent focus owner within the parent content pane */
	private transient PropertyChangeListener keyboardFocusChangeListener;
	/**
	 * Null only after destruct; wasDestructed relies on this.
	 */
	private transient KeyboardFocusManager keyboardFocusManager;

	/** simulates typing the help key */
	private transient ActionListener buttonActionListener;

	private IHelpURLProvider helpURLProvider;

	/** flag: the button was visually configured in {@link #addNotify()} */
	private boolean isUIConfigured;

	/** Flag: install help "in" the help providers in the dialog for this button. By default not installed. */
	private boolean installHelpInDialogComponents;

	/** Flag: help "in" the help providers in the dialog for this button was installed. */
	private boolean hasInstalledHelpInDialogComponents;

	/** Flag: destruct in {@link #removeNotify()}. By default not destructed */
	private boolean destructWhenRemovedFromParent;

	public ContextHelpButtonForDialogs(IHelpURLProvider helpURLProvider) {
		this.helpURLProvider = helpURLProvider;

		// Simulation of typing the help key stroke
		buttonActionListener = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				simulateTypingHelpKey();
			}
		};
		addActionListener(buttonActionListener);

		keyboardFocusChangeListener = new PropertyChangeListener() {

			@Override
			public void propertyChange(PropertyChangeEvent e) {
				observePermanentFocusOwnerChange(e);
			}
		};
		// The focus listener is created here but registered only in addNotify, and removed again
		// in removeNotify or destruct.
		keyboardFocusManager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
	}

	public boolean isInstallHelpInDialogComponents() {
		return installHelpInDialogComponents;
	}

	/**
	 * Set flag: install help "in" the help providers in the dialog for this button. By default not installed.
	 *
	 * @param installHelpInDialogComponents
	 */
	public void setInstallHelpInDialogComponents(boolean installHelpInDialogComponents) {
		this.installHelpInDialogComponents = installHelpInDialogComponents;
	}

	public boolean isDestructedWhenRemovedFromParent() {
		return destructWhenRemovedFromParent;
	}

	/**
	 * Set flag to destruct on remove.
	 *
	 * @param destructWhenRemovedFromParent
	 */
	public void setDestructWhenRemovedFromParent(boolean destructWhenRemovedFromParent) {
		this.destructWhenRemovedFromParent = destructWhenRemovedFromParent;
	}

	@Override
	public void addNotify() {
		super.addNotify();

		// A destructed button has no listeners or help provider left, so it cannot be added again.
		if (wasDestructed()) {
			throw new MESRuntimeException("button already destructed");
		}

		// The dialog's content pane is needed for focus tracking, so adding the button anywhere
		// other than inside a JDialog fails.
		JDialog dialog = SwingUtilitiesEx.getAncestorOfClass(JDialog.class, this);
		if (dialog == null) {
			throw new MESRuntimeException("help button must be used in a JDialog");
		}

		configureUI();

		parentContentPane = dialog.getContentPane();
		// Until a descendant gains focus, the help key goes to the content pane itself.
		lastFocusedDescendantOfParent = parentContentPane;
		keyboardFocusManager.addPropertyChangeListener(keyboardFocusChangeListener);

		installHelp();
	}

	private void configureUI() {
		// Runs only once, because addNotify runs again each time the button is re-added.
		if (isUIConfigured) {
			return;
		}

		if (MESAbstractEditorInstance.hasEditorInstance(this)) {
			MESAbstractEditorInstance editorInstance = MESAbstractEditorInstance.getEditorInstance(this);
			((IMESEditorFactory) editorInstance.getFactory()).configureIconButton(this, "onlineHelp", true, true);
		} else {
			// Without an editor instance the button stays hidden and disabled, but it is still
			// named.
			setEnabled(false);
			setVisible(false);
			setName("onlineHelp");
		}
		isUIConfigured = true;
	}

	private void installHelp() {
		// Help is bound for the whole focused window, so the help key works anywhere in the dialog
		// and not only on this button.
		MESHelpUtil.installHelp(this, MESHelpUtil.createHelpActionListener(helpURLProvider), JComponent.WHEN_IN_FOCUSED_WINDOW);
		if (installHelpInDialogComponents) {
			JDialog dialog = SwingUtilitiesEx.getAncestorOfClass(JDialog.class, this);
			MESHelpUtil.installHelpInHelpProviderDescendants(dialog.getContentPane(), false);
			hasInstalledHelpInDialogComponents = true;
		}
	}

	@Override
	public void removeNotify() {
		super.removeNotify();

		// After destruct the listeners are already gone, so nothing is removed twice.
		if (!wasDestructed()) {
			uninstallHelp();

			parentContentPane = null;
			lastFocusedDescendantOfParent = null;
			keyboardFocusManager.removePropertyChangeListener(keyboardFocusChangeListener);

			if (destructWhenRemovedFromParent) {
				destruct();
			}
		}
	}

	private void uninstallHelp() {
		MESHelpUtil.uninstallHelp(this);

		if (hasInstalledHelpInDialogComponents) {
			JDialog dialog = SwingUtilitiesEx.getAncestorOfClass(JDialog.class, this);
			MESHelpUtil.installHelpInHelpProviderDescendants(dialog.getContentPane(), false);
			hasInstalledHelpInDialogComponents = false;
		}
	}

	private void observePermanentFocusOwnerChange(PropertyChangeEvent e) {
		// Only permanent focus counts; temporary focus transfers do not move the help target.
		if ("permanentFocusOwner".equals(e.getPropertyName())) {
			Object newValue = e.getNewValue();
			// do not set lastFocusedDescendantOfParent to the button! 
			if (newValue != this && newValue instanceof Component) {
				Component newDescendant = (Component) newValue;
				// Focus owners outside this dialog's content pane are ignored, so help always
				// targets this dialog.
				if (SwingUtilities.isDescendingFrom(newDescendant, parentContentPane)) {
					lastFocusedDescendantOfParent = newDescendant;
				}
			}
		}
	}

	// dispatches press and release of the help key stroke to the last focused component of the dialog
	private void simulateTypingHelpKey() {
		if (lastFocusedDescendantOfParent == null) {
			// button is not added to a dialog
			return;
		}

		KeyStroke keyStroke = MESHelpUtil.getHelpKeyStroke();

		// A press followed by a release, both without modifiers, so listeners acting on either
		// event see a complete keystroke.
		KeyEvent hit = new KeyEvent(lastFocusedDescendantOfParent, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, keyStroke.getKeyCode(),
				keyStroke.getKeyChar());
		lastFocusedDescendantOfParent.dispatchEvent(hit);
		KeyEvent hitRelease = new KeyEvent(lastFocusedDescendantOfParent, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, keyStroke.getKeyCode(),
				keyStroke.getKeyChar());
		lastFocusedDescendantOfParent.dispatchEvent(hitRelease);
	}

	@Override
	public void destruct() {
		// A second call does nothing, because keyboardFocusManager is already null.
		if (!wasDestructed()) {
			uninstallHelp();

			helpURLProvider = null;

			keyboardFocusManager.removePropertyChangeListener(keyboardFocusChangeListener);
			keyboardFocusChangeListener = null;
			keyboardFocusManager = null;

			removeActionListener(buttonActionListener);
			buttonActionListener = null;

			parentContentPane = null;

			lastFocusedDescendantOfParent = null;
		}
	}

	public boolean wasDestructed() {
		// keyboardFocusManager is set in the constructor and cleared only by destruct.
		return keyboardFocusManager == null;
	}

}
