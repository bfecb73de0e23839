/*
 * Static helpers for Production Centre recipe objects. They build a unit-of-measure conversion
 * from a part's named UDAs, add materials to a process BOM and list BOM items by numeric position.
 * They also switch and test weighing-method bits kept as a long bitmask on parts, BOM items and
 * order step inputs, and load and save parts, process BOMs, routes and master recipes. Each save
 * validates first; a new or unrevisioned BOM, route or recipe then gets the next revision if
 * version controlled, otherwise a name with the next free revision from determineNextName, and is
 * saved by check-out/check-in.
 */
package com.talvaria.mes.services.recipe.impl;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Filter;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.MasterRecipeFilter;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessBillOfMaterials;
import com.datasweep.compatibility.client.ProcessBomFilter;
import com.datasweep.compatibility.client.ProcessBomItem;
import com.datasweep.compatibility.client.Route;
import com.datasweep.compatibility.client.RouteFilter;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.datasweep.compatibility.client.UoMConversion;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fsm.FSMConfigHelper;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessBomItem;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.versioning.ifc.VersionControlUtility;
import com.talvaria.mes.services.commons.ifc.functional.PotencyChecksHelper;
import com.talvaria.mes.services.recipe.ifc.exception.MasterRecipeConfigurationException;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Stateless utility class; the private constructor prevents instances, so every member is used
 * statically.
 */
public class RecipeFunctions
{

   /**
    * Only the BOM and route saves write to this logger, with a warning on every call.
    */
   private static final Log LOGGER = LogFactory.getLog(RecipeFunctions.class);

   /**
    * Fallback for the "UoMsOfPotency" configuration list; it is used only to build the potency
    * validation message.
    */
   private static final List<String> DEFAULT_POTENCY_UOMS = Arrays.asList("%");

   private RecipeFunctions()
   {
   }

   /**
    * Returns null when the part has none of the four conversion UDAs, throws when only some are
    * set, and otherwise asks the source UoM to create a conversion to the target UoM from the
    * factor and offset values.
    */
   @SuppressWarnings("boxing")
   public static UoMConversion getUoMConvertionForPart(Part part)
   {
      UnitOfMeasure sourceUoM = MESNamedUDAPart.getConvSourceUoM(part);
      UnitOfMeasure targetUoM = MESNamedUDAPart.getConvTargetUoM(part);
      MeasuredValue factor = MESNamedUDAPart.getConvFactor(part);
      MeasuredValue offset = MESNamedUDAPart.getConvOffset(part);

      // Any one non-null UDA means the part is meant to have a conversion, so all four are then
      // required.
      if( sourceUoM != null || targetUoM != null || factor != null || offset != null )
      {
         // A partial setup is rejected, and the message lists all four values so the missing ones
         // can be seen.
         if( sourceUoM == null || targetUoM == null || factor == null || offset == null )
         {
            String msg = "Incomplete configuration: 'null' is not allowed. Configuration: " + " sourceUoM = "
                  + sourceUoM + " targetUoM = " + targetUoM + " offset = " + offset + " factor = " + factor;
            throw new MESRuntimeException(msg);
         }
         UoMConversion uoMConversion;
         try
         {
            uoMConversion = sourceUoM.createUoMConversion(targetUoM, factor.getValue(), offset.getValue());
         }
         catch( Exception e )
         {
            // Checked and unchecked failures from the conversion call both surface as
            // MESRuntimeException.
            throw new MESRuntimeException(e);
         }
         if( uoMConversion == null )
         {
            throw new MESRuntimeException("Production Centre returned null for UoMConversion.");
         }
         return uoMConversion;
      }
      else
      {
         return null;
      }
   }

   /**
    * Adds the part as a new item of the given BOM and copies the part's tolerances and weighing
    * settings onto it; the BOM must be non-null and the position non-empty, checked before
    * anything is added.
    */
   @SuppressWarnings("boxing")
   public static ProcessBomItem addMaterialToProcessBom(ProcessBillOfMaterials processBOM, Part material, String position)
   {
      if( processBOM == null )
      {
         throw new IllegalArgumentException("Given Recipe got no Process Bill of Material attached.");
      }
      if( StringUtils.isEmpty(position) )
      {
         String errorMessage = I18nMessageUtility.getLocalizedMessage("ui_Recipe",
               "NoBOMPositionForMFCRelevantMaterialParameter_ErrorMsg", new String[]
               {material.getPartNumber()});
         throw new IllegalArgumentException(errorMessage);
      }

      ProcessBomItem bomItem = processBOM.addBomItem(material);
      MESNamedUDAProcessBomItem.setPosition(bomItem, position);
      // The position is stored both as the position UDA and as the item name, so the item can be
      // found by either.
      bomItem.setName(position);

      // extend toleranceBounds with properties from part
      MeasuredValue upperAbsoluteTolerance = MESNamedUDAPart.getUpperToleranceAbsolute(material);
      MeasuredValue upperRelativeTolerance = MESNamedUDAPart.getUpperToleranceRelative(material);
      MeasuredValue lowerAbsoluteTolerance = MESNamedUDAPart.getLowerToleranceAbsolute(material);
      MeasuredValue lowerRelativeTolerance = MESNamedUDAPart.getLowerToleranceRelative(material);
      IMESChoiceElement weighingType = MESNamedUDAPart.getWeighingType(material);

      Long allowedWeighingMethods = MESNamedUDAPart.getAllowedWeighingMethods(material);
      IMESChoiceElement defaultWeighingMethod = MESNamedUDAPart.getDefaultWeighingMethod(material);
      try
      {
         // standard properties
         bomItem.setLowerBoundaryQuantity(lowerRelativeTolerance);
         bomItem.setUpperBoundaryQuantity(upperRelativeTolerance);

         // MESNamedUDA properties
         MESNamedUDAProcessBomItem.setLowerToleranceAbsolute(bomItem, lowerAbsoluteTolerance);
         MESNamedUDAProcessBomItem.setUpperToleranceAbsolute(bomItem, upperAbsoluteTolerance);
         MESNamedUDAProcessBomItem.setWeighingType(bomItem, weighingType);
         MESNamedUDAProcessBomItem.setAllowedWeighingMethods(bomItem, allowedWeighingMethods);
         MESNamedUDAProcessBomItem.setDefaultWeighingMethod(bomItem, defaultWeighingMethod);
      }
      catch( Exception e )
      {
         // A failure in any setter is wrapped, but the item stays added to the BOM because
         // addBomItem already ran.
         throw new MESRuntimeException(e);
      }
      return bomItem;
   }

   /**
    * Groups items by parsed position in a map of lists, sorts the array of all position numbers
    * (duplicates included), then walks it and appends each group once. Example: positions
    * "20","10","x","10" give [20,10,MIN,10], sorted [MIN,10,10,20], result x, both 10 items in
    * input order, then 20.
    */
   @SuppressWarnings(
   {"unchecked", "boxing"})
   public static List<ProcessBomItem> getBomItemsOrderedByPosition(ProcessBillOfMaterials pbom)
   {
      // order the items in by position
      List<ProcessBomItem> items = pbom.getBomItems();
      // Maps each position number to its items in input order, so equal positions keep their
      // relative order.
      Map<Long, List<ProcessBomItem>> lookupTable = new HashMap<Long, List<ProcessBomItem>>();
      List<ProcessBomItem> list;
      Long currentNumber;

      // collect position-Numbers
      long[] positionNumbers = new long[items.size()];
      int i = 0;
      for (ProcessBomItem item : items)
      {
         String position = MESNamedUDAProcessBomItem.getPosition(item);
         long pNumber;
         try
         {
            // Long.parseLong throws NumberFormatException for null too, so a missing position also
            // lands in the MIN_VALUE group.
            pNumber = Long.parseLong(position);
         }
         catch( NumberFormatException nfe )
         {
            // position not numeric, put to front
            pNumber = Long.MIN_VALUE;
         }
         positionNumbers[i++] = pNumber;
         currentNumber = pNumber;
         list = lookupTable.get(currentNumber);
         if( list == null )
         {
            list = new LinkedList<ProcessBomItem>();
            lookupTable.put(currentNumber, list);
         }
         list.add(item);
      }

      // Sort the numbers
      Arrays.sort(positionNumbers);

      // put every item into a list in correct order
      List<ProcessBomItem> bomItems = new Vector<ProcessBomItem>(items.size());
      // last marks "no group added yet"; it must differ from the first sorted number, or the first
      // group would be skipped.
      long last = Long.MAX_VALUE;
      // The array is sorted ascending, so a first value of MAX_VALUE means every value is
      // MAX_VALUE, and MIN_VALUE cannot then occur.
      if( positionNumbers.length > 0 && positionNumbers[0] == Long.MAX_VALUE )
      {
         // all positions are Long.MAX_VALUE, so the start marker has to differ
         last = Long.MIN_VALUE;
      }
      for (int id = 0; id < positionNumbers.length; id++)
      {
         // Repeated numbers in the sorted array are skipped because their whole group was added at
         // the first occurrence.
         if( positionNumbers[id] != last )
         {
            bomItems.addAll(lookupTable.get(positionNumbers[id]));
            last = positionNumbers[id];
         }
      }

      return bomItems;
   }

   /**
    * setWeighingBit returns the new mask, or -1 when the bit already has the requested state, so
    * the UDA is written only on an actual change. Example: mask 5, method 2, allowed true gives 7;
    * method 4, allowed true gives -1 and no write.
    */
   @SuppressWarnings("boxing")
   public static void setWeighingMethodAllowed(ProcessBomItem processBomItem, long weighingMethod, boolean allowed)
   {
      long changeValue = setWeighingBit(weighingMethod, MESNamedUDAProcessBomItem.getAllowedWeighingMethods(processBomItem), allowed);
      if( changeValue > -1 )
      {
         MESNamedUDAProcessBomItem.setAllowedWeighingMethods(processBomItem, changeValue);
      }

   }

   /**
    * Same change-only update as for BOM items, applied to the part's UDA.
    */
   @SuppressWarnings("boxing")
   public static void setWeighingMethodAllowed(Part part, long weighingMethod, boolean allowed)
   {
      long changeValue = setWeighingBit(weighingMethod, MESNamedUDAPart.getAllowedWeighingMethods(part), allowed);
      if( changeValue > -1 )
      {
         MESNamedUDAPart.setAllowedWeighingMethods(part, changeValue);
      }
   }

   /**
    * Same change-only update, applied to the order step input's UDA.
    */
   @SuppressWarnings("boxing")
   public static void setWeighingMethodAllowed(OrderStepInput osi, long weighingMethod, boolean allowed)
   {
      long changeValue = setWeighingBit(weighingMethod, MESNamedUDAOrderStepInput.getAllowedWeighingMethods(osi), allowed);
      if( changeValue > -1 )
      {
         MESNamedUDAOrderStepInput.setAllowedWeighingMethods(osi, changeValue);
      }
   }

   /**
    * A part without the UDA counts as allowing no weighing method.
    */
   public static boolean isWeighingMethodAllowed(Part part, long weighingMethod)
   {
      return checkIfWeighingBitSet(weighingMethod, MESNamedUDAPart.getAllowedWeighingMethods(part));
   }

   public static boolean isWeighingMethodAllowed(ProcessBomItem processBomItem, long weighingMethod)
   {
      return checkIfWeighingBitSet(weighingMethod, MESNamedUDAProcessBomItem.getAllowedWeighingMethods(processBomItem));
   }

   public static boolean isWeighingMethodAllowed(OrderStepInput osi, long weighingMethod)
   {
      return checkIfWeighingBitSet(weighingMethod, MESNamedUDAOrderStepInput.getAllowedWeighingMethods(osi));
   }

   /**
    * A null mask is read as 0, so no method counts as set.
    */
   private static boolean checkIfWeighingBitSet(long weighingMethod, Long allowedWeighingMethods)
   {
      long mask = 0L;
      if( allowedWeighingMethods != null )
      {
         mask = allowedWeighingMethods.longValue();
      }
      return MESChoiceListHelper.isBitContainedInBitSet(weighingMethod, mask);
   }

   /**
    * Returns the mask with the given bits toggled when the current state differs from newValue,
    * else -1 as a "no change" signal the callers test for.
    */
   private static long setWeighingBit(long changingWeighingBit, Long allowedWeighingMethods, boolean newValue)
   {
      long mask = 0L;
      if( allowedWeighingMethods != null )
      {
         mask = allowedWeighingMethods.longValue();
      }

      boolean oldValue = checkIfWeighingBitSet(changingWeighingBit, allowedWeighingMethods);
      if( oldValue != newValue )
      {
         // XOR flips the requested bits; it runs only after the check shows the state differs, so
         // it sets or clears as requested.
         return mask ^ changingWeighingBit;
      }

      return -1;
   }

   /**
    * Creates an unsaved part with revision "1", the same revision getPart reads; the caller must
    * still call save.
    */
   public static Part createPart( String partNumber )
   {
      Part part = PCContext.getFunctions().createPart();
      part.setPartNumber(partNumber);
      part.setPartRevision("1");
      return part;
   }

   public static Part getPart( String partNumber )
   {
      // Reads only revision "1", matching what createPart sets.
      return PCContext.getFunctions().getPart(partNumber, "1");
   }

   public static void save( Part part ) throws MESException
   {
      // Validation runs before the save, so an invalid part is never written.
      validate(part);
      // save the part with check-out and check-in
      PCContext.getFunctions().saveWithCheckOutCheckIn(part, null, null, PCContext.getDefaultAccessPrivilege());
   }

   /**
    * Rejects a planned potency whose UoM fails the potency check, listing the configured UoMs
    * (default "%") in the message, then rejects an empty part number.
    */
   public static void validate( Part part ) throws MESException
   {
      // the planned potency has to use one of the configured potency UoMs
      if( !PotencyChecksHelper.checkPotencyUoMValid(MESNamedUDAPart.getPlannedPotency(part)) )
      {
         MESConfiguration mesConfiguration = MESConfiguration.getMESConfiguration();
         List<String> list = mesConfiguration.getList("UoMsOfPotency", DEFAULT_POTENCY_UOMS, "Potency Uoms");
         throw new MESException("pmc_ExceptionMessage", "PotencyUoM_ValidationMsg", new Object[]
         {StringUtils.join(list, ", ")});
      }
      validate(part.getPartNumber());
   }

   /**
    * Duplicates the given part.
    * 
    * @param part the part to duplicate
    * @return the duplicated part
    */
   public static Part duplicatePart( Part part )
   {
      // Delegates entirely to the Production Centre functions.
      return PCContext.getFunctions().duplicatePart(part);
   }

   // #########################
   // Process BOM
   // #########################

   /**
    * @param bomName - name of the process BOM
    * @param revision - revision of the process BOM
    * @return the process BOM or <code>null</code> if not found
    */
   public static ProcessBillOfMaterials getProcessBillOfMaterials( String bomName, String revision )
   {
      // With version control the name and revision identify the BOM; otherwise the revision is not
      // used in the lookup and appears only in the error message.
      if( FSMConfigHelper.isVersionControlled(ProcessBillOfMaterials.class) )
      {
         return PCContext.getFunctions().getProcessBom(bomName, revision);
      }
      ProcessBomFilter filterByName = PCContext.getFunctions().createProcessBomFilter();
      filterByName.forBomNameEqualTo(bomName);
      List<? extends ProcessBillOfMaterials> resultList;
      try
      {
         resultList = filterByName.exec();
      }
      catch( DatasweepException e )
      {
         throw new MESRuntimeException("Error when reading process-BOM with name: " + bomName + "." + revision, e);
      }
      // No match and several matches both yield null, so a name-only lookup never guesses between
      // BOMs.
      if( resultList == null || resultList.size() != 1 )
      {
         return null;
      }
      return resultList.get(0);
   }

   /**
    * Validates the name, gives new or unrevisioned BOMs a revision or a revision-encoded name, and
    * then saves with check-out/check-in.
    */
   public static void save( ProcessBillOfMaterials bom ) throws DatasweepException, MESException
   {
      LOGGER.warn("Thes method 'RecipeFunctions.save(ProcessBillOfMaterials)' is only allowed in unit-tests");

      String bomName = bom.getBomName();
      validate(bomName);
      if( bom.isNew() || bom.getRevision() == null )
      {
         boolean versionControlled = FSMHelper.isVersionControlled(bom);
         ProcessBomFilter filter = PCContext.getFunctions().createProcessBomFilter();

         if( versionControlled )
         {
            filter.forBomNameEqualTo(bomName);
            // The next revision comes from the existing BOMs of the same name and is used as both
            // revision and extended revision.
            String nextRevNo = VersionControlUtility.determineNextRevNoByFilter(filter);
            bom.setRevision(nextRevNo);
            bom.setExtendedRevision(nextRevNo);
         }
         else
         {
            // Without version control the revision is encoded into the name instead; this filter
            // type passes 9 as the name column, while routes and recipes pass 3.
            bom.setBomName(determineNextName(filter, bomName, (short) 9));
         }
      }
      PCContext.getFunctions().saveWithCheckOutCheckIn(bom, null, null, PCContext.getDefaultAccessPrivilege());
   }

   /**
    * A null or empty name fails with the "ObjectWithEmptyName" message, shared by the part, BOM,
    * route and recipe checks.
    */
   private static void validate( String name ) throws MESException
   {
      if( StringUtils.isEmpty(name) )
      {
         throw new MESException("pmc_ExceptionMessage", "ObjectWithEmptyName", null);
      }
   }

   // #########################
   // Route
   // #########################

   /**
    * @param routeName - name of the route
    * @param routeRevisionName - revision of the route, used if routes are version controlled
    * @return the route
    */
   public static Route getRoute( String routeName, String routeRevisionName )
   {
      // Version control of the Route class decides whether the revision takes part in the lookup.
      Route route;
      if( FSMConfigHelper.isVersionControlled(Route.class) )
      {
         route = PCContext.getFunctions().getRoute(routeName, routeRevisionName);
      }
      else
      {
         route = PCContext.getFunctions().getRoute(routeName);
      }
      return route;
   }

   /**
    * Same revision or renaming steps as the BOM save, using a route filter and name column 3.
    */
   public static void save( Route route ) throws DatasweepException, MESException
   {
      LOGGER.warn("Thes method 'RecipeFunctions.save(Route)' is only allowed in unit-tests");

      String routeName = route.getName();
      validate(routeName);
      if( route.isNew() || route.getRevision() == null )
      {
         boolean versionControlled = FSMHelper.isVersionControlled(route);
         RouteFilter filter = PCContext.getFunctions().createRouteFilter();

         if( versionControlled )
         {
            filter.forNameEqualTo(routeName);
            String nextRevNo = VersionControlUtility.determineNextRevNoByFilter(filter);
            route.setRevision(nextRevNo);
            route.setExtendedRevision(nextRevNo);
         }
         else
         {
            route.setName(determineNextName(filter, routeName, (short) 3));
         }
      }
      PCContext.getFunctions().saveWithCheckOutCheckIn(route, null, null, PCContext.getDefaultAccessPrivilege());
   }

   // #########################
   // Master Recipe
   // #########################

   public static void save( MasterRecipe mr ) throws DatasweepException, MESException
   {
      // Unlike the BOM and route saves, this one logs no warning; validation also requires both a
      // route and a process BOM.
      String mrName = mr.getName();

      validate(mr, mrName);

      if( mr.isNew() || mr.getRevision() == null )
      {
         boolean versionControlled = FSMHelper.isVersionControlled(mr);
         MasterRecipeFilter filter = PCContext.getFunctions().createMasterRecipeFilter();

         if( versionControlled )
         {
            filter.forNameEqualTo(mrName);
            String nextRevNo = VersionControlUtility.determineNextRevNoByFilter(filter);
            mr.setRevision(nextRevNo);
            mr.setExtendedRevision(nextRevNo);
         }
         else
         {
            // Renaming uses the unfiltered master recipe filter; determineNextName adds the name
            // condition itself.
            mr.setName(determineNextName(filter, mrName, (short) 3));
         }
      }
      PCContext.getFunctions().saveWithCheckOutCheckIn(mr, null, null, PCContext.getDefaultAccessPrivilege());
   }

   /**
    * Both-missing is checked first so it gets its own message rather than only the route message.
    */
   private static void validate( MasterRecipe masterRecipe, String mrName ) throws MESException
   {
      validate(mrName);
      if( ( masterRecipe.getProcessBOM() == null ) && ( masterRecipe.getRoute() == null ) )
      {
         throw new MasterRecipeConfigurationException("pmc_ExceptionMessage", "CouldNotSaveMR_RouteAndBomIsNull", null);
      }
      if( masterRecipe.getRoute() == null )
      {
         throw new MasterRecipeConfigurationException("pmc_ExceptionMessage", "CouldNotSaveMR_RouteIsNull", null);
      }
      if( masterRecipe.getProcessBOM() == null )
      {
         throw new MasterRecipeConfigurationException("pmc_ExceptionMessage", "CouldNotSaveMR_BomIsNull", null);
      }

   }

   /**
    * @param conditions - already initialized filter with the correct object identifier
    * @param name - preferred name
    * @return if the preferred name is not in use returns the name, otherwise the name with the next free revision
    *         number encoded into it
    */
   private static String determineNextName( Filter conditions, String name, short nameColumn )
   {
      // Strips an encoded revision from the preferred name, finds objects whose name matches the
      // base name with search operator 8, and takes the highest revision among them; a plain base
      // name counts as 1. Example: "Mix" and "Mix" with revision 2 exist, so max is 2 and the base
      // name with revision "3" is returned.
      String baseName = name;
      String nameToUse;
      String[] revision = VersionControlUtility.decodeRevisionInName(name);
      if( revision.length == 2 )
      {
         baseName = revision[0];
      }

      int maxRevNo = 0;
      nameToUse = baseName;
      // The search condition is added to the caller's filter, so that filter is changed by this
      // call.
      conditions.addSearchBy(nameColumn, (short) 8, baseName);
      List<? extends Keyed> resultList;
      try
      {
         resultList = conditions.exec();
      }
      catch( ClassCastException e )
      {
         throw new IllegalArgumentException(
               "It is not possible to determine next name for classes which are not implementing the Keyed interface of Production Centre. ObjectIdentifier: " + conditions.getObjectIdentifier());
      }
      catch( DatasweepException e )
      {
         throw new MESRuntimeException("Unknown Production Centre Exception occurred.", e);
      }
      for (Keyed keyed : resultList)
      {
         revision = VersionControlUtility.decodeRevisionInName(keyed.getName());
         if( revision.length == 2 )
         {
            // A non-numeric encoded revision makes parseInt throw NumberFormatException, which is
            // not caught here.
            int tmpMax = Integer.parseInt(revision[1]);
            if( tmpMax > maxRevNo )
            {
               maxRevNo = tmpMax;
            }
         }
         else if( revision.length == 1 )
         {
            maxRevNo = Math.max(maxRevNo, 1);
         }
      }
      // With no matching objects, maxRevNo stays 0 and the base name is used unchanged.
      if( maxRevNo != 0 )
      {
         nameToUse = VersionControlUtility.encodeRevisionIntoName(baseName, Integer.toString(maxRevNo + 1));
      }

      return nameToUse;
   }
}
