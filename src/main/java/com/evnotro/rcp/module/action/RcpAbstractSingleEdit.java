package com.evnotro.rcp.module.action;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

/**
 * An edit that only runs: it cannot be undone or redone, so subclasses write only execute.
 *
 */
public abstract class RcpAbstractSingleEdit extends RcpAbstractUndoableEdit {

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public void redo() throws CannotRedoException {
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public void undo() throws CannotUndoException {
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public boolean canRedo() {
        return false;
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public boolean canUndo() {
        return false;
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public String getPresentationName() {
        return "";
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public String getRedoPresentationName() {
        return "";
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public String getUndoPresentationName() {
        return "";
    }
}
