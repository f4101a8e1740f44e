/*
 * Lets the user pick one of twelve app languages, preselecting the row whose index was saved in
 * GCMPreferences. onCreate inflates and checks the layout, builds the list, and wires a
 * BaseAdapter whose row callback is bindLanguage. selectedPosition, languages and adapter are
 * shared by onCreate, the row click handlers and the Done handler. Done saves the index, applies
 * that language's locale app-wide and calls completeAndFinish, which records that the page was
 * shown and finishes with RESULT_OK. Back, from the device or the toolbar, calls completeAndFinish
 * without saving a new choice, or calls finishAffinity when the screen was opened with the
 * come_from extra set.
 */
package com.application.appsrc.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.appsrc.R;
import com.application.appsrc.adapter.BaseAdapter;
import com.application.appsrc.databinding.ActivityLanguageBinding;
import com.application.appsrc.model.LanguageModel;
import com.google.android.material.appbar.MaterialToolbar;

import engine.app.adshandler.AHandler;
import engine.app.fcm.GCMPreferences;
import engine.app.listener.OnBannerAdsIdLoaded;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class LanguageActivity extends AppCompatActivity implements OnBannerAdsIdLoaded {
    /**
     * Same list object as the adapter's items, so flags set on its entries show in the rows once
     * the adapter is notified. Its order defines the indices stored under
     * key_selected_language_position.
     */
    public ArrayList languages;
    public BaseAdapter adapter;
    public GCMPreferences preferences;
    /**
     * Index into languages of the checked row; it is -1 only before onCreate reads the saved
     * value.
     */
    public int selectedPosition;
    public ActivityLanguageBinding binding;
    /**
     * Read from the come_from extra; when true the toolbar shows no back icon and back calls
     * finishAffinity.
     */
    public boolean cameFromIntent;
    public static final int DEFAULT_INT = 0;

    public LanguageActivity() {
        this.selectedPosition = -1;
    }

    /**
     * Both flags are written with commit, which writes synchronously, before the result is set. If
     * preferences is still null the writes are skipped but the activity still finishes. Neither
     * the chosen position nor the locale is touched here.
     */
    public final void completeAndFinish() {
        GCMPreferences gCMPreferences = this.preferences;
        if (gCMPreferences != null) {
            SharedPreferences.Editor editor = gCMPreferences.editor;
            editor.putBoolean("key_language_page_shown", true);
            editor.commit();
        }
        GCMPreferences gCMPreferences2 = this.preferences;
        if (gCMPreferences2 != null) {
            SharedPreferences.Editor editor2 = gCMPreferences2.editor;
            editor2.putBoolean("lang_pref", true);
            editor2.commit();
        }
        // -1 is Activity.RESULT_OK.
        setResult(-1);
        finish();
    }

    @Override
    public final void onBackPressed() {
        if (cameFromIntent) {
            finishAffinity();
        } else {
            completeAndFinish();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Each lookup assigns its id to i before checking it, so if any required view is null the
        // break is skipped and the exception names that id; e.g. a missing btn_done leaves i at
        // R.id.btn_done. adLayoutCommon and in_app_promonew must exist but are not stored in the
        // binding.
        inflateBinding:
        if (this.binding == null) {
            View inflate = getLayoutInflater().inflate(R.layout.activity_language, null, false);
            int i = R.id.adLayoutCommon;
            if (((LinearLayoutCompat) ViewBindings.findChildViewById(inflate, R.id.adLayoutCommon)) != null) {
                i = R.id.adTop;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.adTop);
                if (linearLayout != null) {
                    i = R.id.btn_done;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.btn_done);
                    if (textView != null) {
                        i = R.id.in_app_promonew;
                        if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.in_app_promonew)) != null) {
                            i = R.id.lst_language;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.lst_language);
                            if (recyclerView != null) {
                                i = R.id.toolbar;
                                MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
                                if (materialToolbar != null) {
                                    this.binding = new ActivityLanguageBinding((RelativeLayout) inflate, linearLayout, textView, recyclerView, materialToolbar);
                                    break inflateBinding;
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when one of the lookups above returned null.
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        }
        ActivityLanguageBinding activityLanguageBinding = this.binding;
        // The binding must be built before setContentView, and every step below reads views from
        // it.
        setContentView(activityLanguageBinding != null ? activityLanguageBinding.rootView : null);
        // A missing extra defaults to false, which gives the ordinary back behaviour.
        this.cameFromIntent = getIntent().getBooleanExtra("come_from", false);
        // Preferences are created before the list because the saved index is read from them.
        if (this.preferences == null) {
            this.preferences = new GCMPreferences(this);
        }
        if (this.adapter == null) {
            this.adapter = new BaseAdapter<>();
        }
        ActivityLanguageBinding activityLanguageBinding2 = this.binding;
        if (activityLanguageBinding2 != null) {
            MaterialToolbar materialToolbar = activityLanguageBinding2.toolbar;
            if (materialToolbar != null) {
                materialToolbar.setNavigationIcon(this.cameFromIntent ? null : ContextCompat.getDrawable(this, R.drawable.ic_back));
            }
        }
        ActivityLanguageBinding activityLanguageBinding6 = this.binding;
        if (activityLanguageBinding6 != null) {
            ArrayList languageList = null;
            GCMPreferences gCMPreferences = this.preferences;
            if (gCMPreferences != null) {
                // Defaults to 0, the first entry, English; the get below throws
                // IndexOutOfBoundsException if the stored value lies outside 0 to 11.
                this.selectedPosition = gCMPreferences.preferences.getInt("key_selected_language_position", 0);
                // The order of these entries is the mapping from stored index to language, e.g.
                // index 2 is French with code fr, so reordering changes which language an existing
                // saved index restores.
                languageList = CollectionsKt.arrayListOf(new LanguageModel("English", "English", ContextCompat.getDrawable(this, R.drawable.eng), "en"), new LanguageModel("عربي", "Arabic", ContextCompat.getDrawable(this, R.drawable.ar), "ar"), new LanguageModel("Français", "French", ContextCompat.getDrawable(this, R.drawable.fre), "fr"), new LanguageModel("Deutsch", "German", ContextCompat.getDrawable(this, R.drawable.deu), "de"), new LanguageModel("हिंदी", "Hindi", ContextCompat.getDrawable(this, R.drawable.hindi), "hi"), new LanguageModel("Italiana", "Italian", ContextCompat.getDrawable(this, R.drawable.itl), "it"), new LanguageModel("日本語", "Japanese", ContextCompat.getDrawable(this, R.drawable.japanese), "ja"), new LanguageModel("한국인", "Korean", ContextCompat.getDrawable(this, R.drawable.kj), "ko"), new LanguageModel("Português", "Portuguese", ContextCompat.getDrawable(this, R.drawable.por), "pt"), new LanguageModel("Española", "Spanish", ContextCompat.getDrawable(this, R.drawable.spa), "es"), new LanguageModel("แบบไทย", "Thai", ContextCompat.getDrawable(this, R.drawable.thai), "th"), new LanguageModel("Türkçe", "Turkish", ContextCompat.getDrawable(this, R.drawable.tur), "tr"));
                ((LanguageModel) languageList.get(this.selectedPosition)).languageSelected = true;
            }
            this.languages = languageList;
            BaseAdapter baseAdapter = this.adapter;
            if (baseAdapter != null) {
                baseAdapter.items = languageList;
            }
            if (baseAdapter != null) {
                // Inflates item_language without attaching it to the RecyclerView and wraps it in
                // a ViewBinding whose getRoot returns that row.
                baseAdapter.createBinding = (inflater, parent) -> {
                    View row = ((LayoutInflater) inflater).inflate(R.layout.item_language, (ViewGroup) parent, false);
                    return (ViewBinding) () -> row;
                };
            }
            if (baseAdapter != null) {
                // Forwards each bind to bindLanguage; Unit.INSTANCE is returned because the
                // callback is a Kotlin function type returning Unit.
                baseAdapter.bindCallback = (rowBinding, item, position) -> {
                    bindLanguage(((ViewBinding) rowBinding).getRoot(), (LanguageModel) item, (Integer) position);
                    return Unit.INSTANCE;
                };
            }
            activityLanguageBinding6.lstLanguage.setAdapter(baseAdapter);
        }
        ActivityLanguageBinding activityLanguageBinding7 = this.binding;
        if (activityLanguageBinding7 != null) {
            activityLanguageBinding7.btnDone.setOnClickListener(v -> {
                // The chosen language is stored, applied and preselected next time.
                preferences.editor.putInt("key_selected_language_position", selectedPosition).commit();
                // Takes the code of the selected entry, e.g. selectedPosition 2 gives fr, and
                // applies it as the app's locale list. The index is committed first, so it
                // persists even though finishing follows at once.
                AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(((LanguageModel) languages.get(selectedPosition)).getCode()));
                completeAndFinish();
            });
        }
        ActivityLanguageBinding activityLanguageBinding8 = this.binding;
        if (activityLanguageBinding8 != null) {
            MaterialToolbar materialToolbar3 = activityLanguageBinding8.toolbar;
            if (materialToolbar3 != null) {
                // Routes through onBackPressed so the toolbar follows the same come_from rule as
                // the device back button.
                materialToolbar3.setNavigationOnClickListener(v -> onBackPressed());
            }
        }
        ActivityLanguageBinding activityLanguageBinding9 = this.binding;
        if (activityLanguageBinding9 != null) {
            LinearLayout linearLayout = activityLanguageBinding9.adTop;
            if (linearLayout != null) {
                // Adds the banner view for the Language_I placement into the top ad container.
                linearLayout.addView(AHandler.getInstance().getBannerView(this, "Language_I"));
            }
        }
    }

    /**
     * Shows one language row; a tap makes it the selected one.
     */
    private void bindLanguage(View row, LanguageModel item, int position) {
        ((TextView) row.findViewById(R.id.txt_language)).setText(item.getName());
        ((TextView) row.findViewById(R.id.txt_language_english)).setText(item.getEnglishName());
        ((ImageView) row.findViewById(R.id.img_flag)).setImageDrawable(item.getFlag());
        // INVISIBLE rather than GONE keeps the check mark's space, so every row has the same
        // layout.
        row.findViewById(R.id.img_selected).setVisibility(item.languageSelected ? View.VISIBLE : View.INVISIBLE);
        // Clears the flag on the old entry, moves selectedPosition and flags this one, then
        // rebinds all rows. E.g. with 0 selected, tapping row 3 unflags English and flags German,
        // so only German shows the mark. Nothing is saved until Done.
        row.setOnClickListener(v -> {
            ((LanguageModel) languages.get(selectedPosition)).languageSelected = false;
            selectedPosition = position;
            item.languageSelected = true;
            adapter.notifyDataSetChanged();
        });
    }

    /**
     * Neither banner-id callback takes any action.
     */
    @Override
    public final void onBannerAdsIdFound() {
    }

    @Override
    public final void onBannerAdsIdNotFound() {
    }
}
