/*
 * Shows the stored chat messages for one contact, named by the "_user_name" intent extra, and lets
 * the user delete chosen messages, start a WhatsApp chat, run a Calldorado caller-ID search or
 * take a screenshot. ConversationPresenter loads the messages and makes screenshots, and hands
 * them back through showMessages and showFile. A long press starts an ActionMode, and taps then
 * add or remove a message's text in selectedConversations, a list the adapter also holds as
 * selectedKeys. Delete opens ChatMessageDeleteActivity for request 501. On RESULT_OK the
 * Repository's stored conversation is re-read on the io scheduler and each selected message is
 * removed, with adapter updates sent back to the main thread.
 */
package com.dorvitra.whatsdelete.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calldorado.Calldorado;
import com.calldorado.search.manual_search.CDOPhoneNumber;
import com.calldorado.search.manual_search.CDOSearchProcessListener;
import com.google.gson.Gson;
import com.dorvitra.whatsdelete.R;
import com.dorvitra.whatsdelete.adapters.ConversationAdapter;
import com.dorvitra.whatsdelete.databinding.ActivityConversationBinding;
import com.dorvitra.whatsdelete.interfaces.RecyclerItemClickListener;
import com.dorvitra.whatsdelete.model.Conversation;
import com.dorvitra.whatsdelete.mvcpatterns.ConversationContracts;
import com.dorvitra.whatsdelete.mvcpatterns.ConversationPresenter;
import com.dorvitra.whatsdelete.repository.Repository;
import com.dorvitra.whatsdelete.utils.Constants;
import com.dorvitra.whatsdelete.utils.MediaPreferences;

import engine.app.adshandler.AHandler;
import engine.app.analytics.AppAnalyticsKt;

import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ConversationActivity extends BaseActivity implements ConversationContracts.View, ActionMode.Callback {

    private ActivityConversationBinding binding;
    private ConversationAdapter adapter;
    private ConversationPresenter presenter;
    private String username;
    private static final int defaultIndex = 0;
    /**
     * Parses the conversation string in the deletion flow of onActivityResult; it is set near the
     * end of onCreate.
     */
    private Gson gson;
    /**
     * Holds the deletion subscriptions so onDestroy can dispose them if they are still running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Non-null only while the contextual bar is open. toggleSelection does nothing while it is
     * null.
     */
    ActionMode actionMode = null;
    boolean inActionMode = false;
    /**
     * Selection is keyed by message text, not position, so rows with identical text are selected
     * and deleted together.
     */
    ArrayList<String> selectedConversations = new ArrayList<>();
    /**
     * Set from the "mPackageName" extra. The WhatsApp layout is shown only when it equals
     * "com.whatsapp".
     */
    private String packageName = "";
    private MediaPreferences mediaPreferences;

    @SuppressLint("SuspiciousIndentation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConversationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
         packageName = getIntent().getStringExtra("mPackageName");

        if (mediaPreferences == null) {
            mediaPreferences = new MediaPreferences(this);
        }

        if(packageName.equals("com.whatsapp")){
            binding.whatsappLayout.setVisibility(View.VISIBLE);
        }else{
            binding.whatsappLayout.setVisibility(View.GONE);
        }
        System.out.println("ConversationActivity.onCreate --  " + username);

        Intent intent = getIntent();
        // The presenter, the adapter and the list setup exist only when the "_user_name" extra is
        // present. Later code checks presenter for null where this matters.
        if (intent != null) {
            username = intent.getStringExtra("_user_name");
            if (username != null) {
                presenter = new ConversationPresenter(this);
                presenter.setContext(this);
                // The loaded list comes back asynchronously through showMessages, which also stops
                // the refresh spinner.
                presenter.loadConversations(username);
                setupToolbar(username);

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                binding.recyclerView.setLayoutManager(linearLayoutManager);
                adapter = new ConversationAdapter();
                // Starts with no highlighted rows. toggleSelection later swaps in
                // selectedConversations itself.
                adapter.selectedKeys = new ArrayList<>();
                new Gson();
                this.adapter = adapter;
                Log.d("ConversationActivity", "Hello initialize kdjgjkahsgdkjhaksdh ");

                binding.recyclerView.setAdapter(adapter);
            }
        }

        // A tap changes the selection only while the action mode is open. A long press opens the
        // mode if needed and then toggles the pressed row.
        binding.recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, binding.recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (inActionMode) {
                    toggleSelection(position);
                }
            }

            @Override
            public void onItemLongPress(int position) {
                if (!inActionMode) {
                    inActionMode = true;
                    if (actionMode == null) {
                        // startSupportActionMode calls onCreateActionMode and onPrepareActionMode
                        // and returns the mode. It must be stored before toggleSelection runs,
                        // because a null actionMode makes that call do nothing.
                        actionMode = startSupportActionMode(ConversationActivity.this);
                    }
                }
                toggleSelection(position);
            }
        }));

        gson = new Gson();
        // Without a presenter there is nothing to reload, so the spinner is stopped at once
        // instead of waiting for showMessages.
        binding.swipeRefresh.setOnRefreshListener(() -> {
            if (presenter != null) {
                presenter.loadConversations(username);
            } else {
                binding.swipeRefresh.setRefreshing(false);
            }
        });
        binding.button.setOnClickListener(view -> {

                // A name starting with "+" is treated as a phone number and needs no contact lookup.
                // Otherwise READ_CONTACTS must be granted first. Request code 200 sends the answer
                // to onRequestPermissionsResult.
                if(username.startsWith("+")) {
                    sendWhatsappMessage();
                }
                else{
                    if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_CONTACTS)) {
                        sendWhatsappMessage();
                        } else {
                            // The order READ_CONTACTS, ACCESS_COARSE_LOCATION matters:
                            // onRequestPermissionsResult reads grantResults[0] as contacts and
                            // grantResults[1] as location.
                            EasyPermissions.requestPermissions(this, "We need permissions to use location based features", 200, Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_COARSE_LOCATION);

                        }
                    }
        });
        // Manual caller-ID search of the chat's name or number.
        binding.secondButton.setOnClickListener(view -> {
            // A one-element array, so the flag set in onSearchSent is seen by onSearchFailed.
            boolean[] searchSent = {false};
            // The name or number is passed as it stands. A search that fails before onSearchSent
            // shows the problem dialog below.
            Calldorado.search(this, new CDOPhoneNumber(username), new CDOSearchProcessListener() {
                @Override
                public void onSearchSuccess(boolean success) {
                    Log.d("LocationFragment", "Test onSearchSuccess.." + searchSent[0]);
                }

                @Override
                public void onSearchStarted() {
                }

                @Override
                public void onSearchSent() {
                    searchSent[0] = true;
                    Log.d("LocationFragment", "Test onSearchSent.." + searchSent[0]);
                }

                /**
                 * Shows the search-problem dialog only if onSearchSent has not set searchSent[0].
                 * After a sent search, a failure is only logged. Any exception while building the
                 * dialog is printed and ignored.
                 */
                @Override
                public void onSearchFailed(String str) {
                    Log.d("LocationFragment", "Test onSearchFailed" + searchSent[0]);
                    try {
                        if (!searchSent[0]) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(ConversationActivity.this);
                            builder.setMessage(getResources().getString(R.string.WhoCallsMe_Search_Problem));
                            builder.setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.cancel();
                                }
                            });
                            builder.create().show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        });

        System.out.println("ConversationActivity.onCreate 32323--  " + username);
        // Runs after the views are built so the theme applies to the finished window. The ad view
        // from createAdView is appended to linearLayout under the "ChatList" placement.
        BaseActivity.applyWindowTheme(this);
        binding.linearLayout.addView(createAdView("ChatList"));

    }

    /**
     * Opens a WhatsApp chat through the api.whatsapp.com send link. A name starting with "+" is
     * used directly as the number. Any other name is looked up in the device contacts. Example: a
     * contact whose name matches and whose number is "98765-43210" becomes "9876543210", then
     * "+919876543210".
     */
    private void sendWhatsappMessage() {

        String contactToSearch = username;
        String contactNumber = "";
        if(username.startsWith("+")){
            contactNumber = username;
            Log.d("ConversationActivity", "Test sendWhatsapp111..." + contactNumber);
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + contactNumber));
            startActivity(i);
        }
        else {
        // Queries every phone row with only the name and number columns. No selection is given, so
        // the match is done in the loop below.
        try (Cursor phones = getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER

                    },
                    null,
                    null,
                    null)) {

            int indexName = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            int indexNumber = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            // The first row whose display name equals username, ignoring case, wins. When the
            // query or a row read throws (for example with no rows), the empty catch leaves
            // contactNumber empty, so the toast below is shown.
            phones.moveToFirst();
            do {
                String name = phones.getString(indexName);
                String number = phones.getString(indexNumber);

                if (name.equalsIgnoreCase(contactToSearch)) {
                    // Only dashes are stripped. Spaces or brackets in the stored number are kept
                    // in the link.
                    contactNumber = number.replace("-", "");
                    break;
                }
            } while (phones.moveToNext());
        } catch (Exception e) {

        }

            if (!contactNumber.equalsIgnoreCase("")) {

                Log.d("ConversationActivity", "Test sendWhatsapp..." + contactNumber);
                // Numbers without a leading "+" get "+91" prepended. Numbers that already have one
                // are used unchanged.
                if (!contactNumber.startsWith("+")) {
                    contactNumber = "+91" + contactNumber;
                }
                Log.d("ConversationActivity", "Test sendWhatsapp111..." + contactNumber);
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + contactNumber));
                startActivity(i);
            } else {
                Toast.makeText(this, "error in parse", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Handles only request code 200, sent from the message button. With both permissions granted
     * the message is sent right away. If either is denied, a dialog is shown. When the system
     * would show a rationale, its OK asks again. Otherwise its OK opens this app's settings page
     * so the user can grant the permissions there.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Log.d("ConversationActivity","Hello onRequestPermissionsResult contact not allowed 001");

            if (requestCode == 200) {
                if (grantResults.length > 0) {
                    Log.d("ConversationActivity","Hello onRequestPermissionsResult contact not allowed 005");

                    boolean contactsAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean locationAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                    if (!contactsAccepted || !locationAccepted) {
                        Log.d("ConversationActivity","Hello onRequestPermissionsResult contact not allowed 007");
                        if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                            showContactsPermissionDialog(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    requestPermissions(new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_COARSE_LOCATION}, 200);

                                }
                            });
                            // Returning here keeps the settings dialog below from opening on top
                            // of the re-request dialog.
                            return;
                        }
                        Log.d("ConversationActivity","Hello onRequestPermissionsResult contact >>>>");
                        showContactsPermissionDialog(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {

                                        // If the app-details screen can't be started, the general
                                        // application list is opened instead.
                                        try {
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                                            intent.setData(uri);
                                            startActivity(intent);
                                        } catch (Exception e) {
                                            Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                                            startActivity(intent);
                                        }
                                    } else {
                                        Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                                        startActivity(intent);
                                    }
                            }
                        });


                    }else{
                        Log.d("ConversationActivity","Hello onRequestPermissionsResult contact not allowed 006");
                        sendWhatsappMessage();
                    }
                }else{
                    Log.d("ConversationActivity","Hello onRequestPermissionsResult contact not allowed");

                }

                        }
                    }
    /**
     * Cancel has no listener and only dismisses. The button colours are set after show(), because
     * the dialog creates its buttons when it is shown.
     */
    private void showContactsPermissionDialog(DialogInterface.OnClickListener onConfirmClicked) {
        AlertDialog alertDialog =
                new AlertDialog.Builder(this)
                        .setMessage("You need to allow access to Contacts permissions")
                        .setPositiveButton("OK", onConfirmClicked)
                        .setNegativeButton("Cancel", null)
                        .create();

        alertDialog.show();

        int colorThemeBlue = getResources().getColor(R.color.chat_call_message);
        Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setTextColor(colorThemeBlue);
        Button positiveButton1 = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton1.setTextColor(getResources().getColor(R.color.du_red));
    }

    /**
     * Adds the row's message text to the selection, or removes it if present, and titles the mode
     * with the count. Example: select A, then B, gives a title for 2. Tapping A gives 1. Tapping B
     * gives 0, which finishes the mode, and onDestroyActionMode resets all selection state.
     */
    @SuppressLint({"ResourceAsColor", "NotifyDataSetChanged"})
    public void toggleSelection(int position) {
        Conversation item = adapter.conversations.get(position);
        if (item != null && actionMode != null) {
            if (selectedConversations.contains(item.message)) {
                selectedConversations.remove(item.message);
            } else {
                selectedConversations.add(item.message);
            }

            if (selectedConversations.size() > 0) {
                actionMode.setTitle(getResources().getString(R.string.conversations_selected, selectedConversations.size()));
            } else {
                actionMode.setTitle("");
                actionMode.finish();
            }
            // The adapter now holds the same list object, so later changes to
            // selectedConversations are visible to it at the next redraw.
            adapter.selectedKeys = selectedConversations;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any running deletion stream so it can't touch the adapter after the activity is
        // gone.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        getMenuInflater().inflate(R.menu.conversation_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The screenshot comes back through showFile.
        if (item.getItemId() == R.id.action_screenshot) {
            AppAnalyticsKt.logEvent(this, "FBAN_WD_WhatsApp_Chat Page_Capture Screenshot");

            presenter.takeScreenshot();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        // hides the normal action bar while the contextual bar replaces it
        hideActionBar();
        MenuInflater inflater = actionMode.getMenuInflater();
        inflater.inflate(R.menu.statustoolbarcolor, menu);
        return true;

    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The translucent flag is cleared first because setStatusBarColor has no effect while the
        // status bar is translucent.
        window.setStatusBarColor(getResources().getColor(R.color.statusbar_color));
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
        // Only the confirmation screen is opened here, with the selection count and username. The
        // deletion itself runs in onActivityResult for request 501 when it returns RESULT_OK.
        if (item.getItemId() == R.id.delete) {

            Intent intent = new Intent(ConversationActivity.this, ChatMessageDeleteActivity.class);
            intent.putExtra("file_type", "conversation");
            intent.putExtra("count", selectedConversations.size());
            intent.putExtra("username", username);
            startActivityForResult(intent, 501);
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        this.actionMode = null;
        inActionMode = false;
        // New lists are assigned rather than clearing the old one. Code that still holds the old
        // selection list, such as the deletion in onActivityResult, keeps its contents.
        selectedConversations = new ArrayList<>();
        adapter.selectedKeys = new ArrayList<>();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            Uri selectedFile = data.getData();
        } else if (requestCode == 501) {
            if (resultCode == RESULT_OK) {
                // actionMode.finish() below replaces selectedConversations with a new list before
                // onNext runs on io, so onNext reads the selection taken here.
                final List<String> deletedMessages = selectedConversations;
                // The repository emits the stored conversation as a String, which
                // Constants.parseConversations turns into a list. Both the subscription and onNext
                // run on the io scheduler.
                Repository.getInstance(ConversationActivity.this).deleteDuWpConversation(username).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onNext(@NonNull String file) {
                        List<Conversation> conversations = Constants.parseConversations(file, gson);
                        List<Conversation> listConversation = new ArrayList<>(conversations);
                        // The loop walks a copy, so removing from conversations inside it doesn't
                        // disturb the iteration.
                        for (Conversation conversation : listConversation) {
                            if (deletedMessages.contains(conversation.message)) {
                                // The position is checked before removal. Example: for [A, B, C]
                                // with B and C selected, B is at index 1 of 3 and is simply
                                // removed. C is then at index 1 of [A, C], which is the last
                                // index, so removeChat(username) runs and RESULT_OK is set before
                                // C is removed.
                                if (conversations.indexOf(conversation) == (conversations.size() - 1)) {
                                    Repository.getInstance(ConversationActivity.this).removeChat(username);
                                    setResult(RESULT_OK);
                                }
                                conversations.remove(conversation);
                                // Each removal sends its own copy, so later removals on the io
                                // thread don't change a list the adapter already shows.
                                final List<Conversation> snapshot = new ArrayList<>(conversations);

                                // onNext runs on the io scheduler, but the adapter may only be
                                // changed on the main thread. This Single moves the update there,
                                // emitting on this thread so the snapshots arrive in order.
                                Single.<List<Conversation>>create(emitter -> emitter.onSuccess(snapshot))
                                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<List<Conversation>>() {
                                            @Override
                                            public void onSubscribe(@NonNull Disposable d) {
                                            }

                                            @Override
                                            public void onSuccess(@NonNull List<Conversation> conversations) {
                                               adapter.conversations = conversations;
                                                adapter.notifyDataSetChanged();
                                            }

                                            @Override
                                            public void onError(@NonNull Throwable e) {

                                            }
                                        }
                                        );
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
                // The count is read before actionMode.finish() below replaces
                // selectedConversations with an empty list.
                showToast(getResources().getString(R.string.conversations_deleted) + " " + selectedConversations.size());
                if (actionMode != null) {
                    actionMode.finish();
                }
            }
        }
    }

    /**
     * onActivityResult runs before onResume, so a returning delete flow reads the selection first.
     * A mode still open here, for example after a cancelled confirmation, is then closed and its
     * selection cleared.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (actionMode != null) {
            actionMode.finish();
        }
    }


    /**
     * Presenter callback with the loaded messages. It replaces the adapter's list, stops the
     * refresh spinner and scrolls to the last message.
     */
    @SuppressLint({"NotifyDataSetChanged", "SetTextI18n"})
    @Override
    public void showMessages(List<Conversation> conversations) {
        binding.swipeRefresh.setRefreshing(false);
        adapter.conversations = conversations;
        adapter.notifyDataSetChanged();
        binding.recyclerView.scrollToPosition(conversations.size() - 1);

    }

    /**
     * Receives the saved screenshot, opens it in ScreenShotActivity, then requests a full-screen ad.
     */
    @Override
    public void showFile(File file) {
        showToast("Screenshot saved to gallery");
        Intent intent = new Intent(this, ScreenShotActivity.class);
        // The screenshot is passed as a file URI string under "_ss_path".
        intent.putExtra("_ss_path", Uri.fromFile(file).toString());
        startActivity(intent);
        AHandler.getInstance().showFullAds(this, "Chat_ConversationActivity", "", false);
    }


}
