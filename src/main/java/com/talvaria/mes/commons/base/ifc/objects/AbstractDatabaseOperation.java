package com.talvaria.mes.commons.base.ifc.objects;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;

import java.util.concurrent.Callable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is a common ancestor of database operations.<br>
 * Subclasses must implement {@link #call()} in which they must execute all
 * database calls within the same transaction.<br>
 * {@link #executeInTransaction()} runs {@link #call()} in a transaction.
 * 
 */
public abstract class AbstractDatabaseOperation implements Callable<Void>
{
  /**
   * The Constant LOGGER.
   */
  private static final Log LOGGER   = LogFactory.getLog(AbstractDatabaseOperation.class);

  /**
   * The time argument.
   */
  protected final Time      time;

  /**
   * The comment argument.
   */
  protected final String    comment;

  /**
   * The access privilege argument.
   */
  protected final AccessPrivilege accessPrivilege;

  /**
   * Constructor for the database operation.
   */
  public AbstractDatabaseOperation(final Time aTime, final String aComment,
      final AccessPrivilege aAccessPrivilege)
  {
    time = aTime;
    comment = aComment;
    accessPrivilege = aAccessPrivilege;
  }

  /**
   * {@inheritDoc}<br>
   * Subclasses must implement this method with the logic to be executed in the transaction.
   */
  @Override
  abstract public Void call() throws DatasweepException;

  /**
   * Executes this operation in a transaction.
   * 
   * @throws DatasweepException
   *           in case of Datasweep problems.
   */
  public final void executeInTransaction() throws DatasweepException
  {
    try
    {
      // This operation is passed as the Callable, so its call() is what runs inside the
      // transaction.
      TransactionInterceptor.callInTransactionImpl(this);
    }
    catch (DatasweepException e)
    {
      // DatasweepException is rethrown unchanged, so callers still get the checked exception this
      // method declares.
      throw e;
    }
    catch (Exception e)
    {
      LOGGER.error("Unexpected exception when executing transaction", e);
      // Any other exception is logged and wrapped unchecked, because this method declares only
      // DatasweepException.
      throw new MESRuntimeException(e);
    }
  }

}
