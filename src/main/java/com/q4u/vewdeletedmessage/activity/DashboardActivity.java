/*
 * Shows the saved chats in a RecyclerView, but only loads them while notification-listener access
 * is enabled. initialize binds the views, sets up the ChatRoomAdapter and makes the Allow button
 * request storage and contact permissions. Each permission result goes to iRuntimeCallback, which
 * asks again after a denial and, once both are held, asks for notification access and starts
 * NLService. onResume rechecks access, switches the button and asks the presenter to load chats,
 * which come back through onAllChatListLoad. MyObserver holds a separate lookup of the newest
 * image in the media store.
 */
package com.q4u.vewdeletedmessage.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.batterysaver.noticleaner.NLService;
import com.dorvitra.whatsdelete.activities.EnableAppsActivity;
import com.dorvitra.whatsdelete.adapters.ChatRoomAdapter;
import com.dorvitra.whatsdelete.callback.IRuntimeCallback;
import com.dorvitra.whatsdelete.model.Chat;
import com.jakewharton.rxbinding3.view.RxView;
import com.q4u.vewdeletedmessage.R;
import com.q4u.vewdeletedmessage.base.BaseActivity;
import com.q4u.vewdeletedmessage.contracts.DashBoardContracts;
import com.q4u.vewdeletedmessage.presenter.DashBoardPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Screen listing saved chats through ChatRoomAdapter. The list loads only while notification access is
 * granted, and the Allow button starts the storage and contact permission requests.
 */
@Deprecated
public class DashboardActivity extends BaseActivity implements DashBoardContracts.View {

    /**
     * Filled by ButterKnife.bind in initialize, so it is null before initialize runs.
     */
    @BindView(R.id.rv_dashboard)
    RecyclerView mRecyclerView;

    /**
     * Visible only while notification access is missing. Both initialize and onResume set its
     * visibility from EnableAppsActivity.isNotificationListenerEnabled.
     */
    @BindView(R.id.btn_Allow)
    Button btnAllow;

    /**
     * onAllChatListLoad replaces this adapter's whole item list each time chats arrive.
     */
    private ChatRoomAdapter mAdapter;

    /**
     * Created at the end of initialize. onResume calls start on it, so initialize must run before
     * the first onResume.
     */
    private DashBoardContracts.Presenter mPresenter;

    /**
     * Permission results arrive here as a chain. Code 1001 is storage and code 1002 is contacts,
     * and NLService starts only from the 1002 branch once both are held.
     */
    private IRuntimeCallback iRuntimeCallback = new IRuntimeCallback() {
        @Override
        public void onPermissionResult(int requestCode, @NonNull int[] grantResults) {
            if (requestCode == 1001) {
                // A denial is only detected when the result array is non-empty. An empty array (a
                // cancelled request) falls through to the else-if and moves on to contacts, as if
                // storage had been granted.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showADialog("Must require Storage Permission in order for app to work.", "Allow", "Deny", new DialogActionListner() {
                        @Override
                        public void onConfirm() {
                            // Asking again with the same code 1001 sends the new result back into
                            // this branch, so the dialog can repeat until the user grants or
                            // denies it.
                            requestStoragePermission(iRuntimeCallback, 1001);
                        }

                        // Deny does nothing, so the chain stops and NLService is not started.
                        @Override
                        public void onCancel() {

                        }
                    });
                } else if (!isReadContactPermissionGranted()) {
                    // Uses code 1002 so the result comes back into the branch below. If contacts
                    // are already granted, nothing else happens here and NLService does not start
                    // from this path.
                    requestReadContactPermission(iRuntimeCallback, 1002);
                }
            } else if (requestCode == 1002) {
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showADialog("Must require Contact Permission in order for app to work.", "Allow", "Deny", new DialogActionListner() {
                        @Override
                        public void onConfirm() {
                            requestReadContactPermission(iRuntimeCallback, 1002);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    // Both permissions are checked again because the Allow button can request
                    // contacts even when storage is still denied. A granted contact result
                    // therefore does not prove that storage is held.
                    if (isStoragePermissionGranted() && isReadContactPermissionGranted()) {
                        // Asks for notification access with code 100 before starting the listener
                        // service.
                        askNotificationPermission(100);
                        Intent intent = new Intent(DashboardActivity.this, NLService.class);
                        startService(intent);
                    }
                }
            }
        }
    };

    @Override
    public void initialize() {
        ButterKnife.bind(this);

        // Both view types stay 0, so every row is a chat (no ad rows in this list).
        mAdapter = new ChatRoomAdapter();
        // The adapter gets the activity and an empty selection list before it is attached, so no
        // chat starts out selected.
        mAdapter.activity = this;
        mAdapter.selectedChatIds = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // Sets the starting state of the button. onResume repeats this check on every return to
        // the screen.
        if (!EnableAppsActivity.isNotificationListenerEnabled(this)) {
            btnAllow.setVisibility(View.VISIBLE);
        }else btnAllow.setVisibility(View.GONE);

        // The two checks run independently. When both permissions are missing, one click issues
        // both requests back to back, and each result reaches iRuntimeCallback on its own.
        RxView.clicks(btnAllow).subscribe(unit -> {
            if (!isStoragePermissionGranted()) {
                requestStoragePermission(iRuntimeCallback, 1001);
            }
            if (!isReadContactPermissionGranted()) {
                requestReadContactPermission(iRuntimeCallback, 1002);
            }
        });

        mPresenter = new DashBoardPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume because notification access can change in system settings while
        // this screen is away. Each resume with access enabled starts a new load, whose result
        // replaces the list.
        if (EnableAppsActivity.isNotificationListenerEnabled(this)) {
            btnAllow.setVisibility(View.GONE);
            mPresenter.start(this);
        } else
            btnAllow.setVisibility(View.VISIBLE);

    }

    /**
     * The constructor and the two-argument onChange both run doIt. The one-argument onChange only
     * logs. Because the constructor calls doIt, a lookup happens as soon as the observer is
     * created.
     */
    private class MyObserver extends ContentObserver {

        public MyObserver(Handler handler) {
            super(handler);
            System.out.println("handler = [" + handler + "]");
            doIt();
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            System.out.println("selfChange 1 = [" + selfChange + "]");
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            System.out.println("selfChange 2 = [" + selfChange + "], uri = [" + uri + "]");
            doIt();
        }

        private void doIt() {
            // Takes the newest image row, opens its file, builds its last-modified date and prints
            // its name and path.
            TargetFile target = readFromMediaStore(getApplicationContext(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            File file = new File(target.getFile().getPath());
            Date lastModified = new Date(file.lastModified());
            String nameWithoutExtention = target.getFile().getName();
            System.out.println("let me see file name " + target.getFile().getName());
            System.out.println("let me c file name  [" + target.getFile().getPath() + "]");
        }

        /**
         * A null projection returns every column. Sorting by DATE_ADDED descending puts the newest
         * image first. Returns null when the query gives no rows, and the cursor is closed before
         * returning.
         */
        private TargetFile readFromMediaStore(Context context, Uri uri) {
            ContentResolver contentResolver = context.getContentResolver();
            String[] columnsProject = null; // equivalent to SELECT *
            String sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC";
            Cursor cursor = contentResolver.query(uri, columnsProject, null, null, sortOrder);
            TargetFile result = null;
            // On a new cursor, moveToNext moves to the first row, so only the newest row is read.
            if (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                String type = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE));
                result = new TargetFile(new File(path), type);
            }
            cursor.close();
            return result;
        }

        /**
         * Holds a file path together with the MIME type read from the same media-store row.
         */
        private class TargetFile {
            private File file;
            private String type;

            public TargetFile(File file, String type) {
                this.file = file;
                this.type = type;
            }

            public String getType() {
                return type;
            }

            public File getFile() {
                return file;
            }
        }
    }

    @Override
    public void onAllChatListLoad(List<Chat> allChatList) {
        // Keeps the presenter's list itself rather than a copy, then redraws every row.
        mAdapter.items = allChatList;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_dashboard;
    }
}
