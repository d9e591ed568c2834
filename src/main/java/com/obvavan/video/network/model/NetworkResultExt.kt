@file:JvmName("NetworkResultKt")

package com.obvavan.video.network.model

/**
 * 链式处理网络结果
 *
 * 典型用法（在 ViewModel 里）：
 *
 * ```kotlin
 * fun loadVideos(movieId: String) {
 *     viewModelScope.launch {
 *         videoRepository.getHome(movieId)
 *             .onLoading  { _uiState.update { s -> s.copy(isLoading = true) } }
 *             .onSuccess  { home -> _uiState.update { it.copy(isLoading = false, home = home) } }
 *             .onError    { code, msg -> _uiState.update { it.copy(isLoading = false, error = msg) } }
 *     }
 * }
 * ```
 */
inline fun <T> NetworkResult<T>.onSuccess(block: (T) -> Unit): NetworkResult<T> {
    // Each handler returns the same receiver so calls chain, and at most one branch runs for a
    // given result.
    if (this is NetworkResult.Success) block(data)
    return this
}

inline fun <T> NetworkResult<T>.onError(block: (code: Int, msg: String) -> Unit): NetworkResult<T> {
    if (this is NetworkResult.Error) block(code, msg)
    return this
}

inline fun <T> NetworkResult<T>.onLoading(block: () -> Unit): NetworkResult<T> {
    // Loading is a single object, so this check matches only that instance.
    if (this is NetworkResult.Loading) block()
    return this
}
