/*
 * Holds a session's progress flags and its questionnaire answers, keyed through three levels of
 * strings, in a Parcelable class.
 */
package app.session3

import android.os.Parcelable

import app.config.types.ConfigValue

import kotlinx.parcelize.Parcelize

@Parcelize
class SessionState(
    var isSessionsStarted: Boolean = false,
    var isQuestionnaireDone: Boolean = false,
    var isPrivacyPolicyDone: Boolean = false,
    val questionnaireAnswers: MutableMap<String, MutableMap<String, MutableMap<String, ConfigValue>>> = mutableMapOf()
) : Parcelable
