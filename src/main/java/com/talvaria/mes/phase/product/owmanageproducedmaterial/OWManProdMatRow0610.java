package com.talvaria.mes.phase.product.owmanageproducedmaterial;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.inventory.ifc.SublotOutputStatus;
import com.talvaria.mes.shared.product.wd.WDHelper0610;

import org.apache.commons.lang3.StringUtils;

/**
 * Contains all data needed to represent a row in the grid of the OWManProdMat.
 * Will be used as ViewModel in the grid GUI item.
 * Check the builder how the data are mapped.
 */
public class OWManProdMatRow0610 {
    /**
     * Message catalog for row labels, also used by the report scriptlet's
     * getLocalizedMessageForTable.
     */
    public static final String MSGCAT = "DataDictionary_Default_OWManProdMatRow0610";

    /**
     * Only status can change after build (via setStatusRaw); batchIdentifier is not final but has
     * no setter.
     */
    private final MeasuredValue plannedQuantity, plannedQuantityOriginal, remainingQuantity, producedQuantity, tare;
    private final String itemIdentifier, matIdentifier, matShortDescription;
    private Long status;
    private String batchIdentifier;
    private final boolean isSublot;

    /**
     * Use this builder to create the object
     */
    public static class Builder {
        private boolean isSublot;
        private String batchIdentifier;
        private String matIdentifier;
        private String matShortDescription;
        private String sublotIdentifier;
        private MeasuredValue plannedQuantity;
        private MeasuredValue plannedQuantityOriginal;
        private MeasuredValue producedQuantity;
        private MeasuredValue remainingQuantity;
        private MeasuredValue tare;
        private Long status;

        public Builder isSublot(final boolean val) {
            isSublot = val;
            return this;
        }

        public Builder batchIdentifier(final String val) {
            batchIdentifier = val;
            return this;
        }

        public Builder matIdentifier(final String val) {
            matIdentifier = val;
            return this;
        }

        public Builder matShortDescription(final String val) {
            matShortDescription = val;
            return this;
        }

        public Builder sublotIdentifier(final String val) {
            sublotIdentifier = val;
            return this;
        }

        public Builder plannedQuantity(final MeasuredValue val) {
            plannedQuantity = val;
            return this;
        }

        public Builder plannedQuantityOriginal(final MeasuredValue val) {
            plannedQuantityOriginal = val;
            return this;
        }

        public Builder producedQuantity(final MeasuredValue val) {
            producedQuantity = val;
            return this;
        }

        public Builder remainingQuantity(final MeasuredValue val) {
            remainingQuantity = val;
            return this;
        }

        public Builder tare(final MeasuredValue val) {
            tare = val;
            return this;
        }

        public Builder status(final Long val) {
            status = val;
            return this;
        }

        public OWManProdMatRow0610 build() {
            return new OWManProdMatRow0610(this);
        }

    }

    private OWManProdMatRow0610(final Builder builder) {
        this.isSublot = builder.isSublot;
        this.batchIdentifier = builder.batchIdentifier;
        this.matIdentifier = builder.matIdentifier;
        this.matShortDescription = builder.matShortDescription;
        // The builder's sublotIdentifier becomes itemIdentifier. For non-sublot rows it carries
        // the BOM position, as getItemIdentifier documents.
        this.itemIdentifier = builder.sublotIdentifier;
        this.plannedQuantity = builder.plannedQuantity;
        this.plannedQuantityOriginal = builder.plannedQuantityOriginal;
        this.producedQuantity = builder.producedQuantity;
        this.remainingQuantity = builder.remainingQuantity;
        this.tare = builder.tare;
        this.status = builder.status;
    }

    /**
     *
     * @return Tupel of prepared strings.
     *         Empty string in case {@link #isSublot()} returns {@code true}
     */
    public String getPlannedQuantity() {
        // Sublot rows show no planned quantity; only aggregated material rows do.
        if (isSublot()) {
            return "";
        }
        // The message takes two arguments: the current planned quantity and the original planned
        // quantity.
        return I18nMessageUtility.getLocalizedMessage("ow_ManProdMat0610", "PlannedQtyAndPlannedOriginalQty_DisplayString",
                new String[] {WDHelper0610.toDisplayString(plannedQuantity), WDHelper0610.toDisplayString(plannedQuantityOriginal)});
    }

    /**
     * @return Measured values for the planned quantity
     */
    public MeasuredValue getPlannedQuantityRaw() {
        return plannedQuantity;
    }

    /**
     * @return Measured values for the planned quantity orig
     */
    public MeasuredValue getPlannedQuantityOrigRaw() {
        return plannedQuantityOriginal;
    }

    /**
     *
     * @return Human readable string which contains remaining quantity followed by a measured unit as string.
     *         Empty string in case {@link #isSublot()} returns {@code true}
     */
    public String getRemainingQuantity() {
        if (isSublot()) {
            return "";
        }
        return WDHelper0610.toDisplayString(remainingQuantity);
    }

    /**
     *
     * @return Measured value for remaining quantity
     */
    public MeasuredValue getRemainingQuantityRaw() {
        return remainingQuantity;
    }

    /**
     *
     * @return Measured value of the produced quantity
     */
    public MeasuredValue getProducedQuantity() {
        return producedQuantity;
    }

    /**
     *
     * @return Measured value of the produced quantity
     */
    public MeasuredValue getProducedQuantityRaw() {
        // Returns the same object as getProducedQuantity.
        return producedQuantity;
    }

    /**
     *
     * @return BOM position if isSublot() returns {@code false}, sublot identifier otherwise
     */
    public String getItemIdentifier() {
        return itemIdentifier;
    }

    /**
     * @return Status of the material. If the material is not a sublot the choice list status is returned.<br>
     * If the material is a sublot the Sublot status is returned
     */
    public String getStatus() {
        // The null check covers sublot rows only. For aggregated rows, status goes straight to the
        // choice list lookup.
        if (isSublot() && status == null){
            return "";
        }
        // For sublot rows, status is an int code of SublotOutputStatus. Otherwise it is a choice
        // value of the OSOPositionStatus list.
        return isSublot() ? SublotOutputStatus.get(status.intValue()).getLocalizedName() : MESChoiceListHelper.getChoiceElement("OSOPositionStatus", status).getLocalizedMessage();
    }

    /**
     * @return Status value of status. See {@link #getStatus()}
     */
    public Long getStatusRaw() {
        return status;
    }

    /**
     *
     * @return Returns a localized formatter that displays the material identifier, short description,
     *         and batch identifier, if available, and if not empty string.
     */
    public String getMatIdentifier() {
        // Null and empty parts become "", so the message always gets three arguments.
        String[] args = { this.nvl(matIdentifier), this.nvl(matShortDescription), this.nvl(batchIdentifier)};
        // The result is "" only if all three parts are empty. One non-empty part is enough to
        // format the full message.
        return ( StringUtils.isEmpty(matIdentifier) && StringUtils.isEmpty(matShortDescription) && StringUtils.isEmpty(batchIdentifier) ) ? "" :
                I18nMessageUtility.getLocalizedMessage("ow_ManProdMat0610", "MaterialAndBatch_DisplayString", args);
    }

    /**
     * @return Returns Held Material Identifier ("the Material")
     */
    public String getMatIdentRaw() {
        return matIdentifier;
    }

    /**
     * @return Returns Held Material Short Description ("the Material Short Description")
     */
    public String getMatShortDescRaw() {
        return matShortDescription;
    }

    /**
     *
     * @return Measured value of the tare
     */
    public MeasuredValue getTare() {
        return tare;
    }

    /**
     *
     * @return Measured value of the tare
     */
    public MeasuredValue getTareRaw() {
        // Returns the same object as getTare.
        return tare;
    }

    /**
     *
     * @return {@code true} if the row represents a sublot, else {@code false} when the row represents an aggregated material row
     */
    public boolean isSublot() {
        return isSublot;
    }

    /**
     *
     * @return Batch identifier
     */
    public String getBatchIdentifier() {
        return batchIdentifier;
    }

    /**
     * Convenience method, return String.EMPTY if null, else the string itself.
     *
     * @param s String to check for null
     * @return String.EMPTY if null, else the string itself.
     */
    private String nvl(final String s) {
        // Both null and "" give "".
        return (StringUtils.isEmpty(s)) ? "" : s;
    }

    /**
     * status is part of equals and hashCode, so changing it changes the row's hash. Remove a row
     * from any hash-based collection before calling this.
     */
    public void setStatusRaw(Long value) {
        this.status = value;
    }

    @Override
    public int hashCode() {
        // Covers the same fields as equals, keeping the two consistent. 1231 and 1237 are the
        // values Boolean.hashCode uses for true and false.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((batchIdentifier == null) ? 0 : batchIdentifier.hashCode());
        result = prime * result + (isSublot ? 1231 : 1237);
        result = prime * result + ((matIdentifier == null) ? 0 : matIdentifier.hashCode());
        result = prime * result + ((matShortDescription == null) ? 0 : matShortDescription.hashCode());
        result = prime * result + ((plannedQuantity == null) ? 0 : plannedQuantity.hashCode());
        result = prime * result + ((plannedQuantityOriginal == null) ? 0 : plannedQuantityOriginal.hashCode());
        result = prime * result + ((producedQuantity == null) ? 0 : producedQuantity.hashCode());
        result = prime * result + ((remainingQuantity == null) ? 0 : remainingQuantity.hashCode());
        result = prime * result + ((status == null) ? 0 : status.hashCode());
        result = prime * result + ((itemIdentifier == null) ? 0 : itemIdentifier.hashCode());
        result = prime * result + ((tare == null) ? 0 : tare.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Exact class comparison: an instance of a subclass is never equal to an instance of this
        // class.
        if (getClass() != obj.getClass())
            return false;
        OWManProdMatRow0610 other = (OWManProdMatRow0610) obj;
        if (batchIdentifier == null) {
            if (other.batchIdentifier != null)
                return false;
        } else if (!batchIdentifier.equals(other.batchIdentifier))
            return false;
        if (isSublot != other.isSublot)
            return false;
        if (matIdentifier == null) {
            if (other.matIdentifier != null)
                return false;
        } else if (!matIdentifier.equals(other.matIdentifier))
            return false;
        if (matShortDescription == null) {
            if (other.matShortDescription != null)
                return false;
        } else if (!matShortDescription.equals(other.matShortDescription))
            return false;
        if (plannedQuantity == null) {
            if (other.plannedQuantity != null)
                return false;
        } else if (!plannedQuantity.equals(other.plannedQuantity))
            return false;
        if (plannedQuantityOriginal == null) {
            if (other.plannedQuantityOriginal != null)
                return false;
        } else if (!plannedQuantityOriginal.equals(other.plannedQuantityOriginal))
            return false;
        if (producedQuantity == null) {
            if (other.producedQuantity != null)
                return false;
        } else if (!producedQuantity.equals(other.producedQuantity))
            return false;
        if (remainingQuantity == null) {
            if (other.remainingQuantity != null)
                return false;
        } else if (!remainingQuantity.equals(other.remainingQuantity))
            return false;
        if (status == null) {
            if (other.status != null)
                return false;
        } else if (!status.equals(other.status))
            return false;
        if (itemIdentifier == null) {
            if (other.itemIdentifier != null)
                return false;
        } else if (!itemIdentifier.equals(other.itemIdentifier))
            return false;
        if (tare == null) {
            if (other.tare != null)
                return false;
        } else if (!tare.equals(other.tare))
            return false;
        return true;
    }

}
