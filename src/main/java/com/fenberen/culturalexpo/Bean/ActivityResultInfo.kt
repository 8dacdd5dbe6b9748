/*
 * Holds one activity result's request code, result code and non-null data Intent.
 */
package com.fenberen.culturalexpo.Bean

import android.content.Intent

class ActivityResultInfo(var requestCode: Int, var resultCode: Int, var data: Intent)
