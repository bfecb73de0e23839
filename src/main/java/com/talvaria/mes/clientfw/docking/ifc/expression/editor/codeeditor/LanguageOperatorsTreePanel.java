/*
 * Builds a Swing tree of the current language's operators for the code editor and sorts each
 * operator descriptor under a titled root into arithmetic, comparison or logical group nodes. The
 * inherited panel drives the overridden hooks: createTree builds the nodes, getDisplayText formats
 * the labels, the help-link hooks map root, group and leaf nodes to help keys, and a double-click
 * on a leaf inserts that operator's text into the editor. The labels and the icon are looked up
 * once, when the class loads, and are then held in static constants.
 */
package com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor;

import com.talvaria.mes.commons.base.ifc.expression.ExpressionResources;
import com.talvaria.mes.commons.base.ifc.expression.language.ILanguageOperatorDescriptor;

import java.util.Collection;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

public class LanguageOperatorsTreePanel extends LanguageElementsTreePanel {

    private static final long serialVersionUID = 1L;

    /**
     * Root help key; each group's help key is built by appending "_" and the group id to it.
     */
    private static final String ROOT_HELP_LINK_ID = "ExpressionEditor_OperatorsTree"; //$NON-NLS-1$

    /**
     * Prefix shared by every localized message id in this class, including the per-operator format
     * id used in getDisplayText.
     */
    private static final String MSG_ID_PREFIX = "LanguageTree_Operators_"; //$NON-NLS-1$
    public static final String OPERATORS_TREE_TITLE = ExpressionResources.getLocalizedMessage(MSG_ID_PREFIX + "Title"); //$NON-NLS-1$

    private static final String OPERATORS_TREE_ARITHMETIC_OPERATORS_LABEL = ExpressionResources
            .getLocalizedMessage(MSG_ID_PREFIX + "ArithmeticOperators_Label"); //$NON-NLS-1$
    private static final String OPERATORS_TREE_COMPARISON_OPERATORS_LABEL = ExpressionResources
            .getLocalizedMessage(MSG_ID_PREFIX + "ComparisonOperators_Label"); //$NON-NLS-1$
    private static final String OPERATORS_TREE_LOGICAL_OPERATORS_LABEL = ExpressionResources
            .getLocalizedMessage(MSG_ID_PREFIX + "LogicalOperators_Label"); //$NON-NLS-1$

    /**
     * Handed to the superclass constructor, which receives it as the panel's icon.
     */
    private static final Icon OPERATORS_ICON = ExpressionResources.getIcon("IntelliHints_Operators_Icon"); //$NON-NLS-1$

    public LanguageOperatorsTreePanel(LanguageCodeEditor codeEditor) {
        super(codeEditor, OPERATORS_ICON);
    }

    @Override
    protected LanguageElementsTree createTree() {
        // The three groups are always created, in this fixed order, even if no operator falls into
        // them.
        DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(OPERATORS_TREE_TITLE);

        // The group id is kept apart from its localized label because getHelpLinkIdForInnerNode
        // builds the help key from it, so renaming an id changes that key.
        NodeGroup arithmeticGroup = new NodeGroup("ArithmeticOperators", OPERATORS_TREE_ARITHMETIC_OPERATORS_LABEL);
        DefaultMutableTreeNode arithmeticOperatorsNode = new DefaultMutableTreeNode(arithmeticGroup);
        rootNode.add(arithmeticOperatorsNode);

        NodeGroup comparisonGroup = new NodeGroup("ComparisonOperators", OPERATORS_TREE_COMPARISON_OPERATORS_LABEL);
        DefaultMutableTreeNode comparisonOperatorsNode = new DefaultMutableTreeNode(comparisonGroup);
        rootNode.add(comparisonOperatorsNode);

        NodeGroup logicalGroup = new NodeGroup("LogicalOperators", OPERATORS_TREE_LOGICAL_OPERATORS_LABEL);
        DefaultMutableTreeNode logicalOperatorsNode = new DefaultMutableTreeNode(logicalGroup);
        rootNode.add(logicalOperatorsNode);

        // The editor and its language must be available whenever the tree is built; a null from
        // either call ends in a NullPointerException.
        Collection<? extends ILanguageOperatorDescriptor> operators = getCodeEditor().getLanguage().getOperatorDescriptors();

        // Operators are not sorted, so they keep the iteration order of the language's collection.
        for (ILanguageOperatorDescriptor operatorDescriptor : operators) {
            // A descriptor whose getType returns null makes this switch throw a
            // NullPointerException, so no tree is built.
            switch (operatorDescriptor.getType()) {
            case ARITHMETIC:
                arithmeticOperatorsNode.add(new DefaultMutableTreeNode(operatorDescriptor));
                break;
            case COMPARISON:
                comparisonOperatorsNode.add(new DefaultMutableTreeNode(operatorDescriptor));
                break;
            case LOGICAL:
                logicalOperatorsNode.add(new DefaultMutableTreeNode(operatorDescriptor));
                break;
            // Operators of any other type are added straight under the root. They follow the three
            // group nodes.
            default:
                rootNode.add(new DefaultMutableTreeNode(operatorDescriptor));
                break;
            }
        }

        LanguageElementsTree tree = new LanguageElementsTree(rootNode);
        // The fixed component name gives the tree an identifier that does not depend on the
        // localized title.
        tree.setName("ExpressionEditorOperatorsTree"); //$NON-NLS-1$
        return tree;
    }

    @Override
    protected String getDisplayText(Object userObject) {
        if (userObject instanceof ILanguageOperatorDescriptor) {
            ILanguageOperatorDescriptor operatorDescriptor = (ILanguageOperatorDescriptor) userObject;
            String formatId = MSG_ID_PREFIX + "OperatorFormat_Label"; //$NON-NLS-1$
            // The format message receives two arguments, the display name first and the operator
            // text second, so the localized pattern decides how they are combined; the root and
            // group nodes fall through to the superclass.
            return ExpressionResources.getLocalizedMessage(formatId, operatorDescriptor.getDisplayName(),
                    operatorDescriptor.getText());
        } else {
            return super.getDisplayText(userObject);
        }
    }

    @Override
    protected String getTooltipForLeaf(Object userObject) {
        // Operator leaves show no tooltip.
        return null;
    }

    @Override
    protected void leafDoubleClicked(Object userObject) {
        // Assumes every leaf holds an operator descriptor; any other object gives a
        // ClassCastException.
        insertTextIntoCodeEditor(((ILanguageOperatorDescriptor) userObject).getText());
    }

    @Override
    protected String getHelpLinkIdForRoot() {
        return ROOT_HELP_LINK_ID;
    }

    @Override
    protected String getHelpLinkIdForInnerNode(Object userObject) {
        if (userObject instanceof NodeGroup) {
            NodeGroup nodeGroup = (NodeGroup) userObject;
            // Unlike the functions tree, there is no "_Grp" part. For example,
            // "ExpressionEditor_OperatorsTree_ArithmeticOperators".
            return ROOT_HELP_LINK_ID + "_" + nodeGroup.getId(); //$NON-NLS-1$
        } else {
            // Any inner node that is not a group, such as the root, reuses the root's help key.
            return getHelpLinkIdForRoot();
        }
    }

    @Override
    protected String getHelpLinkIdForLeaf(Object userObject) {
        // Like leafDoubleClicked, this cast assumes that every leaf holds an operator descriptor.
        // The operator text goes into the key verbatim, so symbols such as "<" or "&&" appear in
        // it unchanged.
        ILanguageOperatorDescriptor operatorDescriptor = (ILanguageOperatorDescriptor) userObject;
        // The key combines the type name and the operator text, for example
        // "ExpressionEditor_ARITHMETIC_+" for an arithmetic "+".
        return "ExpressionEditor_" + operatorDescriptor.getType().name() + "_" + operatorDescriptor.getText(); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
