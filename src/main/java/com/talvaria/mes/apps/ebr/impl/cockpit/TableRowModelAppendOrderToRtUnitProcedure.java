package com.talvaria.mes.apps.ebr.impl.cockpit;

import com.talvaria.mes.commons.base.ifc.objects.IMESBasePropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Row model for the table listing runtime unit procedures an order can be appended to.
 * 
 */
public class TableRowModelAppendOrderToRtUnitProcedure implements IMESBasePropertyChangeSupport {

  /**
   * Listeners added later do not receive the event fired in the constructor; only ones registered
   * through this support object receive events at all.
   */
  private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
  private IMESRtUnitProcedure rtUnitProcedure = null;

  /**
   * Creates a new row model.
   * 
   * @param theRtUnitProcedure the runtime unit procedure shown in this row
   */
  public TableRowModelAppendOrderToRtUnitProcedure(final IMESRtUnitProcedure theRtUnitProcedure) {
    super();
    this.rtUnitProcedure = theRtUnitProcedure;
    pcs.firePropertyChange("rtUnitProcedure", null, rtUnitProcedure);
  }

  /**
   * Returns {@link #rtUnitProcedure}.
   * 
   * @return {@link #rtUnitProcedure}
   */
  public IMESRtUnitProcedure getRtUnitProcedure() {
    return rtUnitProcedure;
  }

  /**
   * Returns Order Id of target orderItem.
   * 
   * @return Order Id
   */
  public String getOrderId() {
    // Needs a unit procedure with a process order item; a null at either level throws
    // NullPointerException.
    return rtUnitProcedure.getProcessOrderItem().getName();
  }

  /**
   * Returns Unit Procedure Id of target UnitProcedure.
   * 
   * @return Unit Procedure Id
   */
  public String getUnitProcedureId() {
    return rtUnitProcedure.getUnitProcedureName();
  }

  /**
   * Returns the date when the target is started.
   * 
   * @return localized start datetime.
   */
  public String getActualStart() {
    String rtString = "";
    // The class and the property name are passed along with the start time to the shared date
    // formatter.
    return MESDateUtility.getLocalizedDateTime(rtUnitProcedure.getStarted(), this.getClass(), "actualStart");
  }

  @Override
  public void addPropertyChangeListener(final PropertyChangeListener listener) {
    pcs.addPropertyChangeListener(listener);
  }

  @Override
  public void removePropertyChangeListener(final PropertyChangeListener listener) {
    pcs.removePropertyChangeListener(listener);
  }

}
