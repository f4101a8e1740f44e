/*
 * Shows saved chat rooms in a swipe-refreshable list and lets the user open one or multi-select
 * several for deletion. ChatPresenter delivers rows through loadChatRooms into ChatRoomAdapter. A
 * tap opens ConversationActivity, while a long press starts a support action mode in which taps
 * toggle names in mSelectedChats. The delete item launches ChatItemDeleteActivity with request
 * code 601; on RESULT_OK the selected users are deleted through Repository and removed from the
 * adapter. The public static isDeleted flag makes the next onResume reload the list.
 */
package com.q4u.vewdeletedmessage.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.q4u.vewdeletedmessage.R;
import com.q4u.vewdeletedmessage.activity.ConversationActivity;
import com.q4u.vewdeletedmessage.activity.HomeActivity;
import com.q4u.vewdeletedmessage.adapter.ChatRoomAdapter;
import com.q4u.vewdeletedmessage.base.BaseFragment;
import com.q4u.vewdeletedmessage.contracts.ChatContracts;
import com.q4u.vewdeletedmessage.presenter.ChatPresenter;
import com.q4u.vewdeletedmessage.room.entity.Chat;
import com.q4u.vewdeletedmessage.room.repository.Repository;
import com.q4u.vewdeletedmessage.updated_ui_prompt.ChatItemDeleteActivity;
import com.q4u.vewdeletedmessage.utils.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ChatFragment extends BaseFragment implements ChatContracts.ChatView, ActionMode.Callback {
    /**
     * In this class it is only read and reset, both in onResume.
     */
    public static boolean isDeleted = false;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.parentEmpty)
    LinearLayout noChatLayout;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    FirebaseAnalytics mFirebaseAnalytics;

    private Unbinder mButterUnbind;
    private ChatContracts.ChatPresenter mPresenter;
    private ChatRoomAdapter mAdapter;

    /**
     * actionMode is non-null only while the selection mode is shown, and mSelectedChats is keyed
     * by chat name rather than by row position.
     */
    private ActionMode actionMode=null;
    private boolean isMultiSelect =false;
    private List<String> mSelectedChats=new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter, adapter and selection are created only here, so retaining the instance
        // keeps them across configuration changes.
        setRetainInstance(true);

        mPresenter = new ChatPresenter(this);
        mAdapter=new ChatRoomAdapter(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // A mode left open when the screen was paused is closed on return, and the toolbar it hid
        // is restored.
        if(actionMode!=null){
            actionMode.finish();
            getToolbar().setVisibility(View.VISIBLE);
        }
        mAdapter.refreshList();
        // When the flag is set the presenter reloads and the flag is cleared, so each set causes
        // one reload.
        if (isDeleted) {
            mPresenter.start(getActivity());
            if(mAdapter.getItemCount()==1){
                try {
                    mAdapter.getItems().remove(0);
                    mAdapter.refreshList();
                }catch (Exception e){}
            }
            isDeleted = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mButterUnbind = ButterKnife.bind(this,view);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        mFirebaseAnalytics.setCurrentScreen(getActivity(), "ChatFragment", "Chatfragment");

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        // Both swipe and first display go through presenter start; loadChatRooms later stops the
        // spinner.
        refreshLayout.setOnRefreshListener(()-> {
            mPresenter.start(getActivity());
        }
        );
        mPresenter.start(getActivity());

        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), mRecyclerView,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        System.out.println("ChatFragment.onItemClick"+position);

                        Bundle bundle = new Bundle();
                        bundle.putInt("ChatItemClick", position);
                        mFirebaseAnalytics.logEvent("MessageItemClick", bundle);
                        // In selection mode a tap toggles the row instead of opening it; the
                        // full-ad call runs after either branch.
                        if(isMultiSelect){
                            multiSelect(position);
                        } else {
                            try {
                                ConversationActivity.start(getActivity(), mAdapter.getItem(position).getName());
                            }catch (Exception e){}
                        }
                        ads_showFullAds(false);
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                        // Only the first long press enters selection mode and hides the toolbar;
                        // later long presses, like taps, only toggle.
                        if(!isMultiSelect){
                            isMultiSelect =true;
                            if(actionMode ==null){
                                actionMode = ((AppCompatActivity)getActivity()).startSupportActionMode(ChatFragment.this);
                                getToolbar().setVisibility(View.GONE);
                            }
                        }
                        multiSelect(position);
                    }
                }));
    }

    /**
     * Toggles the chat's name and retitles the mode with the count, so selecting two rows shows 2.
     * Deselecting the last one finishes the mode, which through onDestroyActionMode resets the
     * selection. Nothing happens when no mode is active.
     */
    private void multiSelect(int position) {
        try {
            Chat chat = mAdapter.getItem(position);
            if (chat != null && actionMode != null) {
                if (mSelectedChats.contains(chat.getName())) {
                    mSelectedChats.remove(chat.getName());
                } else {
                    mSelectedChats.add(chat.getName());
                }
                if (mSelectedChats.size() > 0) {
                    actionMode.setTitle(getResources().getString(R.string.action_mode_item_selected, mSelectedChats.size()));
                } else {
                    actionMode.setTitle("");
                    actionMode.finish();
                    getToolbar().setVisibility(View.VISIBLE);
                }

                mAdapter.refreshSelectedChat(mSelectedChats);
            }
        }catch (Exception e){}
    }

    /**
     * Inflates the delete menu and hides the fragment's toolbar so the mode bar replaces it; the
     * host activity must be a HomeActivity for the cast.
     */
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        ((HomeActivity)getActivity()).setActionbarVisible(true);
        mode.getMenuInflater().inflate(R.menu.menu_delete, menu);
        getToolbar().setVisibility(View.GONE);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Status bar colour can only be set from API 21, and translucency is cleared so that
        // colour shows.
        if (Build.VERSION.SDK_INT >= 21) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.trans));
        }
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

        // Only the selection count is sent; the deletion itself waits for the 601 result.
        // Returning false leaves the mode open.
        if ( item.getItemId() == R.id.menu_delete) {
            Intent intent = new Intent((HomeActivity) getActivity(), ChatItemDeleteActivity.class);
            intent.putExtra("count", mSelectedChats.size());
            startActivityForResult(intent, 601);
        }

        return false;
    }


    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Runs however the mode ends, so selection state and adapter highlighting are reset in one
        // place.
        actionMode=null;
        isMultiSelect =false;
        mSelectedChats=new ArrayList<>();
        mAdapter.refreshSelectedChat(new ArrayList<>());
        getToolbar().setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mButterUnbind != null) {
            mButterUnbind.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mPresenter != null) {
            mPresenter.clear();
        }
    }

    @Override
    public void loadChatRooms(List<Chat> chats) {
        refreshLayout.setRefreshing(false);
        // A null or empty result clears the adapter's rows and shows the empty layout.
        if(chats!=null && chats.size() > 0) {
            mAdapter.refreshChatRoom(chats);
            noChatLayout.setVisibility(View.GONE);
        } else {
            mAdapter.refreshChatRoom(new ArrayList<>());
            noChatLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed 601 result deletes, but any result still refreshes through the
        // presenter afterwards.
        if(requestCode == 601 && resultCode == Activity.RESULT_OK)
        {
            try {
                // Iterates a copy because the loop removes from the adapter's own list, which
                // would otherwise throw ConcurrentModificationException.
                for (Chat chat : new ArrayList<>(mAdapter.getItems())) {
                    if (mSelectedChats.contains(chat.getName())) {
                        // Deletion is per user name, and a toast is shown per removed chat, so
                        // three selected chats give three toasts.
                        Repository.openRepository(getActivity()).deleteUser(chat.getName());
                        mAdapter.getItems().remove(chat);

                        ((HomeActivity)getActivity()).showToast(getActivity().getResources().getString(R.string.image_delete));
                    }
                }
                // The empty layout is recomputed from the adapter because rows were removed
                // locally rather than reloaded.
                mAdapter.refreshList();
                if (mAdapter != null && mAdapter.getItemCount() > 0) {
                    noChatLayout.setVisibility(View.GONE);
                }else{
                    noChatLayout.setVisibility(View.VISIBLE);
                }
                // Finishing the mode clears mSelectedChats through onDestroyActionMode, so it must
                // come after the delete loop.
                if (actionMode != null) {
                    actionMode.finish();
                    getToolbar().setVisibility(View.VISIBLE);
                }

                ads_showFullAds();

            }catch (Exception e){}

        }

        if(mPresenter != null) {
            mPresenter.refreshChatRooms();
        }
    }

    /**
     * True only when no selection mode is open.
     */
    public  boolean canOpenConversations(){
        return actionMode==null;
    }
}
