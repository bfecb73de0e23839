package com.talvaria.mes.services.s88equipment.impl;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.StateProxy;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.BulkDatabaseOperationSupportForMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.IBulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.services.MESResponse;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88equipment.impl.generated.MESGeneratedS88Equipment;
import com.talvaria.mes.services.s88equipment.impl.utils.AbstractRefresherWithGracePeriod;
import com.talvaria.mes.services.s88equipment.impl.utils.IRefresherWithGracePeriod;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Base class for S88 equipment that refreshes its cached state proxy once a grace period has expired
 * and that is saved through the bulk save support.
 */
@SuppressWarnings("JdkObsolete")
abstract class MESRefresherWrappedS88Equipment extends MESGeneratedS88Equipment implements IBulkSaveableMESATObject {

  /**
   * Created lazily by the first getStateProxy call that finds a proxy. The AtomicReference lets
   * concurrent callers agree on a single refresher instance.
   */
  private final AtomicReference<IRefresherWithGracePeriod> stateProxyRefresherReference = new AtomicReference<>();
  /**
   * Set by prepareATRowForSave(true) and cleared by afterBulkSave. It only has meaning between
   * those two calls within one bulk save.
   */
  private boolean wasNewStateProxyCreated;

  public MESRefresherWrappedS88Equipment() {
    super();
  }

  public MESRefresherWrappedS88Equipment(final ATRow baseATRow) {
    super(baseATRow);
  }

  public MESRefresherWrappedS88Equipment(final long key) {
    super(key);
  }

  public MESRefresherWrappedS88Equipment(final MESRefresherWrappedS88Equipment source) {
    super(source);
  }

  /**
   * Returns the state proxy of the equipment, refreshing it first if its grace period has expired.
   *
   * @return the state proxy, or null if none is assigned
   */
  @Override
  @SuppressWarnings("PMD.AccessorClassGeneration")
  public StateProxy getStateProxy() {
    final StateProxy stateProxy = super.getStateProxy();
    if (stateProxy != null) {
      IRefresherWithGracePeriod refresher = stateProxyRefresherReference.get();
      if (refresher == null) {
        // in a race condition multiple refreshers may be created for the same StateProxy-Object, only one is kept ==> this is ok
        stateProxyRefresherReference.compareAndSet(null, AbstractRefresherWithGracePeriod.createForCategorical(stateProxy));
        // Re-read after compareAndSet, so a thread that lost the race uses the winning instance
        // instead of the one it built.
        refresher = stateProxyRefresherReference.get();
      }
      // Refreshes of one equipment are serialized on this object, so two threads never run
      // refreshIfNecessary for it at the same time.
      synchronized (this) {
        refresher.refreshIfNecessary();
      }
    }
    return stateProxy;
  }

  @Override
  protected void refreshStateProxy() {
    super.refreshStateProxy();
    // No refresher exists yet if getStateProxy never saw a proxy, so there is nothing to reset.
    final IRefresherWithGracePeriod refresher = stateProxyRefresherReference.get();
    if (refresher != null) {
      refresher.resetGracePeriod();
    }
  }

  /**
   * In a bulk save the state proxy is saved here, because saveReferencedObjects throws. A failure
   * is returned as an error response, not thrown. Outside a bulk save only the row is prepared.
   */
  public Response prepareATRowForSave(final boolean isBulkSave) {
    if (isBulkSave) {
      try {
        this.wasNewStateProxyCreated = saveStateProxy(null, null, PCContext.getDefaultAccessPrivilege());
      } catch (DatasweepException e) {
        final MESRuntimeException mesException = new MESRuntimeException("Cannot save referenced objects of " + this, e);
        return new MESResponse(mesException);
      }
    }
    return prepareATRowForSave();
  }

  /**
   * The grace period is reset only when this save created a new state proxy. The flag is always
   * cleared, so the next save starts from false.
   */
  public void afterBulkSave() {
    if (this.wasNewStateProxyCreated) {
      final IRefresherWithGracePeriod refresher = stateProxyRefresherReference.get();
      if (refresher != null) {
        refresher.resetGracePeriod();
      }
    }
    this.wasNewStateProxyCreated = false;
  }

  protected final boolean wasNewStateProxyCreatedDuringCurrentSaveOperation() {
    return this.wasNewStateProxyCreated;
  }

  @SuppressWarnings("checkstyle:methodname")
  @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
  @Override
  public final void Save(final Time time, final String comment, final AccessPrivilege accessPrivilege) throws DatasweepException {
    // A single save also goes through the bulk path, as a one-element list.
    BulkDatabaseOperationSupportForMESATObject.saveOptimized(Collections.singletonList(this), time, comment, accessPrivilege);
  }

  /**
   * prevents referenced objects from being saved automatically - subclass should save all referenced objects explicitly!
   */
  @Override
  protected void saveReferencedObjects(final Time aTime, final String aComment, final AccessPrivilege aAccessPrivilege) throws DatasweepException {
    // Throws so that any caller still relying on automatic saving of referenced objects fails at
    // once.
    throw new IllegalStateException("method should not be called anymore");
  }

  /**
   * prevents dependent objects from being saved automatically - subclass should save all dependent objects explicitly!
   */
  @Override
  protected void saveDependentObjects(final Time aTime, final String aComment, final AccessPrivilege aAccessPrivilege) throws DatasweepException {
    throw new IllegalStateException("method should not be called anymore");
  }
}
