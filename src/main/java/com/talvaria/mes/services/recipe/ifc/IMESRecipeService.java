/*
 * Declares the typed recipe service. It covers linking parts to RS hints and GHS statements, with
 * list, count, attach and detach calls. It also provides factories, lookups and filters for hints
 * and statements, process BOM items, and part create, validate, save, duplicate and delete. The
 * rest handles NFPA, ECB and GHS hazard symbols, allowed weighing methods on three kinds of
 * object, and master recipe saving and MFC default data. Part lookups and link calls declare
 * DatasweepException, while validate, save and createMFCDefaultData declare MESException. The
 * remaining calls declare no checked exception.
 */
package com.talvaria.mes.services.recipe.ifc;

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
import com.talvaria.mes.commons.base.ifc.services.IMESService;

import java.util.List;

import javax.swing.ImageIcon;

public interface IMESRecipeService extends IMESService {
	
	/**
	 * Suffix strings kept next to the GHS image methods below, which take a postfix string
	 * argument when building or fetching symbol images.
	 */
	public static final String GHSIMAGE_POSTFIX_TRANSPARENT = "_transparent";
	public static final String GHSIMAGE_POSTFIX_SMALL = "_s";

	/**
	 * Choice list name and meaning string for GHS signal words, where the second constant names
	 * the entry used when a part has no signal word.
	 */
	public static final String GHS_SIGNAL_WORD_CHOICE_LIST = "GHSSignalWordType";
	public static final String GHS_SIGNALWORD_NONE_MEANING = "None";

	void removeAllMFCs(MasterRecipe ctrlRcp);

	// Part <-> RSHint
	int getPartsForRSHintCount(IMESRSHint rsHint) throws DatasweepException;

	// Part <-> GHSStatement
	int getPartsForGHSStatementCount(IMESGHSStatement ghsStatement) throws DatasweepException;

	/**
	 * List form of the count method above, so callers can get the size without loading the parts.
	 */
	List<Part> getPartsForRSHint(IMESRSHint rsHint) throws DatasweepException;

	List<IMESRSHint> getRSHintsForPart(Part part) throws DatasweepException;

	List<IMESGHSStatement> getGHSStatementsForPart(Part part, EnumGHSStatementType statementType)
			throws DatasweepException;

	int getRSHintsForPartCount(Part part) throws DatasweepException;

	/**
	 * Attach returns a boolean result and takes the electronic signature role as a String, while
	 * the matching detach below returns nothing and takes an AccessPrivilege.
	 */
	boolean attachRSHintToPart(IMESRSHint rsHint, Part rcPart, Time time, String reason, String electronicSignatureRole)
			throws DatasweepException;

	void detachRSHintFromPart(IMESRSHint rsHint, Part rcPart, Time time, String reason,
			AccessPrivilege electronicSignatureRole) throws DatasweepException;

	boolean attachGHSStatementToPart(IMESGHSStatement ghsStatement, Part rcPart, Time time, String reason,
			String electronicSignatureRole) throws DatasweepException;

	void detachGHSStatementFromPart(IMESGHSStatement ghsStatement, Part rcPart, Time time, String reason,
			AccessPrivilege electronicSignatureRole) throws DatasweepException;

	// Common 
	List<IMESGHSStatement> sortGHSStatements(List<IMESGHSStatement> ghsStatements);

	// Factories
	IMESRSHint createRSHint();

	IMESGHSStatement createGHSStatement();

	/**
	 * Three lookup overloads exist per type, by reference key, by name and by ATRow, and only the
	 * name form declares DatasweepException.
	 */
	IMESRSHint getRSHint(long referenceKey);

	IMESGHSStatement getGHSStatement(long referenceKey);

	public IMESRSHint getRSHint(String namedUDA) throws DatasweepException;
	
	public IMESGHSStatement getGHSStatement(String namedUDA) throws DatasweepException;

	public IMESRSHint getRSHint(ATRow atrow);

	public IMESGHSStatement getGHSStatement(ATRow atrow);

	/**
	 * RS hints can be fetched as a filtered list, but GHS statements offer only a filtered count
	 * here.
	 */
	List<IMESRSHint> getFilteredRSHints(IMESRSHintFilter rsHintFilter);

	// Counting
	long getFilteredRSHintCount(IMESRSHintFilter rsHintFilter);

	long getFilteredGHSStatementCount(IMESGHSStatementFilter ghsStatementFilter);

	// Filter factories
	IMESRSHintFilter createRSHintFilter();

	IMESGHSStatementFilter createGHSStatementFilter();

	/**
	 * A third filter kind, for part and GHS statement links, exists next to the plain RS hint and
	 * GHS statement filters.
	 */
	IMESPartGHSStatementFilter createPartGHSStatementFilter();

	// BOM stuff 
	ProcessBomItem addMaterialToProcessBom(ProcessBillOfMaterials processBom, Part material);
	
	ProcessBomItem addMaterialToProcessBom(ProcessBillOfMaterials processBom, Part material, String comment);

	/**
	 * Returns the BOM items sorted by their position rather than in the BOM's own order.
	 */
	List<ProcessBomItem> getBomItemsOrderedByPosition(ProcessBillOfMaterials bom);

	// Part stuff
	Part createPart(String partNo);
	
	Part getPart(String partNumber);

	/**
	 * validate and save are separate calls, and both declare MESException.
	 */
	void validate(Part part) throws MESException;
	
	void save(Part part) throws MESException;

	Part duplicatePart(Part part);
	
	/**
	 * Deleting a part takes a transaction time, comment and access privilege, like the detach
	 * calls, and declares DatasweepException.
	 */
	void deletePart(Part part, Time trxTime, String trxComment, AccessPrivilege accessPrivilege) throws DatasweepException;

	// Factories 
	Step createStep(Route route, String stepName);
	
	void save(MasterRecipe ctrlRcp) throws MESException ;

	// HazardSymbol
	IHazardSymbol getNFPASymbolForPart(Part part);
	/**
	 * Same lookup as the one-argument form, with the background choice given explicitly.
	 */
	IHazardSymbol getNFPASymbolForPart(Part part, boolean formatWithBackground);
	IHazardSymbol setNFPASymbolForPart(Part part, IMESChoiceElement health, IMESChoiceElement fire, IMESChoiceElement reactivity, IMESChoiceElement special);
	/**
	 * The int num selects which ECB symbol slot is read, and the two flags control the extended
	 * form and black and white conversion.
	 */
	IHazardSymbol getECBSymbolForPart(Part part, int num, boolean extended, boolean blackWhiteConversion);
	IHazardSymbol setECBSymbolForPart(Part part, int num, IMESChoiceElement chosenChoiceElement);

	ImageIcon getGHSymbolBySymbolName(String name, String postfixSmall, boolean blackWhiteConversion, boolean grayscaleConversion);
	boolean isGHSSymbolAvailableForPart(final Part part, String symbolName);
	/**
	 * Symbol names go in as one string, but the getter below returns them as a list.
	 */
	void setGHSSymbolNamesForPart(Part part, String imgNames);
	List<String> getGHSSymbolNamesForPart(final Part part);
	List<ImageIcon> getGHSSymbolsForPart(final Part part, final String postfixSmall, final boolean blackWhiteConversion, final boolean grayscaleConversion);
	
	/**
	 * The weighing method is picked by its long choice value, and the same set and get pair is
	 * declared for parts, process BOM items and order step inputs.
	 */
	public void setWeighingMethodAllowed(Part part, long lChoiceVal, boolean b);
	public boolean isWeighingMethodAllowed(Part part, long lChoiceVal);

	public void setWeighingMethodAllowed(ProcessBomItem processBomItem, long lChoiceVal, boolean b);
	public boolean isWeighingMethodAllowed(ProcessBomItem processBomItem, long lChoiceVal);

	public void setWeighingMethodAllowed(OrderStepInput osi, long lChoiceVal, boolean b);
	public boolean isWeighingMethodAllowed(OrderStepInput osi, long lChoiceVal);

	public UoMConversion getUoMConvertionForPart(Part part);

	void createMFCDefaultData(MasterRecipe recipe) throws MESException;

}
