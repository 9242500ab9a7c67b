/*
 * Callback of name and id that forwards both values unchanged to the fragment's deleteRecord.
 */
package com.solmetix.findphone.features.musicScreen.textToSpeech

internal class RecordDeleteListener(
    private val fragment: TextToSpeechFragment
) : (String, Int) -> Unit {
    override fun invoke(recordNameToDelete: String, recordID: Int) =
        fragment.deleteRecord(recordNameToDelete, recordID)
}
