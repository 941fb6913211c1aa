// Stand-in for rxbinding4's TextView.textChanges() (see RxTextView.kt): only what the app calls.
// Emits the current text on subscribe, then the text after every change; the watcher is removed
// on dispose.
package com.jakewharton.rxbinding4.widget

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import io.reactivex.rxjava3.core.Observable

fun TextView.textChanges(): Observable<CharSequence> = Observable.create { emitter ->
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            emitter.onNext(s)
        }
        override fun afterTextChanged(s: Editable) {}
    }
    emitter.setCancellable { removeTextChangedListener(watcher) }
    emitter.onNext(text)
    addTextChangedListener(watcher)
}
