package com.dorvitra.whatsdelete.helper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dorvitra.whatsdelete.activities.ConversationActivity;
import com.dorvitra.whatsdelete.fragments.WAFragment;

public class Interceptor {
    /**
     * Acts on the hosting activity's launch intent. Any user name other than "default_user" opens
     * that conversation. "default_user" stores an optional media type and switches to the media
     * page. With no user name, nothing happens.
     */
    public static void interceptNotification(Activity context, String packageName) {
        try {
            Intent callingIntent = context.getIntent();
            if (callingIntent != null) {
                String userName = callingIntent.getStringExtra("_user_name_");
                String mediaType = callingIntent.getStringExtra("Mediatype");
                System.out.println("Interceptor.interceptNotification " + mediaType);
                if (userName != null)
                    if (!userName.equals("default_user")) {
                        Intent openNotifiedConversation = new Intent(context, ConversationActivity.class);
                        openNotifiedConversation.putExtra("_user_name", userName);
                        openNotifiedConversation.putExtra("mPackageName", packageName);
                        // 199 is the same value as WAFragment.requestCode.
                        context.startActivityForResult(openNotifiedConversation, 199);
                    } else {
                        if (mediaType != null) {
                            System.out.println("HomeActivity.loadForMedia " + mediaType);
                            // This needs WAFragment.initialize to have set preferences and binding
                            // first.
                            SharedPreferences.Editor editor = WAFragment.preferences.editor;
                            editor.putString("MEDIA_TYPE", mediaType);
                            editor.commit();
                        }
                        WAFragment.binding.viewPager.setCurrentItem(1);
                    }
            }
        } catch (Exception e) {
            // Any exception, including a null static field, is printed and swallowed.
            e.printStackTrace();
        }

    }


}
