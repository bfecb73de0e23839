/*
 * Groups the package name, the Java source replacement entries and the optional shared package
 * configuration for one package of a phase copy, in a holder whose three references never change
 * after construction.
 */
package com.talvaria.mes.tools.phases.impl.phasecopy;

import java.util.List;

/**
 * The replacements for one package of an upgrade: the phase package (no shared package
 * configuration) or one shared package.
 */
public class ReplacementContainer {

    private final String packageName;

    private final List<JavaSourceReplacementEntry> replacementEntries;

    private final SharedPackageConfiguration sharedPackageConfiguration;

    public ReplacementContainer(String argPackageName, List<JavaSourceReplacementEntry> argReplacementEntries,
            SharedPackageConfiguration argSharedPackageConfiguration) {
        packageName = argPackageName;
        // The list is stored as passed, not copied, so later changes by the caller show through
        // getReplacementEntries.
        replacementEntries = argReplacementEntries;
        sharedPackageConfiguration = argSharedPackageConfiguration;
    }

    public String getPackageName() {
        return packageName;
    }

    public List<JavaSourceReplacementEntry> getReplacementEntries() {
        return replacementEntries;
    }

    /**
     * @return the shared package, or null for the phase package
     */
    public SharedPackageConfiguration getSharedPackageConfiguration() {
        return sharedPackageConfiguration;
    }
}
