package com.talvaria.mes.services.recipe.impl;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsMessages;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objectlock.MESObjectManagerSupport;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.MESResponse;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.recipe.ifc.IMESGHSStatement;
import com.talvaria.mes.services.recipe.impl.generated.MESGeneratedGHSStatement;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * Persistent class for GHS Statements, with texts stored as localized messages.
 * 
 * @see GHSStatementFunctions
 */
public class MESGHSStatement extends MESGeneratedGHSStatement implements IMESGHSStatement
{
    /** property ghsText */
    public static final String PROP_NAME_GHSTEXT = "ghsText";

    /** resource bundle to handle the texts */
    private DsMessages         messages          = PCContext.getFunctions().getMessages( "pmc_GHSStatements" );

    /** current locale of user */
    private Locale             locale            = I18nMessageUtility.getCurrentLocale();

    /** original value of the text */
    private String             originalGhsText;

    /** MessageID to handle the texts */
    private String             messageID;

    /**
     * Creates an existing MESGHSStatement using API key, as in AT
     * 
     * @param key
     *                API key, as in AT
     */
    public MESGHSStatement( final long key )
    {
        // initGHSStatement runs after super so the row is loaded. It captures the identifier as
        // message ID and the text for refresh.
        super( key );
        initGHSStatement();
    }

    /**
     * Creates MESGHSStatement using an existing MESGHSStatement.
     * 
     * @param source
     *                existing MESGHSStatement object to override by value
     */
    public MESGHSStatement( final MESGHSStatement source )
    {
        super( source );
        initGHSStatement();
    }

    /**
     * Creates an existing MESGHSStatement from AT object manager.
     * 
     * @param baseATRow
     *                row obtained from query
     */
    public MESGHSStatement( final ATRow baseATRow )
    {
        super( baseATRow );
        initGHSStatement();
    }

    /**
     * Creates an empty MESGHSStatement
     * 
     */
    public MESGHSStatement()
    {
        // No init here: messageID stays null, so getGhsText returns null until setGhsText or Save
        // sets it.
        super();
    }

    /** sets the message id from the GHS identifier and retrieves the current text */
    private void initGHSStatement()
    {
        // The message ID is the GHS identifier. A later identifier change takes effect only after
        // setGhsText or Save.
        messageID = getGhsIdentifier();
        originalGhsText = getGhsText();
    }

    /**
     * Concatenates GHS identifier and GHS text
     * 
     */
    public String getConcatenateString()
    {
        // Identifier and text are joined by three spaces, for example "H300" + "   " + text.
        return getGhsIdentifier() + "   " + getGhsText();
    }

    /**
     * Deletes a GHS Statement from an object manager, if no part references it.
     * 
     * @param dateTime
     *                Transaction time
     * @param reason
     *                A note about the transaction
     * @param enumPrivilege
     *                Privilege needed to cause a state transition
     **/
    @SuppressWarnings ( "checkstyle:methodname" )
    @SuppressFBWarnings ( value = "NM_METHOD_NAMING_CONVENTION", justification = "super class" )
    @Override
    public void Delete( final Time dateTime, final String reason, final AccessPrivilege enumPrivilege )
        throws DatasweepException
    {
        // check first, if the GHS Statement is in use
        final int partCount = GHSStatementFunctions.getNumberOfPartsReferencingGHSStatement( this );

        // throw an exception, if there's a part using this GHS Statement
        if ( partCount > 0 )
        {
            // The usage check runs before super.Delete. A statement linked to any part is not
            // deleted, and the error reaches callers as DatasweepException.
            final MESException e =
                new MESException( "Can't delete GHS Statement. It's referenced by " + partCount + " Part(s)." );
            final MESResponse response = new MESResponse( e );
            throw new DatasweepException( response );
        }

        super.Delete( dateTime, reason, enumPrivilege );
    }

    @Override
    public String toString()
    {
        return getGhsIdentifier();
    }

    /**
     * Creates a MESGHSStatement filter using a server object.
     * 
     * @param server
     *                Datasweep server object
     */
    public static MESGHSStatementFilter createFilter( final Server server )
    {
        return new MESGHSStatementFilter( server );
    }

    /**
     * Creates a MESGHSStatement filter using default server object
     * 
     */
    public static MESGHSStatementFilter createFilter()
    {
        return new MESGHSStatementFilter();
    }

    /**
     * Counts the MESGHSStatement objects using the AT object manager filter.
     * 
     * @param filter
     *                MESGHSStatement filter
     * @return object counts matching the filter
     */
    public static long getFilteredObjectCount( final MESGHSStatementFilter filter )
    {
        return MESATObject.getFilteredMESATObjectCount( filter );
    }

    @Override
    public boolean equals( final Object obj )
    {
        if ( this == obj )
        {
            return true;
        }
        if ( obj == null )
        {
            return false;
        }
        if ( getClass() != obj.getClass() )
        {
            return false;
        }
        final MESGHSStatement test = (MESGHSStatement) obj;
        // Objects of the same class are equal when their keys match, whatever their other values.
        if ( test.getKey() == this.getKey() )
        {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        return super.hashCode();
    }

    /**
     * Retrieves the localized GHS Statement text
     * 
     * @return GHS Statement text
     */
    public final String getGhsText()
    {
        if ( messageID == null )
        {
            return null;
        }
        // The text is looked up on each call and is not held in a field.
        return I18nMessageUtility.getLocalizedMessage( "pmc_GHSStatements", messageID, false );
    }

    /**
     * Stores the GHS Statement text for the current locale, if it changed
     */
    public void setGhsText( final String value )
    {
        final String oldValue = getGhsText();
        // StringUtils.equals is null-safe. An unchanged value writes nothing and fires no event.
        if ( !StringUtils.equals( value, oldValue ) )
        {
            // set the text for the current locale
            messageID = getGhsIdentifier();
            // Written for the locale captured when this object was built, not the locale at call
            // time.
            messages.setMessage( messageID, locale, value );

            // mark the object as changed
            MESObjectManagerSupport.markChanged( this.getATRow() );

            // notify listeners for an instantaneous update of UI
            this.firePropertyChange( PROP_NAME_GHSTEXT, oldValue, value );
        }
    }

    /**
     * Sets the row name for new objects, saves the object and updates the original value.
     * 
     * @param dateTime
     *                Transaction time
     * @param reason
     *                A note about the transaction
     * @param enumPrivilege
     *                Privilege needed to cause a state transition
     **/
    @Override
    @SuppressWarnings ( "checkstyle:methodname" )
    @SuppressFBWarnings ( value = "NM_METHOD_NAMING_CONVENTION", justification = "super class" )
    public void Save( final Time dateTime, final String reason, final AccessPrivilege enumPrivilege )
        throws DatasweepException
    {
        // set the name for new objects
        if ( isNew() )
        {
            // The row name is set from the identifier only on the first save. Later identifier
            // changes do not rename the row.
            this.getATRow().setName( getGhsIdentifier() );
        }

        super.Save( dateTime, reason, enumPrivilege );
        // Re-reads the ID and text so originalGhsText matches what was just saved.
        initGHSStatement();
    }

    /**
     * Restores original value
     */
    @Override
    public boolean refresh()
    {
        if ( !super.refresh() )
        {
            // If the base refresh fails, the text is left as it is.
            return false;
        }

        // Restores the text through setGhsText, which writes the message and fires the change
        // event when it differs.
        setGhsText( originalGhsText );

        // refresh strings
        if ( StringUtils.isEmpty( originalGhsText ) || !originalGhsText.equals( getGhsText() ) )
        {
            // refresh all messages
            try
            {
                // The message bundle is reloaded when the original text is empty or the restored
                // text still differs.
                messages.refresh();
            }
            catch ( DatasweepException e )
            {
                throw new MESRuntimeException( "Error in refreshing GHS Statement", e );
            }
        }

        // discard any changes to object
        MESObjectManagerSupport.markUnchanged( getATRow() );

        // markUnchanged above clears the changed mark that setGhsText may have set.
        return true;
    }
}
