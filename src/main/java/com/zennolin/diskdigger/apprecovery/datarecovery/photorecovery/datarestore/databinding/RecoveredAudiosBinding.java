/*
 * Inflates recovered_audios and keeps its toolbar, text views, selection layouts, progress bars,
 * RecyclerView and bottom bar in public final fields resolved by id in the constructor. Each
 * inflate overload produces the root and hands it to that constructor, and getRoot returns it, so
 * the list, the texts and the progress bars are all reached through the fields.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R;

/**
 * View binding of recovered_audios.
 */
public final class RecoveredAudiosBinding implements ViewBinding {
    public final View rootView;
    public final Toolbar toolbar;
    public final TextView txtInfo;
    public final TextView select;
    public final LinearLayout selectAll;
    public final TextView txtSelect;
    public final ProgressBar progressBar;
    public final ProgressBar progressBarDelete;
    /**
     * Typed as TextView here, whereas FragmentAudiosBinding holds its noItems as a plain View, so
     * a TextView or subclass must sit under this id in recovered_audios.
     */
    public final TextView noItems;
    public final LinearLayout showItems;
    public final RecyclerView recyclerView;
    public final LinearLayout viewBottom;
    public final TextView btnAction;
    public final TextView button;

    /**
     * Every field takes findViewById's generic result, so a view of another class under a bound id
     * throws ClassCastException here, and an absent id leaves the field null.
     */
    public RecoveredAudiosBinding(View rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.txtInfo = rootView.findViewById(R.id.txtInfo);
        this.select = rootView.findViewById(R.id.select);
        this.selectAll = rootView.findViewById(R.id.selectAll);
        this.txtSelect = rootView.findViewById(R.id.txtSelect);
        this.progressBar = rootView.findViewById(R.id.progressBar);
        this.progressBarDelete = rootView.findViewById(R.id.progressBarDelete);
        this.noItems = rootView.findViewById(R.id.noItems);
        this.showItems = rootView.findViewById(R.id.showItems);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.viewBottom = rootView.findViewById(R.id.viewBottom);
        this.btnAction = rootView.findViewById(R.id.btnAction);
        this.button = rootView.findViewById(R.id.button);
    }

    public static RecoveredAudiosBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used for layout parameters only; addView attaches afterwards when
     * attachToParent is true, which needs a non-null parent.
     */
    public static RecoveredAudiosBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recovered_audios, parent, false);
        if (attachToParent) parent.addView(root);
        return new RecoveredAudiosBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
