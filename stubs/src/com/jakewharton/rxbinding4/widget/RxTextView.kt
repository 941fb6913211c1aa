// Stand-in for rxbinding4's RxTextView (served, but its multi-file facade can't be named from
// Kotlin, so the artifact is left out): only what the app calls.
package com.jakewharton.rxbinding4.widget

import android.widget.TextView
import io.reactivex.rxjava3.core.Observable

object RxTextView {
    @JvmStatic
    fun textChanges(view: TextView): Observable<CharSequence> = view.textChanges()
}
