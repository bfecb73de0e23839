/*
 * Abstract base for order step MFC items that the fast bean reader fills through setters. It
 * stores the item key, control recipe key, number, part number, part unit-of-measure key and MFC
 * position. The part unit of measure is looked up by key on first use and cached, while the part
 * is looked up by number on every call. Equality and hashing use only the key. toString calls item
 * status and quantity getters that this class does not define, so a concrete subclass or the
 * interface must provide them.
 */
package com.talvaria.mes.services.order.impl.mfc;

import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IKeyedFastBeanModel;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Column;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinCondition;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinTable;
import com.talvaria.mes.commons.base.ifc.functional.UnitOfMeasureHelper;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.order.ifc.mfc.IOrderStepMFCItem;

import java.util.Objects;

public abstract class AbstractOrderStepMFCItemFastBeanModel
        implements IOrderStepMFCItem, IKeyedFastBeanModel {

    /**
     * Table name used by the join annotation on getPartUomKey.
     */
    private static final String UDA_TABLE_PART = "UDA_Part";
    private long key;
    private long controlRecipeKey;
    private String number;
    private String partNumber;

    /**
     * Nullable key of the part's unit of measure. A null value means getPartUoM returns null and
     * performs no lookup.
     */
    private Long partUomKey;
    /**
     * Cache filled by getPartUoM. setPartUomKey does not clear it, so a unit already resolved
     * stays in place even after the key is set again.
     */
    private UnitOfMeasure partUom;

    private String mfcPosition;

    public long getKey() {
        return key;
    }

    public void setKey(long key) {
        this.key = key;
    }

    /**
     * Get the property controlRecipeKey (PK of associated Control Recipe).
     *
     * @return The controlRecipeKey value
     */
    protected long getControlRecipeKey() {
        return controlRecipeKey;
    }

    public void setControlRecipeKey(long controlRecipeKey) {
        this.controlRecipeKey = controlRecipeKey;
    }



    /**
     * Get the property osiNumber (Order Step Input (OSI) Number).
     *
     * @return The osiNumber value
     */
    public String getNumber() {
        return number;
    }

    public void setNumber(String osiNumber) {
        this.number = osiNumber;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    /**
     * The value comes from the UDA_Part row joined on PART.part_key = UDA_Part.object_key. The
     * alias names the property in the read result.
     */
    @Column(name = "X_UnitOfMeasure_91", alias = "unitOfMeasureKey")
    @JoinTable(name = UDA_TABLE_PART)
    @JoinCondition(column = "part_key", table = "PART", joinColumn = "object_key")
    public Long getPartUomKey() {
        return partUomKey;
    }

    public void setPartUomKey(Long uomKey) {
        this.partUomKey = uomKey;
    }

    public IUnitOfMeasure getPartUoM() {
        // Lookup runs only while nothing is cached and a key exists. If the helper returns null,
        // the lookup is repeated on the next call.
        if (partUom == null && partUomKey != null) {
            partUom = UnitOfMeasureHelper.getUomByKey(partUomKey);
        }
        return partUom;

    }

    @Override
    public String getMfcPosition() {
        return mfcPosition;
    }

    public void setMfcPosition(String mfcPosition) {
        this.mfcPosition = mfcPosition;
    }

    public Part getPart() {
        // Nothing is cached here, so each call asks PCContext's functions for the part with the
        // current partNumber.
        return PCContext.getFunctions().getPart(partNumber);
    }

    /**
     * Calculate the hash
     *
     * @return The hashcode
     */
    @Override
    public int hashCode() {
        // Uses only the key, matching equals, so two items with the same key share a hash code in
        // hashed collections.
        return Objects.hash(key);
    }

    /**
     * Check if the other object is equal or not
     *
     * @param obj the other object
     * @return true if equal
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Comparing the exact classes means instances of different subclasses are never equal,
        // even when their keys match.
        if ((obj == null) || (getClass() != obj.getClass())) {
            return false;
        }

        AbstractOrderStepMFCItemFastBeanModel other = (AbstractOrderStepMFCItemFastBeanModel) obj;
        return this.key == other.key;
    }

    @Override
    public String toString() {
        // Relies on the subclass getters for status and quantities. For example, an item at
        // position 0010 with key 42 starts as OSx-MFC <0010> "number" 42.
        return "OSx-MFC <" + getMfcPosition() + "> \"" + getNumber() + "\" " + getKey() + " (" + getPartNumber() + "), "
                + getItemStatus() + ", " + getActualQuantity() + "/" + getTotalActualQuantity()
                + " [" + this.getClass().getSimpleName() + "]";
    }

}
