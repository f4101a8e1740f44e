/*
 * Keeps per-drag state between DragSelectTouchListener callbacks: onDragSelectionStart snapshots
 * the handler's selection and whether the start item was in it, onSelectionChanged reads that
 * snapshot according to mode, and onDragSelectionEnd clears it. Changes made during a drag
 * therefore rely on start having run first.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.helper

/**
 * Turns the ranges DragSelectTouchListener reports into per-item selection changes for its
 * ISelectionHandler, following the chosen Mode.
 */
class DragSelectionProcessor(private val selectionHandler: ISelectionHandler) :
    DragSelectTouchListener.OnAdvancedDragSelectListener {

    enum class Mode { Simple, ToggleAndUndo, FirstItemDependent, FirstItemDependentToggleAndUndo }

    interface ISelectionHandler {
        fun getSelection(): Set<Int>
        fun isSelected(index: Int): Boolean
        fun updateSelection(start: Int, end: Int, isSelected: Boolean, calledFromOnStart: Boolean)
    }

    var mode = Mode.Simple
    /**
     * A copy taken at drag start, so later updateSelection calls don't alter the state that undo
     * restores to.
     */
    private var originalSelection: Set<Int> = HashSet()
    private var firstWasSelected = false
    private var startPosition = -1

    fun withMode(mode: Mode): DragSelectionProcessor {
        this.mode = mode
        return this
    }

    override fun onDragSelectionStart(position: Int) {
        startPosition = position
        originalSelection = HashSet(selectionHandler.getSelection())
        firstWasSelected = originalSelection.contains(position)
        when (mode) {
            Mode.Simple -> selectionHandler.updateSelection(position, position, true, true)
            // These modes flip the first item: a selected start item is deselected, an unselected
            // one selected.
            Mode.ToggleAndUndo, Mode.FirstItemDependent, Mode.FirstItemDependentToggleAndUndo ->
                selectionHandler.updateSelection(position, position, !firstWasSelected, true)
        }
    }

    override fun onDragSelectionEnd() {
        originalSelection = HashSet()
        startPosition = -1
    }

    override fun onSelectionChanged(start: Int, end: Int, isSelected: Boolean) {
        when (mode) {
            Mode.Simple -> selectionHandler.updateSelection(start, end, isSelected, false)
            Mode.ToggleAndUndo -> for (i in start..end) {
                // Items the drag enters flip; items it leaves get their state from before the drag.
                val state = if (isSelected) !originalSelection.contains(i) else originalSelection.contains(i)
                selectionHandler.updateSelection(i, i, state, false)
            }
            // Example: a drag starting on a selected item sets firstWasSelected true, so entered
            // items are deselected and items the drag leaves become selected, whatever they were
            // before.
            Mode.FirstItemDependent -> selectionHandler.updateSelection(start, end, if (isSelected) !firstWasSelected else firstWasSelected, false)
            Mode.FirstItemDependentToggleAndUndo -> for (i in start..end) {
                // Unlike FirstItemDependent, items the drag leaves return to their pre-drag state.
                val state = if (isSelected) !firstWasSelected else originalSelection.contains(i)
                selectionHandler.updateSelection(i, i, state, false)
            }
        }
    }
}
