/*
 * Draws each tree row as text only, choosing colors and font style per node: the marked node gets
 * inverted colors, selected rows are italic, and nodes with exceptions are shown in red. It asks
 * the tree through isMarkedNode which node is marked, so it works only with PRCS88ProcessOrderTree
 * and IS88RuntimeObjectNode values. The preferred width is recomputed from the text.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.view.tree;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

class PRCS88ProcessOrderTreeCellRenderer extends DefaultTreeCellRenderer {

    private static final long serialVersionUID = 1L;

    private Color defaultForeground = Color.BLACK;
    /**
     * Captured from the defaults at construction; the same color also serves as the marked node's
     * text color and as the unselected background.
     */
    private final Color focusNodeBackground = this.getBackgroundNonSelectionColor();
    private final Color selectedNodeForeground;
    private final Color selectedNodeBackground = this.getBackgroundSelectionColor();
    private final Color notSelectedNodeBackground = focusNodeBackground;

    public PRCS88ProcessOrderTreeCellRenderer() {
        selectedNodeForeground = focusNodeBackground;
    }

    @Override
    public Component getTreeCellRendererComponent(final JTree jTree, final Object value, final boolean isSelected, final boolean expanded, final boolean leaf, final int row, final boolean focus) {
        // One renderer instance draws every row, so the branches below must reset each color and
        // font style set for the previous row.
        super.getTreeCellRendererComponent(jTree, value, isSelected, expanded, leaf, row, focus);

        PRCS88ProcessOrderTree tree = (PRCS88ProcessOrderTree) jTree;

        IS88RuntimeObjectNode node = (IS88RuntimeObjectNode) value;
        setFontStyleAndColorForNode(tree, node, isSelected);

        setToolTipText(node.getTooltip());

        return this;
    }

    protected void setFontStyleAndColorForNode(PRCS88ProcessOrderTree tree, IS88RuntimeObjectNode currentNode, boolean isSelected) {
        Font font = getFont();

        // A marked node takes precedence over plain selection, with text in the normal background
        // color over the selection background.
        if (tree.isMarkedNode(currentNode)) {
            // highlight the marked node
            setForeground(selectedNodeForeground);
            setBackgroundSelectionColor(selectedNodeBackground);
            if (isSelected)
                // no point doing this for unselected nodes
                setFont(font.deriveFont(Font.ITALIC));
        } else if (isSelected) {
            setForeground(defaultForeground);
            setBackgroundSelectionColor(focusNodeBackground);
            setFont(font.deriveFont(Font.ITALIC));
        } else {
            setForeground(defaultForeground);
            setBackgroundNonSelectionColor(notSelectedNodeBackground);
            setFont(font.deriveFont(Font.PLAIN));
        }

        // Highlight nodes for which one or more exceptions exist
        if ((currentNode instanceof IS88RuntimeEntityNode) && (((IS88RuntimeEntityNode) currentNode).hasExceptions())) {
            // Applied after the branches, so it overrides even the marked node's colors;
            // LIGHT_GRAY stays the selection background until a later row resets it.
            setBackgroundSelectionColor(Color.LIGHT_GRAY);
            setForeground(Color.RED);
        }

        setIconForNode(currentNode);
    }

    protected void setIconForNode(IS88RuntimeObjectNode node) {
        // The text stays as the superclass set it; clearing the icon removes the default folder
        // and leaf icons.
        setText(getText());
        setIcon(null);
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension dim = super.getPreferredSize();
        // Only the width is replaced; the height from the superclass is kept.
        dim.width = calculateWidth();
        return dim;
    }
    private int calculateWidth() {
        FontMetrics fm = getFontMetrics(getFont());
        char[] chars = getText().toCharArray();
        // Example: text "PO1" with character widths 7, 7 and 6 and an icon-text gap of 4 gives 4 +
        // 16 + 20 + 3 = 43, where the last term adds one pixel per character.
        int ret =  getIconTextGap() + 16;
        for (char c : chars) {
            ret+=fm.charWidth(c);
        }
        return ret + getText().length();
    }

}
