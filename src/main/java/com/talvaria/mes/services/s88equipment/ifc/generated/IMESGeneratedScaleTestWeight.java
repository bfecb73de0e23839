package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibration;

/**
 * Data object for one scale test weight row. Each property has three constants: PROP_NAME for
 * access through the interface, SQL_COL_NAME with a type suffix for raw SQL, and COL_NAME, which
 * is the same column name without that suffix.
 */
public interface IMESGeneratedScaleTestWeight extends IMESATObject
{
    /**
     * The name of the AT definition of the AT to which the interface corresponds.
     */
    public static final String ATDEFINITION_NAME = "X_ScaleTestWeight";

    /**
     * The name of the SQL Table used in case the interface and objects created based on it needs to be manipulated
     * using raw SQL statements.
     */
    public static final String SQL_TABLE_NAME = "AT_X_ScaleTestWeight";

    /**
     * Property name for accessing the property "expectedValue" on this AT Interface. Note that through the interface
     * there _always_ is access to the physical table column named: X_expectedValue_V
     */
    public static final String PROP_NAME_EXPECTEDVALUE = "expectedValue";

    /**
     * The SQL column name (and property name) for accessing the property expectedValue_V on this AT Interface. This can
     * only be used for raw SQL statements.
     */
    public static final String SQL_COL_NAME_EXPECTEDVALUE = "X_expectedValue_V";
    /**
     * This is the column name without the _V suffix. The suffix differs by property type, so raw
     * SQL must use the SQL_COL_NAME form exactly as written.
     */
    public static final String COL_NAME_EXPECTEDVALUE = "X_expectedValue";

    /**
     * Property name for accessing the property "lowerTolerance" on this AT Interface. Note that through the interface
     * there _always_ is access to the physical table column named: X_lowerTolerance_V
     */
    public static final String PROP_NAME_LOWERTOLERANCE = "lowerTolerance";

    /**
     * The SQL column name (and property name) for accessing the property lowerTolerance_V on this AT Interface. This can
     * only be used for raw SQL statements.
     */
    public static final String SQL_COL_NAME_LOWERTOLERANCE = "X_lowerTolerance_V";
    /**
     * expectedValue, lowerTolerance and upperTolerance all map to _V columns and are read and
     * written as MeasuredValue.
     */
    public static final String COL_NAME_LOWERTOLERANCE = "X_lowerTolerance";

    /**
     * Property name for accessing the property "parent" on this AT Interface. Note that through the interface there
     * _always_ is access to the physical table column named: X_parent_64
     */
    public static final String PROP_NAME_PARENT = "parent";

    /**
     * The SQL column name (and property name) for accessing the property parent_64 on this AT Interface. This can only
     * be used for raw SQL statements.
     */
    public static final String SQL_COL_NAME_PARENT = "X_parent_64";
    /**
     * The parent column ties each test weight to an IMESScaleTestAndCalibration. Through the
     * interface it is read and set as that object type.
     */
    public static final String COL_NAME_PARENT = "X_parent";

    /**
     * Property name for accessing the property "position" on this AT Interface. Note that through the interface there
     * _always_ is access to the physical table column named: X_position_S
     */
    public static final String PROP_NAME_POSITION = "position";

    /**
     * The SQL column name (and property name) for accessing the property position_S on this AT Interface. This can only
     * be used for raw SQL statements.
     */
    public static final String SQL_COL_NAME_POSITION = "X_position_S";
    /**
     * position is a free String in an _S column. The filter can match it by substring and by
     * prefix as well as by equality.
     */
    public static final String COL_NAME_POSITION = "X_position";

    /**
     * Property name for accessing the property "sequence" on this AT Interface. Note that through the interface there
     * _always_ is access to the physical table column named: X_sequence_I
     */
    public static final String PROP_NAME_SEQUENCE = "sequence";

    /**
     * The SQL column name (and property name) for accessing the property sequence_I on this AT Interface. This can only
     * be used for raw SQL statements.
     */
    public static final String SQL_COL_NAME_SEQUENCE = "X_sequence_I";
    /**
     * getSequence returns a boxed Long, and unboxing a null result to long throws
     * NullPointerException.
     */
    public static final String COL_NAME_SEQUENCE = "X_sequence";

    /**
     * Property name for accessing the property "unitOfMeasure" on this AT Interface. Note that through the interface
     * there _always_ is access to the physical table column named: X_unitOfMeasure_91
     */
    public static final String PROP_NAME_UNITOFMEASURE = "unitOfMeasure";

    /**
     * The SQL column name (and property name) for accessing the property unitOfMeasure_91 on this AT Interface. This can
     * only be used for raw SQL statements.
     */
    public static final String SQL_COL_NAME_UNITOFMEASURE = "X_unitOfMeasure_91";
    /**
     * unitOfMeasure has its own column, separate from the three MeasuredValue columns. The
     * constant must match that physical column name exactly.
     */
    public static final String COL_NAME_UNITOFMEASURE = "X_unitOfMeasure";

    /**
     * Property name for accessing the property "upperTolerance" on this AT Interface. Note that through the interface
     * there _always_ is access to the physical table column named: X_upperTolerance_V
     */
    public static final String PROP_NAME_UPPERTOLERANCE = "upperTolerance";

    /**
     * The SQL column name (and property name) for accessing the property upperTolerance_V on this AT Interface. This can
     * only be used for raw SQL statements.
     */
    public static final String SQL_COL_NAME_UPPERTOLERANCE = "X_upperTolerance_V";
    /**
     * All three constants for a property name the same column, so renaming a property means
     * changing PROP_NAME, SQL_COL_NAME and COL_NAME together.
     */
    public static final String COL_NAME_UPPERTOLERANCE = "X_upperTolerance";

    /**
     * Returns the value of the expectedValue property
     */
    MeasuredValue getExpectedValue();

    /**
     * Sets the value of the expectedValue property
     */
    void setExpectedValue(MeasuredValue expectedValue);

    /**
     * Returns the value of the lowerTolerance property
     */
    MeasuredValue getLowerTolerance();

    /**
     * Sets the value of the lowerTolerance property
     */
    void setLowerTolerance(MeasuredValue lowerTolerance);

    /**
     * Returns the value of the parent property
     */
    IMESScaleTestAndCalibration getParent();

    /**
     * Sets the value of the parent property
     */
    void setParent(IMESScaleTestAndCalibration parent);

    /**
     * Returns the value of the position property
     */
    String getPosition();

    /**
     * Sets the value of the position property
     */
    void setPosition(String position);

    /**
     * Returns the value of the sequence property
     */
    Long getSequence();

    /**
     * Sets the value of the sequence property
     */
    void setSequence(Long sequence);

    /**
     * Returns the value of the unitOfMeasure property
     */
    UnitOfMeasure getUnitOfMeasure();

    /**
     * Sets the value of the unitOfMeasure property
     */
    void setUnitOfMeasure(UnitOfMeasure unitOfMeasure);

    /**
     * Returns the value of the upperTolerance property
     */
    MeasuredValue getUpperTolerance();

    /**
     * Sets the value of the upperTolerance property
     */
    void setUpperTolerance(MeasuredValue upperTolerance);

}
