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

/**
 * Confirmation screen for deleting a conversation or a media item. It only sets the result; the
 * deleting is left to the caller.
 */
public class ChatMessageDeleteActivity extends BaseActivity {
    public ActivityChatMessageDeleteBinding binding;
    public String fileType;
    public int count = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(2131558435, null, false);
        // The layout is bound by hand; a missing view aborts with its resource name
        int i = 2131361933;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131361933);
        if (linearLayout != null) {
            i = 2131362293;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate, 2131362293);
            if (relativeLayout != null) {
                i = 2131362294;
                if (((RelativeLayout) ViewBindings.findChildViewById(inflate, 2131362294)) != null) {
                    i = 2131362295;
                    RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(inflate, 2131362295);
                    if (relativeLayout2 != null) {
                        i = 2131362936;
                        if (((LinearLayout) ViewBindings.findChildViewById(inflate, 2131362936)) != null) {
                            i = 2131363881;
                            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131363881);
                            if (textView != null) {
                                i = 2131363883;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131363883);
                                if (textView2 != null) {
                                    this.binding = new ActivityChatMessageDeleteBinding((RelativeLayout) inflate, linearLayout, relativeLayout, relativeLayout2, textView, textView2);
                                    new Gson();
                                    setContentView(inflate);
                                    // "file_type" must be present, because equalsIgnoreCase is
                                    // called on it directly below.
                                    this.fileType = getIntent().getStringExtra("file_type");
                                    getIntent().getStringExtra("username");
                                    // The count is shown only in the "conversation" case.
                                    this.count = getIntent().getIntExtra("count", 0);
                                    // The texts depend on what is being deleted
                                    if (this.fileType.equalsIgnoreCase("conversation")) {
                                        this.binding.title.setText(getResources().getString(2132017335) + " " + this.count + " " + getResources().getString(2132018123));
                                    } else {
                                        if (this.fileType.equalsIgnoreCase("videoActivity")) {
                                            this.binding.title.setText(getResources().getString(2132017440));
                                            this.binding.message.setText(getResources().getString(2132017270) + " " + getResources().getString(2132018404) + " ?");
                                        } else {
                                            this.binding.title.setText(getResources().getString(2132017440));
                                            this.binding.message.setText(getResources().getString(2132017270) + " " + getResources().getString(2132017625) + " ?");
                                        }
                                    }
                                    if (Slave.hasPurchased(this)) {
                                        this.binding.banner.setVisibility(8);
                                    } else {
                                        // The ad is added straight into banner without clearing
                                        // it, so any children the layout already places there are
                                        // kept.
                                        this.binding.banner.addView(createAdView("ChatMessageDeleteActivity"));
                                    }
                                    this.binding.delete.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Setting -1 before finish lets the caller tell delete
                                            // from cancel. Cancel and back leave the default
                                            // result.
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
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Each check stores its ID in i before the lookup, so i names the first missing view.
        // Views after it are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
