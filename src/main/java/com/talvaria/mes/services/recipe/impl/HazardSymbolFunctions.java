package com.talvaria.mes.services.recipe.impl;

import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.services.recipe.ifc.IHazardSymbol;
import com.talvaria.mes.services.recipe.impl.hazardsymbols.AbstractNFPAHazardSymbol;
import com.talvaria.mes.services.recipe.impl.hazardsymbols.ECBHazardSymbol;
import com.talvaria.mes.services.recipe.impl.hazardsymbols.ECBHazardSymbolExtended;
import com.talvaria.mes.services.recipe.impl.hazardsymbols.NFPAHazardSymbol;
import com.talvaria.mes.services.recipe.impl.hazardsymbols.NFPAHazardSymbolNoBackground;

/**
 * Helper functions for the particular Hazard Symbols (NFPA, ECB).
 */
public final class HazardSymbolFunctions
{
    /**
     * This is the highest valid symbol index, not a count: indices 0 to 3 give four ECB symbols.
     */
    public static final int MAXECBSYMBOLS = 3;

    /**
     * Static utility class
     */
    private HazardSymbolFunctions()
    { // Left blank on purpose
    }

    /**
     * Returns a single NFPA image for the passed part. If no symbols are installed, the method returns an empty
     * NFPASymbol.
     */
    public static IHazardSymbol getNFPASymbolForPart( final Part part, final boolean withRhombus )
    {
        IMESChoiceElement nfpaFire = null;
        // An unset UDA stays null and is passed to the symbol as null for that field.
        if ( ( MESNamedUDAPart.getNfpaFire( part ) != null ) )
        {
            nfpaFire = MESNamedUDAPart.getNfpaFire( part );
        }

        IMESChoiceElement nfpaHealth = null;
        if ( ( MESNamedUDAPart.getNfpaHealth( part ) != null ) )
        {
            nfpaHealth = MESNamedUDAPart.getNfpaHealth( part );
        }

        IMESChoiceElement nfpaReactivity = null;
        if ( ( MESNamedUDAPart.getNfpaReactivity( part ) != null ) )
        {
            nfpaReactivity = MESNamedUDAPart.getNfpaReactivity( part );
        }

        IMESChoiceElement nfpaSpecial = null;
        if ( ( MESNamedUDAPart.getNfpaSpecial( part ) != null ) )
        {
            nfpaSpecial = MESNamedUDAPart.getNfpaSpecial( part );
        }

        final AbstractNFPAHazardSymbol nfpa = null;
        if ( withRhombus )
        {
            // withRhombus picks the variant with the background rhombus. Both variants get the
            // same four values.
            return new NFPAHazardSymbol( nfpaFire, nfpaHealth, nfpaReactivity, nfpaSpecial );
        }
        return new NFPAHazardSymbolNoBackground( nfpaFire, nfpaHealth, nfpaReactivity, nfpaSpecial );

    }

    /**
     * Create and store an NFPASymbol for the passed part.
     * 
     * @return the NFPA image as HazardSymbol.
     */
    public static IHazardSymbol setNFPASymbolForPart( final Part part, final IMESChoiceElement fire,
                                                      final IMESChoiceElement health, final IMESChoiceElement reactivity,
                                                      final IMESChoiceElement special )
    {
        // store values for Fire, Health, Reactivity and Special in the named UDAs of the part:
        MESNamedUDAPart.setNfpaFire( part, fire );
        // All four UDAs are written before the symbol is read back from the part.
        MESNamedUDAPart.setNfpaHealth( part, health );
        MESNamedUDAPart.setNfpaReactivity( part, reactivity );
        MESNamedUDAPart.setNfpaSpecial( part, special );

        // The returned symbol always has the rhombus.
        return getNFPASymbolForPart( part, true );
    }

    /**
     * Returns ECB symbol (with or without descriptive text).
     * 
     * @param part
     *                the Part to get the ECB symbol for
     * @param symbolNumber
     *                determines which symbol is returned (0 for 1. symbol etc.)
     * @param extended
     *                toggles symbol with or without additional descriptive text
     * 
     * @return hazard symbol object related to symbolNumber. if symbol not available return null;
     */
    public static IHazardSymbol getECBSymbolForPart( final Part part, final int symbolNumber, final boolean extended,
                                                     final boolean blackAndWhite )
    {
        final ECBHazardSymbol ecb = null;
        // do range checking, the symbol number must be between 0 and 3
        if ( symbolNumber > HazardSymbolFunctions.MAXECBSYMBOLS || symbolNumber < 0 )
        {
            throw new IllegalArgumentException(
                "The parameter symbolNumber is out of range (0-3). Parameter value:" + symbolNumber );
        }
        IMESChoiceElement clazz = null;
        switch ( symbolNumber )
        {
            case 0:
                // Index 0 maps to HazardClass1, and so on; the UDA number is the index plus one.
                if ( ( MESNamedUDAPart.getHazardClass1( part ) != null ) )
                {
                    clazz = MESNamedUDAPart.getHazardClass1( part );
                }
                break;
            case 1:
                if ( ( MESNamedUDAPart.getHazardClass2( part ) != null ) )
                {
                    clazz = MESNamedUDAPart.getHazardClass2( part );
                }
                break;
            case 2:
                if ( ( MESNamedUDAPart.getHazardClass3( part ) != null ) )
                {
                    clazz = MESNamedUDAPart.getHazardClass3( part );
                }
                break;
            case 3:
                if ( ( MESNamedUDAPart.getHazardClass4( part ) != null ) )
                {
                    clazz = MESNamedUDAPart.getHazardClass4( part );
                }
                break;
            default:
                // Not reached after the range check above.
                throw new MESRuntimeException( "clazz is out of range (>3)" );
        }
        if ( clazz == null )
        {
            // An unset hazard class gives null rather than an empty symbol.
            return null;
        }
        if ( extended )
        {
            return new ECBHazardSymbolExtended( clazz, blackAndWhite );
        }
        return new ECBHazardSymbol( clazz, blackAndWhite );
    }


    /**
     * Create and store an ECBSymbol for the passed part. Depending on the passed symbol number a symbol is created.
     * 
     * @param symbolNumber
     *                determines which symbol is returned (0 for 1. symbol etc.)
     * @param clazz
     *                the class corresponding to the symbol number
     * @return the ECB image as HazardSymbol.
     */
    public static IHazardSymbol setECBSymbolForPart( final Part part, final int symbolNumber,
                                                     final IMESChoiceElement clazz )
    {
        // verify symbolNumber value
        if ( symbolNumber > HazardSymbolFunctions.MAXECBSYMBOLS || symbolNumber < 0 )
        {
            // The same 0 to 3 range as getECBSymbolForPart.
            throw new IllegalArgumentException(
                "The parameter symbolNumber is out of range (0-3). Parameter value:" + symbolNumber );
        }

        // set corresponding ECB (Hazard Class) UDA
        switch ( symbolNumber )
        {
            // Index n stores HazardClass(n+1). The result is read back as the extended color
            // symbol, which is null if clazz is null.
            case 0:
                MESNamedUDAPart.setHazardClass1( part, clazz );
                break;
            case 1:
                MESNamedUDAPart.setHazardClass2( part, clazz );
                break;
            case 2:
                MESNamedUDAPart.setHazardClass3( part, clazz );
                break;
            case 3:
                MESNamedUDAPart.setHazardClass4( part, clazz );
                break;
            default:
                throw new MESRuntimeException( "clazz is out of range (>3)" );

        }

        // return Hazard symbol
        return getECBSymbolForPart( part, symbolNumber, true, false );
    }
}
