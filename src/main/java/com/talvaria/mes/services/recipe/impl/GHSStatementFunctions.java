package com.talvaria.mes.services.recipe.impl;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.PartFilter;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESObjectNotFoundRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.recipe.ifc.EnumGHSStatementType;
import com.talvaria.mes.services.recipe.ifc.IMESGHSStatement;
import com.talvaria.mes.services.recipe.ifc.IMESGHSStatementFilter;
import com.talvaria.mes.services.recipe.ifc.IMESPartGHSStatement;
import com.talvaria.mes.services.recipe.ifc.IMESPartGHSStatementFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper functions to create, find, attach and detach GHS Statements and to access part GHS Statements.
 */
public final class GHSStatementFunctions
{

    private static final Log LOGGER = LogFactory.getLog( GHSStatementFunctions.class );

    /**
     * Access table name
     */
    public static final String GHS_STATEMENT_TABLE_NAME_AS = "X_PartGHSStatement";

    /**
     * attribute of part GHS Statement table
     */
    public static final String COL_FK_GHS_STATEMENT = "X_GHSStatement";

    /**
     * attribute of part GHS Statement table
     */
    public static final String COL_FK_PART = "X_part";

    /** use cache for performance reasons */
    private static AtomicBoolean useCache                  = new AtomicBoolean( false );

    /**
     * Keyed by part key. Entries are filled lazily by getGHSStatementsForPart and are never
     * removed in this class.
     */
    private static final ConcurrentMap<Long, List<IMESGHSStatement>> CACHED_GHSSTATEMENTS_FOR_PARTKEY_MAP =
        new ConcurrentHashMap<Long, List<IMESGHSStatement>>();

    /**
     * Counts the Parts referencing the passed GHS Statement
     * 
     * @return the Parts count
     * @throws DatasweepException
     */
    public static int getNumberOfPartsReferencingGHSStatement( final IMESGHSStatement ghs ) throws DatasweepException
    {
        // A null filter means no link rows exist, so the count is 0 and no part query is run.
        final PartFilter pf = createPartsForGHSStatementFilter( ghs );
        
        // No filter means no Part uses the GHS Statement
        if ( pf == null )
        {
            return 0;
        }
        
        return PCContext.getFunctions().getFilteredPartCount( pf );
    }

    /**
     * Creates a part filter for the parts which reference the GHS Statement.
     * 
     * @param ghsStmt
     *                the GHS Statement (must be saved / exists)
     * @return the part filter, or null if no part references the GHS Statement
     * @throws DatasweepException
     *                 any Datasweep session returns an error
     */
    public static PartFilter createPartsForGHSStatementFilter( final IMESGHSStatement ghsStmt )
        throws DatasweepException
    {
        final ATRowFilter ghsPartQF =
            PCContext.getFunctions().createATRowFilter( GHSStatementFunctions.GHS_STATEMENT_TABLE_NAME_AS );
        // Matches link rows by the statement key, so the statement must already be saved and have
        // a key.
        ghsPartQF.forColumnNameEqualTo( GHSStatementFunctions.COL_FK_GHS_STATEMENT, Long.valueOf( ghsStmt.getKey() ) );
        final List results = PCContext.getFunctions().getFilteredATRows( ghsPartQF, false );

        // No Part usage of GHS Statements, return null
        if ( results.size() == 0 )
        {
            // A null return, not an empty filter, is what callers test for "no part references
            // it".
            return null;
        }

        // build the part filter
        final PartFilter filter = PCContext.getFunctions().createPartFilter();
        PartFilter orFilter = PCContext.getFunctions().createPartFilter();

        // iterate through the part - GHS Statement rows and add them to the part filter
        final Iterator iter = results.iterator();
        // The first link's part key is the base condition. Each further key is added as an OR
        // branch, so links to parts 10, 11 and 12 give "10 OR 11 OR 12".
        filter
            .addSearchBy( (short) 2, (short) 1, (Long) ( (ATRow) iter.next() )
                .getValue( GHSStatementFunctions.COL_FK_PART ) );

        // now add the rest of the filter with an OR condition
        while ( iter.hasNext() )
        {
            orFilter.addSearchBy(
                (short) 2,
                (short) 1,
                (Long) ( (ATRow) iter.next() ).getValue( GHSStatementFunctions.COL_FK_PART ) );
            // A new filter is created after each addOr so every OR branch holds exactly one part
            // key.
            filter.addOr( orFilter );
            orFilter = PCContext.getFunctions().createPartFilter();
        }
        // return to caller
        return filter;
    }
    /**
     * Creates empty GHS Statement
     * 
     * @return mes GHS Statement, unsaved
     */
    public static IMESGHSStatement createGHSStatement()
    {
        // The statement is unsaved. attachGHSStatementToPart saves it if it is still new.
        return new MESGHSStatement();
    }

    /**
     * Creates GHS StatementFilter
     * 
     * @return GHS StatementFilter
     */
    public static IMESGHSStatementFilter createGHSStatementFilter()
    {
        return MESGHSStatement.createFilter();
    }

    /**
     * Creates part GHS StatementFilter
     * 
     * @return part GHS StatementFilter
     */
    public static IMESPartGHSStatementFilter createPartGHSStatementFilter()
    {
        return MESPartGHSStatement.createFilter();
    }

    /**
     * return all GHS Statements for the given part, filtered by the passed ghs type.
     */
    public static List<IMESGHSStatement> getGHSStatementsForPart( final Part part, final EnumGHSStatementType ghsType )
        throws DatasweepException
    {
        // use cache ?
        List<IMESGHSStatement> erg;
        if ( useCache.get() )
        {
            // A cache hit skips the database and returns the list stored for this part key.
            erg = CACHED_GHSSTATEMENTS_FOR_PARTKEY_MAP.get( part.getKey() );

            // create the GHS statements/part map
            if ( erg == null )
            {
                erg = getGHSStatementsForPartFromDB( part, ghsType );
                // Stores the database result so later calls for the same part reuse it.
                CACHED_GHSSTATEMENTS_FOR_PARTKEY_MAP.put( part.getKey(), erg );
            }

            // sort the content of the cache object
            return sortGHSStatements( erg );
        }

        // Without the cache, every call queries the database.
        return sortGHSStatements( getGHSStatementsForPartFromDB( part, ghsType ) );
    }


    private static List<IMESGHSStatement> getGHSStatementsForPartFromDB( final Part part, final EnumGHSStatementType ghsType )
        throws DatasweepException
    {
        final IMESGHSStatementFilter filter = createGHSStatementsForPartFilter( part );
        // The type is matched by the value of its choice element, not by the enum itself.
        final long choiceKey = ghsType.getChoiceElement().getValue();

        // there was no GHS Statement attached to the part
        if ( filter == null )
        {
            // A new mutable list is returned so the in-place sort and the cache can handle it like
            // a query result.
            return new ArrayList<IMESGHSStatement>();
        }

        return filter.forGhsTypeEqualTo( choiceKey ).getFilteredObjects();
    }

    /**
     * Creates GHS StatementFilter for part
     * 
     * @return GHS StatementFilter
     */
    private static IMESGHSStatementFilter createGHSStatementsForPartFilter( final Part part ) throws DatasweepException
    {
        // get the entry from X_PartGHSStatement
        final List<IMESPartGHSStatement> partList =
            createPartGHSStatementFilter().forPartEqualTo( part ).getFilteredObjects();

        // there was no GHS Statement attached to the part
        if ( partList.size() == 0 )
        {
            // A null return tells getGHSStatementsForPartFromDB to return an empty list.
            return null;
        }

        // create a filter for the GHS Statement object manager, filter by key
        final IMESGHSStatementFilter filter =
            createGHSStatementFilter().forKeyEqualTo( partList.get( 0 ).getGHSStatement().getKey() );

        // loop through the list and extend the filter
        for ( IMESPartGHSStatement current : partList )
        {
            filter.forKeyEqualTo( current.getGHSStatement().getKey() );
        }

        return filter;
    }

    /**
     * @return the GHS Statement or null, if not exists.
     */
    public static IMESGHSStatement getGHSStatement( final long key )
    {
        IMESGHSStatement instance = null;
        try
        {
            // An unknown key surfaces as MESObjectNotFoundRuntimeException, which this method maps
            // to null.
            instance = new MESGHSStatement( key );
        }
        catch ( final MESObjectNotFoundRuntimeException onf )
        {
            instance = null;
        }

        return instance;
    }

    /**
     * @return the GHS Statement identified by its GHS identifier.
     */
    public static IMESGHSStatement getGHSStatment( final String identifier ) throws DatasweepException
    {
        final IMESGHSStatementFilter sf = createGHSStatementFilter();
        sf.forGhsIdentifierEqualTo( identifier );
        final List result = sf.getFilteredObjects();
        if ( result.size() > 0 )
        {
            // Only the first match is returned. Any further statements with the same identifier
            // are ignored.
            return (IMESGHSStatement) result.get( 0 );
        }
        else
        {
            return null;
        }
    }

    /**
     * Attaches a GHS Statement to a part. Saves unsaved objects first and saves the part - GHS Statement link.
     * 
     * @return true, if attached, false, if already attached.
     */
    public static boolean attachGHSStatementToPart( final IMESGHSStatement stmt, final Part part,
                                                    final Time transactionTime, final String reason,
                                                    final String comment ) throws DatasweepException
    {

        // Both objects must be saved before the link row is written, because the link refers to
        // them.
        if ( part.isNew() )
        {
            LOGGER
                .warn( "A GHSStatement should not be attached to a unsaved part! To prevent this, the part will be saved before." );
            // The part is saved without time or comment, under the default privilege, not with the
            // caller's transaction values.
            part.Save( null, null, PCContext.getDefaultAccessPrivilege() );

        }

        if ( stmt.isNew() )
        {
            LOGGER
                .warn( "A unsaved GHSStatement should not be attached to a part! To prevent this, the GHSStatement will be saved before." );
            stmt.Save( null, null, PCContext.getDefaultAccessPrivilege() );
        }

        final MESPartGHSStatementFilter ghsPartFilter = new MESPartGHSStatementFilter();
        ghsPartFilter.forGHSStatementEqualTo( stmt );
        ghsPartFilter.forPartEqualTo( part );

        // The duplicate check makes a repeated attach return false without writing a second link
        // row.
        final List result = ghsPartFilter.getFilteredObjects();
        // part - GHS Statement link already exists
        if ( result.size() > 0 )
        {
            return false;
        }

        // create the new entry in X_PartGHSStatement
        final MESPartGHSStatement newEntry = new MESPartGHSStatement();
        newEntry.setGHSStatement( stmt );
        newEntry.setPart( part );
        // The link row carries the caller's transaction time and comment.
        newEntry.Save( transactionTime, comment, PCContext.getDefaultAccessPrivilege() );
        return true;
    }

    /**
     * Removes the part - GHS Statement links, if any exist.
     */
    public static void detachGHSStatementFromPart( final IMESGHSStatement stmt, final Part part,
                                                   final Time transactionTime, final String comment,
                                                   final AccessPrivilege AccessPrivilege ) throws DatasweepException
    {
        final ATRowFilter extQF =
            PCContext.getFunctions().createATRowFilter( GHSStatementFunctions.GHS_STATEMENT_TABLE_NAME_AS );
        // Both columns are filtered, so only links between this part and this statement are
        // removed. Every matching row is deleted, and no match is a no-op.
        extQF.forColumnNameEqualTo( GHSStatementFunctions.COL_FK_PART, Long.valueOf( part.getKey() ) );
        extQF.forColumnNameEqualTo( GHSStatementFunctions.COL_FK_GHS_STATEMENT, Long.valueOf( stmt.getKey() ) );
        final List result = PCContext.getFunctions().getFilteredATRows( extQF, false );
        for ( final Iterator iter = result.iterator(); iter.hasNext(); )
        {
            final ATRow element = (ATRow) iter.next();
            PCContext.getFunctions().Delete( element, transactionTime, comment, AccessPrivilege );
        }

    }

    /**
     * sort GHS Statements by their ghsIdentifier
     */
    public static List<IMESGHSStatement> sortGHSStatements( final List<IMESGHSStatement> stmtList )
    {
        if ( stmtList != null )
        {
            // Sorts in place and returns the same list. A null list is returned as null. Every
            // element needs a non-null identifier.
            Collections.sort( stmtList, new Comparator<IMESGHSStatement>()
            {
                @Override
                public int compare( final IMESGHSStatement stmt1, final IMESGHSStatement stmt2 )
                {
                    // Plain String order, case-sensitive: "EUH401" sorts before "H300", and "H300"
                    // before "P101".
                    return stmt1.getGhsIdentifier().compareTo( stmt2.getGhsIdentifier() );
                }
            } );
        }

        return stmtList;
    }
}
