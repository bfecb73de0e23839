package com.talvaria.mes.services.s88.ifc;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Keyed;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureCategory;

import java.util.List;

/**
 * This interface composes root entities, i.e. recipes and root building blocks such as unit procedure BBs.
 */
public interface IParameterizableRootEntity extends IParameterizableEntity {

    // BO property keys

    public static final String PROPERTY_REVISION = "revision";

    /**
     * Property key for the validity flag of a root entity. Like the other keys, it is matched by
     * its string value.
     */
    public static final String PROPERTY_VALID = "valid";

    /**
     * Property key for the baseline, which is read and written through getBaseline and
     * setBaseline. The baseline may be null if no condense step has been performed.
     */
    public static final String PROPERTY_BASELINE = "baseline";

    /**
     * Value returned by getEditMode, with three levels: fully editable, editable with
     * restrictions, and read only. Callers that branch on the mode should handle all three
     * constants. Reordering the constants changes their ordinal values.
     */
    public static enum EditMode {
        Editable, RestrictedEditable, ReadOnly
    }

    /**
     * Structure category of this root entity, taken from the bulk change package.
     */
    public IS88StructureCategory getStructureCategory();

    /**
     * The extended_revision is an extended version of the revision. It can be be maintained in addition to the revision for all s88 entities.
     * 
     * @return extended_revision
     */
    public String getExtendedRevision();

    /**
     * @return accompanying revision, e.g. 1.0 for first master recipe in the process order generation scenario.
     */
    public String getRevision();

    /**
     * @param revision
     *            accompanying revision, e.g. 1.0 for first master recipe in the process order generation scenario.
     */
    public void setRevision(String revision);

    /**
     * @return edit mode for this recipe.
     */
    public EditMode getEditMode();

    /**
     * @return data of the configuration that has been used for creating a process order off the associated Master BR. May be null, if no condense step has been
     *         performed before.
     */
    public BaselineInfo getBaseline();

    /**
     * @param baseline
     *            backlink and status of the generated structure.
     */
    public void setBaseline(BaselineInfo baseline);

    /**
     * @return list of all recipe components that belong to this root entity and are not editable.
     */
    public List<Keyed> getNotEditableComponents();

    /**
     * @return access privilege that is assigned for this recipe (at least the descriptive parts).
     */
    public AccessPrivilege getAccessPrivilegeConfidentialObject();

    /**
     * Sets the access privilege that is assigned for this recipe (at least the descriptive parts).
     */
    void setAccessPrivilegeConfidentialObject(AccessPrivilege privilegeConfidentialObject);

}
