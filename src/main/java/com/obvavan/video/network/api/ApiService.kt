package com.obvavan.video.network.api

import com.obvavan.video.network.RetrofitClient
import com.obvavan.video.network.model.BaseResponse
import com.obvavan.video.network.model.PagedList
import com.obvavan.video.network.model.UploadResult
import com.obvavan.video.ui.discover.model.DiscoverVideoItem
import com.obvavan.video.ui.fans.model.FansListResult
import com.obvavan.video.ui.home.model.VideoItem
import com.obvavan.video.ui.login.model.LoginResult
import com.obvavan.video.ui.message.model.MessageItem
import com.obvavan.video.ui.money.model.EarningsTabData
import com.obvavan.video.ui.money.model.TaskResult
import com.obvavan.video.ui.money.model.WalletInfo
import com.obvavan.video.ui.money.model.WithdrawInfo
import com.obvavan.video.ui.money.model.WithdrawResult
import com.obvavan.video.ui.profile.model.TeamInfo
import com.obvavan.video.ui.profile.model.UploadImageResult
import com.obvavan.video.ui.profile.model.UserProfile
import com.obvavan.video.ui.video.model.CollectResult
import com.obvavan.video.ui.video.model.EpisodeItem
import com.obvavan.video.ui.video.model.FollowResult
import com.obvavan.video.ui.video.model.LikeResult
import com.obvavan.video.ui.video.model.SearchHotResult
import com.obvavan.video.ui.video.model.ShareResult
import com.obvavan.video.ui.video.model.VideoDetail
import com.obvavan.video.ui.video.model.VideoInteraction
import com.obvavan.video.ui.video.model.VideoRecommendItem
import okhttp3.MultipartBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * API 接口定义
 *
 * 所有方法均为 suspend 函数。
 */
interface ApiService {

    // ==================== 认证 ====================

    @FormUrlEncoded
    @POST("auth/send-code")
    suspend fun sendVerifyCode(@Field("phone") phone: String): BaseResponse<String>

    @FormUrlEncoded
    @POST("auth/login")
    suspend fun login(
        @Field("phone") phone: String,
        @Field("code") code: String
    ): BaseResponse<LoginResult>

    // ==================== 用户 ====================

    @GET("user/profile")
    suspend fun getUserProfile(): BaseResponse<UserProfile>

    /**
     * All four fields are sent on every call. Unchanged values must therefore be supplied as well.
     */
    @FormUrlEncoded
    @POST("user/profile/update")
    suspend fun updateProfile(
        @Field("nickname") nickname: String,
        @Field("avatarUrl") avatarUrl: String,
        @Field("birthday") birthday: String,
        @Field("gender") gender: Int
    ): BaseResponse<UserProfile>

    // ==================== 青少年模式 / 密码 ====================

    @FormUrlEncoded
    @POST("user/teen-mode")
    suspend fun setTeenMode(@Field("enabled") enabled: Boolean): BaseResponse<String>

    /**
     * The password travels in the form body, not the query string.
     */
    @FormUrlEncoded
    @POST("user/remove-teen-mode")
    suspend fun removeTeenMode(@Field("password") password: String): BaseResponse<String>

    @FormUrlEncoded
    @POST("user/set-password")
    suspend fun setPassword(@Field("password") password: String): BaseResponse<String>

    // ==================== 上传 ====================

    @Multipart
    @POST("upload/single")
    suspend fun uploadSingle(@Part file: MultipartBody.Part): BaseResponse<UploadResult>

    /**
     * No name is given in the annotation, so each MultipartBody.Part in the list must carry its
     * own form-data name. The results come back as a list.
     */
    @Multipart
    @POST("upload/multiple")
    suspend fun uploadMultiple(@Part files: List<MultipartBody.Part>): BaseResponse<List<UploadResult>>

    // ==================== 反馈 ====================

    @FormUrlEncoded
    @POST("feedback/submit")
    suspend fun submitFeedback(
        @Field("type") type: Int,
        @Field("phone") phone: String,
        @Field("content") content: String,
        @Field("images") images: String
    ): BaseResponse<String>

    /**
     * This upload uses its own endpoint and result type, separate from upload/single.
     */
    @Multipart
    @POST("feedback/upload-image")
    suspend fun uploadFeedbackImage(@Part image: MultipartBody.Part): BaseResponse<UploadImageResult>

    // ==================== 消息 ====================

    @GET("message/list")
    suspend fun getMessageList(@Query("page") page: Int): BaseResponse<List<MessageItem>>

    // ==================== 搜索 ====================

    @GET("search/hot")
    suspend fun getSearchHot(): BaseResponse<SearchHotResult>

    /**
     * Retrofit URL-encodes keyword, so spaces and non-ASCII text reach the server intact.
     */
    @GET("search")
    suspend fun searchVideos(
        @Query("keyword") keyword: String,
        @Query("page") page: Int
    ): BaseResponse<PagedList<VideoItem>>

    // ==================== 任务 ====================

    @GET("task/list")
    suspend fun getTaskList(): BaseResponse<TaskResult>

    /**
     * ecpm is passed through as a string with no parsing here.
     */
    @FormUrlEncoded
    @POST("task/complete")
    suspend fun reportTaskComplete(
        @Field("taskId") taskId: Int,
        @Field("ecpm") ecpm: String
    ): BaseResponse<String>

    // ==================== 钱包 ====================

    @GET("money/wallet")
    suspend fun getWalletInfo(): BaseResponse<WalletInfo>

    @GET("money/withdraw-info")
    suspend fun getWithdrawInfo(): BaseResponse<WithdrawInfo>

    /**
     * The amount goes out as text, so this layer does no number conversion or rounding.
     */
    @FormUrlEncoded
    @POST("money/withdraw")
    suspend fun submitWithdraw(@Field("amount") amount: String): BaseResponse<WithdrawResult>

    // ==================== 收益明细 ====================

    @GET("money/earnings/promo")
    suspend fun getPromoEarnings(
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ): BaseResponse<EarningsTabData>

    /**
     * The date strings are sent exactly as given, so callers must match the format the server
     * expects.
     */
    @GET("money/earnings/share")
    suspend fun getShareEarnings(
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ): BaseResponse<EarningsTabData>

    // ==================== 视频列表 ====================

    @GET("video/discover/recommend")
    suspend fun getDiscoverRecommend(
        @Query("page") page: Int,
        @Query("genre") genre: String = ""
    ): BaseResponse<List<DiscoverVideoItem>>

    /**
     * An empty genre is still sent as "genre=". Retrofit omits only null query values, not empty
     * strings.
     */
    @GET("video/discover/collection")
    suspend fun getDiscoverCollection(
        @Query("page") page: Int,
        @Query("genre") genre: String = ""
    ): BaseResponse<List<DiscoverVideoItem>>

    @GET("video/discover/new")
    suspend fun getDiscoverNew(
        @Query("page") page: Int,
        @Query("genre") genre: String = ""
    ): BaseResponse<List<DiscoverVideoItem>>

    @GET("video/discover/rank")
    suspend fun getDiscoverRank(
        @Query("page") page: Int,
        @Query("genre") genre: String = ""
    ): BaseResponse<List<DiscoverVideoItem>>

    /**
     * With the defaults, this requests source "all", page 1, and 10 items per page.
     */
    @GET("video/watched-list")
    suspend fun getWatchedList(
        @Query("source") source: String = "all",
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 10
    ): BaseResponse<PagedList<VideoItem>>

    /**
     * When isFinished is null, Retrofit drops the parameter from the query, so the server gets no
     * filter. True or false are sent as "true" or "false".
     */
    @GET("video/like-list")
    suspend fun getLikeList(
        @Query("isFinished") isFinished: Boolean? = null,
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 10
    ): BaseResponse<PagedList<VideoItem>>

    /**
     * Both getCollectList overloads hit the same path. To filter on isFinished, pass it
     * explicitly. With only the defaults, the call binds to the overload below and sends no
     * isFinished.
     */
    @GET("video/collections")
    suspend fun getCollectList(
        @Query("isFinished") isFinished: Boolean = false,
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 10
    ): BaseResponse<PagedList<VideoItem>>

    /**
     * This overload leaves out isFinished entirely, so the request carries no isFinished
     * parameter. A call with no arguments, or with only page and pageSize, resolves here rather
     * than to the three-parameter version above, because Kotlin prefers the candidate that fills
     * in fewer defaults.
     */
    @GET("video/collections")
    suspend fun getCollectList(
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 10
    ): BaseResponse<PagedList<VideoItem>>

    // ==================== 视频详情 ====================

    @GET("video/detail")
    suspend fun getVideoDetail(
        @Query("videoId") videoId: String
    ): BaseResponse<VideoDetail>

    @GET("video/interaction")
    suspend fun getVideoInteraction(
        @Query("videoId") videoId: String
    ): BaseResponse<VideoInteraction>

    @GET("video/episodes")
    suspend fun getEpisodeList(
        @Query("videoId") videoId: String
    ): BaseResponse<List<EpisodeItem>>

    @GET("video/recommend")
    suspend fun getVideoRecommend(
        @Query("videoId") videoId: String
    ): BaseResponse<List<VideoRecommendItem>>

    /**
     * The collected flag is sent as "true" or "false", so one endpoint carries both states. The
     * title, cover, episode and finished fields travel with every report.
     */
    @FormUrlEncoded
    @POST("video/report/collect")
    suspend fun reportCollect(
        @Field("videoId") videoId: String,
        @Field("collected") collected: Boolean,
        @Field("type") type: String,
        @Field("title") title: String,
        @Field("coverImg") coverImg: String,
        @Field("total") total: Int,
        @Field("currentEpisode") currentEpisode: Int,
        @Field("finished") finished: Boolean
    ): BaseResponse<CollectResult>

    /**
     * Takes the same field set as reportCollect, with liked as the state flag.
     */
    @FormUrlEncoded
    @POST("video/report/like")
    suspend fun reportLike(
        @Field("videoId") videoId: String,
        @Field("liked") liked: Boolean,
        @Field("type") type: String,
        @Field("title") title: String,
        @Field("coverImg") coverImg: String,
        @Field("total") total: Int,
        @Field("currentEpisode") currentEpisode: Int,
        @Field("finished") finished: Boolean
    ): BaseResponse<LikeResult>

    /**
     * Takes the same field set as reportCollect, with followed as the state flag.
     */
    @FormUrlEncoded
    @POST("video/report/follow")
    suspend fun reportFollow(
        @Field("videoId") videoId: String,
        @Field("followed") followed: Boolean,
        @Field("type") type: String,
        @Field("title") title: String,
        @Field("coverImg") coverImg: String,
        @Field("total") total: Int,
        @Field("currentEpisode") currentEpisode: Int,
        @Field("finished") finished: Boolean
    ): BaseResponse<FollowResult>

    @FormUrlEncoded
    @POST("video/report/share")
    suspend fun reportShare(
        @Field("videoId") videoId: String
    ): BaseResponse<ShareResult>

    @FormUrlEncoded
    @POST("video/report/watched-all")
    suspend fun reportWatchedAll(
        @Field("videoId") videoId: String
    ): BaseResponse<String>

    // ==================== 团队 ====================

    @GET("user/team")
    suspend fun getTeamInfo(): BaseResponse<TeamInfo>

    // ==================== 粉丝 ====================

    @GET("fans/list")
    suspend fun getFansList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int = 20,
        @Query("keyword") keyword: String = ""
    ): BaseResponse<FansListResult>

    companion object {
        /** 懒加载单例 */
        val instance: ApiService by lazy {
            // The first access builds the service through RetrofitClient, and every later access
            // reuses it. Kotlin's default lazy mode is synchronized, so concurrent first calls
            // still create a single instance.
            RetrofitClient.create(ApiService::class.java)
        }
    }
}
