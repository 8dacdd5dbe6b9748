/*
 * Adds display names and lists to the base response; ip, designer and prize each pair a name with
 * a list, while subject and goods have only a list, and every field may be null and needs checking
 * before use.
 */
package com.fenberen.culturalexpo.Bean

import com.fenberen.culturalexpo.Base.BaseResponse
import com.fenberen.culturalexpo.Room.entity.DesignerEntity
import com.fenberen.culturalexpo.Room.entity.GoodEntity
import com.fenberen.culturalexpo.Room.entity.IpEntity
import com.fenberen.culturalexpo.Room.entity.PrizeEntity
import com.fenberen.culturalexpo.Room.entity.SubjectEntity

class TopSettingResponse : BaseResponse<TopSettingResponse>() {
    var top_ip_view_name: String? = null
    var top_designer_view_name: String? = null
    var top_prize_view_name: String? = null
    var top_ip: List<IpEntity>? = null
    var top_designer: List<DesignerEntity>? = null
    var top_subject: List<SubjectEntity>? = null
    var top_prize: List<PrizeEntity>? = null
    var top_goods: List<GoodEntity>? = null
}
