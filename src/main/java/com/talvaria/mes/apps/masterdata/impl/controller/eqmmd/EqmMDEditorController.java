package com.talvaria.mes.apps.masterdata.impl.controller.eqmmd;

import com.talvaria.mes.apps.masterdata.ifc.SingletonProviderMasterDataEditor;
import com.talvaria.mes.apps.masterdata.ifc.controller.IEditorControllerForPerspective;
import com.talvaria.mes.apps.masterdata.ifc.data.ILoadMasterDataProxiesContext;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataObjectType;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataProxy;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentObjectType;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.apps.masterdata.ifc.frame.perspective.MDTPerspective;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.controller.eqm.EqmEditorController;
import com.talvaria.mes.apps.masterdata.impl.data.eqmmd.EqmLoadMasterDataProxiesContextBasicSearch;
import com.talvaria.mes.apps.masterdata.impl.data.eqmmd.EqmMDObjectType;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorInstance;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorPane;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.AdvancedSearchHelper;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.eqmmd.EqmMDEditorSearchTabPanel;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;

import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.commons.lang3.StringUtils;

/**
 * The editor controller for the Equipment Master Data editor.
 */
public class EqmMDEditorController extends EqmEditorController implements IEditorControllerForPerspective
{
	// --------------------------------------------------------------------------------------------
	// Fields
	// --------------------------------------------------------------------------------------------

	private static EqmMDEditorController theInstance = null;

	/**
	 * The identifier where clause that is initialized only temporarily, for example in loadMasterDataProxiesFromDB().
	 * <p>
	 * <i>Important:</i> Never store / cache this value permanently.
	 * Make sure to have a null check on getIdentifierWhereClause() and fall back to a default method / value if the result of
	 * getIdentifierWhereClause() is null.
	 */
	private String theIdentifierWhereClause = null;

	// --------------------------------------------------------------------------------------------
	// Constants
	// --------------------------------------------------------------------------------------------

	private static final String AND_MODE_STRING = " AND ";

	private static final String OR_MODE_STRING = " OR ";

	private static final String BASIC_SEARCH_MAX_NUMBER_OF_SELECTED_OBJECTS_CONFIG_KEY = "Form/MasterDataEditor/BasicSearch.maximumNumberOfSelectedObjects";

	/**
	 * The same character escapes the search text and is declared in the ESCAPE clause, so both
	 * uses must stay in step.
	 */
	private static final char SQL_ESCAPE_CHARACTER = '\\';

	// --------------------------------------------------------------------------------------------
	// Constructors
	// --------------------------------------------------------------------------------------------

	/**
	 * Returns the singleton instance of this controller. Important note: This is also instantiating all singletons of all
	 * referenced data handling components, if not yet done. This avoids the need for similar calls in other classes.
	 *
	 * @return	the singleton instance of this controller.
	 */
	public static EqmMDEditorController getInstance()
	{
		if (theInstance == null)
			theInstance = new EqmMDEditorController(MDTEditorMasterController.getInstance().getEditor());
		return theInstance;
	}

	/**
	 * Private constructor initializes the internal data.
	 *
	 * @param theEditor	the editor the controller acts for
	 */
	private EqmMDEditorController(MDTEditorInstance theEditor)
	{
		super(theEditor);
	}

	// --------------------------------------------------------------------------------------------
	// Public Methods
	// --------------------------------------------------------------------------------------------

	/**
	 * {@inheritDoc}
	 */
	public MDTPerspective getPerspective()
	{
		return MDTPerspective.EQM_MASSDATA_PERSPECTIVE;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean checkSizeOfSearchResult()
	{
		String searchText = getSearchTextOfCurrentSearchTab();
		// A null or empty search text is never limited.
		if (StringUtils.isEmpty(searchText))
			return true;

		// Try to inject the identifier where clause. Done first to assure identifier where clause returned by getIdentifierWhereClause() is not null.
		setIdentifierWhereClause(buildIdentifierWhereClause(searchText));

		try
		{
			// Determine the size of the search result...
			long totalObjectCount = 0l;
			// The counts are taken while the where clause is set, so getIdentifierWhereClause()
			// returns it during this loop.
			for (EqmMDObjectType objectType : EqmMDObjectType.values())
				totalObjectCount = totalObjectCount + objectType.getDataHandler().getNumberOfSelectedObjects();

			// The limit comes from configuration and defaults to 500. For example, counts of 200,
			// 250 and 100 give 550, which is over 500, so the dialog is shown and false is
			// returned.
			long upperLimitForSearchResult = getUpperLimitForSearchResult();

			// Check...
			if (totalObjectCount <= upperLimitForSearchResult)
				return true;

			// Result size exceeds limit: inform user...
			Container messageParent = ((MESAbstractEditorInstance)MDTEditorMasterController.getInstance().getEditor()).getFrame().getContentPane();
			String message = MDTEditorMessages.getMessage("TotalNumberOfSelectedObjectsExceedsLimit_InfoMsg", new Object[] {upperLimitForSearchResult});
			SingletonProviderMasterDataEditor.getDialogSupport().informationDialogWithLocalizedMessage(messageParent, message);
			return false;
		}
		finally
		{
			// The clause is reset on every exit, including exceptions, so it never outlives this
			// call, as the field's note requires.
			setIdentifierWhereClause(null);
		}
	}

	private long getUpperLimitForSearchResult()
	{
		return MESConfiguration
				.getMESConfiguration()
				.getLong(BASIC_SEARCH_MAX_NUMBER_OF_SELECTED_OBJECTS_CONFIG_KEY,
						500,
						"Specifies the maximum number of objects that can be selected at once within the Basic Search perspective.");
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<IMasterDataProxy> loadMasterDataProxiesFromDB()
	{
		String searchText = getSearchTextOfCurrentSearchTab();
		// In unit test mode an empty text is not short-circuited and is built into a clause.
		if (StringUtils.isEmpty(searchText) && !PCContext.isInUnitTestMode())
			return Collections.emptyList();

		// Try to inject the identifier where clause. Done first to assure identifier where clause returned by getIdentifierWhereClause() is not null.
		setIdentifierWhereClause(buildIdentifierWhereClause(searchText));

		try
		{
			// Use the context mechanism only to inject the identifier where clause
			ILoadMasterDataProxiesContext ctx = createLoadMasterDataContext();

			List<IMasterDataProxy> result = new ArrayList<IMasterDataProxy>();
			for (EqmMDObjectType objectType : EqmMDObjectType.values())
			{
				// Every object type loads with the same context, and results are appended in enum
				// order.
				Collection<IMasterDataProxy> proxies = objectType.getDataHandler().loadAllDataFromDB(ctx);
				result.addAll(proxies);
			}
			ctx.destruct();
			return result;
		}
		finally
		{
			setIdentifierWhereClause(null);
		}
	}

	/**
	 * Returns the identifier where clause for the currently processed master data proxy load operation. It must be used within the context of the <code>loadMasterDataFromDB</code>
	 * methods only. If it was not explicitly initialized, then <code>null</code> is returned.
	 *
	 * @return	the identifier where clause for the currently processed master data proxy load operation
	 */
	public String getIdentifierWhereClause()
	{
		return theIdentifierWhereClause;
	}

	/**
	 * Sets the identifier where clause for the currently processed master data proxy load operation.
	 *
	 * @param theIdentifierWhereClause	<code>null</code> to reset the identifier where clause, otherwise the non-null explicit value
	 */
	private void setIdentifierWhereClause(String theIdentifierWhereClause)
	{
		this.theIdentifierWhereClause = theIdentifierWhereClause;		
	}

	/**
	 * Factory method which creates the required context.
	 *
	 * @return	the context for loading master data proxies. Never returns <code>null</code>.
	 */
	private ILoadMasterDataProxiesContext createLoadMasterDataContext()
	{
		return new EqmLoadMasterDataProxiesContextBasicSearch();
	}

	/**
	 * Builds the identifier where clause based on the search text of the currently selected search tab.
	 * <p>
	 * <i>Note:</i> If AND and OR links have to be extracted more than once from the given String for creating the WHERE clause, the same AdvancedSearchHelper.SearchTerm array has to be
	 * used to be sure that the AND-OR order is the same. The correct order of AND-OR-links is important for building the WHERE clause.
	 *
	 * @param searchText the search text for the identifier
	 * @return the where clause to load specified entities
	 */
	private String buildIdentifierWhereClause(String searchText)
	{
		EqmMDEditorSearchTabPanel searchTabPanel = getCurrentSearchTabPanel();
		AdvancedSearchHelper.SearchTerm[] searchTerms = searchTabPanel.getSearchTerms(searchText); // if multiple search terms, this operation is read from String from left to right, be careful if you change the String, the order of AND-OR-connection will change too

		// A single term gets no enclosing parentheses.
		if (searchTerms.length == 1)
			return buildIdentifierWhereClauseFromSingleSearchTerm(searchTabPanel, searchText);

		StringBuilder sb = new StringBuilder();
		sb.append("(");
		// A connector follows every term, and the trailing one is cut off below. The panel's
		// single AND/OR flag applies between all terms. For example, terms A and B in OR mode give
		// "(clauseA OR clauseB)".
		for (AdvancedSearchHelper.SearchTerm searchTerm : searchTerms)
		{
			sb.append(buildIdentifierWhereClauseFromSingleSearchTerm(searchTabPanel, searchTerm.getSearchText()));
			if (searchTabPanel.isANDMode())
				sb.append(AND_MODE_STRING);
			else
				sb.append(OR_MODE_STRING);
		}
		String identifierWhereClause = sb.toString();
		if (searchTabPanel.isANDMode())
			identifierWhereClause = identifierWhereClause.substring(0, identifierWhereClause.lastIndexOf(AND_MODE_STRING));
		else
			identifierWhereClause = identifierWhereClause.substring(0, identifierWhereClause.lastIndexOf(OR_MODE_STRING));
		sb = new StringBuilder();
		sb.append(identifierWhereClause);
		sb.append(")");
		return sb.toString();
	}

	private String buildIdentifierWhereClauseFromSingleSearchTerm(EqmMDEditorSearchTabPanel searchTabPanel, String searchText)
	{
		String identifierWhereClause;
		StringBuilder sb = new StringBuilder();
		
		if (searchTabPanel.isCaseSensitive())
		{
			// Case-sensitive matching compares the column as stored. Otherwise both the column and
			// the pattern are lowercased.
			sb.append("___IDENTIFIER_COLUMN___ LIKE ");
			
			if (searchTabPanel.isMatchFromStart())
				sb.append(getCriterionForMatchFromStart(searchText));
			else if (searchTabPanel.isMatchExactly())
				sb.append(getCriterionForMatchExactly(searchText));
			else
				sb.append(getCriterionForMatchAnywhere(searchText));			
		}
		else
		{
			sb.append("LOWER(___IDENTIFIER_COLUMN___) LIKE LOWER(");
			
			if (searchTabPanel.isMatchFromStart())
				sb.append(getCriterionForMatchFromStart(searchText));
			else if (searchTabPanel.isMatchExactly())
				sb.append(getCriterionForMatchExactly(searchText));
			else
				sb.append(getCriterionForMatchAnywhere(searchText));

			sb.append(")");
		}
		
		// The ESCAPE clause follows the closing LOWER( ) parenthesis in the case-insensitive form.
		sb.append(" ESCAPE '");
		sb.append(SQL_ESCAPE_CHARACTER);
		sb.append("'");
		identifierWhereClause = sb.toString();
		return identifierWhereClause;
	}

	private String getCriterionForMatchFromStart(String searchText)
	{
		// Escaping runs before the wildcards are added, so the appended %% is not escaped itself.
		searchText = DataBaseUtility.escapeDbStringValue(searchText, SQL_ESCAPE_CHARACTER, true, true);
		return DataBaseUtility.toSQLStringConstant(searchText + "%%");
	}
	
	private String getCriterionForMatchExactly(String searchText)
	{
		// No wildcards are added, so LIKE here compares the whole escaped text.
		return DataBaseUtility.toSQLStringConstant(DataBaseUtility.escapeDbStringValue(searchText, SQL_ESCAPE_CHARACTER, true, true));
	}
	
	private String getCriterionForMatchAnywhere(String searchText)
	{
		searchText = DataBaseUtility.escapeDbStringValue(searchText, SQL_ESCAPE_CHARACTER, true, true);
		// Wildcards are added on both sides after escaping.
		return DataBaseUtility.toSQLStringConstant("%%" + searchText + "%%");
	}
	
	// --------------------------------------------------------------------------------------------
	// implementation of interface IEditorControllerForPerspective
	// --------------------------------------------------------------------------------------------

	/**
	 * {@inheritDoc}
	 */
	public Set<IMasterDataObjectType> getFilterableObjectTypes()
	{
		// The set is ordered by sort ID. Types with equal sort IDs count as duplicates, and only
		// the first one added is kept.
		SortedSet<IMasterDataObjectType> objectTypes = new TreeSet<IMasterDataObjectType>(
				new Comparator<IMasterDataObjectType>()
				{
					public int compare(IMasterDataObjectType o1, IMasterDataObjectType o2)
					{
						return o1.getSortID().compareTo(o2.getSortID());
					}
				});

		for (EqmMDObjectType eqmMDObjectType : EqmMDObjectType.values())
			objectTypes.add(eqmMDObjectType);
		return objectTypes;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected List<IEquipmentObjectType> getAllEquipmentTypes()
	{
		// Fixed-size list over a fresh copy of the enum values.
		return Arrays.asList(EqmMDObjectType.values());
	}
	
	private String searchTextForUnitTest = null;
	
	/**
	 * This method is only available for unit testing, do not use in production code!
	 * @param text the search text to use
	 */
	public void setCurrentSearchText(final String text)
	{
		// Outside unit test mode this always throws.
		if (!PCContext.isInUnitTestMode())
			throw new MESRuntimeException("Manually setting search text only allowed in unit test mode - do not use for production code!");

		this.searchTextForUnitTest = text;
	}

	/**
	 * Returns the currently used search text.
	 *
	 * @return the currently used search text
	 */
	public String getSearchTextOfCurrentSearchTab()
	{
		// The test text wins only in unit test mode and only when set. Null falls back to the
		// panel.
		if (PCContext.isInUnitTestMode() && this.searchTextForUnitTest!=null)
			return this.searchTextForUnitTest;

		EqmMDEditorSearchTabPanel searchTabPanel = getCurrentSearchTabPanel();
		String searchText = null;
		// Without a panel the result is null, which callers treat like an empty search.
		if (searchTabPanel != null)
			searchText = searchTabPanel.getSearchText();
		return searchText;
	}

	private static EqmMDEditorSearchTabPanel searchTabPanelForUnitTest = null;

	/**
	 * Returns the currently selected search tab panel.
	 *
	 * @return the currently selected search tab panel
	 */
	public static EqmMDEditorSearchTabPanel getCurrentSearchTabPanel()
	{
		if (PCContext.isInUnitTestMode() && searchTabPanelForUnitTest!=null)
			return searchTabPanelForUnitTest;

		MDTEditorPane editorPane = (MDTEditorPane)MDTEditorMasterController.getInstance().getEditor().getEditorPane();
		// No editor pane means no panel, and null is returned.
		if (editorPane == null) return null;

		// The cast expects the selected search tab to come from EqmMDSearchTabFactory, which is
		// registered for this perspective.
		return (EqmMDEditorSearchTabPanel)editorPane.getDesktopTabbedPane().getSelectedSearchTabPanel();
	}

	@Override
	public IEquipmentObjectType getEqmEntityObjectType() {
		return EqmMDObjectType.EQM_ENTITY;
	}

	@Override
	public IEquipmentObjectType getEqmPropertyTypeObjectType() {
		return EqmMDObjectType.EQM_PROPERTY_TYPE;
	}

	@Override
	public IEquipmentObjectType getEqmTemplateEntityObjectType() {
		return EqmMDObjectType.EQM_TEMPLATE_ENTITY;
	}

	@Override
	public IEquipmentObjectType getEqmClassObjectType() {
		return EqmMDObjectType.EQM_CLASS;
	}

	@Override
	public IEquipmentObjectType getEqmStatusGraphObjectType() {
		return EqmMDObjectType.EQM_STATUS_GRAPH;
	}

}
