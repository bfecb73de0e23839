package com.talvaria.mes.parameter.eqtplidentifier;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.parameter.string.MESParamString0100;
import com.talvaria.mes.services.s88.ifc.utility.DefaultATColumnNameMapper;
import com.talvaria.mes.services.s88.ifc.utility.IATColumnNameMapper;
import com.talvaria.mes.services.s88.ifc.utility.MESAtColumnNameManager;

/**
 * String parameter that exposes its value as the template equipment identifier.
 */
public class MESParamEqTplIdent0100 extends MESParamString0100
{
  private static final String VALUE_PROPERTY_NAME = "value";
  private static final String TEMPLATE_EQUIPMENT_IDENTIFIER_PROPERTY_NAME = "templateEquipmentIdentifier";
  /**
   * Renames only the inherited "value" column to "templateEquipmentIdentifier", so column lookups
   * match the accessor pair below. Every other name passes through unchanged.
   */
  private static final IATColumnNameMapper EQ_QUERY_TEMPLATE_ENTITY_IDENTIFIER_MAPPER = new DefaultATColumnNameMapper()
  {
    @Override
    public String getAttributeNameForAtColumnName(String _atColumnName,
                                                  String _attributeNamePrefix)
    {
      String attributeName = super.getAttributeNameForAtColumnName(_atColumnName,
                                                                   _attributeNamePrefix);
      return (getPropertyName(attributeName));
    }

    @Override
    public String getPropertyNameForAtColumnName(String _atColumnName,
                                                 String _propertyNamePrefix)
    {
      String propertyName = super.getPropertyNameForAtColumnName(_atColumnName,
                                                                 _propertyNamePrefix);
      return (getPropertyName(propertyName));
    }

    private String getPropertyName(String propertyName)
    {
      // Only an exact "value" is renamed. A null name is returned as is, because equals is called
      // on the constant.
      if (VALUE_PROPERTY_NAME.equals(propertyName)) {
        return (TEMPLATE_EQUIPMENT_IDENTIFIER_PROPERTY_NAME);
      }
      return (propertyName);
    }
  };
  // *** static initializer ***
  static {
    MESAtColumnNameManager.registerColumnMapper(MESParamEqTplIdent0100.class,
                                                EQ_QUERY_TEMPLATE_ENTITY_IDENTIFIER_MAPPER);
  }

  /**
   * Create a new object populated with default values.
   */
  public MESParamEqTplIdent0100()
  {
    super();
  }

  /**
   * Create the object and populate it from the data in the AT_ table.
   * 
   * @param primaryKey - The primary key of the object to load from the
   *          database.
   */
  public MESParamEqTplIdent0100(long primaryKey)
  {
    super(primaryKey);
  }

  /**
   * Create the object and populate it from the data in the AT_ table.
   * 
   * @param atRow - The AtRow that was obtained from looking up the foreign key.
   */
  public MESParamEqTplIdent0100(ATRow atRow)
  {
    super(atRow);
  }

  /**
   * Make a copy of another object.
   * 
   * @param object The object to copy.
   */
  public MESParamEqTplIdent0100(MESParamEqTplIdent0100 object)
  {
    super(object);

  }

  // *****************************************************************
  //
  // Accessor Methods
  //
  // *****************************************************************
  public String getTemplateEquipmentIdentifier()
  {
    return (super.getValue());
  }

  public void setTemplateEquipmentIdentifier(String templateEquipmentIdentifier)
  {
    super.setValue(templateEquipmentIdentifier);
  }

}
