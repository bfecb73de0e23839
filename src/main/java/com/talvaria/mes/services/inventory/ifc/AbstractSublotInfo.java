package com.talvaria.mes.services.inventory.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;

/**
 * Class which contains additional information to populate a sublot.
 */
public abstract class AbstractSublotInfo<SublotInfoType extends AbstractSublotInfo> {
	
	/**
	 * Defaults: the quality status is considered, with no explicit status set. The material
	 * default is used and the order step output status is not ignored.
	 */
	private boolean considerSublotQualityStatus = true;
	private IMESChoiceElement sublotQualityStatus = null;
	private boolean useDefaultSublotQualityStatusFromPart = true;
	private boolean ignoreSublotQualityStatusFromOso = false;
	
	/**
	 * Should the sublot quality status be considered?
	 *
	 * @param doConsiderSublotQualityStatus <code>true</code> if it should be considered, <code>false</code> if not.
	 * @return The current object
	 */
	@SuppressWarnings("unchecked") // suppress warning.The cast is valid, because identical to an unchecked cast by the compiler
	public SublotInfoType considerSublotQualityStatus(boolean doConsiderSublotQualityStatus) {
		considerSublotQualityStatus = doConsiderSublotQualityStatus;
		// The cast is correct only when a subclass passes itself as the type argument, as
		// CreateSublotInfo extends AbstractSublotInfo<CreateSublotInfo> does.
		return (SublotInfoType) this;
	}
	
	/**
	 * Return whether the sublot quality status should be considered.
	 *
	 * @return <code>true</code> if the sublot quality status should be considered, <code>false</code> if not.
	 */
	public boolean isConsiderSublotQualityStatus() {
		return considerSublotQualityStatus;
	}
	
	/**
	 * Set the sublot quality status.
	 *
	 * @param theSublotQualityStatus The sublot quality status.
	 * @return The current object
	 * @see #isConsiderSublotQualityStatus()
	 */
	@SuppressWarnings("unchecked") // suppress warning.The cast is valid, because identical to an unchecked cast by the compiler
	public SublotInfoType sublotQualityStatus(IMESChoiceElement theSublotQualityStatus) {
		sublotQualityStatus = theSublotQualityStatus;
		return (SublotInfoType) this;
	}
	
	/**
	 * @return The sublot quality status.
	 * @see #isConsiderSublotQualityStatus()
	 */
	public IMESChoiceElement getSublotQualityStatus() {
		return sublotQualityStatus;
	}
	
	/**
	 * Define whether the default sublot quality status should be used, when no explicit sublot quality status is given.
	 *
	 * @param doUseDefaultSublotQualityStatusFromMaterial <code>true</code> if the default sublot quality status should be used, if not <code>false</code>.
	 * @return The current object
	 */
	@SuppressWarnings("unchecked") // suppress warning.The cast is valid, because identical to an unchecked cast by the compiler
	public SublotInfoType useDefaultSublotQualityStatusFromMaterial(boolean doUseDefaultSublotQualityStatusFromMaterial) {
		// The "Material" in the method names and the "Part" in the field name are one flag.
		useDefaultSublotQualityStatusFromPart = doUseDefaultSublotQualityStatusFromMaterial;
		return (SublotInfoType) this;
	}
	
	/**
	 * Should the default sublot quality status be used from the part?
	 *
	 * @return <code>true</code> if the default sublot quality status should be used, if not <code>false</code>.
	 * @see #isConsiderSublotQualityStatus()
	 */
	public boolean isUseDefaultSublotQualityStatusFromMaterial() {
		return useDefaultSublotQualityStatusFromPart;
	}

	/**
	 * Defines whether the sublot quality status should be ignored when reading the order step output.
	 *
	 * @param ignoreSublotQualityStatusFromOso <code>true</code> if the sublot quality status of the order step output should be ignored.
	 */
	public void setIgnoreSublotQualityStatusFromOso(boolean ignoreSublotQualityStatusFromOso) {
		// Returns void, unlike the other setters, so it cannot be chained.
		this.ignoreSublotQualityStatusFromOso = ignoreSublotQualityStatusFromOso;
	}

	/**
	 * Says whether the sublot quality status should be ignored when reading the order step output.
	 * @return  <code>true</code> if the sublot quality status should be ignored when reading the order step output.
	 * @see #setIgnoreSublotQualityStatusFromOso(boolean)
	 */
	public boolean isIgnoreSublotQualityStatusFromOso() {
		return ignoreSublotQualityStatusFromOso;
	}
	
	public void copyAttributes(SublotInfoType template) {
		// Copies three values. ignoreSublotQualityStatusFromOso is not copied and keeps this
		// object's value. The status element is shared, not duplicated.
		considerSublotQualityStatus(template.isConsiderSublotQualityStatus())
			.sublotQualityStatus(template.getSublotQualityStatus())
			.useDefaultSublotQualityStatusFromMaterial(template.isUseDefaultSublotQualityStatusFromMaterial());
	}

}
