/*
 * Extends CommonRes without adding members; ArticleRes, GroupRes and other responses here extend
 * it.
 */
package com.selmeria.tyhealth.response;

import com.melnevik.base.gson.CommonRes;

public class BaseRes extends CommonRes {

}
