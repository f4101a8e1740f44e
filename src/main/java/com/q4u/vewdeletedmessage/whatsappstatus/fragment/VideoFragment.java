/*
 * Shows saved videos from a fixed storage folder as a sectioned grid, grouping them into runs from
 * the same day. Each onResume registers a local broadcast receiver. It then either loads the list
 * in an AsyncTask or, if a broadcast has set stopValue, opens VideoActivity once and resets the
 * flag. The background task calls getSortedMap, and onPostExecute builds a GalleryAdapter over the
 * resulting map on the main thread. The receiver is unregistered in onDestroy.
 */
package com.q4u.vewdeletedmessage.whatsappstatus.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.q4u.vewdeletedmessage.R;
import com.q4u.vewdeletedmessage.whatsappstatus.helper.CamScannerUtils;
import com.q4u.vewdeletedmessage.whatsappstatus.helper.EffectManager;
import com.q4u.vewdeletedmessage.whatsappstatus.helper.ImagesDetails;
import com.q4u.vewdeletedmessage.whatsappstatus.helper.MediaData;
import com.q4u.vewdeletedmessage.whatsappstatus.helper.MediaPreferences;
import com.q4u.vewdeletedmessage.whatsappstatus.video.VideoActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoFragment extends Fragment {

    private static Toolbar toolbar;
    private Context context;
    private RecyclerView recyclerView;
    private TextView txt_noitem;

    /**
     * Replaced on every completed load.
     */
    public GalleryAdapter adapterList;
    /**
     * Passed to shouldShowHeadersForEmptySections; nothing here sets it, so it stays false.
     */
    private boolean hideEmpty;
    private boolean showFooters = true;
    private MediaPreferences mediaPreferences;
    private ArrayList<ImagesDetails> savedImages = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.video_fragment, container, false);
        mediaPreferences = new MediaPreferences(getActivity());
        recyclerView = view.findViewById(R.id.recycler_View);
        txt_noitem = view.findViewById(R.id.txt_noitem);
        LinearLayout adsbanner = view.findViewById(R.id.adsbanner);
        return view;
    }

    /*
     * Get hash map of videos grouped by day
     * */
    private HashMap<Integer, List<MediaData>> getSortedMap() {
        // Items are split into consecutive runs from the same day, keyed 0, 1, 2 in order of
        // appearance. The first comparison is against the current time, so if the first video is
        // not from today, key 0 maps to an empty list. Because only adjacent items merge, dates
        // today, today, yesterday, today give {0:[today,today], 1:[yesterday], 2:[today]}, with
        // the order taken from getVideoFromFolder.
        String folder_main = "/storage/emulated/0//WhatsDelete//Story/";

        List<MediaData> media = EffectManager.getVideoFromFolder(getActivity(), folder_main);
        System.out.println("m galler final list is hereqwqwqw " + media.size());

        HashMap<Integer, List<MediaData>> sortedContactList = null;
        HashMap<Integer, List<MediaData>> holder = new HashMap<>();
        Integer indexer = 0;

        // Seeds the comparison with the current time as a string, so the first run collects
        // today's videos.
        String date = Long.toString(System.currentTimeMillis());

        List<MediaData> holderList = new ArrayList<>();
        List<MediaData> ownlist = new ArrayList<>();

        for (int i = 0; i < media.size(); i++) {
            if (CamScannerUtils.isSameDay(date, media.get(i).getDate())) {
                holderList.add(media.get(i));
                ownlist.add(media.get(i));
            } else {
                holder.put(indexer, holderList);
                holderList = new ArrayList<>();
                indexer++;

                holderList.add(media.get(i));
                date = media.get(i).getDate();
            }
            // The final run is stored once the last item is reached; with no media the loop never
            // runs and the map stays empty.
            if (i == media.size() - 1) {

                holder.put(indexer, holderList);
            }

        }
        System.out.println("here is the final size owngallery "+ownlist.size());
        System.out.println("here is the final size holder "+holderList.size());

        sortedContactList = holder;

        return sortedContactList;
    }


    public void visibleToolBar() {
        toolbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Registered on every resume; any exception during registration is ignored.
            LocalBroadcastManager.getInstance(context).registerReceiver(mMessageReceiver,
                    new IntentFilter("custom-event-name"));
        } catch (Exception e) {

        }
        // When a broadcast set the flag while the fragment was away, this resume opens
        // VideoActivity with video "0" and caller "videofragment" instead of reloading. Clearing
        // the flag makes the next resume reload.
        if (stopValue) {
            startActivity(new Intent(getActivity(), VideoActivity.class).putExtra("video", "0").putExtra("calling_activity", "videofragment"));
            stopValue = false;
        }else {
            new AsycnTask().execute();
        }
    }

    boolean stopValue;
    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent != null) {
                // A missing extra counts as false, which cancels an earlier true.
                Boolean value = intent.getBooleanExtra("message", false);
                System.out.println("12345 got the message " + value);
                stopValue = value;
            }
        }
    };

    public void unregister(Context context) {
        try {
            // Exceptions are printed rather than thrown.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(mMessageReceiver);
        } catch (Exception e) {
            System.out.println("VideoFragment.unregister" + e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters with the activity as context, reversing the registration in onResume.
        unregister(getActivity());
    }

    private class AsycnTask extends AsyncTask<Void, Void, HashMap<Integer, List<MediaData>>> {
        @Override
        protected HashMap<Integer, List<MediaData>> doInBackground(Void... voids) {
            // Runs the folder scan and grouping off the main thread.
            return getSortedMap();
        }

        @Override
        protected void onPostExecute(HashMap<Integer, List<MediaData>> integerListHashMap) {
            super.onPostExecute(integerListHashMap);
            // A result that arrives after the fragment has left its activity is dropped.
            if (!isAdded()) return;
            adapterList = new GalleryAdapter(integerListHashMap, getActivity(), VideoFragment.this);
            // The span count comes from the dashboard_list_span integer resource, and the adapter
            // is handed the same layout manager.
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.dashboard_list_span));
            recyclerView.setLayoutManager(layoutManager);
            adapterList.setLayoutManager(layoutManager);
            adapterList.shouldShowHeadersForEmptySections(hideEmpty);
            adapterList.shouldShowFooters(showFooters);
            recyclerView.setAdapter(adapterList);

            // An empty map, as when the folder holds no videos, shows the no-items text over an
            // empty grid.
            if (integerListHashMap.size() == 0) {
                txt_noitem.setVisibility(View.VISIBLE);
            } else {
                txt_noitem.setVisibility(View.GONE);
            }

            System.out.println("here is the final size my gallery adap "+integerListHashMap.size());

        }
    }
}
