package com.selmeria.tyhealth.entity;

import com.melnevik.base.gson.CommonRes;

/**
 * Reply to a hut check; the app reads nothing from it.
 */
public class HouseCheckRes extends CommonRes {
}
