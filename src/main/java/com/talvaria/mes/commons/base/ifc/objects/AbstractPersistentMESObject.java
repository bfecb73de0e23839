/*
 * Adapts the capitalized Save and Delete calls, which subclasses implement, into two calling
 * styles: deprecated variants that turn a thrown DatasweepException into its Response, and
 * argument-free variants that pass null time and comment with the default access privilege from
 * PCContext. The key and state queries all delegate to getLockableKeyed(), so they need it to
 * return an object.
 */
package com.talvaria.mes.commons.base.ifc.objects;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * This is a common ancestor of persistent MES objects.
 */
public abstract class AbstractPersistentMESObject implements IPersistentMESObject {
  @Override
  @Deprecated
  public Response save(final Time time, final String comment, final AccessPrivilege accessPrivilege) {
    // A fresh Response is returned when Save completes without throwing; otherwise the exception's
    // own Response replaces it, so callers inspect the result instead of catching.
    Response response = new Response();
    try {
      Save(time, comment, accessPrivilege);
    } catch (final DatasweepException e) {
      response = e.getResponse();
    }

    return response;
  }

  @Override
  public final void save() throws DatasweepException {
    Save(null, null, PCContext.getDefaultAccessPrivilege());
  }

  @Override
  @Deprecated
  public Response delete(final Time time, final String comment, final AccessPrivilege accessPrivilege) {
    // Same conversion as in save, applied to Delete.
    Response response = new Response();
    try {
      Delete(time, comment, accessPrivilege);
    } catch (final DatasweepException e) {
      response = e.getResponse();
    }

    return response;
  }

  @Override
  public final void delete() throws DatasweepException {
    Delete(null, null, PCContext.getDefaultAccessPrivilege());
  }

  @Override
  public long getKey() {
    return getLockableKeyed().getKey();
  }

  @Override
  public boolean isNew() {
    return getLockableKeyed().isNew();
  }

  @Override
  public boolean isChanged() {
    return getLockableKeyed().isChanged();
  }

  @Override
  public boolean isDeleted() {
    return getLockableKeyed().isDeleted();
  }

  @Override
  public boolean isHistorical() {
    return getLockableKeyed().isHistorical();
  }
}
