package com.talvaria.mes.apps.order.ifc.model;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.ProcessOrder;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.clientfw.pmc.ifc.fastbeanreader.IDataNodeFastBeanModel;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.FastBeanReaderSingletonProvider;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.ILockableFastBeanModel;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Column;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Id;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinCondition;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinTable;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.ObjectType;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.State;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Table;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.objects.ITitledMESObject;
import com.talvaria.mes.commons.base.ifc.objects.MESObjectDeletedException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Fast bean model for one process order row. Its columns come from PROCESS_ORDER joined to
 * PROCESS_ORDER_ITEM, the UDA tables, the control recipe and the master recipe. The AT model is
 * built only when a caller needs it, so list views can show status and flags from the read columns
 * without loading it.
 */
@Table(name = "PROCESS_ORDER")
@ObjectType(type = com.datasweep.compatibility.client.ProcessOrder.class)
@SuppressWarnings("PMD.TooManyMethods")
public abstract class AbstractOrderFastBeanModel
    implements ILockableFastBeanModel, IDataNodeFastBeanModel, ITitledMESObject {

  /**
   * Key member implementation.
   */
  private long key;
  /**
   * Name member implementation.
   */
  private String name;
  /**
   * @return Column value
   */
  @Column(name = "order_key")
  @Id
  public long getKey() {
	return key;
  }
  /**
   * @param value Column value
   */
  public void setKey(final long value) {
	key = value;
  }
  /**
   * @return Column value
   */
  @Column(name = "order_item_name")
  @JoinTable(name = "PROCESS_ORDER_ITEM")
  @JoinCondition(column = "order_key", joinColumn = "order_key")
  public String getName() {
	return name;
  }
  /**
   * @param name Column value
   */
  public void setName(final String name) {
	this.name = name;
  }
  
  
  /**
   * treatmentID member.
   */
  private String treatmentID;
  
  /**
   * Column name of treatmentID member.
   */
  public static final String COL_NAME_TREATMENTID = "X_treatmentID_S";

  
  /**
   * @return Column value
   */
  @Column(name = COL_NAME_TREATMENTID, alias = "treatmentID")
  @JoinTable(name = TABLE_NAME_UDA_POI)
  public String getTreatmentID() {
    return treatmentID;
  }

  
  /**
   * @param value Column value
   */
  public void setTreatmentID(final String value) {
    treatmentID = value;
  }
  
  private String orderStatus;
  
  /**
   * @return Column value
   */
  @JoinTable(name = "PROCESS_ORDER_ITEM")
  @State(fsmName = "orderStatus", keyName = "order_item_key", type = 112)
  public String getOrderStatusValue() {
    // Once the AT model is loaded, it is the source of the state name, because the column read by
    // the fast bean reader does not follow state changes made on the model.
    if (orderModel != null) {
      return orderModel.getCurrentStateName();
    }
	return orderStatus;
  }

  /**
   * @param status Column value
   */
  public void setOrderStatusValue(final String status) {
    orderStatus = status;
  }
  
  /**
   * @return a status name with AT model support
   */
  public String getOrderStatus() {
    // With no model loaded, the raw state column is localized through FSMHelper, so a list can
    // show the status without building the AT model.
    if (orderModel != null) {
      return orderModel.getLocalizedCurrentStateName();
    } else {
      return FSMHelper.getLocalizedStatusName((short) 112, "orderStatus", orderStatus);
    }
  }
  
  
  
  /**
   * Column name for X_erpStartDate_u of UDA_ProcessOrderItem.
   */
  public static final String COL_NAME_ERPSTARTDATE = "X_erpStartDate_u";

  
  /**
   * erpStartDate.
   */
  private com.datasweep.compatibility.ui.Time erpStartDate;

  /**
   * Getter.
   *
   * @return Column value
   */
  @Column(name = COL_NAME_ERPSTARTDATE)
  @JoinTable(name = TABLE_NAME_UDA_POI)
  @JoinCondition(column = "order_item_key", table = "PROCESS_ORDER_ITEM", joinColumn = "object_key",
      leftOuterJoin = true)
  public com.datasweep.compatibility.ui.Time getErpStartDate() {
    return erpStartDate;
  }

  /**
   * Setter.
   *
   * @param value Column value
   */
  public void setErpStartDate(final com.datasweep.compatibility.ui.Time value) {
    erpStartDate = value;
  }

  /**
   * Column name for X_erpFinishDate_u of UDA_ProcessOrderItem.
   */
  public static final String COL_NAME_ERPFINISHDATE = "X_erpFinishDate_u";

  
  /**
   * erpFinishDate.
   */
  private com.datasweep.compatibility.ui.Time erpFinishDate;

  /**
   * Getter.
   *
   * @return Column value
   */
  @Column(name = COL_NAME_ERPFINISHDATE)
  @JoinTable(name = TABLE_NAME_UDA_POI)
  public com.datasweep.compatibility.ui.Time getErpFinishDate() {
    return erpFinishDate;
  }

  /**
   * Setter.
   *
   * @param value Column value
   */
  public void setErpFinishDate(final com.datasweep.compatibility.ui.Time value) {
    erpFinishDate = value;
  }

  /**
   * Column name for exportedStatus of UDA_ProcessOrderItem.
   */
  public static final String COL_NAME_EXPORTED_STATUS = "X_exportedStatus_I";

  
  /**
   * exportedStatus.
   */
  private Long exportedStatus;

  /**
   * Getter.
   *
   * @return Column value
   */
  @Column(name = COL_NAME_EXPORTED_STATUS, alias = "exportedStatus")
  @JoinTable(name = TABLE_NAME_UDA_POI)
  public Long getExportedStatus() {
    return exportedStatus;
  }

  /**
   * Setter.
   *
   * @param value Column value
   */
  public void setExportedStatus(final Long value) {
    exportedStatus = value;
  }

  /**
   * controlRecipeKey.
   */
  private Long controlRecipeKey;

  /**
   * @return Column value
   */
  @Column(name = "control_recipe_key", alias = "controlRecipeKey")
  @JoinTable(name = "CONTROL_RECIPE")
  @JoinCondition(column = "order_item_key", table = "PROCESS_ORDER_ITEM", joinColumn = "order_item_key",
      leftOuterJoin = true)
  public Long getControlRecipeKey() {
    return controlRecipeKey;
  }

  /**
   * @param value Column value
   */
  public void setControlRecipeKey(final Long value) {
    controlRecipeKey = value;
  }
  
  /**
   * Master recipe key.
   */
  private Long masterRecipeKey;

  /**
   * @return Column value
   */
  @Column(name = "master_recipe_key", alias = "masterRecipeKey")
  @JoinTable(name = "MASTER_RECIPE")
  @JoinCondition(column = "master_recipe_key", table = "CONTROL_RECIPE", joinColumn = "master_recipe_key",
      leftOuterJoin = true)
  public Long getMasterRecipeKey() {
    return masterRecipeKey;
  }

  /**
   * @param value Column value
   */
  public void setMasterRecipeKey(final Long value) {
    masterRecipeKey = value;
  }
  
  
  /**
   * Master recipe name.
   */
  private String masterRecipeName;

  /**
   * @return Column value
   */
  @Column(name = "master_recipe_name")
  @JoinTable(name = "MASTER_RECIPE")
  public String getMasterRecipeName() {
    return masterRecipeName;
  }

  /**
   * @param value Column value
   */
  public void setMasterRecipeName(final String value) {
    masterRecipeName = value;
  }

  /**
   * Master recipe revision.
   */
  private String masterRecipeRevision;

  /**
   * @return Column value
   */
  @Column(name = "master_recipe_ext_revision")
  @JoinTable(name = "MASTER_RECIPE")
  public String getMasterRecipeRevision() {
    return masterRecipeRevision;
  }

  /**
   * @param value Column value
   */
  public void setMasterRecipeRevision(final String value) {
    masterRecipeRevision = value;
  }
  
  /**
   * Master recipe description.
   */
  private String masterRecipeDescription;

  /**
   * @return Column value
   */
  @Column(name = "description")
  @JoinTable(name = "MASTER_RECIPE")
  public String getMasterRecipeDescription() {
    return masterRecipeDescription;
  }

  /**
   * @param value Column value
   */
  public void setMasterRecipeDescription(final String value) {
    masterRecipeDescription = value;
  }
  
  
  

  /**
   * Column name for method of UDA_MasterRecipe.
   */
  public static final String COL_NAME_METHOD = "X_method_S";

  
  /**
   * method.
   */
  private String masterRecipeMethod;

  /**
   * Getter.
   *
   * @return Column value
   */
  @Column(name = COL_NAME_METHOD)
  @JoinTable(name = TABLE_NAME_UDA_MASTERRECIPE)
  @JoinCondition(column = "master_recipe_key", table = "MASTER_RECIPE", joinColumn = "object_key",
      leftOuterJoin = true)
  public String getMasterRecipeMethod() {
    return masterRecipeMethod;
  }

  /**
   * Setter.
   *
   * @param value Column value
   */
  public void setMasterRecipeMethod(final String value) {
    masterRecipeMethod = value;
  }
  
  /**
   * Column name for methodDescription of UDA_MasterRecipe.
   */
  public static final String COL_NAME_METHODDESCRIPTION = "X_methodDesciption_S";

  
  /**
   * methodDescription.
   */
  private String masterRecipeMethodDescription;

  /**
   * Getter.
   *
   * @return Column value
   */
  @Column(name = COL_NAME_METHODDESCRIPTION)
  @JoinTable(name = TABLE_NAME_UDA_MASTERRECIPE)
  public String getMasterRecipeMethodDescription() {
    return masterRecipeMethodDescription;
  }

  /**
   * Setter.
   *
   * @param value Column value
   */
  public void setMasterRecipeMethodDescription(final String value) {
    masterRecipeMethodDescription = value;
  }


  /**
   * Column name for udaProcessingType of UDA_ProcessOrderItem.
   */
  public static final String COL_NAME_PROCESSING_TYPE = "X_processingType_I";

  /**
   * udaProcessingType.
   */
  private Long processingType;

  
  /**
   * Getter.
   *
   * @return Column value
   */
  @Column(name = COL_NAME_PROCESSING_TYPE, alias = "processingType")
  @JoinTable(name = TABLE_NAME_UDA_POI)
  public Long getProcessingType() {
    return processingType;
  }

  /**
   * Setter.
   *
   * @param value Column value
   */
  public void setProcessingType(final Long value) {
    processingType = value;
  }
  
  /**
   * Column name for usageType of UDA_ProcessOrderItem.
   */
  public static final String COL_NAME_USAGE_TYPE = "X_usageType_I";

  /**
   * usageType.
   */
  private Long usageType;
  
  /**
   * Getter.
   *
   * @return Column value
   */
  @Column(name = COL_NAME_USAGE_TYPE, alias = "usageType")
  @JoinTable(name = TABLE_NAME_UDA_POI)
  public Long getUsageType() {
    return usageType;
  }

  /**
   * Setter.
   *
   * @param value Column value
   */
  public void setUsageType(final Long value) {
    usageType = value;
  }
  

  
  /**
   * Order AT model.
   */
  private IOrderModel orderModel = null;

  /**
   * Order AT models cache.
   */
  private static ConcurrentHashMap < Long, IOrderModel > orderModelCache
    = new ConcurrentHashMap < Long, IOrderModel >();

  /**
   * table name for UDA_ProcessOrderItem.
   */
  public static final String TABLE_NAME_UDA_POI = "UDA_ProcessOrderItem";

  /**
   * Table name for UDA_MasterRecipe.
   */
  public static final String TABLE_NAME_UDA_MASTERRECIPE = "UDA_MasterRecipe";

  /**
   * Order AT model factory.
   * @return order ATModel
   */
  private IOrderModel createOrderModel()  {
    // Throws MESObjectDeletedException when the key no longer resolves, for example when the order
    // was removed after the list was read.
    final ProcessOrder processOrder = PCContext.getFunctions().getProcessOrderByKey(key);
    if (processOrder == null) {
      throw new MESObjectDeletedException("No process order found for key " + key);
    }
    // Only the first order item backs the model, so the order must have at least one item.
    final ProcessOrderItem item = (ProcessOrderItem) processOrder.getProcessOrderItems().get(0);

    // processingType is unboxed here, so it must have been read (non-null) before the model is
    // built.
    return createOrderModel(getModelInterface(processingType), item);
  }

  /**
   * Creates order model instances based on actual implementation classes.
   * @param interfaceClass must not be null.
   * @return instance, never null
   * @param poi ProcessOrderItem , must not be null.
   * @param <T> extending IOrderModel
   */
  @SuppressWarnings("unchecked")
  public static <T extends IOrderModel> T createOrderModel(final Class<T> interfaceClass, final ProcessOrderItem poi) {
    // The implementation class comes from ObjectFactory, so a configured class can replace the
    // default. It must have a constructor taking exactly one ProcessOrderItem.
    return (T) ReflectionUtility.createObject(
        ObjectFactory.getInstance().getImplementationClass(interfaceClass), new Class<?>[] {ProcessOrderItem.class},
        new Object[] {poi});
  }

  /**
   * Creates order model instances based on actual implementation classes.
   * @param interfaceClass must not be null.
   * @param po ProcessOrder , must not be null.
   * @param <T> extending IOrderModel
   * @return instance, never null
   */
  public static <T extends IOrderModel> T createOrderModel(final Class<T> interfaceClass, final ProcessOrder po) {
    // Like the instance factory, this uses only the first order item, and the order must not be
    // empty.
    return createOrderModel(interfaceClass, (ProcessOrderItem) po.getProcessOrderItems().firstElement());
  }

  /**
   * Return the interface class for the given processing type.
   * @param processingTypeValue processing type value, must not be null
   * @return interface class, never null
   */
  @SuppressWarnings("rawtypes")
  private static Class getModelInterface(final long processingTypeValue) {
    // BATCH maps to the base interface and WORKFLOW to IWorkflowOrderModel. Any other processing
    // type ends in MESRuntimeException.
    final S88ProcessingType processingType = S88ProcessingType.valueOf(processingTypeValue);
    switch (processingType) {
      case BATCH:
        return IOrderModel.class;
      case WORKFLOW:
        return IWorkflowOrderModel.class;
      default:
        throw new MESRuntimeException("Unknown S88 processing type value: " + processingTypeValue);
    }
  }

  /**
   * Return order AT model.
   * @return Order AT model. Never null.
   */
  private IOrderModel getOrderModel() {
    // Models are shared per order key through the static cache, so every bean for the same order
    // sees the same AT model and its unsaved changes. After the first call the field is reused and
    // the cache is not consulted again.
    if (orderModel == null) {
      if (orderModelCache.containsKey(key)) {
        orderModel = orderModelCache.get(key);
      } else {
        orderModel = createOrderModel();
        orderModelCache.put(key, orderModel);
      }
    }
    return orderModel;
  }

  /*
   * (non-Javadoc)
   * @see com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanModel#getBeanObject()
   */
  @Override
  public IOrderModel getBeanObject() {
    return getOrderModel();
  }

  /*
   * (non-Javadoc)
   * @see com.talvaria.mes.commons.base.ifc.fastbeanreader.ILockableFastBeanModel#getLockableKeyed()
   */
  @Override
  public Keyed getLockableKeyed() {
    return getOrderModel().getLockableKeyed();
  }

  /**
   * Refresh the attributes of this fast bean model from the database but not the order AT model.
   */
  private boolean refreshFastBeanModel() {
    return FastBeanReaderSingletonProvider.getFastBeanReader().refreshObject(this);
  }

  /**
   * The AT model is refreshed first. If that fails, false is returned and the bean columns keep
   * their old values.
   */
  @Override
  public boolean refresh() {
    if (orderModel != null) {
      if (!orderModel.refresh()) {
        return false;
      }
    }
    return refreshFastBeanModel();
  }

  /*
   * (non-Javadoc)
   * @see com.talvaria.mes.commons.base.ifc.fastbeanreader.IDataNodeFastBeanModel#refreshNodeData()
   */
  @Override
  public void refreshNodeData() {
    // Re-reads only the columns. An already loaded AT model is not refreshed here.
    refreshFastBeanModel();
  }

  @Override
  public boolean isNew() {
    // Without a loaded model nothing can have been created or edited, so the bean reports not new
    // without loading one.
    if (orderModel == null) {
      return false;
    }
    return orderModel.isNew();
  }

  @Override
  public boolean isChanged() {
    // Same rule as isNew: reading this flag never forces the AT model to load.
    if (orderModel == null) {
      return false;
    }
    return orderModel.isChanged();
  }

  /**
   * @return <code>false</code> as it is a list date only
   */
  @Override
  public boolean isEditable() {
    return false;
  }

  /*
   * (non-Javadoc)
   * @see com.talvaria.mes.commons.base.ifc.fastbeanreader.IDataNodeFastBeanModel#getUniqueDisplayName()
   */
  @Override
  public String getUniqueDisplayName() {
    // The unique display name is the order item name from the PROCESS_ORDER_ITEM join.
    return getName();
  }

  /*
   * (non-Javadoc)
   * @see com.talvaria.mes.commons.base.ifc.objects.ITitledMESObject#getTitle()
   */
  @Override
  public String toString() {
    // Lists that render the bean through toString show its title.
    return getTitle();
  }

  /*
   * (non-Javadoc)
   * @see com.talvaria.mes.commons.base.ifc.objects.ITitledMESObject#getObjectTypeName()
   */
  @Override
  public String getObjectTypeName() {
    return "ProcessOrder";
  }

}
