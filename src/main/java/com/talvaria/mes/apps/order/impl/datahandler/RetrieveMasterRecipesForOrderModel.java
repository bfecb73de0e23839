/*
 * Lists master recipes that fit the part of an order model passed in the runtime inputs.
 * executeHandler takes the optional user filter from the parent node. getMatchingMasterRecipes
 * builds and runs a master recipe filter from it, limiting production orders to the part's process
 * BOMs. filterUsageType then keeps, in memory, only recipes whose usage type matches the order's.
 * When a user filter exists, its total and found record counts are updated along the way. With no
 * order, or no part, no query runs and an empty list is returned.
 */
package com.talvaria.mes.apps.order.impl.datahandler;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.MasterRecipeFilter;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessBillOfMaterials;
import com.datasweep.compatibility.client.ProcessBomFilter;
import com.talvaria.mes.apps.order.ifc.model.IOrderModel;
import com.talvaria.mes.clientfw.pmc.ifc.datahandler.FilterDataHandler;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAMasterRecipe;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.services.recipe.ifc.EnumRecipeUsageType;
import com.talvaria.mes.services.s88.ifc.BomUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

/**
 * <code>RetrieveMasterRecipesForOrderModel</code> retrieves a list of matching recipes
 * for the part. This handler will work without underlying user filter.
 * 
 * nullorder -&gt; List<MasterRecipe>
 *
 */
public class RetrieveMasterRecipesForOrderModel extends FilterDataHandler {

    /** Optional key for the order model entity in the runtime inputs. */
    public static final String INPUT_ITEM_KEY_ORDERMODEL = "OrderModel";

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public Object executeHandler() {
	    // If this key holds something other than an IOrderModel, the cast throws
	    // ClassCastException.
	    IOrderModel order = (IOrderModel) getRuntimeInputParameters().get(INPUT_ITEM_KEY_ORDERMODEL);
	    if (order != null && order.getPart() != null) {
            // This may be null. Then a plain master recipe filter is used and no record counts are
            // written.
            IMESUFUserFilter userFilter = (IMESUFUserFilter) getDataNode().getParent().getData();
            List<MasterRecipe> matchingMasterRecipes = getMatchingMasterRecipes(order, userFilter);
            // The query itself adds no usage-type condition, so usage type and BOM checks are done
            // here on the fetched recipes.
            List<MasterRecipe> filteredMasterRecipes = filterUsageType(order, matchingMasterRecipes);
            
            if (userFilter != null) {
                // The found count is the size after usage-type filtering, while the total count
                // set earlier comes from filter.getCount().
                userFilter.setNrFoundRecords(filteredMasterRecipes.size());
            }
            
            return filteredMasterRecipes;
	    } else {
	        // Collections.EMPTY_LIST is immutable, so callers must not add to the returned list.
	        return Collections.EMPTY_LIST;
	    }
	}

    /**
     * Collects the keys of all process BOMs whose part equals the given part. Filter errors
     * propagate to getMatchingMasterRecipes, which reports them.
     */
    private List<Long> getBomKeys(Part part) throws DatasweepException {
        List<Long> bomKeys; // taking the bom keys in order to
            // limit results to matching bills of material
        ProcessBomFilter bomFilter = PCContext.getFunctions().createProcessBomFilter();
        bomFilter.forPartEqualTo(part);
        @SuppressWarnings("unchecked")
        List<ProcessBillOfMaterials> bomList = bomFilter.exec();
 
        if (CollectionUtility.isEmpty(bomList))
        {
            // This is an immutable empty list, which is fine because it is only read.
            bomKeys = Collections.emptyList();
        }
        else
        {
            bomKeys = new ArrayList<Long>();
            for (ProcessBillOfMaterials pbom : bomList)
            {
                bomKeys.add(Long.valueOf(pbom.getKey()));
            }
        }
        return bomKeys;
    }
    
    /**
     * When a user filter exists, the filter service turns its criteria into the master recipe
     * filter, so user-entered conditions apply. Otherwise an unconstrained filter is created.
     */
    private MasterRecipeFilter getMaterialRecipeFilter(IMESUFUserFilter userFilter) throws DatasweepException {
        MasterRecipeFilter materialRecipeFilter;
        if (userFilter != null) {
            // configuring filter according to specification of action
            materialRecipeFilter = (MasterRecipeFilter) getFilterService().createPCFilter(userFilter);
        } else {
           materialRecipeFilter = PCContext.getFunctions().createMasterRecipeFilter();
        }
        return materialRecipeFilter;
    }
    
    /**
     * The usage type is resolved with a default when the order has none. BOM keys are computed for
     * every usage type but applied only for production.
     */
    private List<MasterRecipe> getMatchingMasterRecipes(IOrderModel orderModel, IMESUFUserFilter userFilter) {
        Long usageType = EnumRecipeUsageType.getUsageTypeOrDefault(orderModel.getUsageTypeAsValue());
        Part part = orderModel.getPart();
        List<MasterRecipe> masterRecipes;
        try {
            List<Long> bomKeys = getBomKeys(part);
            MasterRecipeFilter filter = getMaterialRecipeFilter(userFilter);
            
            // Example: a production order whose part has BOMs with keys 101 and 102 searches only
            // recipes bound to those keys. Any other usage type runs without this restriction and
            // relies on filterUsageType.
            if (usageType.equals(EnumRecipeUsageType.PRODUCTION.getValue()))
            {
                // restrict to recipes whose process BOM is one of the part's BOMs
                filter.addSearchBy((short) 14, (short) 2, bomKeys);
            }
            // This is an unchecked cast of the filter result.
            masterRecipes = (List<MasterRecipe>) filter.exec();
            if (userFilter != null) {
                userFilter.setNrAllRecords(filter.getCount());
            }
        } catch (DatasweepException e) {
            String title = null;
            String recoveryMessage = null;
            String message = I18nMessageUtility.getLocalizedMessage("ui_Order",
                    "MasterRecipeFilter_ErrorMsg", new String[] {orderModel.getName()});
            // The error is reported with a localized message naming the order, with null title and
            // recovery text and -1 as the code argument.
            getExceptionHandler().handleError(message, title, recoveryMessage,
                    -1, e);
            // An empty list lets filterUsageType and the record count continue with zero results
            // after a failure.
            masterRecipes = Collections.emptyList();;
        }
        return masterRecipes;
    }

    /**
     * Keeps recipes whose usage type, defaulted when unset, equals the order's. Production recipes
     * pass without a BOM check because the query already limited them by BOM. Other recipes pass
     * if their BOM is a dummy, or if the BOM produces the order's part. Example: for a
     * non-production order on part P, a matching recipe whose BOM produces Q is dropped.
     */
    private List<MasterRecipe> filterUsageType(IOrderModel orderModel, List<MasterRecipe> masterRecipes) {
        // This returns a new Vector, which callers may modify.
        List<MasterRecipe> filteredMasterRecipes = new Vector<MasterRecipe>();
        Long usageType = EnumRecipeUsageType.getUsageTypeOrDefault(orderModel.getUsageTypeAsValue());
        Part part = orderModel.getPart();

        // Check usageType and BOM before adding recipe to list
        for (MasterRecipe masterRecipe : masterRecipes) {
            Long recipeUsageType = EnumRecipeUsageType.getUsageTypeOrDefault(MESNamedUDAMasterRecipe.getUsageTypeAsValue(masterRecipe));
            if (recipeUsageType.equals(usageType)) {
                if (usageType.equals(EnumRecipeUsageType.PRODUCTION.getValue())) {
                    filteredMasterRecipes.add(masterRecipe);
                } else {
                    ProcessBillOfMaterials recipeBOM = masterRecipe.getProcessBOM();
                    if (BomUtility.isDummyBOM(recipeBOM)) {
                        filteredMasterRecipes.add(masterRecipe);
                    } else if (recipeBOM.getPartProduced().equals(part)) {
                        filteredMasterRecipes.add(masterRecipe);
                    }
                }
            }
        }
        return filteredMasterRecipes;
    }

}
