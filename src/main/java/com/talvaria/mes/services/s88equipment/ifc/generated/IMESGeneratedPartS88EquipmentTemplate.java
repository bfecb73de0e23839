package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

/**
 * This interface represents the data model of AT X_PartS88EquipmentTemplate. AT is auto-generated.
 */
public interface IMESGeneratedPartS88EquipmentTemplate extends IMESATObject 
{

	/**
	 * AT definition name.
	 */
	String	ATDEFINITION_NAME											= "X_PartS88EquipmentTemplate";

	/**
	 * Table behind the X_PartS88EquipmentTemplate definition; it is the definition name prefixed
	 * with AT_.
	 */
	String	SQL_TABLE_NAME												= "AT_X_PartS88EquipmentTemplate";

	/**
	 * Matches the accessor pair getPart/setPart below.
	 */
	String	PROP_NAME_PART												= "part";

	/**
	 * Differs from COL_NAME_PART only by the trailing suffix; keep the pair in step when the
	 * column changes.
	 */
	String	SQL_COL_NAME_PART											= "X_part_21";

	/**
	 * Column name of SQL table.
	 */
	String	COL_NAME_PART												= "X_part";

	/**
	 * The identifier is kept as its own String column next to the s88EquipmentTemplate reference,
	 * which lets the filter match it by text.
	 */
	String	PROP_NAME_S88EQMTEMPLATEIDENT								= "s88EQMTemplateIdent";

	String	SQL_COL_NAME_S88EQMTEMPLATEIDENT							= "X_s88EQMTemplateIdent_S";

	/**
	 * Column name of SQL table.
	 */
	String	COL_NAME_S88EQMTEMPLATEIDENT								= "X_s88EQMTemplateIdent";

	String	PROP_NAME_S88EQUIPMENTTEMPLATE								= "s88EquipmentTemplate";

	String	SQL_COL_NAME_S88EQUIPMENTTEMPLATE							= "X_s88EquipmentTemplate_64";

	/**
	 * Column name of SQL table.
	 */
	String	COL_NAME_S88EQUIPMENTTEMPLATE								= "X_s88EquipmentTemplate";

	/**
	 * Returns value of 'part'
	 * @return The value of 'part'
	 */
	Part getPart ();

	/**
	 * Sets the value of 'part'
	 * @param objPart The new value of part
	 */
	void setPart (Part objPart);

	/**
	 * Returns value of 's88EQMTemplateIdent'
	 * @return The value of 's88EQMTemplateIdent'
	 */
	String getS88EQMTemplateIdent ();

	/**
	 * Sets the value of 's88EQMTemplateIdent'
	 * @param strS88EQMTemplateIdent The new value of s88EQMTemplateIdent
	 */
	void setS88EQMTemplateIdent (String strS88EQMTemplateIdent);

	/**
	 * Returns value of 's88EquipmentTemplate'
	 * @return The value of 's88EquipmentTemplate'
	 */
	IMESS88Equipment getS88EquipmentTemplate ();

	/**
	 * Sets the value of 's88EquipmentTemplate'
	 * @param objS88EquipmentTemplate The new value of s88EquipmentTemplate
	 */
	void setS88EquipmentTemplate (IMESS88Equipment objS88EquipmentTemplate);

}
