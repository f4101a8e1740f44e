/*
 * Shows recovered media in a grid, with filter buttons, pull-to-refresh and a multi-select action
 * mode for deleting or sharing. The fragment is the view side of MediaPresenter: it asks for all
 * media or for one MEDIATYPE, and the presenter returns the list through onMediaLoaded, which
 * fills MediaAdapter. The chosen filter is kept as a name in MediaPreferences, so button clicks,
 * pull-to-refresh and the reload after a deletion all repeat the same filter. A long press opens
 * the action mode, and later taps toggle items into parallel lists of names and paths, which the
 * delete prompt and the share intent read.
 */
package com.q4u.vewdeletedmessage.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.q4u.vewdeletedmessage.R;
import com.q4u.vewdeletedmessage.activity.HomeActivity;
import com.q4u.vewdeletedmessage.adapter.MediaAdapter;
import com.q4u.vewdeletedmessage.base.BaseFragment;
import com.q4u.vewdeletedmessage.contracts.MediaContracts;
import com.q4u.vewdeletedmessage.pojo.MediaData;
import com.q4u.vewdeletedmessage.presenter.MediaPresenter;
import com.q4u.vewdeletedmessage.updated_ui_prompt.AttachmentDeletePrompt;
import com.q4u.vewdeletedmessage.utils.RecyclerItemClickListener;
import com.q4u.vewdeletedmessage.whatsappstatus.helper.MediaPreferences;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MediaFragment extends BaseFragment implements MediaContracts.MediaView, ActionMode.Callback, AdapterView.OnItemSelectedListener {
    /**
     * Read in onResume: when true, the current filter is reloaded once and the flag is reset, so
     * the grid catches up with a deletion made while the fragment was in the background.
     */
    public static boolean isDeleted;
    /**
     * Butterknife
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.parentEmpty)
    LinearLayout parentEmpty;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Span count for grid recyclerView
     */
    @BindInt(R.integer.media_grid_column)
    int spanCount;
    /**
     * These buttons are looked up in onCreateView rather than bound, so they are in btnArrayList
     * before onViewCreated styles them and sets their click handlers.
     */
    Button show_all,
            filter_images,
            filter_video,
            filter_voice,
            filter_docs;
    /**
     * Spinner labels, in the same order as the five filter buttons; onItemSelected only records
     * the chosen index.
     */
    String items[] = {"All Files", "Images", "Videos", "Voice", "Docs"};
    private ActionMode actionMode = null;
    /**
     * True from the first long press until onDestroyActionMode; while it is false, plain taps on
     * grid items do nothing.
     */
    private boolean isMultiSelect = false;
    private MediaPreferences mediaPreferences;

    /**
     * An item's name and its path are added or removed together in multiSelect. Names decide
     * whether an item counts as selected; paths are what ShareMultiple sends.
     */
    private List<String> mSelectedMedia = new ArrayList<>();
    private List<String> mSelectedMediaPath = new ArrayList<>();

    private ArrayList<Button> btnArrayList;
    private MediaContracts.Presenter mPresenter;
    private MediaAdapter mAdapter;
    private Unbinder mButterUnbind;
    private int spinnerPosition;
    private FirebaseAnalytics mFirebaseAnalytics;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance outlives configuration changes, so onCreate and onDestroy run once
        // while onCreateView and onViewCreated run for each new view; presenter, adapter and
        // selection state therefore outlive the view.
        setRetainInstance(true);
        mPresenter = new MediaPresenter(this);
        mAdapter = new MediaAdapter(getActivity());

        mediaPreferences = new MediaPreferences(getActivity());
        // Every new fragment starts on "filter_all", whatever name was stored before. This matches
        // the button highlighted in onViewCreated.
        mediaPreferences.setFilterName("filter_all");
    }

    /**
     * Inflate mediaFragment layout
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_media, container, false);

        // Created only once, so a retained instance reuses the same list object across recreated
        // views. It is emptied here so it holds only the buttons of the current view.
        if (btnArrayList == null) {
            btnArrayList = new ArrayList<>();
        }
        btnArrayList.clear();
        show_all = view.findViewById(R.id.show_all);
        filter_images = view.findViewById(R.id.filter_images);
        filter_video = view.findViewById(R.id.filter_videos);
        filter_voice = view.findViewById(R.id.filter_voice);
        filter_docs = view.findViewById(R.id.filter_docs);

        // Styling matches buttons by id, so the order of these adds only sets the loop order in
        // getViewOptionInactive.
        btnArrayList.add(show_all);
        btnArrayList.add(filter_images);
        btnArrayList.add(filter_video);
        btnArrayList.add(filter_voice);
        btnArrayList.add(filter_docs);
        return view;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Index 0 is "All Files" and 4 is "Docs", following items; loading itself is driven by the
        // filter buttons, not by this value.
        spinnerPosition = i;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding must come before any @BindView field or spanCount is read below; the returned
        // Unbinder is released in onDestroyView.
        mButterUnbind = ButterKnife.bind(this, view);
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        mFirebaseAnalytics.setCurrentScreen(getActivity(), "MediaFragment", "MediaFrgament");

        // spanCount comes from the media_grid_column resource. The recycler, adapter and bound
        // views are ready before presenter.start, since onMediaLoaded uses refreshLayout,
        // parentEmpty and mAdapter.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mPresenter.start(getContext());

        // Pull-to-refresh repeats whichever filter is stored; onMediaLoaded stops the spinner.
        refreshLayout.setOnRefreshListener(() -> showFilterData());
        // Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,items);
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(this);

        // A tap toggles an item only in multi-select. A long press turns multi-select on, starts
        // the action mode if none is open, and toggles the pressed item.
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (isMultiSelect) {
                    try {
                        multiSelect(position);
                    } catch (Exception ex) {

                    }

                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

                if (!isMultiSelect) {
                    isMultiSelect = true;

                    if (actionMode == null) {
                        // startSupportActionMode calls back into onCreateActionMode here; the
                        // toolbar is hidden while the mode bar shows and is made visible again in
                        // onDestroyActionMode.
                        actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(MediaFragment.this); //show ActionMode.
                        getToolbar().setVisibility(View.GONE);
                    }
                }

                // This runs on every long press, so long-pressing an item that is already selected
                // unselects it.
                multiSelect(position);
            }
        }));

        // Highlights the button for the stored filter name; after onCreate that name is
        // "filter_all", so a first view highlights show_all.
        getViewOptionInactive(btnArrayList, getActiveFilterButton().getId());
        show_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button stores its filter name first, so a later refresh or post-delete
                // reload repeats it, then restyles the row and loads; show_all loads with no type.
                mediaPreferences.setFilterName("filter_all");
                Log.d("MediaFragment", "Hello onClick sdfsgsdfgsdgfds");
                getViewOptionInactive(btnArrayList, show_all.getId());
                mPresenter.loadMedia();
            }
        });
        filter_images.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mediaPreferences.setFilterName("filter_images");
                getViewOptionInactive(btnArrayList, filter_images.getId());
                mPresenter.loadMedia(MediaContracts.MEDIATYPE.TYPE_IMAGE);
            }
        });
        filter_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mediaPreferences.setFilterName("filter_videos");
                getViewOptionInactive(btnArrayList, filter_video.getId());
                mPresenter.loadMedia(MediaContracts.MEDIATYPE.TYPE_VIDEO);
            }
        });

        filter_docs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mediaPreferences.setFilterName("filter_docs");
                getViewOptionInactive(btnArrayList, filter_docs.getId());
                mPresenter.loadMedia(MediaContracts.MEDIATYPE.TYPE_DOCS);
            }
        });
        filter_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored name is "filter_voices", the spelling that getActiveFilterButton and
                // showFilterData compare against.
                mediaPreferences.setFilterName("filter_voices");
                getViewOptionInactive(btnArrayList, filter_voice.getId());
                mPresenter.loadMedia(MediaContracts.MEDIATYPE.TYPE_VOICE);
            }
        });
    }


    /**
     * Toggles the item at position, keyed by its name, and does nothing without an open action
     * mode. Example: with A and B selected the title shows 2; tapping A leaves 1; tapping B then
     * empties the list, blanks the title and finishes the mode, which runs onDestroyActionMode.
     * Any exception is swallowed, so a bad position changes nothing visible.
     */
    private void multiSelect(int position) {
        try {
            MediaData data = mAdapter.getItem(position);
            if (data != null && actionMode != null) {
                if (mSelectedMedia.contains(data.getName())) {
                    mSelectedMediaPath.remove(data.getPath());
                    mSelectedMedia.remove(data.getName());
                    data.setSelected(false);
                } else {
                    mSelectedMedia.add(data.getName());
                    mSelectedMediaPath.add(data.getPath());
                    data.setSelected(true);
                }

                if (mSelectedMedia.size() > 0)
                    actionMode.setTitle(getResources().getString(R.string.action_mode_item_selected, mSelectedMedia.size()));
                else {
                    actionMode.setTitle("");
                    actionMode.finish();
                }

                // Pushes the current selection to the adapter so the grid redraws which items are
                // highlighted.
                mAdapter.refreshSelectedList(mSelectedMedia, true);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Returning true lets the mode start, with the delete and share items from menu_delete.
     */
    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        ((HomeActivity) getActivity()).setActionbarVisible(true);
        actionMode.getMenuInflater().inflate(R.menu.menu_delete, menu); //Inflate the menu over action mode.
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // setStatusBarColor needs API 21, so older devices skip this step; returning true tells
        // the action mode its menu was updated.
        if (Build.VERSION.SDK_INT >= 21) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.trans));
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        /**
         *refresh list when close while on action mode
         */
        mAdapter.refreshList();

        // A mode still open on resume is finished, which clears the selection through
        // onDestroyActionMode; the toolbar is shown again.
        if (actionMode != null) {
            actionMode.finish();
            getToolbar().setVisibility(View.VISIBLE);
        }
        // Cleared after the reload so that one deletion causes only one reload.
        if (isDeleted) {
            showFilterData();
            isDeleted = false;
        }
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        try {
            // Delete opens AttachmentDeletePrompt with the source class name, the selected count,
            // the selected names and the full current item list.
            if (menuItem.getItemId() == R.id.menu_delete) {
                Intent intent = new Intent((HomeActivity) getActivity(), AttachmentDeletePrompt.class);
                intent.putExtra("classname", "MediaFragment");
                intent.putExtra("count", mSelectedMedia.size());

                List<MediaData> mediaDat_list = mAdapter.getItems();
                // This cast holds because every value this class assigns to mSelectedMedia is an
                // ArrayList.
                ArrayList<String> arrayList = (ArrayList<String>) mSelectedMedia;
                intent.putStringArrayListExtra("mSelectedMedia", arrayList);

                Bundle args = new Bundle();
                // This needs the list and MediaData to be Serializable. Any exception while
                // building the intent is caught, logged and shown, and the click is then reported
                // as not handled.
                args.putSerializable("mediaDat_list", (Serializable) mediaDat_list);
                intent.putExtras(args);
                Log.d("MediaFragment", "Hello onActionItemClicked ngdjfgkjas " + arrayList.size() + " " + mediaDat_list.size() + " " + mSelectedMedia.size());


                startActivity(intent);

                return true;
            } else if (menuItem.getItemId() == R.id.menu_share) {
                ShareMultiple();
                return true;
            }

            // Menu items other than delete and share are reported as not handled.
            return false;
        } catch (Exception e) {
            Log.e("MediaFragment", "onActionItemClicked failed", e);
            Toast.makeText(getActivity(), "Unable to complete the action", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        // Runs however the mode ends, whether by finish or by the user closing it: new empty lists
        // replace the selection, the adapter drops its highlights and the toolbar comes back.
        this.actionMode = null;
        isMultiSelect = false;
        mSelectedMedia = new ArrayList<>();
        mSelectedMediaPath = new ArrayList<>();
        mAdapter.refreshSelectedList(new ArrayList<>(), false);
        getToolbar().setVisibility(View.VISIBLE);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check skips unbinding when onViewCreated never bound this view.
        if (mButterUnbind != null)
            mButterUnbind.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released only here, since a retained fragment keeps it across view
        // teardown.
        if (mPresenter != null)
            mPresenter.clear();

    }

    @Override
    public void onMediaLoaded(List<MediaData> mediaDataList) {
        // Stops the pull-to-refresh indicator whatever started the load; an empty list shows the
        // parentEmpty placeholder, and any other list hides it.
        refreshLayout.setRefreshing(false);
        if (mediaDataList.size() == 0) {
            showNoMediaText();
        } else {
            hideNoMediaText();
        }
        mAdapter.refreshList(mediaDataList);
    }

    private void hideNoMediaText() {
        parentEmpty.setVisibility(View.GONE);
    }

    private void showNoMediaText() {
        parentEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Ends any open selection mode and restores the toolbar, the same steps onResume takes.
     */
    public void ActionbarVisibilty() {
        if (actionMode != null) {
            actionMode.finish();
            getToolbar().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gives one button the active style. On API 23 and up it takes the colour and drawable from
     * the activity and keeps the current typeface in bold; older versions fall back to green text
     * and leave the typeface alone.
     */
    public void getViewOption(Button v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            v.setTextColor(getActivity().getColor(R.color.grad_dark));
            v.setBackground(getActivity().getDrawable(R.drawable.main_strip));
            v.setTypeface(v.getTypeface(), Typeface.BOLD);
        } else {
            v.setTextColor(Color.GREEN);
            v.setBackgroundResource(R.drawable.main_strip);
        }
    }

    /**
     * Compares each button's id with v: the match gets the active style and the rest the inactive
     * one. Example: passing filter_video's id makes Videos bold and the other four plain. A null
     * typeface is passed, so the weight is applied to the default typeface.
     */
    private void getViewOptionInactive(ArrayList<Button> arrayList, int v) {
        for (int i = 0; i < arrayList.size(); i++) {
            Log.d("HomeFragment", "Hello getViewOptionInactive herednajhsf  " + arrayList.get(i).getId());
            if (arrayList.get(i).getId() != v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    arrayList.get(i).setTextColor(getActivity().getColor(R.color.bottom_navigation_unselected));
                    arrayList.get(i).setTypeface(null, Typeface.NORMAL);
                    arrayList.get(i).setBackground(getActivity().getDrawable(R.drawable.main_strip_inactive));
                } else {
                    arrayList.get(i).setTextColor(Color.GRAY);
                    arrayList.get(i).setBackgroundResource(R.drawable.main_strip_inactive);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    arrayList.get(i).setTextColor(getActivity().getColor(R.color.grad_dark));
                    arrayList.get(i).setTypeface(null, Typeface.BOLD);
                    arrayList.get(i).setBackground(getActivity().getDrawable(R.drawable.main_strip));
                } else {
                    arrayList.get(i).setTextColor(Color.GREEN);
                    arrayList.get(i).setBackgroundResource(R.drawable.main_strip);
                }
            }
        }
    }

    /**
     * Matches the stored name case-insensitively; any other name, including "filter_all", falls
     * back to show_all.
     */
    private Button getActiveFilterButton() {
        String name = mediaPreferences.getFilterName();
        if ("filter_images".equalsIgnoreCase(name)) return filter_images;
        if ("filter_videos".equalsIgnoreCase(name)) return filter_video;
        if ("filter_docs".equalsIgnoreCase(name)) return filter_docs;
        if ("filter_voices".equalsIgnoreCase(name)) return filter_voice;
        return show_all;
    }

    /**
     * The names are distinct, so at most one of these independent checks loads. A name matching
     * none loads nothing, unlike getActiveFilterButton, which falls back to show_all.
     */
    private void showFilterData() {
        if (mediaPreferences.getFilterName().equalsIgnoreCase("filter_all")) {
            mPresenter.loadMedia();
        }
        if (mediaPreferences.getFilterName().equalsIgnoreCase("filter_images")) {
            mPresenter.loadMedia(MediaContracts.MEDIATYPE.TYPE_IMAGE);
        }
        if (mediaPreferences.getFilterName().equalsIgnoreCase("filter_videos")) {
            mPresenter.loadMedia(MediaContracts.MEDIATYPE.TYPE_VIDEO);
        }
        if (mediaPreferences.getFilterName().equalsIgnoreCase("filter_docs")) {
            mPresenter.loadMedia(MediaContracts.MEDIATYPE.TYPE_DOCS);
        }
        if (mediaPreferences.getFilterName().equalsIgnoreCase("filter_voices")) {
            mPresenter.loadMedia(MediaContracts.MEDIATYPE.TYPE_VOICE);
        }
    }

    public void ShareMultiple() {
        ArrayList<Uri> uriArrayList = new ArrayList<>();

        for (int i = 0, l = mSelectedMediaPath.size(); i < l; i++) {
            uriArrayList.add(Uri.parse("file://" + mSelectedMediaPath.get(i)));
            Log.d("SavedImageStory", "Hello ShareMultiple uriarraylist ooo " + uriArrayList.size() + " " + uriArrayList.get(i).toString());
        }
        shareMultipleMedia(uriArrayList, getActivity());
    }

    public static void shareMultipleMedia(ArrayList<Uri> path, Context context) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setType("*/*");
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, path);
        context.startActivity(Intent.createChooser(shareIntent, "Share Image"));
        path.clear();
    }
}
