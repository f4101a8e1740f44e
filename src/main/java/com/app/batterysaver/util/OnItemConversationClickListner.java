/*
 * Callback with one method that hands the implementer a raw list and a title string.
 */
package com.app.batterysaver.util;

import java.util.ArrayList;

public interface OnItemConversationClickListner {
    void onConversationClicked(ArrayList conversationItemArrayList, String title);
}
