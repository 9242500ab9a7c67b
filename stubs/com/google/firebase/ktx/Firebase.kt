// Stand-in for Firebase (its analytics package is not served): the entry point the app's calls hang on.
package com.google.firebase.ktx

object Firebase
