/*
 * Builds a Swing tree of the editor language's function descriptors and supplies its display text,
 * tooltips, help ids and double-click insertion. createTree copies and sorts the descriptors, then
 * walks them once. Functions with a group id go under a group node, which is created the first
 * time that group appears. Functions without one attach directly to the root. Since empty group
 * ids sort last, group nodes come first under the root, in group-id order, and ungrouped leaves
 * follow them.
 */
package com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor;

import com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor.intellihints.AbstractListBasedIntelliHintsControllerForLanguageCodeEditor;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.expression.ExpressionResources;
import com.talvaria.mes.commons.base.ifc.expression.language.ILanguageFunctionDescriptor;
import com.talvaria.mes.commons.base.ifc.utility.ArrayMap;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

import org.apache.commons.lang3.StringUtils;

public class LanguageFunctionsTreePanel extends LanguageElementsTreePanel {

    private static final long serialVersionUID = 1L;

    private static final String ROOT_HELP_LINK_ID = "ExpressionEditor_FunctionsTree"; //$NON-NLS-1$

    private static final String MSG_ID_PREFIX = "LanguageTree_Functions_"; //$NON-NLS-1$
    public static final String FUNCTIONS_TREE_TITLE = ExpressionResources.getLocalizedMessage(MSG_ID_PREFIX + "Title"); //$NON-NLS-1$

    private static final Icon FUNCTIONS_ICON = ExpressionResources.getIcon("IntelliHints_Functions_Icon"); //$NON-NLS-1$

    public LanguageFunctionsTreePanel(LanguageCodeEditor codeEditor) {
        super(codeEditor, FUNCTIONS_ICON);
    }

    @Override
    protected LanguageElementsTree createTree() {
        Collection<? extends ILanguageFunctionDescriptor> functions = getCodeEditor().getLanguage().getFunctionDescriptors();
        List<ILanguageFunctionDescriptor> sortedFunctions = new ArrayList<ILanguageFunctionDescriptor>(functions);
        // Sorting must happen before the loop, because group nodes and leaves are appended in the
        // order they are met; sorting the copy leaves the language's own collection untouched.
        Collections.sort(sortedFunctions, new FunctionDescriptorComparator());

        DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(FUNCTIONS_TREE_TITLE);

        // getGroup builds a new NodeGroup on every call, so this lookup finds an earlier group
        // node only if NodeGroup instances made from the same id are equal as map keys; otherwise
        // each function would get its own group node.
        Map<NodeGroup, DefaultMutableTreeNode> nodeGroupMap = new ArrayMap<NodeGroup, DefaultMutableTreeNode>();

        for (ILanguageFunctionDescriptor functionDescriptor : sortedFunctions) {
            NodeGroup nodeGroup = getGroup(functionDescriptor.getGroupId());

            DefaultMutableTreeNode parentNode;

            if (nodeGroup == null) {
                parentNode = rootNode;
            } else {
                parentNode = nodeGroupMap.get(nodeGroup);

                if (parentNode == null) {
                    parentNode = new DefaultMutableTreeNode(nodeGroup);
                    rootNode.add(parentNode);
                    nodeGroupMap.put(nodeGroup, parentNode);
                }
            }

            // Passing false disallows children, so each function node is always a leaf and gets
            // the leaf-specific tooltip, help and double-click handling.
            DefaultMutableTreeNode node = new DefaultMutableTreeNode(functionDescriptor, false);
            parentNode.add(node);
        }

        LanguageElementsTree tree = new LanguageElementsTree(rootNode);
        tree.setName("ExpressionEditorFunctionsTree"); //$NON-NLS-1$
        return tree;
    }

    /**
     * Returns null for a null or empty id, which places the function directly under the root; for
     * group id "Math" the label key is "LanguageTree_Functions_Grp_Math_Label".
     */
    private static NodeGroup getGroup(String groupId) {

        if (StringUtils.isEmpty(groupId)) {
            return null;
        }

        String labelId = MSG_ID_PREFIX + "Grp_" + groupId + "_Label";
        String name = ExpressionResources.getLocalizedMessage(labelId);
        return new NodeGroup(groupId, name);
    }

    @Override
    protected String getDisplayText(Object userObject) {

        ILanguageFunctionDescriptor functionDescriptor = getFunctionDescriptor(userObject);

        if (functionDescriptor != null) {
            return getDisplayText(functionDescriptor);
        } else {
            return super.getDisplayText(userObject);
        }
    }

    /**
     * Fills the localized format with the display name and the function name; the comparator also
     * uses this text as its last tie-breaker, so the sort order within a group follows what the
     * user sees.
     */
    private static String getDisplayText(ILanguageFunctionDescriptor functionDescriptor) {
        String formatId = MSG_ID_PREFIX + "FunctionFormat_Label"; //$NON-NLS-1$          

        return ExpressionResources.getLocalizedMessage(formatId, functionDescriptor.getDisplayName(),
                functionDescriptor.getFunctionName());
    }

    @Override
    protected String getTooltipForLeaf(Object userObject) {
        ILanguageFunctionDescriptor functionDescriptor = getFunctionDescriptor(userObject);

        if (functionDescriptor != null) {
            return functionDescriptor.getDisplayString();
        } else {
            return null;
        }
    }

    @Override
    protected void leafDoubleClicked(Object userObject) {
        ILanguageFunctionDescriptor functionDescriptor = getFunctionDescriptor(userObject);

        if (functionDescriptor != null) {
            AbstractListBasedIntelliHintsControllerForLanguageCodeEditor.insertFunctionCallIntoCodeEditor(
                    functionDescriptor, getCodeEditor());
            // Returns focus to the editor after the insertion so the user can keep typing without
            // clicking back into it.
            getCodeEditor().requestFocusInWindow();
        } else {
            // Only function descriptors are expected on leaves, since createTree builds leaves
            // only from descriptors.
            throw new MESRuntimeException("Function descriptor expected, got " + userObject.getClass()); //$NON-NLS-1$
        }
    }

    private ILanguageFunctionDescriptor getFunctionDescriptor(Object userObject) {

        if (userObject instanceof ILanguageFunctionDescriptor) {
            return ((ILanguageFunctionDescriptor) userObject);
        } else {
            return null;
        }
    }

    @Override
    protected String getHelpLinkIdForRoot() {
        return ROOT_HELP_LINK_ID;
    }

    @Override
    protected String getHelpLinkIdForInnerNode(Object userObject) {
        // A group node with id "Math" maps to "ExpressionEditor_FunctionsTree_Grp_Math"; any other
        // inner node falls back to the root topic.
        if (userObject instanceof NodeGroup) {
            NodeGroup nodeGroup = (NodeGroup) userObject;
            return ROOT_HELP_LINK_ID + "_Grp_" + nodeGroup.getId(); //$NON-NLS-1$
        } else {
            return getHelpLinkIdForRoot();
        }
    }

    @Override
    protected String getHelpLinkIdForLeaf(Object userObject) {
        ILanguageFunctionDescriptor functionDescriptor = getFunctionDescriptor(userObject);
        // Relies on the leaf holding a descriptor, as createTree guarantees, because
        // getFunctionDescriptor yields null for anything else.
        return "ExpressionEditor_" + functionDescriptor.getFunctionName(); // one help topic per function //$NON-NLS-1$
    }

    @SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", justification = "serializablity not supported")
    private static class FunctionDescriptorComparator implements Comparator<ILanguageFunctionDescriptor> {

        /**
         * A one-character string made of Character.MAX_VALUE, substituted for empty group ids so
         * that under string ordering ungrouped functions sort after the grouped ones.
         */
        private static final String APPEND_TO_END_STRING = String.format("%c", Character.MAX_VALUE); //$NON-NLS-1$

        private String getGroupIdForSorting(String id) {
            if (StringUtils.isEmpty(id)) {
                return APPEND_TO_END_STRING;
            } else {
                return id;
            }
        }

        @Override
        public int compare(ILanguageFunctionDescriptor o1, ILanguageFunctionDescriptor o2) {
            // Orders first by group id, then by the descriptor's sort index, then by the localized
            // display text. For example, two functions in the same group with sort index 1 and 2
            // keep that order whatever their names are.
            int groupIdComp = ObjectUtilsEx.compare(getGroupIdForSorting(o1.getGroupId()),
                    getGroupIdForSorting(o2.getGroupId()));

            if (groupIdComp != 0) {
                return groupIdComp;
            }

            int sortIndexComp = Integer.compare(o1.getSortIndex(), o2.getSortIndex());

            if (sortIndexComp != 0) {
                return sortIndexComp;
            }

            return ObjectUtilsEx.compare(getDisplayText(o1), getDisplayText(o2));
        }

    }
}
