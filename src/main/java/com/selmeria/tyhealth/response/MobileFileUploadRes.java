package com.selmeria.tyhealth.response;

/**
 * One uploaded file entry of MobileFileUploadReq; the app sets no field of it.
 */
public class MobileFileUploadRes {
}
