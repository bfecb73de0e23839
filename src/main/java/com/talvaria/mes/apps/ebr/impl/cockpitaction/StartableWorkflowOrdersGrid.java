/*
 * Defines the grid of startable order steps for workflow processing, built on the inherited
 * startable grid. It passes the WORKFLOW processing type to the inherited FROM and WHERE clause
 * builder and to the barcode listener. It sorts rows by planned start, planned finish and step
 * number, and builds a column list whose widths and multi-line cells are given as parallel strings
 * keyed to the same treatment ID switch. Quick filter settings live in a static field that is
 * written when a panel closes and read back by any later instance.
 */
package com.talvaria.mes.apps.ebr.impl.cockpitaction;

import com.datasweep.compatibility.client.OrderStep;
import com.talvaria.mes.apps.ebr.ifc.cockpitaction.IStartableWorkflowOrdersGrid;
import com.talvaria.mes.clientfw.commons.ifc.configuration.TreatmentIDUIConfiguration;
import com.talvaria.mes.clientfw.commons.ifc.swing.IBarcodeScannedListener;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.FastLaneReaderJideColumnDescriptor;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;

import java.util.ArrayList;
import java.util.List;

public class StartableWorkflowOrdersGrid extends StartableOSGrid implements IStartableWorkflowOrdersGrid
{
	private static final String DATA_DICTIONARY_DEFAULT_MES_MASTER_RECIPE = "DataDictionary_Default_MESMasterRecipe";
	/**
	 * The trailing dot lets the constant prefix a column name directly, so the ORDER BY clause and
	 * the detail and date column names all refer to the same process order item columns.
	 */
	private final static String UDA_PROCESS_ORDER_ITEM = "UDA_ProcessOrderItem.";
	private static final long serialVersionUID = 1L;
	/**
	 * Null until the first panel of this class is closed, so getQuickFilterSettings returns null
	 * before then.
	 */
	private static QuickFilterSettings filterSettings = null;
	private static final String MASTERRECIPE_CLASS = "com.talvaria.mes.services.s88.impl.recipe.MESMasterRecipe";
	private static final String ORDER_CLASS = "com.talvaria.mes.apps.order.impl.model.OrderModel";

	/**
	 * Static, so the query text can be built without a grid instance; it joins the inherited
	 * formatted FROM clause with the WHERE clause for the WORKFLOW processing type, the same type
	 * getProcessingType returns.
	 */
	public static String getFromAndWhere()
	{
		return getFormatedFromClause() + getWhereClause(S88ProcessingType.WORKFLOW);
	}

	@Override
	protected String getOrderBy()
	{
		// Rows sort by planned start, then planned finish, then step number; each key matches the
		// name of a column built below, so renaming a column means changing it here too.
		return " ORDER BY " +
			UDA_PROCESS_ORDER_ITEM + "X_plannedStartDate_u, " +
			UDA_PROCESS_ORDER_ITEM + "X_plannedFinishDate_u, " + "UDA_OrderStep.X_number_S";
	}

	@Override
	public String getHelpURL()
	{
		return "WorkflowOrderProcessing";
	}

	@Override
	public String getStatusBarTitle()
	{
		return I18NHelper.getUIMessage("workflowOrderProcessing_Title");
	}

	@Override
	protected String getGridName()
	{
		return "GridWorkflowOrderProcessing";
	}

	@Override
	protected S88ProcessingType getProcessingType()
	{
		return S88ProcessingType.WORKFLOW;
	}

	@Override
	protected IBarcodeScannedListener getBarcodeScannedListener()
	{
		// A new listener is made on each call and given the WORKFLOW type, so scanned barcodes are
		// handled for workflow order steps.
		return new StartOrderStepByBarcodeScanListener(getProcessingType());
	}

	@Override
	protected List<FastLaneReaderJideColumnDescriptor> getColumnDescriptors()
	{
		java.util.List<FastLaneReaderJideColumnDescriptor> listColumnDescriptors = new ArrayList<FastLaneReaderJideColumnDescriptor>();

		// The order of these adds fixes the column positions that getPreferredColumnWidth and
		// getMultiLineCells rely on.
		listColumnDescriptors.add(getColumnDescOrderCockpitName());
		listColumnDescriptors.add(getColumnDescWorkflowStep());
		listColumnDescriptors.add(getColumnDescOrderStepState());
		listColumnDescriptors.add(getColumnDescWFType());
		listColumnDescriptors.add(getColumnDescWFShort());

		// The treatment ID column is inserted between the short description and the detail info,
		// so the column count goes from eight to nine when this switch is on.
		if (TreatmentIDUIConfiguration.enableTreatmentIDUIExtensions())
		{
			listColumnDescriptors.add(getColumnDescTreatmentID());
		}

		listColumnDescriptors.add(getColumnDescDetailInfo());
		listColumnDescriptors.add(getColumnDescPlannedStartDate());
		listColumnDescriptors.add(getColumnDescPlannedEndDate());
		return listColumnDescriptors;
	}

	@Override
	protected String getPreferredColumnWidth()
	{
		// keep in line with getColumnDescriptors
		if (TreatmentIDUIConfiguration.enableTreatmentIDUIExtensions())
		{
			// One width per column in list order: nine entries here and eight below. The 200 in
			// sixth place belongs to the treatment ID column, and the other widths stay the same
			// in both cases.
			return "240,155,90,100,130,200,130,100,100";
		}
		else
		{
			return "240,155,90,100,130,130,100,100";
		}
	}

	@Override
	protected String getMultiLineCells()
	{
		// With the switch on, the list gains one more cell entry, which matches the extra column
		// that comes before the detail, start and end columns.
		if (TreatmentIDUIConfiguration.enableTreatmentIDUIExtensions())
		{
			return "5,6,7,8";
		}
		else
		{
			return "5,6,7";
		}
	}

	@Override
	protected void onCloseActionJPanel()
	{
		// The base class close handling runs first, and then the current quick filter field is
		// captured for the next grid that opens.
		super.onCloseActionJPanel();
		storeQuickFilterSettings(new QuickFilterSettings(quickFilterField));
	}

	@Override
	protected QuickFilterSettings getQuickFilterSettings()
	{
		return filterSettings;
	}

	// static, so the filter settings are shared by all grid instances
	private static void storeQuickFilterSettings(QuickFilterSettings filterSettings)                                     // NOSONAR
	{
		// The last grid to close overwrites whatever an earlier instance stored.
		StartableWorkflowOrdersGrid.filterSettings = filterSettings;
	}

	private FastLaneReaderJideColumnDescriptor getColumnDescOrderCockpitName()
	{
		FastLaneReaderJideColumnDescriptor fastLaneReaderColumnDescriptor = new FastLaneReaderJideColumnDescriptor();
		// This name has the same table and column form used in getOrderBy, while the data
		// dictionary class, element, message pack and message ID supply the header label.
		fastLaneReaderColumnDescriptor.setName("UDA_MasterRecipe.X_workflowCockpitName_S");
		fastLaneReaderColumnDescriptor.setDataDictClass(MASTERRECIPE_CLASS);
		fastLaneReaderColumnDescriptor.setDataDictElement("UDA_X_workflowCockpitName");
		fastLaneReaderColumnDescriptor.setDataType((short) 4);
		fastLaneReaderColumnDescriptor.setHorizontalHeaderAlignment(1);
		fastLaneReaderColumnDescriptor.setMessagePack(DATA_DICTIONARY_DEFAULT_MES_MASTER_RECIPE);
		fastLaneReaderColumnDescriptor.setMessageId("UDA_X_workflowCockpitName_ShortLabel");
		return fastLaneReaderColumnDescriptor;
	}

	private FastLaneReaderJideColumnDescriptor getColumnDescWorkflowStep()
	{
		FastLaneReaderJideColumnDescriptor fastLaneReaderColumnDescriptor = new FastLaneReaderJideColumnDescriptor();
		fastLaneReaderColumnDescriptor.setName("UDA_OrderStep.X_number_S");
		// Unlike the other columns, the dictionary class here comes from the OrderStep class
		// itself, but the header message is still read from the master recipe pack under the
		// WorkflowStep ID.
		fastLaneReaderColumnDescriptor.setDataDictClass(OrderStep.class.getName());
		fastLaneReaderColumnDescriptor.setDataDictElement("UDA_X_number");
		fastLaneReaderColumnDescriptor.setDataType((short) 4);
		fastLaneReaderColumnDescriptor.setHorizontalHeaderAlignment(1);
		fastLaneReaderColumnDescriptor.setMessagePack(DATA_DICTIONARY_DEFAULT_MES_MASTER_RECIPE);
		fastLaneReaderColumnDescriptor.setMessageId("WorkflowStep");
		return fastLaneReaderColumnDescriptor;
	}

	private FastLaneReaderJideColumnDescriptor getColumnDescWFType()
	{
		FastLaneReaderJideColumnDescriptor fastLaneReaderColumnDescriptor = new FastLaneReaderJideColumnDescriptor();
		fastLaneReaderColumnDescriptor.setName("UDA_MasterRecipe.X_workflowType_I");
		fastLaneReaderColumnDescriptor.setDataDictClass(MASTERRECIPE_CLASS);
		fastLaneReaderColumnDescriptor.setDataDictElement("UDA_X_workflowType");
		fastLaneReaderColumnDescriptor.setDataType((short) 2);
		fastLaneReaderColumnDescriptor.setHorizontalHeaderAlignment(1);
		fastLaneReaderColumnDescriptor.setMessagePack(DATA_DICTIONARY_DEFAULT_MES_MASTER_RECIPE);
		fastLaneReaderColumnDescriptor.setMessageId("UDA_X_workflowType_ShortLabel");
		// The WorkflowType choice list is attached, so the integer column value is shown through
		// that list rather than as a raw number.
		fastLaneReaderColumnDescriptor.setChoiceListName("WorkflowType");
		fastLaneReaderColumnDescriptor.setHorizontalAlignment(3);
		return fastLaneReaderColumnDescriptor;
	}

	private FastLaneReaderJideColumnDescriptor getColumnDescWFShort()
	{
		FastLaneReaderJideColumnDescriptor fastLaneReaderColumnDescriptor = new FastLaneReaderJideColumnDescriptor();
		fastLaneReaderColumnDescriptor.setName("UDA_MasterRecipe.X_shortDescription_S");
		fastLaneReaderColumnDescriptor.setDataDictClass(MASTERRECIPE_CLASS);
		fastLaneReaderColumnDescriptor.setDataDictElement("UDA_X_shortDescription");
		fastLaneReaderColumnDescriptor.setDataType((short) 4);
		fastLaneReaderColumnDescriptor.setHorizontalHeaderAlignment(1);
		fastLaneReaderColumnDescriptor.setMessagePack(DATA_DICTIONARY_DEFAULT_MES_MASTER_RECIPE);
		fastLaneReaderColumnDescriptor.setMessageId("shortDescription_ShortLabel");
		return fastLaneReaderColumnDescriptor;
	}

	private FastLaneReaderJideColumnDescriptor getColumnDescDetailInfo()
	{
		FastLaneReaderJideColumnDescriptor fastLaneReaderColumnDescriptor = new FastLaneReaderJideColumnDescriptor();
		// Reads the detail text from the process order item through the shared prefix, with the
		// order model as the dictionary class.
		fastLaneReaderColumnDescriptor.setName(UDA_PROCESS_ORDER_ITEM + "X_detailInfo_S");
		fastLaneReaderColumnDescriptor.setDataDictClass(ORDER_CLASS);
		fastLaneReaderColumnDescriptor.setDataDictElement("UDA_X_detailInfo");
		fastLaneReaderColumnDescriptor.setDataType((short) 4);
		fastLaneReaderColumnDescriptor.setHorizontalHeaderAlignment(1);
		// Read message for header from order
		fastLaneReaderColumnDescriptor.setMessagePack("DataDictionary_Default_OrderModel");
		fastLaneReaderColumnDescriptor.setMessageId("detailInformation_ShortLabel");
		return fastLaneReaderColumnDescriptor;
	}

	private FastLaneReaderJideColumnDescriptor getColumnDescPlannedStartDate()
	{
		FastLaneReaderJideColumnDescriptor fastLaneReaderColumnDescriptor = new FastLaneReaderJideColumnDescriptor();
		// No message pack or ID is set, unlike the columns above, so the header comes only from
		// the plannedStartDate dictionary element of the order model.
		fastLaneReaderColumnDescriptor.setName(UDA_PROCESS_ORDER_ITEM + "X_plannedStartDate_u");
		fastLaneReaderColumnDescriptor.setDataDictClass(ORDER_CLASS);
		fastLaneReaderColumnDescriptor.setDataDictElement("plannedStartDate");
		fastLaneReaderColumnDescriptor.setDataType((short) 6);
		fastLaneReaderColumnDescriptor.setHorizontalHeaderAlignment(1);
		return fastLaneReaderColumnDescriptor;
	}

	private FastLaneReaderJideColumnDescriptor getColumnDescPlannedEndDate()
	{
		FastLaneReaderJideColumnDescriptor fastLaneReaderColumnDescriptor = new FastLaneReaderJideColumnDescriptor();
		// Same setup as the start date column, pointed at the planned finish date that also serves
		// as the second sort key.
		fastLaneReaderColumnDescriptor.setName(UDA_PROCESS_ORDER_ITEM + "X_plannedFinishDate_u");
		fastLaneReaderColumnDescriptor.setDataDictClass(ORDER_CLASS);
		fastLaneReaderColumnDescriptor.setDataDictElement("plannedFinishDate");
		fastLaneReaderColumnDescriptor.setDataType((short) 6);
		fastLaneReaderColumnDescriptor.setHorizontalHeaderAlignment(1);
		return fastLaneReaderColumnDescriptor;
	}

	@Override
	public void applyFilterCriteriaOnce(String criteria)
	{
		// Forwards the interface call to the inherited temporary filter method without changing
		// the criteria.
		applyTemporaryFilterCriteria(criteria);
	}

	@Override
	public void setFilterCriteriaOnce(String criteria)
	{
		// Forwards to the inherited setter for temporary criteria; it differs from
		// applyFilterCriteriaOnce only in which base method it calls.
		setTemporaryFilterCriteria(criteria);
	}
}
