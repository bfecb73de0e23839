/*
 * Declares the typed contract for an exception-record object tied to its own AT definition. It
 * holds string constants naming the definition, its table and every column, plus getters and
 * setters for thirteen properties. Each property has three names: the property name used by the
 * accessors, a column name formed as "X_" plus that property name, and an SQL column name that
 * adds a suffix. Seven properties are choice-list values, each readable and writable three ways:
 * as an IMESChoiceElement, as its meaning string or as its Long value. The other six are plain
 * Boolean or String fields with one getter and one setter each.
 */
package com.talvaria.mes.commons.deviation.ifc.exceptionrecording.generated;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

/**
 * Extends IMESATObject, so an implementation must satisfy that base contract as well as the
 * exception-record accessors below.
 */
public interface IMESGeneratedExceptionRecord extends IMESATObject
{
    /**
     * The table name is this definition name with "AT_" in front, so renaming the definition means
     * changing both constants.
     */
    public static final String ATDEFINITION_NAME = "X_ExceptionRecord";
    public static final String SQL_TABLE_NAME = "AT_X_ExceptionRecord";

    /**
     * In every triple the COL_NAME is "X_" plus the PROP_NAME, and the SQL_COL_NAME appends a
     * suffix that tracks the accessor type: "_Y" for the Boolean bookmark, "_S" for String
     * properties and "_I" for the choice-list properties.
     */
    public static final String PROP_NAME_BOOKMARK = "bookmark";
    public static final String SQL_COL_NAME_BOOKMARK = "X_bookmark_Y";
    public static final String COL_NAME_BOOKMARK = "X_bookmark";

    /**
     * capaId is a plain String column ("_S"), so unlike the choice properties it has a single
     * getter and a single setter.
     */
    public static final String PROP_NAME_CAPAID = "capaId";
    public static final String SQL_COL_NAME_CAPAID = "X_capaId_S";
    public static final String COL_NAME_CAPAID = "X_capaId";

    public static final String PROP_NAME_COMMUNICATIONID = "communicationId";
    public static final String SQL_COL_NAME_COMMUNICATIONID = "X_communicationId_S";
    public static final String COL_NAME_COMMUNICATIONID = "X_communicationId";

    /**
     * communicationStatus is the first property with the "_I" suffix, which all seven properties
     * with IMESChoiceElement accessors share.
     */
    public static final String PROP_NAME_COMMUNICATIONSTATUS = "communicationStatus";
    public static final String SQL_COL_NAME_COMMUNICATIONSTATUS = "X_communicationStatus_I";
    public static final String COL_NAME_COMMUNICATIONSTATUS = "X_communicationStatus";

    public static final String PROP_NAME_DESCRIPTION = "description";
    public static final String SQL_COL_NAME_DESCRIPTION = "X_description_S";
    public static final String COL_NAME_DESCRIPTION = "X_description";

    public static final String PROP_NAME_EXCCLASSIFICATION = "excClassification";
    public static final String SQL_COL_NAME_EXCCLASSIFICATION = "X_excClassification_I";
    public static final String COL_NAME_EXCCLASSIFICATION = "X_excClassification";

    public static final String PROP_NAME_EXCEPTIONCATEGORY = "exceptionCategory";
    public static final String SQL_COL_NAME_EXCEPTIONCATEGORY = "X_exceptionCategory_I";
    public static final String COL_NAME_EXCEPTIONCATEGORY = "X_exceptionCategory";

    public static final String PROP_NAME_EXCEPTIONCAUSE = "exceptionCause";
    public static final String SQL_COL_NAME_EXCEPTIONCAUSE = "X_exceptionCause_I";
    public static final String COL_NAME_EXCEPTIONCAUSE = "X_exceptionCause";

    public static final String PROP_NAME_EXCEPTIONRESULT = "exceptionResult";
    public static final String SQL_COL_NAME_EXCEPTIONRESULT = "X_exceptionResult_I";
    public static final String COL_NAME_EXCEPTIONRESULT = "X_exceptionResult";

    public static final String PROP_NAME_EXTERNALIDENTIFIER = "externalIdentifier";
    public static final String SQL_COL_NAME_EXTERNALIDENTIFIER = "X_externalIdentifier_S";
    public static final String COL_NAME_EXTERNALIDENTIFIER = "X_externalIdentifier";

    public static final String PROP_NAME_IDENTIFIER = "identifier";
    public static final String SQL_COL_NAME_IDENTIFIER = "X_identifier_S";
    public static final String COL_NAME_IDENTIFIER = "X_identifier";

    public static final String PROP_NAME_RISKCLASS = "riskClass";
    public static final String SQL_COL_NAME_RISKCLASS = "X_riskClass_I";
    public static final String COL_NAME_RISKCLASS = "X_riskClass";

    public static final String PROP_NAME_STATUS = "status";
    public static final String SQL_COL_NAME_STATUS = "X_status_I";
    public static final String COL_NAME_STATUS = "X_status";

    /**
     * The getter returns the Boolean wrapper rather than boolean, so the contract can express a
     * record with no bookmark value as null.
     */
    public Boolean getBookmark();

    public void setBookmark(Boolean bookmark);

    public String getCapaId();

    public void setCapaId(String capaId);

    public String getCommunicationId();

    public void setCommunicationId(String communicationId);

    /**
     * The three getters give three views of one choice property: the element itself, its meaning
     * as a String, or its value as a Long. The filter interface compares this property in the Long
     * form.
     */
    public IMESChoiceElement getCommunicationStatus();

    public String getCommunicationStatusAsMeaning();

    public Long getCommunicationStatusAsValue();

    /**
     * Three setters mirror the three getters, one for each form of the choice value, so a caller
     * uses whichever form it already holds.
     */
    public void setCommunicationStatus(IMESChoiceElement communicationStatus);

    public void setCommunicationStatusAsMeaning(String meaning);

    public void setCommunicationStatusAsValue(Long value);

    public String getDescription();

    public void setDescription(String description);

    public IMESChoiceElement getExcClassification();

    public String getExcClassificationAsMeaning();

    public Long getExcClassificationAsValue();

    public void setExcClassification(IMESChoiceElement excClassification);

    public void setExcClassificationAsMeaning(String meaning);

    public void setExcClassificationAsValue(Long value);

    public IMESChoiceElement getExceptionCategory();

    public String getExceptionCategoryAsMeaning();

    public Long getExceptionCategoryAsValue();

    public void setExceptionCategory(IMESChoiceElement exceptionCategory);

    public void setExceptionCategoryAsMeaning(String meaning);

    public void setExceptionCategoryAsValue(Long value);

    public IMESChoiceElement getExceptionCause();

    public String getExceptionCauseAsMeaning();

    public Long getExceptionCauseAsValue();

    public void setExceptionCause(IMESChoiceElement exceptionCause);

    public void setExceptionCauseAsMeaning(String meaning);

    public void setExceptionCauseAsValue(Long value);

    public IMESChoiceElement getExceptionResult();

    public String getExceptionResultAsMeaning();

    public Long getExceptionResultAsValue();

    public void setExceptionResult(IMESChoiceElement exceptionResult);

    public void setExceptionResultAsMeaning(String meaning);

    public void setExceptionResultAsValue(Long value);

    public String getExternalIdentifier();

    public void setExternalIdentifier(String externalIdentifier);

    public String getIdentifier();

    public void setIdentifier(String identifier);

    /**
     * riskClass follows the same six-method choice pattern, and its filter methods likewise take a
     * Long rather than an element or meaning.
     */
    public IMESChoiceElement getRiskClass();

    public String getRiskClassAsMeaning();

    public Long getRiskClassAsValue();

    public void setRiskClass(IMESChoiceElement riskClass);

    public void setRiskClassAsMeaning(String meaning);

    public void setRiskClassAsValue(Long value);

    /**
     * status is the last choice-list property. Its "_I" column and Long-based filters match the
     * other six.
     */
    public IMESChoiceElement getStatus();

    public String getStatusAsMeaning();

    public Long getStatusAsValue();

    public void setStatus(IMESChoiceElement status);

    public void setStatusAsMeaning(String meaning);

    public void setStatusAsValue(Long value);
}
