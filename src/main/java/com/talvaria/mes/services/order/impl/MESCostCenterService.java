package com.talvaria.mes.services.order.impl;

import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.services.order.ifc.IMESCostCenterService;

import java.util.ArrayList;
import java.util.List;

public class MESCostCenterService implements IMESCostCenterService {
   
   /**
    * Delimiter between id and value of a cost center definition. Currently a blank (" ").
    */
   private static final String DELIMITER_REGEX = " ";
   
   /**
    * Key of the configuration entry for getting the list of allowed cost centers
    */
   private static final String CHECK_SUITE_CONFIG_KEY = "LibraryHolder/services-order-ifc.jar/CostCenters";
   
   /**
    * Configuration value for CostCenter
    */
   private static final List<String> COST_CENTERS = new ArrayList<String>();
   
   static {
      // Fallback list passed to the configuration lookup when the entry is not configured. Each
      // definition is an ID, one blank, then a display name.
      COST_CENTERS.add("4711 CostCenter 1");
      COST_CENTERS.add("0815 CostCenter 2");
   }
   
   /**
    * Get all allowed cost center definitions
    * 
    * @return a list of cost center definitions
    */
   @Override
   public List<String> getCostCenterDefinitions() {
      // The configuration is read again on every call, so callers see changes to the list without
      // a restart.
      return MESConfiguration.getMESConfiguration().getList(CHECK_SUITE_CONFIG_KEY,
            COST_CENTERS, "List of allowed cost-centers that are valid for shop floor defined orders.");
   }
   
   /**
    * Get the ID from a given cost center definition
    * 
    * @param costCenterDefinition the definition to use
    * 
    * @return the id of the given definition
    */
   @Override
   public String getIDFromDefinition(String costCenterDefinition) {
      // Returns everything before the first blank, so "4711 CostCenter 1" yields "4711". A
      // definition with no blank is returned whole, and a null definition throws.
      return costCenterDefinition.split(DELIMITER_REGEX)[0];
   }
   
   /**
    * Get the definition from a given ID
    * 
    * @param costCenterID the ID to use
    * 
    * @return the associated definition to the given ID
    */
   @Override
   public String getDefinition4ID(String costCenterID) {
      // get all cost centers
      List<String> costCenters = getCostCenterDefinitions();
      // A match on either the full definition or its ID is accepted. If IDs repeat, the first
      // definition in list order wins.
      for (String costCenter : costCenters) {
         // if cost center has same id or definition return it
         if (costCenter.equals(costCenterID) || costCenterID.equals(getIDFromDefinition(costCenter))) {
            return costCenter;
         }
      }
      // no permitted cost center found
      return null;
   }
   
}
