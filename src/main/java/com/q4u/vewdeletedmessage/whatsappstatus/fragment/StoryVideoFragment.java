/*
 * Lists the .mp4 files from the set that FilesHelper delivers to onHelperFinished, showing them in
 * a two-column grid, or showing the empty-status text when nothing arrives. onCreateView starts
 * the helper with this fragment as its HelperListener and finds the views and MediaPreferences
 * that the callback uses. Each callback also stores the mp4 count and whether it matches the count
 * stored before.
 */
package com.q4u.vewdeletedmessage.whatsappstatus.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.q4u.vewdeletedmessage.R;
import com.q4u.vewdeletedmessage.whatsappstatus.adapter.DashboardStoriesAdapter;
import com.q4u.vewdeletedmessage.whatsappstatus.helper.FilesHelper;
import com.q4u.vewdeletedmessage.whatsappstatus.helper.MediaPreferences;
import com.q4u.vewdeletedmessage.whatsappstatus.listener.HelperListener;

import java.io.File;
import java.util.ArrayList;

public class StoryVideoFragment extends Fragment implements HelperListener {
    private RecyclerView recyclerView;
    private MediaPreferences preferences;
    private TextView tv_no_status;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_video, container,false);
        ButterKnife.bind(v);
        // Passing this makes onHelperFinished the receiver of the file list.
        FilesHelper gtAllFilesHelper = new FilesHelper(this);
        gtAllFilesHelper.loadHelper();
        recyclerView=v.findViewById(R.id.all_post);
        tv_no_status=v.findViewById(R.id.tv_no_status);
        preferences = new MediaPreferences(getActivity());
        System.out.println("my mp4data fsdfsdfsad   "+preferences.getnewstoryvideo());
        LinearLayout adsbanner = v.findViewById(R.id.adsbanner);
        return v;
    }

    @Override
    public void onHelperFinished(ArrayList<File> filesList) {
        // A non-empty list with no .mp4 files still takes this branch, so an empty grid is shown
        // and the empty text stays as it was.
        if (filesList != null && filesList.size() > 0) {
            ArrayList<File> mp4files = new ArrayList<>();
            for (File file:filesList){
                // The test is on the path's ending and is case-sensitive, so a file named clip.MP4
                // is skipped.
                if (file.getAbsolutePath().endsWith(".mp4") ){
                    mp4files.add(file);
                }
            }
            // Same rule as the image count: a stored 3 with 3 mp4 files sets the gallery video
            // flag true, and any other count sets it false, before the new count is saved.
            if (preferences.getnewstoryvideo() == mp4files.size()){
                preferences.setgalleryvideocountbool(true);
            }else {
                preferences.setgalleryvideocountbool(false);
            }

            preferences.setnewstoryvideo(mp4files.size());
            System.out.println("my mp4data fsdfsdfsad "+mp4files.size()+" "+preferences.getnewstoryvideo());
            // A new adapter and layout manager are made on every callback, replacing whatever the
            // grid held.
            DashboardStoriesAdapter mAdapter = new DashboardStoriesAdapter(getActivity(),mp4files);
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(mAdapter);
        } else {
            tv_no_status.setVisibility(View.VISIBLE);
        }
    }

}
