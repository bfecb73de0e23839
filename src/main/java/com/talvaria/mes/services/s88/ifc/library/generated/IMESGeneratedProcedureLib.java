/*
 * Fixes the storage names and typed accessors of a procedure library object that extends
 * IMESATObject. Each stored property has up to three string constants: the property name, the SQL
 * column name and the column name. These are followed by a getter and a void setter that use the
 * Java type matching that column. The SQL column name is the column name plus a suffix that
 * follows the accessor's type.
 */
package com.talvaria.mes.services.s88.ifc.library.generated;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;

public interface IMESGeneratedProcedureLib extends IMESATObject
{
	/**
	 * The SQL table name is this definition name with the prefix AT_ added, so X_ProcedureLib
	 * becomes AT_X_ProcedureLib.
	 */
	public static final String ATDEFINITION_NAME = "X_ProcedureLib";

	public static final String SQL_TABLE_NAME = "AT_X_ProcedureLib";

	/**
	 * Property names don't always follow the case of their column names. ESigForStatusApprove
	 * starts upper-case, while its column X_eSigForStatusApprove starts lower-case, so no case
	 * rule derives one name from the other.
	 */
	public static final String PROP_NAME_ESIGFORSTATUSAPPROVE = "ESigForStatusApprove";
	/**
	 * Throughout this interface, the suffix on each SQL column name tracks the accessor type: _64
	 * for the IMESSignature and IMESProcedure references, _I for Long, _S for String, _Y for
	 * Boolean and _B for byte[]. For example, bbStatus is a Long, so X_bbStatus becomes
	 * X_bbStatus_I.
	 */
	public static final String SQL_COL_NAME_ESIGFORSTATUSAPPROVE = "X_eSigForStatusApprove_64";
	public static final String COL_NAME_ESIGFORSTATUSAPPROVE = "X_eSigForStatusApprove";

	public static final String PROP_NAME_ESIGFORSTATUSARCHIVE = "ESigForStatusArchive";
	public static final String SQL_COL_NAME_ESIGFORSTATUSARCHIVE = "X_eSigForStatusArchive_64";
	public static final String COL_NAME_ESIGFORSTATUSARCHIVE = "X_eSigForStatusArchive";

	/**
	 * These three entries declare only a column name. This interface has no property name, SQL
	 * column name or accessor for them.
	 */
	public static final String COL_NAME_ACCPRVCONFIDENTIALOBJ = "X_accPrvConfidentialObj";

	public static final String COL_NAME_BASELINENAME = "X_baselineName";

	public static final String COL_NAME_BASELINEREVISION = "X_baselineRevision";

	public static final String PROP_NAME_BBSTATUS = "bbStatus";
	public static final String SQL_COL_NAME_BBSTATUS = "X_bbStatus_I";
	public static final String COL_NAME_BBSTATUS = "X_bbStatus";

	public static final String PROP_NAME_BBTYPE = "bbType";
	public static final String SQL_COL_NAME_BBTYPE = "X_bbType_I";
	public static final String COL_NAME_BBTYPE = "X_bbType";

	public static final String PROP_NAME_CATEGORY1 = "category1";
	/**
	 * Column names can also differ from property names beyond the X_ prefix. For example,
	 * category1 maps to X_Category_1 and then to X_Category_1_S, with an underscore before the
	 * digit and a capital C.
	 */
	public static final String SQL_COL_NAME_CATEGORY1 = "X_Category_1_S";
	public static final String COL_NAME_CATEGORY1 = "X_Category_1";

	public static final String PROP_NAME_CATEGORY2 = "category2";
	public static final String SQL_COL_NAME_CATEGORY2 = "X_Category_2_S";
	public static final String COL_NAME_CATEGORY2 = "X_Category_2";

	public static final String PROP_NAME_CATEGORY3 = "category3";
	public static final String SQL_COL_NAME_CATEGORY3 = "X_Category_3_S";
	public static final String COL_NAME_CATEGORY3 = "X_Category_3";

	public static final String PROP_NAME_DERIVEDFROMNAME = "derivedFromName";
	public static final String SQL_COL_NAME_DERIVEDFROMNAME = "X_derivedFromName_S";
	public static final String COL_NAME_DERIVEDFROMNAME = "X_derivedFromName";

	public static final String PROP_NAME_DESCRIPTION = "description";
	public static final String SQL_COL_NAME_DESCRIPTION = "X_description_S";
	public static final String COL_NAME_DESCRIPTION = "X_description";

	public static final String PROP_NAME_EXECUTIONACTIVITYNAME = "executionActivityName";
	public static final String SQL_COL_NAME_EXECUTIONACTIVITYNAME = "X_executionActivityName_S";
	public static final String COL_NAME_EXECUTIONACTIVITYNAME = "X_executionActivityName";

	public static final String PROP_NAME_INTERNAL = "internal";
	public static final String SQL_COL_NAME_INTERNAL = "X_internal_Y";
	public static final String COL_NAME_INTERNAL = "X_internal";

	public static final String PROP_NAME_ISRECIPESTRUCTUREVALID = "isRecipeStructureValid";
	public static final String SQL_COL_NAME_ISRECIPESTRUCTUREVALID = "X_isRecipeStructureValid_Y";
	public static final String COL_NAME_ISRECIPESTRUCTUREVALID = "X_isRecipeStructureValid";

	public static final String PROP_NAME_ISWHITEBOXBB = "isWhiteBoxBB";
	public static final String SQL_COL_NAME_ISWHITEBOXBB = "X_isWhiteBoxBB_Y";
	public static final String COL_NAME_ISWHITEBOXBB = "X_isWhiteBoxBB";

	public static final String PROP_NAME_PROCEDURELIBNAME = "procedureLibName";
	public static final String SQL_COL_NAME_PROCEDURELIBNAME = "X_procedureLibName_S";
	public static final String COL_NAME_PROCEDURELIBNAME = "X_procedureLibName";

	public static final String PROP_NAME_REVISION = "revision";
	public static final String SQL_COL_NAME_REVISION = "X_revision_S";
	public static final String COL_NAME_REVISION = "X_revision";

	public static final String PROP_NAME_SERIALIZEDREP = "serializedRep";
	public static final String SQL_COL_NAME_SERIALIZEDREP = "X_serializedRep_B";
	public static final String COL_NAME_SERIALIZEDREP = "X_serializedRep";

	public static final String PROP_NAME_SHORTDESCRIPTION = "shortDescription";
	public static final String SQL_COL_NAME_SHORTDESCRIPTION = "X_ShortDescription_S";
	public static final String COL_NAME_SHORTDESCRIPTION = "X_ShortDescription";

	public static final String PROP_NAME_WHITEBOXBB = "whiteBoxBB";
	public static final String SQL_COL_NAME_WHITEBOXBB = "X_whiteBoxBB_64";
	public static final String COL_NAME_WHITEBOXBB = "X_whiteBoxBB";

	/**
	 * Unlike the PNuts variant, getters return the value in its own type and setters return
	 * nothing, so a setter gives the caller no result to check.
	 */
	IMESSignature getESigForStatusApprove( );

	void setESigForStatusApprove( IMESSignature p_Value );

	IMESSignature getESigForStatusArchive( );

	void setESigForStatusArchive( IMESSignature p_Value );

	Long getBbStatus( );

	void setBbStatus( Long p_Value );

	Long getBbType( );

	void setBbType( Long p_Value );

	String getCategory1( );

	void setCategory1( String p_Value );

	String getCategory2( );

	void setCategory2( String p_Value );

	String getCategory3( );

	void setCategory3( String p_Value );

	String getDerivedFromName( );

	void setDerivedFromName( String p_Value );

	String getDescription( );

	void setDescription( String p_Value );

	String getExecutionActivityName( );

	void setExecutionActivityName( String p_Value );

	Boolean getInternal( );

	void setInternal( Boolean p_Value );

	Boolean getIsRecipeStructureValid( );

	void setIsRecipeStructureValid( Boolean p_Value );

	/**
	 * IsWhiteBoxBB is a Boolean flag and WhiteBoxBB is an IMESProcedure reference, each with its
	 * own setter. No signature here makes one follow the other.
	 */
	Boolean getIsWhiteBoxBB( );

	void setIsWhiteBoxBB( Boolean p_Value );

	String getProcedureLibName( );

	void setProcedureLibName( String p_Value );

	String getRevision( );

	void setRevision( String p_Value );

	/**
	 * The serialized representation is handed over as a byte array, matching the _B column, and
	 * the interface fixes no layout for its content.
	 */
	byte[] getSerializedRep( );

	void setSerializedRep( byte[] p_Value );

	String getShortDescription( );

	void setShortDescription( String p_Value );

	IMESProcedure getWhiteBoxBB( );

	void setWhiteBoxBB( IMESProcedure p_Value );

}
