/*
 * Accepts drags onto a component only when they carry a file list, answering COPY whatever action
 * the user asked for, and null, which refuses the drag, otherwise.
 */
package org.ellalor.apitamoclient.ui;

import org.apache.pivot.wtk.Component;
import org.apache.pivot.wtk.DropAction;
import org.apache.pivot.wtk.DropTarget;
import org.apache.pivot.wtk.Manifest;

/**
 * DropTarget for material
 */
public class DropMaterial implements DropTarget {

    @Override
    public DropAction dragEnter(Component target, Manifest dragContent, int supportedDropActions, DropAction userDropAction) {
        // The same file-list test answers enter, move and action-change events, so non-file
        // content is refused at every stage of the drag.
        return (dragContent.containsFileList()) ? DropAction.COPY : null;
    }

    @Override
    public void dragExit(Component target) {
        // do nothing
    }

    @Override
    public DropAction dragMove(Component target, Manifest dragContent, int supportedDropActions, int x, int y, DropAction userDropAction) {
        return (dragContent.containsFileList()) ? DropAction.COPY : null;
    }

    @Override
    public DropAction userDropActionChange(Component target, Manifest dragContent, int supportedDropActions, int x, int y, DropAction userDropAction) {
        return (dragContent.containsFileList()) ? DropAction.COPY : null;
    }

    @Override
    public DropAction drop(Component target, Manifest dragContent, int supportedDropActions, int x, int y, DropAction userDropAction) {
        // drop only confirms the action; it reads no files and changes nothing on the target.
        DropAction returnDropAction = null;
        if (dragContent.containsFileList()) {
            returnDropAction = DropAction.COPY;
        }
        return returnDropAction;
    }
}
