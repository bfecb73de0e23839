package com.talvaria.mes.services.s88.impl.bulkchange;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Keyed;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReader;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReaderBasicCondition;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReaderCondition;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReaderFilter;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Column;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Id;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinTable;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.security.ifc.IConfidentialObjectAccessPrivilegeService;
import com.talvaria.mes.commons.versioning.ifc.VersioningStatusCategory;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.S88StructureType;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureCategory;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureHeader;
import com.talvaria.mes.services.s88.ifc.bulkchange.IUsageInS88Structure;
import com.talvaria.mes.services.s88.ifc.bulkchange.UsageSearchRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * AbstractUsageInS88Structure
 */
public abstract class AbstractUsageInS88Structure implements IUsageInS88Structure {
	/**
	 * PAGE_SIZE
	 */
	protected static final int PAGE_SIZE = 50000;

	/**
	 * TABLE_ALIAS_HDR
	 */
	public static final String TABLE_ALIAS_HDR = "Hdr";

	/**
	 * Primary key of the index entry, mapped to the atr_key column of the entry table that the
	 * concrete subclass declares.
	 */
	private long indexEntryKey;
	private IS88StructureCategory usingStructureCategory;
	/**
	 * Holds -1 after setUsingStructureHeader(null), because a primitive long cannot be null.
	 */
	private long usingStructureKey;
	private String usingStructureName;
	private String usingStructureRevision;
	private String usingStructureStatus;
	private VersioningStatusCategory usingStructureStatusCategory;
	/**
	 * A null key means the using structure has no confidential object; the filter in
	 * addRestrictionForConfidentialObjects relies on this to let such rows through.
	 */
	private Long accessPrivilegeKey;
	/**
	 * Loaded on demand from accessPrivilegeKey; not part of any column mapping.
	 */
	private AccessPrivilege accessPrivilege;

	/**
	 * Getter for the primary key
	 * <p/>
	 * {@inheritDoc}
	 *
	 * @return the index entry key
	 */
	@Id
	@Column(name = "atr_key")
	public long getIndexEntryKey() {
		return indexEntryKey;
	}

	/**
	 * Setter for the primary key
	 *
	 * @param indexEntryKey the index entry key
	 */
	public void setIndexEntryKey(long indexEntryKey) {
		this.indexEntryKey = indexEntryKey;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IS88StructureHeader getUsingStructureHeader() {
		// Without a category no header is built, even if name, key or status were read. A null
		// consolidated type column leads to this case.
		if (getUsingStructureCategory() == null) {
			return null;
		} else {
			// Builds a new header on every call. Only the access privilege is cached on this
			// instance.
			return new S88StructureHeader(getUsingStructureCategory(), getUsingStructureKeyInternal(),
					getUsingStructureName(), getUsingStructureVersion(), getUsingStructureStatus(),
					getUsingStructureStatusCategory(), getUsingAccessPrivilegeConfidentialObject());
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void setUsingStructureHeader(IS88StructureHeader structureHeader) {
		// Only the structure fields are copied. The confidential-object key and the cached
		// privilege stay as they are in both branches.
		if (structureHeader != null) {
			usingStructureCategory = structureHeader.getStructureCategory();
			usingStructureKey = structureHeader.getKey();
			usingStructureName = structureHeader.getName();
			usingStructureRevision = structureHeader.getVersion();
			usingStructureStatus = structureHeader.getStatus();
			usingStructureStatusCategory = structureHeader.getStatusCategory();
		} else {
			usingStructureCategory = null;
			usingStructureKey = -1L;
			usingStructureName = null;
			usingStructureRevision = null;
			usingStructureStatus = null;
			usingStructureStatusCategory = null;
		}
	}

	/**
	 * Getter for the structure type
	 * <p/>
	 *
	 * @return the structure type
	 */
	@Column(name = "X_UsingStructureType_S")
	@JoinTable(name = "AT_X_UsageIdxHeader", alias = TABLE_ALIAS_HDR)
	public String getUsingStructureConsolidatedType() {
		// The consolidated type is not stored separately. It is derived from the category, and the
		// setter below turns the column value back into a category.
		return (usingStructureCategory != null ? usingStructureCategory.getConsolidatedStructureType() : null);
	}

	/**
	 * Setter for the structure type
	 *
	 * @param consolidatedStructureType the structure type
	 */
	public void setUsingStructureConsolidatedType(String consolidatedStructureType) {
		// A null column value leaves the category null. All category-derived getters then return
		// null, and getUsingStructureHeader returns null.
		this.usingStructureCategory = (consolidatedStructureType != null ? S88StructureCategory
				.getCategoryWithConsolidatedStructureType(consolidatedStructureType) : null);
	}

	/**
	 * {@inheritDoc}
	 */
	public IS88StructureCategory getUsingStructureCategory() {
		return usingStructureCategory;
	}

	/**
	 * {@inheritDoc}
	 */
	public S88StructureType getUsingStructureType() {
		return (usingStructureCategory != null ? usingStructureCategory.getStructureType() : null);
	}

	/**
	 * {@inheritDoc}
	 */
	public HierarchyLevel getUsingStructureLevel() {
		return (usingStructureCategory != null ? usingStructureCategory.getRootLevel() : null);
	}

	/**
	 * {@inheritDoc}
	 */
	public S88ProcessingType getUsingStructureProcessingType() {
		return (usingStructureCategory != null ? usingStructureCategory.getProcessingType() : null);
	}

	/**
	 * Getter for the key of the using structure
	 * <p/>
	 *
	 * @return the key
	 */
	public long getUsingStructureKeyInternal() {
		return usingStructureKey;
	}

	/**
	 * Setter for the key of the using structure
	 *
	 * @param usingStructureKey the key
	 */
	public void setUsingStructureKey(long usingStructureKey) {
		this.usingStructureKey = usingStructureKey;
	}

	/**
	 * Getter for the name of the using structure
	 * <p/>
	 *
	 * @return the name
	 */
	@Column(name = "X_UsingStructureName_S")
	@JoinTable(name = "AT_X_UsageIdxHeader", alias = TABLE_ALIAS_HDR)
	public String getUsingStructureName() {
		return usingStructureName;
	}

	/**
	 * Setter for the name of the using structure
	 *
	 * @param usingStructureName the name
	 */
	public void setUsingStructureName(String usingStructureName) {
		this.usingStructureName = usingStructureName;
	}

	/**
	 * Getter for the version of the using structure
	 * <p/>
	 *
	 * @return the version
	 */
	@Column(name = "X_UsingStructureVersion_S")
	@JoinTable(name = "AT_X_UsageIdxHeader", alias = TABLE_ALIAS_HDR)
	public String getUsingStructureVersion() {
		return usingStructureRevision;
	}

	/**
	 * Setter for the version of the using structure
	 *
	 * @param usingStructureVersion the version
	 */
	public void setUsingStructureVersion(String usingStructureVersion) {
		this.usingStructureRevision = usingStructureVersion;
	}

	/**
	 * Getter for the status of the using structure
	 * <p/>
	 *
	 * @return the status
	 */
	@Column(name = "X_UsingStructureStatus_S")
	@JoinTable(name = "AT_X_UsageIdxHeader", alias = TABLE_ALIAS_HDR)
	public String getUsingStructureStatus() {
		return usingStructureStatus;
	}

	/**
	 * Setter for the status of the using structure
	 *
	 * @param usingStructureStatus the status
	 */
	public void setUsingStructureStatus(String usingStructureStatus) {
		this.usingStructureStatus = usingStructureStatus;
	}

	/**
	 * Getter for the status of the using structure as long
	 * <p/>
	 *
	 * @return the status as long
	 */
	@Column(name = "X_UsStrStatusCategoryAsL_I")
	@JoinTable(name = "AT_X_UsageIdxHeader", alias = TABLE_ALIAS_HDR)
	public Long getUsingStructureStatusCategoryAsLong() {
		// The category is persisted as a Long, and the setter converts it back. The filter in
		// addUsingStructureRelatedConditionsToFilter therefore compares against
		// toPersistentValues, not the enum.
		return VersioningStatusCategory.toPersistentValue(usingStructureStatusCategory);
	}

	/**
	 * Setter for the status of the using structure as long
	 *
	 * @param statusCategoryAsLong the status as long
	 */
	public void setUsingStructureStatusCategoryAsLong(Long statusCategoryAsLong) {
		usingStructureStatusCategory = VersioningStatusCategory.fromPersistentValue(statusCategoryAsLong);
	}

	/**
	 * {@inheritDoc}
	 */
	public VersioningStatusCategory getUsingStructureStatusCategory() {
		return usingStructureStatusCategory;
	}

	/**
	 * Getter for the access priviledge confidential object key
	 * <p/>
	 *
	 * @return the confidential object key
	 */
	@Column(name = "X_UsingStructureAPCoObj_98")
	@JoinTable(name = "AT_X_UsageIdxHeader", alias = TABLE_ALIAS_HDR)
	public Long getUsingAccessPrivilegeConfidentialObjectKey() {
		return accessPrivilegeKey;
	}

	/**
	 * Setter for the access privilege confidential object key
	 *
	 * @param key the key
	 */
	public void setUsingAccessPrivilegeConfidentialObjectKey(Long key) {
		this.accessPrivilegeKey = key;
	}

	/**
	 * {@inheritDoc}
	 */
	public AccessPrivilege getUsingAccessPrivilegeConfidentialObject() {
		// A row without a confidential object needs no lookup.
		if (accessPrivilegeKey == null) {
			return null;
		}
		// The lookup by key runs on first access, and the result is reused by later calls on this
		// instance.
		if (accessPrivilege == null) {
			accessPrivilege = PCContext.getFunctions().getAccessPrivilegeByKey(this.accessPrivilegeKey);
		}
		return accessPrivilege;
	}

	/**
	 * @param searchRequest the search request
	 * @param fbr           the fast bean reader
	 * @param filter        the filter
	 */
	protected static void addUsingStructureRelatedConditionsToFilter(
			UsageSearchRequest searchRequest,
			IFastBeanReader fbr,
			IFastBeanReaderFilter<? extends AbstractUsageInS88Structure> filter) {
		// Each criterion is added only when the request sets it, so a null value leaves that
		// property unrestricted. The property names must match the annotated getters, e.g.
		// "usingStructureStatus" for getUsingStructureStatus.
		if (searchRequest.getUsingStructureType() != null) {
			// Type and processing type are expanded into the set of consolidated type strings
			// stored in X_UsingStructureType_S.
			filter.forPropertyIn("usingStructureConsolidatedType", S88StructureCategory
					.getConsolidatedStructureTypes(searchRequest.getUsingStructureType(),
							searchRequest.getUsingStructureProcessingType()));
		}
		if (searchRequest.getUsingStructureStatuses() != null) {
			filter.forPropertyIn("usingStructureStatus", searchRequest.getUsingStructureStatuses());
		}
		if (searchRequest.getUsingStructureStatusCategories() != null) {
			filter.forPropertyIn("usingStructureStatusCategoryAsLong", VersioningStatusCategory
					.toPersistentValues(searchRequest.getUsingStructureStatusCategories()));
		}
		// restriction by confidential objects
		addRestrictionForConfidentialObjects(fbr, filter);
	}

	/**
	 * @param fbr    the fast bean reader
	 * @param filter the filter
	 */
	private static void addRestrictionForConfidentialObjects(
			IFastBeanReader fbr,
			IFastBeanReaderFilter<? extends AbstractUsageInS88Structure> filter) {

		IConfidentialObjectAccessPrivilegeService coService = ServiceFactory
				.getService(IConfidentialObjectAccessPrivilegeService.class);

		// If no access privilege is used for confidential objects at all, nothing is restricted
		// and every row passes.
		if (!coService.existAccessPrivilegesForConfidentialObjects()) {
			// return without adding restrictions
			return;
		}

		List<AccessPrivilege> allowedAPs = coService.getAccessPrivilegesForConfidentialObjectsOfCurrentUser();

		// A user with no allowed privileges still sees rows that have no confidential object.
		if (allowedAPs.isEmpty()) {
			// only element without confidential object will pass restriction
			filter.forPropertyEqualTo("usingAccessPrivilegeConfidentialObjectKey", null);
		} else {
			// (coObjKey IN allowedKeys OR coObjKey is null)
			IFastBeanReaderCondition condIn = fbr.createCondition("usingAccessPrivilegeConfidentialObjectKey",
					(short) 2, DataBaseUtility.convertToKeyList(new ArrayList<Keyed>(allowedAPs)));
			IFastBeanReaderCondition condNull = fbr.createCondition("usingAccessPrivilegeConfidentialObjectKey",
					(short) 1, null);
			// The null branch is needed in the OR. Without it, rows with no confidential object
			// would be dropped for users who hold privileges.
			filter.addCondition(fbr.createOrCondition(new IFastBeanReaderBasicCondition[] { condIn, condNull }));
		}
	}

}
