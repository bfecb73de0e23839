package com.talvaria.mes.clientfw.pmc.impl.manager;

import com.talvaria.mes.clientfw.pmc.ifc.IClientController;
import com.talvaria.mes.clientfw.pmc.ifc.action.IAction;
import com.talvaria.mes.clientfw.pmc.ifc.manager.IActionManager;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.Action;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.Parameter;

/**
 * This is the responsible instance of the {@link IActionManager}, which creates {@link IAction}s.
 */
public class ActionManager implements IActionManager {

    /**
     * This implementation of {@link #createAction(Action, IDataNode, IClientController)} or
     * {@link #createActionPublic(Action, IDataNode, IClientController)} for {@link IAction}s creates these instances via
     * the {@link CachedClassLoader} according to the provided <i>configuration</i> and,
     * additionally, initializes the created {@link IAction}s with the provided
     * <i>affectedDataNode</i> and <i>clientController</i>.
     *
     * @param configuration the {@link IAction}'s {@link Action configuration}
     * @param affectedDataNode the {@link IDataNode} that is manipulated by the {@link IAction} or <i>null</i>
     * @param clientController the {@link IClientController} that is responsible for the {@link IAction}
     * @return the newly created and initialized {@link IAction}
     */
    public static IAction createAction(Action configuration, IDataNode affectedDataNode,
                                       IClientController clientController) {
        // References must be resolved first, because the action class may come only from the
        // referenced Action.
        resolveReferences(configuration);
        final String actionClass = configuration.getActionClass();
        final IAction instance = (IAction) CachedClassLoader.getInstance().getInstance(actionClass);
        instance.setConfiguration(configuration);
        instance.setAffectedDataNode(affectedDataNode);
        instance.setClientController(clientController);
        // Creation never fails for lack of privilege; the action is disabled instead. The check
        // receives the fully configured instance, including a privilege inherited through the
        // reference.
        if (!com.talvaria.mes.clientfw.pmc.impl.SecurityManager.hasPrivilegeToExecute(instance)) {
            instance.disableBecauseOfAccessRight();
        }
        return instance;
    }

    /**
     * This fills unset fields of the configuration in place from the referenced Action, and local
     * values always win. The reference is resolved first, so values inherit through a chain of any
     * depth. Reference chains must be acyclic; a cycle recurses without end.
     */
    protected static void resolveReferences(Action configuration) {
        if (configuration.getIdref() != null && configuration.getIdref() instanceof Action) {
            Action idref = (Action) configuration.getIdref();
            resolveReferences(idref);
            if (configuration.getId() == null) {
                configuration.setId(idref.getId());
            }
            if (configuration.getActionClass() == null) {
                configuration.setActionClass(idref.getActionClass());
            }
            if (configuration.getDefaultLabel() == null) {
                configuration.setDefaultLabel(idref.getDefaultLabel());
            }
            // hasDisabled is used instead of a null check, because an unset flag cannot otherwise
            // be told apart from an explicit false.
            if (!configuration.hasDisabled()) {
                configuration.setDisabled(idref.getDisabled());
            }
            if (configuration.getIcon() == null) {
                configuration.setIcon(idref.getIcon());
            }
            if (configuration.getLabelId() == null) {
                configuration.setLabelId(idref.getLabelId());
            }
            if (configuration.getTooltipId() == null) {
                configuration.setTooltipId(idref.getTooltipId());
            }
            if (configuration.getMessagePack() == null) {
                configuration.setMessagePack(idref.getMessagePack());
            }
            if (configuration.getPrivilege() == null) {
                configuration.setPrivilege(idref.getPrivilege());
            }
            if (configuration.getTemplateRef() == null) {
                configuration.setTemplateRef(idref.getTemplateRef());
            }
            if (configuration.getType() == null) {
                configuration.setType(idref.getType());
            }

            // Like the fields above, align is taken from the reference only when not set locally.
            if (configuration.getAlign() == null) {
                configuration.setAlign(idref.getAlign());
            }

            // Parameters are merged by key, and local ones win. Inherited ones are appended in
            // reference order. Example: local {a=1} with reference {a=2, b=3} gives {a=1, b=3}.
            int parameterCount = idref.getParameterCount();
            for (int i = 0; i < parameterCount; i++) {
                Parameter parameter = idref.getParameter(i);
                if (!foundInParameters(parameter, configuration)) {
                    configuration.addParameter(parameter);
                }
            }
        }
    }

    private static boolean foundInParameters(Parameter param, Action configuration) {
        final int parameterCount = configuration.getParameterCount();
        for (int i = 0; i < parameterCount; i++) {
            // Keys are compared with equals, so matching is case-sensitive. A parameter with a
            // null key throws here.
            if (param.getKey().equals(configuration.getParameter(i).getKey())) {
                return true;
            }
        }
        return false;
    }

    /**
     * @see #createAction(Action, IDataNode, IClientController)
     */
    @Override
    public IAction createActionPublic(Action configuration, IDataNode affectedDataNode,
                                      IClientController clientController) {
        return createAction(configuration, affectedDataNode, clientController);
    }
}
