package com.talvaria.mes.services.s88.ifc.bulkchange;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Container for the usages found after refreshing the usage index and the structures that could not be refreshed.
 *
 * @param <U> the type of usage
 */
public class UsageIndexRefreshAndFindResult<U extends IUsageInS88Structure > {

  /** The found usages. */
  private final List<U> foundUsages;

  /** The refresh failures. */
  private final List<IS88StructureHeader> refreshFailures;

  /**
   * Instantiates a new usage index refresh and find result.
   *
   * @param _usages the usages
   * @param _structuresThatCouldNotBeRefreshed the structures that could not be refreshed
   */
  public UsageIndexRefreshAndFindResult( final List<U> _usages, final List<IS88StructureHeader> _structuresThatCouldNotBeRefreshed ) {
    // Both lists are kept as given, not copied. The filter and sort methods therefore change the
    // caller's lists in place, and they must be modifiable.
    this.foundUsages = _usages;
    this.refreshFailures = _structuresThatCouldNotBeRefreshed;
  }

  /**
   * Gets the usages that were found after the index was refreshed.
   *
   * @return an unmodifiable view of the usages found
   * @see #getRefreshFailures()
   */
  public List<U> getFoundUsages() {
    // This is a view, not a copy, so later filtering or sorting shows through in a list already
    // returned.
    return Collections.unmodifiableList(this.foundUsages);
  }

  /**
   * Gets the structures that could not be scanned and therefore could not be updated in the usage index.
   *
   * @return the structures that could not be scanned and therefore could not be updated in the usage index.
   */
  public List<IS88StructureHeader> getRefreshFailures() {
    return Collections.unmodifiableList(this.refreshFailures);
  }


  /**
   * Discards all entries from {@link #getFoundUsages() found usages} that don't have a {@link IUsageInS88Structure#getUsingStructureHeader() using structure header}
   * in the given collection.
   *
   * @param _structuresToKeep the structures to keep
   */
  public void retainOnlyUsagesWithUsingStructureIn( final Collection<IS88StructureHeader> _structuresToKeep ) {
    // Matching uses contains on the given collection, i.e. equals on the headers. An empty
    // collection discards every usage.
    this.foundUsages.removeIf( _usage -> !_structuresToKeep.contains(_usage.getUsingStructureHeader()) );
  }


  /**
   * Discards all entries that match the given predicate from {@link #getFoundUsages() found usages}.
   *
   * @param _filter the filter
   */
  public void filterFoundUsages( final Predicate<? super U> _filter ) {
    this.foundUsages.removeIf(_filter);
  }

  /**
   * Sorts {@link #getFoundUsages() found usages} with the given comparator.
   *
   * @param _sortOrder the sort order
   */
  public void sortFoundUsages( final Comparator<? super U> _sortOrder) {
    // Collections.sort is stable, so usages the comparator treats as equal keep their current
    // relative order.
    Collections.sort(this.foundUsages, _sortOrder);
  }

  /**
   * Discards all entries that match the given predicate from {@link #getRefreshFailures() refresh failures}.
   *
   * @param _filter the filter
   */
  public void filterRefreshFailures( final Predicate<? super IS88StructureHeader> _filter ) {
    this.refreshFailures.removeIf(_filter);
  }

  /**
   * Sorts {@link #getRefreshFailures() refresh failures} with the given comparator.
   *
   * @param _sortOrder the sort order
   */
  public void sortRefreshFailures( final Comparator<? super IS88StructureHeader> _sortOrder) {
    // Also stable; equal headers keep their current relative order.
    Collections.sort(this.refreshFailures, _sortOrder);
  }
}
