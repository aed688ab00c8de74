/*
 * Empty subclass of CommonReq; other requests such as MobileFileUploadReq extend it as a shared
 * base type.
 */
package com.selmeria.tyhealth.request;

import com.melnevik.base.gson.CommonReq;

public class BaseReq extends CommonReq {

}
