package engine.app.listener;

/**
 * Gets the visibility (View.VISIBLE or View.GONE) that a view waiting for an ad should take.
 */
public interface ViewVisibilityListener {
    void changeVisibility(int visibility);
}
