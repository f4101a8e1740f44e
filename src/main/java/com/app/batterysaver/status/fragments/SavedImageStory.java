/*
 * Lists saved media from Constants.mediaPath in a day-grouped grid, with All, Image and Video tabs
 * and a bottom bar whose actions delete or share the selected files. Each tab click, a result with
 * request code 1990 and RESULT_OK, and a SimpleEvent with timestamp 9897 start an AsycnTask. The
 * task lists files on a background thread, groups them by day into a HashMap keyed 0, 1, 2 and so
 * on, and passes the map to updateGallery. updateGallery builds the GalleryAdapterWhats on the
 * first call and resets its selection state on later calls. The click handlers and back press read
 * and change the adapter's selectionMode, selectedItems, items and pendingAction fields directly.
 * The EventBus subscription is held only between onStart and onStop.
 */
package com.app.batterysaver.status.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.batterysaver.R;
import com.app.batterysaver.status.adapter.GalleryAdapterWhats;
import com.app.batterysaver.status.helper.GridSpacingItemDecoration;
import com.app.batterysaver.status.listener.OnAllListItemsSelectionListener;
import com.dorvitra.whatsdelete.activities.AttachmentDeletePrompt;
import com.dorvitra.whatsdelete.activities.BaseActivity;
import com.dorvitra.whatsdelete.helper.CamScannerUtils;
import com.dorvitra.whatsdelete.helper.EffectManager;
import com.dorvitra.whatsdelete.helper.MessageEvent;
import com.dorvitra.whatsdelete.model.SimpleEvent;
import com.dorvitra.whatsdelete.model.MediaData;
import com.dorvitra.whatsdelete.utils.Constants;

import engine.app.adshandler.AHandler;
import engine.app.analytics.AppAnalyticsKt;
import engine.app.openads.AppOpenAdsHandler;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SavedImageStory extends BaseActivity implements OnAllListItemsSelectionListener {

    public static final int defaultValue = 0;
    /**
     * Stays null until the first AsycnTask delivers its result; the delete, share and select-all
     * handlers dereference it, so they need a finished load first.
     */
    public GalleryAdapterWhats adapter = null;
    public LinearLayout adContainer;
    /**
     * Set true only by the Video tab; onEvent reads it to repeat the video-only listing instead of
     * the All or Image one.
     */
    public boolean videoFilter;
    public RecyclerView recyclerView;
    public RelativeLayout selectAllLayout, bottomBar, shareLayout;
    /**
     * Raw map from the last finished load: integer group index to a list of MediaData from one
     * day. The share handler hands it back to updateGallery to redraw without listing files again.
     */
    public HashMap mediaGroups;
    public TextView videoTab, imageTab;
    public ImageView backButton;
    public RelativeLayout emptyView;
    public TextView statusText;
    public TextView allTab;
    public TextView titleText;

    /**
     * Styles a tab as selected or unselected.
     */
    public final void styleTab(TextView tab, boolean selected) {
        // allTab.isSelected() is later read by onEvent to choose showAll, so this selected flag
        // also records which tab is active, not just the colour.
        tab.setSelected(selected);
        if (selected)
            tab.setTextColor(ContextCompat.getColor(this, R.color.white));
        else
            tab.setTextColor(ContextCompat.getColor(this, R.color.hinaariclr));
    }

    /**
     * Resets the top bar title to the default label.
     */
    public final void resetTitle() {
        this.titleText.setText(getResources().getString(R.string.my_downloads));
        // Also swaps the home indicator back to the arrow, undoing the tick icon that
        // updateSelectionTitle sets in selection mode.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_back);
    }

    /**
     * Shows or hides the bottom bar; when shown, resets
     * the select-all label.
     */
    public final void setBottomBarVisible(boolean visible) {
        if (visible) {
            this.bottomBar.setVisibility(View.VISIBLE);
            // The label goes back to select_all each time the bar appears, because selectAllLayout
            // decides its action by comparing this text.
            this.statusText.setText(getResources().getString(R.string.select_all));
        } else {
            this.bottomBar.setVisibility(View.GONE);
        }
    }

    /**
     * Updates the title to show selected count while in selection mode.
     */
    public final void updateSelectionTitle(int count, boolean inSelectionMode) {
        if (inSelectionMode) {
            // Example: with 3 items selected the title reads "Selected : 3" and the home indicator
            // becomes the tick icon; any false flag falls back to resetTitle.
            this.titleText.setText("Selected : " + count);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_saw_tick);
        } else {
            resetTitle();
        }
    }

    /**
     * Called by the adapter through selectionListener, which updateGallery sets to this activity.
     * Flipping the label makes the next select-all press take the opposite action.
     */
    @Override
    public void onAllItemsSelected(boolean soAllItemsSelectedStatus) {
        if (soAllItemsSelectedStatus) {
            statusText.setText(getResources().getString(R.string.deselect_all));
        } else {
            statusText.setText(getResources().getString(R.string.select_all));
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1990 with RESULT_OK reloads; the screen returns to the All tab with
        // videoFilter off and the bar hidden, then lists all media again.
        if (requestCode == 1990) {
            if (resultCode == RESULT_OK) {
                videoFilter = false;
                styleTab(allTab, true);
                styleTab(imageTab, false);
                styleTab(videoTab, false);
                setBottomBarVisible(false);
                try {
                    new AsycnTask(this, false, true).execute();
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * While the adapter is in selection mode, back leaves selection mode instead of closing the
     * activity; pendingAction goes to -1, the same reset value updateGallery uses.
     */
    @Override
    public void onBackPressed() {
        if (adapter != null && adapter.selectionMode) {
            adapter.selectionMode = false;
            adapter.selectedItems.clear();
            adapter.pendingAction = -1;
            adapter.notifyDataSetChanged();
            statusText.setText(getResources().getString(R.string.select_all));
            resetTitle();
            // selectionMode was set false just above, so this call always hides the bar.
            setBottomBarVisible(adapter.selectionMode);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_download_units);

        //setup toolbar
        setupToolbar(getResources().getString(R.string.my_downloads));
        //text on abr
        titleText = (TextView) findViewById(R.id.text_view_toolbar);
        titleText.setText(getResources().getString(R.string.my_downloads));

        emptyView = findViewById(R.id.color1);
        adContainer = findViewById(R.id.bar_layout);

        bottomBar = findViewById(R.id.txt_progress);
        statusText = findViewById(R.id.buttonLayout);
        selectAllLayout = findViewById(R.id.checkbox_linear_layout);
        shareLayout = findViewById(R.id.prompt_body);

        backButton = findViewById(R.id.imageView_action_watch);

        // The first load starts before recyclerView and the tabs are looked up. onPostExecute runs
        // later on the main thread, after onCreate has returned, so those fields are set by then.
        try {
            new AsycnTask(this, false, true).execute();
        } catch (Exception e) {

        }

        //set Tabs
        allTab = findViewById(R.id.ocr_favp_linear_layout);
        imageTab = findViewById(R.id.ocr_date_linear_layout);
        videoTab = findViewById(R.id.ocr_new_linear_layout);
        videoFilter = false;//this is all data initially shown
        recyclerView = findViewById(R.id.toolbar2);

        LinearLayout container = findViewById(R.id.banner_container_parent);
        // This banner is added once into its own container; updateGallery separately refills
        // adContainer on every load.
        container.addView(AHandler.getInstance().getBannerView(this, "SavedImageStory"));

        // Empty until the first onPostExecute replaces it with the loaded groups.
        mediaGroups = new HashMap();

        // Opens the deletion prompt. Selection mode ends whether or not anything was chosen. With
        // a selection, the selected paths' file names, the count and the MediaData list under
        // "mediaDat_list" go to AttachmentDeletePrompt. The analytics event is logged in both
        // cases.
        backButton.setOnClickListener(view -> {
            setBottomBarVisible(false);
            resetTitle();
            adapter.selectionMode = false;

            if (adapter.selectedItems.size() == 0) {
                Toast.makeText(adapter.context, "No media selected", Toast.LENGTH_LONG).show();
            } else {
                // adapter.items is reused as a scratch list of file names, so it is emptied first
                // to drop names left from an earlier action.
                adapter.items.clear();
                Intent intentDelete = null;
                intentDelete = new Intent(adapter.context, AttachmentDeletePrompt.class);

                // Adding the selected images and videos to the array list
                for (int i = 0; i < adapter.selectedItems.size(); i++) {
                    File file = new File(adapter.selectedItems.get(i).path);
                    adapter.items.add(file.getName());
                }
                intentDelete.putExtra("classname", "GalleryAdapterWhats");
                intentDelete.putExtra("count", adapter.selectedItems.size());
                intentDelete.putStringArrayListExtra("mSelectedMedia", adapter.items);
                Bundle args = new Bundle();
                args.putSerializable("mediaDat_list", adapter.selectedItems);
                intentDelete.putExtras(args);

                adapter.context.startActivity(intentDelete);
            }
            AppAnalyticsKt.logEvent(this, "MYDOWNLOAD_DELETE_CLICK");
        });

        shareLayout.setOnClickListener(v -> {
            setBottomBarVisible(false);
            resetTitle();

            if (adapter.selectedItems.size() == 0) {
                Toast.makeText(adapter.context, "No media selected", Toast.LENGTH_LONG).show();
            } else {
                // Set before startActivity so the flag is already false when the share target
                // comes to the front.
                AppOpenAdsHandler.canShowAppOpenAd = false;

                adapter.selectionMode = false;
                adapter.items.clear();

                ArrayList<Uri> files = new ArrayList<Uri>();

                for (int i = 0; i < adapter.selectedItems.size(); i++) {
                    File file = new File(adapter.selectedItems.get(i).path);
                    Uri uri = FileProvider.getUriForFile(adapter.context, adapter.context.getPackageName() + ".provider", file);
                    files.add(uri);
                }
                System.out.println("Checking Share Files..." + files);

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                intent.setType("*/*");
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                adapter.context.startActivity(intent);
                adapter.selectionMode = false;

            }
            AppAnalyticsKt.logEvent(this, "MYDOWNLOAD_SHARE_CLICK");

            adapter.selectionMode = false;
            // Runs after either branch: redrawing with the cached groups goes through
            // updateGallery's else branch, which clears the selection and resets pendingAction
            // without listing files again.
            updateGallery(SavedImageStory.this, mediaGroups);
        });

        // All starts selected to match the showAll load started above.
        this.styleTab(this.allTab, true);
        this.styleTab(this.imageTab, false);
        this.styleTab(this.videoTab, false);


        //set tab click listeners
        allTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppAnalyticsKt.logEvent(SavedImageStory.this, "FBAN_Status_My Download_All");

                Log.d("StoryImageFragment", "Hello onClick clikedd filter imagesz");
                videoFilter = false;//this is all data initially shown
                // Marks All as selected; onEvent later reads allTab.isSelected() to repeat the
                // showAll listing.
                setTabSelected(SavedImageStory.this, true);
                setBottomBarVisible(false);
                try {
                    new AsycnTask(SavedImageStory.this, false, true).execute();
                } catch (Exception e) {

                }

            }
        });

        imageTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppAnalyticsKt.logEvent(SavedImageStory.this, "FBAN_Status_My Download_Image");

                Log.d("StoryImageFragment", "Hello onClick clikedd filter imagesz");
                videoFilter = false;
                setTabSelected(SavedImageStory.this, false);
                setBottomBarVisible(false);
                try {
                    // Image listing is the filtered call with videoOnly false; because videoFilter
                    // stays false and All is unselected, onEvent repeats this same listing.
                    new AsycnTask(SavedImageStory.this, false, false).execute();
                } catch (Exception e) {

                }

            }
        });

        videoTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppAnalyticsKt.logEvent(SavedImageStory.this, "FBAN_Status_My Download_Video");

                videoFilter = true;
                Log.d("StoryImageFragment", "Hello onClick clicked filter videosssss ");
                setBottomBarVisible(false);
                // Styled by hand because setTabSelected only covers the All and Image states.
                styleTab(allTab, false);
                styleTab(imageTab, false);
                styleTab(videoTab, true);

                try {
                    new AsycnTask(SavedImageStory.this, true, false).execute();
                } catch (Exception e) {

                }
            }
        });


        selectAllLayout.setOnClickListener(v -> {
            // The label text chooses the action: while it reads select_all, a press sets
            // pendingAction 0 and flips the label; otherwise it sets 1. Both paths clear
            // selectedItems before the redraw, and back press and updateGallery reset
            // pendingAction to -1.
            if (statusText.getText().toString().equalsIgnoreCase(getResources().getString(R.string.select_all))) {
                statusText.setText(getResources().getString(R.string.deselect_all));
                adapter.selectedItems.clear();
                adapter.pendingAction = 0;
                adapter.notifyDataSetChanged();

            } else {
                statusText.setText(getResources().getString(R.string.select_all));
                adapter.selectedItems.clear();
                adapter.pendingAction = 1;
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Being sticky, an event posted while the activity is stopped is delivered again when onStart
     * registers; MAIN_ORDERED runs the handler on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(SimpleEvent event) {
        // Only timestamp 9897 triggers a reload, and the reload keeps the current filter.
        // videoFilter picks the video-only listing; otherwise showAll follows whether the All tab
        // is selected.
        if (event.timestamp == 9897L) {
            setBottomBarVisible(false);
            if (videoFilter)
            {
                new AsycnTask(SavedImageStory.this, true, false).execute();
            } else {
                new AsycnTask(SavedImageStory.this, false, allTab.isSelected()).execute();
            }


        }
        // The same sticky event object is delivered again on every later register. Zeroing its
        // timestamp makes those repeat deliveries skip the reload.
        event.timestamp = 0;

    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // Only a sticky MessageEvent is removed here; a sticky SimpleEvent stays stored and is
        // neutralised by onEvent zeroing its timestamp.
        MessageEvent stickyEvent = EventBus.getDefault().getStickyEvent(MessageEvent.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

    /**
     * true shows All as active and false shows Image as active; Video is unselected in both cases.
     */
    public static void setTabSelected(
            SavedImageStory activity,
            boolean allTapSelected) {
        if (allTapSelected) {
            activity.styleTab(activity.allTab, true);
            activity.styleTab(activity.imageTab, false);
            activity.styleTab(activity.videoTab, false);
        } else {
            activity.styleTab(activity.allTab, false);
            activity.styleTab(activity.imageTab, true);
            activity.styleTab(activity.videoTab, false);
        }
    }

    /**
     * The first call creates and wires the adapter. It shares one GridLayoutManager, sized by
     * R.integer.media_grid_column_count, between the RecyclerView and the adapter, and turns on
     * headers for empty sections and footers. Later calls only swap in the new groups and fresh
     * selection lists before redrawing.
     */
    public static void updateGallery(SavedImageStory activity, HashMap groups) {
        if (activity.adapter == null) {
            GalleryAdapterWhats newAdapter = new GalleryAdapterWhats();
            newAdapter.pendingAction = -1;
            newAdapter.groups = groups;
            newAdapter.context = activity;
            newAdapter.selectedItems = new ArrayList<>();
            newAdapter.items = new ArrayList<>();
            newAdapter.selectionListener = activity;
            Log.d("GalleryAdapterWhats",
                    "Hello GalleryAdapterWhats here is list " + newAdapter.groups.size() + " " + newAdapter.selectedItems.size());
            activity.adapter = newAdapter;
            GridLayoutManager grid = new GridLayoutManager(activity, activity.getResources().getInteger(R.integer.media_grid_column_count));
            activity.recyclerView.setLayoutManager(grid);
            activity.adapter.setLayoutManager(grid);
            activity.adapter.shouldShowHeadersForEmptySections(true);
            activity.adapter.shouldShowFooters(true);
            // The spacing decoration is added only on this first-time branch; RecyclerView keeps
            // every decoration added, so adding it on each reload would stack the spacing.
            int spacingInPixels =
                    activity.getResources().getDimensionPixelSize(R.dimen.margin_size_tiny);
            activity.recyclerView.addItemDecoration(
                    new GridSpacingItemDecoration(spacingInPixels));
            activity.recyclerView.setAdapter(activity.adapter);

        } else {
            activity.adapter.groups = groups;
            activity.adapter.pendingAction = -1;//reset value
            activity.adapter.selectedItems = new ArrayList<>();
            activity.adapter.items = new ArrayList<>();
            activity.adapter.notifyDataSetChanged();

            activity.adapter.selectionMode = false;
        }
        // An empty map shows emptyView and hides the ad container with INVISIBLE, so it keeps its
        // space. Otherwise the container is emptied before the banner is added, so it never holds
        // more than one banner.
        if (groups.size() == 0) {
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.adContainer.removeAllViews();
            activity.adContainer.setVisibility(View.INVISIBLE);
        } else {
            activity.adContainer.setVisibility(View.VISIBLE);
            activity.adContainer.removeAllViews();
            activity.adContainer.addView(AHandler.getInstance().getBannerView(activity, "SavedImageStory"));
            activity.emptyView.setVisibility(View.GONE);
        }

    }

    /**
     * Holds the activity through a WeakReference so a pending task does not keep it alive; if it
     * has been collected, onPostExecute drops the result.
     */
    public static class AsycnTask extends AsyncTask<Void, Void, HashMap> {
        public final WeakReference<SavedImageStory> activityRef;
        public final boolean videoOnly;
        public final boolean showAll;


        public AsycnTask(SavedImageStory activity, boolean videoOnly, boolean showAll) {
            this.activityRef = new WeakReference<>(activity);
            this.videoOnly = videoOnly;
            this.showAll = showAll;
        }


        @Override
        protected HashMap doInBackground(Void... params) {
            String folderPath = Constants.mediaPath;

            List<MediaData> allMedia;
            // showAll takes precedence: when it is true, videoOnly is ignored.
            if (showAll) {
                allMedia = EffectManager.listAllMedia(folderPath);

            } else {
                allMedia = EffectManager.listMediaFiles(folderPath, videoOnly);
            }

            // Group consecutive media taken on the same day under increasing keys
            HashMap<Integer, List<MediaData>> groups = new HashMap<>();
            // Items are walked in order, and a new key starts whenever a date is not the same day
            // as the current group's first date. previousDate begins at the current time, so items
            // from today join key 0; a group is stored only when it holds items, so no key is empty.
            // Example: dates A, A, B, none today, give {0: [A, A], 1: [B]}.
            String previousDate =
                    Long.toString(System.currentTimeMillis());
            List<MediaData> currentGroup = new ArrayList<>();
            int currentKey = 0;
            List<MediaData> allGroup = new ArrayList<>();

            for (int i = 0; i < allMedia.size(); i++) {
                boolean sameDay = CamScannerUtils.isSameDay(previousDate, allMedia.get(i).date);

                if (sameDay) {
                    currentGroup.add(allMedia.get(i));
                    allGroup.add(allMedia.get(i));
                } else {
                    // The group being closed is stored under currentKey; when no item from today
                    // came first, currentGroup is still empty here, and the first stored key is 0.
                    if (!currentGroup.isEmpty()) {
                        groups.put(currentKey, currentGroup);
                        currentKey++;
                    }
                    currentGroup = new ArrayList<>();
                    currentGroup.add(allMedia.get(i));

                    previousDate = allMedia.get(i).date;

                }

                // The final group is stored here because the loop has no step after its last pass.
                // With no media the loop never runs and an empty map comes back, which
                // updateGallery shows as the empty view.
                if (i == allMedia.size() - 1) {
                    groups.put(currentKey, currentGroup);
                }
            }

            return groups;
        }

        @Override
        protected void onPostExecute(HashMap groups) {
            super.onPostExecute(groups);
            Log.d("AsycnTask", "Hello onPostExecute jsgzjhahjkszgfkjahsdf " + groups.size());
            SavedImageStory activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // updateGallery runs before mediaGroups is replaced; the share handler later reads
            // mediaGroups to redraw the same data.
            updateGallery(activity, groups);
            activity.mediaGroups = groups;
        }
    }

}
