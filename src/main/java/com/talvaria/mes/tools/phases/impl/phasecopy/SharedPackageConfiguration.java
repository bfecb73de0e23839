package com.talvaria.mes.tools.phases.impl.phasecopy;

/**
 * This class holds shared package information
 */
public class SharedPackageConfiguration {

    /**
     * Every value is taken unchanged from one shared package entry of the upgrade XML. Nothing is
     * validated here, so any field may be null. The setters return this so the calls can be
     * chained as in prepareSharedPackageUpgradeConfig.
     */
    private String sharedSrcDir;

    private String sharedPackageName;

    /**
     * The old and new versions belong to this package alone and are kept apart from the
     * OLD_VERSION and NEW_VERSION items of the phase.
     */
    private String oldVersion;

    private String newVersion;

    private String sharedOutputDir;

    /**
     * Get shared source directory
     *
     * @return shared src directory
     */
    public String getSharedSrcDir() {
        return sharedSrcDir;
    }

    /**
     * Setter for SharedSrcDir
     *
     * @param argSharedSrcRootDir the new SharedSrcDir
     * @return this
     */
    public SharedPackageConfiguration setSharedSrcDir(String argSharedSrcRootDir) {
        // The argument is stored as this package's source directory, whatever its parameter name
        // says.
        sharedSrcDir = argSharedSrcRootDir;
        return this;
    }

    /**
     * Get shared Package Name
     *
     * @return shared package Name
     */
    public String getSharedPackageName() {
        return sharedPackageName;
    }

    /**
     * Setter for SharedPackageName
     *
     * @param argSharedPackageName the new SharedPackageName
     * @return this
     */
    public SharedPackageConfiguration setSharedPackageName(String argSharedPackageName) {
        sharedPackageName = argSharedPackageName;
        return this;
    }

    /**
     * Get old version
     *
     * @return old version
     */
    public String getOldVersion() {
        return oldVersion;
    }

    /**
     * Setter for OldVersion
     *
     * @param argOldVersion the new OldVersion
     * @return this
     */
    public SharedPackageConfiguration setOldVersion(String argOldVersion) {
        oldVersion = argOldVersion;
        return this;
    }

    /**
     * Get New version
     *
     * @return new version
     */
    public String getNewVersion() {
        return newVersion;
    }

    /**
     * Setter for NewVersion
     *
     * @param argNewVersion the new NewVersion
     * @return this
     */
    public SharedPackageConfiguration setNewVersion(String argNewVersion) {
        newVersion = argNewVersion;
        return this;
    }

    /**
     * Get Shared output directory
     *
     * @return shared output directory
     */
    public String getSharedOutputDir() {
        return sharedOutputDir;
    }

    /**
     * Setter for SharedOutputDir
     *
     * @param argSharedOutputDir the new SharedOutputDir
     * @return this
     */
    public SharedPackageConfiguration setSharedOutputDir(String argSharedOutputDir) {
        sharedOutputDir = argSharedOutputDir;
        return this;
    }
}
