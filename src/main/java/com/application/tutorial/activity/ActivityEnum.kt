/*
 * Pairs each string key with an activity class, so a key can be looked up to find the activity it
 * names.
 */
package com.application.tutorial.activity

enum class ActivityEnum(val key: String, val activityClass: Class<*>) {
    FIRST_TUTORIAL_ACTIVITY("first_tutorial_activity", TutorialActivityTutorial::class.java),
    SECOND_TUTORIAL_ACTIVITY("second_tutorial_activity", TutorialActivityTutorial2::class.java),
    THIRD_TUTORIAL_ACTIVITY("third_tutorial_activity", TutorialActivityTutorial3::class.java),
    FOURTH_TUTORIAL_ACTIVITY("fourth_tutorial_activity", TutorialActivityTutorial4::class.java);

    companion object {
        fun fromKey(value: String): ActivityEnum? {
            // Case-sensitive exact match; an unknown key returns null rather than throwing.
            return entries.find { it.key == value }
        }
    }
}
