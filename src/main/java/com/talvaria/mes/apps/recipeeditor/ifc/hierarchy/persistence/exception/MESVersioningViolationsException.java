package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.exception;

import com.datasweep.compatibility.client.VersionHierarchyRoot;
import com.datasweep.compatibility.client.VersioningViolation;
import com.talvaria.mes.commons.base.ifc.exceptions.MESUnlocalizedException;
import com.talvaria.mes.commons.base.ifc.services.SuppressExceptionLog;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.versioning.ifc.IVersioningConstraintViolation;

import java.util.Collections;
import java.util.List;

/**
 * Exception representing one or more errors that occurred during any versioning procedure.
 *
 */
@SuppressExceptionLog
public class MESVersioningViolationsException extends MESUnlocalizedException {

    /** The default <code>serialVersionUID</code>. */
    private static final long serialVersionUID = 1L;

    /**
     * the <code>VERSIONINGVIOLATIONS</code> which happened when an element within
     * a hierarchy should move into the released state.
     * <p>
     * never <code>null</code>
     */
    private final List<VersioningViolation> versioningViolations;
    
    /**
     * the <code>VERSIONINGCONSTRAINTVIOLATIONS</code> (see {@link IVersioningConstraintViolation}) which happened when an element within
     * a hierarchy should move into the released state.
     * <p>
     * never <code>null</code>
     */
    private final List<IVersioningConstraintViolation> versioningConstraintViolations;

    /**
     * the {@link VersionHierarchyRoot} to which the
     * {@link VersioningViolation#getVhObjectKey()} stored in
     * {@link #versioningViolations} and
     * {@link IVersioningConstraintViolation#getID()} stored in
     * {@link #versioningConstraintViolations} belong
     */
    private final VersionHierarchyRoot versionHierarchyRoot;

    /**
     * Constructor which creates an MESVersioningViolationsException using
     * the specified arguments.
     *
     * @param versioningViolations
     *      the <code>VERSIONINGVIOLATION</code>s which occurred during any versioning, must not be
     *      <code>null</code>
     *      
     * @param versionHierarchyRoot
     *      the {@link VersionHierarchyRoot} which belongs to {@link VersioningViolation#getVhObjectKey()}
     */
    public MESVersioningViolationsException(final List<VersioningViolation> versioningViolations, 
                                            final VersionHierarchyRoot versionHierarchyRoot) {

        // Fixed base text. getMessage appends the violation counts to it.
        super("versioning violations");

        // Stores a read-only view, so callers of the getter cannot change it. Later changes the
        // creator makes to the passed list still show through. A null list throws
        // NullPointerException here.
        this.versioningViolations = Collections.unmodifiableList(versioningViolations);
        // This constructor has no constraint violations. An empty list keeps the never-null rule,
        // so getMessage and the getter need no null checks.
        this.versioningConstraintViolations = Collections.emptyList();
        // Stored as given. It may be null, since this constructor does not check it.
        this.versionHierarchyRoot = versionHierarchyRoot;
    }
    
    /**
     * Constructor which creates an MESVersioningViolationsException using the specified arguments.
     * 
     * @param versioningViolations
     *      the {@link VersioningViolation}s which occurred during any versioning, must not be null
     * @param versioningConstraintViolations
     *      the {@link IVersioningConstraintViolation}s which occurred during any versioning, must not be null
     * @param versionHierarchyRoot
     *      the {@link VersionHierarchyRoot} to which the given {@link VersioningViolation}s (see {@link VersioningViolation#getVhObjectKey()}) and
     *      {@link IVersioningConstraintViolation}s (see {@link IVersioningConstraintViolation#getID()} belong to
     */    
    public MESVersioningViolationsException(final List<VersioningViolation> versioningViolations, 
                                            final List<IVersioningConstraintViolation> versioningConstraintViolations,
                                            final VersionHierarchyRoot versionHierarchyRoot) {
        
        super("versioning violations");
        
        // Same read-only wrapping as the two-argument constructor. A null list throws
        // NullPointerException.
        this.versioningViolations = Collections.unmodifiableList(versioningViolations);
        // Read-only view of the caller's list. A null list throws NullPointerException.
        this.versioningConstraintViolations = Collections.unmodifiableList(versioningConstraintViolations);
        this.versionHierarchyRoot = versionHierarchyRoot;
    }

    /**
     * Returns the versioning violations which happened when the versioning should be done.
     *
     * @return
     *      the versioning violations which should be done, never <code>null</code>
     */
    public List<VersioningViolation> getVersioningViolations() {
        return this.versioningViolations;
    }
    
    /**
     * Returns the versioning constraint violations which happened when the versioning should be done.
     *
     * @return
     *      the versioning constraint violations which should be done, never <code>null</code>
     */
    public List<IVersioningConstraintViolation> getConstraintVersioningViolations() {
        return this.versioningConstraintViolations;
    }

    /**
     * @return
     *  the {@link VersionHierarchyRoot} in which the given {@link VersioningViolation}s (see {@link VersioningViolation#getVhObjectKey()})
     *  and {@link IVersioningConstraintViolation}s (see {@link IVersioningConstraintViolation#getID()} are STILL referenced
     */
    public VersionHierarchyRoot getVersionHierarchyRoot() {
        return this.versionHierarchyRoot;
    }

    // Overridden Methods of Throwable

    /**
     * {@inheritDoc}<br>
     * <br>
     * 
     * Includes the number of all given {@link VersioningViolation}s and the number and details
     * of all given {@link IVersioningConstraintViolation}s.
     */
    @Override
    public String getMessage() {

        // Example: with 2 versioning violations and 1 constraint violation, the result is the base
        // message, then "#versioning violations: 2", then "#versioning constraint violations: 1",
        // then one indented "object: ... / error (localized): ..." line, each on its own line.
        final StringBuilder strBuilder = new StringBuilder();

        // super
        strBuilder.append(super.getMessage());

        // 'VersioningViolation's
        if (this.versioningViolations.isEmpty() == false) {
            // A section is added only when its list is non-empty. With both lists empty, the
            // message is just the base text.
            strBuilder.append(StringConstants.LINE_BREAK);
            strBuilder.append("#versioning violations: ");
            // Plain versioning violations contribute only their count, no details.
            strBuilder.append(this.versioningViolations.size());
        }

        //'VersioningConstraintViolation's
        if (this.versioningConstraintViolations.isEmpty() == false) {
            strBuilder.append(StringConstants.LINE_BREAK);
            strBuilder.append("#versioning constraint violations: ");
            strBuilder.append(this.versioningConstraintViolations.size());
            
            // Each constraint violation gets its own indented line, in list order.
            for (final IVersioningConstraintViolation versioningConstraintViolation : this.versioningConstraintViolations) {
                strBuilder.append(StringConstants.LINE_BREAK);
                strBuilder.append("  ");
                strBuilder.append("object: ");
                // A null object or error is appended as the text "null" instead of failing.
                strBuilder.append(versioningConstraintViolation.getObject());
                strBuilder.append(" / error (localized): ");
                strBuilder.append(versioningConstraintViolation.getError());
            }
        }

        return strBuilder.toString();
    }
    
}
