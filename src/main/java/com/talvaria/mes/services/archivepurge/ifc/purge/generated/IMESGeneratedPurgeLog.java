package com.talvaria.mes.services.archivepurge.ifc.purge.generated;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

/**
 * X_PurgeLog Generated Business Object interface.
 */
public interface IMESGeneratedPurgeLog extends IMESATObject {

    /** Name of the AutomaticTable definition. */
    String ATDEFINITION_NAME = "X_PurgeLog";

    /** Name of the primary SQL table. */
    String SQL_TABLE_NAME = "AT_X_PurgeLog";

    /** The property name <em>Identifier</em>. */
    String PROP_NAME_IDENTIFIER = "identifier";
    /** The column name <em>X_identifier_S</em>. */
    String SQL_COL_NAME_IDENTIFIER = "X_identifier_S";
    /** The simple column name <em>X_identifier</em>. */
    String COL_NAME_IDENTIFIER = "X_identifier";

    /** The property name <em>KeyAttribute</em>. */
    String PROP_NAME_KEYATTRIBUTE = "keyAttribute";
    /** The column name <em>X_keyAttribute_S</em>. */
    String SQL_COL_NAME_KEYATTRIBUTE = "X_keyAttribute_S";
    /** The simple column name <em>X_keyAttribute</em>. */
    String COL_NAME_KEYATTRIBUTE = "X_keyAttribute";

    /** The property name <em>RootObjectIdentifier</em>. */
    String PROP_NAME_ROOTOBJECTIDENTIFIER = "rootObjectIdentifier";
    /** The column name <em>X_rootObjectIdentifier_S</em>. */
    String SQL_COL_NAME_ROOTOBJECTIDENTIFIER = "X_rootObjectIdentifier_S";
    /** The simple column name <em>X_rootObjectIdentifier</em>. */
    String COL_NAME_ROOTOBJECTIDENTIFIER = "X_rootObjectIdentifier";

    /** The property name <em>RootObjectType</em>. */
    String PROP_NAME_ROOTOBJECTTYPE = "rootObjectType";
    /** The column name <em>X_rootObjectType_I</em>. */
    String SQL_COL_NAME_ROOTOBJECTTYPE = "X_rootObjectType_I";
    /** The simple column name <em>X_rootObjectType</em>. */
    String COL_NAME_ROOTOBJECTTYPE = "X_rootObjectType";

    /** The property name <em>Sequence</em>. */
    String PROP_NAME_SEQUENCE = "sequence";
    /** The column name <em>X_sequence_I</em>. */
    String SQL_COL_NAME_SEQUENCE = "X_sequence_I";
    /** The simple column name <em>X_sequence</em>. */
    String COL_NAME_SEQUENCE = "X_sequence";

    /** The property name <em>Statement</em>. */
    String PROP_NAME_STATEMENT = "statement";
    /** The column name <em>X_statement_S</em>. */
    String SQL_COL_NAME_STATEMENT = "X_statement_S";
    /** The simple column name <em>X_statement</em>. */
    String COL_NAME_STATEMENT = "X_statement";

    /** The property name <em>Status</em>. */
    String PROP_NAME_STATUS = "status";
    /** The column name <em>X_status_I</em>. */
    String SQL_COL_NAME_STATUS = "X_status_I";
    /** The simple column name <em>X_status</em>. */
    String COL_NAME_STATUS = "X_status";

    /** The property name <em>TableName</em>. */
    String PROP_NAME_TABLENAME = "tableName";
    /** The column name <em>X_tableName_S</em>. */
    String SQL_COL_NAME_TABLENAME = "X_tableName_S";
    /** The simple column name <em>X_tableName</em>. */
    String COL_NAME_TABLENAME = "X_tableName";

    /**
     * Gets the Identifier.
     * 
     * @return String or null.
     */
    public String getIdentifier();

    /**
     * Sets the Identifier.
     * 
     * @param identifier
     *            The Identifier as String.
     */
    public void setIdentifier(String identifier);

    /**
     * Gets the KeyAttribute.
     * 
     * @return String or null.
     */
    public String getKeyAttribute();

    /**
     * Sets the KeyAttribute.
     * 
     * @param keyAttribute
     *            The KeyAttribute as String.
     */
    public void setKeyAttribute(String keyAttribute);

    /**
     * Gets the RootObjectIdentifier.
     * 
     * @return String or null.
     */
    public String getRootObjectIdentifier();

    /**
     * Sets the RootObjectIdentifier.
     * 
     * @param rootObjectIdentifier
     *            The RootObjectIdentifier as String.
     */
    public void setRootObjectIdentifier(String rootObjectIdentifier);

    /**
     * Gets the RootObjectType.
     * 
     * @return {@link IMESChoiceElement} or null.
     */
    public IMESChoiceElement getRootObjectType();

    /**
     * Gets the RootObjectType.
     * 
     * @return String or null.
     */
    public String getRootObjectTypeAsMeaning();

    /**
     * Gets the RootObjectType.
     * 
     * @return Long or null.
     */
    public Long getRootObjectTypeAsValue();

    /**
     * Sets the RootObjectType.
     * 
     * @param rootObjectType
     *            The RootObjectType as IMESChoiceElement.
     */
    public void setRootObjectType(IMESChoiceElement rootObjectType);

    /**
     * Sets the RootObjectType.
     * 
     * @param meaning
     *            Meaning of the choice element.
     */
    public void setRootObjectTypeAsMeaning(String meaning);

    /**
     * Sets the RootObjectType by value.
     * 
     * @param value
     *            Value of the choice element.
     */
    public void setRootObjectTypeAsValue(Long value);

    /**
     * Gets the Sequence.
     * 
     * @return Long or null.
     */
    public Long getSequence();

    /**
     * Sets the Sequence.
     * 
     * @param sequence
     *            The Sequence as Long.
     */
    public void setSequence(Long sequence);

    /**
     * Gets the Statement.
     * 
     * @return String or null.
     */
    public String getStatement();

    /**
     * Sets the Statement.
     * 
     * @param statement
     *            The Statement as String.
     */
    public void setStatement(String statement);

    /**
     * Gets the Status.
     * 
     * @return {@link IMESChoiceElement} or null.
     */
    public IMESChoiceElement getStatus();

    /**
     * Gets the Status.
     * 
     * @return String or null.
     */
    public String getStatusAsMeaning();

    /**
     * Gets the Status.
     * 
     * @return Long or null.
     */
    public Long getStatusAsValue();

    /**
     * Sets the Status.
     * 
     * @param status
     *            The Status as IMESChoiceElement.
     */
    public void setStatus(IMESChoiceElement status);

    /**
     * Sets the Status.
     * 
     * @param meaning
     *            Meaning of the choice element.
     */
    public void setStatusAsMeaning(String meaning);

    /**
     * Sets the Status by value.
     * 
     * @param value
     *            Value of the choice element.
     */
    public void setStatusAsValue(Long value);

    /**
     * Gets the TableName.
     * 
     * @return String or null.
     */
    public String getTableName();

    /**
     * Sets the TableName.
     * 
     * @param tableName
     *            The TableName as String.
     */
    public void setTableName(String tableName);
}
