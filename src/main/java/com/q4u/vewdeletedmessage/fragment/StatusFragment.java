/*
 * Inflates the status layout and binds its text, image and circular image views through
 * ButterKnife. Binding happens in onViewCreated and is undone in onDestroyView, so the bound
 * fields are usable only between those two calls. Clicks on main_circular9 reach the
 * main_circular9(View) method through the binding class.
 */
package com.q4u.vewdeletedmessage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.q4u.vewdeletedmessage.R;
import com.dorvitra.whatsdelete.fragments.BaseFragment;

import de.hdodenhof.circleimageview.CircleImageView;

public class StatusFragment extends BaseFragment {
    @BindView(R.id.tv_viewAll)
    TextView tv_viewAll;
    @BindView(R.id.setting)
    ImageView setting;
    @BindView(R.id.tv_no_status)
    TextView tv_no_status;
    @BindView(R.id.removeads)
    ImageView removeads;
    @BindView(R.id.main_circular1)
    CircleImageView main_circular1;
    @BindView(R.id.main_circular2)
    CircleImageView main_circular2;
    @BindView(R.id.main_circular3)
    CircleImageView main_circular3;
    @BindView(R.id.main_circular4)
    CircleImageView main_circular4;
    @BindView(R.id.main_circular5)
    CircleImageView main_circular5;
    @BindView(R.id.main_circular6)
    CircleImageView main_circular6;
    @BindView(R.id.main_circular7)
    CircleImageView main_circular7;
    @BindView(R.id.main_circular8)
    CircleImageView main_circular8;
    @BindView(R.id.main_circular9)
    CircleImageView main_circular9;


    @BindView(R.id.mLinear)
    LinearLayout mLinear;

    private Unbinder mButterUnbind;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_status, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Unbinder is kept so that onDestroyView can null the bound fields when the view is
        // torn down.
        mButterUnbind = ButterKnife.bind(this, view);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check skips unbinding when onViewCreated never ran for this view.
        if (mButterUnbind != null)
            mButterUnbind.unbind();
    }

    /**
     * The binding class wires this method as the click handler for main_circular9.
     */
    @OnClick({R.id.main_circular9})
    public void main_circular9(View view) {
    }
}
