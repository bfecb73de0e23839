package com.talvaria.mes.services.recipe.impl;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.services.recipe.ifc.exception.RecipeRuntimeException;
import com.talvaria.mes.services.recipe.impl.hazardsymbols.GHSHazardSymbol;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.ImageIcon;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper functions for the GHS Symbols.
 * 
 * @see GHSHazardSymbol
 */
public class GHSSymbolFunctions
{
    private static final Log LOGGER = LogFactory.getLog( GHSSymbolFunctions.class );


    /**
     * Static utility class
     */
    private GHSSymbolFunctions()
    { // Left blank on purpose
    }

    /**
     * Helper method for the GHSHazardSymbol. Creates ready-to-use GHS Symbols.
     * 
     * There are two font styles, which act as parameters for this method. First are the black/white GHS Symbols. Those
     * should be used as icons. In color, the symbols are not black/white but colorful.
     * 
     * The parameter symbolNamePostFix in this method represents the font style. You can use for instance the postfix
     * "_BW" for the black/white Symbols. For the symbols in color, it is the postfix is empty: "".
     * 
     * 
     * @see GHSHazardSymbol
     */
    public static ImageIcon getGHSymbolBySymbolName( final String symbolBaseName, final String symbolNamePostFix,
                                                     final boolean blackWhiteConversion, final boolean grayScaleConversion )
    {
        // For example, "GHS05" plus "_BW" loads "GHS05_BW", and an empty postfix loads the color
        // symbol.
        final String symbolName = symbolBaseName + symbolNamePostFix;
        final GHSHazardSymbol symbol = null;
        // A new symbol object is built on every call, and nothing is cached.
        final ImageIcon icon =
            new GHSHazardSymbol( symbolName, blackWhiteConversion, grayScaleConversion ).getHazardIcon();
        return icon;
    }


    /**
     * Method to check if a specific GHS Symbol is available for the passed part.
     * 
     * @param part
     *                the part
     * @param symbolName
     *                the symbol name
     * @return true, if the symbol is available in part's GHS Symbols, else false.
     */
    public static boolean isGHSSymbolAvailableForPart( final Part part, final String symbolName )
    {
        boolean erg = false;
        final List symbolNames = getGHSSymbolNamesForPart( part );
        if ( !symbolNames.isEmpty() )
        {
            // An exact, case-sensitive match. Stored names are not trimmed, so "GHS05, GHS06"
            // yields " GHS06".
            if ( symbolNames.contains( symbolName ) )
            {
                erg = true;
            }
        }
        return erg;
    }


    /**
     * Stores the GHS Symbol names like: "GHS05,GHS06".
     */
    public static void setGHSSymbolNamesForPart( final Part part, final String symbolNames )
    {
        // Null or empty input is rejected, so this method cannot clear the stored names.
        if ( symbolNames == null || symbolNames.equals( "" ) )
        {
            throw new IllegalArgumentException( "Symbol names are empty" );
        }
        MESNamedUDAPart.setGHSImageNames( part, symbolNames );
    }


    /**
     * Returns the GHS Symbol names for the passed part.
     */
    public static List<String> getGHSSymbolNamesForPart( final Part part )
    {
        List<String> symbolNames = null;
        try
        {
            final String symbolNamesConcat = (String) part.getUDA( "X_GHSImageNames" );
            if ( symbolNamesConcat != null )
            {
                // "GHS05,GHS06" becomes [GHS05, GHS06]. The list is copied, so callers may modify
                // it. An empty UDA string yields a single empty name.
                symbolNames = new ArrayList<String>( Arrays.asList( symbolNamesConcat.split( "," ) ) );
            }
            else
            {
                // An unset UDA gives an immutable empty list.
                symbolNames = Collections.emptyList();
            }
        }
        catch ( final DatasweepException e )
        {
            // The checked exception is rethrown unchecked, so callers need no throws clause.
            throw new RuntimeException( e.getMessage(), e );
        }

        return symbolNames;
    }


    /**
     * Returns the GHS Symbols for the passed part.
     */
    public static List<ImageIcon> getGHSSymbolsForPart( final Part part, final String symbolNamePostFix,
                                                        final boolean blackWhiteConversion,
                                                        final boolean grayScaleConversion )
    {
        final List<String> symbolNames = getGHSSymbolNamesForPart( part );
        List<ImageIcon> pictures;
        if ( !symbolNames.isEmpty() )
        {
            pictures = new ArrayList<ImageIcon>();
            for ( final String currentSymbolName : symbolNames )
            {
                ImageIcon currentIcon;
                try
                {
                    currentIcon =
                        GHSSymbolFunctions.getGHSymbolBySymbolName(
                            currentSymbolName,
                            symbolNamePostFix,
                            blackWhiteConversion,
                            grayScaleConversion );
                }
                catch ( final RecipeRuntimeException e )
                {
                    // An unknown symbol name is replaced by the not-found icon, so the result
                    // keeps one icon per stored name in the same order. If the not-found icon
                    // itself fails, the exception propagates.
                    LOGGER.info( "GHS Symbol with name " + currentSymbolName + symbolNamePostFix + " does not exist." );
                    currentIcon =
                        GHSSymbolFunctions.getGHSymbolBySymbolName(
                            "_HazardGHS_notfound",
                            "",
                            blackWhiteConversion,
                            grayScaleConversion );
                }
                pictures.add( currentIcon );
            }
        }
        else
        {
            // No names gives an immutable empty list.
            pictures = Collections.emptyList();
        }
        return pictures;
    }
}
