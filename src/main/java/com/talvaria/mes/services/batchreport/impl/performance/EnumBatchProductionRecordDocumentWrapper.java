/*
 * Maps report properties of a batch production record document wrapper to direct calls on that
 * wrapper, with one enum constant per dotted property path. Scalar constants walk into the batch
 * production record, the executed control recipe, the production response or the first master
 * recipe. The JRDataSource and List constants return nested collections taken from wrapper
 * methods. Private static helpers at the end share the first steps of these walks and turn some
 * missing elements into null. Chains through getBatchProductionRecord and getControlRecipe assume
 * their first element exists.
 */
package com.talvaria.mes.services.batchreport.impl.performance;

import com.talvaria.mes.services.batchrecord.ifc.converter.ISingleEventConverter;
import com.talvaria.mes.services.batchreport.ifc.IBatchProductionRecordDocumentWrapper;
import com.talvaria.mes.services.batchreport.ifc.performance.IFastBeanPropertyAccessor;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import net.sf.jasperreports.engine.JRDataSource;

import org.mesa.xml.b2MMLV0600.BatchIDType;
import org.mesa.xml.b2MMLV0600.BatchProductionRecordType;
import org.mesa.xml.b2MMLV0600.ControlRecipeType;
import org.mesa.xml.b2MMLV0600.DescriptionType;
import org.mesa.xml.b2MMLV0600.EndTimeType;
import org.mesa.xml.b2MMLV0600.HeaderType;
import org.mesa.xml.b2MMLV0600.MasterRecipeRecordType;
import org.mesa.xml.b2MMLV0600.MasterRecipeType;
import org.mesa.xml.b2MMLV0600.MasterRecipesType;
import org.mesa.xml.b2MMLV0600.ProductIDType;
import org.mesa.xml.b2MMLV0600.ProductNameType;
import org.mesa.xml.b2MMLV0600.ProductionPerformanceRecordType;
import org.mesa.xml.b2MMLV0600.ProductionResponseType;
import org.mesa.xml.b2MMLV0600.ResponseStateType;
import org.mesa.xml.b2MMLV0600.StartTimeType;
import org.mesa.xml.b2MMLV0600AllExtensions.BatchProductionRecordExtensionType;

/**
 * Fast access mapping definitions for {@link IBatchProductionRecordDocumentWrapper}.
 */
enum EnumBatchProductionRecordDocumentWrapper implements IFastBeanPropertyAccessor<IBatchProductionRecordDocumentWrapper>
{
    /**
     * Delegates to the wrapper's getMe rather than returning currentBean, so whatever that method
     * yields becomes the value of 'me'.
     */
    ME("me")
    {
        @Override
        public IBatchProductionRecordDocumentWrapper getPropertyValue(IBatchProductionRecordDocumentWrapper currentBean)
        {
            return currentBean.getMe();
        }
    },

    /**
     * Returns a data source object rather than a scalar, as do the later constants typed
     * JRDataSource.
     */
    DATA_SOURCE("dataSource")
    {
        @Override
        public JRDataSource getPropertyValue(IBatchProductionRecordDocumentWrapper currentBean)
        {
            return currentBean.getDataSource();
        }
    },

    /**
     * Calls getBatchProductionRecord and then getID() with no null checks, so a record without an
     * ID throws NullPointerException.
     */
    BATCH_RECORD_BATCH_PRODUCTION_RECORD_ID_STRING_VALUE(
        "batchRecord.batchProductionRecord.ID.stringValue")
    {
        @Override
        public String getPropertyValue(IBatchProductionRecordDocumentWrapper currentBean)
        {
            return getBatchProductionRecord(currentBean).getID().getStringValue();
        }
    },

    BATCH_RECORD_BATCH_PRODUCTION_RECORD_TREATMENT_ID("batchRecord.batchProductionRecord.treatmentID")
    {
        @Override
        public String getPropertyValue(IBatchProductionRecordDocumentWrapper currentBean)
        {
            return getBatchProductionRecord(currentBean).getTreatmentID();
        }
    },

    /**
     * The getter takes a controlRecipe step that the path string leaves out. A null control recipe
     * or batch ID yields null, but a null executed control recipe throws inside getControlRecipe.
     */
    EXECUTED_CONTROL_RECIPE_BATCH_ID_STRING_VALUE("executedControlRecipe.batchID.stringValue")
    {
        @Override
        public String getPropertyValue(IBatchProductionRecordDocumentWrapper currentBean)
        {
            ControlRecipeType controlRecipe = getControlRecipe(currentBean);
            // sub-path executedControlRecipe.controlRecipe.batchID.stringValue
            BatchIDType batchID = controlRecipe == null ? null : controlRecipe.getBatchID(); // NOPMD
            return batchID != null ? batchID.getStringValue() : null;
        }
    },

    /**
     * Both header constants use getControlRecipeHeader, which returns null for a missing control
     * recipe or header, so each missing level ends in a null result.
     */
    EXECUTED_CONTROL_RECIPE_HEADER_PRODUCT_ID_STRING_VALUE(
        "executedControlRecipe.header.productID.stringValue")
    {
        @Override
        public String getPropertyValue(IBatchProductionRecordDocumentWrapper currentBean)
        {
            // sub-path executedControlRecipe.controlRecipe.header.productID.stringValue

            HeaderType header = getControlRecipeHeader(currentBean);
            ProductIDType productID = header == null ? null : header.getProductID(); // NOPMD
            return productID != null ? productID.getStringValue() : null;
        }
    },

    EXECUTED_CONTROL_RECIPE_HEADER_PRODUCT_NAME_STRING_VALUE(
        "executedControlRecipe.header.productName.stringValue")
    {
        @Override
        public String getPropertyValue(IBatchProductionRecordDocumentWrapper currentBean)
        {
            // sub-path executedControlRecipe.controlRecipe.header.productName.stringValue

            HeaderType header = getControlRecipeHeader(currentBean);
            ProductNameType productName = header == null ? null : header.getProductName(); // NOPMD
            return productName != null ? productName.getStringValue() : null;
        }
    },

    /**
     * The start, end and state constants check both the production response and its child element.
     * For example, a response with no startTime yields null rather than an exception.
     */
    PRODUCTION_RESPONSE_START_TIME_DATE_VALUE(
        "productionResponse.startTime.dateValue")
    {
        @Override
        public Date getPropertyValue(IBatchProductionRecordDocumentWrapper currentBean)
        {
            // sub-path productionResponse.startTime.dateValue
            ProductionResponseType productionResponse = getProductionResponse(currentBean);
            StartTimeType startTime = productionResponse == null ? null : productionResponse.getStartTime(); // NOPMD
            return startTime == null ? null : startTime.getDateValue();
        }
    },

    PRODUCTION_RESPONSE_END_TIME_DATE_VALUE(
        "productionResponse.endTime.dateValue")
    {
        @Override
        public Date getPropertyValue(IBatchProductionRecordDocumentWrapper currentBean)
        {
            // subpath productionResponse.endTime.dateValue
            ProductionResponseType productionResponse = getProductionResponse(currentBean);
            EndTimeType endTime = productionResponse == null ? null : productionResponse.getEndTime(); // NOPMD
            return endTime == null ? null : endTime.getDateValue();
        }
    },

    /**
     * Returns the free-text otherValue of the response state, or null when either the response or
     * its state is absent.
     */
    PRODUCTION_RESPONSE_RESPONSE_STATE_OTHER_VALUE(
        "productionResponse.responseState.otherValue")
    {
        @Override
        public String getPropertyValue(IBatchProductionRecordDocumentWrapper currentBean)
        {
            // sub-path productionResponse.responseState.otherValue
            ProductionResponseType productionResponse = getProductionResponse(currentBean);
            ResponseStateType responseState = productionResponse == null ? null // NOPMD
                : productionResponse.getResponseState();
            return responseState == null ? null : responseState.getOtherValue();
        }
    },

    /**
     * Always asks the wrapper for personnel identifications under the fixed key 'Reviewed'; no
     * other key can be reached through this path.
     */
    PERSONNEL_IDENTIFICATION_FOR_PROD_RESPONSE("personnelIdentificationForProdResponse")
    {
        @Override
        public JRDataSource getPropertyValue(IBatchProductionRecordDocumentWrapper currentBean)
        {
            return currentBean.getPersonnelIdentificationForProdResponse("Reviewed");
        }
    },

    /**
     * Reaches the list through getProductionPerformances().getProductionPerformanceRecordList()
     * with neither step null-checked. The list is returned as is, not wrapped in a data source.
     */
    BATCH_RECORD_BATCH_PRODUCTION_RECORD_PRODUCTION_RESPONSES_PRODUCTION_RESPONSE_LIST(
        "batchRecord.batchProductionRecord.productionResponses.productionResponseList")
    {
        @Override
        public List<ProductionPerformanceRecordType> getPropertyValue(IBatchProductionRecordDocumentWrapper currentBean)
        {
            return getBatchProductionRecord(currentBean).getProductionPerformances().getProductionPerformanceRecordList();
        }
    },

    /**
     * The value comes from the wrapper's getOrderRelatedComment, not from walking the record's
     * comment element.
     */
    BATCH_RECORD_BATCH_PRODUCTION_RECORD_COMMENT_STRING_VALUE(
        "batchRecord.batchProductionRecord.comment.stringValue")
    {
        @Override
        public String getPropertyValue(IBatchProductionRecordDocumentWrapper currentBean)
        {
            // constant path batchRecord.batchProductionRecord.comment.stringValue
            return currentBean.getOrderRelatedComment();
        }
    },

    /**
     * The '[0]' in the six master recipe paths matches getMasterRecipe, which takes the first
     * master recipe record. A missing masterRecipes element gives null, but an empty record list
     * throws IndexOutOfBoundsException.
     */
    BATCH_RECORD_MASTER_RECIPE_ID_STRING_VALUE(
        "batchRecord.batchProductionRecord.masterRecipes.masterRecipeRecordList[0].masterRecipe.ID.stringValue")
    {
        @Override
        public String getPropertyValue(IBatchProductionRecordDocumentWrapper currentBean)
        {
            MasterRecipeType masterRecipe = getMasterRecipe(currentBean);
            // Only the master recipe itself is checked, so a recipe without an ID element throws
            // NullPointerException. The version constant below behaves the same way.
            return masterRecipe == null ? null : masterRecipe.getID().getStringValue(); // NOPMD
        }
    },

    BATCH_RECORD_MASTER_RECIPE_VERSION_STRING_VALUE(
        "batchRecord.batchProductionRecord.masterRecipes.masterRecipeRecordList[0].masterRecipe.version.stringValue")
    {
        @Override
        public String getPropertyValue(IBatchProductionRecordDocumentWrapper currentBean)
        {
            MasterRecipeType masterRecipe = getMasterRecipe(currentBean);
            return masterRecipe == null ? null : masterRecipe.getVersion().getStringValue(); // NOPMD
        }
    },

    BATCH_RECORD_MASTER_RECIPE_DESCRIPTION_STRING_VALUE(
        "batchRecord.batchProductionRecord.masterRecipes.masterRecipeRecordList[0].masterRecipe.description.stringValue")
    {
        @Override
        public String getPropertyValue(IBatchProductionRecordDocumentWrapper currentBean)
        {
            MasterRecipeType masterRecipe = getMasterRecipe(currentBean);
            // Falling back to an empty list means both a missing recipe and a recipe with no
            // descriptions give null. Otherwise the first description's string is returned; for
            // example, descriptions 'Mix' then 'Dry' give 'Mix'.
            List<DescriptionType> list = masterRecipe == null ? Collections.<DescriptionType>emptyList() // NOPMD
                : masterRecipe.getDescriptionList();
            return list.isEmpty() ? null : list.get(0).getStringValue();
        }
    },

    BATCH_RECORD_MASTER_RECIPE_SHORT_DESCRIPTION_STRING_VALUE(
        "batchRecord.batchProductionRecord.masterRecipes.masterRecipeRecordList[0].masterRecipe.shortDescription")
    {
        @Override
        public String getPropertyValue(IBatchProductionRecordDocumentWrapper currentBean)
        {
            MasterRecipeType masterRecipe = getMasterRecipe(currentBean);
            return masterRecipe == null ? null : masterRecipe.getShortDescription(); // NOPMD
        }
    },

    BATCH_RECORD_MASTER_RECIPE_WORKFLOW_COCKPITNAME(
        "batchRecord.batchProductionRecord.masterRecipes.masterRecipeRecordList[0].masterRecipe.workflowCockpitName")
    {
        @Override
        public String getPropertyValue(IBatchProductionRecordDocumentWrapper currentBean)
        {
            MasterRecipeType masterRecipe = getMasterRecipe(currentBean);
            return masterRecipe == null ? null : masterRecipe.getWorkflowCockpitName(); // NOPMD
        }
    },

    BATCH_RECORD_MASTER_RECIPE_WORKFLOW_TYPE(
        "batchRecord.batchProductionRecord.masterRecipes.masterRecipeRecordList[0].masterRecipe.workflowType.localized")
    {
        @Override
        public String getPropertyValue(IBatchProductionRecordDocumentWrapper currentBean)
        {
            MasterRecipeType masterRecipe = getMasterRecipe(currentBean);
            // Unlike the short description and cockpit name, this reads through getWorkflowType(),
            // which is not null-checked.
            return masterRecipe == null ? null : masterRecipe.getWorkflowType().getLocalized(); // NOPMD
        }
    },

    // mapping of technology fields
    BATCH_RECORD_PLANNED_QUANTITY("plannedQuantity")
    {
        // Returns the wrapper's planned quantity as a String, without any lookup into the batch
        // record.
        @Override
        public String getPropertyValue(IBatchProductionRecordDocumentWrapper currentBean)
        {
            return currentBean.getPlannedQuantity();
        }
    },

    PROCEDURES("procedures")
    {
        @Override
        public JRDataSource getPropertyValue(IBatchProductionRecordDocumentWrapper currentBean)
        {
            return currentBean.getProcedures();
        }

    },

    PHASES("phases")
    {
        @Override
        public JRDataSource getPropertyValue(IBatchProductionRecordDocumentWrapper currentBean)
        {
            return currentBean.getPhases();
        }
    },

    // mapping of technology fields
    EVENTS_SUBTYPE_ORDER_CHANGE("eventsOfSubTypeOrderChange")
    {
        // Both event constants call getEventsOfSubtype with the string form of an
        // ISingleEventConverter.EventSubtype constant, so one wrapper method serves each subtype.
        @Override
        public JRDataSource getPropertyValue(IBatchProductionRecordDocumentWrapper currentBean)
        {
            return currentBean.getEventsOfSubtype(ISingleEventConverter.EventSubtype.ORDER_CHANGE.toString());
        }
    },

    // mapping of technology fields
    EVENTS_SUBTYPE_EXCEPTION("eventsOfSubTypeException")
    {
        @Override
        public JRDataSource getPropertyValue(IBatchProductionRecordDocumentWrapper currentBean)
        {
            return currentBean.getEventsOfSubtype(ISingleEventConverter.EventSubtype.EXCEPTION.toString());
        }
    },

    // mapping of technology fields
    ORDER_RELATED_BOM("orderRelatedBOM")
    {
        @Override
        public JRDataSource getPropertyValue(IBatchProductionRecordDocumentWrapper currentBean)
        {
            return currentBean.getOrderRelatedBOMItems();
        }
    },

    /**
     * Appended orders and assigned runtime unit procedures come back as data sources built by the
     * wrapper; this enum reads none of their rows.
     */
    APPENDED_ORDERS("appendedOrders")
    {
        @Override
        public JRDataSource getPropertyValue(IBatchProductionRecordDocumentWrapper currentBean)
        {
            return currentBean.getAppendedOrders();
        }
    },

    ASSIGNED_RTUNITPROCEDURES("assignedRtUnitProcedures")
    {
        @Override
        public JRDataSource getPropertyValue(IBatchProductionRecordDocumentWrapper currentBean)
        {
            return currentBean.getAssignedRtUnitProcedures();
        }
    },

    COST_CENTER(
        "batchRecord.batchProductionRecord.batchProductionRecordExtension.costCenter")
    {
        @Override
        public String getPropertyValue(IBatchProductionRecordDocumentWrapper currentBean)
        {
            BatchProductionRecordExtensionType batchProductionRecordExtension = getBatchProductionRecord(currentBean)
                .getBatchProductionRecordExtension();
            // A record without the extension element gives a null cost center, but
            // getBatchProductionRecord itself is not guarded.
            if (batchProductionRecordExtension == null)
            {
                return null;
            }
            return batchProductionRecordExtension.getCostCenter();
        }
    };

    /**
     * Fixed per constant at construction and returned unchanged by getAccessPath.
     */
    private final String accessPath;

    EnumBatchProductionRecordDocumentWrapper(String bmlAccessPath)
    {
        this.accessPath = bmlAccessPath;
    }

    @Override
    public String getAccessPath()
    {
        return accessPath;
    }

    /**
     * Throws NullPointerException if the wrapper has no executed control recipe. Only the inner
     * control recipe may come back null to callers.
     */
    private static ControlRecipeType getControlRecipe(IBatchProductionRecordDocumentWrapper currentBean)
    {
        return currentBean.getExecutedControlRecipe().getControlRecipe();
    }

    private static HeaderType getControlRecipeHeader(IBatchProductionRecordDocumentWrapper currentBean)
    {
        ControlRecipeType controlRecipe = getControlRecipe(currentBean);
        return controlRecipe == null ? null : controlRecipe.getHeader();
    }

    /**
     * Passes the wrapper's production response straight through, so each caller checks it for null
     * itself.
     */
    private static ProductionResponseType getProductionResponse(IBatchProductionRecordDocumentWrapper currentBean)
    {
        return currentBean.getProductionResponse();
    }

    /**
     * There is no null check on getBatchRecord(), so every constant using this helper needs a
     * batch record that holds a production record.
     */
    private static BatchProductionRecordType getBatchProductionRecord(IBatchProductionRecordDocumentWrapper currentBean)
    {
        return currentBean.getBatchRecord().getBatchProductionRecord();
    }

    /**
     * Returns null only when masterRecipes is absent. When it is present, the first entry of the
     * record list is used, and an empty list throws.
     */
    private static MasterRecipeType getMasterRecipe(IBatchProductionRecordDocumentWrapper currentBean)
    {
        MasterRecipesType masterRecipes = getBatchProductionRecord(currentBean).getMasterRecipes();
        return masterRecipes == null ? null : // NOPMD
            masterRecipes.getMasterRecipeRecordList().get(0).getMasterRecipe();
    }
}
