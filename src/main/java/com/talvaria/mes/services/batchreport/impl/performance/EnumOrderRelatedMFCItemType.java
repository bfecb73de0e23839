/*
 * Maps dotted orderRelatedBOMItem paths to getters on an OperationsMaterialBillItemType, one enum
 * constant per path. Material name and description both start from the shared getMaterial helper
 * and yield null when getMaterialID returns null. Quantities are turned into localized text by
 * BatchReportLocalizationHelper, and batch IDs are collected into a new list of strings. Each
 * constant holds only its fixed path string.
 */
package com.talvaria.mes.services.batchreport.impl.performance;

import com.talvaria.mes.services.batchreport.ifc.BatchReportLocalizationHelper;
import com.talvaria.mes.services.batchreport.ifc.performance.IFastBeanPropertyAccessor;

import java.util.ArrayList;
import java.util.List;

import org.mesa.xml.b2MMLV0600.DescriptionType;
import org.mesa.xml.b2MMLV0600.MaterialDefinitionIDType;
import org.mesa.xml.b2MMLV0600.OperationsMaterialBillItemType;
import org.mesa.xml.b2MMLV0600.QuantityValueType;
import org.mesa.xml.b2MMLV0600AllExtensions.BatchType;
import org.mesa.xml.b2MMLV0600AllExtensions.MaterialType;

enum EnumOrderRelatedMFCItemType
   implements IFastBeanPropertyAccessor<OperationsMaterialBillItemType>
{
   BOM_POSITION("orderRelatedBOMItem.BOMPosition")
   {
      @Override
      public String getPropertyValue(OperationsMaterialBillItemType currentBean)
      {
         return currentBean.getBOMPosition();
      }
   },
   MATERIAL_NAME("orderRelatedBOMItem.MaterialName")
   {
      @Override
      public String getPropertyValue(OperationsMaterialBillItemType currentBean)
      {
         MaterialDefinitionIDType materialDefinitionIDType = getMaterialID(currentBean);
         return materialDefinitionIDType == null ? null : materialDefinitionIDType.getStringValue();
      }

      // Identifier of the item's material, or null when the item carries no material.
      private MaterialDefinitionIDType getMaterialID(
         OperationsMaterialBillItemType currentBean)
      {
         MaterialType material = getMaterial(currentBean);
         return material == null ? null : material.getIdentifier();
      }
   },
   MATERIAL_DESCRIPTION("orderRelatedBOMItem.MaterialDescription")
   {

      @Override
      public String getPropertyValue(OperationsMaterialBillItemType currentBean)
      {
         DescriptionType materialShortDescriptionType = getMaterialShortDescription(currentBean);
         return materialShortDescriptionType == null ? null : materialShortDescriptionType.getStringValue();
      }

      // Reads the material's short description; null when there is no material, and a null short
      // description also yields null at the caller.
      private DescriptionType getMaterialShortDescription(
         OperationsMaterialBillItemType currentBean)
      {
         MaterialType material = getMaterial(currentBean);
         return material == null ? null : material.getShortDescription();
      }
   },
   /**
    * getIdentifiedBatchIDs is dereferenced without a check, so the item must carry it.
    */
   IDENTIFIED_BATCH_IDS("orderRelatedBOMItem.BatchIDs")
   {
      @Override
      public List<String> getPropertyValue(OperationsMaterialBillItemType currentBean)
      {
         return batchListToStringList(currentBean.getIdentifiedBatchIDs().getBatchList());
      }

      // Builds a new ArrayList of batch identifier strings in list order; an empty batch list
      // gives an empty list rather than null, and each batch must carry an identifier.
      private List<String> batchListToStringList(List<BatchType> batchList)
      {
         ArrayList<String> tmpList = new ArrayList<String>();

         for (BatchType bt : batchList)
         {
            tmpList.add(bt.getIdentifier().getStringValue());
         }
         return tmpList;
      }
   },
   /**
    * The three quantity constants format the original planned, planned and actual quantities
    * through getLocalizedMeasuredValue, which hands each one straight to
    * BatchReportLocalizationHelper.
    */
   ORIGINAL_PLANNED_QUANTITY("orderRelatedBOMItem.OriginalPlannedQuantity")
   {
      @Override
      public String getPropertyValue(OperationsMaterialBillItemType currentBean)
      {
         return getLocalizedMeasuredValue(currentBean.getOriginalPlannedQuantity());
      }
   },
   PLANNED_QUANTITY("orderRelatedBOMItem.PlannedQuantity")
   {
      @Override
      public String getPropertyValue(OperationsMaterialBillItemType currentBean)
      {
         return getLocalizedMeasuredValue(currentBean.getPlannedQuantity());
      }
   },
   ACTUAL_QUANTITY("orderRelatedBOMItem.ActualQuantity")
   {
      @Override
      public String getPropertyValue(OperationsMaterialBillItemType currentBean)
      {
         return getLocalizedMeasuredValue(currentBean.getActualQuantity());
      }
   },
   WAS_ITEM_REPLACED("orderRelatedBOMItem.WasItemReplaced")
   {
      @Override
      public Boolean getPropertyValue(OperationsMaterialBillItemType currentBean)
      {
         return currentBean.getWasItemReplaced();
      }
   };

   /**
    * Dotted path this constant stands for, fixed at construction and returned by getAccessPath.
    */
   private final String accessPath;

   private EnumOrderRelatedMFCItemType(String bmlAccessPath)
   {
      accessPath = bmlAccessPath;
   }

   @Override
   public String getAccessPath()
   {
      return accessPath;
   }

   /**
    * Returns the MaterialType from getMaterialID; MATERIAL_NAME and MATERIAL_DESCRIPTION both
    * start from it.
    */
   private static MaterialType getMaterial(
      OperationsMaterialBillItemType currentBean)
   {
      return currentBean.getMaterialID();
   }

   private static String getLocalizedMeasuredValue(QuantityValueType quantity)
   {
      return BatchReportLocalizationHelper.getLocalizedMeasuredValue(quantity);
   }
}
