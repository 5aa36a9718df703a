package com.evnotro.rcp.module.action;

import java.awt.event.ActionEvent;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

/**
 * A light abstraction for undo able edit.
 *
 */
public abstract class RcpAbstractUndoableEdit extends AbstractUndoableEdit {

    /**
     * Operation to perform when edit is launched.
     */
    public abstract void execute( ActionEvent e );

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public abstract void redo() throws CannotRedoException;

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public abstract void undo() throws CannotUndoException;

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public abstract boolean canRedo();

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public abstract boolean canUndo();

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public abstract String getPresentationName();

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public abstract String getRedoPresentationName();

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public abstract String getUndoPresentationName();
}
