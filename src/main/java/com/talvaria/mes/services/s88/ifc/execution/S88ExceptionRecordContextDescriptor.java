package com.talvaria.mes.services.s88.ifc.execution;

import com.talvaria.mes.commons.base.ifc.objects.MESATObjectDescriptor;

/**
 * Descriptor to identify an {@link IS88ExceptionRecordContext} through its class and key.
 * @see MESATObjectDescriptor
 */
public class S88ExceptionRecordContextDescriptor
  extends MESATObjectDescriptor<IS88ExceptionRecordContext>
{
  /**
   * Instantiates the descriptor.
   * @param clazz the context class
   * @param key the context key
   */
  public S88ExceptionRecordContextDescriptor(final Class<IS88ExceptionRecordContext> clazz,
                                             final Long key)
  {
    super(clazz, key);
  }

  /**
   * Get the context class.
   * @return the context class
   */
  public Class< ? extends IS88ExceptionRecordContext> getContextClass()
  {
    return this.getMESATObjectClass();
  }

  /**
   * Get the context key.
   * @return the context key
   */
  public Long getContextKey()
  {
    return this.getMESATObjectKey();
  }

  /**
   * Indicates whether the context is a {@link IMESRtPhase}.
   * @return {@code true} if the context is a {@link IMESRtPhase}
   */
  public boolean isRtPhase()
  {
    return this.isInstanceOf(IMESRtPhase.class);
  }

  /**
   * Indicates whether the context is a {@link IMESRtOperation}.
   * @return {@code true} if the context is a {@link IMESRtOperation}
   */
  public boolean isRtOperation()
  {
    return this.isInstanceOf(IMESRtOperation.class);
  }

  /**
   * Indicates whether the context is a {@link IMESOperationRtTemplate}.
   * @return {@code true} if the context is a {@link IMESOperationRtTemplate}
   */
  public boolean isOperationRtTemplate()
  {
    return this.isInstanceOf(IMESOperationRtTemplate.class);
  }

  /**
   * Indicates whether the context is a {@link IMESRtUnitProcedure}.
   * @return {@code true} if the context is a {@link IMESRtUnitProcedure}
   */
  public boolean isRtUnitProcedure()
  {
    return this.isInstanceOf(IMESRtUnitProcedure.class);
  }

  /**
   * Compares against the class derived from the context's row, not the Java class of the context
   * object.
   */
  public boolean isSameClass(final IS88ExceptionRecordContext context)
  {
    return this.isInstanceOf(IS88ExceptionRecordContext.FACTORY.INSTANCE.getMESATObjectClass(context.getATRow()));
  }

  /**
   * Same object means same class and equal key. The descriptor key is dereferenced directly, so it
   * must not be null.
   */
  public boolean representsSameObject(final IS88ExceptionRecordContext context)
  {
    return this.isSameClass(context)
           && this.getContextKey().equals(context.getATRow().getKey());
  }
}
