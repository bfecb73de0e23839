/*
 * List of tags whose modified check defers to each tag's requiresSave, so new or changed tags
 * count.
 */
package com.talvaria.mes.commons.livedata.impl;

import com.talvaria.mes.commons.base.ifc.objects.dependent.ATObjectList;
import com.talvaria.mes.commons.livedata.ifc.IMESLDTag;

public class MESLDTagList  extends ATObjectList<IMESLDTag> {

	@Override
	protected boolean isModified(IMESLDTag element) {
		return element.requiresSave();
	}
}
