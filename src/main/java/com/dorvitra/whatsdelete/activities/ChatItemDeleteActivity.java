/*
 * Confirms the deletion of a number of chat items taken from the "count" extra, showing that
 * number in the title. An ad banner appears unless the user has purchased. Delete sets result -1
 * and raises ChatFragment.pendingReload before closing, while cancel closes with the default
 * result. The screen deletes nothing itself; it reports the choice only through its result and the
 * static flag.
 */
package com.dorvitra.whatsdelete.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.dorvitra.whatsdelete.databinding.ActivityChatItemDeleteBinding;
import com.dorvitra.whatsdelete.fragments.ChatFragment;

import engine.app.server.v2.Slave;

import java.util.List;
import com.dorvitra.whatsdelete.R;

public class ChatItemDeleteActivity extends BaseActivity {
    public ActivityChatItemDeleteBinding binding;
    /**
     * Stays 0 when the intent carries no "count" extra.
     */
    public int count = 0;
    /**
     * Raw list from the serializable "chat_list" extra; stays null when the intent has no extras
     * at all.
     */
    public List chatList;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(R.layout.activity_chat_item_delete, null, false);
        // The layout is bound by hand; a missing view aborts with its resource name
        int i = R.id.promptBanner;
        // i records the id under check so the exception at the end can name whichever view is
        // missing first.
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.promptBanner);
        if (linearLayout != null) {
            i = R.id.chatItemCancel;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.chatItemCancel);
            if (relativeLayout != null) {
                i = R.id.chatItemDelete;
                RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.chatItemDelete);
                if (relativeLayout2 != null) {
                    i = R.id.promptCard;
                    if (((RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.promptCard)) != null) {
                        i = R.id.promptButtons;
                        if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.promptButtons)) != null) {
                            i = R.id.promptMessage;
                            if (((TextView) ViewBindings.findChildViewById(inflate, R.id.promptMessage)) != null) {
                                i = R.id.chatItemTitle;
                                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.chatItemTitle);
                                if (textView != null) {
                                    // Five views are kept: the root, the banner, both buttons and
                                    // the title text.
                                    this.binding = new ActivityChatItemDeleteBinding((RelativeLayout) inflate, linearLayout, relativeLayout, relativeLayout2, textView);
                                    // inflate is the binding's root, so this shows the same view
                                    // tree that the binding holds.
                                    setContentView(inflate);
                                    this.count = getIntent().getIntExtra("count", 0);
                                    Bundle extras = getIntent().getExtras();
                                    if (extras != null) {
                                        // Unchecked cast; a missing key gives null from
                                        // getSerializable.
                                        this.chatList = (List) extras.getSerializable("chat_list");
                                    }
                                    // With count 3 the title reads the "before" string, a space,
                                    // 3, a space, then the "after" string.
                                    this.binding.title.setText(getResources().getString(R.string.delete_prompt_count_before) + " " + this.count + " " + getResources().getString(R.string.delete_prompt_count_after));
                                    // Buyers get the banner hidden; everyone else gets an ad view
                                    // placed in it through showAdView.
                                    if (Slave.hasPurchased(this)) {
                                        this.binding.banner.setVisibility(8);
                                    } else {
                                        showAdView(this.binding.banner, "ChatItemDeleteActivity");
                                    }
                                    // Confirms the deletion and tells the chat list to reload
                                    this.binding.delete.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            ChatItemDeleteActivity.this.setResult(-1);
                                            // The static flag is set before finish, so it is
                                            // already raised when this screen closes.
                                            ChatFragment.pendingReload = true;
                                            ChatItemDeleteActivity.this.finish();
                                        }
                                    });
                                    this.binding.cancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            ChatItemDeleteActivity.this.finish();
                                        }
                                    });
                                    // Reached only when all seven views exist; returning skips the
                                    // exception below.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message holds the resource name of the first missing view, taken from i.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
