package com.talvaria.mes.services.s88equipment.impl.statusgraph;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88equipment.ifc.MESS88EquipmentPropertyUiCategories;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESRefPropTypeOfStatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.generated.MESGeneratedRefPropTypeOfStatusGraph;

/**
 * Links an equipment property type to a status graph and holds where the property shows up in the
 * UI: tab category, tab position and tile flag.
 */
public class MESRefPropTypeOfStatusGraph extends MESGeneratedRefPropTypeOfStatusGraph implements
        IMESRefPropTypeOfStatusGraph, IMESS88StatusGraphDirectDependentImpl {

    /**
     * Creates a new non persisted object of the given class.
     *
     * @param objectKey the objectKey to set.
     */
    public MESRefPropTypeOfStatusGraph(final long objectKey) {
        super(objectKey);
    }

    /**
     * Creates a new non persisted object of the given class.
     *
     * @param source the source
     */
    public MESRefPropTypeOfStatusGraph(final MESRefPropTypeOfStatusGraph source) {
        super(source);
    }

    /**
     * Creates a new persisted object of the given class. This is DAO
     * internal and should <b>NEVER</b> be called.
     *
     * @param baseATRow the baseATRow to use.
     */
    public MESRefPropTypeOfStatusGraph(final ATRow baseATRow) {
        super(baseATRow);
    }

    /**
     * Creates a new non persisted instance of the given class.
     */
    public MESRefPropTypeOfStatusGraph() {
        super();
    }

    /**
     * Creates a new non persisted MESRefPropTypeOfStatusGraph as a copy of another.
     *
     * @param sourceRef   the source reference to clone.
     * @param targetGraph the status graph to set.
     */
    public MESRefPropTypeOfStatusGraph(final MESRefPropTypeOfStatusGraph sourceRef,
                                       final MESS88StatusGraph targetGraph) {
        // After the copy the reference points at targetGraph; the property type and UI settings
        // are then set again from sourceRef.
        super(sourceRef);
        setStatusGraph(targetGraph);
        setEquipmentPropertyType(sourceRef.getEquipmentPropertyType());
        // Passes the raw Boolean rather than getUiShowOnTile(), so an unset flag stays null
        // instead of becoming false.
        setUiShowOnTile(sourceRef.getUiDisplayOnTile());
        setUiTabCategory(sourceRef.getUiTabCategory());
        setUiTabPosition(sourceRef.getUiTabPosition());
    }

    /**
     * @return the statusGraph
     */
    @Override
    public IMESS88StatusGraph getStatusGraph() {
        return this.getS88StatusGraph();
    }

    /**
     * @param statusGraph the statusGraph to set
     */
    @Override
    public final void setStatusGraph(final IMESS88StatusGraph statusGraph) {
        this.setS88StatusGraph(statusGraph);
    }

    /**
     * @return the identifier
     */
    @Override
    public String getIdentifier() {
        // Needs an equipment property type; with none set this throws a NullPointerException.
        return this.getEquipmentPropertyType().getIdentifier();
    }

    /**
     * @return the uiTabCategory
     */
    public MESS88EquipmentPropertyUiCategories getUiTabCategory() {
        MESS88EquipmentPropertyUiCategories category = null;
        if (this.getUiCategory() != null) {
            // The stored text must match an enum constant name exactly, or valueOf throws
            // IllegalArgumentException; nothing stored gives null.
            category = MESS88EquipmentPropertyUiCategories.valueOf(this.getUiCategory());
        }
        return category;
    }

    /**
     * @param uiTabCategory the uiTabCategory to set
     */
    @Override
    public final void setUiTabCategory(final MESS88EquipmentPropertyUiCategories uiTabCategory) {
        // Stored as the constant name, so renaming a constant stops older stored values from being
        // read.
        this.setUiCategory(uiTabCategory == null ? null : uiTabCategory.name());
    }

    /**
     * @return the uiShowOnTile
     */
    public boolean getUiShowOnTile() {
        // Nothing stored reads as false.
        return super.getUiDisplayOnTile() != null ? (boolean) super.getUiDisplayOnTile() : false;
    }

    /**
     * @param uiShowOnTile the uiShowOnTile to set
     */
    @Override
    public final void setUiShowOnTile(final Boolean uiShowOnTile) {
        super.setUiDisplayOnTile(uiShowOnTile);
    }

    /**
     * @return the uiTabPosition
     */
    @Override
    public int getUiTabPosition() {
        // Nothing stored reads as -1; a stored 3 reads as 3.
        return super.getUiPosition() != null ? super.getUiPosition().intValue() : -1;
    }

    /**
     * @param uiTabPosition the uiTabPosition to set
     */
    @Override
    public final void setUiTabPosition(final int uiTabPosition) {
        // Widened to long for storage; a negative position such as -1 is stored as it is.
        super.setUiPosition((long) uiTabPosition);
    }

    public String getDisplayString() {
        return this.getEquipmentPropertyType().getShortDescription();
    }

    @Override
    public String toString() {
        return this.getDisplayString();
    }

}
