package com.application.tutorial.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.application.appsrc.R
import com.application.tutorial.activity.anim.Animatoo
import com.application.tutorial.databinding.TransAdsActivityBinding
import engine.app.fcm.GCMPreferences

/**
 * Page 1 of the onboarding tutorial. Each page opens the next entry of ActivityEnum, handing on
 * the caller's result; the last page returns RESULT_OK. Showing page 1 counts one display under
 * "Key_tutorial_page_display", which TransLaunchFullAdsActivity compares with the occurrence setting.
 */
open class TutorialActivityTutorial : AppCompatActivity() {
    /**
     * Each subclass overrides this to pick its page; the value is read in onCreate, after
     * construction, so the override is already in place.
     */
    open val pageLayout: Int = R.layout.tutorial_page1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The page layout's root must be a LinearLayout, or this cast throws.
        val binding = TransAdsActivityBinding(layoutInflater.inflate(pageLayout, null) as LinearLayout)
        setContentView(binding.root)
        // The class check stops later pages from counting a display, and the saved-state check
        // stops a rotation or restore from counting page 1 again.
        if (savedInstanceState == null && javaClass == TutorialActivityTutorial::class.java) {
            val prefs = GCMPreferences(this)
            // A missing count reads as 0, so the first showing stores 1.
            prefs.editor.putInt("Key_tutorial_page_display", prefs.preferences.getInt("Key_tutorial_page_display", 0) + 1).apply()
        }
        // The !! throws if the page layout has no btn_tutorial_next.
        binding.root.findViewById<View>(R.id.btn_tutorial_next)!!.setOnClickListener { openNextPage() }
    }

    private fun openNextPage() {
        // The page finds its own position by class. With four entries, the page at index 3 asks
        // for index 4, and getOrNull returns null. A class absent from ActivityEnum gives -1,
        // which becomes entry 0.
        val next = ActivityEnum.entries.getOrNull(ActivityEnum.entries.indexOfFirst { it.activityClass == javaClass } + 1)
        if (next == null) {
            setResult(RESULT_OK)
        } else {
            // FLAG_ACTIVITY_FORWARD_RESULT hands this page's caller on to the next page, so the
            // last page's RESULT_OK reaches whoever started page 1 for a result.
            startActivity(Intent(this, next.activityClass).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT))
            Animatoo.applyTransition(this)
        }
        // Each page finishes right after starting the next, so only one tutorial page stays on the
        // back stack.
        finish()
    }
}

class TutorialActivityTutorial2 : TutorialActivityTutorial() {
    override val pageLayout: Int = R.layout.tutorial_page2
}

class TutorialActivityTutorial3 : TutorialActivityTutorial() {
    override val pageLayout: Int = R.layout.tutorial_page3
}

class TutorialActivityTutorial4 : TutorialActivityTutorial() {
    override val pageLayout: Int = R.layout.tutorial_page4
}
