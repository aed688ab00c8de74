/*
 * Request carrying one operation on an activity by an employee: which activity, the operation
 * type, a cancel flag, an evaluate value and, when a comment is involved, the comment's id. All
 * values are plain strings passed through the accessors without checks.
 */
package com.selmeria.tyhealth.request;

import com.melnevik.base.gson.CommonReq;

public class ActivityOperateReq extends CommonReq {

    private String employeeId;          //员工id
    private String activityId;          //内容id
    /**
     * Free-form string; this class neither defines nor checks its accepted values.
     */
    private String operateType;
    /**
     * Kept as a string rather than a boolean; this class does not restrict its values.
     */
    private String isCancel;
    private String evaluate;
    private String commentId;          //评论的主键id

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public String getIsCancel() {
        return isCancel;
    }

    public void setIsCancel(String isCancel) {
        this.isCancel = isCancel;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }
}
