package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

/**
 * Persistent BOM header. Each accessor-backed attribute has three names: a property name, an SQL
 * column name and a column name, and these are not interchangeable.
 */
public interface IMESGeneratedERPBomHeader extends IMESATObject {

  public static final String ATDEFINITION_NAME = "X_ERPBomHeader";
  public static final String SQL_TABLE_NAME = "AT_X_ERPBomHeader";

  /**
   * This column has no property constant or accessor in this interface.
   */
  public static final String COL_NAME_ACCPRVCONFIDENTIALOBJ = "X_accPrvConfidentialObj";

  public static final String PROP_NAME_ALTERNATIVE = "alternative";
  public static final String SQL_COL_NAME_ALTERNATIVE = "X_alternative_I";
  public static final String COL_NAME_ALTERNATIVE = "X_alternative";

  /**
   * baseQty is a MeasuredValue, and the filter offers only equality tests on it, with no range
   * methods.
   */
  public static final String PROP_NAME_BASEQTY = "baseQty";
  public static final String SQL_COL_NAME_BASEQTY = "X_baseQty_V";
  public static final String COL_NAME_BASEQTY = "X_baseQty";

  /**
   * material refers to a Part object rather than holding a scalar value.
   */
  public static final String PROP_NAME_MATERIAL = "material";
  public static final String SQL_COL_NAME_MATERIAL = "X_material_21";
  public static final String COL_NAME_MATERIAL = "X_material";

  /**
   * The packaging level columns and packaging level content columns have only column name
   * constants, with no property name, SQL column name or accessor here.
   */
  public static final String COL_NAME_PACKAGINGLEVEL1 = "X_packagingLevel1";

  public static final String COL_NAME_PACKAGINGLEVEL2 = "X_packagingLevel2";

  public static final String COL_NAME_PACKAGINGLEVEL3 = "X_packagingLevel3";

  public static final String COL_NAME_PACKAGINGLEVEL4 = "X_packagingLevel4";

  public static final String COL_NAME_PACKAGINGLEVELCONTENT1 = "X_packagingLevelContent1";

  public static final String COL_NAME_PACKAGINGLEVELCONTENT2 = "X_packagingLevelContent2";

  public static final String COL_NAME_PACKAGINGLEVELCONTENT3 = "X_packagingLevelContent3";

  public static final String COL_NAME_PACKAGINGLEVELCONTENT4 = "X_packagingLevelContent4";

  /**
   * The getter returns a boxed Boolean, and unboxing a null result throws NullPointerException.
   */
  public static final String PROP_NAME_RELEASED = "released";
  public static final String SQL_COL_NAME_RELEASED = "X_released_Y";
  public static final String COL_NAME_RELEASED = "X_released";


    /**
   * TGETTER
   * This method is intended to get the alternative attribute (long ).
   * @return the alternative attribute 
   */
  public Long getAlternative();

    /**
   * TSETTER
   * This method is intended to set the alternative attribute (long ).
   * @param the value to set
   */
  public void setAlternative(Long newAlternative);

    /**
   * TGETTER
   * This method is intended to get the baseQty attribute (MEASURED_VALUE).
   * @return the baseQty attribute 
   */
  public MeasuredValue getBaseQty();

    /**
   * TSETTER
   * This method is intended to set the baseQty attribute (MEASURED_VALUE).
   * @param the value to set
   */
  public void setBaseQty(MeasuredValue newBaseQty);

    /**
   * TGETTER
   * This method is intended to get the material attribute (Part).
   * @return the material attribute 
   */
  public Part getMaterial();

    /**
   * TSETTER
   * This method is intended to set the material attribute (Part).
   * @param the value to set
   */
  public void setMaterial(Part newMaterial);

    /**
   * TGETTER
   * This method is intended to get the released attribute (boolean ).
   * @return the released attribute 
   */
  public Boolean getReleased();

    /**
   * TSETTER
   * This method is intended to set the released attribute (boolean ).
   * @param the value to set
   */
  public void setReleased(Boolean newReleased);

}
