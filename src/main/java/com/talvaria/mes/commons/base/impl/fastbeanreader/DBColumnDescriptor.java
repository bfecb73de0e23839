package com.talvaria.mes.commons.base.impl.fastbeanreader;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.ui.Time;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IDBColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;

import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;

/**
 * Class hold additional data about bean properties and DB columns. The class can be used standalone or can works closely with
 * other framework components like FastBeanReader to build SQL queries with optimizations.
 */
class DBColumnDescriptor implements IDBColumnDescriptor
{

  /**
   * Date-time values are formatted in UTC before they are written, so stored text does not depend
   * on the JVM default zone.
   */
  private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

  /** Java bean naming convention property name. */
  private String propertyName;

  /** Pattern witch is applied to column name. */
  private String pattern = "%s";

  /** Alias defined for this column. */
  private String alias;

  /** Read method. */
  private Method readMethod;

  /** Write method. */
  private Method writeMethod;

  /** PC Type. See {@link PCType}. */
  private short pcType;

  /** Name of DB column. */
  private String name;

  /** True if column contains join keys to one or more secondary tables. */
  private boolean joinColumn;

  /**
   * Descriptor of related column. Related column usually contains time zone information when name of DB column is normal with time instant in UTC when name of related column is plus string where is
   * stored name of time zone inside instant was stored. Only column of type time instant can have related column.
   */
  private DBTimeZoneColumnDescriptor timeZoneDescriptor;

  /**
   * Creates new descriptor.
   * 
   * @param qualifiedColumnName - name of DB column prefixed with table name.
   */
  public DBColumnDescriptor(String qualifiedColumnName)
  {
    // The qualified name is used unchanged in select, where and order by clauses, and DBSpec uses
    // it as its lookup key.
    this.name = qualifiedColumnName;
  }

  /**
   * Gets property name.
   * 
   * @return name of Java bean property
   */
  public String getPropertyName()
  {
    return propertyName;
  }

  /**
   * Sets property name.
   * 
   * @param propertyName- name of Java bean property
   */
  public void setPropertyName(String propertyName)
  {
    this.propertyName = propertyName;
  }

  /**
   * Gets read method.
   * 
   * @return read method of bean.
   */
  public Method getReadMethod()
  {
    return readMethod;
  }

  /**
   * Sets read method.
   * 
   * @param readMethod - read method
   */
  public void setReadMethod(Method readMethod)
  {
    this.readMethod = readMethod;
  }

  /**
   * Gets write method.
   * 
   * @return write method of bean.
   */
  public Method getWriteMethod()
  {
    return writeMethod;
  }

  /**
   * Sets write method.
   * 
   * @param writeMethod write method of bean.
   */
  public void setWriteMethod(Method writeMethod)
  {
    this.writeMethod = writeMethod;
  }

  /**
   * Gets PC type. See {@link PCType}.
   * 
   * @return pc type
   */
  @Override
  public short getPcType()
  {
    return pcType;
  }

  /**
   * Sets PC type. See {@link PCType}.
   * 
   * @param pcType PC type.
   */
  public void setPcType(short pcType)
  {
    this.pcType = pcType;
  }

  /**
   * Gets value representation for SQL statement. Later used in INSERT or UPDATE SQL statement.
   * 
   * @param obj value to present
   * @param objType type of value. See {@link PCType}.
   * @param isCaseSensitive the isCaseSensitive boolean
   * @return String representationS
   */
  public static String getDbValue(Object obj, short objType, boolean isCaseSensitive)
  {
    // Null is checked first, so it never reaches the type casts below. It becomes the unquoted SQL
    // keyword null.
    if (obj == null)
    {
      return getNullValue();
    }
    // Collections are checked before the type switch, so objType applies to each element, not to
    // the collection itself.
    if (obj instanceof Collection)
    {
      return getDbCollection((Collection<?>) obj, objType, isCaseSensitive);
    }

    // objType is a PC type code
    switch (objType)
    {

      case 2:
        return getDbLongValue(obj);

      // Only this branch, and collections passing it through, use isCaseSensitive.
      case 4:
        return DataBaseUtility.convertToDbStringConstant(obj, isCaseSensitive);

      case 6:
        return getDbDateTimeValue(obj);
      // The value must be a Boolean, or the cast throws ClassCastException. True is written as 1
      // and false as 0.
      case 9:
        return ((Boolean) obj).booleanValue() ? "1" : "0";

      case 10:
        return getDbMeasuredValue(obj);
      // Unknown type codes are written with toString(), unquoted.
      default:
        return obj.toString();
    }

  }

  /**
   * Time is formatted through its calendar's instant and Date directly, both in UTC. Any other
   * object passes its toString() text through unformatted before MESDateUtility wraps it.
   */
  private static String getDbDateTimeValue(Object obj)
  {
    String value;
    DateFormat dateFormat = MESDateUtility.getDbStandardDateTimeFormat();
    dateFormat.setTimeZone(UTC);
    if (obj instanceof Time)
    {
      value = dateFormat.format(((Time) obj).getCalendar().getTime());
    }
    else if (obj instanceof Date)
    {
      value = dateFormat.format((Date) obj);
    }
    else
    {
      value = obj.toString();
    }
    return MESDateUtility.getDbDateTimeValue(value);
  }

  private static String getDbMeasuredValue(Object obj)
  {
    final IMeasuredValue measuredValue = (IMeasuredValue) obj;
    // initial capacity for a DB measured value string
    final StringBuilder measuredValueDbStringBuilder = new StringBuilder(38);
    measuredValueDbStringBuilder.append("'");
    MeasuredValueHelper.appendDBRepresentation(measuredValue, measuredValueDbStringBuilder);
    measuredValueDbStringBuilder.append("'");
    return measuredValueDbStringBuilder.toString();
  }

  private static String getDbLongValue(Object obj)
  {
    // Choice elements are checked before Keyed, so a choice element is written by its value even
    // if it is also Keyed. Its value must not be null.
    if (obj instanceof IMESChoiceElement)
    {
      return ((IMESChoiceElement) obj).getValue().toString();
    }
    if (obj instanceof Keyed)
    {
      return Long.toString(((Keyed) obj).getKey());
    }
    return obj.toString();
  }

  /**
   * Calls getDbValue(Object obj, short objType, boolean isCaseSensitive) with isCaseSensitive true.
   * 
   * @param obj value object
   * @param objType type of object. See {@link PCType}.
   * @return value object
   */
  public static String getDbValue(Object obj, short objType)
  {
    // Without an explicit flag, string values are treated as case sensitive.
    return getDbValue(obj, objType, true);
  }

  /**
   * Calls getDbValue(Object obj, short objType, boolean isCaseSensitive) with isCaseSensitive true and internal PC type.
   * 
   * @param obj value object
   * @return value object
   * @see #getPcType()
   */
  public String getDbValue(Object obj)
  {
    return getDbValue(obj, getPcType(), true);
  }

  /**
   * Calls getDbValue(Object obj, short objType, boolean isCaseSensitive) with internal PC type.
   * 
   * @param obj value object
   * @param isCaseSensitive case sensitive option
   * @return value object
   * @see #getPcType()
   */
  public String getDbValue(Object obj, boolean isCaseSensitive)
  {
    return getDbValue(obj, getPcType(), isCaseSensitive);
  }

  /**
   * Return true if column is of type of time instant.
   * 
   * @return true if is time instant.
   */
  public boolean isPCTime()
  {
    // Both conditions are needed: a type 6 column whose getter returns Date rather than Time is
    // not treated as a PC time.
    return getPcType() == 6 && readMethod != null && readMethod.getReturnType() != null
        && Time.class.isAssignableFrom(readMethod.getReturnType());
  }

  /**
   * Gets name of column. Name of column can refer to join table or requires to create a join.
   * 
   * @return name of column in DB
   */
  public String getColumnName()
  {
    return name;
  }

  /**
   * Return time object representation as UTC String.
   * 
   * @param obj time instance
   * @return String representation of UTC date in DB, or the null value when argument is not instance of Time
   */
  public String getDbUTCValue(Object obj)
  {
    if (obj instanceof Time)
    {
      // The converted Time is formatted with this descriptor's type code. It is written as a
      // date-time only when that code is 6; otherwise it falls to toString().
      return getDbValue(((Time) obj).toUniversalTime());
    }
    return getNullValue();
  }

  /**
   * Return time zone of time object representation as String.
   * 
   * @param obj time instance
   * @return String representation OUT ID string of time zone, or the null value when argument is not instance of Time
   */
  public String getDbTimeZoneValue(Object obj)
  {
    if (obj instanceof Time)
    {
      // The zone ID is always written as a string value (type 4), case sensitive.
      return getDbValue(((Time) obj).getTimeZone().getID(), (short) 4);
    }
    return getNullValue();
  }

  /**
   * String representation for NULL value.
   * 
   * @return String "null"
   */
  public static String getNullValue()
  {
    return "null";
  }

  /**
   * For example, [1, 2] with type 2 gives "(1, 2)". An empty collection gives "(null)", so an IN
   * clause stays valid SQL and matches no row. Nested collections are formatted recursively.
   */
  private static String getDbCollection(Collection<?> coll, short objType, boolean isCaseSensitive)
  {
    StringBuilder sb = new StringBuilder();
    sb.append("(");
    if (coll.isEmpty())
    {
      sb.append(getNullValue());
    }
    else
    {
      boolean first = true;
      Iterator<?> i = coll.iterator();
      while (i.hasNext())
      {
        if (first)
        {
          first = false;
        }
        else
        {
          sb.append(", ");
        }
        sb.append(getDbValue(i.next(), objType, isCaseSensitive));
      }
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Flag telling that column is join key to one or more tables.
   * 
   * @param isJoinColumn flag is join column if true
   */
  public void setJoinColumn(boolean isJoinColumn)
  {
    this.joinColumn = isJoinColumn;
  }

  /**
   * Gets state of flag telling that column is join key to some other tables.
   * 
   * @return flag indicating that column is key to other tables.
   */
  public boolean isJoinColumn()
  {
    return this.joinColumn;
  }

  /**
   * A simple pattern to represent the column in SQl comment.
   * 
   * @return the pattern
   */
  public String getPattern()
  {
    return pattern;
  }

  /**
   * A simple pattern to represent the column in SQl comment.
   * 
   * @param pattern result pattern for SQL
   */
  public void setPattern(String pattern)
  {
    this.pattern = pattern;
  }

  /**
   * Gets alias for column name in SQL.
   * 
   * @return alias
   */
  @Override
  public String getAlias()
  {
    return this.alias;
  }

  /**
   * Sets alias for column name.
   * 
   * @param alias for column name in SQL
   */
  public void setAlias(String alias)
  {
    this.alias = alias;
  }

  /**
   * Gets time zone descriptor.
   * 
   * @return descriptor of time zone column
   */
  public DBTimeZoneColumnDescriptor getTimeZoneDescriptor()
  {
    return timeZoneDescriptor;
  }

  /**
   * Sets time zone descriptor.
   * 
   * @param timeZoneDescriptor descriptor of time zone column
   */
  public void setTimeZoneDescriptor(DBTimeZoneColumnDescriptor timeZoneDescriptor)
  {
    this.timeZoneDescriptor = timeZoneDescriptor;
  }

  /**
   * Gets name to use in SELECT statement. Pattern if exists is used.
   * 
   * @param withFunction when true pattern is applied.
   * @return name with or without function.
   * @see com.talvaria.mes.commons.base.impl.fastbeanreader.DBColumnDescriptor#getColumnName()
   * @see com.talvaria.mes.commons.base.impl.fastbeanreader.DBColumnDescriptor#getPattern()
   */
  @Override
  public String getNameForSelect(boolean withFunction)
  {
    // The order is pattern, then the database cast, then the alias. For example, "T.c" with alias
    // "a" on MSSQL with a cast type gives "CAST(T.c AS NVARCHAR) AS a". The cast never wraps the
    // alias, and a blank alias is ignored.
    String name = getColumnName();
    if (withFunction)
    {
      // The pattern must hold exactly one %s; any other % must be written as %%, or String.format
      // throws.
      name = String.format(getPattern(), name);
    }
    name = convertDBSpecificNameForSelect(name);
    if (StringUtils.isNotBlank(getAlias()))
    {
      return name + " AS " + getAlias();
    }
    else
    {
      return name;
    }
  }

  /**
   * Converts a column in a select clause to make it compatible with the mssql database.<br>
   * If the driver is mssql and the column is cast to a string, it will be cast to an NVARCHAR to make it readable on a connection with Windows-1252 charset<br>
   * (for example on OSP without the local.regional.charset=UTF-8 option).
   * 
   * @param name the select clause
   * @return the modified select clause
   */
  protected String convertDBSpecificNameForSelect(String name)
  {
    // On any database other than MSSQL, the select name is returned unchanged.
    if (!DataBaseUtility.isMsSqlDatabase())
    {
      return name;
    }

    // check if the getter has a primitive type
    if (getReturnType() != null && !getReturnType().isPrimitive())
    {
      // numeric PC type codes
      switch (getPcType())
      {
        // Only these type codes are cast. Columns with a primitive getter or no read method keep
        // the plain name.
        case 1:
        case 2:
        case 3:
        case 5:
        case 12:
          return "CAST(" + name + " AS NVARCHAR)";

        default:
          return name;
      }
    }

    return name;
  }

  /**
   * Gets column name for where clause of SQL.
   * 
   * @return name of column
   * @see com.talvaria.mes.commons.base.impl.fastbeanreader.DBColumnDescriptor#getColumnName()
   */
  @Override
  public String getNameForWhere()
  {
    // The where and order by clauses use the raw column name, with no pattern, cast or alias.
    return getColumnName();
  }

  /**
   * Gets column name for order by clause of SQL.
   * 
   * @return name of column
   * @see com.talvaria.mes.commons.base.impl.fastbeanreader.DBColumnDescriptor#getColumnName()
   */
  @Override
  public String getNameForOrdedBy()
  {
    return getColumnName();
  }

  /**
   * Get return type of getter methods.
   * 
   * @return the return type or null
   */
  public Class<?> getReturnType()
  {
    // This returns null when no read method is set; convertDBSpecificNameForSelect then skips the
    // cast.
    final Method readMethod = getReadMethod();
    if (readMethod == null)
    {
      return null;
    }
    return readMethod.getReturnType();
  }

  @Override
  public String toString()
  {
    return getColumnName();
  }

}
