/*
 * Adds derived values and service-backed packaging access on top of the generated ERP BOM header
 * superclass, which holds the stored fields and the AT row. The constructors hand a key, a source
 * header, an AT row or nothing straight to that superclass. The identifier and short description
 * are read from the current material, and toString combines them with the alternative. The
 * confidential-object privilege methods rename the generated accessors. Packaging level lists and
 * updates go to the packaging level service on each call, with this header as the holder.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelBean;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelService;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelsTierTwoMasterDataHolder;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomHeader;
import com.talvaria.mes.services.s88.impl.recipe.generated.MESGeneratedERPBomHeader;

import java.util.List;

/**
 * ERP BOM header row. Identifier and short description derive from its material. Packaging levels
 * are read and written through the packaging level service.
 */
public class MESERPBomHeader extends MESGeneratedERPBomHeader implements IMESERPBomHeader, IPackagingLevelsTierTwoMasterDataHolder
{
	/**
	 * Passes the key unchanged to the generated superclass, which decides how it is used.
	 */
	public MESERPBomHeader(long key)
	{
		super(key);
	}

	/**
	 * What a copy takes over from the source is decided by the superclass constructor.
	 */
	public MESERPBomHeader(MESERPBomHeader source) {
		super(source);
	}

	/**
	 * Wraps an existing AT row, whose name getGUID later returns.
	 */
	public MESERPBomHeader(ATRow baseATRow) {
		super(baseATRow);
	}

	public MESERPBomHeader() {
		super();
	}

	@Override
	public String getShortDescription() {
		// Both material-derived getters return null when no material is set.
		Part material = this.getMaterial();
		return material == null ? null : MESNamedUDAPart.getShortDescription(material);
	}

	public String getIdentifier()
	{
		Part material = this.getMaterial();
		// toString prints this part number first.
		return (material == null ? null : material.getPartNumber());
	}

	@Override
	public AccessPrivilege getAccessPrivilegeConfidentialObject()
	{
		// Exposes the generated accessor under the interface's longer name, so callers using the
		// interface need not know the generated one.
		return getAccPrvConfidentialObj();
	}

	@Override
	public void setAccessPrivilegeConfidentialObject(AccessPrivilege accessPrivilege)
	{
		// Stores the privilege through the generated setter, pairing with the getter above.
		setAccPrvConfidentialObj(accessPrivilege);
	}

	@Override
	public List<IPackagingLevelBean> getPackingLevels() {
		// Queries the service on every call, passing this header as the holder.
		return ServiceFactory.getService(IPackagingLevelService.class).retrievePackagingLevelsOfTierTwoMasterDataHolder(this);
	}
	
	public void updatePackagingLevel(IPackagingLevelBean packagingLevel) {
		// Writes go through the same service as getPackingLevels, with this header as the holder,
		// instead of through the numbered packaging level setters below.
		ServiceFactory.getService(IPackagingLevelService.class).updatePackagingLevelOfTierTwoMasterDataHolder(this, packagingLevel);
	}
	
	/**
	 * The packaging level and content overrides below only delegate to the generated superclass.
	 */
	@Override
	public IMESChoiceElement getPackagingLevel1() {
		return super.getPackagingLevel1();
	}

	@Override
	public IMESChoiceElement getPackagingLevel2() {
		return super.getPackagingLevel2();
	}

	@Override
	public IMESChoiceElement getPackagingLevel3() {
		return super.getPackagingLevel3();
	}

	@Override
	public IMESChoiceElement getPackagingLevel4() {
		return super.getPackagingLevel4();
	}

	@Override
	public void setPackagingLevel1(IMESChoiceElement newElement) {
		// The element is forwarded as given, so null reaches the superclass unchanged.
		super.setPackagingLevel1(newElement);
	}

	@Override
	public void setPackagingLevel2(IMESChoiceElement newElement) {
		super.setPackagingLevel2(newElement);
	}

	@Override
	public void setPackagingLevel3(IMESChoiceElement newElement) {
		super.setPackagingLevel3(newElement);
	}

	@Override
	public void setPackagingLevel4(IMESChoiceElement newElement) {
		super.setPackagingLevel4(newElement);
	}

	@Override
	public Long getPackagingLevelContent1() {
		// Contents are boxed Long values, so these getters can return null and callers must check
		// before unboxing.
		return super.getPackagingLevelContent1();
	}

	@Override
	public Long getPackagingLevelContent2() {
		return super.getPackagingLevelContent2();
	}

	@Override
	public Long getPackagingLevelContent3() {
		return super.getPackagingLevelContent3();
	}

	@Override
	public Long getPackagingLevelContent4() {
		return super.getPackagingLevelContent4();
	}

	@Override
	public void setPackagingLevelContent1(Long value) {
		// A null value is passed on to the superclass as is.
		super.setPackagingLevelContent1(value);
	}

	@Override
	public void setPackagingLevelContent2(Long value) {
		super.setPackagingLevelContent2(value);
	}

	@Override
	public void setPackagingLevelContent3(Long value) {
		super.setPackagingLevelContent3(value);
	}
	
	@Override
	public void setPackagingLevelContent4(Long value) {
		super.setPackagingLevelContent4(value);
	}

	public String getGUID() {
		// The GUID is the name of the underlying AT row.
		return this.getATRow().getName();
	}

	// **************************************
	// * object methods *
	// **************************************

	@Override
	public String toString() {
		// Builds "[identifier, short description, alternative]", so part number P-100 described as
		// Bolt with alternative 2 prints "[P-100, Bolt, 2]".
		StringBuilder result = new StringBuilder("[");
		// With no material, the first two fields print as "null", e.g. "[null, null, alt]".
		result.append(getIdentifier()).append(", ");
		result.append(getShortDescription()).append(", ");
		// StringBuilder.append(Object) prints a null alternative as "null", so toString never
		// fails on missing values.
		result.append(getAlternative());
		result.append("]");
		return result.toString();
	}
}
