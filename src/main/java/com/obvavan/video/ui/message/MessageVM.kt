/*
 * Fetches a page of messages through requestFlow and posts every value the flow emits to
 * messageList, which the screen observes.
 */
package com.obvavan.video.ui.message

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obvavan.video.base.BaseVM
import com.obvavan.video.network.api.ApiProvider
import com.obvavan.video.network.ext.requestFlow
import com.obvavan.video.network.model.NetworkResult
import com.obvavan.video.ui.message.model.MessageItem
import kotlinx.coroutines.launch

class MessageVM : BaseVM() {
    val messageList = MutableLiveData<NetworkResult<List<MessageItem>>>()

    /**
     * Each call starts its own collection, so overlapping calls can interleave their updates.
     */
    fun loadMessages(page: Int = 1) {
        viewModelScope.launch {
            requestFlow { ApiProvider.getMessageList(page) }.collect { messageList.value = it }
        }
    }
}
