package com.talvaria.mes.commons.base.impl.fastbeanreader;

import com.datasweep.compatibility.client.Keyed;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IDBSpec;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.ObjectType;
import com.talvaria.mes.commons.base.ifc.utility.AnnotationUtility;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Contains information about beans in relation to database table created on beans and their relationships.
 */
class DBSpec implements IDBSpec
{

  private final Class<?> beanClass;

  private String tableName;

  private DBColumnDescriptor[] columnDescriptors;

  private DBColumnDescriptor keyColumnDescriptor;

  /**
   * Both maps are rebuilt together from the descriptor array and keep its order.
   */
  private Map<String, DBColumnDescriptor> columnDescriptorForColumnName;

  private Map<String, DBColumnDescriptor> columnDescriptorForPropertyName;

  private String fromClauseWithJoins;

  /**
   * Creates new DB descriptor.
   * 
   * @param beanClass the bean clazz
   */
  public DBSpec(Class<?> beanClass)
  {
    // LinkedHashMap keeps descriptors in the order they were set, so iteration follows the array.
    this.columnDescriptorForColumnName = new LinkedHashMap<>();
    this.columnDescriptorForPropertyName = new LinkedHashMap<>();
    this.beanClass = beanClass;
  }

  @Override
  public Class<?> getBeanClass()
  {
    return beanClass;
  }

  /**
   * Get the type for the object for which tis DBSpec holds informatino.
   * 
   * @return the type.
   */
  public Class<? extends Keyed> getObjectType()
  {
    // This returns null when the bean class carries no ObjectType annotation.
    final ObjectType objectTypeAnnotation = AnnotationUtility.getAnnotation(getBeanClass(), ObjectType.class);
    return objectTypeAnnotation != null ? objectTypeAnnotation.type() : null;
  }

  /**
   * Gets name of DB table from which columns are selected and beans are created. This name is changed if join exists between tables. Normally name of base table is alias if join exists between
   * table.
   * 
   * @return name of table
   */
  public String getTableName()
  {
    return tableName;
  }

  /**
   * Sets name of DB table from which columns are selected and beans are created. This name is changed if join exists between tables. Normally name of base table is alias if join exists between
   * table.
   * 
   * @param table the name of the table
   */
  public void setTableName(String table)
  {
    this.tableName = table;
  }

  public DBColumnDescriptor[] getColumnDescriptors()
  {
    return columnDescriptors;
  }

  public void setColumnDescriptors(DBColumnDescriptor[] columnDescriptors)
  {
    // The array is stored as given. The maps are cleared before the loop, so a null array throws
    // there with the array field already set to null and both maps left empty. With duplicate
    // property or column names, the later descriptor wins in the map while the array keeps both.
    this.columnDescriptors = columnDescriptors;
    this.columnDescriptorForColumnName.clear();
    this.columnDescriptorForPropertyName.clear();
    for (DBColumnDescriptor c : columnDescriptors)
    {
      this.columnDescriptorForPropertyName.put(c.getPropertyName(), c);
      this.columnDescriptorForColumnName.put(c.getColumnName(), c);
    }
  }

  public String getPropertyNameOfKeyColumn()
  {
    // This throws NullPointerException until setDescriptorOfKeyColumn has been called with a
    // descriptor.
    return getDescriptorOfKeyColumn().getPropertyName();
  }

  public DBColumnDescriptor getDescriptorOfKeyColumn()
  {
    return keyColumnDescriptor;
  }

  /**
   * Setter for the descriptor for the key column.
   * 
   * @param keyColumn the new descriptor of key column
   */
  public void setDescriptorOfKeyColumn(DBColumnDescriptor keyColumn)
  {
    this.keyColumnDescriptor = keyColumn;
  }

  public String getFromClause()
  {
    return fromClauseWithJoins;
  }

  public void setFromClause(String fromClause)
  {
    this.fromClauseWithJoins = fromClause;
  }

  public Method getReadMethodByColumnName(String columnName)
  {
    // Lookups need the exact qualified column name. An unknown name gives null rather than an
    // exception.
    DBColumnDescriptor cd = this.columnDescriptorForColumnName.get(columnName);
    if (cd == null)
    {
      return null;
    }
    return cd.getReadMethod();
  }

  public Method getReadMethodByPropertyName(String propertyName)
  {
    DBColumnDescriptor cd = this.columnDescriptorForPropertyName.get(propertyName);
    if (cd == null)
    {
      return null;
    }
    return cd.getReadMethod();
  }

  public Method getWriteMethodByColumnName(String columnName)
  {
    DBColumnDescriptor cd = this.columnDescriptorForColumnName.get(columnName);
    if (cd == null)
    {
      return null;
    }
    return cd.getWriteMethod();
  }

  public Method getWriteMethodByPropertyName(String propertyName)
  {
    DBColumnDescriptor cd = this.columnDescriptorForPropertyName.get(propertyName);
    if (cd == null)
    {
      return null;
    }
    return cd.getWriteMethod();
  }

  public String getPropertyNameByColumnName(String columnName)
  {
    DBColumnDescriptor cd = this.columnDescriptorForColumnName.get(columnName);
    if (cd == null)
    {
      return null;
    }
    return cd.getPropertyName();
  }

  public DBColumnDescriptor getColumnDescriptorByColumnName(String columnName)
  {
    return this.columnDescriptorForColumnName.get(columnName);
  }

  @Override
  public DBColumnDescriptor getColumnDescriptorByPropertyName(String propertyName)
  {
    return this.columnDescriptorForPropertyName.get(propertyName);
  }

}
