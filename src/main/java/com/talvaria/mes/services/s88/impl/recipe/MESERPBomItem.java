/*
 * An ERP BOM item backed by an AT row through the generated base class. It adds read-only values
 * derived from it: the material's part number and short description, a fixed-quantity flag, and a
 * GUID taken from the row name. toString builds a bracketed summary of the header, material,
 * description and position.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomItem;
import com.talvaria.mes.services.s88.impl.recipe.generated.MESGeneratedERPBomItem;

public class MESERPBomItem extends MESGeneratedERPBomItem implements IMESERPBomItem
{
	private static final String SEPARATOR = ", ";

	public MESERPBomItem(long key)
	{
		super(key);
	}

	public MESERPBomItem(MESERPBomItem source) {
		super(source);
	}

	public MESERPBomItem(ATRow baseATRow) {
		super(baseATRow);
	}

	public MESERPBomItem() {
		super();
	}

	public String getMaterialIdentifier()
	{
		Part result = getMaterial();
		// A missing material yields null rather than an exception; the description getter follows
		// the same rule.
		return result == null ? null : result.getPartNumber();
	}

	public String getMaterialShortDescription()
	{
		Part result = getMaterial();
		return result == null ? null : MESNamedUDAPart.getShortDescription(result);		
	}

	public boolean isFixedQuantity()
	{
		// The stored fixed-quantity value is converted by MesClassUtility, with false passed as
		// the default.
		return MesClassUtility.toBoolean(getFixedQty(), false);
	}

	public String getGUID() {
		// The GUID is simply the backing AT row's name.
		return this.getATRow().getName();
	}

	// **************************************
	// * object methods *
	// **************************************
	@Override
	public String toString() {
		// Example: header H, material M100, no description, position 0010 gives "[H, M100, null,
		// 0010]", since StringBuilder writes null as the text null.
		StringBuilder result = new StringBuilder();
		result.append("[");
		result.append(getErpBomHeader());
		result.append(SEPARATOR);
		result.append(getMaterialIdentifier());
		result.append(SEPARATOR);
		result.append(getMaterialShortDescription());
		result.append(SEPARATOR);
		result.append(getPosition());
		result.append("]");
		return result.toString();
	}
}
