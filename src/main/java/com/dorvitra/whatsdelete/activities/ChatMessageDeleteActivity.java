/*
 * Confirms deleting a conversation or a media item and picks its texts from the "file_type" extra.
 * "conversation" puts the count in the title, "videoActivity" asks about a video, and any other
 * value asks about an image. Delete closes with result -1, while cancel closes with the default
 * result, which is RESULT_CANCELED. Unlike the other prompts, the ad view is added to the banner
 * without clearing it first.
 */
package com.dorvitra.whatsdelete.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.gson.Gson;
import com.dorvitra.whatsdelete.databinding.ActivityChatMessageDeleteBinding;

import engine.app.server.v2.Slave;
import com.dorvitra.whatsdelete.R;

public class ChatMessageDeleteActivity extends BaseActivity {
    public ActivityChatMessageDeleteBinding binding;
    /**
     * Callers must send "file_type": it is dereferenced without a null check.
     */
    public String fileType;
    /**
     * Defaults to 0 without a "count" extra; only the conversation title uses it.
     */
    public int count = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(R.layout.activity_chat_message_delete, null, false);
        // The layout is bound by hand; a missing view aborts with its resource name
        int i = R.id.promptBanner;
        // i records the id under check so the exception at the end can name the first missing
        // view.
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.promptBanner);
        if (linearLayout != null) {
            i = R.id.deleteCancel;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.deleteCancel);
            if (relativeLayout != null) {
                i = R.id.promptCard;
                if (((RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.promptCard)) != null) {
                    i = R.id.deleteConfirm;
                    // deleteConfirm is checked after promptCard; when several views are missing,
                    // this order decides which one is named.
                    RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.deleteConfirm);
                    if (relativeLayout2 != null) {
                        i = R.id.promptButtons;
                        if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.promptButtons)) != null) {
                            i = R.id.promptMessage;
                            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.promptMessage);
                            if (textView != null) {
                                i = R.id.promptTitle;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.promptTitle);
                                if (textView2 != null) {
                                    // Six views are kept: the root, the banner, both buttons, the
                                    // message and the title.
                                    this.binding = new ActivityChatMessageDeleteBinding((RelativeLayout) inflate, linearLayout, relativeLayout, relativeLayout2, textView, textView2);
                                    new Gson();
                                    setContentView(inflate);
                                    this.fileType = getIntent().getStringExtra("file_type");
                                    getIntent().getStringExtra("username");
                                    this.count = getIntent().getIntExtra("count", 0);
                                    // The texts depend on what is being deleted
                                    if (this.fileType.equalsIgnoreCase("conversation")) {
                                        this.binding.title.setText(getResources().getString(R.string.delete_prompt_count_before) + " " + this.count + " " + getResources().getString(R.string.delete_prompt_count_after));
                                    } else {
                                        // Matching ignores case, so "VideoActivity" also picks the
                                        // video texts, and the message ends in the video word
                                        // followed by " ?".
                                        if (this.fileType.equalsIgnoreCase("videoActivity")) {
                                            this.binding.title.setText(getResources().getString(R.string.delete_media_title));
                                            this.binding.message.setText(getResources().getString(R.string.delete_confirm_question) + " " + getResources().getString(R.string.delete_item_video) + " ?");
                                        } else {
                                            // Any other type, including an unknown one, gets the
                                            // image wording.
                                            this.binding.title.setText(getResources().getString(R.string.delete_media_title));
                                            this.binding.message.setText(getResources().getString(R.string.delete_confirm_question) + " " + getResources().getString(R.string.delete_item_image) + " ?");
                                        }
                                    }
                                    if (Slave.hasPurchased(this)) {
                                        this.binding.banner.setVisibility(8);
                                    } else {
                                        // The banner is not cleared first, unlike in showAdView.
                                        this.binding.banner.addView(createAdView("ChatMessageDeleteActivity"));
                                    }
                                    this.binding.delete.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // -1 is Activity.RESULT_OK; cancel never sets a
                                            // result, so the caller gets RESULT_CANCELED from it.
                                            ChatMessageDeleteActivity.this.setResult(-1);
                                            ChatMessageDeleteActivity.this.finish();
                                        }
                                    });
                                    this.binding.cancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            ChatMessageDeleteActivity.this.finish();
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
        // The message names the first missing view, taken from the id held in i.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
