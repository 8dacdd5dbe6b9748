/*
 * Models one help article with ids, title, content, logo, timestamps, publish status, import mark
 * and sort order, all nullable strings.
 */
package com.fenberen.culturalexpo.Bean

class HelpBean {

    var help_id :String? = null
    var help_key :String? = null // 文章条目标识号
    var help_title :String? = null // 文章标题
    var help_content :String? = null // 文章内容
    var help_addtime :String? = null // 添加时间
    var help_updatetime :String? = null // 更新时间
    var help_logo :String? = null // 文章logo
    var help_manager :String? = null
    var help_area :String? = null
    var help_status :String? = null // 发布状态
    var help_cj :String? = null // 采集导入标记
    /**
     * A String, not a number.
     */
    var help_sort :String? = null // 文章排序
}
