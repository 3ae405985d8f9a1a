/*
 * Holds a single id, the row layout for results step items.
 */
package app.ids;

/**
 * Layout resource ids.
 */
public final class LayoutIds {
    public static final int resultsStepItem = R.layout.results_step_item;
}
