/*
 * Recipe service facade that forwards most operations to static helper classes. RSHintFunctions
 * handles RS hints and part deletion, and GHSStatementFunctions handles GHS statements.
 * RecipeFunctions covers parts, process BOMs, weighing methods and unit conversions, while
 * RouteFunctions creates steps and MFCFunctions handles MFC data. HazardSymbolFunctions and
 * GHSSymbolFunctions supply hazard symbols. The class holds no state of its own. A few methods do
 * their own work: ATRow lookups wrap the row in a new object, two methods turn DatasweepException
 * into MESRuntimeException, and the NFPA getters turn runtime failures into null. Attach, detach,
 * part delete and MFC default data creation are marked @Transactional.
 */
package com.talvaria.mes.services.recipe.impl;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessBillOfMaterials;
import com.datasweep.compatibility.client.ProcessBomItem;
import com.datasweep.compatibility.client.Route;
import com.datasweep.compatibility.client.Step;
import com.datasweep.compatibility.client.UoMConversion;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.Transactional;
import com.talvaria.mes.services.recipe.ifc.EnumGHSStatementType;
import com.talvaria.mes.services.recipe.ifc.IHazardSymbol;
import com.talvaria.mes.services.recipe.ifc.IMESGHSStatement;
import com.talvaria.mes.services.recipe.ifc.IMESGHSStatementFilter;
import com.talvaria.mes.services.recipe.ifc.IMESPartGHSStatementFilter;
import com.talvaria.mes.services.recipe.ifc.IMESRSHint;
import com.talvaria.mes.services.recipe.ifc.IMESRSHintFilter;
import com.talvaria.mes.services.recipe.ifc.IMESRecipeService;

import java.util.List;

import javax.swing.ImageIcon;

public class MESRecipeService implements IMESRecipeService
{
  public MESRecipeService()
  {
  }

  public void removeAllMFCs(MasterRecipe recipe)
  {
    MFCFunctions.removeAllMFCs(recipe);
  }

  /**
   * Checks how many parts use the given RSHint and returns the number out of the
   * PrcCtr-Server
   * 
   * @param rsHint
   * @return Number of parts that use this RSHint
   * @throws DatasweepException
   */
  public int getPartsForRSHintCount(IMESRSHint rsHint) throws DatasweepException
  {
    // MESRSHint.Delete checks this same helper count, so a result above zero means deleting that
    // hint will throw.
    return RSHintFunctions.getPartsForRSHintCount(rsHint);
  }

  /**
   * Checks how many parts use the given GHSstatement and returns the number out of the
   * PrcCtr-Server
   * @param ghs
   * @return Number of parts that use this GHSstatement
   * @throws DatasweepException
   */
  public int getPartsForGHSStatementCount(IMESGHSStatement ghs) throws DatasweepException
  {
    // The count comes from GHSStatementFunctions.getNumberOfPartsReferencingGHSStatement, and any
    // DatasweepException from the lookup passes straight to the caller.
    return GHSStatementFunctions.getNumberOfPartsReferencingGHSStatement(ghs);
  }

  /**
   * @see com.talvaria.mes.services.recipe.ifc.IMESRecipeService#getPartsForRSHint(com.talvaria.mes.services.recipe.ifc.IMESRSHint)
    
   */
  public List<Part> getPartsForRSHint(IMESRSHint rsHint) throws DatasweepException
  {
    // Returns the referencing parts themselves, while getPartsForRSHintCount gets only the number
    // through a separate helper call.
    return RSHintFunctions.getPartsForRSHint(rsHint);
  }

  /**
   * @see com.talvaria.mes.services.recipe.ifc.IMESRecipeService#getRSHintsForPart(com.datasweep.compatibility.client.Part)
    
   */
  public List<IMESRSHint> getRSHintsForPart(Part part) throws DatasweepException
  {
    // Works in the reverse direction of getPartsForRSHint and returns the hints attached to one
    // part.
    return RSHintFunctions.getRSHintsForPart(part);
  }

  /**
   * @see
   * com.talvaria.mes.services.recipe.ifc.IMESRecipeService#getGHSStatementsForPart(com.datasweep.compatibility.client.Part, com.talvaria.mes.services.recipe.ifc.EnumGHSStatementType)
    
   */
  public List<IMESGHSStatement> getGHSStatementsForPart(Part part, EnumGHSStatementType ghsType) throws DatasweepException
  {
    // The part and ghsType go unchanged to GHSStatementFunctions together.
    return GHSStatementFunctions.getGHSStatementsForPart(part, ghsType);
  }

  /**
   * Returns the number of rsHints attached to the part.
   * 
   * @param part
   * @return the number or rsHint's
   */
  public int getRSHintsForPartCount(Part part) throws DatasweepException
  {
    // Uses its own helper call rather than the size of the list from getRSHintsForPart.
    return RSHintFunctions.getRSHintsForPartCount(part);
  }

  /**
   * Attach a RSHint to a part. Current values of rsHint are used. 
   * 
   * @param rsHint
   * @param part
   * @param trxTime
   *          transaction time
   * @param trxReason
   *          transaction reason
   * @param trxComments
   *          transaction comment
   */
  @Transactional
  public boolean attachRSHintToPart(IMESRSHint rsHint, Part part, Time trxTime, String trxReason, String trxComments) throws DatasweepException
  {
    // The boolean result comes straight from RSHintFunctions, and the @Transactional marker puts
    // the attach under the service's transaction handling.
    return RSHintFunctions.attachRSHintToPart(rsHint, part, trxTime, trxReason, trxComments);
  }

  /**
   * Detach RSHints from the part
   * 
   * @param rsHint
   * @param part
   * @param trxTime
   *          transaction time
   * @param trxComments
   *          transaction comment
   * @param trxAccessPrivileges
   *          transaction privileges
   */
  @Transactional
  public void detachRSHintFromPart(IMESRSHint rsHint, Part part, Time trxTime, String trxComments, AccessPrivilege trxAccessPrivileges) throws DatasweepException
  {
    // Unlike attach, detach takes access privileges instead of a reason and returns nothing; a
    // DatasweepException from the helper leaves this transactional call unchanged.
    RSHintFunctions.detachRSHintFromPart(rsHint, part, trxTime, trxComments, trxAccessPrivileges);
  }
  
  
  /**
   * Attach a GHSStatement to a part. Current values of GHSStatement are used. 
   * 
   * @param ghsStatement
   * @param part
   * @param trxTime
   *          transaction time
   * @param trxReason
   *          transaction reason
   * @param trxComments
   *          transaction comment
   */
  @Transactional
  public boolean attachGHSStatementToPart(IMESGHSStatement ghsStatement, Part part, Time trxTime, String trxReason, String trxComments) throws DatasweepException
  {
	// Mirrors attachRSHintToPart for GHS statements, with the same parameters and a boolean result
	// taken from GHSStatementFunctions.
	return GHSStatementFunctions.attachGHSStatementToPart(ghsStatement, part, trxTime, trxReason, trxComments);
	  
  }

  /**
   * Detach a GHSStatement from the part
   * 
   * @param ghsStatement
   * @param part
   * @param trxTime
   *          transaction time
   * @param trxComments
   *          transaction comment
   * @param trxAccessPrivileges
   *          transaction privileges
   */
  @Transactional
  public void detachGHSStatementFromPart(IMESGHSStatement ghsStatement, Part part, Time trxTime, String trxComments, AccessPrivilege trxAccessPrivileges) throws DatasweepException
  {
    // Mirrors detachRSHintFromPart, forwarding the comment and privileges to
    // GHSStatementFunctions.
    GHSStatementFunctions.detachGHSStatementFromPart(ghsStatement, part, trxTime, trxComments, trxAccessPrivileges);
  }
  
  public List<IMESGHSStatement> sortGHSStatements(List<IMESGHSStatement> stmtList)
  {
  	// The ordering rule lives entirely in GHSStatementFunctions.sortGHSStatements.
  	return GHSStatementFunctions.sortGHSStatements(stmtList);
  }

  public IMESRSHint createRSHint()
  {
    // New hints come from the helper class, not from the MESRSHint constructors that
    // getRSHint(ATRow) uses.
    return RSHintFunctions.createRSHint();
  }
  
  public IMESGHSStatement createGHSStatement()
  {
	return GHSStatementFunctions.createGHSStatement();
  }
  
  public IMESRSHint getRSHint(String identifier) throws DatasweepException
  {
    // The identifier lookup may throw DatasweepException, while the key overload below declares no
    // checked exception.
    return RSHintFunctions.getRSHint(identifier);
  }
  
  public IMESGHSStatement getGHSStatement(String identifier) throws DatasweepException
  {
    // Forwards to GHSStatementFunctions.getGHSStatment, the helper's lookup by identifier.
    return GHSStatementFunctions.getGHSStatment(identifier);
  }

  public IMESRSHint getRSHint(long key)
  {
    // The key lookup declares no checked exception, unlike the identifier overload above.
    return RSHintFunctions.getRSHint(key);
  }
  
  public IMESGHSStatement getGHSStatement(long key)
  {
    return GHSStatementFunctions.getGHSStatement(key);
  }

  public IMESRSHint getRSHint(ATRow atRow)
  {
    // Wraps the given row in a new MESRSHint without going through RSHintFunctions. Each call
    // returns a fresh object, and MESRSHint.equals treats objects with the same key as equal.
    return new MESRSHint(atRow);
  }
  
  public IMESGHSStatement getGHSStatement(ATRow atRow)
  {
    // Same pattern for GHS statements: each call builds a new MESGHSStatement over the row.
    return new MESGHSStatement(atRow);
  }
  
  public List<IMESRSHint> getFilteredRSHints(IMESRSHintFilter filter)
  {
    // RSHintFunctions runs the filter, and this method declares no checked exception.
    return RSHintFunctions.getFilteredRSHints(filter);
  }
  
  /**
   * {@inheritDoc}
   
   */
  public long getFilteredRSHintCount(IMESRSHintFilter filter)
  {
    // RS hint counts go through RSHintFunctions, while the GHS statement count below asks the
    // filter itself.
    return RSHintFunctions.getFilteredRSHintCount(filter);
  }

  /**
   * {@inheritDoc}
   * @throws MESRuntimeException in case of DatasweepException
   */
  public long getFilteredGHSStatementCount(IMESGHSStatementFilter filter)
  {
    try
	{
	  // Counts on the filter directly. A DatasweepException is rethrown as the unchecked
	  // MESRuntimeException with the cause kept, since this method declares no checked exception.
	  return filter.getCount();
    }
	catch (DatasweepException e)
	{
	  throw new MESRuntimeException("Error in get filtered GHS statements count.", e);
    }
  }

  public IMESRSHintFilter createRSHintFilter()
  {
    return RSHintFunctions.createRSHintFilter();
  }
  
  public IMESGHSStatementFilter createGHSStatementFilter()
  {
	return GHSStatementFunctions.createGHSStatementFilter();  
  }
  
  /**
   * Returns a filter for part GHS statement rows rather than for the statements themselves.
   */
  public IMESPartGHSStatementFilter createPartGHSStatementFilter()
  {
    return GHSStatementFunctions.createPartGHSStatementFilter();
  }
  
  
  
  /**
   * {@inheritDoc}
   
   */
  public ProcessBomItem addMaterialToProcessBom(ProcessBillOfMaterials processBillOfmaterials, Part material)
  {
    // Passes null as bomPosition, so this overload equals the three-argument one with no position
    // given.
    return RecipeFunctions.addMaterialToProcessBom(processBillOfmaterials, material, null);
  }

  /**
   * {@inheritDoc}
   
   */
  public ProcessBomItem addMaterialToProcessBom(ProcessBillOfMaterials processBillOfmaterials, Part material, String bomPosition)
  {
    return RecipeFunctions.addMaterialToProcessBom(processBillOfmaterials, material, bomPosition);
  }

  /**
   * {@inheritDoc}
   
   */
  public List<ProcessBomItem> getBomItemsOrderedByPosition(ProcessBillOfMaterials bom)
  {
    // RecipeFunctions does the ordering by position, and the BOM is passed unchanged.
    return RecipeFunctions.getBomItemsOrderedByPosition(bom);
  }
  
  public Part createPart(String identifier)
  {
    // createPart and getPart take identifier strings and declare no checked exceptions, unlike the
    // hint and statement identifier lookups.
    return RecipeFunctions.createPart(identifier);
  }
  
  public Part getPart(String identifier)
  {
    return RecipeFunctions.getPart(identifier);
  }
  
  public void validate(Part recipe) throws MESException
  {
    // validate and save for a Part let MESException through unchanged, while save(MasterRecipe)
    // below also converts DatasweepException.
    RecipeFunctions.validate(recipe);
  }
  
  public void save(Part recipe) throws MESException
  {
    RecipeFunctions.save(recipe);
  }
  
  public Part duplicatePart(Part recipe)
  {
    return RecipeFunctions.duplicatePart(recipe);
  }
  
  @Transactional
  public void deletePart(Part part, Time trxTime, String trxComment, AccessPrivilege accessPrivilege) throws DatasweepException
  {
    // Part deletion runs through RSHintFunctions rather than RecipeFunctions, as a transactional
    // call with time, comment and privileges forwarded.
    RSHintFunctions.deletePart(part, trxTime, trxComment, accessPrivilege);
  }

  public Step createStep(Route route, String identifier)
  {
    // Step creation goes to RouteFunctions with the route and the new step identifier.
    return RouteFunctions.createStep(route, identifier);
  }
  
  public void save(MasterRecipe recipe) throws MESException
  {
    try
    {
      // Only DatasweepException is caught here. It is rewrapped as an unchecked
      // MESRuntimeException with a generic message and the original cause.
      RecipeFunctions.save(recipe);
    }
    catch (DatasweepException exception)
    {
      throw new MESRuntimeException("Unknown Production Centre Error occurred.", exception);
    }
  }
  
  /**
   * {@inheritDoc}
   */
  public IHazardSymbol getECBSymbolForPart(Part part, int symbolNumber, boolean extended, boolean blackWhiteConversion)
  {
    // Nothing is caught here, so unlike the NFPA getters a RuntimeException from the helper
    // reaches the caller.
    return HazardSymbolFunctions.getECBSymbolForPart(part, symbolNumber, extended, blackWhiteConversion);
  }
  
  /**
   * {@inheritDoc}
   */
  public IHazardSymbol getNFPASymbolForPart(Part part)
  {
    // return null instead of throwing an exception
    try
    {
      // The one-argument form always passes true for background formatting.
      return HazardSymbolFunctions.getNFPASymbolForPart(part, true);
    }
    catch (RuntimeException e)
    {
      // The caught exception is dropped, so the caller gets null with no details of the failure.
      return null;      
    }
  }
  
  /**
   * {@inheritDoc}
   */
  public IHazardSymbol getNFPASymbolForPart(Part part, boolean formatWithBackground)
  {
    // return null instead of throwing an exception
    try
    {
      // Same null-on-failure handling as above, but the caller chooses the background flag.
      return HazardSymbolFunctions.getNFPASymbolForPart(part, formatWithBackground);
    }
    catch (RuntimeException e)
    {
      return null;      
    }
  }
  
  /**
   * {@inheritDoc}
   */
  public IHazardSymbol setECBSymbolForPart(Part part, int symbolNumber, IMESChoiceElement ecbSymbolClass)
  {
    // The ECB and NFPA setters return the IHazardSymbol built by the helper, and unlike the NFPA
    // getters they let runtime exceptions through.
    return HazardSymbolFunctions.setECBSymbolForPart(part, symbolNumber, ecbSymbolClass);
  }
  
  /**
   * {@inheritDoc}
   */
  public IHazardSymbol setNFPASymbolForPart(Part part, IMESChoiceElement fire, IMESChoiceElement health, IMESChoiceElement reactivity, IMESChoiceElement special)
  {
    // Each of the four NFPA categories arrives as its own choice element and is forwarded in the
    // same order.
    return HazardSymbolFunctions.setNFPASymbolForPart(part, fire, health, reactivity, special);
  }
  
  
  
  
  /**
   * {@inheritDoc}
   
   */
  public ImageIcon getGHSymbolBySymbolName(String symbolName, String symbolNamePostFix, boolean blackWhiteConversion, boolean grayscaleConversion)
  {
    // The postfix and both conversion flags go unchanged to GHSSymbolFunctions.
    return GHSSymbolFunctions.getGHSymbolBySymbolName(symbolName, symbolNamePostFix, blackWhiteConversion, grayscaleConversion);
  }

  /**
   * {@inheritDoc}
   
   */
  public boolean isGHSSymbolAvailableForPart(final Part part, String symbolGHSRef)
  {
    // Checks one symbol reference for the part through GHSSymbolFunctions.
    return GHSSymbolFunctions.isGHSSymbolAvailableForPart(part, symbolGHSRef);
  }
  
  /**
   * {@inheritDoc}
   
   */
  public void setGHSSymbolNamesForPart(final Part part, String listOfNamesWithDelimiters)
  {
    // Names arrive here as one delimited string, but getGHSSymbolNamesForPart returns them as a
    // list, so GHSSymbolFunctions does the conversion between the two forms.
    GHSSymbolFunctions.setGHSSymbolNamesForPart(part, listOfNamesWithDelimiters);
  }

  /**
   * {@inheritDoc}
   
   */
  public List<String> getGHSSymbolNamesForPart(final Part part)
  {
    return GHSSymbolFunctions.getGHSSymbolNamesForPart(part);
  }

  /**
   * {@inheritDoc}
   
   */
  public List<ImageIcon> getGHSSymbolsForPart(final Part part, String symbolNamePostFix, boolean blackWhiteConversion, boolean grayscaleConversion)
  {
    // Returns images instead of names and takes the same postfix and conversion options as
    // getGHSymbolBySymbolName.
    return GHSSymbolFunctions.getGHSSymbolsForPart(part, symbolNamePostFix, blackWhiteConversion, grayscaleConversion);
  }

  /**
   * {@inheritDoc}
   
   */
  public void setWeighingMethodAllowed(Part part, long method, boolean isAllowed)
  {
    // Three overloads set and query the weighing-method flag on a Part, a ProcessBomItem or an
    // OrderStepInput, each forwarding the method id and flag to RecipeFunctions.
    RecipeFunctions.setWeighingMethodAllowed(part, method, isAllowed);
  }
  
  /**
   * {@inheritDoc}
   
   */
  public boolean isWeighingMethodAllowed(Part part, long method)
  {
    return RecipeFunctions.isWeighingMethodAllowed(part, method);
  }
  
  /**
   * {@inheritDoc}
   
   */
  public void setWeighingMethodAllowed(ProcessBomItem processBomItem, long method, boolean isAllowed)
  {
    // Same forwarding for a process BOM item.
    RecipeFunctions.setWeighingMethodAllowed(processBomItem, method, isAllowed);
  }
  
  /**
   * {@inheritDoc}
   
   */
  public boolean isWeighingMethodAllowed(ProcessBomItem processBomItem, long method)
  {
    return RecipeFunctions.isWeighingMethodAllowed(processBomItem, method);
  }
  
  /**
   * {@inheritDoc}
   
   */
  public void setWeighingMethodAllowed(OrderStepInput orderStepInput, long method, boolean isAllowed)
  {
    // Same forwarding for an order step input.
    RecipeFunctions.setWeighingMethodAllowed(orderStepInput, method, isAllowed);
  }
  
  /**
   * {@inheritDoc}
   
   */
  public boolean isWeighingMethodAllowed(OrderStepInput orderStepInput, long method)
  {
    return RecipeFunctions.isWeighingMethodAllowed(orderStepInput, method);
  }
  
  /**
   * {@inheritDoc}
   
   */
  public UoMConversion getUoMConvertionForPart(Part part)
  {
    // Returns the UoMConversion that RecipeFunctions finds for the part.
    return RecipeFunctions.getUoMConvertionForPart(part);
  }
  
  /**
   * {@inheritDoc}
   * @throws MESException
   */
  @Transactional
  public void createMFCDefaultData(MasterRecipe masterRecipe) throws MESException
  {
    // Of the two MFC calls, only this one is marked @Transactional; MFCFunctions creates the
    // default data, and any MESException it throws propagates.
    MFCFunctions.createMFCDefaultData(masterRecipe);
  }
  
}
