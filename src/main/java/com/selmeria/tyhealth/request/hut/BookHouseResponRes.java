package com.selmeria.tyhealth.request.hut;

import com.melnevik.base.gson.CommonRes;

/**
 * Reply of booking a hut slot (op 2011); the app reads no field of it.
 */
public class BookHouseResponRes extends CommonRes {
}
