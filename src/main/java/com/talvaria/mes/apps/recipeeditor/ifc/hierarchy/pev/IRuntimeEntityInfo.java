package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev;

import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;

import java.util.List;

/**
 * Provides access to an {@link IRuntimeEntity}.
 * 
 * @param <T>
 *  the type of the runtime entity
 * 
 *
 */
public interface IRuntimeEntityInfo<T extends IRuntimeEntity> {

    /**
     * Returns the unique identifier for this element - needed to distinguish the element in
     * rows of nested recipe structures.
     * <p>
     * The identifier always is of structure {@code <number>.<number>.<number>.<..>}.
     * <p>
     * E.g. for {@code #Op100::#Phase1} the identifier to <code>Op100::Phase1</code> would be
     * e.g. {@code 7.1.2}, but {@code #Op100::#Phase1Dup1::#Phase2} the identifier to <code>Op100::Phase2</code> would be e.g. {@code 7.1.3.1}.
     * <p>
     * See {@link IBufferedControlRecipeElement#getIdentifier()} for similar concept on {@link IBufferedControlRecipeElement}s.
     */
    String getIdentifier();
    
    /**
     * @return
     *  The runtime entity this element handles properties for, never <code>null</code>
     */
    T getRtEntity();
    
    /**
     * @return
     *  <code>true</code> if this entity has one or more exception records in the application
     */
    boolean hasExceptions();
    
    /**
     * Returns the ordered exceptions of this runtime entity info.
     * 
     * @return
     *  List of exception records for the runtime entity, each paired with its exception record context
     */
    List<Pair<IMESExceptionRecord,IS88ExceptionRecordContext>> getExceptionList();
}
