/*
 * Declares the typed property set of an operation library record held as an AT object. Each
 * property usually appears as three name constants and one get/set pair. The constants are a
 * PROP_NAME, a SQL_COL_NAME with a type suffix, and a COL_NAME equal to that SQL name with the
 * suffix removed. The filter interfaces in this package query the same properties, and the PNuts
 * interfaces expose them again with Response results. Accessors use boxed types, so null can be
 * passed to any setter.
 */
package com.talvaria.mes.services.s88.ifc.library.generated;

import com.datasweep.compatibility.client.DsList;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;

public interface IMESGeneratedOperationLib extends IMESATObject {

    /**
     * The table name is the definition name with an AT_ prefix: X_OperationLib becomes
     * AT_X_OperationLib.
     */
    static final String ATDEFINITION_NAME = "X_OperationLib";
    static final String SQL_TABLE_NAME = "AT_X_OperationLib";
    /**
     * This property name starts with an upper-case E, and so does the archive one below, while
     * every other PROP_NAME starts lower-case. Case-sensitive String comparisons against it must
     * keep that.
     */
    static final String PROP_NAME_ESIGFORSTATUSAPPROVE = "ESigForStatusApprove";
    /**
     * The suffix follows the accessor's Java type. Long properties end in _I, String in _S,
     * Boolean in _Y and byte[] in _B. The signature and operation references share one numeric
     * suffix, and the two DsList properties share another. For example, X_bbStatus_I drops its
     * suffix to give X_bbStatus.
     */
    static final String SQL_COL_NAME_ESIGFORSTATUSAPPROVE = "X_eSigForStatusApprove_64";
    static final String COL_NAME_ESIGFORSTATUSAPPROVE = "X_eSigForStatusApprove";
    static final String PROP_NAME_ESIGFORSTATUSARCHIVE = "ESigForStatusArchive";
    static final String SQL_COL_NAME_ESIGFORSTATUSARCHIVE = "X_eSigForStatusArchive_64";
    static final String COL_NAME_ESIGFORSTATUSARCHIVE = "X_eSigForStatusArchive";
    /**
     * This and the next three COL_NAME constants, through COL_NAME_BASELINEREVISION, have no
     * matching PROP_NAME, SQL_COL_NAME or accessor pair in this interface.
     */
    static final String COL_NAME_ACCPRVCONFIDENTIALOBJ = "X_accPrvConfidentialObj";
    static final String COL_NAME_ALLOWEDUSAGETYPESSET = "X_allowedUsageTypesSet";
    static final String COL_NAME_BASELINENAME = "X_baselineName";
    static final String COL_NAME_BASELINEREVISION = "X_baselineRevision";
    /**
     * bbStatus and bbType are the only Long properties, and the only ones the filters can compare
     * by range.
     */
    static final String PROP_NAME_BBSTATUS = "bbStatus";
    static final String SQL_COL_NAME_BBSTATUS = "X_bbStatus_I";
    static final String COL_NAME_BBSTATUS = "X_bbStatus";
    static final String PROP_NAME_BBTYPE = "bbType";
    static final String SQL_COL_NAME_BBTYPE = "X_bbType_I";
    static final String COL_NAME_BBTYPE = "X_bbType";
    static final String PROP_NAME_CATEGORY1 = "category1";
    static final String SQL_COL_NAME_CATEGORY1 = "X_Category_1_S";
    static final String COL_NAME_CATEGORY1 = "X_Category_1";
    static final String PROP_NAME_CATEGORY2 = "category2";
    static final String SQL_COL_NAME_CATEGORY2 = "X_Category_2_S";
    static final String COL_NAME_CATEGORY2 = "X_Category_2";
    static final String PROP_NAME_CATEGORY3 = "category3";
    static final String SQL_COL_NAME_CATEGORY3 = "X_Category_3_S";
    static final String COL_NAME_CATEGORY3 = "X_Category_3";
    static final String PROP_NAME_DERIVEDFROMNAME = "derivedFromName";
    static final String SQL_COL_NAME_DERIVEDFROMNAME = "X_derivedFromName_S";
    static final String COL_NAME_DERIVEDFROMNAME = "X_derivedFromName";
    static final String PROP_NAME_DESCRIPTION = "description";
    static final String SQL_COL_NAME_DESCRIPTION = "X_description_S";
    static final String COL_NAME_DESCRIPTION = "X_description";
    static final String PROP_NAME_EXECUTIONACTIVITYNAME = "executionActivityName";
    static final String SQL_COL_NAME_EXECUTIONACTIVITYNAME = "X_executionActivityName_S";
    static final String COL_NAME_EXECUTIONACTIVITYNAME = "X_executionActivityName";
    static final String PROP_NAME_INTERNAL = "internal";
    static final String SQL_COL_NAME_INTERNAL = "X_internal_Y";
    static final String COL_NAME_INTERNAL = "X_internal";
    static final String PROP_NAME_ISRECIPESTRUCTUREVALID = "isRecipeStructureValid";
    static final String SQL_COL_NAME_ISRECIPESTRUCTUREVALID = "X_isRecipeStructureValid_Y";
    static final String COL_NAME_ISRECIPESTRUCTUREVALID = "X_isRecipeStructureValid";
    static final String PROP_NAME_ISWEIGHANDDISPENSE = "isWeighAndDispense";
    static final String SQL_COL_NAME_ISWEIGHANDDISPENSE = "X_isWeighAndDispense_Y";
    static final String COL_NAME_ISWEIGHANDDISPENSE = "X_isWeighAndDispense";
    static final String PROP_NAME_ISWHITEBOXBB = "isWhiteBoxBB";
    static final String SQL_COL_NAME_ISWHITEBOXBB = "X_isWhiteBoxBB_Y";
    static final String COL_NAME_ISWHITEBOXBB = "X_isWhiteBoxBB";
    static final String PROP_NAME_OPERATIONLIBNAME = "operationLibName";
    static final String SQL_COL_NAME_OPERATIONLIBNAME = "X_operationLibName_S";
    static final String COL_NAME_OPERATIONLIBNAME = "X_operationLibName";
    static final String PROP_NAME_OPERATOREXCEPTIONTXTS = "operatorExceptionTxts";
    static final String SQL_COL_NAME_OPERATOREXCEPTIONTXTS = "X_operatorExceptionTxts_17";
    static final String COL_NAME_OPERATOREXCEPTIONTXTS = "X_operatorExceptionTxts";
    static final String PROP_NAME_REVIEWEREXCEPTIONTXTS = "reviewerExceptionTxts";
    static final String SQL_COL_NAME_REVIEWEREXCEPTIONTXTS = "X_reviewerExceptionTxts_17";
    static final String COL_NAME_REVIEWEREXCEPTIONTXTS = "X_reviewerExceptionTxts";
    static final String PROP_NAME_REVISION = "revision";
    static final String SQL_COL_NAME_REVISION = "X_revision_S";
    static final String COL_NAME_REVISION = "X_revision";
    static final String PROP_NAME_SERIALIZEDREP = "serializedRep";
    static final String SQL_COL_NAME_SERIALIZEDREP = "X_serializedRep_B";
    static final String COL_NAME_SERIALIZEDREP = "X_serializedRep";
    static final String PROP_NAME_SHORTDESCRIPTION = "shortDescription";
    static final String SQL_COL_NAME_SHORTDESCRIPTION = "X_ShortDescription_S";
    static final String COL_NAME_SHORTDESCRIPTION = "X_ShortDescription";
    static final String PROP_NAME_WHITEBOXBB = "whiteBoxBB";
    static final String SQL_COL_NAME_WHITEBOXBB = "X_whiteBoxBB_64";
    static final String COL_NAME_WHITEBOXBB = "X_whiteBoxBB";

    /* Getter & Setters */

    IMESSignature getESigForStatusApprove();

    /**
     * The setter takes a whole IMESSignature object. Its SQL column carries the same suffix as
     * whiteBoxBB, the other object-reference property.
     */
    void setESigForStatusApprove(IMESSignature aValue);

    IMESSignature getESigForStatusArchive();

    void setESigForStatusArchive(IMESSignature aValue);

    /**
     * The return type is a boxed Long, so assigning it to a primitive long throws
     * NullPointerException if the value is null.
     */
    Long getBbStatus();

    void setBbStatus(Long aValue);

    Long getBbType();

    void setBbType(Long aValue);

    String getCategory1();

    void setCategory1(String aValue);

    String getCategory2();

    void setCategory2(String aValue);

    String getCategory3();

    void setCategory3(String aValue);

    String getDerivedFromName();

    void setDerivedFromName(String aValue);

    String getDescription();

    void setDescription(String aValue);

    String getExecutionActivityName();

    void setExecutionActivityName(String aValue);

    /**
     * The Boolean getters return boxed values. Testing one directly in an if statement unboxes it
     * and throws NullPointerException on null, while Boolean.TRUE.equals(getInternal()) treats
     * null as false.
     */
    Boolean getInternal();

    void setInternal(Boolean aValue);

    Boolean getIsRecipeStructureValid();

    void setIsRecipeStructureValid(Boolean aValue);

    Boolean getIsWeighAndDispense();

    void setIsWeighAndDispense(Boolean aValue);

    Boolean getIsWhiteBoxBB();

    void setIsWhiteBoxBB(Boolean aValue);

    String getOperationLibName();

    void setOperationLibName(String aValue);

    /**
     * The exception texts are held as a Datasweep DsList. The filters can only match such a list
     * by whole-value equality, with no per-element test.
     */
    DsList getOperatorExceptionTxts();

    void setOperatorExceptionTxts(DsList aValue);

    DsList getReviewerExceptionTxts();

    void setReviewerExceptionTxts(DsList aValue);

    String getRevision();

    void setRevision(String aValue);

    /**
     * The value is a raw byte array whose layout this interface does not define. The filters
     * likewise match it only by EqualTo and NotEqualTo.
     */
    byte[] getSerializedRep();

    void setSerializedRep(byte[] aValue);

    String getShortDescription();

    void setShortDescription(String aValue);

    /**
     * This returns an IMESOperation from the recipe package, separate from the Boolean
     * isWhiteBoxBB flag. Nothing in this interface ties the flag to whether this reference is set.
     */
    IMESOperation getWhiteBoxBB();

    void setWhiteBoxBB(IMESOperation aValue);

}
