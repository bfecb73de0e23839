/*
 * Reads its identifier, live-data type, engineering unit and display index from its parent tag
 * definition through getParent(), so a parent must be set first, as MESTagGroup.addTag does.
 */
package com.talvaria.mes.commons.livedata.impl;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.livedata.ifc.IMESLDTag;
import com.talvaria.mes.commons.livedata.impl.generated.MESGeneratedLDTag;

public class MESLDTag extends MESGeneratedLDTag implements IMESLDTag {

	public MESLDTag(long defId) {
		super(defId);
	}

	public MESLDTag(MESLDTag src) {
		super(src);
	}

	public MESLDTag(ATRow row) {
		super(row);
	}

	public MESLDTag() {
		super();
	}

	@Override
	public String getTagIdentifier() {
		return getParent().getIdentifier();
	}

	@Override
	public short getLDType() {
		return getParent().getLDType();
	}

	public String getEngineeringUnit() {
		return getParent().getEngineeringUnit();
	}

	public long getDisplayIndex() {
		return getParent().getIndex();
	}

	/**
	 * A tag counts as modified when it is not yet stored or has changes, which is how MESLDTagList
	 * picks elements to save.
	 */
	@Override
	public boolean requiresSave() {
		return isNew() || isChanged();
	}
}
