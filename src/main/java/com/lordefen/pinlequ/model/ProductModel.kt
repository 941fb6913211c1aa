package com.lordefen.pinlequ.model

import com.mimevex.xiangkucun.utils.extension.toDate
import com.lordefen.pinlequ.extension.toDisplay
import com.lordefen.pinlequ.extension.toMoney

import java.util.Timer

/**
 * 拼乐趣产品数据模型
 * @property bargain_price 不为0的时候，表示最终的拼团金额
 * @property city 产品所在的城市
 * @property collection 产品被收藏的次数
 * @property contents 产品详情
 * @property depart_place 出发地
 * @property destination 目的地
 * @property fee_no_tips 费用不含说明
 * @property fee_tips 费用说明
 * @property group_count 本产品的团期
 * @property group_end 团期结束人数
 * @property group_start 成团人数
 * @property id 产品id
 * @property is_collection 本产品是否已经被本用户收藏
 * @property join_count 产品已拼团的人数
 * @property join_end 最晚拼团日期
 * @property join_start 最早拼团日期
 * @property main_pics 主图片列表，用逗号分割多个地址
 * @property price 产品原价
 * @property refund_tips 退款须知
 * @property set_time_end 出发时间结束
 * @property set_time_start 出发时间开始
 * @property title 标题
 * @property trip_tips 产品的预定须知
 * @property trips 产品的每日行程
 * @property trips_date 行程日期
 */
data class ProductModel(val bargain_price: Double,
                        val city: String,
                        private val collection: Int,
                        val contents: String,
                        val depart_place: String,
                        val destination: String,
                        val fee_no_tips: String,
                        val fee_tips: String,
                        val group_count: Int,
                        val group_end: Int,
                        val group_start: Int,
                        val id: Int,
                        val is_collection: Int,
                        val join_count: Int,
                        val join_end: String,
                        val join_start: String,
                        private val main_pics: String,
                        val price: Double,
                        val refund_tips: String,
                        private val set_time_end: String,
                        private val set_time_start: String,
                        val title: String,
                        val trip_tips: String,
                        val trips: List<TravelDayModel>,
                        val trips_date: String) {
    /**
     * Declared in the body, not the constructor, so it is left out of equals, hashCode, toString
     * and copy. A copied model starts with a null timer, and two models that differ only in timer
     * compare equal.
     */
    @Transient var timer: Timer? = null
    /**
     * 展示产品原价
     */
    val priceDisplay: String
        get() = "¥${this.price.toMoney()}"
    /**
     * 产品特价
     */
    val bargainPrice: String
        get() = this.bargain_price.toMoney()
    /**
     * 真实价格的展示，格式“¥1000.00”
     */
    val realPriceDisplay: String
        get() = "¥$realPrice"
    /**
     * 真实价格，当特价超过0的时候，用特价，否则用原价
     */
    val realPrice: String
        get() = (if (this.bargain_price > 0) this.bargain_price else this.price).toMoney()
                .toString()
    /**
     * 产品的第一张图片
     */
    val firstPic: String
        get() = this.pics.firstOrNull() ?: ""
    /**
     * 已拼人数
     */
    val joinCount: String
        get() = "已拼 ${join_count} 人"
    /**
     * 主图列表
     */
    val pics: List<String> get() = this.main_pics.split(",")
    /**
     * 出发时间段：“开始 - 结束”
     */
    val departTime: String
        get() {
            val builder = StringBuilder()
            // A start time that toDate cannot parse becomes an empty string instead of failing, so
            // the result can read " - end", "start - " or just " - ".
            val start = this.set_time_start.toDate()?.toDisplay() ?: ""
            builder.append(start).append(" - ")
            // The end time gets the same empty fallback, independent of whether the start parsed.
            val end = this.set_time_end.toDate()?.toDisplay() ?: ""
            builder.append(end)
            return builder.toString()
        }
    /**
     * 拼团人数数字，举例“(2/5)”
     */
    val groupNum: String
        get() = "($join_count/$group_start)"
    /**
     * 显示团期
     */
    val groupPhase: String
        get() = "第${group_count} 期团"
    /**
     * 收藏的显示
     */
    val collectionStr: String
        get() = collection.toString()
    /**
     * 是否特价票
     */
    val isBargain: Boolean get() {
        // Must stay the same test realPrice uses. Only a strictly positive bargain_price counts,
        // so zero or a negative value means the original price is shown.
        return bargain_price > 0
    }
}
