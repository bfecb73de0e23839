/*
 * Maps a row of the FSM_CONFIG_ITEM table onto a bean through annotations on its getters. The key
 * and relationship name come from columns of that table, while the object type comes from the
 * FSM_CONFIG table reached through a join.
 */
package com.talvaria.mes.commons.base.ifc.fastbeanreader.model;

import com.talvaria.mes.commons.base.ifc.fastbeanreader.IKeyedFastBeanModel;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Column;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Id;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinCondition;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinTable;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Table;

@Table(name = "FSM_CONFIG_ITEM")
public class FSMConfigFastBeanModel implements IKeyedFastBeanModel {

  private long key;

  @Override
  @Id
  @Column(name = "fsm_config_item_key")
  public long getKey() { return key; }
  @Override
  public void setKey(long key) { this.key = key; }

  /** objectType */
  private int objectType;
  /**
   * Each property-name constant holds exactly the name of its field.
   */
  public static final String PROP_NAME_OBJECTTYPE = "objectType";
  /** relationship name */
  private String relationShipName;
  public static final String PROP_NAME_RELATIONSHIPNAME = "relationShipName";

  /**
   * The annotations place object_type in FSM_CONFIG rather than FSM_CONFIG_ITEM, joined through
   * fsm_config_key on both sides.
   */
  @Column(name = "object_type")
  @JoinTable(name = "FSM_CONFIG")
  @JoinCondition(column = "fsm_config_key", joinColumn = "fsm_config_key")
  public int getObjectType() {
    return objectType;
  }

  public void setObjectType(int objectType) {
    this.objectType = objectType;
  }

  /**
   * Unlike the object type, this column carries no join annotations.
   */
  @Column(name = "fsm_relationship_name")
  public String getRelationShipName() {
    return relationShipName;
  }

  public void setRelationShipName(String relationShipName) {
    this.relationShipName = relationShipName;
  }
}
