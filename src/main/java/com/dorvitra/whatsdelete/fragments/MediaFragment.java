/*
 * Shows a grid of media files for the "com.whatsapp" package, filtered by a type chosen with a row
 * of filter buttons, and lets the user select items to share or pass on for deletion. The
 * presenter loads the lists and hands each result back through showMedia, which fills the adapter
 * and switches between the list, an empty panel and a permission panel. The chosen filter name is
 * kept in MediaPreferences, so onViewCreated, onResume, pull-to-refresh and the button handlers
 * all reload from that one stored value. Long press starts a support action mode; toggleSelection
 * keeps selectedKeys (paths) and selectedPaths (names) in step, and onDestroyActionMode resets
 * both. On API 30+ the docs filter stays behind a folder grant until a document path other than
 * null or "NA" is stored.
 */
package com.dorvitra.whatsdelete.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.dorvitra.whatsdelete.R;
import com.dorvitra.whatsdelete.activities.HomeActivity;
import com.dorvitra.whatsdelete.activities.AttachmentDeletePrompt;
import com.dorvitra.whatsdelete.activities.BaseActivity;
import com.dorvitra.whatsdelete.adapters.MediaAdapter;
import com.dorvitra.whatsdelete.callback.IRuntimeCallback;
import com.dorvitra.whatsdelete.databinding.FragmentMediaWhatsdeleteBinding;
import com.dorvitra.whatsdelete.interfaces.RecyclerItemClickListener;
import com.dorvitra.whatsdelete.interfaces.SpacesItemDecoration;
import com.dorvitra.whatsdelete.model.MediaData;
import com.dorvitra.whatsdelete.mvcpatterns.MediaContracts;
import com.dorvitra.whatsdelete.mvcpatterns.MediaContracts.MEDIATYPE;
import com.dorvitra.whatsdelete.mvcpatterns.MediaPresenter;
import com.dorvitra.whatsdelete.utils.MediaPreferences;

import engine.app.openads.AppOpenAdsHandler;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view, as the callback of its own selection action mode, and as the
 * spinner's selection listener.
 */
public class MediaFragment extends BaseFragment implements MediaContracts.MediaView, ActionMode.Callback, AdapterView.OnItemSelectedListener {
    /**
     * Non-null only while the selection action mode is open; toggleSelection does nothing while it
     * is null.
     */
    public ActionMode actionMode = null;
    /**
     * Decides whether a plain tap toggles selection. Long press sets it, and endMultiSelect and
     * onDestroyActionMode clear it.
     */
    public boolean isMultiSelect = false;
    /**
     * Holds the names of the selected items, added and removed together with selectedKeys.
     */
    public ArrayList selectedPaths = new ArrayList<>();
    /**
     * Static, so it is shared by every instance. onResume consumes it once by reloading the stored
     * filter and then clearing it.
     */
    public static boolean pendingFilterRefresh = false;
    /**
     * Labels for the spinner adapter built in onViewCreated. Spinner selections are ignored, so
     * their order has no effect.
     */
    public final String[] spinner_titles = {
            "All Files",
            "Images",
            "Videos",
            "Voice",
            "Docs",
    };

    public MediaPresenter presenter;
    public MediaPreferences preferences;
    public MediaAdapter adapter;
    public FragmentMediaWhatsdeleteBinding binding;
    /**
     * Holds the file paths of the selected items. It is used as the share list, as the delete
     * list, and as the adapter's highlight list.
     */
    public ArrayList selectedKeys = new ArrayList<>();
    /**
     * Lists the five filter buttons in the order All, Images, Videos, Voice, Docs. The instance is
     * retained, so the list outlives its views and onViewCreated refills it.
     */
    public ArrayList filterButtons;
    /**
     * Receives the result of the permission request that the base button registers on BaseActivity
     * before it asks.
     */
    public final IRuntimeCallback permissionCallback = new IRuntimeCallback() {
        @Override
        public final void onPermissionResult(int requestCode, int[] grantResults) {
            // 1343 is the request code both requestPermissions calls in onViewCreated use, so
            // results from other requests are ignored.
            if (requestCode == 1343) {
                // Below API 33 grantResults[0] decides the branch. On API 33+ index 0 is
                // POST_NOTIFICATIONS, so the media permission results from index 1 on decide it.
                // An empty array, such as from an interrupted request, takes the else branch.
                if (grantResults.length > 0
                        && (Build.VERSION.SDK_INT >= 33 ? anyDenied(grantResults, 1)
                        : grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                    showPermissionDialog(new ADialogClicked() {
                        @Override
                        public void onAccept() {
                            // The "Allow" choice opens this app's system details page, where
                            // permissions that can no longer be requested in-app can still be
                            // granted.
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                            intent.setData(uri);
                            MediaFragment.this.startActivity(intent);
                        }
                    });
                } else {
                    // On grant, or on an empty result, the presenter starts again so the
                    // now-readable media can be loaded.
                    presenter.start(getContext(), "com.whatsapp");
                }
            }
        }
    };
    /**
     * Lets the caller decide what the positive button of the permission dialog does.
     */
    public interface ADialogClicked {
        void onAccept();
    }

    /**
     * Scans from index `from` to the end and reports whether any entry is not granted. Example:
     * {GRANTED, GRANTED, DENIED} with from = 1 returns true, while {DENIED, GRANTED} with from = 1
     * returns false. Index 0 is skipped on purpose for the API 33 request, whose first entry is
     * the notification permission.
     */
    private static boolean anyDenied(int[] grantResults, int from) {
        for (int i = from; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the storage-permission dialog. "Deny" and cancel only close it.
     */
    private void showPermissionDialog(ADialogClicked aDialogClicked) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setMessage("Must require Storage Permission in order for app to work.");
        builder.setCancelable(true);
        builder.setPositiveButton(
                "Allow",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        aDialogClicked.onAccept();
                    }
                });
        builder.setNegativeButton(
                "Deny",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        builder.setOnCancelListener(DialogInterface::dismiss);
        AlertDialog alert = builder.create();
        // The window background and the button colours are set after show(), since an AlertDialog
        // creates its buttons and window content only when it is shown. Any failure in this
        // styling is printed and the dialog stays as it is.
        try {
            alert.setCanceledOnTouchOutside(false);
            alert.show();
            alert.getWindow().setBackgroundDrawable(getContext().getDrawable(R.drawable.media_dialog_bg));
            alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.text_accent));
            alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.media_dialog_positive));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Leaves selection mode and then restores the highlight state and the home toolbar. It does
     * nothing when no action mode is open.
     */
    public final void endMultiSelect() {
        if (actionMode != null) {
            isMultiSelect = false;
            actionMode.finish();
            adapter.refreshSelectedList(selectedKeys, false);
            ((HomeActivity) getActivity()).toolbar4.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Turns each selected path into a content URI through the FileProvider authority
     * "<package>.provider" and sends them all in one ACTION_SEND_MULTIPLE chooser. getUriForFile
     * throws for a file outside the provider's configured paths; the exception reaches
     * onActionItemClicked, which catches it.
     */
    public final void shareSelectedFiles() {
        ArrayList<Uri> files = new ArrayList<>();
        for (int i = 0; i < selectedKeys.size(); i++) {
            files.add(FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", new File((String) selectedKeys.get(i))));
        }
        // Cleared before leaving for the chooser, so returning from the share target does not
        // bring up an app-open ad.
        AppOpenAdsHandler.canShowAppOpenAd = false;
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("*/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
        Context context = getActivity();
        context.startActivity(Intent.createChooser(intent, "Share Image"));
        files.clear();
    }

    /**
     * Flips the selection state of the item at position, refreshes the action mode title and
     * pushes the new selection to the adapter. Example: tapping A and then B gives two keys and
     * the title "number_of" formatted with 2; tapping A again removes A's path and name, leaving
     * 1. An index out of range or any other exception is swallowed, so a bad position changes
     * nothing.
     */
    public static void toggleSelection(MediaFragment fragment, int position) {
        try {
            MediaData mediaData = (MediaData) fragment.adapter.items.get(position);
            if (mediaData != null) {
                System.out.println("MediaFragment.multiSelect " + fragment.actionMode);
                if (fragment.actionMode != null) {
                    // Membership is checked by path only; the matching name is then removed from
                    // selectedPaths, and that list may hold the same name twice.
                    if (fragment.selectedKeys.contains(mediaData.path)) {
                        fragment.selectedPaths.remove(mediaData.name);
                        fragment.selectedKeys.remove(mediaData.path);
                    } else {
                        fragment.selectedKeys.add(mediaData.path);
                        fragment.selectedPaths.add(mediaData.name);
                    }

                    // Deselecting the last item empties the title, passes it to actionMode.setTitle() and
                    // drops the reference, so the next long press opens a new action mode.
                    if (fragment.selectedKeys.size() > 0) {
                        System.out.println("MediaFragment.multiSelect -- > " + fragment.selectedKeys.size() + " " + fragment.actionMode);
                        fragment.actionMode.setTitle(fragment.getResources().getString(R.string.number_of, fragment.selectedKeys.size()));
                    } else {
                        System.out.println("MediaFragment.multiSelect -- >>> " + fragment.selectedKeys.size() + " " + fragment.actionMode);
                        fragment.actionMode.setTitle("");
                        fragment.actionMode.finish();
                        fragment.actionMode = null;
                    }
                    System.out.println("MediaAdapter.refreshSelectedList -->>> ");
                    // Passes true, which marks the adapter as being in selection mode, unlike
                    // endMultiSelect and onDestroyActionMode, which pass false.
                    fragment.adapter.refreshSelectedList(fragment.selectedKeys, true);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so presenter, adapter, preferences and
        // the selection lists survive while the views and binding are rebuilt in onCreateView.
        setRetainInstance(true);
        presenter = new MediaPresenter(this);
        // The adapter is given the activity as an AppCompatActivity, so the host activity must be
        // one.
        adapter = new MediaAdapter((AppCompatActivity) getActivity());
        preferences = new MediaPreferences(getActivity());
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds the layout by hand: each required child is looked up in turn, and i always holds
        // the id being checked, so a missing view is named in the exception. Example: if
        // btnFilterVideos is absent, i is R.id.btnFilterVideos when the chain falls through.
        // btnFilterWrapper and text2 must exist but are not passed to the binding.
        View view = inflater.inflate(R.layout.fragment_media_whatsdelete, container, false);
        int i = R.id.base;
        Button base = (Button) ViewBindings.findChildViewById(view, R.id.base);
        if (base != null) {
            i = R.id.btn_allow;
            Button btn_allow = (Button) ViewBindings.findChildViewById(view, R.id.btn_allow);
            if (btn_allow != null) {
                i = R.id.btn_allow_title;
                TextView btn_allow_title = (TextView) ViewBindings.findChildViewById(view, R.id.btn_allow_title);
                if (btn_allow_title != null) {
                    i = R.id.btnFilterDocs;
                    Button btnFilterDocs = (Button) ViewBindings.findChildViewById(view, R.id.btnFilterDocs);
                    if (btnFilterDocs != null) {
                        i = R.id.btnFilterImages;
                        Button btnFilterImages = (Button) ViewBindings.findChildViewById(view, R.id.btnFilterImages);
                        if (btnFilterImages != null) {
                            i = R.id.btnFilterVideos;
                            Button btnFilterVideos = (Button) ViewBindings.findChildViewById(view, R.id.btnFilterVideos);
                            if (btnFilterVideos != null) {
                                i = R.id.btnFilterVoices;
                                Button btnFilterVoices = (Button) ViewBindings.findChildViewById(view, R.id.btnFilterVoices);
                                if (btnFilterVoices != null) {
                                    i = R.id.btnFilterWrapper;
                                    LinearLayout btnFilterWrapper = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btnFilterWrapper);
                                    if (btnFilterWrapper != null) {
                                        i = R.id.mediaRecyclerView;
                                        RecyclerView mediaRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.mediaRecyclerView);
                                        if (mediaRecyclerView != null) {
                                            i = R.id.rl_no_permission;
                                            RelativeLayout rl_no_permission = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_no_permission);
                                            if (rl_no_permission != null) {
                                                i = R.id.rlMediaPermission;
                                                LinearLayout rlMediaPermission = (LinearLayout) ViewBindings.findChildViewById(view, R.id.rlMediaPermission);
                                                if (rlMediaPermission != null) {
                                                    i = R.id.rlPermissionContainer;
                                                    LinearLayout rlPermissionContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.rlPermissionContainer);
                                                    if (rlPermissionContainer != null) {
                                                        i = R.id.swipeRefreshLayout;
                                                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.swipeRefreshLayout);
                                                        if (swipeRefreshLayout != null) {
                                                            i = R.id.text2;
                                                            HorizontalScrollView text2 = (HorizontalScrollView) ViewBindings.findChildViewById(view, R.id.text2);
                                                            if (text2 != null) {
                                                                i = R.id.txt_sd_card_yourfiles;
                                                                Button txt_sd_card_yourfiles = (Button) ViewBindings.findChildViewById(view, R.id.txt_sd_card_yourfiles);
                                                                if (txt_sd_card_yourfiles != null) {
                                                                    i = R.id.txtFilterSpinner;
                                                                    Spinner txtFilterSpinner = (Spinner) ViewBindings.findChildViewById(view, R.id.txtFilterSpinner);
                                                                    if (txtFilterSpinner != null) {
                                                                        i = R.id.txtGrantPermiTitle;
                                                                        TextView txtGrantPermiTitle = (TextView) ViewBindings.findChildViewById(view, R.id.txtGrantPermiTitle);
                                                                        if (txtGrantPermiTitle != null) {
                                                                            i = R.id.txtPermistext;
                                                                            TextView txtPermistext = (TextView) ViewBindings.findChildViewById(view, R.id.txtPermistext);
                                                                            if (txtPermistext != null) {
                                                                                binding = new FragmentMediaWhatsdeleteBinding((RelativeLayout) view, base, btn_allow, btn_allow_title, btnFilterDocs, btnFilterImages, btnFilterVideos, btnFilterVoices, mediaRecyclerView, rl_no_permission, rlMediaPermission, rlPermissionContainer, swipeRefreshLayout, txt_sd_card_yourfiles, txtFilterSpinner, txtGrantPermiTitle, txtPermistext);
                                                                                return view;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null; getResourceName turns i into the readable id
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Disposing the presenter's subscriptions stops load results from arriving after the
        // fragment is gone.
        if (presenter != null) {
            CompositeDisposable compositeDisposable = this.presenter.disposables;
            if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
                this.presenter.disposables.dispose();
            }
        }
    }

    /**
     * Spinner selections are ignored; the filter buttons do the filtering.
     */
    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * Reloads the stored filter twice: first as a plain reload, then, after the permission and
     * action mode checks, again together with highlighting the matching button. The second pass
     * compares names case-insensitively and has no branch for "filter_all". For "filter_docs" both
     * passes go through showDocsFilter, which also applies the folder-grant gate.
     */
    @Override
    public final void onResume() {
        super.onResume();

        if (preferences.getFilterName().equals("filter_all")) {
            presenter.loadAllMedia();
        } else if (preferences.getFilterName().equals("filter_images")) {
            presenter.loadMedia(MEDIATYPE.TYPE_IMAGE);
        } else if (preferences.getFilterName().equals("filter_videos")) {
            presenter.loadMedia(MEDIATYPE.TYPE_VIDEO);
        } else if (preferences.getFilterName().equals("filter_voices")) {
            presenter.loadMedia(MEDIATYPE.TYPE_VOICE);
        } else if (preferences.getFilterName().equals("filter_docs")) {
            showDocsFilter(this);
        }
        // Restarts the presenter whenever hasRequiredPermissions() returns true.
        if (hasRequiredPermissions()) {
            presenter.start(getContext(), "com.whatsapp");
        }
        // An action mode still open at resume is finished, and the home toolbar is
        // shown again.
        if (actionMode != null) {
            actionMode.finish();
            ((HomeActivity) getActivity()).toolbar4.setVisibility(View.VISIBLE);
        }
        // Logs the raw "MEDIA_TYPE" value from the underlying SharedPreferences, with a single
        // space as its default.
        System.out.println("MediaFragment.onResume --> " + pendingFilterRefresh + " " + preferences.preferences.getString("MEDIA_TYPE", " "));

        if (pendingFilterRefresh) {
            System.out.println("MediaFragment.onResume " + pendingFilterRefresh);
            applyStoredFilter();
            pendingFilterRefresh = false;
        }

        if (preferences.getFilterName().equalsIgnoreCase("filter_images")) {
            highlightFilterButton(filterButtons, binding.btnFilterImages.getId());
            presenter.loadMedia(MEDIATYPE.TYPE_IMAGE);
        } else if (preferences.getFilterName().equalsIgnoreCase("filter_videos")) {
            presenter.loadMedia(MEDIATYPE.TYPE_VIDEO);
            highlightFilterButton(filterButtons, binding.btnFilterVideos.getId());
        } else if (preferences.getFilterName().equalsIgnoreCase("filter_docs")) {
            showDocsFilter(this);
        } else if (preferences.getFilterName().equalsIgnoreCase("filter_voices")) {
            presenter.loadMedia(MEDIATYPE.TYPE_VOICE);
            highlightFilterButton(filterButtons, binding.btnFilterVoices.getId());
        }
    }

    /**
     * Gives the active style (accent text, bold, active background) to the button whose id equals
     * tab_id and the inactive style to all the others. If no button has that id, every button ends
     * up inactive.
     */
    public final void highlightFilterButton(ArrayList<Button> recorder_filter_btns, int tab_id) {
        for (int i = 0; i < recorder_filter_btns.size(); i++) {
            Log.d("HomeFragment", "Hello getViewOptionInactive herednajhsf  " + recorder_filter_btns.get(i).getId());
            if (recorder_filter_btns.get(i).getId() != tab_id) {
                recorder_filter_btns.get(i).setTextColor(getActivity().getColor(R.color.toolbar_title));
                recorder_filter_btns.get(i).setTypeface(null, Typeface.NORMAL);
                recorder_filter_btns.get(i).setBackground(getActivity().getDrawable(R.drawable.media_filter_inactive_bg));
            } else {
                recorder_filter_btns.get(i).setTextColor(getActivity().getColor(R.color.media_filter_active_text));
                recorder_filter_btns.get(i).setTypeface(null, Typeface.BOLD);
                recorder_filter_btns.get(i).setBackground(getActivity().getDrawable(R.drawable.media_filter_active_bg));
            }
        }
    }

    /**
     * Reuses the same base button and two text views for two states: without the required
     * permissions it shows the permission request text and the grant button; with them it hides
     * the button and shows the empty-list text.
     */
    public final void updateEmptyState() {
        if (!hasRequiredPermissions()) {
            binding.base.setVisibility(View.VISIBLE);
            binding.txtPermistext.setText(getResources().getString(R.string.media_permission_text));
            binding.txtGrantPermiTitle.setText(getResources().getString(R.string.media_permission_title));
            binding.txtGrantPermiTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.text_accent));
        } else {
            binding.base.setVisibility(View.GONE);
            binding.txtPermistext.setText(getResources().getString(R.string.media_empty_text));
            binding.txtGrantPermiTitle.setText(getResources().getString(R.string.media_empty_title));
            binding.txtGrantPermiTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.media_empty_title_color));
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The retained list is created only once; below it is cleared and refilled, so it always
        // holds the buttons of the current view.
        if (filterButtons == null) {
            filterButtons = new ArrayList<>();
        }
        binding.base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is stored on the activity before the request, so the activity can
                // route the result of code 1343 back to this fragment.
                BaseActivity activity = (BaseActivity) getActivity();
                activity.permissionCallback = permissionCallback;
                // On API 33+ POST_NOTIFICATIONS is placed first, and the result check relies on
                // that by judging only index 1 onward. Older versions ask for the legacy storage
                // pair.
                if (Build.VERSION.SDK_INT >= 33) {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{"android.permission.POST_NOTIFICATIONS", "android.permission.READ_MEDIA_IMAGES",
                                    "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO"}, 1343);
                } else {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                                    "android.permission.WRITE_EXTERNAL_STORAGE"}, 1343);
                }
            }
        });
        binding.btnAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only on API 30+ and only while no document folder path is stored; otherwise
                // the click does nothing.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R
                        && (preferences.getDocFilePath() == null || preferences.getDocFilePath().equals("NA"))) {
                    // Cleared before leaving for the folder picker, so returning from it does not
                    // bring up an app-open ad.
                    AppOpenAdsHandler.canShowAppOpenAd = false;
                    StorageManager storageManager = (StorageManager) getActivity().getSystemService(Context.STORAGE_SERVICE);
                    StorageVolume storageVolume = null;
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                        storageVolume = storageManager.getPrimaryStorageVolume();
                    }
                    // Opens the folder picker directly at WhatsApp's Documents folder
                    Intent intent = storageVolume.createOpenDocumentTreeIntent();

                    // Takes the picker's own initial URI for the primary volume and swaps "/root/"
                    // for "/document/" to get a document URI, then appends the encoded folder path
                    // to it.
                    Uri uri = intent.getParcelableExtra("android.provider.extra.INITIAL_URI");
                    String scheme = uri.toString();
                    scheme = scheme.replace("/root/", "/document/");
                    String fullPathTest2 = scheme + "%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2FWhatsApp Documents";
                    intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(fullPathTest2));

                    // These two parsed URIs are only printed and play no part in the intent.
                    Uri fileUri0022bbb = Uri.parse(fullPathTest2);
                    System.out.println("FindPathActivity.onActivityResult fileUri0022bbb: " + (fileUri0022bbb));

                    Uri fileUri00 = Uri.parse("Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2FWhatsApp Documents");
                    System.out.println("FindPathActivity.onActivityResult fileUri00helloooo123: " + (fileUri00));

                    // Started from the activity, not the fragment, so request code 9090 arrives in
                    // the activity's onActivityResult.
                    getActivity().startActivityForResult(intent, 9090);
                }
            }
        });
        // Tapping this title selects the docs filter as if the Docs button had been pressed.
        binding.btnAllowTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preferences.setFilterName("filter_docs");
                showDocsFilter(MediaFragment.this);
            }
        });
        // Filled in the same order as the buttons are laid out; highlightFilterButton matches by
        // id, so the order does not affect styling.
        filterButtons.clear();
        filterButtons.add(binding.txtSdCardYourfiles);
        filterButtons.add(binding.btnFilterImages);
        filterButtons.add(binding.btnFilterVideos);
        filterButtons.add(binding.btnFilterVoices);
        filterButtons.add(binding.btnFilterDocs);
        updateEmptyState();

        // Three columns of tiles.
        int mColumnCount = 3;
        GridLayoutManager recyclerLayoutManager =
                new GridLayoutManager(getContext(), mColumnCount);
        binding.mediaRecyclerView.setLayoutManager(recyclerLayoutManager);
        // Turns 5 units into pixels at the screen's horizontal dpi, with 160 dpi as the base.
        // Example: xdpi 480 gives 480 / 160 * 5 = 15 pixels; 420 gives 13.125, rounded to 13.
        int horizontalGap = Math.round(Resources.getSystem().getDisplayMetrics().xdpi / 160.0f * 5.0f);
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration();
        itemDecoration.spacing = horizontalGap;
        binding.mediaRecyclerView.addItemDecoration(itemDecoration);
        binding.mediaRecyclerView.setAdapter(adapter);

        // Called here without a permission check, unlike onResume.
        presenter.start(getContext(), "com.whatsapp");

        // Pull-to-refresh reloads whatever filter is stored; showMedia turns the spinner off when
        // the result arrives.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> applyStoredFilter());

        ArrayAdapter spinner_adp = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, spinner_titles);
        spinner_adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.txtFilterSpinner.setAdapter(spinner_adp);
        binding.txtFilterSpinner.setOnItemSelectedListener(this);
        // Long press enters selection mode and selects the pressed item. A long press while
        // already selecting does nothing, and in selection mode a tap toggles the tapped item.
        binding.mediaRecyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(getActivity(), binding.mediaRecyclerView,
                        new RecyclerItemClickListener.OnItemClickListener() {

                            @Override
                            public void onItemLongPress(int position) {
                                if (isMultiSelect) {
                                } else {
                                    isMultiSelect = true;
                                    if (actionMode == null) {
                                        // The action mode and the hidden home toolbar are set up
                                        // only when no mode is open yet.
                                        actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(MediaFragment.this);
                                        ((HomeActivity) getActivity()).toolbar4.setVisibility(View.GONE);
                                    }
                                    toggleSelection(MediaFragment.this, position);
                                }
                            }

                            @Override
                            public void onItemClick(int position) {
                                System.out.println("MediaAdapter.onItemClick " + isMultiSelect);
                                if (isMultiSelect) {
                                    try {
                                        toggleSelection(MediaFragment.this, position);
                                    } catch (Exception e) {
                                    }
                                } else {
                                    // Outside selection mode a tap only clears the adapter's
                                    // selection flag.
                                    adapter.selectionMode = false;
                                }
                            }
                        }));

        // First load for the new view, chosen by the stored filter name. Here "filter_docs" loads
        // directly; on API 30+ with no folder grant, showMedia ignores that result.
        if (preferences.getFilterName().equals("filter_all")) {
            presenter.loadAllMedia();
        } else if (preferences.getFilterName().equals("filter_images")) {
            presenter.loadMedia(MEDIATYPE.TYPE_IMAGE);
        } else if (preferences.getFilterName().equals("filter_videos")) {
            presenter.loadMedia(MEDIATYPE.TYPE_VIDEO);
        } else if (preferences.getFilterName().equals("filter_voices")) {
            presenter.loadMedia(MEDIATYPE.TYPE_VOICE);
        } else if (preferences.getFilterName().equals("filter_docs")) {
            presenter.loadMedia(MEDIATYPE.TYPE_DOCS);
        }

        // "All" starts with the active style whatever filter is stored; the second filter pass in
        // onResume restyles the matching button.
        binding.txtSdCardYourfiles.setTextColor(getActivity().getColor(R.color.media_filter_active_text));
        binding.txtSdCardYourfiles.setBackground(getActivity().getDrawable(R.drawable.media_filter_active_bg));
        binding.txtSdCardYourfiles.setTypeface(binding.txtSdCardYourfiles.getTypeface(), Typeface.BOLD);
        // Shows or hides the folder-access hint for the current API level and stored path.
        updateStorageAccessHint();

        // Each filter button follows the same order: store the name, restyle the buttons, load,
        // refresh the hint. Because the name is stored first, a later resume or refresh reloads
        // the same filter.
        binding.txtSdCardYourfiles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preferences.setFilterName("filter_all");
                highlightFilterButton(filterButtons, binding.txtSdCardYourfiles.getId());
                presenter.loadAllMedia();
                updateStorageAccessHint();
            }
        });
        binding.btnFilterImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preferences.setFilterName("filter_images");
                highlightFilterButton(filterButtons, binding.btnFilterImages.getId());
                presenter.loadMedia(MEDIATYPE.TYPE_IMAGE);
                updateStorageAccessHint();
            }
        });
        binding.btnFilterVideos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preferences.setFilterName("filter_videos");
                highlightFilterButton(filterButtons, binding.btnFilterVideos.getId());
                presenter.loadMedia(MEDIATYPE.TYPE_VIDEO);
                updateStorageAccessHint();
            }
        });
        // Docs goes through showDocsFilter, which also applies the API 30+ folder-grant gate and
        // hides the hint.
        binding.btnFilterDocs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preferences.setFilterName("filter_docs");
                MediaFragment.showDocsFilter(MediaFragment.this);
            }
        });
        binding.btnFilterVoices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preferences.setFilterName("filter_voices");
                highlightFilterButton(filterButtons, binding.btnFilterVoices.getId());
                presenter.loadMedia(MEDIATYPE.TYPE_VOICE);
                updateStorageAccessHint();
            }
        });
    }

    /**
     * On API 30+ the hint is visible while the document path is null or "NA" and hidden once one
     * is stored. Below API 30 its visibility is left as it is.
     */
    public final void updateStorageAccessHint() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            if (preferences.getDocFilePath() == null || preferences.getDocFilePath().equals("NA")) {
                binding.rlNoPermission.setVisibility(View.VISIBLE);
            } else {
                binding.rlNoPermission.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads the stored filter with separate case-insensitive checks; the names differ, so at most
     * one branch runs. An unknown name loads nothing. Docs is loaded directly here, without the
     * folder-grant gate.
     */
    public final void applyStoredFilter() {
        System.out.println("MediaFragment.showFilterData " + preferences.getFilterName());
        if (preferences.getFilterName().equalsIgnoreCase("filter_all")) {
            presenter.loadAllMedia();
        }
        if (preferences.getFilterName().equalsIgnoreCase("filter_images")) {
            presenter.loadMedia(MEDIATYPE.TYPE_IMAGE);
        }
        if (preferences.getFilterName().equalsIgnoreCase("filter_videos")) {
            presenter.loadMedia(MEDIATYPE.TYPE_VIDEO);
        }
        if (preferences.getFilterName().equalsIgnoreCase("filter_docs")) {
            presenter.loadMedia(MEDIATYPE.TYPE_DOCS);
        }
        if (preferences.getFilterName().equalsIgnoreCase("filter_voices")) {
            presenter.loadMedia(MEDIATYPE.TYPE_VOICE);
        }
    }

    /**
     * Selects and highlights the docs filter. On API 30+ without a stored path it shows the grant
     * panel, hides the list and returns without loading; otherwise it loads documents.
     */
    public static void showDocsFilter(MediaFragment fragment) {
        fragment.preferences.setFilterName("filter_docs");
        fragment.highlightFilterButton(fragment.filterButtons, fragment.binding.btnFilterDocs.getId());
        // The general hint is hidden because, while docs is selected, the grant panel takes its
        // place.
        fragment.binding.rlNoPermission.setVisibility(View.GONE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            if (fragment.preferences.getDocFilePath() == null || fragment.preferences.getDocFilePath().equals("NA")) {
                fragment.binding.rlMediaPermission.setVisibility(View.VISIBLE);
                fragment.binding.rlPermissionContainer.setVisibility(View.GONE);
                fragment.binding.mediaRecyclerView.setVisibility(View.GONE);
                return;
            }
        }
        fragment.presenter.loadMedia(MEDIATYPE.TYPE_DOCS);
    }

    /**
     * Runs for every load result. It always stops the refresh spinner. While the docs filter waits
     * for a folder grant on API 30+, a late result leaves the panel that showDocsFilter showed;
     * otherwise the list is shown again.
     */
    @Override
    public final void showMedia(List<MediaData> mediaList) {
        binding.swipeRefreshLayout.setRefreshing(false);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R
                && preferences.getFilterName().equals("filter_docs")
                && (preferences.getDocFilePath() == null || preferences.getDocFilePath().equals("NA"))) {
            return;
        }
        binding.mediaRecyclerView.setVisibility(View.VISIBLE);
        Log.d("TAG", "onMediaLoaded4234242: " + mediaList);
        // An empty result shows the empty panel, whose text updateEmptyState picks; a non-empty
        // one hides both panels.
        if (mediaList.size() == 0) {
            binding.rlPermissionContainer.setVisibility(View.VISIBLE);
            binding.rlMediaPermission.setVisibility(View.GONE);
            updateEmptyState();
        } else {
            binding.rlPermissionContainer.setVisibility(View.GONE);
            binding.rlMediaPermission.setVisibility(View.GONE);
        }
        // The adapter keeps the list object it is given, and onActionItemClicked later serializes
        // it as the full media list.
        adapter.items = mediaList;
        adapter.notifyDataSetChanged();
    }

    /**
     * Hides the host's action bar and inflates the selection menu with delete and share; returning
     * true lets the mode start.
     */
    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        ((HomeActivity) getActivity()).hideActionBar();
        MenuInflater rbInflater = mode.getMenuInflater();
        rbInflater.inflate(R.menu.media_select_menu, menu);
        return true;
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // The translucent flag is cleared first because, while it is set, setStatusBarColor has no
        // visible effect.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.media_action_mode_status));
        return true;
    }

    /**
     * Delete opens AttachmentDeletePrompt with the selected paths, their count and the adapter's
     * full list. Share sends the selected files. Both return true without ending the mode, so the
     * selection stays until the mode is closed.
     */
    @Override
    public final boolean onActionItemClicked(@NonNull ActionMode actionMode, @NonNull MenuItem menuItem) {
        try {
            if (menuItem.getItemId() == R.id.recorder_all_action_delete) {
                Intent deletePrompt = new Intent(getActivity(), AttachmentDeletePrompt.class);
                // Tells the prompt which screen it was opened from.
                deletePrompt.putExtra("classname", "MediaFragment");
                deletePrompt.putExtra("count", selectedKeys.size());
                List<MediaData> mediaData = adapter.items;
                ArrayList mSelectedMedia = selectedKeys;
                // selectedKeys holds only path strings, which lets the raw list be passed as a
                // string list.
                deletePrompt.putStringArrayListExtra("mSelectedMedia", mSelectedMedia);
                Bundle args = new Bundle();
                // The cast needs adapter.items to be a Serializable list, such as ArrayList.
                // Otherwise the exception is logged, a message is shown and false is returned.
                args.putSerializable("mediaDat_list", (Serializable) mediaData);
                deletePrompt.putExtras(args);
                Log.d("MediaFragment", "Hello onActionItemClicked ngdjfgkjas " + mSelectedMedia.size() + " " + mediaData.size() + " " + selectedKeys.size());
                startActivity(deletePrompt);
                return true;
            } else if (menuItem.getItemId() == R.id.recorder_all_action_share) {
                shareSelectedFiles();
                return true;
            }
        } catch (Exception e) {
            Log.e("MediaFragment", "onActionItemClicked failed", e);
            Toast.makeText(getActivity(), "Unable to complete the action", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * Runs whenever the mode ends, whether from endMultiSelect, toggleSelection, onResume or the
     * system back action. It resets every piece of selection state and shows the home toolbar
     * again.
     */
    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        System.out.println("MediaFragment.onDestroyActionMode --> ");
        actionMode = null;
        isMultiSelect = false;
        // New lists are created rather than cleared, so a list handed out earlier, such as the one
        // passed to the adapter, keeps its contents.
        selectedKeys = new ArrayList<>();
        selectedPaths = new ArrayList<>();
        adapter.refreshSelectedList(new ArrayList<>(), false);
        ((HomeActivity) getActivity()).toolbar4.setVisibility(View.VISIBLE);
    }
}
