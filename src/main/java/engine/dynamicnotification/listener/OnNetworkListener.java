package engine.dynamicnotification.listener;

import org.jetbrains.annotations.Nullable;

/**
 * One listener can serve several calls; requestCode and from come back with each result to tell
 * them apart.
 */
public interface OnNetworkListener {

    /**
     * Used when the network call success
     *
     * @param requestCode identify call request
     * @param object      as the object returned by your API call
     * @param from        caller-supplied marker passed back with the result
     */
    void onSuccess(int requestCode, @Nullable Object object, int from);

    /**
     * Used when the network call failed
     *
     * @param requestCode identify call request
     * @param object      as the (error) object returned by your API call
     * @param from        caller-supplied marker passed back with the result
     */
    void onError(int requestCode, @Nullable Object object, int from);

}
