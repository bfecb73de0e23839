package com.talvaria.mes.services.s88.impl.execution.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedRtOpStation2RAS;

/**
 * The class <code>MESGeneratedRtOpStation2RAS</code> is used for the <code>X_RtOpStation2RAS</code> type of an at data extension table.
 */
public abstract class MESGeneratedRtOpStation2RAS
    extends MESATObject
    implements IMESGeneratedRtOpStation2RAS
    {
  /**
   * Each reference handler binds one property to its column. The three column names must match the
   * table definition "X_RtOpStation2RAS".
   */
  private final MESATObjectReferenceFieldHandler<IMESRtOperation> refRtOperation = MESATObjectReferenceFieldHandler.<IMESRtOperation>createReferenceFieldHandler(this, IMESRtOperation.class,"X_rtOperation");
  private final MESATObjectReferenceFieldHandler<Station> refStation = MESATObjectReferenceFieldHandler.<Station>createReferenceFieldHandler(this, Station.class,"X_station");
  private final MESATObjectReferenceFieldHandler<WorkCenter> refWorkCenter = MESATObjectReferenceFieldHandler.<WorkCenter>createReferenceFieldHandler(this, WorkCenter.class,"X_workCenter");

  @Override
  public String getATDefinitionName()
    {
    // Objects of this class are stored and looked up under this definition name.
    return "X_RtOpStation2RAS";
    }

  /**
   * Creates an object of <code>MESGeneratedRtOpStation2RAS</code> using a specified key.
   * 
   * @param key the key
   */
  public MESGeneratedRtOpStation2RAS(final long key)
    {
    super(key);
    }

  /**
   * Creates a <code>MESGeneratedRtOpStation2RAS</code> object with all the values being copied from another <code>MESGeneratedRtOpStation2RAS</code> object.
   * 
   * @param source
   *          the source from which to initialize the object
   */
  public MESGeneratedRtOpStation2RAS(final MESGeneratedRtOpStation2RAS source)
    {
    super(source);
    // The handlers were freshly created by the field initializers after super(source) returned.
    // Each handler must copy its state from the source explicitly, or the copy loses its
    // references.
    this.refRtOperation.initFromCopyConstructor(source.refRtOperation);
    this.refStation.initFromCopyConstructor(source.refStation);
    this.refWorkCenter.initFromCopyConstructor(source.refWorkCenter);
    }

  /**
   * Creates an object of <code>MESGeneratedRtOpStation2RAS</code> using a specified business object row.
   * 
   * @param baseATRow the business object row
   */
  public MESGeneratedRtOpStation2RAS(final ATRow baseATRow)
    {
    super(baseATRow);
    }
  
  /**
   * Creates an object of <code>MESGeneratedRtOpStation2RAS</code>.
   */
  public MESGeneratedRtOpStation2RAS()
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
    // All three handlers reload before the super call, which must stay last. A new reference
    // column needs its own line above it.
    this.refRtOperation.synchronizeAfterATRowRefresh();
    this.refStation.synchronizeAfterATRowRefresh();
    this.refWorkCenter.synchronizeAfterATRowRefresh();
    super.synchronizeAfterATRowRefresh();
    }
  
  
  
  
  
  

  
  
  /**
   * Gets the AttachmentModeLong of this <code>MESRtOpStation2RAS</code> object.
   * 
   * @return the AttachmentModeLong.
   */
  public java.lang.Long getAttachmentModeLong()
    {
    // The value is returned boxed, exactly as the row holds it. Unboxing it to long where the
    // column holds null throws NullPointerException.
    return (java.lang.Long) this.dgtATRow.getValue("X_attachmentModeLong");
    }
  
  /**
   * Sets the AttachmentModeLong of this <code>MESRtOpStation2RAS</code> object.
   * 
   * @param value the value of AttachmentModeLong to set
   */
  public void setAttachmentModeLong(final java.lang.Long value)
    {
    final java.lang.Long oldValue = getAttachmentModeLong();
    this.dgtATRow.setValue("X_attachmentModeLong",value);
    this.firePropertyChange("attachmentModeLong",oldValue,value);
    }
 
  
  

  
  
  /**
   * Gets the ContextData of this <code>MESRtOpStation2RAS</code> object.
   * 
   * @return the ContextData.
   */
  public byte[] getContextData()
    {
    // The cast throws ClassCastException if the column holds anything other than a byte array.
    return (byte[]) this.dgtATRow.getValue("X_contextData");
    }
  
  /**
   * Sets the ContextData of this <code>MESRtOpStation2RAS</code> object.
   * 
   * @param value the value of ContextData to set
   */
  public void setContextData(final byte[] value)
    {
    // The old value is read before the write so the event can carry both values. Arrays are passed
    // by reference, so listeners that need to know what changed must compare contents themselves.
    final byte[] oldValue = getContextData();
    this.dgtATRow.setValue("X_contextData",value);
    this.firePropertyChange("contextData",oldValue,value);
    }
 
  
  

  
  
  /**
   * Gets the DeviceIdentifier of this <code>MESRtOpStation2RAS</code> object.
   * 
   * @return the DeviceIdentifier.
   */
  public java.lang.String getDeviceIdentifier()
    {
    return (java.lang.String) this.dgtATRow.getValue("X_deviceIdentifier");
    }
  
  /**
   * Sets the DeviceIdentifier of this <code>MESRtOpStation2RAS</code> object.
   * 
   * @param value the value of DeviceIdentifier to set
   */
  public void setDeviceIdentifier(final java.lang.String value)
    {
    final java.lang.String oldValue = getDeviceIdentifier();
    this.dgtATRow.setValue("X_deviceIdentifier",value);
    this.firePropertyChange("deviceIdentifier",oldValue,value);
    }
 
  
  

  
  
  /**
   * Gets the IsDetached of this <code>MESRtOpStation2RAS</code> object.
   * 
   * @return the IsDetached.
   */
  public java.lang.Boolean getIsDetached()
    {
    // The value is returned as a Boolean. A null in the column stays null and is not turned into
    // false.
    return (java.lang.Boolean) this.dgtATRow.getValue("X_isDetached");
    }
  
  /**
   * Sets the IsDetached of this <code>MESRtOpStation2RAS</code> object.
   * 
   * @param value the value of IsDetached to set
   */
  public void setIsDetached(final java.lang.Boolean value)
    {
    final java.lang.Boolean oldValue = getIsDetached();
    this.dgtATRow.setValue("X_isDetached",value);
    this.firePropertyChange("isDetached",oldValue,value);
    }
 
  
  

  
  
  /**
   * Gets the OrderStepKey of this <code>MESRtOpStation2RAS</code> object.
   * 
   * @return the OrderStepKey.
   */
  public java.lang.Long getOrderStepKey()
    {
    // OrderStepKey is a plain Long column, not a reference handler. Nothing resolves it to an
    // object, and prepareATRowForSave does not process it.
    return (java.lang.Long) this.dgtATRow.getValue("X_orderStepKey");
    }
  
  /**
   * Sets the OrderStepKey of this <code>MESRtOpStation2RAS</code> object.
   * 
   * @param value the value of OrderStepKey to set
   */
  public void setOrderStepKey(final java.lang.Long value)
    {
    final java.lang.Long oldValue = getOrderStepKey();
    this.dgtATRow.setValue("X_orderStepKey",value);
    this.firePropertyChange("orderStepKey",oldValue,value);
    }
 
  
  

  
  
  /**
   * Gets the RtOperation of this <code>MESRtOpStation2RAS</code> object.
   * 
   * @return the RtOperation.
   */
  public IMESRtOperation getRtOperation()
    {
    return this.refRtOperation.getReference();
    }
  
  /**
   * Sets the RtOperation of this <code>MESRtOpStation2RAS</code> object.
   * 
   * @param value the RtOperation.
   */
  public void setRtOperation(final IMESRtOperation value)
    {
    // The listener event uses the bean name "rtOperation", not the column name "X_rtOperation".
    this.refRtOperation.setReference(value,this.pcs,"rtOperation");
    }
 
  
  

  
  
  /**
   * Gets the Station of this <code>MESRtOpStation2RAS</code> object.
   * 
   * @return the Station.
   */
  public Station getStation()
    {
    return this.refStation.getReference();
    }
  
  /**
   * Sets the Station of this <code>MESRtOpStation2RAS</code> object.
   * 
   * @param value the Station.
   */
  public void setStation(final Station value)
    {
    this.refStation.setReference(value,this.pcs,"station");
    }
 
  
  

  
  
  /**
   * Gets the WorkCenter of this <code>MESRtOpStation2RAS</code> object.
   * 
   * @return the WorkCenter.
   */
  public WorkCenter getWorkCenter()
    {
    return this.refWorkCenter.getReference();
    }
  
  /**
   * Sets the WorkCenter of this <code>MESRtOpStation2RAS</code> object.
   * 
   * @param value the WorkCenter.
   */
  public void setWorkCenter(final WorkCenter value)
    {
    this.refWorkCenter.setReference(value,this.pcs,"workCenter");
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
    // The base preparation runs first. Each handler then gets the same Response, so the caller
    // sees one combined result.
    final Response responseBase = super.prepareATRowForSave();
    this.refRtOperation.prepareATRowForSave(responseBase);
    this.refStation.prepareATRowForSave(responseBase);
    this.refWorkCenter.prepareATRowForSave(responseBase);
    return responseBase;
    }  
  }
