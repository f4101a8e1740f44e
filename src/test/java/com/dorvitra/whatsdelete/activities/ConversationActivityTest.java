/*
 * Drives ConversationActivity under Robolectric against a Repository whose singleton is rebuilt
 * before each test. The helpers store a chat through insertChat and poll the chat DAO until it can
 * be read. They then open the activity with a chat name and a package, and lay out its list so row
 * views exist. The first test checks the rows and the deleted badge, then the reply and search
 * buttons and the screenshot flow. The second deletes a selected message once the confirmation
 * screen's OK result comes back, then removes one whole chat by name.
 */
package com.dorvitra.whatsdelete.activities;

import static com.app.batterysaver.TestScreens.off;
import static com.app.batterysaver.TestScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvitra.whatsdelete.adapters.ConversationAdapter;
import com.dorvitra.whatsdelete.model.Chat;
import com.dorvitra.whatsdelete.model.Conversation;
import com.dorvitra.whatsdelete.repository.Repository;
import com.dorvitra.whatsdelete.utils.Constants;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest {
    private Application app;
    private Repository repository;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Clearing the static instance before getInstance means getInstance has no earlier
        // repository to hand back, so this test gets one built for its own application.
        Repository.instance = null;
        repository = Repository.getInstance(app);
    }

    /**
     * The second argument is stored in fromMe. The first test passes true for the message whose
     * row it expects to carry the badge, and false for the row that must not.
     */
    private static Conversation message(String text, boolean deleted, long time) {
        Conversation conversation = new Conversation();
        conversation.message = text;
        conversation.fromMe = deleted;
        conversation.timestamp = time;
        return conversation;
    }

    /**
     * The chat's preview text is the last message's text, so messages must be non-empty or the
     * index -1 throws. The stored chat may not be readable yet when insertChat returns, so the
     * helper polls getChat by the same name through off until it is not null.
     */
    private void insert(String name, String packageName, Conversation... messages) throws Exception {
        repository.insertChat(new Chat(name, messages[messages.length - 1].message, 1L, new ArrayList<>(Arrays.asList(messages)), new byte[0], packageName));
        waitFor(() -> off(() -> repository.database.getChatDao().getChat(name)) != null);
    }

    /** Opened as ChatFragment and Interceptor open it: the chat's name and the messenger's package. */
    private ConversationActivity open(String name) throws Exception {
        // The chat name travels in _user_name and the package in mPackageName. The reply link
        // asserted later is built for the name given here.
        Intent intent = new Intent(app, ConversationActivity.class)
                .putExtra("_user_name", name).putExtra("mPackageName", "com.whatsapp");
        ConversationActivity activity = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(com.dorvitra.whatsdelete.R.id.conversationRecyclerView);
        // The adapter fills after setup returns, so the helper waits for at least one item before
        // it lays anything out.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // A RecyclerView creates no view holders until it is measured and laid out. A fixed 480 by
        // 800 size lets findViewHolderForAdapterPosition return the rows the tests read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return activity;
    }

    @Test
    public void showsTheStoredChatRepliesAndTakesAScreenshot() throws Exception {
        insert("+15550001", "com.whatsapp", message("hello", false, 1000L), message("gone now", true, 2000L));
        ConversationActivity activity = open("+15550001");

        RecyclerView list = activity.findViewById(com.dorvitra.whatsdelete.R.id.conversationRecyclerView);
        // Two messages were stored, so there are two rows. Position 1 holds the second one
        // (timestamp 2000, fromMe true), which must show the badge, while position 0 must hide it
        // with GONE.
        assertEquals(2, list.getAdapter().getItemCount());
        View deletedRow = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("gone now", ((TextView) deletedRow.findViewById(com.dorvitra.whatsdelete.R.id.conversationMessageText)).getText().toString());
        assertEquals(View.VISIBLE, deletedRow.findViewById(com.dorvitra.whatsdelete.R.id.conversationBadgeText).getVisibility());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.dorvitra.whatsdelete.R.id.conversationBadgeText).getVisibility());

        // A number needs no contact lookup: the reply opens the messenger's send link for it.
        activity.findViewById(com.dorvitra.whatsdelete.R.id.conversationReplyButton).performClick();
        // The click starts the activity at once, so the next started intent is the reply, an
        // ACTION_VIEW whose data string is the send link ending in the chat name.
        Intent reply = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, reply.getAction());
        assertEquals("https://api.whatsapp.com/send?phone=+15550001", reply.getDataString());

        // The caller-ID search has no server to reach: the search-problem dialog shows.
        activity.findViewById(com.dorvitra.whatsdelete.R.id.conversationSearchButton).performClick();
        // Idling the main looper lets the failed search post its dialog before the latest dialog's
        // message is compared with the search-problem string.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(com.dorvitra.whatsdelete.R.string.WhoCallsMe_Search_Problem),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // The screenshot is saved as a JPEG and opened in the screenshot screen.
        Constants.initPaths(app);
        // Constants.initPaths must run first so screenShotsPath is set. The assertion compares the
        // saved file's folder plus a trailing slash with that path, and also requires the file to
        // be non-empty.
        activity.onOptionsItemSelected(new RoboMenuItem(com.dorvitra.whatsdelete.R.id.action_screenshot));
        Intent shot = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScreenShotActivity.class.getName(), shot.getComponent().getClassName());
        // _ss_path holds a Uri string, and its path part names the saved file.
        File file = new File(Uri.parse(shot.getStringExtra("_ss_path")).getPath());
        assertTrue(file.getParent() + "/", file.length() > 0 && (file.getParent() + "/").equals(Constants.screenShotsPath));
        // The Picasso content provider is registered explicitly before ScreenShotActivity is built
        // from the same intent.
        Robolectric.setupContentProvider(PicassoProvider.class);
        ScreenShotActivity screen = Robolectric.buildActivity(ScreenShotActivity.class, shot).setup().get();
        assertEquals("Screenshot", screen.getSupportActionBar().getTitle());
    }

    @Test
    public void deletesSelectedMessagesAfterConfirmationAndChatsByName() throws Exception {
        insert("Bob", "com.whatsapp", message("one", false, 1000L), message("two", true, 2000L));
        insert("Carol", "com.whatsapp", message("hi", false, 3000L));
        ConversationActivity activity = open("Bob");

        // Action mode is started directly, with the activity as its own callback, and inActionMode
        // is set to match before position 0 is toggled.
        activity.actionMode = activity.startSupportActionMode(activity);
        activity.inActionMode = true;
        activity.toggleSelection(0);
        activity.onActionItemClicked(activity.actionMode, new RoboMenuItem(com.dorvitra.whatsdelete.R.id.delete));
        // Choosing delete removes nothing yet. It only starts ChatMessageDeleteActivity with the
        // selection size, 1, as count.
        Intent confirm = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatMessageDeleteActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals(1, confirm.getIntExtra("count", 0));

        // The prompt only answers: delete returns OK, with the count in its title.
        ChatMessageDeleteActivity prompt = Robolectric.buildActivity(ChatMessageDeleteActivity.class, confirm).setup().get();
        assertEquals("Delete the 1 selected files?", prompt.binding.title.getText().toString());
        prompt.binding.delete.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(prompt).getResultCode());

        // Only when RESULT_OK is fed back for the confirm intent does the list drop from 2 to 1.
        // What remains is "two", the message that was not selected.
        shadowOf(activity).receiveResult(confirm, Activity.RESULT_OK, null);
        RecyclerView list = activity.findViewById(com.dorvitra.whatsdelete.R.id.conversationRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("two", ((ConversationAdapter) list.getAdapter()).conversations.get(0).message);

        // Deleting chat items removes the chats by their name; other chats of the messenger stay.
        repository.deleteChatsFor("Bob");
        // Two chats were stored under the same package. After one is removed by name, the room
        // list for that package holds one chat, and its id is the other chat's name.
        waitFor(() -> off(() -> repository.getChatRooms("com.whatsapp").call()).size() == 1);
        assertEquals("Carol", off(() -> repository.getChatRooms("com.whatsapp").call()).get(0).id);
    }
}
