package com.talvaria.mes.services.s88.impl.execution.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedOrderToRtUnitProcedure;

/**
 * The class <code>MESGeneratedOrderToRtUnitProcedure</code> is used for the <code>X_OrderToRtUnitProcedure</code> type of an at data extension table.
 */
public abstract class MESGeneratedOrderToRtUnitProcedure
    extends MESATObject
    implements IMESGeneratedOrderToRtUnitProcedure
    {
  /**
   * The handler ties the appendedOrder property to the column "X_appendedOrder". The filter class
   * queries the same column name, so a rename has to be made in both places.
   */
  private final MESATObjectReferenceFieldHandler<ProcessOrderItem> refAppendedOrder = MESATObjectReferenceFieldHandler.<ProcessOrderItem>createReferenceFieldHandler(this, ProcessOrderItem.class,"X_appendedOrder");
  /**
   * The handler is created with this during field initialization. That runs after the super
   * constructor returns, so the superclass constructors cannot touch these handlers.
   */
  private final MESATObjectReferenceFieldHandler<IMESRtUnitProcedure> refRtUnitProcedure = MESATObjectReferenceFieldHandler.<IMESRtUnitProcedure>createReferenceFieldHandler(this, IMESRtUnitProcedure.class,"X_rtUnitProcedure");

  @Override
  public String getATDefinitionName()
    {
    // This must equal ATDEFINITION_NAME in MESGeneratedOrderToRtUnitProcedureFilter, or filters
    // will query a different type than these objects are stored as.
    return "X_OrderToRtUnitProcedure";
    }

  /**
   * Creates an object of <code>MESGeneratedOrderToRtUnitProcedure</code> using a specified key.
   * 
   * @param key the key
   */
  public MESGeneratedOrderToRtUnitProcedure(final long key)
    {
    super(key);
    }

  /**
   * Creates a <code>MESGeneratedOrderToRtUnitProcedure</code> object with all the values being copied from another <code>MESGeneratedOrderToRtUnitProcedure</code> object.
   * 
   * @param source
   *          the source from which to initialize the object
   */
  public MESGeneratedOrderToRtUnitProcedure(final MESGeneratedOrderToRtUnitProcedure source)
    {
    super(source);
    // super(source) copies the row, but these handlers are fields of this class and are freshly
    // built by the field initializers. Without these two lines the copy would lose its reference
    // state.
    this.refAppendedOrder.initFromCopyConstructor(source.refAppendedOrder);
    this.refRtUnitProcedure.initFromCopyConstructor(source.refRtUnitProcedure);
    }

  /**
   * Creates an object of <code>MESGeneratedOrderToRtUnitProcedure</code> using a specified business object row.
   * 
   * @param baseATRow the business object row
   */
  public MESGeneratedOrderToRtUnitProcedure(final ATRow baseATRow)
    {
    super(baseATRow);
    }
  
  /**
   * Creates an object of <code>MESGeneratedOrderToRtUnitProcedure</code>.
   */
  public MESGeneratedOrderToRtUnitProcedure()
    {
    super();
    }

  /**
   * Synchronizes this object with the corresponding business object row. <b>The call of the super method must be placed as last statement to allow derived classes to fully updated their
   * properties before the PropertyChangeListeners are informed!</b>
   */
  @Override
  protected void synchronizeAfterATRowRefresh()
    {
    // Every reference handler reloads from the refreshed row here. A new reference column needs
    // its own line before the super call.
    this.refAppendedOrder.synchronizeAfterATRowRefresh();
    this.refRtUnitProcedure.synchronizeAfterATRowRefresh();
    super.synchronizeAfterATRowRefresh();
    }
  
  
  
  
  
  
  /**
   * Gets the AppendedOrder of this <code>MESOrderToRtUnitProcedure</code> object.
   * 
   * @return the AppendedOrder.
   */
  public ProcessOrderItem getAppendedOrder()
    {
    return this.refAppendedOrder.getReference();
    }
  
  /**
   * Sets the AppendedOrder of this <code>MESOrderToRtUnitProcedure</code> object.
   * 
   * @param value the value of AppendedOrder to set
   */
  public void setAppendedOrder(final ProcessOrderItem value)
    {
    // The property name passed to listeners is the bean name "appendedOrder", not the column name
    // "X_appendedOrder". Listeners register under the bean name.
    this.refAppendedOrder.setReference(value,this.pcs,"appendedOrder");
    }
 
  
  

  
  
  /**
   * Gets the RtUPIdentifier of this <code>MESOrderToRtUnitProcedure</code> object.
   * 
   * @return the RtUPIdentifier.
   */
  public java.lang.String getRtUPIdentifier()
    {
    // The cast throws ClassCastException if the column holds anything other than a String. A null
    // in the column is returned as null.
    return (java.lang.String) this.dgtATRow.getValue("X_rtUPIdentifier");
    }
  
  /**
   * Sets the RtUPIdentifier of this <code>MESOrderToRtUnitProcedure</code> object.
   * 
   * @param value the value of RtUPIdentifier to set
   */
  public void setRtUPIdentifier(final java.lang.String value)
    {
    // The old value is read before the row is written, because afterwards the getter would return
    // the new value and the event would carry the same value twice.
    final java.lang.String oldValue = getRtUPIdentifier();
    this.dgtATRow.setValue("X_rtUPIdentifier",value);
    this.firePropertyChange("rtUPIdentifier",oldValue,value);
    }
 
  
  

  
  
  /**
   * Gets the RtUPOrderBatch of this <code>MESOrderToRtUnitProcedure</code> object.
   * 
   * @return the RtUPOrderBatch.
   */
  public java.lang.String getRtUPOrderBatch()
    {
    return (java.lang.String) this.dgtATRow.getValue("X_rtUPOrderBatch");
    }
  
  /**
   * Sets the RtUPOrderBatch of this <code>MESOrderToRtUnitProcedure</code> object.
   * 
   * @param value the value of RtUPOrderBatch to set
   */
  public void setRtUPOrderBatch(final java.lang.String value)
    {
    final java.lang.String oldValue = getRtUPOrderBatch();
    this.dgtATRow.setValue("X_rtUPOrderBatch",value);
    this.firePropertyChange("rtUPOrderBatch",oldValue,value);
    }
 
  
  

  
  
  /**
   * Gets the RtUPOrderIdentifier of this <code>MESOrderToRtUnitProcedure</code> object.
   * 
   * @return the RtUPOrderIdentifier.
   */
  public java.lang.String getRtUPOrderIdentifier()
    {
    return (java.lang.String) this.dgtATRow.getValue("X_rtUPOrderIdentifier");
    }
  
  /**
   * Sets the RtUPOrderIdentifier of this <code>MESOrderToRtUnitProcedure</code> object.
   * 
   * @param value the value of RtUPOrderIdentifier to set
   */
  public void setRtUPOrderIdentifier(final java.lang.String value)
    {
    final java.lang.String oldValue = getRtUPOrderIdentifier();
    this.dgtATRow.setValue("X_rtUPOrderIdentifier",value);
    this.firePropertyChange("rtUPOrderIdentifier",oldValue,value);
    }
 
  
  

  
  
  /**
   * Gets the RtUPOrderPart of this <code>MESOrderToRtUnitProcedure</code> object.
   * 
   * @return the RtUPOrderPart.
   */
  public java.lang.String getRtUPOrderPart()
    {
    return (java.lang.String) this.dgtATRow.getValue("X_rtUPOrderPart");
    }
  
  /**
   * Sets the RtUPOrderPart of this <code>MESOrderToRtUnitProcedure</code> object.
   * 
   * @param value the value of RtUPOrderPart to set
   */
  public void setRtUPOrderPart(final java.lang.String value)
    {
    final java.lang.String oldValue = getRtUPOrderPart();
    this.dgtATRow.setValue("X_rtUPOrderPart",value);
    this.firePropertyChange("rtUPOrderPart",oldValue,value);
    }
 
  
  

  
  
  /**
   * Gets the RtUPOrderPartShortDesc of this <code>MESOrderToRtUnitProcedure</code> object.
   * 
   * @return the RtUPOrderPartShortDesc.
   */
  public java.lang.String getRtUPOrderPartShortDesc()
    {
    return (java.lang.String) this.dgtATRow.getValue("X_rtUPOrderPartShortDesc");
    }
  
  /**
   * Sets the RtUPOrderPartShortDesc of this <code>MESOrderToRtUnitProcedure</code> object.
   * 
   * @param value the value of RtUPOrderPartShortDesc to set
   */
  public void setRtUPOrderPartShortDesc(final java.lang.String value)
    {
    final java.lang.String oldValue = getRtUPOrderPartShortDesc();
    this.dgtATRow.setValue("X_rtUPOrderPartShortDesc",value);
    this.firePropertyChange("rtUPOrderPartShortDesc",oldValue,value);
    }
 
  
  

  
  
  /**
   * Gets the RtUnitProcedure of this <code>MESOrderToRtUnitProcedure</code> object.
   * 
   * @return the RtUnitProcedure.
   */
  public IMESRtUnitProcedure getRtUnitProcedure()
    {
    // The reference is resolved through the handler, not read directly from the row as the plain
    // string columns are.
    return this.refRtUnitProcedure.getReference();
    }
  
  /**
   * Sets the RtUnitProcedure of this <code>MESOrderToRtUnitProcedure</code> object.
   * 
   * @param value the RtUnitProcedure.
   */
  public void setRtUnitProcedure(final IMESRtUnitProcedure value)
    {
    this.refRtUnitProcedure.setReference(value,this.pcs,"rtUnitProcedure");
    }
 
  
  /**
   * Prepares the business object row prior to every save-, update- or delete-operation. <b>You have to fill the business object row with all changes made to this object before delegating the
   * call to the derived implementation.</b>
   * 
   * @return the response of the preparation
   */
  @Override
  protected Response prepareATRowForSave()
    {
    // The base preparation runs first. Both handlers then get the same Response, so anything they
    // record is part of the single result returned to the caller.
    final Response responseBase = super.prepareATRowForSave();
    this.refAppendedOrder.prepareATRowForSave(responseBase);
    this.refRtUnitProcedure.prepareATRowForSave(responseBase);
    return responseBase;
    }  
  }
