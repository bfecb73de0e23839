/*
 * Builds the PurgeNode objects of a purge graph, with one method for each kind of MES object, and
 * keeps the sets of known UDA and audit trail relations. Each method gives a PurgeNodeBuilder the
 * object or a PurgeNodeKey, plus a label made of a short prefix and the object's name, number,
 * extended name or key. Table-backed objects also get a relation, a UDA relation and a key column.
 * The enum serves as both holder interfaces by delegating to holders that are injected through the
 * setters or created lazily, and createAuditTrailNode uses the audit trail set.
 */
package com.talvaria.mes.services.archivepurge.ifc.purge.graph;

import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.ObjectStateHistory;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.ProcessOrder;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.deviation.ifc.IMESESignatureContext;
import com.talvaria.mes.commons.deviation.ifc.IMESESignatureInfo;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionObjectRelation;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.deviation.ifc.signedaction.IMESSignedAction;
import com.talvaria.mes.commons.deviation.ifc.signedaction.IMESSignedActionRelation;
import com.talvaria.mes.services.commons.ifc.order.IMESOrderContext;
import com.talvaria.mes.services.inventory.ifc.IMESBatchAllocation;
import com.talvaria.mes.services.order.ifc.IMESOrderDefChangeHistory;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESOrderToRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcessParameter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutput;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

/**
 * INSTANCE is the only constant, so every caller shares one factory and the holder references
 * below.
 */
public enum PurgeNodeFactory implements IUDARelationHolder, IAuditTrailTableHolder
{
   INSTANCE;
   
   /**
    * AtomicReferences let a setter swap a holder at any time and let the lazy getters install a
    * default without locking; null means no holder has been chosen yet.
    */
   private final AtomicReference<IUDARelationHolder>  udaRelationHolder  = new AtomicReference<IUDARelationHolder>();
   private final AtomicReference<IAuditTrailTableHolder> auditTrailTableHolder = new AtomicReference<IAuditTrailTableHolder>();
  
   /**
    * Order-level nodes name their database relation, the UDA relation for their user-defined
    * attributes and the key column, next to a label such as PO:<order name>.
    */
   public PurgeNode createProcessOrderNode(final ProcessOrder po)
   {
      return new PurgeNodeBuilder(po).addIdentifier("PO:" + po.getName())
                                     .addRelation("PROCESS_ORDER")
                                     .addUDARelation("UDA_ProcessOrder")
                                     .addKeyAttribute("order_key")
                                     .build();
   }
   
   public PurgeNode createProcessOrderItemNode(final ProcessOrderItem poi)
   {
      return new PurgeNodeBuilder(poi).addIdentifier("POI:" + poi.getName())
                                      .addRelation("PROCESS_ORDER_ITEM")
                                      .addUDARelation("UDA_ProcessOrderItem")
                                      .addKeyAttribute("order_item_key")
                                      .build();
   }
   
   public PurgeNode createControlRecipeNode(final ControlRecipe cr)
   {
      return new PurgeNodeBuilder(cr).addIdentifier("CR:" + cr.getName())
                                     .addRelation("CONTROL_RECIPE")
                                     .addUDARelation("UDA_ControlRecipe")
                                     .addKeyAttribute("control_recipe_key")
                                     .build();
   }

   /**
    * Order steps are labelled by the number read through MESNamedUDAOrderStep, not by the object's
    * name.
    */
   public PurgeNode createOrderStepNode(final OrderStep os)
   {
      final String number = MESNamedUDAOrderStep.getNumber(os);
      return new PurgeNodeBuilder(os).addIdentifier("OS:" + number)
                                     .addRelation("ORDER_STEP")
                                     .addUDARelation("UDA_OrderStep")
                                     .addKeyAttribute("order_step_key")
                                     .build();
   }
   
   /**
    * The label joins part number and object key, so part P-100 with key 55 gives OSI:P-100:55, and
    * two inputs for the same part still get different labels.
    */
   public PurgeNode createOrderStepInputNode(final OrderStepInput osi)
   {
      return new PurgeNodeBuilder(osi).addIdentifier("OSI:" + osi.getPart().getPartNumber()+":"+osi.getKey())
                                      .addRelation("ORDER_STEP_INPUT")
                                      .addUDARelation("UDA_OrderStepInput")
                                      .addKeyAttribute("osi_key")
                                      .build();
   }
   
   public PurgeNode createOrderStepOutputNode(final OrderStepOutput oso)
   {
      return new PurgeNodeBuilder(oso).addIdentifier("OSO:" + oso.getPart().getPartNumber()+":"+oso.getKey())
                                      .addRelation("ORDER_STEP_OUTPUT")
                                      .addUDARelation("UDA_OrderStepOutput")
                                      .addKeyAttribute("oso_key")
                                      .build();
   }
   
   /**
    * Like most service-level objects below, this node gets only the object and a prefixed key
    * label, with no relation, UDA relation or key attribute.
    */
   public PurgeNode createBatchAllocationNode(final IMESBatchAllocation batchAllocation)
   {
      return new PurgeNodeBuilder(batchAllocation).addIdentifier("AllocBatch:"+batchAllocation.getKey()).build();
   }
   
   public PurgeNode createProcessOrderItemNode(final IMESOrderContext orderContext)
   {
      return new PurgeNodeBuilder(orderContext).addIdentifier("OrdContext:"+orderContext.getKey()).build(); 
   }
   
   /**
    * S88 runtime entities go through createRtEntityNode and are labelled by extended name, as in
    * RtProc:<extended name>, instead of by key.
    */
   public PurgeNode createRtProcedureNode(final IMESRtProcedure rtProcedure)
   {
      return createRtEntityNode("RtProc", rtProcedure);
   }
   
   public PurgeNode createRtUnitProcedureNode(final IMESRtUnitProcedure rtUnitProcedure)
   {
      return createRtEntityNode("RtUP", rtUnitProcedure);
   }
   
   public PurgeNode createOperationRtTemplateNode(final IMESOperationRtTemplate operationRtTemplate)
   {
      return createRtEntityNode("RtTempl", operationRtTemplate);
   }
   
   public PurgeNode createRtOperationNode(final IMESRtOperation rtOperation)
   {
      return createRtEntityNode("RtOp", rtOperation);
   }
   
   public PurgeNode createRtPhaseNode(final IMESRtPhase rtPhase)
   {
      return createRtEntityNode("RtPh", rtPhase);
   }
   
   /**
    * Process parameters and their data are labelled by key, unlike the runtime entities above.
    */
   public PurgeNode createRtProcessParameterNode(final IMESRtProcessParameter rtProcessParameter)
   {
      return new PurgeNodeBuilder(rtProcessParameter).addIdentifier("RtPar:"+rtProcessParameter.getKey()).build();
   }
   
   public PurgeNode createRtProcessParameterDataNode(final IMESProcessParameterData rtProcessParameterData)
   {
      return new PurgeNodeBuilder(rtProcessParameterData).addIdentifier("RtParDat:"+rtProcessParameterData.getKey()).build();
   }
      
   /**
    * Shared by all the runtime-entity methods; only the label prefix differs between them.
    */
   private PurgeNode createRtEntityNode(final String prefix, final IRuntimeEntity rtEntity)
   {
      return new PurgeNodeBuilder(rtEntity).addIdentifier(createS88Label(prefix, rtEntity)).build();
   }
   
   private String createS88Label(final String prefix, final IRuntimeEntity rtEntity)
   {
      return prefix + ":" + rtEntity.getExtendedName();
   }
   
   public PurgeNode createRtPhaseDataNode(final IMESRtPhaseData rtPhaseData)
   {
      return new PurgeNodeBuilder(rtPhaseData).addIdentifier("RtPhDat:"+rtPhaseData.getKey()).build();
   }
   
   public PurgeNode createRtPhaseOutputNode(final IMESRtPhaseOutput rtPhaseOutput)
   {
      return new PurgeNodeBuilder(rtPhaseOutput).addIdentifier("RtPhOut:"+rtPhaseOutput.getKey()).build();
   }
   
   /**
    * Exception records and comments add their identifier after the key, so key 12 with identifier
    * X gives ExcRec:12:X.
    */
   public PurgeNode createExceptionRecordNode(final IMESExceptionRecord excRecord)
   {
      return new PurgeNodeBuilder(excRecord).addIdentifier("ExcRec:"+excRecord.getKey()+":"+excRecord.getIdentifier()).build();
   }

   public PurgeNode createExceptionCommentNode(final IMESExceptionComment excComment)
   {
      return new PurgeNodeBuilder(excComment).addIdentifier("ExcCom:"+excComment.getKey()+":"+excComment.getIdentifier()).build();
   }
   
   public PurgeNode createExceptionObjectRelationNode(final IMESExceptionObjectRelation objRel)
   {
      return new PurgeNodeBuilder(objRel).addIdentifier("ExcObjRel:"+objRel.getKey()).build();
   }
   
   public PurgeNode createSignedActionNode(final IMESSignedAction signedAction)
   {
      return new PurgeNodeBuilder(signedAction).addIdentifier("SignedActn:"+signedAction.getKey()).build();
   }
   
   public PurgeNode createSignedActionRelationNode(final IMESSignedActionRelation objRel)
   {
      return new PurgeNodeBuilder(objRel).addIdentifier("SignedActnRel:"+objRel.getKey()).build();
   }
   
   /**
    * Delegates to the long overload, so a signature node gets the context AT_X_ESignature whether
    * it is built from the object or from the key alone.
    */
   public PurgeNode createSignatureNode(final IMESSignature sig)
   {
      return createSignatureNode(sig.getKey());
   }
   
   /**
    * For callers that have only a key: the node key is a fixed context name plus the key, so no
    * loaded object is needed.
    */
   public PurgeNode createSignatureNode(final long key)
   {
      return new PurgeNodeBuilder("AT_X_ESignature", key).addIdentifier("Sig:"+key).build();
   }
   
   public PurgeNode createSignatureContextNode(final IMESESignatureContext signatureContext)
   {
      return new PurgeNodeBuilder(signatureContext).addIdentifier("SigCtx:"+signatureContext.getKey()).build();
   }
   
   /**
    * Key-only variant with the fixed context AT_X_ESignatureContext; the object overload above
    * lets the builder take the key from the object instead.
    */
   public PurgeNode createSignatureContextNode(final long key)
   {
      return new PurgeNodeBuilder("AT_X_ESignatureContext", key).addIdentifier("SigCtx:"+key).build();
   }
   
   public PurgeNode createSignatureInfoNode(final IMESESignatureInfo signatureInfo)
   {
      return new PurgeNodeBuilder(signatureInfo).addIdentifier("SigInfo:"+signatureInfo.getKey()).build();
   }

   public PurgeNode createOrderDefChangeHistoryNode(final IMESOrderDefChangeHistory orderDefChangeHistory)
   {
      return new PurgeNodeBuilder(orderDefChangeHistory).addIdentifier("OrdDefChHist:" + orderDefChangeHistory.getKey()).build();
   }
   
   /**
    * Key-only nodes for AT_X tables each use their own fixed context, so equal keys from different
    * tables stay separate nodes.
    */
   public PurgeNode createOrderChangeNode(final long key)
   {
      return new PurgeNodeBuilder("AT_X_OrderChange", key).addIdentifier("OrderChange:"+key).build();
   }
   
   public PurgeNode createContextDataNode(final long key)
   {
      return new PurgeNodeBuilder("AT_X_ContextData", key).addIdentifier("ContextData:" + key).build();
   }
   
   public PurgeNode createOrderToRtUnitProcedureNode(final IMESOrderToRtUnitProcedure orderToRtUnitProcedure)
   {
      return new PurgeNodeBuilder(orderToRtUnitProcedure).addIdentifier("OrdToRtUP:" + orderToRtUnitProcedure.getKey()).build();
   }
   
   /**
    * Node for one row of a UDA relation. The relation name is also the key context and object_key
    * is the key column. (UDA_ProcessOrder, 9) gives the label UDA:9, so only the node key tells
    * apart rows of different UDA relations that have equal keys.
    */
   public PurgeNode createUDANode(final String udaRelation, final long dbKey)
   {
      final PurgeNodeKey key = new PurgeNodeKey(udaRelation, dbKey);
      return new PurgeNodeBuilder(key).addIdentifier("UDA:" + dbKey).addRelation(udaRelation).addKeyAttribute("object_key").build();
   }
   
   /**
    * Reports are built from a key with the context REPORT, so a report node and a REPORT_BLOB node
    * with the same key have different node keys.
    */
   public PurgeNode createReportNode(final long key)
   {
      final PurgeNodeKey key1 = new PurgeNodeKey("REPORT", key);
      return new PurgeNodeBuilder(key1)
                  .addIdentifier("Report:" + key)
                  .addRelation("REPORT")
                  .addUDARelation("UDA_Report")
                  .addKeyAttribute("report_key")
                  .build();
   }

   /**
    * Blob and object-state nodes go through createKeyedNode, whose label repeats the relation
    * name: key 7 here gives REPORT_BLOB:7 with key column report_key.
    */
   public PurgeNode createReportBlobNode(final long key)
   {
      return createKeyedNode(key, "REPORT_BLOB", "report_key");
   }

   public PurgeNode createAppTableBlobNode(final long key)
   {
      return createKeyedNode(key, "APP_TABLE_BLOB", "at_blob_key");
   }

   public PurgeNode createObjectStateNode(final ObjectState objectState)
   {
      return createKeyedNode(objectState, "OBJECT_STATE", "object_state_key");
   }


   public PurgeNode createObjectStateHistoryNode(final ObjectStateHistory objectStateHistory)
   {
      return createKeyedNode(objectStateHistory, "OBJECT_STATE_HISTORY", "object_state_history_key");
   }

   /**
    * The key context comes from the object's class type, which may differ from the relation name
    * used for the label and relation.
    */
   private PurgeNode createKeyedNode(final Keyed keyed, final String relation, final String keyAttribute)
   {
      return createPurgeNode(new PurgeNodeKey(keyed), relation, keyAttribute);
   }

   /**
    * The relation name is also the key context, so the node key and the label both read
    * relation:key.
    */
   private PurgeNode createKeyedNode(final long key, final String relation, final String keyAttribute)
   {
      return createPurgeNode(new PurgeNodeKey(relation, key), relation, keyAttribute);
   }

   /**
    * Both createKeyedNode overloads end here; the label always uses the relation name, whatever
    * context the key carries.
    */
   private PurgeNode createPurgeNode(final PurgeNodeKey purgeNodeKey, final String relation, final String keyAttribute)
   {
      return new PurgeNodeBuilder(purgeNodeKey).addIdentifier(relation+":"+purgeNodeKey.getDBKey())
                                               .addRelation(relation)
                                               .addKeyAttribute(keyAttribute)
                                               .build();
   }
   
   /**
    * A holder set before the first lookup is used instead of the default UDARelationHolder.
    */
   public void setUDARelationHolder(final IUDARelationHolder holder)
   {
      udaRelationHolder.set(holder);
   }

   @Override
   public Set<String> getAllKnownUDARelations()
   {
      return getUdaRelationHolder().getAllKnownUDARelations();
   }

   /**
    * Refreshes both cached sets, UDA relations first, and creates the default holders if none were
    * injected.
    */
   @Override
   public void initialize()
   {
      getUdaRelationHolder().initialize();
      getAuditTrailTableHolder().initialize();
   }
   
   /**
    * compareAndSet installs a new UDARelationHolder only while the reference is null. Concurrent
    * first callers therefore all get the same instance, and this getter never overwrites an
    * injected holder.
    */
   private IUDARelationHolder getUdaRelationHolder()
   {
      udaRelationHolder.compareAndSet(null, new UDARelationHolder());
      return udaRelationHolder.get();
   }
   
   /**
    * Same lazy pattern for the audit trail holder, with AuditTrailTableHolder as the default.
    */
   private IAuditTrailTableHolder getAuditTrailTableHolder()
   {
      auditTrailTableHolder.compareAndSet(null, new AuditTrailTableHolder());
      return auditTrailTableHolder.get();
   }

   public void setAuditTrailTableHolder(IAuditTrailTableHolder holder)
   {
      auditTrailTableHolder.set(holder);
   }
   
   @Override
   public Set<String> getAllKnownAuditTrailRelations()
   {
      return getAuditTrailTableHolder().getAllKnownAuditTrailRelations();
   }

   /**
    * Builds a companion node for the node's audit trail table. It reuses the node's database key
    * and key column but uses the audit trail relation as both key context and relation, so
    * relation R with key 42 gives the label R:42. It returns null when that relation is not in the
    * known set, so callers must check for null.
    */
   public PurgeNode createAuditTrailNode(PurgeNode node)
   {
      String auditTrailRelation = node.getAuditTrailRelation();
      if(isWithAuditTrail(auditTrailRelation))
      {
         final long dbKey = node.getKey().getDBKey();
         final PurgeNodeKey key = new PurgeNodeKey(auditTrailRelation, dbKey);
         return new PurgeNodeBuilder(key)
            .addIdentifier(auditTrailRelation + ":" + dbKey)
            .addRelation(auditTrailRelation)
            .addKeyAttribute(node.getKeyAttribute())
            .build();
      }
      return null;
   }

   /**
    * Membership test against the audit trail holder's set of relation names.
    */
   private boolean isWithAuditTrail(String relation)
   {
      return getAllKnownAuditTrailRelations().contains(relation);
   }
}
