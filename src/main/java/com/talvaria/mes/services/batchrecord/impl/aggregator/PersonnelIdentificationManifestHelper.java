/*
 * Gathers personnel identification manifests for a list of runtime recipe element extensions. It
 * splits the list into phase extensions and all others, and asks the personnel collector about
 * each group separately. The result holds the phase manifests first and then the others, each
 * group in the order the collector returns it.
 */
package com.talvaria.mes.services.batchrecord.impl.aggregator;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchrecord.ifc.collector.IPersonnelIdentificationCollector;
import com.talvaria.mes.services.s88.ifc.model.IRuntimeRecipeElementExtensionForExceptions;
import com.talvaria.mes.services.s88.ifc.model.RtPhaseExtension;

import java.util.ArrayList;
import java.util.List;

import org.mesa.xml.b2MMLV0600.PersonnelIdentificationManifestType;

public class PersonnelIdentificationManifestHelper {

    /**
     * Holds only static helpers and cannot be instantiated.
     */
    private PersonnelIdentificationManifestHelper() {
    }

    /**
     * For example, the extensions [phase A, unit U, phase B] lead to one collector query with [A,
     * B] and one with [U]. An empty list gives two queries with empty lists and, if both return
     * nothing, an empty result. A null list throws a NullPointerException in the split loops.
     */
    public static List<PersonnelIdentificationManifestType> getPersonnelIdentificationManifestsOfExtensions(
        final List<? extends IRuntimeRecipeElementExtensionForExceptions> recipeElementExtensions) {

        final List<PersonnelIdentificationManifestType> personnelIdentificationManifest = new ArrayList<PersonnelIdentificationManifestType>();

        final IPersonnelIdentificationCollector pic =
            ServiceFactory.getService(IPersonnelIdentificationCollector.class);

        // PIM(Phase)
        final List<RtPhaseExtension> phases = getRtPhaseExtension(recipeElementExtensions);
        final List<PersonnelIdentificationManifestType> persInfoOfOrder = pic.getPersInfoOfOrder(phases);

        // PIM(NonPhase)
        final List<IRuntimeRecipeElementExtensionForExceptions> extensions = getOtherExtensions(recipeElementExtensions);
        final List<PersonnelIdentificationManifestType> pimOtherThanPhases = pic.getPersInfoOfOrder(extensions);

        // Both lists are copied only when at least one of them is non-empty; otherwise the empty
        // list created above is returned.
        if (personalIdentificationsNeeded(persInfoOfOrder, pimOtherThanPhases)) {
            // add (non)-phases lists
            personnelIdentificationManifest.addAll(persInfoOfOrder);
            personnelIdentificationManifest.addAll(pimOtherThanPhases);
        }

        return personnelIdentificationManifest;
    }

    @SafeVarargs
    private static boolean personalIdentificationsNeeded(
        final List<PersonnelIdentificationManifestType>... persIdentificationList) {

        // Returns true at the first non-empty list and false when every list is empty.
        for (final List<PersonnelIdentificationManifestType> pimList : persIdentificationList) {
            if (!pimList.isEmpty()) {
                return true;
            }
        }

        return false;
    }

    private static List<RtPhaseExtension> getRtPhaseExtension(
        final List<? extends IRuntimeRecipeElementExtensionForExceptions> extensions) {
        List<RtPhaseExtension> rtPhaseExtensions = new ArrayList<>();
        // The instanceof check keeps only phase extensions in input order; null entries are
        // skipped because instanceof is false for null.
        for (IRuntimeRecipeElementExtensionForExceptions recipeElementExtension : extensions) {
            if (recipeElementExtension instanceof RtPhaseExtension) {
                rtPhaseExtensions.add((RtPhaseExtension) recipeElementExtension);
            }
        }

        return rtPhaseExtensions;
    }

    private static List<IRuntimeRecipeElementExtensionForExceptions> getOtherExtensions(
        final List<? extends IRuntimeRecipeElementExtensionForExceptions> extensions) {
        final List<IRuntimeRecipeElementExtensionForExceptions> notPhaseExtensions = new ArrayList<>();
        for (final IRuntimeRecipeElementExtensionForExceptions recipeElementExtension : extensions) {
            // This is the complement of getRtPhaseExtension, so null entries, for which instanceof
            // is false, end up in this list.
            if (!(recipeElementExtension instanceof RtPhaseExtension)) {
                notPhaseExtensions.add(recipeElementExtension);
            }
        }

        return notPhaseExtensions;
    }
}
