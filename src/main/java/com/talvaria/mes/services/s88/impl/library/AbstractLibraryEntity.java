/*
 * Adapts an AT row based object to the library entity interface and supplies the defaults a plain
 * library entity has: zero material and equipment limits, no exceptions, only ENTITY usage and no
 * outputs. Status and baseline are read and written through abstract accessors that subclasses
 * bind to their stored fields. The bbType value decides whether the entity counts as a custom or a
 * system building block, and that choice selects both the structure category and the structure
 * header. Setting a baseline writes its name and revision separately, but listeners receive one
 * combined "baseline" change, because firePropertyChange drops the events for the two single
 * fields.
 */
package com.talvaria.mes.services.s88.impl.library;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.s88.ifc.BaselineInfo;
import com.talvaria.mes.services.s88.ifc.ILibraryEntity;
import com.talvaria.mes.services.s88.ifc.bulkchange.IBBStructureHeader;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureCategory;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatus;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockUsageType;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.impl.bulkchange.BBStructureHeader;
import com.talvaria.mes.services.s88.impl.bulkchange.S88StructureCategory;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public abstract class AbstractLibraryEntity extends MESATObject implements ILibraryEntity {

    /**
     * A change event whose property name equals one of these two constants is swallowed by
     * firePropertyChange, so setBaseline can report the name and revision pair as one change.
     */
    private static final String PROP_NAME_BASELINENAME = "baselineName";
    private static final String PROP_NAME_BASELINEREVISION = "baselineRevision";

    /**
     * Creates a new AbstractLibraryEntity with the provided key.
     *
     * @param key
     *            The unique key (tnpkey) of the object.
     */
    public AbstractLibraryEntity(long key) {
        super(key);
    }

    /**
     * Copy constructor Creates a new AbstractLibraryEntity based on the values
     * of the source object.
     *
     * @param source
     */
    public AbstractLibraryEntity(AbstractLibraryEntity source) {
        super(source);
    }

    /**
     * Constructor Creates a new AbstractLibraryEntity with the values of the row
     * instance.
     *
     * @param baseATRow
     *            an ATRow instance, most certainly retrieved by a query
     */
    public AbstractLibraryEntity(ATRow baseATRow) {
        super(baseATRow);
    }

    /**
     * Creates a new instance.
     */
    public AbstractLibraryEntity() {
        super();
    }

    @Override
    protected void firePropertyChange(final String propertyName, final Object oldValue, final Object newValue) {
        /*
         * No change events are fired for the baseline name and revision
         * individually; setBaseline() fires a single "baseline" change instead.
         */
        if (PROP_NAME_BASELINENAME.equals(propertyName) || PROP_NAME_BASELINEREVISION.equals(propertyName)) {
            return;
        }
        // Every property other than the two baseline fields reaches the inherited notification
        // unchanged.
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    public boolean isCustomBuildingBlock() {
        // The constant is the receiver of equals, so a null bbType does not throw and counts as
        // custom, as does any value other than the standard one.
        return !IBuildingBlockTemplate.BB_TYPE_STANDARD_VALUE.equals(getBbType());
    }

    public IS88StructureCategory getStructureCategory() {
        // The category depends on both the custom or system split and the hierarchy level, and
        // setBaseline rejects a baseline whose category differs, so changing bbType or the level
        // changes which baselines are accepted.
        return isCustomBuildingBlock() ? S88StructureCategory.getCustomBuildingBlockCategory(getHierarchyLevel())
                : S88StructureCategory.getSystemBuildingBlockCategory(getHierarchyLevel());
    }

    @Override
    public IBBStructureHeader getStructureHeader() {
        // The same custom test as getStructureCategory picks the header factory, so the header and
        // the category always agree on custom or system.
        return isCustomBuildingBlock() ?
                BBStructureHeader.createForCustomBuildingBlock(this) : BBStructureHeader.createForSystemBuildingBlock(this);
    }

    public String getLocalizedHierarchyLevel() {
        return getHierarchyLevel().getLocalizedRepresentation();
    }

    @Override
    public String getUniqueName() {
        // The unique name is the name of the underlying AT row.
        return getATRow().getName();
    }

    @Override
    public BuildingBlockStatus getStatus() {
        return BuildingBlockStatus.valueOf(getBbStatus());
    }

    @Override
    public void changeStatus(BuildingBlockStatus status, IMESSignature eSig) {
        // A null status stores null, and because null matches neither APPROVED nor ARCHIVED it
        // then clears both signatures.
        setBbStatus(status != null ? status.getChoiceValue() : null);
        // Only the signature for the new state is written and the other one is left alone. For
        // example, going to ARCHIVED after APPROVED keeps the approval signature and adds the
        // archive one, so both transition timestamps stay readable. Any other status, such as
        // DRAFT, clears both.
        if (BuildingBlockStatus.APPROVED == status) {
            setESigForStatusApprove(eSig);
        } else if (BuildingBlockStatus.ARCHIVED == status) {
            setESigForStatusArchive(eSig);
        } else {
            setESigForStatusApprove(null);
            setESigForStatusArchive(null);
        }
    }

    /**
     * called in {@link #changeStatus(BuildingBlockStatus, IMESSignature)}
     *
     * @param bbStatus
     *            the building block status
     */
    public abstract void setBbStatus(Long bbStatus);

    /**
     * called in {@link #changeStatus(BuildingBlockStatus, IMESSignature)}.
     *
     * @param eSig signature
     */
    public abstract void setESigForStatusApprove(IMESSignature eSig);

    /**
     * called in {@link #changeStatus(BuildingBlockStatus, IMESSignature)}.
     *
     * @param eSig signature
     */
    public abstract void setESigForStatusArchive(IMESSignature eSig);

    public String getUserInfoOfTransitionToApproved() {
        // Yields an empty string when no approval signature is stored, for example after a change
        // back to DRAFT.
        return LibraryEntityHelper.getUserInfoOfTransition(getESigForStatusApprove());
    }

    public String getUserInfoOfTransitionToArchived() {
        return LibraryEntityHelper.getUserInfoOfTransition(getESigForStatusArchive());
    }

    public Time getTimestampOfTransitionToApproved() {
        // Returns null instead of throwing when no approval signature is stored, which is the case
        // for any status other than APPROVED or ARCHIVED set through changeStatus.
        IMESSignature eSigForStatusApprove = getESigForStatusApprove();
        if (eSigForStatusApprove == null) {
            return null;
        } else {
            return eSigForStatusApprove.getTimestamp();
        }
    }

    public Time getTimestampOfTransitionToArchived() {
        IMESSignature eSigForStatusArchive = getESigForStatusArchive();
        if (eSigForStatusArchive == null) {
            return null;
        } else {
            return eSigForStatusArchive.getTimestamp();
        }
    }

    public Long getMaterialInputMaximum() {
        // This and the five limit getters that follow return zero as a base default. None of them
        // is final, so a subclass can return other limits.
        return 0L;
    }

    public Long getMaterialInputMinimum() {
        return 0L;
    }

    public Long getMaterialOutputMaximum() {
        return 0L;
    }

    public Long getMaterialOutputMinimum() {
        return 0L;
    }

    public Long getEqmRequirementMinimum() {
        return 0L;
    }

    public Long getEqmRequirementMaximum() {
        return 0L;
    }

    @Override
    public boolean hasExceptions() {
        return false;
    }

    @Override
    public Set<BuildingBlockUsageType> getAllowedUsageTypes() {
        // Returns an immutable single-element set, so callers cannot add usage types to the
        // result.
        return Collections.singleton(BuildingBlockUsageType.ENTITY);
    }

    // only the entity usage type is accepted
    public void setAllowedUsageTypes(final Set<BuildingBlockUsageType> allowedUsageType) {
        // Nothing is stored; the setter only checks its argument. A set equal to {ENTITY} is
        // accepted and has no effect, while any other set, an empty set or null makes equals
        // return false and throws.
        if (!getAllowedUsageTypes().equals(allowedUsageType)) {
            throw new IllegalArgumentException("Only entity usage supported!");
        }
    }

    @Override
    public List<IBuildingBlockOutputDescriptor> getOutputDescriptors() {
        // Returns an immutable empty list, which matches haveDerivedEntitiesDynamicOutputs
        // reporting false.
        return Collections.emptyList();
    }

    public boolean haveDerivedEntitiesDynamicOutputs() {
        return false;
    }

    public BaselineInfo getBaseline() {
        // A baseline exists only when its name is non-empty, so a null or empty name yields null
        // even if a revision is stored. The category is not stored with the baseline; it is taken
        // from the entity's current state.
        if (StringUtils.isEmpty(getBaselineName())) {
            return null;
        }
        return new BaselineInfo(getBaselineName(), getBaselineRevision(), getStructureCategory());
    }

    public void setBaseline(BaselineInfo newBaselineInfo) {
        // A null argument clears the baseline. A non-null argument must carry this entity's
        // current structure category, otherwise the method throws before any field is changed.
        if ((newBaselineInfo != null) && (!newBaselineInfo.getStructureCategory().equals(getStructureCategory()))) {
            throw new IllegalArgumentException("structure categories do not match");
        }
        // The old value is read before the setters run, so the event carries the previous name and
        // revision pair instead of the new one.
        BaselineInfo oldBaselineInfo = getBaseline();
        String baselineName = (newBaselineInfo != null) ? newBaselineInfo.getName() : null;
        String baselineRevision = (newBaselineInfo != null) ? newBaselineInfo.getRevision() : null;
        setBaselineName(baselineName);
        setBaselineRevision(baselineRevision);
        // One combined event stands in for the two suppressed field events; its old and new values
        // are BaselineInfo instances or null.
        firePropertyChange("baseline", oldBaselineInfo, newBaselineInfo);
    }

    /**
     * called in {@link #getBaseline()}.
     *
     * @return baseline name
     */
    protected abstract String getBaselineName();

    /**
     * called in {@link #setBaseline(BaselineInfo)}.
     *
     * @param baselineName to set
     */
    protected abstract void setBaselineName(String baselineName);

    /**
     * called in {@link #getBaseline()}.
     *
     * @return baseline revision
     */
    protected abstract String getBaselineRevision();

    /**
     * called in {@link #setBaseline(BaselineInfo)}.
     *
     * @param baselineRevision to set
     */
    protected abstract void setBaselineRevision(String baselineRevision);

    @Override
    public AccessPrivilege getAccessPrivilegeConfidentialObject() {
        // The public accessor delegates to the abstract pair that subclasses bind to their stored
        // field.
        return getAccPrvConfidentialObj();
    }

    public void setAccessPrivilegeConfidentialObject(AccessPrivilege accessPrivilege) {
        setAccPrvConfidentialObj(accessPrivilege);
    }

    /**
     * called in {@link #getAccessPrivilegeConfidentialObject()}.
     *
     * @return access privilege confidential object
     */
    protected abstract AccessPrivilege getAccPrvConfidentialObj();

    /**
     * called in {@link #setAccessPrivilegeConfidentialObject(AccessPrivilege)}.
     *
     * @param accessPrivilege
     *            to set
     */
    protected abstract void setAccPrvConfidentialObj(AccessPrivilege accessPrivilege);
}
