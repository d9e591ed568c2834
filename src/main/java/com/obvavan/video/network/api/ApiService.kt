/*
 * Declares the app's HTTP endpoints as one Retrofit interface, grouped by feature: sign-in and
 * config, profile and identity, uploads and feedback, messages and search, tasks, wallet and
 * earnings, video lists and per-video reports, team and fans, the mall, and the welfare center.
 * Retrofit turns each annotated suspend method into a request whose relative path is resolved
 * against the base URL that RetrofitClient supplies. It fills the request from form fields, query
 * parameters, @Body objects or multipart parts. It decodes the reply into a BaseResponse around
 * the typed payload. The companion object builds one implementation lazily, so repeated access
 * reuses it.
 */
package com.obvavan.video.network.api

import com.obvavan.video.network.RetrofitClient
import com.obvavan.video.network.model.AppConfig
import com.obvavan.video.network.model.BaseResponse
import com.obvavan.video.network.model.PagedList
import com.obvavan.video.network.model.UploadResult
import com.obvavan.video.ui.dashboard.model.FansActivityData
import com.obvavan.video.ui.dashboard.model.FansGrowthData
import com.obvavan.video.ui.discover.model.DiscoverVideoItem
import com.obvavan.video.ui.fans.model.FansListResult
import com.obvavan.video.ui.home.model.VideoItem
import com.obvavan.video.ui.login.model.LoginResult
import com.obvavan.video.ui.mall.model.Address
import com.obvavan.video.ui.mall.model.AddressIdRequest
import com.obvavan.video.ui.mall.model.ExchangeRequest
import com.obvavan.video.ui.mall.model.ExchangeResult
import com.obvavan.video.ui.mall.model.FreightResult
import com.obvavan.video.ui.mall.model.MallQualification
import com.obvavan.video.ui.mall.model.MallRewardRequest
import com.obvavan.video.ui.mall.model.MallRewardResult
import com.obvavan.video.ui.mall.model.NewbieGiftQualification
import com.obvavan.video.ui.mall.model.Order
import com.obvavan.video.ui.mall.model.Product
import com.obvavan.video.ui.message.model.MessageItem
import com.obvavan.video.ui.money.model.AlipayAuthInfo
import com.obvavan.video.ui.money.model.AlipayBindRequest
import com.obvavan.video.ui.money.model.AlipayBindResult
import com.obvavan.video.ui.money.model.EarningsDetailItem
import com.obvavan.video.ui.money.model.EarningsTabData
import com.obvavan.video.ui.money.model.TaskResult
import com.obvavan.video.ui.money.model.WalletInfo
import com.obvavan.video.ui.money.model.WithdrawFeeQuote
import com.obvavan.video.ui.money.model.WithdrawInfo
import com.obvavan.video.ui.money.model.WithdrawRecordItem
import com.obvavan.video.ui.money.model.WithdrawResult
import com.obvavan.video.ui.profile.model.FaceCertifyInfo
import com.obvavan.video.ui.profile.model.FaceCertifyRequest
import com.obvavan.video.ui.profile.model.FaceCertifyResult
import com.obvavan.video.ui.profile.model.IdentityInfo
import com.obvavan.video.ui.profile.model.IdentityInfoRequest
import com.obvavan.video.ui.profile.model.IdentitySubmitResult
import com.obvavan.video.ui.profile.model.PayPasswordResetRequest
import com.obvavan.video.ui.profile.model.PayPasswordSetRequest
import com.obvavan.video.ui.profile.model.PayPasswordStatus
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
import com.obvavan.video.ui.welfare.model.NewbieClaimResult
import com.obvavan.video.ui.welfare.model.WelfareCenter
import com.obvavan.video.ui.welfare.model.WelfareTicket
import okhttp3.MultipartBody
import retrofit2.http.Body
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

    /**
     * Form-encoded, so phone and code travel URL-encoded in the request body. As a suspend method
     * returning the body type directly, it throws on network failure or a non-2xx status instead
     * of returning a BaseResponse, and so does every other method here.
     */
    @FormUrlEncoded
    @POST("auth/login")
    suspend fun login(
        @Field("phone") phone: String,
        @Field("code") code: String
    ): BaseResponse<LoginResult>

    /**
     * Signs in with a device identifier instead of a phone code, and yields the same LoginResult
     * type as login.
     */
    @FormUrlEncoded
    @POST("auth/login-by-android-id")
    suspend fun loginByAndroidId(@Field("androidId") androidId: String): BaseResponse<LoginResult>

    /**
     * Takes no parameters; the reply's payload is decoded as AppConfig.
     */
    @GET("app/config")
    suspend fun getAppConfig(): BaseResponse<AppConfig>

    // ==================== 用户 ====================

    @GET("user/profile")
    suspend fun getUserProfile(): BaseResponse<UserProfile>

    /**
     * All four fields are sent on every call unless null. Unchanged values must therefore be supplied as well.
     */
    @FormUrlEncoded
    @POST("user/profile/update")
    suspend fun updateProfile(
        @Field("nickname") nickname: String?,
        @Field("avatarUrl") avatarUrl: String?,
        @Field("birthday") birthday: String?,
        @Field("gender") gender: Int
    ): BaseResponse<UserProfile>

    // ==================== 青少年模式 / 密码 ====================

    @FormUrlEncoded
    @POST("user/teen-mode")
    suspend fun setTeenMode(@Field("enabled") enabled: Boolean): BaseResponse<String>

    /**
     * Switching teen mode off goes through its own endpoint and needs the password, while
     * setTeenMode only sends the flag, which Retrofit writes as true or false.
     */
    @FormUrlEncoded
    @POST("user/remove-teen-mode")
    suspend fun removeTeenMode(@Field("password") password: String): BaseResponse<String>

    /**
     * The password is sent exactly as given. Retrofit only URL-encodes it as a form value, so any
     * other processing has to happen before the call.
     */
    @FormUrlEncoded
    @POST("user/set-password")
    suspend fun setPassword(@Field("password") password: String): BaseResponse<String>

    // ==================== 实名 / 人脸 / 支付密码 / 支付宝 ====================

    @GET("user/identity")
    suspend fun getIdentityInfo(): BaseResponse<IdentityInfo>

    @POST("user/identity/submit")
    suspend fun submitIdentityInfo(@Body body: IdentityInfoRequest): BaseResponse<IdentitySubmitResult>

    /**
     * Starts face verification with a FaceCertifyRequest body, and the reply is decoded as
     * FaceCertifyInfo.
     */
    @POST("user/face-certify/start")
    suspend fun startFaceCertify(@Body body: FaceCertifyRequest): BaseResponse<FaceCertifyInfo>

    /**
     * certifyId is a query parameter, so it appears in the request URL rather than in a body.
     */
    @GET("user/face-certify/result")
    suspend fun getFaceCertifyResult(@Query("certifyId") certifyId: String): BaseResponse<FaceCertifyResult>

    /**
     * Reads whether a pay password exists through a plain GET with no parameters.
     */
    @GET("user/pay-password/status")
    suspend fun getPayPasswordStatus(): BaseResponse<PayPasswordStatus>

    /**
     * The payload is declared as Any, so nothing typed is read from it. Setting and resetting take
     * different request classes.
     */
    @POST("user/pay-password/set")
    suspend fun setPayPassword(@Body body: PayPasswordSetRequest): BaseResponse<Any>

    /**
     * Reset uses its own request type, PayPasswordResetRequest, distinct from the one used by set.
     */
    @POST("user/pay-password/reset")
    suspend fun resetPayPassword(@Body body: PayPasswordResetRequest): BaseResponse<Any>

    /**
     * Fetches the Alipay authorization data as a GET with no parameters.
     */
    @GET("user/alipay/auth-info")
    suspend fun getAlipayAuthInfo(): BaseResponse<AlipayAuthInfo>

    /**
     * Binding posts an AlipayBindRequest body and returns an AlipayBindResult.
     */
    @POST("user/alipay/bind")
    suspend fun bindAlipayAccount(@Body body: AlipayBindRequest): BaseResponse<AlipayBindResult>

    // ==================== 上传 ====================

    @Multipart
    @POST("upload/single")
    suspend fun uploadSingle(@Part file: MultipartBody.Part): BaseResponse<UploadResult>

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
     * A separate upload route from upload/single that returns UploadImageResult. submitFeedback
     * above takes images as one String field, so several images must be packed into a single value
     * before it is called.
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
     * Unlike message/list, which returns a bare list, search replies with a PagedList, so paging
     * data comes back with the items. Retrofit URL-encodes keyword as a query value.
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
     * Both values go as form fields. ecpm is typed as a String, so its formatting is left entirely
     * to the caller.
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

    /**
     * A plain GET that fetches the withdrawal info shown before a request.
     */
    @GET("money/withdraw-info")
    suspend fun getWithdrawInfo(): BaseResponse<WithdrawInfo>

    /**
     * This overload sends only amount. The overload below posts to the same path with the split
     * figures, and Kotlin picks between them by argument count.
     */
    @FormUrlEncoded
    @POST("money/withdraw")
    suspend fun submitWithdraw(@Field("amount") amount: String): BaseResponse<WithdrawResult>

    /**
     * Same endpoint with the fee and tax split; a null taxAmount or invoiceUrl is left out.
     */
    @FormUrlEncoded
    @POST("money/withdraw")
    suspend fun submitWithdraw(
        @Field("amount") amount: String,
        @Field("originalAmount") originalAmount: String,
        @Field("taxAmount") taxAmount: String?,
        @Field("fee") fee: String,
        @Field("invoiceUrl") invoiceUrl: String?
    ): BaseResponse<WithdrawResult>

    /**
     * A GET with amount in the query string, in the same String form that submitWithdraw takes.
     */
    @GET("money/withdraw/fee-quote")
    suspend fun getWithdrawFeeQuote(@Query("amount") amount: String): BaseResponse<WithdrawFeeQuote>

    /**
     * page and pageSize have no defaults here, so every caller has to pass both.
     */
    @GET("money/withdraw/records")
    suspend fun getWithdrawRecords(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResponse<PagedList<WithdrawRecordItem>>

    // ==================== 收益明细 ====================

    @GET("money/earnings/promo")
    suspend fun getPromoEarnings(
        @Query("startDate") startDate: String?,
        @Query("endDate") endDate: String?
    ): BaseResponse<EarningsTabData>

    /**
     * A null startDate or endDate is left out of the query, the same as for getPromoEarnings.
     */
    @GET("money/earnings/share")
    suspend fun getShareEarnings(
        @Query("startDate") startDate: String?,
        @Query("endDate") endDate: String?
    ): BaseResponse<EarningsTabData>

    /**
     * type is "coin" or "cash" (EarningsSourceType.apiValue).
     */
    @GET("money/earnings/detail")
    suspend fun getEarningsDetail(
        @Query("type") type: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResponse<PagedList<EarningsDetailItem>>

    // ==================== 视频列表 ====================

    @GET("video/discover/recommend")
    suspend fun getDiscoverRecommend(
        @Query("page") page: Int,
        @Query("genre") genre: String = ""
    ): BaseResponse<List<DiscoverVideoItem>>

    /**
     * The four discover lists differ only in their path. Each takes a page and a genre that
     * defaults to the empty string, and each returns a bare list with no paging data.
     */
    @GET("video/discover/collection")
    suspend fun getDiscoverCollection(
        @Query("page") page: Int,
        @Query("genre") genre: String = ""
    ): BaseResponse<List<DiscoverVideoItem>>

    /**
     * Same parameters and return type as the other discover lists; only the path differs.
     */
    @GET("video/discover/new")
    suspend fun getDiscoverNew(
        @Query("page") page: Int,
        @Query("genre") genre: String = ""
    ): BaseResponse<List<DiscoverVideoItem>>

    /**
     * Same parameters and return type as the other discover lists; only the path differs.
     */
    @GET("video/discover/rank")
    suspend fun getDiscoverRank(
        @Query("page") page: Int,
        @Query("genre") genre: String = ""
    ): BaseResponse<List<DiscoverVideoItem>>

    /**
     * Kotlin fills the defaults at the call site, so Retrofit always sends all three parameters. A
     * call with no arguments asks for source=all, page=1 and pageSize=10.
     */
    @GET("video/watched-list")
    suspend fun getWatchedList(
        @Query("source") source: String = "all",
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 10
    ): BaseResponse<PagedList<VideoItem>>

    /**
     * isFinished defaults to null, and Retrofit drops null queries, so the default call sends only
     * page and pageSize, with no finished filter.
     */
    @GET("video/like-list")
    suspend fun getLikeList(
        @Query("isFinished") isFinished: Boolean? = null,
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 10
    ): BaseResponse<PagedList<VideoItem>>

    /**
     * Here isFinished is non-null and always sent, with false as the default. This overload
     * therefore always filters, while the overload below never sends the parameter.
     */
    @GET("video/collections")
    suspend fun getCollectList(
        @Query("isFinished") isFinished: Boolean = false,
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 10
    ): BaseResponse<PagedList<VideoItem>>

    /**
     * Both overloads accept a call with no arguments. Kotlin picks this one because it leaves
     * fewer defaulted parameters unfilled, so getCollectList() sends no isFinished.
     * getCollectList(1, 10) can only match this one, since the other expects a Boolean first.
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

    /**
     * Interaction state is fetched apart from the detail, keyed by the same videoId query.
     */
    @GET("video/interaction")
    suspend fun getVideoInteraction(
        @Query("videoId") videoId: String
    ): BaseResponse<VideoInteraction>

    /**
     * Returns a bare list of episodes for videoId, with no paging.
     */
    @GET("video/episodes")
    suspend fun getEpisodeList(
        @Query("videoId") videoId: String
    ): BaseResponse<List<EpisodeItem>>

    /**
     * Recommendations are tied to one videoId and come back as a bare list.
     */
    @GET("video/recommend")
    suspend fun getVideoRecommend(
        @Query("videoId") videoId: String
    ): BaseResponse<List<VideoRecommendItem>>

    /**
     * Besides the collected flag, each call carries the same seven video fields: type, title,
     * coverImg, total, currentEpisode and finished. reportLike and reportFollow send the identical
     * set, so a change to these fields has to be made in all three.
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
     * Same fields as reportCollect, with liked as the flag.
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
     * Same fields as reportCollect, with followed as the flag.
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

    /**
     * Unlike the other reports, sharing sends only videoId and no video fields.
     */
    @FormUrlEncoded
    @POST("video/report/share")
    suspend fun reportShare(
        @Field("videoId") videoId: String
    ): BaseResponse<ShareResult>

    /**
     * Sends only videoId and returns a String payload.
     */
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

    /**
     * Dates are "yyyy-MM-dd", both ends included.
     */
    @GET("fans/growth")
    suspend fun getFansGrowth(
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ): BaseResponse<FansGrowthData>

    /**
     * Takes the same required startDate and endDate pair as getFansGrowth. Both are non-null, so
     * both are always sent.
     */
    @GET("fans/activity")
    suspend fun getFansActivity(
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ): BaseResponse<FansActivityData>

    // ==================== 商城 ====================

    /**
     * A null category or sort is left out: all categories, default order.
     */
    @GET("mall/products")
    suspend fun getMallProducts(
        @Query("category") category: Int?,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("sort") sort: String?
    ): BaseResponse<PagedList<Product>>

    /**
     * The product id is a Long here and in getMallFreight and getNewbieGiftQualification.
     */
    @GET("mall/product/detail")
    suspend fun getMallProductDetail(@Query("id") id: Long): BaseResponse<Product>

    /**
     * All three values are required and non-null, so every freight quote is tied to one product,
     * one saved address and one quantity.
     */
    @GET("mall/freight")
    suspend fun getMallFreight(
        @Query("goodsId") goodsId: Long,
        @Query("addressId") addressId: Long,
        @Query("quantity") quantity: Int
    ): BaseResponse<FreightResult>

    /**
     * Qualification for the newbie gift is checked per product through goodsId.
     */
    @GET("mall/newbie-gift/qualification")
    suspend fun getNewbieGiftQualification(@Query("goodsId") goodsId: Long): BaseResponse<NewbieGiftQualification>

    /**
     * A general mall qualification check, with no parameters.
     */
    @GET("mall/qualify")
    suspend fun getMallQualify(): BaseResponse<MallQualification>

    /**
     * The exchange order is sent as an ExchangeRequest body.
     */
    @POST("mall/exchange")
    suspend fun submitExchange(@Body body: ExchangeRequest): BaseResponse<ExchangeResult>

    /**
     * A null status drops the filter, the same way a null category does in getMallProducts.
     */
    @GET("mall/orders")
    suspend fun getOrderList(
        @Query("status") status: String?,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResponse<PagedList<Order>>

    /**
     * getOrderDetail and confirmReceipt both identify an order by its orderNo string.
     */
    @GET("mall/order/detail")
    suspend fun getOrderDetail(@Query("orderNo") orderNo: String): BaseResponse<Order>

    /**
     * Confirmation is form-encoded with the single orderNo field, and its payload is untyped.
     */
    @FormUrlEncoded
    @POST("mall/order/confirm")
    suspend fun confirmReceipt(@Field("orderNo") orderNo: String): BaseResponse<Any>

    /**
     * Returns the whole address list in one bare list, with no paging.
     */
    @GET("mall/address/list")
    suspend fun getAddressList(): BaseResponse<List<Address>>

    /**
     * Adding posts a whole Address object as the body.
     */
    @POST("mall/address/add")
    suspend fun addAddress(@Body body: Address): BaseResponse<Any>

    /**
     * Updating also posts a whole Address, while delete and set-default send only an
     * AddressIdRequest.
     */
    @POST("mall/address/update")
    suspend fun updateAddress(@Body body: Address): BaseResponse<Any>

    /**
     * Deletion sends only the identifying AddressIdRequest rather than a full Address.
     */
    @POST("mall/address/delete")
    suspend fun deleteAddress(@Body body: AddressIdRequest): BaseResponse<Any>

    /**
     * Choosing the default address uses the same AddressIdRequest body as delete.
     */
    @POST("mall/address/set-default")
    suspend fun setDefaultAddress(@Body body: AddressIdRequest): BaseResponse<Any>

    /**
     * Posts a MallRewardRequest body and returns a MallRewardResult.
     */
    @POST("mall/reward")
    suspend fun reportMallReward(@Body body: MallRewardRequest): BaseResponse<MallRewardResult>

    // ==================== 福利中心 ====================

    @GET("welfare/center")
    suspend fun getWelfareCenter(): BaseResponse<WelfareCenter>

    /**
     * Neither this POST nor claimNewbieWithdraw declares a parameter, so Retrofit sends an empty
     * request body.
     */
    @POST("welfare/ticket/convert")
    suspend fun convertWelfareTicket(): BaseResponse<WelfareTicket>

    /**
     * Takes no input and returns a NewbieClaimResult.
     */
    @POST("welfare/newbie-withdraw/claim")
    suspend fun claimNewbieWithdraw(): BaseResponse<NewbieClaimResult>

    /**
     * Holds the shared implementation, so callers need no Retrofit setup of their own.
     */
    companion object {
        /** 懒加载单例 */
        val instance: ApiService by lazy {
            // lazy uses synchronized initialization by default, so create runs once even if
            // several threads read instance at the same time.
            RetrofitClient.create(ApiService::class.java)
        }

        // Without the rename, this function would clash on the JVM with the getter generated for
        // instance. Kotlin code still calls getInstance(), while Java sees this function as
        // provideInstance.
        @JvmName("provideInstance")
        fun getInstance(): ApiService = instance
    }
}
