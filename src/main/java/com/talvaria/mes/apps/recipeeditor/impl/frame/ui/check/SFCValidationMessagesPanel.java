/*
 * Panel listing the validation (check) messages of the open file. It plugs the level filter,
 * filter-button panel, table, tree and filterable model into the generic messages panel. A
 * context-menu click on a message, but not a double-click, opens a popup. The popup lists that
 * message's quick fixes and adds "fix all of this type" and "fix all" entries when more than one
 * message has quick fixes. Quick-fix failures are reported in error dialogs on the editor frame.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.check;

import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.ISFCEditorDialogs;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessagesModelChangeEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessage;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessageQuickFix;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessagesModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.check.FilterableCheckMessagesModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.messages.AbstractRDMessagesPanel;
import com.talvaria.mes.clientfw.commons.ifc.layout.ComponentOrientationAwarePopupMenu;
import com.talvaria.mes.clientfw.commons.ifc.view.MouseAdaptorForClickCount;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class SFCValidationMessagesPanel extends AbstractRDMessagesPanel<ICheckMessagesModel, FilterableCheckMessagesModel, ICheckMessage, CheckMessagesModelChangeEvent, Set<CheckMessageLevel>, CheckMessageLevelFilter, SFCValidationMessagesFilterPanel> {

    private static final long serialVersionUID = 4310243310901492297L;

    private static final String HELP_ID = "ValidationMessages";

    public SFCValidationMessagesPanel(RDEditorInstance theEditor) {
        // One level filter is created per panel and handed to the superclass along with the help
        // id.
        super(theEditor, HELP_ID, createMessagesLevelFilter());
    }

    private static CheckMessageLevelFilter createMessagesLevelFilter() {
        return new CheckMessageLevelFilter();
    }

    @Override
    protected void configureHeaderPanel(JPanel headerPanel) {
        // nothing to do
    }

    @Override
    protected SFCValidationMessagesTablePanel createMessagesTablePanel() {
        return new SFCValidationMessagesTablePanel(getEditor());
    }

    @Override
    protected SFCValidationMessagesTree createMessagesTree() {
        return new SFCValidationMessagesTree(getEditor());
    }

    @Override
    protected SFCValidationMessagesFilterPanel createMessagesFilterButtonPanel() {
        return new SFCValidationMessagesFilterPanel();
    }

    @Override
    protected FilterableCheckMessagesModel createFilterableMessageModel(ICheckMessagesModel messagesModel) {
        return new FilterableCheckMessagesModel(messagesModel);
    }

    @Override
    protected ICheckMessagesModel getMessagesModel(IS88File file) {
        return file.getCheckMessagesModel();
    }

    @Override
    protected void messageEntrySelected(ICheckMessage messageEntry, boolean doubleClick, InputEvent event, JComponent source) {
        // The superclass's normal selection handling runs first. The quick-fix menu is only extra
        // behavior on top of it.
        super.messageEntrySelected(messageEntry, doubleClick, event, source);

        // also display a context menu containing the supported quick fixes
        if (isContextMenuTriggered(event) && !doubleClick) {
            showQuickFixesContextMenuIfQuickFixesAvailable(messageEntry, (MouseEvent) event);
        }
    }

    private boolean isContextMenuTriggered(InputEvent event) {
        // Key and other non-mouse events never open the menu. This check also guarantees the event
        // is a MouseEvent before the cast at the call site.
        if (!(event instanceof MouseEvent)) {
            return false;
        }
        return MouseAdaptorForClickCount.isContextMenuTriggered((MouseEvent) event);
    }

    private void showQuickFixesContextMenuIfQuickFixesAvailable(ICheckMessage messageEntry, final MouseEvent mouseEvent) {
        List<ICheckMessageQuickFix> quickFixes = getCurrentMessagesModel().getQuickFixes(messageEntry);
        // No popup appears when the selected message has no quick fixes, so the fix-all entries
        // are never shown on their own.
        if (quickFixes.isEmpty()) {
            return;
        }

        // The menu opens at the mouse position, relative to the component that was clicked.
        createContextMenu(quickFixes, messageEntry).show(mouseEvent.getComponent(), mouseEvent.getX(), mouseEvent.getY());
    }

    private JPopupMenu createContextMenu(List<ICheckMessageQuickFix> quickFixes, ICheckMessage messageEntry) {
        // Entries are added in order: this message's own fixes, then fix-all-of-this-type, then
        // fix-all. Each of the last two is added only when its builder returns non-null.
        final JPopupMenu menu = new ComponentOrientationAwarePopupMenu();
        for (ICheckMessageQuickFix quickFix : quickFixes) {
            menu.add(buildQuickFixMenuItem(messageEntry, quickFix));
        }

        final JMenuItem fixAllOfATypeMenuItem = buildFixAllOfATypeMenuItem(messageEntry.getType());
        if (fixAllOfATypeMenuItem != null) {
            menu.add(fixAllOfATypeMenuItem);
        }

        final JMenuItem fixAllMenuItem = buildFixAllMenuItem();
        if (fixAllMenuItem != null) {
            menu.add(fixAllMenuItem);
        }
        return menu;
    }

    private JMenuItem buildQuickFixMenuItem(ICheckMessage messageEntry, ICheckMessageQuickFix quickFix) {
        // The item label is the fix's description for this particular message.
        final String localizedDescription = quickFix.getLocalizedDescription(messageEntry);
        AbstractAction action = new AbstractAction(localizedDescription) {

            private static final long serialVersionUID = 1L;

            @Override
            public void actionPerformed(ActionEvent e) {
                // fix returns false on failure. A single failed fix shows one error dialog and
                // changes nothing else.
                if (!quickFix.fix(messageEntry)) {
                    getDialogs().errorDialogWithLocalizedMessage(getEditor().getFrame(),
                                                                 SFCEditorMessages.getCheckMessage("quickFixFailed_ErrorMsg"));
                }
            }
        };

        return new JMenuItem(action);
    }

    protected static final ISFCEditorDialogs getDialogs() {
        return SingletonProviderRecipeDesigner.getDialogSupport();
    }

    private JMenuItem buildFixAllMenuItem() {
        // Counts the messages in the current model that have at least one quick fix.
        int count = 0;
        Iterator<ICheckMessage> it = getCurrentMessagesModel().iterator();
        while (it.hasNext()) {
            final ICheckMessage message = it.next();
            List<ICheckMessageQuickFix> quickFixes = getCurrentMessagesModel().getQuickFixes(message);
            if (!quickFixes.isEmpty()) {
                count++;
            }
        }

        // The "fix all" entry appears only when two or more messages are fixable. With 3, for
        // example, the label is formatted with 3; with 0 or 1, null is returned and no item is
        // added.
        if (count <= 1) {
            return null;
        }

        final String label = SFCEditorMessages.getCheckMessage("CheckMessageQuickFixAll_Label", count);
        AbstractAction action = new AbstractAction(label) {

            private static final long serialVersionUID = 1L;

            @Override
            public void actionPerformed(ActionEvent e) {
                fixAll(null);
            }
        };

        return new JMenuItem(action);
    }

    /**
     * A null type fixes every message in the current model. A non-null type fixes only messages
     * whose getType equals it.
     */
    private void fixAll(String messageType) {
        int cntFailedFixes = 0;
        // Iteration runs over a copy taken before any fix is applied, not over the model's live
        // list.
        List<ICheckMessage> allMessages = new ArrayList<>(messageType != null ? getCurrentMessagesModel().getMessages()
                                                                                                             .stream()
                                                                                                             .filter(msg -> messageType.equals(msg.getType()))
                                                                                                             .collect(Collectors.toList())
                                                                                                    : getCurrentMessagesModel().getMessages());
        for (ICheckMessage message : allMessages) {
            List<ICheckMessageQuickFix> quickFixes = getCurrentMessagesModel().getQuickFixes(message);
            if (!quickFixes.isEmpty()) {
                boolean fixed = false;
                // Tries the message's fixes in order and stops at the first one that succeeds. A
                // message counts as failed only if every fix fails. Messages without fixes are not
                // counted.
                for (ICheckMessageQuickFix quickFix : quickFixes) {
                    if (quickFix.fix(message)) {
                        fixed = true;
                        break;
                    }
                }
                if (!fixed) {
                    cntFailedFixes++;
                }
            }
        }

        // With 3 failures, the plural message is formatted with 3. Exactly one failure uses the
        // singular message. With 0 failures no dialog is shown.
        if (cntFailedFixes > 1) {
            getDialogs().errorDialogWithLocalizedMessage(getEditor().getFrame(),
                                                         SFCEditorMessages.getCheckMessage("quickFixesFailed_ErrorMsg",
                                                                                           cntFailedFixes));
        } else if (cntFailedFixes == 1) {
            getDialogs().errorDialogWithLocalizedMessage(getEditor().getFrame(),
                                                         SFCEditorMessages.getCheckMessage("quickFixOneFailed_ErrorMsg"));
        }
    }

    private JMenuItem buildFixAllOfATypeMenuItem(final String messageType) {
        int count = 0;
        // equals is called on messageType, so it must be non-null here. The call site passes the
        // clicked message's type.
        List<ICheckMessage> messagesOfType = getCurrentMessagesModel().getMessages()
                                                                      .stream()
                                                                      .filter(msg -> messageType.equals(msg.getType()))
                                                                      .collect(Collectors.toList());
        Iterator<ICheckMessage> it = messagesOfType.iterator();
        while (it.hasNext()) {
            final ICheckMessage message = it.next();
            List<ICheckMessageQuickFix> quickFixes = getCurrentMessagesModel().getQuickFixes(message);
            if (!quickFixes.isEmpty()) {
                count++;
            }
        }

        // Uses the same threshold as fix-all: at least two fixable messages of this type are
        // needed before the entry appears.
        if (count <= 1) {
            return null;
        }

        // The label is formatted with the message type and the number of fixable messages of that
        // type.
        final String label = SFCEditorMessages.getCheckMessage("CheckMessageQuickFixAllOfAType_Label", messageType, count);
        AbstractAction action = new AbstractAction(label) {

            private static final long serialVersionUID = 1L;

            @Override
            public void actionPerformed(ActionEvent e) {
                fixAll(messageType);
            }
        };

        return new JMenuItem(action);
    }
}
