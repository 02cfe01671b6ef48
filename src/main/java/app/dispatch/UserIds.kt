package app.dispatch

import app.mediation.MoshiPreferenceStore

/** The mediation user id the core stored in its config ("userId", empty before the id request answered). */
fun MoshiPreferenceStore.getUserId(): String = getString("userId", "") ?: ""
