package com.talvaria.mes.clientfw.pmc.impl.datahandler;

import com.talvaria.mes.clientfw.pmc.ifc.datahandler.BasicDataHandler;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.Parameter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Retrieves data from the object of the parent. Therefore this strategy
 * invokes the getter of the object that is in the parent node data item.
 */
public class RetrieveFromParent extends BasicDataHandler {

    private static final String GETTER = "Getter";

    /**
     * Constructor.
     */
    public RetrieveFromParent() {
        super();
    }

    /**
     * {@inheritDoc}
     */
    public Object executeHandler() {
        // Step 1: Get the object of the parent node.
        IDataNode dataNode = this.getDataNode();
        IDataNode parentDataNode = dataNode.getParent();
        Object parentObject = parentDataNode.getData();
        // Step 2: Determines the getter from the strategy. The
        // parameter of the usecase configuration
        // defines the name of the getter method.
        String getter = null;
        // The key match ignores case, and the first matching parameter wins.
        for (int i = 0; i < this.getConfiguration().getParameterCount(); i++) {
            Parameter parameter = this.getConfiguration().getParameter(i);
            if (parameter.getKey().equalsIgnoreCase(GETTER)) {
                getter = parameter.getValue();
                break;
            }
        }
        if (getter == null) {
            // A missing parameter is a configuration error, so it is thrown rather than passed to
            // the exception handler.
            throw new RuntimeException("The data handler 'RetrieveFromParent' required the parameter 'Getter'.");
        }
        // Step 3: Now, call the getter method on the parent object.
        try {
            // getMethod finds only public methods, inherited ones included, that take no
            // arguments. An exception thrown by the getter itself arrives wrapped in
            // InvocationTargetException.
            Method method = parentObject.getClass().getMethod(getter);
            return method.invoke(parentObject);
        } catch (SecurityException e) {
            getExceptionHandler().handleUnexpectedProblem(e);
        } catch (NoSuchMethodException e) {
            getExceptionHandler().handleUnexpectedProblem(e);
        } catch (IllegalArgumentException e) {
            getExceptionHandler().handleUnexpectedProblem(e);
        } catch (IllegalAccessException e) {
            getExceptionHandler().handleUnexpectedProblem(e);
        } catch (InvocationTargetException e) {
            getExceptionHandler().handleUnexpectedProblem(e);
        }
        // Reached only after a reflection failure has been handed to the exception handler.
        return null;
    }

}
