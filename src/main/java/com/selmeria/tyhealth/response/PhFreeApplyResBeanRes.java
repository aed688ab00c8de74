package com.selmeria.tyhealth.response;

/**
 * One entry of PhFreeApplyReq's list; the app sets no field of it.
 */
public class PhFreeApplyResBeanRes {
}
