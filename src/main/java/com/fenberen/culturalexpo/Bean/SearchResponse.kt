/*
 * Adds one nullable list per result kind to the base response, so any list may be absent while
 * others hold entries, and each needs a null check.
 */
package com.fenberen.culturalexpo.Bean

import com.fenberen.culturalexpo.Base.BaseResponse
import com.fenberen.culturalexpo.Room.entity.DesignerEntity
import com.fenberen.culturalexpo.Room.entity.GoodEntity
import com.fenberen.culturalexpo.Room.entity.IpEntity
import com.fenberen.culturalexpo.Room.entity.PrizeEntity

class SearchResponse : BaseResponse<SearchResponse>() {
    var ip: List<IpEntity>? = null
    var member_designerd: List<DesignerEntity>? = null
    var prize: List<PrizeEntity>? = null
    var brand: List<BrandBean>? = null
    var goods: List<GoodEntity>? = null
}
