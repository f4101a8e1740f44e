/*
 * Screen listing chat rooms for one package. It wires a `ChatPresenter`, which loads chats and
 * hands them back through `showChats`, to a `ChatRoomAdapter`. A tap opens a conversation after a
 * dialog; a long press starts an action mode for picking chats. The selected chat ids live in
 * `selectedChats`, which is shared by reference with the adapter. Deleting runs through a
 * confirmation activity (request 601), whose result triggers removal from the repository and the
 * adapter. When the user has not purchased, placeholder "demo" rows are mixed into the list, and
 * selection and opening skip them.
 */
package com.dorvitra.whatsdelete.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.dorvitra.whatsdelete.R;
import com.dorvitra.whatsdelete.activities.ChatItemDeleteActivity;
import com.dorvitra.whatsdelete.activities.ConversationActivity;
import com.dorvitra.whatsdelete.activities.HomeActivity;
import com.dorvitra.whatsdelete.adapters.ChatRoomAdapter;
import com.dorvitra.whatsdelete.databinding.FragmentChatBinding;
import com.dorvitra.whatsdelete.interfaces.RecyclerItemClickListener;
import com.dorvitra.whatsdelete.model.Chat;
import com.dorvitra.whatsdelete.mvcpatterns.ChatContracts;
import com.dorvitra.whatsdelete.mvcpatterns.ChatPresenter;
import com.dorvitra.whatsdelete.repository.Repository;
import com.dorvitra.whatsdelete.utils.MediaPreferences;

import engine.app.adshandler.AHandler;
import engine.app.analytics.AppAnalyticsKt;
import engine.app.creditsystem.CreditSystemAdsEventUtils;
import engine.app.server.v2.Slave;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class ChatFragment extends BaseFragment implements ChatContracts.ChatView, ActionMode.Callback {


    /**
     * Created in `onCreate`. It drives every load, and its subscriptions are disposed in
     * `onDestroy`.
     */
    public ChatPresenter presenter;
    public FragmentChatBinding binding;
    public ChatRoomAdapter adapter;
    /**
     * Non-null only while the selection action mode is showing. `onDestroyActionMode` resets it to
     * null.
     */
    public ActionMode actionMode = null;
    public boolean inSelectionMode = false;
    /**
     * Holds chat ids, not positions. `toggleSelection` hands this same list to the adapter so it
     * can mark the selected rows.
     */
    public ArrayList selectedChats = new ArrayList<String>();
    public String packageName = "";


    /**
     * Static, so it is shared by every instance. When it is set, the next `onResume` reloads once
     * and then clears it.
     */
    public static boolean pendingReload = false;


    /**
     * Adds or removes the chat at position `i` from the selection and retitles the action mode
     * with the count. When the count drops to zero, the mode is finished and the toolbar comes
     * back. Nothing changes when the action mode is absent or the row is a "demo" placeholder.
     */
    public void toggleSelection(int i) {

        try {
            Chat chat = new Chat();
            // An out-of-range position leaves a fresh `Chat` in place of a list item.
            if (adapter.items.size() > i) {
                chat = (Chat) adapter.items.get(i);
            }
            if (chat != null && actionMode != null && !"demo".equals(chat.id)) {
                if (selectedChats.contains(chat.id)) {
                    selectedChats.remove(chat.id);
                } else {
                    selectedChats.add(chat.id);

                }
                if (selectedChats.size() > 0) {
                    actionMode.setTitle(getResources().getString(R.string.number_of, selectedChats.size()));
                } else {
                    actionMode.setTitle("");
                    actionMode.finish();
                    ((HomeActivity) getActivity()).toolbar4.setVisibility(View.VISIBLE);
                }
                // Shares the list itself rather than a copy, so the adapter always sees the
                // current selection.
                adapter.selectedChatIds = selectedChats;
                adapter.notifyDataSetChanged();
            }

        } catch (Exception e) {

        }

    }

    /**
     * In selection mode, a tap only toggles the row. Otherwise it logs an event and shows a
     * dialog, and the conversation opens only from the dialog's continue callback.
     */
    public void handleItemClick(int i) {
        Bundle bundle = new Bundle();
        bundle.putInt("ChatItemClick", i);
        if (inSelectionMode) {
            toggleSelection(i);
        } else {
            try {

                AppAnalyticsKt.logEvent(getContext(), "FBAN_WD_WhatsApp_Chat List Click");

                CreditSystemAdsEventUtils creditSystemAdsEventUtils = new CreditSystemAdsEventUtils((AppCompatActivity) getActivity());
                creditSystemAdsEventUtils.showRemoveAdsDialog("Whatsdelet", "allappschatlist", 0, new CreditSystemAdsEventUtils.RewardedContinueCallback() {
                    @Override
                    public void onContinue() {

                        launchConversationActivity(i);


                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onFailed(String string) {

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                Log.d("ChatFragment", "onItemChatClick A15 : " + e.getMessage());
            }
        }
    }

    /**
     * Clears the translucent status-bar flag and tints the status bar dark while the action mode
     * is shown.
     */
    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.colorDark));
        return true;
    }

    /**
     * Runs however the mode ends, including `finish()` calls elsewhere in this class. It replaces
     * both lists with new empty ones, so the fragment and the adapter stop sharing the old
     * selection list, and it restores the toolbar.
     */
    @Override
    public void onDestroyActionMode(ActionMode mode) {
        actionMode = null;
        inSelectionMode = false;
        selectedChats = new ArrayList<String>();
        adapter.selectedChatIds = new ArrayList<String>();
        adapter.notifyDataSetChanged();
        ((HomeActivity) getActivity()).toolbar4.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the action bar and `toolbar4` so the contextual bar takes their place. Returning true
     * lets the mode start even if inflating the menu threw.
     */
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        try {
            ((HomeActivity) getActivity()).hideActionBar();
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.select_menu, menu);
        } catch (Exception e) {

        }
        ((HomeActivity) getActivity()).toolbar4.setVisibility(View.GONE);
        return true;
    }

    /**
     * The delete item opens a confirmation screen told how many chats are selected; its answer
     * comes back in `onActivityResult` under request 601.
     */
    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item.getItemId() == R.id.o_delete) {
            Intent intent = new Intent(((HomeActivity) getActivity()), ChatItemDeleteActivity.class);
            intent.putExtra("count", selectedChats.size());
            startActivityForResult(intent, 601);
        }
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 601 && resultCode == Activity.RESULT_OK) {
            try {
                // Iterating over a copy lets the loop remove items from `adapter.items` without a
                // ConcurrentModificationException. Each deleted chat removes its repository data
                // and shows its own toast.
                ArrayList<Chat> mChatList = new ArrayList<Chat>(adapter.items);
                for (Chat chatModel :
                        mChatList
                ) {
                    if (selectedChats.contains(chatModel.id)) {
                        Repository.getInstance(getActivity()).deleteChatsFor(chatModel.id);
                        adapter.items.remove(chatModel);
                        ((HomeActivity) getActivity()).showToast(

                                getActivity().getResources().getString(R.string.chat_deleted)
                        );
                    }
                }
                adapter.notifyDataSetChanged();

                if (adapter != null && adapter.getItemCount() > 0) {
                    binding.emptyLayout.setVisibility(View.GONE);
                } else {
                    binding.emptyLayout.setVisibility(View.VISIBLE);
                }

                // Finishing the mode runs `onDestroyActionMode`, which clears the selection that
                // was just used.
                if (actionMode != null) {
                    actionMode.finish();
                    ((HomeActivity) getActivity()).toolbar4.setVisibility(View.VISIBLE);
                }
                AHandler.getInstance().showFullAds(getActivity(), "BaseFragment", "", false);
            } catch (Exception e) {

            }
        }
        if (requestCode == 602 && resultCode == Activity.RESULT_OK) {
            try {
                handleItemClick(data.getIntExtra("itemPosition", 0));
                AHandler.getInstance().showFullAds(getActivity(), "BaseFragment", "", false);
            } catch (Exception e) {

            }
        }
        if (presenter != null)
            presenter.loadChatRooms(packageName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps the presenter, adapter and selection when the activity is
        // recreated, such as on rotation.
        setRetainInstance(true);
        presenter = new ChatPresenter(this);
        FragmentActivity activity = getActivity();
        // View type 1 is used for chats and 2 for ad rows. The selection list starts empty so the
        // adapter never sees null.
        ChatRoomAdapter chatRoomAdapter = new ChatRoomAdapter();
        chatRoomAdapter.selectedChatIds = new ArrayList<String>();
        chatRoomAdapter.chatViewType = 1;
        chatRoomAdapter.adViewType = 2;
        chatRoomAdapter.activity = activity;
        this.adapter = chatRoomAdapter;
        new MediaPreferences(getActivity());
        // The host has already put its default in place of a missing extra.
        this.packageName = ((HomeActivity) getActivity()).packageName;

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat, null, false);
        // Each required child view is looked up in turn; the id of the first missing one is reported.
        int missingId = R.id.chatRecyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.chatRecyclerView);
        if (recyclerView != null) {
            missingId = R.id.chatEmptyLayout;
            LinearLayout emptyLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.chatEmptyLayout);
            if (emptyLayout != null) {
                missingId = R.id.chatSwipeRefreshLayout;
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.chatSwipeRefreshLayout);
                if (swipeRefreshLayout != null) {
                    // The cast assumes the layout's root is a RelativeLayout.
                    RelativeLayout rootView = (RelativeLayout) view;
                    binding = new FragmentChatBinding(rootView, recyclerView, emptyLayout, swipeRefreshLayout);
                    return rootView;
                }
            }
        }
        // The exception message names the first missing view by its resource name. For example, if
        // the recycler view exists but the empty layout does not, it names `chatEmptyLayout`.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.presenter != null) {
            Repository repository = Repository.getInstance(presenter.context);
            Repository.instance = null;
            CompositeDisposable compositeDisposable = repository.disposables;
            if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
                repository.disposables.dispose();
            }
            CompositeDisposable compositeDisposable2 = this.presenter.disposables;
            if (compositeDisposable2 != null && !compositeDisposable2.isDisposed()) {
                this.presenter.disposables.dispose();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (actionMode != null) {
            actionMode.finish();
            ((HomeActivity) getActivity()).toolbar4.setVisibility(View.VISIBLE);
        }

        adapter.notifyDataSetChanged();
        // When a reload was requested elsewhere, the presenter restarts. If the adapter then holds
        // exactly one item, that item is removed.
        if (pendingReload) {
            presenter.start(getActivity(), packageName);
            if (adapter.getItemCount() == 1) {
                try {
                    adapter.items.remove(0);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
            }
            pendingReload = false;
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Refreshes the adapter's activity, since a retained fragment can outlive the activity
        // that was set in `onCreate`.
        adapter.activity = getActivity();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);


        // Pull-to-refresh and the first load both go through `presenter.start`; `showChats` turns
        // the refresh spinner off.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> presenter.start(getActivity(), packageName));
        presenter.start(getActivity(), packageName);
        binding.recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), binding.recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemLongPress(int mPosition) {

                // The first long press starts the action mode with this fragment as its callback;
                // every long press then toggles the pressed row.
                if (!inSelectionMode) {
                    inSelectionMode = true;
                    if (actionMode == null) {

                        actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(ChatFragment.this);
                        ((HomeActivity) getActivity()).toolbar4.setVisibility(View.GONE);
                    }
                }
                toggleSelection(mPosition);
            }

            @Override
            public void onItemClick(int mPosition) {
                System.out.println("ChatFragment.onItemClick" + mPosition);
                handleItemClick(mPosition);
            }
        }));

    }


    @Override
    public void showChats(List chats) {
        this.binding.swipeRefreshLayout.setRefreshing(false);
        // A null or empty result empties the adapter and shows the empty layout.
        if (chats == null || chats.size() <= 0) {
            adapter.items = new ArrayList<Chat>();
            adapter.notifyDataSetChanged();
            this.binding.emptyLayout.setVisibility(View.VISIBLE);
            return;
        }
        this.binding.emptyLayout.setVisibility(View.GONE);
        // The adapter takes the passed list itself, so the placeholders below are inserted into
        // that same list.
        adapter.items = chats;
        if (!Slave.hasPurchased(adapter.activity)) {
            int i = 0;
            // The loop re-reads the size on every pass, so it also walks over the rows it inserts.
            // A placeholder goes in at index 2 and then at 13, 23, 33 and so on. For example, 20
            // chats grow to 22 rows, with placeholders at 2 and 13, and the loop ends at index 21
            // before reaching 23. Lists of fewer than 3 chats get no placeholder.
            while (i < adapter.items.size()) {

                if (i == 2 || (i % 10 == 3 && i > 10)) {
                    List items = adapter.items;
                    Chat chat = new Chat();
                    chat.id = "demo";
                    chat.title = "demo";
                    chat.timestamp = 0L;
                    items.add(i, chat);
                }
                i++;
            }
        }


        this.adapter.notifyDataSetChanged();
    }


    /**
     * Opens the conversation for the row's chat id along with the package name. Placeholder rows
     * are ignored. The activity, not this fragment, starts it with request 199, so the result goes
     * to the activity.
     */
    private void launchConversationActivity(int mPosition) {
        if (adapter.items.size() > mPosition && "demo".equals(((Chat) adapter.items.get(mPosition)).id)) {
            return;
        }
        FragmentActivity activity = getActivity();
        Intent i_glob = new Intent(activity, ConversationActivity.class);
        i_glob.putExtra("_user_name",
                adapter.items.size() > mPosition ? ((Chat) adapter.items.get(mPosition)).id : new Chat().id);
        i_glob.putExtra("mPackageName", packageName);
        activity.startActivityForResult(i_glob, 199);

    }


}
