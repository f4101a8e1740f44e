/*
 * Routes the host activity's launching intent. A named user opens ConversationActivity for that
 * user with the given package name. The "default_user" marker instead switches the home pager to
 * page 1, first storing any media type in the chat preferences.
 */
package com.dorvitra.whatsdelete.helper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dorvitra.whatsdelete.activities.ConversationActivity;
import com.dorvitra.whatsdelete.activities.HomeActivity;

public class Interceptor {
    public static void interceptNotification(Activity context, String packageName) {
        try {
            // Reads the intent that started the activity, so the same extras are seen again each
            // time this is called.
            Intent callingIntent = context.getIntent();
            if (callingIntent != null) {
                String userName = callingIntent.getStringExtra("_user_name_");
                String mediaType = callingIntent.getStringExtra("Mediatype");
                System.out.println("Interceptor.interceptNotification " + mediaType);
                // Without a user name extra nothing happens, even if a media type is present.
                if (userName != null)
                    if (!userName.equals("default_user")) {
                        Intent openNotifiedConversation = new Intent(context, ConversationActivity.class);
                        openNotifiedConversation.putExtra("_user_name", userName);
                        openNotifiedConversation.putExtra("mPackageName", packageName);
                        // Request code 199 matches WAFragment.requestCode.
                        context.startActivityForResult(openNotifiedConversation, 199);
                    } else {
                        if (mediaType != null) {
                            System.out.println("HomeActivity.loadForMedia " + mediaType);
                            // The casts assume the activity is a HomeActivity; any other activity
                            // raises a ClassCastException that is caught below.
                            SharedPreferences.Editor editor = ((HomeActivity) context).chatPreferences.editor;
                            editor.putString("MEDIA_TYPE", mediaType);
                            // commit writes synchronously, so the media type is stored before the
                            // pager switches.
                            editor.commit();
                        }
                        ((HomeActivity) context).binding.viewPager.setCurrentItem(1);
                    }
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed.
            e.printStackTrace();
        }

    }


}
