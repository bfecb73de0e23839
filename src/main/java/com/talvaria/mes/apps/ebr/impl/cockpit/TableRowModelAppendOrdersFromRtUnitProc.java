package com.talvaria.mes.apps.ebr.impl.cockpit;

import com.talvaria.mes.commons.base.ifc.objects.IMESBasePropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Row model for the table listing orders that can be appended to a runtime unit procedure.
 * 
 */
public class TableRowModelAppendOrdersFromRtUnitProc implements IMESBasePropertyChangeSupport {

  private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
  private AppendableOrder appendableOrder = null;

  /**
   * Creates a new row model.
   * 
   * @param theAppendableOrder the order shown in this row
   */
  public TableRowModelAppendOrdersFromRtUnitProc(final AppendableOrder theAppendableOrder) {
    super();
    this.appendableOrder = theAppendableOrder;
    pcs.firePropertyChange("appendableOrder", null, appendableOrder);
  }

  /**
   * Returns Primary Key of target order.
   * 
   * @return Key
   */
  public Long getOrderKey() {
    return appendableOrder.getOrderKey();
  }

  /**
   * Returns whether target order is already appended or newly appended.
   * 
   * @return True when already appended or newly appended.
   */
  public Boolean getAppended() {
    // Both flags are unboxed, so a null in either throws NullPointerException. If the order is
    // already appended, the newly appended flag is not read.
    return appendableOrder.getIsAlreadyAppended() || appendableOrder.getIsNewlyAppended();
  }

  /**
   * Returns whether target order is already appended.
   * 
   * @return True when already appended.
   */
  public Boolean getAlreadyAppended() {
    return appendableOrder.getIsAlreadyAppended();
  }

  /**
   * Returns whether target order is newly appended.
   * 
   * @return True when newly appended.
   */
  public Boolean getNewlyAppended() {
    return appendableOrder.getIsNewlyAppended();
  }

  /**
   * Sets to append or to remove the target order.
   * 
   * @param isAppended
   *          true to append, otherwise to remove
   */
  public void setNewlyAppended(final Boolean isAppended) {
    // This changes only the newly appended flag; the already appended state is not changed here.
    appendableOrder.setIsNewlyAppended(isAppended);
  }

  /**
   * Returns the processing name of target order
   * 
   * @return Processing name
   */
  public String getOrderProcessingName() {
    return appendableOrder.getOrderProcessingName();
  }

  /**
   * Returns Name and current state of target order
   * 
   * @return Name and current state
   */
  public String getOrderNameAndStatus() {
    // Name and status share one cell on two lines, for example "A1" and "Created" give "A1", a
    // line break, then "Created". A null part shows as "null".
    return appendableOrder.getOrderName() + StringConstants.LINE_BREAK + appendableOrder.getOrderStatus();
  }

  /**
   * Returns master recipe identifier of target order
   * 
   * @return Master recipe identifier
   */
  public String getMasterRecipeIdentifier() {
    return appendableOrder.getMasterRecipeIdentifier();
  }

  /**
   * Returns master recipe short description of target order.
   * 
   * @return master recipe short description
   */
  public String getMasterRecipeShortDescription() {
    return appendableOrder.getMasterRecipeShortDescription();
  }

  /**
   * Returns workcenter name of target order
   * 
   * @return Workcenter name
   */
  public String getWorkCenter() {
    // A missing work center shows as an empty cell instead of "null".
    return appendableOrder.getWorkCenter() == null ? "" : appendableOrder.getWorkCenter();
  }

  /**
   * Returns datetimes, the order started and finished.
   * 
   * @return Formatted started and finished datetime including empty string for nulls.
   */
  public String getStartAndFinishDate() {

    // Either date may be missing. Its line is then left empty, but the line break stays so the
    // finish date is always on the second line. For example, with only a start date the result is
    // the start text, a line break, then nothing.
    String started = "";
    String finished = "";
    if (appendableOrder.getStartDate() != null) {
      started = MESDateUtility.getLocalizedDateTime(appendableOrder.getStartDate(), this.getClass(), "startAndFinishDate");
    }
    if (appendableOrder.getFinishDate() != null) {
      finished = MESDateUtility.getLocalizedDateTime(appendableOrder.getFinishDate(), this.getClass(), "startAndFinishDate");
    }
    return started + StringConstants.LINE_BREAK + finished;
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
