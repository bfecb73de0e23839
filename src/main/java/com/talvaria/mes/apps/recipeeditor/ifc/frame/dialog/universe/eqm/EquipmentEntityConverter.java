package com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.universe.eqm;

import com.jidesoft.converter.ConverterContext;
import com.talvaria.mes.commons.base.ifc.converter.IPSObjectConverter;
import com.talvaria.mes.commons.base.ifc.converter.PSObjectConverterManager;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

/**
 * Converter converting an equipment entity (e.g. an {@link IMESS88Equipment}) into its identifier (string).
 */
public class EquipmentEntityConverter implements IPSObjectConverter
{

  public static void register()
  {
    EquipmentEntityConverter converter = new EquipmentEntityConverter();
    PSObjectConverterManager.registerConverter( IMESS88Equipment.class, converter );
  }

  /**
   * Instances are created only through register.
   */
  private EquipmentEntityConverter()
  {
    // hidden constructor
  }

  @Override
  public boolean supportToString( Object object, ConverterContext context )
  {
    return true;
  }

  @Override
  public String toString( Object object, ConverterContext context )
  {

    // null converts to an empty string rather than failing.
    if ( object == null )
    {
      return "";
    }

    if ( object instanceof IMESS88Equipment )
    {
      IMESS88Equipment eq = (IMESS88Equipment) object;
      return eq.getIdentifier();
    }
    // supportToString accepts any object, but only null and IMESS88Equipment convert; other
    // objects throw.
    throw new IllegalArgumentException( "Argument 'object' is not of class 'IMESS88Equipment'" );
  }

  @Override
  public boolean supportFromString( String string, ConverterContext context )
  {
    // it is currently not intended to allow assigned an equipment entity by a string manually
    return false;
  }

  /**
   * Always returns null, matching supportFromString returning false.
   */
  @Override
  public Object fromString( String string, ConverterContext context )
  {
    // it is currently not intended to allow assigned an equipment entity by a string manually
    return null;
  }

}
