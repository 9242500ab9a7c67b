/*
 * Enumerates the task kinds. Each entry pairs a title string resource with a description string
 * resource, used when the task is displayed.
 */
package com.solmetix.findphone.entity

import androidx.annotation.StringRes
import com.solmetix.findphone.R

enum class TaskMode(@StringRes val titleId: Int, @StringRes val descId: Int) {
    UNLOCK_MUSIC(R.string.task_mode_unlock_music_title, R.string.task_mode_unlock_music_desc),
    UNLOCK_FLASHLIGHT(R.string.task_mode_unlock_flashlight_title, R.string.task_mode_unlock_flashlight_desc),
    UNLOCK_VIBRATION(R.string.task_mode_unlock_vibration_title, R.string.task_mode_unlock_vibration_desc),
    LOG_IN_3_DAYS_IN_A_ROW(R.string.task_mode_log_in_3_days_in_a_row_title, R.string.task_mode_log_in_3_days_in_a_row_desc),
    SHARE_APP(R.string.task_mode_share_app_title, R.string.task_mode_share_app_desc),
    FIND_PHONE(R.string.task_mode_find_phone_title, R.string.task_mode_find_phone_desc),
    GIVE_DAY_WITHOUT_ADS(R.string.task_mode_give_day_without_ads_title, R.string.task_mode_give_day_without_ads_desc)
}
