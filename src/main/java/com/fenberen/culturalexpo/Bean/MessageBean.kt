/*
 * One message's key, full and short titles, and add and update times.
 */
package com.fenberen.culturalexpo.Bean

class MessageBean {

  var message_key:String? = null
  var message_title:String? = null
  var message_short_title:String? = null
  var message_add_time:String? = null
  var message_update_time:String? = null
}
