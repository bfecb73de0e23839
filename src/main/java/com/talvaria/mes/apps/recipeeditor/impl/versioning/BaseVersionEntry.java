package com.talvaria.mes.apps.recipeeditor.impl.versioning;

import com.datasweep.compatibility.client.IVPVersionObject;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.versioning.ifc.VersionControlUtility;

/**
 * Base class for representing table columns in versions table.
 *
 */
public class BaseVersionEntry
{
    private final IVPVersionObject versionObject;
    protected String revision;
    protected String status;
    protected Time validFrom;
    protected Time validTo;
    /**
     * Gets the versionObject attribute value.
     *
     * @return the versionObject
     */
    public IVPVersionObject getVersionObject() {
        return versionObject;
    }
    /**
     * Constructor.
     *
     * @param theVersionObject passed VersionObject.
     */
    public BaseVersionEntry(final IVPVersionObject theVersionObject) {
        // All values are read once here; later changes to the version object do not show in these
        // fields.
        super();
        this.versionObject = theVersionObject;
        this.revision = this.versionObject.getExtendedRevision();
        // Status holds a localized display name, so it is not fit for comparing states.
        this.status = VersionControlUtility.getCurrentVersioningStateLocalizedName(this.versionObject);
        this.validFrom = this.versionObject.getEffectivityStart();
        this.validTo = this.versionObject.getEffectivityEnd();
    }

    /**
     * Getter for property 'revision'.
     *
     * @return Value for property 'revision'.
     */
    public String getRevision() {
        return revision;
    }

    /**
     * Getter for property 'status'.
     *
     * @return Value for property 'status'.
     */
    public String getStatus() {
        return status;
    }

    /**
     * Getter for property 'validFrom'.
     *
     * @return Value for property 'validFrom'.
     */
    public Time getValidFrom() {
        return validFrom;
    }

    /**
     * Gets the 'validTo' from property.
     *
     * @return Value for property 'validTo'.
     */
    public Time getValidTo() {
        return validTo;
    }
}
