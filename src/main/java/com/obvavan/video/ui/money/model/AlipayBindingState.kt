/*
 * Models each step of binding as a sealed set of states; only AwaitingAuthorization carries data.
 */
package com.obvavan.video.ui.money.model

sealed class AlipayBindingState {
    object Idle : AlipayBindingState()
    object LoadingAuthInfo : AlipayBindingState()
    class AwaitingAuthorization(val authInfo: String) : AlipayBindingState()
    object Authorizing : AlipayBindingState()
    object Submitting : AlipayBindingState()
    object Success : AlipayBindingState()
    data class Error(val message: String) : AlipayBindingState()

    /**
     * True for the four in-progress states, while Idle, Success and Error are not busy.
     */
    val isBusy: Boolean
        get() = this is LoadingAuthInfo || this is AwaitingAuthorization || this is Authorizing || this is Submitting
}
