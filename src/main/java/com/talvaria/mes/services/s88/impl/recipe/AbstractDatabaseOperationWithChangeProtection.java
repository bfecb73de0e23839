/*
 * Wraps a database operation so that it runs only while its recipe component is mutable. call()
 * asks the component to assert mutability and then hands over to the subclass's dbOperation().
 * Because call() is final, a subclass cannot bypass the check.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.AbstractDatabaseOperation;
import com.talvaria.mes.services.s88.ifc.IRecipeComponent;

public abstract class AbstractDatabaseOperationWithChangeProtection extends AbstractDatabaseOperation
{
    private final IRecipeComponent entity;

    public AbstractDatabaseOperationWithChangeProtection(IRecipeComponent aEntity, final Time aTime, final String aComment, final AccessPrivilege aAccessPrivilege)
    {
        super(aTime, aComment, aAccessPrivilege);
        this.entity = aEntity;
    }

    @Override
    public final Void call() throws DatasweepException
    {
        // The check comes before any database work, so if the component's assertion throws,
        // dbOperation is never reached.
        entity.assertMutable();

        return this.dbOperation();
    }

    public abstract Void dbOperation() throws DatasweepException;
}
