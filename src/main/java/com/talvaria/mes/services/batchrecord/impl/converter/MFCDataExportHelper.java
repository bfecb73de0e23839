/*
 * Fills a B2MML MFC structure from a compact MFC structure. addMFCData writes one tuple per
 * compact tuple with its material parameter references and a merged-with-product-output flag. It
 * then adds a standalone tuple for each merged confluence that no compact tuple referenced.
 * createMFCIdNumbers writes one item identifier per reference-to-number entry in the compact
 * structure's map.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactMFCStructure;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactMFCTuple;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactMaterialParameterRef;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import org.mesa.xml.b2MMLV0600AllExtensions.MFCItemIdentifier;
import org.mesa.xml.b2MMLV0600AllExtensions.MFCStructure;
import org.mesa.xml.b2MMLV0600AllExtensions.MFCTuple;

public class MFCDataExportHelper
{
    // **********************************************************************
    // Public Methods
    // **********************************************************************
    public static void addMFCData(final ICompactMFCStructure compactMFCStructure, final MFCStructure mfcStructure)
    {
        // Entries are removed from this set as they are matched, so after the loop it holds only
        // the merged confluences that no tuple referenced.
        Set<ICompactMaterialParameterRef> mfcConfluencesMergedWithProductOutputTemp = compactMFCStructure.getMFCConfluencesMergedWithProductOutput();
        Collection<ICompactMFCTuple> compactMFCTuples = compactMFCStructure.getMFCTuples();
        for (ICompactMFCTuple compactMFCTuple : compactMFCTuples)
        {
            MFCTuple mfc = mfcStructure.addNewMFCTuple();
            mfc.setIsTransfer(compactMFCTuple.isTransfer());
            Collection<ICompactMaterialParameterRef> materialParameterReferences = compactMFCTuple.getMaterialParameterReferences();
            boolean mergedWithProductOutput = false;
            for (ICompactMaterialParameterRef materialParameterReference : materialParameterReferences)
            {
                mfc.addMaterialParameterReference(materialParameterReference.getUniqueIdentifier());
                // Any one reference found in the merged set marks the whole tuple; removal keeps
                // that confluence from also getting its own tuple below.
                if (mfcConfluencesMergedWithProductOutputTemp.contains(materialParameterReference))
                {
                    mergedWithProductOutput = true;
                    mfcConfluencesMergedWithProductOutputTemp.remove(materialParameterReference);
                }
            }
            // The flag is set only when true, so unmerged tuples leave the element absent.
            if (mergedWithProductOutput)
            {
                mfc.setIsMergedWithProductOutput(true);
            }
        }
        // Each leftover confluence becomes a non-transfer tuple holding just its own reference,
        // flagged as merged.
        for (ICompactMaterialParameterRef mfcConfluenceMergedWithProductOutput : mfcConfluencesMergedWithProductOutputTemp)
        {
            MFCTuple mfc = mfcStructure.addNewMFCTuple();
            mfc.setIsTransfer(false);
            mfc.addMaterialParameterReference(mfcConfluenceMergedWithProductOutput.getUniqueIdentifier());
            mfc.setIsMergedWithProductOutput(true);
        }
    }

    public static void createMFCIdNumbers(final ICompactMFCStructure compactMFCStructure, final MFCStructure mfcStructure)
    {
        // Identifiers are written in the map's iteration order, one per entry, keyed by the
        // reference's unique identifier.
        Set<Map.Entry<ICompactMaterialParameterRef, Integer>> mapMFCIdNumbers = compactMFCStructure.getMapMFCIdNumbers().entrySet();
        for (Map.Entry<ICompactMaterialParameterRef, Integer> mfcIdNumberEntry : mapMFCIdNumbers)
        {
            MFCItemIdentifier mfcItemIdentifier = mfcStructure.addNewMFCItemIdentifier();
            mfcItemIdentifier.setMaterialParameterReference(mfcIdNumberEntry.getKey().getUniqueIdentifier());
            mfcItemIdentifier.setMFCIdNumber(mfcIdNumberEntry.getValue());
        }
    }
}
