/*
 * Declares the get/set contract for X_S88StatusGraph records. It has text identity and description
 * fields, plus Purpose, a choice attribute offered as an element, as meaning text and as a Long
 * value. The table name is the definition name with AT_ in front, and
 * IMESGeneratedS88StatusGraphFilter queries these attributes.
 */
package com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

/**
 * Generated interface for AT_X_S88StatusGraph.
 */
public interface IMESGeneratedS88StatusGraph extends IMESATObject {

	public final static String ATDEFINITION_NAME = "X_S88StatusGraph";
	public final static String SQL_TABLE_NAME = "AT_X_S88StatusGraph";

	public String getDescription();
	public void setDescription(String value);

	public String getDisplayName();
	public void setDisplayName(String value);

	public String getIdentifier();
	public void setIdentifier(String value);

	public IMESChoiceElement getPurpose();
	public void setPurpose(IMESChoiceElement value);

	public String getPurposeAsMeaning();
	public void setPurposeAsMeaning(String value);

	public Long getPurposeAsValue();
	public void setPurposeAsValue(Long value);

	public String getShortDescription();
	public void setShortDescription(String value);

}
