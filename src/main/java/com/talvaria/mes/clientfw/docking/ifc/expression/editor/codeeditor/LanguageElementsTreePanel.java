package com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor;

import com.talvaria.mes.clientfw.commons.ifc.view.MouseAdaptorForClickCount;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.AbstractListBasedIntelliHintsControllerForCodeEditor;
import com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Abstract base class to show language elements in a tree and handle double clicks on its leaves, e.g. to insert them
 * into a code editor.
 */
public abstract class LanguageElementsTreePanel extends JScrollPane implements IDestructible, IHelpURLProvider {
    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = -3917184323218942694L;

    /**
     * Help link prefix.
     */
    protected static final String HELP_LINK_PREFIX = "ExpressionEditor_"; //$NON-NLS-1$

    /**
     * Tree showing the language's elements.
     */
    private JTree languageElementsTree;

    /**
     * Code editor to which the language element is inserted.
     */
    private final LanguageCodeEditor codeEditor;

    /**
     * Mouse listener for double clicks.
     */
    private MouseListener mouseDoubleClickListener = null;

    /**
     * Icon to be displayed for the root node.
     */
    private final Icon rootIcon;

    /**
     * Create {@link LanguageElementsTreePanel} for the given <tt>codeEditor</tt>.
     * 
     * @param codeEditor the code editor
     */
    public LanguageElementsTreePanel(final LanguageCodeEditor codeEditor) {
        // Without a root icon, the root is drawn with no icon.
        this(codeEditor, null);
    }

    /**
     * Create {@link LanguageElementsTreePanel} for the given <tt>codeEditor</tt>.
     * 
     * @param codeEditor the code editor
     * @param rootIcon Icon to be displayed for the root node
     */
    public LanguageElementsTreePanel(final LanguageCodeEditor codeEditor, final Icon rootIcon) {
        super();

        // Fails early, because insertTextIntoCodeEditor and the subclasses rely on the editor.
        if (codeEditor == null) {
            throw new IllegalArgumentException("codeEditor must not be null"); //$NON-NLS-1$
        }

        this.codeEditor = codeEditor;
        this.rootIcon = rootIcon;
    }

    /**
     * Initializes the panel.
     */
    public void initialize() {
        // initialize must run before setEnabled, getHelpURL or a useful destruct, all of which use
        // the tree created here. Doing this outside the constructor lets createTree use subclass
        // fields that are not yet set while the base constructor runs.
        createUI();
        mouseDoubleClickListener = new MouseDoubleClickListener();
        languageElementsTree.addMouseListener(mouseDoubleClickListener);
    }

    /**
     * Creates UI elements.
     */
    private void createUI() {
        languageElementsTree = createTree();

        languageElementsTree.setRootVisible(true);
        languageElementsTree.setShowsRootHandles(true);
        languageElementsTree.putClientProperty("JTree.lineStyle", "Angled"); //$NON-NLS-1$//$NON-NLS-2$
        final DefaultTreeCellRenderer expressionTreeCellRenderer = new LanguageElementsTreeCellRenderer(rootIcon);
        // Clearing the default icons leaves only the root icon, which
        // LanguageElementsTreeCellRenderer sets itself.
        expressionTreeCellRenderer.setLeafIcon(null);
        expressionTreeCellRenderer.setOpenIcon(null);
        expressionTreeCellRenderer.setClosedIcon(null);
        languageElementsTree.setCellRenderer(expressionTreeCellRenderer);
        // Tool tips from the renderer are only shown once the tree is registered. destruct
        // unregisters it.
        ToolTipManager.sharedInstance().registerComponent(languageElementsTree);
        setViewportView(languageElementsTree);
    }

    /**
     * Method to create the tree component.
     * 
     * @return created tree
     */
    protected abstract LanguageElementsTree createTree();

    /**
     * @param node user object of the node for which the display text is requested
     * @return the text to display for the given <tt>node</tt> or <code>null</code>
     *         if
     *         the original text shall be used
     */
    protected String getDisplayText(final Object node) {
        // Returning null makes the tree fall back to its default text, which is the user object's
        // toString.
        return null;
    }

    /**
     * @param node user object of the leaf for which the tool tip is requested
     * @return The tool tip text for the given <tt>node</tt>
     */
    protected abstract String getTooltipForLeaf(Object node);

    /**
     * Method that is called on double clicks for leafs of the tree.
     * 
     * @param userObject user object of the leaf
     */
    protected abstract void leafDoubleClicked(final Object userObject);

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.Component#setEnabled(boolean)
     */
    @Override
    public void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
        // The renderer also suppresses selection and focus highlighting while the tree is
        // disabled.
        languageElementsTree.setEnabled(enabled);
    }

    /**
     * Inserts the given <tt>text</tt> into the currently open code editor.
     * 
     * @param text text to be inserted
     */
    public void insertTextIntoCodeEditor(final String text) {
        AbstractListBasedIntelliHintsControllerForCodeEditor.insertTextIntoCodeEditorWithWhitespace(text, getCodeEditor());

        // Finally put Focus back to code editor so that user can continue to type
        getCodeEditor().requestFocusInWindow();
    }

    /*
     * (non-Javadoc)
     * @see com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider#getHelpURL()
     */
    @Override
    public String getHelpURL() {
        final TreePath languageElementsTreePath;
        final int[] selectedRows = languageElementsTree.getSelectionRows();
        // A help topic for a node is only chosen when exactly one row is selected. Otherwise the
        // path is null and only the root's link ID is used.
        if (selectedRows.length == 1) {
            languageElementsTreePath = languageElementsTree.getSelectionPath();
        } else {
            languageElementsTreePath = null;
        }
        return getHelpLinkURLForSelectedPath(languageElementsTreePath);
    }

    /**
     * @param selectedPath selected path
     * @return help link for help link ID starting at the root up to the <tt>selectedPath</tt>.
     */
    protected String getHelpLinkURLForSelectedPath(final TreePath selectedPath) {
        // IDs are collected from the selected node upward, stopping below the root, and the root
        // ID is added last. For root > group > leaf, the list is [leafId, groupId, rootId]. leafId
        // becomes the main link ID and {groupId, rootId} the rest. With a null path, the result is
        // rootId and an empty array.
        final List<String> helpLinkIds = new ArrayList<>();
        TreePath treePath = selectedPath;
        while (treePath != null && treePath.getParentPath() != null) {
            final DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) treePath.getLastPathComponent();
            final String helpLinkId;
            if (treeNode.isLeaf()) {
                helpLinkId = getHelpLinkIdForLeaf(treeNode.getUserObject());
            } else {
                helpLinkId = getHelpLinkIdForInnerNode(treeNode.getUserObject());
            }
            helpLinkIds.add(helpLinkId);
            treePath = treePath.getParentPath();
        }

        helpLinkIds.add(getHelpLinkIdForRoot());
        return MESHelpUtil.getPerspectiveDependentHelpURLForLinkId(this, helpLinkIds.remove(0), helpLinkIds
            .toArray(new String[0]));
    }

    /**
     * @return help link ID for the root node
     */
    protected abstract String getHelpLinkIdForRoot();

    /**
     * @param userObject user object of an inner node (not root and not leaf)
     * @return the link ID for the help topic of the node with the given <tt>userObject</tt>
     */
    protected abstract String getHelpLinkIdForInnerNode(final Object userObject);

    /**
     * @param userObject user object of a leaf
     * @return the link ID for the help topic of the leaf with the given <tt>userObject</tt>
     */
    protected abstract String getHelpLinkIdForLeaf(final Object userObject);

    /**
     * @return the codeEditor
     */
    protected LanguageCodeEditor getCodeEditor() {
        return codeEditor;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.talvaria.mes.commons.base.ifc.utility.IDestructible#destruct()
     */
    @Override
    public void destruct() {
        // Repeated calls do nothing. Before initialize the listener is null, so this also does
        // nothing then.
        if (!wasDestructed()) {
            ToolTipManager.sharedInstance().unregisterComponent(languageElementsTree);
            languageElementsTree.removeMouseListener(mouseDoubleClickListener);
            languageElementsTree = null;
            mouseDoubleClickListener = null;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.talvaria.mes.commons.base.ifc.utility.IDestructible#wasDestructed()
     */
    @Override
    public boolean wasDestructed() {
        // Destruction state is tracked by the listener field, which is null both before initialize
        // and after destruct.
        return mouseDoubleClickListener == null;
    }

    /**
     * Group of nodes to be displayed hierarchically in the tree.
     */
    protected static class NodeGroup {
        /**
         * ID of the group.
         */
        private final String id;

        /**
         * Display name of the group.
         */
        private final String displayName;

        /**
         * @param id ID of the group
         * @param displayName Display name of the group
         */
        public NodeGroup(final String id, final String displayName) {
            super();
            this.id = id;
            this.displayName = displayName;
        }

        /**
         * @return the id
         */
        public String getId() {
            return id;
        }

        /**
         * @return the displayName
         */
        public String getDisplayName() {
            return displayName;
        }

        /*
         * (non-Javadoc)
         * @see java.lang.Object#hashCode()
         */
        @Override
        public int hashCode() {
            // Equality and hash use only the id. Groups with the same id but different display
            // names are equal.
            return id.hashCode();
        }

        /*
         * (non-Javadoc)
         * 
         * @see java.lang.Object#equals(java.lang.Object)
         */
        @Override
        public boolean equals(final Object obj) {
            final boolean isEqual;
            if (this == obj) {
                isEqual = true;
            } else if (obj == null || getClass() != obj.getClass()) {
                isEqual = false;
            } else {
                final NodeGroup other = (NodeGroup) obj;
                isEqual = id.equals(other.id);
            }
            return isEqual;
        }

        /*
         * @see java.lang.Object#toString()
         */
        @Override
        public String toString() {
            // The tree's default text uses this, so nodes holding a NodeGroup show its display
            // name unless getDisplayText overrides it.
            return getDisplayName();
        }
    }

    /**
     * Listens for double clicks on leaves of the tree and passes their user object to
     * {@link LanguageElementsTreePanel#leafDoubleClicked(Object)}.
     */
    private class MouseDoubleClickListener extends MouseAdaptorForClickCount {
        /*
         * (non-Javadoc)
         * 
         * @see com.talvaria.mes.clientfw.commons.ifc.view.MouseAdaptorForClickCount#mouseSingleClicked(java.awt.event.MouseEvent)
         */
        @Override
        protected void mouseSingleClicked(final MouseEvent e) {
            // do nothing
        }

        /*
         * (non-Javadoc)
         * 
         * @see com.talvaria.mes.clientfw.commons.ifc.view.MouseAdaptorForClickCount#mouseDoubleClicked(java.awt.event.MouseEvent)
         */
        @Override
        protected void mouseDoubleClicked(final MouseEvent e) {
            // Only left-button double clicks count. The action uses the current selection rather
            // than the clicked point.
            if (e.getButton() == MouseEvent.BUTTON1) {
                final JTree sourceTree = (JTree) e.getSource();
                final TreePath selectionPath = sourceTree.getSelectionPath();
                if (selectionPath != null) {
                    final DefaultMutableTreeNode node = (DefaultMutableTreeNode) selectionPath.getLastPathComponent();

                    if (node.isLeaf()) {
                        final Object userObject = node.getUserObject();
                        leafDoubleClicked(userObject);
                        // Consuming the event marks the double click as handled. Inner nodes are
                        // not consumed, so they keep their default handling.
                        e.consume();
                    }
                }
            }
        }
    }

    /**
     * Tree cell renderer to render the leaves of the tree having tool tip text and the root with its icon.
     */
    private class LanguageElementsTreeCellRenderer extends DefaultTreeCellRenderer {
        /**
         * Serial version UID.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Icon to be displayed for the tree's root.
         */
        private final Icon rootIcon;

        /**
         * @param rootIcon Icon to be displayed for the tree's root
         */
        public LanguageElementsTreeCellRenderer(final Icon rootIcon) {
            super();
            this.rootIcon = rootIcon;
        }

        /*
         * @see javax.swing.tree.DefaultTreeCellRenderer#getTreeCellRendererComponent(javax.swing.JTree, java.lang.Object, boolean,
         * boolean, boolean, int, boolean)
         */
        @Override
        public Component getTreeCellRendererComponent(final JTree tree, final Object value, final boolean sel,
            final boolean expanded, final boolean leaf, final int row, final boolean hasFocus) {
            final boolean treeEnabled = tree.isEnabled();
            // Selection and focus are drawn only while the tree is enabled, so a disabled tree
            // shows no active selection.
            super.getTreeCellRendererComponent(tree, value, sel && treeEnabled, expanded, leaf, row, hasFocus && treeEnabled);
            final DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
            final Object userObject = node.getUserObject();
            if (leaf) {
                setToolTipText(getTooltipForLeaf(userObject));
                setIcon(null);
            } else {
                setToolTipText(null);
                // Only the root may show an icon, and only when one was given. All other nodes are
                // drawn without icons.
                if (node.isRoot() && rootIcon != null) {
                    setIcon(rootIcon);
                } else {
                    setIcon(null);
                }
            }
            return this;
        }
    }

    /**
     * Tree to display the language elements.
     * 
     */
    protected class LanguageElementsTree extends JTree {
        /**
         * Serial version UID.
         */
        private static final long serialVersionUID = -3179269853190921860L;

        /**
         * @param root root node of the tree
         */
        public LanguageElementsTree(final TreeNode root) {
            super(root);
        }

        /*
         * (non-Javadoc)
         * 
         * @see javax.swing.JTree#convertValueToText(java.lang.Object, boolean, boolean, boolean, int, boolean)
         */
        @Override
        public String convertValueToText(final Object value, final boolean selected, final boolean expanded,
            final boolean leaf, final int row, final boolean hasFocus) {
            String convertedValue = null;
            if (value instanceof DefaultMutableTreeNode) {
                final Object userObject = ((DefaultMutableTreeNode) value).getUserObject();
                // A non-null display text from the panel replaces the default text. null falls
                // back to JTree's conversion below.
                convertedValue = getDisplayText(userObject);
            }
            if (convertedValue == null) {
                convertedValue = super.convertValueToText(value, selected, expanded, leaf, row, hasFocus);
            }
            return convertedValue;
        }
    }
}
