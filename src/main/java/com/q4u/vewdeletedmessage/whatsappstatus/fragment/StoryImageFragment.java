/*
 * Shows status files in a three-column grid and lets the user switch between images and videos
 * with two filter buttons. Each button click replaces the StatusPresenter with one built for the
 * chosen media kind and starts it, and onResume starts whichever presenter is current. The
 * fragment passes itself as the StatusView, whose loadStatus receives a status list. loadStatus
 * updates stored counts and a new-status flag in MediaPreferences, then reports that flag to the
 * host activity through IMarkStatusImpl. The instance is retained, so the presenter, videoSelected
 * and the button list outlive view recreation, while views and the adapter are rebuilt each time.
 */
package com.q4u.vewdeletedmessage.whatsappstatus.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.q4u.vewdeletedmessage.R;
import com.q4u.vewdeletedmessage.activity.HomeActivity;
import com.q4u.vewdeletedmessage.base.BaseFragment;
import com.q4u.vewdeletedmessage.whatsappstatus.adapter.DashboardStoriesAdapter;
import com.q4u.vewdeletedmessage.whatsappstatus.contracts.StatusFragmentContracts;
import com.q4u.vewdeletedmessage.whatsappstatus.helper.MediaPreferences;
import com.q4u.vewdeletedmessage.whatsappstatus.presenter.StatusPresenter;

import java.io.File;
import java.util.ArrayList;

public class StoryImageFragment extends BaseFragment implements StatusFragmentContracts.StatusView {

    /**
     * The filter buttons are looked up by id in onCreateView rather than bound by ButterKnife, so
     * they already exist when onViewCreated attaches their listeners.
     */
    Button filter_images;
    Button filter_video;
    /**
     * Holds only the current view's two filter buttons; getViewOptionInactive styles them by
     * comparing their ids with the clicked one.
     */
    private ArrayList<Button> btnArrayList;
    FirebaseAnalytics mFirebaseAnalytics;

    /**
     * The generated view binding wires this to the fab. It logs a Downloads analytics event
     * carrying the view id, opens SavedImageStory, then calls ads_showFullAds from BaseFragment.
     */
    @OnClick(R.id.fab)
    void onFabClicked(View view) {
        Bundle params = new Bundle();
        params.putInt("Downloads", view.getId());
        mFirebaseAnalytics.logEvent("Downloads", params);
        SavedImageStory.start(getActivity());
        ads_showFullAds();
    }

    @BindView(R.id.all_post)
    RecyclerView recyclerView;
    private MediaPreferences preferences;
    @BindView(R.id.tv_no_status)
    TextView tv_no_status;


    private DashboardStoriesAdapter mAdapter;
    /**
     * Set in onAttach from the host activity. It receives the new-status flag from onResume,
     * loadStatus and disableNewStatus.
     */
    private IMarkStatusImpl statusListener;
    private StatusFragmentContracts.StatusPresenter mPresenter;
    /**
     * Remembers the last chosen filter so that a recreated view highlights the matching button; it
     * starts false, meaning images.
     */
    private boolean videoSelected;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The retained instance keeps the presenter and button list across configuration
        // changes, so onCreate does not run again for those. The adapter is rebuilt per view.
        setRetainInstance(true);
        if (getActivity() != null) {
            preferences = new MediaPreferences(getActivity());
        }
        // Starts with the images presenter (second argument false), which matches the default of
        // videoSelected.
        mPresenter = new StatusPresenter(this, false);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        mFirebaseAnalytics.setCurrentScreen(getActivity(), "StoryFragment", "StoryFragment");
        mAdapter = new DashboardStoriesAdapter(getActivity());
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is cast to HomeActivity and used as the IMarkStatusImpl; a failed cast is
        // rethrown with the activity's name in the message.
        try {
            statusListener = (HomeActivity) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must implement IMarkStatusImpl");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_image, container, false);

        // Because the instance is retained, this list survives view recreation; clearing it drops
        // the previous view's buttons so the list holds only the two added below.
        if (btnArrayList == null) {
            btnArrayList = new ArrayList<>();
        }
        btnArrayList.clear();
        filter_images = v.findViewById(R.id.status_images);
        filter_video = v.findViewById(R.id.status_video);
        btnArrayList.add(filter_images);
        btnArrayList.add(filter_video);

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the grid setup, because it fills recyclerView and tv_no_status.
        ButterKnife.bind(this, view);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new DashboardStoriesAdapter(getActivity());
        recyclerView.setAdapter(mAdapter);
        // Highlights the current selection, matching the retained presenter.
        getViewOption(videoSelected ? filter_video : filter_images);
        /**
         *  Custom on click listener for images button
         */
        filter_images.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("StoryImageFragment", "Hello onClick clikedd filter imagesz");

                // Restyles both buttons by id, then swaps in an images presenter and starts it at
                // once rather than waiting for onResume.
                getViewOptionInactive(btnArrayList, view.getId());
                videoSelected = false;
                mPresenter = new StatusPresenter(StoryImageFragment.this, false);
                mPresenter.start(getActivity());

            }
        });


        /**
         *  Custom on click listener for videos button
         */
        filter_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("StoryImageFragment", "Hello onClick clicked filter videosssss ");

                // Same steps as the images button, but with the video flag set in both
                // videoSelected and the new presenter.
                getViewOptionInactive(btnArrayList, view.getId());
                videoSelected = true;
                mPresenter = new StatusPresenter(StoryImageFragment.this, true);
                mPresenter.start(getActivity());

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the stored flag first, then starts the current presenter, which is the video one
        // if that filter was chosen before pausing.
        statusListener.onNewStatusFound(preferences.isNewStatusSeen());
        mPresenter.start(getActivity());
    }

    @Override
    public void loadStatus(final ArrayList<File> statusList) {
        // A null or empty list only shows the empty-status text; the stored counts and the adapter
        // are left as they were.
        if (statusList != null && statusList.size() > 0) {
            tv_no_status.setVisibility(View.GONE);

            // The gallery flag records whether the count is unchanged since the last load: a
            // stored 5 with a new list of 5 gives true, and a list of 6 gives false.
            if (preferences.getnewstoryimage() == statusList.size()) {
                preferences.setgalleryimagecountbool(true);
            } else {
                preferences.setgalleryimagecountbool(false);
            }

            preferences.setnewstoryimage(statusList.size());
            // The flag is only raised here, never cleared. A previous count of 4 with 6 files sets
            // it and notifies the activity, while 4 or fewer leave it as it was; disableNewStatus
            // clears it.
            if (statusList.size() > preferences.getStatusCountPrivious()) {
                //If new status found, then mark it as true in sharePreference
                preferences.setNewStatusSeen(true);
                statusListener.onNewStatusFound(preferences.isNewStatusSeen());
            }
            preferences.setStatusCountCurrent(statusList.size());
            mAdapter.refreshAdapter(statusList);

        } else {
            tv_no_status.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A call-back to disable NEW status by flushing the flag in sharepreference
     **/
    public void disableNewStatus() {
        // Creates preferences from the activity if onCreate ran without one; with no activity
        // either, nothing is cleared.
        if (preferences != null) {
            preferences.setNewStatusSeen(false);
        } else {
            if (getActivity() != null) {
                preferences = new MediaPreferences(getActivity());
                preferences.setNewStatusSeen(false);
            }
        }
        if (statusListener != null) {
            statusListener.onNewStatusFound(preferences.isNewStatusSeen());
        }
    }


    /**
     * Callback through which the host activity receives the current new-status flag.
     */
    public interface IMarkStatusImpl {
        void onNewStatusFound(boolean status);
    }

    /**
     * Marks one button as selected. On API 23 and up it applies the grad_dark color, the
     * main_strip background and bold while keeping the current typeface family; below that it
     * applies plain green and the same background.
     */
    public void getViewOption(Button btn) {
        if (Build.VERSION.SDK_INT >= 23) {
            btn.setTextColor(getResources().getColor(R.color.grad_dark));
            btn.setBackground(getResources().getDrawable(R.drawable.main_strip));
            btn.setTypeface(btn.getTypeface(), Typeface.BOLD);

        } else {
            btn.setTextColor(Color.GREEN);
            btn.setBackgroundResource(R.drawable.main_strip);

        }
    }

    /**
     * Walks every button in the list: the one whose id equals viewId gets the selected style and
     * every other button gets the inactive style. Unlike getViewOption, the typeface family resets
     * to the default (null) before bold or normal is applied. Below API 23 only color and
     * background change, so the typeface stays as it was.
     */
    private void getViewOptionInactive(ArrayList<Button> botBtnList, int viewId) {

        for (int i = 0; i < botBtnList.size(); i++) {
            Log.d("HomeFragment", "Hello getViewOptionInactive herednajhsf  " + botBtnList.get(i).getId());
            if (botBtnList.get(i).getId() != viewId) {

                if (Build.VERSION.SDK_INT >= 23) {
                    botBtnList.get(i).setTextColor(getResources().getColor(R.color.bottom_navigation_unselected));
                    botBtnList.get(i).setTypeface(null, Typeface.NORMAL);
                    botBtnList.get(i).setBackground(this.getResources().getDrawable(R.drawable.main_strip_inactive));
                } else {
                    botBtnList.get(i).setTextColor(Color.GRAY);
                    botBtnList.get(i).setBackgroundResource(R.drawable.main_strip_inactive);

                }

            } else {

                if (Build.VERSION.SDK_INT >= 23) {
                    botBtnList.get(i).setTextColor(getResources().getColor(R.color.grad_dark));
                    botBtnList.get(i).setTypeface(null, Typeface.BOLD);
                    botBtnList.get(i).setBackground(this.getResources().getDrawable(R.drawable.main_strip));
                } else {
                    botBtnList.get(i).setTextColor(Color.GREEN);
                    botBtnList.get(i).setBackgroundResource(R.drawable.main_strip);

                }
            }
        }
    }
}
