package com.obvavan.video.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Calls [action] only for text typed by the user; the returned function sets the
 * text programmatically without triggering [action].
 */
fun EditText.doOnUserInput(action: (text: String) -> Unit): (text: String) -> Unit {
    var isUserTyping = true

    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // setText calls this watcher synchronously, so the flag cleared by the returned
            // function suppresses action for that change.
            if (isUserTyping) action.invoke(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })

    // Each call adds another watcher, so call this once per EditText.
    return { text ->
        isUserTyping = false
        setText(text)
        isUserTyping = true
    }
}
