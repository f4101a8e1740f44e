/*
 * Shows saved .mp4 files in a two-column grid. onCreateView starts a FilesHelper with this
 * fragment as its HelperListener, and the results come back through onItemsReady. That method
 * keeps only .mp4 files and sets "gallerybool" by comparing their count with the stored
 * "newstatus" count. It then stores the new count and attaches a DashboardStoriesAdapter whose
 * Picasso has a VideoRequestHandler. onDestroyView shuts that Picasso down.
 */
package com.app.batterysaver.status.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.batterysaver.R;
import com.app.batterysaver.status.adapter.DashboardStoriesAdapter;
import com.app.batterysaver.status.helper.FilesHelper;
import com.app.batterysaver.status.listener.HelperListener;
import com.squareup.picasso.Picasso;
import com.dorvitra.whatsdelete.helper.VideoRequestHandler;
import com.dorvitra.whatsdelete.utils.MediaPreferences;

import java.io.File;
import java.util.ArrayList;

public class StoryVideoFragment extends Fragment implements HelperListener {

    public RecyclerView recyclerView;
    public TextView emptyText;
    public MediaPreferences prefs;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_video_story, container, false);
        new FilesHelper(this).execute();
        recyclerView = (RecyclerView) view.findViewById(R.id.story_videos);
        emptyText = (TextView) view.findViewById(R.id.color1);

        prefs = new MediaPreferences(getActivity());
        System.out.println("my mp4data fsdfsdfsad   " + prefs.preferences.getInt("newstatus", 0));

        LinearLayout container1 = (LinearLayout) view.findViewById(R.id.banner_container_parent);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (recyclerView != null && recyclerView.getAdapter() instanceof DashboardStoriesAdapter) {
            // Only the Picasso of the adapter attached at that moment is shut down; each
            // onItemsReady call builds a new one.
            Picasso picasso = ((DashboardStoriesAdapter) recyclerView.getAdapter()).picasso;
            if (picasso != null) {
                picasso.shutdown();
            }
        }
    }

    @Override
    public void onItemsReady(ArrayList<File> mp4data) {
        // Null or empty input only shows the empty text; preferences and any attached adapter stay
        // unchanged.
        if (mp4data == null || mp4data.size() <= 0) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            ArrayList<File> files = new ArrayList<>();
            for (File file : mp4data) {
                // The suffix test is case-sensitive, so a path ending in ".MP4" is left out.
                if (file.getAbsolutePath().endsWith(".mp4"))
                    files.add(file);
            }
            // gallerybool is true only when the .mp4 count equals the count stored last time.
            // Example: stored 5, found 5 gives true; found 6 gives false, and 6 is then stored.
            if (prefs.preferences.getInt("newstatus", 0) == files.size()) {
                prefs.editor.putBoolean("gallerybool", true);
                prefs.editor.commit();

            } else {
                prefs.editor.putBoolean("gallerybool", false);
                prefs.editor.commit();

            }
            // Written after the comparison, so the next call compares against this run's count.
            prefs.editor.putInt("newstatus", files.size());
            prefs.editor.commit();
            System.out.println("my mp4data fsdfsdfsad " + files.size() + " " + prefs.preferences.getInt("newstatus", 0));
            FragmentActivity activity = getActivity();
            // Returns only after the preferences are updated, so a detached fragment still records
            // the count but builds no adapter.
            if (activity == null) {
                return;
            }
            DashboardStoriesAdapter adapter = new DashboardStoriesAdapter(activity);
            adapter.items = files;
            adapter.context = activity;
            AnimationUtils.loadAnimation(activity, R.anim.story_fade_status2);
            VideoRequestHandler handler = new VideoRequestHandler();
            Context applicationContext = activity.getApplicationContext();
            // Built on the application context with VideoRequestHandler added, and kept on the
            // adapter so onDestroyView can reach it and shut it down.
            adapter.picasso = new Picasso.Builder(applicationContext).addRequestHandler(handler).build();
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            recyclerView.setAdapter(adapter);
        }
    }
}
