/*
 * Lists saved story media from a fixed folder, either images or videos, grouped into sections by
 * day. Each load runs AsycnTask, which scans and groups the files on a background thread through
 * getSortedMap. Then, on the main thread, it builds a fresh GalleryAdapterWhats and keeps the map
 * in mainlist. The filter buttons, a returning activity result and a matching EventBus event all
 * start such a load. Selection mode lives in the adapter: the toolbar's delete and share icons act
 * on it, and Back leaves that mode before closing the screen.
 */
package com.q4u.vewdeletedmessage.whatsappstatus.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.q4u.vewdeletedmessage.R;
import com.q4u.vewdeletedmessage.base.BaseActivity;
import com.q4u.vewdeletedmessage.updated_ui_prompt.MessageEvent;
import com.q4u.vewdeletedmessage.updated_ui_prompt.SimpleEvent;
import com.q4u.vewdeletedmessage.whatsappstatus.adapter.GalleryAdapterWhats;
import com.q4u.vewdeletedmessage.whatsappstatus.helper.CamScannerUtils;
import com.q4u.vewdeletedmessage.whatsappstatus.helper.EffectManager;
import com.q4u.vewdeletedmessage.whatsappstatus.helper.MediaData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SavedImageStory extends BaseActivity {
    private boolean showFooters = true;
    private boolean hideEmpty;
    
    FirebaseAnalytics mFirebaseAnalyics;
    Button filter_images;
    Button filter_video;
    @BindView(R.id.adsbanner)
    LinearLayout adsbanner;
    private boolean isVideoSelected;

    public static void start(Context context) {
        final Intent intent = new Intent(context, SavedImageStory.class);
        context.startActivity(intent);
    }

    @BindView(R.id.recycler_View)
    RecyclerView recyclerView;
    @BindView(R.id.txt_noitem)
    TextView txt_noitem;

    private ImageView delete;
    private ImageView share;

    @Override
    public void initialize() {
        // Binding comes first because recyclerView, txt_noitem and adsbanner are filled by
        // ButterKnife and stay null until then.
        ButterKnife.bind(this);
        setUpToolBar(getResources().getString(R.string.saved_story), true);
        ((TextView) findViewById(R.id.toolbar_title)).setText
                (getResources().getString(R.string.saved_story));
        delete = findViewById(R.id.status_delete);
        share = findViewById(R.id.status_share);
        try {
            // The first load shows images, matching the images filter that onCreate marks as
            // selected.
            new AsycnTask(this, false).execute();
        } catch (Exception e) {
            
        }
        
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private HashMap<Integer, List<MediaData>> mainlist;
    private ArrayList<Button> btnArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (btnArrayList == null) {
            btnArrayList = new ArrayList<>();
        }
        // adsbanner, delete and share are read in this method but assigned in initialize, so they
        // must be set by the time super.onCreate returns.
        filter_images = findViewById(R.id.status_images);
        filter_video = findViewById(R.id.status_video);
        isVideoSelected = false;
        btnArrayList.add(filter_images);
        btnArrayList.add(filter_video);

        adsbanner.addView(getBanner());
        mainlist = new HashMap<>();
        mFirebaseAnalyics = FirebaseAnalytics.getInstance(this);
        // Both icons act on adapterList, which exists only after a load has finished.
        delete.setOnClickListener(view -> adapterList.performActionDelete());
        share.setOnClickListener(view -> {
            showToolbarOption(false);
            adapterList.performActionShare();
            // The list is rebuilt from mainlist, the map kept by the last finished load, instead
            // of scanning the folder again.
            setAdapter(mainlist, true);
        });
        getViewOption(filter_images);
        filter_images.setOnClickListener(view -> {
            Log.d("StoryImageFragment", "Hello onClick clikedd filter imagesz");
            isVideoSelected = false;
            // Restyles the buttons so only the tapped one looks selected, then hides the selection
            // icons before reloading images.
            getViewOptionInactive(btnArrayList, view.getId());
            showToolbarOption(false);
            try {
                new AsycnTask(this, false).execute();
            } catch (Exception e) {
                
            }
        });

        filter_video.setOnClickListener(view -> {
            isVideoSelected = true;
            Log.d("StoryImageFragment", "Hello onClick clicked filter videosssss ");
            showToolbarOption(false);
            getViewOptionInactive(btnArrayList, view.getId());
            
            
            
            try {
                // Same steps as the images filter, but the load asks for videos; isVideoSelected
                // is kept so an event-driven reload repeats the current filter.
                new AsycnTask(this, true).execute();
                
            } catch (Exception e) {
                
            }

        });
        
    }

    /**
     * Creates a new adapter on every call and pairs it with a new grid layout manager whose span
     * count comes from a resource.
     */
    private void setAdapter(HashMap<Integer, List<MediaData>> mainMap, boolean isVideo) {
        adapterList = new GalleryAdapterWhats(mainMap, this, isVideo);

        GridLayoutManager layoutManager = new GridLayoutManager(this, getResources().getInteger(R.integer.dashboard_list_span));

        recyclerView.setLayoutManager(layoutManager);
        // The adapter must get the very manager set on the RecyclerView just above, not a new one.
        adapterList.setLayoutManager(layoutManager); // must be
        adapterList.shouldShowHeadersForEmptySections(false);
        adapterList.shouldShowFooters(true);
        recyclerView.setAdapter(adapterList);
        // An empty map, as when the folder holds no matching files, shows the no-items text
        // instead.
        if (mainMap.size() == 0) {
            txt_noitem.setVisibility(View.VISIBLE);
        } else {
            txt_noitem.setVisibility(View.GONE);
        }
    }

    /**
     * Groups the folder's files into sections of consecutive items that share a day, numbering
     * sections from 0 up. A new section starts whenever an item is not on the same day as
     * compareDate, which begins as the current time and then follows the first item of each new
     * section. Same-day items that are not next to each other therefore land in separate sections.
     * An empty list gives an empty map.
     */
    private HashMap<Integer, List<MediaData>> getSortedMap(SavedImageStory savedStory, boolean isVideo) {
        final List<MediaData> list = EffectManager.getAllMediaFromFolder(savedStory, "/storage/emulated/0//WhatsDelete//Story/", isVideo);

        String compareDate = Long.toString(System.currentTimeMillis());

        List<MediaData> dayList = new ArrayList<>();
        List<MediaData> all = new ArrayList<>();
        HashMap<Integer, List<MediaData>> map = new HashMap<>();
        Integer j = 0;
        // Group consecutive items of the same day into one section
        for (int i = 0; i < list.size(); i++) {

            // Example with dates D1, D1, D2, where D1 is not today. Item 0 fails the check, so
            // section 0 is stored empty and item 0 opens section 1; item 1 joins it. Item 2 closes
            // section 1 with two items and, being last, is stored alone as section 2. setAdapter
            // hides headers for such empty sections.
            if (CamScannerUtils.isSameDay(compareDate, list.get(i).getDate())) {
                dayList.add(list.get(i));
                all.add(list.get(i));
            } else {
                map.put(j, dayList);
                j++;
                dayList = new ArrayList<>();
                dayList.add(list.get(i));
                compareDate = list.get(i).getDate();
            }
            // The open section is never closed by a later item, so it is stored once the last item
            // has been handled.
            if (i == list.size() - 1) {
                map.put(j, dayList);
            }
        }
        return map;
    }

    @Override
    protected void onActivityResult(final int requestCode,
                                    final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code with a successful result reloads, and the reload asks for images
        // even when the video filter is selected.
        if (requestCode == 1990) {
            if (resultCode == RESULT_OK) {
                
                try {
                    new AsycnTask(this, false).execute();
                    
                } catch (Exception e) {
                    
                }
            }
        }
    }

    GalleryAdapterWhats adapterList;

    public void showToolbarOption(boolean isVisible) {
        if (isVisible) {
            delete.setVisibility(View.VISIBLE);
            share.setVisibility(View.VISIBLE);
        } else {
            delete.setVisibility(View.GONE);
            share.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // In selection mode Back only leaves that mode: the flags are cleared, the grid is rebuilt
        // from mainlist and the toolbar icons are hidden.
        if (adapterList != null && adapterList.mLongClicked) {
            adapterList.mLongClicked = false;
            adapterList.isFirstItemAdded = false;
            setAdapter(mainlist, true);
            showToolbarOption(adapterList.mLongClicked);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started; a sticky SimpleEvent posted meanwhile is delivered on the
        // next register.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // Only a sticky MessageEvent is removed here; a sticky SimpleEvent stays with EventBus and
        // reaches onEvent again after the next onStart.
        MessageEvent stickyEvent = EventBus.getDefault().getStickyEvent(MessageEvent
                .class);
        // Better check that an event was actually posted before
        if (stickyEvent != null) {
            // "Consume" the sticky event
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(SimpleEvent event) {
        System.out.println("gasDJas eceedvwdbsv hfGKAHJFS saved images " + event.getId());
        // Only this id triggers a reload, which uses the currently selected filter so the view
        // does not switch.
        if (event.getId() == 9897L) {
            showToolbarOption(false);
            if (isVideoSelected) {
                new AsycnTask(this, true).execute();
            } else {
                new AsycnTask(this, false).execute();
            }
        }
        // EventBus keeps this event object as the sticky one. Zeroing its id means the redelivery
        // after a later register no longer matches and does not reload again.
        event.setId(0L);
    }

    /**
     * Styles one button as the selected filter. On API 23 and up it uses color and drawable
     * resources and makes the current typeface bold, while older versions fall back to plain green
     * text.
     */
    public void getViewOption(Button button) {
        if (Build.VERSION.SDK_INT >= 23) {
            button.setTextColor(getResources().getColor(R.color.grad_dark));
            button.setBackground(getResources().getDrawable(R.drawable.main_strip));
            button.setTypeface(button.getTypeface(), Typeface.BOLD);
        } else {
            button.setTextColor(Color.GREEN);
            button.setBackgroundResource(R.drawable.main_strip);
        }
    }

    /**
     * Compares each button's view id with id: the match gets the selected style and every other
     * button gets the inactive style. Calling it with the tapped button's id therefore leaves
     * exactly one button selected.
     */
    private void getViewOptionInactive(ArrayList<Button> btnArrayList, int id) {

        for (int i = 0; i < btnArrayList.size(); i++) {
            Log.d("HomeFragment", "Hello getViewOptionInactive herednajhsf  " + btnArrayList.get(i).getId());
            if (btnArrayList.get(i).getId() == id) {
                if (Build.VERSION.SDK_INT >= 23) {
                    btnArrayList.get(i).setTextColor(getResources().getColor(R.color.grad_dark));
                    btnArrayList.get(i).setTypeface(null, Typeface.BOLD);
                    btnArrayList.get(i).setBackground(getResources().getDrawable(R.drawable.main_strip));
                } else {
                    btnArrayList.get(i).setTextColor(Color.GREEN);
                    btnArrayList.get(i).setBackgroundResource(R.drawable.main_strip);
                }
            } else {
                if (Build.VERSION.SDK_INT >= 23) {
                    btnArrayList.get(i).setTextColor(getResources().getColor(R.color.bottom_navigation_unselected));
                    btnArrayList.get(i).setTypeface(null, Typeface.NORMAL);
                    btnArrayList.get(i).setBackground(getResources().getDrawable(R.drawable.main_strip_inactive));
                } else {
                    btnArrayList.get(i).setTextColor(Color.GRAY);
                    btnArrayList.get(i).setBackgroundResource(R.drawable.main_strip_inactive);
                }
            }
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.gallary_wsapp;
    }

    private static class AsycnTask extends AsyncTask<Void, Void, HashMap<Integer, List<MediaData>>> {


        /**
         * Held weakly so a pending scan does not keep a closed activity in memory; both callbacks
         * stop once it has been collected.
         */
        private final WeakReference<SavedImageStory> imageStory;
        private final boolean isvideo;

        AsycnTask(SavedImageStory imageStory, boolean isvideo) {
            this.imageStory = new WeakReference<>(imageStory);
            this.isvideo = isvideo;
            
        }

        @Override
        protected HashMap<Integer, List<MediaData>> doInBackground(Void... voids) {
            SavedImageStory activity = imageStory.get();
            if (activity == null) {
                return null;
            }
            return activity.getSortedMap(activity, isvideo);
        }

        @Override
        protected void onPostExecute(HashMap<Integer, List<MediaData>> map) {
            super.onPostExecute(map);
            SavedImageStory activity = imageStory.get();
            if (activity == null || map == null) {
                return;
            }
            Log.d("AsycnTask", "Hello onPostExecute jsgzjhahjkszgfkjahsdf " + map.size());
            // The result is applied on the main thread. setAdapter's flag reaches the adapter as
            // isRefresh, so a fresh load passes false and the stored check flags show.
            activity.setAdapter(map, false);
            // mainlist changes only when a load completes, so Back and share rebuild from the most
            // recent finished result.
            activity.mainlist = map;
        }
    }

}
