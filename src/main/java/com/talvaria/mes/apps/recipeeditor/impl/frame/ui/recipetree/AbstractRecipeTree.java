/*
 * Builds a Swing tree for recipe structures that passes node selections on to registered listeners
 * and draws nodes with selection-aware fonts, colours and read-only marker icons. The constructor
 * binds Space/Enter and Ctrl+Space/Ctrl+Enter to one select-node action and installs a focus
 * listener that clears the selection path when focus leaves; destruct removes both. Rendering runs
 * from getTreeCellRendererComponent through configureTreeNode and setFontStyleAndColorForNode to
 * setIconForNode, which RecipeTreeCellRenderer overrides to pick an icon from the node's marker
 * code. Node lookups are delegated to the tree model.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.ISFCNonBranchingPointInRecipeStructure;
import com.talvaria.mes.apps.recipeeditor.impl.frame.action.SFCEditorResources;
import com.talvaria.mes.apps.recipeeditor.impl.view.decorator.ReadOnlyDecoratorRendererHelper;
import com.talvaria.mes.clientfw.docking.ifc.ui.tree.IMESTreeNode;
import com.talvaria.mes.clientfw.docking.ifc.ui.tree.MESAbstractTree;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

public abstract class AbstractRecipeTree<T extends IMESTreeNode> extends MESAbstractTree<IRecipeTreeModel, T> implements
		IRecipeTree<T> {

	private static final long serialVersionUID = 1L;

	/**
	 * Held in a field so destruct can remove exactly the instance that was added; it is nulled
	 * afterwards.
	 */
	private FocusAdapter focusLostListener = new FocusAdapter() {

		@Override
		public void focusLost(FocusEvent pFE) {
			AbstractRecipeTree.this.clearSelectionPath();
		}
	};

	/**
	 * Copy-on-write, so notification iterates a snapshot and a listener that adds or removes
	 * listeners inside nodeSelected does not disturb the running loop. Transient, so it is left
	 * out of serialization.
	 */
	private final transient CopyOnWriteArrayList<IRecipeTreeSelectionListener> selectionListeners = new CopyOnWriteArrayList<IRecipeTreeSelectionListener>();


	/**
	 * Uses RecipeTreeCellRenderer, so nodes get the approved and verification marker icons.
	 */
	protected AbstractRecipeTree(IRecipeTreeModel treeModel) {
		this(treeModel, new RecipeTreeCellRenderer());
	}
	
	protected AbstractRecipeTree(IRecipeTreeModel treeModel, TreeCellRenderer treeCellRenderer) {
		super(treeModel, treeCellRenderer);
		// One action instance serves both the same-tab and the new-tab bindings.
		configureActions(new MESTreeSelectNodeAction());
		this.addFocusListener(focusLostListener);
	}

	/**
	 * Passing null removes the input map and action map entries instead of adding them; destruct
	 * relies on this.
	 */
	private void configureActions(Action selectNodeAction) {
		ActionMap actionMap = this.getActionMap();
		InputMap inputMap = this.getInputMap(JComponent.WHEN_FOCUSED);
		configureActionSelectNodeInSameTab(selectNodeAction, actionMap, inputMap);
		configureActionSelectNodeInNewTab(selectNodeAction, actionMap, inputMap);
	}

	/**
	 * Plain Space and Enter both map to the SELECTNODE_SAMETAB key, so either key fires the same
	 * action while the tree has focus.
	 */
	private void configureActionSelectNodeInSameTab(Action selectNodeAction, ActionMap treeActionMap,
			InputMap treeInputMap) {
		KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0);
		KeyStroke keyStroke1 = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);

		if (selectNodeAction != null) {
			treeInputMap.put(keyStroke, "SELECTNODE_SAMETAB");
			treeInputMap.put(keyStroke1, "SELECTNODE_SAMETAB");
			treeActionMap.put("SELECTNODE_SAMETAB", selectNodeAction);
		}
		else {
			treeInputMap.remove(keyStroke);
			treeInputMap.remove(keyStroke1);
			treeActionMap.remove("SELECTNODE_SAMETAB");
		}
	}

	/**
	 * Same scheme with the Ctrl modifier, mapped to SELECTNODE_NEWTAB.
	 */
	private void configureActionSelectNodeInNewTab(Action selectNodeAction, ActionMap treeActionMap,
			InputMap treeInputMap) {
		KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, InputEvent.CTRL_MASK);
		KeyStroke keyStroke1 = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.CTRL_MASK);

		if (selectNodeAction != null) {
			treeInputMap.put(keyStroke, "SELECTNODE_NEWTAB");
			treeInputMap.put(keyStroke1, "SELECTNODE_NEWTAB");
			treeActionMap.put("SELECTNODE_NEWTAB", selectNodeAction);
		}
		else {
			treeInputMap.remove(keyStroke);
			treeInputMap.remove(keyStroke1);
			treeActionMap.remove("SELECTNODE_NEWTAB");
		}
	}

	@Override
	public void addSelectionListener(IRecipeTreeSelectionListener listener) {
		// addIfAbsent keeps a listener from being registered twice, so it is notified once per
		// selection however often it is added.
		this.selectionListeners.addIfAbsent(listener);
	}

	@Override
	public void removeSelectionListener(IRecipeTreeSelectionListener listener) {
		this.selectionListeners.remove(listener);
	}

	@Override
	public IRecipeTreeNode findRecipeElementContainer(IRecipeElementContainer elementContainerToSearch) {
		return this.getModel().findRecipeElementContainer(elementContainerToSearch);
	}

	@Override
	public IRecipeTreeNode findTreeNode(ISFCNonBranchingPointInRecipeStructure vertexToSearch) {
		// With no model, for example after a subclass cleared it during destruct, the lookup
		// yields null instead of failing.
		if (getModel() == null) {
			return null;
		}
		return this.getModel().findTreeNode(vertexToSearch);
	}

	/**
	 * Only IRecipeTreeNode instances reach listeners; other node types are ignored. Listeners are
	 * called in registration order with the click kind and modifier bits passed through unchanged.
	 */
	public void onNodeSelected(IMESTreeNode theSelectedNode, boolean singleClick, int modifiers) {
		if (theSelectedNode instanceof IRecipeTreeNode) {
			IRecipeTreeNode node = (IRecipeTreeNode) theSelectedNode;
			for (IRecipeTreeSelectionListener listener : this.selectionListeners) {
				listener.nodeSelected(node, singleClick, modifiers);
			}
		}
	}

	@Override
	public void destruct() {
		// Once wasDestructed reports true, repeat calls do nothing. The superclass teardown runs
		// first, then the key bindings are removed by configuring with null, then the focus
		// listener is detached.
		if (!wasDestructed()) {
			super.destruct();
			configureActions(null);
			this.removeFocusListener(focusLostListener);
			this.focusLostListener = null;
		}
	}

	/**
	 * Maps the node's read-only marker code to one of four icons loaded once when the class
	 * initializes. These marker cases set the icon without the leading space that the base
	 * setIconForNode adds to the text.
	 */
	public static class RecipeTreeCellRenderer extends SFCTreeCellRenderer {

		private static final long serialVersionUID = 4281807005260148514L;

		private static final Icon VERIFICATION_BB_ICON = SFCEditorResources.getImage("VerificationBB_16");
		private static final Icon VERIFICATION_BB_GROUP_ICON = SFCEditorResources.getImage("VerificationBBGroup_16");
		private static final Icon APPROVED_BB_ICON = SFCEditorResources.getImage("ApprovedBB_16");
		private static final Icon APPROVED_BB_GROUP_ICON = SFCEditorResources.getImage("ApprovedBBGroup_16");

		@Override
		protected void setIconForNode(IRecipeTreeNode node) {
			// Any other marker code, including READONLY_MARKER_NONE, gets the base renderer's empty
			// icon.
			switch (node.showReadOnlyMarker()) {
			case ReadOnlyDecoratorRendererHelper.READONLY_MARKER_VERIFICATION:
				setIcon(VERIFICATION_BB_ICON);
				break;
			case ReadOnlyDecoratorRendererHelper.READONLY_MARKER_VERIFICATION_GROUP:
				setIcon(VERIFICATION_BB_GROUP_ICON);
				break;
			case ReadOnlyDecoratorRendererHelper.READONLY_MARKER_APPROVED:
				setIcon(APPROVED_BB_ICON);
				break;
			case ReadOnlyDecoratorRendererHelper.READONLY_MARKER_APPROVED_GROUP:
				setIcon(APPROVED_BB_GROUP_ICON);
				break;
			default:
				super.setIconForNode(node);
				break;
			}
		}
		
		
	}

	/**
	 * Extends DefaultTreeCellRenderer so the recipe tree's own selected node, other rows in the
	 * JTree selection and unselected rows each get their own font style and colours. Rows of trees
	 * that are not IRecipeTree, or values that are not IMESTreeNode, keep the default rendering.
	 */
	public static abstract class SFCTreeCellRenderer extends DefaultTreeCellRenderer {

		private static final long serialVersionUID = 1L;

		private Color focusNodeBackground;
		private Color selectedNodeBackground;
		private Color notSelectedNodeBackground;
		private Color selectedNodeForeground;
		private Color defaultForeground = Color.BLACK;

		/**
		 * By default the focus and unselected backgrounds are the non-selection colour and the
		 * selected-node background is the selection colour; subclasses can call initColors to
		 * change them.
		 */
		public SFCTreeCellRenderer() {
			Color backgroundNonSelectionColor = getBackgroundNonSelectionColor();
			initColors(backgroundNonSelectionColor, getBackgroundSelectionColor(), backgroundNonSelectionColor,
					backgroundNonSelectionColor);
		}

		protected final void initColors(Color focusBG, Color selBG, Color notSelBG, Color selFG) {
			this.focusNodeBackground = focusBG;
			this.selectedNodeBackground = selBG;
			this.notSelectedNodeBackground = notSelBG;
			this.selectedNodeForeground = selFG;
		}

		@Override
		public Component getTreeCellRendererComponent(final JTree tree, final Object value, final boolean sel,
				final boolean expanded, final boolean leaf, final int row, final boolean focus) {
			// The superclass sets text, icon and default colours first; the recipe-specific
			// styling then overrides them.
			super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, focus);
			if (tree instanceof IRecipeTree<?> && value instanceof IMESTreeNode) {
				configureTreeNode((IRecipeTree<?>) tree, (IMESTreeNode) value, sel);
			}
			// The renderer returns itself, so one component is reused for every row and each call
			// must set again every property it varies.
			return this;
		}

		protected void configureTreeNode(IRecipeTree<?> recipeTree, IMESTreeNode treeNode, boolean sel) {
			if (treeNode instanceof IRecipeTreeNode<?>) {
				configureRecipeTreeNode(recipeTree, (IRecipeTreeNode<?>) treeNode, sel);
			}
		}

		private void configureRecipeTreeNode(IRecipeTree<?> recipeTree, IRecipeTreeNode<?> recipeTreeNode, boolean sel) {
			setFontStyleAndColorForNode(recipeTree, recipeTreeNode, sel);
			String tooltip = recipeTreeNode.getTooltip();
			if (tooltip != null) {
				this.setToolTipText(tooltip);
			}
		}

		/**
		 * The node equal to the tree's getSelectedNode is bold with the selected-node colours
		 * whatever sel says; a node in the JTree selection but not that node is italic on the
		 * focus background; any other node is plain on the unselected background. Setting both
		 * background colours in the first case makes that node look the same in or out of the
		 * JTree selection. deriveFont(style) replaces the style, so styles do not pile up across
		 * rows.
		 */
		protected void setFontStyleAndColorForNode(IRecipeTree<?> tree, IRecipeTreeNode<?> node, boolean sel) {
			IMESTreeNode selectedNode = tree.getSelectedNode();
			Font font = this.getFont();

			if (node.equals(selectedNode)) {
				this.setForeground(selectedNodeForeground);
				this.setBackgroundSelectionColor(selectedNodeBackground);
				this.setBackgroundNonSelectionColor(selectedNodeBackground);
				this.setFont(font.deriveFont(Font.BOLD));
			}
			else {
				if (sel) {
					this.setForeground(getDefaultForeground());
					this.setBackgroundSelectionColor(focusNodeBackground);
					this.setFont(font.deriveFont(Font.ITALIC));
				}
				else {
					this.setForeground(getDefaultForeground());
					this.setBackgroundNonSelectionColor(notSelectedNodeBackground);
					this.setFont(font.deriveFont(Font.PLAIN));
				}
			}
			// Runs last, after colours and font, so the icon choice and its text change come after
			// them.
			setIconForNode(node);
		}

		protected void setIconForNode(IRecipeTreeNode<?> node) {
			// add a little gap before the icon
			setText(" " + getText());
			// remove all icons per default
			this.setIcon(null);
		}

		/**
		 * Width is computed from the text instead of taken from the superclass: icon-text gap plus
		 * 16 for the icon, plus each character's width, plus one more per character. Example: gap
		 * 4, text " Mix" with char widths 3, 9, 3, 6 gives 4 + 16 + 21 = 41, plus length 4, so 45.
		 * Height keeps the superclass value.
		 */
		@Override
		public Dimension getPreferredSize() {
			Dimension preferredSize = super.getPreferredSize();
			FontMetrics fontMetrics = this.getFontMetrics(this.getFont());
			char[] cs = this.getText().toCharArray();
			// icon with gap
			int i = this.getIconTextGap() + 16;
			for (char c : cs) {
				i += fontMetrics.charWidth(c);
			}
			preferredSize.width = i + this.getText().length();
			return preferredSize;
		}

		public Color getDefaultForeground() {
			return defaultForeground;
		}
	}

}
