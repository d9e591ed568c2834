/*
 * Exposes every app network call as one suspend function per endpoint, grouped by feature, and
 * sends each to the instance returned by ApiService.getInstance(). The object holds no state: it
 * looks up that instance on every call and returns the service's BaseResponse untouched. Nothing
 * here catches exceptions, so any failure from the service reaches the caller's coroutine. Most
 * methods only forward their arguments. getCollectList chooses a service overload depending on
 * whether its filter is null, and deleteAddress and setDefaultAddress wrap an id in
 * AddressIdRequest.
 */
package com.obvavan.video.network.api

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
import com.obvavan.video.ui.money.model.EarningsDetailItem
import com.obvavan.video.ui.money.model.EarningsTabData
import com.obvavan.video.ui.money.model.TaskResult
import com.obvavan.video.ui.money.model.WalletInfo
import com.obvavan.video.ui.money.model.WithdrawFeeQuote
import com.obvavan.video.ui.money.model.WithdrawInfo
import com.obvavan.video.ui.money.model.WithdrawRecordItem
import com.obvavan.video.ui.money.model.WithdrawResult
import com.obvavan.video.ui.profile.model.PayPasswordStatus
import com.obvavan.video.ui.profile.model.TeamInfo
import com.obvavan.video.ui.profile.model.UserProfile
import com.obvavan.video.ui.welfare.model.NewbieClaimResult
import com.obvavan.video.ui.welfare.model.WelfareCenter
import com.obvavan.video.ui.welfare.model.WelfareTicket
import com.obvavan.video.ui.video.model.EpisodeItem
import com.obvavan.video.ui.video.model.VideoDetail
import com.obvavan.video.ui.video.model.VideoRecommendItem

import okhttp3.MultipartBody

/**
 * 对外数据门面：以无状态的 suspend 委托方式，从单例 [ApiService] 获取接口实例。
 */
object ApiProvider {

    // ── auth ──────────────────────────────────────────────────────────────────

    suspend fun sendVerifyCode(phone: String): BaseResponse<String> =
        ApiService.getInstance().sendVerifyCode(phone)

    /**
     * Phone and code pass through as plain strings with no format check here, so any validation
     * rests with the caller or ApiService.
     */
    suspend fun login(phone: String, code: String): BaseResponse<LoginResult> =
        ApiService.getInstance().login(phone, code)

    /**
     * The defaulted source comes before the required parameters, so leaving it out needs named
     * arguments: getWatchedList(page = 1, pageSize = 20) sends source "all".
     */
    suspend fun getWatchedList(
        source: String = "all",
        page: Int,
        pageSize: Int
    ): BaseResponse<PagedList<VideoItem>> =
        ApiService.getInstance().getWatchedList(source, page, pageSize)

    /**
     * A null isFinished calls the two-argument service overload, which leaves out the finished
     * filter entirely. true or false calls the three-argument overload. For example,
     * getCollectList(null, 1, 20) becomes getCollectList(1, 20).
     */
    suspend fun getCollectList(
        isFinished: Boolean?,
        page: Int,
        pageSize: Int
    ): BaseResponse<PagedList<VideoItem>> =
        if (isFinished == null) ApiService.getInstance().getCollectList(page, pageSize)
        else ApiService.getInstance().getCollectList(isFinished, page, pageSize)

    /**
     * Unlike getCollectList, a null isFinished is forwarded unchanged to one service method, so
     * what null means is decided by ApiService.
     */
    suspend fun getLikeList(
        isFinished: Boolean?,
        page: Int,
        pageSize: Int
    ): BaseResponse<PagedList<VideoItem>> =
        ApiService.getInstance().getLikeList(isFinished, page, pageSize)

    // ── discover ──────────────────────────────────────────────────────────────

    suspend fun getDiscoverRecommend(
        page: Int,
        genre: String = ""
    ): BaseResponse<List<DiscoverVideoItem>> =
        ApiService.getInstance().getDiscoverRecommend(page, genre)

    /**
     * Takes the same shape as getDiscoverRecommend. The genre default is forwarded as is, the
     * caller sets only the page and not its size, and the result is a plain List rather than a
     * PagedList.
     */
    suspend fun getDiscoverNew(
        page: Int,
        genre: String = ""
    ): BaseResponse<List<DiscoverVideoItem>> =
        ApiService.getInstance().getDiscoverNew(page, genre)

    /**
     * Same parameters and result type as the other discover calls; only the service endpoint
     * differs.
     */
    suspend fun getDiscoverRank(
        page: Int,
        genre: String = ""
    ): BaseResponse<List<DiscoverVideoItem>> =
        ApiService.getInstance().getDiscoverRank(page, genre)

    /**
     * Same parameters and result type as the other discover calls; only the service endpoint
     * differs.
     */
    suspend fun getDiscoverCollection(
        page: Int,
        genre: String = ""
    ): BaseResponse<List<DiscoverVideoItem>> =
        ApiService.getInstance().getDiscoverCollection(page, genre)

    // ── video ─────────────────────────────────────────────────────────────────

    suspend fun getVideoDetail(videoId: String): BaseResponse<VideoDetail> =
        ApiService.getInstance().getVideoDetail(videoId)

    /**
     * Keyed by the same videoId string as getVideoDetail, and takes no paging parameters, so the
     * episode list arrives in one response.
     */
    suspend fun getEpisodeList(videoId: String): BaseResponse<List<EpisodeItem>> =
        ApiService.getInstance().getEpisodeList(videoId)

    /**
     * Takes only the videoId, so the caller has no control over how many recommendations come
     * back.
     */
    suspend fun getVideoRecommend(videoId: String): BaseResponse<List<VideoRecommendItem>> =
        ApiService.getInstance().getVideoRecommend(videoId)

    // ── search ────────────────────────────────────────────────────────────────

    suspend fun searchVideos(
        keyword: String,
        page: Int
    ): BaseResponse<PagedList<VideoItem>> =
        ApiService.getInstance().searchVideos(keyword, page)

    // ── message ───────────────────────────────────────────────────────────────

    suspend fun getMessageList(page: Int): BaseResponse<List<MessageItem>> =
        ApiService.getInstance().getMessageList(page)

    // ── fans ──────────────────────────────────────────────────────────────────

    suspend fun getFansList(
        page: Int,
        pageSize: Int = 20,
        keyword: String = ""
    ): BaseResponse<FansListResult> =
        ApiService.getInstance().getFansList(page, pageSize, keyword)

    /**
     * Both dates are forwarded as unparsed strings, so neither their format nor whether startDate
     * precedes endDate is checked here.
     */
    suspend fun getFansGrowth(startDate: String, endDate: String): BaseResponse<FansGrowthData> =
        ApiService.getInstance().getFansGrowth(startDate, endDate)

    /**
     * Uses the same date-string contract as getFansGrowth, with no parsing or range check.
     */
    suspend fun getFansActivity(startDate: String, endDate: String): BaseResponse<FansActivityData> =
        ApiService.getInstance().getFansActivity(startDate, endDate)

    // ── profile ───────────────────────────────────────────────────────────────

    suspend fun getUserProfile(): BaseResponse<UserProfile> =
        ApiService.getInstance().getUserProfile()

    /**
     * Takes no user id, so no user context is added at this layer.
     */
    suspend fun getTeamInfo(): BaseResponse<TeamInfo> =
        ApiService.getInstance().getTeamInfo()

    /**
     * Null nickname, avatarUrl or birthday values are forwarded as null. gender is a non-null Int
     * and is always sent.
     */
    suspend fun updateProfile(
        nickname: String?,
        avatarUrl: String?,
        birthday: String?,
        gender: Int
    ): BaseResponse<UserProfile> =
        ApiService.getInstance().updateProfile(nickname, avatarUrl, birthday, gender)

    // ── money ─────────────────────────────────────────────────────────────────

    suspend fun getWalletInfo(): BaseResponse<WalletInfo> =
        ApiService.getInstance().getWalletInfo()

    /**
     * Takes no parameters and returns WithdrawInfo as the service delivers it.
     */
    suspend fun getWithdrawInfo(): BaseResponse<WithdrawInfo> =
        ApiService.getInstance().getWithdrawInfo()

    /**
     * The single-amount overload sends only the amount. The five-argument overload below carries
     * the full breakdown.
     */
    suspend fun submitWithdraw(amount: String): BaseResponse<WithdrawResult> =
        ApiService.getInstance().submitWithdraw(amount)

    /**
     * All money values are strings and are not parsed, rounded or cross-checked here. Nothing
     * verifies that amount, originalAmount, taxAmount and fee agree. taxAmount and invoiceUrl may
     * be null and are forwarded as null.
     */
    suspend fun submitWithdraw(
        amount: String,
        originalAmount: String,
        taxAmount: String?,
        fee: String,
        invoiceUrl: String?
    ): BaseResponse<WithdrawResult> =
        ApiService.getInstance().submitWithdraw(amount, originalAmount, taxAmount, fee, invoiceUrl)

    /**
     * amount is forwarded exactly as the caller formatted it, so a quote and a later
     * submitWithdraw see the same string only if the caller passes the same value.
     */
    suspend fun getWithdrawFeeQuote(amount: String): BaseResponse<WithdrawFeeQuote> =
        ApiService.getInstance().getWithdrawFeeQuote(amount)

    /**
     * Both page and pageSize come from the caller, with no defaults.
     */
    suspend fun getWithdrawRecords(page: Int, pageSize: Int): BaseResponse<PagedList<WithdrawRecordItem>> =
        ApiService.getInstance().getWithdrawRecords(page, pageSize)

    /**
     * type is an unchecked string, so an unknown value is passed straight to ApiService.
     */
    suspend fun getEarningsDetail(type: String, page: Int, pageSize: Int): BaseResponse<PagedList<EarningsDetailItem>> =
        ApiService.getInstance().getEarningsDetail(type, page, pageSize)

    /**
     * Either date may be null and is forwarded as null, leaving the range choice to ApiService.
     */
    suspend fun getShareEarnings(
        startDate: String?,
        endDate: String?
    ): BaseResponse<EarningsTabData> =
        ApiService.getInstance().getShareEarnings(startDate, endDate)

    /**
     * Same nullable date contract as getShareEarnings, aimed at a different service endpoint.
     */
    suspend fun getPromoEarnings(
        startDate: String?,
        endDate: String?
    ): BaseResponse<EarningsTabData> =
        ApiService.getInstance().getPromoEarnings(startDate, endDate)

    // ── password ──────────────────────────────────────────────────────────────

    suspend fun setPassword(password: String): BaseResponse<String> =
        ApiService.getInstance().setPassword(password)

    // ── upload ────────────────────────────────────────────────────────────────

    suspend fun uploadSingle(file: MultipartBody.Part): BaseResponse<UploadResult> =
        ApiService.getInstance().uploadSingle(file)

    /**
     * The caller must build each MultipartBody.Part. The list is forwarded unchanged, including
     * when it is empty.
     */
    suspend fun uploadMultiple(files: List<MultipartBody.Part>): BaseResponse<List<UploadResult>> =
        ApiService.getInstance().uploadMultiple(files)

    // ── feedback ──────────────────────────────────────────────────────────────

    suspend fun submitFeedback(
        type: Int,
        phone: String,
        content: String,
        images: String
    ): BaseResponse<String> =
        ApiService.getInstance().submitFeedback(type, phone, content, images)

    // ── tasks ─────────────────────────────────────────────────────────────────

    /** 获取任务列表 */
    suspend fun getTaskList(): BaseResponse<TaskResult> =
        ApiService.getInstance().getTaskList()

    /** 上报任务完成 */
    suspend fun reportTaskComplete(taskId: Int, ecpm: String): BaseResponse<String> =
        ApiService.getInstance().reportTaskComplete(taskId, ecpm)

    // ── teen mode ─────────────────────────────────────────────────────────────

    suspend fun setTeenMode(enabled: Boolean): BaseResponse<String> =
        ApiService.getInstance().setTeenMode(enabled)

    /**
     * The password travels as a plain string argument, and nothing is hashed at this layer.
     */
    suspend fun removeTeenMode(password: String): BaseResponse<String> =
        ApiService.getInstance().removeTeenMode(password)

    // ── pay password ──────────────────────────────────────────────────────────

    suspend fun getPayPasswordStatus(): BaseResponse<PayPasswordStatus> =
        ApiService.getInstance().getPayPasswordStatus()

    // ── mall ──────────────────────────────────────────────────────────────────

    suspend fun getMallProducts(category: Int?, page: Int, size: Int, sort: String?): BaseResponse<PagedList<Product>> =
        ApiService.getInstance().getMallProducts(category, page, size, sort)

    /**
     * Product ids here are Long, while orders use the String orderNo.
     */
    suspend fun getMallProductDetail(id: Long): BaseResponse<Product> =
        ApiService.getInstance().getMallProductDetail(id)

    /**
     * quantity is forwarded without any positivity check, and the freight depends on the chosen
     * addressId.
     */
    suspend fun getMallFreight(goodsId: Long, addressId: Long, quantity: Int): BaseResponse<FreightResult> =
        ApiService.getInstance().getMallFreight(goodsId, addressId, quantity)

    /**
     * Qualification is requested per goodsId rather than for the user as a whole.
     */
    suspend fun getNewbieGiftQualification(goodsId: Long): BaseResponse<NewbieGiftQualification> =
        ApiService.getInstance().getNewbieGiftQualification(goodsId)

    /**
     * Takes no parameters, unlike getNewbieGiftQualification, which is scoped to one item.
     */
    suspend fun getMallQualify(): BaseResponse<MallQualification> =
        ApiService.getInstance().getMallQualify()

    /**
     * The caller assembles the complete ExchangeRequest, and it is forwarded unchanged.
     */
    suspend fun submitExchange(req: ExchangeRequest): BaseResponse<ExchangeResult> =
        ApiService.getInstance().submitExchange(req)

    /**
     * A null status is forwarded as null, so its meaning is decided by ApiService.
     */
    suspend fun getOrderList(status: String?, page: Int, size: Int): BaseResponse<PagedList<Order>> =
        ApiService.getInstance().getOrderList(status, page, size)

    /**
     * Looks up a single order by its string number.
     */
    suspend fun getOrderDetail(orderNo: String): BaseResponse<Order> =
        ApiService.getInstance().getOrderDetail(orderNo)

    /**
     * The result is typed Any, so callers can rely only on the BaseResponse wrapper and not on a
     * typed payload.
     */
    suspend fun confirmReceipt(orderNo: String): BaseResponse<Any> =
        ApiService.getInstance().confirmReceipt(orderNo)

    /**
     * Returns a plain list with no paging parameters.
     */
    suspend fun getAddressList(): BaseResponse<List<Address>> =
        ApiService.getInstance().getAddressList()

    /**
     * The same Address type is sent for both adding and updating.
     */
    suspend fun addAddress(address: Address): BaseResponse<Any> =
        ApiService.getInstance().addAddress(address)

    /**
     * The whole Address object is sent, not only the changed fields.
     */
    suspend fun updateAddress(address: Address): BaseResponse<Any> =
        ApiService.getInstance().updateAddress(address)

    /**
     * The raw id is wrapped in AddressIdRequest here, so callers pass only a Long.
     */
    suspend fun deleteAddress(id: Long): BaseResponse<Any> =
        ApiService.getInstance().deleteAddress(AddressIdRequest(id))

    /**
     * The id is wrapped the same way as in deleteAddress before it is sent.
     */
    suspend fun setDefaultAddress(id: Long): BaseResponse<Any> =
        ApiService.getInstance().setDefaultAddress(AddressIdRequest(id))

    /**
     * The caller-built request is forwarded without inspection.
     */
    suspend fun reportMallReward(request: MallRewardRequest): BaseResponse<MallRewardResult> =
        ApiService.getInstance().reportMallReward(request)

    // ── welfare ───────────────────────────────────────────────────────────────

    suspend fun getWelfareCenter(): BaseResponse<WelfareCenter> =
        ApiService.getInstance().getWelfareCenter()

    /**
     * Takes no parameters, so the request carries no ticket amount from this layer.
     */
    suspend fun convertWelfareTicket(): BaseResponse<WelfareTicket> =
        ApiService.getInstance().convertWelfareTicket()

    /**
     * Takes no parameters and returns NewbieClaimResult as delivered by ApiService.
     */
    suspend fun claimNewbieWithdraw(): BaseResponse<NewbieClaimResult> =
        ApiService.getInstance().claimNewbieWithdraw()
}
