/*
 * Shows videos from Constants.mediaPath as a grid of sections, or opens VideoActivity when a local
 * broadcast has asked for it. Each onResume registers the receiver. If the receiver set
 * openVideoOnResume since the last resume, onResume starts VideoActivity and clears the flag;
 * otherwise it runs a new AsycnTask. The task lists and groups videos on a background thread, and
 * onPostExecute builds a GalleryAdapter on the UI thread. onCreateView must run first, since it
 * finds the views the task fills and caches the activity used for registering.
 */
package com.app.batterysaver.status.fragments;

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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.batterysaver.R;
import com.dorvitra.whatsdelete.activities.VideoActivity;
import com.dorvitra.whatsdelete.helper.CamScannerUtils;
import com.dorvitra.whatsdelete.helper.EffectManager;
import com.dorvitra.whatsdelete.model.MediaData;
import com.dorvitra.whatsdelete.utils.Constants;
import com.dorvitra.whatsdelete.utils.MediaPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoFragment extends Fragment
{
    public GalleryAdapter adapter;
    public RecyclerView recyclerView;
    public FragmentActivity activity;
    public TextView emptyView;
    public final boolean enableSelection=true;
    private ArrayList<MediaData> checkedItems=new ArrayList<>();
    public boolean openVideoOnResume;


    /**
     * Hears the "custom-event-name" action once onResume has registered it. The boolean "message"
     * extra, false when absent, decides whether the next onResume opens VideoActivity instead of
     * scanning again. A false message cancels a pending request.
     */
    public final BroadcastReceiver receiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent!=null)
            {
                boolean alarmFired = intent.getBooleanExtra("message",false);
                System.out.println("12345 got the message "+alarmFired);
                openVideoOnResume=alarmFired;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Cached because onResume registers the receiver through this field rather than through
        // getActivity.
        activity=getActivity();
        View view= inflater.inflate(R.layout.fragment_myfolder_layout,container,false);
        new MediaPreferences(getActivity());
        this.recyclerView=view.findViewById(R.id.myGalleyitemsLdefaultCopy);
        this.emptyView=view.findViewById(R.id.txt_no);
        LinearLayout rootLayout=(LinearLayout) view.findViewById(R.id.galleryHolderLayout);
        return view;
    }
    /**
     * A new instance runs on every resume that does not open VideoActivity, so each run builds a
     * fresh adapter from a fresh scan.
     */
    public class AsycnTask extends AsyncTask<Void,Void,HashMap<Integer, List<MediaData>>>
    {
        public AsycnTask() {
        }


        @Override
        protected HashMap<Integer,List<MediaData>> doInBackground(Void... params)
        {
            ArrayList<MediaData> list = EffectManager.listVideos(Constants.mediaPath);
            System.out.println("m galler final list is hereqwqwqw " + list.size());
            HashMap<Integer, List<MediaData>> mediaBySection = new HashMap<>();
            Integer index = 0;

            // Starts as the current time in milliseconds. Each time isSameDay rejects a video
            // against date, the current holder is stored under index, index grows by one, and that
            // video starts a new holder whose date becomes the reference. If the first video is
            // rejected, section 0 is an empty list. Example: if v1 and v2 match and v3 does not,
            // the result is {0: [v1, v2], 1: [v3]}.
            String date = Long.toString(System.currentTimeMillis());
            List<MediaData> holder = new ArrayList<>();
            ArrayList<MediaData> myOwnGallery = new ArrayList<>();
            // Group consecutive videos of the same day into numbered sections
            for (int i = 0; i < list.size(); i++) {
                if (CamScannerUtils.isSameDay(date, list.get(i).date)) {
                    holder.add(list.get(i));
                    myOwnGallery.add(list.get(i));
                } else {
                    mediaBySection.put(index, holder);
                    index += 1;
                    holder = new ArrayList<>();
                    holder.add(list.get(i));
                    date = list.get(i).date;
                }
                // The last holder is stored here because the loop otherwise stores a holder only
                // when a later video is rejected. An empty list skips the loop and returns an
                // empty map.
                if (i == list.size() - 1) {
                    mediaBySection.put(index, holder);
                }
            }
            System.out.println("here is the final size owngallery "+myOwnGallery.size());
            System.out.println("here is the final size holder "+holder.size());
            return mediaBySection;
        }

        // -- this method from AsyncTask class executes on UI-Thread. A result that arrives after
        // the fragment has left its activity is dropped; the next resume scans again.
        @Override
        protected void onPostExecute(HashMap<Integer,List<MediaData>> mediaData)
        {
            super.onPostExecute(mediaData);
            if (!isAdded()) return;
            adapter=new GalleryAdapter(getActivity(),mediaData, new MediaPreferences(getActivity()));
            System.out.println("my own gallery item "+mediaData.size());

            int spanCount = getResources().getInteger(R.integer.columns);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), spanCount);
            recyclerView.setLayoutManager(gridLayoutManager);
            adapter.setLayoutManager(gridLayoutManager);
            adapter.shouldShowHeadersForEmptySections(false);
            adapter.notifyDataSetChanged();
            adapter.selectionEnabled =enableSelection;
            adapter.notifyDataSetChanged();
            recyclerView.setAdapter(adapter);

            // This counts sections, not videos, so a map holding only an empty section 0 still
            // hides the empty text.
            if(mediaData.size()==0)
                emptyView.setVisibility(View.VISIBLE);
            else
                emptyView.setVisibility(View.GONE);


            System.out.println("here is the final size my gallery adap "+mediaData.size());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FragmentActivity context= getActivity();
        try{
            // Failures while unregistering are caught and printed, so onDestroy still finishes.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        }catch (Exception e){
            System.out.println("VideoFragment.unregister"+e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try{
            // The receiver is registered on every resume but unregistered only in onDestroy. Any
            // exception from registering is ignored.
            LocalBroadcastManager.getInstance(activity).registerReceiver(receiver,new IntentFilter("custom-event-name"));
        }catch (Exception e){

        }
        // The flag is cleared after launching, so the following resume scans again instead of
        // reopening VideoActivity.
        if(openVideoOnResume){
            Intent intent=new Intent(getActivity(),VideoActivity.class).putExtra("video","0");
            intent.putExtra("calling_activity","videofragment");
            startActivity(intent);
            openVideoOnResume=false;
        }
        else {
            AsycnTask task= new AsycnTask();
            task.execute();
        }
    }
}
