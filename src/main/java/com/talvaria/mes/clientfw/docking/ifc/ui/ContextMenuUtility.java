package com.talvaria.mes.clientfw.docking.ifc.ui;

import com.talvaria.mes.clientfw.commons.ifc.layout.ComponentOrientationAwarePopupMenu;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorFactory;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.UIManager;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

import org.apache.commons.lang3.StringUtils;

/**
 * This class provides features for adding context menu items to the {@link JTextComponent}. The context menu
 * consists of the actions 'cut', 'copy', 'paste' and 'select all'.
 */
public class ContextMenuUtility {

    /**
     * Default constructor.
     */
    private ContextMenuUtility() {
        // not implemented
    }

    /**
     * Adds a context menu to the given text component. The context menu consists of the actions 'cut', 'copy', 'paste' and
     * 'select all'.
     *
     * @param textComp
     *            The text component.
     */
    public static void addContextMenu(final JTextComponent textComp) {
        addContextMenu(textComp, false);
    }

    /**
     * Adds a context menu to the given text component. The context menu consists of the actions 'cut', 'copy', 'paste' and
     * 'select all'.
     *
     * @param textComp
     *            The text component.
     * @param showDisabledButtons
     *            Shows always the buttons 'cut' and 'paste' in the context menu (even when disabled).
     *            Otherwise these buttons are only shown when enabled.
     */
    public static void addContextMenu(final JTextComponent textComp, final boolean showDisabledButtons) {
        // Each call adds a further listener to the component.
        textComp.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                mouseReleased(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                // Press and release events are both checked, so the menu appears wherever the
                // platform reports the popup trigger.
                if (e.isPopupTrigger()) {
                    // show the context menu
                    getContextMenu(textComp, showDisabledButtons).show(textComp, e.getX(), e.getY());
                }
            }
        });
    }

    /**
     * Returns a context menu for the given text component. The context menu consists of the actions 'cut', 'copy', 'paste'
     * and 'select all'.
     *
     * @param textComp
     *            The text component.
     * @param showDisabledButtons
     *            <code>true</code> if disabled items should be shown as well
     * @return the context menu
     */
    private static JPopupMenu getContextMenu(JTextComponent textComp, boolean showDisabledButtons) {
        // The menu and its actions are rebuilt on every trigger, so enabled states reflect the
        // selection, editability and clipboard of that moment.
        JPopupMenu menu = new ComponentOrientationAwarePopupMenu();
        CutAction cutAction = new CutAction(textComp);
        CopyAction copyAction = new CopyAction(textComp);
        PasteAction pasteAction = new PasteAction(textComp);
        SelectAllAction selectAllAction = new SelectAllAction(textComp);
        JMenuItem cutMenuItem = new JMenuItemWithAccelerator(cutAction);
        JMenuItem copyMenuItem = new JMenuItemWithAccelerator(copyAction);
        JMenuItem pasteMenuItem = new JMenuItemWithAccelerator(pasteAction);
        JMenuItem selectAllMenuItem = new JMenuItemWithAccelerator(selectAllAction);
        // Cut and paste are left out when disabled unless showDisabledButtons is set; copy and
        // select all are always added, possibly disabled.
        if (showDisabledButtons) {
            menu.add(cutMenuItem);
        } else if (cutMenuItem.isEnabled()) {
            menu.add(cutMenuItem);
        }
        menu.add(copyMenuItem);
        if (showDisabledButtons) {
            menu.add(pasteMenuItem);
        } else if (pasteMenuItem.isEnabled()) {
            menu.add(pasteMenuItem);
        }
        menu.add(selectAllMenuItem);
        return menu;
    }

    /**
     * Action used to copy the selected text into the system clipboard.
     */
    private static class CopyAction extends AbstractTextAction {
		private static final long serialVersionUID = 1L;

        /**
         * Creates the action for the given text component.
         *
         * @param textComponent
         *            The component the action is used for.
         */
        public CopyAction(JTextComponent textComponent) {
            super("copy", textComponent);
        }

        /**
         * {@inheritDoc}.
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            comp.copy();
        }

        /**
         * {@inheritDoc}.
         */
        @Override
        public boolean isEnabled() {
            // getSelectedText returns null when nothing is selected.
            return super.isEnabled() && (comp.getSelectedText() != null);
        }
    }

    /**
     * Action used to paste what is currently in the system clipboard into the text component.
     */
    private static class PasteAction extends AbstractTextAction {
		private static final long serialVersionUID = 1L;

        /**
         * Creates the action for the given text component.
         *
         * @param textComponent
         *            The component the action is used for.
         */
        public PasteAction(JTextComponent textComponent) {
            super("paste", textComponent);
        }

        /**
         * {@inheritDoc}.
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            comp.paste();
        }

        /**
         * {@inheritDoc}.
         */
        @Override
        public boolean isEnabled() {
            // Each call reads the system clipboard; pasting needs an editable component and text
            // on the clipboard.
            return super.isEnabled() && comp.isEditable() && ClipBoardUtility.isTextSupported();
        }
    }

    /**
     * Action used to cut the selected text into the system clipboard.
     */
    private static class CutAction extends AbstractTextAction {
		private static final long serialVersionUID = 1L;

        /**
         * Creates the action for the given text component.
         *
         * @param textComponent
         *            The component the action is used for.
         */
        public CutAction(JTextComponent textComponent) {
            super("cut", textComponent);
        }

        /**
         * {@inheritDoc}.
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            comp.cut();
        }

        /**
         * {@inheritDoc}.
         */
        @Override
        public boolean isEnabled() {
            return super.isEnabled() && comp.isEditable() && (comp.getSelectedText() != null);
        }
    }

    /**
     * Action used to selects the whole text of the text component.
     */
    private static class SelectAllAction extends AbstractTextAction {
		private static final long serialVersionUID = 1L;

        /**
         * Creates the action for the given text component.
         *
         * @param textComponent
         *            The component the action is used for.
         */
        public SelectAllAction(JTextComponent textComponent) {
            super("selectAll", textComponent);
        }

        /**
         * {@inheritDoc}.
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            comp.selectAll();
        }

        /**
         * {@inheritDoc}.
         */
        @Override
        public boolean isEnabled() {
            boolean enabled = super.isEnabled();
            if (enabled) {
                // 1. test whether TextComp is empty
                String text;
                try {
                    // The range 0..length always lies inside the document; should it fail anyway,
                    // the text is treated as empty and the action is disabled.
                    text = comp.getText(0, comp.getDocument().getLength());
                } catch (BadLocationException e) {
                    text = "";
                }
                boolean nonEmpty = !StringUtils.isEmpty(text);
                // 2. test whether something is already selected (entire text
                // selected)
                String selectedText = comp.getSelectedText();
                // Disabled for an empty text, or when the whole text is already selected.
                enabled = nonEmpty && !StringUtils.equals(text, selectedText);
            }
            return enabled;
        }
    }

    /**
     * This class is a abstract text action which provides a text from the UI defaults as name for the menu item.
     */
    private abstract static class AbstractTextAction extends AbstractAction {
		private static final long serialVersionUID = 1L;

        /** The component the action is used for. */
        protected JTextComponent comp;

        /**
         * Default constructor.
         *
         * @param name
         *            The name of the text action.
         * @param textComponent
         *            The component the action is used for.
         */
        public AbstractTextAction(String name, JTextComponent textComponent) {
            // The action name becomes the display label, so getName returns that label rather than
            // the operation key, and that label is what the accelerator lookup receives.
            super(getButtonLabel(name));
            comp = textComponent;
        }

        /**
         * Returns the name of this action.
         *
         * @return The name.
         */
        public String getName() {
            // A missing name yields the string "null".
            return String.valueOf(getValue(Action.NAME));
        }

        /**
         * Returns the text for the buttons 'cut', 'copy', etc. from the UI defaults. If no text is defined, the
         * operation name is returned.
         *
         * @param name
         *            The name of the operation.
         * @return The text.
         */
        private static String getButtonLabel(String name) {
            // E.g. the name "copy" gives the key "ContextMenu.copyButtonText".
            String resourceKey = "ContextMenu." + name + "ButtonText"; //$NON-NLS-1$ //$NON-NLS-2$
            // The cast assumes the default is a String or absent; any other value type throws
            // ClassCastException.
            String buttonText = (String) UIManager.getDefaults().get(resourceKey);
            if (StringUtils.isEmpty(buttonText)) {
                buttonText = name;
            }
            return buttonText;
        }

        @Override
        public boolean isEnabled() {
            // The base state follows the component only, so setEnabled on the action has no
            // effect; subclasses add their own conditions on top.
            return comp.isEnabled();
        }
    }

    /**
     * The menu item with accelerator for context menu.
     */
    private static class JMenuItemWithAccelerator extends JMenuItem {
		private static final long serialVersionUID = 1L;

        /**
         * Default Constructor.
         *
         * @param a
         *            The action of the menu item.
         */
        public JMenuItemWithAccelerator(AbstractTextAction a) {
            super(a);
            // The accelerator is looked up by the action's label.
            setAccelerator(MESAbstractEditorFactory.getCommonAccelerator(a.getName(), true));
        }
    }

}
