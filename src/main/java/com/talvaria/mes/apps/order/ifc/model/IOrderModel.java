package com.talvaria.mes.apps.order.ifc.model;

import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.IStatefulObject;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.State;
import com.talvaria.mes.clientfw.pmc.ifc.model.IIntermediateStatefulObject;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataForNode;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.services.order.ifc.explinfo.IOrderExplListener;

/**
 * Minimal interface for a adaptive object model for a process order item.
 */
public interface IOrderModel extends IStatefulObject, IDataForNode, IIntermediateStatefulObject {

  /** column name pattern for name. */
  String NAME_PROPERTY = "name";
  /** column name pattern for description. */
  String DESCRIPTION_PROPERTY = "description";
  /** column name pattern for comment. */
  String COMMENT_PROPERTY = "comment";
  /** column name pattern for category. */
  String CATEGORY_PROPERTY = "category";
  /** column name pattern for part. */
  String PART_PROPERTY = "part";
  /** column name pattern for masterRecipe. */
  String MASTER_RECIPE_PROPERTY = "masterRecipe";
  /** column name pattern for plannedStartDate. */
  String PLANNED_START_DATE_PROPERTY = "plannedStartDate";
  /** column name pattern for plannedFinishDate. */
  String PLANNED_FINISH_DATE_PROPERTY = "plannedFinishDate";
  /** column name pattern for erpStartDate. */
  String ERP_START_DATE_PROPERTY = "erpStartDate";
  /** column name pattern for erpFinishDate. */
  String ERP_FINISH_DATE_PROPERTY = "erpFinishDate";
  /** column name pattern for actualStartDate. */
  String ACTUAL_START_DATE_PROPERTY = "actualStartDate";
  /** column name pattern for actualFinishDate. */
  String ACTUAL_FINISH_DATE_PROPERTY = "actualFinishDate";
  /** column name pattern for actualQuantity. */
  String ACTUAL_QUANTITY_PROPERTY = "actualQuantity";
  /** column name pattern for quantity. */
  String QUANTITY_PROPERTY = "quantity";
  /** column name pattern for simulation. */
  String SIMULATION_PROPERTY = "simulation";
  /** column name pattern for treatmentID. */
  String TREATMENT_ID_PROPERTY = "treatmentID";
  
  
  /**
   * @return Key of implementation object
   */
  long getKey();

  /**
   * @return name of implementation object
   */
  String getName();

  /**
   * @return status of implementation object
   */
  State getStatus();

  /**
   * @return process order item
   */
  ProcessOrderItem getProcessOrderItem();

  /**
   * @return part
   */
  Part getPart();

  /**
   * @return control recipe
   */
  ControlRecipe getControlRecipe();

  /**
   * @return master recipe
   */
  MasterRecipe getMasterRecipe();

  /**
   * @return quantity
   */
  MeasuredValue getQuantity();

  /**
   * Getter
   * @return usageType of implementation object
   */
  Long getUsageTypeAsValue();

  /**
   * Delegate method for saving the implementation object.
   * @throws DatasweepException Thrown by the wrapped C4 process order object in case of DB problems.
   */
  void save() throws DatasweepException;

  /**
   * Deletes the implementation object.
   * @throws DatasweepException Thrown by the wrapped C4 process order object in case of DB problems.
   */
  void delete() throws DatasweepException;

  /**
   * Executes an explosion of the implementation object
   * @param listener might be null
   * @throws MESException Thrown by the implementation class
   */
  void executeExplosion(final IOrderExplListener listener) throws DatasweepException, MESException;

  /**
   * Undoes an explosion of the implementation object
   * @throws MESException Thrown by the implementation class
   */
  void undoExplosion() throws DatasweepException, MESException;

  /**
   * Return the messageID of a given key
   * @param key property key
   * @return messageID
   */
  String getMessageID(final String key);

  /**
   * Refresh the attributes of this AT instance.
   *
   * @param refreshCompleteGraph refresh all dependent atomic types
   * @return true if refresh was successful
   */
  abstract boolean refresh(final boolean refreshCompleteGraph);

  /*
   * (non-Javadoc)
   * @see com.talvaria.mes.clientfw.pmc.ifc.model.IIntermediateStatefulObject#getCurrentStateName()
   */
  String getCurrentStateName();
  
  /**
   * @return treatmentID of process order item.
   */
  String getTreatmentID();
}
