package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc;

import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IEdge;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

/**
 * An edge of the MFC graph. Depending on the link, either end's parameter or unit procedure may be
 * null, so callers must check each end. Only links of type TRANSFER can be split up, and
 * getMaterial returns null for a link that is not valid.
 */
public interface IMFCLink extends IMFCElement {

    /**
     * Returns the graph edge, underlying this MFC link representation.
     *
     * @return The graph edge, underlying this MFC link.
     * @see MFCLink
     */
    public IEdge getGraphEdge();

    /**
     * Returns the (MFC) link type of this link.
     *
     * @return The (MFC) link type of this link.
     */
    public LinkType getType();

    /**
     * Returns the source parameter for this link
     *
     * @return The source parameter, or {@code null} if there is none.
     */
    public IMaterialParameter getSourceParameter();

    /**
     * Returns the source unit procedure for this link
     *
     * @return The source unit procedure, or {@code null} if there is none.
     */
    public IRecipeElement getSourceUnitProcedure();

    /**
     * Returns the target parameter for this link
     *
     * @return The target parameter, or {@code null} if there is none.
     */
    public IMaterialParameter getTargetParameter();

    /**
     * Returns the target unit procedure for this link
     *
     * @return The target unit procedure, or {@code null} if there is none.
     */
    public IRecipeElement getTargetUnitProcedure();

    /**
     * Returns the optional associated material for a valid transfer link. Which
     * materials are used for transporting because of multiple transfer links
     * leaving the source is determined by switches.
     *
     * @return The optional associated material, or {@code null} if there is no
     *         (valid) link.
     */
    public Part getMaterial();

    /**
     * MFC link edges types.
     */
    public static enum LinkType {

        /**
         * Input link type, i.e. the incoming edge of a node.
         */
        INPUT,
        /**
         * Output link type, i.e. the outgoing edge of a node.
         */
        OUTPUT,
        /**
         * Transfer link type, i.e. the outgoing edge of a node.
         */
        TRANSFER;

        /**
         * The value is derived from name() on every call, so renaming an enum constant also
         * changes this string.
         */
        public String nameCamelCase() {
            return StringUtilsEx.toCamelCase(name());
        }

    }

}
