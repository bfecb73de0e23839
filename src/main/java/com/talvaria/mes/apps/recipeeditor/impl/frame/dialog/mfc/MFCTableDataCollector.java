package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.mfc;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCInput;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCLink;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCNode;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCOutput;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructure;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.utility.IterationUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;

/**
 * Collects the entries shown in the {@link MFCTable}.
 */
public final class MFCTableDataCollector
{
    /**
     * The value used in columns "Position(s)" and "Successor(s)" for merged confluences.
     */
    private static final String MERGED_WITH_PRODUCT_OUTPUT = I18nMessageUtility
            .getLocalizedMessage("ui_RecipeDesigner", "MFCMergedConfluencesInTable_Text"); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * Rows are grouped per unit procedure in model order: sorted inputs, then sorted outputs, then
     * sorted transfer links. Without an MFC structure the result is empty.
     */
    public static List<MFCTableEntry> getMFCTableEntries(IRecipeStructureModel recipeStructureModel)
    {
        IMFCStructure mfcStructure = recipeStructureModel.getMFCStructure();
        List<MFCTableEntry> tableEntries = new ArrayList<>();

        List<IRecipeElement> unitProcedures = recipeStructureModel.getAllElements(HierarchyLevel.UNIT_PROCEDURE);
        if (mfcStructure != null)
        {
            for (IRecipeElement unitProcedure : unitProcedures)
            {
                Collection<IMFCInput> inputs = (Collection<IMFCInput>) (Collection<?>) mfcStructure.getNodesAssociatedWithUnitProcedure(unitProcedure,
                        IMFCNode.NodeType.INPUT);
                Collection<IMFCOutput> outputs = (Collection<IMFCOutput>) (Collection<?>) mfcStructure.getNodesAssociatedWithUnitProcedure(unitProcedure,
                        IMFCNode.NodeType.OUTPUT);
                // For each unit procedure, only transfer links of the OUT subtype are collected.
                Collection<IMFCLink> transferLinks = mfcStructure.getTransferLinksAssociatedWithUnitProcedure(
                        unitProcedure, IMFCNode.NodeSubType.OUT);

                tableEntries.addAll(getMFCTableEntries(sortMFCNodes(inputs, mfcStructure), mfcStructure));
                tableEntries.addAll(getMFCTableEntries(sortMFCNodes(outputs, mfcStructure), mfcStructure));
                tableEntries.addAll(getMFCTableEntries(sortMFCLinks(transferLinks, mfcStructure), mfcStructure));
            }
        }

        return tableEntries;
    }

    /**
     * Sorts the list of nodes.
     * 
     * @param mfcNodes
     *            - the nodes to sort.
     * @param mfcStructure
     *            - the structure.
     * @return the sorted list.
     */
    private static List<IMFCNode> sortMFCNodes(Collection<? extends IMFCNode> mfcNodes,
            final IMFCStructure mfcStructure)
    {
        List<IMFCNode> mfcNodeList = new ArrayList<>(mfcNodes);
        Collections.sort(mfcNodeList, (n1, n2) -> compareMFCNodes(n1, n2, mfcStructure));
        return mfcNodeList;
    }

    /**
     * Compares both MFC nodes and gives back the result.
     * 
     * @param n1
     *            - node 1.
     * @param n2
     *            - node 2.
     * @param mfcStructure
     *            - the structure.
     * @return the comparison result.
     */
    private static int compareMFCNodes(IMFCNode n1, IMFCNode n2, final IMFCStructure mfcStructure)
    {
        // Nodes are ordered by the MFC position of their main parameter first, with the terminal
        // node id number as tie-break.
        int result = compareMFCPositions(n1, n2, mfcStructure);
        if (result != 0)
        {
            return result;
        }

        result = compareItemIdentifiers(n1, n2, mfcStructure);
        return result;
    }

    /**
     * Compares both MFC nodes by position.
     * 
     * @param n1
     *            - node 1.
     * @param n2
     *            - node 2.
     * @param mfcStructure
     *            - the structure.
     * @return the comparison result.
     */
    private static int compareMFCPositions(IMFCNode n1, IMFCNode n2, final IMFCStructure mfcStructure)
    {
        IMaterialParameter mParam1 = mfcStructure.getMainParameter(n1);
        IMaterialParameter mParam2 = mfcStructure.getMainParameter(n2);

        // Blank and whitespace-only positions become null, so they compare like missing positions.
        String pos1 = StringUtils.stripToNull(mParam1.getMFCPosition());
        String pos2 = StringUtils.stripToNull(mParam2.getMFCPosition());

        return ObjectUtilsEx.compare(pos1, pos2, false);
    }

    /**
     * Compares both MFC nodes by item identifier.
     * 
     * @param n1
     *            - node 1.
     * @param n2
     *            - node 2.
     * @param mfcStructure
     *            - the structure.
     * @return the comparison result.
     */
    private static int compareItemIdentifiers(IMFCNode n1, IMFCNode n2, final IMFCStructure mfcStructure)
    {
        IMaterialParameter mParam1 = mfcStructure.getMainParameter(n1);
        IMaterialParameter mParam2 = mfcStructure.getMainParameter(n2);

        // The id numbers come from the graph builder's map. A parameter missing from that map
        // yields null.
        Map<IMaterialParameter, Integer> terminalNodeNumbers = mfcStructure.getGraphBuilder()
                .getMapParameterToTerminalNodeIdNumber();

        Integer idNo1 = terminalNodeNumbers.get(mParam1);
        Integer idNo2 = terminalNodeNumbers.get(mParam2);
        return ObjectUtilsEx.compare(idNo1, idNo2);
    }

    /**
     * Sorts the list of links.
     * 
     * @param mfcElements
     *            - the elements to sort.
     * @param mfcStructure
     *            - the structure.
     * @return the list of sorted links.
     */
    private static List<IMFCLink> sortMFCLinks(Collection<? extends IMFCLink> mfcElements,
            final IMFCStructure mfcStructure)
    {
        List<IMFCLink> linkList = new ArrayList<>(mfcElements);
        Collections.sort(linkList, new Comparator<IMFCLink>()
        {

            @Override
            /* INHERIT DOC */
            public int compare(IMFCLink l1, IMFCLink l2)
            {
                // Links are ordered by source node first, then by target node, using the same node
                // ordering as the node rows.
                int result = compareMFCNodes(mfcStructure.getSource(l1), mfcStructure.getSource(l2), mfcStructure);
                if (result != 0)
                {
                    return result;
                }

                return compareMFCNodes(mfcStructure.getTarget(l1), mfcStructure.getTarget(l2), mfcStructure);
            }
        });
        return linkList;
    }

    /**
     * Get the recipe entries.
     * 
     * @param mfcElements
     *            collection of the mfc elements.
     * @param mfcStructure
     *            the mfc structure.
     * @return list of recipe entries.
     */
    private static List<MFCTableEntry> getMFCTableEntries(Collection<? extends IMFCElement> mfcElements,
            IMFCStructure mfcStructure)
    {
        List<MFCTableEntry> result = new ArrayList<>();

        for (IMFCElement mfcElement : mfcElements)
        {
            // Dispatches on the element type. Any type other than input, output or link throws, so
            // a new element kind needs its own branch here.
            if (mfcElement instanceof IMFCInput)
            {
                IMFCInput mfcInput = (IMFCInput) mfcElement;
                MFCTableEntry entry = getMFCInputEntry(mfcInput, mfcStructure);
                result.add(entry);
            }
            else if (mfcElement instanceof IMFCOutput)
            {
                IMFCOutput mfcOutput = (IMFCOutput) mfcElement;
                MFCTableEntry entry = getMFCOutputEntry(mfcOutput);
                result.add(entry);
            }
            else if (mfcElement instanceof IMFCLink)
            {
                IMFCLink mfcTransferLink = (IMFCLink) mfcElement;
                MFCTableEntry entry = getMFCTransferEntry(mfcTransferLink, mfcStructure);
                result.add(entry);
            }
            else
            {
                throw new MESRuntimeException("Unsupported MFC Element type."); //$NON-NLS-1$
            }
        }
        return result;
    }

    /**
     * Returns a recipe entry for an input.
     * 
     * @param mfcInput
     *            mfc input.
     * @param mfcStructure
     *            the mfc structure.
     * @return the entry.
     */
    private static MFCTableEntry getMFCInputEntry(IMFCInput mfcInput, IMFCStructure mfcStructure)
    {
        String id = mfcInput.getMFCId();
        // The node following the input is passed as the confluence. It must not be null, because
        // buildSuccessorIds reads its subtype unchecked.
        String successorIds = buildSuccessorIds(mfcStructure.getSuccessor(mfcInput), mfcStructure);
        String position = mfcInput.getMFCPosition();
        String materialIdentifier = mfcInput.getMaterial().getPartNumber();
        String materialDesignation = MESNamedUDAPart.getShortDescription(mfcInput.getMaterial());
        String plannedQuantityOrMode = buildPlannedQuantityOrModeForMaterialParameter(
                mfcInput.getMaterialInputParameter());
        // Inputs put their quantity in the first quantity slot and leave the second null. Outputs
        // do the reverse.
        return new MFCTableEntry(mfcInput, id, position, materialIdentifier, materialDesignation, plannedQuantityOrMode,
                null, successorIds);
    }

    /**
     * Returns the successors for a confluence.
     * 
     * @param confNode
     *            mfc structure node for the confluence.
     * @param mfcStructure
     *            - the mfc structure.
     * @return the sorted successor node ids joined by a localized separator, may be <code>null</code>.
     */
    private static String buildSuccessorIds(IMFCNode confNode, IMFCStructure mfcStructure)
    {
        // A confluence merged with the product output shows the localized merged text instead of
        // ids.
        if (confNode.getSubType() == IMFCNode.NodeSubType.CONFLUENCE_MERGED_WITH_PRODUCT_OUTPUT)
        {
            return MERGED_WITH_PRODUCT_OUTPUT;
        }

        // With no successor the cell stays empty.
        IMFCNode successor = mfcStructure.getSuccessor(confNode);
        if (successor == null)
        {
            return null;
        }

        // An output successor gives its single id. A switch lists the ids of its outgoing links in
        // table order, joined by the localized separator; for example, ids A and B with separator
        // ", " give "A, B".
        switch (successor.getType())
        {
            case OUTPUT:
                return successor.getMFCId();
            case SWITCH:
                Stream<String> alternativeSuccessors = sortMFCLinks(mfcStructure.getOutgoingLinks(successor),
                        mfcStructure).stream().map(transferLink -> transferLink.getMFCId());
                String separator = SFCEditorMessages.getMessage("mfcSuccessorAlternativesSeperator"); //$NON-NLS-1$
                return StringUtils.join(IterationUtility.getStreamAsIterable(alternativeSuccessors), separator);
            default:
                throw new MESRuntimeException("unexpected node type " + successor.getType()); //$NON-NLS-1$
        }
    }

    /**
     * Returns a recipe entry for an output.
     * 
     * @param mfcOutput
     *            mfc output.
     * @return the entry.
     */
    private static MFCTableEntry getMFCOutputEntry(IMFCOutput mfcOutput)
    {
        String id = mfcOutput.getMFCId();
        String successorIds = null;
        String position = mfcOutput.getMFCPosition();
        String materialIdentifier = mfcOutput.getMaterial().getPartNumber();
        String materialDesignation = MESNamedUDAPart.getShortDescription(mfcOutput.getMaterial());
        String plannedQuantityOrMode = buildPlannedQuantityOrModeForMaterialParameter(
                mfcOutput.getMaterialOutputParameter());
        return new MFCTableEntry(mfcOutput, id, position, materialIdentifier, materialDesignation, null,
                plannedQuantityOrMode, successorIds);
    }

    /**
     * Returns a recipe entry for an transfer.
     * 
     * @param mfcTransferLink
     *            mfc structure link for the transfer.
     * @param mfcStructure
     *            - the mfc structure.
     * @return the entry.
     */
    private static MFCTableEntry getMFCTransferEntry(IMFCLink mfcTransferLink, IMFCStructure mfcStructure)
    {
        String id = mfcTransferLink.getMFCId();
        IMFCNode target = mfcStructure.getTarget(mfcTransferLink);
        // Successor ids are built from the node following the link's target, which must not be
        // null.
        IMFCNode successor = mfcStructure.getSuccessor(target);
        String successorIds = buildSuccessorIds(successor, mfcStructure);
        String position = buildConsolidatedMFCPosition(mfcTransferLink);
        String materialIdentifier = mfcTransferLink.getMaterial().getPartNumber();
        String materialDesignation = MESNamedUDAPart.getShortDescription(mfcTransferLink.getMaterial());
        String sourcePlannedQuantityOrMode = buildPlannedQuantityOrModeForMaterialParameter(
                mfcTransferLink.getSourceParameter());
        String targetPlannedQuantityOrMode = buildPlannedQuantityOrModeForMaterialParameter(
                mfcTransferLink.getTargetParameter());
        // The target quantity goes where inputs put theirs, and the source quantity where outputs
        // put theirs.
        return new MFCTableEntry(mfcTransferLink, id, position, materialIdentifier, materialDesignation,
                targetPlannedQuantityOrMode, sourcePlannedQuantityOrMode, successorIds);
    }

    /**
     * Builds the presentation of the planned quantity or planned quantity mode of a given material parameter. The
     * planned quantity is used if no mode or the mode "as defined" is set, otherwise the localized mode.
     * 
     * @param forMaterialParameter
     *            the material parameter.
     * @return planned quantity and uom or the localized planned quantity mode.
     */
    public static String buildPlannedQuantityOrModeForMaterialParameter(IMaterialParameter forMaterialParameter)
    {
        final String plannedQuantityOrMode;
        final PlannedQuantityMode mode = forMaterialParameter.getPlannedQuantityMode();
        // A missing mode is treated like AS_DEFINED and shows the planned quantity. Any other mode
        // shows only its localized name.
        if (mode == null || PlannedQuantityMode.AS_DEFINED == mode)
        {
            plannedQuantityOrMode = MeasuredValueUtilities.toDisplayString(forMaterialParameter.getPlannedQuantity());
        }
        else
        {
            plannedQuantityOrMode = mode.getLocalizedRepresentation();
        }

        return plannedQuantityOrMode;
    }

    /**
     * Provides a consolidated representation of the MFC positions (source + target) of the material.
     * 
     * @param mfcLink
     *            the MFC structure model link. Must not be <code>null</code>
     * @return the string representation, may be <code>null</code>.
     */
    public static String buildConsolidatedMFCPosition(IMFCLink mfcLink)
    {
        String sourceMFCPosition = mfcLink.getSourceParameter().getMFCPosition();
        String targetMFCPosition = mfcLink.getTargetParameter().getMFCPosition();
        String consolidatedMFCPosition;

        com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCLink.LinkType linkType = mfcLink.getType();
        // Input links show the target position and output links the source position. A transfer
        // shows "source / target", with a null side printed as empty. For example, source P1 and a
        // null target give "P1 / ", while two blank sides give null.
        switch (linkType)
        {
            case INPUT:
                consolidatedMFCPosition = targetMFCPosition;
                break;
            case OUTPUT:
                consolidatedMFCPosition = sourceMFCPosition;
                break;
            case TRANSFER:
                if (StringUtils.isBlank(sourceMFCPosition) && StringUtils.isBlank(targetMFCPosition))
                {
                    consolidatedMFCPosition = null;
                }
                else
                {
                    consolidatedMFCPosition = StringUtils.defaultString(sourceMFCPosition) + " / " //$NON-NLS-1$
                            + StringUtils.defaultString(targetMFCPosition);
                }
                break;
            default:
                throw new MESRuntimeException("unexpected MFC link type " + linkType); //$NON-NLS-1$
        }

        return consolidatedMFCPosition;
    }

}
