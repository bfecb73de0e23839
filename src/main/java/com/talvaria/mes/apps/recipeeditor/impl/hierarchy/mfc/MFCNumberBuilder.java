package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.mfc;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCLink;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCLink.LinkType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCNode.NodeType;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType.ParameterSubType;

import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * Utility to manage the creation of (unit context specific) IDs used in MFCs.
 */
public class MFCNumberBuilder   {

    /**
     * One map serves both input and output parameters, but their numbers come from separate
     * counters, so an input and an output can share a number.
     */
    private Map<IMaterialParameter, Integer> mapParameterToTerminalNodeIdNumber = new HashMap<>();
    private final Map<NodeType, Integer> nextIdNumberForNodeType = new EnumMap<>(NodeType.class);

    //localized messages  //NOSONAR
    private static final String MSG_ID_MFC_ITEM_IDENTIFIER_INPUT_PREFIX = "mfcIdentPrefix_Input_Label"; //$NON-NLS-1$
    private static final String MSG_ID_MFC_ITEM_IDENTIFIER_OUTPUT_PREFIX = "mfcIdentPrefix_Output_Label"; //$NON-NLS-1$
    private static final String MSG_ID_MFC_ITEM_IDENTIFIER_TRANSFER_PREFIX = "mfcIdentPrefix_Transfer_Label"; //$NON-NLS-1$

    /**
     * Clear all caches.
     */
    public void clear() {
        mapParameterToTerminalNodeIdNumber.clear();
        nextIdNumberForNodeType.clear();
    }

    /**
     *
     * @return An unmodifiable map.
     */
    public Map<IMaterialParameter, Integer> getMapParameterToTerminalNodeIdNumber() {
        return Collections.unmodifiableMap(mapParameterToTerminalNodeIdNumber);
    }

    /**
     * Sets a new map of parameter to terminal node IDs.
     * @param newMapParameterToTerminalNodeIdNumber The new map.
     */
    public void setMapParameterToTerminalNodeIdNumber(Map<IMaterialParameter, Integer> newMapParameterToTerminalNodeIdNumber) {
        // Copies the given map, so later changes to the caller's map do not affect this builder.
        mapParameterToTerminalNodeIdNumber = new HashMap<>(newMapParameterToTerminalNodeIdNumber);

        // Starts at 0 so that an empty map gives 1 as the next number for both types. Only IN and
        // OUT are seeded, so every key is expected to have one of these sub-types.
        Map<ParameterSubType, Integer> map = new EnumMap<>(ParameterSubType.class);
        map.put(ParameterSubType.IN, 0);
        map.put(ParameterSubType.OUT, 0);
        // Example: IN numbers {1, 3} and OUT numbers {2} give next INPUT 4 and next OUTPUT 3.
        for (Map.Entry<IMaterialParameter, Integer> entry : mapParameterToTerminalNodeIdNumber.entrySet()) {
            int nodeIdNumber = entry.getValue();
            ParameterSubType subType = entry.getKey().getSubType();
            map.put(subType, Math.max(nodeIdNumber, map.get(subType)));
        }

        // Also drops the confluence and switch counters, so their numbering restarts at 1 after a
        // new map is set.
        nextIdNumberForNodeType.clear();
        int maxIdNumberIn = map.get(ParameterSubType.IN);
        nextIdNumberForNodeType.put(NodeType.INPUT, maxIdNumberIn + 1);
        int maxIdNumberOut = map.get(ParameterSubType.OUT);
        nextIdNumberForNodeType.put(NodeType.OUTPUT, maxIdNumberOut + 1);
    }

    /**
     * Informs this builder that a certain material node has been removed.
     *
     * @param inOutParameter The parameter.
     */
    public void removeMaterialParameter(IMaterialParameter inOutParameter) {
        // The counter is not rolled back, so a removed parameter's number is not handed out again
        // until the counters are reset.
        mapParameterToTerminalNodeIdNumber.remove(inOutParameter);
    }

    /**
     * Gets the ID to be used for an input node that corresponds to the given {@link IMaterialParameter}.
     * @param parameter The parameter.
     * @return The ID.
     */
    public String getInputNodeId(IMaterialParameter parameter) {
        int IdNumber = getIdNumber(parameter);
        return getMessage(MSG_ID_MFC_ITEM_IDENTIFIER_INPUT_PREFIX, IdNumber);
    }

    /**
     * Gets the ID to be used for an output node that corresponds to the given {@link IMaterialParameter}.
     * @param parameter The parameter.
     * @return The ID.
     */
    public String getOutputNodeId(IMaterialParameter parameter) {
        int IdNumber = getIdNumber(parameter);
        return getMessage(MSG_ID_MFC_ITEM_IDENTIFIER_OUTPUT_PREFIX, IdNumber);
    }

    /**
     * Gets the ID number for the given material parameter.
     *
     * @param materialParameter The parameter.
     * @return The resulting ID number. If no ID number exists for the given parameter, a new ID number is created.
     */
    public int getIdNumber(IMaterialParameter materialParameter) {
        // Stable per parameter: the first call assigns and stores a number, and later calls return
        // the same one.
        final int IdNumber;
        if (mapParameterToTerminalNodeIdNumber.containsKey(materialParameter)) {
            IdNumber = mapParameterToTerminalNodeIdNumber.get(materialParameter);
        } else {
            // Any sub-type other than IN draws from the OUTPUT counter.
            NodeType nodeType = materialParameter.getSubType() == ParameterSubType.IN ? NodeType.INPUT : NodeType.OUTPUT;
            IdNumber = getNextIdNumber(nodeType);
            mapParameterToTerminalNodeIdNumber.put(materialParameter, IdNumber);
        }
        return IdNumber;
    }

    /**
     * Each node type has its own counter. A type with no entry starts at 1, so the first two
     * confluence IDs are "Confluence-1" and "Confluence-2".
     */
    private int getNextIdNumber(NodeType nodeType) {
        final int IdNumber;
        if (!nextIdNumberForNodeType.containsKey(nodeType)) {
            IdNumber = 1;
        } else {
            IdNumber = nextIdNumberForNodeType.get(nodeType);
        }
        nextIdNumberForNodeType.put(nodeType, IdNumber + 1);

        return IdNumber;
    }

    /**
     * Creates the ID for a terminal MFC node corresponding to the given material parameter.
     *
     * @param materialParameter The parameter.
     * @return The ID derived from the type and the index of the parameter.
     */
    public String getTerminalNodeId(IMaterialParameter materialParameter) {
        // Any sub-type other than IN yields an output ID.
        if (materialParameter.getSubType() == ParameterType.ParameterSubType.IN) {
            return getInputNodeId(materialParameter);
        } else {
            return getOutputNodeId(materialParameter);
        }
    }

    /**
     * Creates an ID for a confluence.
     *
     * @return The new ID.
     */
    public String createConfluenceId() {
        return "Confluence-" + getNextIdNumber(NodeType.CONFLUENCE); //$NON-NLS-1$
    }

    /**
     * Creates an ID for a switch node.
     *
     * @return The new ID.
     */
    public String createSwitchNodeId() {
        return "Switch-" + getNextIdNumber(NodeType.SWITCH); //$NON-NLS-1$
    }

    /**
     * Among other uses, creates the ID used for a link in the MFC structure. The link is identified by the IDs of its source and target parameter.
     *
     * @param mfcLink The MFC parameters.
     * @return The ID. The ID consists of the IDs of its source and target parameter.
     */
    public String getLinkId(IMFCLink mfcLink) {
        return getLinkId(mfcLink.getType(), mfcLink.getSourceParameter(), mfcLink.getTargetParameter());
    }

    /**
     * Among other uses, creates the ID used for a link in the MFC structure. The link is identified by the IDs of its source and target parameter.
     *
     * @param linkType The link type. Must not be null.
     * @param sourceParameter The source parameter. Must not be null.
     * @param targetParameter The target parameter. Must not be null.
     * @return The ID. The ID consists of the IDs of its source and target parameter.
     */
    public String getLinkId(LinkType linkType, IMaterialParameter sourceParameter, IMaterialParameter targetParameter) {
        // Not read-only: an unnumbered parameter gets its number assigned as a side effect of
        // building the link ID.
        switch (linkType) {
        case TRANSFER:
            return getTransferLinkId(getIdNumber(sourceParameter), getIdNumber(targetParameter));
        case INPUT:
            // Input links are keyed only by the source number, and output links only by the target
            // number.
            return "InputLink-" + getIdNumber(sourceParameter); //$NON-NLS-1$
        case OUTPUT:
            return "OutputLink-" + getIdNumber(targetParameter); //$NON-NLS-1$
        default:
            throw new MESRuntimeException("unknown link type " + linkType); //$NON-NLS-1$
        }
    }

    private String getTransferLinkId(int sourceIdNumber, int targetIdNumber) {
        return getMessage(MSG_ID_MFC_ITEM_IDENTIFIER_TRANSFER_PREFIX, sourceIdNumber, targetIdNumber);
    }

    /**
     * All prefixed IDs come from the "ui_RecipeDesigner" message bundle, so their text follows the
     * localized message for each key.
     */
    private static String getMessage(String msgID, Object... params) {
        return I18nMessageUtility.getLocalizedMessage("ui_RecipeDesigner", msgID, params); //$NON-NLS-1$
    }
}
