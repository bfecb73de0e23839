/*
 * Bean read from FSM_CONFIG_ITEM joined to FSM_CONFIG. DBSpecBuilder queries it by objectType and
 * relationShipName to collect the config item keys used in its state joins.
 */
package com.talvaria.mes.commons.base.impl.fastbeanreader;

import com.talvaria.mes.commons.base.ifc.fastbeanreader.IKeyedFastBeanModel;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Column;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Id;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinCondition;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinTable;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Table;

@Table(name = "FSM_CONFIG_ITEM")
public class FSMConfigFastBeanModel
  implements IKeyedFastBeanModel
{
  private long key;
  /**
   * These property names serve as filter names in fetchData criteria and match the getter names.
   */
  public static final String PROP_NAME_OBJECTTYPE = "objectType";
  private int objectType;
  public static final String PROP_NAME_RELATIONSHIPNAME = "relationShipName";
  private String relationShipName;

  @Override
  @Id
  @Column(name="fsm_config_item_key")
  public long getKey()
  {
    return key;
  }

  public void setKey(long key) {
    this.key = key;
  }

  /**
   * object_type is stored on FSM_CONFIG, so this getter joins that table on fsm_config_key and its
   * column resolves as FSM_CONFIG.object_type.
   */
  @Column(name="object_type")
  @JoinTable(name="FSM_CONFIG")
  @JoinCondition(column="fsm_config_key", joinColumn="fsm_config_key")
  public int getObjectType()
  {
    return objectType;
  }

  public void setObjectType(int objectType)
  {
    this.objectType = objectType;
  }

  @Column(name="fsm_relationship_name")
  public String getRelationShipName()
  {
    return relationShipName;
  }

  public void setRelationShipName(String relationShipName)
  {
    this.relationShipName = relationShipName;
  }
}
