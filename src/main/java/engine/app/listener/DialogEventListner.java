package engine.app.listener;

/**
 * Answer of an engine prompt: closed, or its action confirmed.
 */
public interface DialogEventListner {
    void onClose();

    void onConfirm();
}
